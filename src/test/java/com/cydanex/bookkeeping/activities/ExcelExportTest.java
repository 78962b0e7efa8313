/*
 * Runs a Robolectric test that skips registration, inserts two clients, opens the client list and
 * exports it to an Excel file through the share option. The test lists the report directory before
 * and after the export, polls until a new ".xls" file can be read as a workbook, and then checks
 * the title cell, both client names, the phone number and the row count. readSheet returns null
 * while the file is not yet a whole workbook, which keeps the polling loop going.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/** The client list exported to Excel from the export row (ExportDataFragment) of its screen. */
@RunWith(RobolectricTestRunner.class)
public class ExcelExportTest {

    private StartFlow flow;
    private Application app;
    /**
     * Kept from passOnboarding so the test can open menu entries on the dashboard.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
        // The device's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** The first sheet, once the file is a whole workbook. */
    private static Sheet readSheet(File file) {
        try {
            // jxl throws while the file is partly written; returning null lets the caller poll
            // again.
            return Workbook.getWorkbook(file).getSheet(0);
        } catch (Exception notYetWritten) {
            return null;
        }
    }

    @Test
    public void clientListExportedToExcelHoldsItsRows() throws Exception {
        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        for (String name : new String[]{"Acme Traders", "Harbor Goods"}) {
            ClientEntity client = new ClientEntity();
            client.setOrgName(name);
            client.setNumber("5551234");
            client.setClientType(1);
            client.setUniqueKeyClient("client-" + name);
            client.setOrgId(orgId);
            // Both clients share number and type, so the number check below does not depend on
            // which row a client lands in.
            StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().insert(client));
        }
        File excel = new File(StorageUtils.getReportExcelDirectory(app));
        // listFiles returns null when the directory does not exist yet; the count check treats
        // that as zero files.
        File[] before = excel.listFiles();

        dashboard.openMenu(1112);
        assertTrue(flow.next() instanceof ClientListActivity);
        // Waits up to 40 idle passes for the second client to appear before exporting.
        for (int i = 0; i < 40 && !StartFlow.visibleTexts(flow.screen).contains("Harbor Goods"); i++) StartFlow.idle();
        flow.click(R.id.excelLayout);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_layout);
        // Laid out by hand so the option rows have view holders to click.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        // "Share": the sheet is written, then handed to the share chooser.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        File[] files = null;
        Sheet sheet = null;
        // Polls up to 200 idle passes until the first ".xls" file opens as a workbook.
        for (int i = 0; i < 200 && sheet == null; i++) {
            StartFlow.idle();
            files = excel.listFiles((d, n) -> n.endsWith(".xls"));
            sheet = files == null || files.length == 0 ? null : readSheet(files[0]);
        }
        // Exactly one file must be new: with no directory before and one ".xls" after, 1 - 0 = 1.
        assertEquals(1, files.length - (before == null ? 0 : before.length));
        // jxl's getCell takes column then row, so (0, 0) is the top-left title cell.
        assertEquals(app.getString(R.string.title_clients), sheet.getCell(0, 0).getContents());
        // Compared as sets so the test holds whichever order the two clients are written in.
        assertEquals(java.util.Set.of("Acme Traders", "Harbor Goods"), java.util.Set.of(sheet.getCell(1, 3).getContents(), sheet.getCell(1, 4).getContents()));
        assertEquals("5551234", sheet.getCell(3, 4).getContents());
        // Five rows: three rows above the data, then one row for each of the two clients.
        assertEquals(5, sheet.getRows());
    }
}
