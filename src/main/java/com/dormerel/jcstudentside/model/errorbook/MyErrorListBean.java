/*
 * Holds one page of the user's error question list as nested plain holders. The top level keeps
 * ServerTime, ServerNo and a ResultDataBean, which carries page, total and limit counters next to
 * a data list of DataBean entries. Each DataBean keeps a question's title and answer text plus two
 * lists of source entries, one for the title and one for the answer. Nothing here computes or
 * checks values: getters return stored references and setters replace them.
 */
package com.dormerel.jcstudentside.model.errorbook;

import java.util.List;

/**
 * 我的错题
 */
public class MyErrorListBean {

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
         * page, total and limit are independent ints that are all 0 until set, and nothing here
         * ties total or limit to the size of data.
         */
        private int page;
        private int total;
        private int limit;
        private List<DataBean> data;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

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

        /**
         * One error question entry; title_list_type and answer_list_type are strings stored as
         * given, and nothing here relates them to the source lists.
         */
        public static class DataBean {

            private String question_guid;
            private String title_list_type;
            private String question_title;
            /**
             * answer and remark are plain strings; createtime is kept as text, so any date
             * handling is up to callers.
             */
            private String answer;
            private String answer_list_type;
            private String remark;
            private String createtime;
            /**
             * Both source lists are null until set, and an entry may carry either, both or
             * neither, so each list needs its own null check.
             */
            private List<TitleSourceDataBean> title_source_data;
            private List<AnswerSourceDataBean> answer_source_data;

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public String getTitle_list_type() {
                return title_list_type;
            }

            public void setTitle_list_type(String title_list_type) {
                this.title_list_type = title_list_type;
            }

            public String getQuestion_title() {
                return question_title;
            }

            public void setQuestion_title(String question_title) {
                this.question_title = question_title;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswer_list_type() {
                return answer_list_type;
            }

            public void setAnswer_list_type(String answer_list_type) {
                this.answer_list_type = answer_list_type;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public List<TitleSourceDataBean> getTitle_source_data() {
                return title_source_data;
            }

            public void setTitle_source_data(List<TitleSourceDataBean> title_source_data) {
                this.title_source_data = title_source_data;
            }

            public List<AnswerSourceDataBean> getAnswer_source_data() {
                return answer_source_data;
            }

            public void setAnswer_source_data(List<AnswerSourceDataBean> answer_source_data) {
                this.answer_source_data = answer_source_data;
            }

            /**
             * TitleSourceDataBean and AnswerSourceDataBean have identical fields but are distinct
             * classes, so an entry from one list cannot go into the other without copying.
             */
            public static class TitleSourceDataBean {

                private String question_guid;
                /**
                 * source_url is stored as an unchecked string, and source_type is an int that
                 * reads 0 when never set.
                 */
                private String source_url;
                private int source_type;

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getSource_url() {
                    return source_url;
                }

                public void setSource_url(String source_url) {
                    this.source_url = source_url;
                }

                public int getSource_type() {
                    return source_type;
                }

                public void setSource_type(int source_type) {
                    this.source_type = source_type;
                }
            }

            public static class AnswerSourceDataBean {

                /**
                 * question_guid repeats the guid field of the owning DataBean, and nothing here
                 * checks that the two agree.
                 */
                private String question_guid;
                private String source_url;
                private int source_type;

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getSource_url() {
                    return source_url;
                }

                public void setSource_url(String source_url) {
                    this.source_url = source_url;
                }

                public int getSource_type() {
                    return source_type;
                }

                public void setSource_type(int source_type) {
                    this.source_type = source_type;
                }
            }
        }
    }
}
