/*
 * Model of a list response in which ResultData wraps data, a list of works that each have a guid,
 * name, creation time and right rate. No annotations are used, so any name-based mapping sees the
 * fields exactly as spelled here, capitals included.
 */
package com.dormerel.jcstudentside.homeWord.bean;

import java.util.List;

public class PrBean {
    /**
     * Primitive ints read 0 when left unset, never null.
     */
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static nested, so it can be created without a PrBean instance.
     */
    public static class ResultDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String work_guid;
            private String work_name;
            /**
             * Kept as text; nothing here parses it.
             */
            private String createtime;
            /**
             * A String, so any arithmetic needs parsing first, and a non-numeric value fails at
             * that point rather than here.
             */
            private String right_rate;

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getRight_rate() {
                return right_rate;
            }

            public void setRight_rate(String right_rate) {
                this.right_rate = right_rate;
            }
        }
    }
}
