/*
 * Same shape as model ResultDataBean: two primitive ints defaulting to 0 and a ResultData String
 * left unparsed.
 */
package com.dormerel.jcstudentside.model;

public class SimpleBean {

    private int ServerTime;
    private int ServerNo;
    private String ResultData;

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

    public String getResultData() {
        return ResultData;
    }

    /**
     * The parameter shadows the field; this. makes the assignment reach the field.
     */
    public void setResultData(String ResultData) {
        this.ResultData = ResultData;
    }
}
