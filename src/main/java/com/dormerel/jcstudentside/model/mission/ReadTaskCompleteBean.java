/*
 * Carries a completed read task: ResultDataBean wraps one DataBean with flags and times as
 * Strings, a description, a source URL, s_content text, image strings, a list of SourceBean files,
 * a list of ClassTaskMenberBean entries and a list of lists of NewListBean entries.
 * ClassTaskMenberBean keeps a URL, a time and two Object-typed fields, and declares two static
 * nested classes with URL, content and time fields. Every accessor only stores or returns its own
 * field, so this class never regroups, sorts or converts entries.
 */
package com.dormerel.jcstudentside.model.mission;

import java.util.List;

public class ReadTaskCompleteBean {

    /**
     * Both ints read 0 until set, unlike the String fields of DataBean, which read null.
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
     * this. tells the field apart from the same-named parameter; without it the field would never
     * change.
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

            private String describe;
            private String check_flag;
            /**
             * check_time and complete_time are kept as Strings and never parsed here, so comparing
             * two times means parsing them first; plain string order matches time order only when
             * every value uses the same fixed-width format.
             */
            private String check_time;
            private List<ClassTaskMenberBean> classTaskMenber;
            /**
             * A list of lists: newList.get(0) is the first group and newList.get(0).get(1) is that
             * group's second NewListBean. Either level can be empty or null, so check size before
             * indexing, because get on an empty list throws IndexOutOfBoundsException.
             */
            private List<List<NewListBean>> newList;
            private String complete_flag;
            private String complete_time;
            private List<String> imgList;
            private String teacher_release_sources_url;

            public String getS_content() {
                return s_content;
            }

            public void setS_content(String s_content) {
                this.s_content = s_content;
            }

            /**
             * Declared after its getter and setter; field position does not matter to Java, so
             * those accessors still reach it.
             */
            private String s_content;
            /**
             * These SourceBean entries use the nested class of this DataBean, which is a different
             * type from PicTaskCompleteBean's SourceBean, so passing a list of the other type to
             * setSource will not compile.
             */
            private List<SourceBean>source;

            public List<SourceBean> getSource() {
                return source;
            }

            public void setSource(List<SourceBean> source) {
                this.source = source;
            }

            public String getTeacher_release_sources_url() {
                return teacher_release_sources_url;
            }

            public void setTeacher_release_sources_url(String teacher_release_sources_url) {
                this.teacher_release_sources_url = teacher_release_sources_url;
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

            public String getCheck_flag() {
                return check_flag;
            }

            public void setCheck_flag(String check_flag) {
                this.check_flag = check_flag;
            }

            public String getCheck_time() {
                return check_time;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            /**
             * Returns the stored list itself, so changes made through it are seen by the bean.
             */
            public List<ClassTaskMenberBean> getClassTaskMenber() {
                return classTaskMenber;
            }

            public void setClassTaskMenber(List<ClassTaskMenberBean> classTaskMenber) {
                this.classTaskMenber = classTaskMenber;
            }

            /**
             * Returns the outer list, and the inner lists are the same objects that were set, not
             * copies.
             */
            public List<List<NewListBean>> getNewList() {
                return newList;
            }

            public void setNewList(List<List<NewListBean>> newList) {
                this.newList = newList;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            /**
             * Keeps one URL and one time as Strings and two values typed Object, so each stored
             * value could be a Map, a List or a String and needs a type check before use.
             */
            public static class ClassTaskMenberBean {

                private String createtime;
                /**
                 * studentsReplyingAgain and teacherList accept any value; casting one to a nested
                 * bean class succeeds only if such an instance was stored, otherwise it throws
                 * ClassCastException.
                 */
                private Object studentsReplyingAgain;
                private String sources_url;
                private Object teacherList;

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    this.sources_url = sources_url;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public Object getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(Object teacherList) {
                    this.teacherList = teacherList;
                }

                public Object getStudentsReplyingAgain() {
                    return studentsReplyingAgain;
                }

                /**
                 * There is no type check, so whatever value is passed comes back from
                 * getStudentsReplyingAgain as is.
                 */
                public void setStudentsReplyingAgain(Object studentsReplyingAgain) {
                    this.studentsReplyingAgain = studentsReplyingAgain;
                }

                /**
                 * A URL, text content and creation time, all Strings that read null when unset.
                 */
                public static class StudentsReplyingAgainBean {

                    private String sources_url;
                    private String content;
                    private String createtime;

                    public String getSources_url() {
                        return sources_url;
                    }

                    public void setSources_url(String sources_url) {
                        this.sources_url = sources_url;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
                        this.createtime = createtime;
                    }
                }

                /**
                 * Adds score and reply_guid to the same three String fields; score is a String, so
                 * arithmetic needs a parse, for example Integer.parseInt("5") gives 5 while a
                 * non-numeric string throws NumberFormatException.
                 */
                public static class TeacherListBean {

                    private String sources_url;
                    private String content;
                    private String createtime;
                    private String score;
                    private String reply_guid;

                    public String getSources_url() {
                        return sources_url;
                    }

                    public void setSources_url(String sources_url) {
                        this.sources_url = sources_url;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
                        this.createtime = createtime;
                    }

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public String getReply_guid() {
                        return reply_guid;
                    }

                    public void setReply_guid(String reply_guid) {
                        this.reply_guid = reply_guid;
                    }
                }
            }

            /**
             * One entry inside a newList group, with an int action_type and Strings for URL, time,
             * reply_guid, score and content.
             */
            public static class NewListBean {

                /**
                 * action_type is an int, so an absent value reads 0 and cannot be told apart from
                 * an actual 0.
                 */
                private int action_type;
                private String sources_url;
                private String createtime;
                private String reply_guid;
                /**
                 * score is a String here, unlike the int score of PicTaskCompleteBean's DataBean,
                 * so it may be null or non-numeric and must be parsed before use.
                 */
                private String score;
                private String content;

                public int getAction_type() {
                    return action_type;
                }

                public void setAction_type(int action_type) {
                    this.action_type = action_type;
                }

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    this.sources_url = sources_url;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getReply_guid() {
                    return reply_guid;
                }

                public void setReply_guid(String reply_guid) {
                    this.reply_guid = reply_guid;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * Four Strings per file: guid, name, mimetype and URL, none of them checked, and this
             * class never reads the mimetype to interpret the URL.
             */
            public static class SourceBean{

                private String sources_guid;
                private String sources_name;
                private String mimetype;
                private String sources_url;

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
                    // The mimetype text is stored unchanged, with no normalising, so "image/PNG"
                    // and "image/png" stay distinct.
                    this.mimetype = mimetype;
                }

                public String getSources_url() {
                    return sources_url;
                }

                public void setSources_url(String sources_url) {
                    // The URL text is stored as given; it is neither parsed nor checked for
                    // format.
                    this.sources_url = sources_url;
                }
            }
        }
    }
}
