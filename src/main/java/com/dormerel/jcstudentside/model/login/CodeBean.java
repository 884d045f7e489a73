/*
 * Holds a response whose ServerTime, ServerNo and ResultData are all plain ints, each behind a
 * getter and setter with no logic.
 */
package com.dormerel.jcstudentside.model.login;

public class CodeBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Unlike the sibling response classes, ResultData here is a primitive int rather than an
     * object, so it reads 0 when never set.
     */
    private int ResultData;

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

    public int getResultData() {
        return ResultData;
    }

    public void setResultData(int ResultData) {
        this.ResultData = ResultData;
    }
}
