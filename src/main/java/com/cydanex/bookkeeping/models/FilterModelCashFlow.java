/*
 * Bundles a cash-flow filter: an integer switch for transfer entries and a list of account id
 * strings.
 */
package com.cydanex.bookkeeping.models;

import java.util.ArrayList;
import java.util.List;

public class FilterModelCashFlow {

    private int transferEntriesAllow = 0;
    private List<String> cashBankAccountsId = new ArrayList<>();

    /**
     * The constructor and setter keep the given list reference itself, so later changes by the
     * caller show up here, and a null argument replaces the empty default list with null.
     */
    public FilterModelCashFlow(int transferEntriesAllow, List<String> cashBankAccountsId) {
        this.transferEntriesAllow = transferEntriesAllow;
        this.cashBankAccountsId = cashBankAccountsId;
    }

    public List<String> getCashBankAccountsId() {
        return cashBankAccountsId;
    }

    public int getTransferEntriesAllow() {
        return transferEntriesAllow;
    }

    public void setCashBankAccountsId(List<String> cashBankAccountsId) {
        this.cashBankAccountsId = cashBankAccountsId;
    }

    public void setTransferEntriesAllow(int transferEntriesAllow) {
        this.transferEntriesAllow = transferEntriesAllow;
    }
}
