/*
 * Holds one detail row that ties an account book key, an organisation, a drCrType code, an amount
 * and a date to ledger and account entity keys and an account name. Fields are read and written
 * only through matching getters and setters, which store values as given and derive nothing.
 * Unlike DrCrEntity, this class does not implement Serializable, so it cannot pass through Java
 * serialization as it stands.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class DrCrEntityDetail {

    private String uniqueKeyAccountBook;

    private long orgId;

    private int drCrType;

    private double amount;

    /**
     * Accessor names follow the exact casing of the field names: Fk here, but FK in
     * uniqueKeyFKAccountEntity and uniqueKeyFKLinkWithAccountEntity. Any code that maps by
     * property name must use the same spelling.
     */
    private String uniqueKeyFkLedgerEntity;

    /**
     * Named date here, where DrCrEntity uses createDate, so the two classes cannot be swapped by
     * property name.
     */
    private Date date;

    private String uniqueKeyFKAccountEntity;

    private String nameOfAccount;

    private String uniqueKeyFKLinkWithAccountEntity;

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyAccountBook() {
        return uniqueKeyAccountBook;
    }

    public String getUniqueKeyFKAccountEntity() {
        return uniqueKeyFKAccountEntity;
    }

    public String getUniqueKeyFKLinkWithAccountEntity() {
        return uniqueKeyFKLinkWithAccountEntity;
    }

    public String getUniqueKeyFkLedgerEntity() {
        return uniqueKeyFkLedgerEntity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueKeyAccountBook(String uniqueKeyAccountBook) {
        this.uniqueKeyAccountBook = uniqueKeyAccountBook;
    }

    public void setUniqueKeyFKAccountEntity(String uniqueKeyFKAccountEntity) {
        this.uniqueKeyFKAccountEntity = uniqueKeyFKAccountEntity;
    }

    public void setUniqueKeyFKLinkWithAccountEntity(String uniqueKeyFKLinkWithAccountEntity) {
        this.uniqueKeyFKLinkWithAccountEntity = uniqueKeyFKLinkWithAccountEntity;
    }

    public void setUniqueKeyFkLedgerEntity(String uniqueKeyFkLedgerEntity) {
        this.uniqueKeyFkLedgerEntity = uniqueKeyFkLedgerEntity;
    }
}
