/*
 * Gathers one month's tax ledger rows for a report: flat lists of sales and purchase rows, plus
 * maps that group such rows under string keys. Each collection starts empty, and the getters hand
 * back the live instances, so callers fill them in place. Nothing here keeps the lists and the
 * maps in step with each other.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TaxReportModel implements Serializable {
    private String month;
    private List<LedgerEntryLedgerEntityAccountModel> taxSalesLedgerList = new ArrayList<>();
    private List<LedgerEntryLedgerEntityAccountModel> taxPurchaseLedgerList = new ArrayList<>();
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating a map yields groups in the order
     * they were first put. Putting an existing key again keeps its original place. Both maps are
     * package-private, unlike the two lists.
     */
    LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> saleHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> purchaseHashMap = new LinkedHashMap<>();
    public String getMonth() {
        return month;
    }

    public LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> getPurchaseHashMap() {
        return purchaseHashMap;
    }

    public LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> getSaleHashMap() {
        return saleHashMap;
    }

    public List<LedgerEntryLedgerEntityAccountModel> getTaxPurchaseLedgerList() {
        return taxPurchaseLedgerList;
    }

    public List<LedgerEntryLedgerEntityAccountModel> getTaxSalesLedgerList() {
        return taxSalesLedgerList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPurchaseHashMap(LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> purchaseHashMap) {
        this.purchaseHashMap = purchaseHashMap;
    }

    public void setSaleHashMap(LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> saleHashMap) {
        this.saleHashMap = saleHashMap;
    }

    public void setTaxPurchaseLedgerList(List<LedgerEntryLedgerEntityAccountModel> taxPurchaseLedgerList) {
        this.taxPurchaseLedgerList = taxPurchaseLedgerList;
    }

    public void setTaxSalesLedgerList(List<LedgerEntryLedgerEntityAccountModel> taxSalesLedgerList) {
        this.taxSalesLedgerList = taxSalesLedgerList;
    }
}
