/*
 * Models a sign-in status JSON reply for Gson. The top-level envelope holds ServerTime, ServerNo
 * and ResultData, and ResultData splits into base_data counters and month_data with a list of
 * PeriodSettingBean entries. Gson fills the fields by reflection, so the nested static classes
 * follow the JSON nesting and only need getters and setters. Every value is a boxed type or an
 * object, so any key missing from the JSON leaves its field null, and readers must null-check each
 * level before unboxing.
 */
package com.dormerel.jcstudentside.dayClock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSigninInfoBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Null when the reply has no ResultData key, so getResultData().getBase_data() needs a null
     * check first.
     */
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
        private MonthDataBean month_data;

        public BaseDataBean getBase_data() {
            return base_data;
        }

        public void setBase_data(BaseDataBean base_data) {
            this.base_data = base_data;
        }

        public MonthDataBean getMonth_data() {
            return month_data;
        }

        public void setMonth_data(MonthDataBean month_data) {
            this.month_data = month_data;
        }

        public static class BaseDataBean {

            /**
             * An Integer rather than a boolean, so the flag arrives as a number. Compare it
             * against a value instead of unboxing it directly, because a missing key gives null.
             */
            private Integer has_signed_today;
            private Integer total_signin_days;
            private Integer continue_signin_days;

            public Integer getHas_signed_today() {
                return has_signed_today;
            }

            public void setHas_signed_today(Integer has_signed_today) {
                this.has_signed_today = has_signed_today;
            }

            public Integer getTotal_signin_days() {
                return total_signin_days;
            }

            public void setTotal_signin_days(Integer total_signin_days) {
                this.total_signin_days = total_signin_days;
            }

            public Integer getContinue_signin_days() {
                return continue_signin_days;
            }

            public void setContinue_signin_days(Integer continue_signin_days) {
                this.continue_signin_days = continue_signin_days;
            }
        }


        public static class MonthDataBean {

            /**
             * The day bounds stay as raw strings with no parsing here, so whatever format the
             * server sends passes through unchanged.
             */
            private String first_day;
            private String last_day;
            private Integer period_signin_dayas;
            /**
             * One entry per slot in the period, in JSON order. It is null if the key is absent and
             * empty if the server sends [].
             */
            private List<PeriodSettingBean> period_setting;


            public String getFirst_day() {
                return first_day;
            }

            public void setFirst_day(String first_day) {
                this.first_day = first_day;
            }

            public String getLast_day() {
                return last_day;
            }

            public void setLast_day(String last_day) {
                this.last_day = last_day;
            }

            public Integer getPeriod_signin_dayas() {
                return period_signin_dayas;
            }

            public void setPeriod_signin_dayas(Integer period_signin_dayas) {
                this.period_signin_dayas = period_signin_dayas;
            }

            public List<PeriodSettingBean> getPeriod_setting() {
                return period_setting;
            }

            public void setPeriod_setting(List<PeriodSettingBean> period_setting) {
                this.period_setting = period_setting;
            }

            public static class PeriodSettingBean {

                private Integer day;
                private Integer gold;
                private Integer id;

                private String unsigned_img;
                private String signed_img;


                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public String getUnsigned_img() {
                    return unsigned_img;
                }

                public void setUnsigned_img(String unsigned_img) {
                    this.unsigned_img = unsigned_img;
                }

                public String getSigned_img() {
                    return signed_img;
                }

                public void setSigned_img(String signed_img) {
                    this.signed_img = signed_img;
                }

                /**
                 * Declared below the accessors but bound like the other fields, since Gson reads
                 * fields by reflection regardless of where they sit in the class.
                 */
                private Integer receive_status;

                public Integer getDay() {
                    return day;
                }

                public void setDay(Integer day) {
                    this.day = day;
                }

                public Integer getGold() {
                    return gold;
                }

                public void setGold(Integer gold) {
                    this.gold = gold;
                }

                public Integer getReceive_status() {
                    return receive_status;
                }

                public void setReceive_status(Integer receive_status) {
                    this.receive_status = receive_status;
                }
            }
        }


    }

}
