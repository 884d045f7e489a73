/*
 * Holds a nested form of unit data: a list of units, each carrying its own list of lessons typed
 * as LearningContentBean.ResultDataBean.LessonBean. There are only fields and accessors, nothing
 * here builds the nesting, and every field starts as null.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

public class MyLearningContentBean {
    private List<UnitBean> unit;

    public List<UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }

    public static class UnitBean {

        private String parent_guid;
        private String detail_guid;
        private String book_guid;
        private String detail_name;

        /**
         * Reuses the lesson type from LearningContentBean rather than declaring one, so both
         * shapes share one lesson definition. It starts null, not as an empty list.
         */
        private List<LearningContentBean.ResultDataBean.LessonBean> lesson;

        public List<LearningContentBean.ResultDataBean.LessonBean> getLesson() {
            return lesson;
        }

        public void setLesson(List<LearningContentBean.ResultDataBean.LessonBean> lesson) {
            this.lesson = lesson;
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
    }
}
