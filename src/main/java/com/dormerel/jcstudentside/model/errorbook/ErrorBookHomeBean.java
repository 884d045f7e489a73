/*
 * Holds the error book home data as plain nested holders with no logic. The top level keeps
 * ServerTime, ServerNo and a ResultDataBean, and that ResultDataBean keeps two lists: one of
 * FolderDataBean entries and one of ClassDataBean entries. Every getter returns the stored value
 * and every setter replaces it, so a list is shared by reference between whoever set it and
 * whoever reads it.
 */
package com.dormerel.jcstudentside.model.errorbook;

import java.util.List;

/**
 * 错题本首页
 */
public class ErrorBookHomeBean {

    /**
     * Numeric fields start at 0 and object fields at null until a setter runs, so an unset
     * ServerTime or ServerNo reads the same as a real 0.
     */
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Either list is null until its setter is called, so callers should check for null before
         * iterating.
         */
        private List<FolderDataBean> folder_data;
        private List<ClassDataBean> class_data;

        public List<FolderDataBean> getFolder_data() {
            return folder_data;
        }

        public void setFolder_data(List<FolderDataBean> folder_data) {
            this.folder_data = folder_data;
        }

        public List<ClassDataBean> getClass_data() {
            return class_data;
        }

        public void setClass_data(List<ClassDataBean> class_data) {
            this.class_data = class_data;
        }

        public static class FolderDataBean {

            private String folder_guid;
            private String folder_name;

            public String getFolder_guid() {
                return folder_guid;
            }

            public void setFolder_guid(String folder_guid) {
                this.folder_guid = folder_guid;
            }

            public String getFolder_name() {
                return folder_name;
            }

            public void setFolder_name(String folder_name) {
                this.folder_name = folder_name;
            }
        }

        /**
         * ClassDataBean carries folder_name but no folder guid, so within this model a class entry
         * can be matched to a FolderDataBean only by comparing folder_name strings.
         */
        public static class ClassDataBean {

            private String class_guid;
            private String class_name;
            private String folder_name;

            public String getClass_guid() {
                return class_guid;
            }

            public void setClass_guid(String class_guid) {
                this.class_guid = class_guid;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getFolder_name() {
                return folder_name;
            }

            public void setFolder_name(String folder_name) {
                this.folder_name = folder_name;
            }
        }
    }
}
