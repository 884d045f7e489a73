/*
 * Maps a reply whose result object holds exactly four named module entries, each read from its own
 * upper-case key into a separate nested class with a module name and a show type. Gson fills the
 * fields through @SerializedName, and callers then walk from getResultData() down to each entry's
 * getters. Every object field can be null when its key is missing.
 */
package com.dormerel.jcstudentside.model.special;

import com.google.gson.annotations.SerializedName;

public class DiscoverModuleListBean {

    /**
     * These are boxed Integers rather than ints, so a missing key leaves null instead of 0; unbox
     * them only after a null check.
     */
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
         * Gson takes each key from the annotation rather than from the field name, so these oddly
         * cased fields and their getmNZT-style accessors can be renamed without changing what is
         * parsed, but the quoted key strings must stay as they are.
         */
        @SerializedName("MNZT")
        private MNZTBean mNZT;
        @SerializedName("WHCS")
        private WHCSBean wHCS;
        @SerializedName("SDWYJ")
        private SDWYJBean sDWYJ;
        @SerializedName("ZXYF")
        private ZXYFBean zXYF;

        public MNZTBean getmNZT() {
            return mNZT;
        }

        public void setmNZT(MNZTBean mNZT) {
            this.mNZT = mNZT;
        }

        public WHCSBean getwHCS() {
            return wHCS;
        }

        public void setwHCS(WHCSBean wHCS) {
            this.wHCS = wHCS;
        }

        public SDWYJBean getsDWYJ() {
            return sDWYJ;
        }

        public void setsDWYJ(SDWYJBean sDWYJ) {
            this.sDWYJ = sDWYJ;
        }

        public ZXYFBean getzXYF() {
            return zXYF;
        }

        public void setzXYF(ZXYFBean zXYF) {
            this.zXYF = zXYF;
        }

        /**
         * The four entry classes share the same two fields but are distinct types, so code written
         * for one cannot take another, and a field added to one is not added to the rest.
         */
        public static class MNZTBean {

            /**
             * These fields are unannotated, so their keys must be module_name and show_type
             * spelled exactly as here; show_type is boxed and reads null when absent.
             */
            private String module_name;
            private Integer show_type;

            public Integer getShow_type() {
                return show_type;
            }

            public void setShow_type(Integer show_type) {
                this.show_type = show_type;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }
        }

        /**
         * Same shape as MNZTBean, filled from the WHCS key.
         */
        public static class WHCSBean {

            private String module_name;
            private Integer show_type;

            public Integer getShow_type() {
                return show_type;
            }

            public void setShow_type(Integer show_type) {
                this.show_type = show_type;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }
        }

        /**
         * Same shape as MNZTBean, filled from the SDWYJ key.
         */
        public static class SDWYJBean {

            private String module_name;
            private Integer show_type;

            public Integer getShow_type() {
                return show_type;
            }

            public void setShow_type(Integer show_type) {
                this.show_type = show_type;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }
        }

        /**
         * Same shape as MNZTBean, filled from the ZXYF key; as with the others, nothing here
         * limits module_name or show_type to a fixed set of values.
         */
        public static class ZXYFBean {

            private String module_name;
            private Integer show_type;

            public Integer getShow_type() {
                return show_type;
            }

            public void setShow_type(Integer show_type) {
                this.show_type = show_type;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }
        }
    }
}
