/*
 * Holds one client's payment-linking summary: identity keys, a type code, counts and totals of
 * balance invoices and available payments, the underlying entity lists, and a selection flag. All
 * of these are set and read through plain accessors. Nothing here derives the counts or amounts
 * from the lists, so the code filling the object must keep them consistent.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can be written out whole, including both entity lists.
 * Serialization succeeds only if the elements of those lists are serializable too.
 */
public class PaymentLinkingAvailableModel implements Serializable {

    private String clientName;
    private String uniqueKeyClientAccountEntity;
    private String uniqueKeyClientEntity;
    private int clientType;

    /**
     * These counts and totals are stored values, not computed from the lists below. An empty or
     * null list leaves them at whatever the setters last gave, or zero by default.
     */
    private int balanceInvoiceCount;
    private int paymentAvailableCount;
    private double balanceAmount;
    private double availablePaymentAmount;

    /**
     * False by default; only setSelected changes it.
     */
    private boolean isSelected;

    private List<InvoiceBalanceEntity> invoiceBalanceEntityList;
    private List<PaymentAvailableEntity> paymentAvailableEntityList;

    public double getAvailablePaymentAmount() {
        return availablePaymentAmount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public int getBalanceInvoiceCount() {
        return balanceInvoiceCount;
    }

    public String getClientName() {
        return clientName;
    }

    public int getClientType() {
        return clientType;
    }

    public List<InvoiceBalanceEntity> getInvoiceBalanceEntityList() {
        return invoiceBalanceEntityList;
    }

    public int getPaymentAvailableCount() {
        return paymentAvailableCount;
    }

    public List<PaymentAvailableEntity> getPaymentAvailableEntityList() {
        return paymentAvailableEntityList;
    }

    public String getUniqueKeyClientAccountEntity() {
        return uniqueKeyClientAccountEntity;
    }

    public String getUniqueKeyClientEntity() {
        return uniqueKeyClientEntity;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvailablePaymentAmount(double availablePaymentAmount) {
        this.availablePaymentAmount = availablePaymentAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBalanceInvoiceCount(int balanceInvoiceCount) {
        this.balanceInvoiceCount = balanceInvoiceCount;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through the getter.
     */
    public void setInvoiceBalanceEntityList(List<InvoiceBalanceEntity> invoiceBalanceEntityList) {
        this.invoiceBalanceEntityList = invoiceBalanceEntityList;
    }

    public void setPaymentAvailableCount(int paymentAvailableCount) {
        this.paymentAvailableCount = paymentAvailableCount;
    }

    public void setPaymentAvailableEntityList(List<PaymentAvailableEntity> paymentAvailableEntityList) {
        this.paymentAvailableEntityList = paymentAvailableEntityList;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUniqueKeyClientAccountEntity(String uniqueKeyClientAccountEntity) {
        this.uniqueKeyClientAccountEntity = uniqueKeyClientAccountEntity;
    }

    public void setUniqueKeyClientEntity(String uniqueKeyClientEntity) {
        this.uniqueKeyClientEntity = uniqueKeyClientEntity;
    }
}
