/*
 * Maps one row of the CapitalTransactionEntity table for Room, describing a capital transaction
 * between two account keys with its type code, a transaction amount, a second amount with text
 * details, a ledger entry key, narration, format number and organisation id. Two boolean flags,
 * isGain and isChecked, are stored as columns along with sync state and dates. Room fills and
 * reads every field through the accessors below. The class has no logic of its own, so the meaning
 * of the type codes and flags comes from the code that writes the rows.
 */
package com.cydanex.bookkeeping.database.entities;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "CapitalTransactionEntity", indices = {@Index(value = {"uniqueKeyCapitalTransaction"}, unique = true)})
public class CapitalTransactionEntity {

    // An id of 0 on a new object lets Room assign the next id on insert.
    @PrimaryKey(autoGenerate = true)
    private long capitalTransactionId;
    // Both booleans are persisted, not ignored, and Room stores them as INTEGER 0 or 1; both are
    // false on a new object.
    private boolean isGain;
    private boolean isChecked;
    private int enable;
    private int pushFlag;
    // serverModifiedDate, deviceCreatedDate and createdDate are Date columns and need a Room
    // TypeConverter on the database.
    private Date serverModifiedDate;
    private Date deviceCreatedDate;

    // Stored as a plain int with no range check here, so any value passed to the setter is saved
    // as is.
    private int capitalTransactionType;

    private String uniqueKeyCapitalTransaction;
    private String uniqueKeyAccountOne;
    private String uniqueKeyAccountTwo;
    private String uniqueKeyLedgerEntry;

    private String narration;
    private Date createdDate;
    private long orgId;
    private String formatNo;

    // Both amounts start at 0.0 and are separate columns; the class combines neither and returns
    // each exactly as stored.
    private double transactionAmount;

    // otherDetails starts null on a new object, as does every String field here.
    private double otherAmount;
    private String otherDetails;

    private String defaultCreatedAccountUniqueKey;

    public long getCapitalTransactionId() {
        return capitalTransactionId;
    }

    public int getCapitalTransactionType() {
        return capitalTransactionType;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDefaultCreatedAccountUniqueKey() {
        return defaultCreatedAccountUniqueKey;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getUniqueKeyAccountOne() {
        return uniqueKeyAccountOne;
    }

    public String getUniqueKeyAccountTwo() {
        return uniqueKeyAccountTwo;
    }

    public String getUniqueKeyCapitalTransaction() {
        return uniqueKeyCapitalTransaction;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGain() {
        return isGain;
    }

    public void setCapitalTransactionId(long capitalTransactionId) {
        this.capitalTransactionId = capitalTransactionId;
    }

    public void setCapitalTransactionType(int capitalTransactionType) {
        this.capitalTransactionType = capitalTransactionType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDefaultCreatedAccountUniqueKey(String defaultCreatedAccountUniqueKey) {
        this.defaultCreatedAccountUniqueKey = defaultCreatedAccountUniqueKey;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setGain(boolean gain) {
        isGain = gain;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setUniqueKeyAccountOne(String uniqueKeyAccountOne) {
        this.uniqueKeyAccountOne = uniqueKeyAccountOne;
    }

    public void setUniqueKeyAccountTwo(String uniqueKeyAccountTwo) {
        this.uniqueKeyAccountTwo = uniqueKeyAccountTwo;
    }

    public void setUniqueKeyCapitalTransaction(String uniqueKeyCapitalTransaction) {
        this.uniqueKeyCapitalTransaction = uniqueKeyCapitalTransaction;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }
}
