/*
 * Describes one item as an int rc plus an RvBean carrying room identity, a start_time string, an
 * is_reserve string and a list of DetailImageDataBean records. Every value except rc is a String,
 * so any time or flag comparison has to parse or compare text at the call site; nothing here
 * converts or validates them.
 */
package com.dormerel.jcstudentside.model;

import java.util.List;

public class OpenClassDetailBean {

    private int rc;
    private RvBean rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public RvBean getRv() {
        return rv;
    }

    public void setRv(RvBean rv) {
        this.rv = rv;
    }

    public static class RvBean {

        private String room_id;
        private String room_title;
        /**
         * start_time is kept as raw text; its format is whatever was supplied, and no parsing
         * happens in this class.
         */
        private String start_time;
        private String is_reserve;
        /**
         * Stored and returned by reference without copying, so edits through the getter change
         * this bean; it stays null until set.
         */
        private List<DetailImageDataBean> detail_image_data;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(String is_reserve) {
            this.is_reserve = is_reserve;
        }

        public List<DetailImageDataBean> getDetail_image_data() {
            return detail_image_data;
        }

        public void setDetail_image_data(List<DetailImageDataBean> detail_image_data) {
            this.detail_image_data = detail_image_data;
        }

        /**
         * One image record; live_id is its own string field, and nothing links it to the enclosing
         * room_id.
         */
        public static class DetailImageDataBean {

            private String image_id;
            private String live_id;
            private String detail_image;
            /**
             * flag is a String, so a test such as equals("1") compares text, while == would
             * compare references instead.
             */
            private String flag;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getDetail_image() {
                return detail_image;
            }

            public void setDetail_image(String detail_image) {
                this.detail_image = detail_image;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
