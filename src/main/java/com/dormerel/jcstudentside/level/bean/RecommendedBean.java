/*
 * Maps a reply whose ResultData is an array of class entries. Each entry has a guid, name, avatar,
 * introduction, invitation code, member_id, an is_in flag and a nested list of teacher entries.
 * @SerializedName binds the capitalised wrapper keys, and nested fields match their snake_case
 * keys by name. Reaching a teacher means looping over resultData and then each entry's
 * teacher_data, and either list may be null.
 */
package com.dormerel.jcstudentside.level.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : [{"class_guid":"string","class_name":"string","class_avatar":"string","introduction":"string","invitation_code":"string","member_id":"string","is_in":"0","teacher_data":[{"id":0,"class_guid":"string","teacher_guid":"string","teacher_role_id":0,"role_name":"string","real_name":"string","teacher_avatar":"string"}]}]
     */

    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * Integer, so it is null when the reply omits ServerNo and would throw on unboxing.
     */
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * An array payload: null when the key is missing, an empty list when the reply sends no
     * classes.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * One class entry, filled by Gson from one element of the ResultData array.
     */
    public static class ResultDataBean {
        /**
         * class_guid : string
         * class_name : string
         * class_avatar : string
         * introduction : string
         * invitation_code : string
         * member_id : string
         * is_in : 0
         * teacher_data : [{"id":0,"class_guid":"string","teacher_guid":"string","teacher_role_id":0,"role_name":"string","real_name":"string","teacher_avatar":"string"}]
         */

        private String class_guid;
        private String class_name;
        private String class_avatar;
        private String introduction;
        private String invitation_code;
        /**
         * Typed Object although the sample shows a string. Gson's Object handling yields a String
         * for JSON text, a Double for a number and null for null, so check the runtime type before
         * casting.
         */
        private Object member_id;
        /**
         * Text such as "0"; compare with equals rather than parsing.
         */
        private String is_in;
        /**
         * Null when an entry has no teacher_data key, so loops over it need a null check.
         */
        private List<TeacherDataBean> teacher_data;

        public String getClass_guid() {
            return class_guid;
        }

        public void setClass_guid(String class_guid) {
            this.class_guid = class_guid;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_avatar() {
            return class_avatar;
        }

        public void setClass_avatar(String class_avatar) {
            this.class_avatar = class_avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public Object getMember_id() {
            return member_id;
        }

        public void setMember_id(Object member_id) {
            this.member_id = member_id;
        }

        public String getIs_in() {
            return is_in;
        }

        public void setIs_in(String is_in) {
            this.is_in = is_in;
        }

        public List<TeacherDataBean> getTeacher_data() {
            return teacher_data;
        }

        public void setTeacher_data(List<TeacherDataBean> teacher_data) {
            this.teacher_data = teacher_data;
        }

        /**
         * One teacher entry within a class entry's teacher_data list.
         */
        public static class TeacherDataBean {
            /**
             * id : 0
             * class_guid : string
             * teacher_guid : string
             * teacher_role_id : 0
             * role_name : string
             * real_name : string
             * teacher_avatar : string
             */

            private Integer id;
            /**
             * Repeats a class guid inside each teacher; nothing here checks that it equals the
             * enclosing entry's class_guid.
             */
            private String class_guid;
            private String teacher_guid;
            /**
             * teacher_role_id is an Integer and role_name a separate String; this class does not
             * map one to the other, and the id may be null.
             */
            private Integer teacher_role_id;
            private String role_name;
            private String real_name;
            /**
             * Null when a reply omits it, so image loading should handle a missing URL.
             */
            private String teacher_avatar;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getTeacher_guid() {
                return teacher_guid;
            }

            public void setTeacher_guid(String teacher_guid) {
                this.teacher_guid = teacher_guid;
            }

            public Integer getTeacher_role_id() {
                return teacher_role_id;
            }

            public void setTeacher_role_id(Integer teacher_role_id) {
                this.teacher_role_id = teacher_role_id;
            }

            public String getRole_name() {
                return role_name;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            public void setTeacher_avatar(String teacher_avatar) {
                this.teacher_avatar = teacher_avatar;
            }
        }
    }
}
