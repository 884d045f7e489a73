/*
 * Holds an award reply. ResultData carries an active_status, a display string award_str and a list
 * of awards, each a type string and a rank. Gson maps the top-level keys through @SerializedName
 * and the nested ones by field name; all numbers are boxed, so missing keys read as null.
 */
package com.dormerel.jcstudentside.team.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeamAwardBean {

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
         * active_status values are not interpreted here. Comparing them needs equals or intValue,
         * because == on Integer compares references outside the small cached range of -128 to 127.
         */
        private Integer active_status;
        private String award_str;
        private List<AwardListBean> award_list;

        public Integer getActive_status() {
            return active_status;
        }

        public void setActive_status(Integer active_status) {
            this.active_status = active_status;
        }

        public String getAward_str() {
            return award_str;
        }

        public void setAward_str(String award_str) {
            this.award_str = award_str;
        }

        public List<AwardListBean> getAward_list() {
            return award_list;
        }

        public void setAward_list(List<AwardListBean> award_list) {
            this.award_list = award_list;
        }

        public static class AwardListBean {

            private String type;
            /**
             * rank may be null when its key is absent, so sorting by it needs a null rule first.
             */
            private Integer rank;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Integer getRank() {
                return rank;
            }

            public void setRank(Integer rank) {
                this.rank = rank;
            }
        }
    }
}
