/*
 * Reschedules the repeating alarm that later wakes ReminderOverdueReceiver to check for overdue
 * items. It reads a start time, a frequency code and an overdue flag from the intent extras. Only
 * when the flag is true does it replace the previous alarm with a new inexact repeating one.
 */
package com.cydanex.bookkeeping.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydanex.bookkeeping.utilities.Utils;

public class ReminderForOverdueAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logInCrashlatics(Utils.class.getSimpleName());

        // Without extras nothing is read or scheduled. Missing keys read as 0 or false, so an
        // absent flag also skips scheduling.
        if (intent != null && intent.getExtras() != null) {
            long optionDateTime = intent.getExtras().getLong("optionDateTime");
            int isOptionDailyAndWeekly = intent.getExtras().getInt("optionDailyWeekly");
            boolean isOverdueReminder = intent.getExtras().getBoolean("isReminderOverdue");

            if (isOverdueReminder) {

                Intent alarmIntent = new Intent(context, ReminderOverdueReceiver.class);
                PendingIntent pendingIntent;
                // Request code 0 and the same target class make this PendingIntent match the one
                // from any earlier run, so the cancel below removes the old alarm before a new one
                // is set.
                pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                // Code 0 repeats every INTERVAL_DAY and code 1 every seven days, both first firing
                // near optionDateTime. Any other code leaves the alarm cancelled and unscheduled.
                if (isOptionDailyAndWeekly == 0)        // Daily
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, optionDateTime,
                            AlarmManager.INTERVAL_DAY, pendingIntent);
                else if (isOptionDailyAndWeekly == 1)   // Weekly
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, optionDateTime, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            }
        }
    }
}
