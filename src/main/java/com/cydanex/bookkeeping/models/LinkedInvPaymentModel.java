/*
 * Records one link between a payment and an invoice: the invoice number, the invoice key, a second
 * key named uniqueKeyLinkedWithPayment and the amount linked. Fields are declared after the
 * accessors that use them, which Java allows.
 */
package com.cydanex.bookkeeping.models;

public class LinkedInvPaymentModel
{
    private String invoiceNo;

    public String getInvoiceNo()
    {
        return invoiceNo;
    }

    public double getLinkedAmount()
    {
        return linkedAmount;
    }

    public void setInvoiceNo(String invoiceNo)
    {
        this.invoiceNo = invoiceNo;
    }

    public void setLinkedAmount(double linkedAmount)
    {
        this.linkedAmount = linkedAmount;
    }

    /**
     * Defaults to 0.0 until setLinkedAmount runs; no sign or range is checked.
     */
    private double linkedAmount;

    public String getUniqueKeyInvoice()
    {
        return uniqueKeyInvoice;
    }

    public String getUniqueKeyLinkedWithPayment()
    {
        return uniqueKeyLinkedWithPayment;
    }

    public void setUniqueKeyInvoice(String uniqueKeyInvoice)
    {
        this.uniqueKeyInvoice = uniqueKeyInvoice;
    }

    public void setUniqueKeyLinkedWithPayment(String uniqueKeyLinkedWithPayment)
    {
        this.uniqueKeyLinkedWithPayment = uniqueKeyLinkedWithPayment;
    }

    private String uniqueKeyInvoice;
    private String uniqueKeyLinkedWithPayment;



}
