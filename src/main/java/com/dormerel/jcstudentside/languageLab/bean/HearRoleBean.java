/*
 * Gson model of a response whose ResultData holds three lists: the roles of a scene, users with
 * the roles they took, and completed role entries. The outer keys are renamed by @SerializedName.
 * Nested fields carry no annotation, so names such as sence_role_data must match the JSON keys
 * exactly as spelled. role_guid is the one field that every role type carries, which lets entries
 * from different lists be matched on it. Gson fills fields by reflection, so the setters play no
 * part in parsing.
 */
package com.dormerel.jcstudentside.languageLab.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HearRoleBean {

    /**
     * Boxed, so an absent value stays null rather than 0.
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

    /**
     * Each of the three lists is null on its own when its key is missing.
     */
    public static class ResultDataBean {

        private List<SenceRoleDataBean> sence_role_data;
        private List<DataBean> data;
        private List<CompleteRoleDataBean> complete_role_data;

        public List<SenceRoleDataBean> getSence_role_data() {
            return sence_role_data;
        }

        public void setSence_role_data(List<SenceRoleDataBean> sence_role_data) {
            this.sence_role_data = sence_role_data;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<CompleteRoleDataBean> getComplete_role_data() {
            return complete_role_data;
        }

        public void setComplete_role_data(List<CompleteRoleDataBean> complete_role_data) {
            this.complete_role_data = complete_role_data;
        }

        /**
         * Static nested classes let Gson build them without an enclosing instance.
         */
        public static class SenceRoleDataBean {

            private String role_guid;
            private String role_name;

            public String getRole_guid() {
                return role_guid;
            }

            public void setRole_guid(String role_guid) {
                this.role_guid = role_guid;
            }

            public String getRole_name() {
                return role_name;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }
        }

        /**
         * One user entry: name, avatar, like count and the list of roles tied to that user.
         */
        public static class DataBean {

            private String user_name;
            private String user_avatar;
            /**
             * A String here, so sorting or summing needs parsing first.
             */
            private String like_count;
            private List<UserRoleDataBean> user_role_data;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public List<UserRoleDataBean> getUser_role_data() {
                return user_role_data;
            }

            public void setUser_role_data(List<UserRoleDataBean> user_role_data) {
                this.user_role_data = user_role_data;
            }

            /**
             * A role as attached to one user: the role's role_guid together with a uid, role image
             * and user name.
             */
            public static class UserRoleDataBean {

                private String role_guid;
                private String uid;
                private String role_img;
                /**
                 * DataBean also has a user_name; this copy belongs to the role entry.
                 */
                private String user_name;

                public String getRole_guid() {
                    return role_guid;
                }

                public void setRole_guid(String role_guid) {
                    this.role_guid = role_guid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getRole_img() {
                    return role_img;
                }

                public void setRole_img(String role_img) {
                    this.role_img = role_img;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }

        /**
         * Has the same fields as UserRoleDataBean except user_name, but is kept as a separate
         * type.
         */
        public static class CompleteRoleDataBean {

            private String role_guid;
            private String uid;
            private String role_img;

            public String getRole_guid() {
                return role_guid;
            }

            public void setRole_guid(String role_guid) {
                this.role_guid = role_guid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRole_img() {
                return role_img;
            }

            public void setRole_img(String role_img) {
                this.role_img = role_img;
            }
        }
    }
}
