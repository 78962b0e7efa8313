/*
 * Runs a Robolectric test that backs the database up to a local Dropbox server over https, deletes
 * a client, restores the backup through the Dropbox file chooser, and checks the client is back.
 * setUp sets the server URL and its certificate as system properties before the app starts, and
 * tearDown clears both. Because sign-in can't run, the test writes the access token into
 * preferences before opening the backup screen. Helpers lay out RecyclerViews by hand, wait for
 * rows loaded in the background, confirm dialogs and count clients by name.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import standin.DropboxStandIn;

/**
 * A backup to Dropbox and a restore from it, through the served Dropbox SDK pointed at the https
 * stand-in of stubs/. Settings opens the backup screen only for a paid user; the trial user's test
 * begins at the screen that gate opens. Dropbox's sign-in can't run here: the test stores the
 * access token where DropboxHelper.completeLink keeps the one that sign-in returns.
 */
@RunWith(RobolectricTestRunner.class)
public class DropboxBackupTest {

    private StartFlow flow;
    /**
     * Created per test in setUp; files() lists the uploaded paths checked after the backup.
     */
    private DropboxStandIn dropbox;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dropbox = DropboxStandIn.start(0);
        System.setProperty(NetworkConstants.DROPBOX_SETTING, dropbox.url());
        // The certificate lets the app's https client accept the local server.
        System.setProperty(NetworkConstants.DROPBOX_CERTIFICATE_SETTING, dropbox.certificate());
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, "owner@shop.test");
        flow.type(R.id.et_password, "secret1");
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        // Leaves flow.screen as the screen the backup Activity is started from.
        flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
        dropbox.stop();
        System.clearProperty(NetworkConstants.DROPBOX_SETTING);
        // Both properties are cleared so neither carries over into later tests.
        System.clearProperty(NetworkConstants.DROPBOX_CERTIFICATE_SETTING);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1000 by 2000 pixel layout makes view holders exist; rows beyond that height
        // would still be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static void clickRow(RecyclerView list, int row) {
        laidOut(list).findViewHolderForAdapterPosition(row).itemView.performClick();
        StartFlow.idle();
    }

    /** Waits for the chooser's list (loaded on a background task) to show a first row so named, then clicks it. */
    private static void clickFirstRowEnding(RecyclerView list, String end) {
        // firstRow gives "" until the list has a first row, and "".endsWith(end) is false, so the
        // loop keeps idling, up to 400 passes.
        for (int i = 0; i < 400 && !firstRow(list).endsWith(end); i++) StartFlow.idle();
        assertTrue(firstRow(list).endsWith(end));
        clickRow(list, 0);
    }

    private static String firstRow(RecyclerView list) {
        RecyclerView.ViewHolder row = laidOut(list).findViewHolderForAdapterPosition(0);
        // A missing row becomes "", so callers can test the text without a null check.
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.titleView)).getText().toString();
    }

    private static void confirm() {
        // Polls up to 200 idle passes for a showing AlertDialog before clicking its positive
        // button.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) StartFlow.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartFlow.idle();
    }

    private long clients(AccountingAppDatabase db, String name) throws Exception {
        return StartFlow.read(() -> db.clientsDao().getLstClientEntity()).stream()
                .filter(c -> name.equals(c.getOrgName())).count();
    }

    @Test
    public void backupGoesToDropboxAndComesBack() throws Exception {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(app);
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbor Traders");
        client.setUniqueKeyClient("client-harbor");
        client.setOrgId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        // The id returned by insert is stored on the entity later passed to delete.
        client.setClientId(StartFlow.read(() -> db.clientsDao().insert(client)));
        // Stored before the backup screen opens, so the Dropbox choice finds an account already
        // linked and skips sign-in.
        PreferenceUtils.setOAuthDBxAccessToken(app, "token-owner");

        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        Activity screen = flow.next();

        // Backup, "Dropbox": the linked account's backup goes to /AccountingBackup/.
        flow.click(R.id.cvManualBackup);
        // Row 4 is Dropbox in the backup dialog's order of targets.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), 4);
        confirm();
        // The upload gets up to 2000 idle passes, more than the Drive test's 400.
        for (int i = 0; i < 2000 && dropbox.files().isEmpty(); i++) StartFlow.idle();
        assertEquals(1, dropbox.files().size());
        assertTrue(dropbox.files().get(0).path.startsWith("/AccountingBackup/"));
        assertTrue(dropbox.files().get(0).path.endsWith(".sab"));

        StartFlow.read(() -> { db.clientsDao().delete(client); return null; });
        assertEquals(0, clients(db, "Harbor Traders"));

        // Restore, "Dropbox": the chooser opens at the root; the user opens the folder and picks the file.
        flow.click(R.id.cvManualRestore);
        // In the restore dialog Dropbox is row 3.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), 3);
        Activity chooser = flow.next();
        assertTrue(chooser instanceof DropboxFileChooserActivity);
        RecyclerView files = chooser.findViewById(R.id.recycler_view);
        // The first click opens the folder and the second picks the backup inside it; each relies
        // on its target being the first row.
        clickFirstRowEnding(files, "AccountingBackup");
        clickFirstRowEnding(files, ".sab");
        // The chooser's result is read only once it is finishing, so the result code and intent
        // are set.
        for (int i = 0; i < 400 && !chooser.isFinishing(); i++) StartFlow.idle();
        shadowOf(screen).receiveResult(flow.controller.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        confirm();
        // Waits for the "is_database_restore" preference, then 20 more idle passes for the rest of
        // the restore.
        for (int i = 0; i < 200 && !PreferenceUtils.readFromPreferences(app, "is_database_restore", false); i++) StartFlow.idle();
        for (int i = 0; i < 20; i++) StartFlow.idle();

        // Fetched again through getInstance, so the count reads the database the app holds after
        // restoring.
        assertEquals(1, clients(AccountingAppDatabase.getInstance(app), "Harbor Traders"));
    }
}
