package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydanex.bookkeeping.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sale jobs, each opened from the dashboard's menu after the start path. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    private StartFlow flow;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(com.cydanex.bookkeeping.R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    @Test
    public void saleOrderScreenAndListOpenFromTheMenu() {
        Activity order = open(1015);
        assertTrue(order instanceof OrderActivity);
        Activity list = open(1016);
        assertTrue(list instanceof OrderListActivity);
    }

    @Test
    public void returnPickerOpensOnCustomers() {
        Activity picker = open(1017);
        assertTrue(picker instanceof ClientPickerActivity);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) picker.findViewById(com.cydanex.bookkeeping.R.id.container)).getCurrentItem());
    }

    @Test
    public void estimateScreenAndListOpenFromTheMenu() {
        Activity estimate = open(1013);
        assertTrue(estimate instanceof EstimateActivity);
        assertTrue(open(1014) instanceof EstimateListActivity);
    }
}
