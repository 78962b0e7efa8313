/*
 * Declares package-level database and context fields, and no methods.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;

public class DummyCode {
    AccountingAppDatabase database;
    Context context;
}
