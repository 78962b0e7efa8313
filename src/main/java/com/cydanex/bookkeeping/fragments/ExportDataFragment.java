/*
 * Turns the report a host activity is showing into an image, PDF, Excel workbook, print file or
 * HTML file, then previews, shares, e-mails or prints it. A click on an option view reloads
 * arguments from the BundleProvider, showExportOptions sets exportMode, and a small dialog picks
 * the action; startExport then runs ExportTask, whose background step calls exportReport to choose
 * a directory and hand off to saveBitmapToFile, writeReportFile or exportExcelReport. Every
 * builder branches on the uniqueReportId argument and reads its rows either from exportData or
 * from the exportParentData and exportChildData maps in that bundle. The fields exportMode,
 * exportAction, fileName, exportHelper, exportFilePath and isBusy carry state from the background
 * step to onPostExecute and performExport, and every export the fragment runs shares them.
 * Screenshot messages from ScreenshotUtils hold back the image path through isBusy until the user
 * confirms a dialog.
 */
package com.cydanex.bookkeeping.fragments;

import app.listeners.BundleProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import app.invoice.ReportHtmlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import android.util.Log;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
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
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.models.ProfitLossReportParentModel;
import com.cydanex.bookkeeping.models.ReturnDetailModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import app.excel.ExcelReportWriter;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import com.cydanex.bookkeeping.exportdata.excel.ExcelExportModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import app.dialogs.InfoDialog;
import com.cydanex.bookkeeping.utilities.image.ScreenshotUtils;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.ListView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import app.adapters.BackupRestoreAdapter;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import app.listeners.TextActions;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import com.cydanex.bookkeeping.activities.CashFlowActivity;
import com.cydanex.bookkeeping.activities.DayBookReportActivity;
import com.cydanex.bookkeeping.activities.ExpenseDetailReportActivity;
import com.cydanex.bookkeeping.activities.ReportInvoiceAgingActivity;
import com.cydanex.bookkeeping.activities.ReportOrderActivity;
import com.cydanex.bookkeeping.activities.ReportPaymentActivity;
import com.cydanex.bookkeeping.activities.ReportProductActivity;
import com.cydanex.bookkeeping.activities.ReportProfitLossActivity;
import com.cydanex.bookkeeping.activities.SalePurchaseTaxReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseDetailReportActivity;
import com.cydanex.bookkeeping.activities.SalesPurchaseReturnReportActivity;
import com.cydanex.bookkeeping.activities.TrialBalanceActivity;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * Export screen for a report; it takes export actions through ScreenshotUtils.ImageExportCallBack and
 * handles its option views' clicks itself.
 */
public class ExportDataFragment extends Fragment implements ScreenshotUtils.ImageExportCallBack, View.OnClickListener {

    /**
     * Host context stored in onAttach. Every getString call on a numeric resource id below goes
     * through it, and so do the colour and storage lookups, so the fragment must be attached
     * before any export runs, including the parts that run on the background thread.
     */
    private Context context;
    /**
     * Snapshot taken from AccountingApplication in onCreateView. Its currency format and symbol
     * feed every formatted amount and heading, and its inventory and invoice payment tracking
     * flags decide which columns some reports get, so it must be non-null for most report
     * branches.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Built anew by every writeReportFile call, with the title, subtitle and output type of that
     * export. onPostExecute reuses this same instance to turn the built markup into a PDF, so it
     * must come from the export that is still in progress.
     */
    private ReportHtmlBuilder exportHelper;
    /**
     * Supplied by setExportCallback. onClick does nothing while it is null, and every click that
     * leads to an export replaces arguments with its getSavedState result.
     */
    private BundleProvider exportCallback;
    /**
     * Bundle that describes the report to export, replaced on every click by the provider's saved
     * state. uniqueReportId selects the branch in every builder, fileName names the output, and
     * exportData, exportParentData and exportChildData carry the rows.
     */
    private Bundle arguments;
    /**
     * Holds the string returned by the ReportHtmlBuilder build call, not a path: writeReportFile
     * writes it to disk for HTML output and onPostExecute passes it to exportPdf for mode 1. A
     * branch that builds nothing leaves the value from the previous export in place.
     */
    private String fileName;
    // 1 = preview, 2 = share, 3 = e-mail, 4 = print
    private int exportAction;
    /**
     * Option rows bound in bindViews to layout_pdf, layout_email, layout_print, layout_share and
     * layout_Image, in that order. onViewCreated shows or hides them depending on the host
     * activity, and setClickListeners routes all five to onClick.
     */
    LinearLayout layoutPdf, detailLayout, agingFilterLayout, dayBookLayout, agingSummaryLayout;
    /**
     * Option icons that applyThemeColors tints together with one colour; all eight are bound in
     * bindViews.
     */
    ImageView iconPdf, emailIcon, iconEmail, iconPrint, iconShare, iconCheckmark, csvIcon, excelIcon;
    /**
     * Option labels recoloured by applyThemeColors. imageLabel is bound to the labelShare view and
     * labelStatus to the labelImage view.
     */
    TextView labelPdf, emailLabel, labelEmail, labelPrint, imageLabel,
            labelStatus, csvLabel, excelLabel;
    /**
     * Root export_layout view, whose background applyThemeColors sets from the dark_mode
     * preference.
     */
    LinearLayout layoutContent;
    private boolean exportStarted = false;
    private int selectedFormat = -1;
    /**
     * writeReportFile and exportExcelReport each declare a local reportTitle, so the titles they
     * read from the arguments go into those locals and never reach this field.
     */
    private String reportTitle = "";

    // Renders the report shown for the current report id into a JPEG at the given path.
    private void saveBitmapToFile(String filePath) {
        // Does nothing unless the fragment is attached and the bundle names a report. It is
        // reached from ExportTask.doInBackground through exportReport mode 0, so it runs off the
        // UI thread, and the default branch below has to post its toast back to the UI thread.
        if (getActivity() != null && arguments != null && arguments.containsKey("uniqueReportId")) {
            int reportId = arguments.getInt("uniqueReportId");
            Bitmap reportBitmap = null;
            // Each case names the views of the report activity to stack into one bitmap. The ids
            // are looked up in the host activity, so the capture only works while that activity's
            // layout is inflated; a case whose views are not found leaves reportBitmap null and no
            // file is written.
            switch (reportId) {
                case 100:
                    // Item report: the ll layout with the linearSaleReport view and no extra
                    // strips; each -1 passed further down means that part is left out.
                    reportBitmap = captureViewById(R.id.ll, R.id.linearSaleReport);
                    break;
                case 101:
                    // Tabbed reports keep their list on a pager page chosen by the saved position.
                    // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>,
                    // so rebuilding that tag finds the page fragment; a missing position, page or
                    // page view leaves the bitmap null.
                    if (arguments.containsKey("position")) {
                        int index = arguments.getInt("position");
                        Fragment tab = requireActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index);
                        if (tab != null && tab.getView() != null) {
                            reportBitmap = captureView(R.id.ll, (RecyclerView) tab.getView().findViewById(R.id.rv));
                        }
                    }
                    break;
                case 102:
                    // An overdue list captures only the layout and the list; the full list also
                    // puts the textViewSummary strip between the layout and the rows.
                    if (arguments.getBoolean("isOverDue", false)) {
                        reportBitmap = captureViewById(R.id.ll, R.id.linearOI);
                    } else {
                        reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearOI, R.id.textViewSummary, -1, -1);
                    }
                    break;
                case 103:
                    if (arguments.getBoolean("isOverDue", false)) {
                        reportBitmap = captureViewById(R.id.ll, R.id.linearOO);
                    } else {
                        reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearOO, R.id.textViewSummary, -1, -1);
                    }
                    break;
                case 104:
                    // The three trailing ints are header, footer and bottom view ids;
                    // captureViewBitmap skips any of them given as -1.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearIS, R.id.textViewSummary, -1, -1);
                    break;
                case 105:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearLedgerAcc, R.id.textViewSummary, -1, -1);
                    break;
                case 106:
                    // Stacks ll, then textViewSummary, then linearSepHeader, then the linearSep
                    // view, top to bottom.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearSep, R.id.textViewSummary, R.id.linearSepHeader, -1);
                    break;
                case 107:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearOverall, R.id.textViewSummary, -1, -1);
                    break;
                case 108:
                    // Estimates capture the layout and the linearStock view with no strips.
                    reportBitmap = captureViewById(R.id.ll, R.id.linearStock);
                    break;
                case 109:
                    reportBitmap = captureViewById(R.id.ll, R.id.agingSummary);
                    break;
                // Payment reports 110 and 117 share one capture: the rvSummeryItems list of the
                // current page with the summary strip above it.
                case 110:
                case 117:
                    if (arguments.containsKey("position")) {
                        int index1 = arguments.getInt("position");
                        Fragment tab1 = requireActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index1);
                        if (tab1 != null && tab1.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab1.getView().findViewById(R.id.rvSummeryItems), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 111:
                    if (arguments.containsKey("position")) {
                        int index2 = arguments.getInt("position");
                        Fragment tab2 = requireActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index2);
                        if (tab2 != null && tab2.getView() != null) {
                            // Uses layoutReportHeader as the strip above the rvTxProfit list
                            // instead of textViewSummary.
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab2.getView().findViewById(R.id.rvTxProfit), R.id.layoutReportHeader, -1, -1);
                        }
                    }
                    break;
                case 112:
                    if (arguments.containsKey("position")) {
                        int index3 = arguments.getInt("position");
                        Fragment tab3 = requireActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index3);
                        if (tab3 != null && tab3.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab3.getView().findViewById(R.id.rvTxAccounts), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 113:
                case 114:
                    // The main report is captured first. When isOtherRvVisible is true, the
                    // rvStockDetail list is appended underneath, and the break inside the if ends
                    // the case with the combined image.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearReport, R.id.textViewShow, -1, -1);
                    if (arguments.containsKey("isOtherRvVisible") && arguments.getBoolean("isOtherRvVisible")) {
                        reportBitmap = ScreenshotUtils.combineBitmaps(reportBitmap, ScreenshotUtils.getScreenshotOfRecyclerView(requireActivity().findViewById(R.id.rvStockDetail), this));
                        break;
                    }
                    break;
                case 115:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearByExpence, R.id.textViewSummary, -1, -1);
                    break;
                case 116:
                    // Stock journal: no header strip, the top view as footer strip and nothing at
                    // the bottom.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.relativeStoreJournal, -1, R.id.top, -1);
                    break;
                case 118:
                case 119:
                case 212:
                    // Reports 118, 119 and 212 share the rvTxStockAdjust list capture of the
                    // current pager page.
                    if (arguments.containsKey("position")) {
                        int index4 = arguments.getInt("position");
                        Fragment tab4 = requireActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index4);
                        if (tab4 != null && tab4.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab4.getView().findViewById(R.id.rvTxStockAdjust), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 120:
                    // Purchase report: textViewSummary as header strip and textViewShow as footer
                    // strip under the layout.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, -1);
                    break;
                case 121:
                    // No header strip; textViewShow follows the layout and linearHsn is appended
                    // at the very bottom.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearGstR1, -1, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 122:
                    // Both views are read from the host activity. rvExpenseHead is cast to
                    // LinearLayout, so that id must refer to a LinearLayout, or the cast throws
                    // and exportReport's catch ends the export.
                    LinearLayout linearShowHide = (LinearLayout) requireActivity().findViewById(R.id.linearShowHide);
                    LinearLayout expenseList = (LinearLayout) requireActivity().findViewById(R.id.rvExpenseHead);
                    if (linearShowHide.getHeight() > 0) {
                        ScreenshotUtils.convertLayoutToBitmap(linearShowHide);
                    }
                    // While the expense list is visible, the linearShowHide image with expenseList
                    // stacked under it becomes an overlay appended after the whole capture. When
                    // the list is GONE, listViewExpenses is used as the bottom strip instead.
                    if (expenseList.getVisibility() != View.GONE) {
                        Bitmap bitmap = ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.convertLayoutToBitmap(linearShowHide), expenseList);
                        reportBitmap = captureViewByIdWithOverlay(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, R.id.listViewExpenses, bitmap);
                        break;
                    } else {
                        reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, R.id.listViewExpenses);
                        break;
                    }
                case 123:
                    // Trial balance table with rowHeader as footer strip and layoutVoucherFooter
                    // at the very bottom.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.tableTrialBalance, -1, R.id.rowHeader, R.id.layoutVoucherFooter);
                    break;
                case 124:
                case 125:
                    // Reports 124 and 125 share the rvSaleList capture with layoutArticleHeader
                    // and textViewShow strips.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.rvSaleList, R.id.layoutArticleHeader, R.id.textViewShow, -1);
                    break;
                case 200:
                    // GSTR-2 style capture: summary strip, textViewShow, the gstr2Other view, then
                    // linearHsn at the bottom.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.gstr2Other, R.id.textViewSummary, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 201:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.expandableList, R.id.textViewSummary, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 202:
                    // Uses layoutReportHeader and linearItcTotal as strips and TaxSettlementCgst
                    // as the bottom view.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearItcReversalReport, R.id.layoutReportHeader, R.id.linearItcTotal, R.id.TaxSettlementCgst);
                    break;
                case 203:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.gstr2Other, R.id.textViewSummary, R.id.textViewShow, -1);
                    break;
                case 204:
                    // Builds the top image by stacking ll, textViewSummary, linearTaxOb and
                    // rowHeader in that order, starting from the innermost call. Every item of
                    // expandableList is then appended below it.
                    Bitmap topBitmap = ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.convertLayoutToBitmap(requireActivity().findViewById(R.id.ll)),
                            requireActivity().findViewById(R.id.textViewSummary)), requireActivity().findViewById(R.id.linearTaxOb)), requireActivity().findViewById(R.id.rowHeader));
                    reportBitmap = ScreenshotUtils.combineBitmaps(topBitmap,
                            ScreenshotUtils.getWholeListViewItemsToBitmap(requireActivity().findViewById(R.id.expandableList), this));
                    break;
                case 209:
                    // The article header and textViewShow form the top image, and the whole
                    // rvSaleList is appended below it. getActivity() is used without its own check
                    // because the test at the top of the method already required an activity.
                    Bitmap dateBitmap = ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.convertLayoutToBitmap(
                            getActivity().findViewById(R.id.layoutArticleHeader)), getActivity().findViewById(R.id.textViewShow));
                    RecyclerView saleList = getActivity().findViewById(R.id.rvSaleList);
                    Bitmap listBitmap = ScreenshotUtils.getScreenshotOfRecyclerView(saleList, this);
                    reportBitmap = ScreenshotUtils.combineBitmaps(dateBitmap, listBitmap);
                    break;
                case 210:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.layoutArticleExportReport,
                            R.id.layoutArticleHeader, R.id.textViewShow, -1);
                    break;
                case 211:
                    // Same capture as report 105: the ledger account view with the summary strip.
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearLedgerAcc, R.id.textViewSummary, -1, -1);
                    break;
                default:
                    // This runs on the export background thread, so the toast is posted to the UI
                    // thread. reportBitmap stays null and no image is written for this report id.
                    getActivity().runOnUiThread(() -> showImageExportUnsupported());
                    break;
            }
            // Written as a JPEG at quality 100. An IOException is only printed, and a null bitmap
            // skips the write; exportReport returns the path it built in both cases.
            if (reportBitmap != null) {
                try {
                    File file = new File(filePath);
                    FileOutputStream fos = new FileOutputStream(file);
                    reportBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills each ledger entry's drString and crString with the text that the PDF ledger columns
     * print. One child gives name : amount Dr with the raw double; several give one formatted line
     * per child and then a Total line. For children Cash 100 and Bank 50 the debit text is Cash :
     * 100 Dr, Bank : 50 Dr and Total : 150 Dr on three lines, each amount passed through the
     * device currency format. Null or empty input changes nothing.
     */
    private void buildLedgerReportStrings(List<LedgerReportModel> list) {
        if (list != null && !list.isEmpty()) {
            for (LedgerReportModel entity : list) {
                String drText;
                if (entity.getDebitChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel debit = entity.getDebitChildEntity().get(0);
                    drText = debit.getNameOfAccount() + " : " + debit.getAmount() + " Dr";
                } else {
                    StringBuilder drString = new StringBuilder();
                    drText = "";
                    double drSum = 0.0d;
                    // drText is rebuilt on every pass, so after the last child it holds all lines
                    // plus the running total. With no debit children it stays empty, while the
                    // credit side below still produces a Total line of zero.
                    for (int i = 0; i < entity.getDebitChildEntity().size(); i++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getDebitChildEntity().get(i).getAmount(), 11);
                        drString.append(entity.getDebitChildEntity().get(i).getNameOfAccount()).append(" : ").append(amount).append(" Dr").append("\n");
                        drSum = entity.getDebitChildEntity().get(i).getAmount() + drSum;
                        // getActivity() must be non-null here, because the localised total label
                        // is read through it.
                        drText = drString + getActivity().getString(R.string.total) + " : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), drSum, 11) + " Dr";
                    }
                }
                entity.setDrString(drText);
                String crText;
                if (entity.getCreditChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel credit = entity.getCreditChildEntity().get(0);
                    crText = credit.getNameOfAccount() + " : " + credit.getAmount() + " Cr";
                } else {
                    StringBuilder crString = new StringBuilder();
                    double crSum = 0.0d;
                    // Unlike the debit side, the credit total line is appended once, after the
                    // loop has summed every child.
                    for (int i = 0; i < entity.getCreditChildEntity().size(); i++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getCreditChildEntity().get(i).getAmount(), 11);
                        crString.append(entity.getCreditChildEntity().get(i).getNameOfAccount()).append(" : ").append(amount).append(" Cr").append("\n");
                        crSum += entity.getCreditChildEntity().get(i).getAmount();
                    }
                    crText = crString + getActivity().getString(R.string.total) + " : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), crSum, 11) + " Cr";
                }
                entity.setCrString(crText);
            }
        }
    }

    /**
     * Gives each profit and loss row the sale text that the report prints. A row with a sale
     * return shows the sale plus the absolute return, then a second line with the sale return
     * label and the return: sale 800 and return -200 give a first line formatted from 1000 and a
     * second from 200. Other rows show the formatted sale and also get saleValueReportInDouble,
     * which the Excel sale column reads; return rows do not set it. Elements must be
     * ProfitLossReportEntity, since the raw bundle list comes in unchecked.
     */
    private void setSaleValueReports(List<ProfitLossReportEntity> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHasSaleReturn()) {
                // Math.abs makes the sum add the return whether it is stored as a negative or a
                // positive amount.
                double returnAmount = Math.abs(list.get(i).getReturnAmount());
                double totalAmount = list.get(i).getSaleAmount() + returnAmount;
                String formattedTotal = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11);
                String formattedReturn = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnAmount, 11);
                String report = formattedTotal + "\n" + getString(R.string.sale_return) + formattedReturn;
                list.get(i).setSaleValueReport(report);
            } else {
                String saleValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), list.get(i).getSaleAmount(), 11);
                list.get(i).setSaleValueReport(saleValue);
                list.get(i).setSaleValueReportInDouble(list.get(i).getSaleAmount());
            }
        }
    }

    /**
     * Routes every option view to onClick. It must run after bindViews, because the five layout
     * fields are null before that; linearCsv, csvLayout and excelLayout are looked up here instead
     * of being kept in fields.
     */
    private void setClickListeners(View view) {
        layoutPdf.setOnClickListener(this);
        dayBookLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        agingFilterLayout.setOnClickListener(this);
        agingSummaryLayout.setOnClickListener(this);
        view.findViewById(R.id.linearCsv).setOnClickListener(this);
        view.findViewById(R.id.csvLayout).setOnClickListener(this);
        view.findViewById(R.id.excelLayout).setOnClickListener(this);
    }

    // Builds report tables from the fragment's arguments and writes them out as image, PDF, Excel, print or HTML files.
    private int exportMode = -1;

    /**
     * Builds the report markup for the bundle's uniqueReportId with ReportHtmlBuilder and stores
     * it in fileName; only for outputType 4 does it also write that markup to filePath. Each list
     * branch turns the bundle list into a JSONArray through Gson, declares its columns as
     * PdfExportModel entries in print order, and calls one build method; the grouped branches pass
     * parent and child maps instead. A JSONException stops the build and is only printed.
     */
    private void writeReportFile(String filePath, int outputType) {
        try {
            String reportTitle = "", reportSubTitle = "";
            Gson gson = new Gson();
            JSONArray array = null;
            ArrayList<PdfExportModel> summaryReportList = new ArrayList<>();
            // A null bundle builds nothing and leaves fileName as it was.
            if (arguments != null) {
                if(arguments.containsKey("reportTitle") )
                    reportTitle = arguments.getString("reportTitle");
                if(arguments.containsKey("reportSubTitle"))
                    reportSubTitle = arguments.getString("reportSubTitle");
                if (arguments.containsKey("uniqueReportId")) {
                    int uniqueReportId = arguments.getInt("uniqueReportId");
                    // These reports use the six-argument builder with a trailing true. Report 122
                    // joins them unless profitLossReportUsing is COGS, so for 122 that argument
                    // must be present, or equalsIgnoreCase throws and exportReport's catch ends
                    // the export.
                    if (uniqueReportId == 125 || uniqueReportId == 124 || uniqueReportId == 100 || uniqueReportId == 101 || uniqueReportId == 209
                            || (uniqueReportId == 122 && !arguments.getString("profitLossReportUsing").equalsIgnoreCase("COGS"))) {
                        exportHelper = new ReportHtmlBuilder(context, deviceSetting, reportTitle, reportSubTitle, outputType,true);
                    } else {
                        exportHelper = new ReportHtmlBuilder(context, deviceSetting, reportTitle, reportSubTitle, outputType);
                    }

                    // Reused by most branches for the TypeToken of the list being serialised, so
                    // Gson sees the declared element class that the raw bundle cast cannot give
                    // it.
                    Type type;
                    // Ids 100 to 125 carry a flat list under exportData; 200 to 204, 210 and 211
                    // carry parent data and a child map under exportParentData and
                    // exportChildData; 209 carries a tax list with two name lists, and 212 a flat
                    // list. An id without a case builds nothing and leaves fileName unchanged.
                    switch (uniqueReportId) {

                        case 100:
                            if (arguments.containsKey("exportData")) {
                                List<ProductEntity> stockEntityList = (List<ProductEntity>) arguments.getSerializable("exportData");
                                if (stockEntityList != null) {
                                    // The anonymous TypeToken subclass keeps
                                    // ArrayList<ProductEntity> at runtime. The JSON text that Gson
                                    // produces is then parsed into org.json's JSONArray, which the
                                    // builder reads.
                                    type = new TypeToken<ArrayList<ProductEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(stockEntityList, type);
                                    array = new JSONArray(json);
                                    // Each PdfExportModel pairs a row key with a heading read by
                                    // numeric string resource id, and the same pattern repeats in
                                    // every list branch below. The float arguments of this branch
                                    // add up to 100: 15+12+10+11+10+10+10+10+12.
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
                        // Party list with nine fixed columns. Only the email column uses the
                        // constructor without the c string; the others pass it.
                        case 101:
                            if (arguments.containsKey("exportData")) {
                                List<ClientEntity> transferPaymentAccountEntityList = (List<ClientEntity>) arguments.getSerializable("exportData");
                                if (transferPaymentAccountEntityList != null) {
                                    type = new TypeToken<ArrayList<ClientEntity>>() {
                                    }.getType();
                                    String json = gson.toJson(transferPaymentAccountEntityList, type);
                                    array = new JSONArray(json);
                                    // Every party column has the same int 14 and left alignment;
                                    // the float arguments add up to 90 here.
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
                                    // Sales columns all use the five-argument constructor, without
                                    // the c string.
                                    summaryReportList.add(new PdfExportModel("displayDate", context.getString(2131887004), 14, 12f, "c"));
                                    summaryReportList.add(new PdfExportModel("salesFormatNumber", context.getString(2131889384), 14, 16f, "c"));
                                    summaryReportList.add(new PdfExportModel("orgName", context.getString(2131886981), 14, 22f, "l"));
                                    // The balance column is added only when invoice payment
                                    // tracking is 1. With it, the float arguments total
                                    // 12+16+22+15+17+18 = 100; without it, 85.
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
                                    // Same tracking rule as sales. Purchases total
                                    // 12+16+22+15+18+17 = 100 with the balance column and 85
                                    // without it.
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
                                    int size = transferPaymentAccountEntityList.size();
                                    // Replaces each paidTo value in place with the name that
                                    // Utils.getAccountName returns, before serialising, so the
                                    // JSON and the report carry the resolved name. The objects in
                                    // the bundle keep the new value afterwards.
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
                                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                        summaryReportList.add(new PdfExportModel("balance", context.getString(2131886272), 11, "c", 15f, "r"));
                                    }
                                    // The amount heading joins two string resources with a
                                    // newline, so it prints on two lines.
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
                                    // A second default Gson instance, configured like the shared
                                    // one, serialises the inventory rows.
                                    Gson parseGson = new Gson();
                                    String result = parseGson.toJson(inventoryReports, objectType);
                                    String unit = context.getString(2131887915);
                                    array = new JSONArray(result);
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131887594), 14, "c", 18f, "l"));
                                    summaryReportList.add(new PdfExportModel("openingStock", context.getString(2131888461), 12, "c", 15f, "r"));
                                    summaryReportList.add(new PdfExportModel("inStock", context.getString(2131887388), 12, "c", 12f, "r"));
                                    // outStock alone uses the long constructor with null, null,
                                    // false, true and c, the same flags the Excel outStock column
                                    // passes.
                                    summaryReportList.add(new PdfExportModel("outStock", context.getString(2131888498), 12, 12f, "r", null, null, false, true, "c"));
                                    summaryReportList.add(new PdfExportModel("closingStock", context.getString(2131886886), 12, "c", 16f, "r"));
                                    summaryReportList.add(new PdfExportModel("productUnit", unit, 14, "c", 14f, "r"));
                                    // The heading becomes the label, a newline and the currency
                                    // symbol in parentheses: symbol $ gives the label on one line
                                    // and ($) on the next. deviceSetting must be non-null here;
                                    // report 106 checks it first.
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
                                    // A closingStockLabel in the bundle replaces the default
                                    // closing stock heading.
                                    if (arguments.containsKey("closingStockLabel")) {
                                        closingStockLabel = arguments.getString("closingStockLabel");
                                    }
                                    String toStringPrepend = context.getString(2131889170);
                                    // The currency suffix is added only when a device setting
                                    // exists; without one, the heading is the bare label.
                                    if (Utils.isObjNotNull(deviceSetting)) {
                                        toStringPrepend = toStringPrepend + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                    }
                                    // Single-product movement columns, led by the display date
                                    // with left alignment.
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
                                    // Journal columns; the float arguments total 12+18+22+22+26 =
                                    // 100.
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

                                    // Estimates have no payment-tracking column; the float
                                    // arguments total 95.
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
                                    // Accounts print the pre-formatted string fields
                                    // openingBalanceInString and amountInString instead of
                                    // numbers; the float arguments total 100.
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
                                    // Reports 110 and 117 share all columns; only the heading of
                                    // the orgName column changes with the id.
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
                                    // Client balances: contact columns, then the numeric
                                    // accOpeningBalance and finalClosingAmount fields.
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
                                    // Transfers: date, debit account, credit account, amount and
                                    // narration, totalling 14+22+22+16+26 = 100.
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
                                    // The first column has an empty key, and buildSimpleReport
                                    // gets true as its third argument, as in reports 114 and 116.
                                    // The share heading ends in the literal English word Share,
                                    // not a resource string.
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("name", context.getString(2131886985), 14, 40f, "l"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 11, 25f, "r"));
                                    summaryReportList.add(new PdfExportModel("percentWithSign", context.getString(2131888611) + " Share", 14, 25f, "r"));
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

                                    // Top products add quantity and units columns between the name
                                    // and the amount.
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

                                    // Remaining stock also opens with an empty-key column and
                                    // passes true to the builder.
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("productName", context.getString(2131888748), 14, 40f, "l"));
                                    // Both quantity columns carry unit as their last argument, the
                                    // same key the Excel branch passes for these columns.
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
                                    // Reports 118 and 119 share columns; only the orgName heading
                                    // differs by id.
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
                                // Gross profit and loss: the bundle rows fill the table, while
                                // extraTableData holds the totals for the summary and the extra
                                // table.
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
                                    // Labels sent by the report screen replace the default
                                    // headings one by one; a missing key keeps the resource
                                    // default.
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
                                    // Without extraTableData, nothing is built for report 120 and
                                    // fileName is not reassigned.
                                    if (arguments.containsKey("extraTableData")) {
                                        profitAndLossEntity = (ProfitAndLossEntity) arguments.getSerializable("extraTableData");
                                    }
                                    if (profitAndLossEntity != null) {
                                        LinkedHashMap<String, Double> extraTableMap = new LinkedHashMap<>();
//                    total gross profit(+)other income(-)other expense(-)expense amt

                                        double finalProfitLossValue = profitAndLossEntity.grossProfitLoss + profitAndLossEntity.otherIncome - profitAndLossEntity.otherExpense - profitAndLossEntity.expenseAmt;
                                        // The extra table is filled only if other income, other
                                        // expense or expense is non-zero. With gross 1000, other
                                        // income 200, other expense 50 and expense 300 the final
                                        // value is 850, which takes the label for a positive
                                        // result; zero or a negative result takes the other label.
                                        // LinkedHashMap keeps the rows in insertion order: gross,
                                        // expense (-), other income (+), other expense (-), final.
                                        if (profitAndLossEntity.otherIncome != 0 || profitAndLossEntity.otherExpense != 0 || profitAndLossEntity.expenseAmt != 0) {
                                            String grossProfitLossLabelStr = profitAndLossEntity.grossProfitLoss > 0 ? context.getString(2131887356) : context.getString(2131887355);
                                            String finalProfitLossLabelStr = finalProfitLossValue > 0 ? context.getString(2131888341) : context.getString(2131888340);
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

                                        // Summary columns carry a sixth argument with the
                                        // formatted total. buildReportWithExtra also receives the
                                        // extra table map, which is empty when the condition above
                                        // failed.
                                        summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 8f, "c"));
                                        summaryReportList.add(new PdfExportModel("name", dateHeadingTv, 14, 19f, "l", context.getString(2131889365)));
                                        summaryReportList.add(new PdfExportModel("saleAndSaleReturnValue", saleLabel, 14, 19f, "l", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.saleAmount, 11)));
                                        summaryReportList.add(new PdfExportModel("cogsAmount", purchaseLabel, 11, 24f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntity.cogsAmount, 11)));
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
                                    // Bucket limits come from the bundle. With overdue 30 and
                                    // longOverDue 60, the three headings end in ( <30 ), ( 30-60 )
                                    // and ( >60 ), each followed by the same string resource and
                                    // preceded by the label and currency symbol.
                                    int overdueDays = arguments.getInt("overdue");
                                    int longOverdueDays = arguments.getInt("longOverDue");
                                    double normalDueAmount = arguments.getDouble("normalDueAmount");
                                    double overdueAmount = arguments.getDouble("overdueAmount");
                                    double longOverdueAmount = arguments.getDouble("longOverdueAmount");
                                    double totalAmount = arguments.getDouble("totalAmount");
                                    type = new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                    }.getType();
                                    // Debug log of the whole aging list under the tag myLogPdf.
                                    Log.d("myLogPdf", new Gson().toJson(invoiceAgingList));
                                    String json = gson.toJson(invoiceAgingList, type);
                                    array = new JSONArray(json);
                                    String normalDueLabel = getString(2131887577) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( <" + overdueDays + " " + getString(2131887010) + " )";
                                    String overdueLabel = getString(2131887578) + " (" + deviceSetting.getCurrencySymbol() + ")\n( " + overdueDays + "-" + longOverdueDays + " " + getString(2131887010) + " )";
                                    String longOverdueLabel = getString(2131887566) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( >" + longOverdueDays + " " + getString(2131887010) + " )";
                                    // Each column passes the formatted bucket total for the
                                    // summary row, followed by null and false.
                                    summaryReportList.add(new PdfExportModel("clientName", getString(2131886985), 14, 18f, "l", getString(2131889365), null, false));
                                    summaryReportList.add(new PdfExportModel("normalDue", normalDueLabel, 11, 21f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), normalDueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("overDue", overdueLabel, 11, 21f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), overdueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("longOverDue", longOverdueLabel, 11, 24f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), longOverdueAmount, 11), null, false));
                                    summaryReportList.add(new PdfExportModel("totalBalanceAmount", getString(2131889365) + " (" + deviceSetting.getCurrencySymbol() + ")", 11, 16f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11), null, false));
                                    // The last builder argument is true here, as for the ledger,
                                    // while most flat lists pass false.
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, true);
                                }
                            }
                            break;
                        case 122:
                            if (arguments.containsKey("exportData")) {
                                List profitAndLossList = (List) arguments.getSerializable("exportData");
                                if (profitAndLossList != null) {
                                    // Must be non-null, because equals is called on it just below.
                                    String dataReportUsing = arguments.getString("profitLossReportUsing");
                                    String headingTv = arguments.getString("titleSelected");
                                    String cogsLabel;
                                    String saleReportLabel = getString(2131888945);
                                    String addedInStockLabel = getString(2131886856);
                                    String expenseLabel = getString(2131887241);
                                    String netProfitTv = getString(2131887357);
                                    // Choice of cost heading: a COGS report with inventory uses
                                    // one label; every other case uses the other label, with (-)
                                    // and the currency symbol added when a device setting exists.
                                    // Symbol $ turns a label into the label, a newline and (-)
                                    // ($).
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

                                    // Sign suffixes (+), (-) and (=) mark how each column enters
                                    // the result: sales and stock change add, costs and expenses
                                    // subtract, and net profit is the total. They are added only
                                    // when a device setting exists.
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
                                    // Row sale text is filled before serialising, so
                                    // saleValueReport is present in the JSON; the currency format
                                    // is passed as the int argument.
                                    setSaleValueReports(profitAndLossList, deviceSetting.getCurrencyFormat());
                                    String json = gson.toJson(profitAndLossList, type);
                                    array = new JSONArray(json);
                                    HashMap<Integer, CustomDashboardModel> showTextColMap = Utils.getFeatureSetting(deviceSetting);
                                    boolean isCogsReport = Utils.isStringNotNull(dataReportUsing) && dataReportUsing.equalsIgnoreCase("COGS");
                                    // Must be present: its totals fill every summary cell and the
                                    // extra table, and a missing entry throws.
                                    ProfitLossReportEntity profitLossReportEntity = (ProfitLossReportEntity) arguments.getSerializable("profitLossReportEntity");
                                    // Feature 102 shows the purchase/COGS column, feature 103 the expense column; hidden columns still appear when they hold an amount.
                                    boolean isCogsColumnShown = showTextColMap.get(102) != null && Objects.requireNonNull(showTextColMap.get(102)).isShow();
                                    boolean isExpenseColumnShown = showTextColMap.get(103) != null && Objects.requireNonNull(showTextColMap.get(103)).isShow();
                                    summaryReportList.add(new PdfExportModel("displayDate", headingTv, 14, 10f, "l", getString(2131889365), null, false));
                                    summaryReportList.add(new PdfExportModel("saleValueReport", saleReportLabel, 14, 12f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getSaleAmount(), 11), null, false, "c"));
                                    // Columns depend on report type and inventory. COGS with
                                    // inventory shows cogsAmount; COGS without inventory and a
                                    // regular report without inventory show purchaseAmount; a
                                    // regular report with inventory shows purchaseAmount and
                                    // always changeInStock. The cost column is kept whenever its
                                    // feature is shown or its total is non-zero.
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
                                        summaryReportList.add(new PdfExportModel("changeInStock", addedInStockLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getChangeInStock(), 11), null, false, "c"));
                                    } else {
                                        if (isCogsColumnShown || profitLossReportEntity.getPurchaseAmount() != 0)
                                            summaryReportList.add(new PdfExportModel("purchaseAmount", cogsLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getPurchaseAmount(), 11), null, false, "c"));
                                    }
                                    // The expense column follows the same rule, with feature 103
                                    // and the expense total.
                                    if (isExpenseColumnShown || profitLossReportEntity.getExpenseAmount() != 0)
                                        summaryReportList.add(new PdfExportModel("expenseAmount", expenseLabel, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getExpenseAmount(), 11), null, false, "c"));
                                    summaryReportList.add(new PdfExportModel("netProfitLoss", netProfitTv, 11, 12f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getNetProfitLoss(), 11), null, true, "c"));

                                    // Only a regular report with inventory adds opening and
                                    // closing stock columns, after net profit.
                                    if (!isCogsReport && Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        String openingStockLable = getString(2131888461) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                        summaryReportList.add(new PdfExportModel("openingStock", openingStockLable, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getOpeningStock(), 11), null, false, "c"));
                                        String closingStockLable = getString(2131886886) + "\n(" + deviceSetting.getCurrencySymbol() + ")";
                                        summaryReportList.add(new PdfExportModel("closingStock", closingStockLable, 11, 11f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossReportEntity.getClosingStock(), 11), null, false, "c"));
                                    }
                                    LinkedHashMap<String, Double> extraTableMap = new LinkedHashMap<>();
                                    // With net 500, other income 100 and other expense 40, the
                                    // final value is 560 and takes the positive label; the table
                                    // stays empty when both are zero. Unlike report 120, these
                                    // labels carry no sign suffix and the expense total is not
                                    // part of the sum.
                                    if (profitLossReportEntity.getOtherIncome() != 0 || profitLossReportEntity.getOtherExpense() != 0) {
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
                                    // The third argument is false here, while report 120 passes
                                    // true.
                                    fileName = exportHelper.buildReportWithExtra(summaryReportList, array, false, true, extraTableMap);
                                }
                            }
                            break;

                        case 123:
                            if (arguments.containsKey("exportData")) {
                                List<LedgerReportModel> ledgerReportModelList = (List<LedgerReportModel>) arguments.getSerializable("exportData");
                                if (ledgerReportModelList != null) {
                                    // Debit and credit totals are summed from getDrAmount and
                                    // getCrAmount before the display strings are built.
                                    double finalCrTotal = 0, finalDrTotal = 0;
                                    int size = ledgerReportModelList.size();
                                    for (int i = 0; i < size; i++) {
                                        finalDrTotal += ledgerReportModelList.get(i).getDrAmount();
                                        finalCrTotal += ledgerReportModelList.get(i).getCrAmount();
                                    }
                                    // Must run before serialising, so that drString and crString
                                    // are present in the JSON the builder reads.
                                    buildLedgerReportStrings(ledgerReportModelList);
                                    type = new TypeToken<ArrayList<LedgerReportModel>>() {
                                    }.getType();

                                    String json = gson.toJson(ledgerReportModelList, type);
                                    array = new JSONArray(json);
                                    // getActivity() must be non-null for the total label of the
                                    // first column.
                                    summaryReportList.add(new PdfExportModel("date", context.getString(2131887004), 14, 12f, "l", getActivity().getString(2131889365), null, false, "c"));
                                    // The ledgerType column's summary is the entry count as text;
                                    // two entries show 2.
                                    summaryReportList.add(new PdfExportModel("ledgerType", context.getString(2131889410), 14, 28f, "r", String.valueOf(ledgerReportModelList.size()), null, false, "c"));
                                    summaryReportList.add(new PdfExportModel("drString", context.getString(2131887107), 14, 30f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalDrTotal, 11), null, false, "c"));
                                    summaryReportList.add(new PdfExportModel("crString", context.getString(2131886935), 14, 30f, "r", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), finalCrTotal, 11), null, false, "c"));
                                    fileName = exportHelper.buildSimpleReport(summaryReportList, array, false, true);
                                }

                            }
                            break;
                        case 124: {
                            // No containsKey check is needed: getSerializable returns null for a
                            // missing key, and the null test skips the branch.
                            List<DetailModel> detailModels = (List<DetailModel>) arguments.getSerializable("exportData");
                            if (detailModels != null) {
                                type = new TypeToken<ArrayList<DetailModel>>() {
                                }.getType();
                                String json = gson.toJson(detailModels, type);
                                array = new JSONArray(json);
                                // Headings of the number and party columns copy the text of two
                                // TextViews on the host activity, found by numeric id; without an
                                // activity, the resource defaults are used. When the activity
                                // lacks either view, getText throws.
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
                                // The tax name lists go to buildTaxReport as raw lists and are
                                // null when their keys are absent.
                                List salesTaxNamesList = (List) arguments.getSerializable("salesTaxNames");
                                List purchaseTaxNamesList = (List) arguments.getSerializable("purchaseTaxNames");
                                if (returnDetailModels != null) {
                                    type = new TypeToken<ArrayList<TaxListModel>>() {
                                    }.getType();
                                    String json = gson.toJson(returnDetailModels, type);
                                    array = new JSONArray(json);
                                    // buildTaxReport receives the typed list, both name lists, its
                                    // JSONArray and the reportName argument.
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
                                // reportType 4 switches the rate and quantity headings to a
                                // different resource pair; other values keep the defaults.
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
                                // customerNameEt is null only when getActivity() is null, and the
                                // next line then takes the fallback, so getText is never called on
                                // null.
                                TextView customerNameEt = getActivity() != null ? ((TextView) getActivity().findViewById(2131299989)) : null;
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
                            // Grouped reports take a parent map and a child map instead of a list,
                            // and both must be present. objectType describes one parent and
                            // arrayListType one child list; both go to buildMappedReport with the
                            // maps.
                            if (arguments.containsKey("exportParentData")) {
                                LinkedHashMap productParentMap = (LinkedHashMap) arguments.getSerializable("exportParentData");
                                LinkedHashMap productChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (productParentMap != null && productChildMap != null) {
                                    Type objectType = new TypeToken<ReportProductResult>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<ReportProductResult>>() {
                                    }.getType();
                                    String dateHeadingTv = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                    // shownBy defaults to -1; only 1 sets the flag passed in the
                                    // quantity column.
                                    int shownBy = arguments.containsKey("shownBy") ? arguments.getInt("shownBy") : -1;
                                    boolean isQuantityChecked = arguments.containsKey("isQuantityChecked") && arguments.getBoolean("isQuantityChecked");
                                    boolean isAmountChecked = arguments.containsKey("isAmountChecked") && arguments.getBoolean("isAmountChecked");
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", dateHeadingTv, 14, 25f, "l", context.getString(2131889365), null, true, false, false));
                                    if (isQuantityChecked) {
                                        String label = context.getString(2131888831);
                                        // Grand totals arrive as display strings prepared by the
                                        // report screen and are used as given; a missing key gives
                                        // an empty total.
                                        String quantityTotalValue = arguments.containsKey("quantityGrandTotalTv") ? arguments.getString("quantityGrandTotalTv") : "";
                                        summaryReportList.add(new PdfExportModel("quantity", label, 12, 20f, "r", quantityTotalValue, "units", false, shownBy == 1, false));
                                    }
                                    if (isAmountChecked) {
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
                                    // Reused for the heading and total views of each optional
                                    // column.
                                    TextView txtView;
                                    TextView totalTxtView;
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", dateHeadingTv, 14, 25f, "l", context.getString(2131889365), null, true, false, false, "c"));

                                    if (isGrossSalesChecked) {
                                        // Heading and total text are copied from TextViews on the
                                        // host activity by numeric id. txtView and totalTxtView
                                        // are null only when there is no activity, and then the
                                        // fallback label and an empty total are used.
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
                                    fileName = exportHelper.buildMappedReport(summaryReportList, reportSalesPaymentEntityList, reportExpenseChilds, objectType, arrayListType, true, true);
                                }
                            }
                            break;
                        case 202:
                            if (arguments.containsKey("exportParentData")) {
                                // Trial balance: parent and child maps of TrialBalanceModel.
                                LinkedHashMap trialBalanceParentMap = (LinkedHashMap) arguments.getSerializable("exportParentData");
                                LinkedHashMap trialBalanceChildMap = (LinkedHashMap) arguments.getSerializable("exportChildData");
                                if (trialBalanceParentMap != null && trialBalanceChildMap != null) {
                                    Type objectType = new TypeToken<TrialBalanceModel>() {
                                    }.getType();
                                    Type arrayListType = new TypeToken<ArrayList<TrialBalanceModel>>() {
                                    }.getType();
                                    // Debit and credit totals arrive already formatted; missing
                                    // keys give empty totals.
                                    String totalDebitAmount = arguments.containsKey("totalDebitAmount") ? arguments.getString("totalDebitAmount") : "";
                                    String totalCreditAmount = arguments.containsKey("totalCreditAmount") ? arguments.getString("totalCreditAmount") : "";
                                    summaryReportList.add(new PdfExportModel("accountName", context.getString(2131888540), 14, 20f, "l", context.getString(2131889365), null, true, false, false));
                                    summaryReportList.add(new PdfExportModel("stringOpeningBalanceAmount", context.getString(2131888454), 14, 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("debitAmount", context.getString(2131887107), 11, 20f, "r", totalDebitAmount));
                                    summaryReportList.add(new PdfExportModel("creditAmount", context.getString(2131886935), 11, 20f, "r", totalCreditAmount));
                                    summaryReportList.add(new PdfExportModel("stringClosingBalanceAmount", context.getString(2131886885), 14, 20f, "r"));
                                    fileName = exportHelper.buildMappedReport(summaryReportList, trialBalanceParentMap, trialBalanceChildMap, objectType, arrayListType, false, true);
                                }
                            }
                            break;
                        case 203:
                            if (arguments.containsKey("exportParentData")) {
                                // Parent rows here are an ArrayList serialised to JSON, not a map
                                // as in the other grouped reports.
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
                                    // Quantities show their unit only when shownBy is 4.
                                    boolean showUnits = arguments.containsKey("shownBy") && arguments.getInt("shownBy") == 4;
                                    summaryReportList.add(new PdfExportModel("name", dateHeadingTv, 14, 20f, "l", null, null, true, false, false));
                                    // The orderNo and displayDate columns both follow
                                    // isSecondColShow; the third to fifth flags control the
                                    // quantity and stock columns.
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
                                    // buildArrayReport gets the parent rows as a JSONArray, the
                                    // child map, the name keyValue and the list type.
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
                                    // Children are typed List<PaymentClientEntity> here, while the
                                    // other grouped reports use ArrayList.
                                    Type arrayListType = new TypeToken<List<PaymentClientEntity>>() {
                                    }.getType();
                                    summaryReportList.add(new PdfExportModel("", context.getString(2131889154), 14, "c", 10f, "c"));
                                    summaryReportList.add(new PdfExportModel("titleName", context.getString(2131887005), 14, 30f, "l", null, null, true, false, false, "c"));
                                    // Headings only: no summary totals are passed for totalDr and
                                    // totalCr.
                                    summaryReportList.add(new PdfExportModel("totalDr", context.getString(2131888857), 11, "c", 20f, "r"));
                                    summaryReportList.add(new PdfExportModel("totalCr", context.getString(2131888521), 11, "c", 20f, "r"));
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
                                    // The amount total is copied from a TextView on the host
                                    // activity; without an activity it is empty.
                                    TextView grossSaleTextView = getActivity() != null ? ((TextView) getActivity().findViewById(2131298742)) : null;
                                    String grossTotalValue = getActivity() != null ? grossSaleTextView.getText().toString().trim() : "";
                                    summaryReportList.add(new PdfExportModel("expenseDate", context.getString(2131887004), 14, 14f, "c", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseAccount", context.getString(2131887242), 14, 16f, "l", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("expenseType", context.getString(2131889410), 14, 16f, "c", "", null, true, true, false, "c"));
                                    summaryReportList.add(new PdfExportModel("amount", context.getString(2131886269), 14, 18f, "r", grossTotalValue, null, true, false, false, "r"));
                                    // The notes column is added only for shownBy 3; shownBy
                                    // defaults to 0.
                                    int shownBy = arguments.getInt("shownBy", 0);
                                    if (shownBy == 3)
                                        summaryReportList.add(new PdfExportModel("notes", context.getString(2131888421), 14, 18f, "l", "", null, true, false, false, "l"));

                                    fileName = exportHelper.buildMappedReport(summaryReportList, parentMapArrayList, childMapArrayList, objectType, arrayListType, true, true);
                                }

                            }
                            break;
                        case 211:
                            if (arguments.containsKey("exportParentData")) {
                                // Parents are keyed by String, unlike the Long keys of reports 201
                                // and 210.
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
                                    // Set on the builder before buildMappedReport, so this build
                                    // already uses it.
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
                                    // Online store orders: date, order number, party, amount and
                                    // status, with no notes column.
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
                    try {
                        File file = new File(filePath);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(fileName.getBytes());
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException from any JSONArray construction ends the build here; other
            // exceptions reach exportReport's catch.
            e.printStackTrace();
        }
    }

    /**
     * Runs on the ExportTask background thread, with outputType equal to the chosen export action.
     * It checks the bundle and external storage, cleans the fileName argument, builds the full
     * path in the StorageUtils directory that matches exportMode, and calls the matching writer.
     * It returns that path, an empty string when the bundle has no fileName, or one of two marker
     * strings; onPostExecute only tests that the result is non-empty.
     */
    private String exportReport(int outputType) {
        String exportHtmlFilePath = "";
        try {

            // Marker string returned in place of a path when there is no bundle to export.
            if (arguments == null) {
                return "ARRAY_LIST_EMPTY";
            }

            // Needs external storage that is mounted and writable; otherwise the marker below is
            // returned and nothing is written.
            if (!(StorageUtils.isExternalStorageAvailable() && !StorageUtils.isExternalStorageReadOnly())) {
                return "STORAGE_NOT_AVAILABLE_OR_READ_ONLY";
            }

            // arguments is known to be non-null here. Without a fileName key no writer runs and
            // the empty path is returned.
            if (arguments != null && arguments.containsKey("fileName")) {
                // Every character other than ASCII letters and digits, Devanagari (U+0900 to
                // U+097F), dot and hyphen becomes an underscore: Sales Report/Q1 becomes
                // Sales_Report_Q1. getString must not return null here.
                String fileName = arguments.getString("fileName").replaceAll("[^a-zA-Z0-9\\u0900-\\u097F.\\-]", "_");
                // Export modes: 0 image, 1 PDF, 2 Excel, 3 print, 4 HTML; an HTML output type renders PDF and print as type 3.
                switch (exportMode) {
                    case 0:
                        // The report image directory is passed to FileUtil.fileDeleteRecursive
                        // before the new JPEG path is built in it.
                        File appImagePath = new File(StorageUtils.getReportImageDirectory(context));
                        FileUtil.fileDeleteRecursive(appImagePath);
                        exportHtmlFilePath = appImagePath + "/" + fileName + ".jpg";
                        saveBitmapToFile(exportHtmlFilePath);
                        break;

                    case 1:
                        File appPdfPath = new File(StorageUtils.getReportPdfDirectory(context));
                        exportHtmlFilePath = appPdfPath + "/" + fileName + ".pdf";
                        // outputType is the export action, so a print action (4) builds with type
                        // 3 and any other action builds with exportMode, which is 1 here.
                        // exportAsPrintFile's mode 1 with action 4 therefore builds type 3 into
                        // this .pdf path.
                        writeReportFile(exportHtmlFilePath, outputType != 4 ? exportMode : 3);
                        break;

                    case 2:
                        File appExcelPath = new File(StorageUtils.getReportExcelDirectory(context));
                        exportHtmlFilePath = appExcelPath + "/" + fileName + ".xls";
                        // The .xls path goes to exportExcelReport, which writes and closes the
                        // workbook itself.
                        exportExcelReport(exportHtmlFilePath);
                        break;

                    case 3:
                        File appPrintPath = new File(StorageUtils.getReportPrintDirectory(context));
                        exportHtmlFilePath = appPrintPath + "/" + fileName + ".pdf";
                        // Same rule in the print directory; mode 3 builds with type 3 either way.
                        writeReportFile(exportHtmlFilePath, outputType != 4 ? exportMode : 3);
                        break;
                    case 4:
                        File appHtmlPath = new File(StorageUtils.getReportHtmlDirectory(context));
                        exportHtmlFilePath = appHtmlPath + "/" + fileName + ".html";
                        // HTML always builds with type 4, so writeReportFile writes the markup to
                        // this .html path.
                        writeReportFile(exportHtmlFilePath, 4);
                        break;
                }


            }
        } catch (Exception e) {
            // Any failure, including a ClassCastException or NullPointerException from a branch,
            // is printed, and the path built so far is still returned.
            e.printStackTrace();
        }
        return exportHtmlFilePath;
    }


    /***
     * Builds the Excel workbook of the report selected by the "uniqueReportId" argument and writes it.
     *
     * @param filePath path handed to the report writer
     */
    private void exportExcelReport(String filePath) {
        // Declared outside the try so that the finally block can close whatever workbook a branch
        // produced.
        WritableWorkbook workbook = null;

        try {
            String jsonString = "";
            int uniqueReportId;
            if (arguments != null && arguments.containsKey("uniqueReportId")) {
                String reportTitle = "", reportSubTitle = "";
                Gson gson = new Gson();
                ArrayList<ExcelExportModel> headerDetailList = new ArrayList<>();
                // uniqueReportId selects the branch; the title and subtitle default to empty
                // strings and go to the writer.
                uniqueReportId = arguments.getInt("uniqueReportId");

                if (arguments.containsKey("reportTitle"))
                    reportTitle = arguments.getString("reportTitle");
                if (arguments.containsKey("reportSubTitle"))
                    reportSubTitle = arguments.getString("reportSubTitle");

                // The writer is tied to filePath before the switch. Report 123 does not call it
                // and builds its workbook through createLedgerSheet instead.
                ExcelReportWriter writer = new ExcelReportWriter(filePath, deviceSetting, reportTitle, reportSubTitle, "");
                // Each branch lists ExcelExportModel column definitions in column order, pairing a
                // row key with a heading, and calls one writer method that returns the workbook;
                // the shared write and close run after the switch.
                switch (uniqueReportId) {
                    case 100: //item
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                Type type = new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                }.getType();
                                List itemListModelList = (List) exportData1;
                                jsonString = gson.toJson(itemListModelList, type);
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // The first column has an empty key, as in every branch below that
                                // builds a header list.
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

                                // createArrayReport gets the columns, the rows, false and no
                                // summary map, like most flat lists; reports 120, 121, 122, 124
                                // and 125 pass true.
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 101: //clients
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                // The bundled client list is serialised with its own TypeToken, as
                                // in the PDF branch.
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                                workbook.write();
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
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    // The balance column is added only when invoice payment
                                    // tracking is 1, as in the PDF branch.
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131887463), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 30, 100, 103, 101));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131888783), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 30, 100, 103, 101));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                                    headerDetailList.add(new ExcelExportModel("balance", context.getString(2131886272), true, 20, 100, 105, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131887244), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("expenseNameAndComment", context.getString(2131888421), false, 50, 100, 103, 100));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 106: //inventory of one product
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                List<InventoryReport> inventoryList = (List<InventoryReport>) exportData1;
                                // The currency symbol is appended only when a device setting
                                // exists; symbol $ gives the label and ($) on one line, while the
                                // PDF heading breaks the line.
                                String closingStockValueHeading = Utils.isObjNotNull(deviceSetting)
                                        ? context.getString(2131889170) + " (" + deviceSetting.getCurrencySymbol() + ")"
                                        : context.getString(2131889170);
                                jsonString = gson.toJson(inventoryList, new TypeToken<ArrayList<InventoryReport>>() {}.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // The closingStockLabel argument replaces the default heading, as
                                // in the PDF branch.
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 109: //accounts
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                // Here the balances are split into credit and debit columns of
                                // numbers, while the PDF branch prints the pre-formatted strings.
                                final List<AccountListModel> listModelList = (List<AccountListModel>) exportData1;
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("nameOfAccount", context.getString(2131886145), false, 30, 100, 103, 100));
                                headerDetailList.add(new ExcelExportModel("creditOpeningBalance", context.getString(2131888454) + " " + context.getString(2131886935), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("debitOpeningBalance", context.getString(2131888454) + " " + context.getString(2131887107), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("creditAmount", context.getString(2131886885) + " " + context.getString(2131886935), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("debitAmount", context.getString(2131886885) + " " + context.getString(2131887107), true, 20, 100, 105, 100));
                                headerDetailList.add(new ExcelExportModel("narration", context.getString(2131888421), false, 50, 100, 103, 100));

                                // Rounds the four balances of each account to four decimals in
                                // place: 12.345678 becomes 12.3457. US symbols keep the decimal
                                // separator a dot, so Double.parseDouble accepts the formatted
                                // text under any device locale. A failure leaves the remaining
                                // values unrounded and is only printed.
                                try {
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                    NumberFormat formatter = new DecimalFormat("0.0000", symbols);

                                    for (int j = 0; j < listModelList.size(); j++) {
                                        listModelList.get(j).setCreditOpeningBalance(Double.parseDouble(formatter.format(listModelList.get(j).getCreditOpeningBalance())));
                                        listModelList.get(j).setDebitOpeningBalance(Double.parseDouble(formatter.format(listModelList.get(j).getDebitOpeningBalance())));
                                        listModelList.get(j).setCreditAmount(Double.parseDouble(formatter.format(listModelList.get(j).getCreditAmount())));
                                        listModelList.get(j).setDebitAmount(Double.parseDouble(formatter.format(listModelList.get(j).getDebitAmount())));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Serialised after rounding, so the sheet gets the rounded values;
                                // the bundled objects keep them too.
                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<AccountListModel>>() {
                                }.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);

                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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

                                // Reports 110 and 117 differ only in the heading of the orgName
                                // column.
                                if (uniqueReportId == 110) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888858), false, 30, 102, 103, 102));
                                }
                                if (uniqueReportId == 117) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131888529), false, 30, 102, 103, 102));
                                }

                                headerDetailList.add(new ExcelExportModel("nameOfAccount", context.getString(2131886845), false, 30, 102, 103, 102));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 20, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("note", context.getString(2131888421), false, 50, 102, 103, 102));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                                workbook.write();
                            }
                        }
                        break;

                    case 111: //client balances
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                final List<ClientAmountEntity> listModelList = (List<ClientAmountEntity>) exportData1;

                                // The same four-decimal rounding, applied to finalClosingAmount
                                // only; the opening balance is written as stored.
                                try {
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                    NumberFormat formatter = new DecimalFormat("0.0000", symbols);

                                    for (int j = 0; j < listModelList.size(); j++) {
                                        listModelList.get(j).setFinalClosingAmount(Double.parseDouble(formatter.format(listModelList.get(j).getFinalClosingAmount())));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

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

                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                                workbook.write();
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                                workbook.write();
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
                                // The share heading joins two string resources with a space, while
                                // the PDF branch appends the literal Share.
                                headerDetailList.add(new ExcelExportModel("percentWithSign", context.getString(2131888611) + " " + context.getString(2131889081), false, 20, 100, 105, 101));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                                workbook.write();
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
                                // Both quantity columns pass null and unit, matching the keys the
                                // PDF branch uses.
                                headerDetailList.add(new ExcelExportModel("minStockQty", context.getString(2131887933), true, 20, 100, 105, 101, null, "unit"));
                                headerDetailList.add(new ExcelExportModel("remainingQuantity", context.getString(2131886966), true, 20, 100, 105, 101, null, "unit"));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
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
                                // Reports 118 and 119 differ only in the orgName heading.
                                if (uniqueReportId == 118) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 25, 100, 103, 101));
                                }
                                if (uniqueReportId == 119) {
                                    headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131889204), false, 25, 100, 103, 101));
                                }
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 25, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("displayOrderStatus", context.getString(2131888474), false, 15, 100, 104, 101));
                                headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 50, 100, 103, 102));
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    case 120: //gross profit and loss
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                jsonString = gson.toJson((List) exportData1, new TypeToken<ArrayList<ProfitAndLossEntity>>() {}.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // Each heading falls back to its resource default when the bundle
                                // lacks that label.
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
                                Serializable extraTableData = arguments.containsKey("extraTableData")
                                        ? arguments.getSerializable("extraTableData") : null;
                                // The workbook is built only when extraTableData is present;
                                // without it this branch leaves workbook null and nothing is
                                // written.
                                if (extraTableData != null) {
                                    LinkedHashMap<String, Double> profitSummary = new LinkedHashMap<>();
                                    ProfitAndLossEntity entity = (ProfitAndLossEntity) extraTableData;
                                    // Same summary rule as the PDF branch: with gross 1000, other
                                    // income 200, other expense 50 and expense 300, netTotal is
                                    // 850 and takes the positive label.
                                    if (entity.otherIncome != 0.0 || entity.otherExpense != 0.0 || entity.expenseAmt != 0.0) {
                                        double netTotal = entity.otherIncome + entity.grossProfitLoss - entity.otherExpense - entity.expenseAmt;
                                        String grossProfitMsg = entity.grossProfitLoss > 0.0 ? context.getString(2131887356) : context.getString(2131887355);
                                        String netProfitMsg = netTotal > 0.0 ? context.getString(2131888341) : context.getString(2131888340);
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
                                    // Newlines in headings become spaces, so each heading stays on
                                    // one line in its cell. The sale and COGS summaries pass the
                                    // amount rounded by roundOffByType, while grossProfitLoss
                                    // passes the raw double as text.
                                    headerDetailList.add(new ExcelExportModel("saleAndSaleReturnValue", saleHeading.replace("\n", " "), false, 18, 100, 105, 101,
                                            "" + Utils.roundOffByType(entity.saleAmount, 11)));
                                    headerDetailList.add(new ExcelExportModel("cogsAmount", purchaseHeading.replace("\n", " "), true, 20, 100, 105, 101,
                                            "" + Utils.roundOffByType(entity.cogsAmount, 11)));
                                    headerDetailList.add(new ExcelExportModel("grossProfitLoss", grossProfitHeading.replace("\n", " "), true, 20, 100, 105, 101,
                                            "" + entity.grossProfitLoss, null, true));
                                    workbook = writer.createArrayReport(headerDetailList, jsonArray, true, profitSummary);
                                }
                            }
                        }
                        break;

                    case 121: //overdue
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData2 = arguments.getSerializable("exportData");
                            if (exportData2 != null) {
                                // normalDue and overDue hold the bucket day limits from the
                                // overdue and longOverDue arguments, not amounts.
                                int normalDue = arguments.getInt("overdue");
                                int overDue = arguments.getInt("longOverDue");
                                double normalDueAmount = arguments.getDouble("normalDueAmount");
                                double overDueAmount = arguments.getDouble("overdueAmount");
                                double longOverDueAmount = arguments.getDouble("longOverdueAmount");
                                double totalAmount = arguments.getDouble("totalAmount");

                                final List<InvoiceAgingModel> listModelList = (List<InvoiceAgingModel>) exportData2;

                                jsonString = gson.toJson(listModelList, new TypeToken<ArrayList<InvoiceAgingModel>>() {
                                }.getType());
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                // These headings keep their newline, unlike the profit and loss
                                // headings, which replace it with a space.
                                String normalDueMsg = getString(2131887577) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( <" + normalDue + " " + getString(2131887010) + " )";
                                String overDueMsg = getString(2131887578) + " (" + deviceSetting.getCurrencySymbol() + ")\n( " + normalDue + "-" + overDue + " " + getString(2131887010) + " )";
                                String longOverDueMsg = getString(2131887566) + " (" + deviceSetting.getCurrencySymbol() + ")\n ( >" + overDue + " " + getString(2131887010) + " )";
                                headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 10, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("clientName", getString(2131886985), false, 40, 102, 103, 102, getString(2131889365)));
                                headerDetailList.add(new ExcelExportModel("normalDue", normalDueMsg, true, 30, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), normalDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("overDue", overDueMsg, true, 30, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), overDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("longOverDue", longOverDueMsg, true, 40, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), longOverDueAmount, 11)));
                                headerDetailList.add(new ExcelExportModel("totalBalanceAmount", getString(2131889365) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 25, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11)));

                                workbook = writer.createArrayReport(headerDetailList, jsonArray, true, null);
                            }
                        }
                        break;

                    case 122: //profit and loss
                        if (arguments.containsKey("exportData")) {
                            Serializable data = arguments.getSerializable("exportData");

                            if (data != null) {
                                // Must be present. Its sale amount is rounded in place with
                                // roundOffByType before any cell uses it.
                                ProfitLossReportEntity profitLossData = (ProfitLossReportEntity) arguments.getSerializable("profitLossReportEntity");

                                // Debug log of the summary entity under the tag myLog.
                                Log.d("myLog", new Gson().toJson(profitLossData));
                                profitLossData.setSaleAmount(Utils.roundOffByType(profitLossData.getSaleAmount(), 11));
                                List itemListModelList = (List) data;
                                // Row sale text and saleValueReportInDouble are filled before
                                // serialising; the sheet's sale column reads the double.
                                setSaleValueReports(itemListModelList, deviceSetting.getCurrencyFormat());
                                String profitLossReportUsing = arguments.getString("profitLossReportUsing");

                                String saleValue = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131888945) + "\n(+) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131888945);

                                String openingStock = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131886856) + "\n(+) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131886856);

                                String expense = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131887241) + "\n(-) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131887241);

                                // Stays empty when profitLossReportUsing is neither COGS nor
                                // OpeningClosing, which leaves the cost column with an empty
                                // heading. profitLossReportUsing must be non-null for the equals
                                // calls.
                                String cogs = "";

                                if (profitLossReportUsing.equals("COGS")) {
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

                                String netProfitLoss = Utils.isObjNotNull(deviceSetting)
                                        ? getString(2131887357) + "\n(=) " + "(" + deviceSetting.getCurrencySymbol() + ")"
                                        : getString(2131887357);

                                String reportTitleSelected = arguments.getString("titleSelected");
                                String json1 = gson.toJson(itemListModelList, new TypeToken<ArrayList<ProfitLossReportParentModel>>() {
                                }.getType());

                                final JSONArray jsonArray1 = new JSONArray(json1);

                                LinkedHashMap<String, Double> netProfitLossSummary = new LinkedHashMap<>();

                                // The summary follows the PDF rule: with net 500, other income 100
                                // and other expense 40, netTotal is 560. It stays empty when both
                                // are zero.
                                if (profitLossData.getOtherIncome() != 0.0 || profitLossData.getOtherExpense() != 0) {
                                    double netTotal = (profitLossData.getNetProfitLoss() + profitLossData.getOtherIncome()) - profitLossData.getOtherExpense();

                                    String netProfitMsg = profitLossData.getNetProfitLoss() > 0 ? getString(2131887356) : getString(2131887355);
                                    String totalNetProfitMsg = netTotal > 0 ? getString(2131888341) : getString(2131888340);

                                    netProfitLossSummary.put(netProfitMsg, profitLossData.getNetProfitLoss());
                                    if (profitLossData.getOtherIncome() != 0)
                                        netProfitLossSummary.put(getString(2131888496), profitLossData.getOtherIncome());
                                    if (profitLossData.getOtherExpense() != 0)
                                        netProfitLossSummary.put(getString(2131888495), profitLossData.getOtherExpense());
                                    netProfitLossSummary.put(totalNetProfitMsg, netTotal);
                                }

                                boolean isCogsTypeReport = Utils.isStringNotNull(profitLossReportUsing) && profitLossReportUsing.equalsIgnoreCase("COGS");

                                headerDetailList.add(new ExcelExportModel("", getString(2131889154), false, 8, 100, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", reportTitleSelected.replace("\n", " "), false, 18, 102, 103, 102, getString(2131889365)));

                                headerDetailList.add(new ExcelExportModel("saleValueReportInDouble", saleValue.replace("\n", " "), true, 20, 101, 105, 101,
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getSaleAmount(), 11)));

                                // Feature 102 decides whether the cost column is kept when its
                                // amount is zero; feature 103 does the same for the expense column
                                // below.
                                boolean isCOGSField = Utils.getFeatureSetting(deviceSetting).get(102) != null && Objects.requireNonNull(Utils.getFeatureSetting(deviceSetting).get(102)).isShow();

                                if (isCogsTypeReport) {

                                    boolean isInventoryEnabled = Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable();

                                    // with inventory the COGS row is written, else the purchase row; either only when the option is shown or the amount is not zero
                                    if (isInventoryEnabled) {
                                        if (isCOGSField || profitLossData.getCogsAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("cogsAmount", cogs.replace("\n", " "), true, 25, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getCogsAmount(), 11)));
                                    } else {
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                    }
                                } else { //profit_and_loss regular

                                    // Regular report with inventory: the purchase column follows
                                    // the same rule, and the change in stock column is always
                                    // added, under the heading built in openingStock above.
                                    if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                        String dataStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getChangeInStock(), 11);
                                        headerDetailList.add(new ExcelExportModel("changeInStock", openingStock.replace("\n", " "), true, 30, 100, 105, 101, dataStr));

                                    } else {
                                        if (isCOGSField || profitLossData.getPurchaseAmount() != 0)
                                            headerDetailList.add(new ExcelExportModel("purchaseAmount", cogs.replace("\n", " "), true, 20, 100, 105, 101,
                                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getPurchaseAmount(), 11)));
                                    }
                                }

                                if ((Utils.getFeatureSetting(deviceSetting).get(103) != null && Objects.requireNonNull(Utils.getFeatureSetting(deviceSetting).get(103)).isShow())
                                        || profitLossData.getExpenseAmount() != 0) {
                                    headerDetailList.add(new ExcelExportModel("expenseAmount", expense.replace("\n", " "), true, 20, 100, 105, 101,
                                            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getExpenseAmount(), 11)));
                                }

                                headerDetailList.add(new ExcelExportModel("netProfitLoss", netProfitLoss.replace("\n", " "), true, 30, 100, 105, 101,
                                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getNetProfitLoss(), 11), null, true));
                                // Opening and closing stock columns are added only to a regular
                                // report with inventory, after net profit.
                                if (!isCogsTypeReport && Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                    headerDetailList.add(new ExcelExportModel("openingStock", getString(2131888461) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 20, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getOpeningStock(), 11)));
                                    headerDetailList.add(new ExcelExportModel("closingStock", getString(2131886886) + " (" + deviceSetting.getCurrencySymbol() + ")", true, 20, 100, 105, 101, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitLossData.getClosingStock(), 11)));
                                }

                                workbook = writer.createArrayReport(headerDetailList, jsonArray1, true, netProfitLossSummary);
                            }
                        }
                        break;

                    case 123: //ledger
                        if (arguments.containsKey("exportData")) {
                            Serializable data = arguments.getSerializable("exportData");
                            if (data != null) {
                                List ledgerList = (List) data;
                                // The bundle's title and subtitle become the two merged title rows
                                // of the ledger sheet.
                                String ledgerTitle = arguments.getString("reportTitle");
                                String ledgerSubTitle = arguments.getString("reportSubTitle");
                                // createLedgerSheet returns null after a write or IO failure; the
                                // write below is then skipped.
                                workbook = createLedgerSheet(getContext(), filePath, ledgerList, ledgerTitle, ledgerSubTitle, deviceSetting);
                            }
                        }
                        break;

                    case 124: //product details
                    {
                        // No containsKey check: a missing key gives null and the branch is
                        // skipped.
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

                            workbook = writer.createArrayReport(headerDetailList, jsonArray, true, null);
                        }
                    }
                    break;

                    case 125: //product return details
                    {
                        Serializable exportData1 = arguments.getSerializable("exportData");
                        if (exportData1 != null) {
                            List<DetailModel> detailModelList = (List<DetailModel>) exportData1;
                            Type type = new TypeToken<ArrayList<DetailModel>>() {
                            }.getType();
                            String unitRateReport = context.getString(2131888962);
                            String unitQtyReport = context.getString(2131888961);
                            String rateHeading = context.getString(2131888934) + " " + context.getString(2131888834);
                            String invoiceDateHeading = context.getString(2131887466);
                            String invoiceNoHeading = context.getString(2131887468);
                            String formatNumberHeading = context.getString(2131888934) + " " + context.getString(2131887468);
                            // reportType 4 switches the rate and quantity headings to another
                            // resource pair, as in the PDF branch.
                            if (arguments.getInt("reportType", 0) == 4) {
                                unitRateReport = context.getString(2131888803);
                                unitQtyReport = context.getString(2131888802);
                            }

                            jsonString = gson.toJson(detailModelList, type);
                            JSONArray jsonArray = new JSONArray(jsonString);
                            // The party heading copies the titleName TextView of the host activity
                            // when one is attached.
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
                            headerDetailList.add(new ExcelExportModel("invoiceDate", invoiceDateHeading, false, 15, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("invoiceFormatNo", invoiceNoHeading, false, 15, 101, 105, 101));
                            headerDetailList.add(new ExcelExportModel("salePurchaseQty", unitQtyReport, true, 18, 100, 104, 100));
                            headerDetailList.add(new ExcelExportModel("salePurchaseRate", unitRateReport, true, 15, 101, 105, 101));

                            workbook = writer.createArrayReport(headerDetailList, jsonArray, true, null);
                        }
                    }
                    break;

                    case 200: //product sales grouped
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                // Raw LinkedHashMaps go to createMapReport with the parent type
                                // and child list type built below.
                                LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                Type type = new TypeToken<ReportProductResult>() {
                                }.getType();
                                Type type1 = new TypeToken<ArrayList<ReportProductResult>>() {
                                }.getType();

                                String selectedTitleName = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";
                                int shownBy = arguments.containsKey("shownBy") ? arguments.getInt("shownBy") : -1;
                                boolean quantityChecked = arguments.containsKey("isQuantityChecked") && arguments.getBoolean("isQuantityChecked");
                                boolean amountChecked = arguments.containsKey("isAmountChecked") && arguments.getBoolean("isAmountChecked");
                                // Grouped sheets use ExcelExportModel constructors with one more
                                // int than the flat lists.
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("titleName", selectedTitleName, false, 40, 102, 107, 103, 102, context.getString(2131889365), true));
                                if (quantityChecked) {
                                    String quantityHeading = context.getString(2131888831);
                                    String grandQuantityText = arguments.containsKey("quantityGrandTotalTv") ? arguments.getString("quantityGrandTotalTv") : "";
                                    headerDetailList.add(new ExcelExportModel("quantity", quantityHeading, true, 25, 100, 105, 106, 101, grandQuantityText));
                                    // shownBy 1 adds the units column with the trailing null,
                                    // false, null, true; other values use the short form.
                                    if (shownBy == 1) {
                                        headerDetailList.add(new ExcelExportModel("units", context.getString(2131889422), false, 20, 100, 106, 105, 100, null, false, null, true));
                                    } else {
                                        headerDetailList.add(new ExcelExportModel("units", context.getString(2131889422), false, 20, 100, 106, 105, 100));
                                    }
                                }
                                if (amountChecked) {
                                    String amountHeading = deviceSetting != null
                                            ? context.getString(2131886269) + " (" + deviceSetting.getCurrencySymbol() + ")"
                                            : context.getString(2131886269);
                                    String grandAmountText = arguments.containsKey("amountGrandTotalTv") ? arguments.getString("amountGrandTotalTv") : "";
                                    headerDetailList.add(new ExcelExportModel("amount", amountHeading, true, 25, 100, 106, 105, 101, grandAmountText));
                                }
                                workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, true, null);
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
                                boolean grossSales = arguments.containsKey("isGrossSalesChecked") && arguments.getBoolean("isGrossSalesChecked");
                                boolean netSales = arguments.containsKey("isNetSalesChecked") && arguments.getBoolean("isNetSalesChecked");
                                boolean payment = arguments.containsKey("isPaymentChecked") && arguments.getBoolean("isPaymentChecked");
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("titleName", selectedTitleName, false, 40, 102, 107, 103, 102, context.getString(2131889365), true));
                                if (grossSales) {
                                    // Headings and totals are copied from TextViews of the host
                                    // activity. With no activity, the heading falls back to a
                                    // resource string and the total is empty.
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
                                workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, true, null);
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
                                String totalDebitText = arguments.containsKey("totalDebitAmount") ? arguments.getString("totalDebitAmount") : "";
                                String totalCreditText = arguments.containsKey("totalCreditAmount") ? arguments.getString("totalCreditAmount") : "";
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                // The account column carries the summary label and true; the debit
                                // and credit columns carry the totals from the bundle.
                                headerDetailList.add(new ExcelExportModel("accountName", context.getString(2131888540), false, 30, 100, 107, 103, 102, context.getString(2131889365), true));
                                headerDetailList.add(new ExcelExportModel("stringOpeningBalanceAmount", context.getString(2131888454), false, 25, 100, 106, 105, 101));
                                headerDetailList.add(new ExcelExportModel("debitAmount", context.getString(2131887107), true, 25, 100, 106, 105, 101, totalDebitText));
                                headerDetailList.add(new ExcelExportModel("creditAmount", context.getString(2131886935), true, 25, 100, 106, 105, 101, totalCreditText));
                                headerDetailList.add(new ExcelExportModel("stringClosingBalanceAmount", context.getString(2131886885), false, 25, 100, 106, 105, 101));
                                workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, true, null);
                            }
                        }
                        break;

                    case 203: //order report
                        if (arguments.containsKey("exportParentData")) {
                            Serializable exportParentData = arguments.getSerializable("exportParentData");
                            Serializable exportChildData = arguments.getSerializable("exportChildData");
                            if (exportParentData != null && exportChildData != null) {
                                // Parent rows are an ArrayList serialised with the OrderReportData
                                // TypeToken, and the same type goes to createJsonReport.
                                ArrayList orderReportList = (ArrayList) exportParentData;
                                LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                jsonString = gson.toJson(orderReportList, new TypeToken<ArrayList<OrderReportData>>() {
                                }.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                Type type = new TypeToken<ArrayList<OrderReportData>>() {
                                }.getType();
                                String titleSelected = arguments.containsKey("titleSelected") ? arguments.getString("titleSelected") : "";

                                // A column is hidden only when its flag is present and false.
                                // orderNo and displayDate both follow showSecondCol.
                                boolean showSecondCol = !arguments.containsKey("isSecondColShow") || arguments.getBoolean("isSecondColShow");
                                boolean showThirdCol = !arguments.containsKey("isThirdColShow") || arguments.getBoolean("isThirdColShow");
                                boolean showFourthCol = !arguments.containsKey("isFourthColShow") || arguments.getBoolean("isFourthColShow");
                                boolean showFifthCol = !arguments.containsKey("isFifthColShow") || arguments.getBoolean("isFifthColShow");
                                // The quantity columns pass allQuantity, which is true only when
                                // shownBy is 4.
                                boolean allQuantity = arguments.containsKey("shownBy") && arguments.getInt("shownBy") == 4;

                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("name", titleSelected, false, 30, 100, 107, 103, 102, null, true));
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

                                // Parent rows go to the writer as a JSONArray with the child map,
                                // the name keyValue and the list type.
                                workbook = writer.createJsonReport(headerDetailList, jsonArray, childData, "keyValue", type, false, null);
                            }
                        }
                        break;

                    case 204: //payments grouped by client or supplier
                        if (arguments.containsKey("exportParentData")) {
                            // This branch has its own try: failures go to Crashlytics, and
                            // workbook keeps whatever value it had.
                            try {
                                Serializable exportParentData = arguments.getSerializable("exportParentData");
                                Serializable exportChildData = arguments.getSerializable("exportChildData");
                                if (exportParentData != null && exportChildData != null) {
                                    LinkedHashMap parentData = (LinkedHashMap) exportParentData;
                                    LinkedHashMap childData = (LinkedHashMap) exportChildData;
                                    // Children are typed ArrayList<PaymentClientEntity> here,
                                    // while the PDF branch uses List.
                                    Type type = new TypeToken<PaymentModel>() {
                                    }.getType();
                                    Type type1 = new TypeToken<ArrayList<PaymentClientEntity>>() {
                                    }.getType();

                                    headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                    headerDetailList.add(new ExcelExportModel("titleName", context.getString(2131887005), false, 30, 100, 108, 104, 100));
                                    headerDetailList.add(new ExcelExportModel("totalDr", context.getString(2131888857), true, 20, 100, 106, 105, 101));
                                    headerDetailList.add(new ExcelExportModel("totalCr", context.getString(2131888521), true, 20, 100, 106, 105, 101));
                                    workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, false, null);
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        break;

                    case 209: //tax report
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            Serializable salesTaxNames = arguments.getSerializable("salesTaxNames");
                            Serializable purchaseTaxNames = arguments.getSerializable("purchaseTaxNames");
                            String reportName = arguments.getString("reportName");
                            // The tax name lists are null when their keys are absent; they go to
                            // createTaxReport as they are.
                            List salesTaxNameList = (List) salesTaxNames;
                            List purchaseTaxNameList = (List) purchaseTaxNames;
                            if (exportData1 != null) {
                                List taxList = (List) exportData1;
                                new TypeToken<ArrayList<TaxListModel>>() {
                                }.getType();
                                workbook = writer.createTaxReport(taxList, salesTaxNameList, purchaseTaxNameList, reportName, context);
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

                                // The amount total is copied from the paymentAmountTv TextView of
                                // the host activity; it is empty without one.
                                final String amountLabelText = getActivity() != null ? ((TextView) getActivity().findViewById(R.id.paymentAmountTv)).getText().toString().trim() : "";
                                headerDetailList.add(new ExcelExportModel("expenseDate", context.getString(2131887004), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("expenseAccount", context.getString(2131887241), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("expenseType", context.getString(2131889410), false, 40, 100, 107, 104, 102, "", true));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 40, 101, 106, 105, 101, amountLabelText, true));
                                // The notes column is added only for shownBy 3.
                                if (arguments.getInt("shownBy", 0) == 3) {
                                    headerDetailList.add(new ExcelExportModel("notes", context.getString(2131888421), false, 40, 100, 107, 103, 102, "", true));
                                }

                                workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, true, null);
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
                                // The product column passes null, false and true; the stock
                                // columns pass null and false.
                                headerDetailList.add(new ExcelExportModel("productName", context.getString(2131887594), false, 30, 102, 107, 103, 102, null, false, true));
                                headerDetailList.add(new ExcelExportModel("openingStock", context.getString(2131888461), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("inStock", context.getString(2131887388), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("outStock", context.getString(2131888498), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("closingStock", context.getString(2131886886), true, 20, 100, 107, 105, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("productUnit", context.getString(2131889422), false, 15, 100, 107, 104, 102, null, false));
                                headerDetailList.add(new ExcelExportModel("closingStockValue", context.getString(2131889170), true, 25, 100, 107, 105, 102, null, false));
                                // Set before createMapReport, so the flag is already in
                                // place when that call runs.
                                writer.setUseSummaryLayout(true);
                                workbook = writer.createMapReport(headerDetailList, parentData, childData, type, type1, false, null);
                            }
                        }
                        break;

                    case 212: //online store orders
                        if (arguments.containsKey("exportData")) {
                            Serializable exportData1 = arguments.getSerializable("exportData");
                            if (exportData1 != null) {
                                jsonString = gson.toJson((List) exportData1, new TypeToken<ArrayList<OnlineStoreSaleOrderEntity>>() {
                                }.getType());
                                JSONArray jsonArray = new JSONArray(jsonString);
                                headerDetailList.add(new ExcelExportModel("", context.getString(2131889154), false, 10, 100, 108, 104, 100));
                                headerDetailList.add(new ExcelExportModel("displayDate", context.getString(2131887004), false, 15, 102, 104, 102));
                                headerDetailList.add(new ExcelExportModel("saleOrderNumber", context.getString(2131889384), false, 20, 100, 104, 101));
                                headerDetailList.add(new ExcelExportModel("orgName", context.getString(2131886981), false, 25, 100, 103, 101));
                                headerDetailList.add(new ExcelExportModel("amount", context.getString(2131886269), true, 25, 100, 105, 101));
                                headerDetailList.add(new ExcelExportModel("displayOrderStatus", context.getString(2131888474), false, 15, 100, 104, 101));
                                // Online store orders end with the status column and have no notes
                                // column.
                                workbook = writer.createArrayReport(headerDetailList, jsonArray, false, null);
                            }
                        }
                        break;

                    default:
                        break;
                }
                // A report id without a branch, or a branch that built nothing, leaves workbook
                // null and nothing is written.
                if (workbook != null) {
                    workbook.write(); // write the data
                }
            }
        } catch (IOException | JSONException e) {
            // IO and JSON failures are only printed. Other runtime exceptions propagate to
            // exportReport's catch after the finally block has run.
            e.printStackTrace();
        } finally {
            // Runs on every exit, so close is attempted on any workbook a branch produced; close
            // errors are only printed.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (IOException | WriteException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /*
     * Export screen that turns a report into a file and previews, shares, e-mails or prints it.
     * Screenshot capture errors come back through showImageExportCallBackMessage.
     */
    //non-view instance variables
    private boolean isBusy=false;


    /**
     * Path from the last doInBackground. performExport and the PDF conversion read it, so it must
     * be set before onPostExecute uses it.
     */
    private String exportFilePath="";

    private DeviceSettingEntity settings;


    /**
     * Resolves the export layout's views into fields, several of them bound to ids unlike their
     * names: detailLayout to layout_email, agingFilterLayout to layout_print, dayBookLayout to
     * layout_share and agingSummaryLayout to layout_Image. It must run before setClickListeners
     * and applyThemeColors, which use these fields.
     */
    private void bindViews(View v) {
        layoutPdf = v.findViewById(R.id.layout_pdf);
        detailLayout = v.findViewById(R.id.layout_email);
        agingFilterLayout = v.findViewById(R.id.layout_print);
        dayBookLayout = v.findViewById(R.id.layout_share);
        agingSummaryLayout = v.findViewById(R.id.layout_Image);

        iconPdf = v.findViewById(R.id.icon_pdf);
        emailIcon = v.findViewById(R.id.email_icon);
        iconEmail = v.findViewById(R.id.icon_email);
        iconPrint = v.findViewById(R.id.icon_print);
        iconShare = v.findViewById(R.id.icon_share);
        iconCheckmark = v.findViewById(R.id.icon_checkmark);

        csvIcon = v.findViewById(R.id.csv_icon);
        excelIcon = v.findViewById(R.id.excel_icon);

        labelPdf = v.findViewById(R.id.labelPdf);
        emailLabel = v.findViewById(R.id.label_email);
        labelEmail = v.findViewById(R.id.labelEmail);
        labelPrint = v.findViewById(R.id.labelPrint);
        imageLabel = v.findViewById(R.id.labelShare);
        // labelStatus is bound to labelImage and imageLabel to labelShare.
        labelStatus = v.findViewById(R.id.labelImage);

        csvLabel = v.findViewById(R.id.labelCSV);
        excelLabel = v.findViewById(R.id.labelExcel);

        layoutContent = v.findViewById(R.id.export_layout);
    }


    // Captures the layout together with the list view found by its id. Returns a Bitmap
    private Bitmap captureViewById(int viewId, int parentViewId) {
        // Captures the layout and the view found by id, with no header, footer, bottom or overlay;
        // each -1 marks an absent part.
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), -1, -1, -1, null);
    }


    // Captures the layout, the list view found by its id and the given header, footer
    // and bottom views. Returns a Bitmap
    private Bitmap captureViewByIdWithMargins(int viewId, int parentViewId, int headerId, int footerId, int bottomId) {
        // Same as captureViewById, plus the three optional strips; any id given as -1 is skipped.
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), headerId, footerId, bottomId, null);
    }


    /**
     * Like captureViewByIdWithMargins, but the given bitmap is appended below everything else;
     * report 122 uses it for the expense list image.
     */
    private Bitmap captureViewByIdWithOverlay(int viewId, int parentViewId, int headerId, int footerId, int bottomId, Bitmap overlayBitmap) {
        return captureViewBitmap(viewId, requireActivity().findViewById(parentViewId), headerId, footerId, bottomId, overlayBitmap);
    }


    // Responsible for capturing screenshot of the Listview and Recycler view layout.
    private Bitmap captureView(int layoutId, View listView) {
        // Takes a list view that was already found, as the pager-page reports pass it, with no
        // strips.
        return captureViewBitmap(layoutId, listView, -1, -1, -1, null);
    }


    // Responsible for capturing screenshot of the Listview and Recycler view layout.
    private Bitmap captureViewWithMargins(int layoutId, View listView, int headerId, int footerId, int bottomId) {
        // Takes a list view that was already found, plus header, footer and bottom strips.
        return captureViewBitmap(layoutId, listView, headerId, footerId, bottomId, null);
    }


    /**
     * Stacks images from top to bottom: layout, header view, footer view, the list, the bottom
     * view, then the overlay bitmap. The layout is drawn once, together with whichever of header,
     * footer or list comes first, and a part whose id is -1 or not found is skipped. Any exception
     * gives null, which saveBitmapToFile treats as nothing to write; ScreenshotUtils gets this
     * fragment for its message callback.
     */
    private Bitmap captureViewBitmap(int layoutId, View listView, int headerId, int footerId, int bottomId, Bitmap overlayBitmap) {
        Bitmap viewBitmap = null;
        try {
            View reportLayoutView = requireActivity().findViewById(layoutId);
            View headerView;
            View footerView;
            //Handle the header view
            headerView = headerId != -1 ? requireActivity().findViewById(headerId) : null;
            // With a header, the layout bitmap and the header view start the image; without one, a
            // later part starts it.
            if (headerView != null) {
                viewBitmap = ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.convertLayoutToBitmap(reportLayoutView), headerView);
            }
            //Handle the footer view
            footerView = footerId != -1 ? requireActivity().findViewById(footerId) : null;
            if (footerView != null) {
                if (viewBitmap == null) {
                    viewBitmap = ScreenshotUtils.combineBitmapAndView(ScreenshotUtils.convertLayoutToBitmap(reportLayoutView), footerView);
                } else {
                    viewBitmap = ScreenshotUtils.combineBitmapAndView(viewBitmap, footerView);
                }
            }
            // Check if the view is a ListView or a RecyclerView
            Bitmap listViewBitmap = null;
            // Only a ListView, through getWholeListViewItemsToBitmap, or a RecyclerView, through
            // getScreenshotOfRecyclerView, adds a list image; any other view type, or an image of
            // height 0, adds nothing.
            if (listView != null) {
                if (listView instanceof ListView) {
                    // Capture screenshot of the ListView
                    listViewBitmap = ScreenshotUtils.getWholeListViewItemsToBitmap((ListView) listView, this);
                } else if (listView instanceof RecyclerView) {
                    // Capture screenshot of the RecyclerView
                    listViewBitmap = ScreenshotUtils.getScreenshotOfRecyclerView((RecyclerView) listView, this);
                }
                if (listViewBitmap != null && listViewBitmap.getHeight() > 0) {
                    if (viewBitmap == null) {
                        viewBitmap = ScreenshotUtils.combineBitmaps(ScreenshotUtils.convertLayoutToBitmap(reportLayoutView), listViewBitmap);

                    } else {
                        viewBitmap = ScreenshotUtils.combineBitmaps(viewBitmap, listViewBitmap);
                    }
                }
            }
            // The bottom view is appended to whatever image has been built so far.
            View bottomView = bottomId != -1 ? requireActivity().findViewById(bottomId) : null;
            if (bottomView != null) {
                viewBitmap = ScreenshotUtils.combineBitmapAndView(viewBitmap, bottomView);
            }

            // The overlay goes last, and only when an image already exists.
            if (overlayBitmap != null && viewBitmap != null) {
                viewBitmap = ScreenshotUtils.combineBitmaps(viewBitmap, overlayBitmap);

            }

            return viewBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Turns the RecyclerView's drawing cache off on every exit path, including after an
            // exception.
            if (listView instanceof RecyclerView) {
                listView.setDrawingCacheEnabled(false);
            }
        }
    }



    /**
     * Dismisses the options dialog and marks the application as neither resumed nor exited
     * normally while the export runs; onResume sets exitedNormally back to true. The ExportTask
     * constructor stores the action before execute, so exportReport and performExport both see it.
     */
    private void startExport(Dialog dialog, int exportAction) {
        dialog.dismiss();
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        new ExportTask(exportAction).execute();
    }


    /**
     * InfoDialog callback after a screenshot message. It clears isBusy, which made onPostExecute
     * hold back, and carries out the chosen action; the three arguments are not consulted.
     */
    private void onMessageConfirmed(int id, int action, Object tag) {
        //Continue the export operation
        isBusy = false;
        performExport();
    }


    /**
     * The dialog cannot be cancelled, so the only way out is confirming it, which calls
     * onMessageConfirmed. Errors while showing it are only printed.
     */
    private void showMessageDialog(int message) {
        try {
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.setCancelable(false);
            infoDialog.setupWithListener(getString(R.string.export_data), getString(message), this::onMessageConfirmed);
            infoDialog.show(getChildFragmentManager(), "NewMessageFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fixed English text shown when saveBitmapToFile has no case for the report id.
     */
    private void showImageExportUnsupported() {
        Utils.showToastMsg(context, "No Image export code added for this report");
    }


    /**
     * Carries out the chosen action on the file at exportFilePath once the progress dialog is
     * hidden. Preview follows the theme's built-in viewer setting for mode 1, forces true for mode
     * 4 and uses the three-argument form otherwise; share and e-mail pass the mode along. Failures
     * are printed and sent to Crashlytics.
     */
    private void performExport() {
        try {
            InvoiceProgressDialog.hideProgressDialog();
            //Proceed depending on the chosen export action
            switch (exportAction) {
                case 1:
                    if (exportMode == 1) {
                        AccountingApplication.getInstance().setResumed(true);
                        Gson gson = new Gson();
                        // Only preview with mode 1 reads the theme JSON, so deviceSetting must be set
                        // before this runs.
                        InvoiceThemeSettings themeSettings = gson.fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
                        // A null theme JSON leaves themeSettings null, and the dereference then
                        // lands in the catch below.
                        Utils.previewFile(getActivity(), exportFilePath, exportMode, themeSettings.isUseBuildInViewer());
                    } else if (exportMode == 4) {
                        Utils.previewFile(getActivity(), exportFilePath, exportMode, true);
                    } else {
                        Utils.previewFile(getActivity(), exportFilePath, exportMode);
                    }
                    break;

                case 2:
                    Utils.shareFile(getActivity(), exportFilePath, exportMode);
                    break;

                case 3:
                    Utils.sendEmail(getActivity(), exportFilePath, exportMode);
                    break;
                case 4:
                    try {
                        // The print job name is the text after the last slash:
                        // /reports/print/Sales.pdf gives Sales.pdf.
                        String export = exportFilePath.substring(exportFilePath.lastIndexOf("/") + 1);
                        Utils.printExportFile(getActivity(), exportFilePath, export);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    // Reached only for an action outside 1 to 4.
                    Utils.showToastOnUIThread(getActivity(), context.getString(R.string.please_provide_an_action_to_export_the_data));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Print export for the hosted-bill option, without the options dialog. exportMode 1 with
     * action 4 makes exportReport build a type 3 PDF; onPostExecute converts it with exportPdf,
     * and performExport's action 4 prints it. It clears the resumed and exited-normally flags, as
     * startExport does.
     */
    private void exportAsPrintFile(){
        //setup variables
        exportMode = 1;

        //run the print export
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        new ExportTask(4).execute();

    }


    /**
     * Sets exportMode from the clicked option and offers actions in a dialog: layout_pdf gives
     * mode 0 (image), excelLayout mode 2, layout_share_option mode 1 with an extra print entry,
     * and layout_print_option mode 4 (HTML). Any other id keeps the previous exportMode and an
     * empty title. Picking an entry calls startExport with that entry's number; nothing is shown
     * when the activity is gone or finishing.
     */
    private void showExportOptions(int action) {
        String title = "";
        if (getActivity() != null && !getActivity().isFinishing()) {
            ArrayList<BackupAndRestoreModel> borList = new ArrayList<>();
            // Each entry's third argument is the action number that startExport passes on to
            // ExportTask.
            BackupAndRestoreModel backupAndRestoreAndRestore1 = new BackupAndRestoreModel(context.getString(R.string.export_pdf), R.drawable.ic_pdf, 1);
            BackupAndRestoreModel backupAndRestoreAndRestore2 = new BackupAndRestoreModel(context.getString(R.string.share), R.drawable.ic_share, 2);
            BackupAndRestoreModel backupAndRestoreAndRestore3 = new BackupAndRestoreModel(context.getString(R.string.sendEmail), R.drawable.email, 3);
            borList.add(backupAndRestoreAndRestore1);
            borList.add(backupAndRestoreAndRestore2);
            borList.add(backupAndRestoreAndRestore3);

            if (action == R.id.layout_pdf) {
                title = context.getString(R.string.account_compact_pdf);
                // Image exports start with isBusy cleared, so a message left over from an earlier
                // capture does not hold back performExport.
                isBusy = false;
                exportMode = 0;
            } else if (action == R.id.excelLayout) {
                title = context.getString(R.string.send_as_attchment);
                exportMode = 2;
            } else if (action == R.id.layout_share_option) {
                title = context.getString(R.string.share_on_app);
                exportMode = 1;
                // Only the share option offers the print action, number 4.
                BackupAndRestoreModel backupAndRestoreAndRestore4 = new BackupAndRestoreModel(context.getString(R.string.silent_prin), R.drawable.ic_print_svg, 4);
                borList.add(backupAndRestoreAndRestore4);
            } else if (action == R.id.layout_print_option) {
                title = context.getString(R.string.print);
                exportMode = 4;
            }
            final Dialog rDlog = new Dialog(getActivity());
            rDlog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestWindowFeature has to come before setContentView, which Android requires for
            // window features.
            rDlog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rDlog.setContentView(R.layout.fragment_export_options);
            TextView tvFragTitle = rDlog.findViewById(R.id.tv_frag_title);
            tvFragTitle.setText(title);
            // The adapter callback carries the picked action into startExport, which also
            // dismisses this dialog.
            BackupRestoreAdapter backupRestoreAdapter = new BackupRestoreAdapter(getActivity(), action1 -> startExport(rDlog, action1));
            backupRestoreAdapter.setItems(borList);
            RecyclerView rvBackupAndRestore = rDlog.findViewById(R.id.recycler_view_layout);
            rvBackupAndRestore.setAdapter(backupRestoreAdapter);
            rDlog.show();
        }
    }


    /**
     * Tints all eight icons and eight labels with colorIncludeRangeDarkMode and sets the root
     * background from the dark_mode preference: colorRangeDarkMode when it is true, white
     * otherwise. It needs bindViews first; onViewCreated calls it only for the aging, profit and
     * loss, detail, tax and return report screens.
     */
    private void applyThemeColors() {
        // Change the icon tint color programmatically
        int tintColor = ContextCompat.getColor(context, R.color.colorIncludeRangeDarkMode);
        ImageViewCompat.setImageTintList(iconPdf, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(emailIcon, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconPrint, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconEmail, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconCheckmark, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(csvIcon, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(iconShare, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(excelIcon, ColorStateList.valueOf(tintColor));

        labelPdf.setTextColor(tintColor);
        labelStatus.setTextColor(tintColor);
        labelEmail.setTextColor(tintColor);
        emailLabel.setTextColor(tintColor);
        labelPrint.setTextColor(tintColor);
        imageLabel.setTextColor(tintColor);
        csvLabel.setTextColor(tintColor);
        excelLabel.setTextColor(tintColor);

        if (PreferenceUtils.readFromPreferences(getActivity(), "dark_mode", false)) {
            layoutContent.setBackgroundColor(getResources().getColor(R.color.colorRangeDarkMode));
        } else {
            layoutContent.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
    }


    /**
     * Called back by ScreenshotUtils during the captures that saveBitmapToFile runs on the export
     * thread, so the dialog is posted to the UI thread. isBusy is set before the activity check,
     * so even when no dialog can be shown, onPostExecute holds back performExport for an image
     * export.
     */
    @Override
    public void showImageExportCallBackMessage(int message) {
        isBusy = true;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            getActivity().runOnUiThread(() -> showMessageDialog(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DeviceSettingEntity deviceSettingEntity;

    private Bundle mBundle;

    
    /**
     * Handles the storage permission result by reading permission_allowed and view_id from the
     * returned data. The hosted-bill option goes straight to exportAsPrintFile whatever
     * permission_allowed says; other views open the options only when it is true and show a toast
     * otherwise. Null data is dropped without calling super, and other request codes go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            // Result of the storage permission request
            if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {

                boolean selected = data.getBooleanExtra("permission_allowed", false);
                int viewId = data.getIntExtra("view_id", 0);

                if (viewId == R.id.layoutHostedBill) {
                    exportAsPrintFile();
                } else {
                    if (selected) {
                        showExportOptions(viewId);
                    } else {
                        Toast.makeText(getContext(), this.context.getString(R.string.perAccept), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {

                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }


    /**
     * Keeps the host context for the export code, which reads strings and colours through it, even
     * on the background thread.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    
    /**
     * Three ids go to the provider's onSelected and nothing more happens here. Any other click
     * reloads arguments from getSavedState, so the export reflects the report's current state,
     * then checks external storage: the hosted-bill option prints at once, and anything else opens
     * showExportOptions. A null state or unavailable storage shows a toast; without an
     * exportCallback, clicks do nothing.
     */
    @Override
    public void onClick(View v) {

        try {
            int id = v.getId();

            if (this.exportCallback != null) {
                if (id == R.id.layoutPrint || id == R.id.layoutPdf || id == R.id.layoutSheet) {
                    this.exportCallback.onSelected(id);
                } else {
                    if (id == R.id.layoutHostedBill) {
                        arguments = this.exportCallback.getSavedState();
                        if (arguments != null) {
                            if (Utils.isExternalStorageAvailable() && !Utils.isExternalStorageReadOnly()) {
                                exportAsPrintFile();
                            } else {

                                Utils.showToastMsg(getContext(), context.getString(R.string.external_storage_unavailable));
                            }
                        } else {
                            Utils.showToastMsg(getContext(),context.getString(R.string.error_export_state));
                        }

                    } else {
                        arguments = this.exportCallback.getSavedState();
                        if (arguments != null) {
                            if (Utils.isExternalStorageAvailable() && !Utils.isExternalStorageReadOnly()) {
                                showExportOptions(id);
                            } else {

                                Utils.showToastMsg(getContext(), context.getString(R.string.external_storage_unavailable));
                            }
                        } else {
                            Utils.showToastMsg(getContext(),context.getString(R.string.error_export_state));
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    
    /**
     * Only calls super; all setup happens in onCreateView and onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    
    /**
     * Order matters here: bindViews fills the fields that setClickListeners uses. deviceSetting is
     * read once and kept for every later export.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export_data, container, false);
        bindViews(view);
        setClickListeners(view);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        return view;
    }

    
    /**
     * Marks a normal return to the app; startExport and exportAsPrintFile clear this flag before
     * each export.
     */
    @Override
    public void onResume() {
        super.onResume();
        AccountingApplication.getInstance().setExitedNormally(true);
    }

    
    /**
     * Shows or hides option rows by host activity type, later checks overriding earlier ones.
     * detailLayout (layout_email) is hidden except for payment, product, order and cash flow
     * reports, then shown again for profit and loss, tax and expense detail. The trial balance
     * hides layoutPdf; the aging, profit and loss, detail, tax and return screens get theme
     * colours and lose dayBookLayout (layout_share), and aging also shows its two extra rows. The
     * day book shows dayBookLayout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {

            if (!(getActivity() instanceof ReportPaymentActivity || getActivity() instanceof ReportProductActivity || getActivity() instanceof ReportOrderActivity
                    || getActivity() instanceof CashFlowActivity)) {
                detailLayout.setVisibility(View.GONE);
            }
            if (getActivity() instanceof TrialBalanceActivity) {
                layoutPdf.setVisibility(View.GONE);
            }

            if (getActivity() instanceof ReportInvoiceAgingActivity || getActivity() instanceof ReportProfitLossActivity || getActivity() instanceof SalesPurchaseDetailReportActivity || getActivity() instanceof SalePurchaseTaxReportActivity || getActivity() instanceof SalesPurchaseReturnReportActivity) {
                applyThemeColors();
                dayBookLayout.setVisibility(View.GONE);
                if (getActivity() instanceof ReportInvoiceAgingActivity) {
                    agingFilterLayout.setVisibility(View.VISIBLE);
                    agingSummaryLayout.setVisibility(View.VISIBLE);
                }

                if (getActivity() instanceof ReportProfitLossActivity || getActivity() instanceof SalePurchaseTaxReportActivity || getActivity() instanceof ExpenseDetailReportActivity) {
                    detailLayout.setVisibility(View.VISIBLE);
                }

            }
            if (getActivity() instanceof ExpenseDetailReportActivity) {
                detailLayout.setVisibility(View.VISIBLE);
            }

            if (getActivity() instanceof DayBookReportActivity) {
                dayBookLayout.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Must be set before the user clicks an option, since onClick ignores clicks while no provider
     * is set.
     */
    public void setExportCallback(BundleProvider exportCallback) {
        this.exportCallback = exportCallback;
    }

    
    /**
     * Writes the ledger into sheet 0 of the workbook that ExcelWriteAndReadHelper opens for
     * filePath: two merged title rows across columns 0 to 3, a header row at index 2, one data row
     * per entry from index 3, and a totals row right after. With two entries, the data fill rows 3
     * and 4 and the totals land on row 5. The workbook is returned unwritten; exportExcelReport
     * writes and closes it.
     */
    public WritableWorkbook createLedgerSheet(Context context, String filePath, List<LedgerReportModel> list, String dateRang, String ledgerType, DeviceSettingEntity deviceSettingEntity) {


        try {
            ExcelWriteAndReadHelper excelTemplateWriter = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook workbook = excelTemplateWriter.getWorkbook();
            WritableSheet _sheet = workbook.getSheet(0);
            _sheet.getSettings().setShowGridLines(false);
            _sheet.getSettings().setPrintGridLines(false);
            // Column widths 14, 25, 30 and 30 for the date, particulars, debit and credit columns.
            _sheet.setColumnView(0, 14);
            _sheet.setColumnView(1, 25);
            _sheet.setColumnView(2, 30);
            _sheet.setColumnView(3, 30);
            jxl.format.Colour backgroundColor = jxl.format.Colour.BLACK;
            // Cell formats come from the helper by numeric code, each with a black colour
            // argument.
            WritableCellFormat totalAmountFormat = excelTemplateWriter.getCellFormat(101, backgroundColor, false, true);
            WritableCellFormat title = excelTemplateWriter.getCellFormat(100, backgroundColor, false, true);
            WritableCellFormat colHead = excelTemplateWriter.getCellFormat(102, backgroundColor, false, true);
            WritableCellFormat colText = excelTemplateWriter.getCellFormat(109, backgroundColor, false, true);
            WritableCellFormat colLV = excelTemplateWriter.getCellFormat(110, backgroundColor, false, true);

            String reportName = dateRang;
            String tittle = ledgerType;
            // Title rows span all four columns; the first holds dateRang and the second
            // ledgerType, which the caller fills with the report title and subtitle.
            _sheet.mergeCells(0, 0, 3, 0);
            excelTemplateWriter.addLabel(_sheet, 0, 0, reportName, title);

            _sheet.mergeCells(0, 1, 3, 1);
            excelTemplateWriter.addLabel(_sheet, 0, 1, tittle, title);

            excelTemplateWriter.addLabel(_sheet, 0, 2, context.getString(R.string.date), title);
            excelTemplateWriter.addLabel(_sheet, 1, 2, context.getString(R.string.particular), title);
            excelTemplateWriter.addLabel(_sheet, 2, 2, context.getString(R.string.debit), title);
            excelTemplateWriter.addLabel(_sheet, 3, 2, context.getString(R.string.credit), title);
            double total = 0;
            double dTotal = 0;
            // Data rows start below the two title rows and the header row
            int j = 3;
            for (int i = 0; i < list.size(); i++) {


                total = total + list.get(i).getCrAmount();
                dTotal = dTotal + list.get(i).getDrAmount();

                LedgerReportModel ledgerReportModel = list.get(i);
                excelTemplateWriter.addLabel(_sheet, 0, j, ledgerReportModel.getDate(), colText);
                excelTemplateWriter.addLabel(_sheet, 1, j, ledgerReportModel.getLedgerType(), colText);
                String drString;
                LedgerEntryEntityAccountModel drLedgerEntry;

                // One debit child writes name, raw amount and Dr separated by spaces. Several
                // children write one formatted line each, then a Total line, as
                // buildLedgerReportStrings does, except that names are not followed by a colon.
                if (ledgerReportModel.getDebitChildEntity().size() == 1) {
                    drLedgerEntry = ledgerReportModel.getDebitChildEntity().get(0);
                    drString = drLedgerEntry.getNameOfAccount() + " " + drLedgerEntry.getAmount() + " Dr";
                    excelTemplateWriter.addLabel(_sheet, 2, j, drString, colLV);
                } else {
                    String fullName = "";
                    double dramount = 0;
                    for (int k = 0; k < ledgerReportModel.getDebitChildEntity().size(); k++) {

                        String b = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerReportModel.getDebitChildEntity().get(k).getAmount(), 11);
                        fullName = fullName + ledgerReportModel.getDebitChildEntity().get(k).getNameOfAccount() + " " + b + " Dr" + "\n";
                        dramount = dramount + ledgerReportModel.getDebitChildEntity().get(k).getAmount();
                    }
                    fullName = fullName + "Total : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dramount, 11) + " Dr";
                    excelTemplateWriter.addLabel(_sheet, 2, j, fullName, colLV);
                }
                String crString;
                LedgerEntryEntityAccountModel crLedgerEntry;

                // The credit cell follows the same one-or-many rule as the debit cell.
                if (ledgerReportModel.getCreditChildEntity().size() == 1) {
                    crLedgerEntry = ledgerReportModel.getCreditChildEntity().get(0);
                    crString = crLedgerEntry.getNameOfAccount() + " " + crLedgerEntry.getAmount() + " Cr";
                    excelTemplateWriter.addLabel(_sheet, 3, j, crString, colLV);
                } else {
                    String fullName = "";
                    double cramount = 0;
                    for (int k = 0; k < ledgerReportModel.getCreditChildEntity().size(); k++) {

                        String b = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerReportModel.getCreditChildEntity().get(k).getAmount(), 11);
                        fullName = fullName + ledgerReportModel.getCreditChildEntity().get(k).getNameOfAccount() + " " + b + " Cr" + "\n";
                        cramount = cramount + ledgerReportModel.getCreditChildEntity().get(k).getAmount();
                    }
                    fullName = fullName + "Total : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), cramount, 11) + " Cr";
                    excelTemplateWriter.addLabel(_sheet, 3, j, fullName, colLV);
                }
                j++;
            }
            // Totals row: a label, the entry count in column 1, and amount labels in columns 2 and
            // 3 built from the running total.
            excelTemplateWriter.addLabel(_sheet, 0, j, context.getString(R.string.report_voucher_total), colHead);
            excelTemplateWriter.addLabel(_sheet, 1, j, String.valueOf(list.size()), colHead);
            excelTemplateWriter.addLabel(_sheet, 2, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), total, 11) + " Dr", totalAmountFormat);
            excelTemplateWriter.addLabel(_sheet, 3, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), total, 11) + " Cr", totalAmountFormat);

            // Returned open and unwritten; exportExcelReport's final write and close apply to it.
            return workbook;

        } catch (WriteException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an WriteException or IOException, so callers must handle a null workbook.
        return null;
    }

    
    /**
     * Runs one export: onPreExecute shows the progress dialog, doInBackground builds the file
     * through exportReport, and onPostExecute converts PDFs and calls performExport, which hides
     * the dialog. As an inner class it reads and writes the fragment's fields directly, and the
     * StaticFieldLeak lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class ExportTask extends AsyncTask<String, String, String> implements TextActions {
        
        /**
         * Stores the action on the fragment, so the most recent task decides what performExport
         * does.
         */
        private ExportTask(int exportAction) {
            ExportDataFragment.this.exportAction = exportAction;
        }

        @Override
        public void showText(String title) {

        }
        
        /**
         * TextActions callback: for exportMode 3 it prints the file at the path it receives, using
         * the text after the last slash as the job name. A null path, exportMode -1 or any other
         * mode does nothing.
         */
        @Override
        public void clearText(String title) {

            if (Utils.isObjNotNull(title) && exportMode != -1) {
                File file = new File(title);
                if (exportMode == 3) {
                    String fileName = title.substring(title.lastIndexOf("/") + 1, title.length());
                    Utils.printExportFile(getActivity(), title, fileName);
                }
            }
        }
        
        /**
         * Passes the action as exportReport's outputType, which decides whether PDF and print
         * builds use type 3. The path is kept in exportFilePath for performExport; after an
         * exception it is sent to Crashlytics and the earlier exportFilePath is returned.
         */
        @Override
        protected String doInBackground(String... voids) {
            try {
                exportFilePath = exportReport(exportAction);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            return exportFilePath;
        }
        
        /**
         * Mode 1 turns the markup in fileName into the PDF at exportFilePath through
         * exportHelper.exportPdf: its showText reports failure and its clearText continues with
         * performExport. Mode 0 waits while isBusy, since the message dialog will resume it; other
         * modes go straight to performExport. An empty result hides the progress dialog and
         * reports failure.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                if (Utils.isStringNotNull(result)) {
                    if (exportMode == 1) {
                        if (Utils.isStringNotNull(fileName)) {

                            exportHelper.exportPdf(fileName, exportFilePath, new TextActions() {
                                @Override
                                public void showText(String url) {
                                    InvoiceProgressDialog.hideProgressDialog();
                                    Utils.showToastMsg(getContext(), context.getString(R.string.exporting_failed));
                                }

                                @Override
                                public void clearText(String url) {
                                    performExport();
                                }
                            });


                        } else {
                            InvoiceProgressDialog.hideProgressDialog();
                            Utils.showToastMsg(getContext(), context.getString(R.string.exporting_failed));
                        }
                    } else if (exportMode == 0) {
                        if (!isBusy) {
                            performExport();
                        }

                    } else {
                        performExport();
                    }
                } else {
                    InvoiceProgressDialog.hideProgressDialog();
                    Utils.showToastMsg(getContext(), context.getString(R.string.exporting_failed));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

        }
        
        /**
         * The progress dialog stays up until performExport or one of the failure paths hides it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InvoiceProgressDialog.showProgress(getContext(), context.getString(R.string.exporting_please_wait));
        }

        
    }
}
