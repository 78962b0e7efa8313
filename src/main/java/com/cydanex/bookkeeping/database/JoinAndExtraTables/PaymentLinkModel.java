/*
 * Holds one payment link as a mutable bean. It stores an amount with its type codes, date and
 * note, the organisation id, and string keys that tie the row to a client, payment, invoice,
 * account, ledger and link. It also keeps a breakdown into full, other, invoice and advance
 * amounts. Each field is read and written through its own getter and setter, none of which
 * validates or derives anything, so callers must keep the amounts consistent with each other.
 * clone gives a field-by-field copy, and the class is Serializable.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

public class PaymentLinkModel implements Cloneable, Serializable {
    /**
     * Primitive, so it starts at 0.0 rather than null, and a model whose amount is never set
     * reports zero.
     */
    private double amount;

    private String bankName;
    /**
     * The int codes here are stored exactly as given and read 0 until their setters run, so an
     * unset code looks the same as an explicit 0.
     */
    private int accountType;
    private int crDrType;
    private int transactionType;
    private boolean isAdjustByInvoice;

    /**
     * getDateOfPayment returns this same Date object, so changing the returned value also changes
     * the model.
     */
    private Date dateOfPayment;

    private String note;

    private long orgId;
    /**
     * The key strings start as null and stay null until their setters are called.
     */
    private String uniqueKeyClient;
    private String uniqueKeyPayment;
    private String uniqueKeyInvoice;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKLedger;
    private String uniqueKeyLink;
    /**
     * Starts as the empty string, so getPaymentNo returns "" rather than null for a fresh model;
     * passing null to setPaymentNo removes that guarantee.
     */
    private String paymentNo = "";


    /**
     * Defaults to false, and only setNewlyCreated changes it.
     */
    private boolean isNewlyCreated;
    /**
     * Held as a long, while linkWithPaymentId below is an int, so copying this id into that field
     * needs an explicit narrowing cast.
     */
    private long paymentId;
    public int getTransactionLinkType() {
        return transactionLinkType;
    }

    public int getLinkWithPaymentId() {
        return linkWithPaymentId;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getAdvancePaymentAmount() {
        return advancePaymentAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getDateOfPayment() {
        return dateOfPayment;
    }

    public double getFullPaymentAmount() {
        return fullPaymentAmount;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getNote() {
        return note;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getOtherPaymentAmount() {
        return otherPaymentAmount;
    }

    public String getOtherUniqueKeyFK() {
        return otherUniqueKeyFK;
    }

    public long getPaymentId() {
        return paymentId;
    }
    public String getPaymentNo() {

        return paymentNo;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public String getUniqueKeyLink() {
        return uniqueKeyLink;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public boolean isAdjustByInvoice() {
        return isAdjustByInvoice;
    }

    public boolean isNewlyCreated() {
        return isNewlyCreated;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAdjustByInvoice(boolean adjustByInvoice) {
        isAdjustByInvoice = adjustByInvoice;
    }

    public void setAdvancePaymentAmount(double advancePaymentAmount) {
        this.advancePaymentAmount = advancePaymentAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDateOfPayment(Date dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }




    public void setFullPaymentAmount(double fullPaymentAmount) {
        this.fullPaymentAmount = fullPaymentAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkWithPaymentId(int linkWithPaymentId) {
        this.linkWithPaymentId = linkWithPaymentId;
    }

    public void setNewlyCreated(boolean newlyCreated) {
        isNewlyCreated = newlyCreated;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherPaymentAmount(double otherPaymentAmount) {
        this.otherPaymentAmount = otherPaymentAmount;
    }

    public void setOtherUniqueKeyFK(String otherUniqueKeyFK) {
        this.otherUniqueKeyFK = otherUniqueKeyFK;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setTransactionLinkType(int transactionLinkType) {
        this.transactionLinkType = transactionLinkType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUniqueKeyLink(String uniqueKeyLink) {
        this.uniqueKeyLink = uniqueKeyLink;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }

    /**
     * These fields come after the accessors that use them, which Java allows because the order of
     * members in a class body does not affect method bodies.
     */
    private int linkType;
    /**
     * The four breakdown amounts are independent primitives that default to 0.0; nothing here
     * makes them add up to amount.
     */
    private double fullPaymentAmount,otherPaymentAmount,invoiceAmount,advancePaymentAmount;
    private int linkWithPaymentId;
    private int transactionLinkType;
    private String otherUniqueKeyFK;

    /**
     * Object.clone copies each field as it is, so the clone and the original share the same Date
     * instance, and changing that date through one changes both. The Strings are immutable, so
     * sharing them has no such effect. Because the class implements Cloneable, this call does not
     * raise the declared CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
