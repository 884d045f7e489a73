/*
 * Holds book data in the same shape as the grammar bean: two int fields and a ResultDataBean with
 * a BookContentBean of totals, a unit list, and a lesson list whose entries each own a
 * ListDataBean list. The types are plain fields with getters and setters; nothing is validated,
 * copied or derived, so every reference may be null. These classes are separate from the
 * like-named ones in the grammar package, and their leaf items differ. Here they carry a work
 * name, a guid, a count, a String completion flag and a boolean, instead of source and cover
 * strings.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

public class HomeWorkListBean {

    /**
     * Both ints start at 0, so a value that was never set reads as 0.
     */
    private int ServerNo;
    private int ServerTime;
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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * bg_image appears both here and in BookContentBean as two separate fields. Setting one leaves
     * the other unchanged, so one may be null while the other is set.
     */
    public static class ResultDataBean {

        private BookContentBean bookContent;
        private String book_guid;
        private String bg_image;
        private List<UnitBean> unit;
        private List<LessonBean> lesson;

        public String getBg_image() {
            return bg_image;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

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

        public List<UnitBean> getUnit() {
            return unit;
        }

        public void setUnit(List<UnitBean> unit) {
            this.unit = unit;
        }

        /**
         * Returns the stored list itself, not a copy, so removing an item from it changes this
         * object.
         */
        public List<LessonBean> getLesson() {
            return lesson;
        }

        public void setLesson(List<LessonBean> lesson) {
            this.lesson = lesson;
        }

        /**
         * Unlike UnitBean, each lesson owns its list_data items, which are the only nesting below
         * the payload.
         */
        public static class LessonBean {

            private String book_guid;
            private String detail_guid;
            private String parent_guid;
            private String detail_name;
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

            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            /**
             * complete_flag is a String while is_free is a real boolean, so the two flags are
             * tested differently: is_free directly, and complete_flag only by comparing text while
             * allowing for null.
             */
            public static class ListDataBean {

                private String work_name;
                private String work_guid;
                /**
                 * A plain String; nothing checks that it equals the detail_guid of the LessonBean
                 * holding this item.
                 */
                private String detail_guid;
                /**
                 * Defaults to 0 and is stored as given with no lower bound, so a negative value
                 * passed to setLearn_count is kept.
                 */
                private int learn_count;
                private String complete_flag;
                /**
                 * The explicit false matches Java's default for a boolean field, so a new item
                 * reads false until setIs_free(true) is called.
                 */
                private boolean is_free=false;

                /**
                 * Named isIs_free because the boolean prefix "is" is put in front of the field
                 * name is_free, so code looking for isFree or getIs_free will not find this
                 * accessor.
                 */
                public boolean isIs_free() {
                    return is_free;
                }

                public void setIs_free(boolean is_free) {
                    this.is_free = is_free;
                }

                public String getWork_name() {
                    return work_name;
                }

                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }

                public String getWork_guid() {
                    return work_guid;
                }

                public void setWork_guid(String work_guid) {
                    this.work_guid = work_guid;
                }

                public String getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(String detail_guid) {
                    this.detail_guid = detail_guid;
                }

                public int getLearn_count() {
                    return learn_count;
                }

                public void setLearn_count(int learn_count) {
                    this.learn_count = learn_count;
                }

                public String getComplete_flag() {
                    return complete_flag;
                }

                public void setComplete_flag(String complete_flag) {
                    this.complete_flag = complete_flag;
                }
            }
        }

        /**
         * Carries the same four strings as LessonBean but has no child list.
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
         * Counts here are stored as given and are not recomputed from the unit and lesson lists.
         * For example, unitCount may be 5 while getUnit() holds 3 entries, and nothing in these
         * types notices.
         */
        public static class BookContentBean {

            private String name;
            private String image;
            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;
            private int source_count;
            private int word_count;
            /**
             * book_guid is repeated here, in ResultDataBean and on every lesson and unit, and each
             * is an independent field.
             */
            private String book_guid;
            private int question_count;
            private String bg_image;

            public String getBg_image() {
                return bg_image;
            }

            public void setBg_image(String bg_image) {
                this.bg_image = bg_image;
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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getUnitCount() {
                return unitCount;
            }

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
    }
}
