/*
 * Mirrors the sign data answer as a list of month groups: each ResultDataBean names its year_month
 * and lists its courses in course_data. The top-level keys are mapped through @SerializedName,
 * while the nested fields use the snake_case key names directly.
 */
package com.dormerel.jcstudentside.newmy.databean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserLessonClassSignDataBean {

    /**
     * serverTime and serverNo are Integer, so a missing key gives null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData is a list here, whereas the detail and list beans declare a single object, so the
     * same key takes a different shape in each answer.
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

    public static class ResultDataBean {

        /**
         * year_month is text and is not parsed here, and nothing here sorts the groups; they keep
         * the order in which they were read.
         */
        private String year_month;
        /**
         * course_data stays null when missing, while an empty list means a month group with no
         * courses.
         */
        private List<CourseDataBean> course_data;

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public List<CourseDataBean> getCourse_data() {
            return course_data;
        }

        public void setCourse_data(List<CourseDataBean> course_data) {
            this.course_data = course_data;
        }

        /**
         * Each entry has a course name, two type strings, times and week_name. Unlike the
         * CourseDataBean in UserLessonClassDetailBean it has no start_day, so the two classes are
         * not interchangeable.
         */
        public static class CourseDataBean {

            private String course_name;
            private String lesson_type;
            private String learn_type;
            private String start_time;
            private String end_time;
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

            public String getWeek_name() {
                return week_name;
            }

            public void setWeek_name(String week_name) {
                this.week_name = week_name;
            }
        }
    }
}
