/*
 * Posts notifications about overdue sales and overdue purchase bills when the alarm fires.
 * onReceive stores the database and starts a background thread that loads the device setting. Only
 * when invoice payment tracking equals 1 does that thread call checkAndNotify, which counts
 * overdue sales and purchases and posts one notification for each non-zero count. The instance
 * fields set in onReceive are shared with the count methods, so those methods rely on onReceive
 * having stored them first.
 */
package com.cydanex.bookkeeping.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PurchaseListActivity;
import com.cydanex.bookkeeping.activities.SalesListActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.List;

public class ReminderOverdueReceiver extends BroadcastReceiver {
    /**
     * Also used as the visible channel name when a channel is created on Android O and later.
     */
    private static final String TAG = "ReminderOverdueReceiver";
    private long organisationId;
    /**
     * Assigned on the worker thread in onReceive before checkAndNotify runs.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Assigned in onReceive and queried by both count methods. If it is unset, the resulting
     * exception is caught and the count stays 0.
     */
    private AccountingAppDatabase database;

    /**
     * Counts the overdue purchases of the current organisation.
     *
     * @param context Context of the receiver
     * @return number of overdue purchases, 0 on error
     */
    private int countPurchases(Context context) {
        int size = 0;
        try {
            Date bookkeepingStartInDate = null;
            if (deviceSetting != null) {
                bookkeepingStartInDate = deviceSetting.getBookKeepingStartInDate();
            }
            // Both overdue queries take today as a "yyyy-MM-dd" string.
            List purchases = database.purchaseDao().getPurchaseOverdueList(0, DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date()));
            if (purchases != null) {
                Log.d("checkkk", "Purchase size :" + purchases.size());
                size = purchases.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Counts the overdue sales of the current organisation.
     *
     * @param context - Context of the receiver
     * @return number of overdue sales, 0 on error
     */
    private int countSales(Context context) {
        int size = 0;
        try {
            Date bookkeepingStartInDate = null;
            if (deviceSetting != null) {
                bookkeepingStartInDate = deviceSetting.getBookKeepingStartInDate();
            }
            String currentDate = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
            // The shared date string is built once and passed to the sales query. A null list or
            // any failure yields 0.
            List sales = database.salesDao().getSalesOverdueList(0, currentDate);
            if (sales != null) {
                Log.d("checkkk", "sales size :" + sales.size());
                size = sales.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * @param context   -Context used to build the notification
     * @param salesSize -Size to be displayed in the notification
     * @param type      -Type of transaction whether Sales or Purchase
     */
    private void showOverdueNotification(Context context, int salesSize, int type) {
        Log.d("checkkk", "start Notification type :" + type);
        String message = "";
        String channelId = "";
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Type 0 uses channel 10055 with the sales text and type 1 uses channel 10056 with the
        // purchase text. For example, 3 overdue sales give txt_you_have, then " 3 ", then
        // txt_overdue_sales. Any other type leaves both the channel id and the message empty.
        if (type == 0) {
            channelId = "10055";
            message = context.getResources().getString(R.string.txt_you_have) + " " + salesSize + " " + context.getResources().getString(R.string.txt_overdue_sales);
        } else if (type == 1) {
            channelId = "10056";
            message = context.getResources().getString(R.string.txt_you_have) + " " + salesSize + " " + context.getResources().getString(R.string.txt_overdue_purchase_bills);
        }
        NotificationCompat.Builder nb;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb = new NotificationCompat.Builder(context, channelId);
            // This runs on every notification. Creating a channel that already exists is allowed
            // by the platform, so repeated alarms do not fail here.
            NotificationChannel channel = new NotificationChannel(channelId, TAG, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            nm.createNotificationChannel(channel);
        } else {
            nb = new NotificationCompat.Builder(context);
        }
        nb.setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.txt_local_ledger))
                .setContentText(message)
                .setContentIntent(buildContentIntent(context, type))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        nb.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        Notification not = nb.build();
        // The type doubles as the notification id. A later sales notice therefore replaces the
        // earlier sales one instead of stacking, while sales and purchase notices stay separate.
        nm.notify(type, not);
    }

    /**
     * @param context - Context used to navigate to the required activity
     * @param type    - type of transaction Sales or Purchase.
     * @return - Resturns PendingIntent
     */
    private static PendingIntent buildContentIntent(Context context, int type) {
        Intent i = null;
        try {
            if (type == 0) {        // 0-Sales
                i = new Intent(context, SalesListActivity.class);
            } else if (1 == type) {  // 1-Purchase
                i = new Intent(context, PurchaseListActivity.class);
            }
            // For a type other than 0 or 1 no intent exists, so the exception thrown here is
            // caught and the method returns null.
            i.putExtra("fromOverdueNotification", true);
            // CLEAR_TOP with SINGLE_TOP reuses an existing list activity at the top of the task
            // and delivers the extra to it, instead of opening another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Both types use request code 0 with FLAG_UPDATE_CURRENT. Their target classes differ,
            // so the two PendingIntents do not overwrite each other.
            return PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context - Context used to show the overdue notifications.
     */
    public void checkAndNotify(Context context) {
        try {
            Log.d("checkkk", "start show notification");
            // Both counts are taken before either notification is posted. A failure inside a count
            // gives 0 rather than reaching this catch.
            int salesSize = countSales(context);
            int purchaseSize = countPurchases(context);
            if (salesSize > 0) {
                showOverdueNotification(context, salesSize, 0);
            }
            if (purchaseSize > 0) {
                showOverdueNotification(context, purchaseSize, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Utils.logInCrashlatics(Utils.class.getSimpleName());

        // Both values are read on the calling thread before the worker thread starts. The database
        // reference is what the count methods later query.
        database = AccountingAppDatabase.getInstance(context);
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        try {
            // The setting lookup, queries and notifications run on a separate thread. Nothing
            // waits for that thread, so onReceive returns before the work finishes.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    Log.d("checkkk", "start receiver");
                    deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
                    if (deviceSetting != null) {
                        // A null setting or any tracking value other than 1 posts nothing.
                        if (deviceSetting.getInvoicePaymentTracking() == 1) {
                            checkAndNotify(context);
                        }
                    }
                }
            });
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
