/*
 * Holds a course-detail reply. The envelope fields are mapped by Gson's @SerializedName from
 * capitalised keys, while the nested ResultDataBean and BaseDataBean keep snake_case field names.
 * ResultDataBean pairs one BaseDataBean with a list of image strings. BaseDataBean carries a
 * numeric lid, a title, two prices and three text values. Nothing is computed here: every getter
 * returns the parsed value, or null when its key was missing.
 */
package com.dormerel.jcstudentside.payLesson.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CourseDetailBean {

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

        private BaseDataBean base_data;
        /**
         * A list of plain strings, not wrapper objects. An absent image_list leaves null rather
         * than an empty list.
         */
        private List<String> image_list;

        public BaseDataBean getBase_data() {
            return base_data;
        }

        public void setBase_data(BaseDataBean base_data) {
            this.base_data = base_data;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }

        public static class BaseDataBean {

            private Integer lid;
            private String title;
            /**
             * oprice and dprice are both Integers, so a caller comparing them, for example 199
             * against 99, must first handle null for either one.
             */
            private Integer oprice;
            private Integer dprice;
            /**
             * free_flag and is_buy are strings, not booleans, and hold whatever text the reply
             * carries. Testing them means comparing strings, and a missing key gives null, so
             * writing the literal first, as in literal.equals(field), avoids a
             * NullPointerException.
             */
            private String free_flag;
            private String is_buy;
            private String protocol_url;

            public Integer getLid() {
                return lid;
            }

            public void setLid(Integer lid) {
                this.lid = lid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getOprice() {
                return oprice;
            }

            public void setOprice(Integer oprice) {
                this.oprice = oprice;
            }

            public Integer getDprice() {
                return dprice;
            }

            public void setDprice(Integer dprice) {
                this.dprice = dprice;
            }

            public String getFree_flag() {
                return free_flag;
            }

            public void setFree_flag(String free_flag) {
                this.free_flag = free_flag;
            }

            public String getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(String is_buy) {
                this.is_buy = is_buy;
            }

            public String getProtocol_url() {
                return protocol_url;
            }

            public void setProtocol_url(String protocol_url) {
                this.protocol_url = protocol_url;
            }
        }
    }
}
