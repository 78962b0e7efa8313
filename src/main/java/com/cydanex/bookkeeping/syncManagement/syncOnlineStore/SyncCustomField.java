package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

/**
 * One custom form field of an online-store order, a key and its value like the default form
 * fields. Gson reads it from the order's stored JSON and writes it back in the sync body; nothing
 * reads its content in the app.
 */
public class SyncCustomField {
    private String key;
    private String value;
}
