/*
 * Models a server response that carries a list of word entries, filled by Gson from JSON. Each
 * entry holds the word's text, media, an example sentence, translations and several identifiers.
 * The three top-level keys are bound by SerializedName. Each entry's keys must match its field
 * names as written, underscores included. Callers get the list through getResultData() and read
 * each entry through plain getters; nothing is computed or validated here.
 */
package com.dormerel.jcstudentside.word;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociatedWordsBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Declared as a List, so ResultData must arrive as a JSON array; an object in that place makes
     * Gson throw JsonSyntaxException, and a missing key leaves the list null rather than empty.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Mixes camelCase and underscore field names, and under Gson's default naming each spelling is
     * the literal JSON key, so no field here can be renamed unless the server's key changes with
     * it.
     */
    public static class ResultDataBean {

        private String type;
        private String text;
        private String image;
        private String wordsound;
        private String exampleText;
        private String exampleSound;
        private String exampleTranslate;
        private String wordTranslation;
        /**
         * high_test_id and word_type are Integer wrappers, so an absent or JSON null value stays
         * null and unboxing it throws; every other field is a String that is stored without
         * further parsing.
         */
        private Integer high_test_id;
        private String high_test_name;
        /**
         * Held as a String rather than a boolean, so a caller testing it must compare against the
         * exact text the server sends instead of using it as a flag.
         */
        private String is_looked;
        /**
         * The three guid values are kept as opaque strings, and nothing in this class resolves
         * them to any other record.
         */
        private String word_guid;
        private String detail_guid;
        private String book_guid;
        private Integer word_type;

        /**
         * Plain getters like this one return whatever Gson stored, which is null for any key that
         * was absent from that entry.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWord_guid() {
            return word_guid;
        }

        public void setWord_guid(String word_guid) {
            this.word_guid = word_guid;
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

        public Integer getWord_type() {
            return word_type;
        }

        public void setWord_type(Integer word_type) {
            this.word_type = word_type;
        }

        public Integer getHigh_test_id() {
            return high_test_id;
        }

        public void setHigh_test_id(Integer high_test_id) {
            this.high_test_id = high_test_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWordsound() {
            return wordsound;
        }

        public void setWordsound(String wordsound) {
            this.wordsound = wordsound;
        }

        public String getExampleText() {
            return exampleText;
        }

        public void setExampleText(String exampleText) {
            this.exampleText = exampleText;
        }

        public String getExampleSound() {
            return exampleSound;
        }

        public void setExampleSound(String exampleSound) {
            this.exampleSound = exampleSound;
        }

        public String getExampleTranslate() {
            return exampleTranslate;
        }

        public void setExampleTranslate(String exampleTranslate) {
            this.exampleTranslate = exampleTranslate;
        }

        public String getWordTranslation() {
            return wordTranslation;
        }

        public void setWordTranslation(String wordTranslation) {
            this.wordTranslation = wordTranslation;
        }

        public String getHigh_test_name() {
            return high_test_name;
        }

        public void setHigh_test_name(String high_test_name) {
            this.high_test_name = high_test_name;
        }

        public String getIs_looked() {
            return is_looked;
        }

        /**
         * Setters here only assign and never check or normalise their input, so passing null
         * simply clears the field.
         */
        public void setIs_looked(String is_looked) {
            this.is_looked = is_looked;
        }
    }
}
