/*
 * Binds a paged JSON list of replies for Gson. The ServerTime/ServerNo/ResultData envelope carries
 * total, page and limit, plus a data list of DataBean rows. Each row holds the reply text,
 * counters, author and target fields, two Boolean flags and an untyped images list. All fields are
 * boxed or object types, so anything absent from the JSON arrives as null. Getters return the
 * stored lists themselves, so a caller that adds to getData() changes this object.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReplyDetailBean {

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
         * total, page and limit are copied from the JSON as given, and nothing here checks that
         * data.size() agrees with limit or that page fits within total. For example, with total 45
         * and limit 20, a caller would need ceil(45/20) = 3 pages, but no such arithmetic happens
         * in this class.
         */
        private Integer total;
        private Integer page;
        private Integer limit;
        /**
         * The rows of the current page in JSON order; null if the data key is missing.
         */
        private List<DataBean> data;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String reply_guid;
            private String content;
            private Integer favor_cnt;
            private Integer reply_cnt;
            /**
             * Kept as a raw string, so any date formatting is left to the reader.
             */
            private String createtime;
            private String reply_from_uid;
            private String reply_from_nickname;
            private String reply_from_avatar;
            /**
             * Unlike the reply_from group, the reply_to group has no uid field, so only the
             * target's nickname and avatar are bound.
             */
            private String reply_to_nickname;
            private String reply_to_avatar;
            /**
             * Boolean objects, not primitives, so use Boolean.TRUE.equals(...) to avoid a
             * NullPointerException when a key is missing.
             */
            private Boolean is_favor;
            private Boolean is_delable;
            /**
             * The wildcard element type makes Gson fill this list with its generic values
             * (strings, numbers, maps) instead of typed beans, so callers must check each
             * element's type.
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

            public String getReply_to_nickname() {
                return reply_to_nickname;
            }

            public void setReply_to_nickname(String reply_to_nickname) {
                this.reply_to_nickname = reply_to_nickname;
            }

            public String getReply_to_avatar() {
                return reply_to_avatar;
            }

            public void setReply_to_avatar(String reply_to_avatar) {
                this.reply_to_avatar = reply_to_avatar;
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

            public List<?> getImages() {
                return images;
            }

            public void setImages(List<?> images) {
                this.images = images;
            }
        }
    }
}
