/*
 * Wraps one float message value, which is passed to the constructor and can later be changed
 * through the setter; there is no no-argument constructor.
 */
package com.dormerel.jcstudentside.model.main;

public class CloseMainBean {
    private float message;

    public CloseMainBean(float message) {
        this.message = message;
    }

    public float getMessage() {
        return message;
    }

    public void setMessage(float message) {
        this.message = message;
    }
}
