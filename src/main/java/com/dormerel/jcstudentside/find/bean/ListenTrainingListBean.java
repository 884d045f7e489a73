/*
 * Holds a server reply made of two Integer header values and a list of entries, each with a detail
 * guid, a detail name, and question counts and accuracy kept as text. Gson fills the three
 * top-level fields from the capitalized keys named in SerializedName and the nested entries from
 * their own field names. The beans do no checks or conversion, so getters return exactly what was
 * parsed or set.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListenTrainingListBean {
    /**
     * Integer rather than int, so a reply missing this key leaves null and callers must check
     * before unboxing.
     */
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ServerTime")
    private Integer serverTime;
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
        // Returns the stored list itself rather than a copy, so changes made through it show in
        // the bean; it is null when the key is absent.
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Counts and accuracy arrive as strings, so any arithmetic, such as completed over total,
         * needs parsing first, and parsing fails on null or non-numeric text.
         */
        private String completed_question_accuracy;
        private String detail_guid;
        private String completed_question_cnt;
        private String detail_name;
        private String total_question_cnt;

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

        public String getTotal_question_cnt() {
            return total_question_cnt;
        }

        public void setTotal_question_cnt(String total_question_cnt) {
            this.total_question_cnt = total_question_cnt;
        }

        public String getCompleted_question_cnt() {
            return completed_question_cnt;
        }

        public void setCompleted_question_cnt(String completed_question_cnt) {
            this.completed_question_cnt = completed_question_cnt;
        }

        public String getCompleted_question_accuracy() {
            return completed_question_accuracy;
        }

        public void setCompleted_question_accuracy(String completed_question_accuracy) {
            this.completed_question_accuracy = completed_question_accuracy;
        }
    }
}
