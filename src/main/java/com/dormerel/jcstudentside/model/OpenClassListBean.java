/*
 * Holds only the integer rc, which reads 0 until setRc is called.
 */
package com.dormerel.jcstudentside.model;

/**
 * The public live classes of the older API (the list screen reads none of its fields).
 */
public class OpenClassListBean {
    private int rc;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }
}
