/*
 * Immutable event whose message, list position and watched percentage are set once in the
 * constructor and exposed only through getters.
 */
package com.dormerel.jcstudentside.find.bean;

/**
 * Posted when a video screen closes: how far (percent) the video at a list position was watched.
 */
public class FindVideoEvent {
    private String message;
    private int position;
    private int percentage;

    public FindVideoEvent(String message, int position, int percentage) {
        this.message = message;
        this.position = position;
        // The percentage is not range-checked and is passed on exactly as given.
        this.percentage = percentage;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public int getPercentage() {
        return percentage;
    }
}
