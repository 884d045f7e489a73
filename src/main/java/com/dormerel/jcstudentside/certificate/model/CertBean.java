/*
 * Response wrapper holding a server number and time, then a list of results, each with a url and
 * an integer success_flag. The capitalised field names follow the response keys. The int fields
 * stay 0 and the list stays null until set.
 */
package com.dormerel.jcstudentside.certificate.model;

import java.util.List;

/**
 * The certificates of a class.
 */
public class CertBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * A direct list rather than an object holding a list, so callers iterate it without an extra
     * level.
     */
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private String url;
        private int success_flag;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSuccess_flag() {
            return success_flag;
        }

        public void setSuccess_flag(int success_flag) {
            this.success_flag = success_flag;
        }
    }
}
