/*
 * Looks up ledger accounts for the organisation whose id is stored under the "organisation_id"
 * preference, and checks or writes double-entry vouchers. Each lookup reads that id, then queries
 * the accounts DAO of the AccountingAppDatabase instance either by an account-type number or by a
 * system-account key. The voucher methods total amounts by DrCrType, counting 2 as credit and any
 * other value as debit. They then compare both totals after Utils.roundOffByType with
 * Constance.TYPE_AMOUNT. addLedgerEntriesWithPaymentList writes to the database only after that
 * comparison succeeds.
 */
package com.cydanex.bookkeeping.utilities;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class DbGenericEntry {

    /*GET PURCHASE ACCOUNTS*/
    public List<AccountsEntity> getPurchaseAccount(Context context){
        // The organisation id scopes the query, with 0L passed as the fallback when reading it;
        // account type 3 selects the rows returned here.
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<AccountsEntity> purchase_accounts = AccountingAppDatabase.getInstance(context).accountsDao().
                getAccountsEntityByAccountType(organizationId, 3);
        return purchase_accounts;
    }

    /*GET SALES  ACCOUNTS*/
    public List<AccountsEntity> getSalesAccount(Context context){
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Same lookup as getPurchaseAccount, but with account type 1.
        List<AccountsEntity> item_accounts = AccountingAppDatabase.getInstance(context).accountsDao().
                getAccountsEntityByAccountType(organizationId, 1);
        return item_accounts;
    }

    /*GET SALE RETURN ACCOUNT*/
    public AccountsEntity getSalesAndReturnAccount(Context context){
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // Fetches one account by the system-account key "AC_SALE_RET" rather than by type, so a
        // single entity comes back instead of a list.
        AccountsEntity salesReturnAccount = AccountingAppDatabase.getInstance(context).accountsDao().
                getAccountEntityBySystemAccount(organizationId, "AC_SALE_RET");
        return salesReturnAccount;
    }


    /*GET PURCHASE RETURN ACCOUNT*/
    public AccountsEntity getPurchaseReturnAccount(Application application){
        // Takes an Application instead of a Context but otherwise mirrors
        // getSalesAndReturnAccount, using the key "AC_PURCHASE_RET".
        long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        AccountsEntity purchaseReturnAccount = AccountingAppDatabase.getInstance(application).accountsDao().
                getAccountEntityBySystemAccount(organizationId, "AC_PURCHASE_RET");
        return purchaseReturnAccount;
    }


    /*COMMON METHOD TO VALIDATE CR AND DR VALUE ARE EQUAL OR NOT*/
    public boolean validateCrDrVoucher(Application application, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntries) {
        // Only ledgerEntries is read here; both totals start at zero, so an empty list compares 0
        // with 0 and returns true.
        double cr_total_amount = 0;
        double dr_total_amount = 0;
        boolean result = false;

        try {
            for (int i = 0; i < ledgerEntries.size(); i++) {
                if (ledgerEntries.get(i).getDrCrType() == 2)
                    cr_total_amount += ledgerEntries.get(i).getAmount();
                else
                    dr_total_amount += ledgerEntries.get(i).getAmount();
            }
        } catch (Exception e) {
            // A failure while summing, such as a null list, is logged and reported to Crashlytics
            // instead of thrown; the totals gathered so far are still compared below, so a null
            // list also yields true.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Log.v("CHECKING_CR_DR", "CR " + cr_total_amount + " DR " + dr_total_amount);
        // Equality is tested on the rounded values, not the raw sums, so totals such as 0.1 + 0.2
        // (0.30000000000000004 in double) against 0.3 match whenever the rounding for TYPE_AMOUNT
        // removes that difference.
        if (Utils.roundOffByType(cr_total_amount,Constance.TYPE_AMOUNT) == Utils.roundOffByType(dr_total_amount,Constance.TYPE_AMOUNT))
            result = true;

        return result;
    }

    /*COMMON METHOD TO VALIDATE CR AND DR VALUE ARE EQUAL OR NOT*/
    public boolean validateCrDrVoucher(List<LedgerEntryEntity> ledgerEntries,List<LedgerEntryEntity> ledgerEntries_payment) {
        // Sums both lists into one pair of totals, so a voucher balances when its main entries and
        // payment entries together match, e.g. entries crediting 100 plus a payment entry debiting
        // 100 give CR 100, DR 100 and return true.
        double cr_total_amount = 0;
        double dr_total_amount = 0;
        boolean result = false;

        try {
            for (int i = 0; i < ledgerEntries.size(); i++) {
                if (ledgerEntries.get(i).getDrCrType() == 2) {
                    cr_total_amount += ledgerEntries.get(i).getAmount();
                    Log.v("CHECKING_CR_DR", "CRI " + cr_total_amount);
                }
                else {
                    dr_total_amount += ledgerEntries.get(i).getAmount();
                    Log.v("CHECKING_CR_DR", " DRI " + dr_total_amount);
                }
            }

            // Payment entries add to the same running totals; an exception here, as in the first
            // loop, leaves the partial totals to be compared.
            for (int j = 0; j < ledgerEntries_payment.size(); j++) {
                if (ledgerEntries_payment.get(j).getDrCrType() == 2)
                    cr_total_amount += ledgerEntries_payment.get(j).getAmount();
                else
                    dr_total_amount += ledgerEntries_payment.get(j).getAmount();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Log.v("CHECKING_CR_DR", "CR " + cr_total_amount + " DR " + dr_total_amount);
        Log.v("CHECK    ING_CR_DR", "CRR "+Utils.roundOffByType(cr_total_amount,Constance.TYPE_AMOUNT) + " DRR " + Utils.roundOffByType(dr_total_amount,Constance.TYPE_AMOUNT));
        if (Utils.roundOffByType(cr_total_amount,Constance.TYPE_AMOUNT) == Utils.roundOffByType(dr_total_amount,Constance.TYPE_AMOUNT))
            result = true;

        return result;
    }

    /*Add Ledger Entries With Payment List */
    public boolean addLedgerEntriesWithPaymentList(Application application, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntries,
                                                   List<LedgerEntity> mLedgerEntityList,
                                                   List<LedgerEntryEntity> paymentEntries) {
        double cr_total_amount = 0;
        double dr_total_amount = 0;

        try {
            for (int i = 0; i < ledgerEntries.size(); i++) {
                if (ledgerEntries.get(i).getDrCrType() == 2)
                    cr_total_amount += ledgerEntries.get(i).getAmount();
                else
                    dr_total_amount += ledgerEntries.get(i).getAmount();
            }

            for (int j = 0; j < paymentEntries.size(); j++) {
                if (paymentEntries.get(j).getDrCrType() == 2)
                    cr_total_amount += paymentEntries.get(j).getAmount();
                else
                    dr_total_amount += paymentEntries.get(j).getAmount();
            }

            // Nothing is written unless credits and debits balance. Returning false here reports
            // an unbalanced voucher.
            if (Utils.roundOffByType(cr_total_amount, Constance.TYPE_AMOUNT) != Utils.roundOffByType(dr_total_amount, Constance.TYPE_AMOUNT)) {
                Utils.printLogVerbose("test_sale_calculation", " CR_total_amount" + Utils.roundOffByType(cr_total_amount, Constance.TYPE_AMOUNT));
                Utils.printLogVerbose("test_sale_calculation", " DR_total_amount" + Utils.roundOffByType(dr_total_amount, Constance.TYPE_AMOUNT));
                return false;
            }

            // Inserts run in this order: the main ledger row, its entries, then, when
            // Utils.isObjNotNull accepts mLedgerEntityList, the payment ledgers followed by the
            // payment entries.
            AccountingAppDatabase mAppDatabase = AccountingAppDatabase.getInstance(application);
            mAppDatabase.ledgerDao().insert(ledgerEntity);
            mAppDatabase.ledgerEntryDao().insertLedgerEntry(ledgerEntries);

            if (Utils.isObjNotNull(mLedgerEntityList)) {
                mAppDatabase.ledgerDao().insert(mLedgerEntityList);
                //add payment entry
                mAppDatabase.ledgerEntryDao().insertLedgerEntry(paymentEntries);
            }
        } catch (Exception e) {
            // Any exception from summing or inserting is reported and turned into false, so the
            // return value alone does not distinguish an unbalanced voucher from a failed write.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }
}
