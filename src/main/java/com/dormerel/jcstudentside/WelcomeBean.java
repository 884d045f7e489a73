/*
 * Holds one back-end answer for the boot images: a server time, a status number and a ResultData
 * whose imgList has one entry per image, each holding only its url. The getters and setters do no
 * checks, and an unset ResultData or imgList reads as null.
 */
package com.dormerel.jcstudentside;

import java.util.List;

/**
 * The school's boot images (schoolBootAnimationList).
 */
public class WelcomeBean {

    /**
     * The capitalised field names are kept as they stand, and the accessors use the same
     * capitalisation after get and set.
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
        private List<ImgListBean> imgList;

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class ImgListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
