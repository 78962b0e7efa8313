/*
 * A Robolectric test that reaches the dashboard through the onboarding path in setUp. It then
 * stores a product whose opening stock is below its minimum, and walks from the stock alert list
 * to that product's stock movements. The product row is inserted straight through the DAO inside
 * StartFlow.read. The test then checks the alert adapter's filtered entries and the opening,
 * closing and closing-value texts on the next screen.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import app.adapters.RemainingStockAdapter3;

/** The stock alert list from the dashboard's inventory menu, and a product's stock movements from it. */
// A tall screen: the report's export panel below the list takes the height of a small one.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class StockAlertTest {

    private StartFlow flow;
    /**
     * The dashboard kept from setUp; the test opens its menus directly.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // Every test starts from a logged-out install with onboarding done under the name "Corner
        // Shop".
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void aProductBelowItsMinimumIsListedAndOpensItsStock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opening stock of 2 against a minimum of 5 puts the product below its alert level, which
        // is why it must be listed.
        ProductEntity tea = new ProductEntity();
        tea.setProductName("Green Tea");
        tea.setUniqueKeyProduct("P-tea");
        // Tied to the organisation created by onboarding, so the alert list picks it up for this
        // book.
        tea.setOrgId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        tea.setEnableInvoice(true);
        tea.setOpeningStockQty(2);
        tea.setOpeningStockRate(10);
        tea.setMinStockQty(5);
        tea.setCreatedDate(new Date());
        tea.setDeviceCreatedDate(new Date());
        // StartFlow.read runs the insert and waits for it, so the row exists before the menu is
        // opened.
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).productDao().insertProduct(tea));

        // Menu 1154 must open StockAlertActivity, as the next assertion requires.
        dashboard.openMenu(1154);
        assertTrue(flow.next() instanceof StockAlertActivity);
        RecyclerView list = flow.screen.findViewById(R.id.revQuantityBelowAlert);
        // Up to 400 idle passes, until the list shows at least one row.
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) StartFlow.idle();
        RemainingStockAdapter3 adapter = (RemainingStockAdapter3) list.getAdapter();
        // Only the one stored product is filtered in, and its remaining quantity equals its
        // opening stock of 2, since it has no movements.
        assertEquals(1, adapter.getFilteredEntities().size());
        assertEquals("Green Tea", adapter.getFilteredEntities().get(0).getProductName());
        assertEquals(2, adapter.getFilteredEntities().get(0).getRemainingQuantity(), 0.001);

        // Clicks the row's container view, which must open the product's inventory screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_conteiner).performClick();
        assertTrue(flow.next() instanceof InventoryByProductsActivity);
        TextView opening = flow.screen.findViewById(R.id.OStockTv);
        // Up to 40 idle passes, until the opening stock text has been filled.
        for (int i = 0; i < 40 && opening.getText().length() == 0; i++) StartFlow.idle();
        // With no movements, the opening and closing stock are both 2.
        assertEquals(2, Double.parseDouble(opening.getText().toString()), 0.001);
        assertEquals(2, Double.parseDouble(((TextView) flow.screen.findViewById(R.id.closingStockTv)).getText().toString()), 0.001);
        // The closing value is the product's, 2 at 10, not the stock list's constant 0.
        assertEquals(20, Double.parseDouble(((TextView) flow.screen.findViewById(R.id.closingStockValueTv)).getText().toString()), 0.001);
    }
}
