/*
 * Holds the parsed JSON response for a per-question exam analysis: a wrapper with a server time, a
 * server number and a list of per-question results. Each result carries the question text and
 * categories, an answer explanation, media URLs, the option list, the student's answers, the
 * correct options, a score and an average scoring rate. Gson fills the three wrapper fields from
 * capitalized keys through SerializedName. Every member is a plain getter or setter with no
 * checks, so any field may be null when its key is absent. Getters return the stored list
 * instances themselves.
 */
package com.dormerel.jcstudentside.test.bean;

import com.google.gson.annotations.SerializedName;
import com.dormerel.jcstudentside.model.homework.HomeWorkBean;

import java.util.List;

public class ExaminationQuestionAnalysisBean {

    /**
     * Boxed Integer, so a missing "ServerTime" key leaves null instead of 0, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * The same boxed-null rule applies to "ServerNo"; nothing here interprets its value.
     */
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Gson builds one ResultDataBean per element of the "ResultData" array. The list is null when
     * the key is absent and empty for an empty array, so callers must handle both cases before
     * iterating.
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
     * One analysed question. Its fields carry no SerializedName, so under Gson's default naming
     * each JSON key must match the snake_case field name exactly. Renaming a field silently stops
     * it from being filled.
     */
    public static class ResultDataBean {

        /**
         * The nested user-answer and right-option entries have a field with the same name, so they
         * can be matched back to this question.
         */
        private String question_guid;
        /**
         * Kept as text, so ordering by it needs parsing: compared as strings, "10" sorts before
         * "2".
         */
        private String serial_number;

        /**
         * The first and second category levels are each stored as a separate id and name pair, and
         * nothing here ties an id to its name.
         */
        private String category_id;
        private String parent_guid;
        private String title;
        private String category_name;
        private String child_flag;
        private String answer_detail;
        private String second_category_id;
        private String second_category_name;
        /**
         * Media URLs are plain strings with no format check, and each is null when its key is
         * absent.
         */
        private String audio_resources_url;
        private String title_img_url;
        private String list_type;

        /**
         * The wildcard element type means Gson picks each element's class from the JSON itself,
         * such as a String for a JSON string or a map for a JSON object. Callers must therefore
         * check or cast every element.
         */
        private List<?> answer_img_list;
        private List<?> teacher_img_list;
        /**
         * Sub-questions are parsed with a nested type from HomeWorkBean, so changing that class
         * also changes how this response is read.
         */
        private List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data;
        /**
         * The options shown for the question, each with its own correctness marker in is_right.
         */
        private List<OptionDataBean> option_data;
        /**
         * Each entry has an option_guid field named like the one in OptionDataBean, so a submitted
         * answer can be matched to an option.
         */
        private List<UserAnswerDataBean> user_answer_data;
        /**
         * The correct options are held in a list separate from option_data, and nothing here keeps
         * the two lists in step.
         */
        private List<RightOptionDataBean> right_option_data;
        /**
         * The rate is kept as unparsed text, so a caller needing a number must parse it and handle
         * null or malformed values itself.
         */
        private String avg_scoring_rate;
        private String rel_id;
        /**
         * The score is also text, like every score and rate field in this bean.
         */
        private String score;

        public List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> getSon_question_data() {
            return son_question_data;
        }

        public void setSon_question_data(List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data) {
            this.son_question_data = son_question_data;
        }

        public String getRel_id() {
            return rel_id;
        }

        public void setRel_id(String rel_id) {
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

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public List<?> getAnswer_img_list() {
            return answer_img_list;
        }

        public void setAnswer_img_list(List<?> answer_img_list) {
            this.answer_img_list = answer_img_list;
        }

        public List<?> getTeacher_img_list() {
            return teacher_img_list;
        }

        public void setTeacher_img_list(List<?> teacher_img_list) {
            this.teacher_img_list = teacher_img_list;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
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

        public String getSecond_category_id() {
            return second_category_id;
        }

        public void setSecond_category_id(String second_category_id) {
            this.second_category_id = second_category_id;
        }

        public String getSecond_category_name() {
            return second_category_name;
        }

        public void setSecond_category_name(String second_category_name) {
            this.second_category_name = second_category_name;
        }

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

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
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

        public String getAvg_scoring_rate() {
            return avg_scoring_rate;
        }

        public void setAvg_scoring_rate(String avg_scoring_rate) {
            this.avg_scoring_rate = avg_scoring_rate;
        }

        /**
         * One option of the question. Every field is a String, including is_right, so correctness
         * is checked by comparing text rather than a boolean.
         */
        public static class OptionDataBean {

            private String content;
            private String is_right;
            private String audio_url;
            private String option_guid;
            private String img_url;
            private String option_category;
            /**
             * Filled only if the JSON supplies it; nothing here derives it from is_right.
             */
            private String right_serial_number;

            public String getIs_right() {
                return is_right;
            }

            public void setIs_right(String is_right) {
                this.is_right = is_right;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getOption_category() {
                return option_category;
            }

            public void setOption_category(String option_category) {
                this.option_category = option_category;
            }

            public String getOption_guid() {
                return option_guid;
            }

            public void setOption_guid(String option_guid) {
                this.option_guid = option_guid;
            }

            public String getRight_serial_number() {
                return right_serial_number;
            }

            public void setRight_serial_number(String right_serial_number) {
                this.right_serial_number = right_serial_number;
            }
        }

        /**
         * One submitted answer. Unlike the parent's List<?> image list, answer_img_list is typed
         * List<String>, so Gson reads its elements as strings.
         */
        public static class UserAnswerDataBean {
            private List<String> answer_img_list;
            private String question_guid;
            private String content;
            private String option_guid;

            public List<String> getAnswer_img_list() {
                return answer_img_list;
            }

            public void setAnswer_img_list(List<String> answer_img_list) {
                this.answer_img_list = answer_img_list;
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
        }

        /**
         * A correct-option entry that repeats most OptionDataBean fields and adds question_guid
         * and index. Because it is a separate type, a field added to one class is not seen in the
         * other.
         */
        public static class RightOptionDataBean {

            private String question_guid;
            private String option_guid;
            private String option_category;
            private String content;
            private String is_right;
            private String right_serial_number;
            /**
             * The index arrives as text, so any arithmetic on it requires parsing first.
             */
            private String index;

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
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

            public String getOption_category() {
                return option_category;
            }

            public void setOption_category(String option_category) {
                this.option_category = option_category;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_right() {
                return is_right;
            }

            public void setIs_right(String is_right) {
                this.is_right = is_right;
            }

            public String getRight_serial_number() {
                return right_serial_number;
            }

            public void setRight_serial_number(String right_serial_number) {
                this.right_serial_number = right_serial_number;
            }
        }
    }
}
