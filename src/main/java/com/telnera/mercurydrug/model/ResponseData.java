/*
 * Holds the uid of a server reply, read through a getter.
 */
package com.telnera.mercurydrug.model;

public class ResponseData {

    private String uid;

    public String getUid() {
        return uid;
    }
}
