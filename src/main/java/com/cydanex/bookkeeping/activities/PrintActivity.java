/*
 * Hands a file to the Android print framework and closes the activity once printing ends or fails.
 * onCreate reads a file path and an optional job name from the launching intent and passes them to
 * printFile. printFile builds an anonymous PrintDocumentAdapter that copies the file's bytes,
 * unchanged, to the destination the framework supplies. The adapter's onFinish and every error
 * path call finish(), so the activity lasts only as long as one print job. Separately, the static
 * buildInvoiceObject assembles a sample InvoiceObject from fixed JSON fixtures parsed with Gson,
 * getting its client from getDefaultClient; it shares no state with the print path.
 */
package com.cydanex.bookkeeping.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * No layout is set in onCreate, so the activity exists only to host the print flow and ends itself
 * through finish().
 */
public class PrintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntent() can return null, which the condition below checks before reading any extra.
        Intent intent = getIntent();
        // The activity prints only when a file path extra is present. fileName may be null, and
        // then the job takes the file's own name.
        if (intent != null && intent.hasExtra("filePath")) {
            String filePath = intent.getStringExtra("filePath");
            String fileName = intent.getStringExtra("fileName");

            // The path goes through a file Uri and back, so printFile receives uri.getPath()
            // rather than the raw extra.
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            if (uri != null)
                printFile(this, fileName, uri.getPath());

        }
    }

    /**
     * The adapter captures path and docName and reads the file only when the framework calls
     * onWrite, so the file must still exist at that point. The print service is looked up on this
     * activity itself.
     */
    public void printFile(Context context, String name, String path) {

        Log.v("checkingPrinting", "call ");
        // The print job and the document need a name; without one, the file's own name is used.
        String docName = (name == null || name.isEmpty()) ? new File(path).getName() : name;
        try {
            // The framework calls onLayout before onWrite and calls onFinish once the job is done
            // or dismissed. Because the adapter is an inner class, each of these callbacks can
            // call the activity's finish().
            PrintDocumentAdapter pda = new PrintDocumentAdapter() {

                // Ending the activity here keeps it from staying open after the print dialog
                // closes, whether the job printed or was cancelled.
                @Override
                public void onFinish() {
                    super.onFinish();
                    finish();
                }

                // The requested pages array is not consulted: the whole file is streamed and
                // ALL_PAGES is reported. So the file must already be a PDF, the format the Android
                // print framework expects from onWrite.
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal cancellationSignal, WriteResultCallback callback) {

                    // Both streams are declared outside the try so that finally can close
                    // whichever ones were opened. Either one stays null if FileInputStream or
                    // FileOutputStream throws first.
                    InputStream input = null;
                    OutputStream output = null;

                    try {
                        input = new FileInputStream(path);
                        output = new FileOutputStream(destination.getFileDescriptor());

                        // With this 1024-byte buffer, a 2500-byte file is copied in three reads of
                        // 1024, 1024 and 452 bytes. The fourth read returns -1, which ends the
                        // loop.
                        byte[] buf = new byte[1024];
                        int bytesRead;

                        while ((bytesRead = input.read(buf)) > 0) {
                            output.write(buf, 0, bytesRead);
                        }

                        // Success is reported only after the whole file has been written without
                        // an exception.
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                    } catch (Exception e) {
                        // Any failure, such as a missing file or an I/O error during the copy, is
                        // reported to the framework with the exception's message and then closes
                        // the activity.
                        e.printStackTrace();
                        callback.onWriteFailed(e.getMessage());
                        finish();
                    } finally {
                        // Errors while closing the streams are logged and also end the activity,
                        // even if the write was already reported as finished.
                        try {
                            if (input != null)
                                input.close();
                            if (output != null)
                                output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                }

                // No pagination is done here. The layout always succeeds with a document named
                // docName, and passing true says the content changed, so the framework asks for a
                // fresh onWrite after each layout.
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                     LayoutResultCallback callback, Bundle extras) {

                    // A cancelled layout must be reported through onLayoutCancelled rather than
                    // onLayoutFinished.
                    if (cancellationSignal.isCanceled()) {
                        callback.onLayoutCancelled();
                    } else {
                        PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(docName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                        callback.onLayoutFinished(pdi, true);
                    }
                }
            };
            // This inner try guards only the service lookup and the print call. The attributes are
            // built with no settings, which leaves media size, colour and similar choices to the
            // print dialog.
            try {
                PrintAttributes attributes = new PrintAttributes.Builder().build();
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // When the print service is unavailable, no job is started here.
                if (printManager != null)
                    printManager.print(docName, pda, attributes);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }

        } catch (Exception e) {
            // This outer catch covers building the adapter. The inner try handles failures of the
            // print call itself.
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Gson fills ClientEntity fields whose names match the JSON keys. Unknown keys are ignored,
     * and fields with no matching key keep the values the no-arg constructor gives them. The date
     * strings go through Gson's default date parsing. If parsing throws, for example because a
     * date string does not match that format, the catch block builds the client through setters
     * instead.
     */
    private static ClientEntity getDefaultClient() {
        Gson gson = new Gson();

        ClientEntity clientEntityPrivate;
        try {
            clientEntityPrivate = gson.fromJson("{\"address\":\"12 Sample Street , Sampletown 00000\",\"businessDetail\":\"Computer Shope\",\"businessId\":\"RTMG46899\",\"clientId\":3,\"clientType\":1,\"contactPersonName\":\"Alex\",\"deviceCreatedDate\":\"Jun 4, 2020 3:40:35 PM\",\"email\":\"client@mail.example\",\"enable\":0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"narration\":\"\",\"number\":\"9999999999\",\"openingBalanceAmount\":1000.0,\"openingBalanceDate\":\"Jan 1, 2020 12:00:00 AM\",\"orgId\":3,\"orgName\":\"Sample Traders \",\"pushFlag\":2,\"shippingAddress\":\"34 Example Road, Exampleville\",\"uniqueKeyClient\":\"ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37\"}", ClientEntity.class);

        }
        catch (Exception e)
        {
            // In this fallback, both dates are the current time, and any field with no setter call
            // here, such as the shipping address, keeps the value the no-arg constructor gives it.
            clientEntityPrivate = new ClientEntity();
            clientEntityPrivate.setAddress("12 Sample Street , Sampletown 00000");
            clientEntityPrivate.setBusinessDetail("Computer Shope");
            clientEntityPrivate.setBusinessId("RTMG46899");
            clientEntityPrivate.setClientId(31);
            clientEntityPrivate.setClientType(1);
            clientEntityPrivate.setContactPersonName("Alex");
            clientEntityPrivate.setEmail("client@mail.example");
            clientEntityPrivate.setDeviceCreatedDate(new Date());
            clientEntityPrivate.setEnable(0);
            clientEntityPrivate.setModifiedDate(new Date());
            clientEntityPrivate.setNarration("");
            clientEntityPrivate.setNumber("9999999999");
            clientEntityPrivate.setOpeningBalanceAmount(1000);
            clientEntityPrivate.setOrgId(3);
            clientEntityPrivate.setOrgName("34 Example Road, Exampleville");
            clientEntityPrivate.setUniqueKeyClient("ClientEntity_d08375d8292d14c0_1591265435477_3f431db5-3c8f-4a13-9391-c8e68bf54748_37");

        }



        return clientEntityPrivate;

    }

    /**
     * Only context and deviceSettingModel come from the caller; everything else is fixed sample
     * data. context is used both to read the terms string resource and as the InvoiceObject's
     * first argument. Gson exceptions from the fixtures or the resource are not caught here and
     * reach the caller.
     */
    public static InvoiceObject buildInvoiceObject(Context context, DeviceSettingEntity deviceSettingModel) {

        Gson gson = new Gson();

        ClientEntity clientEntityPrivate= getDefaultClient();

        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson would turn each array element into a map instead of a ProductEntity.
        Type itemType = new TypeToken<List<ProductEntity>>() {
        }.getType();

        // The stored totals are not recomputed here; they already agree with the other fields. For
        // the first item: qty 10 at rate 100000 is 1000000, minus a 100000 discount gives 900000,
        // plus 2.5% exclusive tax of 22500 gives 922500. For the second item: 5 at 75000 is
        // 375000, minus 18750 gives 356250, plus 8906.25 gives 365156.25.
        String json = "[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"13.3-inch screen, Intel Core i5, with a processing speed of 1.7 or 1.8 GHz, 500 or 750GB of hard drive space.\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"MAC-2906\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"MIN-2903\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mac mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]";
        List<ProductEntity> lineItems = gson.fromJson(json, itemType);
        Type typeOfT = new TypeToken<List<String>>() {
        }.getType();
        // The string resource must hold a JSON array of strings. Otherwise fromJson throws, and
        // nothing in this method catches it.
        List<String> string = gson.fromJson(context.getString(R.string.terms_condition_dummy_data), typeOfT);
        // This object carries its own copy of the two line items and one selected invoice-level
        // tax at 5% marked inclusive. Its calculateTax follows from the two line totals: (922500 +
        // 365156.25) × 5 / 105 = 61316.96.
        TaxAndDiscountUtility taxAndDiscountUtility = gson.fromJson("{\"discountAmount\":0.0,\"discountFlag\":1,\"discountPercentage\":0.0,\"isFrom\":111,\"isInvoiceRequired\":true,\"productPrice\":0.0,\"selectedInvoiceTaxEntity\":[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"}],\"selectedLineItem\":[{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":22500.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"},{\"calculateTax\":21951.22,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":1,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:45:08 PM\",\"discountAmount\":100000.0,\"discountFlag\":0,\"discountPercent\":10.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591265741033_03b0fc69-d54f-49b8-a09e-a7ac10423b1a_49\",\"productCode\":\"\",\"productId\":2,\"productIdToUpdate\":2,\"productName\":\"Macbook  Pro\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":10.0,\"rate\":100000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":922500.0,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591265708715_8ce88fcf-befd-4d38-b6f0-106f1f37775e_41\",\"unit\":\"PC.\"},{\"OpeningStockQty\":0.0,\"OpeningStockRate\":0.0,\"appliedProductTaxList\":[{\"calculateTax\":8906.25,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":2.5,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"transactionType\":0,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}],\"createdDate\":\"Jun 4, 2020 12:00:00 AM\",\"description\":\"\",\"deviceCreatedDate\":\"Jun 4, 2020 3:52:51 PM\",\"discountAmount\":18750.0,\"discountFlag\":0,\"discountPercent\":5.0,\"enable\":0,\"enableInvoice\":false,\"isRateAdded\":true,\"minStockQty\":0.0,\"modifiedDate\":\"Jun 4, 2020 12:00:00 AM\",\"orderId\":\"\",\"orgId\":3,\"prodUniqueKeyInOtherTable\":\"SaleProductEntity_d08375d8292d14c0_1591266298733_783f8b7a-489c-42f8-91f6-1f0ea6f36ae6_94\",\"productCode\":\"\",\"productId\":3,\"productIdToUpdate\":3,\"productName\":\"Mack mini\",\"purchaseRate\":0.0,\"pushFlag\":2,\"qty\":5.0,\"rate\":75000.0,\"remainingQty\":0.0,\"taxRate\":0.0,\"tempSelection\":false,\"total\":365156.25,\"uniqueKeyProduct\":\"ProductEntity_d08375d8292d14c0_1591266171020_90f5910f-44ad-4955-aef6-7f0839f43e58_76\",\"unit\":\"Pc.\"}]}", TaxAndDiscountUtility.class);
        String taxJson = "[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":1,\"taxInclExcl\":1,\"taxName\":\"TaxIncOnItem\",\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591256654893_5b625392-7331-448a-acdc-b87ea9f35135_37\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"SGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"CGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}]";

        // The taxes are collected into a HashSet, so their iteration order need not follow the
        // JSON array order. Whether two entries count as duplicates depends on TaxEntity's equals
        // and hashCode.
        Type typeOfA = new TypeToken<HashSet<TaxEntity>>() {

        }.getType();
        HashSet<TaxEntity> taxEntity = gson.fromJson(taxJson, typeOfA);
        Type typeOfB = new TypeToken<List<PaymentDetailModel>>() {
        }.getType();
        // Gson fills only the PaymentDetailModel fields whose names appear as keys in this JSON;
        // every other field keeps its default.
        String pay = "[{\"calculateTax\":61316.96,\"deviceCreatedDate\":\"Jun 4, 2020 11:51:55 AM\",\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":true,\"localTaxId\":1,\"orgId\":3,\"percentage\":5.0,\"serverCreatedDate\":\"Jun 4, 2020 12:00:00 AM\",\"taxApplicableOn\":0,\"taxInclExcl\":1,\"taxName\":\"IGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":5.0},{\"isDefault\":false,\"taxValue\":12.0},{\"isDefault\":false,\"taxValue\":18.0},{\"isDefault\":false,\"taxValue\":28.0}],\"transactionType\":1,\"uniqueKeyLedger\":\"LedgerEntity_d08375d8292d14c0_1591251715497_e78c3990-961d-470c-b7d9-6f4d3fe59b53_99\",\"uniqueKeyOtherTable\":\"SalesEntity_d08375d8292d14c0_1591251715498_387b5ff2-f23c-4a62-9811-766ad2927ecd_0\",\"uniqueKeyTax\":\"TaxEntity_d08375d8292d14c0_1591251715510_e9912c15-ecb3-4a45-842b-0e5b2bb23a24_15\",\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071129_0c7745b0-d867-43aa-a3b8-f24c9e707c02_66\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":1,\"taxInclExcl\":1,\"taxName\":\"TaxIncOnItem\",\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591256654893_5b625392-7331-448a-acdc-b87ea9f35135_37\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"SGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071131_118fc112-da11-41fb-aa4c-51f999a87fea_41\"},{\"calculateTax\":0.0,\"isTaxDisable\":false,\"isTaxIsZero\":false,\"isTaxSelected\":false,\"localTaxId\":0,\"orgId\":0,\"percentage\":0.0,\"taxApplicableOn\":0,\"taxInclExcl\":0,\"taxName\":\"CGST\",\"taxValuesList\":[{\"isDefault\":true,\"taxValue\":2.5},{\"isDefault\":false,\"taxValue\":6.0},{\"isDefault\":false,\"taxValue\":9.0},{\"isDefault\":false,\"taxValue\":14.0}],\"transactionType\":8,\"uniqueKeyTaxAccountEntry\":\"AccountsEntity_d08375d8292d14c0_1591251071132_180ae8d2-4b78-4050-8ab6-81ff525fb1c1_58\"}]";

        List<PaymentDetailModel> paymentDetailModels = gson.fromJson(pay, typeOfB);
        // The arguments are positional, and their meaning is fixed by InvoiceObject's constructor,
        // so any change here must be checked against that constructor's parameter order. The null,
        // the empty AttachmentEntity and the empty string are passed through as they are.
        InvoiceObject invoiceObject = new InvoiceObject(context, 999, deviceSettingModel, clientEntityPrivate, lineItems, string
                , null, taxAndDiscountUtility, 1, false, 0, 0, 100000, 0, 0, 0, "INV-1", "04-06-2020"
                , "05-06-2020", "RDHJ-3567", "Any Header message here", "invoice footer message here", "PONUM786543"
                , "02-06-2020", new AttachmentEntity(), "", taxEntity, paymentDetailModels, false);
        return invoiceObject;
    }
}
