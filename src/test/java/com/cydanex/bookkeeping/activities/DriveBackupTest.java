/*
 * Runs a Robolectric test that registers a workspace, adds one client, backs the database up to a
 * local Drive server, deletes the client, then restores that backup and checks the client is back.
 * setUp points NetworkConstants.CLOUD_FILES_SETTING at the server's URL before the app is
 * launched, and tearDown clears it again. clickRow and confirm drive the backup-target dialog and
 * the confirmation dialog, and clients counts rows by name. Each wait is a loop of
 * StartFlow.idle() with a fixed cap, so a step that never happens ends in the next assertion
 * failing rather than a hang.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import standin.CloudFilesStandIn;

/**
 * A backup to Google Drive and a restore from it, through the served Drive client pointed at the
 * stand-in of stubs/. Settings opens the backup screen only for a paid user; the trial user's test
 * begins at the screen that gate opens. Google's sign-in screen is played by the test, which
 * returns an account; Play services' token look-up is a shadow that hands out a token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DriveBackupTest.ShadowGoogleAuthUtil.class, instrumentedPackages = "com.google.android.gms.auth")
public class DriveBackupTest {

    /** Play services' token service, which the machine does not have. */
    @Implements(GoogleAuthUtil.class)
    public static class ShadowGoogleAuthUtil {
        @Implementation
        public static String getToken(Context context, String accountName, String scope) {
            return "token-" + accountName;
        }
    }

    private StartFlow flow;
    /**
     * Created fresh in setUp and stopped in tearDown, so files() holds only what this test
     * uploaded.
     */
    private CloudFilesStandIn drive;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        drive = CloudFilesStandIn.start(0);
        // Set before flow.launch(), so the value is already in place whenever the app reads it.
        System.setProperty(NetworkConstants.CLOUD_FILES_SETTING, drive.url());
        flow = new StartFlow();
        flow.launch();
        // Registers through the sign-up screen and passes onboarding, leaving flow.screen as the
        // screen the test starts the backup Activity from.
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, "owner@shop.test");
        flow.type(R.id.et_password, "secret1");
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
        drive.stop();
        // Cleared so the server URL does not carry over into later tests run in the same JVM.
        System.clearProperty(NetworkConstants.CLOUD_FILES_SETTING);
    }

    private static void clickRow(RecyclerView list, int row) {
        // Measured and laid out by hand at 1000 by 2000 pixels so view holders exist; without a
        // layout findViewHolderForAdapterPosition returns null and the click throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        StartFlow.idle();
    }

    private static void confirm() {
        // Polls up to 200 idle passes until the latest dialog is a showing AlertDialog; if none
        // appears, the cast or getButton below fails.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) StartFlow.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartFlow.idle();
    }

    private long clients(AccountingAppDatabase db, String name) throws Exception {
        // Loads every client and counts those whose org name matches; calling equals on name also
        // skips clients with a null org name.
        return StartFlow.read(() -> db.clientsDao().getLstClientEntity()).stream()
                .filter(c -> name.equals(c.getOrgName())).count();
    }

    @Test
    public void backupGoesToDriveAndComesBack() throws Exception {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(app);
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbor Traders");
        client.setUniqueKeyClient("client-harbor");
        // The organisation id falls back to 0 when the preference is unset.
        client.setOrgId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        // The id returned by insert is kept on the entity that is later passed to delete.
        client.setClientId(StartFlow.read(() -> db.clientsDao().insert(client)));

        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        // flow.next() returns the Activity just started, which later receives the sign-in and
        // chooser results.
        Activity screen = flow.next();

        // Backup, "Google Drive": with no linked account the screen asks Google's sign-in.
        flow.click(R.id.cvManualBackup);
        // Row 3 is tied to the order of targets in the backup dialog; reordering that list breaks
        // this click.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), 3);
        Intent signIn = null;
        // The sign-in intent may be started after some background work, so started activities are
        // polled for up to 200 idle passes.
        for (int i = 0; i < 200 && signIn == null; i++) {
            StartFlow.idle();
            signIn = shadowOf(app).getNextStartedActivity();
        }
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("owner@gmail.test", "com.google"));
        // Returns the account under the "googleSignInAccount" extra; the assertion after it checks
        // that the screen recorded the Drive link.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        StartFlow.idle();
        assertTrue(PreferenceUtils.isLinkToDrive(app));

        // With the account now linked, the same row asks for confirmation and then uploads.
        flow.click(R.id.cvManualBackup);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), 3);
        confirm();
        // Waits up to 400 idle passes for the upload; the assertions then require exactly one file
        // with a ".sab" name.
        for (int i = 0; i < 400 && drive.files().isEmpty(); i++) StartFlow.idle();
        assertEquals(1, drive.files().size());
        assertTrue(drive.files().get(0).name.endsWith(".sab"));

        // StartFlow.read takes a value-returning callable, so the delete returns null.
        StartFlow.read(() -> { db.clientsDao().delete(client); return null; });
        assertEquals(0, clients(db, "Harbor Traders"));

        // Restore, "Google Drive": the list of the Drive's backups; the user picks the one made.
        flow.click(R.id.cvManualRestore);
        // In the restore dialog Drive is row 2, not 3 as in the backup dialog.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), 2);
        Activity list = flow.next();
        assertTrue(list instanceof DriveFileListActivity);
        RecyclerView files = list.findViewById(R.id.file_list_recyclerview);
        // The row, then its itemLayout, then the select button are clicked, which makes the list
        // finish with the chosen file as its result.
        clickRow(files, 0);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout).performClick();
        list.findViewById(R.id.select_btn).performClick();
        // Hands the list's result code and intent to the backup screen as an activity result.
        shadowOf(screen).receiveResult(flow.controller.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        confirm();
        // Waits until the "is_database_restore" preference turns true, then gives 20 more idle
        // passes for the remaining restore work.
        for (int i = 0; i < 200 && !PreferenceUtils.readFromPreferences(app, "is_database_restore", false); i++) StartFlow.idle();
        for (int i = 0; i < 20; i++) StartFlow.idle();

        // The database is fetched again through getInstance, so the count reads whichever instance
        // the app holds after the restore.
        assertEquals(1, clients(AccountingAppDatabase.getInstance(app), "Harbor Traders"));
    }
}
