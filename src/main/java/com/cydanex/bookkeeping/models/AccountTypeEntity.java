package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * A set-up choice of account type: its name, its account type code and whether it is ticked.
 */
public class AccountTypeEntity implements Serializable {
    private String accountTypeName;
    private int accountType;
    private boolean checked;

    public AccountTypeEntity(String accountTypeName, int accountType) {
        this.accountTypeName = accountTypeName;
        this.accountType = accountType;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return accountTypeName;
    }
}
