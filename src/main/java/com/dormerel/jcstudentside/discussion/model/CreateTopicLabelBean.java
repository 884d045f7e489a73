/*
 * Binds a ServerTime/ServerNo/ResultData JSON envelope whose ResultData is a single object of the
 * label type nested in ListTopicBean. As a result, the returned label deserializes into the same
 * class used for labels in topic lists.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

public class CreateTopicLabelBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Any change to the fields of ListTopicBean's LabelsBean also changes what this reply can
     * bind.
     */
    @SerializedName("ResultData")
    private ListTopicBean.ResultDataBean.DataBean.LabelsBean resultData;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public ListTopicBean.ResultDataBean.DataBean.LabelsBean getResultData() {
        return resultData;
    }

    public void setResultData(ListTopicBean.ResultDataBean.DataBean.LabelsBean resultData) {
        this.resultData = resultData;
    }
}
