/*
 * Saves the activity's customFields through FormatNoStore on the thread that runs it, reading the
 * list at run time, not at construction.
 */
package com.cydanex.bookkeeping.activities;

import app.accounting.account.FormatNoStore;

class SaveFieldsRunnable implements Runnable {
    final ListItemAddCustomFieldsActivity activity;

    SaveFieldsRunnable(ListItemAddCustomFieldsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FormatNoStore repository = new FormatNoStore();
        repository.addCustomField(activity.customFields);
    }
}
