/*
 * Holds a ranking reply whose ResultData gives a list of entries plus user_ranking, a single entry
 * of the same DataBean type. Each entry bundles identity, display, score, time, favour and media
 * fields. Gson maps top-level keys by @SerializedName and the rest by field name; no values are
 * derived here.
 */
package com.dormerel.jcstudentside.team.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeamRankBean {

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
         * Keeps the reply's order; nothing here sorts by rank or score, and the list is null when
         * its key is absent.
         */
        private List<DataBean> data;
        /**
         * Deserialized as its own object, not a reference into data. Changing one, e.g. favor_cnt,
         * therefore leaves the matching list entry as it was.
         */
        private DataBean user_ranking;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public DataBean getUser_ranking() {
            return user_ranking;
        }

        public void setUser_ranking(DataBean user_ranking) {
            this.user_ranking = user_ranking;
        }

        public static class DataBean {

            /**
             * uid and number are both strings and are never parsed, so comparing entries must use
             * equals, not ==.
             */
            private String uid;
            private String number;
            private String nick_name;
            private String user_name;
            private String avatar;
            private String school_name;
            /**
             * count, rank, score, use_time and favor_cnt are boxed, so an absent key gives null.
             * Unboxing into int arithmetic such as score + 1 then throws NullPointerException.
             */
            private Integer count;
            private Integer rank;
            private Integer score;
            private Integer use_time;
            private Integer favor_cnt;
            /**
             * A primitive boolean, unlike the boxed numbers: an absent key leaves false, so a
             * missing value and "not favoured" look the same.
             */
            private boolean is_favor;
            /**
             * active_category is a plain string; no set of allowed values is checked here.
             */
            private String active_category;
            private String source_url;
            private String video_cover_img;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public Integer getRank() {
                return rank;
            }

            public void setRank(Integer rank) {
                this.rank = rank;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public Integer getUse_time() {
                return use_time;
            }

            public void setUse_time(Integer use_time) {
                this.use_time = use_time;
            }

            public Integer getFavor_cnt() {
                return favor_cnt;
            }

            /**
             * favor_cnt and is_favor are independent fields; setting one does not update the
             * other, so a toggle must change both.
             */
            public void setFavor_cnt(Integer favor_cnt) {
                this.favor_cnt = favor_cnt;
            }

            /**
             * Gson fills is_favor by field name, so the accessor name isIs_favor has no effect on
             * parsing; renaming the field would.
             */
            public boolean isIs_favor() {
                return is_favor;
            }

            public void setIs_favor(boolean is_favor) {
                this.is_favor = is_favor;
            }

            public String getActive_category() {
                return active_category;
            }

            public void setActive_category(String active_category) {
                this.active_category = active_category;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public String getVideo_cover_img() {
                return video_cover_img;
            }

            public void setVideo_cover_img(String video_cover_img) {
                this.video_cover_img = video_cover_img;
            }
        }
    }
}
