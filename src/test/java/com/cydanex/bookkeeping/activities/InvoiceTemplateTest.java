/*
 * Walks the app from launch, past registration and onboarding, into the invoice theme settings and
 * their template screen, then checks what ends up stored. Each test moves through screens with the
 * shared StartFlow helper, whose screen field follows the newest activity. The saved invoice theme
 * is read back as JSON from the device setting row of the organisation id kept in preferences,
 * then parsed with Gson. The tests cover a picked colour, a template page picked before a paper
 * size change, and the template page kept when the screen is re-created.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The invoice look: settings' invoice theme row, its template screen, a colour picked and saved. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTemplateTest {

    private StartFlow flow;
    private Application app;

    /**
     * Every test starts from a fresh launch that skips registration and finishes onboarding with a
     * shop name, so an organisation id exists in preferences before the settings are read.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void invoiceColourPickedOnTheTemplateScreenIsSaved() throws Exception {
        // Starting the settings activity and then calling next moves flow.screen onto it, so the
        // following click finds templateButton on that screen.
        flow.screen.startActivity(new Intent(flow.screen, InvoiceThemeSettingActivity.class));
        flow.next();
        flow.click(R.id.templateButton);
        assertTrue(flow.next() instanceof InvoiceTemplateActivity);
        flow.click(R.id.define_default_color_button_activity_invoice_template);
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the third row (position 2) of the colour list dialog; the assertion at the end
        // expects that row to store the colour parsed from #F57C00.
        colours.getListView().performItemClick(null, 2, 2);
        StartFlow.idle();
        flow.click(R.id.btn_next);
        // Saving finishes the screen on a later looper turn, so the looper is idled up to 100
        // times until the activity reports that it is finishing.
        for (int i = 0; i < 100 && !flow.screen.isFinishing(); i++) StartFlow.idle();

        assertTrue(flow.screen.isFinishing());
        // The 0 default is returned only when no organisation id was stored.
        long org = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        String json = StartFlow.read(() -> Utils.getDeviceSetting(AccountingAppDatabase.getInstance(app)
                .appSettingDao().getDeviceSettingEntity(org)).getInvoiceThemeSettings());
        // Color.parseColor turns the hex string into the same ARGB int that the theme JSON holds,
        // so the two ints are compared directly.
        assertEquals(Color.parseColor("#F57C00"), new Gson().fromJson(json, InvoiceThemeSettings.class).getColor());
    }

    @Test
    public void firstTemplatePickedBeforeAPaperSizeChangeIsSaved() throws Exception {
        flow.screen.startActivity(new Intent(flow.screen, InvoiceThemeSettingActivity.class));
        // Kept so that its template button can be clicked again once the first template screen has
        // finished.
        android.app.Activity settings = flow.next();
        // Template 3 saved, with a colour picked on it.
        flow.click(R.id.templateButton);
        flow.next();
        ((ViewPager) flow.screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page index 2 of the pager is the third template, which the next save stores as theme id
        // 3.
        StartFlow.idle();
        flow.click(R.id.define_default_color_button_activity_invoice_template);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        StartFlow.idle();
        flow.click(R.id.btn_next);
        for (int i = 0; i < 100 && !flow.screen.isFinishing(); i++) StartFlow.idle();
        assertEquals(3, storedTheme().getInvoiceThemeId());

        // Opened again: back to the first template, then another paper size, then Next.
        settings.findViewById(R.id.templateButton).performClick();
        flow.next();
        ((ViewPager) flow.screen.findViewById(R.id.viewPager)).setCurrentItem(0);
        StartFlow.idle();
        // Opens the paper size dialog, which is then found through the support fragment manager by
        // the tag it was shown with.
        flow.click(R.id.paper_size_text_view_activity_invoice_template);
        DialogFragment sizes = (DialogFragment) ((FragmentActivity) flow.screen).getSupportFragmentManager()
                .findFragmentByTag("InvoiceTemplateActivity");
        RecyclerView rows = sizes.requireDialog().findViewById(R.id.paperSizeRecyclerView);
        // The dialog's list gets no layout pass on its own here, so it is measured and laid out at
        // a fixed 1080 by 1920 pixels; without this, findViewHolderForAdapterPosition returns
        // null.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 1 is the size the assertion below expects to be stored as US Letter.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.click(R.id.btn_next);
        for (int i = 0; i < 100 && !flow.screen.isFinishing(); i++) StartFlow.idle();

        assertTrue(flow.screen.isFinishing());
        InvoiceThemeSettings saved = storedTheme();
        assertEquals(android.print.PrintAttributes.MediaSize.NA_LETTER.getId(), saved.getPaperSizeInvoice());
        // Theme id 1 shows that the first page, chosen before the paper size change, replaced the
        // 3 saved earlier.
        assertEquals(1, saved.getInvoiceThemeId());
    }

    @Test
    public void templatePageKeepsItsTemplateWhenTheScreenIsRecreated() throws Exception {
        flow.screen.startActivity(new Intent(flow.screen, InvoiceThemeSettingActivity.class));
        flow.next();
        flow.click(R.id.templateButton);
        flow.next();
        // Rotated: the framework re-creates the screen and its template pages.
        flow.controller.recreate();
        FragmentActivity screen = (FragmentActivity) flow.controller.get();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // The third page shown again, as the pager does when it comes back to it.
        androidx.fragment.app.FragmentManager pages = screen.getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages as "android:switcher:" plus the pager id plus the
        // page index, so index 2 is the third template page.
        androidx.fragment.app.Fragment third = pages.findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        // Detaching and then attaching the page tears down and rebuilds its view, as happens when
        // the pager brings the page back.
        pages.beginTransaction().detach(third).commitNow();
        pages.beginTransaction().attach(third).commitNow();
        // The provider of the re-created activity hands back the view model retained across
        // re-creation, so its theme shows what the pages set after coming back.
        app.viewmodel.InvoiceThemeViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(app.viewmodel.InvoiceThemeViewModel.class);
        for (int i = 0; i < 100 && model.getInvoiceObject().getThemeId() != 3; i++) StartFlow.idle();
        assertEquals(3, model.getInvoiceObject().getThemeId());
    }

    /**
     * Same read as in the colour test, shared by the checks that need the whole stored theme.
     */
    private InvoiceThemeSettings storedTheme() throws Exception {
        long org = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        String json = StartFlow.read(() -> Utils.getDeviceSetting(AccountingAppDatabase.getInstance(app)
                .appSettingDao().getDeviceSettingEntity(org)).getInvoiceThemeSettings());
        return new Gson().fromJson(json, InvoiceThemeSettings.class);
    }
}
