/*
 * Pairs one ledger with its list of entries as a plain holder with no logic. Both fields are null
 * until set, and the list is stored and returned by reference, so changes made through the getter
 * affect this object.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.List;

public class LedgerAllData {
    private LedgerEntity ledgerEntity;
    private List<LedgerEntryEntity> ledgerEntryEntities;

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntities() {
        return ledgerEntryEntities;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntities(List<LedgerEntryEntity> ledgerEntryEntities) {
        this.ledgerEntryEntities = ledgerEntryEntities;
    }
}
