/*
 * Holds a reply with the same three-level shape as the other beans: ServerTime and ServerNo, then
 * a ResultDataBean listing DataBean rows. Each row names one exercise by guid and name, with a
 * creation time and an integer category_id. The nested classes are declared before the outer
 * getters, but that order has no effect on behaviour.
 */
package com.dormerel.jcstudentside.model.errorbook;

import java.util.List;

public class ErrorBookRecordBean {
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public static class ResultDataBean {
        /**
         * Null until setData is called, so check it before iterating.
         */
        private List<DataBean> data;

        public static class DataBean {
            /**
             * An int, so an absent category reads 0, and no range is enforced here.
             */
            private int category_id;
            /**
             * Kept as the raw string given, with no date parsing.
             */
            private String createtime;
            private String exercise_name;
            private String exercise_guid;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getExercise_name() {
                return exercise_name;
            }

            public void setExercise_name(String exercise_name) {
                this.exercise_name = exercise_name;
            }

            public String getExercise_guid() {
                return exercise_guid;
            }

            public void setExercise_guid(String exercise_guid) {
                this.exercise_guid = exercise_guid;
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
