/*
 * Gson model of a scene list response in which ResultData wraps data. Each scene carries its guid
 * and name, a difficulty, two counts, a VIP marker and the images of its roles. Only the top-level
 * keys are renamed through @SerializedName; the nested snake_case names are the JSON keys as they
 * stand.
 */
package com.dormerel.jcstudentside.languageLab.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LanguageLabListBean {

    /**
     * Boxed Integer, so an absent key leaves null instead of 0.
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
         * Null rather than empty when the key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested, so Gson can create it without an enclosing instance.
         */
        public static class DataBean {

            private String scene_guid;
            private String scene_name;
            /**
             * difficulty, join_count and like_count are boxed, so unboxing a missing one throws
             * NullPointerException.
             */
            private Integer difficulty;
            private Integer join_count;
            private Integer like_count;
            /**
             * A String, not a boolean, so it is compared as text.
             */
            private String is_vip;
            private List<RoleDataBean> role_data;

            public String getScene_guid() {
                return scene_guid;
            }

            public void setScene_guid(String scene_guid) {
                this.scene_guid = scene_guid;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }

            public Integer getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Integer difficulty) {
                this.difficulty = difficulty;
            }

            public Integer getJoin_count() {
                return join_count;
            }

            public void setJoin_count(Integer join_count) {
                this.join_count = join_count;
            }

            public Integer getLike_count() {
                return like_count;
            }

            public void setLike_count(Integer like_count) {
                this.like_count = like_count;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public List<RoleDataBean> getRole_data() {
                return role_data;
            }

            public void setRole_data(List<RoleDataBean> role_data) {
                this.role_data = role_data;
            }

            /**
             * Each role entry carries only an image path, in the order the response lists them.
             */
            public static class RoleDataBean {

                private String role_img;

                public String getRole_img() {
                    return role_img;
                }

                public void setRole_img(String role_img) {
                    this.role_img = role_img;
                }
            }
        }
    }
}
