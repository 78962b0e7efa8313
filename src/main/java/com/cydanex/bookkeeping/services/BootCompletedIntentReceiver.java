/*
 * Reacts to device boot by setting up the alarms again, since AlarmManager loses them on reboot.
 * It schedules a daily repeating broadcast to AlarmManagerReceiver. Then, on a background thread,
 * it checks whether the stored organisation has overdue reminders turned on. If so, it posts an
 * OverdueReminderTask back to the receiving thread. That task cancels the old overdue alarm and
 * sends a broadcast carrying the reminder options.
 */
package com.cydanex.bookkeeping.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

public class BootCompletedIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // QUICKBOOT_POWERON is accepted alongside the standard boot action; any other action is
        // ignored.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())
                || "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
            scheduleDailyAlarm(context);
            Utils.printLogVerbose("boot_completed", " true");
            scheduleOverdueRemindersAsync(context);
        }
    }

    private void scheduleDailyAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int requestID = 8002;
        Intent _intent = new Intent(context, AlarmManagerReceiver.class);
        // Request code 8002 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every boot,
        // so setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent intent = PendingIntent.getBroadcast(context, requestID, _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first trigger is the current time, so the alarm fires at once and then about once a
        // day.
        Calendar calendar = Calendar.getInstance();
        if (alarmMgr != null) {
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, intent);
        }
    }

    private void scheduleOverdueRemindersAsync(final Context context) {
        try {
            // new Handler() binds to the calling thread's Looper, the main thread inside
            // onReceive; if it throws, the catch records it and no reminder is posted.
            Handler uiHandler = new Handler();
            new Thread(() -> postOverdueReminder(context, uiHandler)).start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Utils.printLogVerbose("boot_completed", e.getMessage());
        }
    }

    private void postOverdueReminder(Context context, Handler uiHandler) {
        // 0 means no organisation is stored, and then nothing is read from the database.
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        if (organisationId != 0L) {
            AppSettingEntity entity = AccountingAppDatabase.getInstance(context).appSettingDao()
                    .getDeviceSettingEntity(organisationId);
            DeviceSettingEntity mDeviceSetting = Utils.getDeviceSetting(entity);
            if (mDeviceSetting != null && mDeviceSetting.isReminderForOverdue()) {
                // Posting to uiHandler moves the cancel and the broadcast back from this
                // background thread to the receiver's thread.
                uiHandler.post(new OverdueReminderTask(this, context, mDeviceSetting));
            }
        }
    }

    /**
     * cancel only removes an alarm whose PendingIntent matches this one: the same component and
     * request code 0.
     */
    final void cancelOverdueReminder(Context context) {
        int requestCode = 0;
        Intent intent = new Intent(context, ReminderOverdueReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null)
            manager.cancel(pendingIntent);
    }

    /**
     * The explicit class sends the broadcast only to ReminderForOverdueAlarmReceiver; the three
     * extras carry the saved reminder settings. Errors are printed, logged and reported to
     * Crashlytics so the receiver does not crash.
     */
    final void sendOverdueReminderBroadcast(DeviceSettingEntity mDeviceSetting, Context context) {
        try {
            Intent launchIntent = new Intent("com.cydanex.bookkeeping.services.ACTION_SET_ALARM_REMINDER_FOR_OVERDUE_RECEIVER");
            launchIntent.putExtra("optionDateTime", mDeviceSetting.getOptionDateTime());
            launchIntent.putExtra("optionDailyWeekly", mDeviceSetting.getOptionDailyWeekly());
            launchIntent.putExtra("isReminderOverdue", mDeviceSetting.isReminderForOverdue());
            launchIntent.setClass(context, ReminderForOverdueAlarmReceiver.class);
            context.sendBroadcast(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Utils.printLogVerbose("boot_completed2", e.getMessage());
        }
    }
}
