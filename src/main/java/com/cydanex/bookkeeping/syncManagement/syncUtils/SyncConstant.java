/*
 * Shared integer and string constants for the sync process: server status codes, sync-state
 * values, a broadcast action name, entity identifiers and overall process outcomes.
 */
package com.cydanex.bookkeeping.syncManagement.syncUtils;

/**
 * The groups reuse small numbers; for example, 2 is VALUE_SYNCING_END, SYNC_ENTITY_APP_SETTING and
 * VALUE_SYNC_PROCESS_INVALID_TOKEN at once, so a value means something only alongside the group it
 * came from.
 */
public class SyncConstant {

    /*NET CONNECTION STATUS */
    public final static int ACCESS_TOKEN_EXPIRED = 406;
    /**
     * PullSyncIdsController passes a response's status through unchanged to onServerResponse,
     * which is where status values like these can arrive.
     */
    public final static int SUBSCRIPTION_EXPIRED = 414;
    public final static int INVALID_ACCESS_TOKEN = 403;


    /*SYNC_PROCESS_STATE*/
    public final static int VALUE_SYNC_NOT_RUNNING = 0;
    /**
     * Sync-state values run from 0 to 7 without gaps, one per state.
     */
    public final static int VALUE_SYNCING_RUNNING = 1;
    public final static int VALUE_SYNCING_END = 2;
    public final static int VALUE_SYNCING_SUCCESSFUL = 3;
    public final static int VALUE_SYNCING_FAIL = 4;
    public final static int VALUE_SYNCING_EXCEPTION = 5;
    public final static int VALUE_SYNCING_RUNNING_SERVICE_DESTROY = 6;
    public final static int VALUE_SYNCING_INVALID_TOKEN = 7;


    /*BROADCAST_RECEIVER*/
    public static final String SYNC_SERVICE_COUNT_RECEIVER = "com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT";


    //SYNC PROCESS ENTITY
    public static final int SYNC_ENTITY_ORGANIZATION = 1;
    /**
     * Entity identifiers run from 1 to 32, one per synced record type; a new entity taking 50, 51
     * or 52 would collide with the special steps below.
     */
    public static final int SYNC_ENTITY_APP_SETTING = 2;
    public static final int SYNC_ENTITY_ACCOUNT = 3;
    public static final int SYNC_ENTITY_PRODUCT = 4;
    public static final int SYNC_ENTITY_SALE = 5;
    public static final int SYNC_ENTITY_PURCHASE = 6;
    public static final int SYNC_ENTITY_EXPENSE = 7;
    public static final int SYNC_ENTITY_PAYMENT = 8;
    public static final int SYNC_ENTITY_FUND_TRANSFER = 9;
    public static final int SYNC_ENTITY_CAPITAL_TRANSACTION = 10;
    public static final int SYNC_ENTITY_OTHER_INCOME = 11;
    public static final int SYNC_ENTITY_JOURNAL = 12;
    public static final int SYNC_ENTITY_TAX_TRANSACTION = 13;
    public static final int SYNC_ENTITY_SALE_ORDER = 14;
    public static final int SYNC_ENTITY_PURCHASE_ORDER = 15;
    public static final int SYNC_ENTITY_ESTIMATE = 16;
    public static final int SYNC_ENTITY_RECONCILE = 17;
    public static final int SYNC_ENTITY_TERMS_CONDITION = 18;
    public static final int SYNC_ENTITY_PAYMENT_LINK = 19;
    public static final int SYNC_ENTITY_SALE_ORDER_MAPPING = 20;
    public static final int SYNC_ENTITY_PURCHASE_ORDER_MAPPING = 21;
    public static final int SYNC_ENTITY_EMAIL_TEMPLATE = 22;
    public static final int SYNC_ENTITY_SALE_RETURN = 23;
    public static final int SYNC_ENTITY_PURCHASE_RETURN = 24;
    public static final int SYNC_ENTITY_WRITE_OFF = 25;
    public static final int SYNC_ENTITY_RECEIPT = 26;
    public static final int SYNC_ENTITY_CATEGORY = 27;
    public static final int SYNC_ENTITY_SUB_CATEGORY = 28;
    public static final int SYNC_ENTITY_PRODUCT_CATEGORY = 29;
    public static final int SYNC_ENTITY_ECOMM_SETTING = 30;
    public static final int SYNC_ENTITY_ONLINE_STORE_SALE_ORDER = 31;
    public static final int SYNC_ENTITY_ONLINE_STORE_PRODUCT = 32;

    /**
     * Package-private, unlike its neighbours, so only classes in syncUtils can use it;
     * PullSyncIdsController tags each of its onServerResponse calls with it.
     */
    static final int SYNC_ENTITY_PULL_IDS = 50;
    public static final int SYNC_ENTITY_DELETE_RECORD = 51;
    public static final int SYNC_ENTITY_UN_SYNCED_RECORDS = 52;


    /**
     * Process outcomes restart at 0, overlapping the sync-state values above.
     */
    public static final int VALUE_SYNC_PROCESS_SUCCESSFUL_COMPLETED = 0;
    public static final int VALUE_SYNC_PROCESS_FAILED = 1;
    public static final int VALUE_SYNC_PROCESS_INVALID_TOKEN = 2;
}
