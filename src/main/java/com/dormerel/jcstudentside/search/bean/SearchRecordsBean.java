/*
 * Parses the search-history response: the common envelope around two lists of strings, one of the
 * user's own records and one of popular ones. Gson fills both lists by reflection, and the
 * accessors return and replace them directly.
 */
package com.dormerel.jcstudentside.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRecordsBean {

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
         * Each list is handed out as is, so a caller's edits stay in the bean. A missing key
         * leaves the list null rather than empty.
         */
        private List<String> user_records;
        private List<String> hot_records;

        public List<String> getUser_records() {
            return user_records;
        }

        public void setUser_records(List<String> user_records) {
            this.user_records = user_records;
        }

        public List<String> getHot_records() {
            return hot_records;
        }

        public void setHot_records(List<String> hot_records) {
            this.hot_records = hot_records;
        }
    }
}
