/*
 * Gson model of a response whose ResultData is an array; each entry carries a viewed percentage, a
 * free flag and its own list of videos. Only the top-level keys are renamed through
 * @SerializedName. Nested fields carry no annotation, so their Java names are the JSON keys.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 阅读技巧专题下的视频及观看进度
 */
public class VideoSpecialVideoListBean {
    /**
     * Boxed Integer, so a missing key leaves null rather than 0, and unboxing it then throws.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Read as a JSON array of entries, not as a single object.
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

    public static class ResultDataBean {
        private Integer viewed_percentage;
        /**
         * Primitive boolean, so an absent is_free reads as false.
         */
        private boolean is_free;
        private List<VideoListBean> video_list;

        public Integer getViewed_percentage() {
            return viewed_percentage;
        }

        public void setViewed_percentage(Integer viewed_percentage) {
            this.viewed_percentage = viewed_percentage;
        }

        /**
         * The getter name comes from applying the JavaBeans isX rule to the field is_free.
         */
        public boolean isIs_free() {
            return is_free;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        /**
         * Static nested, so Gson can create it without an enclosing instance.
         */
        public static class VideoListBean {
            private String detail_guid;
            private String source_name;
            private String source_url;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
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
        }
    }
}
