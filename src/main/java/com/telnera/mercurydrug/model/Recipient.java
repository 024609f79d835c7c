/*
 * Holds the person an order goes to: name, address and two contact numbers, the same four
 * recipient values Checkout takes through its own setters.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

/**
 * Serializable, so a Recipient can be put whole into an intent extra or bundle.
 */
public class Recipient implements Serializable {

    private String recipientName;
    private String recipientAddress;
    /**
     * Both contact numbers are free strings; nothing here requires the second or checks the format
     * of either.
     */
    private String recipientContactNumber1;
    private String recipientContactNumber2;

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getRecipientContactNumber1() {
        return recipientContactNumber1;
    }

    public void setRecipientContactNumber1(String recipientContactNumber1) {
        this.recipientContactNumber1 = recipientContactNumber1;
    }

    public String getRecipientContactNumber2() {
        return recipientContactNumber2;
    }

    public void setRecipientContactNumber2(String recipientContactNumber2) {
        this.recipientContactNumber2 = recipientContactNumber2;
    }
}
