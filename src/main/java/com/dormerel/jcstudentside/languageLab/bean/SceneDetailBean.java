/*
 * Maps a scene-detail reply into nested beans. The wrapper holds ServerTime, ServerNo and
 * ResultData. Its ResultDataBean carries the scene's guids, name, background image, counts and
 * like state, plus three nested parts: one UserSetBean of settings, a list of RoleDataBean entries
 * and a list of ProcessDataBean entries. Gson's @SerializedName binds the capitalised reply keys
 * to lower-case wrapper fields, while nested fields have no annotation and must be spelled exactly
 * like their snake_case keys. Numbers are Integer wrappers, so a missing value reads as null
 * rather than 0.
 */
package com.dormerel.jcstudentside.languageLab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneDetailBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"scene_guid":"string","scene_name":"string","bg_img_url":"string","join_count":0,"like_count":0,"private_scene_guid":"string","is_like":"string","role_data":[{"role_guid":"string","role_img":"string","role_name":"string","uid":"string"}],"user_set":{"cooperate_flag":"0","example_flag":"0","speed":"string"},"process_data":[{"role_guid":"string","role_img":"string","role_name":"string","process_guid":"string","process_num":0,"source_url":"string","duration":0,"default_content":"string","click_content":"string","user_source_url":"string","user_duration":0}]}
     */

    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * Integer, not int: if the reply omits ServerNo this is null, and `int no =
     * bean.getServerNo();` would throw NullPointerException on unboxing.
     */
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Null when the reply carries no ResultData, so every getter chain into the scene must check
     * it first.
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
     * One scene's data; Gson fills it by matching each field name to a key of the ResultData
     * object.
     */
    public static class ResultDataBean {
        /**
         * scene_guid : string
         * scene_name : string
         * bg_img_url : string
         * join_count : 0
         * like_count : 0
         * private_scene_guid : string
         * is_like : string
         * role_data : [{"role_guid":"string","role_img":"string","role_name":"string","uid":"string"}]
         * user_set : {"cooperate_flag":"0","example_flag":"0","speed":"string"}
         * process_data : [{"role_guid":"string","role_img":"string","role_name":"string","process_guid":"string","process_num":0,"source_url":"string","duration":0,"default_content":"string","click_content":"string","user_source_url":"string","user_duration":0}]
         */

        private String scene_guid;
        private String scene_name;
        private String bg_img_url;
        /**
         * join_count and like_count are Integer, so compare or add them only after a null check.
         */
        private Integer join_count;
        private Integer like_count;
        /**
         * Kept as a separate string from scene_guid; nothing in this class relates the two values.
         */
        private String private_scene_guid;
        /**
         * Stored as text, so test it with equals against the expected string, not with == or as a
         * boolean.
         */
        private String is_like;
        /**
         * Declared before role_data although the sample lists role_data first; Gson matches by key
         * name, so field order has no effect on parsing.
         */
        private UserSetBean user_set;
        /**
         * Each list is null when its key is missing and empty when the array is empty; the list
         * keeps the reply's element order.
         */
        private List<RoleDataBean> role_data;
        private List<ProcessDataBean> process_data;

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

        public String getBg_img_url() {
            return bg_img_url;
        }

        public void setBg_img_url(String bg_img_url) {
            this.bg_img_url = bg_img_url;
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

        public String getPrivate_scene_guid() {
            return private_scene_guid;
        }

        public void setPrivate_scene_guid(String private_scene_guid) {
            this.private_scene_guid = private_scene_guid;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public UserSetBean getUser_set() {
            return user_set;
        }

        public void setUser_set(UserSetBean user_set) {
            this.user_set = user_set;
        }

        public List<RoleDataBean> getRole_data() {
            return role_data;
        }

        public void setRole_data(List<RoleDataBean> role_data) {
            this.role_data = role_data;
        }

        public List<ProcessDataBean> getProcess_data() {
            return process_data;
        }

        public void setProcess_data(List<ProcessDataBean> process_data) {
            this.process_data = process_data;
        }

        /**
         * Has the same three fields as SceneUserSetBean.ResultDataBean but is a distinct type, so
         * one cannot be assigned to the other; copying settings means copying field by field.
         */
        public static class UserSetBean {
            /**
             * cooperate_flag : 0
             * example_flag : 0
             * speed : string
             */

            private String cooperate_flag;
            /**
             * The flags arrive as strings such as "0", so compare them with "0".equals(flag)
             * rather than parsing or using ==.
             */
            private String example_flag;
            /**
             * Text, not a number, so any numeric use needs parsing with a guard for null.
             */
            private String speed;

            public String getCooperate_flag() {
                return cooperate_flag;
            }

            public void setCooperate_flag(String cooperate_flag) {
                this.cooperate_flag = cooperate_flag;
            }

            public String getExample_flag() {
                return example_flag;
            }

            public void setExample_flag(String example_flag) {
                this.example_flag = example_flag;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }
        }

        public static class RoleDataBean {
            /**
             * role_guid : string
             * role_img : string
             * role_name : string
             * uid : string
             */

            private String role_guid;
            private String role_img;
            private String role_name;
            private String uid;
            /**
             * user_name and user_avatar are not among the sample keys above; they stay null
             * whenever a reply lacks them.
             */
            private String user_name;
            private String user_avatar;


            public String getRole_guid() {
                return role_guid;
            }

            public void setRole_guid(String role_guid) {
                this.role_guid = role_guid;
            }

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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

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
        }

        /**
         * One process entry, carrying its own role_guid, role_img and role_name rather than a
         * reference to a RoleDataBean, so matching an entry to a role means comparing role_guid
         * strings.
         */
        public static class ProcessDataBean {
            /**
             * role_guid : string
             * role_img : string
             * role_name : string
             * process_guid : string
             * process_num : 0
             * source_url : string
             * duration : 0
             * default_content : string
             * click_content : string
             * user_source_url : string
             * user_duration : 0
             */

            private String role_guid;
            private String role_img;
            private String role_name;
            private String process_guid;
            /**
             * Integer, so it is null when absent; sort or index on it only after a null check.
             */
            private Integer process_num;
            private String source_url;
            /**
             * duration and user_duration are separate Integer values, each null when missing;
             * nothing here relates one to the other.
             */
            private Integer duration;
            private String default_content;
            private String click_content;
            private String user_source_url;
            /**
             * Also Integer, so unboxing it when a reply left it out throws NullPointerException.
             */
            private Integer user_duration;
            /**
             * Not among the sample keys. Gson builds this class through its implicit no-arg
             * constructor, so the initializer runs and the value stays 0 unless the reply carries
             * isSub or a caller uses setIsSub.
             */
            private int isSub=0;

            public int getIsSub() {
                return isSub;
            }

            public void setIsSub(int isSub) {
                this.isSub = isSub;
            }

            public String getRole_guid() {
                return role_guid;
            }

            public void setRole_guid(String role_guid) {
                this.role_guid = role_guid;
            }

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

            public String getProcess_guid() {
                return process_guid;
            }

            public void setProcess_guid(String process_guid) {
                this.process_guid = process_guid;
            }

            public Integer getProcess_num() {
                return process_num;
            }

            public void setProcess_num(Integer process_num) {
                this.process_num = process_num;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public Integer getDuration() {
                return duration;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }

            public String getDefault_content() {
                return default_content;
            }

            public void setDefault_content(String default_content) {
                this.default_content = default_content;
            }

            public String getClick_content() {
                return click_content;
            }

            public void setClick_content(String click_content) {
                this.click_content = click_content;
            }

            public String getUser_source_url() {
                return user_source_url;
            }

            public void setUser_source_url(String user_source_url) {
                this.user_source_url = user_source_url;
            }

            public Integer getUser_duration() {
                return user_duration;
            }

            public void setUser_duration(Integer user_duration) {
                this.user_duration = user_duration;
            }
        }
    }
}
