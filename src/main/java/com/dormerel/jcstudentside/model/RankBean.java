/*
 * Pairs an int rc with an RvBean whose single summary string is read and written through plain
 * accessors.
 */
package com.dormerel.jcstudentside.model;

public class RankBean {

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

        /**
         * Null until set; nothing here supplies a default.
         */
        private String summary;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
