/*
 * Holds the students for one homework. ResultData is a direct list, not wrapped in a data object
 * as in EhwBean, and each entry gives a guid, a real_name and an avatar string.
 */
package com.dormerel.jcstudentside.excellentHomework.bean;

import java.util.List;

/**
 * The students picked as excellent for one homework (goodStudent).
 */
public class GoodStudentBean {
    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set; callers that treat an empty list and a missing list alike check for both.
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

    /**
     * Each field is a string and null until set, so a missing avatar or name needs handling before
     * display.
     */
    public static class ResultDataBean {
        private String guid;
        private String real_name;
        private String avatar;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
