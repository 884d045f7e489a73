/*
 * Maps a paged list response. The outer class binds the capitalized JSON keys ServerTime, ServerNo
 * and ResultData to camel-case fields through Gson's @SerializedName. The nested ResultDataBean
 * holds page, limit and total together with a list of DataBean items, each describing one resource
 * entry by identifiers, URLs, names, time strings, a click count, a completion flag and a type.
 * Every number is a boxed Integer, so missing values stay null instead of 0.
 */
package com.dormerel.jcstudentside.model.means;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeansListBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    /**
     * Returns an Integer, so unboxing it into an int for arithmetic or an int comparison throws
     * NullPointerException when the key was absent.
     */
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
         * Boxed Integers, so each reads null rather than 0 when the payload omits it. Compare them
         * with equals, or unbox only after a null check.
         */
        private Integer page;
        private Integer limit;
        private Integer total;
        /**
         * Null when absent. The getter returns the stored reference itself, so changes a caller
         * makes to the list are visible through this bean.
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
         * One list entry. All text fields are Strings, including the two time fields, so no date
         * parsing happens here.
         */
        public static class DataBean {
            private String class_guid;
            private String source_guid;
            private String create_at;
            private String cover_url;
            private String sources_url;
            private String sources_name;
            private String createtime;
            private String real_name;
            /**
             * Boxed like the paging fields, so an absent click count is null rather than 0.
             */
            private Integer click_num;
            /**
             * complete_flag and type are Strings, so callers compare them by string equality and
             * must allow for null.
             */
            private String complete_flag;
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getSources_url() {
                return sources_url;
            }

            public void setSources_url(String sources_url) {
                this.sources_url = sources_url;
            }

            public String getSources_name() {
                return sources_name;
            }

            public void setSources_name(String sources_name) {
                this.sources_name = sources_name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public Integer getClick_num() {
                return click_num;
            }

            public void setClick_num(Integer click_num) {
                this.click_num = click_num;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }
        }
    }
}
