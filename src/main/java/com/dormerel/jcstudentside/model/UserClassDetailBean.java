/*
 * Models a detailed response about one class: the top-level ServerTime, ServerNo and ResultData
 * keys map through @SerializedName, and ResultData holds class settings as strings, a nested
 * LiveDataBean, a list of day numbers and a list of TeacherDataBean entries. When Gson parses a
 * response it fills the whole tree; no method here derives, converts or validates a value, so each
 * getter returns exactly what was stored, or null. Several names repeat across levels, such as
 * room_id, start_time, end_time, real_name and teacher_avatar, and each occurrence is a separate
 * field filled from its own key.
 */
package com.dormerel.jcstudentside.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserClassDetailBean {

    /**
     * Integer wrappers hold null when the key is missing; unboxing them into an int then throws
     * NullPointerException.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Inside this class the bare name ResultDataBean means the nested type, not the same-package
     * top-level class whose ResultData is a String.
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
     * Declared static, so it can be created without an enclosing UserClassDetailBean; all of its
     * fields bind by their exact snake-case names.
     */
    public static class ResultDataBean {

        private String class_guid;
        private String class_name;
        private String class_avatar;
        private String introduction;
        /**
         * year is a String, so numeric comparisons need parsing first, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String year;
        private String invitation_code;
        /**
         * The _flag fields are Strings, so tests on them compare text with equals; == compares
         * references and can fail even for equal text.
         */
        private String formal_flag;
        private String can_quit_flag;
        private String join_check_flag;
        private String public_flag;
        /**
         * sys_type is the only wrapper Integer at this level; it is null when absent, and
         * comparing two Integers with == compares references outside the small cached range.
         */
        private Integer sys_type;
        /**
         * real_name and teacher_name here are separate from the real_name in each TeacherDataBean;
         * updating one leaves the others unchanged.
         */
        private String real_name;
        private String teacher_name;
        private String teacher_avatar;
        /**
         * is_long is a String here while LiveDataBean holds is_long_term as an Integer; the two
         * are filled independently and nothing keeps them in agreement.
         */
        private String is_long;
        private String live_flag;
        private String createtime;
        private String course_flag;
        /**
         * start_day, end_day and the datetime strings are unparsed text; any ordering or expiry
         * check has to parse them, and nothing here guarantees a common format.
         */
        private String start_day;
        private String end_day;
        private String expiration_flag;
        private String expiration_datetime;
        /**
         * room_id, start_time and end_time also exist inside live_data as separate fields; the two
         * copies can differ, and a setter here never updates live_data.
         */
        private String room_id;
        private String start_time;
        private String end_time;
        /**
         * Null when the key is absent or null, so check it before reading its room fields.
         */
        private LiveDataBean live_data;
        private String class_user_name;
        /**
         * user_expiration_flag and user_expiration_datetime are separate from expiration_flag and
         * expiration_datetime above; each pair is read and written independently.
         */
        private String user_expiration_flag;
        private String user_expiration_datetime;
        /**
         * Day numbers as boxed Integers; an element can be null if the source list held null, so
         * unboxing each element needs a check.
         */
        private List<Integer> work_days;
        /**
         * Stored and returned by reference without copying, so edits through the getter change
         * this bean; null, not empty, when the key is missing.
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

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public String getFormal_flag() {
            return formal_flag;
        }

        public void setFormal_flag(String formal_flag) {
            this.formal_flag = formal_flag;
        }

        public String getCan_quit_flag() {
            return can_quit_flag;
        }

        public void setCan_quit_flag(String can_quit_flag) {
            this.can_quit_flag = can_quit_flag;
        }

        public String getJoin_check_flag() {
            return join_check_flag;
        }

        public void setJoin_check_flag(String join_check_flag) {
            this.join_check_flag = join_check_flag;
        }

        public String getPublic_flag() {
            return public_flag;
        }

        public void setPublic_flag(String public_flag) {
            this.public_flag = public_flag;
        }

        public Integer getSys_type() {
            return sys_type;
        }

        public void setSys_type(Integer sys_type) {
            this.sys_type = sys_type;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }

        public String getIs_long() {
            return is_long;
        }

        public void setIs_long(String is_long) {
            this.is_long = is_long;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCourse_flag() {
            return course_flag;
        }

        public void setCourse_flag(String course_flag) {
            this.course_flag = course_flag;
        }

        public String getStart_day() {
            return start_day;
        }

        public void setStart_day(String start_day) {
            this.start_day = start_day;
        }

        public String getEnd_day() {
            return end_day;
        }

        public void setEnd_day(String end_day) {
            this.end_day = end_day;
        }

        public String getExpiration_flag() {
            return expiration_flag;
        }

        public void setExpiration_flag(String expiration_flag) {
            this.expiration_flag = expiration_flag;
        }

        public String getExpiration_datetime() {
            return expiration_datetime;
        }

        public void setExpiration_datetime(String expiration_datetime) {
            this.expiration_datetime = expiration_datetime;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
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

        public LiveDataBean getLive_data() {
            return live_data;
        }

        /**
         * Replaces the reference only; the previous LiveDataBean is not changed, and any holder of
         * it keeps the old values.
         */
        public void setLive_data(LiveDataBean live_data) {
            this.live_data = live_data;
        }
        /**
         * The list keeps the order its elements were supplied in; nothing here sorts or
         * deduplicates teachers.
         */
        public List<TeacherDataBean> getTeacher_data() {
            return teacher_data;
        }

        public void setTeacher_data(List<TeacherDataBean> teacher_data) {
            this.teacher_data = teacher_data;
        }

        /**
         * Returns the live list, so adding or removing days through it changes this bean.
         */
        public List<Integer> getWork_days() {
            return work_days;
        }

        public void setWork_days(List<Integer> work_days) {
            this.work_days = work_days;
        }

        public String getClass_user_name() {
            return class_user_name;
        }

        public void setClass_user_name(String class_user_name) {
            this.class_user_name = class_user_name;
        }

        public String getUser_expiration_flag() {
            return user_expiration_flag;
        }

        public void setUser_expiration_flag(String user_expiration_flag) {
            this.user_expiration_flag = user_expiration_flag;
        }

        public String getUser_expiration_datetime() {
            return user_expiration_datetime;
        }

        public void setUser_expiration_datetime(String user_expiration_datetime) {
            this.user_expiration_datetime = user_expiration_datetime;
        }

        /**
         * Live session details; declared static inside ResultDataBean, so it can be built without
         * an enclosing instance.
         */
        public static class LiveDataBean {

            private String room_id;
            private String room_title;
            /**
             * start_time and end_time are Strings here too, so duration or overlap checks need
             * both parsed first, and nothing ensures start comes before end.
             */
            private String start_time;
            private String end_time;
            /**
             * is_long_term and pre_enter_time are Integer wrappers, so each is null when the key
             * is absent; unboxing an unset value throws NullPointerException.
             */
            private Integer is_long_term;
            private Integer pre_enter_time;
            /**
             * The three code strings are independent fields; none is derived from another or from
             * room_id.
             */
            private String admin_code;
            private String teacher_code;
            private String student_code;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_title() {
                return room_title;
            }

            public void setRoom_title(String room_title) {
                this.room_title = room_title;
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

            public Integer getIs_long_term() {
                return is_long_term;
            }

            public void setIs_long_term(Integer is_long_term) {
                this.is_long_term = is_long_term;
            }

            public Integer getPre_enter_time() {
                return pre_enter_time;
            }

            public void setPre_enter_time(Integer pre_enter_time) {
                this.pre_enter_time = pre_enter_time;
            }

            public String getAdmin_code() {
                return admin_code;
            }

            public void setAdmin_code(String admin_code) {
                this.admin_code = admin_code;
            }

            public String getTeacher_code() {
                return teacher_code;
            }

            public void setTeacher_code(String teacher_code) {
                this.teacher_code = teacher_code;
            }

            public String getStudent_code() {
                return student_code;
            }

            public void setStudent_code(String student_code) {
                this.student_code = student_code;
            }
        }

         /**
          * One teacher entry; id and teacher_role_id are Integer wrappers that read null when
          * absent, and the rest are Strings.
          */
         public static class TeacherDataBean {

            private Integer id;
            /**
             * class_guid here is its own field; nothing checks that it matches the enclosing
             * ResultDataBean's class_guid.
             */
            private String class_guid;
            private String teacher_guid;
            /**
             * teacher_role_id and role_name are stored separately, so changing one through its
             * setter leaves the other untouched.
             */
            private Integer teacher_role_id;
            private String role_name;
            private String real_name;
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
