/*
 * Models a paged list response: the top-level ServerTime, ServerNo and ResultData keys map through
 * @SerializedName, and ResultData carries a total count, page and limit values, and a list of
 * DataBean entries, one per item. Gson fills the whole tree from nested JSON objects, and nothing
 * here checks or derives values, so totals and list sizes are whatever the source held.
 */
package com.dormerel.jcstudentside.means;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeansTreasureVideoBean {

    /**
     * Integer wrappers stay null when the key is absent, so unboxing an unset value throws
     * NullPointerException.
     */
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

    /**
     * Declared static, so it can be created without an enclosing instance; it is a separate type
     * from the top-level ResultDataBean in the model package.
     */
    public static class ResultDataBean {

        /**
         * total is an Integer while page and limit are Strings; arithmetic across them, such as
         * page times limit against total, requires parsing the strings, and Integer.parseInt
         * throws NumberFormatException on null or non-numeric text.
         */
        private Integer total;
        private String page;
        private String limit;
        /**
         * The list reference is stored and returned as is, without copying, so changes made
         * through the getter's result alter this bean; it is null, not empty, when the key is
         * missing.
         */
        private List<DataBean> data;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry of the data list; each field binds by its exact snake-case name, and view_cnt
         * is the only non-String field, so it alone must hold a value that fits an int.
         */
        public static class DataBean {

            private String class_guid;
            private String sources_name;
            private String cover_url;
            private Integer view_cnt;
            /**
             * createtime and create_at are two separate fields filled from two separate keys;
             * setting one never updates the other.
             */
            private String createtime;
            private String sources_url;
            private String source_guid;
            private String type;
            private String complete_flag;
            private String create_at;
            private String real_name;

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getSources_name() {
                return sources_name;
            }

            public void setSources_name(String sources_name) {
                this.sources_name = sources_name;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public Integer getView_cnt() {
                return view_cnt;
            }

            public void setView_cnt(Integer view_cnt) {
                this.view_cnt = view_cnt;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getSources_url() {
                return sources_url;
            }

            public void setSources_url(String sources_url) {
                this.sources_url = sources_url;
            }

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }
    }
}
