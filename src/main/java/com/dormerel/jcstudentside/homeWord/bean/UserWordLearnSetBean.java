/*
 * Holds one parsed reply whose ResultData is four string flags; Gson fills each from the key in
 * its @SerializedName. The outer ServerTime, ServerNo and ResultData shape is the same as
 * HwaBean's.
 */
package com.dormerel.jcstudentside.homeWord.bean;

import com.google.gson.annotations.SerializedName;

public class UserWordLearnSetBean {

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
         * Flags are raw strings whose accepted values are decided by the server and callers, not
         * here; a missing key leaves null.
         */
        @SerializedName("ryxy_flag")
        private String ryxy_flag;
        @SerializedName("tyby_flag")
        private String tyby_flag;
        @SerializedName("zwxc_flag")
        private String zwxc_flag;
        @SerializedName("customize_flag")
        private String customize_flag;

        /**
         * Accessor order has no effect, because Gson sets the fields directly rather than through
         * these setters.
         */
        public String getCustomize_flag() {
            return customize_flag;
        }

        public void setCustomize_flag(String customize_flag) {
            this.customize_flag = customize_flag;
        }

        public String getRyxy_flag() {
            return ryxy_flag;
        }

        public void setRyxy_flag(String ryxy_flag) {
            this.ryxy_flag = ryxy_flag;
        }

        public String getTyby_flag() {
            return tyby_flag;
        }

        public void setTyby_flag(String tyby_flag) {
            this.tyby_flag = tyby_flag;
        }

        public String getZwxc_flag() {
            return zwxc_flag;
        }

        public void setZwxc_flag(String zwxc_flag) {
            this.zwxc_flag = zwxc_flag;
        }
    }
}
