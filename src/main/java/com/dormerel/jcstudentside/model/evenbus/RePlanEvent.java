/*
 * Its message has no getter, so only the event's type reaches outside code.
 */
package com.dormerel.jcstudentside.model.evenbus;

/** Posted when the word plan changed, so plan screens reload. */
public class RePlanEvent {
    private String message;

    public RePlanEvent(String message) {
        this.message = message;
    }
}
