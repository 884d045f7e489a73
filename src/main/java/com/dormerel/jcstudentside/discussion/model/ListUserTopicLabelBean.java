/*
 * Binds a ServerTime/ServerNo/ResultData JSON envelope whose ResultData is a JSON array,
 * deserialized into a list of the label type nested in ListTopicBean.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListUserTopicLabelBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * A list rather than a single object, so a ResultData sent as one object instead of an array
     * makes Gson throw during deserialization.
     */
    @SerializedName("ResultData")
    private List<ListTopicBean.ResultDataBean.DataBean.LabelsBean> resultData;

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

    public List<ListTopicBean.ResultDataBean.DataBean.LabelsBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ListTopicBean.ResultDataBean.DataBean.LabelsBean> resultData) {
        this.resultData = resultData;
    }
}
