/*
 * Holds the user's current training mode: server fields mapped from capitalised keys by
 * @SerializedName, and a ResultData with a single mode string.
 */
package com.dormerel.jcstudentside.exerciseTraining.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户当前的训练模式
 */
public class UserTrainingModeBean {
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
         * Null when the response omits it, so put the known value first in equals or check for
         * null before comparing.
         */
        private String mode;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
