/*
 * Holds one nested result as plain mutable holders. The outer class carries two int values and a
 * ResultDataBean. ResultDataBean groups a base record, a statistics record, a counts record and
 * four lists of per-item records. No class here computes, validates or converts anything: each
 * getter returns its field as stored and each setter replaces it, so data goes in by setters and
 * comes out by getters. Question entries reuse nested types from ReportBean and
 * CheckUserAnswerSheetBean, so changing those classes changes what this structure can hold.
 */
package com.dormerel.jcstudentside.errorBook.bean;

import com.dormerel.jcstudentside.model.report.ReportBean;
import com.dormerel.jcstudentside.report.bean.CheckUserAnswerSheetBean;

import java.util.List;

/**
 * Top-level holder with no constructor, so a fresh instance has both ints at 0 and ResultData null
 * until a setter runs; nothing here keeps the three values consistent with each other.
 */
public class MebDlBean {

    /**
     * Stored as an int, so it reads 0 when never set, and readers have nothing but that 0 to tell
     * a missing value from a real one.
     */
    private int ServerTime;
    /**
     * Also an int that defaults to 0; nothing here checks or interprets it, so any meaning given
     * to particular numbers lies with the callers.
     */
    private int ServerNo;
    /**
     * Root of the nested payload; it is null on a fresh instance, so callers going through
     * getResultData() must check it before reading its fields.
     */
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    /**
     * Replaces the value with no range check, so negative numbers are stored as given.
     */
    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    /**
     * Returns the stored reference itself, so changes made through it also show up in this bean.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Groups the seven sections of the result; each field is set on its own and may be null, and
     * the lists may be empty, so callers must expect any mix of present and missing sections.
     */
    public static class ResultDataBean {
        private BaseDataBean base_data;
        private StatisticalDataBean statistical_data;
        private CountDataBean count_data;
        /**
         * word_map and question_map share the element type WordMapBean, so one loop or adapter can
         * read both, but an element's type does not show which list it came from.
         */
        private List<WordMapBean> word_map;
        private List<WordMapBean> question_map;
        private List<KnowledgeDataBean> knowledge_data;
        private List<RecentJoinWorkData> recent_join_work_data;

        public CountDataBean getCount_data() {
            return count_data;
        }

        public void setCount_data(CountDataBean count_data) {
            this.count_data = count_data;
        }

        public List<RecentJoinWorkData> getRecent_join_work_data() {
            return recent_join_work_data;
        }

        /**
         * Stores the given list without copying it, so a caller that edits that list later also
         * edits what this bean returns.
         */
        public void setRecent_join_work_data(List<RecentJoinWorkData> recent_join_work_data) {
            this.recent_join_work_data = recent_join_work_data;
        }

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

        public List<WordMapBean> getQuestion_map() {
            return question_map;
        }

        public void setQuestion_map(List<WordMapBean> question_map) {
            this.question_map = question_map;
        }

        public List<WordMapBean> getWord_map() {
            return word_map;
        }

        public void setWord_map(List<WordMapBean> word_map) {
            this.word_map = word_map;
        }

        public List<KnowledgeDataBean> getKnowledge_data() {
            return knowledge_data;
        }

        /**
         * Same no-copy rule as the other list setters: the bean holds the caller's list, and null
         * is accepted and stored.
         */
        public void setKnowledge_data(List<KnowledgeDataBean> knowledge_data) {
            this.knowledge_data = knowledge_data;
        }

        /**
         * One entry of the recent-work list, holding an identifier, a name and two rates, all as
         * strings.
         */
        public static class RecentJoinWorkData {
            private String work_guid;
            private String work_name;
            /**
             * Both rates are strings, so comparing the user's rate with the average needs parsing
             * first, and the caller must handle a null or non-numeric value; nothing here enforces
             * a format.
             */
            private String user_right_rate;
            private String avg_right_rate;

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getUser_right_rate() {
                return user_right_rate;
            }

            public void setUser_right_rate(String user_right_rate) {
                this.user_right_rate = user_right_rate;
            }

            public String getAvg_right_rate() {
                return avg_right_rate;
            }

            public void setAvg_right_rate(String avg_right_rate) {
                this.avg_right_rate = avg_right_rate;
            }
        }

        /**
         * Three separate int counters with no total field; a reader that needs a total must add
         * them, for example 3, 1 and 4 give 8, and must guard any division by a total of 0 when
         * all three are unset.
         */
        public static class CountDataBean {
            private int un_retrain_count;
            private int retrain_error_count;
            private int retrain_right_count;

            public int getUn_retrain_count() {
                return un_retrain_count;
            }

            /**
             * Accepts any int without checks, so negative counts are stored as given.
             */
            public void setUn_retrain_count(int un_retrain_count) {
                this.un_retrain_count = un_retrain_count;
            }

            public int getRetrain_error_count() {
                return retrain_error_count;
            }

            public void setRetrain_error_count(int retrain_error_count) {
                this.retrain_error_count = retrain_error_count;
            }

            public int getRetrain_right_count() {
                return retrain_right_count;
            }

            public void setRetrain_right_count(int retrain_right_count) {
                this.retrain_right_count = retrain_right_count;
            }
        }

        /**
         * Per-knowledge-point figures that mix int counts with string rates; nothing here ties
         * total_count to the right and error counts or the rates to the counts, so each value is
         * only what was stored.
         */
        public static class KnowledgeDataBean {
            private String detail_guid;
            private String detail_name;
            /**
             * loss_rate and right_rate are text, so sorting or comparing entries needs parsing,
             * and plain string ordering would put "10" before "9".
             */
            private String loss_rate;
            /**
             * These three counts are ints that read 0 when unset, so a knowledge point with no
             * data and one with real zero counts look the same.
             */
            private int total_right_count;
            private int total_error_count;
            private String right_rate;
            private int total_count;
            /**
             * A list of identifier strings; nothing here checks that they match any work_guid
             * elsewhere in the result, and duplicates are not filtered.
             */
            private List<String> work_guids;

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public int getTotal_right_count() {
                return total_right_count;
            }

            public void setTotal_right_count(int total_right_count) {
                this.total_right_count = total_right_count;
            }

            public int getTotal_error_count() {
                return total_error_count;
            }

            public void setTotal_error_count(int total_error_count) {
                this.total_error_count = total_error_count;
            }

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public String getLoss_rate() {
                return loss_rate;
            }

            public void setLoss_rate(String loss_rate) {
                this.loss_rate = loss_rate;
            }

            public String getRight_rate() {
                return right_rate;
            }

            public void setRight_rate(String right_rate) {
                this.right_rate = right_rate;
            }

            public List<String> getWork_guids() {
                return work_guids;
            }

            /**
             * Keeps the caller's list by reference, so later edits to that list show up here.
             */
            public void setWork_guids(List<String> work_guids) {
                this.work_guids = work_guids;
            }
        }

        /**
         * Base record of the result, one per ResultDataBean, with times held as text, int category
         * and type values, and a flag kept as a string.
         */
        public static class BaseDataBean {
            private String work_guid;
            private String work_name;
            /**
             * start_time and end_time are plain strings; parsing them, and any check that one
             * comes before the other, is left to callers.
             */
            private String start_time;
            private String end_time;
            /**
             * Typed as Object, so its content has no fixed shape here; a reader must check the
             * runtime type before casting or a ClassCastException follows.
             */
            private Object imgList;
            private int work_category_id;
            private int sys_type;
            /**
             * A string rather than a boolean, so callers must compare its text, and null stays
             * distinct from any flag value.
             */
            private String layer_flag;
            /**
             * The int id defaults to 0 when unset, so a 0 cannot be told apart from a missing id.
             */
            private int id;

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

            public int getSys_type() {
                return sys_type;
            }

            public void setSys_type(int sys_type) {
                this.sys_type = sys_type;
            }

            public String getLayer_flag() {
                return layer_flag;
            }

            public void setLayer_flag(String layer_flag) {
                this.layer_flag = layer_flag;
            }

            public Object getImgList() {
                return imgList;
            }

            public void setImgList(Object imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * One question or word item, used for the entries of both word_map and question_map; it
         * bundles option, sub-question and answer lists typed with classes nested in ReportBean
         * and CheckUserAnswerSheetBean, plus many scalar fields, and has no logic of its own.
         */
        public static class WordMapBean {

            /**
             * These three lists use types nested inside ReportBean's question classes, so renaming
             * or moving those classes breaks these declarations and their accessors.
             */
            private List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> option_data;
            private List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data;
            private List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data;
            /**
             * rel_id, serial_number, category_id and list_type are ints that default to 0, while
             * score and user_get_score are strings, so numeric and text fields need different
             * handling.
             */
            private int rel_id;
            private String score;
            private String question_guid;
            /**
             * As an int, serial_number sorts numerically, and items that never had it set all
             * share 0.
             */
            private int serial_number;
            private int category_id;
            private String parent_guid;
            private String title;
            private String category_name;
            /**
             * child_flag is text, not a boolean, so readers compare strings to read it and must
             * allow for null.
             */
            private String child_flag;
            private String answer_detail;

            /**
             * second_category_id is a String while category_id is an int, so the two ids need
             * different comparisons and cannot be passed in place of each other.
             */
            private String second_category_id;
            private String second_category_name;
            private String audio_resources_url;
            //标题图片链接
            private String title_img_url;
            private String word_guid;
            /**
             * Unlike the snake_case fields around it, wordTranslation is camel case, so any
             * name-based mapping must use this exact spelling.
             */
            private String wordTranslation;
            private int list_type;
            /**
             * user_get_score and user_is_right are strings, so checking a result means comparing
             * text, and null must be tolerated when the values were never set.
             */
            private String user_get_score;
            private String user_is_right;
            /**
             * answer_img_list and teacher_img_list share one element type from
             * CheckUserAnswerSheetBean, so the same image code can read either; both are stored
             * and returned without copying.
             */
            private List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> answer_img_list;
            private List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> teacher_img_list;
            /**
             * Correct options use the RightOptionDataBean type nested here, while option_data uses
             * the ReportBean option type; no code in this class links the two lists.
             */
            private List<RightOptionDataBean> right_option_data;
            /**
             * A wildcard list: elements come back as Object and the setter accepts a list of any
             * element type, so readers must check types before use.
             */
            private List<?> book_detail_data;

            public List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            public List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> getSon_question_data() {
                return son_question_data;
            }

            public void setSon_question_data(List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean> son_question_data) {
                this.son_question_data = son_question_data;
            }

            public List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> getUser_answer_data() {
                return user_answer_data;
            }

            public void setUser_answer_data(List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> user_answer_data) {
                this.user_answer_data = user_answer_data;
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

            public String getWord_guid() {
                return word_guid;
            }

            public void setWord_guid(String word_guid) {
                this.word_guid = word_guid;
            }

            public String getWordTranslation() {
                return wordTranslation;
            }

            public void setWordTranslation(String wordTranslation) {
                this.wordTranslation = wordTranslation;
            }


            public int getList_type() {
                return list_type;
            }

            public void setList_type(int list_type) {
                this.list_type = list_type;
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

            public List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> getAnswer_img_list() {
                return answer_img_list;
            }

            public void setAnswer_img_list(List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> answer_img_list) {
                this.answer_img_list = answer_img_list;
            }

            public List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> getTeacher_img_list() {
                return teacher_img_list;
            }

            public void setTeacher_img_list(List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.QuestionImgListBean> teacher_img_list) {
                this.teacher_img_list = teacher_img_list;
            }

            public List<RightOptionDataBean> getRight_option_data() {
                return right_option_data;
            }

            public void setRight_option_data(List<RightOptionDataBean> right_option_data) {
                this.right_option_data = right_option_data;
            }

            public List<?> getBook_detail_data() {
                return book_detail_data;
            }

            public void setBook_detail_data(List<?> book_detail_data) {
                this.book_detail_data = book_detail_data;
            }



            /**
             * One correct option; it keeps identifiers, content, category, flag and media links as
             * strings, plus one int order value that reads 0 when unset.
             */
            public static class RightOptionDataBean {
                private String question_guid;
                private String option_guid;
                private String content;
                private String option_category;
                /**
                 * is_right is text, so a caller testing it must compare strings and handle null.
                 */
                private String is_right;
                /**
                 * right_serial_number is the only int in this type, so ordering by it is numeric,
                 * unlike ordering by option_category or is_right.
                 */
                private int right_serial_number;
                private String img_url;
                private String audio_url;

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
        }

        /**
         * Per-user statistics in which only use_time is an int; the scores, ranks, rate, question
         * count and level are all strings.
         */
        public static class StatisticalDataBean {
            /**
             * use_time reads 0 when never set; no unit is fixed here and the value is stored as
             * given.
             */
            private int use_time;
            /**
             * Because the scores are strings, the user, average, maximum and minimum scores cannot
             * be compared without parsing; string comparison would put "100" before "95".
             */
            private String user_score;
            private String avg_score;
            private String max_score;
            private String min_score;
            /**
             * rank_num and rank are two separate strings, and nothing here keeps them in
             * agreement.
             */
            private String rank_num;
            private String user_right_rate;
            /**
             * question_cnt is a count held as text, so using it as a number needs parsing, and the
             * caller must handle null or empty strings.
             */
            private String question_cnt;
            private String ability_level;
            private String rank;

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public int getUse_time() {
                return use_time;
            }

            public void setUse_time(int use_time) {
                this.use_time = use_time;
            }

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

            public String getRank_num() {
                return rank_num;
            }

            public void setRank_num(String rank_num) {
                this.rank_num = rank_num;
            }

            public String getUser_right_rate() {
                return user_right_rate;
            }

            public void setUser_right_rate(String user_right_rate) {
                this.user_right_rate = user_right_rate;
            }

            public String getQuestion_cnt() {
                return question_cnt;
            }

            public void setQuestion_cnt(String question_cnt) {
                this.question_cnt = question_cnt;
            }

            public String getAbility_level() {
                return ability_level;
            }

            public void setAbility_level(String ability_level) {
                this.ability_level = ability_level;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }
    }
}
