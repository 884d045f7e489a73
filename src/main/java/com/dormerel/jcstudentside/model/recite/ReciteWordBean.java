/*
 * Models a response carrying a batch of word questions. The outer bean pairs two int header values
 * with a ResultDataBean, which holds a learning time, int total and current counters, two flag
 * strings and a list of QuestionListBean. Each question carries word and example text, sound,
 * image and translation strings, plain string lists for options and answers, and a richer
 * optionList. The OptionListBean entries in that list repeat most of the word fields and add an
 * is_right marker. Data goes in only through setters and comes out through getters; no method
 * computes, checks or copies anything, so the object graph is exactly what was assigned.
 */
package com.dormerel.jcstudentside.model.recite;

import java.util.List;

public class ReciteWordBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Null until setResultData is called, so callers reaching into
     * getResultData().getQuestionList() must null-check both levels.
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

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        private String learningTime;
        /**
         * total and current are independent ints with no range rule: setCurrent(7) with total 5 is
         * stored as given, and both read 0 if never set.
         */
        private int total;
        private int current;
        /**
         * Both flags are kept as raw Strings rather than booleans, so any test of them is a string
         * comparison made by the caller; a missing flag reads as null, not false.
         */
        private String hanzi_show_flag;
        private String sound_effect_flag;
        /**
         * Holds whatever list reference setQuestionList received; getQuestionList returns that
         * same list, so adding or removing questions through either handle changes this bean.
         */
        private List<QuestionListBean> questionList;

        public String getLearningTime() {
            return learningTime;
        }

        public void setLearningTime(String learningTime) {
            this.learningTime = learningTime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public String getHanzi_show_flag() {
            return hanzi_show_flag;
        }

        public void setHanzi_show_flag(String hanzi_show_flag) {
            this.hanzi_show_flag = hanzi_show_flag;
        }

        public String getSound_effect_flag() {
            return sound_effect_flag;
        }

        public void setSound_effect_flag(String sound_effect_flag) {
            this.sound_effect_flag = sound_effect_flag;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * One question entry. The word is described by text, wordsound, image and wordTranslation,
         * and an example sentence by the three example fields; category_id is the only int and
         * defaults to 0.
         */
        public static class QuestionListBean {

            private int category_id;
            private String question_guid;
            private String word_guid;
            private String text;
            private String exampleText;
            private String exampleSound;
            private String exampleTranslate;
            private String type;
            private String image;
            private String wordTranslation;
            private String wordsound;
            /**
             * option and answer are plain String lists while optionList holds structured entries;
             * nothing ties the three together, so their sizes and contents match only if whoever
             * fills them keeps them matching.
             */
            private List<String> option;
            private List<String> answer;
            private List<OptionListBean> optionList;

            /**
             * Returns the stored list itself, not a copy, so callers that sort or filter it in
             * place alter this question.
             */
            public List<String> getOption() {
                return option;
            }

            public void setOption(List<String> option) {
                this.option = option;
            }

            public List<String> getAnswer() {
                return answer;
            }

            public void setAnswer(List<String> answer) {
                this.answer = answer;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getQuestion_guid() {
                return question_guid;
            }

            public void setQuestion_guid(String question_guid) {
                this.question_guid = question_guid;
            }

            public String getWord_guid() {
                return word_guid;
            }

            public void setWord_guid(String word_guid) {
                this.word_guid = word_guid;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getWordsound() {
                return wordsound;
            }

            public void setWordsound(String wordsound) {
                this.wordsound = wordsound;
            }

            public String getExampleText() {
                return exampleText;
            }

            public void setExampleText(String exampleText) {
                this.exampleText = exampleText;
            }

            public String getExampleSound() {
                return exampleSound;
            }

            public void setExampleSound(String exampleSound) {
                this.exampleSound = exampleSound;
            }

            public String getExampleTranslate() {
                return exampleTranslate;
            }

            public void setExampleTranslate(String exampleTranslate) {
                this.exampleTranslate = exampleTranslate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWordTranslation() {
                return wordTranslation;
            }

            public void setWordTranslation(String wordTranslation) {
                this.wordTranslation = wordTranslation;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            /**
             * Stores the caller's list reference directly; passing null clears the options, and
             * later getOptionList calls then return null.
             */
            public void setOptionList(List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            /**
             * Mirrors the word fields of QuestionListBean for a single choice, but every field
             * here is a String and it has no category_id, option or answer lists of its own.
             */
            public static class OptionListBean {

                /**
                 * Stores its own question_guid separately from the enclosing QuestionListBean;
                 * nothing here enforces that the two agree.
                 */
                private String question_guid;
                /**
                 * Kept as a String, so whether an option is correct is decided by the caller
                 * comparing this text; it is null when never set.
                 */
                private String is_right;
                private String word_guid;
                private String text;
                private String image;
                private String wordsound;
                private String exampleText;
                private String exampleSound;
                private String exampleTranslate;
                private String type;
                private String wordTranslation;

                public String getQuestion_guid() {
                    return question_guid;
                }

                public void setQuestion_guid(String question_guid) {
                    this.question_guid = question_guid;
                }

                public String getIs_right() {
                    return is_right;
                }

                public void setIs_right(String is_right) {
                    this.is_right = is_right;
                }

                public String getWord_guid() {
                    return word_guid;
                }

                public void setWord_guid(String word_guid) {
                    this.word_guid = word_guid;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getWordsound() {
                    return wordsound;
                }

                public void setWordsound(String wordsound) {
                    this.wordsound = wordsound;
                }

                public String getExampleText() {
                    return exampleText;
                }

                public void setExampleText(String exampleText) {
                    this.exampleText = exampleText;
                }

                public String getExampleSound() {
                    return exampleSound;
                }

                public void setExampleSound(String exampleSound) {
                    this.exampleSound = exampleSound;
                }

                public String getExampleTranslate() {
                    return exampleTranslate;
                }

                public void setExampleTranslate(String exampleTranslate) {
                    this.exampleTranslate = exampleTranslate;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWordTranslation() {
                    return wordTranslation;
                }

                public void setWordTranslation(String wordTranslation) {
                    this.wordTranslation = wordTranslation;
                }
            }
        }
    }
}
