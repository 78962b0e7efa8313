/*
 * Drives the app with Robolectric from launch through registration and onboarding, then checks the
 * manual local backup and restore on BackupAndRestoreSettingActivity. setUp leaves each test past
 * the start path as a registered workspace, and tearDown stops the shared StartFlow. The backup
 * test seeds two sales, writes a .sab file into Constance.BACKUP_PATH, deletes one sale and
 * restores it to see both sales again. The refusal test plants a plain-text .sab file and expects
 * a toast, no restore flag and an open screen. Restore goes through FileSearchActivity, whose
 * result the test hands back to the settings screen with receiveResult.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The manual local backup and restore of BackupAndRestoreSettingActivity. Settings opens that
 * screen only for a paid user; a trial user's test begins at the screen the gate opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupAndRestoreTest {

    /**
     * Drives the screens; after each next() its screen and controller fields name the activity now
     * in front, and the helpers below read them.
     */
    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        // Each click that opens a screen is followed by next(), which moves the flow onto the
        // activity that click started.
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
    }

    /**
     * Clicks a row in the options list of the most recently shown dialog; both tests pick row 0,
     * the first option, for backup and for restore alike.
     */
    private static void pickOption(int row) {
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvBackup), row);
    }

    private static void clickRow(RecyclerView list, int row) {
        // A RecyclerView binds its view holders only during layout, so the list is measured and
        // laid out at 1000 by 2000 pixels first; otherwise findViewHolderForAdapterPosition
        // returns null and the click cannot be made.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs whatever the click posted, such as a new dialog or screen, before the caller looks
        // for it.
        StartFlow.idle();
    }

    private static void confirm() {
        // The latest dialog must be an androidx AlertDialog, or this cast throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartFlow.idle();
    }

    /** Restore, "find backups", the newest file of the list, and OK on the screen's question. */
    private void restoreNewest(Activity screen) {
        // The order matters: the option dialog, then the file search screen, then the result
        // handed back, then the confirmation the settings screen shows on receiving that result.
        flow.click(R.id.cvManualRestore);
        pickOption(0);
        Activity search = flow.next();
        assertTrue(search instanceof FileSearchActivity);
        RecyclerView files = search.findViewById(R.id.listView);
        // The file list fills after the screen opens, so the test idles for at most 100 rounds
        // until the adapter has a row.
        for (int i = 0; i < 100 && (files.getAdapter().getItemCount() == 0); i++) StartFlow.idle();
        clickRow(files, 0);
        View row = files.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.uri_text)).getText().toString().endsWith(".sab"));
        assertTrue(((TextView) row.findViewById(R.id.size_text)).getText().toString().endsWith(" Kb"));
        // Picking a row finishes the search screen with its result already set.
        assertTrue(search.isFinishing());
        // The search screen's result code and intent are passed to the settings screen by hand,
        // with the current controller's intent as the request.
        shadowOf(screen).receiveResult(flow.controller.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StartFlow.idle();
        confirm();
    }

    private static File[] backups() {
        // listFiles returns null when the folder does not exist, so that case becomes an empty
        // array and the counts start at zero.
        File[] found = new File(Constance.BACKUP_PATH).listFiles((d, n) -> n.endsWith(".sab"));
        return found == null ? new File[0] : found;
    }

    @Test
    public void localBackupIsWrittenAndRestored() throws Exception {
        // Two sales go straight into the database under the stored organisation id (0 if none is
        // stored), so the backup has rows to carry.
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(app);
        for (String no : new String[] {"INV-1", "INV-2"}) {
            SalesEntity sale = new SalesEntity();
            sale.setUniqueKeySales("sale-" + no);
            sale.setSalesFormatNumber(no);
            sale.setAmount(100);
            sale.setOrganizationId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
            sale.setCreateDate(new java.util.Date());
            sale.setDeviceCreatedDate(new java.util.Date());
            StartFlow.read(() -> db.salesDao().insert(sale));
        }

        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        Activity screen = flow.next();
        // Counting before the backup keeps the check independent of .sab files left by earlier
        // tests: for example, 3 files before must become 4.
        int before = backups().length;
        flow.click(R.id.cvManualBackup);
        pickOption(0);
        confirm();
        // The file can appear some rounds after the confirmation, so the test idles for at most
        // 100 rounds until the count rises.
        for (int i = 0; i < 100 && backups().length == before; i++) StartFlow.idle();
        assertEquals(before + 1, backups().length);

        // With INV-2 removed after the backup, one sale remains, so two sales after the restore
        // can only come from the file.
        StartFlow.read(() -> db.salesDao().deleteSale("sale-INV-2"));
        assertEquals(1, StartFlow.read(() -> db.salesDao().getAllOrderedSalesList()).size());

        // Restore: "find backups" lists the .sab files; the user picks the one just written.
        restoreNewest(screen);
        // The restore sets the is_database_restore preference; the test waits for it, then gives
        // posted work 20 more rounds before counting.
        for (int i = 0; i < 100 && !PreferenceUtils.readFromPreferences(app, "is_database_restore", false); i++) StartFlow.idle();
        for (int i = 0; i < 20; i++) StartFlow.idle();

        assertEquals(2, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).salesDao().getAllOrderedSalesList()).size());
    }

    @Test
    public void fileThatIsNoBackupIsRefused() throws Exception {
        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        Activity screen = flow.next();
        // The file is named like a backup but holds plain text. Its modified time is set a minute
        // ahead so it is the newest file, the one restoreNewest picks at row 0.
        File notBackup = new File(Constance.BACKUP_PATH, "SimpleAccountingBackUpNotes.sab");
        notBackup.getParentFile().mkdirs();
        Files.write(notBackup.toPath(), "shopping list".getBytes());
        notBackup.setLastModified(System.currentTimeMillis() + 60_000);

        // Toasts from earlier steps are cleared so that the wait below stops only on a toast the
        // restore shows.
        ShadowToast.reset();
        try {
            restoreNewest(screen);
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) StartFlow.idle();
        } finally {
            // The file is deleted in finally, so even a failing restore does not leave it behind
            // in the backup folder.
            notBackup.delete();
        }

        // The screen's message for a file that holds no readable database.
        assertEquals(app.getString(2131887003), ShadowToast.getTextOfLatestToast());
        // A refused file leaves the restore flag unset and the settings screen open.
        assertFalse(PreferenceUtils.readFromPreferences(app, "is_database_restore", false));
        assertFalse(screen.isFinishing());
    }
}
