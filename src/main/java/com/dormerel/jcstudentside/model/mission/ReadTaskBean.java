/*
 * Wraps a small read-task result: ResultDataBean holds one DataBean with two flags, a description,
 * one source URL and a list of image strings. The outer envelope has the same shape as the other
 * mission beans, with int ServerTime and ServerNo, and every accessor only stores or returns its
 * own field.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class ReadTaskBean {

    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int serverTime) {
        ServerTime = serverTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int serverNo) {
        ServerNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * this. is needed because the parameter has the same name as the field; dropping it would
     * leave the field null.
     */
    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * complete_flag and check_flag are Strings, so compare them with equals, not ==.
             */
            private String complete_flag;
            private String check_flag;
            private String describe;
            private String teacher_release_sources_url;
            /**
             * getImgList returns this same list reference, which is null until setImgList is
             * called, so callers check for null before iterating.
             */
            private List<String> imgList;

            public String getTeacher_release_sources_url() {
                return teacher_release_sources_url;
            }

            public void setTeacher_release_sources_url(String teacher_release_sources_url) {
                this.teacher_release_sources_url = teacher_release_sources_url;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getCheck_flag() {
                return check_flag;
            }

            public void setCheck_flag(String check_flag) {
                this.check_flag = check_flag;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

        }
    }
}
