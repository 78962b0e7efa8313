/*
 * Maps one row of the ClientEntity table for Room, holding a client's organisation name, contact
 * details, addresses, type code, opening balance and sync fields, and also serves display lists.
 * toString returns the organisation name. The static DIFF_CALLBACK lets a RecyclerView list
 * adapter work out which clients were added, removed or changed between two lists. The class is
 * Serializable, and the static callback is never part of a serialized object, since static fields
 * are not serialized.
 */
package com.cydanex.bookkeeping.database.entities;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.Date;

/**
 * Two clients cannot share uniqueKeyClient; a duplicate insert conflicts on this index, and the
 * inserting DAO's conflict strategy decides the outcome.
 */
@Entity(tableName = "ClientEntity", indices = {@Index(value = {"uniqueKeyClient"}, unique = true)})
public class ClientEntity implements Serializable {
    // Stays 0 until Room inserts the row and assigns an id, which matters for DIFF_CALLBACK below.
    @PrimaryKey(autoGenerate = true)
    private long clientId;
    private int enable;
    private int pushFlag;
    private Date modifiedDate;
    private Date deviceCreatedDate;
    private long orgId;
    private String orgName;
    private String uniqueKeyClient;
    private String businessId;
    private String number;
    private String address;
    private String businessDetail;
    private String narration;
    private int clientType;
    private String contactPersonName;
    private String email;

    private String shippingAddress;

    // The opening balance is kept as a date and amount pair; a new object has a null date and a
    // 0.0 amount.
    private Date openingBalanceDate;
    private double openingBalanceAmount;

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

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getEmail() {
        return email;
    }

    public int getEnable() {
        return enable;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getNarration() {
        return narration;
    }

    public String getNumber() {
        return number;
    }

    public double getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public Date getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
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

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpeningBalanceAmount(double openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public void setOpeningBalanceDate(Date openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }
    // Returns the text of orgName, so orgName must be set before this is called: if orgName is
    // null, the call to its toString throws NullPointerException.
    @NotNull
    @Override
    public String toString() {
        return orgName.toString();
    }

    // DiffUtil uses this to compare old and new lists: areItemsTheSame decides whether two entries
    // are the same client, and only for those pairs is areContentsTheSame asked whether the row
    // must be redrawn.
    public static final DiffUtil.ItemCallback<ClientEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<ClientEntity>() {
        @Override
        public boolean areItemsTheSame(ClientEntity oldItem, ClientEntity newItem) {
            // Identity is the row id alone, so an edited client keeps its place; two clients not
            // yet inserted both have id 0 and count as the same item.
            return oldItem.getClientId() == newItem.getClientId();
        }

        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(ClientEntity oldClient, ClientEntity newClient) {
            // A false result makes the adapter rebind that row, and a true result leaves it as
            // displayed.
            return oldClient.equals(newClient);
        }
    };
}
