/*
 * Models one reply as three layers: the outer object holds the integer ServerNo and ServerTime
 * plus a ResultDataBean, and that holds a list of DataBean rows, one per album. Every class is a
 * plain holder with a no-argument constructor and a getter and setter for each field, so it can be
 * filled through setters or by reflection and read back with no logic in between. Unset int fields
 * read 0 and unset objects read null. A reader walking getResultData().getData() must therefore
 * check each step for null before iterating.
 */
package com.dormerel.jcstudentside.means;

import java.util.List;

/**
 * A page of a class's shared albums.
 */
public class MeansAlbumBean {
    /**
     * The capitalised field names are kept as spelled, because a mapper that binds by field name
     * would stop filling a renamed field.
     */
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
         * Null, not an empty list, when never set, so an empty page and a missing one differ only
         * by null versus empty.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String album_guid;
            private String album_name;
            private String createtime;
            private String real_name;
            /**
             * The three counts are plain ints, so a missing count reads 0 rather than being marked
             * as absent.
             */
            private int view_cnt;
            private int complete_cnt;
            private int source_cnt;

            public String getAlbum_guid() {
                return album_guid;
            }

            public void setAlbum_guid(String album_guid) {
                this.album_guid = album_guid;
            }

            public String getAlbum_name() {
                return album_name;
            }

            public void setAlbum_name(String album_name) {
                this.album_name = album_name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public int getView_cnt() {
                return view_cnt;
            }

            public void setView_cnt(int view_cnt) {
                this.view_cnt = view_cnt;
            }

            public int getComplete_cnt() {
                return complete_cnt;
            }

            public void setComplete_cnt(int complete_cnt) {
                this.complete_cnt = complete_cnt;
            }

            public int getSource_cnt() {
                return source_cnt;
            }

            public void setSource_cnt(int source_cnt) {
                this.source_cnt = source_cnt;
            }
        }
    }
}
