package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

/**
 * One product image of an online-store product: its file name and its place in the gallery.
 * Stored as JSON in the product row.
 */
public class SyncImageAttachment {
    private String name;
    private int order;

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
