/*
 * Gson maps a holiday home response: the envelope's ResultData wraps one holiday_model object
 * holding a display flag, a model name and an image URL, all as Strings. Reaching the image takes
 * three hops, getResultData().getHoliday_model().getImg_url(). Any hop may be null if its key is
 * missing, so callers check every level.
 */
package com.dormerel.jcstudentside.holiday.bean;

import com.google.gson.annotations.SerializedName;

public class HolidayHomeBean {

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
         * A single nested object, not a list; an array under holiday_model makes Gson fail to
         * parse.
         */
        private HolidayModelBean holiday_model;

        public HolidayModelBean getHoliday_model() {
            return holiday_model;
        }

        public void setHoliday_model(HolidayModelBean holiday_model) {
            this.holiday_model = holiday_model;
        }

        public static class HolidayModelBean {

            /**
             * display_flag is text rather than a Boolean, so it is tested by string comparison;
             * this class sets none of its allowed values.
             */
            private String display_flag;
            private String model_name;
            private String img_url;

            public String getDisplay_flag() {
                return display_flag;
            }

            public void setDisplay_flag(String display_flag) {
                this.display_flag = display_flag;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
