package com.cydanex.bookkeeping.fragments;


import export.ExportHost;

import app.excel.ExcelTemplateWriter;
import app.invoice.ReportHtmlBuilder;
import app.listeners.BundleProvider;
import app.listeners.TextActions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.e_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.List;

import p2.i_2;
import p2.l_2;
import p2.m_2;
import p2.n_2;

public class ExportDataFragment extends e_2 implements ExportHost.ExportActionListener, View.OnClickListener {
    
    private BundleProvider exportCallback;
    private DeviceSettingEntity deviceSettingEntity;
    private int exportAction;
    private Context context;
    LinearLayout layoutPdf, detailLayout, agingFilterLayout, dayBookLayout, agingSummaryLayout;
    ImageView iconCheckmark;
    private String exportFilePath = "";
    private int exportMode = -1;
    private Bundle mBundle;
    private ReportHtmlBuilder exportHelper;
    private String fileName;

    private boolean isBusy = false;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            // Result of the storage permission request
            if (requestCode == 2019) {

                boolean selected = data.getBooleanExtra("permission_allowed", false);
                int viewId = data.getIntExtra("view_id", 0);

                // The hosted bill export runs even when permission_allowed is false. Every other
                // view id needs the permission before its export options are shown.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onClick(View v) {

        try {
            int id = v.getId();

            // Clicks are ignored until setExportCallback has supplied a provider.
            if (this.exportCallback != null) {
                // Print, PDF and sheet choices go straight to the provider. The other ids first
                // need a saved state bundle and writable external storage.
                if (id == R.id.layoutPrint || id == R.id.layoutPdf || id == R.id.layoutSheet) {
                    this.exportCallback.onSelected(id);
                } else {
                    if (id == R.id.layoutHostedBill) {
                        mBundle = this.exportCallback.getSavedState();
                        if (mBundle != null) {
                            if (Utils.isExternalStorageAvailable() && !Utils.isExternalStorageReadOnly()) {
                                exportAsPrintFile();
                            } else {

                                Utils.showToastMsg(getContext(), context.getString(R.string.external_storage_unavailable));
                            }
                        } else {
                            Utils.showToastMsg(getContext(),context.getString(R.string.error_export_state));
                        }

                    } else {
                        mBundle = this.exportCallback.getSavedState();
                        if (mBundle != null) {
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
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export_data, container, false);
        bindViews(view);
        setClickListeners(view);
        // The device settings supply the currency format used when amounts are written out.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Each time this fragment resumes, it marks the app as having exited normally.
        AccountingApplication.getInstance().setExitedNormally(true);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {

            // Order matters here. The detail row is hidden for every report except these four, and
            // the later checks switch it back on for profit/loss, tax and expense detail reports.
            if (!(getActivity() instanceof ReportPaymentActivity || getActivity() instanceof ReportProductActivity || getActivity() instanceof ReportOrderActivity
                    || getActivity() instanceof CashFlowActivity)) {
                detailLayout.setVisibility(View.GONE);
            }
            if (getActivity() instanceof TrialBalanceActivity) {
                layoutPdf.setVisibility(View.GONE);
            }

            // For aging, profit/loss and the sales/purchase detail, tax and return reports, the
            // day book row is hidden. Only the aging report also shows its filter and summary
            // rows.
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
            // Expense detail is not in the group above, so its detail row is turned back on here.
            if (getActivity() instanceof ExpenseDetailReportActivity) {
                detailLayout.setVisibility(View.VISIBLE);
            }

            if (getActivity() instanceof DayBookReportActivity) {
                dayBookLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setExportCallback(BundleProvider exportCallback) {
        this.exportCallback = exportCallback;
    }
    
    /**
     * Builds a four-column ledger sheet. Rows 0 and 1 hold the date range and ledger type, row 2
     * holds the column headers, entries start at row 3, and a totals row follows them. Returns
     * null if the workbook cannot be written.
     */
    public m_2 createLedgerSheet(Context context, String filePath, List<LedgerReportModel> list, String dateRang, String ledgerType, DeviceSettingEntity deviceSettingEntity) {


        try {
            ExcelTemplateWriter excelTemplateWriter = new ExcelTemplateWriter(new File(filePath));
            m_2 workbook = excelTemplateWriter.createWorkbook();
            l_2 _sheet = workbook.h(0);
            _sheet.b().C0(false);
            _sheet.b().t0(false);
            _sheet.f(0, 14);
            _sheet.f(1, 25);
            _sheet.f(2, 30);
            _sheet.f(3, 30);
            n2.e_2 backgroundColor = n2.e_2.f;
            i_2 totalAmountFormat = excelTemplateWriter.createCellFormat(101, backgroundColor, false, true);
            i_2 title = excelTemplateWriter.createCellFormat(100, backgroundColor, false, true);
            i_2 colHead = excelTemplateWriter.createCellFormat(102, backgroundColor, false, true);
            i_2 colText = excelTemplateWriter.createCellFormat(109, backgroundColor, false, true);
            i_2 colLV = excelTemplateWriter.createCellFormat(110, backgroundColor, false, true);

            String reportName = dateRang;
            String tittle = ledgerType;
            _sheet.i(0, 0, 3, 0);
            excelTemplateWriter.addLabel(_sheet, 0, 0, reportName, title);

            _sheet.i(0, 1, 3, 1);
            excelTemplateWriter.addLabel(_sheet, 0, 1, tittle, title);

            excelTemplateWriter.addLabel(_sheet, 0, 2, context.getString(R.string.date), title);
            excelTemplateWriter.addLabel(_sheet, 1, 2, context.getString(R.string.particular), title);
            excelTemplateWriter.addLabel(_sheet, 2, 2, context.getString(R.string.debit), title);
            excelTemplateWriter.addLabel(_sheet, 3, 2, context.getString(R.string.credit), title);
            // total sums credit amounts and dTotal sums debit amounts, across all entries.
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

                // A single debit line prints its raw double amount with no currency formatting.
                // Several lines are each formatted and followed by a Total line.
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

                // Credit cells follow the same single-line and multi-line rules as debit cells.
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
            // The totals row sits at 3 + list.size(). For example, five entries fill rows 3 to 7,
            // so totals go on row 8. Column 1 shows the entry count.
            excelTemplateWriter.addLabel(_sheet, 0, j, context.getString(R.string.report_voucher_total), colHead);
            excelTemplateWriter.addLabel(_sheet, 1, j, String.valueOf(list.size()), colHead);
            excelTemplateWriter.addLabel(_sheet, 2, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), total, 11) + " Dr", totalAmountFormat);
            excelTemplateWriter.addLabel(_sheet, 3, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), total, 11) + " Cr", totalAmountFormat);

            return workbook;

        } catch (n_2 e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an n_2 or IOException, so callers must handle a null workbook.
        return null;
    }
    
    @SuppressLint("StaticFieldLeak")
    private class ExportTask extends AsyncTask<String, String, String> implements TextActions {
        
        /**
         * Writes the action into the fragment field, not into the task, so a later task overwrites
         * it.
         */
        private ExportTask(int exportAction) {
            ExportDataFragment.this.exportAction = exportAction;
        }

        @Override
        public void showText(String title) {

        }
        
        @Override
        public void clearText(String title) {

            // Nothing happens until an export mode has been set, and only mode 3 prints the file.
            if (Utils.isObjNotNull(title) && exportMode != -1) {
                File file = new File(title);
                if (exportMode == 3) {
                    // The file name is the text after the last "/". For example, "/a/b/report.pdf"
                    // gives "report.pdf". With no slash, lastIndexOf returns -1 and the whole path
                    // is used.
                    String fileName = title.substring(title.lastIndexOf("/") + 1, title.length());
                    Utils.printExportFile(getActivity(), title, fileName);
                }
            }
        }
        
        @Override
        protected String doInBackground(String... voids) {
            try {
                // The constructor stored the action on the fragment, so it is read from there.
                exportFilePath = exportReport(exportAction);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            return exportFilePath;
        }
        
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                if (Utils.isStringNotNull(result)) {
                    // Mode 1 first builds a PDF from the generated file. performExport runs only
                    // after the PDF helper reports success through clearText, and its showText
                    // callback is the failure path.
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
                        // In mode 0, nothing is exported while isBusy is set.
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
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog stays open until one of the onPostExecute branches hides it.
            InvoiceProgressDialog.showProgress(getContext(), context.getString(R.string.exporting_please_wait));
        }

        
    }
}
