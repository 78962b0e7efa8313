/*
 * Bundles one payment with its ledger and the list of ledger entries that go with it, so they can
 * be passed around as a single object; all three start as null until their setters run.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.List;

public class PaymentAllData {

    private List<LedgerEntryEntity> ledgerEntryEntity;

    private PaymentEntity paymentEntity;

    private LedgerEntity ledgerEntity;

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public PaymentEntity getPaymentEntity() {
        return paymentEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    /**
     * Keeps the given list reference itself, so later additions to that list are visible through
     * getLedgerEntryEntity.
     */
    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    public void setPaymentEntity(PaymentEntity paymentEntity) {
        this.paymentEntity = paymentEntity;
    }
}
