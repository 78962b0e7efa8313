/*
 * Renders a sale invoice through AllInvoiceTemplate, then reads the PDF back with PdfReader and
 * PdfTextExtractor. It checks that the client's name, both item names and the total appear
 * somewhere in the text. TaxAndDiscountUtility is initialised from the same product list before
 * InvoiceObject is built, because the invoice takes it as an argument.
 */
package com.cydanex.bookkeeping.pdftempletes.invoice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllInvoiceTemplateTest {

    @Test
    public void saleInvoicePdfHoldsClientItemsAndTotal() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DeviceSettingEntity setting = Utils.getDefaultDeviceSetting(context);
        ClientEntity client = new ClientEntity();
        client.setOrgName("Harbour Bakery");
        List<ProductEntity> products = Arrays.asList(product("Rye loaf", 3, 4.5), product("Oat cookies", 2, 6.0));
        TaxAndDiscountUtility taxes = new TaxAndDiscountUtility();
        // With every discount and tax at zero and every list empty, the total is the plain sum of
        // line totals: 3 × 4.5 + 2 × 6.0 = 13.5 + 12.0 = 25.5.
        taxes.initializeUtils(products, 0, 0, 0, new ArrayList<>(), true, 0, new ArrayList<>(), 111);
        String path = new File(context.getCacheDir(), "INV-7.pdf").getPath();

        InvoiceObject invoice = new InvoiceObject(context, 111, setting, client, products, new ArrayList<>(),
                new ArrayList<>(), taxes, 0, false, 0, 0, 0, 0, 0, 0, "INV-7", "14-12-2026", "21-12-2026",
                "", "", "", "", "", null, path, new HashSet<>(), new ArrayList<>());
        // The string that createPdfTemplate returns is opened as a file path below, so it must
        // name the PDF that was written.
        String out = new AllInvoiceTemplate(context).createPdfTemplate(1, invoice);

        assertNotNull(out);
        PdfReader reader = new PdfReader(out);
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive
        // and gathers the text of every page.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        }
        String pdf = text.toString();
        assertTrue(pdf, pdf.contains("Harbour Bakery"));
        assertTrue(pdf, pdf.contains("Rye loaf"));
        assertTrue(pdf, pdf.contains("Oat cookies"));
        // 25.50 is the 25.5 sum traced above, written with two decimals.
        assertTrue(pdf, pdf.contains("25.50"));
    }

    private static ProductEntity product(String name, double qty, double rate) {
        ProductEntity p = new ProductEntity();
        p.setProductName(name);
        p.setQty(qty);
        p.setRate(rate);
        // The line total is stored already computed, for example 3 × 4.5 = 13.5 for the loaves.
        p.setTotal(qty * rate);
        return p;
    }
}
