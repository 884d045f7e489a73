/*
 * Mirrors the word book answer as an envelope of two ints and a ResultData object that holds total
 * beside a data list. Each DataBean carries a word's text, its translation and a wordsound string.
 */
package com.dormerel.jcstudentside.model.wordbook;

import java.util.List;

/** Answer of the word book lists (today, learned, unlearned, mastered): one page of words and the total. */
public class WordbookBean {
    private int ServerNo;
    private int ServerTime;
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * total counts every matching word while data holds only the current page, so the two
         * differ. For example, with a total of 45 and pages of 20, data has 20 entries on pages
         * one and two and 5 on page three; comparing the loaded count with total shows whether
         * another page exists.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String text;
            private String wordTranslation;
            /**
             * wordsound is held as an opaque string; nothing here checks or fetches it.
             */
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
