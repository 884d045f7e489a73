/*
 * Wraps the reply to a study-time report: the two server fields plus a ResultData with a single
 * is_complete flag.
 */
package com.dormerel.jcstudentside.classPunchIn.bean;

/**
 * Answer to a recorded study time: whether today's class check-in is now complete.
 */
public class StudyDurationBean {
    private int ServerNo;
    private int ServerTime;
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private boolean is_complete;

        /**
         * Named getIs_complete rather than isIs_complete as in SignInfoBean; as a primitive, it
         * reads false (not complete) until set.
         */
        public boolean getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(boolean is_complete) {
            this.is_complete = is_complete;
        }
    }
}
