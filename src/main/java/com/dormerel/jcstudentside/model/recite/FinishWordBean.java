/*
 * Holds a three-part result: two int header values and a ResultDataBean payload made of a learning
 * time string, an int learning_sign, and a maxim string with its author. Every member is a plain
 * field with a getter and setter, with no checks or derived values.
 */
package com.dormerel.jcstudentside.model.recite;

public class FinishWordBean {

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

        private String learn_time;
        /**
         * An int, so a bean whose setter was never called returns 0 from getLearning_sign, and
         * nothing tells that default apart from a real 0.
         */
        private int learning_sign;
        private String maxim;
        private String author;

        public int getLearning_sign() {
            return learning_sign;
        }

        public void setLearning_sign(int learning_sign) {
            this.learning_sign = learning_sign;
        }

        public String getMaxim() {
            return maxim;
        }

        public void setMaxim(String maxim) {
            this.maxim = maxim;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getLearn_time() {
            return learn_time;
        }

        public void setLearn_time(String learn_time) {
            this.learn_time = learn_time;
        }
    }
}
