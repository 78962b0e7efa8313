/*
 * Carries twenty-eight independent string properties, each with a plain getter and setter that
 * store and return the value unchanged. No method reads or writes more than one field, so there is
 * no shared state and no required call order; the class only gathers the values so they can travel
 * together. Serializable is implemented without a declared serialVersionUID, so the runtime
 * derives one from the class structure, and adding, removing or renaming a field makes earlier
 * serialized forms fail to deserialize.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * The labels a user gives the fields of invoices and other documents; empty means the default label. Stored as JSON in the device settings.
 */
public class CustomFieldEntity implements Serializable {

    /**
     * Every field starts as null, not as an empty string, until its setter runs, so code that only
     * tests for empty must also handle null.
     */
    private String termsCondition;
    private String productService;
    private String signature;
    private String invoiceRefNo;
    private String bankingDetails;
    private String otherDetails;
    private String payableTo;
    private String productCode;
    private String grandTotal;
    private String billTo;
    /**
     * Held as text like every field here; nothing in this class parses or formats it as a number.
     */
    private String amount;
    private String estimate;
    private String invoice;
    private String shipTo;
    private String taxId;
    private String balance;
    private String discount;
    private String rate;
    private String paid;
    private String quantity;
    /**
     * A string rather than a date type; no parsing or checking happens in this class.
     */
    private String dueDate;
    private String receipt;
    private String purchaseOrder;
    private String salesOrder;
    private String purchaseRecord;
    private String purchaseFrom;
    private String purchaseRefNo;
    private String thankYouMessage;

    /**
     * Returns the stored reference as is; no default label is substituted here, so any fallback
     * has to be applied by the caller.
     */
    public String getTermsCondition() {
        return termsCondition;
    }

    /**
     * Accepts any value, including null, blank or whitespace-padded text, without trimming or
     * checking length; a later call simply replaces the earlier value.
     */
    public void setTermsCondition(String termsCondition) {
        this.termsCondition = termsCondition;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public String getBankingDetails() {
        return bankingDetails;
    }

    public void setBankingDetails(String bankingDetails) {
        this.bankingDetails = bankingDetails;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public String getPayableTo() {
        return payableTo;
    }

    public void setPayableTo(String payableTo) {
        this.payableTo = payableTo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Unlike the totals computed elsewhere, this holds only whatever text was last set, never a
     * calculated figure.
     */
    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEstimate() {
        return estimate;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Getter and setter touch only their own field, so fields can be filled or changed in any
     * order without affecting one another.
     */
    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(String salesOrder) {
        this.salesOrder = salesOrder;
    }

    public String getPurchaseRecord() {
        return purchaseRecord;
    }

    public void setPurchaseRecord(String purchaseRecord) {
        this.purchaseRecord = purchaseRecord;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    public void setPurchaseFrom(String purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public String getPurchaseRefNo() {
        return purchaseRefNo;
    }

    public void setPurchaseRefNo(String purchaseRefNo) {
        this.purchaseRefNo = purchaseRefNo;
    }

    public String getThankYouMessage() {
        return thankYouMessage;
    }

    /**
     * Like every setter above, this has no side effects beyond the assignment, so setting null
     * here clears only this one label.
     */
    public void setThankYouMessage(String thankYouMessage) {
        this.thankYouMessage = thankYouMessage;
    }
}
