/*
 * Holds one page of replies to a discussion topic. Gson maps the capitalised top-level keys
 * through @SerializedName, while each reply's fields keep the response's snake_case names. A reply
 * gives its guid, its text, its favour and reply counts, its creation time, the author's nickname
 * and avatar, and two flags: is_favor and is_delable. Every field is a boxed type, so any key
 * missing from the response reads back as null.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTopicRepliesBean {
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    public static class ResultDataBean {
        /**
         * Null when the response has no data key; it is an empty list only if the key is present
         * with no entries.
         */
        private List<DataBean> data;

        public static class DataBean {
            private String reply_guid;
            private String content;
            /**
             * Boxed Integer counts: showing or incrementing one without a null check throws
             * NullPointerException when its key was absent.
             */
            private Integer favor_cnt;
            private Integer reply_cnt;
            private String createtime;
            private String reply_from_nickname;
            private String reply_from_avatar;
            /**
             * Boolean rather than boolean, so there are three states;
             * Boolean.TRUE.equals(getIs_favor()) treats null as false, whereas if (getIs_favor())
             * throws on null.
             */
            private Boolean is_favor;
            /**
             * Same three-state rule as is_favor.
             */
            private Boolean is_delable;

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

            public Boolean getIs_favor() {
                return is_favor;
            }

            public void setIs_favor(Boolean is_favor) {
                this.is_favor = is_favor;
            }

            public Boolean getIs_delable() {
                return is_delable;
            }

            public void setIs_delable(Boolean is_delable) {
                this.is_delable = is_delable;
            }
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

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
}
