/*
 * Models a response whose ResultData is a nested object holding a classTaskSource list, each
 * element a ClassTaskSourceBean describing one resource. Fields use capitalised or snake-case
 * names with no @SerializedName, so a name-based binder such as Gson matches keys to those exact
 * names. The nested ResultDataBean hides the same-package top-level ResultDataBean inside this
 * class, so the bare name here always means the nested type.
 */
package com.dormerel.jcstudentside.model;

import java.util.List;

public class SourceTaskBean {

    /**
     * Primitive ints, so an unset value reads 0 rather than null.
     */
    private int ServerTime;
    private int ServerNo;
    /**
     * Resolves to the nested ResultDataBean below, not the same-package top-level class whose
     * ResultData is a String.
     */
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
     * The parameter shadows the field, so this. is needed for the value to reach the field.
     */
    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Stored and returned by reference without copying; null, not empty, until set.
         */
        private List<ClassTaskSourceBean> classTaskSource;

        public List<ClassTaskSourceBean> getClassTaskSource() {
            return classTaskSource;
        }

        public void setClassTaskSource(List<ClassTaskSourceBean> classTaskSource) {
            this.classTaskSource = classTaskSource;
        }

        /**
         * One resource entry; id and click_num are primitive ints defaulting to 0, and every other
         * field is a String that stays null until set.
         */
        public static class ClassTaskSourceBean {

            private int id;
            private String source_guid;
            /**
             * task_guid and source_guid are independent strings; nothing here ties an entry to a
             * task or checks either value.
             */
            private String task_guid;
            private String sources_name;
            private int click_num;
            private String sources_url;
            private String cover_url;
            private String file_type;
            private String type;
            private String createtime;
            private String type_name;
            /**
             * look_over is a String, so tests against it must use equals on text, while == would
             * compare references.
             */
            private String look_over;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSource_guid() {
                return source_guid;
            }

            public void setSource_guid(String source_guid) {
                this.source_guid = source_guid;
            }

            public String getTask_guid() {
                return task_guid;
            }

            public void setTask_guid(String task_guid) {
                this.task_guid = task_guid;
            }

            public String getSources_name() {
                return sources_name;
            }

            public void setSources_name(String sources_name) {
                this.sources_name = sources_name;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }

            public String getSources_url() {
                return sources_url;
            }

            public void setSources_url(String sources_url) {
                this.sources_url = sources_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getLook_over() {
                return look_over;
            }

            public void setLook_over(String look_over) {
                this.look_over = look_over;
            }
        }
    }
}
