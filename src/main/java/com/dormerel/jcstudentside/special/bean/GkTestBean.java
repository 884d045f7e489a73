/*
 * Holds one answered test item as a LitePal model: extending LitePalSupport lets each instance be
 * saved, updated or deleted in the local database, with every field stored as a text column. It
 * keeps the item id, its type, the chosen answer, right and completion flags, a test number and
 * the user id, all as strings, so callers must agree on the text used for each flag.
 */
package com.dormerel.jcstudentside.special.bean;

import org.litepal.crud.LitePalSupport;

public class GkTestBean extends LitePalSupport {
    private String Tid;
    private String type;
    private String select;
    private String isRight;
    private String isComplete;
    private String isHearingComplete;
    private String testNumber;
    private String uid;

    public GkTestBean() {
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
     * The field is named Tid with a capital, so the assignment needs no this prefix; LitePal
     * derives column names from field names, so renaming it changes the stored schema.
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
