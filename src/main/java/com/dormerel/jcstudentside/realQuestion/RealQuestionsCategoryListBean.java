/*
 * Holds a category-list reply in which ResultData is itself a JSON array. getResultData()
 * therefore returns a List directly, instead of a wrapper object with a data field as in the paged
 * beans. Each ResultDataBean is one category, and all four of its fields are strings.
 */
package com.dormerel.jcstudentside.realQuestion;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 真题 / 冲刺的分类
 */
public class RealQuestionsCategoryListBean {
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String category_id;
        private String category_name;
        private String img;
        /**
         * work_count is a string even though it reads as a count, so arithmetic or comparison
         * needs parsing, for example Integer.parseInt("8"). Every field here is null when its key
         * is absent.
         */
        private String work_count;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWork_count() {
            return work_count;
        }

        public void setWork_count(String work_count) {
            this.work_count = work_count;
        }
    }
}
