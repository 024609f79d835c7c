/*
 * Holds one location's province name, read through its only getter.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class City implements Serializable {

    private String province;

    public String getProvince() {
        return province;
    }
}
