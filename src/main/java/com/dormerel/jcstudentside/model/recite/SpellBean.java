/*
 * Pairs two strings, wid and text, both null until their setters run; wid stays text, so any
 * numeric use needs parsing.
 */
package com.dormerel.jcstudentside.model.recite;

/** One picked spelling piece: its index in word_spell_data and its text. */
public class SpellBean {
    private String wid;
    private String text;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
