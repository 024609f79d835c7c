/*
 * Wraps the regions Gson reads from the JSON key locations, the same key CityList uses.
 */
package com.telnera.mercurydrug.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegionList implements Serializable {

    @SerializedName("locations")
    private List<Region> mRegion;

    public List<Region> getRegion() {
        return mRegion;
    }
}
