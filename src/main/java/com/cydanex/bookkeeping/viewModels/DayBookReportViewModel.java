/*
 * Builds a day book report: a background task loads ledger headers and ledger entries for a date
 * range, attaches each header's entries split into debit and credit lists, sums the amounts, sorts
 * the result and publishes it through LiveData. The loaded list, its totals and the date range are
 * kept in fields that later getters and sortingDayBookReport read, so they only hold meaningful
 * values after getDayBookReportListByDate has finished at least once. Device settings are loaded
 * separately on a plain thread and published through their own LiveData. Prepared
 * LedgerReportModel rows can then be written out either as a jxl Excel sheet or as an OpenPDF
 * table built from nested four-column tables.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.PdfTableGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Holds the day book state for the screen; the lists and totals here are replaced by background
 * work and read from the main thread.
 */
public class DayBookReportViewModel extends AndroidViewModel {

    /**
     * Kept so background code can read preferences and the PDF row builder can load string
     * resources without a Context argument.
     */
    private final Application application;

    /**
     * Database instance fetched once in the constructor and shared by the report task and the
     * device setting thread.
     */
    private final AccountingAppDatabase database;

    private final Handler handler;

    /**
     * Receives the report list both from the load task and from every re-sort.
     */
    private MutableLiveData<List<LedgerDetailsModel>> dayBookReportListLiveData;
    private MutableLiveData<DeviceSettingEntity> deviceSettingEntity;
    /**
     * Written only by calculateOneDayReport, where both fields receive the same sum of each
     * header's debit-side amounts.
     */
    private double totaldebitAmount, totalCreditAmount;

    /**
     * Number of headers returned by the last load, including headers that matched no entries.
     */
    private int totalTransaction;

    /**
     * Cached report list, replaced as a whole after each load and sorted in place by
     * sortingDayBookReport; the same instance is posted each time, so observers receive the
     * re-sorted list object itself.
     */
    private List<LedgerDetailsModel> ledgerHeader;

    /**
     * Range used by the last load; starts as the construction time and is overwritten by the task
     * or the setters.
     */
    private Date tempFromDate = new Date();

    private Date tempToDate = new Date();

    /**
     * Remembered so the next load applies the sort the user last chose.
     */
    private boolean isSortingByDate = true;

    /**
     * Set to true by the load task before it queries; no shown code posts false.
     */
    private MutableLiveData<Boolean> showFilterTopStrip;

    /**
     * Orders headers by ascending transaction date using Date.compareTo.
     */
    private Comparator<LedgerDetailsModel> dateComparator = new Comparator<LedgerDetailsModel>() {
        @Override
        public int compare(LedgerDetailsModel o1, LedgerDetailsModel o2) {
            return o1.getTransactionDate().compareTo(o2.getTransactionDate());
        }
    };
    /**
     * Boxes the int ledger type to Integer so compareTo gives ascending numeric order.
     */
    private Comparator<LedgerDetailsModel> accountTypeComparator = new Comparator<LedgerDetailsModel>() {
        @Override
        public int compare(LedgerDetailsModel o1, LedgerDetailsModel o2) {
            return ((Integer) o1.getLedgerType()).compareTo(o2.getLedgerType());
        }
    };

    /**
     * LiveData objects are created here so observers can attach before any data is loaded.
     */
    public DayBookReportViewModel(Application application) {
        super(application);

        dayBookReportListLiveData = new MutableLiveData<>();
        ledgerHeader = new ArrayList<>();

        deviceSettingEntity = new MutableLiveData<>();
        showFilterTopStrip = new MutableLiveData<>();
        this.application = application;
        // The no-argument Handler binds to the looper of the thread that constructs this
        // ViewModel.
        handler = new Handler();
        // Same database singleton for every instance, fetched with the application context.
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Hands out the mutable LiveData itself, so callers can observe it and could also post to it.
     */
    public MutableLiveData<List<LedgerDetailsModel>> getAllLedgerResult() {
        return dayBookReportListLiveData;
    }

    /**
     * Each call starts a new AsyncTask; the list arrives later through getAllLedgerResult, and
     * overlapping calls all write the same shared fields.
     */
    public void getDayBookReportListByDate(Date fromDate, Date toDate) {
        new DayBookReportTask().execute(fromDate, toDate);
    }

    /**
     * For each header, scans every entry for a matching foreign key, so the work grows with
     * headers times entries. Example: a header with debits of 100 and 50 and one credit of 150
     * yields transactionAmount 150, two debit children, one credit child and three children
     * overall, all in entry-list order.
     */
    private void calculateOneDayReport(List<LedgerEntity> allLedgerList, List<LedgerEntryEntityAccountModel> allEntryLedgerList) {
        // Local totals are assigned to the fields only after the loop, so the fields change once
        // the whole list is built.
        double totalDebitAmount = 0, totalCreditAmount = 0;
        List<LedgerDetailsModel> tempLedgerList = new ArrayList<>();
        for (int i = 0; i < allLedgerList.size(); i++) {
            List<LedgerEntryEntityAccountModel> debitChildEntityList = new ArrayList<>();
            List<LedgerEntryEntityAccountModel> creditChildEntityList = new ArrayList<>();
            List<LedgerEntryEntityAccountModel> newEntryLedgerList = new ArrayList<>();
            LedgerDetailsModel ledgerDetailsModel = new LedgerDetailsModel();
            ledgerDetailsModel.setTransactionDate(allLedgerList.get(i).getCreateDate());
            ledgerDetailsModel.setLedgerType(allLedgerList.get(i).getLedgerType());
            ledgerDetailsModel.setUniqueKeyLedger(allLedgerList.get(i).getUniqueKeyLedger());
            // Wraps the transaction number in brackets, so transaction 42 becomes "(42)".
            ledgerDetailsModel.setVoucherInvNo("(" + allLedgerList.get(i).getTransactionNo() + ")");
            // The casts require the entry list to be an ArrayList; the clone is shallow, so the
            // entry objects are shared with the DAO result.
            List<LedgerEntryEntityAccountModel> tempAllEntryLedgerList = (ArrayList) ((ArrayList) allEntryLedgerList).clone();
            double transactionAmount = 0;
            for (int j = 0; j < tempAllEntryLedgerList.size(); j++) {
                // The header key is the receiver of equals, so a header with a null key would
                // throw here.
                if (allLedgerList.get(i).getUniqueKeyLedger().equals(tempAllEntryLedgerList.get(j).getUniqueKeyFKLedger())) {
                    newEntryLedgerList.add(tempAllEntryLedgerList.get(j));
                    // 1 marks a debit entry
                    if (tempAllEntryLedgerList.get(j).getDrCrType() == 1) {
                        debitChildEntityList.add(tempAllEntryLedgerList.get(j));
                        // Only debit-side amounts count toward the header amount; credits are
                        // listed but not summed.
                        transactionAmount = transactionAmount + tempAllEntryLedgerList.get(j).getAmount();
                    } else {
                        // Any drCrType other than 1 is filed as credit.
                        creditChildEntityList.add(tempAllEntryLedgerList.get(j));
                    }
                }
            }
            ledgerDetailsModel.setTransactionAmount(transactionAmount);
            ledgerDetailsModel.setDebitChildEntityList(debitChildEntityList);
            ledgerDetailsModel.setCreditChildEntityList(creditChildEntityList);
            ledgerDetailsModel.setChildEntityList(newEntryLedgerList);
            // Both running totals take the debit-side sum; headers with debit sums 150 and 80 give
            // 230 for each total.
            totalDebitAmount = totalDebitAmount + transactionAmount;
            totalCreditAmount = totalCreditAmount + transactionAmount;
            tempLedgerList.add(ledgerDetailsModel);

        }

        this.totaldebitAmount = totalDebitAmount;
        this.totalCreditAmount = totalCreditAmount;
        this.totalTransaction = allLedgerList.size();

        // Collections.sort is stable, so sorting by type and then by date leaves same-date headers
        // in type order. Example: (type 2, day 1), (type 1, day 1), (type 1, day 0) becomes (1,
        // day 0), (1, day 1), (2, day 1).
        Collections.sort(tempLedgerList, accountTypeComparator);
        if (isSortingByDate) {
            Collections.sort(tempLedgerList, dateComparator);
        }
        // Not published here; onPostExecute posts this list once the task completes.
        ledgerHeader = tempLedgerList;
    }

    /**
     * The choice is stored even when the list is empty, so it also governs the next load. Because
     * the sort is stable and in place, sorting by type keeps the current order within each type.
     */
    public void sortingDayBookReport(boolean isSortingByDate) {
        this.isSortingByDate = isSortingByDate;
        if (ledgerHeader != null && ledgerHeader.size() > 0) {
            if (isSortingByDate) {
                Collections.sort(ledgerHeader, dateComparator);
                //set sorted data
                dayBookReportListLiveData.postValue(ledgerHeader);
            } else {
                Collections.sort(ledgerHeader, accountTypeComparator);
                //set sorted data
                dayBookReportListLiveData.postValue(ledgerHeader);
            }
        }
    }

    /**
     * Runs the query on a new thread because Room rejects main-thread queries by default; the
     * organisation id defaults to 0 when the preference is absent. Utils.getDeviceSetting is
     * applied to the DAO result before posting.
     */
    public void deviceSettingEntity() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                DeviceSettingEntity deviceSettingEntityFromDB = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(organizationId));
                deviceSettingEntity.postValue(deviceSettingEntityFromDB);
            }
        });
        thread.start();
    }

    /**
     * Exposes the settings as read-only LiveData.
     */
    public LiveData<DeviceSettingEntity> getDeviceSettingEntity() {
        return deviceSettingEntity;
    }


    /**
     * Plain accessors for the range the last load used or the UI chose.
     */
    public Date getTempFromDate() {
        return tempFromDate;
    }

    public void setTempFromDate(Date tempFromDate) {
        this.tempFromDate = tempFromDate;
    }

    public Date getTempToDate() {
        return tempToDate;
    }

    public void setTempToDate(Date tempToDate) {
        this.tempToDate = tempToDate;
    }

    /**
     * Returns the same Application that was passed to the superclass.
     */
    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * These setters overwrite totals only until the next load recalculates them.
     */
    public double getTotalCreditAmount() {
        return totalCreditAmount;
    }

    public void setTotalCreditAmount(double totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    public double getTotaldebitAmount() {
        return totaldebitAmount;
    }

    public void setTotaldebitAmount(double totaldebitAmount) {
        this.totaldebitAmount = totaldebitAmount;
    }

    public int getTotalTransaction() {
        return totalTransaction;
    }

    public void setTotalTransaction(int totalTransaction) {
        this.totalTransaction = totalTransaction;
    }

    /**
     * Observed by the UI to show the filter strip after a load starts.
     */
    public MutableLiveData<Boolean> getFilterBarStatus() {
        return showFilterTopStrip;
    }


    /*
        Export Daybook report data
     */
    public void exportDayBookData(Context context, File excelFile, List<LedgerReportModel> dayBookTableData, String organizationName, String currentDateFormat, DeviceSettingEntity deviceSettingEntity) {

        // Lays out the first sheet as: row 0 organisation name and row 1 date text, each merged
        // across columns A to D; row 2 column headers; one row per model from row 3; then a total
        // row. IOException and the jxl write exceptions are caught and printed, and the method
        // returns normally.
        try {
            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(excelFile);
            WritableWorkbook writableWorkbook = excelWriteAndReadHelper.getWorkbook();
            // Requires the helper's workbook to already contain a sheet at index 0.
            WritableSheet writableSheet = writableWorkbook.getSheet(0);

            writableSheet.getSettings().setShowGridLines(false);
            writableSheet.getSettings().setPrintGridLines(false);
            // jxl column widths are given in characters: date, type, then the two wider debit and
            // credit columns.
            writableSheet.setColumnView(0, 14);
            writableSheet.setColumnView(1, 25);
            writableSheet.setColumnView(2, 30);
            writableSheet.setColumnView(3, 30);

            // The helper builds each format from the numeric code passed first; the codes are used
            // as given.
            WritableCellFormat cellData = excelWriteAndReadHelper.getCellFormat(102, Colour.BLACK, false, true);
            WritableCellFormat cellHeader = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, true);
            WritableCellFormat cellTotal = excelWriteAndReadHelper.getCellFormat(101, Colour.BLACK, false, true);
            WritableCellFormat cellChildData = excelWriteAndReadHelper.getCellFormat(109, Colour.BLACK, false, true);
            WritableCellFormat cellChildAmount = excelWriteAndReadHelper.getCellFormat(110, Colour.BLACK, false, true);

            //Put Name and Date in two Line
            writableSheet.mergeCells(0, 0, 3, 0);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 0, organizationName, cellHeader);
            // Merges columns A to D of row 1 so the date text spans the table like the name above
            // it.
            writableSheet.mergeCells(0, 1, 3, 1);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 1, currentDateFormat, cellHeader);
            excelWriteAndReadHelper.addLabel(writableSheet, 0, 2, context.getString(R.string.date), cellHeader);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, 2, context.getString(R.string.type), cellHeader);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, 2, context.getString(R.string.dr), cellHeader);
            excelWriteAndReadHelper.addLabel(writableSheet, 3, 2, context.getString(R.string.cr), cellHeader);
            // Data rows start below the two title rows and the header row.
            int j = 3;
            double totalAmount = 0;
            for (int i = 0; i < dayBookTableData.size(); i++) {
                //total credit
                totalAmount = totalAmount + dayBookTableData.get(i).getCrAmount();
                dayBookTableData.get(i).getDrAmount();

                LedgerReportModel ledgerModel = dayBookTableData.get(i);
                excelWriteAndReadHelper.addLabel(writableSheet, 0, j, ledgerModel.getDate(), cellChildData);
                excelWriteAndReadHelper.addLabel(writableSheet, 1, j, ledgerModel.getLedgerType(), cellChildData);
                // A single debit entry prints the raw double, such as "Cash 150.0 Dr", without the
                // currency format. Any other count, including zero, takes the loop below and ends
                // with a total line.
                if (ledgerModel.getDebitChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel debitChildEntityModel = ledgerModel.getDebitChildEntity().get(0);
                    excelWriteAndReadHelper.addLabel(writableSheet, 2, j, debitChildEntityModel.getNameOfAccount() + " " + debitChildEntityModel.getAmount() + " Dr", cellChildAmount);
                } else {
                    double totalDebit = 0;
                    String debitName = "";
                    for (int k = 0; k < ledgerModel.getDebitChildEntity().size(); k++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                ledgerModel.getDebitChildEntity().get(k).getAmount(), 11);
                        // Each entry becomes one line; entries Cash 100 and Bank 50 give "Cash 100
                        // Dr", "Bank 50 Dr" and then "Total : 150 Dr", with the numbers shaped by
                        // the device currency format.
                        debitName = debitName + ledgerModel.getDebitChildEntity().get(k).getNameOfAccount() + " " + amount + " Dr\n";
                        totalDebit = totalDebit + (ledgerModel.getDebitChildEntity().get(k).getAmount());
                    }

                    debitName = debitName + "Total : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            totalDebit, 11) + " Dr";
                    excelWriteAndReadHelper.addLabel(writableSheet, 2, j, debitName, cellChildAmount);
                }

                // Credit column follows the same rule: one entry prints its raw amount, any other
                // count lists every entry plus a total line.
                if (ledgerModel.getCreditChildEntity().size() == 1) {
                    LedgerEntryEntityAccountModel creditChildEntityModel = ledgerModel.getCreditChildEntity().get(0);
                    excelWriteAndReadHelper.addLabel(writableSheet, 3, j, creditChildEntityModel.getNameOfAccount() + " " + creditChildEntityModel.getAmount() + " Cr", cellChildAmount);
                } else {
                    String creditName = "";
                    double totalCredit = 0;
                    for (int k = 0; k < ledgerModel.getCreditChildEntity().size(); k++) {
                        String amount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerModel.getCreditChildEntity().get(k).getAmount(), 11);
                        creditName = creditName + ledgerModel.getCreditChildEntity().get(k).getNameOfAccount() + " " + amount + " Cr\n";
                        totalCredit = totalCredit + (ledgerModel.getCreditChildEntity().get(k).getAmount());
                    }
                    creditName = creditName + "Total : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            totalCredit, 11) + " Cr";
                    excelWriteAndReadHelper.addLabel(writableSheet, 3, j, creditName, cellChildAmount);
                }
                // One sheet row per model, so three models leave the total row at index 6.
                j++;
            }

            // Column B shows the number of rows, while columns C and D both show the summed credit
            // amount.
            excelWriteAndReadHelper.addLabel(writableSheet, 0, j, context.getString(R.string.total), cellData);
            excelWriteAndReadHelper.addLabel(writableSheet, 1, j, String.valueOf(dayBookTableData.size()), cellData);
            excelWriteAndReadHelper.addLabel(writableSheet, 2, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalAmount, 11) + " Dr", cellTotal);
            excelWriteAndReadHelper.addLabel(writableSheet, 3, j, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalAmount, 11) + " Cr", cellTotal);

            // Data is written before close; jxl only produces the file on write.
            writableWorkbook.write();
            writableWorkbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (RowsExceededException e) {
            e.printStackTrace();
        }catch (WriteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Create PDF cell for report
     **/
    public PdfPTable createDayBookTableFinal(Context context, List<LedgerReportModel> dayBookTableData, DeviceSettingEntity deviceSettingEntity, PdfTableGenerator pdfTableGenerator, int reportType) {
        // Uses a one-column outer table whose borderless default cell stacks inner four-column
        // tables: the header row, one table per model and the total row, in that order.
        PdfPTable table = new PdfPTable(1);
        PdfPCell defaultCell = table.getDefaultCell();
        defaultCell.setBorder(0);
        defaultCell.setPaddingLeft(20.0f);
        defaultCell.setPaddingRight(20.0f);

        try {
            Color topHeaderColor = ColorUtils.getAWTColour(ColorUtils.GREY_91);
            Color subHeaderColor = ColorUtils.getAWTColour(ColorUtils.BLUE_COLOR);
            Color subTableFooter = ColorUtils.getAWTColour(ColorUtils.BORDER_COLOR);

            Color fontColor = ColorUtils.getAWTColour(ColorUtils.BLACK_80);
            // Both base fonts load the same embedded TTF with Identity-H encoding; the bold look
            // comes from the Font.BOLD style set below.
            BaseFont openSansRegularBold = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            BaseFont openSansRegular = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font normalFont = new Font(openSansRegularBold, 9.0f, Font.BOLD, Color.WHITE);
            Font boldFont = new Font(openSansRegularBold, 9.0f, Font.BOLD, fontColor);
            Font subCellFont = new Font(openSansRegular, 9.0f, Font.NORMAL, fontColor);

            // When reportType is 3, the header and total rows use black bold text on white
            // backgrounds instead of the coloured header styling.
            if (reportType == 3) {
                normalFont = new Font(openSansRegular, 9.0f, Font.BOLD, Color.BLACK);
                topHeaderColor = Color.WHITE;
                subHeaderColor = Color.WHITE;
            }
            defaultCell.addElement(getDayBookPdfTable(context.getString(R.string.date), context.getString(R.string.type), context.getString(R.string.dr), context.getString(R.string.cr), normalFont, pdfTableGenerator, topHeaderColor, subTableFooter));

            // Sum of every model's credit amount, printed in both amount columns of the total row.
            double finalTotalCreditAmount = 0;

            for (int i = 0; i < dayBookTableData.size(); i++) {
                defaultCell.addElement(createLedgerCellForDayBook(dayBookTableData.get(i), boldFont, subCellFont, deviceSettingEntity, pdfTableGenerator, subTableFooter));
                finalTotalCreditAmount = finalTotalCreditAmount + dayBookTableData.get(i).getCrAmount();
                dayBookTableData.get(i).getDrAmount();
            }

            // The total row reuses the header layout, with the row count in the type column.
            defaultCell.addElement(getDayBookPdfTable(context.getString(R.string.total), String.valueOf(dayBookTableData.size()),
                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), finalTotalCreditAmount, 11),
                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), finalTotalCreditAmount, 11), normalFont, pdfTableGenerator, subHeaderColor, subTableFooter));
            table.addCell(defaultCell);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return table;
    }

    /**
     * Builds one full-width row with relative widths 15:25:30:30, matching the data rows; date and
     * type are centred and the two amount cells right-aligned. Serves both the header and the
     * total row.
     */
    private PdfPTable getDayBookPdfTable(String date, String transactionType, String debitAmount, String creditAmount, Font font, PdfTableGenerator pdfTableGenerator, Color headerColor, Color borderColor) {
        PdfPTable table = new PdfPTable(new float[]{15.0f, 25.0f, 30.0f, 30.0f});
        table.setWidthPercentage(100.0f);

        PdfPCell cellInvoiceDate = pdfTableGenerator.createCell(date, Paragraph.ALIGN_CENTER, font, headerColor, borderColor);
        table.addCell(cellInvoiceDate);
        PdfPCell cell = pdfTableGenerator.createCell(transactionType, Paragraph.ALIGN_CENTER, font, headerColor, borderColor);
        table.addCell(cell);
        PdfPCell cellDebitParty = pdfTableGenerator.createCell(debitAmount, Paragraph.ALIGN_RIGHT, font, headerColor, borderColor);
        table.addCell(cellDebitParty);
        PdfPCell cellBalanceParty = pdfTableGenerator.createCell(creditAmount, Paragraph.ALIGN_RIGHT, font, headerColor, borderColor);
        table.addCell(cellBalanceParty);
        return table;
    }

    /**
     * Builds one full-width row for a model: centred date and type, then debit and credit cells. A
     * single entry gives one line with its raw amount; several entries give the first line as the
     * cell text, the rest as appended paragraphs and a closing total.
     */
    private PdfPTable createLedgerCellForDayBook(LedgerReportModel ledgerReportModel, Font normalFont, Font subCellFont, DeviceSettingEntity deviceSettingEntity, PdfTableGenerator pdfTableGenerator, Color subTableHeaderColor) {
        PdfPTable table = new PdfPTable(new float[]{15.0f, 25.0f, 30.0f, 30.0f});

        try {
            table.setWidthPercentage(100.0f);

            PdfPCell cellInvoiceDate = pdfTableGenerator.createCell(ledgerReportModel.getDate(), Paragraph.ALIGN_CENTER, normalFont, Color.WHITE, subTableHeaderColor);
            table.addCell(cellInvoiceDate);
            PdfPCell cellLedgerType = pdfTableGenerator.createCell(ledgerReportModel.getLedgerType(), Paragraph.ALIGN_CENTER, normalFont, Color.WHITE, subTableHeaderColor);
            table.addCell(cellLedgerType);
            // Starts from the last created cell, which is reused when there are no debit entries
            PdfPCell cellDebitParty = cellLedgerType;
            if (ledgerReportModel.getDebitChildEntity().size() == 1) {
                LedgerEntryEntityAccountModel debitChildEntityModel = ledgerReportModel.getDebitChildEntity().get(0);
                // A single debit entry prints the raw double, for example "Cash : 150.0 Dr",
                // without the currency format.
                cellDebitParty = pdfTableGenerator.createCell(debitChildEntityModel.getNameOfAccount() + " : " + debitChildEntityModel.getAmount() + " Dr",
                        Paragraph.ALIGN_RIGHT, normalFont, Color.WHITE, subTableHeaderColor);
                table.addCell(cellDebitParty);
            } else {
                double totalDebit = 0;
                for (int i = 0; i < ledgerReportModel.getDebitChildEntity().size(); i++) {
                    String amount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerReportModel.getDebitChildEntity().get(i).getAmount(),
                            11);
                    String debitName = ledgerReportModel.getDebitChildEntity().get(i).getNameOfAccount() + " : " + amount + " Dr\n";

                    totalDebit = totalDebit + (ledgerReportModel.getDebitChildEntity().get(i).getAmount());
                    // The first entry creates the cell; later entries are appended to it as
                    // paragraphs.
                    if (i == 0) {
                        cellDebitParty = pdfTableGenerator.createCell(debitName,
                                Paragraph.ALIGN_RIGHT, subCellFont, Color.WHITE, subTableHeaderColor);
                    } else {
                        cellDebitParty.addElement(createParagraph(subCellFont, debitName));
                    }
                }

                // The debit total is appended in the bold font and labelled with the localized
                // total string.
                cellDebitParty.addElement(createParagraph(normalFont, application.getString(R.string.total) + " : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        totalDebit, 11) + " Dr"));

                table.addCell(cellDebitParty);
            }

            // Starts from the last created cell, which is reused when there are no credit entries
            PdfPCell cellDCreditParty = cellDebitParty;
            if (ledgerReportModel.getCreditChildEntity().size() == 1) {
                LedgerEntryEntityAccountModel creditChildEntity = ledgerReportModel.getCreditChildEntity().get(0);
                // A single credit entry goes straight into the table without replacing the reused
                // cell variable.
                table.addCell(pdfTableGenerator.createCell(creditChildEntity.getNameOfAccount() + " : " + creditChildEntity.getAmount() + " Cr", Paragraph.ALIGN_RIGHT, normalFont, Color.WHITE, subTableHeaderColor));
            } else {
                double totalCredit = 0;
                for (int i = 0; i < ledgerReportModel.getCreditChildEntity().size(); i++) {
                    String amount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerReportModel.getCreditChildEntity().get(i).getAmount(), 11);
                    String creditName = ledgerReportModel.getCreditChildEntity().get(i).getNameOfAccount() + " : " + amount + " Cr\n";
                    totalCredit = totalCredit + (ledgerReportModel.getCreditChildEntity().get(i).getAmount());
                    if (i == 0) {
                        cellDCreditParty = pdfTableGenerator.createCell(creditName,
                                Paragraph.ALIGN_RIGHT, subCellFont, Color.WHITE, subTableHeaderColor);
                    } else {
                        cellDCreditParty.addElement(createParagraph(subCellFont, creditName));
                    }
                }

                // The credit total line is appended in the bold font after all credit entries.
                cellDCreditParty.addElement(createParagraph(normalFont, "Total : " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalCredit, 11) + " Cr"));
                table.addCell(cellDCreditParty);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return table;
    }


    /**
     * Builds right-aligned paragraphs for the amount cells. Leading is one times the font size,
     * and spacing after is the size divided by 2.5, so a 9-point font gets 3.6 points.
     */
    private Paragraph createParagraph(Font font, String drCrAmount) {
        Paragraph paragraph = new Paragraph(drCrAmount, font);
        paragraph.setLeading(0, 1);
        paragraph.setSpacingAfter(font.getSize() / 2.5f);
        paragraph.setAlignment(Paragraph.ALIGN_RIGHT);
        return paragraph;
    }


    /**
     * Takes the date range as varargs; the String progress and result types carry nothing used.
     */
    private class DayBookReportTask extends AsyncTask<Date, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Date... dates) {
            // Expects exactly two dates, so fewer arguments would throw on this access.
            Date fromDateFromUser = dates[0];
            Date toDateFromUser = dates[1];
            PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // Falls back to today only when both dates are null; a single null date is passed on
            // to the queries unchanged.
            if (fromDateFromUser == null && toDateFromUser == null) {
                tempFromDate = DateUtil.getCurrentDateInDateFormate();
                tempToDate = DateUtil.getCurrentDateInDateFormate();
            } else {
                tempFromDate = fromDateFromUser;
                tempToDate = toDateFromUser;
            }
            // Posted before the queries so the filter strip can appear while loading.
            showFilterTopStrip.postValue(true);
            List<LedgerEntity> ledgerEntities;
            List<LedgerEntryEntityAccountModel> ledgerEntryEntities;
            // Headers and entries are queried with the same range so the entries can be matched to
            // their headers by key.
            ledgerEntities = database.ledgerDao().getledgerByCreateTime(tempFromDate, tempToDate);
            ledgerEntryEntities = database.ledgerDao().getLegderEntryEntityByLegderCreateDate(tempFromDate, tempToDate);
            // Runs on the worker thread and applies the sort choice stored in isSortingByDate at
            // this moment.
            calculateOneDayReport(ledgerEntities, ledgerEntryEntities);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after the calculation and publishes the freshly built list.
            dayBookReportListLiveData.postValue(ledgerHeader);
        }
    }
}
