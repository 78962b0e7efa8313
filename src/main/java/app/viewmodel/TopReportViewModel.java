/*
 * Produces spreadsheet exports of top-ranking report results with jxl through
 * ExcelWriteAndReadHelper, and exposes the sale DAO's top product and top client queries. Both
 * export methods open a workbook at the given path and lay out a title row, a period row and a
 * header row. They then write the top results, followed by the remaining results, from row 3 down,
 * numbering ordinary rows consecutively. The sixth top result is written as an unnumbered row in
 * the total formats. Each export returns the workbook without writing or closing it, or null on
 * any exception.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class TopReportViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private long organisationId;
    /**
     * Set only through setDeviceSetting; the export methods use the deviceSetting passed to them
     * instead.
     */
    private DeviceSettingEntity deviceSetting;

    public TopReportViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0L when no organisation_id preference exists; the query methods below do
        // not take it.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    // build top summary sheet
    public WritableWorkbook buildTopSummarySheet(Context context, String externalPath, String period,
                                                 DeviceSettingEntity deviceSetting, ArrayList<ReportTopResult> topResults,
                                                 ArrayList<ReportTopResult> otherResults) {

        // Lays out four columns: row number, name, amount and percentage. Header text comes from
        // string resources via context, and period is written as given.
        try {
            // The helper is built on externalPath and supplies the workbook; its first sheet is
            // used directly, so the workbook must already contain one.
            ExcelWriteAndReadHelper writer = new ExcelWriteAndReadHelper(new File(externalPath));
            WritableWorkbook wb = writer.getWorkbook();

            WritableSheet sheet = wb.getSheet(0);
            // Widths are set by column index, in jxl character units, for the four columns written
            // below.
            sheet.setColumnView(0, 10);
            sheet.setColumnView(1, 30);
            sheet.setColumnView(2, 25);
            sheet.setColumnView(3, 10);

            // Each format comes from the helper by numeric code; buildTopDetailSheet uses the same
            // seven codes, so a style change in the helper affects both sheets.
            WritableCellFormat headerFormat = writer.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat subHeaderFormat = writer.getCellFormat(102, Colour.BLACK, false, false);
            WritableCellFormat listFormatText = writer.getCellFormat(103, Colour.BLACK, false, false);
            WritableCellFormat listFormatNumber = writer.getCellFormat(104, Colour.BLACK, false, false);
            WritableCellFormat listFormatCurrency = writer.getCellFormat(105, Colour.BLACK, false, false);
            WritableCellFormat totalListFormatCurrency = writer.getCellFormat(106, Colour.BLACK, false, false);
            WritableCellFormat totalListFormatText = writer.getCellFormat(107, Colour.BLACK, false, false);

            // Row 0 is merged across columns 0 to 3 before the title goes into its first cell, and
            // row 1 is merged the same way for the period.
            sheet.mergeCells(0, 0, 3, 0);
            writer.addLabel(sheet, 0, 0, context.getString(R.string.top_summary), headerFormat);

            sheet.mergeCells(0, 1, 3, 1);
            writer.addLabel(sheet, 0, 1, period, headerFormat);

            writer.addLabel(sheet, 0, 2, context.getString(R.string.item_no), headerFormat);
            writer.addLabel(sheet, 1, 2, context.getString(R.string.items), subHeaderFormat);
            String column = context.getString(R.string.amount);
            // With a non-null setting, the amount header gains the currency symbol in brackets;
            // with the symbol $, it becomes the amount text followed by " ($)".
            if (Utils.isObjNotNull(deviceSetting)) {
                column = context.getString(R.string.amount) + " (" + deviceSetting.getCurrencySymbol() + ")";
            }
            writer.addLabel(sheet, 2, 2, column, headerFormat);
            writer.addLabel(sheet, 3, 2, context.getString(R.string.percentage_sign), headerFormat);

            // number is the running count shown in column 0, and page is the next sheet row; data
            // starts at row 3, under the three header rows.
            int number = 1;
            int page = 3;
            for (int i = 0; i < topResults.size(); i++) {
                // Index 5, the sixth top result, is written in the total formats with a blank
                // number and leaves number unchanged. With six top results, rows 3 to 7 hold
                // numbers 1 to 5, row 8 holds the unnumbered entry, and the first other result
                // lands on row 9 as number 6.
                if (i == 5) {
                    // other label
                    writer.addLabel(sheet, 0, page, "", totalListFormatText);
                    writer.addLabel(sheet, 1, page, topResults.get(i).getName(), totalListFormatText);
                    // Amounts round with type 11 and percentages with type 13 through
                    // Utils.roundOffByType; both cells use the currency format.
                    writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), totalListFormatCurrency);
                    writer.addDoubleCell(sheet, 3, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), totalListFormatCurrency);
                    page++;
                } else {
                    writer.addDoubleCell(sheet, 0, page, (double) number, listFormatNumber);
                    writer.addLabel(sheet, 1, page, topResults.get(i).getName(), listFormatText);
                    writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), listFormatCurrency);
                    writer.addDoubleCell(sheet, 3, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), listFormatCurrency);
                    page++;
                    number++;
                }
            }

            // Remaining results continue straight after the top results, keeping the running
            // number and row.
            for (int i = 0; i < otherResults.size(); i++) {
                //other for loop
                writer.addDoubleCell(sheet, 0, page, (double) number, listFormatNumber);
                writer.addLabel(sheet, 1, page, otherResults.get(i).getName(), listFormatText);
                writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(otherResults.get(i).getAmount(), 11), listFormatCurrency);
                writer.addDoubleCell(sheet, 3, page, Utils.roundOffByType(otherResults.get(i).getPercent(), 13), listFormatCurrency);
                page++;
                number++;
            }
            // The workbook is returned with its cells laid out but neither written nor closed, so
            // the caller must do both for the file to be saved.
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // build top detail sheet
    public WritableWorkbook buildTopDetailSheet(Context context, String externalPath, String period,
                                                DeviceSettingEntity deviceSetting, ArrayList<ReportTopResult> topResults,
                                                ArrayList<ReportTopResult> topOthers) {
        // Same flow as buildTopSummarySheet, widened to six columns: number, name, quantity,
        // units, amount and percentage.
        try {
            ExcelWriteAndReadHelper writer = new ExcelWriteAndReadHelper(new File(externalPath));
            WritableWorkbook wb = writer.getWorkbook();

            WritableSheet sheet = wb.getSheet(0);
            // Widths for the six columns, set by index in jxl character units.
            sheet.setColumnView(0, 10);
            sheet.setColumnView(1, 30);
            sheet.setColumnView(2, 20);
            sheet.setColumnView(3, 15);
            sheet.setColumnView(4, 25);
            sheet.setColumnView(5, 10);

            WritableCellFormat headerFormat = writer.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat subHeaderFormat = writer.getCellFormat(102, Colour.BLACK, false, false);
            WritableCellFormat listFormatText = writer.getCellFormat(103, Colour.BLACK, false, false);
            WritableCellFormat listFormatNumber = writer.getCellFormat(104, Colour.BLACK, false, false);
            WritableCellFormat listFormatCurrency = writer.getCellFormat(105, Colour.BLACK, false, false);
            WritableCellFormat totalListFormatCurrency = writer.getCellFormat(106, Colour.BLACK, false, false);
            WritableCellFormat totalListFormatText = writer.getCellFormat(107, Colour.BLACK, false, false);

            // The title and period rows are merged across columns 0 to 5 to span all six columns.
            sheet.mergeCells(0, 0, 5, 0);
            writer.addLabel(sheet, 0, 0, context.getString(R.string.top_detail), headerFormat);

            sheet.mergeCells(0, 1, 5, 1);
            writer.addLabel(sheet, 0, 1, period, headerFormat);

            writer.addLabel(sheet, 0, 2, context.getString(R.string.item_no), headerFormat);
            writer.addLabel(sheet, 1, 2, context.getString(2131888748), subHeaderFormat);
            writer.addLabel(sheet, 2, 2, context.getString(R.string.qty), headerFormat);
            writer.addLabel(sheet, 3, 2, context.getString(R.string.units), headerFormat);
            String column = context.getString(R.string.amount);
            if (Utils.isObjNotNull(deviceSetting)) {
                column = context.getString(R.string.amount) + " (" + deviceSetting.getCurrencySymbol() + ")";
            }
            writer.addLabel(sheet, 4, 2, column, headerFormat);
            writer.addLabel(sheet, 5, 2, context.getString(R.string.percentage_sign), headerFormat);

            int number = 1;
            int page = 3;
            for (int i = 0; i < topResults.size(); i++) {
                // As in the summary sheet, index 5 becomes the unnumbered total-style row and
                // leaves number unchanged.
                if (i == 5) {
                    // other label
                    writer.addLabel(sheet, 0, page, "", totalListFormatText);
                    writer.addLabel(sheet, 1, page, topResults.get(i).getName(), totalListFormatText);
                    // Quantities round with type 12, in the numbered and the other rows alike.
                    writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getQuantity(), 12), totalListFormatCurrency);
                    // The total-style row gets a blank label in the units column.
                    writer.addLabel(sheet, 3, page, "", totalListFormatText);
                    writer.addDoubleCell(sheet, 4, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), totalListFormatCurrency);
                    writer.addDoubleCell(sheet, 5, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), totalListFormatCurrency);
                    page++;
                } else {
                    writer.addDoubleCell(sheet, 0, page, (double) number, listFormatNumber);
                    writer.addLabel(sheet, 1, page, topResults.get(i).getName(), listFormatText);
                    writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(topResults.get(i).getQuantity(), 12), listFormatCurrency);
                    // Units are written as a text label, in the currency cell format.
                    writer.addLabel(sheet, 3, page, topResults.get(i).getUnits(), listFormatCurrency);
                    writer.addDoubleCell(sheet, 4, page, Utils.roundOffByType(topResults.get(i).getAmount(), 11), listFormatCurrency);
                    writer.addDoubleCell(sheet, 5, page, Utils.roundOffByType(topResults.get(i).getPercent(), 13), listFormatCurrency);
                    page++;
                    number++;
                }
            }

            // Other results continue numbering from where the top results stopped, one row each.
            for (int i = 0; i < topOthers.size(); i++) {
                //other for loop
                writer.addDoubleCell(sheet, 0, page, (double) number, listFormatNumber);
                writer.addLabel(sheet, 1, page, topOthers.get(i).getName(), listFormatText);
                writer.addDoubleCell(sheet, 2, page, Utils.roundOffByType(topOthers.get(i).getQuantity(), 12), listFormatCurrency);
                writer.addLabel(sheet, 3, page, topOthers.get(i).getUnits(), listFormatCurrency);
                writer.addDoubleCell(sheet, 4, page, Utils.roundOffByType(topOthers.get(i).getAmount(), 11), listFormatCurrency);
                writer.addDoubleCell(sheet, 5, page, Utils.roundOffByType(topOthers.get(i).getPercent(), 13), listFormatCurrency);
                page++;
                number++;
            }
            // Returned unwritten and unclosed, like the summary workbook.
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the date bounds straight to the sale DAO's top product query; no organisation id or
     * device setting is applied here.
     */
    public List<ReportTopResult> queryTopResultsByRange(String startDate, String endDate) {
        return database.saleProductDao().getTopProductList(startDate, endDate);
    }

    /**
     * Passes the bounds and the topResult flag unchanged to the sale DAO's top client query.
     */
    public List<ReportTopResult> queryTopResults(String startDate, String endDate, boolean topResult) {
        return database.saleProductDao().getTopClientList(startDate, endDate, topResult);
    }

    /**
     * Stores the setting on the field; the export methods read the deviceSetting argument they are
     * given, not this field.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
}
