/*
 * Holds one row of a report as flat fields: an integer qid and type, text fields for the question,
 * media urls, answer and score, two position indexes and an isAdd flag. There is no logic beyond
 * getters and setters, so every value is exactly what was last set.
 */
package com.dormerel.jcstudentside.model.report;

public class MyReportBean {
    private int qid;
    private int type;
    /**
     * isRight and score are Strings, so a right-or-wrong test or a score sum needs a string
     * comparison or parsing.
     */
    private String isRight;
    private String title;
    private String sonTitle;
    private String imgUrl;
    private String sourceUrl;
    private String audioUrl;
    private String second_category_name;
    private String wordTranslation;
    private String answer;
    private String score;
    /**
     * Reads 0 when never set, which is also a valid first index, so an unset parent position looks
     * like position 0.
     */
    private int fatherPosition;
    /**
     * Starts at -1, outside any list index, so a row whose child position was never set can be
     * told apart from the first child at index 0.
     */
    private int sonPosition = -1;
    /**
     * The getter is named isAdd() and the setter setAdd, so bean-style tools see a boolean
     * property named add, which starts false.
     */
    private boolean isAdd;

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSonTitle() {
        return sonTitle;
    }

    public void setSonTitle(String sonTitle) {
        this.sonTitle = sonTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public void setSecond_category_name(String second_category_name) {
        this.second_category_name = second_category_name;
    }

    public String getWordTranslation() {
        return wordTranslation;
    }

    public void setWordTranslation(String wordTranslation) {
        this.wordTranslation = wordTranslation;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getFatherPosition() {
        return fatherPosition;
    }

    public void setFatherPosition(int fatherPosition) {
        this.fatherPosition = fatherPosition;
    }

    public int getSonPosition() {
        return sonPosition;
    }

    public void setSonPosition(int sonPosition) {
        this.sonPosition = sonPosition;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
