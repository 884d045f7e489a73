/*
 * Holds two lists of books under a wrapper with two int fields. Both lists use PublicBookBean as
 * their element type, so an entry from either list has the same three String fields. There are
 * only fields with getters and setters, and each list is returned as the stored reference, not a
 * copy.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

public class HomeBookBean {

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
        private List<PublicBookBean> public_book;
        /**
         * school_book reuses PublicBookBean, and nothing in an element records which list it came
         * from, so a caller that needs that must keep track of it.
         */
        private List<PublicBookBean> school_book;

        public List<PublicBookBean> getPublic_book() {
            return public_book;
        }

        public void setPublic_book(List<PublicBookBean> public_book) {
            this.public_book = public_book;
        }

        public List<PublicBookBean> getSchool_book() {
            return school_book;
        }

        public void setSchool_book(List<PublicBookBean> school_book) {
            this.school_book = school_book;
        }

        /**
         * Three Strings, each null until set, with getters that return the stored value unchanged.
         */
        public static class PublicBookBean {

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
        }
    }
}
