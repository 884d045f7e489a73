/*
 * Holds a reply envelope with a numeric ServerTime and ServerNo and the ResultData kept as an
 * unparsed String, all set at once by the constructor.
 */
package com.dormerel.jcstudentside.demo;

public class DemoBean {

    /**
     * Primitive ints, so unset values read as 0 rather than null, unlike the Integer envelopes of
     * the model beans.
     */
    private int ServerTime;
    private int ServerNo;
    private String ResultData;

    public DemoBean(int serverTime, int serverNo, String resultData) {
        ServerTime = serverTime;
        ServerNo = serverNo;
        ResultData = resultData;
    }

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

    public void setResultData(String resultData) {
        ResultData = resultData;
    }
}
