/*
 * Maps one row of the BankCashTransferEntity table for Room, recording a single amount moved
 * between a debit-side account and a credit-side account, each given as an account type code and
 * an account key. It also carries a ledger key, format number, narration, organisation id, sync
 * flags and three dates. Implementing Serializable lets a whole row go through Java serialization,
 * as its String, Date and primitive fields are all serializable.
 */
package com.cydanex.bookkeeping.database.entities;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Duplicate uniqueKeyBankCashTransferEntity values collide on this unique index, so the string key
 * must differ for each transfer even though the numeric row id is separate.
 */
@Entity(tableName = "BankCashTransferEntity", indices = {@Index(value = {"uniqueKeyBankCashTransferEntity"}, unique = true)})
public class BankCashTransferEntity implements Serializable {
    // Left at 0 on a new object so Room assigns the next id on insert; after that this value is
    // what Room matches on for updates and deletes.
    @PrimaryKey(autoGenerate = true)
    private long bankCashTransferEntityId;
    private int enable;
    private int pushFlag;
    // The Date fields need a Room TypeConverter registered on the database to be stored.
    private Date serverCreatedDate;
    private Date deviceCreatedDate;
    // DR and CR fields come in pairs: accountTypeDR goes with uniqueKeyFKAccountKeyDR, and
    // accountTypeCR goes with uniqueKeyFKAccountKeyCR.
    private int accountTypeDR;
    private int accountTypeCR;
    private String uniqueKeyBankCashTransferEntity;
    private String uniqueKeyLedgerEntity;
    private String uniqueKeyFKAccountKeyDR;
    private String uniqueKeyFKAccountKeyCR;
    // One amount serves both sides, so the debit and credit entries of a transfer can never differ
    // in value.
    private double amount;
    private Date createdDate;
    private long orgId;
    private String formatNo;
    private String narration;

    public int getAccountTypeCR() {
        return accountTypeCR;
    }

    public int getAccountTypeDR() {
        return accountTypeDR;
    }

    public double getAmount() {
        return amount;
    }

    public long getBankCashTransferEntityId() {
        return bankCashTransferEntityId;
    }

    public Date getCreatedDate() {
        return createdDate;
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

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public String getUniqueKeyBankCashTransferEntity() {
        return uniqueKeyBankCashTransferEntity;
    }

    public String getUniqueKeyFKAccountKeyCR() {
        return uniqueKeyFKAccountKeyCR;
    }

    public String getUniqueKeyFKAccountKeyDR() {
        return uniqueKeyFKAccountKeyDR;
    }

    public String getUniqueKeyLedgerEntity() {
        return uniqueKeyLedgerEntity;
    }

    public void setAccountTypeCR(int accountTypeCR) {
        this.accountTypeCR = accountTypeCR;
    }

    public void setAccountTypeDR(int accountTypeDR) {
        this.accountTypeDR = accountTypeDR;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankCashTransferEntityId(long bankCashTransferEntityId) {
        this.bankCashTransferEntityId = bankCashTransferEntityId;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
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

    public void setUniqueKeyBankCashTransferEntity(String uniqueKeyBankCashTransferEntity) {
        this.uniqueKeyBankCashTransferEntity = uniqueKeyBankCashTransferEntity;
    }

    public void setUniqueKeyFKAccountKeyCR(String uniqueKeyFKAccountKeyCR) {
        this.uniqueKeyFKAccountKeyCR = uniqueKeyFKAccountKeyCR;
    }

    public void setUniqueKeyFKAccountKeyDR(String uniqueKeyFKAccountKeyDR) {
        this.uniqueKeyFKAccountKeyDR = uniqueKeyFKAccountKeyDR;
    }

    public void setUniqueKeyLedgerEntity(String uniqueKeyLedgerEntity) {
        this.uniqueKeyLedgerEntity = uniqueKeyLedgerEntity;
    }
}
