/*
 * Status-update callback that onEnableSwitchChanged passes when the switch is turned on. onStart
 * passes 1 to the view model's deleteSettingAsync. onStop hides both spinners and puts the
 * no-internet layout in place of the content. onRetry does nothing.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.SimpleActions;

import android.view.View;

class EnableStoreCallback implements  SimpleActions{

    final OnlineStoreSettingActivity activity;

    EnableStoreCallback(OnlineStoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.mViewModel.deleteSettingAsync(1);
    }

    @Override
    public void onStop() {
        activity.progressBar.setVisibility(View.GONE);
        activity.logoProgress.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.constraintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {

    }
}
