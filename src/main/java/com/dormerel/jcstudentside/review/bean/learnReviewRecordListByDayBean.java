/*
 * Carries a reply made of ServerTime, ServerNo and a ResultData that wraps a list of records. Each
 * record pairs a createtime string with a total word count and a review word count. The class only
 * stores values through getters and setters, and nothing here parses, checks or derives anything.
 */
package com.dormerel.jcstudentside.review.bean;

import java.util.List;

public class learnReviewRecordListByDayBean {
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Stays null until setData is called, so readers must handle a missing list as well as an
         * empty one.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String createtime;
            private int total_word_count;
            /**
             * Unlike total_word_count, this count is a String, so comparing or adding the two
             * needs a parse first, e.g. "12" to 12.
             */
            private String review_word_count;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getTotal_word_count() {
                return total_word_count;
            }

            public void setTotal_word_count(int total_word_count) {
                this.total_word_count = total_word_count;
            }

            public String getReview_word_count() {
                return review_word_count;
            }

            public void setReview_word_count(String review_word_count) {
                this.review_word_count = review_word_count;
            }
        }
    }
}
