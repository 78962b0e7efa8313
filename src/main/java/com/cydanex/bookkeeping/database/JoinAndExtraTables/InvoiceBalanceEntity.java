/*
 * Serializable summary of one invoice's standing for a client: invoice key and number, full
 * amount, remaining balance, account type, link type, two dates, and the links that have adjusted
 * it. The adjustment list holds InvoiceLinkModel rows, which are also Serializable, so the whole
 * object can be written out together with its links.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class InvoiceBalanceEntity  implements Serializable {
    /**
     * Starts as an empty string rather than null, so calls on the key are safe from null until a
     * setter stores null.
     */
    private String uniqueKeyInvoice="";
    private String uniqueKeyClient;
    private String invoiceNo;
    private double invoiceAmount;
    private double balanceAmount;
    private int invoiceAccountType;
    private Date invoiceCreatedDate;
    private Date deviceCreatedDate;
    private int linkType;
    /**
     * Created empty for each object, so getInvoiceAdjustedList returns a usable list before any
     * setter call.
     */
    private ArrayList<InvoiceLinkModel> invoiceAdjustedList= new ArrayList<>();

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getInvoiceAccountType() {
        return invoiceAccountType;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this object.
     */
    public ArrayList<InvoiceLinkModel> getInvoiceAdjustedList() {
        return invoiceAdjustedList;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public Date getInvoiceCreatedDate() {
        return invoiceCreatedDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyInvoice() {
        return uniqueKeyInvoice;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setInvoiceAccountType(int invoiceAccountType) {
        this.invoiceAccountType = invoiceAccountType;
    }

    /**
     * Replaces the list by reference; after a null is passed, the getter returns null.
     */
    public void setInvoiceAdjustedList(ArrayList<InvoiceLinkModel> invoiceAdjustedList) {
        this.invoiceAdjustedList = invoiceAdjustedList;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceCreatedDate(Date invoiceCreatedDate) {
        this.invoiceCreatedDate = invoiceCreatedDate;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice) {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }
}
