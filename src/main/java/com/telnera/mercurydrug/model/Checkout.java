package com.telnera.mercurydrug.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Checkout implements Serializable {

    private String uid;
    private String costumerFirstName;
    private String costumerLastName;
    private String mailingAddress;
    private String email;
    private String contactNumber1;
    private String contactNumber2;
    private String birthDate;
    private String gender;
    private String civilStatus;
    private String recipientName;
    private String recipientAddress;
    private String recipientContactNumber1;
    private String recipientContactNumber2;
    private ArrayList<OrderItem> orderItems;
    private String store;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCostumerFirstName(String costumerFirstName) {
        this.costumerFirstName = costumerFirstName;
    }

    public void setCostumerLastName(String costumerLastName) {
        this.costumerLastName = costumerLastName;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactNumber1(String contactNumber1) {
        this.contactNumber1 = contactNumber1;
    }

    public void setContactNumber2(String contactNumber2) {
        this.contactNumber2 = contactNumber2;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCivilStatus(String civilStatus) {
        this.civilStatus = civilStatus;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientContactNumber1(String recipientContactNumber1) {
        this.recipientContactNumber1 = recipientContactNumber1;
    }

    public void setRecipientContactNumber2(String recipientContactNumber2) {
        this.recipientContactNumber2 = recipientContactNumber2;
    }

    public void setOrderItems(ArrayList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
