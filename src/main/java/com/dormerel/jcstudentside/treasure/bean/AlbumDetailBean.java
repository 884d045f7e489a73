/*
 * Holds one parsed album response as plain Gson data objects. The outer class carries the envelope
 * values ServerTime and ServerNo plus a single ResultDataBean, which owns the album's own fields
 * and a list of SourceListBean entries. Gson fills the private fields by reflection, so the
 * getters and setters serve only callers, and none of them checks, converts or copies anything. A
 * key missing from the JSON leaves its field null, including every Integer and List, so callers
 * must null-check before unboxing or iterating.
 */
package com.dormerel.jcstudentside.treasure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumDetailBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData is read as a single JSON object here, so a response whose ResultData is an array
     * makes Gson throw instead of filling this field.
     */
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
     * Being static lets Gson build it without an enclosing AlbumDetailBean instance. Its fields
     * carry no annotations, so each one binds to the JSON key spelled exactly like the field,
     * underscores included.
     */
    public static class ResultDataBean {

        private String album_guid;
        private String album_name;
        private String cover_url;
        /**
         * source_cnt_type and source_cnt are Integer wrappers, so an absent key yields null rather
         * than 0, and auto-unboxing that null throws NullPointerException.
         */
        private Integer source_cnt_type;
        private Integer source_cnt;
        private String description;
        /**
         * Gson creates an ArrayList for this declared List. It stays null when the key is absent,
         * and an empty JSON array gives an empty list.
         */
        private List<SourceListBean> source_list;

        public String getAlbum_guid() {
            return album_guid;
        }

        public void setAlbum_guid(String album_guid) {
            this.album_guid = album_guid;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public Integer getSource_cnt_type() {
            return source_cnt_type;
        }

        public void setSource_cnt_type(Integer source_cnt_type) {
            this.source_cnt_type = source_cnt_type;
        }

        public Integer getSource_cnt() {
            return source_cnt;
        }

        public void setSource_cnt(Integer source_cnt) {
            this.source_cnt = source_cnt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean.
         */
        public List<SourceListBean> getSource_list() {
            return source_list;
        }

        public void setSource_list(List<SourceListBean> source_list) {
            this.source_list = source_list;
        }

        /**
         * One entry of source_list; like its parent, it maps JSON keys to fields by exact name, so
         * renaming a field silently unbinds it from its key.
         */
        public static class SourceListBean {

            private String available_time;
            private String source_guid;
            private String sources_name;
            private String sources_url;
            private String cover_url;
            private String file_type;
            private String type;
            private Integer click_num;
            private Integer id;
            private Integer is_vip;
            /**
             * create_at, createtime and addTime, like available_time above, stay raw Strings;
             * nothing here parses them, so any date handling and format checks fall to the caller.
             */
            private String create_at;
            private String createtime;
            private String addTime;
            /**
             * view_cnt is a String in this class although click_num beside it is an Integer, so
             * callers that need a number must parse it themselves and handle a null or non-numeric
             * value.
             */
            private String view_cnt;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(Integer is_vip) {
                this.is_vip = is_vip;
            }

            public String getAvailable_time() {
                return available_time;
            }

            public void setAvailable_time(String available_time) {
                this.available_time = available_time;
            }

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

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Integer getClick_num() {
                return click_num;
            }

            public void setClick_num(Integer click_num) {
                this.click_num = click_num;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getView_cnt() {
                return view_cnt;
            }

            public void setView_cnt(String view_cnt) {
                this.view_cnt = view_cnt;
            }
        }


    }
}
