/*
 * Maps one knowledge-item detail response. The outer class binds ServerTime, ServerNo and
 * ResultData through @SerializedName. ResultDataBean holds the item's identifiers, source and
 * cover URLs, counters, progress value and string flags, and links two optional sub-objects:
 * WorkDataBean for an attached work, and PdfContentBean for a file's MIME type, name and URL. A
 * caller reaches either sub-object by first getting ResultData and then calling getWork_data or
 * getPdfContent, each of which may return null.
 */
package com.dormerel.jcstudentside.model.micro;

import com.google.gson.annotations.SerializedName;

public class KnowledgeDetailBean {

    /**
     * The annotation strings must match the payload keys exactly, while the camel-case Java names
     * are free to change.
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
     * The nested fields have no annotations, so Gson matches them by their exact Java names,
     * including the underscored ones and the camel-case pdfContent.
     */
    public static class ResultDataBean {
        private String detail_name;
        private String detail_guid;
        /**
         * free_flag, like_flag and collect_flag are Strings, not booleans, so they can be null and
         * need string comparison.
         */
        private String free_flag;
        private String source_guid;
        private String sources_url;
        private String sources_name;
        private String cover_url;
        /**
         * The counters are boxed Integers, so an absent value stays null, and unboxing it into an
         * int throws NullPointerException.
         */
        private Integer click_num;
        private Integer like_num;
        /**
         * Stored as a bare Integer; no unit or range is enforced here, so any bound must be
         * checked by the code that reads it.
         */
        private Integer watch_progress;
        private String like_flag;
        private String collect_flag;
        /**
         * Null unless the payload includes a work object; getWork_data hands back this same
         * reference.
         */
        private WorkDataBean work_data;
        /**
         * Holds the file descriptor. It is null when the payload has no such object, so check it
         * before calling getUrl.
         */
        private PdfContentBean pdfContent;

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

        public Integer getClick_num() {
            return click_num;
        }

        public void setClick_num(Integer click_num) {
            this.click_num = click_num;
        }

        public Integer getLike_num() {
            return like_num;
        }

        public void setLike_num(Integer like_num) {
            this.like_num = like_num;
        }

        public Integer getWatch_progress() {
            return watch_progress;
        }

        public void setWatch_progress(Integer watch_progress) {
            this.watch_progress = watch_progress;
        }

        public String getLike_flag() {
            return like_flag;
        }

        public void setLike_flag(String like_flag) {
            this.like_flag = like_flag;
        }

        public String getCollect_flag() {
            return collect_flag;
        }

        public void setCollect_flag(String collect_flag) {
            this.collect_flag = collect_flag;
        }

        public PdfContentBean getPdfContent() {
            return pdfContent;
        }

        public void setPdfContent(PdfContentBean pdfContent) {
            this.pdfContent = pdfContent;
        }

        public WorkDataBean getWork_data() {
            return work_data;
        }

        public void setWork_data(WorkDataBean work_data) {
            this.work_data = work_data;
        }

        /**
         * Static nested, so it is created without an enclosing instance. Its complete_flag is a
         * String, like the other flags.
         */
        public static class WorkDataBean {
            private String work_guid;
            private String work_name;
            private String complete_flag;

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }
        }
        /**
         * Describes one file by MIME type, name and URL, all Strings with no format checks.
         */
        public static class PdfContentBean {
            private String mimetype;
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMimetype() {
                return mimetype;
            }

            public void setMimetype(String mimetype) {
                this.mimetype = mimetype;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
