/*
 * Wraps the reply in three levels: ServerTime and ServerNo, a ResultDataBean, and a data list of
 * DataBean rows, one per push message. Each row keeps its id, a work name and logo, a description,
 * a read flag and a MessageParamBean parameter, and the class only stores and returns them.
 */
package com.dormerel.jcstudentside.model.message;

import com.dormerel.jcstudentside.base.MessageParamBean;

import java.util.List;

/**
 * The user's push messages (userPushList).
 */
public class UserPushListBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set, so check it and getData() before iterating.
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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Unlike the other fields, this name is camel-case, and a mapper that binds by field
             * name sees it under exactly this spelling.
             */
            private String pushId;
            private String work_name;
            private String work_logo;
            private String description;
            /**
             * The read flag is a String, not a boolean, so callers compare its text, and a null
             * value means it was never set rather than false.
             */
            private String is_read;
            /**
             * Holds the MessageParamBean reference as given, with no copy, so changes to that
             * object show through getParameter.
             */
            private MessageParamBean parameter;

            public String getPushId() {
                return pushId;
            }

            public void setPushId(String pushId) {
                this.pushId = pushId;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getWork_logo() {
                return work_logo;
            }

            public void setWork_logo(String work_logo) {
                this.work_logo = work_logo;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public MessageParamBean getParameter() {
                return parameter;
            }

            public void setParameter(MessageParamBean parameter) {
                this.parameter = parameter;
            }
        }
    }
}
