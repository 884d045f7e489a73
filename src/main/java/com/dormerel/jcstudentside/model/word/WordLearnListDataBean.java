/*
 * Maps a reply for a word-learning session: an envelope with a server time, a server number and a
 * result object. The result holds the session guid and time, the learning settings, and two
 * per-word lists. word_map holds each word's text, readings, media and translations, while
 * word_data holds its exercises, which are question entries and two spelling lists. The two lists
 * are linked only through word_guid, and WordDataBean adds one client-side flag, isPlayed, that
 * callers set and read alongside the parsed data.
 */
package com.dormerel.jcstudentside.model.word;

import java.util.List;

public class WordLearnListDataBean {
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
         * Holds the session guid as the raw string from the reply.
         */
        private String learn_guid;
        /**
         * This is a primitive int, so a missing key and a value of 0 look the same.
         */
        private int learn_time;
        private LearnSetDataBean learn_set_data;
        /**
         * Each list is null, not empty, when its key is absent, so iterate only after a null
         * check. Nothing here requires the two lists to share a length or an order.
         */
        private List<WordMapBean> word_map;
        private List<WordDataBean> word_data;

        public String getLearn_guid() {
            return learn_guid;
        }

        public void setLearn_guid(String learn_guid) {
            this.learn_guid = learn_guid;
        }

        public int getLearn_time() {
            return learn_time;
        }

        public void setLearn_time(int learn_time) {
            this.learn_time = learn_time;
        }

        public LearnSetDataBean getLearn_set_data() {
            return learn_set_data;
        }

        public void setLearn_set_data(LearnSetDataBean learn_set_data) {
            this.learn_set_data = learn_set_data;
        }

        public List<WordMapBean> getWord_map() {
            return word_map;
        }

        public void setWord_map(List<WordMapBean> word_map) {
            this.word_map = word_map;
        }

        public List<WordDataBean> getWord_data() {
            return word_data;
        }

        public void setWord_data(List<WordDataBean> word_data) {
            this.word_data = word_data;
        }

        /**
         * Every setting, including word_num, is a String, so any numeric use needs parsing, and
         * Integer.parseInt throws NumberFormatException on null or on non-digit text.
         */
        public static class LearnSetDataBean {

            private String personal_book_guid;
            private String book_guid;
            private String hanzi_show_flag;
            private String speed_sound;
            private String select_word;
            private String listen_sound_distinguishing;
            private String word_spelling;
            private String word_num;

            public String getPersonal_book_guid() {
                return personal_book_guid;
            }

            public void setPersonal_book_guid(String personal_book_guid) {
                this.personal_book_guid = personal_book_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getHanzi_show_flag() {
                return hanzi_show_flag;
            }

            public void setHanzi_show_flag(String hanzi_show_flag) {
                this.hanzi_show_flag = hanzi_show_flag;
            }

            public String getSpeed_sound() {
                return speed_sound;
            }

            public void setSpeed_sound(String speed_sound) {
                this.speed_sound = speed_sound;
            }

            public String getSelect_word() {
                return select_word;
            }

            public void setSelect_word(String select_word) {
                this.select_word = select_word;
            }

            public String getListen_sound_distinguishing() {
                return listen_sound_distinguishing;
            }

            public void setListen_sound_distinguishing(String listen_sound_distinguishing) {
                this.listen_sound_distinguishing = listen_sound_distinguishing;
            }

            public String getWord_spelling() {
                return word_spelling;
            }

            public void setWord_spelling(String word_spelling) {
                this.word_spelling = word_spelling;
            }

            public String getWord_num() {
                return word_num;
            }

            public void setWord_num(String word_num) {
                this.word_num = word_num;
            }
        }

        /**
         * Holds the display data for one word; word_guid is the key that matches it to an entry in
         * word_data.
         */
        public static class WordMapBean {

            private String word_guid;
            private String detail_guid;
            private String book_guid;
            /**
             * This is the only primitive field in the class, so it reads 0 when its key is
             * missing, while the String fields read null.
             */
            private int high_test_id;
            private String text;
            private String character;
            private String kana;
            private String tone;
            private String image;
            private String wordsound;
            /**
             * These four names are camelCase while the ones above are snake_case. With name-based
             * binding each must match its key's casing exactly, so don't normalise them.
             */
            private String exampleText;
            private String exampleSound;
            private String exampleTranslate;
            private String wordTranslation;

            public String getWord_guid() {
                return word_guid;
            }

            public void setWord_guid(String word_guid) {
                this.word_guid = word_guid;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public int getHigh_test_id() {
                return high_test_id;
            }

            public void setHigh_test_id(int high_test_id) {
                this.high_test_id = high_test_id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getCharacter() {
                return character;
            }

            public void setCharacter(String character) {
                this.character = character;
            }

            public String getKana() {
                return kana;
            }

            public void setKana(String kana) {
                this.kana = kana;
            }

            public String getTone() {
                return tone;
            }

            public void setTone(String tone) {
                this.tone = tone;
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

            public String getWordTranslation() {
                return wordTranslation;
            }

            public void setWordTranslation(String wordTranslation) {
                this.wordTranslation = wordTranslation;
            }
        }

        /**
         * Holds the exercise data for one word, matched to its WordMapBean through word_guid.
         */
        public static class WordDataBean {

            private String word_guid;
            private String category_id;
            /**
             * Each QuestionDataBean carries its own word_guid, and nothing in this class ties that
             * value to the owner's word_guid. A missing key leaves this list null.
             */
            private List<QuestionDataBean> question_data;
            /**
             * word_spell_data and right_spell_data are separate string lists; nothing here checks
             * that they have the same size or that one is drawn from the other.
             */
            private List<String> word_spell_data;
            private List<String> right_spell_data;

            /**
             * Starts false and is neither annotated nor transient, so Gson fills it only when the
             * reply has an isPlayed key and also writes it out on serialisation. Otherwise it
             * serves as local state changed through setPlayed.
             */
            private boolean isPlayed = false;

            /**
             * This boolean accessor pair, isPlayed/setPlayed, follows bean convention rather than
             * the snake_case style of the other accessors.
             */
            public boolean isPlayed() {
                return isPlayed;
            }

            public void setPlayed(boolean played) {
                isPlayed = played;
            }

            public String getWord_guid() {
                return word_guid;
            }

            public void setWord_guid(String word_guid) {
                this.word_guid = word_guid;
            }


            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public List<QuestionDataBean> getQuestion_data() {
                return question_data;
            }

            public void setQuestion_data(List<QuestionDataBean> question_data) {
                this.question_data = question_data;
            }

            public List<String> getWord_spell_data() {
                return word_spell_data;
            }

            public void setWord_spell_data(List<String> word_spell_data) {
                this.word_spell_data = word_spell_data;
            }

            public List<String> getRight_spell_data() {
                return right_spell_data;
            }

            public void setRight_spell_data(List<String> right_spell_data) {
                this.right_spell_data = right_spell_data;
            }

            /**
             * Holds one question entry. is_right is a String rather than a boolean, so tests on it
             * must compare against the text the reply sends, and a missing key gives null.
             */
            public static class QuestionDataBean {

                private String word_guid;
                private String is_right;

                public String getWord_guid() {
                    return word_guid;
                }

                public void setWord_guid(String word_guid) {
                    this.word_guid = word_guid;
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
