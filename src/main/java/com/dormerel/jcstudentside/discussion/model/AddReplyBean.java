/*
 * Binds a ServerTime/ServerNo/ResultData JSON envelope for Gson, whose ResultData holds just a
 * reply_guid string.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

public class AddReplyBean {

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

    /**
     * Unannotated, so reply_guid binds to the JSON key of the same name. The whole object is null
     * when ResultData is absent, so check getResultData() before reading the guid.
     */
    public static class ResultDataBean {

        private String reply_guid;

        public String getReply_guid() {
            return reply_guid;
        }

        public void setReply_guid(String reply_guid) {
            this.reply_guid = reply_guid;
        }
    }
}
