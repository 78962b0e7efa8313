package com.cydanex.bookkeeping.fragments;

import export.ExportHost;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.e_2;
import app.invoice.ReportHtmlBuilder;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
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
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.exportdata.pdf.PdfExportModel;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.models.DetailModel;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.models.ProfitLossReportParentModel;
import com.cydanex.bookkeeping.models.ReturnDetailModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

// Builds report tables from the fragment's arguments and writes them out as image, PDF, Excel, print or HTML files.
public class ExportDataFragment extends e_2 implements ExportHost.ExportActionListener,
        View.OnClickListener {
    /**
     * -1 selects no mode, so exportReport's switch matches nothing and it returns an empty path.
     */
    private int exportMode = -1;
    private DeviceSettingEntity deviceSetting;
    private Context context;
    private Bundle arguments;
    private ReportHtmlBuilder exportHelper;
    private String fileName;
    /**
     * Builds the report for the uniqueReportId argument: it serializes the row data to JSON,
     * defines the columns and calls one builder method. Only HTML output (type 4) is written to
     * filePath here. An unknown id or missing row data builds nothing.
     */
    private void writeReportFile(String filePath, int outputType) {
        try {
            String reportTitle = "", reportSubTitle = "";
            Gson gson = new Gson();
            // The array stays null for the map-based reports (200, 201, 202, 204, 210, 211), which
            // pass maps and types to the builder instead.
            JSONArray array = null;
            // One list of column definitions per call. Each case adds to it in display order and
            // hands it to a single builder method.
            ArrayList<PdfExportModel> summaryReportList = new ArrayList<>();
            if (arguments != null) {
                // Title and subtitle stay empty strings when their keys are absent.
                if(arguments.containsKey("reportTitle") )
                    reportTitle = arguments.getString("reportTitle");
                if(arguments.containsKey("reportSubTitle"))
                    reportSubTitle = arguments.getString("reportSubTitle");
                // Without uniqueReportId, no builder is created and no report is produced.
                if (arguments.containsKey("uniqueReportId")) {
                    int uniqueReportId = arguments.getInt("uniqueReportId");
                    // Reports 125, 124, 100, 101 and 209 build with the extra true argument, and
                    // so does 122 when its basis is anything other than COGS. Every other report
                    // uses the five-argument constructor. A new builder is made on each call, so a
                    // setting such as setHeaderOnly in report 211 does not carry into the next
                    // export.
                    if (uniqueReportId == 125 || uniqueReportId == 124 || uniqueReportId == 100 || uniqueReportId == 101 || uniqueReportId == 209
                            || (uniqueReportId == 122 && !arguments.getString("profitLossReportUsing").equalsIgnoreCase("COGS"))) {
                        exportHelper = new ReportHtmlBuilder(context, deviceSetting, reportTitle, reportSubTitle, outputType,true);
                    } else {
                        exportHelper = new ReportHtmlBuilder(context, deviceSetting, reportTitle, reportSubTitle, outputType);
                    }

                    // The type is reassigned in each case. It must describe the serialized
                    // collection so Gson writes every element with the fields of that class.
                    Type type;
                    switch (uniqueReportId) {

                        case 100:
                            if (arguments.containsKey("exportData")) {
                                List<ProductEntity> stockEntityList = (List<ProductEntity>) arguments.getSerializable("exportData");
                                if (stockEntityList != null) {
                                    type = new TypeToken<ArrayList<ProductEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(stockEntityList, type);
                                    array = new JSONArray(json);
                                    // Each PdfExportModel names, first, the JSON field read from
                                    // every serialized row (here ProductEntity's productName). The
                                    // order of the add calls is the column order.
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131888748), 14, "c", 15f, "l"));
                                    summaryReportList.add(new PdfExportModel("productCode", context.getString(2131888759), 14, "c", 12f, "l"));
                                    summaryReportList.add(new PdfExportModel("unit", context.getString(2131889425), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("minStockQty", context.getString(2131887933), 14, "c", 11f, "r"));
                                    summaryReportList.add(new PdfExportModel("OpeningStockQty", context.getString(2131888461), 12, "c", 10f, "r"));
                                    summaryReportList.add(new PdfExportModel("OpeningStockRate", context.getString(2131888464), 10, "c", 10f, "r"));
                                    summaryReportList.add(new PdfExportModel("rate", context.getString(2131888962), 10, "c", 10f, "r"));
                                    summaryReportList.add(new PdfExportModel("purchaseRate", context.getString(2131888803), 10, "c", 10f, "r"));
                                    summaryReportList.add(new PdfExportModel("description", context.getString(2131887056), 14, "c", 12f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);

                                }
                            }
                            break;
                        case 101:
                            if (arguments.containsKey("exportData")) {
                                List<ClientEntity> transferPaymentAccountEntityList = (List<ClientEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    type = new TypeToken<ArrayList<ClientEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131888481), 14, "c", 12f, "l"));
                                    summaryReportList.add(new PdfExportModel("address", context.getString(2131886234), 14, "c", 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("number", context.getString(2131888426), 14, "c", 8f, "l"));
                                    summaryReportList.add(new PdfExportModel("email", context.getString(2131887140), 14, 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("contactPersonName", context.getString(2131886923), 14, "c", 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("businessId", context.getString(2131889240), 14, "c", 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("businessDetail", context.getString(2131886794), 14, "c", 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("shippingAddress", context.getString(2131889083), 14, "c", 10f, "l"));
                                    summaryReportList.add(new PdfExportModel("narration", context.getString(2131888421), 14, "c", 10f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 102:
                            if (arguments.containsKey("exportData")) {
                                List<SalesClientEntity> transferPaymentAccountEntityList = (List<SalesClientEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    type = new TypeToken<ArrayList<SalesClientEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("salesFormatNumber", context.getString(2131889384), 14, 16f, "c"));
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131886981), 14, 22f, "l"));
                                    // The balance column exists only when invoice payment tracking
                                    // equals 1. Any other value leaves it out, and the remaining
                                    // columns keep their relative order.
                                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                        summaryReportList.add(new PdfExportModel("balance", context.getString(2131886272), 11, 15f, "r"));
                                    }
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131887463), 11, 17f, "r"));
                                    summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 18f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 103:
                            if (arguments.containsKey("exportData")) {
                                List<PurchaseClientEntity> transferPaymentAccountEntityList = (List<PurchaseClientEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    type = new TypeToken<ArrayList<PurchaseClientEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("purchaseNo", context.getString(2131889384), 14, 16f, "c"));
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131889204), 14, 22f, "l"));
                                    // As in report 102, the balance column depends on invoice
                                    // payment tracking being 1.
                                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                        summaryReportList.add(new PdfExportModel("balance", context.getString(2131886272), 11, 15f, "r"));
                                    }
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131888783), 11, 18f, "r"));
                                    summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 17f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 104:
                            if (arguments.containsKey("exportData")) {
                                List<ExpenseClientEntity> transferPaymentAccountEntityList = (List<ExpenseClientEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    // paidTo on each row is replaced in place by the result of
                                    // Utils.getAccountName before serialization. The exported
                                    // column then shows that value, and the rows in the list are
                                    // themselves changed.
                                    int size = transferPaymentAccountEntityList.size();
                                    for (int i = 0; i < size; i++) {
                                        transferPaymentAccountEntityList.get(i).setPaidTo(Utils.getAccountName(context, transferPaymentAccountEntityList.get(i).getPaidTo()));
                                    }
                                    type = new TypeToken<ArrayList<ExpenseClientEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseFormatNo", context.getString(2131889384), 14, 16f, "c"));
                                    summaryReportList.add(new PdfExportModel("listOfExpensesWithAmount", context.getString(2131887252), 14, "c", 15f, "l"));
                                    summaryReportList.add(new PdfExportModel("paidTo", context.getString(2131888529), 14, "c", 15f, "l"));
                                    // As in reports 102 and 103, the balance column depends on
                                    // invoice payment tracking being 1.
                                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                        summaryReportList.add(new PdfExportModel("balance", context.getString(2131886272), 11, "c", 15f, "r"));
                                    }
                                    // The header is split over two lines by the newline between
                                    // the two strings.
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131887241) + "\n" + context.getString(2131886269), 11, 14f, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseNameAndComment", context.getString(2131888421), 14, "c", 14f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 105:
                            if (arguments.containsKey("exportData")) {
                                List<InventoryReport> inventoryReports = (List<InventoryReport>) arguments.getSerializable("exportData");
                                if (inventoryReports != null) {
                                    Type objectType = new TypeToken<ArrayList<InventoryReport>>() {
                                    }.getType();
                                    Gson parseGson = new Gson();
                                    String result = parseGson.toJson(inventoryReports, objectType);
                                    // One unit header string is shared with report 211, which
                                    // builds the same column set.
                                    String unit = context.getString(2131887915);
                                    array = new JSONArray(result);
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131887594), 14, "c", 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("openingStock", context.getString(2131888461), 12, "c", 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("inStock", context.getString(2131887388), 12, "c", 12f, "r"));
                                    // This is the only column in this report built with the longer
                                    // constructor form, ending in false, true and "c".
                                    summaryReportList.add(new PdfExportModel("outStock", context.getString(2131888498), 12, 12f, "r", null, null, false, true, "c"));
                                    summaryReportList.add(new PdfExportModel("closingStock", context.getString(2131886886), 12, "c", 16f, "r"));
                                    summaryReportList.add(new PdfExportModel("productUnit", unit, 14, "c", 14f, "r"));
                                    // The newline puts the currency symbol on a second header
                                    // line, for example the label followed by "($)".
                                    String closingStockValueLabel = context.getString(2131889170) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                    summaryReportList.add(new PdfExportModel("closingStockValue", closingStockValueLabel, 11, "c", 13f, "r"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 106:
                            if (arguments.containsKey("exportData")) {
                                List<InventoryReport> inventoryReports = (List<InventoryReport>) arguments.getSerializable("exportData");
                                if (inventoryReports != null) {
                                    Type objectType = new TypeToken<ArrayList<InventoryReport>>() {
                                    }.getType();
                                    String result = gson.toJson(inventoryReports, objectType);
                                    array = new JSONArray(result);
                                    String closingStockLabel = context.getString(2131886886);
                                    // The closing stock header can be replaced through the
                                    // closingStockLabel argument; otherwise the resource string is
                                    // used.
                                    if (arguments.containsKey("closingStockLabel")) {
                                        closingStockLabel = arguments.getString("closingStockLabel");
                                    }
                                    String toStringPrepend = context.getString(2131889170);
                                    // Without device settings, the value header has no currency
                                    // line.
                                    if (Utils.isObjNotNull(deviceSetting)) {
                                        toStringPrepend = toStringPrepend + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                    }
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 11f, "l"));
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131888540), 14, "c", 15f, "l"));
                                    summaryReportList.add(new PdfExportModel("inStock", context.getString(2131887597), 12, 12f, "r"));
                                    summaryReportList.add(new PdfExportModel("outStock", context.getString(2131887613), 12, "c", 12f, "r"));
                                    summaryReportList.add(new PdfExportModel("productDesc", context.getString(2131886894), 14, "c", 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("closingStock", closingStockLabel, 12, "c", 14f, "r"));
                                    summaryReportList.add(new PdfExportModel("closingStockValue", toStringPrepend, 11, "c", 14f, "r"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 107:
                            if (arguments.containsKey("exportData")) {
                                List<JournalEntity> journalEntityList = (List<JournalEntity>) arguments.getSerializable("exportData");
                                if (journalEntityList != null) {
                                    type = new TypeToken<ArrayList<JournalEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(journalEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("journalNo", context.getString(2131889384), 14, 18f, "c"));
                                    summaryReportList.add(new PdfExportModel("accountDrName", context.getString(2131886137), 14, "c", 22f, "l"));
                                    summaryReportList.add(new PdfExportModel("accountCrName", context.getString(2131886136), 14, "c", 22f, "l"));
                                    summaryReportList.add(new PdfExportModel("narration", context.getString(2131888421), 14, "c", 26f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 108:
                            if (arguments.containsKey("exportData")) {
                                List<EstimateClientEntity> estimateClientEntityList = (List<EstimateClientEntity>) arguments.getSerializable("exportData");
                                if (estimateClientEntityList != null) {
                                    type = new TypeToken<ArrayList<EstimateClientEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(estimateClientEntityList, type);
                                    array = new JSONArray(json);

                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("estimateNumber", context.getString(2131889384), 14, 20f, "c"));
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131886981), 14, 20f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 28f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 109:
                            if (arguments.containsKey("exportData")) {
                                List<AccountListModel> accountEntityList = (List<AccountListModel>) arguments.getSerializable("exportData");
                                if (accountEntityList != null) {
                                    type = new TypeToken<ArrayList<AccountListModel>>() {
                                    }.getType();
                                    String json = gson.toJson(accountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("nameOfAccount", context.getString(2131886145), 14, "c", 20f, "l"));
                                    summaryReportList.add(new PdfExportModel("openingBalanceInString", context.getString(2131888454), 14, "c", 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("amountInString", context.getString(2131886885), 14, "c", 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("narration", context.getString(2131888421), 14, "c", 40f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 110:
                        case 117:
                            if (arguments.containsKey("exportData")) {
                                List<PaymentClientEntity> paymentEntityList = (List<PaymentClientEntity>) arguments.getSerializable("exportData");
                                if (paymentEntityList != null) {
                                    type = new TypeToken<ArrayList<PaymentClientEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(paymentEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("paymentNo", context.getString(2131889384), 14, 16f, "c"));
                                    // Reports 110 and 117 share every column except the header
                                    // string of orgName. Exactly one of these two adds orgName,
                                    // because the case covers only these two ids.
                                    if (uniqueReportId == 110) {
                                        summaryReportList.add(new PdfExportModel("orgName", context.getString(2131888858), 14, 20f, "l"));
                                    }
                                    if (uniqueReportId == 117) {
                                        summaryReportList.add(new PdfExportModel("orgName", context.getString(2131888529), 14, 20f, "l"));
                                    }
                                    summaryReportList.add(new PdfExportModel("nameOfAccount", context.getString(2131886845), 14, 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 14f, "r"));
                                    summaryReportList.add(new PdfExportModel("note", context.getString(2131888421), 14, 20f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 111:
                            if (arguments.containsKey("exportData")) {
                                List<ClientAmountEntity> clientAmountEntityList = (List<ClientAmountEntity>) arguments.getSerializable("exportData");
                                if (clientAmountEntityList != null) {
                                    type = new TypeToken<ArrayList<ClientAmountEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(clientAmountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131888481), 14, 9f, "l"));
                                    summaryReportList.add(new PdfExportModel("address", context.getString(2131886234), 14, 8f, "l"));
                                    summaryReportList.add(new PdfExportModel("number", context.getString(2131888426), 14, 7f, "l"));
                                    summaryReportList.add(new PdfExportModel("email", context.getString(2131887140), 14, 8f, "l"));
                                    summaryReportList.add(new PdfExportModel("accOpeningBalance", context.getString(2131888454), 11, 8f, "r"));
                                    summaryReportList.add(new PdfExportModel("finalClosingAmount", context.getString(2131886269), 11, 8f, "r"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 112:
                            if (arguments.containsKey("exportData")) {
                                List<TransferPaymentAccountEntity> transferPaymentAccountEntityList = (List<TransferPaymentAccountEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    type = new TypeToken<ArrayList<TransferPaymentAccountEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, "c", 14f, "c"));
                                    summaryReportList.add(new PdfExportModel("nameOfAccountDR", context.getString(2131886137), 14, "c", 22f, "l"));
                                    summaryReportList.add(new PdfExportModel("nameOfAccountCR", context.getString(2131886136), 14, "c", 22f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, "c", 16f, "r"));
                                    summaryReportList.add(new PdfExportModel("narration", context.getString(2131888421), 14, "c", 26f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 113:
                            if (arguments.containsKey("exportData")) {
                                List<ReportTopResult> reportTopResults = (List<ReportTopResult>) arguments.getSerializable("exportData");
                                if (reportTopResults != null) {
                                    type = new TypeToken<ArrayList<ReportTopResult>>() {
                                    }.getType();
                                    String json = gson.toJson(reportTopResults, type);
                                    array = new JSONArray(json);
                                    // This first column has an empty field name, so it reads no
                                    // value from the rows.
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("name", context.getString(2131886985), 14, 40f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 25f, "r"));
                                    // " Share" is appended as a literal, so this part of the
                                    // header stays in English whatever the locale.
                                    summaryReportList.add(new PdfExportModel("percentWithSign", context.getString(2131888611) + " Share", 14, 25f, "r"));
                                    // The first flag is true here, as in every report whose first
                                    // column has an empty field name (113, 114, 116, 120, 200,
                                    // 201, 204, 210). Reports without such a column pass false.
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, true, false);
                                }
                            }
                            break;
                        case 114:
                            if (arguments.containsKey("exportData")) {
                                List<ReportTopResult> exportAbleDataList = (List<ReportTopResult>) arguments.getSerializable("exportData");
                                if (exportAbleDataList != null) {
                                    type = new TypeToken<ArrayList<ReportTopResult>>() {
                                    }.getType();
                                    String json = gson.toJson(exportAbleDataList, type);
                                    array = new JSONArray(json);

                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("name", context.getString(2131888748), 14, 30f, "l"));
                                    summaryReportList.add(new PdfExportModel("quantity", context.getString(2131888831), 12, 14f, "r"));
                                    summaryReportList.add(new PdfExportModel("units", context.getString(2131889422), 14, 18f, "r"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 18f, "r"));
                                    summaryReportList.add(new PdfExportModel("percentWithSign", context.getString(2131888611) + " Share", 14, 10f, "r"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, true, false);
                                }
                            }
                            break;
                        case 115:
                            if (arguments.containsKey("exportData")) {
                                List<CapitalTransactionListModel> exportDataList = (List<CapitalTransactionListModel>) arguments.getSerializable("exportData");
                                if (exportDataList != null) {
                                    type = new TypeToken<ArrayList<CapitalTransactionListModel>>() {
                                    }.getType();
                                    String json = gson.toJson(exportDataList, type);
                                    array = new JSONArray(json);

                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("formatNo", context.getString(2131889384), 14, 16f, "l"));
                                    summaryReportList.add(new PdfExportModel("capitalTransactionName", context.getString(2131889388), 14, 22f, "l"));
                                    summaryReportList.add(new PdfExportModel("accountCr", context.getString(2131887328), 14, 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("accountDr", context.getString(2131889357), 14, 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("totalAmount", context.getString(2131886269), 11, 14f, "r"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 116:
                            if (arguments.containsKey("exportData")) {
                                List<RemainingStockEntity> exportDataList = (List<RemainingStockEntity>) arguments.getSerializable("exportData");
                                if (exportDataList != null) {
                                    type = new TypeToken<ArrayList<RemainingStockEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(exportDataList, type);
                                    array = new JSONArray(json);

                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131888748), 14, 40f, "l"));
                                    // The seventh argument "unit" names another row field. Report
                                    // 203 passes the same value for its quantity columns.
                                    summaryReportList.add(new PdfExportModel("minStockQty", context.getString(2131887933), 12, 25f, "r", null,"unit"));
                                    summaryReportList.add(new PdfExportModel("remainingQuantity", context.getString(2131886966), 12, 25f, "r", null,"unit"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, true, false);
                                }
                            }
                            break;
                        case 118:
                        case 119:
                            if (arguments.containsKey("exportData")) {
                                List<OrderClientEntity> orderClientList = (List<OrderClientEntity>) arguments.getSerializable("exportData");
                                if (orderClientList != null) {
                                    type = new TypeToken<ArrayList<OrderClientEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(orderClientList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("orderNumber", context.getString(2131888472), 14, 18f, "c"));
                                    // Reports 118 and 119 differ only in the header string of
                                    // orgName. Exactly one of the two branches adds it.
                                    if (uniqueReportId == 118) {
                                        summaryReportList.add(new PdfExportModel("orgName", context.getString(2131886981), 14, 20f, "l"));
                                    }
                                    if (uniqueReportId == 119) {
                                        summaryReportList.add(new PdfExportModel("orgName", context.getString(2131889204), 14, 20f, "l"));
                                    }
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("displayOrderStatus", context.getString(2131888474), 14, 13f, "c"));
                                    summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 24f, "l"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                        case 120:
                            if (arguments.containsKey("exportData")) {
                                List<ProfitAndLossEntity> profitAndLossList = (List<ProfitAndLossEntity>) arguments.getSerializable("exportData");
                                if (profitAndLossList != null) {
                                    type = new TypeToken<ArrayList<ProfitAndLossEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(profitAndLossList, type);
                                    array = new JSONArray(json);
                                    String saleLabel = context.getString(2131888945);
                                    String purchaseLabel = context.getString(2131886932);
                                    String netProfitLabel = context.getString(2131888341);
                                    String dateHeadingTv = context.getString(2131888721);
                                    if (arguments.containsKey("saleLabel")) {
                                        saleLabel = arguments.getString("saleLabel");
                                    }
                                    if (arguments.containsKey("purchaseLabel")) {
                                        purchaseLabel = arguments.getString("purchaseLabel");
                                    }
                                    if (arguments.containsKey("netProfit")) {
                                        netProfitLabel = arguments.getString("netProfit");
                                    }
                                    if (arguments.containsKey("titleSelected")) {
                                        dateHeadingTv = arguments.getString("titleSelected");
                                    }

                                    ProfitAndLossEntity profitAndLossEntity = null;
                                    if (arguments.containsKey("extraTableData")) {
                                        profitAndLossEntity = (ProfitAndLossEntity) arguments.getSerializable("extraTableData");
                                    }
                                    // Report 120 is built only when extraTableData is present;
                                    // without it no builder method runs for this report.
                                    if (profitAndLossEntity != null) {
                                        LinkedHashMap<String, Double> extraTableMap = new LinkedHashMap<>();
//                    total gross profit(+)other income(-)other expense(-)expense amt

                                        double finalProfitLossValue = profitAndLossEntity.grossProfitLoss + profitAndLossEntity.otherIncome - profitAndLossEntity.otherExpense - profitAndLossEntity.expenseAmt;
                                        // The extra table is filled only when at least one of
                                        // other income, other expense or expense amount is
                                        // nonzero. Otherwise an empty map is passed and only the
                                        // main table data goes to the builder.
                                        if (profitAndLossEntity.otherIncome != 0 || profitAndLossEntity.otherExpense != 0 || profitAndLossEntity.expenseAmt != 0) {
                                            String grossProfitLossLabelStr = profitAndLossEntity.grossProfitLoss > 0 ? context.getString(2131887356) : context.getString(2131887355);
                                            // With grossProfitLoss 1000, otherIncome 200,
                                            // otherExpense 50 and expenseAmt 300, the final value
                                            // is 1000 + 200 - 50 - 300 = 850. That gets the profit
                                            // string because it is above zero. A result of exactly
                                            // zero takes the loss string, and the gross label
                                            // follows the same rule.
                                            String finalProfitLossLabelStr = finalProfitLossValue > 0 ? context.getString(2131888341) : context.getString(2131888340);
                                            // Rows keep insertion order: gross, expense, other
                                            // income, other expense, then the final figure. Each
                                            // adjustment row is added only when its amount is
                                            // nonzero. The keys are the label strings, so a row's
                                            // position is fixed by its first put.
                                            extraTableMap.put(grossProfitLossLabelStr, profitAndLossEntity.grossProfitLoss);
                                            if (profitAndLossEntity.expenseAmt != 0) {
                                                extraTableMap.put(context.getString(2131887252) + "(-)", profitAndLossEntity.expenseAmt);
                                            }
                                            if (profitAndLossEntity.otherIncome != 0) {
                                                extraTableMap.put(context.getString(2131888496) + "(+)", profitAndLossEntity.otherIncome);
                                            }
                                            if (profitAndLossEntity.otherExpense != 0) {
                                                extraTableMap.put(context.getString(2131888495) + "(-)", profitAndLossEntity.otherExpense);
                                            }
                                            extraTableMap.put(finalProfitLossLabelStr, finalProfitLossValue);
                                        }

                                        summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 8f, "c"));
                                        summaryReportList.add(new PdfExportModel("name", dateHeadingTv, 14, 19f, "l", context.getString(2131889365)));
                                        summaryReportList.add(new PdfExportModel("saleAndSaleReturnValue", saleLabel, 14, 19f, "l", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11)));
                                        summaryReportList.add(new PdfExportModel("cogsAmount", purchaseLabel, 11, 24f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.cogsAmount, 11)));
                                        // In this report, only the grossProfitLoss column gets the
                                        // trailing true argument.
                                        summaryReportList.add(new PdfExportModel("grossProfitLoss", netProfitLabel, 11, 20f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.grossProfitLoss, 11), null, true));
                                        fileName = exportHelper.buildReportWithExtra(summaryReportList, array, true, true, extraTableMap);
                                    }
                                }
                            }
                            break;
                        case 121:
                            if (arguments.containsKey("exportData")) {
                                List<InvoiceAgingModel> invoiceAgingList = (List<InvoiceAgingModel>) arguments.getSerializable("exportData");
                                if (invoiceAgingList != null) {
                                    // A missing key reads as 0 for these ints and 0.0 for the
                                    // amounts, so the ranges then show as "<0" and "0-0".
                                    int overdueDays = arguments.getInt("overdue");
                                    int longOverdueDays = arguments.getInt("longOverDue");
                                    double normalDueAmount = arguments.getDouble("normalDueAmount");
                                    double overdueAmount = arguments.getDouble("overdueAmount");
                                    double longOverdueAmount = arguments.getDouble("longOverdueAmount");
                                    double totalAmount = arguments.getDouble("totalAmount");
                                    type = new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                    }.getType();
                                    Log.d("myLogPdf", new Gson().toJson(invoiceAgingList));
                                    String json = gson.toJson(invoiceAgingList, type);
                                    array = new JSONArray(json);
                                    // These labels use the fragment's own getString, which needs
                                    // the fragment attached to a context, unlike the
                                    // context.getString calls elsewhere. With overdue 30 and
                                    // longOverDue 60, the three headers carry the ranges "<30",
                                    // "30-60" and ">60", each followed by the same unit string.
                                    String normalDueLabel = getString(2131887577) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( <" + overdueDays + " " + getString(2131887010) + " )";
                                    String overdueLabel = getString(2131887578) + " (" + deviceSetting.getCurrencySymbol() + ")\n( " + overdueDays + "-" + longOverdueDays + " " + getString(2131887010) + " )";
                                    String longOverdueLabel = getString(2131887566) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( >" + longOverdueDays + " " + getString(2131887010) + " )";
                                    summaryReportList.add(new PdfExportModel("clientName", getString(2131886985), 14, 18f, "l", getString(2131889365), null, false));
                                    summaryReportList.add(new PdfExportModel("normalDue", normalDueLabel, 11, 21f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), normalDueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("overDue", overdueLabel, 11, 21f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), overdueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("longOverDue", longOverdueLabel, 11, 24f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), longOverdueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("totalBalanceAmount", getString(2131889365) + " (" + deviceSetting.getCurrencySymbol() + ")", 11, 16f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11), null, false));
                                    // The last flag is true here, as in the other reports whose
                                    // columns are given a summary value (the sixth argument).
                                    // Reports whose columns carry no summary value pass false.
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, true);
                                }
                            }
                            break;
                        case 122:
                            if (arguments.containsKey("exportData")) {
                                List profitAndLossList = (List) arguments.getSerializable("exportData");
                                if (profitAndLossList != null) {
                                    String dataReportUsing = arguments.getString("profitLossReportUsing");
                                    String headingTv = arguments.getString("titleSelected");
                                    String cogsLabel;
                                    String saleReportLabel = getString(2131888945);
                                    String addedInStockLabel = getString(2131886856);
                                    String expenseLabel = getString(2131887241);
                                    String netProfitTv = getString(2131887357);
                                    // This check is case-sensitive, while isCogsReport below
                                    // compares case-insensitively. Only a COGS basis with
                                    // inventory enabled uses the purchase-side string. All other
                                    // paths share the same label string with the currency suffix.
                                    if (dataReportUsing.equals("COGS")) {
                                        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                            cogsLabel = getString(2131886932) + "\n(-) (" + deviceSetting.getCurrencySymbol() + ")";
                                        } else {
                                            cogsLabel = getString(2131888780);
                                            if (Utils.isObjNotNull(deviceSetting)) {
                                                cogsLabel += "\n(-) (" + deviceSetting.getCurrencySymbol() + ")";
                                            }
                                        }
                                    } else {
                                        cogsLabel = getString(2131888780);
                                        if (Utils.isObjNotNull(deviceSetting)) {
                                            cogsLabel += "\n(-) (" + deviceSetting.getCurrencySymbol() + ")";
                                        }
                                    }

                                    if (Utils.isObjNotNull(deviceSetting))
                                        addedInStockLabel += "\n(+) (" + deviceSetting.getCurrencySymbol() + ")";

                                    if (Utils.isObjNotNull(deviceSetting))
                                        saleReportLabel += "\n(+) (" + deviceSetting.getCurrencySymbol() + ")";

                                    if (Utils.isObjNotNull(deviceSetting))
                                        expenseLabel += "\n(-) (" + deviceSetting.getCurrencySymbol() + ")";

                                    if (Utils.isObjNotNull(deviceSetting))
                                        netProfitTv = getString(2131887357) + "\n(=) (" + deviceSetting.getCurrencySymbol() + ")";

                                    type = new TypeToken<ArrayList<ProfitLossReportParentModel>>() {
                                    }.getType();
                                    // setSaleValueReports runs before toJson, so whatever it sets
                                    // on the rows is part of the serialized data the columns read.
                                    setSaleValueReports(profitAndLossList, deviceSetting.getCurrencyFormat());
                                    String json = gson.toJson(profitAndLossList, type);
                                    array = new JSONArray(json);
                                    HashMap<Integer, CustomDashboardModel> showTextColMap = Utils.getFeatureSetting(deviceSetting);
                                    // isCogsReport is false when the basis string is null or
                                    // empty.
                                    boolean isCogsReport = Utils.isStringNotNull(dataReportUsing) && dataReportUsing.equalsIgnoreCase("COGS");
                                    // Every summary value below is read from this entity, so
                                    // report 122 needs profitLossReportEntity among the arguments.
                                    ProfitLossReportEntity profitLossReportEntity = (ProfitLossReportEntity) arguments.getSerializable("profitLossReportEntity");
                                    // Feature 102 shows the purchase/COGS column, feature 103 the expense column; hidden columns still appear when they hold an amount.
                                    boolean isCogsColumnShown = showTextColMap.get(102) != null && Objects.requireNonNull(showTextColMap.get(102)).isShow();
                                    boolean isExpenseColumnShown = showTextColMap.get(103) != null && Objects.requireNonNull(showTextColMap.get(103)).isShow();
                                    summaryReportList.add(new PdfExportModel("displayDate", headingTv, 14, 10f, "l", getString(2131889365), null, false));
                                    summaryReportList.add(new PdfExportModel("saleValueReport", saleReportLabel, 14, 12f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getSaleAmount(), 11), null, false, "c"));
                                    // Only a COGS basis with inventory enabled shows cogsAmount. A
                                    // COGS basis without inventory shows purchaseAmount. A
                                    // non-COGS basis with inventory shows purchaseAmount plus
                                    // changeInStock, and a non-COGS basis without inventory shows
                                    // purchaseAmount alone. Each purchase or COGS column appears
                                    // when feature 102 is shown or its amount is nonzero.
                                    if (isCogsReport) {
                                        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                            if (isCogsColumnShown || profitLossReportEntity.getCogsAmount() != 0)
                                                summaryReportList.add(new PdfExportModel("cogsAmount", cogsLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getCogsAmount(), 11), null, false, "c"));
                                        } else {
                                            if (isCogsColumnShown || profitLossReportEntity.getPurchaseAmount() != 0)
                                                summaryReportList.add(new PdfExportModel("purchaseAmount", cogsLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getPurchaseAmount(), 11), null, false, "c"));
                                        }
                                    } else if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        if (isCogsColumnShown || profitLossReportEntity.getPurchaseAmount() != 0)
                                            summaryReportList.add(new PdfExportModel("purchaseAmount", cogsLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getPurchaseAmount(), 11), null, false, "c"));
                                        // The changeInStock column has no visibility check; it is
                                        // always added on the non-COGS inventory branch.
                                        summaryReportList.add(new PdfExportModel("changeInStock", addedInStockLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getChangeInStock(), 11), null, false, "c"));
                                    } else {
                                        if (isCogsColumnShown || profitLossReportEntity.getPurchaseAmount() != 0)
                                            summaryReportList.add(new PdfExportModel("purchaseAmount", cogsLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getPurchaseAmount(), 11), null, false, "c"));
                                    }
                                    if (isExpenseColumnShown || profitLossReportEntity.getExpenseAmount() != 0)
                                        summaryReportList.add(new PdfExportModel("expenseAmount", expenseLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getExpenseAmount(), 11), null, false, "c"));
                                    // netProfitLoss is always added, whatever the feature settings
                                    // and amounts.
                                    summaryReportList.add(new PdfExportModel("netProfitLoss", netProfitTv, 11, 12f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getNetProfitLoss(), 11), null, true, "c"));

                                    // Opening and closing stock columns come last. They appear
                                    // only on the non-COGS basis with inventory enabled, the same
                                    // case that adds changeInStock.
                                    if (!isCogsReport && Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        String openingStockLable = getString(2131888461) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                        summaryReportList.add(new PdfExportModel("openingStock", openingStockLable, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getOpeningStock(), 11), null, false, "c"));
                                        String closingStockLable = getString(2131886886) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                        summaryReportList.add(new PdfExportModel("closingStock", closingStockLable, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getClosingStock(), 11), null, false, "c"));
                                    }
                                    LinkedHashMap<String, Double> extraTableMap = new LinkedHashMap<>();
                                    // The extra table is filled only when other income or other
                                    // expense is nonzero. Otherwise the empty map still goes to
                                    // buildReportWithExtra.
                                    if (profitLossReportEntity.getOtherIncome() != 0 || profitLossReportEntity.getOtherExpense() != 0) {
                                        // With net profit 500, other income 100 and other expense
                                        // 40, the final value is 500 + 100 - 40 = 560. Unlike
                                        // report 120, no expense amount is subtracted here and the
                                        // labels get no (+) or (-) suffix.
                                        double finalProfitLossValue = profitLossReportEntity.getNetProfitLoss() + profitLossReportEntity.getOtherIncome() - profitLossReportEntity.getOtherExpense();
                                        String grossLoss = profitLossReportEntity.getNetProfitLoss() > 0 ? getString(2131887356) : getString(2131887355);
                                        String totalAmount = finalProfitLossValue > 0 ? getString(2131888341) : getString(2131888340);
                                        extraTableMap.put(grossLoss, profitLossReportEntity.getNetProfitLoss());
                                        if (profitLossReportEntity.getOtherIncome() != 0) {
                                            extraTableMap.put(getString(2131888496), profitLossReportEntity.getOtherIncome());
                                        }
                                        if (profitLossReportEntity.getOtherExpense() != 0) {
                                            extraTableMap.put(getString(2131888495), profitLossReportEntity.getOtherExpense());
                                        }
                                        extraTableMap.put(totalAmount, finalProfitLossValue);

                                    }
                                    // The first flag is false because report 122 has no
                                    // empty-field first column. The last flag is true because its
                                    // columns carry summary values.
                                    fileName = exportHelper.buildReportWithExtra(summaryReportList, array, false, true, extraTableMap);
                                }
                            }
                            break;

                        case 123:
                            if (arguments.containsKey("exportData")) {
                                List<LedgerReportModel> ledgerReportModelList = (List<LedgerReportModel>) arguments.getSerializable("exportData");
                                if (ledgerReportModelList != null) {
                                    // Totals are summed from the raw Dr and Cr amounts before
                                    // buildLedgerReportStrings touches the rows. For example, two
                                    // rows with Dr 100 / Cr 0 and Dr 0 / Cr 40 give summaries of
                                    // 100 and 40. An empty list gives 0 for both.
                                    double finalCrTotal = 0, finalDrTotal = 0;
                                    int size = ledgerReportModelList.size();
                                    for (int i = 0; i < size; i++) {
                                        finalDrTotal += ledgerReportModelList.get(i).getDrAmount();
                                        finalCrTotal += ledgerReportModelList.get(i).getCrAmount();
                                    }
                                    // This runs before serialization, so any changes it makes to
                                    // the rows reach the JSON read by the drString and crString
                                    // columns.
                                    buildLedgerReportStrings(ledgerReportModelList);
                                    type = new TypeToken<ArrayList<LedgerReportModel>>() {
                                    }.getType();

                                    String json = gson.toJson(ledgerReportModelList, type);
                                    array = new JSONArray(json);
                                    // This line reads a string through getActivity(), so the
                                    // fragment must be attached to an activity for report 123.
                                    summaryReportList.add(new PdfExportModel("date", context.getString(2131887004), 14, 12f, "l", getActivity().getString(2131889365), null, false, "c"));
                                    // The ledgerType column's summary is the row count as text,
                                    // for example "2" for two entries.
                                    summaryReportList.add(new PdfExportModel("ledgerType", context.getString(2131889410), 14, 28f, "r", String.valueOf(ledgerReportModelList.size()), null, false, "c"));
                                    summaryReportList.add(new PdfExportModel("drString", context.getString(2131887107), 14, 30f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalDrTotal, 11), null, false, "c"));
                                    summaryReportList.add(new PdfExportModel("crString", context.getString(2131886935), 14, 30f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalCrTotal, 11), null, false, "c"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, true);
                                }

                            }
                            break;
                        case 124: {
                            // Reports 124 and 125 skip the containsKey check.
                            // Bundle.getSerializable returns null for a missing key, and the null
                            // check below then skips the report.
                            List<DetailModel> detailModels = (List<DetailModel>) arguments.getSerializable("exportData");
                            if (detailModels != null) {
                                type = new TypeToken<ArrayList<DetailModel>>() {
                                }.getType();
                                String json = gson.toJson(detailModels, type);
                                array = new JSONArray(json);
                                // Both headers come from text views of the host activity when one
                                // is attached, otherwise from string resources. The activity's
                                // views with these ids must be TextViews.
                                String customerName = getActivity() != null ? ((TextView) getActivity().findViewById(2131299989)).getText().toString().trim() : context.getString(2131886981);
                                String formatNumberLabel = getActivity() != null ? ((TextView) getActivity().findViewById(2131300001)).getText().toString().trim() : context.getString(2131887468);
                                summaryReportList.add(new PdfExportModel("deviceCreatedDate", context.getString(2131887004), 14, 9f, "c"));
                                summaryReportList.add(new PdfExportModel("formatNumber", formatNumberLabel, 14, 10f, "c"));
                                summaryReportList.add(new PdfExportModel("customerName", customerName, 14, 10f, "c"));
                                summaryReportList.add(new PdfExportModel("productName", context.getString(2131888748), 14, 17f, "c"));
                                summaryReportList.add(new PdfExportModel("qty", context.getString(2131888831), 11, 8f, "c"));
                                summaryReportList.add(new PdfExportModel("rate", context.getString(2131888834), 10, 7f, "r"));
                                summaryReportList.add(new PdfExportModel("discountAmount", context.getString(2131887084), 11, 8f, "r"));
                                summaryReportList.add(new PdfExportModel("taxable", context.getString(2131887772), 11, 10f, "r"));
                                summaryReportList.add(new PdfExportModel("taxAppliedOnItem", context.getString(2131889233), 11, 8f, "r"));
                                summaryReportList.add(new PdfExportModel("amountAfterTax", context.getString(2131886270), 11, 13f, "r"));
                                fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                            }
                        }
                        break;
                        case 209:
                            if (arguments.containsKey("exportData")) {
                                List<TaxListModel> returnDetailModels = (List<TaxListModel>) arguments.getSerializable("exportData");
                                // The tax name lists may be null when their keys are absent, and
                                // they are handed to buildTaxReport as they are.
                                List salesTaxNamesList = (List) arguments.getSerializable("salesTaxNames");
                                List purchaseTaxNamesList = (List) arguments.getSerializable("purchaseTaxNames");
                                if (returnDetailModels != null) {
                                    type = new TypeToken<ArrayList<TaxListModel>>() {
                                    }.getType();
                                    String json = gson.toJson(returnDetailModels, type);
                                    array = new JSONArray(json);
                                    String reportName = arguments.getString("reportName");
                                    fileName = exportHelper.buildTaxReport(returnDetailModels, salesTaxNamesList, purchaseTaxNamesList, array, false, false, null, reportName);
                                }
                            }
                            break;

                        case 125: {
                            List<ReturnDetailModel> returnDetailModels = (List<ReturnDetailModel>) arguments.getSerializable("exportData");
                            if (returnDetailModels != null) {
                                type = new TypeToken<ArrayList<ReturnDetailModel>>() {
                                }.getType();
                                String rateLbl = context.getString(2131888962);
                                String qtyLabel = context.getString(2131888945) + "\n" + context.getString(2131888831);
                                // reportType defaults to 0. Only the value 4 switches the rate and
                                // quantity headers of the sale or purchase columns to the other
                                // prefix string.
                                int reportType = arguments.getInt("reportType", 0);
                                if (reportType == 4) {
                                    rateLbl = context.getString(2131888780) + "\n" + context.getString(2131888834);
                                    qtyLabel = context.getString(2131888780) + "\n" + context.getString(2131888831);
                                }
                                String salePurchaseRate = rateLbl, salePurchaseQty = qtyLabel;
                                String returnQtyLabel = context.getString(2131888934) + "\n" + context.getString(2131888831);
                                String returnRateLabel = context.getString(2131888934) + "\n" + context.getString(2131888834);
                                String pdfDateLabel = context.getString(2131887459) + "\n" + context.getString(2131887004);
                                String pdfFormatNoLabel = context.getString(2131887459) + "\n" + context.getString(2131888369);
                                String pdfAmountLabel = context.getString(2131886269) + "\n" + context.getString(2131886255);
                                String dnLable = context.getString(2131888934) + "\n" + context.getString(2131887468);
                                String json = gson.toJson(returnDetailModels, type);
                                array = new JSONArray(json);
                                TextView customerNameEt = getActivity() != null ? ((TextView) getActivity().findViewById(2131299989)) : null;
                                // Without an activity, the customer column header falls back to a
                                // string resource.
                                String customerName = getActivity() != null ? customerNameEt.getText().toString().trim() : context.getString(2131886981);
                                summaryReportList.add(new PdfExportModel("deviceCreatedDate", context.getString(2131887004), 14, 7f, "c"));
                                summaryReportList.add(new PdfExportModel("formatNumber", dnLable, 14, 8f, "c"));
                                summaryReportList.add(new PdfExportModel("customerName", customerName, 14, 8f, "c"));
                                summaryReportList.add(new PdfExportModel("productName", context.getString(2131888721), 14, 11f, "c"));
                                summaryReportList.add(new PdfExportModel("returnQty", returnQtyLabel, 11, 7f, "c"));
                                summaryReportList.add(new PdfExportModel("returnRate", returnRateLabel, 10, "c", 6f, "r"));
                                summaryReportList.add(new PdfExportModel("discountAmount", context.getString(2131887084), 11, 6f, "r"));
                                summaryReportList.add(new PdfExportModel("taxable", context.getString(2131887772), 11, "c", 6f, "r"));
                                summaryReportList.add(new PdfExportModel("taxAppliedOnItem", context.getString(2131889233), 11, "c", 5f, "r"));
                                summaryReportList.add(new PdfExportModel("amountAfterTax", pdfAmountLabel, 11, "c", 8f, "r"));
                                summaryReportList.add(new PdfExportModel("invoiceDate", pdfDateLabel, 14, 7f, "c"));
                                summaryReportList.add(new PdfExportModel("invoiceFormatNo", pdfFormatNoLabel, 14, "c", 7f, "c"));
                                summaryReportList.add(new PdfExportModel("salePurchaseQty", salePurchaseQty, 11, "c", 7f, "c"));
                                summaryReportList.add(new PdfExportModel("salePurchaseRate", salePurchaseRate, 11, "c", 7f, "r"));
                                fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                            }
                        }
                        break;
                        case 200:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap productParentMap = (LinkedHashMap) arguments.getSerializable("exportParentData");
                                LinkedHashMap productChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (productParentMap != null && productChildMap != null) {
                                    Type objectType = new TypeToken<ReportProductResult>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<ReportProductResult>>() {
                                    }.getType();
                                    // A missing title gives an empty heading, and a missing
                                    // shownBy gives -1. A missing quantity or amount flag leaves
                                    // that column out, so only the first two columns may remain.
                                    String dateHeadingTv = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                    int shownBy = arguments.containsKey("shownBy") ? arguments.getInt("shownBy") : -1;
                                    boolean isQuantityChecked = arguments.containsKey("isQuantityChecked") && arguments.getBoolean("isQuantityChecked");
                                    boolean isAmountChecked = arguments.containsKey("isAmountChecked") && arguments.getBoolean("isAmountChecked");
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", dateHeadingTv, 14, 25f, "l", context.getString(2131889365), null, true, false, false));
                                    if (isQuantityChecked) {
                                        String label = context.getString(2131888831);
                                        String quantityTotalValue = arguments.containsKey("quantityGrandTotalTv") ? arguments.getString("quantityGrandTotalTv") : "";
                                        // The quantity column's second boolean is true only when
                                        // shownBy is 1, and its summary text is used as given in
                                        // the arguments.
                                        summaryReportList.add(new PdfExportModel("quantity", label, 12, 20f, "r", quantityTotalValue, "units", false, shownBy == 1, false));
                                    }
                                    if (isAmountChecked) {
                                        // Without device settings, the amount header has no
                                        // currency suffix.
                                        String label = deviceSetting != null ? context.getString(2131886269) + " (" + deviceSetting.getCurrencySymbol() + ")" : context.getString(2131886269);
                                        String amountTotalValue = arguments.containsKey("amountGrandTotalTv") ? arguments.getString("amountGrandTotalTv") : "";
                                        summaryReportList.add(new PdfExportModel("amount", label, 11, 20f, "r", amountTotalValue));
                                    }
                                    fileName = exportHelper.buildMappedReport(summaryReportList, productParentMap, productChildMap, objectType, arrayListType, true, true);
                                }
                            }
                            break;
                        case 201:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap<Long, ReportSalesPaymentExpenseEntity> reportSalesPaymentEntityList = (LinkedHashMap<Long, ReportSalesPaymentExpenseEntity>) arguments.getSerializable("exportParentData");
                                LinkedHashMap<Long, ArrayList<ReportSalesPaymentExpenseEntity>> reportExpenseChilds = (LinkedHashMap<Long, ArrayList<ReportSalesPaymentExpenseEntity>>) arguments.getSerializable("exportChildData");
                                if (reportSalesPaymentEntityList != null && reportExpenseChilds != null) {
                                    Type objectType = new TypeToken<ReportSalesPaymentExpenseEntity>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<ReportSalesPaymentExpenseEntity>>() {
                                    }.getType();
                                    String dateHeadingTv = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                    int shownBy = arguments.containsKey("shownBy") ? arguments.getInt("shownBy") : -1;
                                    boolean isGrossSalesChecked = arguments.containsKey("isGrossSalesChecked") && arguments.getBoolean("isGrossSalesChecked");
                                    boolean isNetSalesChecked = arguments.containsKey("isNetSalesChecked") && arguments.getBoolean("isNetSalesChecked");
                                    boolean isPaymentChecked = arguments.containsKey("isPaymentChecked") && arguments.getBoolean("isPaymentChecked");
                                    TextView txtView;
                                    TextView totalTxtView;
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", dateHeadingTv, 14, 25f, "l", context.getString(2131889365), null, true, false, false, "c"));

                                    // Each label and total comes from a text view of the host
                                    // activity when one is attached. Without an activity, the
                                    // label falls back to a string resource and the total is
                                    // blank. Those views must exist in the activity and be
                                    // TextViews.
                                    if (isGrossSalesChecked) {
                                        txtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131297685)) : null;
                                        String label = getActivity() != null ? txtView.getText().toString().trim() : context.getString(2131888948);
                                        totalTxtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131297683)) : null;
                                        String grossTotalValue = getActivity() != null ? totalTxtView.getText().toString().trim() : "";
                                        summaryReportList.add(new PdfExportModel("grossAmount", label, 11, 20f, "r", grossTotalValue, null, false, shownBy == 1, false, "c"));
                                    }
                                    if (isNetSalesChecked) {
                                        txtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298397)) : null;
                                        String label = getActivity() != null ? txtView.getText().toString().trim() : context.getString(2131888950);
                                        totalTxtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298396)) : null;
                                        String grossTotalValue = getActivity() != null ? totalTxtView.getText().toString().trim() : "";
                                        summaryReportList.add(new PdfExportModel("netAmount", label, 11, "c", 20f, "r", grossTotalValue));
                                    }
                                    if (isPaymentChecked) {
                                        txtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298747)) : null;
                                        String label = getActivity() != null ? txtView.getText().toString().trim() : context.getString(2131888555);
                                        totalTxtView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298742)) : null;
                                        String grossTotalValue = getActivity() != null ? totalTxtView.getText().toString().trim() : "";
                                        summaryReportList.add(new PdfExportModel("payment", label, 11, "c", 20f, "r", grossTotalValue));
                                    }
                                    // As in report 200, the parents and children are passed as
                                    // maps with the element and list types used to read them.
                                    fileName = exportHelper.buildMappedReport(summaryReportList, reportSalesPaymentEntityList, reportExpenseChilds, objectType, arrayListType, true, true);
                                }
                            }
                            break;
                        case 202:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap trialBalanceParentMap = (LinkedHashMap) arguments.getSerializable("exportParentData");
                                LinkedHashMap trialBalanceChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (trialBalanceParentMap != null && trialBalanceChildMap != null) {
                                    Type objectType = new TypeToken<TrialBalanceModel>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<TrialBalanceModel>>() {
                                    }.getType();
                                    String totalDebitAmount = arguments.containsKey("totalDebitAmount") ? arguments.getString("totalDebitAmount") : "";
                                    String totalCreditAmount = arguments.containsKey("totalCreditAmount") ? arguments.getString("totalCreditAmount") : "";
                                    summaryReportList.add(new PdfExportModel("accountName", context.getString(2131888540), 14, 20f, "l", context.getString(2131889365), null, true, false, false));
                                    summaryReportList.add(new PdfExportModel("stringOpeningBalanceAmount", context.getString(2131888454), 14, 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("debitAmount", context.getString(2131887107), 11, 20f, "r", totalDebitAmount));
                                    summaryReportList.add(new PdfExportModel("creditAmount", context.getString(2131886935), 11, 20f, "r", totalCreditAmount));
                                    summaryReportList.add(new PdfExportModel("stringClosingBalanceAmount", context.getString(2131886885), 14, 20f, "r"));
                                    // The first flag is false, and there is no empty-field column.
                                    // Debit and credit carry the totals read from the arguments,
                                    // and a missing total is an empty string.
                                    fileName = exportHelper.buildMappedReport(summaryReportList, trialBalanceParentMap, trialBalanceChildMap, objectType, arrayListType, false, true);
                                }
                            }
                            break;
                        case 203:
                            if (arguments.containsKey("exportParentData")) {
                                ArrayList<OrderReportData> orderReportList = (ArrayList<OrderReportData>) arguments.getSerializable("exportParentData");
                                LinkedHashMap orderChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (orderReportList != null && orderChildMap != null) {
                                    type = new TypeToken<ArrayList<OrderReportData>>() {
                                    }.getType();
                                    String json = gson.toJson(orderReportList, type);
                                    array = new JSONArray(json);
                                    String dateHeadingTv = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                    // A column is shown unless its flag is present and false.
                                    boolean isSecondColShow = !(arguments.containsKey("isSecondColShow") && !arguments.getBoolean("isSecondColShow"));
                                    boolean isThirdColShow = !(arguments.containsKey("isThirdColShow") && !arguments.getBoolean("isThirdColShow"));
                                    boolean isFourthColShow = !(arguments.containsKey("isFourthColShow") && !arguments.getBoolean("isFourthColShow"));
                                    boolean isFifthColShow = !(arguments.containsKey("isFifthColShow") && !arguments.getBoolean("isFifthColShow"));
                                    // Units appear beside the quantity columns only when shownBy
                                    // is 4. A missing shownBy counts as not 4.
                                    boolean showUnits = arguments.containsKey("shownBy") && arguments.getInt("shownBy") == 4;
                                    summaryReportList.add(new PdfExportModel("name", dateHeadingTv, 14, 20f, "l", null, null, true, false, false));
                                    // isSecondColShow controls both orderNo and displayDate. Each
                                    // of the third, fourth and fifth flags controls one quantity
                                    // or stock column.
                                    if (isSecondColShow) {
                                        summaryReportList.add(new PdfExportModel("orderNo", context.getString(2131888472), 14, 18f, "c", null, null, false, true, false));
                                    }
                                    if (isSecondColShow) {
                                        summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 14f, "c", null, null, false, true, false));
                                    }
                                    if (isThirdColShow) {
                                        summaryReportList.add(new PdfExportModel("orderQty", context.getString(2131888470) + " " + context.getString(2131888830), 12, 16f, "r", null, "unit", false, showUnits, false));
                                    }
                                    if (isFourthColShow) {
                                        summaryReportList.add(new PdfExportModel("pendingQty", context.getString(2131888603) + " " + context.getString(2131888830), 12, 16f, "r", null, "unit", false, showUnits, false));
                                    }
                                    if (isFifthColShow) {
                                        summaryReportList.add(new PdfExportModel("currentStock", context.getString(2131886966), 14, 16f, "r", null, "unit", false, showUnits, false));
                                    }
                                    // Parent rows go in as a JSONArray and the children as a map.
                                    // "keyValue" is the field name handed to the builder with
                                    // them. Both flags are false, and no column here has an empty
                                    // field name or a summary value.
                                    fileName = exportHelper.buildArrayReport(summaryReportList, array, orderChildMap, "keyValue", type, false, false);
                                }
                            }
                            break;
                        case 204:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap paymentParentMap = (LinkedHashMap) arguments.getSerializable("exportParentData");
                                LinkedHashMap paymentChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (paymentParentMap != null && paymentChildMap != null) {
                                    Type objectType = new TypeToken<PaymentModel>() {
                                    }.getType();
                                    // The child list type is PaymentClientEntity while parent rows
                                    // are PaymentModel, so the two levels carry different fields.
                                    Type arrayListType = new TypeToken<List<PaymentClientEntity>>() {
                                    }.getType();
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", context.getString(2131887005), 14, 30f, "l", null, null, true, false, false, "c"));
                                    summaryReportList.add(new PdfExportModel("totalDr", context.getString(2131888857), 11, "c", 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("totalCr", context.getString(2131888521), 11, "c", 20f, "r"));
                                    // The first flag is true, matching the empty-field first
                                    // column. The last flag is false, and no column here gets a
                                    // summary value.
                                    fileName = exportHelper.buildMappedReport(summaryReportList, paymentParentMap, paymentChildMap, objectType, arrayListType, true, false);
                                }
                            }
                            break;
                        case 210:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap<Long, ExpenseDetailReportModel> parentMapArrayList = (LinkedHashMap<Long, ExpenseDetailReportModel>) arguments.getSerializable("exportParentData");
                                LinkedHashMap<Long, ArrayList<ExpenseDetailReportModel>> childMapArrayList = (LinkedHashMap<Long, ArrayList<ExpenseDetailReportModel>>) arguments.getSerializable("exportChildData");
                                if (parentMapArrayList != null && childMapArrayList != null) {
                                    Type objectType = new TypeToken<ExpenseDetailReportModel>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<ExpenseDetailReportModel>>() {
                                    }.getType();
                                    String dateHeadingTv = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", dateHeadingTv, 14, 25f, "l", context.getString(2131889365), null, true, false, false, "c"));
                                    // The amount summary is read from a view of the host activity;
                                    // without an activity it is blank.
                                    TextView grossSaleTextView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298742)) : null;
                                    String grossTotalValue = getActivity() != null ? grossSaleTextView.getText().toString().trim() : "";
                                    summaryReportList.add(new PdfExportModel("expenseDate", context.getString(2131887004), 14, 14f, "c", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseAccount", context.getString(2131887242), 14, 16f, "l", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseType", context.getString(2131889410), 14, 16f, "c", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 14, 18f, "r", grossTotalValue, null, true, false, false, "r"));
                                    // The notes column is added only when shownBy is 3. The
                                    // default of 0 leaves it out.
                                    int shownBy = arguments.getInt("shownBy", 0);
                                    if (shownBy == 3)
                                        summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 18f, "l", "", null, true, false, false, "l"));

                                    fileName = exportHelper.buildMappedReport(summaryReportList, parentMapArrayList, childMapArrayList, objectType, arrayListType, true, true);
                                }

                            }
                            break;
                        case 211:
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap<String, InventoryAllProduct> parentMapArrayList = (LinkedHashMap<String, InventoryAllProduct>) arguments.getSerializable("exportParentData");
                                LinkedHashMap<String, ArrayList<InventoryAllProduct>> childMapArrayList = (LinkedHashMap<String, ArrayList<InventoryAllProduct>>) arguments.getSerializable("exportChildData");
                                if (parentMapArrayList != null && childMapArrayList != null) {
                                    Type objectType = new TypeToken<InventoryAllProduct>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<InventoryAllProduct>>() {
                                    }.getType();
                                    String unit = context.getString(2131887915);
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131887594), 14, 18f, "l", true));
                                    summaryReportList.add(new PdfExportModel("openingStock", context.getString(2131888461), 12, "c", 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("inStock", context.getString(2131887388), 12, "c", 12f, "r"));
                                    summaryReportList.add(new PdfExportModel("outStock", context.getString(2131888498), 12, "c", 12f, "r"));
                                    summaryReportList.add(new PdfExportModel("closingStock", context.getString(2131886886), 12, "c", 16f, "r"));
                                    summaryReportList.add(new PdfExportModel("productUnit", unit, 14, "c", 14f, "r"));
                                    String closingStockValueLabel = context.getString(2131889170) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                    summaryReportList.add(new PdfExportModel("closingStockValue", closingStockValueLabel, 11, "c", 13f, "r"));
                                    // setHeaderOnly must be set before buildMappedReport for it to
                                    // affect this result. It applies only to this builder
                                    // instance.
                                    exportHelper.setHeaderOnly(true);
                                    fileName = exportHelper.buildMappedReport(summaryReportList, parentMapArrayList, childMapArrayList, objectType, arrayListType, false, false);
                                }

                            }
                            break;
                        case 212:
                            if (arguments.containsKey("exportData")) {
                                List<OnlineStoreSaleOrderEntity> onlineSaleOrderEntityList = (List<OnlineStoreSaleOrderEntity>) arguments.getSerializable("exportData");
                                if (onlineSaleOrderEntityList != null) {
                                    type = new TypeToken<ArrayList<OnlineStoreSaleOrderEntity>>() {
                                    }.getType();

                                    String json = gson.toJson(onlineSaleOrderEntityList, type);
                                    array = new JSONArray(json);
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("saleOrderNumber", context.getString(2131888472), 14, 18f, "c"));
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131886981), 14, 20f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("displayOrderStatus", context.getString(2131888474), 14, 13f, "c"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, false);
                                }
                            }
                            break;
                    }
                }

                // Output type 4 is HTML: the built markup is written straight to the file.

                if (outputType == 4 && Utils.isStringNotNull(fileName)) {
                    // Despite its name, the fileName field holds the markup returned by the
                    // builder call above, and filePath gives the target. Only output type 4 writes
                    // anything here. When isStringNotNull rejects the result, no file is created.
                    try {
                        File file = new File(filePath);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Android's default charset is UTF-8, so localized labels and currency
                        // symbols are written as UTF-8 bytes.
                        fileOutputStream.write(fileName.getBytes());
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the path of the target file for the current export mode. "ARRAY_LIST_EMPTY" means
     * there are no arguments, and "STORAGE_NOT_AVAILABLE_OR_READ_ONLY" means storage cannot be
     * written. An empty string means no "fileName" argument was given or no mode matched.
     */
    private String exportReport(int outputType) {
        String exportHtmlFilePath = "";
        try {

            if (arguments == null) {
                return "ARRAY_LIST_EMPTY";
            }

            // External storage must be both available and writable; a read-only mount returns the
            // status string.
            if (!(StorageUtils.isExternalStorageAvailable() && !StorageUtils.isExternalStorageReadOnly())) {
                return "STORAGE_NOT_AVAILABLE_OR_READ_ONLY";
            }

            if (arguments != null && arguments.containsKey("fileName")) {
                // Every character outside ASCII letters, digits, the Devanagari block U+0900 to
                // U+097F, dot and hyphen becomes an underscore. For example, "Sales Report: Q1"
                // turns into "Sales_Report__Q1". A slash is replaced as well, so the name always
                // stays a single path segment inside the chosen report directory.
                String fileName = arguments.getString("fileName").replaceAll("[^a-zA-Z0-9\\u0900-\\u097F.\\-]", "_");
                // Export modes: 0 image, 1 PDF, 2 Excel, 3 print, 4 HTML; an HTML output type renders PDF and print as type 3.
                switch (exportMode) {
                    case 0:
                        File appImagePath = new File(StorageUtils.getReportImageDirectory(context));
                        // Image mode clears the report image directory before saving, so earlier
                        // image exports there do not remain.
                        FileUtil.fileDeleteRecursive(appImagePath);
                        exportHtmlFilePath = appImagePath + "/" + fileName + ".jpg";
                        // Image and Excel modes do not go through writeReportFile, so the report
                        // columns defined there do not affect these outputs.
                        saveBitmapToFile(exportHtmlFilePath);
                        break;

                    case 1:
                        File appPdfPath = new File(StorageUtils.getReportPdfDirectory(context));
                        exportHtmlFilePath = appPdfPath + "/" + fileName + ".pdf";
                        // The export mode itself is passed to the builder as its output type, so
                        // PDF builds with 1 unless the HTML rule applies.
                        writeReportFile(exportHtmlFilePath, outputType != 4 ? exportMode : 3);
                        break;

                    case 2:
                        File appExcelPath = new File(StorageUtils.getReportExcelDirectory(context));
                        exportHtmlFilePath = appExcelPath + "/" + fileName + ".xls";
                        exportExcelReport(exportHtmlFilePath);
                        break;

                    case 3:
                        File appPrintPath = new File(StorageUtils.getReportPrintDirectory(context));
                        exportHtmlFilePath = appPrintPath + "/" + fileName + ".pdf";
                        writeReportFile(exportHtmlFilePath, outputType != 4 ? exportMode : 3);
                        break;
                    case 4:
                        File appHtmlPath = new File(StorageUtils.getReportHtmlDirectory(context));
                        exportHtmlFilePath = appHtmlPath + "/" + fileName + ".html";
                        // HTML mode always passes 4, the only output type for which
                        // writeReportFile writes the markup itself.
                        writeReportFile(exportHtmlFilePath, 4);
                        break;
                }


            }
        } catch (Exception e) {
            // Any failure is only printed. The path built so far is still returned, whether or not
            // a file was written.
            e.printStackTrace();
        }
        // The path is returned even when no writer created the file, so a caller sees the same
        // value on success and on a swallowed failure.
        return exportHtmlFilePath;
    }
}
