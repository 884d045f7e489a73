/*
 * Mirrors the answer as an envelope of two ints and a ResultData object whose data list holds one
 * DataBean per word. Each entry carries only the word text and its translation, and rows are
 * reached through getResultData().getData().
 */
package com.dormerel.jcstudentside.model.review;

import java.util.List;

/** Answer of notReViewList / haveReViewList: the words not yet or already reviewed. */
public class ReviewListBean {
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

    /**
     * ResultData and its data list stay null when the answer omits them, so check both before
     * iterating; an empty list simply means there are no words.
     */
    public static class ResultDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Both strings are kept as given; neither is trimmed or checked here.
             */
            private String text;
            private String wordTranslation;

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
        }
    }
}
