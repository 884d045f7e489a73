/*
 * Pairs an int rc with a plain String rv, unlike the sibling beans whose rv is a nested object.
 */
package com.dormerel.jcstudentside.model;

public class PayBean {

    private int rc;
    private String rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getRv() {
        return rv;
    }

    public void setRv(String rv) {
        this.rv = rv;
    }
}
