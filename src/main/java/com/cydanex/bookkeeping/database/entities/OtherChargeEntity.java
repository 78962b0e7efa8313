/*
 * Holds one other-charge row as a Serializable mutable bean, so instances can go through Java
 * serialization together with their list of tax values. Every field has a plain getter and setter
 * with no validation and no derived state. The three boolean flags and the charge amount are
 * independent, so setting chargeAmount to 0 does not set isOtherChargeIsZero. Callers are
 * responsible for keeping these values consistent.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.models.TaxValueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping members changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class OtherChargeEntity implements Serializable {

    private long otherChargeId;

    private Date deviceCreatedDate;

    private Date serverCreatedDate;

    private int pushFlag;

    private long orgId;

    /**
     * An int accepted without any range check; a fresh instance holds 0.
     */
    private int transactionType;

    private String otherChargeName;

    /**
     * A double with no rounding or sign check, so a negative amount is stored as given.
     */
    private double chargeAmount;

    /**
     * Defaults to false and changes only through setOtherChargeIsZero; nothing here compares it
     * with chargeAmount.
     */
    private boolean isOtherChargeIsZero;

    private boolean isOtherChargeDisable;

    /**
     * Independent of isOtherChargeDisable: a charge can be both selected and disabled, because
     * neither setter clears the other flag.
     */
    private boolean isOtherChargeSelected;

    private String uniqueKeyLedgerEntry;

    private String uniqueKeyOtherChargeAccountEntry;

    private String uniqueKeyLedger;

    private String uniqueKeyOtherTable;

    /**
     * Serialized along with the entity, so every TaxValueModel element must be Serializable at run
     * time or writing the object throws NotSerializableException. The getter returns this same
     * list, so changes a caller makes to it change the entity.
     */
    private ArrayList<TaxValueModel> OtherChargeValuesList;

    private String uniqueKeyOtherCharge;

    /**
     * Capitalized like OtherChargeValuesList, which is why its setter assigns without "this."; it
     * is an int that defaults to 0.
     */
    private int OtherChargeApplicableOn;

    public double getChargeAmount() {
        return chargeAmount;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getOtherChargeApplicableOn() {
        return OtherChargeApplicableOn;
    }

    public long getOtherChargeId() {
        return otherChargeId;
    }

    public String getOtherChargeName() {
        return otherChargeName;
    }

    public ArrayList<TaxValueModel> getOtherChargeValuesList() {
        return OtherChargeValuesList;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyOtherCharge() {
        return uniqueKeyOtherCharge;
    }

    public String getUniqueKeyOtherChargeAccountEntry() {
        return uniqueKeyOtherChargeAccountEntry;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public boolean isOtherChargeDisable() {
        return isOtherChargeDisable;
    }

    public boolean isOtherChargeIsZero() {
        return isOtherChargeIsZero;
    }

    public boolean isOtherChargeSelected() {
        return isOtherChargeSelected;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherChargeApplicableOn(int otherChargeApplicableOn) {
        OtherChargeApplicableOn = otherChargeApplicableOn;
    }

    public void setOtherChargeDisable(boolean otherChargeDisable) {
        isOtherChargeDisable = otherChargeDisable;
    }

    public void setOtherChargeId(long otherChargeId) {
        this.otherChargeId = otherChargeId;
    }

    public void setOtherChargeIsZero(boolean otherChargeIsZero) {
        isOtherChargeIsZero = otherChargeIsZero;
    }

    public void setOtherChargeName(String otherChargeName) {
        this.otherChargeName = otherChargeName;
    }

    public void setOtherChargeSelected(boolean otherChargeSelected) {
        isOtherChargeSelected = otherChargeSelected;
    }

    public void setOtherChargeValuesList(ArrayList<TaxValueModel> otherChargeValuesList) {
        OtherChargeValuesList = otherChargeValuesList;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherCharge(String uniqueKeyOtherCharge) {
        this.uniqueKeyOtherCharge = uniqueKeyOtherCharge;
    }

    public void setUniqueKeyOtherChargeAccountEntry(String uniqueKeyOtherChargeAccountEntry) {
        this.uniqueKeyOtherChargeAccountEntry = uniqueKeyOtherChargeAccountEntry;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }


}
