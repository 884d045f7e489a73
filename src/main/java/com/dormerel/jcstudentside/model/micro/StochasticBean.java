/*
 * Holds a response whose ResultData carries a description string and two ints, num and avg, behind
 * the usual ServerTime and ServerNo header; every member is a plain accessor.
 */
package com.dormerel.jcstudentside.model.micro;

public class StochasticBean {

    private int ServerTime;
    private int ServerNo;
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
        private String description;
        /**
         * num and avg are ints, so absent values read 0 and a fractional average cannot be stored
         * here; a value such as 7.5 would need a float or double field.
         */
        private int num;
        private int avg;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getAvg() {
            return avg;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }
    }
}
