/*
 * Describes one link between an invoice and a ledger posting: the link's own key and id, the
 * ledger, client, account and invoice keys, the linked amount, account name, link type, invoice
 * date and number, organisation id, the amount paid now and an available balance. It is
 * Serializable so it can travel inside InvoiceBalanceEntity's adjustment list, and Cloneable so
 * code in this package can take a working copy.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

public class InvoiceLinkModel implements Serializable, Cloneable {

    private int linkId;
    private double amount;
    private String uniqueKeyLink;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKAccount;
    private String uniqueKeyInvoice;
    /**
     * Starts as an empty string, as invoiceNo does, so reads before the setter runs give text
     * rather than null.
     */
    private String nameOfAccount="";
    private int linkType;
    private Date dateOfInvoice;
    private long orgId;
    private double paidNow;
    private String invoiceNo="";
    /**
     * Zero until set. It is not computed from amount or paidNow here; each of the three holds only
     * what its setter last stored.
     */
    private double availableBalance=0d;
    private Date deviceCreatedDate;

    /**
     * Object.clone makes a shallow copy: primitives are copied and strings are shared immutable
     * references, but both Date fields point at the same Date objects as the original, so changing
     * a date through one copy shows in the other. Being protected, it can be called only from this
     * package or a subclass.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public double getAmount() {
        return amount;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public Date getDateOfInvoice() {
        return dateOfInvoice;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPaidNow() {
        return paidNow;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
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

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setDateOfInvoice(Date dateOfInvoice) {
        this.dateOfInvoice = dateOfInvoice;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaidNow(double paidNow) {
        this.paidNow = paidNow;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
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
}
