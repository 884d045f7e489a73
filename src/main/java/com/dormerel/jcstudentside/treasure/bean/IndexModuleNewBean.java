/*
 * Holds a parsed list of index modules as Gson data objects, shaped like IndexModuleBean: the
 * envelope values ServerTime and ServerNo, then a list of ResultDataBean modules, each owning a
 * list of VideoListBean and a list of AlbumListBean entries. Its video entries also read cover_url
 * and avatar keys. The three envelope fields bind through @SerializedName and all nested fields by
 * exact field name, and the accessors neither validate nor copy. Because these nested classes
 * share simple names with IndexModuleBean's, imports decide which one a caller gets, and objects
 * of the two cannot be assigned to each other.
 */
package com.dormerel.jcstudentside.treasure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexModuleNewBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData must be a JSON array; each element becomes one ResultDataBean, and an absent or
     * null array leaves this list null.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * treasure_module_guid here is the module's own; the entries below each read their own value
     * from their own JSON objects, and nothing here copies it across.
     */
    public static class ResultDataBean {

        private String treasure_module_guid;
        private String name;
        /**
         * Both lists may be null when their keys are absent, so code that renders a module has to
         * check each one separately.
         */
        private List<VideoListBean> video_list;
        private List<AlbumListBean> album_list;

        public String getTreasure_module_guid() {
            return treasure_module_guid;
        }

        public void setTreasure_module_guid(String treasure_module_guid) {
            this.treasure_module_guid = treasure_module_guid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        public List<AlbumListBean> getAlbum_list() {
            return album_list;
        }

        public void setAlbum_list(List<AlbumListBean> album_list) {
            this.album_list = album_list;
        }

        /**
         * Video entry. Besides the fields of IndexModuleBean's video entry, it reads cover_url and
         * avatar, both left null when the server omits them, so code using them must handle a
         * missing value.
         */
        public static class VideoListBean {

            private String treasure_module_guid;
            private String source_guid;
            private String source_name;
            private String source_url;
            /**
             * view_cnt and is_vip are Integer wrappers; unboxing a missing one throws
             * NullPointerException, so compare with null first.
             */
            private Integer view_cnt;
            private Integer is_vip;
            private String creator;
            private String cover_url;
            private String avatar;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTreasure_module_guid() {
                return treasure_module_guid;
            }

            public void setTreasure_module_guid(String treasure_module_guid) {
                this.treasure_module_guid = treasure_module_guid;
            }

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getSource_name() {
                return source_name;
            }

            public void setSource_name(String source_name) {
                this.source_name = source_name;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public Integer getView_cnt() {
                return view_cnt;
            }

            public void setView_cnt(Integer view_cnt) {
                this.view_cnt = view_cnt;
            }

            public Integer getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(Integer is_vip) {
                this.is_vip = is_vip;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }
        }

        /**
         * Album entry. Its fields match IndexModuleBean's album entry field for field, but it is a
         * separate class, so converting between the two means copying each field.
         */
        public static class AlbumListBean {

            private String treasure_module_guid;
            private String album_guid;
            private String album_name;
            /**
             * is_vip is held as a String here while VideoListBean holds it as an Integer, so the
             * values of the two entry kinds must be compared differently: as text here, as a
             * number there.
             */
            private String is_vip;
            private String cover_url;
            private Integer view_cnt;
            /**
             * source_cnt_type and source_cnt are Integer wrappers that stay null when absent;
             * unbox them only after a null check.
             */
            private Integer source_cnt_type;
            private Integer source_cnt;
            private String creator;

            public String getTreasure_module_guid() {
                return treasure_module_guid;
            }

            public void setTreasure_module_guid(String treasure_module_guid) {
                this.treasure_module_guid = treasure_module_guid;
            }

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

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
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

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }
        }
    }
}
