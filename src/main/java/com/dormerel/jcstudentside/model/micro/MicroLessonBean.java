/*
 * Models a book's lesson structure. ResultData names a book_guid, holds a BookContentBean summary
 * with a name, an image and unit, lesson and knowledge counts, and carries two flat lists, unit
 * and lesson. UnitBean and LessonBean share the same four guid and name strings, and LessonBean
 * adds total and current ints. The only links among these items are the guid strings (detail_guid,
 * parent_guid, book_guid); the class holds no references between items and does no grouping.
 */
package com.dormerel.jcstudentside.model.micro;

import java.util.List;

public class MicroLessonBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until set, so callers must check it before walking into bookContent or the lists.
     */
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

    public static class ResultDataBean {
        private String book_guid;
        /**
         * A single summary object, kept separate from the unit and lesson lists.
         */
        private BookContentBean bookContent;
        /**
         * unit and lesson are independent lists, and no code here ties their sizes to unitCount or
         * lessonCount, so the counts and list lengths can disagree.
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

        public static class BookContentBean {
            private String name;
            private String image;
            /**
             * Primitive ints, so each reads 0 when unset. knowledgeCount has no matching list in
             * ResultDataBean.
             */
            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;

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
        }

        /**
         * Has the same four strings as the first four fields of LessonBean but no counters. The
         * two classes share no common type, so code that handles both must treat them separately.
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
         * Static nested lesson entry, whose guid strings are the only link to its book and parent.
         */
        public static class LessonBean {
            private String detail_guid;
            private String book_guid;
            private String parent_guid;
            private String detail_name;
            /**
             * total and current are plain ints with no check that current stays within 0..total. A
             * ratio such as current 3 of total 12 gives 0 under int division unless one value is
             * first cast to a floating type, and a total of 0 makes int division throw
             * ArithmeticException.
             */
            private int total;
            private int current;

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

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }
        }
    }
}
