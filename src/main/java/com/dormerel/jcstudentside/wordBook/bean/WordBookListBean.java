/*
 * Gson model of a word-book answer whose field names are exactly the JSON keys, ServerTime,
 * ServerNo and ResultData included, so Gson fills them by name without annotations.
 */
package com.dormerel.jcstudentside.wordBook.bean;

import java.util.List;

public class WordBookListBean {
    /**
     * Primitive ints here read 0 when the key is missing, unlike the Integer fields of the other
     * answer beans.
     */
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

    public static class ResultDataBean {
        /**
         * Stays null when the answer has no data key.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One word with its text, translation and wordsound, all kept as the strings sent.
         */
        public static class DataBean {
            private String text;
            private String wordTranslation;
            private String wordsound;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getWordTranslation() {
                return wordTranslation;
            }

            public void setWordTranslation(String wordTranslation) {
                this.wordTranslation = wordTranslation;
            }

            public String getWordsound() {
                return wordsound;
            }

            public void setWordsound(String wordsound) {
                this.wordsound = wordsound;
            }
        }
    }
}
