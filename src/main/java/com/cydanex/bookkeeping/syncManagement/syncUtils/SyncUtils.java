/*
 * Tracks and controls background sync through shared preferences and broadcasts. It records the
 * sync running status and announces it, zeroes and then recounts, per record type, the rows
 * waiting to be sent, builds the rows shown on a sync detail screen, and decides from stored
 * purchase, registration and email flags whether to start the sync service. setTotalSyncCount
 * calls clearPostCount first, so any counter it does not recount reads zero afterwards. The
 * gatekeeping methods reach Utils.startSyncingService only when the network is available and the
 * stored email verification flag is nonzero. The class itself holds no fields; all state lives in
 * SyncPreference and PreferenceUtils.
 */
package com.cydanex.bookkeeping.syncManagement.syncUtils;

import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.SyncSubscriptionMessageActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.SyncDetailModel;
import com.cydanex.bookkeeping.syncManagement.SyncService;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static helpers only; every method takes the Context it needs and keeps nothing between calls, so
 * callers never create an instance.
 */
public class SyncUtils {
    /**
     * Writes the running status before broadcasting, so a receiver that reads SyncPreference on
     * receipt already sees the new value. A syncStatus matching none of the three constants leaves
     * the stored status unchanged but is still broadcast. The action is supplied by the caller, so
     * one method serves any receiver that listens for that action.
     */
    public static void callSyncStatusReceiver(Context context, int syncStatus, String intentAction, boolean isFromFCM) {
        if (syncStatus == SyncConstant.VALUE_SYNCING_RUNNING) {
            // A running event is stored as the running value itself.
            SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNCING_RUNNING);
        } else if (syncStatus == SyncConstant.VALUE_SYNCING_END) {
            // An end event is stored as the separate not-running constant rather than as the end
            // value, so readers of the preference compare against VALUE_SYNC_NOT_RUNNING after a
            // sync finishes.
            SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNC_NOT_RUNNING);
        } else if (syncStatus == SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY) {
            // A service-destroyed event is stored unchanged, so readers can tell an interrupted
            // sync from one that ended normally.
            SyncPreference.setSyncRunningStatus(context,SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY);
        }

        // The intent names only an action and no component, so every receiver registered for that
        // action gets it.
        Intent i = new Intent();
        i.setAction(intentAction);
        // Receivers read the raw status code from "sync_status", not the mapped value stored
        // above; for an end event the extra carries VALUE_SYNCING_END while the preference holds
        // VALUE_SYNC_NOT_RUNNING.
        i.putExtra("sync_status", syncStatus);
        // Lets receivers tell a sync triggered by a push message apart from one started in the
        // app.
        i.putExtra("isFromFCM", isFromFCM);
        context.sendBroadcast(i);
    }

    /**
     * Resets every sync counter to zero: pending-send counts per type, send status counts, send
     * totals, receive status counts, per-type pull counts and receive totals. Counters are
     * addressed by string keys, so a key changed here but not where the counter is read or written
     * leaves the old counter stale and creates an unused new one.
     */
    public static void clearPostCount(Context context) {
        // These post_sync_* keys are the same keys setTotalSyncCount fills with fresh database
        // counts right after this reset, so the spellings here and there must match exactly.
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_count_org", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_app_setting", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_account", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_expense", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_journal", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_transfer", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_capital_transaction", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_other_income", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_tax_transaction", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_estimate", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_order", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_order", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_reconcile", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment_mapping", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_ord_mapping", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_ord_mapping", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_terms_condition", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_email_template", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_return", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_write_off", 0);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_receipt", 0);

        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_category", 0);

        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sub_category", 0);

        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_os_sale_order", 0);

        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_os_product", 0);

        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product_category", 0);

        // Status counters use a different setter and their own post_status_count_* keys. Spellings
        // are not uniform across groups ("termsCondition" here, "terms_and_condition" in the get
        // group), so copy an existing key exactly when reading or writing one.
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_app_setting", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_organisation", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_product", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_account", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_sale", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_purchase", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_expense", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_payment", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_transfer", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_journal", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_capital_transaction", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_other_income", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_tax_transaction", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_estimate", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_sale_order", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_purchase_order", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_reconcile", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_payment_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_sale_ord_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_purchase_ord_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_termsCondition", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_email_template", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_sale_return", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_purchase_return", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_write_off", 0);
        SyncPreference.setStatusCountTotalByType(context, "post_status_count_receipt", 0);

        SyncPreference.setStatusCountTotalByType(context, "post_status_count_category", 0);

        SyncPreference.setStatusCountTotalByType(context, "post_status_count_sub_category", 0);

        SyncPreference.setStatusCountTotalByType(context, "post_status_count_online_store_sale_order", 0);

        SyncPreference.setStatusCountTotalByType(context, "post_status_count_online_store_product", 0);

        SyncPreference.setStatusCountTotalByType(context, "post_status_count_product_category", 0);

        // Clears the overall total of records to send and the running count of records already
        // sent.
        SyncPreference.setTotalRecordToSend(context, 0);
        SyncPreference.setSendCountTotal(context, 0);

        // Receive-side status counters, one per record type, using get_status_count_* keys.
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_organisation", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_app_setting", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_product", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_account", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_sale", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_sale_return", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_purchase", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_purchase_return", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_expense", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_payment", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_transfer", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_journal", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_capital_transaction", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_other_income", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_tax_transaction", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_estimate", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_sale_order", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_online_store_sale_order", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_purchase_order", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_reconcile", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_payment_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_sale_ord_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_purchase_ord_mapping", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_terms_and_condition", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_email_template", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_write_off", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_receipt", 0);

        SyncPreference.setStatusCountTotalByType(context, "get_status_count_category", 0);

        SyncPreference.setStatusCountTotalByType(context, "get_status_count_sub_category", 0);

        SyncPreference.setStatusCountTotalByType(context, "get_status_count_online_store_product", 0);
        SyncPreference.setStatusCountTotalByType(context, "get_status_count_product_category", 0);

        // Pull counts are not written key by key; they are collected in one map with every type at
        // 0 and handed to SyncPreference in a single call.
        HashMap<String, Integer> syncRecords = new HashMap<>();
        syncRecords.put("get_sync_product", 0);
        syncRecords.put("get_sync_account", 0);
        syncRecords.put("get_sync_sale", 0);
        syncRecords.put("get_sync_purchase", 0);
        syncRecords.put("get_sync_expense", 0);
        syncRecords.put("get_sync_payment", 0);
        syncRecords.put("get_sync_transfer", 0);
        syncRecords.put("get_sync_journal", 0);
        syncRecords.put("get_sync_capital_transaction", 0);
        syncRecords.put("get_sync_other_income", 0);
        syncRecords.put("get_sync_tax_transaction", 0);
        syncRecords.put("get_sync_estimate", 0);
        syncRecords.put("get_sync_sale_order", 0);
        syncRecords.put("get_sync_purchase_order", 0);
        syncRecords.put("get_sync_reconcile", 0);
        syncRecords.put("get_sync_payment_mapping", 0);
        syncRecords.put("get_sync_sale_ord_mapping", 0);
        syncRecords.put("get_sync_purchase_ord_mapping", 0);
        syncRecords.put("get_sync_terms_and_condition", 0);
        syncRecords.put("get_sync_email_template", 0);
        syncRecords.put("get_sync_sale_return", 0);
        syncRecords.put("get_sync_purchase_return", 0);
        syncRecords.put("get_sync_write_off", 0);
        syncRecords.put("get_sync_receipt", 0);

        syncRecords.put("get_sync_category", 0);

        syncRecords.put("get_sync_sub_category", 0);

        syncRecords.put("get_sync_product_category", 0);

        syncRecords.put("get_sync_os_sale_order", 0);

        syncRecords.put("get_sync_os_product", 0);

        // The whole map is passed at once, so a type left out of it is not reset by this call.
        SyncPreference.setSyncPullCount(context, syncRecords);

        // Receive totals are cleared last, after the per-type pull counts.
        SyncPreference.setReceivedCountTotal(context, 0);
        SyncPreference.setTotalRecordsToReceive(context, 0);
    }

    /**
     * Builds a fixed list of 29 rows for the sync detail screen. Each row gets a localized name
     * from string resources, the string "-" in its four count fields and a numeric position. The
     * list keeps insertion order, not position order: the row with position 32 is the fifth entry,
     * right after position 4. Positions used are unique and not contiguous (23, 24 and 30 are
     * unused), so a caller that sorts or looks rows up by position must not assume a dense range;
     * a new row needs an unused number.
     */
    public static List<SyncDetailModel> getSyncDetailList(Context context) {
        List<SyncDetailModel> syncDetailModelList = new ArrayList<>();

        SyncDetailModel syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.setting_title_Organization));
        // Counts are strings, not numbers, and every row starts with "-" in all four send and
        // receive fields.
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // The position is separate from where the row sits in the list; this first row happens to
        // have position 1 and index 0.
        syncDetailModel.setPosition(1);
        syncDetailModelList.add(syncDetailModel);

        // A new model is created for each row; reusing and re-filling the previous object would
        // add the same instance again, and every row would end up showing the last name set.
        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.activity_account_title));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(2);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.item_title));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(3);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_ExpenseCapital));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(4);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.settings_profile));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Added fifth but given position 32, the highest number in the list.
        syncDetailModel.setPosition(32);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.incomeSubCategory));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Position 29, added sixth, directly after the row with position 32.
        syncDetailModel.setPosition(29);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Sales));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(5);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Purchases));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(6);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Expenses));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(7);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Cash_Pd));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(8);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Cash_Transfer));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(9);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.expenseSubCategory));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Position 12 is inserted between positions 9 and 10, another place where list order and
        // position order differ.
        syncDetailModel.setPosition(12);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Journal));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(10);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Estimates));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(11);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Bad_debts_write_off));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(13);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.taxDetailTitle1));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Position 16 comes before 14 and 15 in the list.
        syncDetailModel.setPosition(16);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.settings_Outlet));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(14);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        // Position 31, added between positions 14 and 15.
        syncDetailModel.setName(context.getResources().getString(R.string.tab_reconciliation)); // bank reconciliation
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(31);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.online_store_title));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(15);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.tile_title_Day_Book));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(17);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        // This row's name comes from a literal int resource id instead of an R.string field;
        // Resources.getString throws Resources.NotFoundException when no string has that id.
        syncDetailModel.setName(context.getResources().getString(2131888577));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Position 19 is added before 18, which follows in the next row.
        syncDetailModel.setPosition(19);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.txt_trialBalance));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(18);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.txt_generalLedger));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(20);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.balanceSheet));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(21);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.incomeStatement));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(22);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.txt_ageingSummary));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        // Positions jump from 22 to 25; 23 and 24 are not used by any row.
        syncDetailModel.setPosition(25);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.txt_ageingDetail));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(26);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.documents));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(27);
        syncDetailModelList.add(syncDetailModel);

        syncDetailModel = new SyncDetailModel();
        syncDetailModel.setName(context.getResources().getString(R.string.title_photos));
        syncDetailModel.setUpdateCountSend("-");
        syncDetailModel.setTotalCountSend("-");
        syncDetailModel.setUpdateCountReceive("-");
        syncDetailModel.setTotalCountReceive("-");
        syncDetailModel.setPosition(28);
        syncDetailModelList.add(syncDetailModel);

        // Returns a new ArrayList on each call, so a caller can change it without affecting later
        // calls.
        return syncDetailModelList;
    }

    /**
     * Recomputes how many records are waiting to be sent. It first zeroes every counter through
     * clearPostCount, then reads the organisation id, runs one count query per record type on
     * syncCountDao, stores each count under its post_sync_* key, adds most of them to a running
     * total, stores that total and broadcasts a refresh. The queries run on the calling thread,
     * and each per-type key is written before the total, so a reader never sees a total newer than
     * its parts.
     */
    public static void setTotalSyncCount(Context context) {
        // Must come first: types that are recounted below are overwritten anyway, but this also
        // zeroes the send and receive totals and status counters, which this method does not
        // recompute.
        clearPostCount(context);
        // With no stored organisation id the default 0L is used, and every query below counts rows
        // for organisation 0.
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        AccountingAppDatabase accountingAppDatabase = AccountingAppDatabase.getInstance(context);
        // Running sum of the per-type counts that take part in the total sent to the progress
        // display.
        int totalCountToSend = 0;

        // Each block follows the same three steps: query the pending count for this organisation,
        // add it to the running total, and store the per-type count under its own key.
        int cursorCount = accountingAppDatabase.syncCountDao().getOrganisationCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCount;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_count_org", cursorCount);

        int cursorCountAppSetting = accountingAppDatabase.syncCountDao().getAppSettingCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountAppSetting;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_app_setting", cursorCountAppSetting);

        int cursorCountAccount = accountingAppDatabase.syncCountDao().getAccountCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountAccount;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_account", cursorCountAccount);

        int cursorCountProduct = accountingAppDatabase.syncCountDao().getProductCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountProduct;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product", cursorCountProduct);

        int cursorCountSale = accountingAppDatabase.syncCountDao().getSaleCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountSale;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale", cursorCountSale);

        int cursorCountPurchase = accountingAppDatabase.syncCountDao().getPurchaseCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountPurchase;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase", cursorCountPurchase);

        int cursorCountExpense = accountingAppDatabase.syncCountDao().getExpenseCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountExpense;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_expense", cursorCountExpense);

        int cursorCountPayment = accountingAppDatabase.syncCountDao().getPaymentCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountPayment;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment", cursorCountPayment);

        int cursorCountJournal = accountingAppDatabase.syncCountDao().getJournalCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountJournal;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_journal", cursorCountJournal);

        // The fund transfer query is stored under the shorter "post_sync_transfer" key, which
        // matches the key clearPostCount resets.
        int cursorCountTransfer = accountingAppDatabase.syncCountDao().getFundTransferCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountTransfer;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_transfer", cursorCountTransfer);

        //Capital
        int cursorCountCapital = accountingAppDatabase.syncCountDao().getCapitalTransactionCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountCapital;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_capital_transaction", cursorCountCapital);

        //Other income
        int cursorCountOtherIncome = accountingAppDatabase.syncCountDao().getOtherIncomeCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountOtherIncome;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_other_income", cursorCountOtherIncome);

        //tax
        int cursorCountTax = accountingAppDatabase.syncCountDao().getTaxTransactionCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountTax;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_tax_transaction", cursorCountTax);

        //Estimates
        int cursorCountEstimates = accountingAppDatabase.syncCountDao().getEstimateCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountEstimates;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_estimate", cursorCountEstimates);


        //sale Order
        int cursorCountSaleOrders = accountingAppDatabase.syncCountDao().getSaleOrderCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountSaleOrders;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_order", cursorCountSaleOrders);

        int cursorCountPurchaseOrders = accountingAppDatabase.syncCountDao().getPurchaseOrderCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountPurchaseOrders;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_order", cursorCountPurchaseOrders);

        //reconcile
        int cursorCountReconcile = accountingAppDatabase.syncCountDao().getReconcileCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountReconcile;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_reconcile", cursorCountReconcile);

        //Payment Mapping
        int cursorCountPaymentMapping = accountingAppDatabase.syncCountDao().getPaymentLinkCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountPaymentMapping;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment_mapping", cursorCountPaymentMapping);

        //SaleOrd Mapping
        int cursorCountSaleOrdMapping = accountingAppDatabase.syncCountDao().getSaleOrderMappingCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountSaleOrdMapping;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_ord_mapping", cursorCountSaleOrdMapping);

        //PurchaseOrd Mapping
        int cursorCountPurchaseOrdMapping = accountingAppDatabase.syncCountDao().getPurchaseOrderMappingCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountPurchaseOrdMapping;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_ord_mapping", cursorCountPurchaseOrdMapping);
        //Terms Condition (not added to the total)
        int cursorCountTermsCondition = accountingAppDatabase.syncCountDao().getTermConditionCountForPost(organisationId);
        // Stored so per-type readers still see the count, while the total above is left unchanged.
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_terms_condition", cursorCountTermsCondition);

        //Email Template
        int cursorCountEmailTemplate = accountingAppDatabase.syncCountDao().getEmailTemplateCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountEmailTemplate;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_email_template", cursorCountEmailTemplate);

        //Sale Return
        int cursorCountSaleReturn = accountingAppDatabase.syncCountDao().getSaleReturnCountFotPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountSaleReturn;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_return", cursorCountSaleReturn);

        //Purchase Return
        int cursorCountPurchaseReturn = accountingAppDatabase.syncCountDao().getPurchaseReturnCountFotPost(organisationId);
        // Right after this line a fixed 3 is added to the running total before the write-off
        // count.
        totalCountToSend = totalCountToSend + cursorCountPurchaseReturn;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_return", cursorCountPurchaseReturn);

        // fixed extra count of 3 on top of the database counts
        totalCountToSend = totalCountToSend + 3;

        //write-off
        int cursorCountWriteOffs = accountingAppDatabase.syncCountDao().getWriteOffCountFotPost(organisationId);
        // By this point the fixed 3 is included, so the total is at least 3 even when every query
        // returns 0; write-offs are added on top of it.
        totalCountToSend = totalCountToSend + cursorCountWriteOffs;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_write_off", cursorCountWriteOffs);

        //Receipt (not added to the total)
        int cursorCountReceipt = accountingAppDatabase.syncCountDao().getReceiptCountForPost(organisationId);
        // Like terms and conditions, the receipt count is stored per type but does not change
        // totalCountToSend.
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_receipt", cursorCountReceipt);

        //Category
        int cursorCountCategory = accountingAppDatabase.syncCountDao().getBalanceSheetCategoryCountForPost(organisationId);

        totalCountToSend = totalCountToSend + cursorCountCategory;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_category", cursorCountCategory);

        //SubCategory
        int cursorCountSubCategory = accountingAppDatabase.syncCountDao().getBalanceSheetSubCategoryCountForPost(organisationId);

        totalCountToSend = totalCountToSend + cursorCountSubCategory;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sub_category", cursorCountSubCategory);


        //ProductCategory
        int cursorCountProductCategory = accountingAppDatabase.syncCountDao().getProductCategoryCountForPost(organisationId);
        // Product categories are counted and added to the total like the other types.
        totalCountToSend = totalCountToSend + cursorCountProductCategory;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product_category", cursorCountProductCategory);


        // Online store sale orders
        int cursorCountOnlineStoreSaleOrders = accountingAppDatabase.syncCountDao().getOnlineStoreSaleOrderCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountOnlineStoreSaleOrders;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_os_sale_order", cursorCountOnlineStoreSaleOrders);

        // Online store product sync count
        int cursorCountOnlineStoreProductCount = accountingAppDatabase.syncCountDao().getOnlineStoreProductCountForPost(organisationId);
        totalCountToSend = totalCountToSend + cursorCountOnlineStoreProductCount;
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_os_product", cursorCountOnlineStoreProductCount);

        // Example: organisation 1, accounts 5, sales 2, terms and conditions 4, receipts 7, every
        // other type 0. The total is 1 + 5 + 2 + 3 = 11; the 4 and the 7 are stored under their
        // own keys but are not part of the 11.
        SyncPreference.setTotalRecordToSend(context, totalCountToSend);
        // The broadcast carries no extras, so a receiver must read the refreshed counts from
        // SyncPreference; it is sent only after the total has been stored.
        Intent syncCountIntent = new Intent("com.cydanex.bookkeeping.syncManagement.action.SYNC_REFRESH_COUNT_VALUE_RECEIVER");
        context.sendBroadcast(syncCountIntent);
    }

    // starts syncing when the stored purchase status and registration details allow it
    public static boolean startManualSyncing(Context context, boolean isSyncStatus, boolean isFirstTimeDownloadOrg, boolean isCheckEmailVerify) {
        // Only consulted in the final branch, to decide whether a first-time organisation download
        // may proceed.
        boolean isSubscriptionStatus = Utils.purchaseStatus(context);
        // Defaults when nothing is stored: purchase status 3, registration source 2, email flag 0
        // (treated as unverified below), web access flag 0 and validity true.
        int iPurchaseStatus = PreferenceUtils.readFromPreferencesInt(context, "purchase_status", 3);
        int registrationSource = PreferenceUtils.readFromPreferencesInt(context, "registration_source", 2);
        int emailVerificationFlagStatus = PreferenceUtils.readFromPreferencesInt(context, "email_verification_flag", 0);
        int iAccessWebVersionFlag = PreferenceUtils.readFromPreferencesInt(context, "access_web_version_flag", 0);
        boolean appValidityFlag = PreferenceUtils.readFromPreferences(context, "app_access_validity_flag", true);

        // The result stays false in every branch that may start the service; it turns true only in
        // the final branch, when isFirstTimeDownloadOrg and the subscription status are both true.
        // A true result does not mean the service was started here.
        boolean isManualSyncingVal = false;
        // Purchase status 1 needs no validity check. With an unverified email, this branch shows
        // the toast only when isCheckEmailVerify is true and otherwise stays silent.
        if (iPurchaseStatus == 1) {
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    if (isCheckEmailVerify) {
                        Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                    }
                } else {
                    // Starts the sync service with true, the same argument the other three
                    // starting branches use.
                    Utils.startSyncingService(context, true);
                }
            } else {
                // Offline handling is the same in each branch: show the no-internet message only
                // when isSyncStatus is true, otherwise return quietly.
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else if (iPurchaseStatus == 3 && registrationSource == 3 && appValidityFlag) {
            // The status 3 branches need appValidityFlag to be true and are tried in order: source
            // 3, then source 5, then the web access flag. Example: status 3, source 2, web flag 1,
            // validity true fails the first two tests and lands in the third. Unlike the status 1
            // branch, these show the unverified-email toast no matter what isCheckEmailVerify is.
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    Utils.startSyncingService(context, true);

                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else if (iPurchaseStatus == 3 && registrationSource == 5 && appValidityFlag) {
            // Same handling as the branch above, reached only for registration source 5.
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    Utils.startSyncingService(context, true);
                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else if (iPurchaseStatus == 3 && iAccessWebVersionFlag == 1 && appValidityFlag) {
            // Matches when the web access flag is 1, whatever the registration source, provided
            // the validity flag is true.
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    Utils.startSyncingService(context, true);
                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else {
            // Reached when no branch above matched, for example status 3, source 2, web flag 0, or
            // any status 3 case with the validity flag false. Nothing happens unless this is a
            // first-time organisation download; then an active subscription makes the method
            // return true without starting the service, and otherwise the subscription message
            // screen is opened.
            if (isFirstTimeDownloadOrg) {
                if (isSubscriptionStatus) {
                    isManualSyncingVal = true;
                } else {
                    // Built as an explicit intent to SyncSubscriptionMessageActivity with no
                    // extras.
                    Intent startHomeIntent = new Intent(context, SyncSubscriptionMessageActivity.class);
                    context.startActivity(startHomeIntent);
                }
            }

        }
        return isManualSyncingVal;
    }

    /**
     * Same gatekeeping as startManualSyncing but with fewer conditions: no validity or web access
     * flag check, no return value, and the unverified-email toast is always shown. It also reads
     * no subscription status, so a user matching no branch gets no message and nothing happens.
     */
    public static void startSyncing(Context context, boolean isSyncStatus) {
        // check purchase status
        int iPurchaseStatus = PreferenceUtils.readFromPreferencesInt(context, "purchase_status", 3);
        int registrationSource = PreferenceUtils.readFromPreferencesInt(context, "registration_source", 2);
        int emailVerificationFlagStatus = PreferenceUtils.readFromPreferencesInt(context, "email_verification_flag", 0);
        // Purchase status 1 needs only a network connection and a nonzero email flag.
        if (iPurchaseStatus == 1) {
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    // For purchase status 1 the service is started with false, whereas
                    // startManualSyncing passes true for the same status, so the two entry points
                    // start the service differently.
                    Utils.startSyncingService(context, false);
                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else if (iPurchaseStatus == 3 && (registrationSource == 3 || registrationSource == 5)) {

            // Registration sources 3 and 5 share one branch here and start the service with true;
            // the validity flag is not checked.
            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    // Same argument that startManualSyncing uses for these sources.
                    Utils.startSyncingService(context, true);
                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        } else if (iPurchaseStatus == 3 && registrationSource == 3) {

            if (Utils.isNetworkAvailable(context)) {
                if (emailVerificationFlagStatus == 0) {
                    Utils.showToastOnUIThread(context, context.getString(R.string.toast_emailNotVerified));
                } else {
                    Utils.startSyncingService(context, true);
                }
            } else {
                if (isSyncStatus) {
                    Utils.showToastMsg(context, context.getString(R.string.msg_noInternet));
                }
            }

        }
    }

    /**
     * Sends an explicit stop request for SyncService; Context.stopService returns false when the
     * service is not running, and that result is ignored here. The stored running status is not
     * changed, so callers that need it updated must also call callSyncStatusReceiver.
     */
    public static void stopSyncService(final Context context) {
        Intent intent = new Intent(context, SyncService.class);
        context.stopService(intent);
    }
}
