/*
 * Robolectric tests that drive the app from its launch through a StartFlow: each test launches,
 * clicks and types by view id, follows each started activity with next(), and then checks the
 * screen reached, the stored preferences, the toasts and the database rows. Each test gets a fresh
 * StartFlow in setUp, and tearDown stops it. The helpers signUp, openOnboardingTaxStep,
 * addOnboardingTax and addRate hold the steps that several tests share. Database reads go through
 * StartFlow.read. Work still pending is pumped with StartFlow.idle, repeated in bounded loops
 * until the condition a test needs holds.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path from the launcher: skip registration or sign up against the stand-in server,
 * onboarding, the dashboard, sign-in refusal and the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The single driver for launching and moving between screens; a new one per test keeps one
     * test's screens out of the next.
     */
    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Used to read preferences and string resources, so assertions compare against the app's
        // own texts.
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Reads the organisation id saved by sign-up; the default 0 lets the tests check "> 0" to
     * prove one was stored.
     */
    private long organisationId() {
        return PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    /**
     * Needs the flow to be launched and showing the sign-in screen. The same password goes into
     * both password fields so the confirmation matches. Returns whatever activity the register
     * button starts, which is onboarding in newUserSignsUpAndReachesDashboard.
     */
    private Activity signUp(String email, String password) {
        flow.click(R.id.Registration);
        Activity registration = flow.next();
        assertTrue(registration instanceof RegistrationActivity);
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, email);
        flow.type(R.id.et_password, password);
        flow.type(R.id.et_confirm_password, password);
        flow.click(R.id.btn_register);
        return flow.next();
    }

    @Test
    public void newUserSkipsRegistrationAndReachesDashboardThroughOnboarding() throws Exception {
        // A fresh install starts on the sign-in screen.
        assertTrue(flow.launch() instanceof SignInActivity);
        flow.click(R.id.SkipRegistration);
        assertTrue(flow.next() instanceof OnBoardingActivity);
        Activity dashboard = flow.passOnboarding("Corner Shop");

        // passOnboarding must leave the onboarding-shown flag set.
        assertTrue(PreferenceUtils.readFromPreferences(app, "on_boarding_shown", false));
        RecyclerView menu = dashboard.findViewById(R.id.menuRv);
        // A non-empty dashboard menu shows that the dashboard was populated, not just opened.
        assertTrue(menu.getAdapter().getItemCount() > 0);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // Onboarding must have stored at least one account record for the argument 11.
        assertTrue(StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)) > 0);
    }

    @Test
    public void currencyChosenDuringOnboardingIsSaved() throws Exception {
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        flow.type(R.id.user_organization_name, "Corner Shop");
        flow.click(R.id.next_button);
        // Ten idle passes let the pager settle on the next page before the country view is
        // clicked.
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The regional page (a new book has no custom fields stored yet): United Kingdom picked in the country list.
        flow.click(R.id.countryView);
        android.widget.ListView countries = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_country);
        for (int i = 0; i < countries.getCount(); i++) {
            // Matches on the item id rather than the position, so the order of the list does not
            // matter; the click passes the same id 2 on to the listener.
            if (countries.getItemIdAtPosition(i) == 2) {
                countries.performItemClick(null, i, 2);
                break;
            }
        }
        StartFlow.idle();
        flow.passOnboarding("Corner Shop");
        // The currency symbol comes from the country chosen above.
        assertEquals("GBP", com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().getCurrencySymbol());
    }

    @Test
    public void newUserSignsUpAndReachesDashboard() {
        flow.launch();
        assertTrue(signUp("owner@shop.test", "secret1") instanceof OnBoardingActivity);
        // A successful sign-up stores both the logged-in flag and a positive organisation id.
        assertTrue(PreferenceUtils.readFromPreferences(app, "is_login", false));
        assertTrue(organisationId() > 0);
        assertTrue(flow.passOnboarding("Corner Shop") instanceof DashboardActivity);
    }

    @Test
    public void wrongSignInPasswordIsRefused() {
        flow.launch();
        signUp("owner@shop.test", "secret1");
        // Clearing the flag makes the second launch show the sign-in screen again, which the final
        // assertion depends on.
        PreferenceUtils.saveToPreferences(app, "is_login", false);
        flow.launch();
        flow.click(R.id.SignUpMsg);
        flow.type(R.id.UserName, "owner@shop.test");
        flow.type(R.id.Password, "wrong-password");
        // The sign-up's own toast may come late: only the sign-in's answer counts.
        ShadowToast.reset();
        flow.click(R.id.RegistrationNew);
        // Up to 40 idle passes, stopping as soon as any toast appears.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) StartFlow.idle();

        assertEquals(app.getString(R.string.authentication_failed_text), ShadowToast.getTextOfLatestToast());
        // A refused sign-in leaves the user logged out and on the sign-in screen.
        assertFalse(PreferenceUtils.readFromPreferences(app, "is_login", false));
        assertTrue(flow.screen instanceof SignInActivity);
    }

    @Test
    public void pinIsAskedAndOnlyTheRightOneOpensDashboard() throws Exception {
        flow.launch();
        signUp("owner@shop.test", "secret1");
        flow.passOnboarding("Corner Shop");
        // Settings opens CreatePinActivity for a new PIN.
        flow.screen.startActivity(new android.content.Intent(flow.screen, CreatePinActivity.class));
        flow.next();
        flow.type(R.id.enterNewPinTV, "4321");
        flow.type(R.id.enterConfirmPinTV, "4321");
        flow.type(R.id.enterHintTV, "door");
        flow.click(R.id.nextBtn);
        // Up to 400 idle passes, until the PIN screen finishes, which is the sign that the PIN was
        // saved.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
        // The PIN is checked on the organisation row found by the stored id.
        OrganizationEntity organization = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).organizationDao().getOrganizationEntityById(organisationId()));
        assertEquals("4321", organization.getPin());

        // The next start of the app asks for the PIN.
        Activity verify = flow.launch();
        // The failure message names the activity that was actually reached.
        assertTrue(String.valueOf(verify), verify instanceof VerifyPinActivity);
        // With a wrong PIN, the toast appears and no activity is started; peekNextStartedActivity
        // leaves the queue untouched for the later next().
        flow.type(R.id.pin_edit_text, "1111");
        assertEquals(app.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
        // The right PIN starts the next activity, and that activity must be the dashboard.
        flow.type(R.id.pin_edit_text, "4321");
        assertNotNull(flow.next());
        assertTrue(flow.screen instanceof DashboardActivity);
    }

    /** Skips registration, names the organisation and turns onboarding to its tax step. */
    private Activity openOnboardingTaxStep() {
        flow.launch();
        flow.click(R.id.SkipRegistration);
        Activity onboarding = flow.next();
        flow.type(R.id.user_organization_name, "Corner Shop");
        androidx.viewpager.widget.ViewPager pager = onboarding.findViewById(R.id.view_pager);
        // Clicks next until the pager reaches index 3, the tax step. The cap of 8 clicks ends the
        // loop if the pager never gets there.
        for (int page = 0; page < 8 && pager.getCurrentItem() < 3; page++) {
            flow.click(R.id.next_button);
            for (int i = 0; i < 10; i++) StartFlow.idle();
        }
        return onboarding;
    }

    /** Adds "Service Tax" on the onboarding tax step and returns the step's list of taxes. */
    private RecyclerView addOnboardingTax() {
        Activity onboarding = openOnboardingTaxStep();
        flow.type(R.id.add_tax_name2, "Service Tax");
        flow.click(R.id.add_tax3);
        // Twenty idle passes let the new tax reach the step's list.
        for (int i = 0; i < 20; i++) StartFlow.idle();
        return onboarding.findViewById(R.id.recyclerView);
    }

    @Test
    public void aTaxAddedDuringOnboardingIsDeletedFromItsRowMenu() {
        RecyclerView rows = addOnboardingTax();
        // On failure, the message lists the row texts that were found.
        assertTrue(PurchaseJobTest.rowTexts(rows).toString(), PurchaseJobTest.rowTexts(rows).contains("Service Tax"));
        // The row's menu: edit and, for every other item, delete.
        rows.getChildAt(0).findViewById(R.id.menuButton).performClick();
        // The row menu opens as a popup window whose content is a ListView of MenuItems.
        android.widget.ListView items = (android.widget.ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matches by title and does not break, so every item titled "Delete" is clicked.
            if ("Delete".contentEquals(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle())) items.performItemClick(null, i, 0);
        }
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // The tax has gone from the list.
        assertFalse(PurchaseJobTest.rowTexts(rows).contains("Service Tax"));
    }

    @Test
    public void aTaxOpenedForEditAsOnboardingClosesOpensNothing() {
        RecyclerView rows = addOnboardingTax();
        // rowTexts is called only for its effect on the list before child 0 is read; its result is
        // not used.
        PurchaseJobTest.rowTexts(rows);
        rows.getChildAt(0).findViewById(R.id.menuButton).performClick();
        android.widget.ListView items = (android.widget.ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Here the item is matched by its id instead of its title.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.menu_edit) items.performItemClick(null, i, 0);
        }
        // The screen closes while the account is still being looked up.
        flow.controller.pause().stop().destroy();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // getNextStartedActivity returns null, so the edit opened no screen after the close.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void ratesAddedToOneOnboardingTaxFormStayOutOfTheOther() {
        Activity onboarding = openOnboardingTaxStep();
        // Each button opens a different tax form's rate list: 5 goes into the first form and 12
        // into the second.
        addRate(onboarding, R.id.button17, "5");
        addRate(onboarding, R.id.add_tax4, "12");
        java.util.List<String> rates = new java.util.ArrayList<>();
        // Only rows ending with the percent symbol count as rates, so name rows are ignored.
        for (String text : PurchaseJobTest.rowTexts(onboarding.findViewById(R.id.values_list4)))
            if (text.endsWith(app.getString(R.string.percentage_symbol))) rates.add(text);
        // Exactly one rate, 12%, shows in the second form's list: the 5 added to the other form
        // must not appear.
        assertEquals(java.util.Collections.singletonList("12" + app.getString(R.string.percentage_symbol)), rates);
    }

    /** Opens a tax form's rate list with its button, adds one rate and saves the list. */
    private void addRate(Activity onboarding, int button, String rate) {
        flow.click(button);
        androidx.fragment.app.DialogFragment dialog = null;
        // Looks for the ManageTaxDlg child of a TaxSettingsFragment; if none is found, dialog
        // stays null and requireDialog fails.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) onboarding).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.TaxSettingsFragment)
                dialog = (androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("ManageTaxDlg");
        android.app.Dialog rates = dialog.requireDialog();
        // Adds an empty rate row; after the idle pass, the new row is the list's last child.
        rates.findViewById(R.id.llAddNewTax).performClick();
        StartFlow.idle();
        RecyclerView rows = rates.findViewById(R.id.rvTaxEdit);
        PurchaseJobTest.rowTexts(rows);
        ((android.widget.EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.amountEdit)).setText(rate);
        // Saves the list and runs five idle passes so the rates are stored before the next form is
        // used.
        rates.findViewById(R.id.tvSave).performClick();
        for (int i = 0; i < 5; i++) StartFlow.idle();
    }
}
