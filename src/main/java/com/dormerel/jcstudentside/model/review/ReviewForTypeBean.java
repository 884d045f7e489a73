/*
 * Mirrors the answer as an envelope of two ints and a ResultData object whose categoryList holds
 * one CategoryListBean per entry. Besides the answered id, name and count, each entry carries an
 * isChecked flag that the caller can flip through setChecked.
 */
package com.dormerel.jcstudentside.model.review;

import java.util.List;

/** Answer of questionTypesList: the question types to review by. */
public class ReviewForTypeBean {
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
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryListBean {
            /**
             * category_id is a String, so compare ids with equals rather than ==.
             */
            private String category_id;
            private String category_name;
            /**
             * num is an int, so an absent count reads as 0.
             */
            private int num;
            /**
             * isChecked is false unless it is set. Its accessors follow the boolean bean pattern,
             * isChecked() and setChecked(), so bean-style tools see a property named checked
             * rather than isChecked.
             */
            private boolean isChecked;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
