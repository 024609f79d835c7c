/*
 * Serializable holder of the region, city and store a user picked, so one branch choice can travel
 * inside a RawCheckout passed as an Intent extra.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class Branch implements Serializable {

    private Region mRegion;
    private City mCity;
    private Store mStore;

    public Region getRegion() {
        return mRegion;
    }

    public void setRegion(Region region) {
        mRegion = region;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City city) {
        mCity = city;
    }

    public Store getStore() {
        return mStore;
    }

    public void setStore(Store store) {
        mStore = store;
    }
}
