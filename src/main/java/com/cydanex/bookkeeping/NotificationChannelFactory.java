/*
 * Wraps the NotificationChannel constructor, which requires API 26; the shown caller invokes it
 * only behind an Android O check.
 */
package com.cydanex.bookkeeping;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel create(
            String id,
            CharSequence name,
            int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
