/*
 * Models one home-screen reply: ServerNo and ServerTime sit beside a ResultDataBean that gathers
 * five independent parts, namely a user object, one current book, a VIP object, a list of the
 * user's books and a list of ads. Each part is set on its own, so any one may be null while the
 * others are filled, and a reader has to check each getter result separately. The book list
 * entries lack book_name and the three counts that the current book carries.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

/** Answer of newHomePage: the user, the current book, the user's books, the VIP state and the ads. */
public class NewHomeBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * Null until set, and every part of the page is reached through it, so check it first.
     */
    private ResultDataBean ResultData;

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Each of these five fields starts null and is filled only through its own setter.
         */
        private UserDataBean user_data;
        private BookDataBean book_data;
        private VipDataBean vip_data;
        private List<BookListDataBean> book_list_data;
        /**
         * Null, not empty, when no ads were set, so a loop over it needs a null check.
         */
        private List<AdListDataBean> ad_list_data;

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }

        public BookDataBean getBook_data() {
            return book_data;
        }

        public void setBook_data(BookDataBean book_data) {
            this.book_data = book_data;
        }

        /**
         * Returns null when no VIP part was set, which is distinct from a VIP part whose status is
         * empty.
         */
        public VipDataBean getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipDataBean vip_data) {
            this.vip_data = vip_data;
        }

        public static class UserDataBean {
            /**
             * Chaining getUser_data().getSchool_name() throws a NullPointerException when
             * user_data is null, so guard the first call.
             */
            private String school_name;

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }

        public static class BookDataBean {
            /**
             * book_guid and detail_guid are separate ids kept side by side; both are plain strings
             * and neither is checked against the other.
             */
            private String book_guid;
            private String detail_guid;
            private String book_name;
            private String book_image;
            private String user_check_content;
            /**
             * The three counts are ints, so a book with no count given shows 0 rather than being
             * marked unknown.
             */
            private int source_count;
            private int word_count;
            private int question_count;

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getBook_image() {
                return book_image;
            }

            public void setBook_image(String book_image) {
                this.book_image = book_image;
            }

            public String getUser_check_content() {
                return user_check_content;
            }

            public void setUser_check_content(String user_check_content) {
                this.user_check_content = user_check_content;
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

        public static class VipDataBean {
            /**
             * Both VIP fields are strings, so status needs a string comparison and end_time has to
             * be parsed before any date arithmetic.
             */
            private String status;
            private String end_time;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<BookListDataBean> getBook_list_data() {
            return book_list_data;
        }

        public void setBook_list_data(List<BookListDataBean> book_list_data) {
            this.book_list_data = book_list_data;
        }

        public List<AdListDataBean> getAd_list_data() {
            return ad_list_data;
        }

        public void setAd_list_data(List<AdListDataBean> ad_list_data) {
            this.ad_list_data = ad_list_data;
        }

        /**
         * Carries four of the current book's fields but no book_name, word_count, source_count or
         * question_count, so a screen listing these entries cannot show those values from this
         * object alone.
         */
        public static class BookListDataBean {
            private String book_guid;
            private String detail_guid;
            private String book_image;
            private String user_check_content;

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_image() {
                return book_image;
            }

            public void setBook_image(String book_image) {
                this.book_image = book_image;
            }

            public String getUser_check_content() {
                return user_check_content;
            }

            public void setUser_check_content(String user_check_content) {
                this.user_check_content = user_check_content;
            }
        }

        /**
         * link_type and link_url are separate strings, so choosing how to open link_url is up to
         * the caller reading link_type.
         */
        public static class AdListDataBean {
            private String advertising_name;
            private String img_url;
            private String category;
            private String link_type;
            private String link_url;
            /**
             * Declared as Object, so it holds whatever value it was given. Reading room_id means
             * checking or converting that value into Param first, since a direct cast fails if it
             * holds another type.
             */
            private Object param;

            public String getAdvertising_name() {
                return advertising_name;
            }

            public void setAdvertising_name(String advertising_name) {
                this.advertising_name = advertising_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public Object getParam() {
                return param;
            }

            public void setParam(Object param) {
                this.param = param;
            }

            /**
             * Holds a single room_id string, but it is not the declared type of param, so callers
             * must convert param to reach it.
             */
            public static class Param {
                private String room_id;

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }
            }
        }
    }
}
