/*
 * Collects an order's values through setters only: on top of the inherited User customer fields,
 * it takes a uid, the recipient's name, address and two contact numbers, the ordered items and a
 * store.
 */
package com.telnera.mercurydrug.model;

import java.util.ArrayList;

/**
 * The body of orders/create: the customer's fields (as User has them), the recipient's, the items
 * and the pick-up store.
 */
public class Checkout extends User {

    private String uid;
    private String recipientName;
    private String recipientAddress;
    private String recipientContactNumber1;
    private String recipientContactNumber2;
    /**
     * Holds the list passed in, not a copy, so later changes to that list show in this object.
     */
    private ArrayList<OrderItem> orderItems;
    /**
     * store is a plain string; nothing here checks it against a branch.
     */
    private String store;

    public void setUid(String uid) {
        this.uid = uid;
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
