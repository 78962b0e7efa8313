/*
 * A Runnable that the boot receiver posts to its handler; on the handler's thread it cancels the
 * existing overdue alarm first, then sends the overdue reminder broadcast with the saved device
 * settings.
 */
package com.cydanex.bookkeeping.services;

import android.content.Context;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

class OverdueReminderTask implements Runnable {

    final BootCompletedIntentReceiver receiver;
    final Context context;
    final DeviceSettingEntity deviceSetting;

    OverdueReminderTask(BootCompletedIntentReceiver receiver, Context context, DeviceSettingEntity setting) {
        this.receiver = receiver;
        this.context = context;
        this.deviceSetting = setting;
    }

    @Override
    public void run() {
        receiver.cancelOverdueReminder(context);
        receiver.sendOverdueReminderBroadcast(deviceSetting, context);
    }
}
