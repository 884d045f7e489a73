/*
 * Holds one parsed page of watch records. ResultData wraps a data list, and each DataBean names a
 * watched source by guid, name and URL, with its percent and updatetime. There is no logic:
 * getters return what was set, null or 0 when unset.
 */
package com.dormerel.jcstudentside.treasure.bean;

import java.util.List;

/**
 * A page of the videos the user watched, with how far (percent).
 */
public class VideoViewedRecordsBean {
    private int ServerNo;
    private int ServerTime;
    /**
     * A single object that wraps the list, unlike the list-valued ResultData of SubjectBean.
     */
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
         * Null rather than empty when unset.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String source_guid;
            private String source_name;
            private String source_url;
            /**
             * Kept as a String, so a caller that wants a number must parse it. An unset value is
             * null, so guard before parsing.
             */
            private String percent;
            /**
             * Also a String, stored as given; no format is checked here.
             */
            private String updatetime;

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getSource_name() {
                return source_name;
            }

            public void setSource_name(String source_name) {
                this.source_name = source_name;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }
    }
}
