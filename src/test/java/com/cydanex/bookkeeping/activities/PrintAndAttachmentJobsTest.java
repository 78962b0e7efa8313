/*
 * Robolectric tests that drive the app from its dashboard to print, attach and export. setUp skips
 * registration and passes onboarding, then keeps the dashboard that the tests open menus from.
 * pairPrinter grants the Bluetooth permissions and bonds a single printer device, then picks it on
 * the printer setting screen. It routes the socket's output into a pipe, so printPosSale can read
 * back the bytes of the receipt it rings up. Other tests attach a PNG to a sale and read the saved
 * rows, export profit and loss and open the .xls with jxl, or print an invoice through
 * PrintService into a PDF read with PdfReader. BluetoothUtils.mbtSocket and the PrintService
 * fields are static and shared between tests, which is why tearDown closes the socket.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;

/**
 * Printing and attachments, each run from the screen a user reaches it on: a POS sale printed to
 * the Bluetooth printer paired in the printer setting, an image attached to a sale, a report
 * exported to Excel.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintAndAttachmentJobsTest {

    /**
     * The flow tracks the current screen in flow.screen; helpers reassign it when control returns
     * to a screen the flow has already left.
     */
    private StartFlow flow;
    private Application app;
    /**
     * The dashboard is kept from setUp, so every openMenu call starts from the same activity
     * wherever the flow currently stands.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // passOnboarding returns the activity it lands on, and it is cast here to the dashboard.
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        // The socket lives in a static field, so it is closed before the flow stops; otherwise the
        // next test in the same JVM would start with this one's connection.
        BluetoothUtils.closeBTSocket();
        flow.stop();
    }

    /**
     * Each pass is one StartFlow.idle(), so settle(10) gives ten passes for background work and
     * queued UI messages to finish.
     */
    private static void settle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    /** Taps the view with the given id in the first row of a list that shows the text. */
    private static void tapRow(RecyclerView rows, int id, String text) {
        // A RecyclerView creates child rows only after measure and layout, so the list is laid out
        // at exactly 1080 × 1920 before its children are searched.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            // A row matches when one of its TextViews holds exactly the text; with id 0 the row
            // itself is clicked, otherwise the child with that id.
            if (texts(row).contains(text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                settle(10);
                return;
            }
        }
        // Only rows that fit in the 1080 × 1920 layout are searched, so a matching row further
        // down also ends here.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first walk that collects the text of every TextView, including subclasses such as
     * buttons and edit fields, in layout order.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        return null;
    }

    /** The customer Acme Traders, added on the dashboard's new-client screen. */
    private void addCustomer() {
        dashboard.openMenu(1111);
        flow.next();
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        // Waits up to 400 passes for the client screen to finish after saving; the helper does not
        // assert that it did.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    /** The open sale form filled with the customer and a line of 2 Tea at 50. */
    private void fillSaleForm() {
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        // The form is settled after this last click, so callers find it ready for their next tap.
        flow.click(R.id.client_layout2);
        settle(10);
    }

    /** A paired printer picked and saved in Settings -> printer; returns what the printer is sent. */
    private PipedInputStream pairPrinter() throws Exception {
        // The printer: a paired device within reach of the phone's Bluetooth.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The adapter must report itself as enabled, and the device as bonded with a name, for the
        // printer to show in the device list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(printer).setName("Counter Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(printer).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        // The bonded set holds only this printer, so "Counter Printer" is the one row the device
        // list can match.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        // Settings -> printer: a 2 inch thermal printer, the device picked from the paired list.
        dashboard.openMenu(117);
        flow.next();
        flow.click(R.id.layout_printer);
        // The setting screen is kept because the flow moves on to the device list, and control
        // later returns here.
        Activity setting = flow.next();
        assertTrue(setting instanceof PrinterSettingActivity);
        settle(10);
        flow.click(R.id.thermal_printer_option);
        flow.click(R.id.btn_select_device);
        Activity devices = flow.next();
        assertTrue(devices instanceof BluetoothDeviceListOldActivity);
        settle(5);
        // The row's Bluetooth button is tapped, not the row, which is the tap that opens the
        // socket polled below.
        tapRow(devices.findViewById(R.id.rvCustomerAuditTrail), R.id.btn_row_bluetooth_device, "Counter Printer");
        // The connection is made asynchronously; the loop waits up to 100 passes for
        // BluetoothUtils.mbtSocket to be set.
        for (int i = 0; i < 100 && BluetoothUtils.mbtSocket == null; i++) settle(1);
        assertNotNull(BluetoothUtils.mbtSocket);
        // The shadow socket stands in for the printer's: it knows its device, and keeps what is sent.
        org.robolectric.util.ReflectionHelpers.setField(BluetoothUtils.mbtSocket, "mDevice", printer);
        // The pipe holds up to 1 << 20 = 1,048,576 bytes; nothing reads it until the sale has been
        // printed, so the whole receipt has to fit in that buffer.
        PipedInputStream printed = new PipedInputStream(1 << 20);
        shadowOf(BluetoothUtils.mbtSocket).setOutputStream(new PipedOutputStream(printed));
        settle(5);
        devices.onBackPressed();
        settle(5);
        // Back from the device list, flow.screen still points at the list, so it is pointed at the
        // setting screen again before the save button is clicked.
        flow.screen = setting;
        flow.click(R.id.btn_save_and_close);
        settle(20);
        // The saved print setting must equal 2 before the pipe is handed to the caller.
        assertEquals(2, com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().getPrintSetting());
        return printed;
    }

    /** A POS sale of Tea and Sugar to Acme Traders, saved with the thermal print action; returns the printed text. */
    private String printPosSale(PipedInputStream printed) throws Exception {
        // Two products are stored directly with their rates, Tea at 50 and Sugar at 20, each with
        // a key built from its name.
        for (String[] p : new String[][]{{"Tea", "50"}, {"Sugar", "20"}}) {
            ProductEntity product = new ProductEntity();
            product.setProductName(p[0]);
            product.setRate(Double.parseDouble(p[1]));
            product.setUniqueKeyProduct("product-" + p[0]);
            product.setCreatedDate(new java.util.Date());
            product.setEnableInvoice(true);
            StartFlow.read(() -> AccountingAppDatabase.getInstance(app).productDao().insertProduct(product));
        }
        addCustomer();
        // The pos_mode preference is set before the menu opens, so the sale screen reads it when
        // it starts.
        com.cydanex.bookkeeping.utilities.PreferenceUtils.saveToPreferences(app, "pos_mode", true);
        dashboard.openMenu(1011);
        Activity pos = flow.next();
        settle(20);
        Fragment tab = ((FragmentActivity) pos).getSupportFragmentManager().findFragmentByTag("SalesTabViewFragment");
        for (String name : new String[]{"Tea", "Sugar"}) {
            // Each product row is tapped once, and the AskConfirmation dialog is confirmed each
            // time, so each line has quantity 1, as the printed "1  x" lines show.
            tapRow(tab.getView().findViewById(R.id.product_recycler), 0, name);
            ((androidx.fragment.app.DialogFragment) tab.getChildFragmentManager().findFragmentByTag("AskConfirmation"))
                    .requireDialog().findViewById(R.id.ok_button).performClick();
            settle(5);
        }
        flow.click(R.id.editIcon);
        // the action menu's last item, "use thermal"
        java.util.List<android.view.View> windows = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        android.widget.ListView actions = findList(windows.get(windows.size() - 1));
        // The item at position 3 is clicked through the list, with its adapter id, just as a user
        // tap would report it.
        actions.performItemClick(null, 3, actions.getAdapter().getItemId(3));
        flow.click(R.id.actionButton);
        settle(10);
        flow.click(R.id.actionButton);
        settle(10);
        android.widget.AutoCompleteTextView account = pos.findViewById(R.id.client_input);
        account.showDropDown();
        settle(5);
        // The customer is picked from the account dropdown at position 1, then completed into the
        // field.
        account.setListSelection(1);
        account.performCompletion();
        settle(5);
        flow.click(R.id.actionButton);
        // The loop waits up to 200 passes for the sale screen to finish, and the printing happens
        // before then.
        for (int i = 0; i < 200 && !pos.isFinishing(); i++) settle(1);

        // Everything in the pipe is read at once and decoded as Cp850, the charset the assertions
        // expect the receipt text in.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        return new String(bytes, "Cp850");
    }

    @Test
    @org.robolectric.annotation.Config(shadows = app.invoice.ReportHtmlBuilderTest.PrintingWebView.class)   // the sale's PDF is made first
    public void posSalePrintedToThePrinterPairedInTheSettings() throws Exception {
        String text = printPosSale(pairPrinter());
        assertTrue(text, text.contains("*** Sale ***"));
        assertTrue(text, text.contains("Acme Traders"));
        assertTrue(text, text.contains("Tea") && text.contains("1  x $50.00"));
        assertTrue(text, text.contains("Sugar") && text.contains("1  x $20.00"));
        // the total, under the lines
        assertTrue(text, text.indexOf("$70.00") > text.indexOf("1  x $20.00"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = app.invoice.ReportHtmlBuilderTest.PrintingWebView.class)
    public void billTitleSetInTheDisplaySettingsIsPrinted() throws Exception {
        // The printer is paired first; the returned pipe is kept for the sale printed after the
        // title is saved.
        PipedInputStream printed = pairPrinter();
        // Settings -> printer -> display settings: the bill title, saved
        dashboard.openMenu(117);
        flow.next();
        flow.click(R.id.layout_printer);
        flow.next();
        settle(5);
        flow.click(R.id.rl_display_settings);
        Activity display = flow.next();
        assertTrue(display instanceof PrinterDisplayDataSettingActivity);
        settle(10);
        flow.type(R.id.invoice_title_name, "Cash Bill");
        flow.click(R.id.printer_settings_save_button);
        // The loop waits up to 100 passes for the display setting screen to close after saving;
        // the assert then fails if it never did.
        for (int i = 0; i < 100 && !display.isFinishing(); i++) settle(1);
        assertTrue(display.isFinishing());

        String text = printPosSale(printed);
        // The saved title replaces "Sale" in the "*** … ***" heading that the first printing test
        // checks.
        assertTrue(text, text.contains("*** Cash Bill ***"));
    }

    @Test
    public void printerStaysConnectedWhenItsDeviceListIsShownAgain() throws Exception {
        // This test repeats the pairing steps inline but stops once the socket exists; no output
        // pipe is attached.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(printer).setName("Counter Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(printer).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        dashboard.openMenu(117);
        flow.next();
        flow.click(R.id.layout_printer);
        flow.next();
        settle(10);
        flow.click(R.id.thermal_printer_option);
        flow.click(R.id.btn_select_device);
        Activity devices = flow.next();
        settle(5);
        tapRow(devices.findViewById(R.id.rvCustomerAuditTrail), R.id.btn_row_bluetooth_device, "Counter Printer");
        for (int i = 0; i < 100 && BluetoothUtils.mbtSocket == null; i++) settle(1);
        assertNotNull(BluetoothUtils.mbtSocket);
        // the user switches to another app and comes back to the device list
        flow.controller.pause().stop().restart().start().resume();
        settle(5);
        assertTrue(BluetoothUtils.mbtSocket.isConnected());
    }

    @Test
    public void imageAttachedToASaleIsSavedWithItAndShown() throws Exception {
        // the photo the user picks: a 40 x 30 PNG
        java.io.File photo = new java.io.File(app.getCacheDir(), "receipt.png");
        // The blank 40 × 30 RGB image is written as a real PNG file; the preview check at the end
        // compares the drawable against these sizes.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", photo);
        addCustomer();

        dashboard.openMenu(1011);
        Activity form = flow.next();
        settle(5);
        fillSaleForm();
        // the form's attachment button -> the attachment screen -> the photo picker
        flow.click(2131296661);
        Activity attachments = flow.next();
        assertTrue(attachments instanceof AttachmentActivity);
        flow.click(R.id.llPickClick);
        // The picker intent is taken from the started activities, and the photo's file URI is
        // delivered as its result to the attachment screen.
        android.content.Intent picker = shadowOf(app).getNextStartedActivity();
        shadowOf(attachments).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        settle(5);
        // the edit screen: a description, then save; its result goes back to the attachment screen
        Activity edit = flow.next();
        assertTrue(edit instanceof AttachmentEditActivity);
        flow.type(R.id.edit_description_text, "Signed receipt");
        flow.click(R.id.save_button);
        // Robolectric does not route results between activities, so the edit screen's result code
        // and data are handed to the attachment screen by hand.
        shadowOf(attachments).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle(5);
        // Exactly one attachment must be listed after the edit result has been delivered.
        assertEquals(1, ((RecyclerView) attachments.findViewById(R.id.attachment_recycler_view)).getAdapter().getItemCount());
        // back to the form, which takes the list; then next and save
        attachments.onBackPressed();
        // The form gets the attachment screen's result the same way, with an intent naming
        // AttachmentActivity as the request.
        shadowOf(form).receiveResult(new android.content.Intent(form, AttachmentActivity.class), shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        settle(5);
        // flow.screen is pointed back at the form so the next clicks land on its views.
        flow.screen = form;
        flow.click(R.id.client_section);
        settle(10);
        flow.click(R.id.update_payment);
        settle(20);

        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // Only one sale exists, so the first entry of the ordered list is the sale just saved, and
        // its key finds its attachments.
        String sale = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0).getUniqueKeySales();
        java.util.List<com.cydanex.bookkeeping.database.entities.AttachmentEntity> saved = StartFlow.read(() -> database.attachmentDao().getAttachmentListByUniqueFKeyHolder(sale));
        assertEquals(1, saved.size());
        assertEquals("Signed receipt", saved.get(0).getAttachmentDesc());

        // shown: the sale opened again from its list row, its attachment button, the row's preview
        dashboard.openMenu(1012);
        SalesListActivity list = (SalesListActivity) flow.next();
        settle(10);
        RecyclerView sales = list.findViewById(R.id.saleListRV);
        // onItemClick is called directly with the edit id and position 0, just as a tap on the
        // first row's edit button would.
        list.onItemClick(R.id.edit, 0, ((com.cydanex.bookkeeping.adapters.SalesListAdapter) sales.getAdapter()).getEntities().get(0));
        settle(10);
        flow.next();
        settle(10);
        flow.click(2131296661);
        Activity again = flow.next();
        settle(5);
        tapRow(again.findViewById(R.id.attachment_recycler_view), R.id.container_layout, "Signed receipt");
        Activity preview = flow.next();
        assertTrue(preview instanceof AttachmentPreviewActivity);
        RecyclerView pages = preview.findViewById(R.id.viewPager);
        // The preview pages are a RecyclerView, so they are laid out before page 0 can be read.
        pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        android.view.View page = pages.getChildAt(0);
        assertEquals("Signed receipt", ((android.widget.TextView) page.findViewById(R.id.description_text_view)).getText().toString());
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) page.findViewById(R.id.thumbnail_image_view)).getDrawable();
        assertNotNull(shown);
        // Intrinsic sizes of 40 and 30 mean the preview shows the stored image at the size it was
        // written.
        assertEquals(40, shown.getIntrinsicWidth());
        assertEquals(30, shown.getIntrinsicHeight());
    }

    /** A balanced ledger of the first day the books take: amount debited to one account type and credited to another. */
    private void post(int ledgerType, int debitType, int creditType, double amount) throws Exception {
        // Each call writes one ledger and two entries of the same amount, so debits equal credits.
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        java.util.Date start = com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate();
        // The day is whichever comes later: the bookkeeping start or today with its hour set to 0,
        // minutes and seconds kept. For example, a start date of tomorrow is used as is, and a
        // null or past start gives today.
        java.util.Date day = start != null && start.after(today.getTime()) ? start : today.getTime();
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.LedgerEntity ledger = new com.cydanex.bookkeeping.database.entities.LedgerEntity();
            ledger.setUniqueKeyLedger(java.util.UUID.randomUUID().toString());
            ledger.setCreateDate(day);
            ledger.setDeviceCreateDate(day);
            ledger.setModifiedDate(day);
            ledger.setLedgerType(ledgerType);
            ledger.setOrgId(org);
            database.ledgerDao().insert(ledger);
            // Side 1 takes the debit account type and side 2 the credit type, and the side number
            // is stored as the entry's debit/credit type.
            int[] types = {debitType, creditType};
            for (int side = 1; side <= 2; side++) {
                com.cydanex.bookkeeping.database.entities.LedgerEntryEntity entry = new com.cydanex.bookkeeping.database.entities.LedgerEntryEntity();
                entry.setUniqueKeyLedgerEntry(java.util.UUID.randomUUID().toString());
                entry.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                // Each entry is posted to the organisation's account of the given type, looked up
                // through accountsDao.
                entry.setUniqueKeyAccount(database.accountsDao().getAccountEntityByAccountType(org, types[side - 1]).getUniqueKeyOfAccount());
                entry.setDrCrType(side);
                entry.setAmount(amount);
                entry.setOrgId(org);
                entry.setModifiedDate(day);
                entry.setDeviceCreatedDate(day);
                database.ledgerEntryDao().insertLedgerEntry(entry);
            }
            // StartFlow.read needs a value from the lambda, so null is returned once all three
            // rows are inserted.
            return null;
        });
    }

    @Test
    public void profitAndLossExportedToExcelHoldsItsRows() throws Exception {
        // External storage is reported as mounted, so the report code can use the export
        // directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        post(1, 11, 1, 500);   // cash sale: cash debited, sales credited
        post(3, 5, 11, 120);   // expense paid in cash
        java.io.File folder = new java.io.File(com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils.getReportExcelDirectory(app));
        // The files already in the folder are listed first, so only an .xls file created by this
        // export is picked up.
        java.util.List<java.io.File> before = folder.exists() ? java.util.Arrays.asList(folder.listFiles()) : java.util.Collections.emptyList();
        // The report opens with the ProfitLossReportUsing extra set to "COGS".
        dashboard.startActivity(new android.content.Intent(dashboard, ReportProfitLossActivity.class).putExtra("ProfitLossReportUsing", "COGS"));
        flow.next();
        settle(20);
        // the export row's Excel option, then "Share" in its dialog
        flow.click(R.id.excelLayout);
        // The options come from the newest dialog; they are laid out at 1000 × 2000 so that the
        // holder at position 1 exists.
        RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_layout);
        options.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        jxl.Sheet sheet = null;
        java.io.File[] files = null;
        // Each pass looks for a new .xls file and tries to open it; a file that jxl cannot read
        // yet throws, and the loop retries for up to 200 passes.
        for (int i = 0; i < 200 && sheet == null; i++) {
            settle(1);
            files = folder.listFiles((d, n) -> n.endsWith(".xls") && !before.contains(new java.io.File(d, n)));
            try {
                sheet = files == null || files.length == 0 ? null : jxl.Workbook.getWorkbook(files[0]).getSheet(0);
            } catch (Exception notYetWritten) {
                sheet = null;
            }
        }
        assertNotNull(sheet);
        files[0].delete();   // read into memory; the folder is shared with the other export tests
        // under the title, range and headings: the month's row (sales, purchases, expenses, net), then the totals
        assertEquals(6, sheet.getRows());
        for (int row : new int[]{4, 5}) {
            assertEquals("500", sheet.getCell(2, row).getContents());
            assertEquals("120", sheet.getCell(4, row).getContents());
            assertEquals("380", sheet.getCell(5, row).getContents());
        }
        // The month cell in column 1 must read as three letters, a dash and a four-digit year.
        assertTrue(sheet.getCell(1, 4).getContents(), sheet.getCell(1, 4).getContents().matches("[A-Z][a-z]{2}-\\d{4}"));
    }

    /** Stand-in for the system print service: it takes the job and lays out and writes the document into a file. */
    @org.robolectric.annotation.Implements(android.print.PrintManager.class)
    public static class PrintService {
        /**
         * The fields are static and survive between tests, so the test that uses them resets
         * printed to null first.
         */
        static java.io.File printed;
        static String jobName;

        @org.robolectric.annotation.Implementation
        protected android.print.PrintJob print(String name, android.print.PrintDocumentAdapter document, android.print.PrintAttributes attributes) throws Exception {
            jobName = name;
            // onLayout is called with no old attributes and a callback that ignores its result;
            // onWrite follows at once, without waiting for the layout to finish.
            document.onLayout(null, attributes, new android.os.CancellationSignal(), new android.print.PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(android.print.PrintDocumentInfo info, boolean changed) {
                }
            }, null);
            printed = java.io.File.createTempFile("printed", ".pdf");
            // The temp file is opened for reading and writing, and the document writes all pages
            // into it; the descriptor is closed before the file is read.
            android.os.ParcelFileDescriptor out = android.os.ParcelFileDescriptor.open(printed, android.os.ParcelFileDescriptor.MODE_READ_WRITE);
            document.onWrite(new android.print.PageRange[]{android.print.PageRange.ALL_PAGES}, out, new android.os.CancellationSignal(),
                    new android.print.PrintDocumentAdapter.WriteResultCallback() {
                    });
            out.close();
            // No PrintJob is returned; the caller's result is null.
            return null;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PrintService.class)
    public void saleInvoicePrintedFromItsListRow() throws Exception {
        PrintService.printed = null;
        // The external storage permissions are granted before the sale is created and printed.
        shadowOf(app).grantPermissions(com.cydanex.bookkeeping.utilities.Constance.EXTERNAL_PERMISSIONS);
        addCustomer();
        dashboard.openMenu(1011);
        flow.next();
        settle(5);
        fillSaleForm();
        flow.click(R.id.client_section);
        settle(10);
        flow.click(R.id.update_payment);
        settle(20);

        dashboard.openMenu(1012);
        SalesListActivity list = (SalesListActivity) flow.next();
        settle(10);
        RecyclerView sales = list.findViewById(R.id.saleListRV);
        // onItemClick with the print id on row 0 starts printing for the only sale.
        list.onItemClick(R.id.print, 0, ((com.cydanex.bookkeeping.adapters.SalesListAdapter) sales.getAdapter()).getEntities().get(0));
        // The loop waits up to 100 passes for the print call to fill in PrintService.printed.
        for (int i = 0; i < 100 && PrintService.printed == null; i++) settle(1);
        assertNotNull(PrintService.printed);
        // The job name joins "Sale_" with the invoice number, and the first invoice is INV-1.
        assertEquals("Sale_INV-1", PrintService.jobName);
        com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(PrintService.printed.getPath());
        String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(1);
        assertTrue(text, text.contains("Acme Traders") && text.contains("INV-1"));
        // The line amount is 2 × 50 = 100, and with a single line the grand total is also 100.
        assertTrue(text, text.contains("Tea 2.00 50.00 100.00") && text.contains("Grand total$100.00"));
    }
}
