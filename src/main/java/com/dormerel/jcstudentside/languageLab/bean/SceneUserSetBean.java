/*
 * Holds a reply whose ResultData is only three scene settings, cooperate_flag, example_flag and
 * speed, wrapped with ServerTime and ServerNo. Gson's @SerializedName maps the capitalised wrapper
 * keys to lower-case fields, and the inner fields match their keys by name. All three settings are
 * strings, so flag checks must compare text.
 */
package com.dormerel.jcstudentside.languageLab.bean;

import com.google.gson.annotations.SerializedName;

public class SceneUserSetBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"cooperate_flag":"0","example_flag":"0","speed":"string"}
     */

    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * Integer, so it is null when the reply omits ServerNo, and unboxing it then throws.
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
     * Same fields as SceneDetailBean.ResultDataBean.UserSetBean but a separate class; moving
     * values between the two needs a field-by-field copy.
     */
    public static class ResultDataBean {
        /**
         * cooperate_flag : 0
         * example_flag : 0
         * speed : string
         */

        private String cooperate_flag;
        /**
         * Flags arrive as text like "0"; test with equals, not numeric comparison.
         */
        private String example_flag;
        private String speed;

        public String getCooperate_flag() {
            return cooperate_flag;
        }

        public void setCooperate_flag(String cooperate_flag) {
            this.cooperate_flag = cooperate_flag;
        }

        public String getExample_flag() {
            return example_flag;
        }

        public void setExample_flag(String example_flag) {
            this.example_flag = example_flag;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }
}
