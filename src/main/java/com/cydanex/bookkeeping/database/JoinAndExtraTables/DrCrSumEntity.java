/*
 * Pairs a drCrType int code with a double drCrSum total and stores both unchanged through plain
 * getters and setters; the class is Serializable.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

public class DrCrSumEntity implements Serializable {

    private int drCrType;

    private double drCrSum;

    public double getDrCrSum() {
        return drCrSum;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public void setDrCrSum(double drCrSum) {
        this.drCrSum = drCrSum;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }
}
