/*
 * Models a reply carrying a server time, a server number and a list of rows, each row pairing an
 * int grasp with an int num; the class only stores and returns these values.
 */
package com.dormerel.jcstudentside.model.review;

import java.util.List;

/**复习掌握程度
 */
public class ReviewMasterBean {

    private int ServerTime;
    private int ServerNo;
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Both counts are primitive ints, so a key missing from the reply reads as 0 and cannot be
     * told apart from a real zero.
     */
    public static class ResultDataBean {

        private int grasp;
        private int num;

        public int getGrasp() {
            return grasp;
        }

        public void setGrasp(int grasp) {
            this.grasp = grasp;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
