/*
 * Binds a ServerTime/ServerNo/ResultData JSON envelope for Gson, whose ResultData holds a single
 * reply_cnt number.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

public class GetReplyCntBean {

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
         * A boxed Integer, so a missing reply_cnt stays null. Unboxing it into an int without a
         * check throws NullPointerException.
         */
        private Integer reply_cnt;

        public Integer getReply_cnt() {
            return reply_cnt;
        }

        public void setReply_cnt(Integer reply_cnt) {
            this.reply_cnt = reply_cnt;
        }
    }
}
