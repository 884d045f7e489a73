/*
 * Holds a response whose ResultData is a flat list of entries, each with a detail_guid, an image
 * address, a name and a parent_guid; the class only stores and returns these values.
 */
package com.dormerel.jcstudentside.model.oral;

import java.util.List;

public class SpokenCategoryShowBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set; the setter keeps the passed list without copying it.
     */
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        private String detail_guid;
        private String img_url;
        private String name;
        /**
         * parent_guid is a plain String; nothing in this class resolves it to another entry, so
         * any hierarchy built from these entries is assembled by the caller.
         */
        private String parent_guid;

        public String getParent_guid() {
            return parent_guid;
        }

        public void setParent_guid(String parent_guid) {
            this.parent_guid = parent_guid;
        }

        public String getDetail_guid() {
            return detail_guid;
        }

        public void setDetail_guid(String detail_guid) {
            this.detail_guid = detail_guid;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
