/*
 * Holds one detail line of an expense as a mutable bean, with a no-arg constructor and plain
 * accessors. The line links to its own key, an expense account and a parent expense through three
 * string keys. It also carries narration, applied tax as text, a date, an entered amount, a
 * calculated amount and an organization id. Unlike ExpensesEntity, it has no push flag, enable
 * flag or server date, and it is not Serializable.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class ExpenseEntryDetailsEntity {

    private long expensesDetailEntityId;

    private String uniqueKeyExpensesDetailEntity;

    /**
     * String key of an expense account, which is null until set.
     */
    private String uniqueKeyExpensesAccountEntity;

    /**
     * String key that matches ExpensesEntity.uniqueKeyExpensesEntity and links this line to its
     * parent expense.
     */
    private String uniqueKeyExpensesEntity;

    private String narration;

    /**
     * Tax is held as free text, and this class neither parses it nor applies it to amount.
     */
    private String appliedTax;

    /**
     * Kept by reference, so mutating the passed Date also changes this entity.
     */
    private Date createDate;

    private double amount;

    /**
     * Stored as given, because it is not computed here from amount or appliedTax.
     */
    private double calculatedAmount;

    private long orgId;

    public ExpenseEntryDetailsEntity() {
    }

    public double getAmount() {
        return amount;
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getCalculatedAmount() {
        return calculatedAmount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public long getExpensesDetailEntityId() {
        return expensesDetailEntityId;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyExpensesAccountEntity() {
        return uniqueKeyExpensesAccountEntity;
    }

    public String getUniqueKeyExpensesDetailEntity() {
        return uniqueKeyExpensesDetailEntity;
    }

    public String getUniqueKeyExpensesEntity() {
        return uniqueKeyExpensesEntity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setCalculatedAmount(double calculatedAmount) {
        this.calculatedAmount = calculatedAmount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setExpensesDetailEntityId(long expensesDetailEntityId) {
        this.expensesDetailEntityId = expensesDetailEntityId;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueKeyExpensesAccountEntity(String uniqueKeyExpensesAccountEntity) {
        this.uniqueKeyExpensesAccountEntity = uniqueKeyExpensesAccountEntity;
    }

    public void setUniqueKeyExpensesDetailEntity(String uniqueKeyExpensesDetailEntity) {
        this.uniqueKeyExpensesDetailEntity = uniqueKeyExpensesDetailEntity;
    }

    public void setUniqueKeyExpensesEntity(String uniqueKeyExpensesEntity) {
        this.uniqueKeyExpensesEntity = uniqueKeyExpensesEntity;
    }
}
