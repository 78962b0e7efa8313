/*
 * Holds one walk-in entry as a mutable bean: a name, contact details, a creation date and two
 * string keys, eight fields read and written directly through getters and setters. Unlike the
 * sibling entities shown, it has no orgId, pushFlag or enable field.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class WalkInEntryEntity {

    private long walkingId;
    private String uniqueKeyLedgerId;
    private String walkingName;
    /**
     * The number is kept as a String, so text such as leading zeros or a plus sign is stored
     * exactly as given; no format check is made.
     */
    private String number;
    private String email;
    private String address;
    /**
     * createdDate is stored and returned as the same Date object, not a copy.
     */
    private Date createdDate;
    private String uniqueKeyVoucherTypeId;

    public String getAddress() {
        return address;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    public String getUniqueKeyLedgerId() {
        return uniqueKeyLedgerId;
    }

    public String getUniqueKeyVoucherTypeId() {
        return uniqueKeyVoucherTypeId;
    }

    public long getWalkingId() {
        return walkingId;
    }

    public String getWalkingName() {
        return walkingName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUniqueKeyLedgerId(String uniqueKeyLedgerId) {
        this.uniqueKeyLedgerId = uniqueKeyLedgerId;
    }

    public void setUniqueKeyVoucherTypeId(String uniqueKeyVoucherTypeId) {
        this.uniqueKeyVoucherTypeId = uniqueKeyVoucherTypeId;
    }

    public void setWalkingId(long walkingId) {
        this.walkingId = walkingId;
    }

    public void setWalkingName(String walkingName) {
        this.walkingName = walkingName;
    }
}
