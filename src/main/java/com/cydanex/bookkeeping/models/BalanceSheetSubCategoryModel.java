/*
 * Groups one balance-sheet sub-category for display: its name and category key, an amount, a
 * clickable flag, an isDefault int and a list of BalanceSheetModel rows, with plain accessors and
 * no computation.
 */
package com.cydanex.bookkeeping.models;

import java.util.List;

public class BalanceSheetSubCategoryModel {
    private String subCategoryName ;
    private String uniqueKeyCategory ;
    private boolean isClickable ;
    /**
     * Held as set; nothing here recomputes it from balanceSheetModelList, so a caller that changes
     * the list must also update this amount.
     */
    private double amount ;
    private List<BalanceSheetModel> balanceSheetModelList ;
    private int isDefault ;

    public double getAmount() {
        return amount;
    }

    public List<BalanceSheetModel> getBalanceSheetModelList() {
        return balanceSheetModelList;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalanceSheetModelList(List<BalanceSheetModel> balanceSheetModelList) {
        this.balanceSheetModelList = balanceSheetModelList;
    }

    /**
     * Bean-style naming: isClickable and setClickable together form a property called clickable.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
}
