/*
 * Holds a response that groups grades in two levels: ResultData is a list of ResultDataBean
 * groups, each with an int grade_type, its display name and a grade_data list of GradeDataBean
 * entries holding a guid and a name. Callers walk the groups and then their entries; the class
 * only stores and returns values.
 */
package com.dormerel.jcstudentside.model.person;

import java.util.List;

public class MyGradeBean {

    private int ServerTime;
    private int ServerNo;
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        /**
         * An int, so an unset group type reads 0; its name is kept separately in grade_type_name,
         * and nothing here keeps the two consistent.
         */
        private int grade_type;
        private String grade_type_name;
        /**
         * Null until set and stored without copying, so a group's entries may be missing, empty,
         * or shared with the list the caller passed in.
         */
        private List<GradeDataBean> grade_data;

        public int getGrade_type() {
            return grade_type;
        }

        public void setGrade_type(int grade_type) {
            this.grade_type = grade_type;
        }

        public String getGrade_type_name() {
            return grade_type_name;
        }

        public void setGrade_type_name(String grade_type_name) {
            this.grade_type_name = grade_type_name;
        }

        public List<GradeDataBean> getGrade_data() {
            return grade_data;
        }

        public void setGrade_data(List<GradeDataBean> grade_data) {
            this.grade_data = grade_data;
        }

        public static class GradeDataBean {

            private String grade_guid;
            private String grade_name;

            public String getGrade_guid() {
                return grade_guid;
            }

            public void setGrade_guid(String grade_guid) {
                this.grade_guid = grade_guid;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }
        }
    }
}
