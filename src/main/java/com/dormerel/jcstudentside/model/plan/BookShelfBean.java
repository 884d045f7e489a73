/*
 * Holds a response in three layers: a top-level object with two int values and a ResultDataBean,
 * which carries one CurrentProgressBean and a list of BookListBean entries. Every class is a plain
 * mutable holder whose getters return the stored field and whose setters store the argument as
 * given, with no checks, copies or derived values. Nothing is filled in at construction, so
 * reading a nested value means calling the outer getter first and handling its null. For example,
 * on a new instance getResultData() is null, so getResultData().getBookList() throws
 * NullPointerException.
 */
package com.dormerel.jcstudentside.model.plan;

import java.util.List;

public class BookShelfBean {

    /**
     * Both int fields start at 0, so through these getters an unset value cannot be told apart
     * from one explicitly set to 0.
     */
    private int ServerNo;
    private int ServerTime;
    /**
     * Stays null until setResultData is called, and every nested read goes through it.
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
     * This is a static nested class, so it can be created without an outer BookShelfBean and
     * attached later through setResultData.
     */
    public static class ResultDataBean {

        private CurrentProgressBean currentProgress;
        private List<BookListBean> bookList;

        public CurrentProgressBean getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(CurrentProgressBean currentProgress) {
            this.currentProgress = currentProgress;
        }

        /**
         * Returns the same List object that was stored, not a copy, so adding or removing entries
         * through the result changes this bean's contents. It is null if setBookList was never
         * called.
         */
        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        /**
         * Shares four String fields and both word counts with BookListBean, but it is a separate
         * type with no common supertype, so a value of one cannot be passed where the other is
         * expected. It also adds word_num, kept as a String rather than a number.
         */
        public static class CurrentProgressBean {

            private String personal_book_guid;
            private String book_guid;
            private String image;
            private String name;
            private String word_num;
            private int finish_word;
            /**
             * No relation between finish_word and total_word is enforced: either may be negative,
             * finish_word may exceed total_word, and both read 0 until set.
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

            public String getWord_num() {
                return word_num;
            }

            public void setWord_num(String word_num) {
                this.word_num = word_num;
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
         * Each element of the book list is its own instance; unlike CurrentProgressBean it has no
         * word_num field.
         */
        public static class BookListBean {

            private String personal_book_guid;
            private String book_guid;
            private String image;
            private String name;
            private int finish_word;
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
