/*
 * Gson model of a replay list response in which ResultData wraps data. Each replay entry holds
 * display text, two numeric ids, a token and a version. Outer keys are renamed by @SerializedName;
 * the nested names are the JSON keys.
 */
package com.dormerel.jcstudentside.live.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReplayListBean {

    /**
     * Boxed, so absent values stay null.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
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
         * Null, not empty, when the key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String name;
            /**
             * Kept as text; nothing here parses it.
             */
            private String create_time;
            private String preface_url;
            /**
             * Long, so ids above Integer.MAX_VALUE fit. For example, 5000000000 exceeds 2147483647
             * and could not be read into an Integer field, but is held here.
             */
            private Long room_id;
            /**
             * Stored as received and returned unchanged by getToken.
             */
            private String token;
            private Long session_id;
            /**
             * Boxed, so it is null when the response omits it.
             */
            private Integer version;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPreface_url() {
                return preface_url;
            }

            public void setPreface_url(String preface_url) {
                this.preface_url = preface_url;
            }

            public Long getRoom_id() {
                return room_id;
            }

            public void setRoom_id(Long room_id) {
                this.room_id = room_id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public Long getSession_id() {
                return session_id;
            }

            public void setSession_id(Long session_id) {
                this.session_id = session_id;
            }

            public Integer getVersion() {
                return version;
            }

            public void setVersion(Integer version) {
                this.version = version;
            }
        }
    }
}
