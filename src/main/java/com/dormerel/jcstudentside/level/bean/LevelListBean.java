/*
 * Maps a reply whose ResultData object holds two lists. user_data holds level entries, each with
 * an id and a name. work_data holds work entries, each with a guid, name, description, image URL,
 * two counts, two string flags and a numeric id. Gson's @SerializedName binds the capitalised
 * wrapper keys, and nested fields must match their snake_case keys by name. Numbers are Integer
 * wrappers, so missing ones read as null rather than 0.
 */
package com.dormerel.jcstudentside.level.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelListBean {

    /**
     * ServerTime : 0
     * ServerNo : 0
     * ResultData : {"user_data":[{"test_level_id":0,"level_name":"string"}],"work_data":[{"work_guid":"string","work_name":"string","describe":"string","img_url":"string","difficulty_count":0,"learn_count":0,"complete_flag":"0","report_list_flag":"0"}]}
     */

    @SerializedName("ServerTime")
    private Integer serverTime;
    /**
     * Null when the reply omits ServerNo; unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Null when the reply has no ResultData, so both list getters need a prior null check.
     */
    @SerializedName("ResultData")
    private ResultDataBean resultData;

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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * The two lists are filled independently and nothing here links an entry of one to an
         * entry of the other; each is null if its key is missing and empty for an empty array.
         */
        private List<UserDataBean> user_data;
        private List<WorkDataBean> work_data;

        public List<UserDataBean> getUser_data() {
            return user_data;
        }

        public void setUser_data(List<UserDataBean> user_data) {
            this.user_data = user_data;
        }

        public List<WorkDataBean> getWork_data() {
            return work_data;
        }

        public void setWork_data(List<WorkDataBean> work_data) {
            this.work_data = work_data;
        }

        /**
         * The sample lists level_name before test_level_id; Gson matches by name, so the order
         * does not matter.
         */
        public static class UserDataBean {
            /**
             * level_name : string
             * test_level_id : 0
             */

            private Integer test_level_id;
            private String level_name;

            public Integer getTest_level_id() {
                return test_level_id;
            }

            public void setTest_level_id(Integer test_level_id) {
                this.test_level_id = test_level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }
        }

        /**
         * The nested sample includes id while the top-of-class sample does not; when a reply lacks
         * it, id stays null.
         */
        public static class WorkDataBean {
            /**
             * work_guid : string
             * work_name : string
             * describe : string
             * img_url : string
             * difficulty_count : 0
             * learn_count : 0
             * complete_flag : 0
             * report_list_flag : 0
             * id : 0
             */

            private String work_guid;
            private String work_name;
            private String describe;
            private String img_url;
            /**
             * Both counts are Integer and may be null, so add or compare them only after a null
             * check.
             */
            private Integer difficulty_count;
            private Integer learn_count;
            /**
             * Both flags are strings like "0", so test them with equals rather than numeric
             * comparison.
             */
            private String complete_flag;
            private String report_list_flag;
            private Integer id;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getWork_guid() {
                return work_guid;
            }

            public void setWork_guid(String work_guid) {
                this.work_guid = work_guid;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public Integer getDifficulty_count() {
                return difficulty_count;
            }

            public void setDifficulty_count(Integer difficulty_count) {
                this.difficulty_count = difficulty_count;
            }

            public Integer getLearn_count() {
                return learn_count;
            }

            public void setLearn_count(Integer learn_count) {
                this.learn_count = learn_count;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getReport_list_flag() {
                return report_list_flag;
            }

            public void setReport_list_flag(String report_list_flag) {
                this.report_list_flag = report_list_flag;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
