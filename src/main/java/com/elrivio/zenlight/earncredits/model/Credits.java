package com.elrivio.zenlight.earncredits.model;

import java.util.UUID;

/**
 * One credits row; mId is the key updates match on and has no setter, so it never changes.
 */
public class Credits {
    private String mDescription;
    private String mStatus;
    private String mTotal;
    private UUID mId;

    //Constructor
    public Credits() {
        // A fresh random UUID keeps new objects from sharing a row key.
        this(UUID.randomUUID());
    }

    //Constructor 2nd
    public Credits(UUID id) {
        mId = id;
    }

    //Getters and Setters


    //Get Id
    public UUID getmId() {
        return mId;
    }

    //Get Description
    public String getmDescription() {
        return mDescription;
    }

    //Set Description
    public void setmDescription(String description) {
        mDescription = description;
    }

    //Get Status
    public String getmStatus() {
        return mStatus;
    }

    //SetStatus
    public void setmStatus(String status) {
        mStatus = status;
    }

    //Get Total
    public String getmTotal() {
        return mTotal;
    }

    //Set Total
    public void setmTotal(String total) {
        mTotal = total;
    }
}
