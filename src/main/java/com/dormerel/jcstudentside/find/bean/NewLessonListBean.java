/*
 * Gson maps a lesson-list response onto these nested beans. The envelope carries ServerTime,
 * ServerNo and a ResultData object. ResultData holds four separate lesson lists that all use the
 * same LessonDataBean shape, and each lesson can carry a list of TagDataBean entries. The classes
 * only store what Gson fills in, and no method checks or changes anything, so any missing JSON key
 * leaves its field null, the boxed numbers included. Callers go from the envelope to ResultData,
 * then to one of the lists, then to a lesson, and must null-check at each step.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewLessonListBean {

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
     * Holds four lists that share one element type; the unannotated field names are the JSON keys
     * themselves under Gson's default naming, so renaming a field changes which key it reads.
     */
    public static class ResultDataBean {
        /**
         * Each list is null when its key is absent and empty when the JSON array is empty, so a
         * missing section and an empty one reach callers differently.
         */
        private List<LessonDataBean> free_lesson_data;
        private List<LessonDataBean> lesson_data;
        private List<LessonDataBean> customize_lesson_data;
        private List<LessonDataBean> active_lesson_data;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * caller of this getter.
         */
        public List<LessonDataBean> getFree_lesson_data() {
            return free_lesson_data;
        }

        public void setFree_lesson_data(List<LessonDataBean> free_lesson_data) {
            this.free_lesson_data = free_lesson_data;
        }

        public List<LessonDataBean> getLesson_data() {
            return lesson_data;
        }

        public void setLesson_data(List<LessonDataBean> lesson_data) {
            this.lesson_data = lesson_data;
        }

        public List<LessonDataBean> getCustomize_lesson_data() {
            return customize_lesson_data;
        }

        public void setCustomize_lesson_data(List<LessonDataBean> customize_lesson_data) {
            this.customize_lesson_data = customize_lesson_data;
        }

        public List<LessonDataBean> getActive_lesson_data() {
            return active_lesson_data;
        }

        public void setActive_lesson_data(List<LessonDataBean> active_lesson_data) {
            this.active_lesson_data = active_lesson_data;
        }

        /**
         * One lesson entry, reused by all four lists in ResultDataBean; the bean has no field
         * naming its section, so which list it came from is known only by where it was read.
         */
        public static class LessonDataBean {
            private Integer lid;
            private String title;
            private String jccl_image;
            private String service;
            private Integer buy_count;
            private String tag;
            /**
             * The three prices are separate boxed Integers with no rule here linking them; any may
             * be null, so compare or format them only after a null check.
             */
            private Integer oprice;
            private Integer dprice;
            private Integer vprice;
            private String protocol_url;
            /**
             * is_active is a String, not a Boolean, so it is tested by string comparison; this
             * class defines none of its allowed values, and the same holds for free_flag.
             */
            private String is_active;
            /**
             * Null, not empty, when the tag_data key is absent.
             */
            private List<TagDataBean> tag_data;
            private String free_flag;//是否是免费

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

            public String getJccl_image() {
                return jccl_image;
            }

            public void setJccl_image(String jccl_image) {
                this.jccl_image = jccl_image;
            }

            /**
             * jccl_wide_image is declared further down, below these accessors; Java resolves a
             * field anywhere in the class body and Gson binds it by name, so its position has no
             * effect.
             */
            public String getJccl_wide_image() {
                return jccl_wide_image;
            }

            public void setJccl_wide_image(String jccl_wide_image) {
                this.jccl_wide_image = jccl_wide_image;
            }

            private String jccl_wide_image;

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public Integer getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(Integer buy_count) {
                this.buy_count = buy_count;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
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

            public Integer getVprice() {
                return vprice;
            }

            public void setVprice(Integer vprice) {
                this.vprice = vprice;
            }

            public String getProtocol_url() {
                return protocol_url;
            }

            public void setProtocol_url(String protocol_url) {
                this.protocol_url = protocol_url;
            }

            public String getIs_active() {
                return is_active;
            }

            public void setIs_active(String is_active) {
                this.is_active = is_active;
            }

            public List<TagDataBean> getTag_data() {
                return tag_data;
            }

            public void setTag_data(List<TagDataBean> tag_data) {
                this.tag_data = tag_data;
            }

            /**
             * One tag on a lesson; it repeats a lesson id inside each tag, and nothing here checks
             * that it equals the enclosing lesson's lid.
             */
            public static class TagDataBean {

                private Integer lesson_id;
                private String tag_name;

                public Integer getLesson_id() {
                    return lesson_id;
                }

                public void setLesson_id(Integer lesson_id) {
                    this.lesson_id = lesson_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}
