/*
 * Holds one balance sheet group as a plain mutable bean: each getter returns what its setter last
 * stored, and nothing is derived or checked. Because it implements Serializable, default Java
 * serialization also writes the child list, which works only while that list object and its rows
 * are serializable.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * A balance sheet group: its account name, amount, kind of child rows and those rows.
 */
public class BalanceSheetModel implements Serializable {
    private String nameOfAccount;
    private double amount;
    /**
     * An int code for the kind of child rows; no value is given a meaning here.
     */
    private int childType;
    private boolean clickable;
    private boolean expandAll;
    /**
     * Null until set. The getter returns the same list object, so edits to that list change this
     * model.
     */
    private java.util.List<NameAmountModel> balanceSheetChildList;

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isExpandAll() {
        return expandAll;
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
    }

    public java.util.List<NameAmountModel> getBalanceSheetChildList() {
        return balanceSheetChildList;
    }

    public void setBalanceSheetChildList(java.util.List<NameAmountModel> balanceSheetChildList) {
        this.balanceSheetChildList = balanceSheetChildList;
    }
}
