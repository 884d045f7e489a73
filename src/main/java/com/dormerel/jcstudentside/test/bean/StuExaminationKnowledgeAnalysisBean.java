/*
 * Holds the parsed JSON for a student's exam analysis grouped by detail entries: a wrapper with
 * server time, server number and a list of ResultDataBean entries. Each entry gives an id and
 * name, a total score, the student's score, a scoring rate and the question serial numbers it
 * covers, both as text and as an integer list. All members are plain accessors filled by Gson.
 */
package com.dormerel.jcstudentside.test.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StuExaminationKnowledgeAnalysisBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Null if the key is absent, so check it before iterating.
     */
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

    public static class ResultDataBean {

        private String detail_guid;
        private String detail_name;
        /**
         * Serial numbers come in two forms, this text field and the integer list below. Gson fills
         * each from its own key, and nothing keeps the two consistent.
         */
        private String question_serial_number;
        private String total_score;
        private String my_score;
        /**
         * The rate stays text, so parse it before any arithmetic.
         */
        private String scoring_rate;
        /**
         * Integer elements let callers use the numbers directly, but a non-numeric element in the
         * JSON array makes parsing fail.
         */
        private List<Integer> question_serial_number_arr;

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

        public String getQuestion_serial_number() {
            return question_serial_number;
        }

        public void setQuestion_serial_number(String question_serial_number) {
            this.question_serial_number = question_serial_number;
        }

        public List<Integer> getQuestion_serial_number_arr() {
            return question_serial_number_arr;
        }

        public void setQuestion_serial_number_arr(List<Integer> question_serial_number_arr) {
            this.question_serial_number_arr = question_serial_number_arr;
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

        public String getScoring_rate() {
            return scoring_rate;
        }

        public void setScoring_rate(String scoring_rate) {
            this.scoring_rate = scoring_rate;
        }
    }
}
