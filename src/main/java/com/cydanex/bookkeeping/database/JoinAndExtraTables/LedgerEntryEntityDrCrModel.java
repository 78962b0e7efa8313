/*
 * Carries one ledger entry row together with ledger-level fields, such as the ids, unique keys,
 * amounts, a type code, narration and several timestamps, so that query results can be read as a
 * single object. The class has no logic: each field has its own getter and setter, and no field is
 * computed from another. It depends on no other application class, so callers decide which fields
 * a given query fills.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class LedgerEntryEntityDrCrModel {
    /**
     * Numeric fields with an initializer start at zero, and drCrType and ledgerType also start at
     * 0 by Java default. A model built for a row that lacks these columns therefore reports 0, not
     * "missing".
     */
    private long ledgerId = 0;
    private double amount = 0.0;
    /**
     * Stored as a plain int code with no range check, so any value the caller passes is kept as
     * given.
     */
    private int drCrType;
    /**
     * The two totals are stored separately from amount and from each other. Nothing here adds
     * entries into them, so they hold only what a caller sets.
     */
    private double totalDr = 0.0;
    private double totalCr = 0.0;
    private int pushFlag = 0;
    private int enable = 0;
    private long orgId = 0;
    /**
     * Every String and Date field stays null until its setter is called, so readers must handle
     * null for values a query did not fill.
     */
    private String transactionNo;
    private int ledgerType;
    private String narration;
    private String uniqueKeyAccount;
    private String uniqueKeyLedgerEntry;
    private String ledgerEntryId;
    private String uniqueKeyFKLedger;
    private String uniqueKeyLedger;
    private Date createDate;
    /**
     * deviceCreateDate and deviceCreatedDate are two separate fields with separate accessors.
     * Setting one leaves the other unchanged, so callers must read the same one they wrote.
     */
    private Date deviceCreateDate;
    private Date modifiedDate;
    private Date serverModifiedDate;
    private Date deviceCreatedDate;

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public int getEnable() {
        return enable;
    }

    public String getLedgerEntryId() {
        return ledgerEntryId;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public int getLedgerType() {
        return ledgerType;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getTotalCr() {
        return totalCr;
    }

    public double getTotalDr() {
        return totalDr;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    /**
     * Each setter assigns its argument directly, without validation. A Date passed in is kept as
     * the same object, so later changes to it by the caller show through the getter.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLedgerEntryId(String ledgerEntryId) {
        this.ledgerEntryId = ledgerEntryId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setLedgerType(int ledgerType) {
        this.ledgerType = ledgerType;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTotalCr(double totalCr) {
        this.totalCr = totalCr;
    }

    public void setTotalDr(double totalDr) {
        this.totalDr = totalDr;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }
}
