/*
 * Holds ServerNo and ServerTime beside a ResultDataBean whose bookList holds BookListBean entries,
 * each a guid, a name and an image string.
 */
package com.dormerel.jcstudentside.model.micro;

import java.util.List;

/** Answer of microlectureAllBook: the books whose micro-lessons can be added. */
public class BookMainListBean {
    private int ServerNo;
    private int ServerTime;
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
         * Null until setBookList is called, so an empty reply and a missing list look different
         * here: an empty list versus null.
         */
        private List<BookListBean> bookList;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        /**
         * A nested type of this class, so it cannot be passed where AllBookWithWordBean's
         * BookListBean is expected even though the fields match.
         */
        public static class BookListBean {
            private String book_guid;
            private String name;
            /**
             * Kept as a raw string, and nothing here checks that it is a usable image reference.
             */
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
