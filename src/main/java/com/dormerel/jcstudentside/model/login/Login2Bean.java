/*
 * Response holder that pairs the same ServerTime/ServerNo header with a ResultData object carrying
 * a title, a content string and a mobile number. Every member is a plain accessor with no
 * validation.
 */
package com.dormerel.jcstudentside.model.login;

public class Login2Bean {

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

    public static class ResultDataBean {
        private String title;
        private String content;
        /**
         * Stored as a long, not a String. It therefore holds values beyond the int limit of
         * 2147483647, loses any leading zeros, and reads 0 when unset.
         */
        private long mobile;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getMobile() {
            return mobile;
        }

        public void setMobile(long mobile) {
            this.mobile = mobile;
        }
    }
}
