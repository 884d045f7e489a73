/*
 * Holds the data for a practice exercise as nested plain holders. The top level keeps ServerTime,
 * ServerNo and a ResultDataBean, which pairs one ExerciseDataBean describing the exercise with a
 * question_map list of QuestionMapBean entries. Each QuestionMapBean carries question text fields
 * plus lists of options, right options and book detail entries, and two lists whose element type
 * is left open. No method validates or transforms anything: getters return stored references and
 * setters replace them.
 */
package com.dormerel.jcstudentside.model.errorbook;

import java.util.List;

/**
 * 获取练习题目
 */
public class ExerciseQuestionBean {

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
         * exercise_data is a single object, not a list; it and question_map are each null until
         * set, independently of each other.
         */
        private ExerciseDataBean exercise_data;
        private List<QuestionMapBean> question_map;

        public ExerciseDataBean getExercise_data() {
            return exercise_data;
        }

        public void setExercise_data(ExerciseDataBean exercise_data) {
            this.exercise_data = exercise_data;
        }

        public List<QuestionMapBean> getQuestion_map() {
            return question_map;
        }

        public void setQuestion_map(List<QuestionMapBean> question_map) {
            this.question_map = question_map;
        }

        /**
         * Describes the exercise as a whole; createtime and updatetime are kept as raw strings, so
         * any date parsing or ordering is left to callers.
         */
        public static class ExerciseDataBean {

            private String exercise_guid;
            private String class_guid;
            private String exercise_name;
            /**
             * category_id is an int and reads 0 when it was never set.
             */
            private int category_id;
            private String createtime;
            private String updatetime;
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getExercise_guid() {
                return exercise_guid;
            }

            public void setExercise_guid(String exercise_guid) {
                this.exercise_guid = exercise_guid;
            }

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getExercise_name() {
                return exercise_name;
            }

            public void setExercise_name(String exercise_name) {
                this.exercise_name = exercise_name;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }

        /**
         * Describes one question. option_data, right_option_data and book_detail_data have typed
         * elements, while son_question_data and user_answer_data are List<?>, so their elements
         * reach callers only as Object and must be cast.
         */
        public static class QuestionMapBean {

            private String question_guid;
            private int category_id;
            private String parent_guid;
            private String title;
            private String category_name;
            private String child_flag;
            /**
             * Through a List<?> reference a caller can read elements as Object, but the compiler
             * allows nothing except null to be added.
             */
            private List<?> son_question_data;
            private List<OptionDataBean> option_data;
            private List<RightOptionDataBean> right_option_data;
            private List<?> user_answer_data;
            /**
             * Each BookDetailDataBean repeats a question_guid, and nothing here checks that it
             * matches this question's own question_guid.
             */
            private List<BookDetailDataBean> book_detail_data;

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

            public List<?> getSon_question_data() {
                return son_question_data;
            }

            public void setSon_question_data(List<?> son_question_data) {
                this.son_question_data = son_question_data;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            public List<RightOptionDataBean> getRight_option_data() {
                return right_option_data;
            }

            public void setRight_option_data(List<RightOptionDataBean> right_option_data) {
                this.right_option_data = right_option_data;
            }

            public List<?> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<?> user_answer_data) {
                this.user_answer_data = user_answer_data;
            }

            public List<BookDetailDataBean> getBook_detail_data() {
                return book_detail_data;
            }

            public void setBook_detail_data(List<BookDetailDataBean> book_detail_data) {
                this.book_detail_data = book_detail_data;
            }

            /**
             * Holds one detail entry by guid and name, together with the guid of the question it
             * belongs to.
             */
            public static class BookDetailDataBean {

                private String detail_guid;
                private String question_guid;
                private String detail_name;

                public String getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(String detail_guid) {
                    this.detail_guid = detail_guid;
                }

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getDetail_name() {
                    return detail_name;
                }

                public void setDetail_name(String detail_name) {
                    this.detail_name = detail_name;
                }
            }

            /**
             * RightOptionDataBean and the OptionDataBean below have the same six fields but are
             * separate classes, so putting an option from option_data into right_option_data needs
             * a new object with each field copied.
             */
            public static class RightOptionDataBean {

                private String question_guid;
                private String option_guid;
                private String content;
                private String option_category;
                /**
                 * is_right is text, not a boolean, so tests must compare strings, and null means
                 * it was never set.
                 */
                private String is_right;
                /**
                 * right_serial_number is an int that reads 0 when unset, which cannot be told
                 * apart from a real 0.
                 */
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
             * Holds one selectable option of the question, with the same is_right text and
             * right_serial_number int as RightOptionDataBean.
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
        }
    }
}
