/*
 * Holds the available training modes. Gson maps the capitalised keys through @SerializedName.
 * ResultData is a direct list, and each entry has a mode key, a display mode_name and
 * every_training_count.
 */
package com.dormerel.jcstudentside.exerciseTraining.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 可选的训练模式
 */
public class StudySetBean {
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
        /**
         * Same field name and type as UserTrainingModeBean.mode; compare the two with equals, not
         * ==.
         */
        private String mode;
        private String mode_name;
        /**
         * A string, so using it as a number needs Integer.parseInt, which throws
         * NumberFormatException on non-digits or null.
         */
        private String every_training_count;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getMode_name() {
            return mode_name;
        }

        public void setMode_name(String mode_name) {
            this.mode_name = mode_name;
        }

        public String getEvery_training_count() {
            return every_training_count;
        }

        public void setEvery_training_count(String every_training_count) {
            this.every_training_count = every_training_count;
        }
    }
}
