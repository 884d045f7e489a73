/*
 * Holds an answer-sheet reply: ServerTime and ServerNo as ints, and ResultData wrapping an
 * original_question object with two lists of url-holding entries. The nested AnswerImgListBean
 * type is also used by ReportAnswerSheetBean for its image lists, so changing its fields changes
 * both replies.
 */
package com.dormerel.jcstudentside.report.bean;

import java.util.List;

public class CheckUserAnswerSheetBean {
    /**
     * Primitive ints, so an absent number reads 0 rather than null.
     */
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public static class ResultDataBean {
        /**
         * Single nested object that is null when original_question is absent, so reading either
         * list needs a check on it first.
         */
        private OriginalQuestionBean original_question;

        public static class OriginalQuestionBean {
            private List<AnswerImgListBean> question_img_list;
            private List<AnswerImgListBean> answer_img_list;

            public static class QuestionImgListBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Each entry wraps a single url string. This is the entry type held by both lists here
             * and by both image lists in ReportAnswerSheetBean.StudentBean.
             */
            public static class AnswerImgListBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public List<AnswerImgListBean> getQuestion_img_list() {
                return question_img_list;
            }

            public void setQuestion_img_list(List<AnswerImgListBean> question_img_list) {
                this.question_img_list = question_img_list;
            }

            public List<AnswerImgListBean> getAnswer_img_list() {
                return answer_img_list;
            }

            public void setAnswer_img_list(List<AnswerImgListBean> answer_img_list) {
                this.answer_img_list = answer_img_list;
            }
        }

        public OriginalQuestionBean getOriginal_question() {
            return original_question;
        }

        public void setOriginal_question(OriginalQuestionBean original_question) {
            this.original_question = original_question;
        }
    }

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
}
