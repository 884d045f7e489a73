/*
 * Holds one classroom socket message as a type string plus a data object whose only field is a
 * guid; both fields stay null until they are set.
 */
package com.dormerel.jcstudentside.blackboard.model;

/**
 * A classroom socket message: its type and the question it names.
 */
public class BBBean {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String guid;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }
    }
}
