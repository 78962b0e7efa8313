/*
 * Reads top-product and top-client rankings from the sale DAO and writes them into a single-sheet
 * jxl workbook for export. Each generator opens a helper on the target file, takes sheet 0 and
 * sizes its columns. It then writes a merged title row, a merged date row, a header row, and one
 * row per entry from row 3 down. Entries of the top list come first and the extra list follows,
 * with one serial counter running across both. Any exception is printed and the method returns
 * null, so a null result means the sheet was not built.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ReportTopProductClientViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;


    public ReportTopProductClientViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Passes the date range straight to the sale DAO; the ranking and the size of the result are
     * decided there.
     */
    public List<ReportTopResult> getTopProductSale(String startDate, String endDate) {
        return database.saleProductDao().getTopProductList(startDate, endDate);
    }

    /**
     * Works like the product query, with isPercentYes passed on to the DAO unchanged.
     */
    public List<ReportTopResult> getTopClient(String startDate, String endDate, boolean isPercentYes) {
        return database.saleProductDao().getTopClientList(startDate, endDate, isPercentYes);
    }

    /**
     * Builds the six-column product sheet: serial number, name, quantity, unit, amount and
     * percent. Quantity, amount and percent each pass through Utils.roundOffByType with their own
     * type code before being written as numbers. The workbook is returned without this method
     * writing or closing it.
     */
    public WritableWorkbook generateProductExcel(Context context, String saveFPath, String date, DeviceSettingEntity deviceSettingEntity,
                                                 ArrayList<ReportTopResult> topDataList, ArrayList<ReportTopResult> otherObj) {
        WritableWorkbook writableWorkbook = null;
        try {
            ExcelWriteAndReadHelper objExcelHelper = new ExcelWriteAndReadHelper(new File(saveFPath));
            writableWorkbook = objExcelHelper.getWorkbook();
            // Everything is written onto the first sheet of the helper's workbook.
            WritableSheet sheet = writableWorkbook.getSheet(0);
            // Widths are in jxl character units: the serial column is narrow, the name column is
            // widest, and the amount column is wider than the unit column.
            sheet.setColumnView(0, 10);
            sheet.setColumnView(1, 30);
            sheet.setColumnView(2, 20);
            sheet.setColumnView(3, 15);
            sheet.setColumnView(4, 25);
            sheet.setColumnView(5, 10);
            WritableCellFormat headerFormat = objExcelHelper.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat headerGreenFormat = objExcelHelper.getCellFormat(102, Colour.BLACK, false, false);
            WritableCellFormat textTotalFormat = objExcelHelper.getCellFormat(103, Colour.BLACK, false, false);
            WritableCellFormat totalAmountFormat = objExcelHelper.getCellFormat(104, Colour.BLACK, false, false);
            WritableCellFormat textFormat = objExcelHelper.getCellFormat(105, Colour.BLACK, false, false);
            WritableCellFormat amountFormat = objExcelHelper.getCellFormat(106, Colour.BLACK, false, false);
            WritableCellFormat amountOtherTotalFormat = objExcelHelper.getCellFormat(107, Colour.BLACK, false, false);

            int startRow = 0;
            // Merging columns 0 to 5 lets the title span the whole table; the date row below is
            // merged the same way.
            sheet.mergeCells(0, startRow, 5, startRow);
            objExcelHelper.addLabel(sheet, 0, startRow, context.getString(R.string.top_five_procduct), headerFormat);
            startRow++;
            sheet.mergeCells(0, startRow, 5, startRow);
            objExcelHelper.addLabel(sheet, 0, startRow, date, headerFormat);
            startRow++;
            objExcelHelper.addLabel(sheet, 0, startRow, context.getString(R.string.sr_no), headerFormat);
            objExcelHelper.addLabel(sheet, 1, startRow, context.getString(R.string.product_name), headerGreenFormat);
            objExcelHelper.addLabel(sheet, 2, startRow, context.getString(R.string.quantity), headerFormat);
            objExcelHelper.addLabel(sheet, 3, startRow, context.getString(R.string.unit), headerFormat);
            // When device settings exist, the currency symbol is added in parentheses after the
            // amount header; with null settings the plain label is used.
            String amount = context.getString(R.string.amount);
            if (Utils.isObjNotNull(deviceSettingEntity))
                amount = amount + " (" + deviceSettingEntity.getCurrencySymbol() + ")";
            objExcelHelper.addLabel(sheet, 4, startRow, amount, headerFormat);
            objExcelHelper.addLabel(sheet, 5, startRow, context.getString(R.string.percent_symbol), headerFormat);
            startRow++;
            // Serial numbers start at 1 and rise only on numbered rows. With six top entries and
            // two extra entries, the first five rows get 1 to 5, the sixth row has a blank serial,
            // and the extra entries get 6 and 7.
            int counter = 1;
            // A list shorter than six never reaches the index-5 branch, so it has no unnumbered
            // row; any entries after index 5 are numbered like ordinary rows and continue the
            // count.
            for (int i = 0; i < topDataList.size(); i++) {
                // the sixth entry holds the "others" total and gets no serial number
                if (i == 5) {
                    objExcelHelper.addLabel(sheet, 0, startRow, "", amountOtherTotalFormat);
                    objExcelHelper.addLabel(sheet, 1, startRow, topDataList.get(i).getName(), amountOtherTotalFormat);
                    objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(topDataList.get(i).getQuantity(), 12), amountFormat);
                    objExcelHelper.addLabel(sheet, 3, startRow, "", amountOtherTotalFormat);
                    objExcelHelper.addDoubleCell(sheet, 4, startRow, Utils.roundOffByType(topDataList.get(i).getAmount(), 11), amountFormat);
                    objExcelHelper.addDoubleCell(sheet, 5, startRow, Utils.roundOffByType(topDataList.get(i).getPercent(), 13), amountFormat);
                    startRow++;
                    continue;
                }
                // Ordinary rows show the serial as a number and the unit as text, and use the
                // plain row formats rather than the other-total formats.
                objExcelHelper.addDoubleCell(sheet, 0, startRow, (double) counter, totalAmountFormat);
                objExcelHelper.addLabel(sheet, 1, startRow, topDataList.get(i).getName(), textTotalFormat);
                objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(topDataList.get(i).getQuantity(), 12), textFormat);
                objExcelHelper.addLabel(sheet, 3, startRow, topDataList.get(i).getUnits(), textFormat);
                objExcelHelper.addDoubleCell(sheet, 4, startRow, Utils.roundOffByType(topDataList.get(i).getAmount(), 11), textFormat);
                objExcelHelper.addDoubleCell(sheet, 5, startRow, Utils.roundOffByType(topDataList.get(i).getPercent(), 13), textFormat);
                startRow++;
                counter++;
            }

            // The extra list is written directly under the top list with the same layout, and the
            // counter carries on so its serials follow the top list's.
            for (int i = 0; i < otherObj.size(); i++) {
                objExcelHelper.addDoubleCell(sheet, 0, startRow, (double) counter, totalAmountFormat);
                objExcelHelper.addLabel(sheet, 1, startRow, otherObj.get(i).getName(), textTotalFormat);
                objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(otherObj.get(i).getQuantity(), 12), textFormat);
                objExcelHelper.addLabel(sheet, 3, startRow, otherObj.get(i).getUnits(), textFormat);
                objExcelHelper.addDoubleCell(sheet, 4, startRow, Utils.roundOffByType(otherObj.get(i).getAmount(), 11), textFormat);
                objExcelHelper.addDoubleCell(sheet, 5, startRow, Utils.roundOffByType(otherObj.get(i).getPercent(), 13), textFormat);
                startRow++;
                counter++;
            }

            return writableWorkbook;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the four-column client sheet: serial number, customer name, amount and percent. It
     * uses the same row layout, serial rules and null-on-failure behaviour as the product sheet,
     * without the quantity and unit columns.
     */
    public WritableWorkbook generateClientExcel(Context context, String saveFPath, String date, DeviceSettingEntity deviceSettingEntity,
                                                ArrayList<ReportTopResult> topDataList, ArrayList<ReportTopResult> otherObj) {
        WritableWorkbook writableWorkbook = null;
        try {
            ExcelWriteAndReadHelper objExcelHelper = new ExcelWriteAndReadHelper(new File(saveFPath));
            writableWorkbook = objExcelHelper.getWorkbook();
            WritableSheet sheet = writableWorkbook.getSheet(0);
            sheet.setColumnView(0, 10);
            sheet.setColumnView(1, 30);
            sheet.setColumnView(2, 25);
            sheet.setColumnView(3, 10);
            WritableCellFormat headerFormat = objExcelHelper.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat headerGreenFormat = objExcelHelper.getCellFormat(102, Colour.BLACK, false, false);
            WritableCellFormat textTotalFormat = objExcelHelper.getCellFormat(103, Colour.BLACK, false, false);
            WritableCellFormat totalAmountFormat = objExcelHelper.getCellFormat(104, Colour.BLACK, false, false);
            WritableCellFormat textFormat = objExcelHelper.getCellFormat(105, Colour.BLACK, false, false);
            WritableCellFormat amountFormat = objExcelHelper.getCellFormat(106, Colour.BLACK, false, false);
            WritableCellFormat amountOtherTotalFormat = objExcelHelper.getCellFormat(107, Colour.BLACK, false, false);

            int startRow = 0;
            // The title and date rows merge only columns 0 to 3, matching the narrower table.
            sheet.mergeCells(0, startRow, 3, startRow);
            objExcelHelper.addLabel(sheet, 0, startRow, context.getString(R.string.top_five_client), headerFormat);
            startRow++;
            sheet.mergeCells(0, startRow, 3, startRow);
            objExcelHelper.addLabel(sheet, 0, startRow, date, headerFormat);
            startRow++;
            objExcelHelper.addLabel(sheet, 0, startRow, context.getString(R.string.sr_no), headerFormat);
            objExcelHelper.addLabel(sheet, 1, startRow, context.getString(R.string.customer_name), headerGreenFormat);
            // The currency symbol is added to the amount header only when settings are present, as
            // in the product sheet.
            String amount = context.getString(R.string.amount);
            if (Utils.isObjNotNull(deviceSettingEntity))
                amount = amount + " (" + deviceSettingEntity.getCurrencySymbol() + ")";
            objExcelHelper.addLabel(sheet, 2, startRow, amount, headerFormat);
            objExcelHelper.addLabel(sheet, 3, startRow, context.getString(R.string.percent_symbol), headerFormat);
            startRow++;
            int counter = 1;
            // As in the product sheet, index 5 is the unnumbered row and does not advance the
            // counter, so the extra list continues from the last serial given.
            for (int i = 0; i < topDataList.size(); i++) {
                // the sixth entry holds the "others" total and gets no serial number
                if (i == 5) {
                    objExcelHelper.addLabel(sheet, 0, startRow, "", amountOtherTotalFormat);
                    objExcelHelper.addLabel(sheet, 1, startRow, topDataList.get(i).getName(), amountOtherTotalFormat);
                    objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(topDataList.get(i).getAmount(), 11), amountFormat);
                    objExcelHelper.addDoubleCell(sheet, 3, startRow, Utils.roundOffByType(topDataList.get(i).getPercent(), 13), amountFormat);
                    startRow++;
                    continue;
                }
                objExcelHelper.addDoubleCell(sheet, 0, startRow, (double) counter, totalAmountFormat);
                objExcelHelper.addLabel(sheet, 1, startRow, topDataList.get(i).getName(), textTotalFormat);
                objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(topDataList.get(i).getAmount(), 11), textFormat);
                objExcelHelper.addDoubleCell(sheet, 3, startRow, Utils.roundOffByType(topDataList.get(i).getPercent(), 13), textFormat);
                startRow++;
                counter++;
            }

            // Extra entries follow directly under the top list in the same four columns.
            for (int i = 0; i < otherObj.size(); i++) {
                objExcelHelper.addDoubleCell(sheet, 0, startRow, (double) counter, totalAmountFormat);
                objExcelHelper.addLabel(sheet, 1, startRow, otherObj.get(i).getName(), textTotalFormat);
                objExcelHelper.addDoubleCell(sheet, 2, startRow, Utils.roundOffByType(otherObj.get(i).getAmount(), 11), textFormat);
                objExcelHelper.addDoubleCell(sheet, 3, startRow, Utils.roundOffByType(otherObj.get(i).getPercent(), 13), textFormat);
                startRow++;
                counter++;
            }

            return writableWorkbook;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
