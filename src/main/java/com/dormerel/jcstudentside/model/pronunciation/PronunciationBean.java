/*
 * Holds a pronunciation response in the same shape as the word-preview model: two int fields and a
 * ResultDataBean with one BookContentBean and flat lists of UnitBean and LessonBean. Each lesson's
 * list_data holds task records, each with a name, two ids and an int click count, instead of word
 * groups. All types are plain mutable beans whose accessors store and return references unchanged,
 * with no validation or derived values. Every nested class is its own type, distinct from the
 * like-named classes in WordPreviewBean, so objects cannot move between the two models without
 * copying fields.
 */
package com.dormerel.jcstudentside.model.pronunciation;

import java.util.List;

/**
 * Until setters run, getServerTime and getServerNo return 0 and getResultData returns null, so
 * readers must null-check before descending.
 */
public class PronunciationBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"book_guid":"","bookContent":{"book_guid":"","name":"","image":"","unitCount":0,"lessonCount":0,"knowledgeCount":0,"source_count":0,"word_count":0,"question_count":0},"unit":[{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":""}],"lesson":[{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":"","list_data":[{"click_num":0,"task_guid":"","detail_guid":"","task_name":""}]}]}
     */

    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    /**
     * The returned ResultDataBean is the stored instance, not a copy, so edits through it change
     * this bean.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * There are two book_guid values, this one and the one in bookContent. They are set
     * independently and may differ.
     */
    public static class ResultDataBean {
        /**
         * book_guid :
         * bookContent : {"book_guid":"","name":"","image":"","unitCount":0,"lessonCount":0,"knowledgeCount":0,"source_count":0,"word_count":0,"question_count":0}
         * unit : [{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":""}]
         * lesson : [{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":"","list_data":[{"click_num":0,"task_guid":"","detail_guid":"","task_name":""}]}]
         */

        private String book_guid;
        private BookContentBean bookContent;
        /**
         * Units and lessons are sibling lists. No object reference links a lesson to a unit; only
         * their string id fields can.
         */
        private List<UnitBean> unit;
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
         * Returns the live list or null, so adding to it changes this bean's units directly.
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
         * Unlike the book content in WordPreviewBean, it has no bg_image or related_word_flag. Its
         * counts are stored values, not sizes of the unit or lesson lists, so they can disagree
         * with them.
         */
        public static class BookContentBean {
            /**
             * book_guid :
             * name :
             * image :
             * unitCount : 0
             * lessonCount : 0
             * knowledgeCount : 0
             * source_count : 0
             * word_count : 0
             * question_count : 0
             */

            private String book_guid;
            private String name;
            private String image;
            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;
            private int source_count;
            private int word_count;
            private int question_count;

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

            public int getUnitCount() {
                return unitCount;
            }

            /**
             * Accepts any int, including negative values; no range check is applied.
             */
            public void setUnitCount(int unitCount) {
                this.unitCount = unitCount;
            }

            public int getLessonCount() {
                return lessonCount;
            }

            public void setLessonCount(int lessonCount) {
                this.lessonCount = lessonCount;
            }

            public int getKnowledgeCount() {
                return knowledgeCount;
            }

            public void setKnowledgeCount(int knowledgeCount) {
                this.knowledgeCount = knowledgeCount;
            }

            public int getSource_count() {
                return source_count;
            }

            public void setSource_count(int source_count) {
                this.source_count = source_count;
            }

            public int getWord_count() {
                return word_count;
            }

            public void setWord_count(int word_count) {
                this.word_count = word_count;
            }

            public int getQuestion_count() {
                return question_count;
            }

            public void setQuestion_count(int question_count) {
                this.question_count = question_count;
            }
        }

        /**
         * None of the four ids are checked for format, emptiness or uniqueness, so duplicate units
         * in the list are kept as given.
         */
        public static class UnitBean {
            /**
             * book_guid :
             * detail_guid :
             * detail_name :
             * parent_guid :
             */

            private String book_guid;
            private String detail_guid;
            private String detail_name;
            private String parent_guid;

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
         * list_data is the only route from a lesson to its tasks and may be null or empty.
         */
        public static class LessonBean {
            /**
             * book_guid :
             * detail_guid :
             * detail_name :
             * parent_guid :
             * list_data : [{"click_num":0,"task_guid":"","detail_guid":"","task_name":""}]
             */

            private String book_guid;
            private String detail_guid;
            private String detail_name;
            private String parent_guid;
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
             * Hands back the stored list itself, so callers iterating it must handle null before
             * the loop.
             */
            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            /**
             * click_num is an int that starts at 0, and nothing here increments it. Any change
             * needs an explicit call with the new value, such as setClick_num(getClick_num() + 1).
             */
            public static class ListDataBean {
                /**
                 * click_num : 0
                 * task_guid :
                 * detail_guid :
                 * task_name :
                 */

                private int click_num;
                /**
                 * An empty string and null are both possible and distinct; nothing here turns one
                 * into the other.
                 */
                private String task_guid;
                /**
                 * A separate string that nothing ties to the enclosing LessonBean's detail_guid.
                 */
                private String detail_guid;
                private String task_name;

                /**
                 * Returns null until set, so display code must handle a task without a name.
                 */
                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                public String getTask_guid() {
                    return task_guid;
                }

                public void setTask_guid(String task_guid) {
                    this.task_guid = task_guid;
                }

                public int getClick_num() {
                    return click_num;
                }

                public void setClick_num(int click_num) {
                    this.click_num = click_num;
                }

                public String getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(String detail_guid) {
                    this.detail_guid = detail_guid;
                }
            }
        }
    }
}
