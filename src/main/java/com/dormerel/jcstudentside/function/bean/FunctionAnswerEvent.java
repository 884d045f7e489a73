/*
 * An immutable event holding one message string, fixed when it is constructed.
 */
package com.dormerel.jcstudentside.function.bean;

/**
 * Posted when a choice has been made on an answer page.
 */
public class FunctionAnswerEvent {
    private final String message;

    public FunctionAnswerEvent(String message) {
        this.message = message;
    }
}
