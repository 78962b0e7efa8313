/*
 * Holds one account's line in a trial balance: its key, name and type, an opening amount with a
 * type code, credit and debit amounts, display strings for the opening and closing balances, and a
 * flag for a difference in opening. Values are only stored; no method derives one field from
 * another.
 */
package com.cydanex.bookkeeping.models;

public class TrialBalanceModel {
    private String uniqueKeyAccount;
    private String accountName;
    private int accountType;
    private double openingBalanceAmount;
    private double creditAmount;
    private double debitAmount;
    /**
     * The display strings are set apart from the doubles, so changing openingBalanceAmount does
     * not update stringOpeningBalanceAmount. The closing balance exists only as a string.
     */
    private String stringOpeningBalanceAmount;
    private String stringClosingBalanceAmount;
    /**
     * The opening balance type is an int code that defaults to 0, and this class does not check
     * its value.
     */
    private int openingBalanceCrDrType;
    private boolean isDifferenceInOpening;

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    /**
     * getIsDifferenceInOpening and isDifferenceInOpening read the same field, and both setters
     * write it. Either accessor pair can be used, and they always agree.
     */
    public boolean getIsDifferenceInOpening() {
        return isDifferenceInOpening;
    }

    public double getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public int getOpeningBalanceCrDrType() {
        return openingBalanceCrDrType;
    }

    public String getStringClosingBalanceAmount() {
        return stringClosingBalanceAmount;
    }

    public String getStringOpeningBalanceAmount() {
        return stringOpeningBalanceAmount;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public boolean isDifferenceInOpening() {
        return isDifferenceInOpening;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDifferenceInOpening(boolean differenceInOpening) {
        isDifferenceInOpening = differenceInOpening;
    }

    public void setIsDifferenceInOpening(boolean differenceInOpening) {
        isDifferenceInOpening = differenceInOpening;
    }

    public void setOpeningBalanceAmount(double openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public void setOpeningBalanceCrDrType(int openingBalanceCrDrType) {
        this.openingBalanceCrDrType = openingBalanceCrDrType;
    }

    public void setStringClosingBalanceAmount(String stringClosingBalanceAmount) {
        this.stringClosingBalanceAmount = stringClosingBalanceAmount;
    }

    public void setStringOpeningBalanceAmount(String stringOpeningBalanceAmount) {
        this.stringOpeningBalanceAmount = stringOpeningBalanceAmount;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }
}
