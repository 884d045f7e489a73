/*
 * Holds only the class guid, which reads as null until it is set.
 */
package com.dormerel.jcstudentside.base;

/**
 * The "param" of a class push message.
 */
public class MessageParamBean {

    private String class_guid;

    public String getClass_guid() {
        return class_guid;
    }

    public void setClass_guid(String class_guid) {
        this.class_guid = class_guid;
    }
}
