/*
 * Plain holder for a back-end answer. The record calls in MyApplication read only ServerNo and
 * treat 200 as success.
 */
package com.dormerel.jcstudentside.base;

/**
 * The plain answer of the back end: a status number and a message or value in ResultData.
 */
public class MainBean {

    private int ServerNo;
    private String ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public String getResultData() {
        return ResultData;
    }

    public void setResultData(String ResultData) {
        this.ResultData = ResultData;
    }
}
