/*
 * Wraps one encrypt_data string with a getter and setter; no decoding or validation happens here.
 */
package com.dormerel.jcstudentside.model;

public class EncryptDataBean {

    private String encrypt_data;

    public String getEncrypt_data() {
        return encrypt_data;
    }

    public void setEncrypt_data(String encrypt_data) {
        this.encrypt_data = encrypt_data;
    }
}
