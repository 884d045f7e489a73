/*
 * Holds a ranking reply. Gson maps the envelope keys, and ResultDataBean carries both a list of
 * ranking rows and one separate row in userRanking. Both use the same DataBean shape, so code that
 * handles one row handles either. Getters return the parsed values unchanged.
 */
package com.dormerel.jcstudentside.rank;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RankBean {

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

        private List<DataBean> data;
        /**
         * Kept apart from data. The same user may also appear inside the list, and nothing here
         * links the two entries or checks that they agree.
         */
        private DataBean userRanking;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public DataBean getUserRanking() {
            return userRanking;
        }

        public void setUserRanking(DataBean userRanking) {
            this.userRanking = userRanking;
        }

        public static class DataBean {

            private String avatar;
            private String userName;
            /**
             * questionCnt is the only Integer in the row; score and rank are strings. Sorting rows
             * by either needs parsing, because as text "9" orders after "10".
             */
            private Integer questionCnt;
            private String score;
            private String rank;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Integer getQuestionCnt() {
                return questionCnt;
            }

            public void setQuestionCnt(Integer questionCnt) {
                this.questionCnt = questionCnt;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }
    }
}
