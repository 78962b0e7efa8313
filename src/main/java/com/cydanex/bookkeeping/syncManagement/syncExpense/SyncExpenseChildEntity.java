/*
 * Holds one detail line of an expense as a plain bean of nine private fields, each with a getter
 * and setter and none checked or derived. Unlike the estimate beans, it does not implement
 * Serializable.
 */
package com.cydanex.bookkeeping.syncManagement.syncExpense;

public class SyncExpenseChildEntity {
    private String uniqueKeyExpensesDetailEntity;
    /**
     * Has the same name as the key that ExpenseController reads from SyncExpenseEntity when it
     * matches pulled expenses, but nothing here ties the two together.
     */
    private String uniqueKeyExpensesEntity;
    private String uniqueKeyExpensesAccountEntity;
    private long orgId;
    private long createDate;
    /**
     * amount and calculatedAmount are stored independently; neither is computed from the other or
     * from appliedTax.
     */
    private double amount;
    private String narration;
    private double calculatedAmount;
    /**
     * Held as a single string rather than a list of tax entries like the estimate's taxList, and
     * it is null until set.
     */
    private String appliedTax;

    public double getAmount() {
        return amount;
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getCalculatedAmount() {
        return calculatedAmount;
    }

    public long getCreateDate() {
        return createDate;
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

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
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
