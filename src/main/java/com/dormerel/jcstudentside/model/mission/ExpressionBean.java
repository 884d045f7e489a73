/*
 * Models a three-level result: the outer bean pairs two int values with one ResultDataBean, which
 * keeps a list of JcclTaskFaceBean entries, each with an int guid and two strings. Every getter
 * returns whatever its setter last stored, and no method validates, copies or converts, so unset
 * ints read 0 and unset references read null.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

/**
 * @Description: 表情
 */
public class ExpressionBean {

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

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        /**
         * The getter hands back this same list object, not a copy, so adding to the returned list
         * changes the bean; it stays null until setJccl_task_face runs.
         */
        private List<JcclTaskFaceBean> jccl_task_face;

        public List<JcclTaskFaceBean> getJccl_task_face() {
            return jccl_task_face;
        }

        public void setJccl_task_face(List<JcclTaskFaceBean> jccl_task_face) {
            this.jccl_task_face = jccl_task_face;
        }

        public static class JcclTaskFaceBean {

            private int guid;
            private String img_url;
            private String content;

            public int getGuid() {
                return guid;
            }

            public void setGuid(int guid) {
                this.guid = guid;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }
    }
}
