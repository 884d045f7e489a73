package com.dormerel.jcstudentside.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StuHomeworkTagsBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData is a JSON array here, parsed into a list; an object in this position fails to
     * parse.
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

    /**
     * Stores the given list as is; a null argument leaves the field null.
     */
    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * One tag element. It is static so Gson can build each element, and its fields match their
     * JSON keys exactly.
     */
    public static class ResultDataBean {

        private String detail_guid;
        private String detail_name;

        public String getDetail_guid() {
            return detail_guid;
        }

        public void setDetail_guid(String detail_guid) {
            this.detail_guid = detail_guid;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

    }
}
