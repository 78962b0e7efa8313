/*
 * Imports customers, suppliers and products into the local database from spreadsheets, and
 * produces blank .xls templates for users to fill in. An .xls file is read directly with jxl in
 * ExcelImportTask. An .xlsx file is handed to ExcelFileConverter together with a WebView, and a
 * string that later arrives through onTitleChanged is parsed as JSON in JsonImportTask. Both
 * parsers rebuild the shared customers, suppliers and products lists and pass them to
 * saveImportedRecords, which inserts clients with their accounts and opening balances, plus
 * products. Templates are either built locally by GenerateTemplatesTask or fetched by
 * DownloadTemplatesTask, then saved under the download area and optionally shared by e-mail. The
 * buttons act only after the organization LiveData has delivered an entity; until then a tap opens
 * OrganisationActivity.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ChoiceDialog2;

import app.listeners.TitleCallback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.excel.ExcelFileConverter;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import jxl.format.Colour;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class BatchUploadActivity extends BaseActivity implements TitleCallback, ChoiceDialog2.OnOptionSelectedListener, View.OnClickListener {
    /**
     * Passed to Utils.logInCrashlatics in onCreate so crash reports carry this screen's simple
     * class name.
     */
    private static final String logTag = BatchUploadActivity.class.getSimpleName();
    Toolbar toolbar;
    /**
     * The banner that showTemplatePath makes visible with the saved-file location and that
     * hideMessage hides again when the dismiss button is tapped.
     */
    RelativeLayout messageLayout;
    TextView messageView;
    TextView dismissButton;
    /**
     * Stays null if WebView construction threw in createObj, and in that case importFile refuses
     * .xlsx files with an error dialog instead of converting them.
     */
    private WebView webView;
    private AccountingAppDatabase database;
    /**
     * One non-cancelable dialog is shared by every import and template task and by the .xlsx
     * conversion path, so whichever task finishes first dismisses it for all of them.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled by the LiveData observer set up in onCreate and overwritten on each delivery; while
     * it is null, onClick ignores the buttons and opens OrganisationActivity instead.
     */
    private OrganizationEntity organization;
    /**
     * Each parser replaces these lists with new ones on its worker thread and then hands them to
     * saveImportedRecords, so they only hold the rows of the latest import.
     */
    private ArrayList<ClientEntity> customers;
    private ArrayList<ClientEntity> suppliers;
    private ArrayList<ProductEntity> products;
    private ArrayList<String> loadedCustomerNames;
    private ArrayList<String> loadedSupplierNames;
    private ArrayList<String> loadedProductNames;
    /**
     * Built in createObj as the resource text followed by " * ". The JSON parsers try this exact
     * key first, then its trimmed form, then the bare resource string. The generated templates
     * write the trimmed form as the first column header.
     */
    private String customerNameLabel;
    private String supplierNameLabel;
    private String productNameLabel;
    /**
     * Set by startShareFlow and read, then reset, in GenerateTemplatesTask.onPostExecute. When it
     * is false the generated templates are only saved and their location is shown.
     */
    private boolean shareAfterDownload;
    /**
     * Read in onCreate with a default of 0, and used for the category lookup and the
     * opening-balance org id. Inserted clients, accounts and products instead re-read the same
     * preference with a default of 1.
     */
    private long organisationId;

    /**
     * A row counts as empty only when every cell's contents are null or whitespace. The loop
     * breaks on the first cell with text, so ["", " ", "x"] gives false. A zero-length row never
     * enters the loop and also gives false.
     */
    private boolean isEmptyRow(Cell[] row) {
        boolean isEmpty = false;
        for (Cell cell : row) {
            if (cell.getContents() == null || cell.getContents().trim().equalsIgnoreCase("")) {
                isEmpty = true;
            } else {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Treats a converted supplier row as blank only when the name and all nine other mapped fields
     * are blank. It returns false at the first field that holds non-whitespace text.
     */
    private boolean isEmptySupplierJson(JSONObject object) {
        String orgName;
        orgName = object.optString(supplierNameLabel);
        // The name column may be keyed by the starred label, the trimmed label or the plain
        // party_name text, depending on how the header came through conversion. Each fallback is
        // tried only while Utils.isObjNotNull rejects the value found so far.
        if (!Utils.isObjNotNull(orgName)) {
            orgName = object.optString(supplierNameLabel.trim());
        }
        if (!Utils.isObjNotNull(orgName)) {
            orgName = object.optString(getString(R.string.party_name).trim());
        }

        // The empty branch means the field is blank and checking goes on to the next field. Any
        // text returns false straight away.
        if (orgName == null || orgName.trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.email_id)) == null || object.optString(getString(R.string.email_id)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.address)) == null || object.optString(getString(R.string.address)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.contact_person)) == null || object.optString(getString(R.string.contact_person)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.contact)) == null || object.optString(getString(R.string.contact)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.shipping_address)) == null || object.optString(getString(R.string.shipping_address)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.gst_number)) == null || object.optString(getString(R.string.gst_number)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.pan_number)) == null || object.optString(getString(R.string.pan_number)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.openingBalance)) == null || object.optString(getString(R.string.openingBalance)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        // Reached only when every earlier field was blank, so the narration alone decides the
        // result.
        return object.optString(getString(R.string.narration)) == null || object.optString(getString(R.string.narration)).trim().equalsIgnoreCase("");
    }

    /**
     * Runs as the LiveData observer on the main thread. Every delivery replaces the cached
     * organization that onClick and shareTemplates read.
     */
    private void setOrganization(OrganizationEntity entity) {
        organization = entity;
    }

    /**
     * Positive-button handler: starts the import for the chosen path first, then closes the
     * confirmation dialog.
     */
    private void confirmImport(String filePath, DialogInterface dialog, int i) {
        importFile(filePath);
        dialog.cancel();
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    /**
     * Negative-button handler; it only closes the dialog and imports nothing.
     */
    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    /**
     * The dialog is not cancelable, so it can only be left through Submit, which imports filePath,
     * or Cancel.
     */
    private void showImportConfirmDialog(String message, String filePath) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BatchUploadActivity.this);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.submit_lbl), (dialog, which) -> confirmImport(filePath, dialog, which))
                .setNegativeButton(getString(R.string.cancel_), (dialog, which) -> dismissDialog(dialog, which));
        AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(getString(R.string.import_excel_files));
        alert.show();
    }

    /**
     * Chooses the import path by file suffix. The check is case-sensitive, so "data.XLS" matches
     * neither branch and nothing happens. Any exception while starting is recorded to Crashlytics
     * and reported with a toast.
     */
    private void importFile(String filePath) {
        try {
            // Empties the name caches and entity lists before either import path starts, so no
            // rows from an earlier import carry over.
            loadedCustomerNames.clear();
            loadedSupplierNames.clear();
            loadedProductNames.clear();
            customers.clear();
            suppliers.clear();
            products.clear();
            if (filePath.endsWith(".xls")) {
                startExcelImport(filePath);
            } else if (filePath.endsWith(".xlsx")) {
                if (webView != null) {
                    if (Utils.isActivityRunning(this)) {
                        // The dialog is shown here because the conversion runs asynchronously.
                        // JsonImportTask dismisses it once the converted data has been parsed and
                        // saved.
                        progressDialog.show();
                    }
                    // The activity passes itself as the converter's callback host. Its
                    // TitleCallback method, onTitleChanged, starts JsonImportTask with whatever
                    // string it receives.
                    new ExcelFileConverter(webView, this).convertExcelFile(filePath);
                } else {
                    Utils.showMessageDialogBox(this, getString(R.string.error_), getString(R.string.cannot_import_file_appeared), getSupportFragmentManager(), getString(R.string.ok_));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, getString(R.string.cannot_import_file), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Parses a converted .xlsx payload and saves it off the main thread, then reports the
     * resulting status string as a toast.
     */
    public class JsonImportTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the raw converted text passed by onTitleChanged.
            return parseJsonImport(strings);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog is only shown while the activity is alive. Showing one on a finishing
            // activity fails with a window error.
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.dismiss();
                // parseJsonImport returns the success text, "Failed", or "" when nothing was
                // loaded. The toast appears only if Utils.isObjNotNull accepts the value.
                if (Utils.isObjNotNull(s)) {
                    Toast.makeText(BatchUploadActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs on the worker thread. It turns the converted sheet text into a JSON object, reads the
     * Customer_Info, Supplier_Info and Product_Info arrays into entity lists, and saves them. Any
     * exception, such as malformed JSON, makes it return "Failed".
     */
    private String parseJsonImport(String... strings) {
        String status = "";
        try {
            // Fresh lists replace the ones importFile cleared, and these are the lists that
            // saveImportedRecords receives.
            customers = new ArrayList<>();
            suppliers = new ArrayList<>();
            products = new ArrayList<>();
            String jsonString=strings[0];
            // Strip the surrounding quotes and the escaping of the converted sheet data
            jsonString=jsonString.substring(1,jsonString.length()-1).replaceAll("\\\\n", "").replaceAll("\\\\\"","\"").replaceAll("\\\\\\\\\"","'");
            // After the stripping above, input wrapped in quotes such as
            // "{\"Customer_Info\":[...]}" becomes {"Customer_Info":[...]}, which JSONObject can
            // parse.
            JSONObject jsonObject=new JSONObject(jsonString);
            // optJSONArray returns null when a key is missing or is not an array, so a workbook
            // without that sheet simply skips that section.
            JSONArray customerArray = jsonObject.optJSONArray("Customer_Info");
            JSONArray supplierArray = jsonObject.optJSONArray("Supplier_Info");
            JSONArray productArray = jsonObject.optJSONArray("Product_Info");
            boolean shouldSaveCust = false;
            boolean shouldSaveSupp = false;
            boolean shouldSaveProds = false;
            if (Utils.isObjNotNull(customerArray)) {
                // The counter is per array and is never reset by a data row. The first six blank
                // rows anywhere in the array are skipped, and the seventh stops the loop: blank
                // rows 1 to 6 raise the count from 0 to 6, and blank row 7 finds 6 > 5 and breaks.
                int emptyRows = 0;
                for (int i = 0; i < customerArray.length(); i++) {
                    if (isEmptyCustomerJson(customerArray.getJSONObject(i))) {
                        if (emptyRows > 5) {
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else {
                        ClientEntity client = new ClientEntity();
                        // The name is looked up the same way as in isEmptyCustomerJson: the
                        // starred label, then the trimmed label, then the plain customer_name
                        // text.
                        String clientName = customerArray.getJSONObject(i).optString(customerNameLabel);
                        if (!Utils.isObjNotNull(clientName)) {
                            clientName = customerArray.getJSONObject(i).optString(customerNameLabel.trim());
                        }
                        if (!Utils.isObjNotNull(clientName)) {
                            clientName = customerArray.getJSONObject(i).optString(getString(R.string.customer_name).trim());
                        }
                        // optString yields "" for a missing key, so the trim does not face a null
                        // here.
                        client.setOrgName(clientName.trim());
                        client.setEmail(customerArray.getJSONObject(i).optString(getString(R.string.email_id)));
                        client.setAddress(customerArray.getJSONObject(i).optString(getString(R.string.address)));
                        client.setContactPersonName(customerArray.getJSONObject(i).optString(getString(R.string.contact_person)));
                        client.setNumber(customerArray.getJSONObject(i).optString(getString(R.string.contact)));
                        client.setShippingAddress(customerArray.getJSONObject(i).optString(getString(R.string.shipping_address)));
                        client.setBusinessId(customerArray.getJSONObject(i).optString(getString(R.string.gst_number)));
                        client.setBusinessDetail(customerArray.getJSONObject(i).optString(getString(R.string.pan_number)));
                        // optDouble returns NaN when the key is missing or its value is not
                        // numeric, and NaN is stored as 0. For example, "250.5" gives 250.5 and
                        // "abc" gives 0.
                        client.setOpeningBalanceAmount(!Double.isNaN(customerArray.getJSONObject(i).optDouble(getString(R.string.openingBalance))) ? customerArray.getJSONObject(i).optDouble(getString(R.string.openingBalance)) : 0);
                        client.setNarration(customerArray.getJSONObject(i).optString(getString(R.string.narration)));
                        customers.add(client);
                    }
                }
                // The flag only means the array existed. An array holding nothing but blank rows
                // still leads to saveImportedRecords with an empty list.
                shouldSaveCust = true;
            }
            if (Utils.isObjNotNull(supplierArray)) {
                int emptyRows = 0;
                for (int i = 0; i < supplierArray.length(); i++) {
                    if (isEmptySupplierJson(supplierArray.getJSONObject(i))) {
                        if (emptyRows > 5) {
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else {
                        ClientEntity client = new ClientEntity();
                        // Supplier rows use the same fallback chain as customers, ending with the
                        // plain party_name text instead of customer_name.
                        String clientName = supplierArray.getJSONObject(i).optString(supplierNameLabel);
                        if (!Utils.isObjNotNull(clientName)) {
                            clientName = supplierArray.getJSONObject(i).optString(supplierNameLabel.trim());
                        }
                        if (!Utils.isObjNotNull(clientName)) {
                            clientName = supplierArray.getJSONObject(i).optString(getString(R.string.party_name).trim());
                        }
                        client.setOrgName(clientName.trim());
                        client.setEmail(supplierArray.getJSONObject(i).optString(getString(R.string.email_id)));
                        client.setAddress(supplierArray.getJSONObject(i).optString(getString(R.string.address)));
                        client.setContactPersonName(supplierArray.getJSONObject(i).optString(getString(R.string.contact_person)));
                        client.setNumber(supplierArray.getJSONObject(i).optString(getString(R.string.contact)));
                        client.setShippingAddress(supplierArray.getJSONObject(i).optString(getString(R.string.shipping_address)));
                        client.setBusinessId(supplierArray.getJSONObject(i).optString(getString(R.string.gst_number)));
                        client.setBusinessDetail(supplierArray.getJSONObject(i).optString(getString(R.string.pan_number)));
                        client.setOpeningBalanceAmount(!Double.isNaN(supplierArray.getJSONObject(i).optDouble(getString(R.string.openingBalance))) ? supplierArray.getJSONObject(i).optDouble(getString(R.string.openingBalance)) : 0);
                        client.setNarration(supplierArray.getJSONObject(i).optString(getString(R.string.narration)));
                        suppliers.add(client);
                    }
                }
                shouldSaveSupp = true;
            }
            if (Utils.isObjNotNull(productArray)) {
                int emptyRows = 0;
                for (int i = 0; i < productArray.length(); i++) {
                    // Unlike the customer and supplier checks, the product blank check reads the
                    // name only under the plain product_name key.
                    if (isEmptyProductJson(productArray.getJSONObject(i))) {
                        if (emptyRows > 5) {
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else {
                        ProductEntity product = new ProductEntity();
                        String productName = productArray.getJSONObject(i).optString(productNameLabel);
                        if (!Utils.isObjNotNull(productName)) {
                            productName = productArray.getJSONObject(i).optString(this.productNameLabel.trim());
                        }
                        if (!Utils.isObjNotNull(productName)) {
                            productName = productArray.getJSONObject(i).optString(getString(R.string.product_name).trim());
                        }
                        // The name is stored untrimmed here. saveImportedRecords trims it before
                        // validating, looking it up and inserting it.
                        product.setProductName(productName);
                        product.setProductCode(productArray.getJSONObject(i).optString(getString(R.string.product_code)));
                        product.setUnit(productArray.getJSONObject(i).optString(getString(R.string.unit)));
                        // Each numeric product field goes through the same NaN-to-0 rule as the
                        // opening balance above.
                        product.setRate(!Double.isNaN(productArray.getJSONObject(i).optDouble(getString(R.string.sale_price))) ? productArray.getJSONObject(i).optDouble(getString(R.string.sale_price)) : 0);
                        product.setPurchaseRate(!Double.isNaN(productArray.getJSONObject(i).optDouble(getString(R.string.purchase_price))) ? productArray.getJSONObject(i).optDouble(getString(R.string.purchase_price)) : 0);
                        product.setDescription(productArray.getJSONObject(i).optString(getString(R.string.description)));
                        product.setOpeningStockQty(!Double.isNaN(productArray.getJSONObject(i).optDouble(getString(R.string.opening_stock_qty))) ? productArray.getJSONObject(i).optDouble(getString(R.string.opening_stock_qty)) : 0);
                        product.setOpeningStockRate(!Double.isNaN(productArray.getJSONObject(i).optDouble(getString(R.string.opening_Stock_Rate))) ? productArray.getJSONObject(i).optDouble(getString(R.string.opening_Stock_Rate)) : 0);
                        product.setMinStockQty(!Double.isNaN(productArray.getJSONObject(i).optDouble(getString(R.string.min_stock_qty))) ? productArray.getJSONObject(i).optDouble(getString(R.string.min_stock_qty)) : 0);
                        // The category is kept as raw text. saveImportedRecords later resolves it
                        // to a category entity by trimmed name.
                        product.setCategoryName(productArray.getJSONObject(i).optString(getString(R.string.category_name_)));
                        products.add(product);
                    }
                }
                shouldSaveProds = true;
            }
            // Saving happens right here on the worker thread. The toast is posted through
            // runOnUiThread because Toast must be shown from the main thread. In that case the
            // status stays "", so onPostExecute adds no second message.
            if (shouldSaveCust || shouldSaveSupp || shouldSaveProds)
                status = saveImportedRecords(customers, suppliers, products);
            else
                runOnUiThread(() -> Toast.makeText(this, R.string.no_data_loaded, Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            e.printStackTrace();
            // This value reaches onPostExecute and is shown to the user as a toast.
            status = "Failed";
        }
        return status;
    }

    /**
     * Customer twin of isEmptySupplierJson. The name falls back to the plain customer_name text,
     * and a row is blank only if all ten fields are blank.
     */
    private boolean isEmptyCustomerJson(JSONObject object) {
        String orgName;
        orgName = object.optString(customerNameLabel);
        if (!Utils.isObjNotNull(orgName)) {
            orgName =  object.optString(customerNameLabel.trim());
        }
        if (!Utils.isObjNotNull(orgName)) {
            orgName = object.optString(getString(R.string.customer_name).trim());
        }
        if (orgName == null || orgName.trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.email_id)) == null || object.optString(getString(R.string.email_id)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.address)) == null || object.optString(getString(R.string.address)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.contact_person)) == null
                || object.optString(getString(R.string.contact_person)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.contact)) == null
                || object.optString(getString(R.string.contact)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.shipping_address)) == null
                || object.optString(getString(R.string.shipping_address)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.gst_number)) == null
                || object.optString(getString(R.string.gst_number)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.pan_number)) == null
                || object.optString(getString(R.string.pan_number)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.openingBalance)) == null
                || object.optString(getString(R.string.openingBalance)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        return object.optString(getString(R.string.narration)) == null
                || object.optString(getString(R.string.narration)).trim().equalsIgnoreCase("");
    }

    /**
     * A product row is blank only when all ten product fields are blank. The first field with text
     * returns false.
     */
    private boolean isEmptyProductJson(JSONObject object) {
        if (object.optString(getString(R.string.product_name)) == null
                || object.optString(getString(R.string.product_name)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.product_code)) == null
                || object.optString(getString(R.string.product_code)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.unit)) == null
                || object.optString(getString(R.string.unit)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.sale_price)) == null
                || object.optString(getString(R.string.sale_price)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.purchase_price)) == null
                || object.optString(getString(R.string.purchase_price)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.description)) == null
                || object.optString(getString(R.string.description)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.opening_stock_qty)) == null
                || object.optString(getString(R.string.opening_stock_qty)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.opening_Stock_Rate)) == null
                || object.optString(getString(R.string.opening_Stock_Rate)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        if (object.optString(getString(R.string.min_stock_qty)) == null
                || object.optString(getString(R.string.min_stock_qty)).trim().equalsIgnoreCase("")) {
        } else {
            return false;
        }
        return object.optString(getString(R.string.category_name_)) == null
                || object.optString(getString(R.string.category_name_)).trim().equalsIgnoreCase("");
    }

    /**
     * Only .xls paths come here. The file is parsed off the main thread by ExcelImportTask.
     */
    private void startExcelImport(String filePath) {
        new ExcelImportTask().execute(filePath);
    }

    /**
     * Reads an .xls workbook and saves its rows off the main thread, then toasts the status.
     */
    public class ExcelImportTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            return parseExcelImport(strings);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The isShowing check avoids showing the shared dialog a second time if another task
            // already has it up.
            if (Utils.isActivityRunning(BatchUploadActivity.this) && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.dismiss();
                if (Utils.isObjNotNull(s)) {
                    Toast.makeText(BatchUploadActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reads the three fixed sheets by name with jxl, maps each data row to an entity by column
     * position, and saves the lot. Any failure, including a file jxl cannot open, returns
     * "Failed".
     */
    private String parseExcelImport(String... strings) {
        try {
            customers = new ArrayList<>();
            suppliers = new ArrayList<>();
            products = new ArrayList<>();
            boolean shouldSaveCust = false;
            boolean shouldSaveSupp = false;
            boolean shouldSaveProds = false;
            File excelFilePath = new File(strings[0]);
            // jxl's Workbook reads only the older binary .xls format, which is why importFile
            // sends .xlsx files through conversion instead.
            Workbook workBook = Workbook.getWorkbook(excelFilePath);
            // The sheet names must match the ones createTemplateFiles writes. getSheet returns
            // null for a missing name, and that section is then skipped.
            Sheet customerSheet = workBook.getSheet("Customer_Info");
            // Consecutive empty rows are counted across all sheets
            int emptyRows = 0;
            if (Utils.isObjNotNull(customerSheet)) {
                // The loop starts at row 1 because row 0 holds the header labels.
                for (int i = 1; i < customerSheet.getRows(); i++) {
                    Cell[] excelCellRow = customerSheet.getRow(i);
                    // Blank rows are counted up to six and the seventh stops the sheet, while any
                    // data row resets the count. For example, a customer sheet that ends with
                    // seven blank rows leaves the count at 6, so the first blank row of the
                    // supplier sheet stops that sheet at once.
                    if (isEmptyRow(excelCellRow)) {
                        if (emptyRows > 5) {
                            Log.d("myLog", "AT " + i + " More Than 5 consecutive");
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else if (Utils.isObjNotNull(excelCellRow) && excelCellRow.length > 0) {
                        emptyRows = 0;
                        ClientEntity client = new ClientEntity();
                        Log.d("myLog", "Current Row " + i);
                        // Fields are taken by column index, not by header text, so the column
                        // order must stay the same as in the templates. A sheet with fewer than
                        // ten columns leaves the later fields unset.
                        for (int j = 0; j < customerSheet.getColumns(); j++) {
                            switch (j) {
                                case 0:
                                    client.setOrgName(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 1:
                                    client.setEmail(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 2:
                                    client.setAddress(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 3:
                                    client.setContactPersonName(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 4:
                                    client.setNumber(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 5:
                                    client.setShippingAddress(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 6:
                                    client.setBusinessId(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 7:
                                    client.setBusinessDetail(customerSheet.getCell(j, i).getContents());
                                    break;
                                case 8:
                                    // Blank or unparsable text gives 0. For example, "1200.75"
                                    // gives 1200.75, while "1,200" throws NumberFormatException,
                                    // which is caught, so 0 is stored.
                                    Cell ballBalanceCell = customerSheet.getCell(j, i);
                                    double obb = 0;
                                    if (Utils.isStringNotNull(ballBalanceCell.getContents())) {
                                        try {
                                            obb = Double.parseDouble(ballBalanceCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    client.setOpeningBalanceAmount(obb);
                                    break;
                                case 9:
                                    client.setNarration(customerSheet.getCell(j, i).getContents());
                                    break;
                            }
                        }
                        customers.add(client);
                    }
                }
                shouldSaveCust = true;
            }
            Sheet supplierSheet = workBook.getSheet("Supplier_Info");
            if (Utils.isObjNotNull(supplierSheet)) {
                // The supplier loop keeps the counter value left by the customer sheet, so a
                // customer sheet that ends with four blank rows lets only two more blank supplier
                // rows pass before the third one breaks.
                for (int i = 1; i < supplierSheet.getRows(); i++) {
                    Cell[] excelCellRow = supplierSheet.getRow(i);
                    if (isEmptyRow(excelCellRow)) {
                        if (emptyRows > 5) {
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else if (Utils.isObjNotNull(excelCellRow) && excelCellRow.length > 0) {
                        emptyRows = 0;
                        ClientEntity client = new ClientEntity();
                        for (int j = 0; j < supplierSheet.getColumns(); j++) {
                            switch (j) {
                                case 0:
                                    client.setOrgName(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 1:
                                    client.setEmail(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 2:
                                    client.setAddress(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 3:
                                    client.setContactPersonName(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 4:
                                    client.setNumber(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 5:
                                    client.setShippingAddress(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 6:
                                    client.setBusinessId(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 7:
                                    client.setBusinessDetail(supplierSheet.getCell(j, i).getContents());
                                    break;
                                case 8:
                                    Cell ballBalanceCell = supplierSheet.getCell(j, i);
                                    double obb = 0;
                                    if (Utils.isStringNotNull(ballBalanceCell.getContents())) {
                                        try {
                                            obb = Double.parseDouble(ballBalanceCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    client.setOpeningBalanceAmount(obb);
                                    break;
                                case 9:
                                    client.setNarration(supplierSheet.getCell(j, i).getContents());
                                    break;
                            }
                        }
                        suppliers.add(client);
                    }
                }
                shouldSaveSupp = true;
            }
            Sheet productSheet = workBook.getSheet("Product_Info");
            if (Utils.isObjNotNull(productSheet)) {
                // Product columns map in template order: name, code, unit, sale price, purchase
                // price, description, opening quantity, opening rate, minimum stock, category.
                for (int i = 1; i < productSheet.getRows(); i++) {
                    Cell[] excelCellRow = productSheet.getRow(i);
                    if (isEmptyRow(excelCellRow)) {
                        if (emptyRows > 5) {
                            break;
                        } else {
                            emptyRows += 1;
                        }
                    } else if (Utils.isObjNotNull(excelCellRow) && excelCellRow.length > 0) {
                        emptyRows = 0;
                        ProductEntity product = new ProductEntity();
                        for (int j = 0; j < productSheet.getColumns(); j++) {
                            switch (j) {
                                case 0:
                                    product.setProductName(productSheet.getCell(j, i).getContents());
                                    break;
                                case 1:
                                    product.setProductCode(productSheet.getCell(j, i).getContents());
                                    break;
                                case 2:
                                    product.setUnit(productSheet.getCell(j, i).getContents());
                                    break;
                                case 3:
                                    // Each numeric product cell uses the same parse-or-0 rule as
                                    // the opening balance, so a bad price does not reject the
                                    // whole row.
                                    Cell sellingPriceCell = productSheet.getCell(j, i);
                                    double sp = 0;
                                    if (Utils.isStringNotNull(sellingPriceCell.getContents())) {
                                        try {
                                            sp = Double.parseDouble(sellingPriceCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    product.setRate(sp);
                                    break;
                                case 4:
                                    Cell purchasingPriceCell = productSheet.getCell(j, i);
                                    double pp = 0;
                                    if (Utils.isStringNotNull(purchasingPriceCell.getContents())) {
                                        try {
                                            pp = Double.parseDouble(purchasingPriceCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    product.setPurchaseRate(pp);
                                    break;
                                case 5:
                                    product.setDescription(productSheet.getCell(j, i).getContents());
                                    break;
                                case 6:
                                    Cell qtyCell = productSheet.getCell(j, i);
                                    double qty = 0;
                                    if (Utils.isStringNotNull(qtyCell.getContents())) {
                                        try {
                                            qty = Double.parseDouble(qtyCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    product.setOpeningStockQty(qty);
                                    break;
                                case 7:
                                    Cell strRateCell = productSheet.getCell(j, i);
                                    double strRate = 0;
                                    if (Utils.isStringNotNull(strRateCell.getContents())) {
                                        try {
                                            strRate = Double.parseDouble(strRateCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    product.setOpeningStockRate(strRate);
                                    break;
                                case 8:
                                    Cell minStockCell = productSheet.getCell(j, i);
                                    double minStock = 0;
                                    if (Utils.isStringNotNull(minStockCell.getContents())) {
                                        try {
                                            minStock = Double.parseDouble(minStockCell.getContents());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    product.setMinStockQty(minStock);
                                    break;
                                case 9:
                                    product.setCategoryName(productSheet.getCell(j, i).getContents());
                                    break;
                            }
                        }

                        // Every non-blank row is added here even without a name.
                        // saveImportedRecords then stops at the first product whose name is blank.
                        products.add(product);
                    }
                }
                shouldSaveProds = true;
            }
            // Returns "" when none of the three sheets exist, so no rows are saved. onPostExecute
            // then toasts only if Utils.isObjNotNull accepts the empty string.
            return shouldSaveCust || shouldSaveSupp || shouldSaveProds ? saveImportedRecords(customers, suppliers, products) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "Failed";
        }
    }

    /**
     * Opens an e-mail chooser with the template URIs attached. The recipient is the organization's
     * e-mail, or "" if the organization has not loaded yet.
     */
    private void shareTemplates(ArrayList<Uri> uris) {
        // Set to false before leaving for another app. onResume and onActivityResult set it back
        // to true when the user returns.
        AccountingApplication.getInstance().setExitedNormally(false);
        String toEmailAddress = organization != null ? organization.getEmail() : "";
        String subject = getString(R.string.download_files_to_fill_data);
        String message = getString(R.string.customer_sup_prod_templates);
        ArrayList<Uri> multipleFiles = new ArrayList<>();
        ArrayList<String> filePaths = new ArrayList<>();
        String filePathString = Constance.EXCEL_TEMPLETE_DIRECTORY_PATH;
        filePaths.add(filePathString + "/CustomerList.xls");
        filePaths.add(filePathString + "/SupplierList.xls");
        filePaths.add(filePathString + "/ProductList.xls");
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("message/rfc822");
        // The read-grant flag lets the chosen mail app open the attached content URIs.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmailAddress});
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.tap_as)));
    }

    /**
     * Shows the banner with the given text. The dismiss button hides it again through hideMessage.
     */
    private void showTemplatePath(String locations) {
        messageLayout.setVisibility(View.VISIBLE);
        messageView.setText(locations);
    }

    /**
     * Fetches the three templates over HTTP and saves each one under ExcelTemplate in the download
     * area. It returns true only if all three files exist afterwards, and any exception gives
     * false.
     */
    private boolean downloadTemplates() {
        try {
            ArrayList<String> urls = new ArrayList<>();
            urls.add("https://templates.example/files/CustomerList.xls");
            urls.add("https://templates.example/files/SupplierList.xls");
            urls.add("https://templates.example/files/ProductList.xls");
            File customerFile = null, supplierFile = null, productFile = null;
            // Lifts StrictMode limits for the calling thread so network access on it is not
            // rejected.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            for (String url : urls) {
                URL url_ = new URL(url);
                URLConnection urlConnection = url_.openConnection();
                urlConnection.setUseCaches(false);
                // A length of -1 (unknown) or 0 skips that file. The matching file variable then
                // stays null and the method returns false.
                int contentLength = urlConnection.getContentLength();

                if (contentLength > 0) {
                    // The content is read through a second request opened by openStream, not
                    // through urlConnection.
                    InputStream inputStream = new BufferedInputStream(url_.openStream());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    // The buffer is sized to the reported length, and the loop copies whatever
                    // each read returns until the end of the stream, so short reads are handled.
                    byte[] data = new byte[contentLength];
                    int data_cnt = 0;

                    while ((data_cnt = inputStream.read(data)) != -1) {
                        byteArrayOutputStream.write(data, 0, data_cnt);
                    }

                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    inputStream.close();
                    // Each URL is matched by its exact string to decide which file name the bytes
                    // are saved under. FileUtil.from turns the returned URI into a File for the
                    // existence check.
                    switch (url) {
                        case "https://templates.example/files/CustomerList.xls":
                            customerFile = FileUtil.from(this, StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                                    "CustomerList.xls", byteArrayOutputStream.toByteArray(), null, false));
                            break;
                        case "https://templates.example/files/SupplierList.xls":
                            supplierFile = FileUtil.from(this, StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                                    "SupplierList.xls", byteArrayOutputStream.toByteArray(), null, false));
                            break;
                        case "https://templates.example/files/ProductList.xls":
                            productFile = FileUtil.from(this, StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                                    "ProductList.xls", byteArrayOutputStream.toByteArray(), null, false));
                            break;
                    }
                }
            }
            return customerFile != null && customerFile.exists()
                    && supplierFile != null && supplierFile.exists() && productFile != null && productFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses whatever shareAfterDownload is set to at that moment, so callers set the flag first.
     */
    private void startTemplateGeneration() {
        new GenerateTemplatesTask().execute();
    }

    /**
     * Builds three protected single-sheet .xls templates in the cache directory, then copies each
     * into the download area. It returns their URIs in the order customer, supplier, product. An
     * exception at any step returns the URIs collected so far, possibly fewer than three.
     */
    private ArrayList<Uri> createTemplateFiles() {
        ArrayList<Uri> uris = new ArrayList<>(3);
        try {
            File cacheDir = getCacheDir();
            // createTempFile adds a random part to the name, so these cache names are never seen.
            // The visible file names are given when the bytes are copied at the end.
            File customerTemplate = File.createTempFile("CustomerList.xls", ".xls",
                    cacheDir);
            File supplierTemplate = File.createTempFile("SupplierList.xls", ".xls",
                    cacheDir);
            File productTemplate = File.createTempFile("ProductList.xls", ".xls",
                    cacheDir);
            ExcelWriteAndReadHelper templateCreatorObj = new ExcelWriteAndReadHelper(customerTemplate);
            WritableWorkbook workbook = templateCreatorObj.getWorkbook();
            // Header cells are locked and data cells unlocked, so on the protected sheet only the
            // data area accepts input.
            WritableCellFormat headerFormat = templateCreatorObj.getCellFormat(ExcelWriteAndReadHelper.PALE_BLUE_LEFT_ALIGN, Colour.BLACK, false, true);
            WritableCellFormat cellFormat = new WritableCellFormat();
            headerFormat.setLocked(true);
            cellFormat.setLocked(false);
            WritableSheet customerSheet = templateCreatorObj.creteSheet("Customer_Info");

            // Protect the sheet so that only the unlocked data cells can be edited
            customerSheet.getSettings().setProtected(true);
            customerSheet.getSettings().setPassword("SHEET_PASSWORD_PLACEHOLDER");
            // Column widths
            templateCreatorObj.setColumnWidth(customerSheet, 0, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 1, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 2, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 3, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 4, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 5, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 6, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 7, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 8, 30);
            templateCreatorObj.setColumnWidth(customerSheet, 9, 30);

            templateCreatorObj.setColumnHeight(customerSheet, 0, 350);

            // Headers follow the same column order that parseExcelImport's switch reads. The name
            // header is the trimmed starred label, which is the second key the JSON parser tries.
            templateCreatorObj.addLabel(customerSheet, 0, 0, customerNameLabel.trim(), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 1, 0, getString(R.string.email_id), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 2, 0, getString(R.string.address), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 3, 0, getString(R.string.contact_person), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 4, 0, getString(R.string.contact), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 5, 0, getString(R.string.shipping_address), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 6, 0, getString(R.string.gst_number), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 7, 0, getString(R.string.pan_number), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 8, 0, getString(R.string.openingBalance), headerFormat);
            templateCreatorObj.addLabel(customerSheet, 9, 0, getString(R.string.narration), headerFormat);


            // Rows 1 to 4999 are filled with empty, unlocked labels so that 4,999 data rows per
            // sheet stay editable under protection.
            for (int i = 1; i < 5000; i++) {
                templateCreatorObj.addLabel(customerSheet, 0, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 1, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 2, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 3, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 4, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 5, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 6, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 7, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 8, i, "", cellFormat);
                templateCreatorObj.addLabel(customerSheet, 9, i, "", cellFormat);
            }

            // The workbook must be written and closed before its file is read back into bytes for
            // the copy below.
            workbook.write();
            workbook.close();

            // The supplier template follows the same steps as the customer one, with the starred
            // party label in the first header.
            ExcelWriteAndReadHelper supplierTemplateCreatorObj = new ExcelWriteAndReadHelper(supplierTemplate);
            WritableWorkbook supplierWorkbook = supplierTemplateCreatorObj.getWorkbook();
            WritableCellFormat supplierHeaderFormat = supplierTemplateCreatorObj.getCellFormat(ExcelWriteAndReadHelper.PALE_BLUE_LEFT_ALIGN, Colour.BLACK, false, true);
            WritableCellFormat supplierCellFormat = new WritableCellFormat();
            supplierHeaderFormat.setLocked(true);
            supplierCellFormat.setLocked(false);
            WritableSheet supplierSheet = supplierTemplateCreatorObj.creteSheet("Supplier_Info");

            // Protect the sheet so that only the unlocked data cells can be edited
            supplierSheet.getSettings().setProtected(true);
            supplierSheet.getSettings().setPassword("SHEET_PASSWORD_PLACEHOLDER");
            // Column widths
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 0, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 1, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 2, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 3, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 4, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 5, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 6, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 7, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 8, 30);
            supplierTemplateCreatorObj.setColumnWidth(supplierSheet, 9, 30);

            supplierTemplateCreatorObj.setColumnHeight(supplierSheet, 0, 350);

            supplierTemplateCreatorObj.addLabel(supplierSheet, 0, 0, supplierNameLabel.trim(), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 1, 0, getString(R.string.email_id), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 2, 0, getString(R.string.address), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 3, 0, getString(R.string.contact_person), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 4, 0, getString(R.string.contact), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 5, 0, getString(R.string.shipping_address), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 6, 0, getString(R.string.gst_number), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 7, 0, getString(R.string.pan_number), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 8, 0, getString(R.string.openingBalance), supplierHeaderFormat);
            supplierTemplateCreatorObj.addLabel(supplierSheet, 9, 0, getString(R.string.narration), supplierHeaderFormat);


            for (int i = 1; i < 5000; i++) {
                supplierTemplateCreatorObj.addLabel(supplierSheet, 0, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 1, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 2, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 3, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 4, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 5, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 6, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 7, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 8, i, "", supplierCellFormat);
                supplierTemplateCreatorObj.addLabel(supplierSheet, 9, i, "", supplierCellFormat);
            }

            supplierWorkbook.write();
            supplierWorkbook.close();

            // Product template: the first header is the plain product_name text, which is the key
            // isEmptyProductJson checks.
            ExcelWriteAndReadHelper productTemplateCreatorObj = new ExcelWriteAndReadHelper(productTemplate);
            WritableWorkbook productWorkbook = productTemplateCreatorObj.getWorkbook();
            WritableCellFormat productHeaderFormat = productTemplateCreatorObj.getCellFormat(ExcelWriteAndReadHelper.PALE_BLUE_LEFT_ALIGN, Colour.BLACK, false, true);
            WritableCellFormat productCellFormat = new WritableCellFormat();
            productHeaderFormat.setLocked(true);
            productCellFormat.setLocked(false);
            WritableSheet productSheet = productTemplateCreatorObj.creteSheet("Product_Info");

            // Protect the sheet so that only the unlocked data cells can be edited
            productSheet.getSettings().setProtected(true);
            productSheet.getSettings().setPassword("SHEET_PASSWORD_PLACEHOLDER");
            // Column widths
            productTemplateCreatorObj.setColumnWidth(productSheet, 0, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 1, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 2, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 3, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 4, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 5, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 6, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 7, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 8, 30);
            productTemplateCreatorObj.setColumnWidth(productSheet, 9, 30);

            productTemplateCreatorObj.setColumnHeight(productSheet, 0, 350);

            productTemplateCreatorObj.addLabel(productSheet, 0, 0, getString(R.string.product_name), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 1, 0, getString(R.string.product_code), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 2, 0, getString(R.string.unit), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 3, 0, getString(R.string.sale_price), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 4, 0, getString(R.string.purchase_price), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 5, 0, getString(R.string.description), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 6, 0, getString(R.string.opening_stock_qty), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 7, 0, getString(R.string.opening_Stock_Rate), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 8, 0, getString(R.string.min_stock_qty), productHeaderFormat);
            productTemplateCreatorObj.addLabel(productSheet, 9, 0, getString(R.string.category_name_), productHeaderFormat);


            for (int i = 1; i < 5000; i++) {
                productTemplateCreatorObj.addLabel(productSheet, 0, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 1, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 2, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 3, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 4, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 5, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 6, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 7, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 8, i, "", productCellFormat);
                productTemplateCreatorObj.addLabel(productSheet, 9, i, "", productCellFormat);
            }

            productWorkbook.write();
            productWorkbook.close();

            // Each cache file is read back as bytes and written under ExcelTemplate in the
            // download area. These URIs are what the share intent attaches and what
            // GenerateTemplatesTask checks.
            Uri customerUri = StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                    "CustomerList.xls", StorageUtils.readFileToBytes(customerTemplate.getAbsolutePath()), null, false);
            Uri supplierUri = StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                    "SupplierList.xls", StorageUtils.readFileToBytes(supplierTemplate.getAbsolutePath()), null, false);
            Uri productUri = StorageUtils.createFileUnderDownload(this, "ExcelTemplate",
                    "ProductList.xls", StorageUtils.readFileToBytes(productTemplate.getAbsolutePath()), null, false);

            uris.add(customerUri);
            uris.add(supplierUri);
            uris.add(productUri);
        } catch (Exception e) {
            // Any failure is recorded, and the shorter list returned makes onPostExecute report a
            // template error.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return uris;
    }

    /**
     * Generates the templates off the main thread, then either shares them or shows where they
     * were saved, depending on shareAfterDownload.
     */
    class GenerateTemplatesTask extends AsyncTask<Void, Void, ArrayList<Uri>> {
        @Override
        protected ArrayList<Uri> doInBackground(Void... strings) {
            return createTemplateFiles();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> templatePaths) {
            super.onPostExecute(templatePaths);
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.dismiss();
                // Fewer than three URIs means createTemplateFiles stopped partway, so an error is
                // reported.
                if (templatePaths.size() < 3) {
                    Utils.showToastMsg(BatchUploadActivity.this, getString(R.string.error_occured_template));
                    return;
                }
                File s1 = FileUtil.from(BatchUploadActivity.this, templatePaths.get(0));
                File s2 = FileUtil.from(BatchUploadActivity.this, templatePaths.get(1));
                File s3 = FileUtil.from(BatchUploadActivity.this, templatePaths.get(2));
                // All three URIs must resolve to existing files before anything is shared or
                // reported as saved.
                if (s1 != null && s1.exists()
                        && s2 != null && s2.exists() && s3 != null && s3.exists()) {
                    if (shareAfterDownload) {
                        shareTemplates(templatePaths);
                        // Reset after sharing so that a later plain generation only saves the
                        // files.
                        shareAfterDownload = false;
                    } else {
                        showTemplatePath(getString(R.string.label_excel_saved) + " Path : "
                                + StorageUtils.getExcelTemplateDirectoryPath(BatchUploadActivity.this)
                                + "\nCustomerList.xls" + "," + "SupplierList.xls" + "," + "ProductList.xls");
                        Utils.showToastMsg(BatchUploadActivity.this, getString(R.string.label_excel_saved));
                    }
                } else {
                    Utils.showToastMsg(BatchUploadActivity.this, getString(R.string.error_occured_template));
                }
            }
        }
    }

    /**
     * Creates the ledger account for a newly inserted client, linked through the client's unique
     * key. If the opening balance is non-zero, it also adds an opening-balance row linked to that
     * account's key.
     */
    private void saveClientAccount(ClientEntity entity) {
        String accountKey = Utils.getUniquekeyForTableRowId((Context) BatchUploadActivity.this, "AccountsEntity");
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount(entity.getOrgName());
        // Clients with type 1, the customers, get account type 12, and all others get 13.
        accountsEntity.setAccountType(entity.getClientType() == 1 ? 12 : 13);
        accountsEntity.setUniqueKeyFKOtherTable(entity.getUniqueKeyClient());
        accountsEntity.setUniqueKeyOfAccount(accountKey);
        accountsEntity.setOrgId(PreferenceUtils.readFromPreferences(BatchUploadActivity.this, "organisation_id", 1L));
        accountsEntity.setDeviceCreateDate(new Date());
        accountsEntity.setEnable(0);
        accountsEntity.setPushFlag(1);
        database.accountsDao().insert(accountsEntity);
        // A zero opening balance adds no row, while a negative amount still adds one, with
        // crDrType fixed at 1 whatever the sign.
        if (entity.getOpeningBalanceAmount() != 0) {
            OpeningBalanceEntity obe = new OpeningBalanceEntity();
            obe.setAmount(entity.getOpeningBalanceAmount());
            obe.setCreateDate(new Date());
            obe.setNarration(entity.getNarration());
            obe.setPushFlag(1);
            obe.setEnable(0);
            obe.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId((Context) BatchUploadActivity.this,
                    "OpeningBalanceEntity"));
            obe.setUniqueKeyAccountEntity(accountKey);
            obe.setDeviceCreatedDate(new Date());
            obe.setServerModifiedDate(new Date());
            // Uses the organisationId field read in onCreate, while the account above re-reads the
            // preference with a default of 1.
            obe.setOrgId(organisationId);
            obe.setCrDrType(1);
            database.openingBalanceDao().insert(obe);
        }
    }

    /**
     * Runs on a worker thread, called from both parsers. It inserts customers, then suppliers,
     * then products, and returns the success text, "" if a row without a name stops it, or
     * "Failed" on an exception.
     */
    private String saveImportedRecords(ArrayList<ClientEntity> customers,
                                       ArrayList<ClientEntity> suppliers, ArrayList<ProductEntity> products) {
        String message = getString(R.string.successfully_imported);
        try {
            for (int i = 0; i < customers.size(); i++) {
                // A blank name stops the whole import at this row. Rows inserted earlier in this
                // call stay in the database.
                if (!(Utils.isStringNotNull(customers.get(i).getOrgName().trim()))) {
                    Utils.showMessageDialogBox(this, getString(R.string.error_), getString(R.string.customer_name_not_added),
                            getSupportFragmentManager(), getString(R.string.ok_));
                    return "";
                } else {
                    ClientEntity alreadyAddedCustomer = database.clientsDao().getClientListByName(customers.get(i).getOrgName().trim());
                    if (alreadyAddedCustomer != null) {
                        // An existing client with the same name and enable 0 is skipped. If it
                        // exists with any other enable value, a new client is inserted alongside
                        // it.
                        if (alreadyAddedCustomer.getEnable() == 0) {
                            continue;
                        }
                    }
                }
                // A new entity is built instead of inserting the parsed one, so every row gets a
                // fresh unique key, dates, flags and org id.
                ClientEntity customer = new ClientEntity();
                customer.setOrgName(customers.get(i).getOrgName().trim());
                customer.setContactPersonName(customers.get(i).getContactPersonName());
                customer.setAddress(customers.get(i).getAddress());
                customer.setBusinessDetail(customers.get(i).getBusinessDetail());
                customer.setBusinessId(customers.get(i).getBusinessId());
                customer.setNumber(customers.get(i).getNumber());
                customer.setEmail(customers.get(i).getEmail());
                customer.setShippingAddress(customers.get(i).getShippingAddress());
                customer.setOpeningBalanceAmount(customers.get(i).getOpeningBalanceAmount());
                customer.setNarration(customers.get(i).getNarration());
                customer.setUniqueKeyClient(Utils.getUniquekeyForTableRowId((Context) BatchUploadActivity.this,
                        "ClientEntity"));
                customer.setOpeningBalanceDate(new Date());
                customer.setOrgId(PreferenceUtils.readFromPreferences(BatchUploadActivity.this, "organisation_id", 1L));
                customer.setEnable(0);
                customer.setPushFlag(1);
                customer.setModifiedDate(new Date());
                customer.setDeviceCreatedDate(new Date());
                // Type 1 marks a customer, and saveClientAccount chooses the account type from it.
                customer.setClientType(1);
                // The account is created only when insert reports a positive row id.
                long customerId = database.clientsDao().insert(customer);
                if (customerId > 0) {
                    saveClientAccount(customer);
                }
            }
            for (int i = 0; i < suppliers.size(); i++) {
                if (!(Utils.isStringNotNull(suppliers.get(i).getOrgName().trim()))) {
                    Utils.showMessageDialogBox(this, getString(R.string.error_), getString(R.string.customer_name_not_added),
                            getSupportFragmentManager(), getString(R.string.ok_));
                    return "";
                } else {
                    ClientEntity alreadyAddedSupplier = database.clientsDao().getClientListByName(suppliers.get(i).getOrgName().trim());
                    if (alreadyAddedSupplier != null) {
                        if (alreadyAddedSupplier.getEnable() == 0) {
                            continue;
                        }
                    }
                }
                ClientEntity supplier = new ClientEntity();
                supplier.setOrgName(suppliers.get(i).getOrgName().trim());
                supplier.setContactPersonName(suppliers.get(i).getContactPersonName());
                supplier.setAddress(suppliers.get(i).getAddress());
                supplier.setBusinessDetail(suppliers.get(i).getBusinessDetail());
                supplier.setBusinessId(suppliers.get(i).getBusinessId());
                supplier.setNumber(suppliers.get(i).getNumber());
                supplier.setEmail(suppliers.get(i).getEmail());
                supplier.setShippingAddress(suppliers.get(i).getShippingAddress());
                supplier.setOpeningBalanceAmount(suppliers.get(i).getOpeningBalanceAmount());
                supplier.setNarration(suppliers.get(i).getNarration());
                supplier.setUniqueKeyClient(Utils.getUniquekeyForTableRowId((Context) BatchUploadActivity.this,
                        "ClientEntity"));
                supplier.setOpeningBalanceDate(new Date());
                supplier.setOrgId(PreferenceUtils.readFromPreferences(BatchUploadActivity.this, "organisation_id", 1L));
                supplier.setEnable(0);
                supplier.setPushFlag(1);
                supplier.setModifiedDate(new Date());
                supplier.setDeviceCreatedDate(new Date());
                // Type 2 marks a supplier, so its account gets type 13 in saveClientAccount.
                supplier.setClientType(2);
                long supplierId = database.clientsDao().insert(supplier);
                if (supplierId > 0) {
                    saveClientAccount(supplier);
                }
            }
            // Collects the keys of newly inserted products only, for the inventory recalculation
            // at the end.
            List<String> productKeys = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                if (!(Utils.isStringNotNull(products.get(i).getProductName().trim()))) {
                    Utils.showMessageDialogBox(this, getString(R.string.error_), getString(R.string.product_name_missing),
                            getSupportFragmentManager(), getString(R.string.ok_));
                    return "";
                }

                ProductEntity alreadyAddedProduct = database.productDao().checkProductExist(products.get(i).getProductName().trim());
                // The category is looked up by trimmed name within the current organisationId. A
                // null here only means the product is inserted without a category.
                ProductCategoryEntity categoryEntity = database.productCategoryDao().findByKeyAndOrg(products.get(i).getCategoryName().trim(), organisationId);
                // A matching product with enable 0 is skipped. Otherwise productSoftDelete is
                // called on it with 2 and 0, and no new product is inserted for this row.
                if (alreadyAddedProduct != null) {
                    if (alreadyAddedProduct.getEnable() == 0) {
                        continue;
                    } else
                        database.productDao().productSoftDelete(alreadyAddedProduct.getUniqueKeyProduct(), 2, 0);
                } else {
                    ProductEntity product = new ProductEntity();
                    product.setProductName(products.get(i).getProductName().trim());
                    product.setDescription(products.get(i).getDescription());
                    product.setUnit(products.get(i).getUnit());
                    product.setRate(products.get(i).getRate());
                    product.setPurchaseRate(products.get(i).getPurchaseRate());
                    product.setProductCode(products.get(i).getProductCode());
                    product.setOpeningStockQty(products.get(i).getOpeningStockQty());
                    product.setOpeningStockRate(products.get(i).getOpeningStockRate());
                    product.setMinStockQty(products.get(i).getMinStockQty());
                    // Only products with a positive opening stock quantity are enabled for
                    // invoicing, so 0 or a negative quantity leaves it off.
                    if (products.get(i).getOpeningStockQty() > 0) {
                        product.setEnableInvoice(true);
                    } else {
                        product.setEnableInvoice(false);
                    }
                    product.setEnable(0);
                    product.setDeviceCreatedDate(new Date());
                    product.setModifiedDate(new Date());
                    product.setOrgId(PreferenceUtils.readFromPreferences(BatchUploadActivity.this, "organisation_id", 1L));
                    product.setPushFlag(1);
                    product.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId((Context) BatchUploadActivity.this,
                            "ProductEntity"));
                    product.setCreatedDate(new Date());

                    if (categoryEntity != null) {
                        product.setCategoryName(categoryEntity.getProductCategoryName());
                        product.setUniqueFKCategory(categoryEntity.getUniqueKeyProductCategory());
                        // A category whose unitForgedFlag is 1 makes the unit non-editable. Any
                        // other flag value leaves it editable.
                        product.setUnitEditable(categoryEntity.getUnitForgedFlag() == 1 ? false : true);
                        // A category with a fixed unit forces its unit onto the product
                        if (categoryEntity.getUnitForgedFlag() == 1) {
                            product.setUnit(categoryEntity.getUnit());
                        }
                    }
                    database.productDao().insertProduct(product);
                    productKeys.add(product.getUniqueKeyProduct());
                }

            }
            // Recalculation is scheduled only when at least one product was inserted.
            if (!productKeys.isEmpty()) {
                InventoryCalculationWorkManager.scheduleRecalculation(this, 111, productKeys, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The success message is replaced, and the calling task shows "Failed" as a toast.
            message = "Failed";
        }
        return message;
    }

    /**
     * Opens the system document picker limited to the legacy and OOXML spreadsheet MIME types. The
     * result comes back to onActivityResult under request code 40.
     */
    private void openFilePicker() {
        AccountingApplication.getInstance().setExitedNormally(false);

        String[] mimetypes = {"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // setType gives the primary type, while EXTRA_MIME_TYPES widens the picker so that both
        // formats can be chosen.
        i.setType("application/vnd.ms-excel");
        i.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(i, 40);
    }

    /**
     * Sets the flag before generation starts so that GenerateTemplatesTask shares the files when
     * it finishes.
     */
    protected void startShareFlow() {
        shareAfterDownload = true;
        startTemplateGeneration();
    }

    @Override
    public void onOptionSelected(int optionId) {
        // Option 1 downloads the templates and needs a network connection. Option 2 generates and
        // shares them, and option 3 generates and only saves them.
        if (optionId == 1) {
            if (Utils.isNetworkAvailable(this))
                new DownloadTemplatesTask().execute();
            else
                Utils.showToastMsg(this, getString(R.string.no_internet));
        } else if (optionId == 2) {
            startShareFlow();
        } else if (optionId == 3) {
            startTemplateGeneration();
        }
    }

    /**
     * Runs downloadTemplates off the main thread and shows either the saved location or an error.
     */
    class DownloadTemplatesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isCreated = false;
            try {
                isCreated = downloadTemplates();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return isCreated;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // doInBackground always returns a non-null Boolean, so unboxing aBoolean below cannot
            // fail.
            if (Utils.isActivityRunning(BatchUploadActivity.this)) {
                progressDialog.dismiss();
                if (aBoolean) {
                    showTemplatePath(getString(R.string.label_excel_saved) + " Path : "
                            + StorageUtils.getExcelTemplateDirectoryPath(BatchUploadActivity.this)
                            + "\nCustomerList.xls" + "," + "SupplierList.xls" + "," + "ProductList.xls");
                } else {
                    Utils.showToastMsg(BatchUploadActivity.this, getString(R.string.error_occured_template));
                }
            }
        }
    }

    @Override
    public void onTitleChanged(String newTitle) {
        new JsonImportTask().execute(newTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if(data!=null) {
                if (requestCode == 711) {
                    // A path arriving under code 711 is never imported directly; it always goes
                    // through the confirmation dialog first.
                    if (Utils.isObjNotNull(data.getStringExtra("file_path"))) {
                        String filePath = data.getStringExtra("file_path");
                        if (filePath != null)
                            showImportConfirmDialog(getString(R.string.do_you_wish_to_import) + "\n\n\n" + filePath, filePath);
                    }
                } else if (requestCode == 2019) {
                    // When permission is granted, this repeats the action of the button that asked
                    // for it. A refusal only shows a toast.
                    boolean result = data.getBooleanExtra("permission_allowed", false);
                    int clickedId = data.getIntExtra("view_id", 0);
                    if (result) {
                        if (clickedId == R.id.general_form_button) {
                            ChoiceDialog2 choiceDialog = new ChoiceDialog2();
                            choiceDialog.setListener(this);
                            choiceDialog.show(getSupportFragmentManager(), "ExcelMenuDlgFrag");
                        } else if (clickedId == R.id.excel_form_button)
                            openFilePicker();
                    } else
                        Toast.makeText(this, getString(R.string.permission_not_allow), Toast.LENGTH_SHORT).show();
                } else if (requestCode == 40) {
                    // The picked content URI is turned into a local File. The confirmation then
                    // shows and passes its absolute path, so importFile sees the real suffix.
                    File excelFile = FileUtil.from(this, data.getData());
                    String str = getString(R.string.do_you_wish_to_import) + "\n\n\n" + excelFile;
                    if (Utils.isObjNotNull(excelFile.getAbsolutePath())) {
                        showImportConfirmDialog(str, excelFile.getAbsolutePath());
                    }
                }
            }
            // Set on every return, including a null data intent, to balance the false set before
            // the external screen was opened.
            AccountingApplication.getInstance().setExitedNormally(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // None of the buttons, including dismiss, act until the organization has loaded. Until
        // then every tap opens OrganisationActivity.
        if (Utils.isObjNotNull(organization)) {
            if (id == R.id.general_form_button) {
                ChoiceDialog2 choiceDialog = new ChoiceDialog2();
                choiceDialog.setListener(this);
                choiceDialog.show(getSupportFragmentManager(), "ExcelMenuDlgFrag");
            } else if (id == R.id.excel_form_button) {
                openFilePicker();
            } else if (id == R.id.dismiss_button) {
                hideMessage();
            }
        } else
            startActivity(new Intent(this, OrganisationActivity.class));
    }

    private void hideMessage() {
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_upload);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();
        createObj();
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        // The org id is cached here for category lookups and opening balances. The same id also
        // drives the LiveData that fills organization.
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        database.organizationDao().getOrganizationEntityLiveDataById(PreferenceUtils.readFromPreferences(this, "organisation_id", 0L)).observe(this, entity -> setOrganization(entity));
    }

    /**
     * Sets up the state the tasks share: the empty lists, the non-cancelable progress dialog, the
     * WebView for .xlsx conversion and the three starred name labels.
     */
    private void createObj() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        customers = new ArrayList<>();
        suppliers = new ArrayList<>();
        products = new ArrayList<>();
        loadedCustomerNames = new ArrayList<>();
        loadedSupplierNames = new ArrayList<>();
        loadedProductNames = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        // WebView construction can throw. On failure webView stays null and .xlsx imports are
        // refused.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resource text plus " * ". For example, a customer_name value of "Name" gives the key
        // "Name * ", and its trimmed form "Name *" is the template header.
        customerNameLabel = getString(R.string.customer_name) + " " + "* ";
        supplierNameLabel = getString(R.string.party_name) + " " + "* ";
        productNameLabel = getString(R.string.product_name) + " " + "* ";
    }

    private void generateIds() {
        try {
            // Any failed lookup is recorded instead of crashing, but a null toolbar then makes
            // setUpToolbar throw.
            toolbar = findViewById(R.id.toolbar);
            messageLayout = findViewById(R.id.flash_layout);
            messageView = findViewById(R.id.message_do);
            dismissButton = findViewById(R.id.dismiss_button);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if the action bar or navigation icon is missing, rather
        // than failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.import_excel_files));
    }

    private void bindClickListeners() {
        try {
            // findViewById returns null for a missing id. The resulting exception is caught and
            // recorded, so that button stays inert.
            findViewById(R.id.general_form_button).setOnClickListener(BatchUploadActivity.this);
            findViewById(R.id.excel_form_button).setOnClickListener(BatchUploadActivity.this);
            findViewById(R.id.dismiss_button).setOnClickListener(BatchUploadActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks a normal return to this screen, pairing with the false set before the share
        // chooser or the file picker was opened.
        AccountingApplication.getInstance().setExitedNormally(true);
    }
}
