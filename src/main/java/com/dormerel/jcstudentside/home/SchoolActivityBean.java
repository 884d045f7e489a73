/*
 * Gson model of a response that lists activities under ResultData.data. Gson fills the fields
 * directly by reflection, so the getters and setters are for other code and take no part in
 * parsing. The outer keys are renamed through @SerializedName. Each activity's fields carry no
 * annotation, so their snake_case names must match the JSON keys exactly.
 */
package com.dormerel.jcstudentside.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SchoolActivityBean {

    /**
     * Boxed, so an absent ServerTime stays null instead of 0.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * A single object that wraps the list, so readers go through getResultData().getData().
     */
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
     * Static nested classes let Gson build them without an outer instance.
     */
    public static class ResultDataBean {

        /**
         * Null when the response has no data key, not an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String active_guid;
            private String active_name;
            private String category;
            private String school_code;
            private String school_name;
            /**
             * start_time and end_time stay raw strings; nothing here parses or compares them.
             */
            private String start_time;
            private String end_time;
            /**
             * Boxed Integer, null when absent; this class attaches no unit to it.
             */
            private Integer duration;
            private String rule;
            private String reward;
            /**
             * join_status and is_need_signup are strings, so callers must compare them as text.
             * status, by contrast, is an Integer.
             */
            private String join_status;
            private String is_need_signup;
            private Integer status;
            /**
             * Stored exactly as received; no base URL is added in this class.
             */
            private String cover_url;

            public String getActive_guid() {
                return active_guid;
            }

            public void setActive_guid(String active_guid) {
                this.active_guid = active_guid;
            }

            public String getActive_name() {
                return active_name;
            }

            public void setActive_name(String active_name) {
                this.active_name = active_name;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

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

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public Integer getDuration() {
                return duration;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getJoin_status() {
                return join_status;
            }

            public void setJoin_status(String join_status) {
                this.join_status = join_status;
            }

            public String getIs_need_signup() {
                return is_need_signup;
            }

            public void setIs_need_signup(String is_need_signup) {
                this.is_need_signup = is_need_signup;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }
        }
    }
}
