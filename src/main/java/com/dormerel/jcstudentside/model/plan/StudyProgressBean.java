/*
 * Holds a response whose ResultDataBean carries one CurrentProgressBean plus three lists, typed
 * NotStudyingBean, HaveStudyingBean and StudyingListBean. All classes are plain mutable holders:
 * getters hand back the stored field and setters store the argument unchanged, with no validation
 * or computed values. The three list element types declare the same six fields and accessors yet
 * share no supertype, so code that handles all three must be written once per type or copy fields
 * across. A fresh instance has every reference null and every number zero, so callers must
 * null-check ResultData and each list before iterating.
 */
package com.dormerel.jcstudentside.model.plan;

import java.util.List;

public class StudyProgressBean {

    private int ServerNo;
    private int ServerTime;
    /**
     * Stays null until set, so getResultData().getNotStudying() on a fresh object throws
     * NullPointerException at the first call that returns null.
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
     * The three lists are independent fields; nothing here stops the same detail_guid from
     * appearing in more than one of them.
     */
    public static class ResultDataBean {

        private CurrentProgressBean currentProgress;
        private List<NotStudyingBean> notStudying;
        private List<HaveStudyingBean> haveStudying;
        private List<StudyingListBean> studyingList;

        public CurrentProgressBean getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(CurrentProgressBean currentProgress) {
            this.currentProgress = currentProgress;
        }

        /**
         * Returns the stored List itself, so changes made through it show up in this bean. The
         * other list getters behave the same way, and each returns null if its setter was never
         * called.
         */
        public List<NotStudyingBean> getNotStudying() {
            return notStudying;
        }

        public void setNotStudying(List<NotStudyingBean> notStudying) {
            this.notStudying = notStudying;
        }

        public List<HaveStudyingBean> getHaveStudying() {
            return haveStudying;
        }

        public void setHaveStudying(List<HaveStudyingBean> haveStudying) {
            this.haveStudying = haveStudying;
        }

        public List<StudyingListBean> getStudyingList() {
            return studyingList;
        }

        public void setStudyingList(List<StudyingListBean> studyingList) {
            this.studyingList = studyingList;
        }

        /**
         * Compared with the other CurrentProgressBean classes in this package, this one adds
         * unfinished_word, grasp_word and the double completeness. It computes none of them from
         * the others, so any consistency among them rests on whatever calls the setters.
         */
        public static class CurrentProgressBean {

            private String personal_book_guid;
            private String book_guid;
            private String image;
            private String name;
            private int unfinished_word;
            /**
             * Kept as a double while the word counts are int, and taken exactly as passed to
             * setCompleteness, so this class does not fix whether it is a fraction or a
             * percentage.
             */
            private double completeness;
            private int grasp_word;
            private int finish_word;
            /**
             * No int range is checked; for example, finish_word 120 with total_word 100 is stored
             * as given.
             */
            private int total_word;

            public String getPersonal_book_guid() {
                return personal_book_guid;
            }

            public void setPersonal_book_guid(String personal_book_guid) {
                this.personal_book_guid = personal_book_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUnfinished_word() {
                return unfinished_word;
            }

            public void setUnfinished_word(int unfinished_word) {
                this.unfinished_word = unfinished_word;
            }

            public double getCompleteness() {
                return completeness;
            }

            public void setCompleteness(double completeness) {
                this.completeness = completeness;
            }

            public int getGrasp_word() {
                return grasp_word;
            }

            public void setGrasp_word(int grasp_word) {
                this.grasp_word = grasp_word;
            }

            public int getFinish_word() {
                return finish_word;
            }

            public void setFinish_word(int finish_word) {
                this.finish_word = finish_word;
            }

            public int getTotal_word() {
                return total_word;
            }

            public void setTotal_word(int total_word) {
                this.total_word = total_word;
            }
        }

        public static class NotStudyingBean {

            private String detail_guid;
            private String detail_name;
            /**
             * is_select and type are Strings, so any flag or category values are compared as text;
             * this class defines no allowed values and accepts null.
             */
            private String is_select;
            private String type;
            private int finish_word;
            private int total_word;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getFinish_word() {
                return finish_word;
            }

            public void setFinish_word(int finish_word) {
                this.finish_word = finish_word;
            }

            public int getTotal_word() {
                return total_word;
            }

            public void setTotal_word(int total_word) {
                this.total_word = total_word;
            }
        }

        /**
         * Has the same field layout as NotStudyingBean, but the two are distinct types, so a
         * List<NotStudyingBean> cannot be passed to setHaveStudying.
         */
        public static class HaveStudyingBean {

            private String detail_guid;
            private String detail_name;
            private String is_select;
            private String type;
            private int finish_word;
            private int total_word;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getFinish_word() {
                return finish_word;
            }

            public void setFinish_word(int finish_word) {
                this.finish_word = finish_word;
            }

            public int getTotal_word() {
                return total_word;
            }

            public void setTotal_word(int total_word) {
                this.total_word = total_word;
            }
        }

        /**
         * This is the third type with this six-field layout; converting between any two of them
         * means copying each field through its getter and setter.
         */
        public static class StudyingListBean {

            private String detail_guid;
            private String detail_name;
            private String is_select;
            private String type;
            /**
             * finish_word and total_word default to 0, so a default instance reads 0 of 0, and any
             * ratio formed from them needs a guard against dividing by zero.
             */
            private int finish_word;
            private int total_word;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getFinish_word() {
                return finish_word;
            }

            public void setFinish_word(int finish_word) {
                this.finish_word = finish_word;
            }

            public int getTotal_word() {
                return total_word;
            }

            public void setTotal_word(int total_word) {
                this.total_word = total_word;
            }
        }
    }
}
