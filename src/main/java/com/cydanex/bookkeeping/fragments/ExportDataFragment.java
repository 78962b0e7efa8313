package com.cydanex.bookkeeping.fragments;

import imaging.ExportHost;
import app.listeners.BundleProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.Utils;

import app.invoice.ReportHtmlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Export screen for a report; it takes export actions through ExportHost.ExportActionListener and
 * handles its option views' clicks itself.
 */
public class ExportDataFragment extends e_2 implements ExportHost.ExportActionListener, View.OnClickListener {

    private Context context;
    private DeviceSettingEntity deviceSetting;
    private ReportHtmlBuilder exportHelper;
    private BundleProvider exportCallback;
    private Bundle arguments;
    private String fileName;
    private int exportAction;
    LinearLayout layoutPdf, detailLayout, agingFilterLayout, dayBookLayout, agingSummaryLayout;
    ImageView iconPdf, emailIcon, iconEmail, iconPrint, iconShare, iconCheckmark, csvIcon, excelIcon;
    TextView labelPdf, emailLabel, labelEmail, labelPrint, imageLabel,
            labelStatus, csvLabel, excelLabel;
    LinearLayout layoutContent;
    private boolean exportStarted = false;
    private int selectedFormat = -1;
    private String reportTitle = "";

    // Renders the report shown for the current report id into a JPEG at the given path.
    private void saveBitmapToFile(String filePath) {
        // Does nothing unless an activity is attached and the arguments carry "uniqueReportId".
        if (getActivity() != null && arguments != null && arguments.containsKey("uniqueReportId")) {
            int reportId = arguments.getInt("uniqueReportId");
            Bitmap reportBitmap = null;
            switch (reportId) {
                case 100:
                    reportBitmap = captureViewById(R.id.ll, R.id.linearSaleReport);
                    break;
                case 101:
                    // Tab-based reports also need "position"; without it nothing is captured.
                    if (arguments.containsKey("position")) {
                        int index = arguments.getInt("position");
                        // The tab is looked up by the tag "android:switcher:<pager
                        // id>:<position>". If no fragment carries that tag or its view is gone,
                        // reportBitmap stays null and no file is written.
                        e_2 tab = requireActivity().getSupportFragmentManager().f0("android:switcher:" + R.id.vp + ":" + index);
                        if (tab != null && tab.getView() != null) {
                            reportBitmap = captureView(R.id.ll, (RecyclerView) tab.getView().findViewById(R.id.rv));
                        }
                    }
                    break;
                case 102:
                    // A missing "isOverDue" counts as false, which selects the capture that
                    // includes the summary text.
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
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearIS, R.id.textViewSummary, -1, -1);
                    break;
                case 105:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearLedgerAcc, R.id.textViewSummary, -1, -1);
                    break;
                case 106:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearSep, R.id.textViewSummary, R.id.linearSepHeader, -1);
                    break;
                case 107:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearOverall, R.id.textViewSummary, -1, -1);
                    break;
                case 108:
                    reportBitmap = captureViewById(R.id.ll, R.id.linearStock);
                    break;
                case 109:
                    reportBitmap = captureViewById(R.id.ll, R.id.agingSummary);
                    break;
                case 110:
                case 117:
                    // Same tab lookup as report 101, but this captures the tab's rvSummeryItems
                    // list with the summary text.
                    if (arguments.containsKey("position")) {
                        int index1 = arguments.getInt("position");
                        e_2 tab1 = requireActivity().getSupportFragmentManager().f0("android:switcher:" + R.id.vp + ":" + index1);
                        if (tab1 != null && tab1.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab1.getView().findViewById(R.id.rvSummeryItems), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 111:
                    if (arguments.containsKey("position")) {
                        int index2 = arguments.getInt("position");
                        e_2 tab2 = requireActivity().getSupportFragmentManager().f0("android:switcher:" + R.id.vp + ":" + index2);
                        if (tab2 != null && tab2.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab2.getView().findViewById(R.id.rvTxProfit), R.id.layoutReportHeader, -1, -1);
                        }
                    }
                    break;
                case 112:
                    if (arguments.containsKey("position")) {
                        int index3 = arguments.getInt("position");
                        e_2 tab3 = requireActivity().getSupportFragmentManager().f0("android:switcher:" + R.id.vp + ":" + index3);
                        if (tab3 != null && tab3.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab3.getView().findViewById(R.id.rvTxAccounts), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 113:
                case 114:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearReport, R.id.textViewShow, -1, -1);
                    // When the extra stock list is visible, its full capture is joined to the
                    // report capture with mergeBitmaps.
                    if (arguments.containsKey("isOtherRvVisible") && arguments.getBoolean("isOtherRvVisible")) {
                        reportBitmap = ExportHost.mergeBitmaps(reportBitmap, ExportHost.captureRecyclerView(requireActivity().findViewById(R.id.rvStockDetail), this, getActivity()));
                        break;
                    }
                    break;
                case 115:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearByExpence, R.id.textViewSummary, -1, -1);
                    break;
                case 116:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.relativeStoreJournal, -1, R.id.top, -1);
                    break;
                case 118:
                case 119:
                case 212:
                    if (arguments.containsKey("position")) {
                        int index4 = arguments.getInt("position");
                        e_2 tab4 = requireActivity().getSupportFragmentManager().f0("android:switcher:" + R.id.vp + ":" + index4);
                        if (tab4 != null && tab4.getView() != null) {
                            reportBitmap = captureViewWithMargins(R.id.ll, (RecyclerView) tab4.getView().findViewById(R.id.rvTxStockAdjust), R.id.textViewSummary, -1, -1);
                        }
                    }
                    break;
                case 120:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, -1);
                    break;
                case 121:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearGstR1, -1, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 122:
                    LinearLayout linearShowHide = (LinearLayout) requireActivity().findViewById(R.id.linearShowHide);
                    LinearLayout expenseList = (LinearLayout) requireActivity().findViewById(R.id.rvExpenseHead);
                    if (linearShowHide.getHeight() > 0) {
                        ExportHost.captureSingleView(linearShowHide);
                    }
                    // A visible expense list is captured together with linearShowHide and passed
                    // in as an overlay. Otherwise the plain capture that also names
                    // listViewExpenses is used.
                    if (expenseList.getVisibility() != View.GONE) {
                        Bitmap bitmap = ExportHost.captureViewPair(linearShowHide, expenseList);
                        reportBitmap = captureViewByIdWithOverlay(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, R.id.listViewExpenses, bitmap);
                        break;
                    } else {
                        reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearPurchaseReport, R.id.textViewSummary, R.id.textViewShow, R.id.listViewExpenses);
                        break;
                    }
                case 123:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.tableTrialBalance, -1, R.id.rowHeader, R.id.layoutVoucherFooter);
                    break;
                case 124:
                case 125:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.rvSaleList, R.id.layoutArticleHeader, R.id.textViewShow, -1);
                    break;
                case 200:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.gstr2Other, R.id.textViewSummary, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 201:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.expandableList, R.id.textViewSummary, R.id.textViewShow, R.id.linearHsn);
                    break;
                case 202:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearItcReversalReport, R.id.layoutReportHeader, R.id.linearItcTotal, R.id.TaxSettlementCgst);
                    break;
                case 203:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.gstr2Other, R.id.textViewSummary, R.id.textViewShow, -1);
                    break;
                case 204:
                    // The top part is stacked in order: ll with textViewSummary, then linearTaxOb,
                    // then rowHeader. The expandable list capture is joined below it.
                    Bitmap topBitmap = ExportHost.stackViews(ExportHost.stackViews(ExportHost.captureViewPair(requireActivity().findViewById(R.id.ll),
                            requireActivity().findViewById(R.id.textViewSummary)), requireActivity().findViewById(R.id.linearTaxOb)), requireActivity().findViewById(R.id.rowHeader));
                    reportBitmap = ExportHost.mergeBitmaps(topBitmap,
                            ExportHost.captureExpandableList(requireActivity().findViewById(R.id.expandableList), this));
                    break;
                case 209:
                    // The article header and textViewShow form the top part, and the full sale
                    // list capture is joined below.
                    Bitmap dateBitmap = ExportHost.stackViews(ExportHost.captureSingleView(
                            getActivity().findViewById(R.id.layoutArticleHeader)), getActivity().findViewById(R.id.textViewShow));
                    RecyclerView saleList = getActivity().findViewById(R.id.rvSaleList);
                    Bitmap listBitmap = ExportHost.captureRecyclerView(saleList, this, getActivity());
                    reportBitmap = ExportHost.mergeBitmaps(dateBitmap, listBitmap);
                    break;
                case 210:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.layoutArticleExportReport,
                            R.id.layoutArticleHeader, R.id.textViewShow, -1);
                    break;
                case 211:
                    reportBitmap = captureViewByIdWithMargins(R.id.ll, R.id.linearLedgerAcc, R.id.textViewSummary, -1, -1);
                    break;
                default:
                    // Unknown ids capture nothing. The notice goes through runOnUiThread, so it is
                    // shown on the UI thread whichever thread calls this.
                    getActivity().runOnUiThread(() -> showImageExportUnsupported());
                    break;
            }
            // When no bitmap was captured, no file is created, and any existing file at the path
            // is left as it was.
            if (reportBitmap != null) {
                try {
                    File file = new File(filePath);
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting; the output is JPEG whatever
                    // extension the path has.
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
     * Fills each ledger entry's Dr and Cr display strings from its debit and credit lines.
     */
    private void buildLedgerReportStrings(List<LedgerReportModel> list) {
        // A null or empty list is left alone. Otherwise deviceSetting must be set, and
        // getActivity() must be non-null whenever a side has other than exactly one line.
        if (list != null && !list.isEmpty()) {
            for (LedgerReportModel entity : list) {
                String drText;
                // A single line prints the raw double through string concatenation (1500.0, not
                // the currency format) and gets no total line.
                if (entity.getDebitChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel debit = entity.getDebitChildEntity().get(0);
                    drText = debit.getNameOfAccount() + " : " + debit.getAmount() + " Dr";
                } else {
                    StringBuilder drString = new StringBuilder();
                    // With no debit lines the loop never runs, and the Dr text stays empty.
                    drText = "";
                    double drSum = 0.0d;
                    for (int i = 0; i < entity.getDebitChildEntity().size(); i++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getDebitChildEntity().get(i).getAmount(), 11);
                        drString.append(entity.getDebitChildEntity().get(i).getNameOfAccount()).append(" : ").append(amount).append(" Dr").append("\n");
                        drSum = entity.getDebitChildEntity().get(i).getAmount() + drSum;
                        // drText is rebuilt on every pass, so only the value after the last line
                        // counts. With debits A 100 and B 50 it ends as "A : 100 Dr", "B : 50 Dr"
                        // and "<total> : 150 Dr" on three lines, with amounts shaped by the device
                        // currency format.
                        drText = drString + getActivity().getString(R.string.total) + " : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), drSum, 11) + " Dr";
                    }
                }
                entity.setDrString(drText);
                String crText;
                // Same single-line rule as the debit side: raw amount, no total.
                if (entity.getCreditChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel credit = entity.getCreditChildEntity().get(0);
                    crText = credit.getNameOfAccount() + " : " + credit.getAmount() + " Cr";
                } else {
                    StringBuilder crString = new StringBuilder();
                    double crSum = 0.0d;
                    for (int i = 0; i < entity.getCreditChildEntity().size(); i++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getCreditChildEntity().get(i).getAmount(), 11);
                        crString.append(entity.getCreditChildEntity().get(i).getNameOfAccount()).append(" : ").append(amount).append(" Cr").append("\n");
                        crSum += entity.getCreditChildEntity().get(i).getAmount();
                    }
                    // Unlike the debit side, the total line is added even with no credit lines, so
                    // an empty credit list gives a lone total of zero Cr.
                    crText = crString + getActivity().getString(R.string.total) + " : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), crSum, 11) + " Cr";
                }
                entity.setCrString(crText);
            }
        }
    }

    /**
     * The list must be non-null; each entry's sale value text is rebuilt from its sale and return
     * amounts.
     */
    private void setSaleValueReports(List<ProfitLossReportEntity> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHasSaleReturn()) {
                // The return is taken as its absolute value, so its stored sign does not matter. A
                // sale of 900 with a return of -100 gives a first line of 1000, then the
                // sale-return label followed by 100.
                double returnAmount = Math.abs(list.get(i).getReturnAmount());
                double totalAmount = list.get(i).getSaleAmount() + returnAmount;
                String formattedTotal = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalAmount, 11);
                String formattedReturn = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), returnAmount, 11);
                String report = formattedTotal + "\n" + getString(R.string.sale_return) + formattedReturn;
                // Only the text is set in this branch; the double value is set only when there is
                // no sale return.
                list.get(i).setSaleValueReport(report);
            } else {
                String saleValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), list.get(i).getSaleAmount(), 11);
                list.get(i).setSaleValueReport(saleValue);
                list.get(i).setSaleValueReportInDouble(list.get(i).getSaleAmount());
            }
        }
    }

    /**
     * Every field layout used here must be bound before this runs. All listed views, including the
     * three looked up in view, send their clicks to this fragment's onClick.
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
}
