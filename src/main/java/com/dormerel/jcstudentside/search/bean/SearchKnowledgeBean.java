/*
 * Holds one page of knowledge-search results: the shared envelope, the paging numbers total, page
 * and limit, and a list of DataBean rows. Each row names a source and a detail entry by string
 * identifiers. Gson builds the three levels of nesting by reflection, so the class structure must
 * mirror the JSON tree, and the accessors add no logic.
 */
package com.dormerel.jcstudentside.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchKnowledgeBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {

        /**
         * The paging values are stored exactly as sent. Nothing here relates them to each other or
         * to the size of data, so any test for whether more pages exist belongs to the caller.
         */
        private Integer total;
        private Integer page;
        private Integer limit;
        /**
         * getData() returns this list without copying it. It is null when the key is absent and
         * empty when the server sends an empty array, so callers must handle both cases.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        /**
         * Static, so Gson can create rows without a ResultDataBean instance. Each row's JSON keys
         * must equal these snake_case field names.
         */
        public static class DataBean {

            // 文件名
            private String source_guid;
            // 题目名
            private String detail_name;
            // 高考考点文件名
            private String detail_guid;
            /**
             * Held as text rather than boolean, so any check against it is a string comparison,
             * and an absent key gives null.
             */
            private String free_flag;
            private String sources_name;
            private String sources_url;

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getFree_flag() {
                return free_flag;
            }

            public void setFree_flag(String free_flag) {
                this.free_flag = free_flag;
            }

            public String getSources_name() {
                return sources_name;
            }

            public void setSources_name(String sources_name) {
                this.sources_name = sources_name;
            }

            public String getSources_url() {
                return sources_url;
            }

            public void setSources_url(String sources_url) {
                this.sources_url = sources_url;
            }
        }
    }
}
