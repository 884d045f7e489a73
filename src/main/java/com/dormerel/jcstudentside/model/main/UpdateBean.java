/*
 * Holds a response whose ResultData describes an update: an int version, a description, an update
 * URL and two string flags. The outer object carries ResultData alongside ServerTime and ServerNo.
 * No member performs checks, so comparing versions and interpreting the flags happen in callers.
 */
package com.dormerel.jcstudentside.model.main;

public class UpdateBean {

    /**
     * Null until set, so callers must guard against null before reading the nested update fields.
     */
    private ResultDataBean ResultData;
    private int ServerTime;
    private int ServerNo;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public static class ResultDataBean {
        /**
         * Primitive int, so an absent version reads 0, which compares lower than any positive
         * version number.
         */
        private int version;
        private String description;
        private String update_url;
        /**
         * Both flags are Strings, not booleans. If a flag is null, flag.equals(...) throws a
         * NullPointerException, while a comparison written literal-first returns false.
         */
        private String forcibly_flag;
        private String update_flag;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getForcibly_flag() {
            return forcibly_flag;
        }

        public void setForcibly_flag(String forcibly_flag) {
            this.forcibly_flag = forcibly_flag;
        }

        public String getUpdate_flag() {
            return update_flag;
        }

        public void setUpdate_flag(String update_flag) {
            this.update_flag = update_flag;
        }
    }
}
