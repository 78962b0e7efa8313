/*
 * Holds one tax transaction together with a ledger and a list of ledger entries, through plain
 * getters and setters with no logic.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import java.util.List;

public class TaxTransactionAllData {

    private LedgerEntity ledgerEntity;

    /**
     * Null until setLedgerEntryEntity runs; the setter keeps the caller's list itself, so items
     * the caller adds later appear here too.
     */
    private List<LedgerEntryEntity> ledgerEntryEntity;

    private TaxTransactionEntity taxTransactionEntity;

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public TaxTransactionEntity getTaxTransactionEntity() {
        return taxTransactionEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    public void setTaxTransactionEntity(TaxTransactionEntity taxTransactionEntity) {
        this.taxTransactionEntity = taxTransactionEntity;
    }
}
