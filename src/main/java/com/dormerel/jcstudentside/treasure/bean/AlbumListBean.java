/*
 * Holds one parsed answer listing albums. ResultData wraps a data list, and each DataBean gives an
 * album's guid, name, cover image URL and source_cnt. There is no logic: getters return what was
 * set, null for unset objects and 0 for unset ints.
 */
package com.dormerel.jcstudentside.treasure.bean;

import java.util.List;

/**
 * A page of the school's albums of one subject.
 */
public class AlbumListBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * A single object that wraps the list, unlike the list-valued ResultData of CarouselFigureBean
     * and SubjectBean.
     */
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Null rather than empty when unset, so callers need a null check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String album_guid;
            private String album_name;
            private String cover_url;
            private int source_cnt;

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

            public int getSource_cnt() {
                return source_cnt;
            }

            public void setSource_cnt(int source_cnt) {
                this.source_cnt = source_cnt;
            }
        }
    }
}
