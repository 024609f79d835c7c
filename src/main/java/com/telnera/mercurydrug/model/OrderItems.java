/*
 * Serializable wrapper around a list of OrderItem; the getter returns the stored list itself, so
 * changes a caller makes show in the holder.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderItems implements Serializable {

    private ArrayList<OrderItem> mOrderItems;

    public ArrayList<OrderItem> getOrderItems() {
        return mOrderItems;
    }

    public void setOrderItems(ArrayList<OrderItem> mOrderItems) {
        this.mOrderItems = mOrderItems;
    }
}
