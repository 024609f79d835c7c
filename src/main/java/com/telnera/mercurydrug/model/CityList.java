/*
 * Wraps the list of cities that Gson reads from the JSON key locations.
 */
package com.telnera.mercurydrug.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityList implements Serializable {

    @SerializedName("locations")
    private List<City> mCityList;

    public List<City> getCityList() {
        return mCityList;
    }
}
