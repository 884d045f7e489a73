/*
 * Holds one learning-statistics reply. Gson's @SerializedName maps each capitalised or snake_case
 * JSON key onto a camelCase field. The outer class carries the ServerTime and ServerNo values plus
 * ResultData. ResultDataBean holds the day, lesson, task and source counters, one UserDataBean,
 * and a list of CourseDataBean groups; each group owns its own list of CourseDetailDataBean
 * entries. No method does more than read or write its own field, so any shaping of the values is
 * left to the caller. Every number is a boxed Integer, so a key missing from the reply leaves null
 * rather than 0.
 */
package com.dormerel.jcstudentside.newmy.databean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserLessonStatisticsDataBean {

    /**
     * Boxed Integer rather than int, so unboxing getServerTime() into an int throws
     * NullPointerException when the key was absent.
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
     * Values are stored exactly as parsed. Nothing here checks a completed counter against its
     * total, so, for example, task_complete_count 5 with task_count 3 passes through unchanged,
     * and a caller dividing one by the other must guard a zero or null total.
     */
    public static class ResultDataBean {

        @SerializedName("learned_day")
        private Integer learnedDay;
        /**
         * learned_lesson and total_lesson are Strings while the day counters are Integers, so
         * lesson values must be parsed before any arithmetic. Integer.parseInt on "12" gives 12,
         * but it throws NumberFormatException for null or non-numeric text.
         */
        @SerializedName("learned_lesson")
        private String learnedLesson;
        @SerializedName("total_day")
        private Integer totalDay;
        @SerializedName("total_lesson")
        private String totalLesson;
        @SerializedName("task_count")
        private Integer taskCount;
        @SerializedName("task_complete_count")
        private Integer taskCompleteCount;
        @SerializedName("source_total_count")
        private Integer sourceTotalCount;
        @SerializedName("source_complete_count")
        private Integer sourceCompleteCount;
        /**
         * Single nested object that is null when user_data is absent, so
         * getUserData().getUserName() needs a null check first.
         */
        @SerializedName("user_data")
        private UserDataBean userData;
        /**
         * Kept in the order of the JSON array. An absent course_data key leaves null rather than
         * an empty list.
         */
        @SerializedName("course_data")
        private List<CourseDataBean> courseData;

        public Integer getLearnedDay() {
            return learnedDay;
        }

        public void setLearnedDay(Integer learnedDay) {
            this.learnedDay = learnedDay;
        }

        public String getLearnedLesson() {
            return learnedLesson;
        }

        public void setLearnedLesson(String learnedLesson) {
            this.learnedLesson = learnedLesson;
        }

        public Integer getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(Integer totalDay) {
            this.totalDay = totalDay;
        }

        public String getTotalLesson() {
            return totalLesson;
        }

        public void setTotalLesson(String totalLesson) {
            this.totalLesson = totalLesson;
        }

        public Integer getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(Integer taskCount) {
            this.taskCount = taskCount;
        }

        public Integer getTaskCompleteCount() {
            return taskCompleteCount;
        }

        public void setTaskCompleteCount(Integer taskCompleteCount) {
            this.taskCompleteCount = taskCompleteCount;
        }

        public Integer getSourceTotalCount() {
            return sourceTotalCount;
        }

        public void setSourceTotalCount(Integer sourceTotalCount) {
            this.sourceTotalCount = sourceTotalCount;
        }

        public Integer getSourceCompleteCount() {
            return sourceCompleteCount;
        }

        public void setSourceCompleteCount(Integer sourceCompleteCount) {
            this.sourceCompleteCount = sourceCompleteCount;
        }

        public UserDataBean getUserData() {
            return userData;
        }

        public void setUserData(UserDataBean userData) {
            this.userData = userData;
        }

        public List<CourseDataBean> getCourseData() {
            return courseData;
        }

        public void setCourseData(List<CourseDataBean> courseData) {
            this.courseData = courseData;
        }

        /**
         * Two strings, the avatar value and the name, both returned exactly as received and null
         * when their keys are missing.
         */
        public static class UserDataBean {

            @SerializedName("student_avatar")
            private String studentAvatar;
            @SerializedName("user_name")
            private String userName;

            public String getStudentAvatar() {
                return studentAvatar;
            }

            public void setStudentAvatar(String studentAvatar) {
                this.studentAvatar = studentAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Groups detail entries under a month_name label. A caller rendering sections walks
         * courseData and then each group's courseDetailData, both in the order the arrays arrived.
         */
        public static class CourseDataBean {

            @SerializedName("month_name")
            private String monthName;
            @SerializedName("course_detail_data")
            private List<CourseDetailDataBean> courseDetailData;

            public String getMonthName() {
                return monthName;
            }

            public void setMonthName(String monthName) {
                this.monthName = monthName;
            }

            public List<CourseDetailDataBean> getCourseDetailData() {
                return courseDetailData;
            }

            public void setCourseDetailData(List<CourseDetailDataBean> courseDetailData) {
                this.courseDetailData = courseDetailData;
            }

            /**
             * One entry. start_time stays text, while lesson_time and user_learn_lesson_time are
             * Integers that can be compared directly, for example userLearnLessonTime 30 against
             * lessonTime 45. Either can be null when its key is absent.
             */
            public static class CourseDetailDataBean {

                @SerializedName("start_time")
                private String startTime;
                @SerializedName("lesson_time")
                private Integer lessonTime;
                @SerializedName("user_learn_lesson_time")
                private Integer userLearnLessonTime;

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public Integer getLessonTime() {
                    return lessonTime;
                }

                public void setLessonTime(Integer lessonTime) {
                    this.lessonTime = lessonTime;
                }

                public Integer getUserLearnLessonTime() {
                    return userLearnLessonTime;
                }

                public void setUserLearnLessonTime(Integer userLearnLessonTime) {
                    this.userLearnLessonTime = userLearnLessonTime;
                }
            }
        }
    }
}
