/*
 * Mirrors the full book list answer: ResultData is a list of categories, each naming itself in
 * categoryName and listing its books in bookData. Each BookDataBean repeats its category's name
 * beside the book's guid and image string. A flat list of books built from several categories
 * therefore still knows which category each book came from.
 */
package com.dormerel.jcstudentside.newhome.dataclass;

import java.util.List;

/**
 * ServerTime and ServerNo are ints, so an absent key reads as 0, while the list fields stay null.
 */
public class AllBookListData {
    private int ServerTime;
    private int ServerNo;
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private String categoryName;
        private List<BookDataBean> bookData;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<BookDataBean> getBookData() {
            return bookData;
        }

        public void setBookData(List<BookDataBean> bookData) {
            this.bookData = bookData;
        }

        public static class BookDataBean {
            /**
             * This categoryName is held separately from the parent's, and nothing here keeps the
             * two equal.
             */
            private String categoryName;
            /**
             * bookGuid is the only identifier for each book.
             */
            private String bookGuid;
            private String bookImage;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getBookGuid() {
                return bookGuid;
            }

            public void setBookGuid(String bookGuid) {
                this.bookGuid = bookGuid;
            }

            public String getBookImage() {
                return bookImage;
            }

            public void setBookImage(String bookImage) {
                this.bookImage = bookImage;
            }
        }
    }
}
