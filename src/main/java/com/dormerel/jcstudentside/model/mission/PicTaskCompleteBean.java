/*
 * Describes one completion record in nested static classes: the outer bean pairs two int values
 * with a ResultDataBean, whose single DataBean carries ids, flags, timestamps, text fields, an int
 * score, a list of SourceBean attachments and a list of image strings. Values reach the DataBean
 * only through its setters and leave only through its getters, with no conversion or checking in
 * between. The field types are mixed: ints default to 0, Strings and lists to null, and the
 * Object-typed fields accept any value at all.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class PicTaskCompleteBean {

    /**
     * ServerTime and ServerNo are ints, so each reads 0 until set, and values beyond the int range
     * cannot be stored here.
     */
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
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only overwrite the parameter and the field would stay null.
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
             * id is a primitive int and reads 0 when unset, while task_guid and complete_guid are
             * Strings and read null.
             */
            private int id;
            private String task_guid;
            private String complete_guid;
            private String uid;
            /**
             * complete_flag, back_flag, check_flag and delete_flag are Strings, so testing them
             * needs equals; == compares references and can be false even for equal text.
             */
            private String complete_flag;
            private String complete_time;
            private String back_flag;
            /**
             * back_time is typed Object, unlike complete_time, so it can hold a String, a number
             * or null; callers must check its runtime type before casting, since a wrong cast
             * throws ClassCastException.
             */
            private Object back_time;
            private String check_flag;
            private String delete_flag;
            /**
             * Also typed Object, so the same runtime type check applies before any cast.
             */
            private Object check_time;
            private String createtime;
            private String updatetime;
            private String s_content;
            private String reply_guid;
            private String t_content;
            /**
             * score is an int, so an unset score and a score of 0 look the same; a freshly built
             * DataBean already gives getScore() == 0.
             */
            private int score;
            private String describe;
            /**
             * source and imgList hold references to the caller's lists, and the getters return
             * those same objects, so modifying the list from getImgList changes what later callers
             * see.
             */
            private List<SourceBean> source;
            private List<String> imgList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTask_guid() {
                return task_guid;
            }

            public void setTask_guid(String task_guid) {
                this.task_guid = task_guid;
            }

            public String getComplete_guid() {
                return complete_guid;
            }

            public void setComplete_guid(String complete_guid) {
                this.complete_guid = complete_guid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getComplete_flag() {
                return complete_flag;
            }

            public void setComplete_flag(String complete_flag) {
                this.complete_flag = complete_flag;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(String complete_time) {
                this.complete_time = complete_time;
            }

            public String getBack_flag() {
                return back_flag;
            }

            public void setBack_flag(String back_flag) {
                this.back_flag = back_flag;
            }

            public Object getBack_time() {
                return back_time;
            }

            /**
             * Accepts any Object, including a Map or a List, with no type check at this point.
             */
            public void setBack_time(Object back_time) {
                this.back_time = back_time;
            }

            public String getCheck_flag() {
                return check_flag;
            }

            public void setCheck_flag(String check_flag) {
                this.check_flag = check_flag;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public Object getCheck_time() {
                return check_time;
            }

            public void setCheck_time(Object check_time) {
                this.check_time = check_time;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getS_content() {
                return s_content;
            }

            public void setS_content(String s_content) {
                this.s_content = s_content;
            }

            public String getReply_guid() {
                return reply_guid;
            }

            public void setReply_guid(String reply_guid) {
                this.reply_guid = reply_guid;
            }

            public String getT_content() {
                return t_content;
            }

            public void setT_content(String t_content) {
                this.t_content = t_content;
            }

            public int getScore() {
                return score;
            }

            /**
             * Takes an int, so a fractional score has to be rounded or cut by the caller before it
             * is stored.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public List<SourceBean> getSource() {
                return source;
            }

            public void setSource(List<SourceBean> source) {
                this.source = source;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            /**
             * One attachment entry: String guids, name, mimetype and URL, plus type fields, an int
             * serial_number and audit times; being static, it can exist apart from any DataBean.
             */
            public static class SourceBean {

                private int id;
                private String task_guid;
                /**
                 * sources_guid is a String while source_guid below is an Object; the names differ
                 * by one letter and by type, so calling the wrong getter returns a different
                 * field.
                 */
                private String sources_guid;
                private String sources_name;
                private String mimetype;
                private String sources_url;
                private String action_type;
                private String type;
                private String upload_type;
                /**
                 * source_guid and detail_guid are Object, so any value type can be stored, and a
                 * caller must check the type before casting.
                 */
                private Object source_guid;
                private Object detail_guid;
                /**
                 * serial_number reads 0 when unset, and nothing in this class sorts the source
                 * list by it.
                 */
                private int serial_number;
                /**
                 * delete_flag is only stored; this class never filters entries by it, so a list
                 * may contain entries with any flag value.
                 */
                private String delete_flag;
                /**
                 * create_at and createtime, and likewise update_at and updatetime, are four
                 * separate String fields; setting one never changes another.
                 */
                private String create_at;
                private String createtime;
                private String update_at;
                private String updatetime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTask_guid() {
                    return task_guid;
                }

                public void setTask_guid(String task_guid) {
                    this.task_guid = task_guid;
                }

                public String getSources_guid() {
                    return sources_guid;
                }

                public void setSources_guid(String sources_guid) {
                    this.sources_guid = sources_guid;
                }

                public String getSources_name() {
                    return sources_name;
                }

                public void setSources_name(String sources_name) {
                    this.sources_name = sources_name;
                }

                public String getMimetype() {
                    return mimetype;
                }

                public void setMimetype(String mimetype) {
                    this.mimetype = mimetype;
                }

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    this.sources_url = sources_url;
                }

                public String getAction_type() {
                    return action_type;
                }

                public void setAction_type(String action_type) {
                    this.action_type = action_type;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUpload_type() {
                    return upload_type;
                }

                public void setUpload_type(String upload_type) {
                    this.upload_type = upload_type;
                }

                public Object getSource_guid() {
                    return source_guid;
                }

                /**
                 * Any Object is accepted, and getSource_guid hands it back unchanged.
                 */
                public void setSource_guid(Object source_guid) {
                    this.source_guid = source_guid;
                }

                public Object getDetail_guid() {
                    return detail_guid;
                }

                public void setDetail_guid(Object detail_guid) {
                    this.detail_guid = detail_guid;
                }

                public int getSerial_number() {
                    return serial_number;
                }

                public void setSerial_number(int serial_number) {
                    this.serial_number = serial_number;
                }

                public String getDelete_flag() {
                    return delete_flag;
                }

                public void setDelete_flag(String delete_flag) {
                    this.delete_flag = delete_flag;
                }

                public String getCreate_at() {
                    return create_at;
                }

                public void setCreate_at(String create_at) {
                    this.create_at = create_at;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getUpdate_at() {
                    return update_at;
                }

                public void setUpdate_at(String update_at) {
                    this.update_at = update_at;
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
}
