/*
 * Status-update callback that onDisableConfirmed passes to updateOnlineStoreStatus. It holds the
 * confirmation dialog, so each outcome closes it. onStart passes 0 to deleteSettingAsync. onStop
 * hides both progress bars and shows the no-internet layout in place of the content. onRetry does
 * nothing.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.SimpleActions;

import android.content.DialogInterface;
import android.view.View;

class DisableStoreCallback implements SimpleActions{

    final OnlineStoreSettingActivity activity;
    final DialogInterface dialog;

    DisableStoreCallback(OnlineStoreSettingActivity activity,DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        activity.mViewModel.deleteSettingAsync(0);
        dialog.dismiss();
    }

    @Override
    public void onStop() {
        activity.progressBar.setVisibility(View.GONE);
        activity.logoProgress.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.constraintLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }

    @Override
    public void onRetry() {

    }
}
