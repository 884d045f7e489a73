/*
 * Holds a paged record reply: ResultData is one object with total, page and limit counts and a
 * list of record entries. Each entry carries ids, a group number, times and counts as Integers,
 * and accuracy, names and used_time as text. Gson fills the top from the SerializedName keys and
 * the rest from field names, leaving absent values null. The class does no paging math itself.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListenTrainingRecordsBean {

    @SerializedName("ResultData")
    private ResultDataBean resultData;
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Paging values as boxed Integers; any of them may be null, so arithmetic such as page * limit
     * needs null checks before unboxing.
     */
    public static class ResultDataBean {
        private Integer total;
        private Integer page;
        private Integer limit;
        private List<DataBean> data;

        /**
         * Returns the list itself; null when the key is absent, empty when the reply sends an
         * empty array.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        /**
         * One record: Integer fields fail to parse if the reply sends a non-numeric string or a
         * number outside int range, while String fields accept any text.
         */
        public static class DataBean {
            private Integer id;
            private String uid;
            private String detail_guid;
            private String accuracy;
            /**
             * Integer here, while the question-list bean keeps group_number as a String, so
             * matching a record to a group needs a conversion, e.g. String.valueOf(7) to compare
             * with "7".
             */
            private Integer group_number;
            /**
             * complete_time and start_time are Integers here, but start_time in the detail bean's
             * base data is a String; nothing here computes a duration from them.
             */
            private Integer complete_time;
            private Integer start_time;
            /**
             * Counts as Integers, unlike the string counts in the list beans; dividing correct by
             * completed needs a zero check, since 0 completed would throw in int division or give
             * NaN in double division.
             */
            private Integer completed_question_cnt;
            private Integer correct_question_cnt;
            private String createtime;
            private String detail_name;
            private String group_name;
            /**
             * used_time and createtime are text, not Integers like the times above; nothing here
             * parses them.
             */
            private String used_time;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public Integer getGroup_number() {
                return group_number;
            }

            public void setGroup_number(Integer group_number) {
                this.group_number = group_number;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public Integer getStart_time() {
                return start_time;
            }

            public void setStart_time(Integer start_time) {
                this.start_time = start_time;
            }

            public Integer getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(Integer complete_time) {
                this.complete_time = complete_time;
            }

            public Integer getCompleted_question_cnt() {
                return completed_question_cnt;
            }

            public void setCompleted_question_cnt(Integer completed_question_cnt) {
                this.completed_question_cnt = completed_question_cnt;
            }

            public Integer getCorrect_question_cnt() {
                return correct_question_cnt;
            }

            public void setCorrect_question_cnt(Integer correct_question_cnt) {
                this.correct_question_cnt = correct_question_cnt;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getUsed_time() {
                return used_time;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }
        }
    }
}
