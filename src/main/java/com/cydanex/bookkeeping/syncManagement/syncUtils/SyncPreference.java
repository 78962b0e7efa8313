/*
 * Persists sync bookkeeping in one private SharedPreferences file: run flags, first-sync and
 * default-setting flags, per-key timestamps, a server/device time difference, overall and per-type
 * send/receive counters, and a JSON-encoded map of pull counts. Every method opens the file by the
 * same name, so a value written by one method is seen by the matching getter in the same process.
 * Every write goes through Editor.apply. The key-taking methods let callers address one counter or
 * timestamp per public key constant, while fixed-key pairs wrap single values. Getters fall back
 * to 0, false or null when a key was never written or after clearAllPreference empties the file.
 */
package com.cydanex.bookkeeping.syncManagement.syncUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * All members are static and the class caches nothing, so each call fetches the SharedPreferences
 * object from the given Context again.
 */
public class SyncPreference {
    private static final String TAG = "SyncSharePref";

    /**
     * Name of the single preferences file behind every method; changing it would make all reads
     * open a different, empty file and lose access to values stored before.
     */
    private static final String KEY_SYNC_SHARE_PREF = "SyncSharePref";

    /**
     * Int-valued run status read through getSyncRunningStatus with default 0; it is a separate key
     * from IS_SYNC_RUNNING, which holds a boolean, so setting one leaves the other unchanged.
     */
    private static final String KEY_SYNC_RUNNING = "SyncRunning";
    /**
     * Public and stored as a boolean, so a caller that passes it to an int or long accessor would
     * get a ClassCastException on read.
     */
    public static final String KEY_FIRST_TIME_SYNC = "is_first_time_sync";
    private static final String KEY_TOTAL_RECORD_TO_RECEIVE = "totalRecordToReceive";
    /**
     * Long value stored and returned unchanged by the server/device time methods; this class
     * applies no arithmetic to it and returns 0 until it is set.
     */
    private static final String DIFFERENCE_IN_SERVER_SYSTEM_TIME = "difference_in_server_system_time";
    /**
     * Used internally by getTotalRecordsToReceive and setTotalRecordsToReceive, and also public,
     * so a caller passing it to the key-taking int methods reads and writes that same stored
     * total.
     */
    public static final String TOTAL_RECORD_TO_RECEIVE_COUNT = "record_to_receive_count";
    /**
     * Holds the JSON string written by setSyncPullCount rather than an int, so it must not be
     * passed to the int accessors.
     */
    public static final String TOTAL_RECORD_TO_RECEIVE_COUNT_MAP = "record_to_receive_count_map";
    /**
     * Used internally by getTotalRecordToSend and setTotalRecordToSend, and public, so the
     * key-taking int methods reach the same value through it.
     */
    public static final String TOTAL_RECORD_TO_SEND_COUNT = "record_to_send_count";
    /**
     * Int read by getSyncRunningServiceDestroy with default 0; any int the caller sets is stored
     * as is.
     */
    private static final String KEY_SYNC_RUNNING_SERVICE_DESTROY = "SyncRunningServiceDestroy";
    /**
     * Public key strings that callers hand to the key-taking methods; because all keys share one
     * file, every string here must differ from every other key in the class, or two constants
     * would read and write one shared value.
     */
    public static final String KEY_MODIFIED_TIME_EXPENSE = "expense_modified_time";
    public static final String KEY_MODIFIED_TIME_JOURNAL = "journal_modified_time";
    public static final String KEY_MODIFIED_TIME_SALE = "sale_modified_time";
    public static final String KEY_MODIFIED_TIME_RECEIPT = "receipt_modified_time";
    public static final String KEY_MODIFIED_TIME_ESTIMATE = "estimate_modified_time";
    public static final String KEY_MODIFIED_TIME_SALE_RETURN = "sale_return_modified_time";
    public static final String KEY_MODIFIED_TIME_PAYMENT = "payment_modified_time";
    public static final String KEY_MODIFIED_TIME_PURCHASE = "purchase_modified_time";
    public static final String KEY_MODIFIED_TIME_PURCHASE_RETURN = "purchase_return_modified_time";
    public static final String KEY_MODIFIED_TIME_RECONCILE = "reconcile_modified_time";
    public static final String KEY_MODIFIED_TIME_TERMS_CONDITION = "terms_condition_entry_modified_time";
    public static final String KEY_MODIFIED_TIME_EMAIL_TEMPLATE  = "email_template_entry_modified_time";
    public static final String KEY_MODIFIED_TRN_NO_SETTING_ENTRIES = "transaction_no_setting_entry_modified_time";
    public static final String KEY_MODIFIED_TIME_ORGANIZATION = "organization_modified_time";
    public static final String KEY_MODIFIED_TIME_TAX_TRANSACTION = "tax_transaction_modified_time";
    public static final String KEY_MODIFIED_TIME_FUND_TRANSFER = "fund_transfer_modified_time";
    public static final String KEY_MODIFIED_TIME_WRITE_OFF = "write_off_modified_time";
    public static final String KEY_MODIFIED_TIME_APP_SETTING = "app_setting_modified_time";
    public static final String KEY_MODIFIED_TIME_CATEGORY = "category_modified_time";
    public static final String KEY_MODIFIED_SUB_TIME_CATEGORY = "sub_category_modified_time";
    public static final String KEY_MODIFIED_TIME_ACCOUNT_CLIENT = "account_client_modified_time";
    public static final String KEY_MODIFIED_TIME_PRODUCT = "product_modified_time";
    public static final String KEY_MODIFIED_TIME_DELETE_ENTRIES = "deleted_entry_modified_time";
    public static final String KEY_MODIFIED_TIME_PAYMENT_LINK = "payment_link_modified_time";

    public static final String KEY_MODIFIED_TIME_SALE_ORDER = "sale_order_modified_time";
    public static final String KEY_MODIFIED_TIME_SALE_ORDER_MAPPING = "sale_order_mapping_modified_time";

    public static final String KEY_MODIFIED_TIME_PURCHASE_ORDER = "purchase_order_modified_time";
    public static final String KEY_MODIFIED_TIME_PURCHASE_ORDER_MAPPING = "purchase_order_mapping_modified_time";

    public static final String KEY_MODIFIED_TIME_OTHER_INCOME = "other_income_modified_time";
    public static final String KEY_MODIFIED_TIME_CAPITAL_TRANSACTION = "capital_transaction_modified_time";
    public static final String KEY_MODIFIED_ONLINE_STORE_PRODUCT_CATEGORY = "online_store_product_modified_time";
    public static final String KEY_MODIFIED_ONLINE_STORE_SALE_ORDER_CATEGORY = "online_store_sale_order_modified_time";
    public static final String KEY_MODIFIED_TIME_PRODUCT_CATEGORY = "product_category_modified_time";

    //Values attribute
    private static final String UPDATE_SEND_COUNT_TOTAL = "sendCountTotal";
    /**
     * Paired with UPDATE_SEND_COUNT_TOTAL: each has a plain setter that overwrites and an update
     * method that adds, so a caller that first sets a total to 0 and then calls update per batch
     * ends up with a running sum.
     */
    private static final String UPDATE_RECEIVE_COUNT_TOTAL = "receivedCountTotal";

    /**
     * Boolean backing getSyncRequestFlag and setSyncRequestFlag; reads give false until true is
     * written.
     */
    private static final String KEY_SYNC_REQUEST_FLAG = "syncRequestFlag";
    /**
     * Long backing the last-updated-time pair; reads give 0 until set.
     */
    private static final String KEY_SYNC_LAST_UPDATED_TIME = "SyncLastUpdatedTime";
    /**
     * Boolean backing setIsDataReceivingStart and getIsDataReceivingStart, default false.
     */
    private static final String KEY_IS_DATA_RECEIVING_START = "isDataReceivingStart";

    /**
     * Backs setDefaultSettingAvailable and isDefaultSettingAvailable; reads give false until true
     * is written.
     */
    private static final String KEY_FIRST_TIME_DEFAULT_ACCOUNT = "first_time_default_account";
    /**
     * Boolean written by setInventoryUpdateStatus and read by
     * shouldPerformInventoryBulkCalculation, default false.
     */
    private static final String SHOULD_PERFORM_INVENTORY_CALCULATION = "should_perform_inventory_calculation";
    /**
     * Boolean behind isSyncIsRunning and setSyncIsRunning, kept apart from the int status under
     * KEY_SYNC_RUNNING.
     */
    private static final String IS_SYNC_RUNNING = "syncing_is_running";

    // sync count keys
    public static final String GET_COUNT_CATEGORY = "get_sync_category";
    /**
     * Keys with the "get_sync_" prefix; used with the by-type int methods, each addresses its own
     * int that starts at 0 and can be overwritten or added to.
     */
    public static final String GET_COUNT_SUB_CATEGORY = "get_sync_sub_category";
    public static final String GET_COUNT_PRODUCT = "get_sync_product";
    public static final String GET_COUNT_OS_PRODUCT = "get_sync_os_product";
    public static final String GET_COUNT_OS_SALE_ORDER = "get_sync_os_sale_order";
    public static final String GET_COUNT_PRODUCT_CATEGORY = "get_sync_product_category";
    public static final String GET_COUNT_ESTIMATE  = "get_sync_estimate";
    public static final String GET_COUNT_TAX_TRANSACTION  = "get_sync_tax_transaction";
    public static final String GET_COUNT_CAPITAL  = "get_sync_capital_transaction";
    public static final String GET_COUNT_SALE_ORD_MAPPING  = "get_sync_sale_ord_mapping";
    public static final String GET_COUNT_PURCHASE_ORD_MAPPING  = "get_sync_purchase_ord_mapping";
    public static final String GET_COUNT_RECEIPT  = "get_sync_receipt";
    public static final String GET_COUNT_PAYMENT  = "get_sync_payment";
    public static final String GET_COUNT_TRANSFER  = "get_sync_transfer";
    public static final String GET_COUNT_EXPENSE  = "get_sync_expense";
    public static final String GET_COUNT_SALE  = "get_sync_sale";
    public static final String GET_COUNT_PURCHASE  = "get_sync_purchase";
    public static final String GET_COUNT_SALE_RETURN  = "get_sync_sale_return";
    public static final String GET_COUNT_PURCHASE_RETURN  = "get_sync_purchase_return" ;
    public static final String GET_COUNT_JOURNAL  = "get_sync_journal" ;
    public static final String GET_COUNT_RECONCILE  = "get_sync_reconcile" ;
    public static final String GET_COUNT_TERMS_CONDITION  = "get_sync_terms_and_condition" ;
    public static final String GET_COUNT_EMAIL_TEMPLATE  = "get_sync_email_template" ;
    public static final String GET_COUNT_OTHER_INCOME = "get_sync_other_income";
    public static final String GET_COUNT_WRITE_OFF = "get_sync_write_off";
    public static final String GET_COUNT_ACCOUNT = "get_sync_account";
    public static final String GET_COUNT_SALE_ORDER = "get_sync_sale_order";
    public static final String GET_COUNT_PAYMENT_MAPPING = "get_sync_payment_mapping";
    public static final String GET_COUNT_PURCHASE_ORDER = "get_sync_purchase_order";

    /**
     * Keys with the "get_status_count_" prefix; the prefix keeps them apart from the get_sync_
     * group, so the same record type has separate counters in each group.
     */
    public static final String GET_STATUS_COUNT_CATEGORY = "get_status_count_category";
    public static final String GET_STATUS_COUNT_SUB_CATEGORY = "get_status_count_sub_category";
    public static final String GET_STATUS_COUNT_PRODUCT = "get_status_count_product";
    public static final String GET_STATUS_COUNT_ONLINE_STORE_PRODUCT = "get_status_count_online_store_product";
    public static final String GET_STATUS_COUNT_ONLINE_STORE_SALE_ORDER = "get_status_count_online_store_sale_order";
    public static final String GET_STATUS_COUNT_PRODUCT_CATEGORY = "get_status_count_product_category";
    public static final String GET_STATUS_COUNT_ORGANISATION = "get_status_count_organisation";
    public static final String GET_STATUS_COUNT_ESTIMATE = "get_status_count_estimate";
    public static final String GET_STATUS_COUNT_TAX_TRANSACTION = "get_status_count_tax_transaction";
    public static final String GET_STATUS_COUNT_CAPITAL  = "get_status_count_capital_transaction";
    public static final String GET_STATUS_COUNT_SALE_ORD_MAPPING  = "get_status_count_sale_ord_mapping";
    public static final String GET_STATUS_COUNT_PAYMENT_MAPPING  = "get_status_count_payment_mapping";
    public static final String GET_STATUS_COUNT_RECEIPT  = "get_status_count_receipt";
    public static final String GET_STATUS_COUNT_PAYMENT  = "get_status_count_payment";
    public static final String GET_STATUS_COUNT_TRANSFER  = "get_status_count_transfer";
    public static final String GET_STATUS_COUNT_EXPENSE  = "get_status_count_expense";
    public static final String GET_STATUS_COUNT_SALE  = "get_status_count_sale";
    public static final String GET_STATUS_COUNT_PURCHASE  = "get_status_count_purchase";
    public static final String GET_STATUS_COUNT_SALE_RETURN  = "get_status_count_sale_return";
    public static final String GET_STATUS_COUNT_PURCHASE_RETURN  = "get_status_count_purchase_return" ;
    public static final String GET_STATUS_COUNT_JOURNAL  = "get_status_count_journal" ;
    public static final String GET_STATUS_COUNT_RECONCILE  = "get_status_count_reconcile";
    public static final String GET_STATUS_COUNT_TERMS_AND_CONDITION = "get_status_count_terms_and_condition";
    public static final String GET_STATUS_COUNT_EMAIL_TEMPLATE = "get_status_count_email_template";
    public static final String GET_STATUS_COUNT_APP_SETTING = "get_status_count_app_setting";
    public static final String GET_STATUS_COUNT_OTHER_INCOME = "get_status_count_other_income";
    public static final String GET_STATUS_COUNT_WRITE_OFF = "get_status_count_write_off";
    public static final String GET_STATUS_COUNT_ACCOUNT = "get_status_count_account";
    public static final String GET_STATUS_COUNT_SALE_ORDER = "get_status_count_sale_order";
    public static final String GET_STATUS_COUNT_PURCHASE_ORDER = "get_status_count_purchase_order";
    public static final String GET_STATUS_COUNT_PURCHASE_ORD_MAPPING  = "get_status_count_purchase_ord_mapping";

    /**
     * Keys with the "post_sync_" prefix, separate again from both get groups in the shared file.
     */
    public static final String POST_COUNT_CATEGORY = "post_sync_category";
    public static final String POST_COUNT_SUB_CATEGORY = "post_sync_sub_category";
    public static final String POST_COUNT_PRODUCT = "post_sync_product";
    public static final String POST_COUNT_PRODUCT_CATEGORY = "post_sync_product_category";
    public static final String POST_COUNT_ORGANISATION  = "post_sync_count_org";
    public static final String POST_COUNT_ESTIMATE  = "post_sync_estimate";
    public static final String POST_COUNT_TAX_TRANSACTION  = "post_sync_tax_transaction";
    public static final String POST_COUNT_CAPITAL  = "post_sync_capital_transaction";
    public static final String POST_COUNT_SALE_ORD_MAPPING  = "post_sync_sale_ord_mapping";
    public static final String POST_COUNT_PAYMENT_MAPPING  = "post_sync_payment_mapping";
    public static final String POST_COUNT_RECEIPT  = "post_sync_receipt";
    public static final String POST_COUNT_PAYMENT  = "post_sync_payment";
    public static final String POST_COUNT_TRANSFER  = "post_sync_transfer";
    public static final String POST_COUNT_EXPENSE  = "post_sync_expense";
    public static final String POST_COUNT_SALE  = "post_sync_sale";
    public static final String POST_COUNT_PURCHASE  = "post_sync_purchase";
    public static final String POST_COUNT_SALE_RETURN  = "post_sync_sale_return";
    public static final String POST_COUNT_PURCHASE_RETURN  = "post_sync_purchase_return" ;
    public static final String POST_COUNT_JOURNAL  = "post_sync_journal" ;
    public static final String POST_COUNT_RECONCILE  = "post_sync_reconcile";
    public static final String POST_COUNT_TERMS_AND_CONDITION = "post_sync_terms_condition";
    public static final String POST_COUNT_EMAIL_TEMPLATE = "post_sync_email_template";
    public static final String POST_COUNT_APP_SETTING = "post_sync_app_setting";
    public static final String POST_COUNT_OTHER_INCOME = "post_sync_other_income";
    public static final String POST_COUNT_WRITE_OFF = "post_sync_write_off";
    public static final String POST_COUNT_ACCOUNT = "post_sync_account";
    public static final String POST_COUNT_SALE_ORDER = "post_sync_sale_order";
    public static final String POST_COUNT_OS_PRODUCT = "post_sync_os_product";
    public static final String POST_COUNT_OS_SALE_ORDER = "post_sync_os_sale_order";
    public static final String POST_COUNT_PURCHASE_ORDER = "post_sync_purchase_order";
    public static final String POST_COUNT_PURCHASE_ORD_MAPPING  = "post_sync_purchase_ord_mapping";

    /**
     * Keys with the "post_status_count_" prefix; together with the three groups above they give
     * each record type up to four independent int slots.
     */
    public static final String POST_STATUS_COUNT_CATEGORY = "post_status_count_category";
    public static final String POST_STATUS_COUNT_SUB_CATEGORY = "post_status_count_sub_category";
    public static final String POST_STATUS_COUNT_PRODUCT = "post_status_count_product";
    public static final String POST_STATUS_COUNT_ONLINE_STORE_PRODUCT = "post_status_count_online_store_product";
    public static final String POST_STATUS_COUNT_ONLINE_STORE_SALE_ORDER = "post_status_count_online_store_sale_order";
    public static final String POST_STATUS_COUNT_PRODUCT_CATEGORY = "post_status_count_product_category";
    public static final String POST_STATUS_COUNT_ORGANISATION  = "post_status_count_organisation";
    public static final String POST_STATUS_COUNT_ESTIMATE  = "post_status_count_estimate";
    public static final String POST_STATUS_COUNT_TAX_TRANSACTION  = "post_status_count_tax_transaction";
    public static final String POST_STATUS_COUNT_CAPITAL  = "post_status_count_capital_transaction";
    public static final String POST_STATUS_COUNT_SALE_ORD_MAPPING  = "post_status_count_sale_ord_mapping";
    public static final String POST_STATUS_COUNT_PAYMENT_MAPPING  = "post_status_count_payment_mapping";
    public static final String POST_STATUS_COUNT_RECEIPT  = "post_status_count_receipt";
    public static final String POST_STATUS_COUNT_PAYMENT  = "post_status_count_payment";
    public static final String POST_STATUS_COUNT_TRANSFER  = "post_status_count_transfer";
    public static final String POST_STATUS_COUNT_EXPENSE  = "post_status_count_expense";
    public static final String POST_STATUS_COUNT_SALE  = "post_status_count_sale";
    public static final String POST_STATUS_COUNT_PURCHASE  = "post_status_count_purchase";
    public static final String POST_STATUS_COUNT_SALE_RETURN  = "post_status_count_sale_return";
    public static final String POST_STATUS_COUNT_PURCHASE_RETURN  = "post_status_count_purchase_return" ;
    public static final String POST_STATUS_COUNT_JOURNAL  = "post_status_count_journal" ;
    public static final String POST_STATUS_COUNT_RECONCILE  = "post_status_count_reconcile";
    public static final String POST_STATUS_COUNT_TERMS_AND_CONDITION = "post_status_count_termsCondition";
    public static final String POST_STATUS_COUNT_EMAIL_TEMPLATE = "post_status_count_email_template";
    public static final String POST_STATUS_COUNT_APP_SETTING = "post_status_count_app_setting";
    public static final String POST_STATUS_COUNT_ECOMM_SETTING = "post_status_count_ecomm_setting";
    public static final String POST_STATUS_COUNT_OTHER_INCOME = "post_status_count_other_income";
    public static final String POST_STATUS_COUNT_WRITE_OFF = "post_status_count_write_off";
    public static final String POST_STATUS_COUNT_ACCOUNT = "post_status_count_account";
    public static final String POST_STATUS_COUNT_SALE_ORDER = "post_status_count_sale_order";
    public static final String POST_STATUS_COUNT_PURCHASE_ORDER = "post_status_count_purchase_order" ;
    public static final String POST_STATUS_COUNT_PURCHASE_ORD_MAPPING  = "post_status_count_purchase_ord_mapping";

    public static final int VALUE_SYNC_PENDING_REQUEST = 1;
    public static final int VALUE_SYNC_NOT_PENDING_REQUEST = 0;
    public static final int VALUE_NOT_FIRST_TIME_SYNC_FLAG = 1;

    // Shared Preferences
    private static final int PRIVATE_MODE = 0;

    public static void setDefaultSettingAvailable(Context context, boolean value) {
        // getSharedPreferences hands back the same instance for a given name within a process, so
        // each method's lookup works on one shared in-memory copy.
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_FIRST_TIME_DEFAULT_ACCOUNT, value);
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting success or failure.
        editor.apply();

    }

    /**
     * Returns false when nothing was stored or after clearAllPreference.
     */
    public static boolean isDefaultSettingAvailable(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getBoolean(KEY_FIRST_TIME_DEFAULT_ACCOUNT, false);
    }

    /**
     * Stores any int as is; the class does not check it against a fixed set of values.
     */
    public static void setSyncRunningStatus(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_SYNC_RUNNING, value);
        editor.apply();
    }

    /**
     * Returns 0 when the status was never set.
     */
    public static int getSyncRunningStatus(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(KEY_SYNC_RUNNING, 0);
    }

    /**
     * Writes the raw flag, which getFirstTimeSync returns negated, so passing false here makes
     * getFirstTimeSync return true.
     */
    public static void setFirstTimeSync(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_FIRST_TIME_SYNC, value);
        editor.apply();
    }

    /**
     * Example: with nothing stored the default true is negated to false; after
     * setFirstTimeSync(context, false) this returns true.
     */
    public static boolean getFirstTimeSync(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        // With no stored value the flag counts as true, the state before any first sync has been
        // recorded.
        boolean isFirstTimeSync = syncPreferences.getBoolean(KEY_FIRST_TIME_SYNC, true);
        // The stored flag is true on the first sync; this returns false in that case
        return !isFirstTimeSync;
    }

    /**
     * Returns 0 when no total has been stored.
     */
    public static int getTotalRecordsToReceive(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(TOTAL_RECORD_TO_RECEIVE_COUNT, 0);
    }

    /**
     * Overwrites the total rather than adding to it; the accumulating update methods work on other
     * keys.
     */
    public static void setTotalRecordsToReceive(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(TOTAL_RECORD_TO_RECEIVE_COUNT, value);
        editor.apply();
    }

    /**
     * Gson writes the map as one JSON object string, for example {"sale":3,"expense":2}, replacing
     * any earlier map as a whole; a null map is written as the JSON text null.
     */
    public static void setSyncPullCount(final Context context, HashMap<String, Integer> map) {
        SharedPreferences syncPreferences = context.getSharedPreferences(KEY_SYNC_SHARE_PREF, PRIVATE_MODE);

        // Convert the HashMap to a JSON String using Gson
        Gson gson = new Gson();
        String mapString = gson.toJson(map);

        // Save the JSON string in SharedPreferences
        SharedPreferences.Editor editor = syncPreferences.edit();
        editor.putString(TOTAL_RECORD_TO_RECEIVE_COUNT_MAP, mapString);
        editor.apply();
    }

    /**
     * Decodes the map written by setSyncPullCount; each call builds a new HashMap, so changing the
     * returned map changes nothing stored until it is passed back to setSyncPullCount.
     */
    public static HashMap<String, Integer> getUniqueKeysCounts(final Context context) {
        SharedPreferences syncPreferences = context.getSharedPreferences(KEY_SYNC_SHARE_PREF, PRIVATE_MODE);

        // Retrieve the JSON string from SharedPreferences
        String mapString = syncPreferences.getString(TOTAL_RECORD_TO_RECEIVE_COUNT_MAP, null);

        // Convert the JSON string back to a HashMap using Gson
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds Integer
        // values; decoding into a raw map type would give Double values for the JSON numbers
        // instead.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        // Gson returns null for null input, so when no map was ever saved, or after
        // clearAllPreference, callers get null rather than an empty map.
        return gson.fromJson(mapString, type);
    }

    /**
     * Returns 0 when no send total has been stored.
     */
    public static int getTotalRecordToSend(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(TOTAL_RECORD_TO_SEND_COUNT, 0);
    }

    /**
     * Overwrites the send total under its fixed key.
     */
    public static void setTotalRecordToSend(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(TOTAL_RECORD_TO_SEND_COUNT, value);
        editor.apply();
    }

    /**
     * Returns 0 when the value was never set.
     */
    public static int getSyncRunningServiceDestroy(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(KEY_SYNC_RUNNING_SERVICE_DESTROY, 0);
    }

    /**
     * Stores the given int unchanged; the getter returns it until it is overwritten or the file is
     * cleared.
     */
    public static void setSyncRunningServiceDestroy(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_SYNC_RUNNING_SERVICE_DESTROY, value);
        editor.apply();
    }

    /**
     * Works for any key and returns 0 when it is absent; the stored value must be a long, because
     * getLong throws ClassCastException on a key written as an int, for example one set through
     * setStatusCountTotalByType.
     */
    public static long getModifiedTimePreferences(Context context, String key) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getLong(key,0);
    }

    /**
     * With a null context nothing is written and no error is raised; the other methods call the
     * context directly and would throw NullPointerException instead.
     */
    public static void setModifiedTimePreferences(Context context, String key, long value) {
        if(context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Returns 0 until a difference has been stored, so callers cannot tell a stored zero from no
     * value.
     */
    public static long getDifferenceInServerDeviceTime(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getLong(DIFFERENCE_IN_SERVER_SYSTEM_TIME,0);
    }

    /**
     * Stores the caller's value as a long, overwriting any earlier difference.
     */
    public static void setDifferenceInServerDeviceTime(Context context, long value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(DIFFERENCE_IN_SERVER_SYSTEM_TIME, value);
        editor.apply();
    }

    /**
     * Overwrites the int under the caller's key; it writes the same file as
     * setPostDBSyncCountTotalByType, so one key used through either method is one value.
     */
    public static void setStatusCountTotalByType(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * Returns 0 for an absent key; a key holding a long or string makes getInt throw
     * ClassCastException.
     */
    public static int getStatusCountTotalByType(final Context context, String key) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(key, 0);
    }

    /**
     * Stores exactly as setStatusCountTotalByType does, to the same file, with the key alone
     * deciding which counter changes.
     */
    public static void setPostDBSyncCountTotalByType(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * Same read as getStatusCountTotalByType: 0 when absent, and it fails on a key holding a
     * non-int value.
     */
    public static int getPostDBSyncCountTotalByType(final Context context, String key) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(key, 0);
    }

    /**
     * Overwrites the receiving-start flag; getIsDataReceivingStart sees the new value at once.
     */
    public static void setIsDataReceivingStart(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_IS_DATA_RECEIVING_START, value);
        editor.apply();
    }

    /**
     * Stores the caller's long unchanged; the class does not check it against the current clock.
     */
    public static void setSyncLastUpdatedTime(Context context, long value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_SYNC_LAST_UPDATED_TIME, value);
        editor.apply();
    }

    /**
     * Returns 0 when no time was stored or after the file was cleared.
     */
    public static long getSyncLastUpdatedTime(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getLong(KEY_SYNC_LAST_UPDATED_TIME,0);
    }

    /**
     * Returns false until true is written.
     */
    public static boolean getIsDataReceivingStart(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getBoolean(KEY_IS_DATA_RECEIVING_START, false);
    }

    /**
     * Returns 0 when nothing was stored.
     */
    public static int getSendCountTotal(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(UPDATE_SEND_COUNT_TOTAL, 0);
    }

    /**
     * Overwrites the send total, for example to reset it to 0 before updateSendCountTotal adds to
     * it.
     */
    public static void setSendCountTotal(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(UPDATE_SEND_COUNT_TOTAL, value);
        editor.apply();
    }

    /**
     * Returns 0 when nothing was stored.
     */
    public static int getReceivedCountTotal(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getInt(UPDATE_RECEIVE_COUNT_TOTAL, 0);
    }

    /**
     * Overwrites the received total; updateReceivedCountTotal adds to whatever is set here.
     */
    public static void setReceivedCountTotal(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(UPDATE_RECEIVE_COUNT_TOTAL, value);
        editor.apply();
    }

    /**
     * Adds value to the stored send total, starting from 0 when absent: 12 stored plus 5 writes
     * 17; a negative value lowers it, and a sum past Integer.MAX_VALUE wraps to a negative number
     * under int arithmetic.
     */
    public static void updateSendCountTotal(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reads the stored value, not the editor; a change still pending in an editor is not
        // visible to getInt until it is applied.
        int totalSent = sharedPreferences.getInt(UPDATE_SEND_COUNT_TOTAL, 0);
        editor.putInt(UPDATE_SEND_COUNT_TOTAL, totalSent + value);
        editor.apply();
    }

    /**
     * Same read-add-write as updateSendCountTotal, on the received key: 0 stored plus 40 writes
     * 40.
     */
    public static void updateReceivedCountTotal(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        int totalReceived = sharedPreferences.getInt(UPDATE_RECEIVE_COUNT_TOTAL, 0);
        editor.putInt(UPDATE_RECEIVE_COUNT_TOTAL, totalReceived + value);
        editor.apply();
    }

    /**
     * Generic form of the two update methods for any int key: if GET_COUNT_SALE holds 4, passing 6
     * stores 10; an absent key starts from 0, and a key holding a long makes getInt throw
     * ClassCastException.
     */
    public static void updateCountByTypeTotal(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        int totalReceived = sharedPreferences.getInt(key, 0);
        editor.putInt(key, totalReceived + value);
        editor.apply();
    }

    /**
     * Returns false when the flag was never set.
     */
    public static boolean getSyncRequestFlag(Context context) {
        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getBoolean(KEY_SYNC_REQUEST_FLAG,false);
    }

    /**
     * Overwrites the boolean request flag.
     */
    public static void setSyncRequestFlag(Context context, boolean status) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_SYNC_REQUEST_FLAG, status);
        editor.apply();
    }

    // Save to shared preferences to perform inventory calculation
    public static void setInventoryUpdateStatus(Context context, boolean value) {
        // Writing false clears the flag, so shouldPerformInventoryBulkCalculation returns false
        // again.
        SharedPreferences pref = context.getSharedPreferences(
                KEY_SYNC_SHARE_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(SHOULD_PERFORM_INVENTORY_CALCULATION, value);
        editor.apply();
    }

    /**
     * Returns false when nothing was stored.
     */
    public static boolean shouldPerformInventoryBulkCalculation(Context context) {

        SharedPreferences syncPreferences = context
                .getSharedPreferences(KEY_SYNC_SHARE_PREF,
                        PRIVATE_MODE);
        return syncPreferences.getBoolean(SHOULD_PERFORM_INVENTORY_CALCULATION, false);
    }

    /**
     * Removes every key in this file, including flags, timestamps, counters and the pull-count
     * map, so later reads give 0, false, or null from getUniqueKeysCounts, and getFirstTimeSync
     * returns false because the default true is negated.
     */
    public static void clearAllPreference(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences(KEY_SYNC_SHARE_PREF,PRIVATE_MODE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Reads the boolean running flag with default false; it is independent of the int returned by
     * getSyncRunningStatus.
     */
    public static boolean isSyncIsRunning(Context context) {
       return context.getSharedPreferences(KEY_SYNC_SHARE_PREF,PRIVATE_MODE).getBoolean(IS_SYNC_RUNNING, false);
    }

    /**
     * Writes only the boolean flag; the int status under KEY_SYNC_RUNNING must be set separately
     * if callers rely on it.
     */
    public static void setSyncIsRunning(Context context,boolean isRunning) {
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY_SYNC_SHARE_PREF,PRIVATE_MODE).edit();
        editor.putBoolean(IS_SYNC_RUNNING, isRunning);
        editor.apply();
    }
}
