package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.dialogs.ChangePasswordDialog;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.DeviceModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The account and menu jobs from the dashboard: the trial notice, feedback, the password and the
 * linked devices, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A new flow per test; tearDown stops it so the next test's launch starts from fresh state.
     */
    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Reaches the dashboard as a user who never registered, so no account exists on the server.
     */
    private DashboardActivity skipToDashboard() {
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        return (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    /**
     * Signs up with the given email and password, so that server-side jobs (devices, password
     * change) have an account; both password fields get the same value.
     */
    private DashboardActivity signUpToDashboard(String email, String password) {
        flow.launch();
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, email);
        flow.type(R.id.et_password, password);
        flow.type(R.id.et_confirm_password, password);
        flow.click(R.id.btn_register);
        flow.next();
        return (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    /**
     * Runs a fixed 60 idle passes with no stopping condition, for work whose end the test cannot
     * observe directly.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) StartFlow.idle();
    }

    @Test
    public void feedbackFromTheMenuReachesTheServer() {
        DashboardActivity dashboard = skipToDashboard();
        // Menu entry 118 must open the feedback screen; the instanceof check below fails
        // otherwise.
        dashboard.openMenu(118);
        Activity feedback = flow.next();
        assertTrue(feedback instanceof FeedbackActivity);
        ((AppCompatRatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        flow.type(R.id.editTextFeedback, "Invoices print well");
        flow.type(R.id.emailEdit, "owner@shop.test");
        flow.click(R.id.buttonSubmit);
        settle();

        // Exactly one feedback record is expected, and its JSON text must carry both the typed
        // message and the typed email.
        List<JsonObject> kept = flow.server.feedback();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).toString(), kept.get(0).toString().contains("Invoices print well"));
        assertTrue(kept.get(0).toString().contains("owner@shop.test"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aNewUserSeesTheTrialDaysLeftAndItOpensThePlans() {
        DashboardActivity dashboard = skipToDashboard();
        TextView notice = dashboard.findViewById(R.id.trialNoticeTv);
        // Accepts the count 29 or 30 surrounded by spaces anywhere in the notice text.
        assertTrue(notice.getText().toString(), notice.getText().toString().matches(".* (29|30) .*"));

        flow.click(R.id.trialNoticeTv);
        assertTrue(flow.next() instanceof InAppActivity);
        // The default passed is 3, so this holds whether the key is absent or stores 3: opening
        // the plans must not write another purchase status.
        assertEquals(3, PreferenceUtils.readFromPreferencesInt(app, "purchase_status", 3));
    }

    @Test
    public void theDeviceListShowsThisDevice() {
        DashboardActivity dashboard = signUpToDashboard("owner@shop.test", "secret1");
        dashboard.openMenu(124);
        Activity devices = flow.next();
        assertTrue(devices instanceof DeviceManagementActivity);
        settle();
        ExpandableListView list = devices.findViewById(R.id.device_list_view);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
        DeviceModel first = (DeviceModel) list.getExpandableListAdapter().getChild(0, 0);
        // The first child of the first group must be this device, matched by the uuid kept in
        // preferences.
        assertEquals(PreferenceUtils.readFromPreferences(app, "uuid", ""), first.getUuid());
    }

    private ChangePasswordDialog showChangePassword(DashboardActivity dashboard) {
        dashboard.openMenu(1006);
        settle();
        // Null if the dialog was not added under this tag by the time settle ends, which makes the
        // later calls throw.
        return (ChangePasswordDialog) dashboard.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialog");
    }

    private void fill(ChangePasswordDialog dialog, String old, String next) {
        ((TextView) dialog.getDialog().findViewById(R.id.et_old_password)).setText(old);
        ((TextView) dialog.getDialog().findViewById(R.id.et_new_password)).setText(next);
        ((TextView) dialog.getDialog().findViewById(R.id.et_enter_password)).setText(next);
        // All three fields are set before submit; the new password goes in both the new and
        // confirm fields, so only the old one can be wrong.
        dialog.getDialog().findViewById(R.id.btn_change_password_submit).performClick();
        settle();
    }

    @Test
    public void changingThePasswordTakesTheOldOneAndRefusesAWrongOne() throws Exception {
        DashboardActivity dashboard = signUpToDashboard("owner@shop.test", "secret1");
        ChangePasswordDialog dialog = showChangePassword(dashboard);
        fill(dialog, "wrong-old", "secret2");
        TextView error = dialog.getDialog().findViewById(R.id.tv_error_change_password);
        // The wrong old password must leave the dialog open with this error, so the same dialog is
        // filled again below.
        assertEquals(app.getString(R.string.error_old_password_mismatch), error.getText().toString());

        fill(dialog, "secret1", "secret2");
        // Changed: the device's data is cleared and the app signs in again, with the new password.
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // Polls up to 100 idle passes until the count reaches zero, then asserts zero; the count
        // read goes through StartFlow.read.
        for (int i = 0; i < 100 && StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)) > 0; i++) {
            StartFlow.idle();
        }
        assertEquals(0, (int) StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)));
        // Drains started intents in order until one targets a class ending in SignInActivity;
        // running out returns null and fails the assertion.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("SignInActivity")) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(next != null);
    }
}
