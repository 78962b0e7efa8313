/*
 * Describes one release entry: build, version and release date numbers plus a list of
 * SparseIntArray maps. The constructor fixes these values, since the class has no setters.
 */
package com.cydanex.bookkeeping.models;

import android.util.SparseIntArray;

import java.util.ArrayList;

public class WhatsNewEntity {
    private int buildNo;
    private int versionNumber;
    private int releaseDate;
    private ArrayList<SparseIntArray> featureNameAndDesc;
    /**
     * This constructor leaves every number at 0 and the list null, and nothing in the class can
     * fill them in later.
     */
    public WhatsNewEntity() {

    }

    public WhatsNewEntity(int buildNo, int versionNumber, int releaseDate, ArrayList<SparseIntArray> featureNameAndDesc) {
        this.buildNo = buildNo;
        this.versionNumber = versionNumber;
        this.releaseDate = releaseDate;
        // The caller's list is stored by reference, so later changes to it show through
        // getFeatureNameAndDesc.
        this.featureNameAndDesc = featureNameAndDesc;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public ArrayList<SparseIntArray> getFeatureNameAndDesc() {
        return featureNameAndDesc;
    }

    public int getReleaseDate() {
        return releaseDate;
    }

    public int getVersionNumber() {
        return versionNumber;
    }
}
