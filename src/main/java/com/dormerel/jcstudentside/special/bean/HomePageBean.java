/*
 * Carries a home page result: a nested ResultDataBean describing the current word book and the
 * learner's progress in it, plus two integer server fields. Nothing here computes or checks
 * values; each getter returns what its setter or a field-name-based mapper last stored, and unset
 * numbers read as 0 while unset strings and ResultData read as null.
 */
package com.dormerel.jcstudentside.special.bean;

public class HomePageBean {
    /**
     * Callers must null-check ResultData before reading progress, since nothing initialises it.
     */
    private ResultDataBean ResultData;
    /**
     * Held as a 32-bit int, so a value above 2147483647 cannot be stored here.
     */
    private int ServerTime;
    private int ServerNo;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int serverTime) {
        ServerTime = serverTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int serverNo) {
        ServerNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static so it can be created on its own without an enclosing HomePageBean instance.
     */
    public static class ResultDataBean {
        private String book_guid;
        private String book_image;
        private String book_name;
        private String current_word;
        /**
         * Progress counts are plain ints with no link enforced between them; finish_word is not
         * checked against total_word, so a ratio such as 40 of 200 words (20%) must be computed,
         * and guarded against a zero total, by the caller.
         */
        private int finish_word;
        private int learn_word;
        private String personal_book_guid;
        private int surplus_day;
        private int total_word;

        public String getBook_guid() {
            return book_guid;
        }

        public void setBook_guid(String book_guid) {
            this.book_guid = book_guid;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_image() {
            return book_image;
        }

        public void setBook_image(String book_image) {
            this.book_image = book_image;
        }

        public String getPersonal_book_guid() {
            return personal_book_guid;
        }

        public void setPersonal_book_guid(String personal_book_guid) {
            this.personal_book_guid = personal_book_guid;
        }

        public String getCurrent_word() {
            return current_word;
        }

        public void setCurrent_word(String current_word) {
            this.current_word = current_word;
        }

        public int getLearn_word() {
            return learn_word;
        }

        public void setLearn_word(int learn_word) {
            this.learn_word = learn_word;
        }

        public int getSurplus_day() {
            return surplus_day;
        }

        public void setSurplus_day(int surplus_day) {
            this.surplus_day = surplus_day;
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
