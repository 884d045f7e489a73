/*
 * Holds a parsed response whose top-level keys ServerTime, ServerNo and ResultData are bound
 * through Gson's @SerializedName to camel-case fields, with ResultData nested as a flag string and
 * two string lists.
 */
package com.dormerel.jcstudentside.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignRecordListBean {

    /**
     * Integer rather than int, so a response missing this key leaves the field null instead of 0;
     * callers unboxing it must check for null first.
     */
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

        private String sign_flag;
        private List<String> sign_data;
        private List<String> should_sign_data;

        public String getSign_flag() {
            return sign_flag;
        }

        public void setSign_flag(String sign_flag) {
            this.sign_flag = sign_flag;
        }

        public List<String> getSign_data() {
            return sign_data;
        }

        public void setSign_data(List<String> sign_data) {
            this.sign_data = sign_data;
        }

        public List<String> getShould_sign_data() {
            return should_sign_data;
        }

        public void setShould_sign_data(List<String> should_sign_data) {
            this.should_sign_data = should_sign_data;
        }
    }
}
