/*
 * Mirrors the school answer as a three-level tree: ResultData is a list of provinces, each
 * province lists its cities in city_data, and each city lists its schools in school_data. A school
 * is reached as getResultData().get(p).getCity_data().get(c).getSchool_data().get(s), and any of
 * the three lists can be null if its key was missing. Only the leaves carry identifiers; provinces
 * and cities are known by name alone.
 */
package com.dormerel.jcstudentside.model.school;

import java.util.List;

/**
 * Schools by province and city (getSchoolListData).
 */
public class SchoolBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * Unlike the review answers, ResultData here is a list rather than an object, so its first
     * element is the first province.
     */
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
         * province_name is the only key for a province, so two entries with the same name are not
         * merged here.
         */
        private String province_name;
        private List<CityDataBean> city_data;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public List<CityDataBean> getCity_data() {
            return city_data;
        }

        public void setCity_data(List<CityDataBean> city_data) {
            this.city_data = city_data;
        }

        public static class CityDataBean {

            private String city_name;
            private List<SchoolDataBean> school_data;

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public List<SchoolDataBean> getSchool_data() {
                return school_data;
            }

            public void setSchool_data(List<SchoolDataBean> school_data) {
                this.school_data = school_data;
            }

            public static class SchoolDataBean {

                /**
                 * school_guid, school_name and school_code are three separate strings, and nothing
                 * here links guid to code, so keep matching schools by the same one throughout.
                 */
                private String school_guid;
                private String school_name;
                private String school_code;

                public String getSchool_guid() {
                    return school_guid;
                }

                public void setSchool_guid(String school_guid) {
                    this.school_guid = school_guid;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
                }

                public String getSchool_code() {
                    return school_code;
                }

                public void setSchool_code(String school_code) {
                    this.school_code = school_code;
                }
            }
        }
    }
}
