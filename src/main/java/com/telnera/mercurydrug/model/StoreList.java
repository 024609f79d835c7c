/*
 * Reply body of the province/{store} lookup; Gson fills the store list from the JSON key
 * "locations", and each store's branch name labels a spinner entry.
 */
package com.telnera.mercurydrug.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreList implements Serializable {

    @SerializedName("locations")
    private List<Store> mStoreList;

    public List<Store> getStoreList() {
        return mStoreList;
    }

    public void setStoreList(List<Store> mStoreList) {
        this.mStoreList = mStoreList;
    }
}
