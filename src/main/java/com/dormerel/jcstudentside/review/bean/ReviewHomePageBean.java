/*
 * Parses the review home-page response into the common envelope plus a ResultDataBean holding two
 * Integer counts. The outer fields match capitalised JSON keys through @SerializedName, while the
 * nested ones match their snake_case names.
 */
package com.dormerel.jcstudentside.review.bean;

import com.google.gson.annotations.SerializedName;

public class ReviewHomePageBean {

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
         * Both counts are boxed, so a missing key yields null. Unboxing that null, for example to
         * pass it where an int is expected, throws NullPointerException.
         */
        private Integer today_learn_word;
        private Integer review_learn_word;

        public Integer getToday_learn_word() {
            return today_learn_word;
        }

        public void setToday_learn_word(Integer today_learn_word) {
            this.today_learn_word = today_learn_word;
        }

        public Integer getReview_learn_word() {
            return review_learn_word;
        }

        public void setReview_learn_word(Integer review_learn_word) {
            this.review_learn_word = review_learn_word;
        }
    }
}
