/*
 * Pairs an int rc with an RvBean of three int counters, each accessed through a plain getter and
 * setter pair.
 */
package com.dormerel.jcstudentside.model;

public class InfoDrawerBean {

    /**
     * Primitive int, so an unset value reads as 0, indistinguishable from an explicit 0.
     */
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
         * All three counters are primitive ints defaulting to 0, and no setter rejects negative
         * values.
         */
        private int activeDays;
        private int wordsCount;
        private int bookCount;

        public int getActiveDays() {
            return activeDays;
        }

        public void setActiveDays(int activeDays) {
            this.activeDays = activeDays;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        public int getBookCount() {
            return bookCount;
        }

        public void setBookCount(int bookCount) {
            this.bookCount = bookCount;
        }
    }
}
