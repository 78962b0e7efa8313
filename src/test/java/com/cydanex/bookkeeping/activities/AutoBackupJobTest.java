package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.work.WorkInfo;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.impl.model.WorkSpec;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.network.NetworkConstants;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Locale;

import standin.DropboxStandIn;

/**
 * The automatic backup of AutoBackupActivity, opened from the backup screen's auto-backup row.
 * Settings opens the backup screen only for a paid user; the trial user's test begins at the
 * screen that gate opens. The periodic work runs as the program enqueues it, on WorkManager's own
 * scheduler and runner (work-testing's driver is not served here); its delay passes by WorkManager's
 * record of the enqueue time moving back. Dropbox is linked by the access token that its sign-in
 * keeps (as in DropboxBackupTest). The device's network is validated, as WorkManager's network
 * constraint asks on SDK 26 and later.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBackupJobTest {

    private StartFlow flow;
    private DropboxStandIn dropbox;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dropbox = DropboxStandIn.start(0);
        System.setProperty(NetworkConstants.DROPBOX_SETTING, dropbox.url());
        System.setProperty(NetworkConstants.DROPBOX_CERTIFICATE_SETTING, dropbox.certificate());
        flow = new StartFlow();
        // online as a device is online, on a network whose internet access is validated
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        flow.launch();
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
        dropbox.stop();
        System.clearProperty(NetworkConstants.DROPBOX_SETTING);
        System.clearProperty(NetworkConstants.DROPBOX_CERTIFICATE_SETTING);
    }

    private static int autoBackups() {
        File[] found = new File(Constance.AUTO_BACKUP_PATH).listFiles((d, n) -> n.endsWith(".sab"));
        return found == null ? 0 : found.length;
    }

    private static WorkSpec scheduled(androidx.work.impl.WorkManagerImpl work) throws Exception {
        java.util.UUID id = work.getWorkInfosByTag("AUTO_BACKUP_WORK_REQUEST").get().get(0).getId();
        return StartFlow.read(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(id.toString()));
    }

    private static WorkInfo.State mediaToDrive(WorkManager work) throws Exception {
        java.util.List<WorkInfo> found = work.getWorkInfosByTag("AUTO_BACKUP_DRIVE_WORK_REQUEST").get();
        return found.isEmpty() ? null : found.get(0).getState();
    }

    @Test
    public void dailyAutoBackupIsWrittenAtTheChosenTime() throws Exception {
        PreferenceUtils.setOAuthDBxAccessToken(app, "token-owner");
        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        flow.next();
        flow.click(R.id.cvAutoBackup);
        AutoBackupActivity screen = (AutoBackupActivity) flow.next();
        assertTrue(((CheckBox) screen.findViewById(R.id.dropboxCheckBox)).isChecked());
        flow.click(R.id.autoBackupCheckBox);
        flow.click(R.id.dailyOptionButton);
        // the time dialog's answer: two hours from now
        screen.onTimeSelected(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(System.currentTimeMillis() + 2 * 3600_000L));
        flow.click(R.id.btnOk);
        assertTrue(screen.isFinishing());

        // scheduled for the chosen time, once a day, on a network
        androidx.work.impl.WorkManagerImpl work = (androidx.work.impl.WorkManagerImpl) WorkManager.getInstance(app);
        WorkSpec spec = scheduled(work);
        assertEquals(WorkInfo.State.ENQUEUED, spec.state);
        assertEquals(120, spec.initialDelay / 60_000.0, 1.0);
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        int before = autoBackups();
        for (int i = 0; i < 100; i++) StartFlow.idle();
        assertEquals(before, autoBackups());

        // the two hours pass: WorkManager's record of when the work was enqueued moves back by its delay
        StartFlow.read(() -> { work.getWorkDatabase().workSpecDao().setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - spec.initialDelay); work.rescheduleEligibleWork(); return null; });
        for (int i = 0; i < 400 && autoBackups() == before; i++) StartFlow.idle();
        assertEquals(before + 1, autoBackups());
        for (int i = 0; i < 400 && dropbox.files().isEmpty(); i++) StartFlow.idle();
        assertTrue(dropbox.files().get(0).path.endsWith(".sab"));
        // the run's media backup to Drive, which is not linked, ends as failed instead of running on
        for (int i = 0; i < 200 && (mediaToDrive(work) == null || !mediaToDrive(work).isFinished()); i++) StartFlow.idle();
        assertEquals(WorkInfo.State.FAILED, mediaToDrive(work));
        // and the next one a day later
        for (int i = 0; i < 100 && scheduled(work).getPeriodCount() == 0; i++) StartFlow.idle();
        assertEquals(WorkInfo.State.ENQUEUED, scheduled(work).state);
        assertEquals(1, scheduled(work).getPeriodCount());
    }

    @Test
    public void helpButtonsShowTheirProvidersHelp() throws Exception {
        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        flow.next();
        flow.click(R.id.cvAutoBackup);
        flow.next();
        flow.click(R.id.dropboxHelpButton);
        android.app.Dialog help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.label_auto_backup_dropbox_help_title), ((android.widget.TextView) help.findViewById(R.id.titleTv)).getText().toString());
        help.findViewById(R.id.doneClick).performClick();
        flow.click(R.id.driveHelpButton);
        help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.label_auto_backup_drive_help_title), ((android.widget.TextView) help.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void helpIsClosedWhenTheScreenTurns() throws Exception {
        flow.screen.startActivity(new Intent(flow.screen, BackupAndRestoreSettingActivity.class));
        flow.next();
        flow.click(R.id.cvAutoBackup);
        flow.next();
        flow.click(R.id.driveHelpButton);
        // The device turns: the screen is built again, and the help, recreated without its provider, is closed.
        flow.controller.recreate();
        flow.screen = flow.controller.get();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().findFragmentByTag("autoBackupHelpDialogDrive"));
    }

    private static File[] updateBackups() {
        File[] found = new File(Constance.BACKUP_PATH).listFiles((d, n) -> n.endsWith("_V90.sab"));
        return found == null ? new File[0] : found;
    }

    /** The one-time backup that the start takes after the update, for a signed-in user. */
    @Test
    public void startAfterTheUpdateBacksUpOnce() throws Exception {
        // none left by earlier runs on the shared storage
        for (File earlier : updateBackups()) assertTrue(earlier.delete());
        flow.launch();
        for (int i = 0; i < 200 && (updateBackups().length == 0 || updateBackups()[0].length() == 0); i++) StartFlow.idle();
        assertEquals(1, updateBackups().length);
        assertTrue(updateBackups()[0].length() > 0);
        // the next start takes none
        assertTrue(updateBackups()[0].delete());
        flow.launch();
        for (int i = 0; i < 40; i++) StartFlow.idle();
        assertEquals(0, updateBackups().length);
    }
}
