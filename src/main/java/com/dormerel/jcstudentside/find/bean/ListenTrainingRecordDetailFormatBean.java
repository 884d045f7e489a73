/*
 * Holds a detailed result reply whose ResultData is a single object rather than a list: base data
 * about a work item, score statistics, a list of questions and an untyped knowledge list. Each
 * question bundles the user's answer text, correctness and score strings, right_o_guid ids, all
 * options, a second list of option objects in right_option_data, and the user's chosen answers.
 * Gson fills the top from the SerializedName keys and the rest from field names. Nothing converts
 * the many numeric-looking strings, so callers parse them as needed.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListenTrainingRecordDetailFormatBean {

    @SerializedName("ResultData")
    private ResultDataBean resultData;
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;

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

    /**
     * Returns the stored object, so edits made through it change this bean.
     */
    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Container for the four parts of the detail; any part missing from the reply stays null, so
     * each getter's result needs a null check before use.
     */
    public static class ResultDataBean {
        private BaseDataBean base_data;
        /**
         * Score statistics for the work; null if the reply omits statistical_data.
         */
        private StatisticalDataBean statistical_data;
        /**
         * Order follows the reply's array; nothing here sorts or filters the questions.
         */
        private List<QuestionMapBean> question_map;
        /**
         * Wildcard element type, so Gson fills it with generic values: JSON objects become maps,
         * arrays become lists, numbers become Double, plus strings and booleans; callers must cast
         * each element.
         */
        private List<?> knowledge_data;

        /**
         * Returns null when base_data is absent, so callers reading work_name or work_guid must
         * check first.
         */
        public BaseDataBean getBase_data() {
            return base_data;
        }

        public void setBase_data(BaseDataBean base_data) {
            this.base_data = base_data;
        }

        public StatisticalDataBean getStatistical_data() {
            return statistical_data;
        }

        public void setStatistical_data(StatisticalDataBean statistical_data) {
            this.statistical_data = statistical_data;
        }

        public List<QuestionMapBean> getQuestion_map() {
            return question_map;
        }

        public void setQuestion_map(List<QuestionMapBean> question_map) {
            this.question_map = question_map;
        }

        /**
         * Because of the wildcard type, nothing but null can be added to the returned list.
         */
        public List<?> getKnowledge_data() {
            return knowledge_data;
        }

        public void setKnowledge_data(List<?> knowledge_data) {
            this.knowledge_data = knowledge_data;
        }

        /**
         * Identity and timing of the work item, all stored as strings except imgList; no field is
         * parsed into a date or number here.
         */
        public static class BaseDataBean {
            private String id;
            /**
             * layer_flag, sys_type and work_category_id are kept as text with no checks on their
             * values.
             */
            private String layer_flag;
            private String work_name;
            private String work_guid;
            /**
             * Kept as raw text: compareTo orders character by character, so "9" sorts after "10";
             * parse the values before comparing them.
             */
            private String start_time;
            private String end_time;
            private String work_category_id;
            /**
             * Untyped like knowledge_data: elements come back as maps, lists, strings, Doubles or
             * booleans.
             */
            private List<?> imgList;
            private String sys_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_category_id() {
                return work_category_id;
            }

            public void setWork_category_id(String work_category_id) {
                this.work_category_id = work_category_id;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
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

            public String getSys_type() {
                return sys_type;
            }

            public void setSys_type(String sys_type) {
                this.sys_type = sys_type;
            }

            public String getLayer_flag() {
                return layer_flag;
            }

            public void setLayer_flag(String layer_flag) {
                this.layer_flag = layer_flag;
            }
        }

        /**
         * Four score values as strings; deriving anything needs parsing, e.g. "85" and "100" give
         * a gap of 15 after Integer.parseInt, while a decimal such as "85.5" needs
         * Double.parseDouble instead.
         */
        public static class StatisticalDataBean {
            private String min_score;
            private String avg_score;
            private String max_score;
            private String user_score;

            public String getAvg_score() {
                return avg_score;
            }

            public void setAvg_score(String avg_score) {
                this.avg_score = avg_score;
            }

            public String getMax_score() {
                return max_score;
            }

            public void setMax_score(String max_score) {
                this.max_score = max_score;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }
        }

        /**
         * Holds one question: scalar fields as strings plus four lists. Nothing here checks that
         * ids in right_o_guid, right_option_data and option_data refer to the same options, or
         * that question_guid in nested options matches this one.
         */
        public static class QuestionMapBean {
            private String question_guid;
            /**
             * user_answer is a single string while user_answer_data is a list; nothing here keeps
             * the two in step.
             */
            private String user_answer;
            /**
             * accuracy is text, not a number, so it must be parsed before any numeric comparison.
             */
            private String accuracy;
            private String rel_id;
            private String category_id;
            private String title;
            /**
             * answer_detail, title and the url fields are stored as given; nothing here escapes,
             * trims or validates them.
             */
            private String answer_detail;
            private String audio_resources_url;
            private String title_img_url;
            private String category_name;
            /**
             * user_is_right, user_get_score and score stay strings; a caller summing
             * user_get_score over questions must parse each value and handle null where the reply
             * omits it.
             */
            private String user_is_right;
            private String user_get_score;
            private String score;
            /**
             * Each of these four lists is null when its key is absent, and the getters return the
             * list itself rather than a copy.
             */
            private List<String> right_o_guid;
            private List<OptionDataBean> option_data;
            private List<RightOptionDataBean> right_option_data;
            /**
             * Starts null, unlike the question-list bean whose answer list begins empty, so adding
             * to it needs a null check or a new list first.
             */
            private List<UserAnswerDataBean> user_answer_data;

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public String getUser_answer() {
                return user_answer;
            }

            public void setUser_answer(String user_answer) {
                this.user_answer = user_answer;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public String getRel_id() {
                return rel_id;
            }

            public void setRel_id(String rel_id) {
                this.rel_id = rel_id;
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

            public String getAnswer_detail() {
                return answer_detail;
            }

            public void setAnswer_detail(String answer_detail) {
                this.answer_detail = answer_detail;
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

            public List<String> getRight_o_guid() {
                return right_o_guid;
            }

            public void setRight_o_guid(List<String> right_o_guid) {
                this.right_o_guid = right_o_guid;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public List<UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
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

            public String getUser_is_right() {
                return user_is_right;
            }

            public void setUser_is_right(String user_is_right) {
                this.user_is_right = user_is_right;
            }

            public String getUser_get_score() {
                return user_get_score;
            }

            public void setUser_get_score(String user_get_score) {
                this.user_get_score = user_get_score;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Same eight fields as OptionDataBean but a separate type, so an instance of one can't
             * be added to a list of the other; moving data between them means copying field by
             * field.
             */
            public static class RightOptionDataBean {
                private String option_guid;
                private String question_guid;
                private String content;
                /**
                 * img_url and audio_url are each null when absent, so check before loading.
                 */
                private String img_url;
                private String option_category;
                private String audio_url;
                private String is_right;
                /**
                 * Kept as a string like the other fields, so ordering by it needs parsing; as
                 * strings, "10" sorts before "2".
                 */
                private String right_serial_number;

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

                public String getRight_serial_number() {
                    return right_serial_number;
                }

                public void setRight_serial_number(String right_serial_number) {
                    this.right_serial_number = right_serial_number;
                }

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
            }

            /**
             * Every option of the question as parsed; is_right and right_serial_number stay
             * strings exactly as the reply sends them.
             */
            public static class OptionDataBean {
                private String option_guid;
                private String question_guid;
                private String content;
                private String img_url;
                private String option_category;
                private String audio_url;
                /**
                 * is_right is text, so testing it means comparing strings with equals, not a
                 * boolean test, and null must be handled first.
                 */
                private String is_right;
                private String right_serial_number;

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

                public String getRight_serial_number() {
                    return right_serial_number;
                }

                public void setRight_serial_number(String right_serial_number) {
                    this.right_serial_number = right_serial_number;
                }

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
            }

            /**
             * A chosen answer with an option id and content. It is separate from the homework
             * model's answer class used by the question-list bean, so the two lists don't mix
             * without copying.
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
        }
    }
}
