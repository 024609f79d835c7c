package com.telnera.mercurydrug.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreList implements Serializable {

    @SerializedName("locations")
    private List<Store> mStoreList;

    public List<Store> getmStoreList() {
        return mStoreList;
    }

    public void setmStoreList(List<Store> mStoreList) {
        this.mStoreList = mStoreList;
    }
}
