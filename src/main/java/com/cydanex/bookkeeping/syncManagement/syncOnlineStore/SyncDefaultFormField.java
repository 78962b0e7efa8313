package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

/**
 * One default form field of an online-store order, as a key and its value.
 */
public class SyncDefaultFormField {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
