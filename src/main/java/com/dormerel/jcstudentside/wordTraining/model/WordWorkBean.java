/*
 * Gson model of the work a word or practice run creates: ResultData.msg holds base_data with the
 * work_guid and question_map, whose elements are HomeWorkBean's QuestionMapBean, so the same
 * question objects and their handling serve both.
 */
package com.dormerel.jcstudentside.wordTraining.model;

import com.dormerel.jcstudentside.model.homework.HomeWorkBean;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 单词/同步练习生成的作业：work_guid 与题目（题目同作业题）
 */
public class WordWorkBean {
    /**
     * Capitalised JSON keys mapped onto lower-camel fields; boxed so absent keys stay null.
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
         * Everything sits under msg, so reaching the work id takes
         * getResultData().getMsg().getBase_data().getWork_guid(), with any step possibly null.
         */
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        public static class MsgBean {
            private BaseDataBean base_data;
            /**
             * Sharing HomeWorkBean's question type means a change to QuestionMapBean changes how
             * these questions parse too.
             */
            private List<HomeWorkBean.ResultDataBean.QuestionMapBean> question_map;

            public BaseDataBean getBase_data() {
                return base_data;
            }

            public void setBase_data(BaseDataBean base_data) {
                this.base_data = base_data;
            }

            public List<HomeWorkBean.ResultDataBean.QuestionMapBean> getQuestion_map() {
                return question_map;
            }

            public void setQuestion_map(List<HomeWorkBean.ResultDataBean.QuestionMapBean> question_map) {
                this.question_map = question_map;
            }

            public static class BaseDataBean {
                /**
                 * The id of the created work, as sent.
                 */
                private String work_guid;

                public String getWork_guid() {
                    return work_guid;
                }

                public void setWork_guid(String work_guid) {
                    this.work_guid = work_guid;
                }
            }
        }
    }
}
