/*
 * Called when an account merge completes, receiving an AccountsEntity.
 */
package com.cydanex.bookkeeping.viewInterfaces;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;

public interface OnMergeAccount {
    void onMergeComplete(AccountsEntity accountName);
}
