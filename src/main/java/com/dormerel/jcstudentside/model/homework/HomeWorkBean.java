/*
 * Models a homework response as nested data holders: a wrapper with two int header values and a
 * ResultDataBean, which pairs one BaseDataBean describing the assignment with a list of
 * QuestionMapBean questions. A question can carry sub-questions (SonQuestionDataBean), its own
 * options and user answers, and each sub-question in turn carries its own options, user answers
 * and right options. Every setter is a plain assignment except setAudio_resources_url, which
 * ignores null. Most String fields default to "" so a fresh object reads empty text instead of
 * null, while most lists, a few Strings and all ints start null or 0.
 */
package com.dormerel.jcstudentside.model.homework;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkBean {

    @SerializedName("ServerTime")
    private int ServerTime;
    @SerializedName("ServerNo")
    private int ServerNo;
    /**
     * Has no initializer, so it stays null until set or filled from a ResultData key; reach
     * base_data or question_map only after checking it.
     */
    @SerializedName("ResultData")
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

        private BaseDataBean base_data;
        /**
         * Holds top-level questions only, in list order; sub-questions live inside each question's
         * son_question_data. Both fields of this class start null.
         */
        private List<QuestionMapBean> question_map;

        public BaseDataBean getBase_data() {
            return base_data;
        }

        public void setBase_data(BaseDataBean base_data) {
            this.base_data = base_data;
        }

        public List<QuestionMapBean> getQuestion_map() {
            return question_map;
        }

        public void setQuestion_map(List<QuestionMapBean> question_map) {
            this.question_map = question_map;
        }

        /**
         * start_time and end_time are plain Strings with no parsing here, so any date handling or
         * format checking belongs to the caller. id and work_category_id are ints and read 0 when
         * never set.
         */
        public static class BaseDataBean {

            private String layer_flag = "";
            private String work_name = "";
            private String start_time = "";
            /**
             * Unlike its String neighbours this field has no empty-string default, so
             * getDifficult_level can return null on a fresh object.
             */
            private String difficult_level;
            private int work_category_id;
            private String end_time = "";
            private String work_guid = "";
            private int id;

            /**
             * No initializer, so getImgList returns null rather than an empty list until set;
             * callers iterating it must check for null first.
             */
            private List<String> imgList;

            public String getDifficult_level() {
                return difficult_level;
            }

            public void setDifficult_level(String difficult_level) {
                this.difficult_level = difficult_level;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public int getWork_category_id() {
                return work_category_id;
            }

            public void setWork_category_id(int work_category_id) {
                this.work_category_id = work_category_id;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getLayer_flag() {
                return layer_flag;
            }

            public void setLayer_flag(String layer_flag) {
                this.layer_flag = layer_flag;
            }


            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * One top-level question. Besides the underscore-named fields it holds camelCase ones
         * (isPlayed, answerImg, answerContent) with their own defaults, so a fresh question reads
         * as isPlayed false, answerImg "-1" and answerContent "" until something sets them.
         */
        public static class QuestionMapBean {
            private boolean isPlayed =false;

            private int category_id;
            private String question_guid= "";
            private String parent_guid= "";
            private String title= "";
            private String category_name= "";
            private String child_flag= "";

            private List<SonQuestionDataBean> son_question_data;
            /**
             * Here the simple name OptionDataBean resolves to QuestionMapBean.OptionDataBean, the
             * variant with img_url, audio_url and isCheck, not the SonQuestionDataBean one used by
             * sub-questions.
             */
            private List<OptionDataBean> option_data;
            /**
             * Borrows SonQuestionDataBean.UserAnswerDataBean, so top-level and sub-question
             * answers share one type. Like the two lists above, it starts null.
             */
            private List<SonQuestionDataBean.UserAnswerDataBean> user_answer_data;
            private int rel_id;
            /**
             * score is text, not a number, and unlike most Strings here it starts null. Parse it
             * before any arithmetic and expect null when unset.
             */
            private String score;
            /**
             * second_category_id is a String defaulting to "", while category_id is an int
             * defaulting to 0, so the two ids are read and compared with different types.
             */
            private String second_category_id = "";

            /**
             * Has no default, so getList_type returns null until set.
             */
            private String list_type;

            public boolean isPlayed() {
                return isPlayed;
            }

            public void setPlayed(boolean played) {
                isPlayed = played;
            }

            public String getList_type() {
                return list_type;
            }

            public void setList_type(String list_type) {
                this.list_type = list_type;
            }

            /**
             * These accessors sit above the second_category_name field declaration. Java allows
             * this, and the field's "" initializer still runs when the object is constructed.
             */
            public String getSecond_category_name() {
                return second_category_name;
            }

            public void setSecond_category_name(String second_category_name) {
                this.second_category_name = second_category_name;
            }

            private String second_category_name = "";
            private String audio_resources_url = "";
            private String title_img_url = "";


            public String getAudio_resources_url() {
                return audio_resources_url;
            }

            public void setAudio_resources_url(String audio_resources_url) {
                // Only guarded setter in these classes: a null argument is ignored and the
                // previous value (initially "") is kept, so calls through this setter never make
                // the getter return null. Gson assigns fields directly rather than through
                // setters, so values it fills do not pass through this check.
                if(audio_resources_url==null){
                    return;
                }
                this.audio_resources_url = audio_resources_url;
            }

            public String getTitle_img_url() {
                return title_img_url;
            }

            public void setTitle_img_url(String title_img_url) {
                this.title_img_url = title_img_url;
            }


            public String getSecond_category_id() {
                return second_category_id;
            }

            public void setSecond_category_id(String second_category_id) {
                this.second_category_id = second_category_id;
            }

            /**
             * answerImg starts as the string "-1", not "", so an empty-or-null test will not treat
             * a fresh question's answerImg as blank. Compare against that default when testing
             * whether it was set.
             */
            private  String answerImg  = "-1";
            private  String answerContent = "";

            public String getAnswerImg() {
                return answerImg;
            }

            public void setAnswerImg(String answerImg) {
                this.answerImg = answerImg;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public int getRel_id() {
                return rel_id;
            }

            public void setRel_id(int rel_id) {
                this.rel_id = rel_id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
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

            public List<SonQuestionDataBean> getSon_question_data() {
                return son_question_data;
            }

            public void setSon_question_data(List<SonQuestionDataBean> son_question_data) {
                this.son_question_data = son_question_data;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            public List<SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
            }

            /**
             * A sub-question under a QuestionMapBean. It repeats the question's identifying fields
             * and adds answer_detail, user_get_score, user_is_right and right_option_data.
             * user_get_score is the only String here without a default, so it can read null.
             */
            public static class SonQuestionDataBean {

                private int category_id;
                private String question_guid = "";
                private String parent_guid = "";
                private String title = "";
                private String category_name = "";
                private String child_flag = "";
                private String answer_detail = "";
                private String user_get_score;
                private String user_is_right= "";
                /**
                 * right_option_data is a separate list from option_data, and nothing here checks
                 * that its entries match any option in option_data.
                 */
                private List<RightOptionDataBean> right_option_data;

                private List<UserAnswerDataBean> user_answer_data;
                /**
                 * Inside this class the simple name OptionDataBean resolves to
                 * SonQuestionDataBean.OptionDataBean (with is_right and right_serial_number). It
                 * is not the QuestionMapBean.OptionDataBean used by the parent question, so the
                 * two option lists hold different types.
                 */
                private List<OptionDataBean> option_data;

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
                 * Has the same six fields as SonQuestionDataBean.OptionDataBean but is a distinct
                 * type, so entries cannot be moved between right_option_data and option_data
                 * without copying field by field. is_right is a String, not a boolean, and
                 * right_serial_number reads 0 when unset.
                 */
                public static class RightOptionDataBean {

                    private  String question_guid = "";
                    private  String option_guid = "";
                    private  String content = "";
                    private  String option_category= "";
                    private  String is_right= "";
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
                 * One user answer, used by sub-questions and, through
                 * QuestionMapBean.user_answer_data, by top-level questions as well.
                 */
                public static class UserAnswerDataBean {

                    /**
                     * Has no initializer but, as a primitive boolean, starts false.
                     */
                    private boolean isCheck;

                    private String option_guid= "";
                    private String content= "";

                    /**
                     * The only list in these classes created up front. getAnswer_img_list returns
                     * this live list, so callers can add to it directly and see the change in the
                     * bean, but setAnswer_img_list can still replace it with null.
                     */
                    private List<String> answer_img_list = new ArrayList<>();

                    public List<String> getAnswer_img_list() {
                        return answer_img_list;
                    }

                    public void setAnswer_img_list(List<String> answer_img_list) {
                        this.answer_img_list = answer_img_list;
                    }
                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean check) {
                        isCheck = check;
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
                 * Option of a sub-question. It carries correctness through is_right (a String) and
                 * right_serial_number, and has no image, audio or checked-state fields, unlike the
                 * option type of a top-level question.
                 */
                public static class OptionDataBean {

                    private  String question_guid = "";
                    private  String option_guid = "";
                    private  String content = "";
                    private  String option_category= "";
                    private  String is_right= "";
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
             * Option of a top-level question. It has img_url, audio_url and an isCheck flag, but
             * no is_right or right_serial_number field.
             */
            public static class OptionDataBean {

                private String question_guid= "";
                private String option_guid= "";
                private String content= "";
                private String option_category= "";
                private String img_url= "";
                private String audio_url= "";


                /**
                 * Starts false; setCheck overwrites it with no other effect.
                 */
                private boolean isCheck = false;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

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
