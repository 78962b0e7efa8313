/*
 * Reports a custom filter dialog's current choices: item, total, balance and max flags with their
 * action codes.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface OnCustomFilterDialogActionListener {
    void onValueChange(boolean isWithItems, boolean isTotal, int withBalanceAction, int maxAction, boolean isWithBalance, boolean isMax);
}
