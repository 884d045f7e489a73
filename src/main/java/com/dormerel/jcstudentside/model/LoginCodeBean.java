/*
 * Pairs an int rc with an RvBean holding two ints, code and is_new, exposed through getter and
 * setter pairs.
 */
package com.dormerel.jcstudentside.model;

public class LoginCodeBean {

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
         * Both are primitive ints, so either one reads 0 whenever it was never set.
         */
        private int code;
        private int is_new;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }
    }
}
