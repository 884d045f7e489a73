/*
 * Parses the monthly check-in response. It uses the same ServerTime/ServerNo/ResultData envelope
 * as the other beans, wrapping a learned count and a list of strings. Gson fills the fields by
 * reflection, and the accessors only read and write them.
 */
package com.dormerel.jcstudentside.reciteWords.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Java类作用描述：获取单词打卡月份表
 */
public class learnedListDataByMonthBean {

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

        private Integer learned_count;
        /**
         * The getter returns this same list, not a copy, so a caller that edits it changes the
         * bean. The list is null when the key is absent, and nothing here checks that
         * learned_count equals its size.
         */
        private List<String> learned_data;

        public Integer getLearned_count() {
            return learned_count;
        }

        public void setLearned_count(Integer learned_count) {
            this.learned_count = learned_count;
        }

        public List<String> getLearned_data() {
            return learned_data;
        }

        public void setLearned_data(List<String> learned_data) {
            this.learned_data = learned_data;
        }
    }
}
