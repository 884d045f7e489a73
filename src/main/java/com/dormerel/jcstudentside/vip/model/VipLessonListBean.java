/*
 * Gson model of a lesson-list answer: the capitalised ServerTime, ServerNo and ResultData keys are
 * mapped onto lower-camel fields, and ResultData carries the lessons and the user's VIP state.
 */
package com.dormerel.jcstudentside.vip.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VipLessonListBean {

    /**
     * The boxed Integer keeps a missing key as null rather than 0, so callers must check before
     * unboxing.
     */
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
     * The nested fields have no SerializedName, so each Java name must match its JSON key exactly;
     * renaming list or vip_data stops them being filled.
     */
    public static class ResultDataBean {

        /**
         * This stays null, not empty, when the answer has no list key.
         */
        private List<ListBean> list;
        private VipDataBean vip_data;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        /**
         * One lesson; lid and dprice arrive as strings, so any sum or comparison of prices has to
         * parse dprice first.
         */
        public static class ListBean {

            private String lid;
            private String title;
            private String summary;
            private String dprice;
            private String description;

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getDprice() {
                return dprice;
            }

            public void setDprice(String dprice) {
                this.dprice = dprice;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * status and end_time are kept as the strings sent; nothing here parses the time or checks
         * the status values.
         */
        public static class VipDataBean {

            private String status;
            private String end_time;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
