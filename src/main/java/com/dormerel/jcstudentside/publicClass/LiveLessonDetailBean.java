/*
 * Holds a live-lesson detail reply. Gson maps the capitalised envelope keys through
 * @SerializedName. ResultDataBean keeps snake_case names for its flag, two time strings, a student
 * code and a list of image objects. Every value is read back exactly as parsed.
 */
package com.dormerel.jcstudentside.publicClass;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LiveLessonDetailBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {

        /**
         * reserve_flag is a string, not a boolean, so its meaning depends on the text it is
         * compared against. It is null if the key is absent.
         */
        private String reserve_flag;
        /**
         * Times stay strings, so comparing start_time with end_time needs parsing first. Nothing
         * here checks that one precedes the other.
         */
        private String start_time;
        private String end_time;
        private String student_code;
        private List<ImgListBean> img_list;

        public String getReserve_flag() {
            return reserve_flag;
        }

        public void setReserve_flag(String reserve_flag) {
            this.reserve_flag = reserve_flag;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStudent_code() {
            return student_code;
        }

        public void setStudent_code(String student_code) {
            this.student_code = student_code;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<ImgListBean> img_list) {
            this.img_list = img_list;
        }

        /**
         * Each image is wrapped in an object holding one img string, so callers read
         * getImg_list().get(i).getImg() rather than indexing a plain string list as
         * CourseDetailBean allows.
         */
        public static class ImgListBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
