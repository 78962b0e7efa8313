/*
 * Groups the parts of one other-income record: the income entity, its ledger, and the list of
 * ledger entries tied to it. It lets the three be passed or returned as one object. It holds
 * references only; it does no loading, copying or checks.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;

import java.util.List;

public class OtherIncomeAllData {
    private OtherIncomeEntity otherIncomeEntity;
    private LedgerEntity ledgerEntity;
    /**
     * Despite the singular name, this field holds a list of entries. It is null until
     * setLedgerEntryEntity is called.
     */
    private List<LedgerEntryEntity> ledgerEntryEntity;

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public OtherIncomeEntity getOtherIncomeEntity() {
        return otherIncomeEntity;
    }

    /**
     * Setters store the given references directly. Changes made to those objects or that list
     * elsewhere show through the getters.
     */
    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    public void setOtherIncomeEntity(OtherIncomeEntity otherIncomeEntity) {
        this.otherIncomeEntity = otherIncomeEntity;
    }
}
