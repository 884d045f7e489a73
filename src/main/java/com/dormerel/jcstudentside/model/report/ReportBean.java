/*
 * Plain mutable holders for a report: a top-level bean with two server integers and a result
 * object, which holds summary statistics and a list of questions, each of which may hold option,
 * answer, book-detail and child-question lists. None of the classes has logic, validation or a
 * constructor of its own, so every value is exactly what a setter last stored or the Java default.
 * Getters hand back the stored reference itself and setters keep the reference they are given, so
 * lists are shared with the caller, not copied. Callers reach deeper data by chaining getters and
 * must null-check each step.
 */
package com.dormerel.jcstudentside.model.report;

import java.util.List;

/**
 * Root of the nesting; every nested type is a public static class, so each can be created and
 * filled without an enclosing instance.
 */
public class ReportBean {

    /**
     * Field names begin with a capital letter, unlike every other field in the file; the accessors
     * still follow getX/setX naming, so getServerTime pairs with ServerTime.
     */
    private int ServerTime;
    private int ServerNo;
    /**
     * Stays null until setResultData is called, so getResultData().getQuestion_map() throws
     * NullPointerException on a bean whose result was never set.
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

    /**
     * Stores the given reference as is; passing null clears the result.
     */
    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Groups the report's two parts: one statistics object for the whole report and one list of
     * questions.
     */
    public static class ResultDataBean {

        private StatisticalDataBean statistical_data;
        /**
         * No default list is created, so this is null, not empty, until set; loops over it need a
         * null check.
         */
        private List<QuestionMapBean> question_map;

        public StatisticalDataBean getStatistical_data() {
            return statistical_data;
        }

        public void setStatistical_data(StatisticalDataBean statistical_data) {
            this.statistical_data = statistical_data;
        }

        public List<QuestionMapBean> getQuestion_map() {
            return question_map;
        }

        /**
         * Keeps the caller's list itself, so adding to or removing from that list later changes
         * what getQuestion_map returns.
         */
        public void setQuestion_map(List<QuestionMapBean> question_map) {
            this.question_map = question_map;
        }

        /**
         * All five statistics are int fields with no initial value, so any that was never set
         * reads as 0, which cannot be told apart from a real score or time of zero.
         */
        public static class StatisticalDataBean {

            private int use_time;
            /**
             * An int holds whole numbers only, so an average such as 87.5 (from scores 85 and 90)
             * has no exact place here.
             */
            private int avg_score;
            private int max_score;
            private int min_score;
            /**
             * The getter and setter for this field sit before the others, but order has no effect
             * on behaviour.
             */
            private int user_score;

            public int getUser_score() {
                return user_score;
            }

            public void setUser_score(int user_score) {
                this.user_score = user_score;
            }

            public int getUse_time() {
                return use_time;
            }

            public void setUse_time(int use_time) {
                this.use_time = use_time;
            }

            public int getAvg_score() {
                return avg_score;
            }

            public void setAvg_score(int avg_score) {
                this.avg_score = avg_score;
            }

            public int getMax_score() {
                return max_score;
            }

            public void setMax_score(int max_score) {
                this.max_score = max_score;
            }

            public int getMin_score() {
                return min_score;
            }

            public void setMin_score(int min_score) {
                this.min_score = min_score;
            }
        }

        /**
         * One entry of the question list; its option, answer and book-detail lists reuse the
         * element types declared inside SonQuestionDataBean, so top-level questions and child
         * questions share those row types.
         */
        public static class QuestionMapBean {

            private String second_category_name;
            private String work_name;
            /**
             * Whole-number fields (rel_id, score, serial_number, category_id) default to 0 when
             * unset, while the String fields default to null.
             */
            private int rel_id;
            /**
             * score is an int but user_get_score below is a String, so comparing the two needs an
             * explicit parse, which fails on non-numeric or null text.
             */
            private int score;
            private String question_guid;
            private int serial_number;
            private int category_id;
            private String parent_guid;
            private String title;
            private String category_name;
            /**
             * Kept as text, so it must be compared with equals, not ==; the shown code does not
             * restrict which strings it may hold.
             */
            private String child_flag;
            private String answer_detail;
            private String user_get_score;
            /**
             * Also a String rather than a boolean, so a missing value is null and a caller must
             * decide how to treat it.
             */
            private String user_is_right;
            /**
             * Unlike the other String fields this one and title_img_url start as an empty string,
             * so reading them before any set gives a non-null value; a setter can still store null
             * afterwards.
             */
            private String audio_resources_url = "";
            private String title_img_url = "";
            /**
             * These four lists and son_question_data start as null, so each needs a null check
             * before iteration.
             */
            private List<SonQuestionDataBean.BookDetailDataBean> book_detail_data;
            private List<SonQuestionDataBean.UserAnswerDataBean> user_answer_data;
            private List<SonQuestionDataBean.RightOptionDataBean> right_option_data;
            /**
             * Holds child questions; the child type has no son_question_data list of its own, so
             * the tree is only one level deep below a QuestionMapBean.
             */
            private List<SonQuestionDataBean> son_question_data;
            private List<SonQuestionDataBean.OptionDataBean> option_data;

            public String getAudio_resources_url() {
                return audio_resources_url;
            }

            public void setAudio_resources_url(String audio_resources_url) {
                this.audio_resources_url = audio_resources_url;
            }

            public String getTitle_img_url() {
                return title_img_url;
            }

            public void setTitle_img_url(String title_img_url) {
                this.title_img_url = title_img_url;
            }

            public String getSecond_category_name() {
                return second_category_name;
            }

            public void setSecond_category_name(String second_category_name) {
                this.second_category_name = second_category_name;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            /**
             * Returns the stored list reference; changes made through it alter this bean's data.
             */
            public List<SonQuestionDataBean.BookDetailDataBean> getBook_detail_data() {
                return book_detail_data;
            }

            public void setBook_detail_data(List<SonQuestionDataBean.BookDetailDataBean> book_detail_data) {
                this.book_detail_data = book_detail_data;
            }

            public int getRel_id() {
                return rel_id;
            }

            public void setRel_id(int rel_id) {
                this.rel_id = rel_id;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public int getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(int serial_number) {
                this.serial_number = serial_number;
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
                // Nothing here checks that a child's parent_guid equals its parent's
                // question_guid; the link exists only as stored text.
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

            public String getUser_get_score() {
                return user_get_score;
            }

            public void setUser_get_score(String user_get_score) {
                this.user_get_score = user_get_score;
            }

            public String getUser_is_right() {
                return user_is_right;
            }

            public void setUser_is_right(String user_is_right) {
                this.user_is_right = user_is_right;
            }

            public List<SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
            }

            public List<SonQuestionDataBean.RightOptionDataBean> getRight_option_data() {
                return right_option_data;
            }

            public void setRight_option_data(List<SonQuestionDataBean.RightOptionDataBean> right_option_data) {
                this.right_option_data = right_option_data;
            }

            /**
             * May be null or empty; both cases mean no child questions are held, but only an empty
             * list can be iterated without a check.
             */
            public List<SonQuestionDataBean> getSon_question_data() {
                return son_question_data;
            }

            public void setSon_question_data(List<SonQuestionDataBean> son_question_data) {
                this.son_question_data = son_question_data;
            }

            public List<SonQuestionDataBean.OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<SonQuestionDataBean.OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * Repeats the question fields of QuestionMapBean except second_category_name,
             * work_name, rel_id, score, serial_number, the two URL fields and the child list, so
             * code written for one type cannot read those values from the other.
             */
            public static class SonQuestionDataBean {

                /**
                 * Unlike the parent's URL fields, every String here starts as null.
                 */
                private String question_guid;
                private int category_id;
                private String parent_guid;
                private String title;
                private String category_name;
                private String child_flag;
                private String answer_detail;
                private String user_get_score;
                private String user_is_right;
                /**
                 * The four lists below use the nested row types declared in this class, the same
                 * types the parent question uses.
                 */
                private List<UserAnswerDataBean> user_answer_data;
                private List<BookDetailDataBean> book_detail_data;
                private List<RightOptionDataBean> right_option_data;
                private List<OptionDataBean> option_data;

                public List<BookDetailDataBean> getBook_detail_data() {
                    return book_detail_data;
                }

                public void setBook_detail_data(List<BookDetailDataBean> book_detail_data) {
                    this.book_detail_data = book_detail_data;
                }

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

                public String getUser_get_score() {
                    return user_get_score;
                }

                public void setUser_get_score(String user_get_score) {
                    this.user_get_score = user_get_score;
                }

                public String getUser_is_right() {
                    return user_is_right;
                }

                public void setUser_is_right(String user_is_right) {
                    this.user_is_right = user_is_right;
                }

                public List<OptionDataBean> getOption_data() {
                    return option_data;
                }

                public void setOption_data(List<OptionDataBean> option_data) {
                    this.option_data = option_data;
                }

                public List<UserAnswerDataBean> getUser_answer_data() {
                    return user_answer_data;
                }

                public void setUser_answer_data(List<UserAnswerDataBean> user_answer_data) {
                    this.user_answer_data = user_answer_data;
                }

                public List<RightOptionDataBean> getRight_option_data() {
                    return right_option_data;
                }

                public void setRight_option_data(List<RightOptionDataBean> right_option_data) {
                    this.right_option_data = right_option_data;
                }


                /**
                 * Has the same six fields as OptionDataBean, but the two are separate types, so a
                 * list of one cannot be assigned to a field typed with the other; converting means
                 * copying field by field.
                 */
                public static class RightOptionDataBean {

                    private String option_guid;
                    /**
                     * Declared second here but fifth in OptionDataBean; declaration order does not
                     * affect the getters or setters.
                     */
                    private int right_serial_number;
                    private String content;
                    private String option_category;
                    /**
                     * A String, not a boolean, so an unset value is null and any check must
                     * compare text.
                     */
                    private String is_right;
                    /**
                     * Lets a row name the question it belongs to; nothing in this class checks it
                     * against the containing question's question_guid.
                     */
                    private String question_guid;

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
                 * One selectable option of a question; unset int fields read 0 and unset String
                 * fields read null.
                 */
                public static class OptionDataBean {

                    private String option_guid;
                    private String content;
                    private String option_category;
                    private String is_right;
                    /**
                     * Defaults to 0 when never set, so a 0 here may mean either a stored zero or
                     * no value.
                     */
                    private int right_serial_number;
                    private String question_guid;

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
                 * One answer row for a question, with an option reference, text content and an
                 * optional list of image strings.
                 */
                public static class UserAnswerDataBean {

                    private String option_guid;
                    private String content;
                    /**
                     * Null until set; an answer with no images may therefore hold either null or
                     * an empty list.
                     */
                    private List<String> answer_img_list;

                    public List<String> getAnswer_img_list() {
                        return answer_img_list;
                    }

                    /**
                     * Keeps the passed list itself, so the caller and this bean share one list.
                     */
                    public void setAnswer_img_list(List<String> answer_img_list) {
                        this.answer_img_list = answer_img_list;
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
                }

                /**
                 * One book-detail row, carrying its own id, a name and the question_guid it refers
                 * to.
                 */
                public static class BookDetailDataBean {

                    private String detail_guid;
                    private String detail_name;
                    /**
                     * Stored only as text; no shown code uses it to find or check the owning
                     * question.
                     */
                    private String question_guid;

                    public String getDetail_guid() {
                        return detail_guid;
                    }

                    public void setDetail_guid(String detail_guid) {
                        this.detail_guid = detail_guid;
                    }

                    public String getDetail_name() {
                        return detail_name;
                    }

                    public void setDetail_name(String detail_name) {
                        this.detail_name = detail_name;
                    }

                    public String getQuestion_guid() {
                        return question_guid;
                    }

                    public void setQuestion_guid(String question_guid) {
                        this.question_guid = question_guid;
                    }
                }
            }
        }
    }
}
