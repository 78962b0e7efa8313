/*
 * Plain data holder for one receipt as it moves between the local database and the sync server.
 * ReceiptController receives lists of these from ReceiptHelper, places them in a PostSyncDataModel
 * and hands that model to Gson and the API. The server replies with lists of the same type, which
 * are then written back through the helper. Apart from its accessors the class holds no logic, and
 * every field is a primitive or a String.
 */
package com.cydanex.bookkeeping.syncManagement.syncReceipt;

public class SyncReceiptEntity {

    /**
     * The device-side numeric id, kept apart from the String key in uniqueKeyReceipt.
     */
    private long localReceiptId;
    private String uniqueKeyReceipt;
    /**
     * The three FK fields hold String keys, the same type as uniqueKeyReceipt, not long local ids.
     */
    private String uniqueKeyFKPayment;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKAccount;
    /**
     * Held as an int rather than a boolean, so values other than 0 and 1 can pass through
     * unchanged.
     */
    private int enabled;
    /**
     * The four date fields are plain longs. ReceiptController turns the stored server-modified
     * date string into this long form through DateUtil.
     */
    private long createDate;
    private long modifiedDate;
    private long serverUpdatedTime;
    private int pushFlag;
    private double total;
    private String description;
    private long orgId;
    private long deviceCreatedDate;
    /**
     * The client name is carried as text alongside uniqueKeyFKClient.
     */
    private String clientName;
    private String receiptNo;
    /**
     * An int code whose values are set outside this class.
     */
    private int rejectedFor;

    public String getClientName() {
        return clientName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public long getLocalReceiptId() {
        return localReceiptId;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public void setRejectedFor(int rejectedFor) {
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }


    public double getTotal() {
        return total;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKPayment() {
        return uniqueKeyFKPayment;
    }

    public String getUniqueKeyReceipt() {
        return uniqueKeyReceipt;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLocalReceiptId(long localReceiptId) {
        this.localReceiptId = localReceiptId;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }


    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKPayment(String uniqueKeyFKPayment) {
        this.uniqueKeyFKPayment = uniqueKeyFKPayment;
    }

    public void setUniqueKeyReceipt(String uniqueKeyReceipt) {
        this.uniqueKeyReceipt = uniqueKeyReceipt;
    }
}
