/*
 * Exposes two lists of tax ledger accounts from the app database as LiveData. One is fetched with
 * argument 1 for sales and one with argument 2 for purchases. Both are loaded once when the view
 * model is built and returned unchanged by the getters.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;

import java.util.List;

public class TaxOptionViewModel extends AndroidViewModel {
    Application application;
    private LiveData<List<AccountTaxLedgerEntity>> accountSalesTaxLedgerLiveData;
    private LiveData<List<AccountTaxLedgerEntity>> accountPurchaseTaxLedgerLiveData;
    AccountingAppDatabase database;

    public TaxOptionViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Fills both LiveData fields during construction, so the getters have objects to return as
        // soon as the view model exists. Calling getAccountTaxLedger again replaces them, leaving
        // observers of the old objects detached.
        getAccountTaxLedger();
    }

    public void getAccountTaxLedger() {

        accountSalesTaxLedgerLiveData = database.accountsDao().getSalesTaxList(1);
        accountPurchaseTaxLedgerLiveData = database.accountsDao().getPurchaseTaxList(2);
    }

    public LiveData<List<AccountTaxLedgerEntity>> getAccountSalesTaxLedgerLiveData() {
        return accountSalesTaxLedgerLiveData;
    }

    public LiveData<List<AccountTaxLedgerEntity>> getAccountPurchaseTaxLedgerLiveData() {
        return accountPurchaseTaxLedgerLiveData;
    }
}
