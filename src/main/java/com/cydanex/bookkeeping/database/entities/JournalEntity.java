/*
 * Holds one journal record behind plain getters and setters. It carries its own key and a ledger
 * entity key, account names, numbers, narration, integer flags and several dates. The one setter
 * with logic is setCreatedDate, which also refreshes displayDate from the device's date-format
 * setting. As a result, displayDate follows createdDate whenever that setter runs with a non-null
 * date.
 */
package com.cydanex.bookkeeping.database.entities;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable; every field is a primitive, a String or a Date, and all of these
 * serialize under default Java serialization.
 */
public class JournalEntity implements Serializable {

    private String uniqueKeyJournalEntity;
    private String uniqueKeyLedgerEntity;
    private Date createdDate;
    private Date deviceCreatedDate;
    private String narration;
    private int pushFlag;
    private int enable;
    private String journalNo;
    private String journalRefNo;
    private String accountDrName;
    private String accountCrName;
    private String displayDate;
    /**
     * The field name starts with a capital letter, so the setter can assign it without this,
     * because the parameter journalEntityId differs only in case.
     */
    private long JournalEntityId;
    private Date serverCreatedDate;
    private long orgId;

    public String getAccountCrName() {
        return accountCrName;
    }

    public String getAccountDrName() {
        return accountDrName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getJournalEntityId() {
        return JournalEntityId;
    }

    public String getJournalNo() {
        return journalNo;
    }

    public String getJournalRefNo() {
        return journalRefNo;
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

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public String getUniqueKeyJournalEntity() {
        return uniqueKeyJournalEntity;
    }

    public String getUniqueKeyLedgerEntity() {
        return uniqueKeyLedgerEntity;
    }

    public void setAccountCrName(String accountCrName) {
        this.accountCrName = accountCrName;
    }

    public void setAccountDrName(String accountDrName) {
        this.accountDrName = accountDrName;
    }

    /**
     * Stores the date, then formats it into displayDate with the pattern DateUtil picks for the
     * device's date-format flag. A null date leaves the earlier displayDate unchanged. Each
     * non-null call reaches AccountingApplication.getInstance() and its device settings, so both
     * must be available at that point.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
        if(this.createdDate!=null)
        displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance()
                .getDeviceSetting().getDateFormat()), this.createdDate);
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * The next setCreatedDate call with a non-null date overwrites whatever is set here, so a
     * custom display text only survives if it is set after the created date.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setJournalEntityId(long journalEntityId) {
        JournalEntityId = journalEntityId;
    }

    public void setJournalNo(String journalNo) {
        this.journalNo = journalNo;
    }

    public void setJournalRefNo(String journalRefNo) {
        this.journalRefNo = journalRefNo;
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

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public void setUniqueKeyJournalEntity(String uniqueKeyJournalEntity) {
        this.uniqueKeyJournalEntity = uniqueKeyJournalEntity;
    }

    public void setUniqueKeyLedgerEntity(String uniqueKeyLedgerEntity) {
        this.uniqueKeyLedgerEntity = uniqueKeyLedgerEntity;
    }
}
