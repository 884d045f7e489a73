/*
 * Stores a reply whose ResultData is a list of choices, each holding an id and a display name,
 * both as strings. The class only holds values and performs no parsing or checks.
 */
package com.dormerel.jcstudentside.special.bean;

import java.util.List;

/**
 * Choices of a filter drop-down: each an id and the name shown.
 */
public class BookSubjectListBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set; the getter returns the same list reference it was given, so changes made
     * through either side are shared.
     */
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private String subject_id;
        private String subject_name;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }
    }
}
