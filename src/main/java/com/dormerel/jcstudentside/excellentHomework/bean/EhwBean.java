/*
 * Holds the list of a class's homework. The server fields are primitive ints, and ResultData holds
 * a data list. Each entry gives a homework guid, a name, work_count, and start and end times as
 * strings. The times are plain text, so ordering or range checks need parsing first.
 */
package com.dormerel.jcstudentside.excellentHomework.bean;

import java.util.List;

/**
 * A class's homework with excellent answers (studentGood).
 */
public class EhwBean {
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
        /**
         * Null until set, so callers check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String work_guid;
            private String work_name;
            /**
             * An int, so an unset count reads 0, the same as a real count of zero.
             */
            private int work_count;
            /**
             * Stored exactly as received; nothing here checks that start_time comes before
             * end_time.
             */
            private String start_time;
            private String end_time;

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public int getWork_count() {
                return work_count;
            }

            public void setWork_count(int work_count) {
                this.work_count = work_count;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
