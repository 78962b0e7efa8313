package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

/**
 * One custom form field of an online-store order. It is carried in the order's list as it
 * comes; nothing reads its content.
 */
public class SyncCustomField {
}
