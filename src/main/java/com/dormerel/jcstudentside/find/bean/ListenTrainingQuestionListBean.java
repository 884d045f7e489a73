/*
 * Holds a nested reply: a list of groups, each with a name, number, progress text, lock and free
 * flags and its questions. Each question carries a title, image and audio urls, its options, the
 * ids in right_o_guid and a list of user answers. Gson fills the tree from the SerializedName keys
 * at the top and from field names below. Besides parsed data, each question keeps a played flag
 * and an answer list that can be changed after parsing through their setters or through the
 * returned list.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;
import com.dormerel.jcstudentside.model.homework.HomeWorkBean;

import java.util.ArrayList;
import java.util.List;

public class ListenTrainingQuestionListBean {

    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * The getter returns this same list, not a copy, so changes made through it show in the bean;
     * it is null when the key is absent.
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
     * One group entry: fields are set by Gson and read through getters, with no validation of
     * counts or flags.
     */
    public static class ResultDataBean {
        private String completed_question_accuracy;
        private String completed_question_cnt;
        private String group_name;
        private String group_number;
        /**
         * Boxed Boolean, so an absent key leaves null and unboxing getIs_lock() straight into a
         * boolean throws NullPointerException; is_free is a primitive and reads false instead.
         */
        private Boolean is_lock;
        private boolean is_free;

        /**
         * The getter is named isIs_free because the field already starts with is; Gson binds by
         * field name, so the getter name does not affect parsing.
         */
        public boolean isIs_free() {
            return is_free;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_number() {
            return group_number;
        }

        public void setGroup_number(String group_number) {
            this.group_number = group_number;
        }

        private List<QuestionListBean> question_list;

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        public String getCompleted_question_cnt() {
            return completed_question_cnt;
        }

        public void setCompleted_question_cnt(String completed_question_cnt) {
            this.completed_question_cnt = completed_question_cnt;
        }

        public String getCompleted_question_accuracy() {
            return completed_question_accuracy;
        }

        public void setCompleted_question_accuracy(String completed_question_accuracy) {
            this.completed_question_accuracy = completed_question_accuracy;
        }

        public Boolean getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(Boolean is_lock) {
            this.is_lock = is_lock;
        }

        public static class QuestionListBean {
            private String title;
            private String title_img_url;
            private String question_guid;
            /**
             * Option ids as strings; an absent key leaves this null, unlike user_answer_data,
             * which starts empty.
             */
            private List<String> right_o_guid;
            private String category_id;
            private String audio_resources_url;
            private List<OptionListBean> option_list;
            /**
             * Starts false because Gson builds each question through its default constructor, so
             * the initializer runs; after parsing, setPlayed changes it, and a reply key named
             * isPlayed would also set it.
             */
            private boolean isPlayed = false;
            /**
             * Begins as an empty ArrayList, so code can add answers without a null check when the
             * reply lacks this key. A reply carrying the key replaces the list, and a JSON null
             * sets it to null. Its element type is the homework model's answer class, so it cannot
             * be assigned to or from lists of other answer classes without copying.
             */
            private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data = new ArrayList<>();

            public boolean isPlayed() {
                return isPlayed;
            }

            public void setPlayed(boolean played) {
                isPlayed = played;
            }

            public String getTitle_img_url() {
                return title_img_url;
            }

            public void setTitle_img_url(String title_img_url) {
                this.title_img_url = title_img_url;
            }

            /**
             * Returns the live list, so adding to it changes this question's answers.
             */
            public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
            }

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAudio_resources_url() {
                return audio_resources_url;
            }

            public void setAudio_resources_url(String audio_resources_url) {
                this.audio_resources_url = audio_resources_url;
            }

            public List<String> getRight_o_guid() {
                return right_o_guid;
            }

            public void setRight_o_guid(List<String> right_o_guid) {
                this.right_o_guid = right_o_guid;
            }

            public List<OptionListBean> getOption_list() {
                return option_list;
            }

            public void setOption_list(List<OptionListBean> option_list) {
                this.option_list = option_list;
            }

            /**
             * One answer choice; question_guid is stored per option as parsed, and nothing here
             * checks that it matches the enclosing question.
             */
            public static class OptionListBean {
                private String content;
                private String option_category;
                private String question_guid;
                private String option_guid;
                /**
                 * Kept as a string exactly as parsed; no conversion to boolean happens here.
                 */
                private String is_right;

                public String getOption_guid() {
                    return option_guid;
                }

                public void setOption_guid(String option_guid) {
                    this.option_guid = option_guid;
                }

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getOption_category() {
                    return option_category;
                }

                public void setOption_category(String option_category) {
                    this.option_category = option_category;
                }

                public String getIs_right() {
                    return is_right;
                }

                public void setIs_right(String is_right) {
                    this.is_right = is_right;
                }
            }
        }
    }
}
