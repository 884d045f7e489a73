/*
 * Holds a notice-list reply as plain nested getter and setter pairs with no logic. The outer
 * object carries ServerNo, ServerTime and ResultData; ResultDataBean wraps the data list, and each
 * DataBean is one entry. Numeric fields are primitive int, so a number that was never set reads 0
 * instead of null.
 */
package com.dormerel.jcstudentside.notice.bean;

import java.util.List;

/**
 * A page of class notices.
 */
public class NoticeListBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One notice. id and read are ints defaulting to 0, while createtime stays the raw string,
         * so any date formatting or sorting happens in the caller.
         */
        public static class DataBean {
            private int id;
            private String description;
            private String createtime;
            /**
             * read is an int, not a boolean, so the meaning of each value is decided by whoever
             * reads it. An unset value reads 0, which cannot be told apart from a sent 0.
             */
            private int read;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }
        }
    }
}
