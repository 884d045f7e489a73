/*
 * A plain holder with no Gson annotations that pairs a like flag with an Integer position and a
 * reId string. All three are set by the constructor and can be changed through setters.
 */
package com.dormerel.jcstudentside.discussion.model;

public class ReLikeBean {


    private boolean like;
    private Integer position;
    private String reId;

    /**
     * The arguments come in the order position, reId, like, which differs from the field order
     * above, so swapped calls with matching types still compile.
     */
    public ReLikeBean(Integer position, String reId, boolean like) {
        this.position = position;
        this.reId = reId;
        this.like = like;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getReId() {
        return reId;
    }

    public void setReId(String reId) {
        this.reId = reId;
    }
}
