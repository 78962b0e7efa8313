/*
 * Sends sales to a paired Bluetooth printer through SendDataToThermalPrint and reads back the
 * bytes the printer would have received. Each test saves the printer in BluetoothDevicePreference
 * as connected and takes its socket from BluetoothUtils.getSocket. It then swaps the shadow
 * socket's output stream for a pipe whose reading end collects everything written, decoded as
 * Cp850. The three sales check the item and total text, that a bill discount appears exactly once
 * when a line is also discounted, and that a bill tax line shows its amount.
 * BluetoothUtils.closeBTSocket runs after every test.
 */
package com.cydanex.bookkeeping.thermalPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.ParcelUuid;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDevicePreference;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendDataToThermalPrintTest {

    /**
     * JUnit runs this after each test even when the test fails, so the socket is closed either
     * way.
     */
    @After
    public void tearDown() {
        // the printer's connection ends with the run, as the process's would
        BluetoothUtils.closeBTSocket();
    }

    @Test
    public void saleSentToPairedBluetoothPrinterHoldsItemsAndTotal() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The paired printer, saved as the printer screen saves the device it connected to.
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        // Set on the shadow device before getSocket is called, so the device it looks up already
        // reports a service UUID.
        shadowOf(printer).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        BluetoothDeviceEntity saved = new BluetoothDeviceEntity();
        // The saved address is the same one passed to getRemoteDevice above, so the preference and
        // the adapter describe the same printer.
        saved.setMacAddress("00:11:22:33:AA:BB");
        saved.setConnected(true);
        BluetoothDevicePreference.setBluetoothDeviceList(context, new ArrayList<>(Collections.singletonList(saved)));
        BluetoothSocket socket = BluetoothUtils.getSocket(context);
        // Asserted before the stream swap, so a failed lookup shows up here rather than as an
        // error inside shadowOf.
        assertNotNull(socket);
        // A 1 MiB buffer (1 << 20 bytes) holds the whole print job; a PipedOutputStream blocks
        // once its buffer is full and nobody reads, and this test reads only after setData
        // returns.
        PipedInputStream printed = new PipedInputStream(1 << 20);
        // From here on, everything SendDataToThermalPrint writes to the socket lands in printed.
        shadowOf(socket).setOutputStream(new PipedOutputStream(printed));

        DeviceSettingEntity setting = Utils.getDefaultDeviceSetting(context);
        // Every client the app saves carries its text fields, empty when not filled in.
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbour Bakery");
        client.setContactPersonName("");
        client.setAddress("");
        client.setNumber("");
        client.setEmail("");
        client.setBusinessId("");
        List<ProductEntity> products = Arrays.asList(product("Rye loaf", 3, 4.5), product("Oat cookies", 2, 6.0));
        TaxAndDiscountUtility taxes = new TaxAndDiscountUtility();
        // Zero discounts and taxes make the total 3 × 4.5 + 2 × 6.0 = 25.5, the same value passed
        // to the constructor below.
        taxes.initializeUtils(products, 0, 0, 0, new ArrayList<>(), true, 0, new ArrayList<>(), 111);
        InvoiceObject sale = new InvoiceObject(context, 111, setting, client, products, new ArrayList<>(), new ArrayList<>(),
                taxes, 0, false, 0, 0, 25.5, 0, 0, 0, "INV-7", "14-12-2026", "", "", "", "", "", "", null, "",
                new HashSet<>(), new ArrayList<>(), true);

        // The reads below take only what is already in the pipe when setData returns, so all
        // printing has to happen within this call.
        new SendDataToThermalPrint(context, setting, SendDataToThermalPrint.PRINT_MODE).setData(sale);

        // available() sizes the array to exactly the bytes waiting in the pipe, and the single
        // read that follows fills it.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        // The bytes are decoded as Cp850, so ASCII text such as item names and amounts compares as
        // written.
        String text = new String(bytes, "Cp850");
        assertTrue(text, text.contains("Rye loaf"));
        assertTrue(text, text.contains("Oat cookies"));
        assertTrue(text, text.contains("25.50"));
        assertTrue(text, text.contains("Harbour Bakery"));
    }

    @Test
    public void billDiscountOfASaleWithADiscountedLineIsPrintedOnce() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(printer).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        BluetoothDeviceEntity saved = new BluetoothDeviceEntity();
        saved.setMacAddress("00:11:22:33:AA:BB");
        saved.setConnected(true);
        BluetoothDevicePreference.setBluetoothDeviceList(context, new ArrayList<>(Collections.singletonList(saved)));
        BluetoothSocket socket = BluetoothUtils.getSocket(context);
        PipedInputStream printed = new PipedInputStream(1 << 20);
        shadowOf(socket).setOutputStream(new PipedOutputStream(printed));

        DeviceSettingEntity setting = Utils.getDefaultDeviceSetting(context);
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbour Bakery");
        client.setContactPersonName("");
        client.setAddress("");
        client.setNumber("");
        client.setEmail("");
        client.setBusinessId("");
        // 1.50 off the loaves, and 10% (2.55) off the bill
        ProductEntity loaves = product("Rye loaf", 3, 4.5);
        loaves.setDiscountAmount(1.5);
        List<ProductEntity> products = Arrays.asList(loaves, product("Oat cookies", 2, 6.0));
        TaxAndDiscountUtility taxes = new TaxAndDiscountUtility();
        // 2.55 is 10% of 25.5, the line totals as stored; that sum does not subtract the 1.50 line
        // discount.
        taxes.initializeUtils(products, 2.55, 10, 0, new ArrayList<>(), true, 0, new ArrayList<>(), 111);
        // The tenth argument here is true, and the next two are 10 and 2.55, the same rate and
        // amount given to initializeUtils.
        InvoiceObject sale = new InvoiceObject(context, 111, setting, client, products, new ArrayList<>(), new ArrayList<>(),
                taxes, 0, true, 10, 2.55, 0, 0, 0, 0, "INV-8", "14-12-2026", "", "", "", "", "", "", null, "",
                new HashSet<>(), new ArrayList<>(), true);

        new SendDataToThermalPrint(context, setting, SendDataToThermalPrint.PRINT_MODE).setData(sale);

        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        String text = new String(bytes, "Cp850");
        assertTrue(text, text.contains("$2.55"));
        // A first index equal to the last means the text occurs only once; a second printed
        // discount line would make lastIndexOf larger.
        assertEquals(text, text.indexOf("$2.55"), text.lastIndexOf("$2.55"));
    }

    @Test
    public void billTaxIsPrintedWithItsAmount() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DeviceSettingEntity setting = Utils.getDefaultDeviceSetting(context);
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbour Bakery");
        client.setContactPersonName("");
        client.setAddress("");
        client.setNumber("");
        client.setEmail("");
        client.setBusinessId("");
        // a cake of 118 with a 10% service tax on the bill, picked on the sale as its tax list hands it over
        TaxEntity service = new TaxEntity();
        service.setUniqueKeyTaxAccountEntry("tax-service");
        service.setTaxName("Service");
        service.setPercentage(10);
        List<ProductEntity> products = Collections.singletonList(product("Cake", 1, 118));
        TaxAndDiscountUtility taxes = new TaxAndDiscountUtility();
        // The same tax goes into initializeUtils in a list and into the sale as a one-entry
        // HashSet.
        taxes.initializeUtils(products, 0, 0, 0, new ArrayList<>(Collections.singletonList(service)), true, 0, new ArrayList<>(), 111);
        InvoiceObject sale = new InvoiceObject(context, 111, setting, client, products, new ArrayList<>(), new ArrayList<>(),
                taxes, 0, true, 0, 0, 0, 0, 0, 0, "INV-9", "14-12-2026", "", "", "", "", "", "", null, "",
                new HashSet<>(Collections.singletonList(service)), new ArrayList<>(), true);

        // Unlike the first two tests, this one builds the sale first and sets up the printer
        // connection inside print.
        String text = print(context, setting, sale);
        // 129.80 is 118 plus 11.80, which is 10% of the single cake line.
        assertTrue(text, text.contains("$129.80"));
        // the service tax's own line shows the 11.80 that the total holds
        assertTrue(text, text.contains("$11.80"));
    }

    /** Prints the sale to the paired printer, as the printer screen connects it, and returns what it was sent. */
    private static String print(Context context, DeviceSettingEntity setting, InvoiceObject sale) throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        BluetoothDeviceEntity saved = new BluetoothDeviceEntity();
        saved.setMacAddress("00:11:22:33:AA:BB");
        saved.setConnected(true);
        BluetoothDevicePreference.setBluetoothDeviceList(context, new ArrayList<>(Collections.singletonList(saved)));
        PipedInputStream printed = new PipedInputStream(1 << 20);
        // The socket is not asserted non-null here; a failed lookup shows up when its shadow is
        // taken.
        shadowOf(BluetoothUtils.getSocket(context)).setOutputStream(new PipedOutputStream(printed));
        new SendDataToThermalPrint(context, setting, SendDataToThermalPrint.PRINT_MODE).setData(sale);
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        return new String(bytes, "Cp850");
    }

    private static ProductEntity product(String name, double qty, double rate) {
        ProductEntity p = new ProductEntity();
        p.setProductName(name);
        p.setQty(qty);
        p.setRate(rate);
        // The unit is set to empty text here, while AllInvoiceTemplateTest's helper leaves it
        // unset.
        p.setUnit("");
        p.setTotal(qty * rate);
        return p;
    }
}
