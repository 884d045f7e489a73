/*
 * Models a member's task detail as nested static classes: the outer bean pairs two int values with
 * a ResultDataBean, which groups one BaseDataBean, one CheckDataBean and a list of ReplyDataBean
 * items. Because the nested classes are static, each can be created without an outer instance.
 * Every accessor pair only stores or returns one field with no checks. Reaching a reply takes
 * getResultData().getReply_data().get(i), and each step can yield null when that level was never
 * set.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class MemberTaskDetailBean {

    /**
     * Primitive int, never null: it reads 0 when never assigned, so a caller cannot tell an unset
     * value from a real 0.
     */
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int serverTime) {
        ServerTime = serverTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int serverNo) {
        ServerNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * The parameter is lower-case resultData, so the plain assignment targets the field ResultData
     * without needing this; Java names are case-sensitive.
     */
    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    public static class ResultDataBean {


        private BaseDataBean base_data;
        private CheckDataBean check_data;
        /**
         * Holds the caller's list reference itself; getReply_data returns that same object, so
         * edits made through either side are shared.
         */
        private List<ReplyDataBean> reply_data;


        public BaseDataBean getBase_data() {
            return base_data;
        }

        public void setBase_data(BaseDataBean base_data) {
            this.base_data = base_data;
        }

        public CheckDataBean getCheck_data() {
            return check_data;
        }

        public void setCheck_data(CheckDataBean check_data) {
            this.check_data = check_data;
        }

        public List<ReplyDataBean> getReply_data() {
            return reply_data;
        }

        public void setReply_data(List<ReplyDataBean> reply_data) {
            this.reply_data = reply_data;
        }

        public static class BaseDataBean {

            /**
             * task_guid is a String while task_category_id is an int, so an absent id reads 0 but
             * an absent guid reads null.
             */
            private String task_guid;
            private int task_category_id;


            public String getTask_guid() {
                return task_guid;
            }

            public void setTask_guid(String task_guid) {
                this.task_guid = task_guid;
            }

            public int getTask_category_id() {
                return task_category_id;
            }

            public void setTask_category_id(int task_category_id) {
                this.task_category_id = task_category_id;
            }
        }

        public static class CheckDataBean {

            private String complete_guid;
            /**
             * The flags and the score are all Strings, so callers compare them with equals rather
             * than ==, and must parse score themselves before any arithmetic.
             */
            private String complete_flag;
            private String check_flag;
            private String score;
            private String remark;

            public String getComplete_guid() {
                return complete_guid;
            }

            public void setComplete_guid(String complete_guid) {
                this.complete_guid = complete_guid;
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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }


        public static class ReplyDataBean {

            /**
             * Every field of a reply is a String and none is checked, so any of them may be null
             * when it was never set.
             */
            private String reply_guid;
            private String parent_guid;
            private String user_type;
            private String source_guid;
            private String sources_name;
            /**
             * mimetype is stored as given; this class never inspects it to decide how sources_url
             * should be handled.
             */
            private String mimetype;
            private String sources_url;

            public String getReply_guid() {
                return reply_guid;
            }

            public void setReply_guid(String reply_guid) {
                this.reply_guid = reply_guid;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getSources_name() {
                return sources_name;
            }

            public void setSources_name(String sources_name) {
                this.sources_name = sources_name;
            }

            public String getMimetype() {
                return mimetype;
            }

            public void setMimetype(String mimetype) {
                this.mimetype = mimetype;
            }

            public String getSources_url() {
                return sources_url;
            }

            public void setSources_url(String sources_url) {
                this.sources_url = sources_url;
            }
        }
    }

}
