/*
 * Wraps the reply in three levels: ServerTime and ServerNo sit beside a ResultDataBean, whose data
 * list holds one DataBean per class with its guid, name, real_name, invitation code, avatar and an
 * integer topic_release_scope. Each class is a passive holder with a getter and setter per field
 * and no validation, so values come back exactly as stored.
 */
package com.dormerel.jcstudentside.model.classMember;

import java.util.List;

/**
 * The classes the student belongs to (classMemberList).
 */
public class ClassMemberListBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set, so a caller must check both this and getData() before iterating, since
     * either can be missing.
     */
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

        /**
         * Null rather than empty when the list was never set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String class_guid;
            private String class_name;
            private String real_name;
            /**
             * Kept as a string, so leading zeros or letters survive unchanged.
             */
            private String invitation_code;
            private String avatar;
            /**
             * This is the only numeric field of an entry, so it reads 0, not null, when never set,
             * and that 0 can't be told apart from a real 0.
             */
            private int topic_release_scope;

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getInvitation_code() {
                return invitation_code;
            }

            public void setInvitation_code(String invitation_code) {
                this.invitation_code = invitation_code;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getTopic_release_scope() {
                return topic_release_scope;
            }

            public void setTopic_release_scope(int topic_release_scope) {
                this.topic_release_scope = topic_release_scope;
            }
        }
    }
}
