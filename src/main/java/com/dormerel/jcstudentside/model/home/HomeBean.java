/*
 * Holds one flat set of user and book values under a wrapper with two int fields, using plain
 * fields with getters and setters and no other logic. Values are stored and returned exactly as
 * set; Strings default to null and ints to 0, with no checks on either.
 */
package com.dormerel.jcstudentside.model.home;

public class HomeBean {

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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * The word and day figures are separate ints with nothing linking them. For example,
     * finish_word is not computed from learn_word or total_word, and nothing keeps finish_word at
     * or below total_word.
     */
    public static class ResultDataBean {

        private String nickname;
        private String avatar;
        private String book_name;
        private String book_image;
        /**
         * personal_book_guid is the only identifier in this payload. This type has no field named
         * book_guid, unlike HomeBookBean and HomeWorkListBean, so matching against those beans has
         * to use this field.
         */
        private String personal_book_guid;
        private int current_word;
        private int learn_word;
        private int surplus_day;
        private int finish_word;
        private int total_word;
        /**
         * A String that is null until set; the getter returns it with no fallback text.
         */
        private String school_name;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public int getCurrent_word() {
            return current_word;
        }

        public void setCurrent_word(int current_word) {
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
