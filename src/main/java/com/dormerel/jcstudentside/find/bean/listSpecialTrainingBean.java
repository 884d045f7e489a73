/*
 * Gson maps a special-training list response: ResultData is an array of groups, each with a guid,
 * a name and a list of ChildrenBean items. The item type has no children field, so the structure
 * is exactly two levels, and Gson drops any deeper nesting in the JSON because it skips keys it
 * has no field for. Each item carries its own parent_guid, question counts, an average right rate
 * and a free flag, all left null when absent.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class listSpecialTrainingBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Group level; it has no parent_guid, so a group is identified only by detail_guid.
     */
    public static class ResultDataBean {

        private String detail_guid;
        private String detail_name;
        private List<ChildrenBean> children;

        public String getDetail_guid() {
            return detail_guid;
        }

        public void setDetail_guid(String detail_guid) {
            this.detail_guid = detail_guid;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf item within a group; parent_guid can be compared with the enclosing group's
         * detail_guid, though nothing here checks that they match.
         */
        public static class ChildrenBean {

            private String detail_guid;
            private String detail_name;
            private String parent_guid;
            /**
             * Both counts are boxed and may be null, and nothing ties completed to total or keeps
             * it at or below total, so a ratio from them needs null and zero checks first; a total
             * of 0 in integer division throws ArithmeticException.
             */
            private Integer total_question_cnt;
            private Integer completed_question_cnt;
            /**
             * Kept as text, so it must be parsed before any arithmetic; this class fixes no format
             * for it.
             */
            private String avg_right_rate;
            /**
             * Boolean wrapper with three states; if (getIs_free()) throws NullPointerException on
             * a missing value, while Boolean.TRUE.equals(getIs_free()) treats null as false.
             */
            private Boolean is_free;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public Integer getTotal_question_cnt() {
                return total_question_cnt;
            }

            public void setTotal_question_cnt(Integer total_question_cnt) {
                this.total_question_cnt = total_question_cnt;
            }

            public Integer getCompleted_question_cnt() {
                return completed_question_cnt;
            }

            public void setCompleted_question_cnt(Integer completed_question_cnt) {
                this.completed_question_cnt = completed_question_cnt;
            }

            public String getAvg_right_rate() {
                return avg_right_rate;
            }

            public void setAvg_right_rate(String avg_right_rate) {
                this.avg_right_rate = avg_right_rate;
            }

            public Boolean getIs_free() {
                return is_free;
            }

            public void setIs_free(Boolean is_free) {
                this.is_free = is_free;
            }
        }
    }
}
