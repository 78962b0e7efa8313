/*
 * Groups the records of one fund transfer so they can be passed around together: a bank-cash
 * transfer entity, a ledger entity, a list of ledger entries and a list of attachments. Setters
 * store the given references without copying, so later changes to a list that was passed in show
 * through the getters.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.List;

public class FundTransferAllData {
    /**
     * Public and without a setter, so code fills it by writing the field directly; it stays null
     * until then.
     */
    public List<AttachmentEntity> attachmentEntityList;
    private BankCashTransferEntity bankCashTransferEntity;
    private LedgerEntity ledgerEntity;
    private List<LedgerEntryEntity> ledgerEntryEntity;

    public List<AttachmentEntity> getAttachmentEntityList() {
        return attachmentEntityList;
    }

    public BankCashTransferEntity getBankCashTransferEntity() {
        return bankCashTransferEntity;
    }

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public void setBankCashTransferEntity(BankCashTransferEntity bankCashTransferEntity) {
        this.bankCashTransferEntity = bankCashTransferEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }
}
