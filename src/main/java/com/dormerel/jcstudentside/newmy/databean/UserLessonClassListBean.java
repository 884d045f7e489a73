/*
 * Mirrors the class list answer: ResultData holds class_data, a list with one ClassDataBean per
 * class, each with its schedule strings, work_days and teachers. Unlike the detail and sign beans,
 * every nested field here also uses @SerializedName, so the Java names are camelCase while the
 * keys stay snake_case. A class's classGuid is the only identifier it carries, and it is the only
 * field this entry has that the detail bean's result lacks.
 */
package com.dormerel.jcstudentside.newmy.databean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserLessonClassListBean {

    /**
     * Integer wrappers leave null for a missing key, and unboxing that null throws
     * NullPointerException.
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
         * class_data stays null when the key is missing and is empty when there are no classes, so
         * treat both as no rows.
         */
        private List<ClassDataBean> class_data;

        public List<ClassDataBean> getClass_data() {
            return class_data;
        }

        public void setClass_data(List<ClassDataBean> class_data) {
            this.class_data = class_data;
        }

        public static class ClassDataBean {

            @SerializedName("class_guid")
            private String classGuid;
            @SerializedName("class_name")
            private String className;
            /**
             * startDay, endDay, startTime and endTime are plain strings, so ordering two classes
             * by their start needs parsing first.
             */
            @SerializedName("start_day")
            private String startDay;
            @SerializedName("end_day")
            private String endDay;
            @SerializedName("start_time")
            private String startTime;
            @SerializedName("end_time")
            private String endTime;
            /**
             * workDays values are kept as answered; nothing here checks their range or removes
             * duplicates.
             */
            @SerializedName("work_days")
            private List<Integer> workDays;
            /**
             * teacherData can be null independently of the other fields.
             */
            @SerializedName("teacher_data")
            private List<TeacherDataBean> teacherData;

            /**
             * The getters and setters follow the camelCase field names, so callers use
             * getClassGuid, not getClass_guid.
             */
            public String getClassGuid() {
                return classGuid;
            }

            public void setClassGuid(String classGuid) {
                this.classGuid = classGuid;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getStartDay() {
                return startDay;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public List<Integer> getWorkDays() {
                return workDays;
            }

            public void setWorkDays(List<Integer> workDays) {
                this.workDays = workDays;
            }

            public List<TeacherDataBean> getTeacherData() {
                return teacherData;
            }

            public void setTeacherData(List<TeacherDataBean> teacherData) {
                this.teacherData = teacherData;
            }

            /**
             * Reads the same role_name, real_name and teacher_avatar keys as the detail bean's
             * TeacherDataBean, but into camelCase fields, so an object of one type cannot be
             * passed where the other is expected.
             */
            public static class TeacherDataBean {

                @SerializedName("role_name")
                private String roleName;
                @SerializedName("real_name")
                private String realName;
                @SerializedName("teacher_avatar")
                private String teacherAvatar;

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getTeacherAvatar() {
                    return teacherAvatar;
                }

                public void setTeacherAvatar(String teacherAvatar) {
                    this.teacherAvatar = teacherAvatar;
                }
            }
        }
    }
}
