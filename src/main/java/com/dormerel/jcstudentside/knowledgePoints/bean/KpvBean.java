/*
 * Holds a parsed server reply whose payload is a single object wrapping a list of source entries.
 * Each entry has a guid, a URL, a name, a cover URL and a click count. The outer class carries
 * ServerTime, ServerNo and ResultData, ResultDataBean carries sourceList, and SourceListBean holds
 * one entry. Field names equal the keys in the sample below, capitals included, so a mapper that
 * matches by name fills them without annotations.
 */
package com.dormerel.jcstudentside.knowledgePoints.bean;

import java.util.List;

public class KpvBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"sourceList":[{"source_guid":"string","sources_url":"string","sources_name":"string","cover_url":"string","click_num":0}]}
     */

    private int ServerTime;
    /**
     * Both header fields are primitive int, so when a reply leaves them out they keep Java's
     * default 0, and a caller cannot tell a missing value from a real 0.
     */
    private int ServerNo;
    /**
     * Stays null when the reply has no ResultData object, so a chain like
     * getResultData().getSourceList() needs a null check at each step.
     */
    private ResultDataBean ResultData;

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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Null when the key is absent and an empty list when the reply sends an empty array, so
         * callers should check for both before reading entries.
         */
        private List<SourceListBean> sourceList;

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        public static class SourceListBean {
            /**
             * source_guid : string
             * sources_url : string
             * sources_name : string
             * cover_url : string
             * click_num : 0
             */

            private String source_guid;
            private String sources_url;
            private String sources_name;
            private String cover_url;
            /**
             * A primitive int, so a source that arrives without click_num reads as 0 clicks rather
             * than null.
             */
            private int click_num;

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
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

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }
        }
    }
}
