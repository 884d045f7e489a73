/*
 * Models a two-level response: an outer object with ServerTime, ServerNo and a ResultData object,
 * and a nested static ResultDataBean holding string identifiers, a role, two string flags and an
 * int login time. Every member is a plain getter/setter pair, so the class only holds state and
 * applies no checks. Callers read the outer fields, then descend into ResultData, which stays null
 * until set.
 */
package com.dormerel.jcstudentside.model.login;

public class Login1Bean {

    /**
     * The fields keep the capitalized spelling ServerTime, ServerNo and ResultData; a mapper that
     * matches members by field name depends on that exact spelling.
     */
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static nested, so it can be created without an enclosing Login1Bean instance.
     */
    public static class ResultDataBean {
        private String crested_ibis_token;
        private String guid;
        private String code;
        /**
         * Primitive int, so it reads 0 when unset, and it holds values only up to 2147483647.
         */
        private int last_login_time;
        /**
         * is_new and is_check are Strings rather than booleans, so tests against them need string
         * comparison and must allow for null.
         */
        private String is_new;
        private String role;
        private String is_check;
        private String school_guid;

        public String getCrested_ibis_token() {
            return crested_ibis_token;
        }

        public void setCrested_ibis_token(String crested_ibis_token) {
            this.crested_ibis_token = crested_ibis_token;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(int last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getSchool_guid() {
            return school_guid;
        }

        public void setSchool_guid(String school_guid) {
            this.school_guid = school_guid;
        }
    }
}
