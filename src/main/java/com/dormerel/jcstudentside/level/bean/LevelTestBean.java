/*
 * Maps a test-result reply: the wrapper holds ServerTime, ServerNo and one ResultData object. That
 * object carries the question total, the right count, a right rate as text, an Integer status and
 * a string success flag. @SerializedName binds the capitalised wrapper keys, and inner fields
 * match by name. Missing numbers read as null.
 */
package com.dormerel.jcstudentside.level.bean;

import com.google.gson.annotations.SerializedName;

public class LevelTestBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"total_question_count":0,"total_right_count":0,"right_rate":"string","status":0,"success_flag":"0"}
     */

    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * Integer, so it is null when the reply omits ServerNo; check it before unboxing.
     */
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

    /**
     * One test result; Gson fills it by key name from the ResultData object.
     */
    public static class ResultDataBean {
        /**
         * total_question_count : 0
         * total_right_count : 0
         * right_rate : string
         * status : 0
         * success_flag : 0
         */

        private Integer total_question_count;
        /**
         * Held beside right_rate but never combined with it here. A caller wanting a rate from
         * counts computes it itself, for example 8 right of 10 questions gives 8 * 100 / 10 = 80,
         * guarding a null or 0 total first.
         */
        private Integer total_right_count;
        /**
         * Kept as text exactly as sent, so numeric use needs parsing.
         */
        private String right_rate;
        /**
         * status is an Integer while success_flag is a String: check status for null before
         * comparing its value, and test success_flag with equals on text.
         */
        private Integer status;
        private String success_flag;

        public Integer getTotal_question_count() {
            return total_question_count;
        }

        public void setTotal_question_count(Integer total_question_count) {
            this.total_question_count = total_question_count;
        }

        public Integer getTotal_right_count() {
            return total_right_count;
        }

        public void setTotal_right_count(Integer total_right_count) {
            this.total_right_count = total_right_count;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getSuccess_flag() {
            return success_flag;
        }

        public void setSuccess_flag(String success_flag) {
            this.success_flag = success_flag;
        }
    }
}
