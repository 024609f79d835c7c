/*
 * Reply to the order-create call, holding a message, a token and a ResponseData payload; there are
 * no setters, so nothing in this class assigns them.
 */
package com.telnera.mercurydrug.model;

public class MyResponseObject {

    private String message;
    private String token;
    private ResponseData data;

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public ResponseData getData() {
        return data;
    }
}
