/*
 * Stores the same per-item answer state as GkTestBean, with identical string fields and accessors,
 * but as a separate LitePal model, so LitePal keeps its rows in a table of their own and practice
 * records never mix with GkTestBean rows in queries.
 */
package com.dormerel.jcstudentside.special.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Changes to the fields here are not mirrored in GkTestBean; the two classes must be edited
 * separately to keep their shape alike.
 */
public class GkTestPracticeBean extends LitePalSupport {
    private String Tid;
    private String type;
    private String select;
    private String isRight;
    private String isComplete;
    private String isHearingComplete;
    private String testNumber;
    private String uid;

    public GkTestPracticeBean() {
    }

    public String getTestNumber() {
        return testNumber;
    }

    public void setTestNumber(String testNumber) {
        this.testNumber = testNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsHearingComplete() {
        return isHearingComplete;
    }

    public void setIsHearingComplete(String isHearingComplete) {
        this.isHearingComplete = isHearingComplete;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getTid() {
        return Tid;
    }

    /**
     * Assigns the capitalised field directly; the parameter's lower-case name keeps it from
     * shadowing Tid.
     */
    public void setTid(String tid) {
        Tid = tid;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
