/*
 * Carries one received payment joined with its client. It holds the amount, keys for the payment,
 * the linked payment, the ledger and the client, the organisation name and id, int type and push
 * codes, and three separate dates. It is a plain getter and setter bean with no Serializable
 * marker, clone or validation, so each field holds exactly what was last set.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class PaymentReceiveClientEntity {
    /**
     * All five strings, orgName included, are null until set.
     */
    private String uniqueKeyLinkWithPayment,uniqueKeyPaymentReceive,uniqueKeyFKLedger,uniqueKeyFKClient,orgName;
    private double amount;
    /**
     * These codes default to 0 and are stored without range checks.
     */
    private int clientType,pushFlag,linkWithAccountType;
    /**
     * The three Date fields are independent, and each getter returns the stored instance rather
     * than a copy, so edits to a returned Date reach this object.
     */
    private Date createdDate;
    private Date serverModifyDate;
    private Date deviceCreatedDate;
    /**
     * Held as a String rather than a number or boolean, and passed through untouched.
     */
    private String paymentAccountsDone;
    /**
     * Primitive long, so an organisation id that is never set reads 0.
     */
    private long orgId;

    public double getAmount() {
        return amount;
    }

    public int getClientType() {
        return clientType;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getLinkWithAccountType() {
        return linkWithAccountType;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPaymentAccountsDone() {
        return paymentAccountsDone;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifyDate() {
        return serverModifyDate;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyLinkWithPayment() {
        return uniqueKeyLinkWithPayment;
    }

    public String getUniqueKeyPaymentReceive() {
        return uniqueKeyPaymentReceive;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setLinkWithAccountType(int linkWithAccountType) {
        this.linkWithAccountType = linkWithAccountType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPaymentAccountsDone(String paymentAccountsDone) {
        this.paymentAccountsDone = paymentAccountsDone;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifyDate(Date serverModifyDate) {
        this.serverModifyDate = serverModifyDate;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyLinkWithPayment(String uniqueKeyLinkWithPayment) {
        this.uniqueKeyLinkWithPayment = uniqueKeyLinkWithPayment;
    }

    public void setUniqueKeyPaymentReceive(String uniqueKeyPaymentReceive) {
        this.uniqueKeyPaymentReceive = uniqueKeyPaymentReceive;
    }
}
