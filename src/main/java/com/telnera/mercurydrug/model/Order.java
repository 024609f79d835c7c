/*
 * Holds an order with getters only: number, status, creation date, total, recipient details, store
 * and items.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

    private String orderNumber;
    private String orderStatus;
    private String dateCreated;
    /**
     * Total and creation date are strings, so any number or date formatting happens at the caller.
     */
    private String totalAmount;
    private String recipientName;
    private String recipientAddress;
    private String recipientContactNumber1;
    private String store;
    /**
     * Stays null unless filled, and getOrderItems returns the list itself.
     */
    private ArrayList<OrderItem> orderItems;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientContactNumber1() {
        return recipientContactNumber1;
    }

    public String getStore() {
        return store;
    }

    public ArrayList<OrderItem> getOrderItems() {
        return orderItems;
    }
}
