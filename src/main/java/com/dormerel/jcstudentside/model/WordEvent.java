/*
 * Its message is stored privately with no getter, so outside code sees only the event's type.
 */
package com.dormerel.jcstudentside.model;

/** Posted when a word task closes, so word lists reload. */
public class WordEvent {
    private String message;

    public WordEvent(String message) {
        this.message = message;
    }
}
