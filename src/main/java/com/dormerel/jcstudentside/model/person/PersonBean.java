/*
 * Holds one user-profile response for Gson. The outer three fields carry @SerializedName so that
 * the capitalized keys ServerTime, ServerNo and ResultData land in lower-camel fields, while every
 * nested class is bound by its field names as spelled. ResultDataBean holds the profile itself,
 * with four nested beans for basic details, push-message switches, arena standing and VIP data.
 * Numeric values are boxed Integers, so a missing key stays null instead of 0, unlike the
 * int-based holders. There is no logic: getters return fields and setters overwrite them.
 */
package com.dormerel.jcstudentside.model.person;

import com.google.gson.annotations.SerializedName;

public class PersonBean {

    /**
     * Under Gson's default naming this field would be matched to a serverTime key; the annotation
     * keeps the Java name lower-camel while reading the capitalized key. Without it, the field
     * stays null for bodies that send ServerTime.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Mapped from the ResultData key; if that key is missing or null, the field stays null and
     * getResultData() returns null.
     */
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    /**
     * Returns the boxed value, possibly null; assigning it to an int unboxes it and throws
     * NullPointerException when the key was absent.
     */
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
     * Profile body. Its fields carry no annotations, so under Gson's default naming each key must
     * match the field name exactly, including underscores such as school_guid and the spelling
     * arean_info.
     */
    public static class ResultDataBean {
        /**
         * The nickname and avatar accessors come before their fields; Java allows this, and
         * declaration order has no effect on how fields are bound.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String nickname;
        /**
         * This avatar is separate from the avatar inside BasicInfoBean; the two are stored
         * independently and nothing here copies one into the other, so callers must choose which
         * one to read.
         */
        private String avatar;
        /**
         * An Integer, so a body that omits login_type leaves null here rather than 0; compare with
         * equals, or check for null before unboxing.
         */
        private Integer login_type;
        private String phone;
        private String school_guid;
        private String school_name;
        private String grade_guid;
        private String grade_name;
        private String class_guid;
        private String class_name;
        private String signature;
        /**
         * The four nested beans start null and stay null when their keys are absent, so each needs
         * a null check before its getters are called; for example, getVip_data().getIs_vip()
         * throws NullPointerException when vip_data was missing.
         */
        private BasicInfoBean basic_info;
        private PushMessageSettingBean push_message_setting;
        /**
         * The field and its class keep the spelling arean, while the fields inside use arena;
         * renaming this field breaks the match Gson makes by field name.
         */
        private AreanInfoBean arean_info;
        private VipDataBean vip_data;
        /**
         * An Integer; null means the key was absent, which is distinct from a stored value of 0.
         */
        private Integer user_gold;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public Integer getLogin_type() {
            return login_type;
        }

        public void setLogin_type(Integer login_type) {
            this.login_type = login_type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSchool_guid() {
            return school_guid;
        }

        public void setSchool_guid(String school_guid) {
            this.school_guid = school_guid;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getGrade_guid() {
            return grade_guid;
        }

        public void setGrade_guid(String grade_guid) {
            this.grade_guid = grade_guid;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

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

        public BasicInfoBean getBasic_info() {
            return basic_info;
        }

        public void setBasic_info(BasicInfoBean basic_info) {
            this.basic_info = basic_info;
        }

        public PushMessageSettingBean getPush_message_setting() {
            return push_message_setting;
        }

        public void setPush_message_setting(PushMessageSettingBean push_message_setting) {
            this.push_message_setting = push_message_setting;
        }

        public AreanInfoBean getArean_info() {
            return arean_info;
        }

        public void setArean_info(AreanInfoBean arean_info) {
            this.arean_info = arean_info;
        }

        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        public Integer getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(Integer user_gold) {
            this.user_gold = user_gold;
        }

        /**
         * Basic account details, mostly Strings. The is_show_* switches and gender are Integers,
         * this class attaches no meaning to their values, and each may be null when its key is
         * absent.
         */
        public static class BasicInfoBean {

            private String code;
            private String guid;
            private String real_name;
            private String username;
            private String email;
            private String avatar;
            /**
             * delete_flag is a String, so any test against it is a string comparison with equals,
             * and a null value must be handled first.
             */
            private String delete_flag;
            /**
             * province_guid and city_guid sit beside province_name and city_name; each pair is
             * kept as given, with no lookup between id and name.
             */
            private String province_guid;
            private String city_guid;
            private Integer is_show_location;
            private Integer gender;
            private Integer is_show_gender;
            /**
             * birthday and constellation are stored as separate Strings; nothing here derives one
             * from the other, so they may disagree.
             */
            private String birthday;
            private Integer is_show_constellation;
            private Integer is_show_school;
            private String introduction;
            private String background_image;
            private String constellation;
            private String province_name;
            private String city_name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public String getProvince_guid() {
                return province_guid;
            }

            public void setProvince_guid(String province_guid) {
                this.province_guid = province_guid;
            }

            public String getCity_guid() {
                return city_guid;
            }

            public void setCity_guid(String city_guid) {
                this.city_guid = city_guid;
            }

            public Integer getIs_show_location() {
                return is_show_location;
            }

            public void setIs_show_location(Integer is_show_location) {
                this.is_show_location = is_show_location;
            }

            public Integer getGender() {
                return gender;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public Integer getIs_show_gender() {
                return is_show_gender;
            }

            public void setIs_show_gender(Integer is_show_gender) {
                this.is_show_gender = is_show_gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public Integer getIs_show_constellation() {
                return is_show_constellation;
            }

            public void setIs_show_constellation(Integer is_show_constellation) {
                this.is_show_constellation = is_show_constellation;
            }

            public Integer getIs_show_school() {
                return is_show_school;
            }

            public void setIs_show_school(Integer is_show_school) {
                this.is_show_school = is_show_school;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getBackground_image() {
                return background_image;
            }

            public void setBackground_image(String background_image) {
                this.background_image = background_image;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }
        }

        /**
         * Four reminder switches, each an Integer that is null when its key is absent. Nothing
         * here restricts them to particular values, so callers should treat null separately from
         * any on or off value they read.
         */
        public static class PushMessageSettingBean {

            private Integer is_receive_source_share_remind;
            private Integer is_receive_task_remind;
            private Integer is_receive_homework_remind;
            private Integer is_receive_task_reply_remind;

            public Integer getIs_receive_source_share_remind() {
                return is_receive_source_share_remind;
            }

            public void setIs_receive_source_share_remind(Integer is_receive_source_share_remind) {
                this.is_receive_source_share_remind = is_receive_source_share_remind;
            }

            public Integer getIs_receive_task_remind() {
                return is_receive_task_remind;
            }

            public void setIs_receive_task_remind(Integer is_receive_task_remind) {
                this.is_receive_task_remind = is_receive_task_remind;
            }

            public Integer getIs_receive_homework_remind() {
                return is_receive_homework_remind;
            }

            public void setIs_receive_homework_remind(Integer is_receive_homework_remind) {
                this.is_receive_homework_remind = is_receive_homework_remind;
            }

            public Integer getIs_receive_task_reply_remind() {
                return is_receive_task_reply_remind;
            }

            public void setIs_receive_task_reply_remind(Integer is_receive_task_reply_remind) {
                this.is_receive_task_reply_remind = is_receive_task_reply_remind;
            }
        }

        /**
         * Arena standing: arena_level and arena_star are Integers, and arena_level_name and
         * arena_alias are Strings. No range, and no link between a level and its name, is kept
         * here.
         */
        public static class AreanInfoBean {

            private String arena_level_name;
            private Integer arena_level;
            private Integer arena_star;
            private String arena_alias;

            public String getArena_level_name() {
                return arena_level_name;
            }

            public void setArena_level_name(String arena_level_name) {
                this.arena_level_name = arena_level_name;
            }

            public Integer getArena_level() {
                return arena_level;
            }

            public void setArena_level(Integer arena_level) {
                this.arena_level = arena_level;
            }

            public Integer getArena_star() {
                return arena_star;
            }

            public void setArena_star(Integer arena_star) {
                this.arena_star = arena_star;
            }

            public String getArena_alias() {
                return arena_alias;
            }

            public void setArena_alias(String arena_alias) {
                this.arena_alias = arena_alias;
            }
        }

        /**
         * VIP data held entirely as Strings, is_vip and status included, so any VIP check is a
         * string comparison. The start and end times are not parsed here or checked against each
         * other.
         */
        public static class VipDataBean {

            private String is_vip;
            private String start_time;
            private String end_time;
            private String status;

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
