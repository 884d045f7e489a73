/*
 * Holds a reply whose ResultData gives one delivery contact: consignee name, mobile and address,
 * all strings. @SerializedName ties the capitalised top-level keys to camel-case fields for Gson,
 * while the inner fields map by their own snake_case names.
 */
package com.dormerel.jcstudentside.team.model;

import com.google.gson.annotations.SerializedName;

public class ConsigneeInfoBean {

    /**
     * Boxed Integer rather than int, so a key absent from the reply leaves null instead of 0;
     * callers must null-check before unboxing.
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

        private String consignee;
        /**
         * Kept as a String, so leading zeros or a plus sign in the number survive.
         */
        private String contact_mobile;
        private String contact_address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }
    }
}
