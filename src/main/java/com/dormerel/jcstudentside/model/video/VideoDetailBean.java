/*
 * Maps a reply describing one media item: an outer envelope with a server time, a server number
 * and a single result object whose fields carry the item's ids, urls, counts, flags and timestamps
 * as sent. Gson fills the envelope through @SerializedName and the inner fields by their own
 * snake_case names. Callers read the values back through plain getters, with no conversion or
 * checks.
 */
package com.dormerel.jcstudentside.model.video;

import com.google.gson.annotations.SerializedName;

public class VideoDetailBean {

    /**
     * Keys come from the annotations, so these fields can be renamed freely while the quoted key
     * strings must match the reply.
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

    public static class ResultDataBean {

        /**
         * Every numeric field below is a boxed Integer, so each reads null when its key is
         * missing, and unboxing it without a check throws NullPointerException.
         */
        private Integer id;
        private String source_guid;
        private String sources_name;
        private String sources_url;
        private String cover_url;
        private String file_type;
        /**
         * This field is declared as Object, so Gson stores whatever JSON arrives here in its
         * generic form: a map for an object, a list for an array, a String, a Double, or null.
         * Callers must check the runtime type before casting.
         */
        private Object imgs_url;
        /**
         * This field, like file_type above it, is held as a plain String; nothing here restricts
         * either one to a known set of values.
         */
        private String type;
        private Integer duration;
        private Integer click_num;
        private Integer like_num;
        private Integer collect_num;
        private Integer has_rel;
        private String delete_flag;
        /**
         * All four timestamps stay as raw strings with no parsing, so any date handling and format
         * checks fall to the caller.
         */
        private String create_at;
        private String createtime;
        private String update_at;
        private String updatetime;
        /**
         * These are Integers, not booleans, so a caller has to compare against the number the
         * reply uses, and a missing key gives null.
         */
        private Integer is_collect;
        private Integer is_like;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        /**
         * Returns the deserialised value untouched; see the field for the shapes it can take.
         */
        public Object getImgs_url() {
            return imgs_url;
        }

        public void setImgs_url(Object imgs_url) {
            this.imgs_url = imgs_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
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

        public Integer getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(Integer collect_num) {
            this.collect_num = collect_num;
        }

        public Integer getHas_rel() {
            return has_rel;
        }

        public void setHas_rel(Integer has_rel) {
            this.has_rel = has_rel;
        }

        public String getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(String delete_flag) {
            this.delete_flag = delete_flag;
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

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public Integer getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(Integer is_collect) {
            this.is_collect = is_collect;
        }

        public Integer getIs_like() {
            return is_like;
        }

        public void setIs_like(Integer is_like) {
            this.is_like = is_like;
        }

        /**
         * Holds the fields for one image entry; uid is a Long, so values beyond the int range
         * still fit.
         */
        public static class ImgsUrlBean {
            private String mimetype;
            private String name;
            private Integer type;
            private Long uid;
            private String url;
        }
    }
}
