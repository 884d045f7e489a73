/*
 * Mirrors the answer as an envelope of two ints and a ResultData object whose data list holds one
 * DataBean per entry. A caller reaches the rows through getResultData().getData(), and either step
 * can return null when its key was absent, because nothing here sets a default.
 */
package com.dormerel.jcstudentside.model.review;

import java.util.List;

/** Answer of timeReViewList: the days words were learned on, with their counts. */
public class ReviewForTimeBean {
    /**
     * ServerNo and ServerTime are ints, so a missing key leaves 0 rather than null, and that
     * cannot be told apart from a real 0.
     */
    private int ServerNo;
    private int ServerTime;
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String year_month_day;
            private String learn_num;

            public String getYear_month_day() {
                return year_month_day;
            }

            public void setYear_month_day(String year_month_day) {
                this.year_month_day = year_month_day;
            }

            public String getLearn_num() {
                return learn_num;
            }

            public void setLearn_num(String learn_num) {
                this.learn_num = learn_num;
            }
        }
    }
}
