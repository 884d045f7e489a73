/*
 * Holds an integer rc and an RvBean whose time list carries day entries as strings, with no
 * parsing.
 */
package com.dormerel.jcstudentside.model.login;

import java.util.List;

/**
 * The user's punch-in days of the month of the older API ("month-day" texts).
 */
public class ClockBean {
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
         * Null until set, and matching a calendar day against these entries has to compare text in
         * the same format.
         */
        private List<String> time;

        public List<String> getTime() {
            return time;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }
}
