/*
 * Receives broadcasts and, when the intent carries a "getTrailPeriod" extra, enters an empty
 * branch that does nothing with it.
 */
package com.cydanex.bookkeeping.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TrailPeriodServiceReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("getTrailPeriod")) {

        }
    }
}
