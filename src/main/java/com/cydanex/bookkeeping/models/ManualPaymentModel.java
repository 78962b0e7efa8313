/*
 * Holds per-invoice payment data: invoice number, date and amount, an earlier paid amount, a
 * current payment amount, a paid-now amount, paid and returned flags, two int type codes, and keys
 * for the invoice, the current payment and a link. All amounts are independent doubles set by
 * callers, and the class derives no total or remaining figure from them.
 */
package com.cydanex.bookkeeping.models;

import java.util.Date;

@SuppressWarnings("unused")
public class ManualPaymentModel
{
    private String invoiceNo;
    private Date invoiceDate;
    /**
     * paidNowAmount and currentPaymentAmount have separate setters; setting one leaves the other
     * unchanged.
     */
    private double paidNowAmount;
    private double invoiceAmount;
    private double currentPaymentAmount;
    /**
     * earlyPaidAmount is only stored; nothing here subtracts it from invoiceAmount or compares the
     * two.
     */
    private double earlyPaidAmount;
    /**
     * Both flags start false, and the class never sets isPaidTrue from the amounts.
     */
    private boolean isPaidTrue;
    private boolean isInvoiceReturned;
    /**
     * accountType and openingBalanceLinkType are int codes stored without any check on their
     * values.
     */
    private int accountType;
    private int openingBalanceLinkType;

    public String getUniqueKeyCurrentPayment()
    {
        return uniqueKeyCurrentPayment;
    }

    public String getCurrentPayUniqueKeyLink()
    {
        return currentPayUniqueKeyLink;
    }

    public String getUniqueKeyInvoices()
    {
        return uniqueKeyInvoices;
    }

    public double getInvoiceAmount()
    {
        return invoiceAmount;
    }

    public double getCurrentPaymentAmount()
    {
        return currentPaymentAmount;
    }

    public double getEarlyPaidAmount()
    {
        return earlyPaidAmount;
    }

    public void setCurrentPayUniqueKeyLink(String currentPayUniqueKeyLink)
    {
        this.currentPayUniqueKeyLink = currentPayUniqueKeyLink;
    }

    public void setUniqueKeyInvoices(String uniqueKeyInvoices)
    {
        this.uniqueKeyInvoices = uniqueKeyInvoices;
    }

    public void setInvoiceAmount(double invoiceAmount)
    {
        this.invoiceAmount = invoiceAmount;
    }

    public void setCurrentPaymentAmount(double currentPaymentAmount)
    {
        this.currentPaymentAmount = currentPaymentAmount;
    }

    public void setEarlyPaidAmount(double earlyPaidAmount)
    {
        this.earlyPaidAmount = earlyPaidAmount;
    }

    public void setUniqueKeyCurrentPayment(String uniqueKeyCurrentPayment)
    {
        this.uniqueKeyCurrentPayment = uniqueKeyCurrentPayment;
    }

    private String uniqueKeyCurrentPayment;

    public boolean isPaidTrue()
    {
        return isPaidTrue;
    }

    public void setPaidTrue(boolean paidTrue)
    {
        isPaidTrue = paidTrue;
    }

    public void setInvoiceReturned(boolean invoiceReturned)
    {
        isInvoiceReturned = invoiceReturned;
    }

    public boolean isInvoiceReturned()
    {
        return isInvoiceReturned;
    }

    public void setAccountType(int accountType)
    {
        this.accountType = accountType;
    }

    public int getAccountType()
    {
        return accountType;
    }

    public double getPaidNowAmount()
    {
        return paidNowAmount;
    }

    public void setPaidNowAmount(double paidNowAmount)
    {
        this.paidNowAmount = paidNowAmount;
    }

    public void setInvoiceDate(Date invoiceDate)
    {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceNo(String invoiceNo)
    {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceNo()
    {
        return invoiceNo;
    }

    public Date getInvoiceDate()
    {
        return invoiceDate;
    }

    public void setOpeningBalanceLinkType(int openingBalanceLinkType)
    {
        this.openingBalanceLinkType = openingBalanceLinkType;
    }

    public int getOpeningBalanceLinkType()
    {
        return openingBalanceLinkType;
    }


    /**
     * These keys start null, like uniqueKeyCurrentPayment, until their setters are called.
     */
    private String uniqueKeyInvoices;
    private String currentPayUniqueKeyLink;

}
