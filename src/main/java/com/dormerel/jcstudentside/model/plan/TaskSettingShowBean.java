/*
 * Holds a response whose ResultDataBean carries one CurrentProgressBean of settings and a list of
 * WordsNumListBean choices. Every class only stores and returns what its setters receive, with no
 * parsing or checks. Most settings in CurrentProgressBean are Strings, so flag values stay text,
 * while the list entries use int for word_num_id and day. Matching the current word_num_id against
 * a list entry therefore needs a conversion such as Integer.parseInt or String.valueOf, and
 * parseInt throws NumberFormatException on a null or non-numeric string.
 */
package com.dormerel.jcstudentside.model.plan;

import java.util.List;

public class TaskSettingShowBean {

    private int ServerNo;
    private int ServerTime;
    /**
     * Null until setResultData is called; the two int fields above read 0 until set.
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

        private CurrentProgressBean currentProgress;
        private List<WordsNumListBean> WordsNumList;

        public CurrentProgressBean getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(CurrentProgressBean currentProgress) {
            this.currentProgress = currentProgress;
        }

        /**
         * Returns the stored List itself, so an empty list and an unset one (null) are different
         * states that callers must each handle.
         */
        public List<WordsNumListBean> getWordsNumList() {
            return WordsNumList;
        }

        public void setWordsNumList(List<WordsNumListBean> WordsNumList) {
            this.WordsNumList = WordsNumList;
        }

        /**
         * Holds one String per setting, and the class places no limits on them, so null, empty or
         * any text is stored as given.
         */
        public static class CurrentProgressBean {

            private String personal_book_guid;
            private String image;
            private String name;
            private int total_word;
            /**
             * This is a String here but an int in WordsNumListBean; for example, the String "3"
             * matches an entry whose word_num_id is 3 only after String.valueOf(3) or
             * Integer.parseInt("3").
             */
            private String word_num_id;
            private String select_word;
            private String listen_sound_distinguishing;
            private String speed_sound;
            private String sound_effect_flag;
            private String hanzi_show_flag;
            private String word_spelling;

            public String getWord_spelling() {
                return word_spelling;
            }

            public void setWord_spelling(String word_spelling) {
                this.word_spelling = word_spelling;
            }

            public String getPersonal_book_guid() {
                return personal_book_guid;
            }

            public void setPersonal_book_guid(String personal_book_guid) {
                this.personal_book_guid = personal_book_guid;
            }

            public String getHanzi_show_flag() {
                return hanzi_show_flag;
            }

            public void setHanzi_show_flag(String hanzi_show_flag) {
                this.hanzi_show_flag = hanzi_show_flag;
            }

            public String getSound_effect_flag() {
                return sound_effect_flag;
            }

            public void setSound_effect_flag(String sound_effect_flag) {
                this.sound_effect_flag = sound_effect_flag;
            }

            public String getSelect_word() {
                return select_word;
            }

            public void setSelect_word(String select_word) {
                this.select_word = select_word;
            }

            public String getListen_sound_distinguishing() {
                return listen_sound_distinguishing;
            }

            public void setListen_sound_distinguishing(String listen_sound_distinguishing) {
                this.listen_sound_distinguishing = listen_sound_distinguishing;
            }

            public String getSpeed_sound() {
                return speed_sound;
            }

            public void setSpeed_sound(String speed_sound) {
                this.speed_sound = speed_sound;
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

            public String getWord_num_id() {
                return word_num_id;
            }

            public void setWord_num_id(String word_num_id) {
                this.word_num_id = word_num_id;
            }

            public int getTotal_word() {
                return total_word;
            }

            public void setTotal_word(int total_word) {
                this.total_word = total_word;
            }
        }

        /**
         * Each entry pairs an int id with a String word_num and an int day. Nothing links day to
         * word_num or checks that ids are unique within the list, so two entries with the same
         * word_num_id are both kept.
         */
        public static class WordsNumListBean {

            private int word_num_id;
            private String word_num;
            /**
             * Defaults to 0 until setDay is called and has no range check, so negative values are
             * accepted.
             */
            private int day;

            public int getWord_num_id() {
                return word_num_id;
            }

            public void setWord_num_id(int word_num_id) {
                this.word_num_id = word_num_id;
            }

            public String getWord_num() {
                return word_num;
            }

            public void setWord_num(String word_num) {
                this.word_num = word_num;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }
        }
    }
}
