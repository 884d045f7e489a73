/*
 * Holds a review-record list reply: int ServerTime and ServerNo, then ResultData, whose data list
 * holds one DataBean per record. The getters and setters only move values in and out, with no
 * checks.
 */
package com.dormerel.jcstudentside.review.bean;

import java.util.List;

public class ReviewRecordListBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record with a string learn_guid. complete_time and learn_time stay strings, so
         * formatting, sorting by time or summing durations all need parsing in the caller. Each
         * field is null when its key is absent.
         */
        public static class DataBean {
            private String learn_guid;
            private String complete_time;
            private String learn_time;

            public String getLearn_guid() {
                return learn_guid;
            }

            public void setLearn_guid(String learn_guid) {
                this.learn_guid = learn_guid;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(String complete_time) {
                this.complete_time = complete_time;
            }

            public String getLearn_time() {
                return learn_time;
            }

            public void setLearn_time(String learn_time) {
                this.learn_time = learn_time;
            }
        }
    }
}
