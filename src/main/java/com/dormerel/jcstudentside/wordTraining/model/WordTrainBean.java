/*
 * Models a server response describing one book, filled by Gson from JSON. The response holds a
 * summary object with counts, plus separate unit and lesson lists. Top-level keys use
 * SerializedName, and everything inside ResultData is matched by literal field name. Units and
 * lessons both carry detail_guid and parent_guid strings, but nothing here links the two lists, so
 * any grouping is left to callers. The counts in the summary are never checked against the list
 * sizes.
 */
package com.dormerel.jcstudentside.wordTraining.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordTrainBean {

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
     * book_guid appears here, inside bookContent and on every unit and lesson; each copy is parsed
     * independently and none is compared with the others.
     */
    public static class ResultDataBean {

        private BookContentBean bookContent;
        private String book_guid;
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
         * The unit field these accessors use is declared further down; Java allows forward use
         * inside methods, and Gson binds the field by its name unit regardless of where it is
         * declared.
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

        /**
         * A missing unit key leaves this null rather than an empty list, so iterating getUnit()
         * needs a null check first.
         */
        private List<UnitBean> unit;


        /**
         * Its counts are Integer wrappers, so an absent count is null, not zero, and must be
         * checked before any arithmetic such as lessonCount divided by unitCount.
         */
        public static class BookContentBean {

            private String book_guid;
            private String name;
            private String image;
            /**
             * unitCount, lessonCount and knowledgeCount are camelCase keys while the counts after
             * them use underscores, and each must match the server's spelling exactly.
             */
            private Integer unitCount;
            private Integer lessonCount;
            private Integer knowledgeCount;
            private Integer source_count;
            private Integer word_count;
            private Integer question_count;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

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
         * Holds only identifiers and a display name; its parent_guid is kept as text and is not
         * resolved against any other object here.
         */
        public static class UnitBean {

            private String detail_guid;
            private String book_guid;
            private String parent_guid;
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
         * The question counts and avg_right_rate arrive as strings, so callers must parse them
         * before doing arithmetic. For example, a completed value of "3" against a total of "10"
         * needs Integer.parseInt on both before computing 0.3. That call throws
         * NumberFormatException on empty or non-numeric text.
         */
        public static class LessonBean {
            private String completed_question_cnt;
            private String total_question_cnt;
            /**
             * A primitive boolean, so when the key is missing it keeps its default of false,
             * unlike the wrapper fields in the other beans, which stay null.
             */
            private boolean is_free;
            private String detail_guid;
            private String book_guid;
            private String parent_guid;
            private String detail_name;
            private String avg_right_rate;

        public String getCompleted_question_cnt() {
            return completed_question_cnt;
        }

        public void setCompleted_question_cnt(String completed_question_cnt) {
            this.completed_question_cnt = completed_question_cnt;
        }

        public String getTotal_question_cnt() {
            return total_question_cnt;
        }

        public void setTotal_question_cnt(String total_question_cnt) {
            this.total_question_cnt = total_question_cnt;
        }

        /**
         * Gson reads and writes the field directly, so the isIs_free getter name has no effect on
         * which JSON key is used.
         */
        public boolean isIs_free() {
            return is_free;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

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
         * Returns the rate exactly as the server formatted it; no scaling or rounding is applied
         * here, so callers decide how to parse and display it.
         */
        public String getAvg_right_rate() {
            return avg_right_rate;
        }

        public void setAvg_right_rate(String avg_right_rate) {
            this.avg_right_rate = avg_right_rate;
        }
    }
}
}
