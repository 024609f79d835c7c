/*
 * Serializable collector of a checkout in progress: recipient, user, ordered items, the chosen
 * branch and an edited flag, passed between screens as an Intent extra. BranchSelectionActivity
 * reads it, sets the branch, clears edited and hands it on to CheckoutActivity.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RawCheckout implements Serializable {

    private Recipient mRecipient;
    private User mUser;
    private ArrayList<OrderItem> mOrderItems;
    private Branch mBranch;
    /**
     * Defaults to false; the branch screen sets it to false again each time a branch is picked.
     */
    private boolean edited;

    public User getUser() {
        return mUser;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }


    public Recipient getRecipient() {
        return mRecipient;
    }

    public void setRecipient(Recipient mRecipient) {
        this.mRecipient = mRecipient;
    }

    public ArrayList<OrderItem> getOrderItems() {
        return mOrderItems;
    }

    public void setOrderItems(ArrayList<OrderItem> mOrderItems) {
        this.mOrderItems = mOrderItems;
    }

    public Branch getBranch() {
        return mBranch;
    }

    public void setBranch(Branch branch) {
        mBranch = branch;
    }


    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }
}
