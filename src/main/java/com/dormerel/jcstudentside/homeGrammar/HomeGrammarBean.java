/*
 * Holds one parsed server reply: ServerTime, ServerNo and a ResultData object. @SerializedName
 * tells Gson which JSON key fills each field, so Java names can change but the annotation strings
 * must match the server exactly. ResultData carries a guid, a BookContent summary, vip data, a
 * flat unit list and a lesson list whose entries nest their own list_data items. Units, lessons
 * and items each hold detail_guid, parent_guid and book_guid strings, and no code here links them,
 * so any tree is built by callers. Getters hand back the stored references with no copying or
 * defaults.
 */
package com.dormerel.jcstudentside.homeGrammar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeGrammarBean {

    /**
     * Boxed Integer, so an absent ServerTime key leaves null, and unboxing that into an int throws
     * NullPointerException; ServerNo behaves the same.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Null when the reply has no ResultData key or sends JSON null, so callers must check it
     * before reaching any nested bean.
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

    /**
     * Returns the held bean itself, so changes made through it are seen by every later reader of
     * this reply.
     */
    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Static, so Gson can create it without an enclosing HomeGrammarBean instance; it mirrors the
     * ResultData object.
     */
    public static class ResultDataBean {

        /**
         * This book_guid and bookContent.book_guid are read from separate keys and stored
         * independently; nothing here checks that they agree.
         */
        @SerializedName("book_guid")
        private String book_guid;
        @SerializedName("bookContent")
        private BookContentBean bookContent;
        /**
         * The field keeps the JSON snake_case spelling, so its accessors are
         * getVip_data/setVip_data rather than bean-style names.
         */
        @SerializedName("vip_data")
        private VipDataBean vip_data;
        /**
         * unit and lesson are sibling lists, not nested in each other; only parent_guid strings
         * could relate a lesson to a unit.
         */
        @SerializedName("unit")
        private List<UnitBean> unit;
        @SerializedName("lesson")
        private List<LessonBean> lesson;

        public String getBook_guid() {
            return book_guid;
        }

        public void setBook_guid(String book_guid) {
            this.book_guid = book_guid;
        }

        public BookContentBean getBookContent() {
            return bookContent;
        }

        public void setBookContent(BookContentBean bookContent) {
            this.bookContent = bookContent;
        }

        /**
         * Returns the stored list or null if the key was absent; an empty JSON array gives an
         * empty list instead, so check both cases.
         */
        public List<UnitBean> getUnit() {
            return unit;
        }

        public void setUnit(List<UnitBean> unit) {
            this.unit = unit;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public void setLesson(List<LessonBean> lesson) {
            this.lesson = lesson;
        }

        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        /**
         * Summary block of image strings and counts; every count is a boxed Integer, so a missing
         * key reads as null rather than 0.
         */
        public static class BookContentBean {

            /**
             * Both image values are raw strings; nothing here resolves or validates them.
             */
            @SerializedName("bg_image")
            private String bg_image;
            @SerializedName("image")
            private String image;
            @SerializedName("book_guid")
            private String book_guid;
            @SerializedName("name")
            private String name;
            /**
             * The counts come straight from the server; nothing here compares them with
             * unit.size() or lesson.size().
             */
            @SerializedName("unitCount")
            private Integer unitCount;
            @SerializedName("lessonCount")
            private Integer lessonCount;
            @SerializedName("knowledgeCount")
            private Integer knowledgeCount;
            /**
             * Keys mix camelCase (unitCount) and snake_case (source_count), and each annotation
             * must match the server spelling exactly or the field stays null.
             */
            @SerializedName("source_count")
            private Integer source_count;
            @SerializedName("word_count")
            private Integer word_count;
            @SerializedName("question_count")
            private Integer question_count;

            public String getBg_image() {
                return bg_image;
            }

            public void setBg_image(String bg_image) {
                this.bg_image = bg_image;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Callers doing arithmetic need a null check first, e.g. int n = getUnitCount() throws
             * when the key was absent.
             */
            public Integer getUnitCount() {
                return unitCount;
            }

            public void setUnitCount(Integer unitCount) {
                this.unitCount = unitCount;
            }

            public Integer getLessonCount() {
                return lessonCount;
            }

            public void setLessonCount(Integer lessonCount) {
                this.lessonCount = lessonCount;
            }

            public Integer getKnowledgeCount() {
                return knowledgeCount;
            }

            public void setKnowledgeCount(Integer knowledgeCount) {
                this.knowledgeCount = knowledgeCount;
            }

            public Integer getSource_count() {
                return source_count;
            }

            public void setSource_count(Integer source_count) {
                this.source_count = source_count;
            }

            public Integer getWord_count() {
                return word_count;
            }

            public void setWord_count(Integer word_count) {
                this.word_count = word_count;
            }

            public Integer getQuestion_count() {
                return question_count;
            }

            public void setQuestion_count(Integer question_count) {
                this.question_count = question_count;
            }
        }

        /**
         * Flat entry of identifiers and a name only; it holds no children.
         */
        public static class UnitBean {

            @SerializedName("detail_guid")
            private String detail_guid;
            @SerializedName("book_guid")
            private String book_guid;
            /**
             * Kept as a plain string; no lookup against other beans happens here.
             */
            @SerializedName("parent_guid")
            private String parent_guid;
            @SerializedName("detail_name")
            private String detail_name;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }
        }

        /**
         * Same four identifier fields as UnitBean plus list_data, the deepest nesting level in
         * this reply.
         */
        public static class LessonBean {

            @SerializedName("detail_guid")
            private String detail_guid;
            @SerializedName("book_guid")
            private String book_guid;
            @SerializedName("parent_guid")
            private String parent_guid;
            @SerializedName("detail_name")
            private String detail_name;
            /**
             * Null when absent; otherwise one ListDataBean per element of the list_data array, in
             * array order.
             */
            @SerializedName("list_data")
            private List<ListDataBean> list_data;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            /**
             * Returns the stored list itself, so removing or adding items changes this lesson for
             * every holder.
             */
            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            /**
             * Leaf item. free_flag and is_lock are strings, so tests must compare string values,
             * not booleans.
             */
            public static class ListDataBean {

                @SerializedName("detail_name")
                private String detail_name;
                @SerializedName("detail_guid")
                private String detail_guid;
                @SerializedName("parent_guid")
                private String parent_guid;
                /**
                 * If the server sends a JSON boolean or number here, Gson stores its text, e.g.
                 * true becomes "true".
                 */
                @SerializedName("free_flag")
                private String free_flag;
                @SerializedName("source_guid")
                private String source_guid;
                /**
                 * sources_url, sources_name and cover_url are stored as sent, with no check that
                 * they are present or well formed.
                 */
                @SerializedName("sources_url")
                private String sources_url;
                @SerializedName("sources_name")
                private String sources_name;
                @SerializedName("cover_url")
                private String cover_url;
                /**
                 * click_num and watch_progress are the only numeric fields in this item and are
                 * boxed, so null when missing.
                 */
                @SerializedName("click_num")
                private Integer click_num;
                @SerializedName("watch_progress")
                private Integer watch_progress;
                @SerializedName("is_lock")
                private String is_lock;

                public String getDetail_name() {
                    return detail_name;
                }

                public void setDetail_name(String detail_name) {
                    this.detail_name = detail_name;
                }

                public String getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(String detail_guid) {
                    this.detail_guid = detail_guid;
                }

                public String getParent_guid() {
                    return parent_guid;
                }

                public void setParent_guid(String parent_guid) {
                    this.parent_guid = parent_guid;
                }

                public String getFree_flag() {
                    return free_flag;
                }

                public void setFree_flag(String free_flag) {
                    this.free_flag = free_flag;
                }

                public String getSource_guid() {
                    return source_guid;
                }

                public void setSource_guid(String source_guid) {
                    this.source_guid = source_guid;
                }

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    this.sources_url = sources_url;
                }

                public String getSources_name() {
                    return sources_name;
                }

                public void setSources_name(String sources_name) {
                    this.sources_name = sources_name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public Integer getClick_num() {
                    return click_num;
                }

                public void setClick_num(Integer click_num) {
                    this.click_num = click_num;
                }

                public Integer getWatch_progress() {
                    return watch_progress;
                }

                public void setWatch_progress(Integer watch_progress) {
                    this.watch_progress = watch_progress;
                }

                /**
                 * Returns the raw string; an absent key gives null, which a plain equals call on
                 * it would turn into NullPointerException.
                 */
                public String getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(String is_lock) {
                    this.is_lock = is_lock;
                }
            }
        }

        /**
         * All four fields, start_time and end_time included, are plain strings; any date parsing
         * or status check happens outside this class.
         */
        public static class VipDataBean {

            /**
             * Gson stores a JSON boolean or number here as its text, so comparisons must use the
             * exact string form the server sends.
             */
            @SerializedName("is_vip")
            private String is_vip;
            @SerializedName("start_time")
            private String start_time;
            @SerializedName("end_time")
            private String end_time;
            @SerializedName("status")
            private String status;

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Distinct from is_vip; the two are read from separate keys and nothing here derives
             * one from the other.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
