/*
 * Tells the adapter of an OrderProductListActivity that its data changed; loadProducts runs it on
 * the UI thread.
 */
package com.cydanex.bookkeeping.activities;

class NotifyAdapterRunnable implements Runnable {
    final OrderProductListActivity activity;

    NotifyAdapterRunnable(OrderProductListActivity activity){this.activity=activity;}

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
