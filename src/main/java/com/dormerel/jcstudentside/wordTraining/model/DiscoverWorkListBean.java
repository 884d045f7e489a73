/*
 * Gson model of a page of training records: ServerTime, ServerNo and ResultData are mapped by
 * SerializedName, and ResultData.data lists one DataBean per finished work.
 */
package com.dormerel.jcstudentside.wordTraining.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 训练记录，分页（听力记录带 detail_guid / group_number）
 */
public class DiscoverWorkListBean {
    /**
     * Boxed so a missing key stays null; unboxing it then throws.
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
        /**
         * Null rather than empty when the page has no data key.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Every field except use_time is a string, and the nested names must equal the JSON keys
         * because they carry no annotations.
         */
        public static class DataBean {
            private String work_guid;
            private String work_name;
            /**
             * These two stay null in any record whose answer has no such keys.
             */
            private String detail_guid;
            private String group_number;
            private String createtime;
            /**
             * score, total_score and right_rate are kept as strings, so a rate or total needs
             * parsing before arithmetic.
             */
            private String score;
            private String total_score;
            private String right_rate;
            /**
             * Boxed, so a record without use_time reads null instead of 0.
             */
            private Integer use_time;

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getGroup_number() {
                return group_number;
            }

            public void setGroup_number(String group_number) {
                this.group_number = group_number;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public String getRight_rate() {
                return right_rate;
            }

            public void setRight_rate(String right_rate) {
                this.right_rate = right_rate;
            }

            public Integer getUse_time() {
                return use_time;
            }

            public void setUse_time(Integer use_time) {
                this.use_time = use_time;
            }
        }
    }
}
