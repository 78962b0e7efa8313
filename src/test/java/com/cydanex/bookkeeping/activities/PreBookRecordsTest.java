/*
 * Checks that an opening balance dated before the bookkeeping start shows up on
 * PreBookOpeningRecordActivity. setUp takes the app through the start flow. The test then stores
 * two opening balances, one ten days before the start date and one on it, and opens the screen. It
 * waits until the screen's adapter has rows. The adapter must end up with two rows, and the second
 * must be the early balance.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.models.PreBookOpeningRecordModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import app.adapters.PreBookRecordAdapter;

/** The records dated before the bookkeeping start, opened with the intent the notifications list sends. */
@RunWith(RobolectricTestRunner.class)
public class PreBookRecordsTest {

    /**
     * Each test gets a fresh flow from setUp, and tearDown stops it.
     */
    private StartFlow flow;

    /**
     * The steps must run in this order, because each next() moves the flow onto the screen that
     * the step before it opened.
     */
    @Before
    public void setUp() throws Exception {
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
    public void anOpeningBalanceDatedBeforeTheStartIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Date start = AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate();
        OpeningBalanceEntity early = new OpeningBalanceEntity();
        early.setUniqueKeyOpeningBalance("OB-early");
        early.setNarration("Till float");
        early.setOpeningBalance(500);
        // 10L keeps the product in long arithmetic; 10 × 24 × 3600 × 1000 gives 864,000,000 ms, or
        // ten days before the start.
        early.setCreateDate(new Date(start.getTime() - 10L * 24 * 3600 * 1000));
        // The organisation id comes from preferences and falls back to 0 when none is stored.
        early.setOrgId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        early.setDeviceCreatedDate(new Date());
        OpeningBalanceEntity onTime = new OpeningBalanceEntity();
        onTime.setUniqueKeyOpeningBalance("OB-on-time");
        onTime.setOpeningBalance(300);
        onTime.setCreateDate(start);
        // Both rows share the early row's organisation, so they differ only in their dates, keys,
        // narration and amounts.
        onTime.setOrgId(early.getOrgId());
        onTime.setDeviceCreatedDate(new Date());
        // Both inserts run inside one StartFlow.read call; the + only gives the lambda a value to
        // return.
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).openingBalanceDao().insert(early)
                + AccountingAppDatabase.getInstance(app).openingBalanceDao().insert(onTime));

        // The screen is opened with a plain intent from the current screen, and next() then picks
        // up the activity that was started.
        flow.screen.startActivity(new Intent(flow.screen, PreBookOpeningRecordActivity.class));
        assertTrue(flow.next() instanceof PreBookOpeningRecordActivity);
        PreBookRecordAdapter adapter = (PreBookRecordAdapter) ((RecyclerView) flow.screen.findViewById(R.id.recyclerView)).getAdapter();
        // The rows can arrive only after several idle passes; the loop stops at the first
        // non-empty list or after 40 passes.
        for (int i = 0; i < 40 && adapter.getCurrentList().isEmpty(); i++) StartFlow.idle();

        List<Object> rows = adapter.getCurrentList();
        assertEquals(2, rows.size());
        // The early balance is expected as the second of the two rows, and it must report
        // transaction type 2 and the amount 500.
        PreBookOpeningRecordModel record = (PreBookOpeningRecordModel) rows.get(1);
        assertEquals("OB-early", record.uniqueKeyTransaction);
        assertEquals(2, record.transactionType);
        assertEquals(500, record.transactionAmount, 0.001);
    }
}
