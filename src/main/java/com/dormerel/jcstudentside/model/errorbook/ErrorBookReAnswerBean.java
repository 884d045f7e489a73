/*
 * Holds the data for re-answering error book questions as nested plain holders with no logic. The
 * top level keeps ServerTime, ServerNo and a ResultDataBean, whose question_map lists
 * QuestionMapBean entries. Each QuestionMapBean and each SonQuestionDataBean stores question text
 * fields, and its lists of sub-questions, options, user answers and right options are typed with
 * classes nested in HomeWorkBean. The element structure of those lists is therefore defined by
 * HomeWorkBean, not by the same-named classes declared in this file. Getters hand out stored
 * references, so a list read from a bean is the object that bean holds.
 */
package com.dormerel.jcstudentside.model.errorbook;

import com.dormerel.jcstudentside.model.homework.HomeWorkBean;

import java.util.List;

/**
 * 错题重新作答
 */
public class ErrorBookReAnswerBean {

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
     * ResultDataBean offers only read access to question_map, and no method here assigns it, so it
     * reads null unless it is filled by something other than a method of this class.
     */
    public static class ResultDataBean {
        private List<QuestionMapBean> question_map;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it also show up
         * in this bean.
         */
        public List<QuestionMapBean> getQuestion_map() {
            return question_map;
        }

        /**
         * A top-level question entry: sub-questions go in son_question_data, and choices and
         * answers go in option_data and user_answer_data, each typed from HomeWorkBean.
         */
        public static class QuestionMapBean {

            private String question_guid;
            /**
             * category_id is an int and category_name is a String, and nothing here keeps the two
             * in step; an unset category_id reads 0.
             */
            private int category_id;
            /**
             * parent_guid is stored as given, and nothing here checks that it names another
             * question in question_map.
             */
            private String parent_guid;
            private String title;
            private String category_name;
            /**
             * child_flag is text, not a boolean, so any test on it must compare strings, and null
             * means it was never set.
             */
            private String child_flag;
            /**
             * Elements are HomeWorkBean's SonQuestionDataBean, not the SonQuestionDataBean
             * declared below, so their fields and accessors come from that class.
             */
            private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data;
            private List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean> option_data;
            /**
             * This top-level answer list uses the same element type as the user_answer_data list
             * of a sub-question, the user answer class nested in HomeWorkBean's
             * SonQuestionDataBean.
             */
            private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data;

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getChild_flag() {
                return child_flag;
            }

            public void setChild_flag(String child_flag) {
                this.child_flag = child_flag;
            }

            public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> getSon_question_data() {
                return son_question_data;
            }

            public void setSon_question_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data) {
                this.son_question_data = son_question_data;
            }

            public List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
            }

            /**
             * Repeats the question fields of QuestionMapBean and adds result fields,
             * answer_detail, user_get_score and user_is_right, plus a right_option_data list next
             * to the option and answer lists.
             */
            public static class SonQuestionDataBean {

                private String question_guid;
                private int category_id;
                private String parent_guid;
                private String title;
                private String category_name;
                private String child_flag;
                private String answer_detail;
                /**
                 * user_get_score is an int, so a score that was never set reads 0, the same as a
                 * real zero score.
                 */
                private int user_get_score;
                /**
                 * user_is_right is a String, so a check against it has to compare text, and null
                 * means it was not set.
                 */
                private String user_is_right;
                /**
                 * All three lists take their element types from HomeWorkBean's
                 * SonQuestionDataBean, so code reading these elements follows that class's fields
                 * rather than the classes nested here.
                 */
                private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> option_data;
                private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data;
                private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.RightOptionDataBean> right_option_data;

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public String getParent_guid() {
                    return parent_guid;
                }

                public void setParent_guid(String parent_guid) {
                    this.parent_guid = parent_guid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public String getChild_flag() {
                    return child_flag;
                }

                public void setChild_flag(String child_flag) {
                    this.child_flag = child_flag;
                }

                public String getAnswer_detail() {
                    return answer_detail;
                }

                public void setAnswer_detail(String answer_detail) {
                    this.answer_detail = answer_detail;
                }

                public int getUser_get_score() {
                    return user_get_score;
                }

                public void setUser_get_score(int user_get_score) {
                    this.user_get_score = user_get_score;
                }

                public String getUser_is_right() {
                    return user_is_right;
                }

                public void setUser_is_right(String user_is_right) {
                    this.user_is_right = user_is_right;
                }

                public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> getOption_data() {
                    return option_data;
                }

                public void setOption_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> option_data) {
                    this.option_data = option_data;
                }

                public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                    return user_answer_data;
                }

                public void setUser_answer_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                    this.user_answer_data = user_answer_data;
                }

                public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.RightOptionDataBean> getRight_option_data() {
                    return right_option_data;
                }

                public void setRight_option_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.RightOptionDataBean> right_option_data) {
                    this.right_option_data = right_option_data;
                }

                /**
                 * Holds one choice of a sub-question: is_right is text, and right_serial_number is
                 * an int that is 0 until set.
                 */
                public static class OptionDataBean {

                    private String question_guid;
                    private String option_guid;
                    private String content;
                    private String option_category;
                    private String is_right;
                    private int right_serial_number;

                    public String getQuestion_guid() {
                        return question_guid;
                    }

                    public void setQuestion_guid(String question_guid) {
                        this.question_guid = question_guid;
                    }

                    public String getOption_guid() {
                        return option_guid;
                    }

                    public void setOption_guid(String option_guid) {
                        this.option_guid = option_guid;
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

                    public int getRight_serial_number() {
                        return right_serial_number;
                    }

                    public void setRight_serial_number(int right_serial_number) {
                        this.right_serial_number = right_serial_number;
                    }
                }

                /**
                 * Keeps only an option_guid and free content, so an answer can be matched to an
                 * option only by comparing option_guid values.
                 */
                public static class UserAnswerDataBean {

                    private String option_guid;
                    private String content;

                    public String getOption_guid() {
                        return option_guid;
                    }

                    public void setOption_guid(String option_guid) {
                        this.option_guid = option_guid;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }

                /**
                 * Has the same six fields as the OptionDataBean above but is a distinct type, so
                 * an instance of one cannot go into a list of the other without copying field by
                 * field.
                 */
                public static class RightOptionDataBean {

                    private String question_guid;
                    private String option_guid;
                    private String content;
                    private String option_category;
                    private String is_right;
                    private int right_serial_number;

                    public String getQuestion_guid() {
                        return question_guid;
                    }

                    public void setQuestion_guid(String question_guid) {
                        this.question_guid = question_guid;
                    }

                    public String getOption_guid() {
                        return option_guid;
                    }

                    public void setOption_guid(String option_guid) {
                        this.option_guid = option_guid;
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

                    public int getRight_serial_number() {
                        return right_serial_number;
                    }

                    public void setRight_serial_number(int right_serial_number) {
                        this.right_serial_number = right_serial_number;
                    }
                }
            }

            /**
             * This OptionDataBean sits directly in QuestionMapBean and has only four fields, with
             * no is_right or right_serial_number. It is not interchangeable with the sub-question
             * OptionDataBean of the same name.
             */
            public static class OptionDataBean {

                private String question_guid;
                private String option_guid;
                private String content;
                private String option_category;

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getOption_guid() {
                    return option_guid;
                }

                public void setOption_guid(String option_guid) {
                    this.option_guid = option_guid;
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
            }
        }
    }
}
