/*
 * Tests, through Robolectric, that settings changes show up in later app behaviour: the sale
 * number format, the currency and date format, the currency form, a renamed invoice field, a drawn
 * organisation signature and the overdue period. Each test starts from a workspace registered and
 * onboarded in setUp, with StartFlow driving the screens. openSetting reaches the settings screens
 * and saveSale enters a sale. Results are then read back from the database, the preferences,
 * toasts or the views shown.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.google.android.material.textfield.TextInputLayout;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Settings jobs whose effect shows on a sale: each screen is opened from the dashboard's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobs2Test {

    /**
     * Drives the screens; its click and type calls act on flow.screen, which the signature test
     * points back at the organisation screen after the pad closes.
     */
    private StartFlow flow;
    private Application app;
    private DashboardActivity dashboard;
    private AccountingAppDatabase database;
    /** The date that the sale form showed. */
    private String formDate;

    @Before
    public void setUp() throws Exception {
        // Registers the workspace, taking each next screen in turn, before onboarding it under the
        // same name.
        app = RuntimeEnvironment.getApplication();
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
        flow.passOnboarding("Corner Shop");
        // Started again: the app watches a signed-in user's settings from its start.
        dashboard = (DashboardActivity) flow.launch();
        // Read after the second launch, so it is the database of the signed-in workspace.
        database = AccountingAppDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Runs StartFlow.idle forty times, so work that one pass posts gets more passes to finish than
     * a single call gives.
     */
    private static void settle() {
        for (int i = 0; i < 40; i++) StartFlow.idle();
    }

    /** Opens a settings row from the dashboard's settings entry. */
    private Activity openSetting(int row) {
        flow.click(R.id.settingMenu);
        // Fails at once if the settings entry opens any other screen, before a row id is clicked
        // on the wrong screen.
        assertTrue(flow.next() instanceof SettingsActivity);
        flow.click(row);
        Activity screen = flow.next();
        settle();
        return screen;
    }

    /** Saves a sale of 2 x 50 to a customer through the new sale form, as SalesJobsTest does. */
    private SalesEntity saveSale() throws Exception {
        ClientEntity client = new ClientEntity();
        client.setOrgName("Acme Traders");
        client.setClientType(1);
        client.setUniqueKeyClient("client-acme");
        // The client goes straight into the database, so the form's account field can find it by
        // the name typed below.
        StartFlow.read(() -> database.clientsDao().insert(client));
        dashboard.openMenu(1011);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // Read before the save tap, while the sale form is still the current screen.
        formDate = ((android.widget.TextView) flow.screen.findViewById(R.id.date_text)).getText().toString();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // Each test saves at most one sale, so element 0 is taken as the sale just saved.
        return StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
    }

    @Test
    public void aSaleNumberPrefixIsTakenByTheNextSale() throws Exception {
        openSetting(R.id.layout_primary);
        flow.click(R.id.transaction_prefix_row);
        FragmentActivity prefixes = (FragmentActivity) flow.next();
        settle();
        RecyclerView rows = prefixes.findViewById(R.id.recyclerView);
        // Lays out nothing first; the first row's action icon opens the dialog that is then looked
        // up by its tag.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_icon).performClick();
        StartFlow.idle();
        DialogFragment dialog = (DialogFragment) prefixes.getSupportFragmentManager().findFragmentByTag("TransactionNoResetDialog");
        EditText prefix = dialog.getDialog().findViewById(R.id.prefix_field);
        EditText number = dialog.getDialog().findViewById(R.id.number_field);
        // An empty format is refused with the dialog's message, and it stays open.
        prefix.setText("");
        number.setText("");
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.IE_281), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        prefix.setText("SL-");
        number.setText("7");
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        settle();
        flow.click(R.id.saveButton);
        // Waits up to 400 idle passes for the screen to finish, then the assert fails if it never
        // did.
        for (int i = 0; i < 400 && !prefixes.isFinishing(); i++) StartFlow.idle();
        assertTrue(prefixes.isFinishing());
        // The app's copy of the formats follows the stored row.
        settle();

        // The prefix "SL-" and the number "7" join into the sale number "SL-7".
        assertEquals("SL-7", saveSale().getSalesFormatNumber());
    }

    @Test
    public void theCurrencyAndDateFormatShowOnASale() throws Exception {
        FragmentActivity primary = (FragmentActivity) openSetting(R.id.layout_primary);
        flow.click(R.id.tv_primary_settings_country);
        DialogFragment countries = (DialogFragment) primary.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        ListView list = countries.getDialog().findViewById(R.id.lv_country);
        // Walks the adapter until an item has id 2, then clicks it at that position with that id.
        int uk = 0;
        while (list.getAdapter().getItemId(uk) != 2) uk++;
        list.performItemClick(null, uk, 2);
        flow.click(R.id.rb_primary_settings_symbol);
        // The other date format: month first.
        RadioButton dayFirst = primary.findViewById(R.id.rb_primary_settings_mdy_format);
        // Clicks whichever date format button is not checked, so the save stores a format
        // different from the one in place.
        flow.click(dayFirst.isChecked() ? R.id.rb_primary_settings_dmy_format : R.id.rb_primary_settings_mdy_format);
        flow.click(R.id.btn_primary_settings_save);
        for (int i = 0; i < 400 && !primary.isFinishing(); i++) StartFlow.idle();
        assertTrue(primary.isFinishing());
        settle();

        saveSale();
        // The expected date is today written as two-digit month, two-digit day and four-digit
        // year, in English digits.
        assertEquals(new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date()), formDate);
        dashboard.openMenu(1012);
        Activity sales = flow.next();
        settle();
        RecyclerView rows = sales.findViewById(R.id.saleListRV);
        // Gives the list a 1080 by 1920 size and lays it out, so its rows are bound and their
        // texts can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The sale is 2 x 50, so its total of 100 must show as "£100.00"; on failure the message
        // lists every text on screen.
        assertTrue(StartFlow.visibleTexts(sales).toString(), StartFlow.visibleTexts(sales).contains("£100.00"));
    }

    @Test
    public void theCurrencyFormPickedLastOfItsTwoIsStored() throws Exception {
        FragmentActivity primary = (FragmentActivity) openSetting(R.id.layout_primary);
        flow.click(R.id.tv_primary_settings_country);
        DialogFragment countries = (DialogFragment) primary.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        ListView list = countries.getDialog().findViewById(R.id.lv_country);
        int uk = 0;
        while (list.getAdapter().getItemId(uk) != 2) uk++;
        list.performItemClick(null, uk, 2);
        // The code, then back to the name: the two are one choice.
        flow.click(R.id.rb_primary_settings_symbol);
        flow.click(R.id.rb_primary_settings_currency);
        flow.click(R.id.btn_primary_settings_save);
        for (int i = 0; i < 400 && !primary.isFinishing(); i++) StartFlow.idle();
        assertTrue(primary.isFinishing());
        // The name button's own label is the value expected in the stored currency symbol.
        String name = ((android.widget.TextView) primary.findViewById(R.id.rb_primary_settings_currency)).getText().toString();
        assertEquals(name, StartFlow.read(() -> new com.cydanex.bookkeeping.database.repository.DeviceSettingRepository().getDeviceSettings()).getCurrencySymbol());
    }

    @Test
    public void aRenamedInvoiceFieldShowsOnTheSaleForm() throws Exception {
        flow.click(R.id.settingMenu);
        Activity settings = flow.next();
        // The settings' invoice fields screen, with the intent its row builds.
        settings.startActivity(new Intent(settings, CustomFieldActivity.class));
        Activity fields = flow.next();
        settle();
        flow.type(R.id.productServiceField, "Item");
        flow.click(R.id.saveCustomField);
        for (int i = 0; i < 400 && !fields.isFinishing(); i++) StartFlow.idle();
        // The toast is checked even if the screen did not finish within the 400 passes.
        assertEquals(app.getString(R.string.toast_custom_fields_saved), ShadowToast.getTextOfLatestToast());
        settle();

        dashboard.openMenu(1011);
        Activity sale = flow.next();
        settle();
        // Opening the empty cart shows the product fields, whose hint must now be the typed
        // "Item".
        flow.click(R.id.empty_cart_layout);
        assertEquals("Item", String.valueOf(((TextInputLayout) sale.findViewById(R.id.product_layout)).getHint()));
    }

    @Test
    public void theOrganisationsDrawnSignatureIsSaved() throws Exception {
        FragmentActivity organisation = (FragmentActivity) openSetting(R.id.layout_organisation);
        flow.click(R.id.sign_placeholder);
        DialogFragment options = (DialogFragment) organisation.getSupportFragmentManager().findFragmentByTag("PaymentTypeDialog");
        // The dialog's draw option opens the signature pad.
        options.getDialog().findViewById(R.id.third_option_text).performClick();
        StartFlow.idle();
        // The request is taken before flow.next so its intent can carry the pad's result back.
        ShadowActivity.IntentForResult request = shadowOf(organisation).getNextStartedActivityForResult();
        Activity pad = flow.next();
        View signature = pad.findViewById(R.id.signaturePad);
        // Sizes the pad at 800 by 400, so every touch point below falls inside it.
        signature.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        signature.layout(0, 0, 800, 400);
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (100,100), moves to (300,250) and (500,150), up at (600,300), 50 ms
        // apart.
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 250, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 150, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 600, 300, 0));
        flow.click(R.id.btnSave);
        assertTrue(pad.isFinishing());
        // Robolectric does not pass results back by itself, so the pad's result code and intent
        // are handed to the organisation screen here.
        shadowOf(organisation).receiveResult(request.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        flow.screen = organisation;
        flow.click(R.id.save_button);
        settle();

        // Reads the id with a default of 0 when no organisation id is stored.
        long id = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        String path = StartFlow.read(() -> database.organizationDao().getOrganizationEntityById(id)).getSignPath();
        // Needs a stored path to a file that is not empty; the path is the failure message.
        assertTrue(path, path != null && new File(path).length() > 0);
    }

    @Test
    public void anOverduePeriodOnceChosenCanBeChangedAgain() throws Exception {
        FragmentActivity primary = (FragmentActivity) openSetting(R.id.layout_primary);
        android.widget.TextView period = primary.findViewById(R.id.tv_primary_settings_overdue_time_period);
        // Picks the row at position 1 first, then position 0, so the second choice differs from
        // the first.
        assertEquals(pickOverduePeriod(primary, 1), period.getText().toString());
        // The dialog opens again on the period now shown and takes another choice.
        assertEquals(pickOverduePeriod(primary, 0), period.getText().toString());
    }

    /** Taps the overdue period row, then the period at this position in its dialog; returns that period. */
    private String pickOverduePeriod(FragmentActivity primary, int position) {
        flow.click(R.id.rl_primary_settings_overdue);
        settle();
        // The period dialog is found under this tag; a null here means it did not open.
        DialogFragment dialog = (DialogFragment) primary.getSupportFragmentManager().findFragmentByTag("PrimarySettingActivity");
        RecyclerView periods = dialog.getDialog().findViewById(R.id.rv_list);
        periods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        periods.layout(0, 0, 1080, 1920);
        // Returns null unless the list was laid out just above.
        View row = periods.findViewHolderForAdapterPosition(position).itemView;
        String label = ((RadioButton) row.findViewById(R.id.radiootpiton)).getText().toString();
        // The click goes to the row's container, not to its radio button.
        row.findViewById(R.id.rc_radioconatiner).performClick();
        // Laid out again after the click, so rows rebound by the choice are measured before
        // settling.
        periods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        periods.layout(0, 0, 1080, 1920);
        settle();
        return label;
    }
}
