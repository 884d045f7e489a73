/*
 * Gson model of a response that lists scenes under ResultData.data. Each scene has a guid, a name,
 * like and look counts held as text, and the users paired with the roles they played. Outer keys
 * are renamed through @SerializedName, while nested fields take their JSON keys from their own
 * names.
 */
package com.dormerel.jcstudentside.languageLab.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StarPlaceBean {

    /**
     * Boxed, so a missing key gives null, not 0.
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
         * Null, not an empty list, when the key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested classes let Gson build them without an outer instance.
         */
        public static class DataBean {

            /**
             * The only identifier a scene entry carries.
             */
            private String private_scene_guid;
            private String scene_name;
            /**
             * like_count and look_count are Strings, so numeric sorting or adding needs parsing
             * first. A non-numeric value fails at that point, not during parsing.
             */
            private String like_count;
            private String look_count;
            private List<UserRoleDataBean> user_role_data;

            public String getPrivate_scene_guid() {
                return private_scene_guid;
            }

            public void setPrivate_scene_guid(String private_scene_guid) {
                this.private_scene_guid = private_scene_guid;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getLook_count() {
                return look_count;
            }

            public void setLook_count(String look_count) {
                this.look_count = look_count;
            }

            public List<UserRoleDataBean> getUser_role_data() {
                return user_role_data;
            }

            public void setUser_role_data(List<UserRoleDataBean> user_role_data) {
                this.user_role_data = user_role_data;
            }

            /**
             * Pairs one role with the user who took it: the role's image and name beside the
             * user's avatar and name. Neither the role nor the user has a guid here.
             */
            public static class UserRoleDataBean {

                private String role_img;
                private String role_name;
                private String user_avatar;
                private String user_name;

                public String getRole_img() {
                    return role_img;
                }

                public void setRole_img(String role_img) {
                    this.role_img = role_img;
                }

                public String getRole_name() {
                    return role_name;
                }

                public void setRole_name(String role_name) {
                    this.role_name = role_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}
