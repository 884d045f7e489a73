/*
 * Holds the error-book summary: a list of homework entries, each with a guid, a name and three
 * counts: un_retrain_count, retrain_error_count and retrain_right_count. Unlike the annotated
 * beans, the top-level fields are primitive ints named exactly like the capitalised keys, so an
 * unset ServerTime or ServerNo reads 0.
 */
package com.dormerel.jcstudentside.errorBook.bean;

import java.util.List;

public class MebBean {
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public static class ResultDataBean {
        /**
         * Null until set, so callers check before iterating.
         */
        private List<DataBean> data;

        public static class DataBean {
            private String work_guid;
            private String work_name;
            /**
             * The three counts are separate ints and nothing here derives a total from them; each
             * reads 0 until set, which looks the same as a real count of zero.
             */
            private int un_retrain_count;
            private int retrain_error_count;
            private int retrain_right_count;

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

            public int getUn_retrain_count() {
                return un_retrain_count;
            }

            public void setUn_retrain_count(int un_retrain_count) {
                this.un_retrain_count = un_retrain_count;
            }

            public int getRetrain_error_count() {
                return retrain_error_count;
            }

            public void setRetrain_error_count(int retrain_error_count) {
                this.retrain_error_count = retrain_error_count;
            }

            public int getRetrain_right_count() {
                return retrain_right_count;
            }

            public void setRetrain_right_count(int retrain_right_count) {
                this.retrain_right_count = retrain_right_count;
            }
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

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
}
