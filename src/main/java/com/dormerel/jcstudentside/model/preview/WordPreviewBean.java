/*
 * Holds a word-preview response as a tree of plain mutable beans. The top-level object has two int
 * fields and a ResultDataBean. That bean holds one BookContentBean plus separate lists of UnitBean
 * and LessonBean. Each LessonBean carries ListDataBean groups, and each group carries both a list
 * of word id strings and a list of WordDataBean records. Data moves only through getters and
 * setters; no method computes, validates or copies anything, so the graph is exactly what was last
 * assigned. Field names match the sample JSON keys letter for letter, including case and
 * underscores, so any binding by field name depends on them staying unchanged.
 */
package com.dormerel.jcstudentside.model.preview;

import java.util.List;

/**
 * Fields start at Java defaults, so before any setter runs getServerTime and getServerNo return 0
 * and getResultData returns null. Callers reading nested data must null-check at each level.
 */
public class WordPreviewBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"book_guid":"","bookContent":{"bg_image":"","book_guid":"","name":"","image":"","unitCount":0,"lessonCount":0,"knowledgeCount":0,"source_count":0,"word_count":0,"question_count":0,"related_word_flag":""},"unit":[{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":""}],"lesson":[{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":"","list_data":[{"word_count":0,"word_guids":[""],"word_data":[{"word_guid":"","detail_guid":"","is_looked":""}],"looked_word_cound":0,"lock_flag":"","user_answer_flag":"","user_learn_flag":"","group_num":"","total_learn_count":"","group_name":""}]}]}
     */

    private int ServerTime;
    private int ServerNo;
    /**
     * Every nested read goes through this reference, so a missing or unset result leaves the whole
     * tree unreachable.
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

    /**
     * Returns the stored instance rather than a copy, so edits made through it, such as adding to
     * its lists, are seen by every holder of this bean.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * This book_guid and the one inside bookContent are two independent fields; nothing keeps them
     * equal, so a caller must choose which one to read.
     */
    public static class ResultDataBean {
        /**
         * book_guid :
         * bookContent : {"bg_image":"","book_guid":"","name":"","image":"","unitCount":0,"lessonCount":0,"knowledgeCount":0,"source_count":0,"word_count":0,"question_count":0,"related_word_flag":""}
         * unit : [{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":""}]
         * lesson : [{"book_guid":"","detail_guid":"","detail_name":"","parent_guid":"","list_data":[{"word_count":0,"word_guids":[""],"word_data":[{"word_guid":"","detail_guid":"","is_looked":""}],"looked_word_cound":0,"lock_flag":"","user_answer_flag":"","user_learn_flag":"","group_num":"","total_learn_count":"","group_name":""}]}]
         */

        private String book_guid;
        private BookContentBean bookContent;
        /**
         * Units and lessons are two flat sibling lists rather than lessons nested in units. Any
         * grouping has to be rebuilt by the caller by comparing their string id fields.
         */
        private List<UnitBean> unit;
        private List<LessonBean> lesson;

        public String getBook_guid() {
            return book_guid;
        }

        public void setBook_guid(String book_guid) {
            this.book_guid = book_guid;
        }

        public BookContentBean getBookContent() {
            return bookContent;
        }

        public void setBookContent(BookContentBean bookContent) {
            this.bookContent = bookContent;
        }

        /**
         * Returns the live list, or null if never set. An empty list and null are different states
         * that callers must handle separately.
         */
        public List<UnitBean> getUnit() {
            return unit;
        }

        public void setUnit(List<UnitBean> unit) {
            this.unit = unit;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public void setLesson(List<LessonBean> lesson) {
            this.lesson = lesson;
        }

        /**
         * The int counts are stored as given and not derived from the unit or lesson lists, so
         * unitCount can differ from the size of getUnit() without any error.
         */
        public static class BookContentBean {
            /**
             * bg_image :
             * book_guid :
             * name :
             * image :
             * unitCount : 0
             * lessonCount : 0
             * knowledgeCount : 0
             * source_count : 0
             * word_count : 0
             * question_count : 0
             * related_word_flag :
             */

            private String bg_image;
            private String book_guid;
            private String name;
            private String image;
            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;
            private int source_count;
            private int word_count;
            private int question_count;
            /**
             * Kept as a String, not a boolean, and null until set, so any test of it must be a
             * string comparison that copes with null.
             */
            private String related_word_flag;

            public String getRelated_word_flag() {
                return related_word_flag;
            }

            public void setRelated_word_flag(String related_word_flag) {
                this.related_word_flag = related_word_flag;
            }

            public String getBg_image() {
                return bg_image;
            }

            public void setBg_image(String bg_image) {
                this.bg_image = bg_image;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getUnitCount() {
                return unitCount;
            }

            /**
             * Stores any int, including zero or negative values, with no range check.
             */
            public void setUnitCount(int unitCount) {
                this.unitCount = unitCount;
            }

            public int getLessonCount() {
                return lessonCount;
            }

            public void setLessonCount(int lessonCount) {
                this.lessonCount = lessonCount;
            }

            public int getKnowledgeCount() {
                return knowledgeCount;
            }

            public void setKnowledgeCount(int knowledgeCount) {
                this.knowledgeCount = knowledgeCount;
            }

            public int getSource_count() {
                return source_count;
            }

            public void setSource_count(int source_count) {
                this.source_count = source_count;
            }

            public int getWord_count() {
                return word_count;
            }

            public void setWord_count(int word_count) {
                this.word_count = word_count;
            }

            public int getQuestion_count() {
                return question_count;
            }

            public void setQuestion_count(int question_count) {
                this.question_count = question_count;
            }
        }

        /**
         * Has the same four string ids as LessonBean but no list_data, and is a separate type, so
         * a unit cannot be passed where a lesson is expected.
         */
        public static class UnitBean {
            /**
             * book_guid :
             * detail_guid :
             * detail_name :
             * parent_guid :
             */

            private String book_guid;
            private String detail_guid;
            private String detail_name;
            private String parent_guid;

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

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }
        }

        /**
         * Its list_data is the only path from a lesson down to its word groups.
         */
        public static class LessonBean {
            /**
             * book_guid :
             * detail_guid :
             * detail_name :
             * parent_guid :
             * list_data : [{"word_count":0,"word_guids":[""],"word_data":[{"word_guid":"","detail_guid":"","is_looked":""}],"looked_word_cound":0,"lock_flag":"","user_answer_flag":"","user_learn_flag":"","group_num":"","total_learn_count":"","group_name":""}]
             */

            private String book_guid;
            private String detail_guid;
            private String detail_name;
            private String parent_guid;
            /**
             * May be null or empty; either way the lesson yields no words.
             */
            private List<ListDataBean> list_data;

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

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            /**
             * Counts and word ids sit side by side with no check between them: word_count, the
             * size of word_guids and the size of word_data can all disagree. looked_word_cound is
             * not recomputed from the is_looked values in word_data. For example, after
             * setWord_data with three records, getWord_count still returns whatever was last set,
             * possibly 0.
             */
            public static class ListDataBean {
                /**
                 * word_count : 0
                 * word_guids : [""]
                 * word_data : [{"word_guid":"","detail_guid":"","is_looked":""}]
                 * looked_word_cound : 0
                 * lock_flag :
                 * user_answer_flag :
                 * user_learn_flag :
                 * group_num :
                 * total_learn_count :
                 * group_name :
                 */

                private int word_count;
                /**
                 * The spelling matches the key in the sample JSON, so renaming the field or its
                 * accessors would stop it matching that key under name-based binding.
                 */
                private int looked_word_cound;
                private String lock_flag;
                private String user_answer_flag;
                private String user_learn_flag;
                /**
                 * group_num and total_learn_count are Strings, so arithmetic on them needs a parse
                 * that copes with null, empty or non-numeric text.
                 */
                private String group_num;
                private String total_learn_count;
                private String group_name;
                /**
                 * Holds id strings alongside the word_guid values inside word_data, but the two
                 * are kept separately, and updating one does not touch the other.
                 */
                private List<String> word_guids;
                private List<WordDataBean> word_data;

                public String getTotal_learn_count() {
                    return total_learn_count;
                }

                public void setTotal_learn_count(String total_learn_count) {
                    this.total_learn_count = total_learn_count;
                }

                public String getUser_learn_flag() {
                    return user_learn_flag;
                }

                public void setUser_learn_flag(String user_learn_flag) {
                    this.user_learn_flag = user_learn_flag;
                }

                public String getUser_answer_flag() {
                    return user_answer_flag;
                }

                public void setUser_answer_flag(String user_answer_flag) {
                    this.user_answer_flag = user_answer_flag;
                }

                public String getLock_flag() {
                    return lock_flag;
                }

                public void setLock_flag(String lock_flag) {
                    this.lock_flag = lock_flag;
                }

                public String getGroup_num() {
                    return group_num;
                }

                public void setGroup_num(String group_num) {
                    this.group_num = group_num;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public int getWord_count() {
                    return word_count;
                }

                public void setWord_count(int word_count) {
                    this.word_count = word_count;
                }

                public int getLooked_word_cound() {
                    return looked_word_cound;
                }

                public void setLooked_word_cound(int looked_word_cound) {
                    this.looked_word_cound = looked_word_cound;
                }

                public List<String> getWord_guids() {
                    return word_guids;
                }

                public void setWord_guids(List<String> word_guids) {
                    this.word_guids = word_guids;
                }

                /**
                 * Returns the stored list or null. Records keep the order they were set in;
                 * nothing sorts or removes duplicates.
                 */
                public List<WordDataBean> getWord_data() {
                    return word_data;
                }

                public void setWord_data(List<WordDataBean> word_data) {
                    this.word_data = word_data;
                }

                /**
                 * is_looked is a String flag, so a looked test must compare text. This detail_guid
                 * is its own copy of an id that nothing ties to the enclosing lesson's
                 * detail_guid.
                 */
                public static class WordDataBean {
                    /**
                     * word_guid :
                     * detail_guid :
                     * is_looked :
                     */

                    private String word_guid;
                    private String detail_guid;
                    private String is_looked;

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

                    /**
                     * Returns null until set, so calling getIs_looked().equals(...) on such a
                     * record throws NullPointerException; compare from a constant instead.
                     */
                    public String getIs_looked() {
                        return is_looked;
                    }

                    public void setIs_looked(String is_looked) {
                        this.is_looked = is_looked;
                    }
                }
            }
        }
    }
}
