/*
 * Holds one account line of an expense entry as plain mutable data. It has an int account type, an
 * amount and a calculated amount as doubles, and the account name, narration and applied tax as
 * strings. It also has three string keys named for expense, expense-detail and expense-account
 * records. Each setter stores its argument as given and each getter returns it, with no validation
 * or computation.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class ExpenseEntryAccountEntity {

    private int accountType;

    private double amount;

    /**
     * Held as a String, not a number, and null until its setter is called.
     */
    private String appliedTax;

    /**
     * Stored on its own: nothing here derives it from amount or appliedTax, so the two amounts can
     * disagree unless the caller sets both.
     */
    private double calculatedAmount;

    private String nameOfAccount;

    private String narration;

    /**
     * The three key fields start null, and this class does not check their format or uniqueness.
     */
    private String uniqueKeyExpensesAccountEntity;

    private String uniqueKeyExpensesDetailEntity;

    private String uniqueKeyExpensesEntity;

    public int getAccountType() {
        return accountType;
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

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNarration() {
        return narration;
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

    public void setAccountType(int accountType) {
        this.accountType = accountType;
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

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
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
