/*
 * Gson maps the capitalised keys ServerTime, ServerNo and ResultData onto camelCase fields through
 * @SerializedName. The nested DataBean fields keep the keys' snake_case names and need no
 * annotation. ResultData wraps one page of collected items. Each item holds a source guid, a name,
 * a url, a free_flag and a createtime, all as strings.
 */
package com.dormerel.jcstudentside.collect.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 我收藏的语法视频，分页
 */
public class CollectBean {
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
         * One page of items; it stays null when the response has no data key, so callers check
         * before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String source_guid;
            private String sources_name;
            private String sources_url;
            /**
             * Kept as a string, so any test on it is a string comparison, not a numeric one.
             */
            private String free_flag;
            private String createtime;

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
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

            public String getFree_flag() {
                return free_flag;
            }

            public void setFree_flag(String free_flag) {
                this.free_flag = free_flag;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
