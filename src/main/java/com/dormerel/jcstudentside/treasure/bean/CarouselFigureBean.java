/*
 * Holds one parsed answer with the carousel entries. ResultData is the list itself, and each entry
 * gives a category, an image URL and a param object whose album_guid names an album. There is no
 * logic, and unset fields stay null or 0.
 */
package com.dormerel.jcstudentside.treasure.bean;

import java.util.List;

/**
 * The carousel pictures of the treasure library; a TREASURE one opens its album.
 */
public class CarouselFigureBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * Null until set. This is the list itself, with no data wrapper around it.
     */
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private String category;
        private String img_url;
        /**
         * Null when no param was set, so read album_guid only after a null check.
         */
        private ParamBean param;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public static class ParamBean {
            private String album_guid;

            public String getAlbum_guid() {
                return album_guid;
            }

            public void setAlbum_guid(String album_guid) {
                this.album_guid = album_guid;
            }
        }
    }
}
