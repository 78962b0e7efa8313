/*
 * Holds one ledger record behind plain getters and setters: its key, four dates, narration, a
 * transaction number, integer flags, type and ids. It also exposes a DiffUtil callback that list
 * adapters use to work out which rows changed between two lists of these records.
 */
package com.cydanex.bookkeeping.database.entities;

import androidx.recyclerview.widget.DiffUtil;

import java.io.Serializable;
import java.util.Date;

public class LedgerEntity implements Serializable {

    private String uniqueKeyLedger;
    private Date createDate;
    private Date deviceCreateDate;
    private Date modifiedDate;
    private Date serverModifiedDate;
    private String narration;
    private String transactionNo;
    private int pushFlag;
    private int enable;
    private long orgId;
    private long ledgerId;
    private int ledgerType;
    /**
     * DiffUtil first calls areItemsTheSame to pair old and new rows, then calls areContentsTheSame
     * only for paired rows to decide whether the row must be rebound.
     */
    public static final DiffUtil.ItemCallback<LedgerEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<LedgerEntity>() {
        @Override
        public boolean areItemsTheSame(LedgerEntity oldItem, LedgerEntity newItem) {
            // Row identity is the numeric ledgerId alone, so two records with the same id are
            // paired even if their uniqueKeyLedger values differ.
            return oldItem.getLedgerId() == newItem.getLedgerId();
        }

        @Override
        public boolean areContentsTheSame(LedgerEntity oldItem, LedgerEntity newItem) {
            // This class does not override equals, so this falls back to Object's reference
            // comparison. Two separate objects with identical fields count as changed content and
            // their row is rebound.
            return oldItem.equals(newItem);
        }
    };

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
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

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    /**
     * Date setters here store the caller's Date object itself, so changing that Date later also
     * changes this record.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }
}
