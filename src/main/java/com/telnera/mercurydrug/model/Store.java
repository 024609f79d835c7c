/*
 * Holds a store's branch name, read through its only getter.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class Store implements Serializable {

    private String branch;

    public String getBranch() {
        return branch;
    }
}
