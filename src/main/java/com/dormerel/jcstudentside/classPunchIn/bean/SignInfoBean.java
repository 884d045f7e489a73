/*
 * Response wrapper for a class's check-ins. ServerNo and ServerTime sit beside a ResultData
 * object. That object holds the total sign count, rest_days, whether today is already signed, the
 * rule text, and a list of per-day records, each of which holds only a date string. Primitive
 * fields default to 0 or false, and object fields to null, until set.
 */
package com.dormerel.jcstudentside.classPunchIn.bean;

import java.util.List;

/**
 * A month of a class's check-ins for the user.
 */
public class SignInfoBean {
    private int ServerNo;
    private int ServerTime;
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private int total_sign_times;
        private int rest_days;
        /**
         * A primitive boolean, so an unset value reads as false, meaning not signed today.
         */
        private boolean has_signin_today;
        private String class_signin_rule;
        /**
         * Null until set, so check before iterating; nothing here parses the date strings, so each
         * one holds whatever text the response gives.
         */
        private List<DailyRecordsBean> dailyRecords;

        public int getTotal_sign_times() {
            return total_sign_times;
        }

        public void setTotal_sign_times(int total_sign_times) {
            this.total_sign_times = total_sign_times;
        }

        public int getRest_days() {
            return rest_days;
        }

        public void setRest_days(int rest_days) {
            this.rest_days = rest_days;
        }

        public boolean isHas_signin_today() {
            return has_signin_today;
        }

        public void setHas_signin_today(boolean has_signin_today) {
            this.has_signin_today = has_signin_today;
        }

        public String getClass_signin_rule() {
            return class_signin_rule;
        }

        public void setClass_signin_rule(String class_signin_rule) {
            this.class_signin_rule = class_signin_rule;
        }

        public List<DailyRecordsBean> getDailyRecords() {
            return dailyRecords;
        }

        public void setDailyRecords(List<DailyRecordsBean> dailyRecords) {
            this.dailyRecords = dailyRecords;
        }

        public static class DailyRecordsBean {
            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
