package com.cydanex.bookkeeping.fragments;

import app.excel.ExcelReportWriter;

import export.ExportHost;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.e_2;
import p2.m_2;
import p2.n_2;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.exportdata.excel.ExcelExportModel;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.models.DetailModel;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.models.ProfitLossReportParentModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the report data passed in the fragment arguments into an Excel workbook. The
 * "uniqueReportId" argument picks the column layout. Ids 100 to 125 build a flat list sheet. Ids
 * 200 to 212 mostly build grouped sheets from parent and child maps.
 */
public class ExportDataFragment extends e_2 implements ExportHost.ExportActionListener, View.OnClickListener {

    /**
     * Used for every heading lookup through getString. It must be set before exportReport runs,
     * because almost every branch reads it without a null check.
     */
    private Context context;
    /**
     * Supplies the currency symbol, currency format, payment tracking flag and inventory flag to
     * the layouts. Some branches guard it with Utils.isObjNotNull. Others, such as 102, 103, 104,
     * 121 and 122, call it directly, so those reports need it to be set.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Every input of the export comes from this bundle. If it is null, exportReport does nothing
     * and writes no file.
     */
    private Bundle arguments;

    /***
     * Builds the Excel workbook of the report selected by the "uniqueReportId" argument and writes it.
     *
     * @param filePath path handed to the report writer
     */
    private void exportReport(String filePath) {
        // Stays null when the report id is unknown, when the data argument is missing or null, or
        // when a branch returns before building. The i() call after the switch and the f() call in
        // finally are both skipped while it is null.
        m_2 workbook = null;

        try {
            // Holds the Gson output of whichever branch ran. Each branch overwrites it before it
            // is parsed, so no value carries from one report to another.
            String jsonString = "";
            int uniqueReportId;
            // Without "uniqueReportId" no writer is created and nothing happens, not even the
            // finally cleanup, because the workbook is still null.
            if (arguments != null && arguments.containsKey("uniqueReportId")) {
                String reportTitle = "", reportSubTitle = "";
                Gson gson = new Gson();
                List<ExcelExportModel> headerDetailList = new ArrayList<>();
                // Read only after the containsKey check above, so the 0 default of getInt never
                // selects a branch here.
                uniqueReportId = arguments.getInt("uniqueReportId");

                // A missing title or subtitle falls back to an empty string, not null, before it
                // is handed to the writer.
                if (arguments.containsKey("reportTitle"))
                    reportTitle = arguments.getString("reportTitle");
                if (arguments.containsKey("reportSubTitle"))
                    reportSubTitle = arguments.getString("reportSubTitle");

                // One writer is created before the switch for every report id, including ids that
                // never use it, such as 123 and the default case. The file path and both titles
                // are fixed at this point.
                ExcelReportWriter writer = new ExcelReportWriter(filePath, deviceSetting, reportTitle, reportSubTitle, "");
                // Each branch fills headerDetailList in column order and then asks the writer for
                // a workbook. A column that is added only under a condition shifts every later
                // entry. Keep the order of the add calls in step with the data keys.
                switch (uniqueReportId) {
                    case 100: //item
                        // Every list branch follows the same pattern. It takes the Serializable
                        // list, serializes it with Gson into a JSON array of objects, and names
                        // the object keys that each column reads.
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                Type type = new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                }.getType();
                                List itemListModelList = (List) exportData1;
                                // Gson uses the Java field names, or their serialized names, as
                                // JSON keys. The first argument of each column must match them
                                // exactly, including case: "OpeningStockQty" is not
                                // "openingStockQty".
                                jsonString = gson.toJson(itemListModelList, type);
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // Every layout opens with the same empty-key column of width 10,
                                // or 8 in the two profit and loss layouts. The keyed columns
                                // follow it.
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131888748), false, 30, 102, 103, 102));
                                headerDetailList.add(new ExcelExportModel("productCode", context.getString(2131888731), false, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("unit", context.getString(2131889422), false, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("minStockQty", context.getString(2131887933), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("OpeningStockQty", context.getString(2131888461), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("OpeningStockRate", context.getString(2131888463), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("rate", context.getString(2131888962), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("purchaseRate", context.getString(2131888803), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("description", context.getString(2131887056), false, 30, 100, 105, 101));

                                // The false and null arguments are the same as in most flat lists.
                                // Only 121, 124, 125 and the two profit and loss reports pass
                                // true, and only those two pass a summary map.
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 101: //clients
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ClientEntity> listModelList = (List<ClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<ClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888481), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("address", context.getString(2131886234), false, 40, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("number", context.getString(2131888426), false, 20, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("email", context.getString(2131887140), false, 40, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("contactPersonName", context.getString(2131886923), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("businessId", context.getString(2131889240), false, 25, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("businessDetail", context.getString(2131886794), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("shippingAddress", context.getString(2131889083), false, 40, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 50, 100, 103, 100));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                                workbook.i();
                            }
                        }
                        break;

                    case 102: //sales
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<SalesClientEntity> listModelList = (List<SalesClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<SalesClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 20, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("salesFormatNumber", context.getString(2131889384), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 30, 100, 103, 101));
                                // The balance column appears only when payment tracking equals
                                // exactly 1. Any other value drops it, and amount and notes then
                                // move one column left. deviceSetting is read here without a null
                                // check.
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131887463), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 30, 100, 103, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 103: //purchases
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<PurchaseClientEntity> listModelList = (List<PurchaseClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<PurchaseClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 20, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("purchaseNo", context.getString(2131889384), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131889204), false, 30, 100, 103, 101));
                                // Same rule as the sales layout: the balance column depends on
                                // payment tracking being exactly 1.
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131888783), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 30, 100, 103, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 104: //expenses
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ExpenseClientEntity> listModelList = (List<ExpenseClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<ExpenseClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 20, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("expenseFormatNo", context.getString(2131889384), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("listOfExpensesWithAmount", context.getString(2131887241), false, 30, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("paidTo", context.getString(2131888529), false, 25, 100, 103, 101));
                                // The balance column sits between "paidTo" and "amount" only when
                                // payment tracking equals 1.
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131887244), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("expenseNameAndComment", context.getString(2131888421), false, 50, 100, 103, 100));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 105: //inventory
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                List<InventoryReport> inventoryList = (List<InventoryReport>) exportData1;
                                Type type = new TypeToken<ArrayList<InventoryReport>>() {}.getType();
                                jsonString = new Gson().toJson(inventoryList, type);
                                JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 104));
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131887594), false, 30, 102, 103, 103));
                                headerDetailList.add(new ExcelExportModel("openingStock", context.getString(2131888461), true, 20, 100, 105, 103));
                                headerDetailList.add(new ExcelExportModel("inStock", context.getString(2131887388), true, 20, 100, 105, 103));
                                headerDetailList.add(new ExcelExportModel("outStock", context.getString(2131888498), true, 20, 100, 105, 103, null, null, false, true));
                                headerDetailList.add(new ExcelExportModel("closingStock", context.getString(2131886886), true, 20, 100, 105, 103));
                                headerDetailList.add(new ExcelExportModel("productUnit", context.getString(2131889422), false, 15, 100, 105, 103));
                                headerDetailList.add(new ExcelExportModel("closingStockValue", context.getString(2131889170), true, 25, 100, 105, 103));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 106: //inventory of one product
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                List<InventoryReport> inventoryList = (List<InventoryReport>) exportData1;
                                // The closing stock value heading carries the currency symbol only
                                // when deviceSetting is present. For example, "X" becomes "X ($)"
                                // when the symbol is "$".
                                String closingStockValueHeading = Utils.isObjNotNull(deviceSetting)
                                        ? context.getString(2131889170) + " (" + deviceSetting.getCurrencySymbol() + ")"
                                        : context.getString(2131889170);
                                jsonString = gson.toJson(inventoryList, new TypeToken<ArrayList<InventoryReport>>() {}.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // A caller may override the closing stock heading with
                                // "closingStockLabel". Otherwise the fixed string resource is
                                // used.
                                String closingStockHeading = arguments.containsKey("closingStockLabel")
                                        ? arguments.getString("closingStockLabel")
                                        : context.getString(2131886886);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 104));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 102, 103, 103));
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131888540), false, 25, 102, 103, 103));
                                headerDetailList.add(new ExcelExportModel("inStock", context.getString(2131887597), true, 20, 101, 105, 103));
                                headerDetailList.add(new ExcelExportModel("outStock", context.getString(2131887613), true, 20, 101, 105, 103, null, null, false, true));
                                headerDetailList.add(new ExcelExportModel("productDesc", context.getString(2131886894), false, 40, 102, 103, 103));
                                headerDetailList.add(new ExcelExportModel("closingStock", closingStockHeading, true, 20, 101, 105, 103));
                                headerDetailList.add(new ExcelExportModel("closingStockValue", closingStockValueHeading, true, 25, 101, 105, 103));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 107: //journal entries
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<JournalEntity> listModelList = (List<JournalEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<JournalEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("journalNo", context.getString(2131889384), false, 20, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("accountDrName", context.getString(2131886137), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("accountCrName", context.getString(2131886136), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 50, 100, 103, 100));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 108: //estimates
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<EstimateClientEntity> detailModelList = (List<EstimateClientEntity>) exportData1;
                                Type type = new TypeToken<ArrayList<EstimateClientEntity>>() {}.getType();
                                jsonString = gson.toJson(detailModelList, type);
                                JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("estimateNumber", context.getString(2131889384), false, 25, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 30, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 50, 100, 103, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 109: //accounts
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<AccountListModel> listModelList = (List<AccountListModel>) exportData1;
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("nameOfAccount", context.getString(2131886145), false, 30, 100, 103, 100));
                                // Each opening balance and amount heading joins two resource
                                // strings with one space, giving four distinct headings for credit
                                // and debit.
                                headerDetailList.add(new ExcelExportModel("creditOpeningBalance", context.getString(2131888454) + " " + context.getString(2131886935), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("debitOpeningBalance", context.getString(2131888454) + " " + context.getString(2131887107), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("creditAmount", context.getString(2131886885) + " " + context.getString(2131886935), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("debitAmount", context.getString(2131886885) + " " + context.getString(2131887107), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 50, 100, 103, 100));

                                // Rounds the four money fields of every account to four decimals
                                // before serialization. For example, 1234.56789 is formatted as
                                // "1234.5679" and parsed back to 1234.5679.
                                try {
                                    // US symbols force "." as the decimal separator.
                                    // Double.parseDouble accepts only that separator, so a comma
                                    // locale would throw a NumberFormatException here.
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                    // The pattern "0.0000" has no grouping, so 1234567.5 becomes
                                    // "1234567.5000". That string parses back without trouble,
                                    // which a grouped form such as "1,234,567.5000" would not.
                                    NumberFormat formatter = new DecimalFormat("0.0000", symbols);

                                    // The setters change the entries of the argument list in
                                    // place, so the rounded values are what any later reader of
                                    // the same objects sees.
                                    for (int j = 0; j < listModelList.size(); j++) {
                                        listModelList.get(j).setCreditOpeningBalance(Double.parseDouble(formatter.format(listModelList.get(j).getCreditOpeningBalance())));
                                        listModelList.get(j).setDebitOpeningBalance(Double.parseDouble(formatter.format(listModelList.get(j).getDebitOpeningBalance())));
                                        listModelList.get(j).setCreditAmount(Double.parseDouble(formatter.format(listModelList.get(j).getCreditAmount())));
                                        listModelList.get(j).setDebitAmount(Double.parseDouble(formatter.format(listModelList.get(j).getDebitAmount())));
                                    }

                                } catch (Exception e) {
                                    // A failure stops the loop at the current entry. Entries
                                    // already handled stay rounded, the rest keep full precision,
                                    // and the export still goes on.
                                    e.printStackTrace();
                                }

                                // Serialized only after the rounding loop, so the sheet receives
                                // the four-decimal values. Moving this above the loop would export
                                // the raw doubles.
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<AccountListModel>>() {
                                }.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);

                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 110: //payments in
                    case 117: //payments out
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<PaymentClientEntity> listModelList = (List<PaymentClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<PaymentClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("paymentNo", context.getString(2131889384), false, 20, 100, 103, 101));

                                // Ids 110 and 117 share this branch. Exactly one of the two
                                // orgName columns is added, and the heading changes with the id.
                                if (uniqueReportId == 110) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888858), false, 30, 102, 103, 102));
                                }
                                if (uniqueReportId == 117) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888529), false, 30, 102, 103, 102));
                                }

                                headerDetailList.add(new ExcelExportModel("nameOfAccount", context.getString(2131886845), false, 30, 102, 103, 102));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("note", context.getString(2131888421), false, 50, 102, 103, 102));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                                workbook.i();
                            }
                        }
                        break;

                    case 111: //client balances
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ClientAmountEntity> listModelList = (List<ClientAmountEntity>) exportData1;

                                // Same four-decimal rounding as the accounts layout, applied only
                                // to finalClosingAmount. For example, 99.99995 becomes "100.0000",
                                // which parses to 100.0. The opening balance is left as stored.
                                try {
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                    NumberFormat formatter = new DecimalFormat("0.0000", symbols);

                                    for (int j = 0; j < listModelList.size(); j++) {
                                        listModelList.get(j).setFinalClosingAmount(Double.parseDouble(formatter.format(listModelList.get(j).getFinalClosingAmount())));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Must stay after the rounding loop so the rounded closing amounts
                                // are serialized.
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<ClientAmountEntity>>() {
                                }.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);

                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888481), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("address", context.getString(2131886234), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("number", context.getString(2131888426), false, 30, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("email", context.getString(2131887140), false, 30, 100, 103, 102));
                                headerDetailList.add(new ExcelExportModel("accOpeningBalance", context.getString(2131888454), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("finalClosingAmount", context.getString(2131886269), true, 20, 100, 105, 101));

                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                                workbook.i();
                            }
                        }
                        break;

                    case 112: //account transfers
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<TransferPaymentAccountEntity> listModelList = (List<TransferPaymentAccountEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<TransferPaymentAccountEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);

                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("nameOfAccountDR", context.getString(2131886137), false, 25, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("nameOfAccountCR", context.getString(2131886136), false, 25, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 35, 102, 103, 102));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                                workbook.i();
                            }
                        }
                        break;

                    case 113: //top clients
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ReportTopResult> listModelList = (List<ReportTopResult>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<ReportTopResult>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("name", context.getString(2131886985), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("percentWithSign", context.getString(2131888611) + " " + context.getString(2131889081), false, 20, 100, 105, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 114: //top products
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ReportTopResult> listModelList = (List<ReportTopResult>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<ReportTopResult>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("name", context.getString(2131888748), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("quantity", context.getString(2131888831), true, 15, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("units", context.getString(2131889422), false, 15, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("percentWithSign", context.getString(2131888611) + " " + context.getString(2131889081), false, 10, 100, 105, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 115: //capital transaction report
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<CapitalTransactionListModel> listModelList = (List<CapitalTransactionListModel>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<CapitalTransactionListModel>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("formatNo", context.getString(2131889384), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("capitalTransactionName", context.getString(2131889388), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("accountCr", context.getString(2131887328), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("accountDr", context.getString(2131889357), false, 20, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("totalAmount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 30, 102, 103, 102));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                                workbook.i();
                            }
                        }
                        break;

                    case 116: //remaining stock
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<RemainingStockEntity> detailModelList = (List<RemainingStockEntity>) exportData1;
                                Type type = new TypeToken<ArrayList<RemainingStockEntity>>() {}.getType();
                                jsonString = gson.toJson(detailModelList, type);
                                JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131888748), false, 30, 102, 103, 102));
                                headerDetailList.add(new ExcelExportModel("minStockQty", context.getString(2131887933), true, 20, 100, 105, 101, null, "unit"));
                                headerDetailList.add(new ExcelExportModel("remainingQuantity", context.getString(2131886966), true, 20, 100, 105, 101, null, "unit"));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 118: //sale orders
                    case 119: //purchase orders
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<OrderClientEntity> listModelList = (List<OrderClientEntity>) exportData1;
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<OrderClientEntity>>() {}.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 102, 104, 102));
                                headerDetailList.add(new ExcelExportModel("orderNumber", context.getString(2131889384), false, 20, 100, 104, 101));
                                // Ids 118 and 119 share this layout. Only the orgName heading
                                // differs, and exactly one of the two adds runs.
                                if (uniqueReportId == 118) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 25, 100, 103, 101));
                                }
                                if (uniqueReportId == 119) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131889204), false, 25, 100, 103, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 25, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("displayOrderStatus", context.getString(2131888474), false, 15, 100, 104, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 50, 100, 103, 102));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 120: //gross profit and loss
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                jsonString = gson.toJson((List) exportData1, new TypeToken<ArrayList<ProfitAndLossEntity>>() {}.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // The sale, purchase and gross profit headings can each be
                                // overridden by an argument, and the resource string is the
                                // fallback. The gross profit override is read from the key
                                // "netProfit".
                                String saleHeading = arguments.containsKey("saleLabel")
                                        ? arguments.getString("saleLabel")
                                        : context.getString(2131888945);
                                String purchaseHeading = arguments.containsKey("purchaseLabel")
                                        ? arguments.getString("purchaseLabel")
                                        : context.getString(2131886932);
                                String grossProfitHeading = arguments.containsKey("netProfit")
                                        ? arguments.getString("netProfit")
                                        : context.getString(2131888341);
                                String titleSelected = arguments.containsKey("titleSelected")
                                        ? arguments.getString("titleSelected")
                                        : context.getString(2131888721);
                                // This branch builds a workbook only when "extraTableData" is
                                // present. Without it no headers are added and nothing is written.
                                Serializable extraTableData = arguments.containsKey("extraTableData")
                                        ? arguments.getSerializable("extraTableData") : null;
                                if (extraTableData != null) {
                                    LinkedHashMap<String, Double> profitSummary = new LinkedHashMap<>();
                                    // The extra table data must be a ProfitAndLossEntity. Its
                                    // totals feed both the column footers and the summary rows.
                                    ProfitAndLossEntity entity = (ProfitAndLossEntity) extraTableData;
                                    // The summary is filled only when other income, other expense
                                    // or the expense amount is non-zero. If all three are zero, an
                                    // empty map is passed to the writer.
                                    if (entity.otherIncome != 0.0 || entity.otherExpense != 0.0 || entity.expenseAmt != 0.0) {
                                        // For example, a gross profit of 500, other income of 100,
                                        // other expense of 50 and expenses of 200 give 500 + 100 -
                                        // 50 - 200 = 350.
                                        double netTotal = entity.otherIncome + entity.grossProfitLoss - entity.otherExpense - entity.expenseAmt;
                                        // The comparison is strictly greater than zero, so a gross
                                        // result of exactly 0.0 takes the second label, as a loss
                                        // does. The net label below follows the same rule.
                                        String grossProfitMsg = entity.grossProfitLoss > 0.0 ? context.getString(2131887356) : context.getString(2131887355);
                                        String netProfitMsg = netTotal > 0.0 ? context.getString(2131888341) : context.getString(2131888340);
                                        // Insertion order is the row order: gross result,
                                        // expenses, other income, other expense, then the net
                                        // result. Labels are the keys, so two labels with the same
                                        // text would share one row holding the later value.
                                        profitSummary.put(grossProfitMsg, entity.grossProfitLoss);
                                        if (entity.expenseAmt != 0.0)
                                            profitSummary.put(context.getString(2131887252) + "(-)", entity.expenseAmt);
                                        if (entity.otherIncome != 0.0)
                                            profitSummary.put(context.getString(2131888496) + "(+)", entity.otherIncome);
                                        if (entity.otherExpense != 0.0)
                                            profitSummary.put(context.getString(2131888495) + "(-)", entity.otherExpense);
                                        profitSummary.put(netProfitMsg, netTotal);
                                    }
                                    headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 8, 100, 104, 100));
                                    headerDetailList.add(new ExcelExportModel("name", titleSelected, false, 18, 102, 103, 102, context.getString(2131889365)));
                                    // Headings passed in through arguments may contain line
                                    // breaks, which are flattened to spaces for the header cell.
                                    headerDetailList.add(new ExcelExportModel("saleAndSaleReturnValue", saleHeading.replace("\n", " "), false, 18, 100, 105, 101,
                                            "" + Utils.roundOffByType(entity.saleAmount, 11)));
                                    headerDetailList.add(new ExcelExportModel("cogsAmount", purchaseHeading.replace("\n", " "), true, 20, 100, 105, 101,
                                            "" + Utils.roundOffByType(entity.cogsAmount, 11)));
                                    // The gross profit footer uses Double.toString with no
                                    // rounding. For example, 2500.5 gives "2500.5" and 12345678.0
                                    // gives "1.2345678E7".
                                    headerDetailList.add(new ExcelExportModel("grossProfitLoss", grossProfitHeading.replace("\n", " "), true, 20, 100, 105, 101,
                                            "" + entity.grossProfitLoss, null, true));
                                    // The summary map may be empty here, as explained above.
                                    workbook = writer.createListWorkbook(headerDetailList, jsonArray, true, profitSummary);
                                }
                            }
                        }
                        break;

                    case 121: //overdue
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData2 = arguments.getSerializable("exportData");
                            if (exportData2 != null) {
                                // A missing key gives getInt the default 0, so the bucket headings
                                // would then read "<0" and "0-0".
                                int normalDue = arguments.getInt("overdue");
                                int overDue = arguments.getInt("longOverDue");
                                double normalDueAmount = arguments.getDouble("normalDueAmount");
                                double overDueAmount = arguments.getDouble("overdueAmount");
                                double longOverDueAmount = arguments.getDouble("longOverdueAmount");
                                // These four totals become the footer text of their columns,
                                // formatted without the currency symbol.
                                double totalAmount = arguments.getDouble("totalAmount");

                                final List<InvoiceAgingModel> listModelList = (List<InvoiceAgingModel>) exportData2;

                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                }.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                // With normalDue 30 and overDue 60, the three headings end in "(
                                // <30 … )", "( 30-60 … )" and "( >60 … )". The currency symbol
                                // sits before the line break.
                                String normalDueMsg = getString(2131887577) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( <" + normalDue + " " + getString(2131887010) + " )";
                                String overDueMsg = getString(2131887578) + " (" + deviceSetting.getCurrencySymbol() + ")\n( " + normalDue + "-" + overDue + " " + getString(2131887010) + " )";
                                String longOverDueMsg = getString(2131887566) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( >" + overDue + " " + getString(2131887010) + " )";
                                // This layout calls getString of this class directly rather than
                                // context.getString. Unlike the profit and loss layouts, its
                                // headings keep their "\n".
                                headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("clientName", getString(2131886985), false, 40, 102, 103, 102, getString(2131889365)));
                                headerDetailList.add(new ExcelExportModel("normalDue", normalDueMsg, true, 30, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), normalDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("overDue", overDueMsg, true, 30, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), overDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("longOverDue", longOverDueMsg, true, 40, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), longOverDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("totalBalanceAmount", getString(2131889365) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 25, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11)));

                                // True is passed with no summary map, so no summary rows follow
                                // the aging list.
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, true, null);
                            }
                        }
                        break;

                    case 122: //profit and loss
                        if (arguments.containsKey("exportData")) {
                            Serializable data = arguments.getSerializable("exportData");

                            if (data != null) {
                                // The "profitLossReportEntity" argument must be present. It is
                                // cast and then dereferenced without a null check.
                                ProfitLossReportEntity profitLossData = (ProfitLossReportEntity) arguments.getSerializable("profitLossReportEntity");

                                Log.d("myLog", new Gson().toJson(profitLossData));
                                // The sale amount is rounded before it is used as the footer of
                                // the sale column further down. Both the column and the footer
                                // must read this rounded value.
                                profitLossData.setSaleAmount(Utils.roundOffByType(profitLossData.getSaleAmount(), 11));
                                List itemListModelList = (List) data;
                                // Runs before the list is serialized further down, so anything it
                                // sets on the entries is included in the JSON. Keep this call
                                // ahead of the toJson call.
                                setSaleValueReports(itemListModelList, deviceSetting.getCurrencyFormat());
                                // Must be non-null, because equals is called on it directly below.
                                String profitLossReportUsing = arguments.getString("profitLossReportUsing");

                                // Each heading takes the form "name\n(+) (symbol)". The sign
                                // marker shows how the column enters the net result. The line
                                // break is replaced with a space when the header is added.
                                String saleValue = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131888945) + "\n(+) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131888945);

                                String openingStock = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131886856) + "\n(+) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131886856);

                                String expense = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131887241) + "\n(-) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131887241);

                                // Stays empty when the report mode is neither "COGS" nor
                                // "OpeningClosing". Any purchase or COGS column then has a blank
                                // heading.
                                String cogs = "";

                                // This comparison is case-sensitive. The isCogsTypeReport check
                                // further down ignores case.
                                if (profitLossReportUsing.equals("COGS")) {
                                    // In COGS mode the heading names cost of goods when inventory
                                    // is enabled, and purchases when it is not.
                                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        cogs = Utils.isObjNotNull(deviceSetting)
                                                ? getString(2131886932) + "\n(-) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                                : getString(2131886932);
                                    } else {
                                        cogs = Utils.isObjNotNull(deviceSetting)
                                                ? getString(2131888780) + "\n(-) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                                : getString(2131888780);
                                    }
                                } else if (profitLossReportUsing.equals("OpeningClosing")) {
                                    cogs = Utils.isObjNotNull(deviceSetting)
                                            ? getString(2131888780) + "\n(-) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                            : getString(2131888780);
                                }

                                // The net profit heading uses "(=)", marking it as the result of
                                // the signed columns before it.
                                String netProfitLoss = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131887357) + "\n(=) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131887357);

                                String reportTitleSelected = arguments.getString("titleSelected");
                                String json1 = gson.toJson(itemListModelList, new TypeToken<ArrayList<ProfitLossReportParentModel>>() {
                                }.getType());

                                final JSONArray jsonArray1 = new JSONArray(json1);

                                // Stays empty unless other income or other expense is non-zero.
                                // The expense amount alone does not fill it, unlike the gross
                                // profit report.
                                LinkedHashMap<String, Double> netProfitLossSummary = new LinkedHashMap<>();

                                if (profitLossData.getOtherIncome() != 0.0 || profitLossData.getOtherExpense() != 0) {
                                    // For example, a net result of 1000, other income of 200 and
                                    // other expense of 150 give 1000 + 200 - 150 = 1050.
                                    double netTotal = (profitLossData.getNetProfitLoss() + profitLossData.getOtherIncome()) - profitLossData.getOtherExpense();

                                    // A zero net result takes the second label, because the test
                                    // is strictly greater than zero.
                                    String netProfitMsg = profitLossData.getNetProfitLoss() > 0 ? getString(2131887356) : getString(2131887355);
                                    String totalNetProfitMsg = netTotal > 0 ? getString(2131888341) : getString(2131888340);

                                    // Rows appear in insertion order: net result, other income,
                                    // other expense, then the total. The labels carry no sign
                                    // suffix here.
                                    netProfitLossSummary.put(netProfitMsg, profitLossData.getNetProfitLoss());
                                    if (profitLossData.getOtherIncome() != 0)
                                        netProfitLossSummary.put(getString(2131888496), profitLossData.getOtherIncome());
                                    if (profitLossData.getOtherExpense() != 0)
                                        netProfitLossSummary.put(getString(2131888495), profitLossData.getOtherExpense());
                                    netProfitLossSummary.put(totalNetProfitMsg, netTotal);
                                }

                                // This check is null-safe and ignores case. It decides which cost
                                // columns follow the sale column.
                                boolean isCogsTypeReport = Utils.isStringNotNull(profitLossReportUsing) && profitLossReportUsing.equalsIgnoreCase("COGS");

                                headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 8, 100, 104, 100));
                                // The date column heading is the selected period title with line
                                // breaks flattened. Its footer is the fixed string resource.
                                headerDetailList.add(new ExcelExportModel("displayDate", reportTitleSelected.replace("\n", " "), false, 18, 102, 103, 102, getString(2131889365)));

                                headerDetailList.add(new ExcelExportModel("saleValueReportInDouble", saleValue.replace("\n", " "), true, 20, 101, 105, 101,
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getSaleAmount(), 11)));

                                // The cost row is written when this feature option is shown, or
                                // whenever its amount is non-zero. A zero amount with the option
                                // hidden drops the column.
                                boolean isCOGSField = Utils.getFeatureSetting(deviceSetting).get(102) != null && Objects.requireNonNull(Utils.getFeatureSetting(deviceSetting).get(102)).isShow();

                                if (isCogsTypeReport) {

                                    boolean isInventoryEnabled = Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable();

                                    // with inventory the COGS row is written, else the purchase row; either only when the option is shown or the amount is not zero
                                    if (isInventoryEnabled) {
                                        // With inventory enabled, the COGS mode writes the cost of
                                        // goods column, keyed "cogsAmount", with width 25.
                                        if (isCOGSField || profitLossData.getCogsAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("cogsAmount", cogs.replace("\n", " "), true, 25, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getCogsAmount(), 11)));
                                    } else {
                                        // Without inventory, the COGS mode writes purchases
                                        // instead, under the same heading chosen above.
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                    }
                                } else { //profit_and_loss regular

                                    // The regular mode with inventory may write the purchase
                                    // column, and always writes the change in stock column after
                                    // it.
                                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                        // The change in stock total becomes the footer of its
                                        // column, formatted like the other totals.
                                        String dataStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getChangeInStock(), 11);
                                        headerDetailList.add(new ExcelExportModel("changeInStock", openingStock.replace("\n", " "), true, 30, 100, 105, 101, dataStr));

                                    } else {
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                    }
                                }

                                // The expense column follows the same rule as the cost column:
                                // option shown or amount non-zero.
                                if ((Utils.getFeatureSetting(deviceSetting).get(103) != null && Objects.requireNonNull(Utils.getFeatureSetting(deviceSetting).get(103)).isShow())
                                        || profitLossData.getExpenseAmount() != 0) {
                                    headerDetailList.add(new ExcelExportModel("expenseAmount", expense.replace("\n", " "), true, 20, 100, 105, 101,
                                            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getExpenseAmount(), 11)));
                                }

                                // The net profit column is always written, after all optional cost
                                // and expense columns.
                                headerDetailList.add(new ExcelExportModel("netProfitLoss", netProfitLoss.replace("\n", " "), true, 30, 100, 105, 101,
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getNetProfitLoss(), 11), null, true));
                                // The opening and closing stock columns are added only in the
                                // regular mode with inventory enabled. They come after the net
                                // result column.
                                if (!isCogsTypeReport && Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                    headerDetailList.add(new ExcelExportModel("openingStock", getString(2131888461) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 20, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getOpeningStock(), 11)));
                                    headerDetailList.add(new ExcelExportModel("closingStock", getString(2131886886) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 20, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getClosingStock(), 11)));
                                }

                                // Uses jsonArray1, built from the list after setSaleValueReports
                                // ran, together with the summary map, which may be empty.
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray1, true, netProfitLossSummary);
                            }
                        }
                        break;

                    case 123: //ledger
                        if (arguments.containsKey("exportData")) {
                            Serializable data = arguments.getSerializable("exportData");
                            if (data != null) {
                                // The ledger is built by createLedgerSheet rather than by the
                                // writer created above.
                                List ledgerList = (List) data;
                                // Read again here without a fallback, so a missing title or
                                // subtitle reaches createLedgerSheet as null rather than "".
                                String ledgerTitle = arguments.getString("reportTitle");
                                String ledgerSubTitle = arguments.getString("reportSubTitle");
                                workbook = createLedgerSheet(getContext(), filePath, ledgerList, ledgerTitle, ledgerSubTitle, deviceSetting);
                            }
                        }
                        break;

                    case 124: //product details
                    {
                        // No containsKey check is needed: a missing key makes getSerializable
                        // return null, and the branch then does nothing.
                        Serializable exportData1 = arguments.getSerializable("exportData");
                        if (exportData1 != null) {
                            Type type = new TypeToken<ArrayList<DetailModel>>() {
                            }.getType();
                            List<DetailModel> detailModelList = (List<DetailModel>) exportData1;
                            jsonString = gson.toJson(detailModelList, type);
                            JSONArray jsonArray = new JSONArray(jsonString);
                            headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 10, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("deviceCreatedDate", context.getString(2131887004), false, 20, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("formatNumber", context.getString(2131887468), false, 20, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("customerName", context.getString(2131886981), false, 30, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("productName", context.getString(2131888748), false, 30, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("qty", context.getString(2131888831), true, 15, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("rate", context.getString(2131888834), true, 15, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("discountAmount", context.getString(2131887084), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("taxable", context.getString(2131887772), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("taxAppliedOnItem", context.getString(2131889233), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("amountAfterTax", context.getString(2131886270), true, 25, 101, 105, 101));

                            // Passes true, like 121 and 125, with no summary rows.
                            workbook = writer.createListWorkbook(headerDetailList, jsonArray, true, null);
                        }
                    }
                    break;

                    case 125: //product return details
                    {
                        // Same missing-key behavior as the product details layout.
                        Serializable exportData1 = arguments.getSerializable("exportData");
                        if (exportData1 != null) {
                            List<DetailModel> detailModelList = (List<DetailModel>) exportData1;
                            Type type = new TypeToken<ArrayList<DetailModel>>() {
                            }.getType();
                            String unitRateReport = context.getString(2131888962);
                            String unitQtyReport = context.getString(2131888961);
                            // The rate and number headings join two resource strings with a space.
                            String rateHeading = context.getString(2131888934) + " " + context.getString(2131888834);
                            String invoiceDateHeading = context.getString(2131887466);
                            String invoiceNoHeading = context.getString(2131887468);
                            String formatNumberHeading = context.getString(2131888934) + " " + context.getString(2131887468);
                            // Report type 4 swaps the last two headings for their alternate
                            // strings. Any other value, including a missing key, keeps the
                            // defaults.
                            if (arguments.getInt("reportType", 0) == 4) {
                                unitRateReport = context.getString(2131888803);
                                unitQtyReport = context.getString(2131888802);
                            }

                            jsonString = gson.toJson(detailModelList, type);
                            JSONArray jsonArray = new JSONArray(jsonString);
                            // The customer heading is copied from the titleName view of the
                            // hosting activity and trimmed. That view must exist, because the
                            // lookup is not null-checked. Without an activity the fixed resource
                            // string is used.
                            String customerNameHeading = getActivity() != null ?
                                    ((TextView) getActivity().findViewById(R.id.titleName)).getText().toString().trim() : context.getString(2131886981);
                            headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 10, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("deviceCreatedDate", context.getString(2131887004), false, 20, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("formatNumber", formatNumberHeading, false, 20, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("customerName", customerNameHeading, false, 30, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("productName", context.getString(2131888748), false, 30, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("returnQty", context.getString(2131888831), true, 15, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("returnRate", rateHeading, true, 15, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("discountAmount", context.getString(2131887084), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("taxable", context.getString(2131887772), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("taxAppliedOnItem", context.getString(2131889233), true, 20, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("amountAfterTax", context.getString(2131886270), true, 25, 101, 105, 101));
                            // The invoice date and number columns follow the amount columns. The
                            // invoice number column uses a different style than the date column.
                            headerDetailList.add(new ExcelExportModel("invoiceDate", invoiceDateHeading, false, 15, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("invoiceFormatNo", invoiceNoHeading, false, 15, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("salePurchaseQty", unitQtyReport, true, 18, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("salePurchaseRate", unitRateReport, true, 15, 101, 105, 101));

                            workbook = writer.createListWorkbook(headerDetailList, jsonArray, true, null);
                        }
                    }
                    break;

                    case 200: //product sales grouped
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            // Both the parent map and the child map are required. If either is
                            // missing, nothing is written.
                            if (exportParentData != null && exportChildData != null) {
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                // The first type describes one parent row and the second a child
                                // list. Both are handed to the writer for the grouped layout.
                                Type type = new TypeToken<ReportProductResult>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<ReportProductResult>>() {
                                }.getType();

                                String selectedTitleName = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                // A missing "shownBy" gives -1, which only matters for the units
                                // column below.
                                int shownBy = arguments.containsKey("shownBy") ? arguments.getInt("shownBy") : -1;
                                // Both flags default to false when missing. With both false, only
                                // the leading column and the title column are written.
                                boolean quantityChecked = arguments.containsKey("isQuantityChecked") && arguments.getBoolean("isQuantityChecked");
                                boolean amountChecked = arguments.containsKey("isAmountChecked") && arguments.getBoolean("isAmountChecked");
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("titleName", selectedTitleName, false, 40, 102, 107, 103, 102, context.getString(2131889365), true));
                                if (quantityChecked) {
                                    String quantityHeading = context.getString(2131888831);
                                    String grandQuantityText = arguments.containsKey("quantityGrandTotalTv") ? arguments.getString("quantityGrandTotalTv") : "";
                                    // The quantity footer is the grand total text prepared by the
                                    // caller, or empty when absent.
                                    headerDetailList.add(new ExcelExportModel("quantity", quantityHeading, true, 25, 100, 105, 106, 101, grandQuantityText));
                                    // Only shownBy 1 adds the units column with the extra trailing
                                    // flag.
                                    if (shownBy == 1) {
                                        headerDetailList.add(new ExcelExportModel("units", context.getString(2131889422), false, 20, 100, 106, 105, 100, null, false, null, true));
                                    } else {
                                        headerDetailList.add(new ExcelExportModel("units", context.getString(2131889422), false, 20, 100, 106, 105, 100));
                                    }
                                }
                                if (amountChecked) {
                                    // The amount heading carries the currency symbol when
                                    // deviceSetting is present.
                                    String amountHeading = deviceSetting != null
                                            ? context.getString(2131886269) + " (" + deviceSetting.getCurrencySymbol() + ")"
                                            : context.getString(2131886269);
                                    String grandAmountText = arguments.containsKey("amountGrandTotalTv") ? arguments.getString("amountGrandTotalTv") : "";
                                    headerDetailList.add(new ExcelExportModel("amount", amountHeading, true, 25, 100, 106, 105, 101, grandAmountText));
                                }
                                workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, true, null);
                            }
                        }
                        break;

                    case 201: //sales payment expense
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                Type type = new TypeToken<ReportSalesPaymentExpenseEntity>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<ReportSalesPaymentExpenseEntity>>() {
                                }.getType();

                                String selectedTitleName = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                // Each flag defaults to false. Only the checked measures get a
                                // column, in the order gross, net, payment.
                                boolean grossSales = arguments.containsKey("isGrossSalesChecked") && arguments.getBoolean("isGrossSalesChecked");
                                boolean netSales = arguments.containsKey("isNetSalesChecked") && arguments.getBoolean("isNetSalesChecked");
                                boolean payment = arguments.containsKey("isPaymentChecked") && arguments.getBoolean("isPaymentChecked");
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("titleName", selectedTitleName, false, 40, 102, 107, 103, 102, context.getString(2131889365), true));
                                if (grossSales) {
                                    // The heading and footer of each column are read from views of
                                    // the hosting activity, which must contain them. Without an
                                    // activity the heading falls back to a resource string and the
                                    // footer to "".
                                    String grossSalesHeading = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.grossSaleLabel)).getText().toString().trim() : context.getString(2131888948);
                                    String grossSalesAmountText = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.grossSalesAmountTv)).getText().toString().trim() : "";
                                    headerDetailList.add(new ExcelExportModel("grossAmount", grossSalesHeading, true, 25, 100, 106, 105, 101, grossSalesAmountText));
                                }
                                if (netSales) {
                                    String netSalesHeading = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.netSalesLabelTv)).getText().toString().trim() : context.getString(2131888950);
                                    String netSalesAmountText = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.netSalesTv)).getText().toString().trim() : "";
                                    headerDetailList.add(new ExcelExportModel("netAmount", netSalesHeading, true, 20, 100, 106, 105, 101, netSalesAmountText));
                                }
                                if (payment) {
                                    String paymentHeading = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.paymentLabel)).getText().toString().trim() : context.getString(2131888555);
                                    String paymentAmountText = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.paymentAmountTv)).getText().toString().trim() : "";
                                    headerDetailList.add(new ExcelExportModel("payment", paymentHeading, true, 25, 100, 106, 105, 101, paymentAmountText));
                                }
                                workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, true, null);
                            }
                        }
                        break;

                    case 202: //trial balance
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                Type type = new TypeToken<TrialBalanceModel>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<TrialBalanceModel>>() {
                                }.getType();
                                // The debit and credit totals arrive as ready-made text and become
                                // the column footers. Missing keys give empty footers.
                                String totalDebitText = arguments.containsKey("totalDebitAmount") ? arguments.getString("totalDebitAmount") : "";
                                String totalCreditText = arguments.containsKey("totalCreditAmount") ? arguments.getString("totalCreditAmount") : "";
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("accountName", context.getString(2131888540), false, 30, 100, 107, 103, 102, context.getString(2131889365), true));
                                // The opening and closing balance columns are keyed on string
                                // fields and marked false, unlike the debit and credit columns.
                                headerDetailList.add(new ExcelExportModel("stringOpeningBalanceAmount", context.getString(2131888454), false, 25, 100, 106, 105, 101));
                                headerDetailList.add(new ExcelExportModel("debitAmount", context.getString(2131887107), true, 25, 100, 106, 105, 101, totalDebitText));
                                headerDetailList.add(new ExcelExportModel("creditAmount", context.getString(2131886935), true, 25, 100, 106, 105, 101, totalCreditText));
                                headerDetailList.add(new ExcelExportModel("stringClosingBalanceAmount", context.getString(2131886885), false, 25, 100, 106, 105, 101));
                                workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, true, null);
                            }
                        }
                        break;

                    case 203: //order report
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                // This report takes a parent list and a child map, not two maps.
                                // The list is serialized to JSON, and the child map is matched
                                // through the "keyValue" key.
                                ArrayList orderReportList = (ArrayList) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                jsonString = gson.toJson(orderReportList, new TypeToken<ArrayList<OrderReportData>>() {
                                }.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                Type type = new TypeToken<ArrayList<OrderReportData>>() {
                                }.getType();
                                String titleSelected = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";

                                // Each column flag is true when its key is missing. Only an
                                // explicit false hides the column.
                                boolean showSecondCol = !arguments.containsKey("isSecondColShow") || arguments.getBoolean("isSecondColShow");
                                boolean showThirdCol = !arguments.containsKey("isThirdColShow") || arguments.getBoolean("isThirdColShow");
                                boolean showFourthCol = !arguments.containsKey("isFourthColShow") || arguments.getBoolean("isFourthColShow");
                                boolean showFifthCol = !arguments.containsKey("isFifthColShow") || arguments.getBoolean("isFifthColShow");
                                // True only when "shownBy" is present and equals 4. It is passed
                                // to the three quantity columns.
                                boolean allQuantity = arguments.containsKey("shownBy") && arguments.getInt("shownBy") == 4;

                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("name", titleSelected, false, 30, 100, 107, 103, 102, null, true));
                                // Both the order number column and the date column depend on
                                // showSecondCol.
                                if (showSecondCol)
                                    headerDetailList.add(new ExcelExportModel("orderNo", context.getString(2131888472), false, 20, 100, 106, 104, 101, null, false, null, true));
                                if (showSecondCol)
                                    headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 10, 100, 106, 104, 101, null, false, null, true));
                                if (showThirdCol)
                                    headerDetailList.add(new ExcelExportModel("orderQty", context.getString(2131888470), true, 20, 100, 106, 105, 101, null, false, "unit", allQuantity));
                                if (showFourthCol)
                                    headerDetailList.add(new ExcelExportModel("pendingQty", context.getString(2131888603), true, 20, 100, 106, 105, 101, null, false, "unit", allQuantity));
                                if (showFifthCol)
                                    headerDetailList.add(new ExcelExportModel("currentStock", context.getString(2131886966), false, 20, 100, 106, 105, 101, null, false, "unit", allQuantity));

                                workbook = writer.createKeyedWorkbook(headerDetailList, jsonArray, childData, "keyValue", type, false, null);
                            }
                        }
                        break;

                    case 204: //payments grouped by client or supplier
                        if (arguments.containsKey("exportParentData")) {
                            // Unlike the other branches, any exception here is caught, including a
                            // failed cast. The workbook then stays null and nothing is written.
                            try {
                                Serializable exportParentData = arguments.getSerializable("exportParentData");
                                Serializable exportChildData = arguments.getSerializable("exportChildData");
                                if (exportParentData != null && exportChildData != null) {
                                    LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                    LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                    Type type = new TypeToken<PaymentModel>() {
                                    }.getType();
                                    Type type1 = new TypeToken<ArrayList<PaymentClientEntity>>() {
                                    }.getType();

                                    headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                    headerDetailList.add(new ExcelExportModel("titleName", context.getString(2131887005), false, 30, 100, 108, 104, 100));
                                    headerDetailList.add(new ExcelExportModel("totalDr", context.getString(2131888857), true, 20, 100, 106, 105, 101));
                                    headerDetailList.add(new ExcelExportModel("totalCr", context.getString(2131888521), true, 20, 100, 106, 105, 101));
                                    workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, false, null);
                                }
                            } catch (Exception e) {
                                // The error is recorded and the method returns normally, so the
                                // caller is not told that nothing was written.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        break;

                    case 209: //tax report
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            // The tax name lists may be missing. They then reach the writer as
                            // null, because casting null to List succeeds.
                            Serializable salesTaxNames = arguments.getSerializable("salesTaxNames");
                            Serializable purchaseTaxNames = arguments.getSerializable("purchaseTaxNames");
                            String reportName = arguments.getString("reportName");
                            List salesTaxNameList = (List) salesTaxNames;
                            List purchaseTaxNameList = (List) purchaseTaxNames;
                            if (exportData1 != null) {
                                List taxList = (List) exportData1;
                                new TypeToken<ArrayList<TaxListModel>>() {
                                }.getType();
                                // The tax workbook takes the raw lists and the context instead of
                                // a column list.
                                workbook = writer.createTaxWorkbook(taxList, salesTaxNameList, purchaseTaxNameList, reportName, context);
                            }
                        }
                        break;

                    case 210: //expense
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                Type type = new TypeToken<ExpenseDetailReportModel>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<ExpenseDetailReportModel>>() {
                                }.getType();
                                String selectedTitleName = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";

                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("titleName", selectedTitleName, false, 40, 102, 107, 103, 102, context.getString(2131889365), true));

                                // The amount footer is copied from the paymentAmountTv view of the
                                // hosting activity, or "" when there is no activity.
                                final String amountLabelText = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.paymentAmountTv)).getText().toString().trim() : "";
                                headerDetailList.add(new ExcelExportModel("expenseDate", context.getString(2131887004), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("expenseAccount", context.getString(2131887241), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("expenseType", context.getString(2131889410), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 40, 101, 106, 105, 101, amountLabelText, true));
                                // The notes column is added only for shownBy 3. A missing key
                                // gives 0 and no notes column.
                                if (arguments.getInt("shownBy", 0) == 3) {
                                    headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 40, 100, 107, 103, 102, "", true));
                                }

                                workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, true, null);
                            }
                        }
                        break;

                    case 211: //inventory of all products
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                Type type = new TypeToken<InventoryAllProduct>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<InventoryAllProduct>>() {
                                }.getType();
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                // Only the product name column passes the extra trailing true. The
                                // other columns pass false.
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131887594), false, 30, 102, 107, 103, 102, null, false, true));
                                headerDetailList.add(new ExcelExportModel("openingStock", context.getString(2131888461), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("inStock", context.getString(2131887388), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("outStock", context.getString(2131888498), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("closingStock", context.getString(2131886886), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("productUnit", context.getString(2131889422), false, 15, 100, 107, 104, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("closingStockValue", context.getString(2131889170), true, 25, 100, 107, 105, 102, null, false));
                                // Set before createGroupedWorkbook, so the flag is already in
                                // place when that call runs.
                                writer.setInventoryReport(true);
                                workbook = writer.createGroupedWorkbook(headerDetailList, parentData, childData, type, type1, false, null);
                            }
                        }
                        break;

                    case 212: //online store orders
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                // The raw list is serialized as a list of online store orders.
                                // Columns read "saleOrderNumber" rather than "orderNumber".
                                jsonString = gson.toJson((List) exportData1, new TypeToken<ArrayList<OnlineStoreSaleOrderEntity>>() {
                                }.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 102, 104, 102));
                                headerDetailList.add(new ExcelExportModel("saleOrderNumber", context.getString(2131889384), false, 20, 100, 104, 101));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 25, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 25, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("displayOrderStatus", context.getString(2131888474), false, 15, 100, 104, 101));
                                workbook = writer.createListWorkbook(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    default:
                        // An unknown id leaves the workbook null. Nothing is written and no error
                        // is reported.
                        break;
                }
                // Runs for every branch that produced a workbook, after the switch.
                if (workbook != null) {
                    workbook.i(); // write the data
                }
            }
        } catch (IOException | JSONException e) {
            // Only IOException and JSONException are caught here. They are printed and the method
            // returns normally. Runtime exceptions from a branch still propagate after the finally
            // block runs.
            e.printStackTrace();
        } finally {
            // Runs even when a branch or the call above threw, as long as a workbook was created.
            if (workbook != null) {
                try {
                    workbook.f();
                } catch (IOException | n_2 e) {
                    // A failure of f() is only printed and does not propagate to the caller.
                    e.printStackTrace();
                }
            }
        }
    }
}
