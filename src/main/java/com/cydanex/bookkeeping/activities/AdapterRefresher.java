/*
 * Runnable posted to the UI thread so the activity's product adapter redraws after its list is
 * filled.
 */
package com.cydanex.bookkeeping.activities;

class AdapterRefresher implements Runnable {
    final ReturnProductListActivity activity;

    AdapterRefresher(ReturnProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
