/*
 * Holds a user profile reply. ResultData carries a has_tested flag, an active_info period given as
 * start and end time strings, and user_data with the user's number, names, school, counts, media
 * link and audit_status. Gson maps top-level keys via @SerializedName and the nested ones by field
 * name. Nothing here validates or derives values.
 */
package com.dormerel.jcstudentside.team.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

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
         * A boxed Boolean has three states: true, false, or null when the key is absent. An if on
         * it unboxes and throws on null, so Boolean.TRUE.equals is the null-safe test.
         */
        private Boolean has_tested;
        /**
         * Either nested object may be null when its key is missing, so a chain like
         * getUser_data().getScore() needs a check at each step.
         */
        private ActiveInfoBean active_info;
        private UserDataBean user_data;

        public Boolean getHas_tested() {
            return has_tested;
        }

        public void setHas_tested(Boolean has_tested) {
            this.has_tested = has_tested;
        }

        public ActiveInfoBean getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfoBean active_info) {
            this.active_info = active_info;
        }

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }

        public static class ActiveInfoBean {

            /**
             * Times are kept as strings in whatever format the reply uses. Comparing them as
             * strings orders them correctly only for fixed-width formats such as yyyy-MM-dd
             * HH:mm:ss.
             */
            private String start_time;
            private String end_time;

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
        }

        public static class UserDataBean {

            /**
             * number is a String, so it keeps any leading zeros and is not range-checked.
             */
            private String number;
            private String nick_name;
            private String avatar;
            private String school_name;
            /**
             * favor_cnt, score and use_time are boxed, so an absent key leaves null and unboxing
             * it throws.
             */
            private Integer favor_cnt;
            private Integer score;
            private Integer use_time;
            /**
             * source_url is stored as given, with no check that it is present or well-formed.
             */
            private String source_url;
            /**
             * audit_status values are not interpreted here; compare them with equals or intValue,
             * not ==, as with any boxed Integer.
             */
            private Integer audit_status;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public Integer getFavor_cnt() {
                return favor_cnt;
            }

            public void setFavor_cnt(Integer favor_cnt) {
                this.favor_cnt = favor_cnt;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public Integer getUse_time() {
                return use_time;
            }

            public void setUse_time(Integer use_time) {
                this.use_time = use_time;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public Integer getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(Integer audit_status) {
                this.audit_status = audit_status;
            }
        }
    }
}
