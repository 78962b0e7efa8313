/*
 * Robolectric tests that take a newly registered user from the dashboard into single settings
 * screens and check what each screen stores. setUp drives StartFlow through registration and
 * onboarding, then launches the app again to get a DashboardActivity. Each test starts its
 * screen's activity from flow's current screen with open, works the views, and checks the
 * database, the preferences or a newly launched dashboard. The fixed-count settle loop gives
 * posted and background work time to finish between steps. tearDown stops the flow and puts back
 * the default locale that the language test changes.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.adapters.DashboardWidgetAdapter;
import app.viewmodel.DashboardViewModel;

import com.cydanex.bookkeeping.AccountingApplication;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings screens, each opened with the intent that SettingsActivity's row builds, from the
 * dashboard of a user who signed up against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private StartFlow flow;
    private Application app;
    private DashboardActivity dashboard;
    /**
     * Read when the instance is built, before any test runs; JUnit builds a new instance for each
     * test, so each test restores the default it started with.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        // Takes the registration path; each next() call returns the screen that the step before it
        // started.
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, "owner@shop.test");
        flow.type(R.id.et_password, "secret1");
        // The confirmation must match the password typed above, or registration cannot go ahead.
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        // Completes onboarding for the named workspace, so the following launch opens the
        // dashboard.
        flow.passOnboarding("Corner Shop");
        // Started again, as the organisation that onboarding saved loads at the app's start.
        dashboard = (DashboardActivity) flow.launch();
    }

    @After
    public void tearDown() {
        // Ends the flow's screens before the locale is restored.
        flow.stop();
        // The language screen sets the JVM's default locale, as it does the device's.
        Locale.setDefault(locale);
    }

    /**
     * Starts the intent from the screen the flow is on and returns the activity that flow.next()
     * yields, which is the one just started.
     */
    private Activity open(Intent intent) {
        flow.screen.startActivity(intent);
        return flow.next();
    }

    /**
     * Sixty idle passes, not a wait on a condition; steps that load lists or save data need them
     * before their result is visible.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) StartFlow.idle();
    }

    @Test
    public void aFeatureTurnedOffLeavesTheDashboardMenu() {
        // Item 106 must be on the home grid first; otherwise its absence at the end would prove
        // nothing.
        assertTrue(homeMenuIds(dashboard).contains(106));
        // The grid's item count is kept so the relaunched dashboard can be checked for exactly one
        // item fewer.
        int tiles = ((RecyclerView) dashboard.findViewById(R.id.menuRv)).getAdapter().getItemCount();

        // The "SettingFor" extra picks the list that DashboardSettingActivity shows; "FEATURE"
        // shows features.
        Activity features = open(new Intent(dashboard, DashboardSettingActivity.class).putExtra("SettingFor", "FEATURE"));
        RecyclerView list = features.findViewById(R.id.recyclerView);
        DashboardWidgetAdapter adapter = (DashboardWidgetAdapter) list.getAdapter();
        int row = -1;
        // Finds the adapter position of widget key 106; if the key occurs more than once, the last
        // match wins.
        for (int i = 0; i < adapter.getWidgets().size(); i++) {
            if (adapter.getWidgets().get(i).getWidgetUniqueKey() == 106) row = i;
        }
        list.scrollToPosition(row);
        // The row must be scrolled into view and bound, because findViewHolderForAdapterPosition
        // gives null for a row with no bound view.
        settle();
        CheckBox shown = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rc_dashboard_widget_chx);
        // The checkbox is held pressed while it is clicked, as a real tap leaves it.
        shown.setPressed(true);
        shown.performClick();
        shown.setPressed(false);
        flow.click(R.id.btnSave);
        settle();
        // The screen finishing after save shows that the save step completed.
        assertTrue(features.isFinishing());

        // A new launch rebuilds the dashboard from the stored setting instead of the screen
        // already in memory.
        DashboardActivity again = (DashboardActivity) flow.launch();
        assertFalse(homeMenuIds(again).contains(106));
        assertEquals(tiles - 1, ((RecyclerView) again.findViewById(R.id.menuRv)).getAdapter().getItemCount());
    }

    /** The ids of the home grid that the dashboard's view model builds from the stored setting. */
    private static List<Integer> homeMenuIds(DashboardActivity dashboard) {
        List<Integer> ids = new ArrayList<>();
        // ViewModelProvider returns the view model already tied to this activity, or creates one;
        // the home menu comes from the device setting held by the application instance.
        for (MenuModel item : new ViewModelProvider(dashboard).get(DashboardViewModel.class)
                .getHomeMenu(AccountingApplication.getInstance().getDeviceSetting())) {
            ids.add(item.getUniqueMenuId());
        }
        return ids;
    }

    @Test
    public void resettingTheAccountEmptiesTheDataAndStartsOnboardingAgain() throws Exception {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // There must be records before the reset, so that the count of zero afterwards shows the
        // data was removed.
        assertTrue(StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)) > 0);

        Activity reset = open(new Intent(dashboard, DeleteCloudAccountActivity.class));
        flow.click(R.id.delete_btn);
        DialogFragment confirm = (DialogFragment) ((DeleteCloudAccountActivity) reset).getSupportFragmentManager()
                .findFragmentByTag("AskUserToUpdate");
        // In this first dialog, the button with id cancel_btn is the one that leads on: the
        // password dialog is looked up right after it.
        confirm.getDialog().findViewById(R.id.cancel_btn).performClick();
        settle();
        // The cloud account's password confirms it; the stand-in resets the account's cloud data.
        DialogFragment password = (DialogFragment) ((DeleteCloudAccountActivity) reset).getSupportFragmentManager()
                .findFragmentByTag("ResetAccountDialog");
        ((android.widget.EditText) password.getDialog().findViewById(R.id.passwordEdt)).setText("secret1");
        // Submitting the password resets the account; the app then moves to onboarding.
        password.getDialog().findViewById(R.id.dialogResetAccount).performClick();

        assertTrue(flow.next() instanceof OnBoardingActivity);
        assertEquals(0, (int) StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)));
        // The default given is true, so reading false proves the reset stored false and did not
        // just leave the key unset.
        assertFalse(PreferenceUtils.readFromPreferences(app, "on_boarding_shown", true));
    }

    @Test
    public void theOrganisationNameIsSaved() throws Exception {
        open(new Intent(dashboard, OrganisationActivity.class));
        settle();
        flow.type(R.id.organisation_name_input, "Corner Shop Ltd");
        flow.click(R.id.save_button);
        settle();
        // The organisation id that onboarding stored; 0L is returned only if the key is missing.
        long id = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        assertEquals("Corner Shop Ltd", StartFlow.read(() -> database.organizationDao().getOrganizationEntityById(id)).getOrganizationName());
    }

    @Test
    public void termsAndNotesHiddenOnTheShowAndHideScreenAreStoredHidden() throws Exception {
        Activity fields = open(new Intent(dashboard, ShowAndHideFieldActivity.class));
        settle();
        flow.click(R.id.hideTermsConditionRadio);
        flow.click(R.id.hideNotesRadio);
        flow.click(R.id.actionSave);
        settle();
        assertTrue(fields.isFinishing());
        // The device setting keeps field visibility as one JSON string, which Gson turns back into
        // a FieldVisibilityEntity below.
        String stored = StartFlow.read(() -> new com.cydanex.bookkeeping.database.repository.DeviceSettingRepository().getDeviceSettings()).getFieldVisibility();
        FieldVisibilityEntity shown = new com.google.gson.Gson().fromJson(stored, FieldVisibilityEntity.class);
        // The stored JSON is the assertion message, so a failure shows the whole stored value.
        assertFalse(stored, shown.getShowTermsCondition());
        assertFalse(stored, shown.isShowNotes());
        // Header and footer were not touched on the screen, so they must still be stored as shown.
        assertTrue(stored, shown.getShowHeaderFooter());
    }

    @Test
    public void choosingSpanishStartsTheAppAgainInSpanish() {
        Activity languages = open(new Intent(dashboard, LanguageActivity.class));
        RecyclerView list = languages.findViewById(R.id.language_list);
        settle();
        // The row at adapter position 1 is taken as Spanish; tapping its layout picks it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItemLayout).performClick();

        Activity again = flow.next();
        while (!(again instanceof DashboardActivity)) again = flow.next();
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The language preference stores an int code; 2 is what the row at position 1 saves.
        assertEquals(2, PreferenceUtils.readFromPreferencesInt(app, "language_code", 0));
    }
}
