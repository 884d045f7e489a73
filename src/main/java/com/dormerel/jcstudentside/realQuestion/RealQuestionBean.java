/*
 * Holds one page of a paper list in the common envelope. Gson maps ServerTime, ServerNo and
 * ResultData, whose data list has one DataBean per paper. Each DataBean keeps snake_case field
 * names matching its keys. No paging state is kept here: the page is only the list the reply
 * carried.
 */
package com.dormerel.jcstudentside.realQuestion;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 一个分类下的试卷，分页
 */
public class RealQuestionBean {
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * An empty page arrives as an empty list, while a missing data key leaves null, so callers
         * check both before reading the first entry.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One paper. work_guid is a string key, and learn_count is an Integer that is null when
         * absent.
         */
        public static class DataBean {
            private String work_guid;
            private String work_name;
            private Integer learn_count;
            /**
             * is_vip and complete_flag are strings, not booleans. A check written as
             * literal.equals(field) stays false for null instead of throwing.
             */
            private String is_vip;
            private String complete_flag;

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

            public Integer getLearn_count() {
                return learn_count;
            }

            public void setLearn_count(Integer learn_count) {
                this.learn_count = learn_count;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }
        }
    }
}
