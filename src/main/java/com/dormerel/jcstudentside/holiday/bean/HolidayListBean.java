/*
 * Gson maps a holiday lesson list: ResultData is an array of categories, each with an id, a name
 * and its own lesson_data array. Lessons are grouped only by this nesting. Each lesson also
 * carries a class_category_id, and nothing here checks it against the enclosing category's id.
 * Each lesson holds prices, a purchase count, class and VIP details and String flags, all boxed or
 * object-typed, so missing keys stay null. Callers go through the categories, then through the
 * lessons of each.
 */
package com.dormerel.jcstudentside.holiday.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HolidayListBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * One category; id is a boxed Integer and may be null.
     */
    public static class ResultDataBean {

        private Integer id;
        private String category_name;
        /**
         * Null when the key is absent and empty for an empty JSON array, so callers need both
         * checks before iterating.
         */
        private List<LessonDataBean> lesson_data;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<LessonDataBean> getLesson_data() {
            return lesson_data;
        }

        public void setLesson_data(List<LessonDataBean> lesson_data) {
            this.lesson_data = lesson_data;
        }

        /**
         * A separate type from NewLessonListBean's LessonDataBean despite the same simple name and
         * several shared fields; neither can be assigned to the other, so shared lesson handling
         * needs separate code paths or a conversion.
         */
        public static class LessonDataBean {

            private Integer lid;
            private String title;
            /**
             * dprice and oprice are independent boxed Integers with no order enforced here; a
             * difference such as oprice 100 minus dprice 80 giving 20 is safe only after checking
             * that both are non-null.
             */
            private Integer dprice;
            /**
             * class_guid and class_category_id are stored as given; nothing here resolves them to
             * other objects.
             */
            private String class_guid;
            private Integer oprice;
            private Integer buy_count;
            private Integer class_category_id;
            /**
             * free_flag, vip_type and is_in are Strings rather than Booleans or enums, so tests on
             * them are string comparisons, and this class defines none of their allowed values.
             */
            private String free_flag;
            /**
             * Boxed, so unboxing a missing vip_month throws NullPointerException.
             */
            private Integer vip_month;
            private String vip_type;
            private String class_name;
            private String is_in;

            public String getFree_flag() {
                return free_flag;
            }

            public void setFree_flag(String free_flag) {
                this.free_flag = free_flag;
            }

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

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public Integer getClass_category_id() {
                return class_category_id;
            }

            public void setClass_category_id(Integer class_category_id) {
                this.class_category_id = class_category_id;
            }

            public Integer getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(Integer buy_count) {
                this.buy_count = buy_count;
            }

            public Integer getVip_month() {
                return vip_month;
            }

            public void setVip_month(Integer vip_month) {
                this.vip_month = vip_month;
            }

            public String getVip_type() {
                return vip_type;
            }

            public void setVip_type(String vip_type) {
                this.vip_type = vip_type;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getIs_in() {
                return is_in;
            }

            public void setIs_in(String is_in) {
                this.is_in = is_in;
            }
        }
    }
}
