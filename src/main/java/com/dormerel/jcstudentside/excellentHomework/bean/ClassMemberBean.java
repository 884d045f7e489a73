/*
 * Holds a reply made of two int header values and a list of entries, each pairing a uid with a
 * class user name; all fields are plain, set and read without checks.
 */
package com.dormerel.jcstudentside.excellentHomework.bean;

import java.util.List;

public class ClassMemberBean {
    /**
     * Primitive ints, so an absent value reads as 0, not null; getResultData returns the stored
     * list itself, which is null if never set.
     */
    private int ServerTime;
    private int ServerNo;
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
        private String uid;
        private String class_user_name;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getClass_user_name() {
            return class_user_name;
        }

        public void setClass_user_name(String class_user_name) {
            this.class_user_name = class_user_name;
        }
    }
}
