/*
 * Fills a ReceiptObj with a client name, a receipt number, a date, a description, a paid amount
 * and a target path in the cache directory. ReceiptTemplate then generates the PDF, and the test
 * extracts page one's text from the file behind the returned Uri to find the name, the number and
 * the amount.
 */
package com.cydanex.bookkeeping.pdftempletes.receipt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTemplateTest {

    @Test
    public void paymentReceiptPdfHoldsClientNumberAndAmount() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ReceiptObj receipt = new ReceiptObj();
        receipt.setClientName("Harbour Bakery");
        receipt.setReceiptNo("RCPT-3");
        receipt.setDate("14-12-2026");
        receipt.setDiscription("Payment for INV-7");
        receipt.setTotalAmountPaid("$ 25.50");
        receipt.setFilePath(new File(context.getCacheDir(), "RCPT-3.pdf").getPath());

        Uri uri = new ReceiptTemplate(receipt, context).generateReceipt();

        assertNotNull(uri);
        // Only page one is read, so everything the asserts look for has to fit on the first page.
        String text = new PdfTextExtractor(new PdfReader(uri.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Harbour Bakery"));
        assertTrue(text, text.contains("RCPT-3"));
        assertTrue(text, text.contains("25.50"));
    }
}
