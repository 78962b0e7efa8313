/*
 * Combines client contact fields, the client's organisation and account keys, and three amount
 * fields into one Serializable mutable object. Nothing here computes the amounts.
 * accOpeningBalance, totalAmount and finalClosingAmount are each stored as given, so whoever fills
 * the object decides how they relate.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the field list changes the
 * computed id.
 */
public class ClientAmountEntity implements Serializable {

    /**
     * Primitive ids and flags default to 0 and every String to null, so an unfilled field reads as
     * 0 or null, not as empty text.
     */
    private long clientId;
    private int clientType;
    private String shippingAddress;
    private String email;
    private String businessId;
    private String businessDetail;
    private String address;
    private String contactPersonName;
    private String number;
    private String uniqueKeyClient;
    private String uniqueKeyOfAccount;
    private long orgId;
    /**
     * Stored separately from orgId, and the class does not keep the two consistent.
     */
    private String orgName;
    /**
     * An int flag; no range is checked here.
     */
    private int enable;
    /**
     * The amounts are kept as doubles, so they carry binary rounding. Setting totalAmount to 0.1 +
     * 0.2 stores 0.30000000000000004, and comparing that with 0.3 using == gives false.
     */
    private double accOpeningBalance;
    private double totalAmount;
    /**
     * Not derived from the other two amounts. An opening balance of 100 and a total of 50 do not
     * make this 150 or 50; it stays 0.0 until setFinalClosingAmount is called.
     */
    private double finalClosingAmount;
    private int accountType;

    public double getAccOpeningBalance() {
        return accOpeningBalance;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessId() {
        return businessId;
    }

    public long getClientId() {
        return clientId;
    }

    public int getClientType() {
        return clientType;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getEmail() {
        return email;
    }

    public int getEnable() {
        return enable;
    }

    public double getFinalClosingAmount() {
        return finalClosingAmount;
    }

    public String getNumber() {
        return number;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName()
    {
        return orgName;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setAccOpeningBalance(double accOpeningBalance) {
        this.accOpeningBalance = accOpeningBalance;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessDetail(String businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFinalClosingAmount(double finalClosingAmount) {
        this.finalClosingAmount = finalClosingAmount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName)
    {
        this.orgName = orgName;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }


}
