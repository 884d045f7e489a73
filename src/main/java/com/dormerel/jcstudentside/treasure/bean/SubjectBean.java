/*
 * Holds one parsed answer listing subjects. ResultData is the list itself, and each entry pairs a
 * subject_id with a subject_name. There is no logic, and unset fields stay null or 0.
 */
package com.dormerel.jcstudentside.treasure.bean;

import java.util.List;

/**
 * The subjects the school albums are filed under.
 */
public class SubjectBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * Null rather than empty when unset, so check it before iterating.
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
        /**
         * A String, not a number, so compare it with equals rather than as an int.
         */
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
