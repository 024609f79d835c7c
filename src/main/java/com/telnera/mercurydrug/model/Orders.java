/*
 * Reply body of the paged orders/view call; Gson fills the order list from the JSON key "data"
 * rather than from the Java field name.
 */
package com.telnera.mercurydrug.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Orders implements Serializable {

    @SerializedName("data")
    private ArrayList<Order> mOrders;

    public ArrayList<Order> getOrders() {
        return mOrders;
    }

    public void setOrders(ArrayList<Order> mOrders) {
        this.mOrders = mOrders;
    }
}
