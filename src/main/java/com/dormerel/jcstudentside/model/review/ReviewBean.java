/*
 * Holds ServerNo and ServerTime beside a ResultDataBean that carries two lists: category entries
 * typed by ReviewForTypeBean's nested CategoryListBean, and ReviewDimensionBean entries made of a
 * name and a dimension_type string.
 */
package com.dormerel.jcstudentside.model.review;

import java.util.List;

/** Answer of reviewHome: review by question type and by dimension (time, type, mastery, random). */
public class ReviewBean {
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
         * Borrows its element type from ReviewForTypeBean, so a field change there also changes
         * what this list holds.
         */
        private List<ReviewForTypeBean.ResultDataBean.CategoryListBean> categoryList;
        /**
         * Null until set, independently of categoryList, so one list can be present while the
         * other is null.
         */
        private List<ReviewDimensionBean> reviewDimension;

        public List<ReviewForTypeBean.ResultDataBean.CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<ReviewForTypeBean.ResultDataBean.CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<ReviewDimensionBean> getReviewDimension() {
            return reviewDimension;
        }

        public void setReviewDimension(List<ReviewDimensionBean> reviewDimension) {
            this.reviewDimension = reviewDimension;
        }

        public static class ReviewDimensionBean {
            private String name;
            /**
             * A String, not a number or enum, so choosing a review dimension means comparing its
             * text, and an unknown value is kept as is.
             */
            private String dimension_type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDimension_type() {
                return dimension_type;
            }

            public void setDimension_type(String dimension_type) {
                this.dimension_type = dimension_type;
            }
        }
    }
}
