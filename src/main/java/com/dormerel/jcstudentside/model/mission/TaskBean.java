/*
 * Holds a paged task-list response: an envelope with two integer header values and a
 * ResultDataBean whose paging fields, filter value and DataBean rows describe one page of tasks.
 * Like the other response holders it has no logic; getters return fields and setters replace them.
 * Unlike StudyHomeWorkListBean, page and limit are Strings here, and an extra where value sits
 * beside the rows. Code handling both lists must therefore treat their paging values differently.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class TaskBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set; reading rows means calling getResultData() and then getData(), checking each
     * result for null.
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

    /**
     * total is an int while page and limit are Strings, so any arithmetic on them needs a parse
     * such as Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     * For example, page "2" with limit "10" covers rows 11 to 20 only once both are parsed.
     */
    public static class ResultDataBean {

        private int total;
        private String page;
        private String limit;
        /**
         * Typed as Object, so the getter returns whatever was stored with no type check. Callers
         * must test with instanceof before casting, and a cast to the wrong type throws
         * ClassCastException.
         */
        private Object where;
        /**
         * Stored as passed, without copying; null and an empty list are separate cases callers
         * must both handle.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public Object getWhere() {
            return where;
        }

        public void setWhere(Object where) {
            this.where = where;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One task row. Its three int fields (id, task_category_id and activity_id) read 0 when
         * unset; every other field is a String and reads null.
         */
        public static class DataBean {

            private int id;
            private String task_guid;
            private String start_time;
            private String end_time;
            /**
             * Kept as an int here, while WhereBean holds task_category_id as a String, so matching
             * a row against a WhereBean value needs a conversion on one side, e.g. "3" parsed to
             * 3.
             */
            private int task_category_id;
            private String task_name;
            private String describe;
            private String creater_uid;
            private int activity_id;
            private String task_category_name;
            private String teacher_name;
            /**
             * complete_flag and check_flag are Strings, so comparisons against them must use
             * equals rather than ==, and a null value must be checked first.
             */
            private String complete_flag;
            private String check_flag;
            private String sys_type;

            public String getSys_type() {
                return sys_type;
            }

            public void setSys_type(String sys_type) {
                this.sys_type = sys_type;
            }

            public String getTask_guid() {
                return task_guid;
            }

            public void setTask_guid(String task_guid) {
                this.task_guid = task_guid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getTask_category_id() {
                return task_category_id;
            }

            public void setTask_category_id(int task_category_id) {
                this.task_category_id = task_category_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCreater_uid() {
                return creater_uid;
            }

            public void setCreater_uid(String creater_uid) {
                this.creater_uid = creater_uid;
            }

            public String getTask_category_name() {
                return task_category_name;
            }

            public void setTask_category_name(String task_category_name) {
                this.task_category_name = task_category_name;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getCheck_flag() {
                return check_flag;
            }

            public void setCheck_flag(String check_flag) {
                this.check_flag = check_flag;
            }
        }

        /**
         * Holds complete_flag and task_category_id, both as Strings. The where field above is
         * declared as Object rather than WhereBean, so getWhere() does not return this type unless
         * a WhereBean was stored there.
         */
        public static class WhereBean {

            private String complete_flag;
            private String task_category_id;

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getTask_category_id() {
                return task_category_id;
            }

            public void setTask_category_id(String task_category_id) {
                this.task_category_id = task_category_id;
            }
        }
    }
}
