/*
 * Groups a capital transaction with one ledger record and that record's list of entries in a
 * single mutable holder, with no logic linking them.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.List;

public class CapitalTransactionAllData {

    private CapitalTransactionEntity capitalTransactionEntity;

    private LedgerEntity ledgerEntity;


    /**
     * Holds a list despite the singular name. It starts as null rather than empty, so callers must
     * check for null before iterating. The setter stores the caller's list itself, so later
     * changes to that list show here.
     */
    private List<LedgerEntryEntity> ledgerEntryEntity;

    public CapitalTransactionEntity getCapitalTransactionEntity() {
        return capitalTransactionEntity;
    }

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }


    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public void setCapitalTransactionEntity(CapitalTransactionEntity capitalTransactionEntity) {
        this.capitalTransactionEntity = capitalTransactionEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }


    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }
}
