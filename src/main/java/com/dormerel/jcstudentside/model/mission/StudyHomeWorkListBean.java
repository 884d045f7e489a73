/*
 * Holds one paged list response in three nested levels: an outer envelope with two integer header
 * values and a ResultDataBean, which carries paging counts and a list of DataBean rows, one per
 * work item. There is no logic here; every getter returns its field and every setter overwrites
 * it. A caller reaches the rows through getResultData().getData() and must handle null at each
 * step, since nothing is initialised except is_free.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class StudyHomeWorkListBean {

    /**
     * The capitalized field names are kept as they stand; a mapper that binds by field name would
     * look for these exact spellings, so renaming them changes the keys it expects.
     */
    private int ServerTime;
    private int ServerNo;
    /**
     * Stays null until set, so getResultData() returns null for an envelope that never received a
     * body, and callers must check before descending.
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
     * Paging block: total, page and limit are plain ints with no checks, so nothing here enforces
     * a page of at least 1 or that data holds at most limit rows, and unset values read as 0. For
     * example, total 23 with limit 10 spans three pages, but that arithmetic is left to the
     * caller.
     */
    public static class ResultDataBean {

        private int total;
        private int page;
        private int limit;
        /**
         * Null until set, and an empty list is a different state from a missing one; the setter
         * stores the passed list itself, without a copy, so later changes to that list show
         * through here.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row of the list. Every flag and time is a String, so checks against them are string
         * comparisons with equals, and no date parsing or ordering of start_time against end_time
         * happens here.
         */
        public static class DataBean {

            private int id;
            private String work_guid;
            private String createtime;
            private String start_time;
            private String end_time;
            private String work_name;
            /**
             * work_category_id is an int, unlike the String fields beside it, so a missing value
             * reads as 0 rather than null and cannot be told apart from a real 0.
             */
            private int work_category_id;
            private String homework_category_name;
            private String creater_uid;
            private String teacher_name;
            private String complete_flag;
            private String check_flag;
            private String sys_type;
            private String report_list_flag;
            private String report_unavailable_msg;

            /**
             * The explicit false is the value a boolean field gets anyway; only setIs_free changes
             * it.
             */
            private boolean is_free = false;

            /**
             * Following the JavaBeans is-prefix rule for booleans on a field already named is_free
             * produces the doubled name; renaming this getter changes the property name that
             * reflection-based tools derive from it.
             */
            public boolean isIs_free() {
                return is_free;
            }

            public void setIs_free(boolean is_free) {
                this.is_free = is_free;
            }

            public String getReport_list_flag() {
                return report_list_flag;
            }

            public void setReport_list_flag(String report_list_flag) {
                this.report_list_flag = report_list_flag;
            }

            public String getReport_unavailable_msg() {
                return report_unavailable_msg;
            }

            public void setReport_unavailable_msg(String report_unavailable_msg) {
                this.report_unavailable_msg = report_unavailable_msg;
            }

            /**
             * This is the only constructor, so Java supplies no no-argument one and any code that
             * builds a row directly must pass sys_type. Every other field starts at its default: 0
             * for ints, null for Strings, false for is_free.
             */
            public DataBean(String sys_type) {
                this.sys_type = sys_type;
            }

            public String getSys_type() {
                return sys_type;
            }

            public void setSys_type(String sys_type) {
                this.sys_type = sys_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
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

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public int getWork_category_id() {
                return work_category_id;
            }

            public void setWork_category_id(int work_category_id) {
                this.work_category_id = work_category_id;
            }

            public String getHomework_category_name() {
                return homework_category_name;
            }

            public void setHomework_category_name(String homework_category_name) {
                this.homework_category_name = homework_category_name;
            }

            public String getCreater_uid() {
                return creater_uid;
            }

            public void setCreater_uid(String creater_uid) {
                this.creater_uid = creater_uid;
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
    }
}
