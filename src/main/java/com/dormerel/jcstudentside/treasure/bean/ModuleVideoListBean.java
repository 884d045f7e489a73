/*
 * Holds one parsed page of videos. ResultData wraps a data list whose element type is
 * IndexModuleNewBean.ResultDataBean.VideoListBean, so this page and that bean share one video
 * shape and change together. There is no logic, and unset fields stay null or 0.
 */
package com.dormerel.jcstudentside.treasure.bean;

import java.util.List;

/**
 * A page of micro-lesson videos of the treasure library.
 */
public class ModuleVideoListBean {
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
        /**
         * Null rather than empty when unset.
         */
        private List<IndexModuleNewBean.ResultDataBean.VideoListBean> data;

        public List<IndexModuleNewBean.ResultDataBean.VideoListBean> getData() {
            return data;
        }

        public void setData(List<IndexModuleNewBean.ResultDataBean.VideoListBean> data) {
            this.data = data;
        }
    }
}
