/*
 * Holds a report reply for one answer sheet. The outer object has int ServerTime and ServerNo plus
 * ResultData, which carries the personal, average, highest and lowest scores, the time used, and a
 * list of StudentBean entries. StudentBean's image lists use CheckUserAnswerSheetBean's nested
 * AnswerImgListBean, so both replies share the same url-entry shape. The methods only read or
 * write their fields.
 */
package com.dormerel.jcstudentside.report.bean;

import java.util.List;

public class ReportAnswerSheetBean {
    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public static class ResultDataBean {
        /**
         * All four scores are strings, so ordering or comparing them needs parsing first. Compared
         * as text, "9.5" sorts after "10".
         */
        private String personal_score;
        private String average;
        private String highest_score;
        private String lowest_score;
        /**
         * use_time is a primitive int, so an absent value reads 0, which cannot be told apart from
         * a sent 0. Its unit is not fixed by this class.
         */
        private int use_time;
        private List<StudentBean> student;

        public static class StudentBean {
            /**
             * is_right is a string, not a boolean. Comparing with the literal first keeps a null
             * value from throwing.
             */
            private String is_right;
            private String score;
            private String category_id;
            /**
             * answer is typed Object, so its runtime type depends on how the reply was parsed.
             * Callers must check it with instanceof before casting, or the cast can throw
             * ClassCastException.
             */
            private Object answer;
            /**
             * Both image lists hold the entry type declared in CheckUserAnswerSheetBean, and each
             * entry exposes one url. A missing list stays null rather than empty.
             */
            private List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> answer_img_list;
            private List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> teacher_img_list;

            public String getIs_right() {
                return is_right;
            }

            public void setIs_right(String is_right) {
                this.is_right = is_right;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public Object getAnswer() {
                return answer;
            }

            public void setAnswer(Object answer) {
                this.answer = answer;
            }

            public List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> getAnswer_img_list() {
                return answer_img_list;
            }

            public void setAnswer_img_list(List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> answer_img_list) {
                this.answer_img_list = answer_img_list;
            }

            public List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> getTeacher_img_list() {
                return teacher_img_list;
            }

            public void setTeacher_img_list(List<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean> teacher_img_list) {
                this.teacher_img_list = teacher_img_list;
            }
        }

        public String getPersonal_score() {
            return personal_score;
        }

        public void setPersonal_score(String personal_score) {
            this.personal_score = personal_score;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getHighest_score() {
            return highest_score;
        }

        public void setHighest_score(String highest_score) {
            this.highest_score = highest_score;
        }

        public String getLowest_score() {
            return lowest_score;
        }

        public void setLowest_score(String lowest_score) {
            this.lowest_score = lowest_score;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }

        public List<StudentBean> getStudent() {
            return student;
        }

        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }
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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }
}
