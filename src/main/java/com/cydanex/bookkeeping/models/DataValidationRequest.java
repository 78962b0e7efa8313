/*
 * Bundles three lists of string unique keys, for purchase, sales and ledger records, into one
 * request object with plain accessors and no validation of its own.
 */
package com.cydanex.bookkeeping.models;

import java.util.List;

public class DataValidationRequest {
    /**
     * These field names start with capitals, so the setters assign them without this, since the
     * parameters differ only in case.
     */
    private List<String> PurchaseUniqueKeyList;
    private List<String> SalesUniqueKeyList;
    private List<String> LedgerUniqueKeyList;

    public List<String> getLedgerUniqueKeyList() {
        return LedgerUniqueKeyList;
    }

    public List<String> getPurchaseUniqueKeyList() {
        return PurchaseUniqueKeyList;
    }
    public List<String> getSalesUniqueKeyList() {
        return SalesUniqueKeyList;
    }
    public void setLedgerUniqueKeyList(List<String> ledgerUniqueKeyList) {
        LedgerUniqueKeyList = ledgerUniqueKeyList;
    }
    public void setPurchaseUniqueKeyList(List<String> purchaseUniqueKeyList) {
        PurchaseUniqueKeyList = purchaseUniqueKeyList;
    }
    public void setSalesUniqueKeyList(List<String> salesUniqueKeyList) {
        SalesUniqueKeyList = salesUniqueKeyList;
    }
}
