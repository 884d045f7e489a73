/*
 * Login-style response whose ResultData is typed as Object rather than as the nested
 * ResultDataBean, so the outer class accepts any payload shape. The nested class lists a token,
 * guid, code and an int last-login time, a subset of the fields in Login1Bean's nested type.
 */
package com.dormerel.jcstudentside.model.login;

public class LoginBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Declared as Object, so its runtime type is whatever was stored. Callers must check and cast
     * it before reading any field, and it is null until set.
     */
    private Object ResultData;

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

    public Object getResultData() {
        return ResultData;
    }

    public void setResultData(Object ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static nested, so it can be instantiated on its own, independently of any LoginBean.
     */
    public static class ResultDataBean {
        private String crested_ibis_token;
        private String guid;
        private String code;
        private int last_login_time;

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
    }
}
