/*
 * Holds a book's learning content as plain data: a wrapper with two int header values and a
 * ResultDataBean, which carries a book id, a BookContentBean summary and two separate flat lists
 * of UnitBean and LessonBean entries. Every type has only fields with matching getters and
 * setters, and nothing validates, derives or links values. No field has an initializer, so
 * references start as null and ints as 0 until a setter runs.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

public class LearningContentBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Stays null until set, so callers must check it before reaching the book, unit or lesson data
     * beneath it.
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

    /**
     * book_guid here is stored apart from BookContentBean's own book_guid and from each unit's and
     * lesson's, and nothing in this class checks that they agree.
     */
    public static class ResultDataBean {

        private String book_guid;
        private BookContentBean bookContent;
        private List<UnitBean> unit;
        /**
         * Units and lessons are two independent lists with no grouping held here. The getters
         * return the stored list reference itself, so changes made through a returned list are
         * seen by every holder of this bean.
         */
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

        /**
         * unitCount, lessonCount and knowledgeCount are stored values set from outside. They are
         * not computed from the unit or lesson lists, so they can differ from getUnit().size() or
         * getLesson().size().
         */
        public static class BookContentBean {

            private String book_guid;
            private String name;
            private String image;
            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;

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
        }

        /**
         * UnitBean and LessonBean declare the same four String fields but are separate types, so a
         * list of one cannot be assigned to the other without copying each entry.
         */
        public static class UnitBean {

            private String parent_guid;
            private String detail_guid;
            private String book_guid;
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
         * MyLearningContentBean.UnitBean reuses this type for its per-unit lesson list, so
         * changing its fields affects both shapes.
         */
        public static class LessonBean {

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
    }
}
