/*
 * Carries one fund transfer between the app and the sync server as a mutable bean whose accessors
 * only get and set fields, including a ledger object and image attachments. FundTransferController
 * compares getUniqueKeyBankCashTransferEntity against the keys it requested to find transfers the
 * server did not return. The class implements Serializable, so instances can be written with Java
 * serialization when the nested ledger and attachment objects are serializable too.
 */
package com.cydanex.bookkeeping.syncManagement.syncFundTransfer;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding or
 * removing fields makes previously serialized forms unreadable.
 */
public class SyncFundTransferEntity implements Serializable {
    /**
     * The CR and DR sides each have an int type here and a string key further down. The class does
     * not check that a side's two values belong together.
     */
    private int accountTypeCR;
    private int accountTypeDR;
    private double amount;
    /**
     * This numeric id is stored beside the string keys, and nothing here links the two.
     */
    private long bankCashTransferEntityId;
    private long createdDate;
    private long deviceCreatedDate;
    private int enable;
    private String formatNo;
    /**
     * Stays null until set, so readers must check for null before iterating.
     */
    private List<SyncAttachmentEntity> imageAttachments;
    private SyncLedgerEntity ledgerEntity;
    private String narration;
    private long orgId;
    private int rejectedFor;
    private boolean rejectedForOrgId;
    private long serverUpdatedTime;
    /**
     * FundTransferController removes this key from a pulled chunk for each returned row. If the
     * key is null or differs from the requested one, the requested key still counts as missing and
     * is pulled again.
     */
    private String uniqueKeyBankCashTransferEntity;
    private String uniqueKeyFKAccountKeyCR;
    private String uniqueKeyFKAccountKeyDR;
    private String uniqueKeyLedgerEntity;

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public int getAccountTypeCR() {
        return this.accountTypeCR;
    }

    public int getAccountTypeDR() {
        return this.accountTypeDR;
    }

    public double getAmount() {
        return this.amount;
    }

    public long getBankCashTransferEntityId() {
        return this.bankCashTransferEntityId;
    }

    public long getCreatedDate() {
        return this.createdDate;
    }

    public long getDeviceCreatedDate() {
        return this.deviceCreatedDate;
    }

    public int getEnable() {
        return this.enable;
    }

    public String getFormatNo() {
        return this.formatNo;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        // Returns the stored list, not a copy, so changes a caller makes through it are seen by
        // this entity.
        return this.imageAttachments;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return this.ledgerEntity;
    }

    public String getNarration() {
        return this.narration;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public int getRejectedFor() {
        return this.rejectedFor;
    }

    public long getServerUpdatedTime() {
        return this.serverUpdatedTime;
    }

    public String getUniqueKeyBankCashTransferEntity() {
        return this.uniqueKeyBankCashTransferEntity;
    }

    public String getUniqueKeyFKAccountKeyCR() {
        return this.uniqueKeyFKAccountKeyCR;
    }

    public String getUniqueKeyFKAccountKeyDR() {
        return this.uniqueKeyFKAccountKeyDR;
    }

    public String getUniqueKeyLedgerEntity() {
        return this.uniqueKeyLedgerEntity;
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

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * Keeps the passed reference as is, with no copy or null check.
     */
    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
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
