/*
 * Holds the parsed JSON for a student's exam result summary: a wrapper of server time, server
 * number and a single ResultDataBean object. That result gives the work's id and name, the total
 * score, the student's score, the class maximum, minimum and average, a last-examination entry
 * with name and rank, and a per-category score list. Gson fills the wrapper through SerializedName
 * and the nested fields by matching field names. Members are plain accessors without checks.
 */
package com.dormerel.jcstudentside.test.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StuExaminationAnalysisBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * A single object here, not a list as under the same key in the sibling analysis beans, so a
     * JSON array would fail to parse.
     */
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
        private String work_guid;
        private String work_name;
        /**
         * The scores are strings, so comparing my_score with class_avg_score needs parsing first:
         * as text, "9" compares greater than "85".
         */
        private String total_score;
        private String my_score;
        private String class_max_score;
        private String class_min_score;
        private String class_avg_score;
        /**
         * Holds one object, not a list, so a JSON array at this key would fail to parse.
         */
        private LastExaminationListBean last_examination_list;
        /**
         * Null when the key is absent and empty when the array has no categories.
         */
        private List<CategoryListBean> category_list;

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

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getMy_score() {
            return my_score;
        }

        public void setMy_score(String my_score) {
            this.my_score = my_score;
        }

        public String getClass_max_score() {
            return class_max_score;
        }

        public void setClass_max_score(String class_max_score) {
            this.class_max_score = class_max_score;
        }

        public String getClass_min_score() {
            return class_min_score;
        }

        public void setClass_min_score(String class_min_score) {
            this.class_min_score = class_min_score;
        }

        public String getClass_avg_score() {
            return class_avg_score;
        }

        public void setClass_avg_score(String class_avg_score) {
            this.class_avg_score = class_avg_score;
        }

        public LastExaminationListBean getLast_examination_list() {
            return last_examination_list;
        }

        public void setLast_examination_list(LastExaminationListBean last_examination_list) {
            this.last_examination_list = last_examination_list;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<CategoryListBean> category_list) {
            this.category_list = category_list;
        }

        public static class LastExaminationListBean {

            /**
             * Both fields start as empty strings, so a missing key leaves them empty rather than
             * null. An explicit JSON null still replaces them with null.
             */
            private String examination_name = "";
            private String rank ="";

            public String getExamination_name() {
                return examination_name;
            }

            public void setExamination_name(String examination_name) {
                this.examination_name = examination_name;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * One category's score breakdown.
         */
        public static class CategoryListBean {

            private String category_name;
            private String total_score;
            private String my_score;
            /**
             * Stored as sent, not computed: with total_score "10" and my_score "7" this bean does
             * not derive "3", so loss_score may be null or disagree with the other two.
             */
            private String loss_score;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public String getMy_score() {
                return my_score;
            }

            public void setMy_score(String my_score) {
                this.my_score = my_score;
            }

            public String getLoss_score() {
                return loss_score;
            }

            public void setLoss_score(String loss_score) {
                this.loss_score = loss_score;
            }
        }
    }
}
