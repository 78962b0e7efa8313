/*
 * Pairs an integer account type code with a selection flag, which stays false until setSelected is
 * called.
 */
package com.cydanex.bookkeeping.models;

public class SelectedAccount {
    private int accountType;
    private boolean isSelected;


    public int getAccountType() {
        return accountType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
