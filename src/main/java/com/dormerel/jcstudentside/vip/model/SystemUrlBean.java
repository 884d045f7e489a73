/*
 * Holds a parsed server response whose ResultData object nests an introduction text and a group of
 * protocol strings, filled by Gson through reflection. Gson binds the top-level ServerTime,
 * ServerNo and ResultData keys through the SerializedName annotations, and binds the nested beans
 * by their literal field names under Gson's default naming. No logic or shared state lives here.
 * Callers walk getResultData() and then getIntroduction() or getProtocol(), checking each step for
 * null, because any absent key leaves its field null.
 */
package com.dormerel.jcstudentside.vip.model;

import com.google.gson.annotations.SerializedName;

public class SystemUrlBean {

    /**
     * The JSON key is capitalised while the Java field is not, so the annotation string alone
     * links them; renaming the field is harmless, but editing the annotation value stops the key
     * from being read.
     */
    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * Parsed as a single JSON object; a missing ResultData key leaves this null, so the nested
     * getters cannot be reached without a null check.
     */
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    /**
     * Returns an Integer wrapper that stays null when the key was absent, so unboxing it straight
     * into an int throws NullPointerException.
     */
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

    /**
     * Carries no SerializedName annotations, so the incoming keys must be exactly introduction and
     * protocol for Gson to fill them.
     */
    public static class ResultDataBean {

        private IntroductionBean introduction;
        private ProtocolBean protocol;

        public ProtocolBean getProtocol() {
            return protocol;
        }

        public void setProtocol(ProtocolBean protocol) {
            this.protocol = protocol;
        }

        public IntroductionBean getIntroduction() {
            return introduction;
        }

        public void setIntroduction(IntroductionBean introduction) {
            this.introduction = introduction;
        }

        public static class IntroductionBean {

            /**
             * The underscore name is itself the JSON key; converting it to camelCase would leave
             * the value null after parsing.
             */
            private String sign_introduction;

            public String getSign_introduction() {
                return sign_introduction;
            }

            public void setSign_introduction(String sign_introduction) {
                this.sign_introduction = sign_introduction;
            }
        }

        public static class ProtocolBean {

            /**
             * All six strings are matched by exact field name, and a key missing from the response
             * leaves its field null rather than an empty string.
             */
            private String vip_protocol;
            private String user_protocol;
            private String private_protocol;
            private String children_protect_protocol;
            private String sdk_protocol;
            private String ios_sdk_protocol;

            public String getVip_protocol() {
                return vip_protocol;
            }

            public void setVip_protocol(String vip_protocol) {
                this.vip_protocol = vip_protocol;
            }

            public String getUser_protocol() {
                return user_protocol;
            }

            public void setUser_protocol(String user_protocol) {
                this.user_protocol = user_protocol;
            }

            public String getPrivate_protocol() {
                return private_protocol;
            }

            public void setPrivate_protocol(String private_protocol) {
                this.private_protocol = private_protocol;
            }

            public String getChildren_protect_protocol() {
                return children_protect_protocol;
            }

            public void setChildren_protect_protocol(String children_protect_protocol) {
                this.children_protect_protocol = children_protect_protocol;
            }

            public String getSdk_protocol() {
                return sdk_protocol;
            }

            public void setSdk_protocol(String sdk_protocol) {
                this.sdk_protocol = sdk_protocol;
            }

            public String getIos_sdk_protocol() {
                return ios_sdk_protocol;
            }

            public void setIos_sdk_protocol(String ios_sdk_protocol) {
                this.ios_sdk_protocol = ios_sdk_protocol;
            }
        }
    }
}
