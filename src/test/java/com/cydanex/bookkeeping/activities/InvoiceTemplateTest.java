package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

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
        flow.screen.startActivity(new Intent(flow.screen, InvoiceThemeSettingActivity.class));
        flow.next();
        flow.click(R.id.templateButton);
        assertTrue(flow.next() instanceof InvoiceTemplateActivity);
        flow.click(R.id.define_default_color_button_activity_invoice_template);
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        colours.getListView().performItemClick(null, 2, 2);
        StartFlow.idle();
        flow.click(R.id.btn_next);
        for (int i = 0; i < 100 && !flow.screen.isFinishing(); i++) StartFlow.idle();

        assertTrue(flow.screen.isFinishing());
        long org = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        String json = StartFlow.read(() -> Utils.getDeviceSetting(AccountingAppDatabase.getInstance(app)
                .appSettingDao().getDeviceSettingEntity(org)).getInvoiceThemeSettings());
        assertEquals(Color.parseColor("#F57C00"), new Gson().fromJson(json, InvoiceThemeSettings.class).getColor());
    }
}
