/*
 * Gson maps an ability-activity response: the ServerTime, ServerNo and ResultData envelope, where
 * ResultData holds a has_tested flag and a tested-user count.
 */
package com.dormerel.jcstudentside.function.bean;

import com.google.gson.annotations.SerializedName;

public class UserAbilityActivityInfoBean {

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
         * Boxed Boolean, so it can be true, false or null for a missing key; testing the unboxed
         * value directly throws NullPointerException on null.
         */
        private Boolean has_tested;
        /**
         * The count arrives as a String, so it can be shown directly, but arithmetic needs
         * Integer.parseInt first, which throws NumberFormatException on non-numeric text.
         */
        private String tested_user_cnt;

        public Boolean getHas_tested() {
            return has_tested;
        }

        public void setHas_tested(Boolean has_tested) {
            this.has_tested = has_tested;
        }

        public String getTested_user_cnt() {
            return tested_user_cnt;
        }

        public void setTested_user_cnt(String tested_user_cnt) {
            this.tested_user_cnt = tested_user_cnt;
        }
    }
}
