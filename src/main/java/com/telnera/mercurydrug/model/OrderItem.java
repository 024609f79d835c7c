/*
 * Pairs a product description with an ordered quantity, one entry of the item lists in Order and
 * Checkout.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class OrderItem implements Serializable {

    private String productDescription;
    /**
     * Defaults to 0 until set.
     */
    private int productQty;

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public int getProductQty() {
        return productQty;
    }

    public void setProductQty(int productQty) {
        this.productQty = productQty;
    }
}
