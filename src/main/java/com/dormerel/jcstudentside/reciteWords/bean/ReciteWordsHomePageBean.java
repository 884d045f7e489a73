/*
 * Holds the parsed response for the word-reciting home page. The response is an envelope of two
 * Integer fields and one nested ResultDataBean, which carries book identifiers and names, several
 * word counts, day and time values, and a flag. Gson fills all fields by reflection: the outer
 * three are matched through @SerializedName and the nested ones by their own field names. The
 * getters and setters only read and write those fields, and every field is a boxed or reference
 * type, so a key the response leaves out stays null rather than becoming zero.
 */
package com.dormerel.jcstudentside.reciteWords.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: Java类作用描述：背单词首页
 */
public class ReciteWordsHomePageBean {

    /**
     * The annotation string, not the Java name, decides which JSON key is read. The field can be
     * renamed freely, but the string must match the server's capitalised key exactly.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * If the response omits ResultData or sends null, this stays null, so anything reached through
     * getResultData() needs a null check first.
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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Static, so Gson can create it without an outer instance. Its fields carry no annotations, so
     * each JSON key must equal the snake_case field name, and renaming a field silently stops it
     * being filled.
     */
    public static class ResultDataBean {

        private String book_guid;
        private String book_name;
        private String book_image;
        private String personal_book_guid;
        private String current_word;
        /**
         * The counts are Integer rather than int, so unboxing one that the response left out
         * throws NullPointerException. Check each for null before doing arithmetic with it.
         */
        private Integer learn_word;
        private Integer surplus_day;
        /**
         * Kept as the raw text the server sends and never parsed into a date here; any formatting
         * or comparison is left to the caller.
         */
        private String expected_complete_datetime;
        private Integer finish_word;
        private Integer total_word;
        private Integer all_total_learn_word;
        /**
         * This is a String, while today_learn_time below is an Integer, so the two cannot be
         * combined directly. If the server sends a JSON number here, Gson stores its text.
         */
        private String total_learn_time;
        private Integer today_learn_time;
        private Integer review_time;
        private Integer word_learn_count;
        /**
         * A flag held as text rather than boolean, so callers must compare it as a string; null
         * means the key was absent.
         */
        private String today_learned_flag;

        public Integer getWord_learn_count() {
            return word_learn_count;
        }

        public void setWord_learn_count(Integer word_learn_count) {
            this.word_learn_count = word_learn_count;
        }

        public String getToday_learned_flag() {
            return today_learned_flag;
        }

        public void setToday_learned_flag(String today_learned_flag) {
            this.today_learned_flag = today_learned_flag;
        }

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

        public Integer getLearn_word() {
            return learn_word;
        }

        public void setLearn_word(Integer learn_word) {
            this.learn_word = learn_word;
        }

        public Integer getSurplus_day() {
            return surplus_day;
        }

        public void setSurplus_day(Integer surplus_day) {
            this.surplus_day = surplus_day;
        }

        public String getExpected_complete_datetime() {
            return expected_complete_datetime;
        }

        public void setExpected_complete_datetime(String expected_complete_datetime) {
            this.expected_complete_datetime = expected_complete_datetime;
        }

        public Integer getFinish_word() {
            return finish_word;
        }

        public void setFinish_word(Integer finish_word) {
            this.finish_word = finish_word;
        }

        public Integer getTotal_word() {
            return total_word;
        }

        public void setTotal_word(Integer total_word) {
            this.total_word = total_word;
        }

        public Integer getAll_total_learn_word() {
            return all_total_learn_word;
        }

        public void setAll_total_learn_word(Integer all_total_learn_word) {
            this.all_total_learn_word = all_total_learn_word;
        }

        public String getTotal_learn_time() {
            return total_learn_time;
        }

        public void setTotal_learn_time(String total_learn_time) {
            this.total_learn_time = total_learn_time;
        }

        public Integer getToday_learn_time() {
            return today_learn_time;
        }

        public void setToday_learn_time(Integer today_learn_time) {
            this.today_learn_time = today_learn_time;
        }

        public Integer getReview_time() {
            return review_time;
        }

        public void setReview_time(Integer review_time) {
            this.review_time = review_time;
        }
    }
}
