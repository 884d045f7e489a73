/*
 * Holds a response whose ResultData is a list of ResultDataBean entries, each a word record with
 * its text, translations, example sentence, media references and the task and word identifiers it
 * belongs to. Unlike the paged holders it has no total, page or limit, so the whole list comes in
 * one body. Getters and setters only read and replace fields.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class WordTaskBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * A List rather than a single object, so an empty result is an empty or null list; the setter
     * keeps the given list itself, without copying it.
     */
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Every field except high_test_id is a String, so is_looked is compared as text, and the media
     * fields are carried as given, with no loading or checking here.
     */
    public static class ResultDataBean {

        private String text;
        /**
         * An int, so an unset value reads 0, which cannot be told apart from a real id of 0.
         */
        private int high_test_id;
        private String high_test_name;
        private String image;
        private String wordsound;
        private String exampleText;
        private String exampleSound;
        private String exampleTranslate;
        private String wordTranslation;
        private String is_looked;
        /**
         * task_guid and word_guid are independent Strings; nothing here checks that either is set
         * or that they match any other entry.
         */
        private String task_guid;
        private String word_guid;

        public String getIs_looked() {
            return is_looked;
        }

        public void setIs_looked(String is_looked) {
            this.is_looked = is_looked;
        }

        public String getTask_guid() {
            return task_guid;
        }

        public void setTask_guid(String task_guid) {
            this.task_guid = task_guid;
        }

        public String getWord_guid() {
            return word_guid;
        }

        public void setWord_guid(String word_guid) {
            this.word_guid = word_guid;
        }

        public int getHigh_test_id() {
            return high_test_id;
        }

        public void setHigh_test_id(int high_test_id) {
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
    }
}
