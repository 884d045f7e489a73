/*
 * Binds one topic's JSON detail for Gson. The ServerTime/ServerNo/ResultData envelope carries
 * title, content, counters, creator data, a list of image strings and a popular_reply list of
 * PopularReplyBean entries. PopularReplyBean repeats the row fields of GetReplyDetailBean.DataBean
 * but lacks its reply_to fields and Boolean flags. The two classes are separate, so a change to
 * one is not reflected in the other. Every field is boxed or an object, so absent keys leave null.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDetailBean {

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
     * Unannotated fields here bind to JSON keys that match their names exactly, including the
     * underscores.
     */
    public static class ResultDataBean {

        private String title;
        private String content;
        private Integer reply_cnt;
        private Integer view_cnt;
        private Integer favor_cnt;
        /**
         * create_at and createtime are separate fields bound to two different JSON keys. Both are
         * plain strings and nothing here relates one to the other, so a reader gets only whichever
         * key the server fills.
         */
        private String create_at;
        private String createtime;
        private String creator;
        private String avatar;
        private String topic_guid;
        /**
         * Typed as List<String>, unlike the List<?> images of the reply rows, so Gson converts
         * each element to a String. A JSON object in this array makes deserialization fail.
         */
        private List<String> images;
        /**
         * The popular replies embedded in the topic detail, in JSON order; null if the key is
         * absent.
         */
        private List<PopularReplyBean> popular_reply;

        public String getTopic_guid() {
            return topic_guid;
        }

        public void setTopic_guid(String topic_guid) {
            this.topic_guid = topic_guid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public Integer getReply_cnt() {
            return reply_cnt;
        }

        public void setReply_cnt(Integer reply_cnt) {
            this.reply_cnt = reply_cnt;
        }

        public Integer getView_cnt() {
            return view_cnt;
        }

        public void setView_cnt(Integer view_cnt) {
            this.view_cnt = view_cnt;
        }

        public Integer getFavor_cnt() {
            return favor_cnt;
        }

        public void setFavor_cnt(Integer favor_cnt) {
            this.favor_cnt = favor_cnt;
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

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<PopularReplyBean> getPopular_reply() {
            return popular_reply;
        }

        public void setPopular_reply(List<PopularReplyBean> popular_reply) {
            this.popular_reply = popular_reply;
        }

        /**
         * Has no is_favor, is_delable or reply_to fields, so these rows carry no like state or
         * reply target.
         */
        public static class PopularReplyBean {

            private String reply_guid;
            private String content;
            private Integer favor_cnt;
            private Integer reply_cnt;
            private String createtime;
            private String reply_from_uid;
            private String reply_from_nickname;
            private String reply_from_avatar;
            /**
             * A wildcard list as in the reply detail rows, so its elements come back as Gson's
             * generic values rather than as strings like the topic's own images.
             */
            private List<?> images;

            public String getReply_guid() {
                return reply_guid;
            }

            public void setReply_guid(String reply_guid) {
                this.reply_guid = reply_guid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<?> getImages() {
                return images;
            }

            public void setImages(List<?> images) {
                this.images = images;
            }

            public Integer getFavor_cnt() {
                return favor_cnt;
            }

            public void setFavor_cnt(Integer favor_cnt) {
                this.favor_cnt = favor_cnt;
            }

            public Integer getReply_cnt() {
                return reply_cnt;
            }

            public void setReply_cnt(Integer reply_cnt) {
                this.reply_cnt = reply_cnt;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getReply_from_uid() {
                return reply_from_uid;
            }

            public void setReply_from_uid(String reply_from_uid) {
                this.reply_from_uid = reply_from_uid;
            }

            public String getReply_from_nickname() {
                return reply_from_nickname;
            }

            public void setReply_from_nickname(String reply_from_nickname) {
                this.reply_from_nickname = reply_from_nickname;
            }

            public String getReply_from_avatar() {
                return reply_from_avatar;
            }

            public void setReply_from_avatar(String reply_from_avatar) {
                this.reply_from_avatar = reply_from_avatar;
            }
        }
    }
}
