/*
 * Mirrors the detail answer for one class. The top level uses @SerializedName to map the
 * capitalised ServerTime, ServerNo and ResultData keys onto lower-camel fields, while
 * ResultDataBean and its nested beans name their fields exactly like the snake_case keys.
 * ResultDataBean holds the class's own schedule and text, lists of teachers and courses, and two
 * single objects, live_data and now_course, each null when its key is absent.
 */
package com.dormerel.jcstudentside.newmy.databean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserLessonClassDetailBean {

    /**
     * These are Integer rather than int, so a missing key leaves null, and unboxing that null into
     * an int throws NullPointerException; check before comparing.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData here is a single object, whereas UserLessonClassSignDataBean declares it as a
     * list.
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

    public static class ResultDataBean {

        private String class_name;
        /**
         * The class-level days and times are plain strings that nothing here parses or orders, so
         * compare them only after parsing them into dates or times.
         */
        private String start_day;
        private String end_day;
        /**
         * work_days is a list of Integer kept as answered; no range is checked here.
         */
        private List<Integer> work_days;
        private String start_time;
        private String end_time;
        private String introduction;
        /**
         * sign_type is kept as text and is not interpreted anywhere in this class.
         */
        private String sign_type;
        /**
         * Both lists stay null, not empty, when their keys are missing, so check for null before
         * iterating; an empty list means the class has none.
         */
        private List<TeacherDataBean> teacher_data;
        private List<CourseDataBean> course_data;
        /**
         * live_data and now_course are single objects rather than lists, and either can be null on
         * its own.
         */
        private LiveDataBean live_data;
        private NowCourseBean now_course;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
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

        /**
         * Returns the stored list itself rather than a copy, so changes made through it alter this
         * bean.
         */
        public List<Integer> getWork_days() {
            return work_days;
        }

        public void setWork_days(List<Integer> work_days) {
            this.work_days = work_days;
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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public List<TeacherDataBean> getTeacher_data() {
            return teacher_data;
        }

        public void setTeacher_data(List<TeacherDataBean> teacher_data) {
            this.teacher_data = teacher_data;
        }

        public List<CourseDataBean> getCourse_data() {
            return course_data;
        }

        public void setCourse_data(List<CourseDataBean> course_data) {
            this.course_data = course_data;
        }

        public LiveDataBean getLive_data() {
            return live_data;
        }

        public void setLive_data(LiveDataBean live_data) {
            this.live_data = live_data;
        }

        public NowCourseBean getNow_course() {
            return now_course;
        }

        public void setNow_course(NowCourseBean now_course) {
            this.now_course = now_course;
        }

        public static class TeacherDataBean {

            private String role_name;
            private String real_name;
            private String teacher_avatar;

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

        /**
         * Each course carries its own start_day, times and week_name, separate from the
         * class-level fields above. Unlike the course entries in UserLessonClassSignDataBean, it
         * includes start_day.
         */
        public static class CourseDataBean {

            private String course_name;
            private String lesson_type;
            /**
             * lesson_type and learn_type are two distinct strings; neither is checked against a
             * fixed set here.
             */
            private String learn_type;
            private String start_time;
            private String end_time;
            private String start_day;
            private String week_name;

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public String getLearn_type() {
                return learn_type;
            }

            public void setLearn_type(String learn_type) {
                this.learn_type = learn_type;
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

            public String getStart_day() {
                return start_day;
            }

            public void setStart_day(String start_day) {
                this.start_day = start_day;
            }

            public String getWeek_name() {
                return week_name;
            }

            public void setWeek_name(String week_name) {
                this.week_name = week_name;
            }
        }

        /**
         * Every live field is a String, including pre_enter_time, so times need parsing before any
         * time arithmetic.
         */
        public static class LiveDataBean {

            private String room_id;
            /**
             * sign is held as received and is not built or checked here.
             */
            private String sign;
            private String user_avatar;
            private String user_name;
            private String user_number;
            private String pre_enter_time;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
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

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getPre_enter_time() {
                return pre_enter_time;
            }

            public void setPre_enter_time(String pre_enter_time) {
                this.pre_enter_time = pre_enter_time;
            }
        }

        /**
         * Holds only a start and an end time, both as text, with no day or name of its own.
         */
        public static class NowCourseBean {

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
    }
}
