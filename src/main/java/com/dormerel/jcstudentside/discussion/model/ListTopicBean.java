/*
 * Holds one page of discussion topics, with the top-level keys mapped through @SerializedName.
 * Each topic carries its guid, title and creator, two time strings (create_at and createtime),
 * boxed favour and reply counts, a primitive is_favor flag and a list of labels. Each label has a
 * guid, a name and an is_selected flag. Boxed fields read null when a key is absent and primitives
 * read false, so the flags need no null check but the counts do.
 */
package com.dormerel.jcstudentside.discussion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListTopicBean {
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    public static class ResultDataBean {
        private List<DataBean> data;

        public static class DataBean {
            private String topic_guid;
            private String title;
            private String creator;
            /**
             * create_at and createtime come from separate keys; nothing here converts one into the
             * other.
             */
            private String create_at;
            private String createtime;
            /**
             * A boxed Integer, so it is null when absent; check before incrementing, for example
             * after a favour.
             */
            private Integer favor_cnt;
            private Integer reply_cnt;
            /**
             * A primitive boolean, unlike the Boolean is_favor in GetTopicRepliesBean, so a
             * missing key means false rather than null.
             */
            private boolean is_favor;
            /**
             * Null when the topic has no labels key; callers check before iterating.
             */
            private List<LabelsBean> labels;

            public static class LabelsBean {
                private String label_guid;
                private String label_name;
                /**
                 * Has a setter, so the client can flip the flag after loading without a new
                 * response.
                 */
                private boolean is_selected;

                public String getLabel_guid() {
                    return label_guid;
                }

                public void setLabel_guid(String label_guid) {
                    this.label_guid = label_guid;
                }

                public boolean isIs_selected() {
                    return is_selected;
                }

                public void setIs_selected(boolean is_selected) {
                    this.is_selected = is_selected;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }
            }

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

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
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

            public boolean isIs_favor() {
                return is_favor;
            }

            public void setIs_favor(boolean is_favor) {
                this.is_favor = is_favor;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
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
