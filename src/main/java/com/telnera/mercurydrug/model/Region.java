/*
 * Holds one location's area name, read through its only getter.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class Region implements Serializable {

    private String area;

    public String getArea() {
        return area;
    }
}
