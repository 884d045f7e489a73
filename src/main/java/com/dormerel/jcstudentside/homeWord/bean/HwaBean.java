/*
 * Holds one parsed reply whose ResultData carries two question totals, a right rate and a status,
 * with each field filled by Gson from the JSON key in its @SerializedName. Every ResultData value
 * is a String, so any arithmetic needs parsing first.
 */
package com.dormerel.jcstudentside.homeWord.bean;

import com.google.gson.annotations.SerializedName;

public class HwaBean {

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
         * If the server sends numbers here, Gson keeps their text, e.g. 12 becomes "12";
         * Integer.parseInt on a null or non-numeric value throws.
         */
        @SerializedName("total_question_count")
        private String total_question_count;
        @SerializedName("total_right_count")
        private String total_right_count;
        /**
         * right_rate arrives ready-made; nothing here computes it from the two counts or checks it
         * against them.
         */
        @SerializedName("right_rate")
        private String right_rate;
        @SerializedName("status")
        private String status;

        public String getTotal_question_count() {
            return total_question_count;
        }

        public void setTotal_question_count(String total_question_count) {
            this.total_question_count = total_question_count;
        }

        public String getTotal_right_count() {
            return total_right_count;
        }

        public void setTotal_right_count(String total_right_count) {
            this.total_right_count = total_right_count;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
