/*
 * Holds a school search reply in which ResultData is a list of code and name pairs. Gson maps the
 * capitalised top-level keys through @SerializedName.
 */
package com.dormerel.jcstudentside.team.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchSchoolBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Here ResultData is an array, unlike the single-object replies of its neighbours. A reply
     * with an object in its place fails to parse.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {

        /**
         * school_code is a String, so codes with leading zeros keep them.
         */
        private String school_code;
        private String school_name;

        public String getSchool_code() {
            return school_code;
        }

        public void setSchool_code(String school_code) {
            this.school_code = school_code;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }
}
