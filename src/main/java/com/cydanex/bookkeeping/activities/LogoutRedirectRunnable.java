/*
 * Runnable posted to the UI thread after logout: it opens SignInActivity with the login mail and
 * finishes the backup screen.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;

class LogoutRedirectRunnable implements Runnable {
    final BackupAndRestoreSettingActivity activity;
    final String loginMail;

    LogoutRedirectRunnable(BackupAndRestoreSettingActivity activity, String loginMail) {
        this.activity = activity;
        this.loginMail = loginMail;
    }

    @Override
    public void run() {
        // open the sign in screen in a new task, passing the login mail along
        Intent intent = new Intent(activity, SignInActivity.class);
        // CLEAR_TASK works together with NEW_TASK to drop the existing back stack, so the cleared
        // screens can't be returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_login", "");
        intent.putExtra("login_mail", loginMail);
        activity.startActivity(intent);
        activity.finish();
    }
}
