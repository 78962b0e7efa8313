package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchases from the dashboard (menu 1021 opens the purchase screen). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {
    private StartFlow flow;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) StartFlow.idle();
    }

    @Test
    public void purchaseScreenOpensFromTheDashboardWithItsEntryForm() throws Exception {
        dashboard.openMenu(1021);
        Activity purchase = flow.next();
        settle();
        assertTrue(purchase instanceof PurchaseActivity);
        Fragment entry = ((FragmentActivity) purchase).getSupportFragmentManager().findFragmentByTag("PurchaseStepOneFragment");
        assertTrue(entry.getView().findViewById(R.id.clientInput) instanceof EditText);
        assertTrue(entry.getView().findViewById(R.id.cameraRow).hasOnClickListeners());
    }
}
