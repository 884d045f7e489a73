/*
 * Holds a tree of book data as plain value objects: an outer wrapper with two int fields and a
 * ResultDataBean. That payload holds one BookContentBean of totals, one VipDataBean, and separate
 * unit and lesson lists, and each lesson carries its own ListDataBean list. Every member is a
 * field with a getter and setter and no other logic, so nothing is validated, copied or derived. A
 * caller walks the tree from getResultData() downward and must allow for any reference on the way
 * to be null, since no field is given a starting value. The nested types are static, so each can
 * be created without an outer instance.
 */
package com.dormerel.jcstudentside.model.grammar;

import java.util.List;

public class GrammarListBean {

    /**
     * ServerTime and ServerNo start at 0 when never set, so a stored 0 cannot be told apart from
     * an absent value.
     */
    private int ServerTime;
    private int ServerNo;
    /**
     * The capitalised field names are kept as they stand; each accessor puts get or set in front
     * of the name, so ServerTime pairs with getServerTime.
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

    /**
     * The unit and lesson lists sit side by side here instead of lessons being nested under units.
     * Nothing in these types ties a lesson to a unit except the string guid fields each one
     * carries.
     */
    public static class ResultDataBean {

        private BookContentBean bookContent;

        /**
         * book_guid appears again in BookContentBean, LessonBean and UnitBean. Each copy is its
         * own field, and setting one does not update the others.
         */
        private String book_guid;

        private List<LessonBean> lesson;
        private List<UnitBean> unit;
        private VipDataBean vip_data;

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

        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this object. It is null until setUnit is called.
         */
        public List<UnitBean> getUnit() {
            return unit;
        }

        /**
         * Keeps the reference passed in without copying it, so later changes to that list show
         * through getUnit.
         */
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
         * A lesson has the same four guid and name strings as UnitBean, plus its own list of
         * ListDataBean items. That list is the only second level of list in this tree.
         */
        public static class LessonBean {
            private String detail_guid;

            private String book_guid;
            private String parent_guid;
            private String detail_name;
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

            /**
             * Returns null for a lesson whose list was never set, so code that loops over the
             * items must check for null before iterating.
             */
            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            /**
             * Leaf item of a lesson. click_num is its only number; free_flag and is_lock are
             * Strings, not booleans, so tests on them are string comparisons and null means never
             * set.
             */
            public static class ListDataBean {

                private int click_num;
                private String source_guid;
                private String sources_name;
                private String sources_url;
                private String cover_url;
                private String free_flag;
                private String parent_guid;
                private String detail_name;

                /**
                 * detail_name, detail_guid and is_lock are declared among the methods, not at the
                 * top. Java treats a field the same wherever it sits in the class body.
                 */
                public String getDetail_name() {
                    return detail_name;
                }

                public void setDetail_name(String detail_name) {
                    this.detail_name = detail_name;
                }

                private String detail_guid;


                public String getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(String detail_guid) {
                    this.detail_guid = detail_guid;
                }

                public String getParent_guid() {
                    return parent_guid;
                }

                public void setParent_guid(String parent_guid) {
                    this.parent_guid = parent_guid;
                }

                public String getFree_flag() {
                    return free_flag;
                }

                public void setFree_flag(String free_flag) {
                    this.free_flag = free_flag;
                }

                private String is_lock;

                public String getSource_guid() {
                    return source_guid;
                }

                public void setSource_guid(String source_guid) {
                    this.source_guid = source_guid;
                }

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    this.sources_url = sources_url;
                }

                public String getSources_name() {
                    return sources_name;
                }

                public void setSources_name(String sources_name) {
                    this.sources_name = sources_name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                /**
                 * An int that starts at 0, so an item whose count was never set reads as 0.
                 */
                public int getClick_num() {
                    return click_num;
                }

                public void setClick_num(int click_num) {
                    this.click_num = click_num;
                }


                public String getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(String is_lock) {
                    this.is_lock = is_lock;
                }
            }
        }

        /**
         * Holds only the four identifying strings and, unlike LessonBean, has no child list.
         */
        public static class UnitBean {

            private String detail_guid;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            private String book_guid;
            private String parent_guid;
            private String detail_name;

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
         * Both fields are Strings: is_vip is not a boolean and create_time is not parsed into a
         * time type, so callers convert them themselves and must handle null.
         */
        public static class VipDataBean {

            private String is_vip;
            private String create_time;

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * Totals are ints that default to 0 and are stored as given. They are not computed from or
         * checked against the unit and lesson lists: unitCount may read 4 while getUnit() holds 2
         * entries.
         */
        public static class BookContentBean {

            private int unitCount;
            private int lessonCount;
            private int knowledgeCount;
            private int source_count;
            private int word_count;
            private int question_count;
            /**
             * name, book_guid and image are null, not 0, when unset, unlike the counts above them.
             */
            private String name;
            private String book_guid;
            private String image;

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
    }
}
