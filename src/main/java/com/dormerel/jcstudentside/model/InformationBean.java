/*
 * Holds an integer rc and a list of RvBean rows, each describing one downloadable item by title,
 * creation time, download count, extension code and url, all kept as text.
 */
package com.dormerel.jcstudentside.model;

import java.util.List;

/**
 * Free downloadable resources of the older API.
 */
public class InformationBean {
    private int rc;
    /**
     * Stays null until setRv is called, so callers must check it before looping.
     */
    private List<RvBean> rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public List<RvBean> getRv() {
        return rv;
    }

    public void setRv(List<RvBean> rv) {
        this.rv = rv;
    }

    public static class RvBean {
        private String title;
        private String createtime;
        /**
         * The download count is a String, so any numeric sort or comparison has to parse it first
         * and cope with a value that is not a number.
         */
        private String download_num;
        private String ext_code;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDownload_num() {
            return download_num;
        }

        public void setDownload_num(String download_num) {
            this.download_num = download_num;
        }

        public String getExt_code() {
            return ext_code;
        }

        public void setExt_code(String ext_code) {
            this.ext_code = ext_code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
