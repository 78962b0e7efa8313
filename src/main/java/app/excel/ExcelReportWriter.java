/*
 * Fills the first sheet of a workbook, opened from filePath through ExcelWriteAndReadHelper, with
 * a report and returns that workbook, or null when an exception reaches a create method. Each
 * public create method resets rowCounter to 0 and then calls the private writers in a fixed order:
 * title rows, column headers that also collect per-column cell formats, data rows with optional
 * footer rows beneath each, an optional converted-values row and key/value summary rows. The tax
 * report has its own title, header and row writers. Writers advance the shared rowCounter before
 * writing a row, so each starts below the previous one. The format lists built by
 * writeColumnHeaders are indexed by column and read by the row writers.
 */
package app.excel;

import android.content.Context;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.exportdata.excel.ExcelExportModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.excel.ExcelWriteAndReadHelper;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jxl.format.Colour;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelReportWriter {
    private final String filePath;
    private final String titleText;
    private final String subtitleText;
    private final String footerText;
    private final DeviceSettingEntity deviceSettings;

    /**
     * Column indexes, as decimal strings, whose data cells writeJsonRows draws with the
     * dataFormatIndex format instead of the column's own; it starts empty, so no column is
     * affected.
     */
    private String[] skippedColumnIndexes = new String[0];
    /**
     * Row index shared by all writers and reset to 0 by each create method; it holds the row most
     * recently used, so writers increment it before writing their next row.
     */
    private int rowCounter = 0;
    /**
     * Format index for the columns in skippedColumnIndexes; as an int field it starts at 0.
     */
    private int dataFormatIndex;
    /**
     * When true, createMapReport writes each main row through writeMarkedRowFromJson instead of
     * writeRowFromJson; it stays set across calls until setUseSummaryLayout changes it.
     */
    private boolean useSummaryLayout = false;

    public ExcelReportWriter(String filePath, DeviceSettingEntity deviceSettings,
                             String titleText, String subtitleText, String footerText) {
        this.filePath = filePath;
        this.deviceSettings = deviceSettings;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Writes one row per non-null map value in the map's insertion order, with the key as a label
     * in the second-to-last model column and the value as a number in the last one. For example,
     * with four models and {Net: 5.0, Total: -2.0}, the rows land in columns 2 and 3: Net uses
     * boldCellFormat and Total uses the red format 101. A null or empty map writes nothing.
     */
    private void writeMapRows(ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                              ExcelWriteAndReadHelper excelTemplateWriter,
                              LinkedHashMap<String, Double> hashMap) {
        try {
            if (hashMap != null && !hashMap.isEmpty()) {

                ArrayList<String> keySet = new ArrayList<>(hashMap.keySet());

                WritableCellFormat boldCellFormat = excelTemplateWriter.getCellFormat(105,
                        Colour.BLACK, false, true);

                for (int k = 0; k < keySet.size(); k++) {
                    // Keys with a null value are skipped without moving rowCounter, but the last
                    // key still decides which row keeps its colour, so if its value is null no
                    // written row is coloured.
                    if (hashMap.get(keySet.get(k)) != null) {
                        rowCounter++;
                        WritableCellFormat cellFormat;
                        // Negative values take red; zero and positive values take green.
                        if (hashMap.get(keySet.get(k)) < 0) {
                            cellFormat = excelTemplateWriter.getCellFormat(101, Colour.RED, false, false);
                        } else {
                            cellFormat = excelTemplateWriter.getCellFormat(101, Colour.GREEN, false, false);
                        }
                        // Every row except the last one uses the bold format
                        if (k != keySet.size() - 1) {
                            cellFormat = boldCellFormat;
                        }
                        excelTemplateWriter.addLabel(writableSheet, excelExportModels.size() - 2, rowCounter, keySet.get(k), cellFormat);
                        excelTemplateWriter.addDoubleCell(writableSheet, excelExportModels.size() - 1, rowCounter, hashMap.get(keySet.get(k)), cellFormat);
                    }
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each JSON object as one row below rowCounter, reading each column's value by the
     * getSheetName key of the model at that index. Column 0 is a blank label when switchAutoSize
     * is true, as for footer rows under a main row, and otherwise holds the 1-based position in
     * the array. A JSONException or WriteException ends the method at that point, leaving later
     * cells and rows unwritten.
     */
    private void writeJsonRows(ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                               ExcelWriteAndReadHelper excelTemplateWriter,
                               JSONArray jsonArray,
                               ArrayList<WritableCellFormat> formats, boolean switchAutoSize) {
        try {
            // Built once per call and reused for every cell: format 105 in green and in red, plus
            // the fallback format at dataFormatIndex.
            WritableCellFormat GreenCellFormat = excelTemplateWriter.getCellFormat(105, Colour.GREEN, false, true);
            WritableCellFormat RedCellFormat = excelTemplateWriter.getCellFormat(105, Colour.RED, false, true);
            WritableCellFormat cellFormat = excelTemplateWriter.getCellFormat(dataFormatIndex,
                    Colour.BLACK, false, false);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rowCounter++;
                for (int j = 0; j < excelExportModels.size(); j++) {
                    if (j == 0) {
                        if (switchAutoSize) {
                            excelTemplateWriter.addLabel(writableSheet, j, rowCounter, "", formats.get(j));
                        } else {
                            excelTemplateWriter.addDoubleCell(writableSheet, j, rowCounter, (double) (1 + i), formats.get(j));
                        }
                    } else {
                        double values;
                        WritableCellFormat writableCellFormat = formats.get(j);
                        // The null check guards the array; a listed column switches to cellFormat,
                        // which a freeze-header colour below can still override.
                        if (Utils.isObjNotNull(skippedColumnIndexes) && Arrays.asList(skippedColumnIndexes).contains(String.valueOf(j))) {
                            writableCellFormat = cellFormat;
                        }
                        // Numeric columns: getDouble throws when the key is missing or its value
                        // cannot be read as a number, and that ends the whole method.
                        if (excelExportModels.get(j).isShowHeader()) {
                            String stringWithObcc = "";

                            // The optional suffix text is read from the key named by getTitle, and
                            // only when that key is present and the title is non-empty.
                            if (jsonObject.has(excelExportModels.get(j).getTitle())
                                    && Utils.isStringNotNull(excelExportModels.get(j).getTitle())) {
                                stringWithObcc = jsonObject.getString(excelExportModels.get(j).getTitle());
                            }
                            values = jsonObject.getDouble(excelExportModels.get(j).getSheetName());

                            // With isShowTotal the sign is dropped, so -40.0 is written as 40.0;
                            // under isFreezeHeader it then shows green unless it is 0.
                            if (excelExportModels.get(j).isShowTotal()) {
                                values = Math.abs(values);
                            }

                            // Only strictly positive values are green; zero and negative values
                            // are red.
                            if (excelExportModels.get(j).isFreezeHeader()) {
                                if (values > 0)
                                    writableCellFormat = GreenCellFormat;
                                else
                                    writableCellFormat = RedCellFormat;
                            }

                            // A suffix turns the cell into text built from the double's string
                            // form, so 12.5 with "kg" gives the label "12.5 kg"; without a suffix
                            // the cell stays numeric.
                            if (Utils.isStringNotNull(stringWithObcc)) {
                                String stringValue = values + " " + stringWithObcc;
                                excelTemplateWriter.addLabel(writableSheet, j, rowCounter, stringValue, writableCellFormat);
                            } else {
                                excelTemplateWriter.addDoubleCell(writableSheet, j, rowCounter, values, writableCellFormat);
                            }
                        } else {
                            // Other columns become a number when getDouble succeeds and the text
                            // label only when it fails; the text defaults to an empty string when
                            // the key is missing or its value is empty.
                            String strValue = "";
                            if (jsonObject.has(excelExportModels.get(j).getSheetName())
                                    && Utils.isStringNotNull(jsonObject.getString(excelExportModels.get(j).getSheetName()))) {
                                strValue = jsonObject.getString(excelExportModels.get(j).getSheetName());
                            }
                            // isShowFooter prefixes five spaces; getString here throws when the
                            // key is missing, which ends the method.
                            if (excelExportModels.get(j).isShowFooter()) {
                                strValue = "     " + jsonObject.getString(excelExportModels.get(j).getSheetName());
                            }
                            try {
                                double doubleValue = jsonObject.getDouble(excelExportModels.get(j).getSheetName());
                                excelTemplateWriter.addDoubleCell(writableSheet, j, rowCounter, doubleValue, writableCellFormat);
                            } catch (Exception e) {
                                excelTemplateWriter.addLabel(writableSheet, j, rowCounter, strValue, writableCellFormat);
                            }
                        }
                    }

                }
            }
        } catch (JSONException | WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one row per TaxListModel: the date text goes in column 0, then, from column 1 on,
     * each double that getMapData stores under that same date. Widths are set to 17 for the date
     * column and 12 for each value column. rowCounter moves down once before the loop and again
     * after each model, so it ends one past the last written row. If a date is missing from its
     * map, addAll throws a NullPointerException, which is caught and stops further rows.
     */
    private void writeTaxRows(List<TaxListModel> taxListModels,
                              WritableSheet writableSheet,
                              ExcelWriteAndReadHelper excelTemplateWriter,
                              List<WritableCellFormat> formats,
                              boolean switchAutoSize) {
        try {
            rowCounter++;
            for (int i = 0; i < taxListModels.size(); i++) {
                int column = 0;
                excelTemplateWriter.setColumnWidth(writableSheet, 0, 17);
                excelTemplateWriter.addLabel
                        (writableSheet, column, rowCounter,
                                taxListModels.get(i).getDate(), new WritableCellFormat());
                column++;


                List<Double> list = new ArrayList<>();
                list.addAll(taxListModels.get(i).getMapData().get(taxListModels.get(i).getDate()));

                for (int j = 0; j < list.size(); j++) {
                    excelTemplateWriter.setColumnWidth(writableSheet, column, 12);
                    excelTemplateWriter.addDoubleCell
                            (writableSheet, column, rowCounter,
                                    list.get(j), new WritableCellFormat());
                    column++;
                }
                rowCounter++;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one extra row holding each model's getHeading text, one cell per model column. A
     * column with isShowHeader and a non-empty heading becomes a number parsed by
     * Utils.convertStringToDouble with the device currency format; all other columns become
     * labels, empty when there is no heading. getHeaderRowCount serves as the format index for
     * each cell.
     */
    private void writeConvertedValues(ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                                      ExcelWriteAndReadHelper excelTemplateWriter) {
        try {
            rowCounter++;
            for (int i = 0; i < excelExportModels.size(); i++) {
                WritableCellFormat writableCellFormat = excelTemplateWriter.getCellFormat(excelExportModels.get(i).getHeaderRowCount(),
                        Colour.BLACK, false, false);

                String strValue = "";
                if (Utils.isStringNotNull(excelExportModels.get(i).getHeading()))
                    strValue = excelExportModels.get(i).getHeading();
                if (excelExportModels.get(i).isShowHeader() && Utils.isStringNotNull(strValue)) {
                    double doubleValue = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), strValue,
                            11);
                    if (excelExportModels.get(i).isFreezeHeader()) {
                        // Under isFreezeHeader, text containing a '-' is written as the negation
                        // of the parsed number in red format 101; any other text keeps the
                        // column's black format.
                        if (strValue.contains("-"))
                            excelTemplateWriter.addDoubleCell(writableSheet, i, rowCounter, -doubleValue,
                                    excelTemplateWriter.getCellFormat(101,
                                            Colour.RED, false, false));
                        else
                            excelTemplateWriter.addDoubleCell(writableSheet, i, rowCounter, doubleValue,
                                    excelTemplateWriter.getCellFormat(excelExportModels.get(i).getHeaderRowCount(),
                                            Colour.BLACK, false, false));
                    } else {
                        excelTemplateWriter.addDoubleCell(writableSheet, i, rowCounter, doubleValue, writableCellFormat);
                    }
                } else {
                    excelTemplateWriter.addLabel(writableSheet, i, rowCounter, strValue, writableCellFormat);
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one header row with one cell per model: the column width comes from getStartRow, the
     * label from getFileName and its format from getEndRow. It also appends one format per model
     * to columnHeadersCellFormats (from getStartColumn) and, when formats is not null, to formats
     * (from getEndColumn). Row writers read these lists with get(j), so they must be empty when
     * passed in for each index to match its column.
     */
    private void writeColumnHeaders(ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                                    ExcelWriteAndReadHelper excelTemplateWriter,
                                    ArrayList<WritableCellFormat> columnHeadersCellFormats,
                                    ArrayList<WritableCellFormat> formats) {
        try {
            rowCounter++;
            for (int i = 0; i < excelExportModels.size(); i++) {
                writableSheet.setColumnView(i, excelExportModels.get(i).getStartRow());

                excelTemplateWriter.addLabel(writableSheet, i, rowCounter, excelExportModels.get(i).getFileName(),
                        excelTemplateWriter.getCellFormat(excelExportModels.get(i).getEndRow(),
                                Colour.BLACK, false, false));

                columnHeadersCellFormats.add
                        (excelTemplateWriter.getCellFormat(excelExportModels.get(i).getStartColumn(),
                                Colour.BLACK, false, false));

                if (formats != null)
                    formats.add
                            (excelTemplateWriter.getCellFormat(excelExportModels.get(i).getEndColumn(),
                                    Colour.BLACK, false, false));
            }

        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the two header rows of the tax report, where S and P are the sales and purchase list
     * sizes. In the first row, column 0 is merged down over both rows and labelled with
     * currencyLabel; the sales group label spans columns 1 to S and the purchase group label spans
     * S+1 to S+P. A group with no accounts gets no label. For S = 2 and P = 3 the groups cover
     * columns 1–2 and 3–5. The second row holds the account names in the same order, sales first,
     * so each name sits under its group, and rowCounter is left on that row.
     */
    private void writeTaxAccountNames(List<TypeWiseTaxModel> salesTaxAccountNames, List<TypeWiseTaxModel> purchaseTaxAccountNames,
                                      WritableSheet writableSheet, ExcelWriteAndReadHelper excelTemplateWriter,
                                      List<WritableCellFormat> formats,
                                      ArrayList<WritableCellFormat> formatArrayList,
                                      String currencyLabel, Context context) {
        try {
            WritableCellFormat format = excelTemplateWriter.getCellFormat(100,
                    Colour.BLACK, false, false);
            int column = 1;
            rowCounter += 1;
            // Both header rows share the currency cell, so the merge covers rowCounter and the row
            // below it.
            writableSheet.mergeCells(0, rowCounter, 0, rowCounter + 1);
            excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, currencyLabel, format);
            if (salesTaxAccountNames.size() > 0) {
                writableSheet.mergeCells(1, rowCounter, salesTaxAccountNames.size(), rowCounter);
                excelTemplateWriter.addLabel(writableSheet, column, rowCounter, context.getResources().getString(R.string.my_sales_taxes), format);
            }
            if (purchaseTaxAccountNames.size() > 0) {
                // The purchase group starts right after the last sales column, so with no sales
                // accounts it spans columns 1 to P.
                writableSheet.mergeCells(column + salesTaxAccountNames.size(), rowCounter, salesTaxAccountNames.size() + purchaseTaxAccountNames.size(), rowCounter);
                excelTemplateWriter.addLabel(writableSheet, column + salesTaxAccountNames.size(), rowCounter, context.getResources().getString(R.string.my_purchase_taxes), format);
            }

            rowCounter += 1;
            excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, currencyLabel, format);

            List<String> salesTaxList = new ArrayList<>();
            List<String> purchaseTaxList = new ArrayList<>();
            for (int i = 0; i < salesTaxAccountNames.size(); i++) {
                salesTaxList.add(salesTaxAccountNames.get(i).getNameOfAccount());
            }

            for (int j = 0; j < purchaseTaxAccountNames.size(); j++) {
                purchaseTaxList.add(purchaseTaxAccountNames.get(j).getNameOfAccount());
            }

            if (salesTaxList.size() > 0) {
                for (String salesTaxAccName : salesTaxList) {
                    excelTemplateWriter.addLabel(writableSheet, column, rowCounter, salesTaxAccName, format);
                    column++;
                }
            }
            if (purchaseTaxList.size() > 0) {
                for (String purchaseTaxAccName : purchaseTaxList) {
                    excelTemplateWriter.addLabel(writableSheet, column, rowCounter, purchaseTaxAccName, format);
                    column++;
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one main row: column 0 holds k + 1, and each other column is filled from jsonObject
     * using the model's getSheetName key and that column's entry in formats. Unlike writeJsonRows,
     * values are never made absolute, non-header columns are always text, and isAutoSize
     * suppresses suffix text and blanks text cells. A JSONException, for example from getDouble on
     * a missing key, stops the row at that column.
     */
    private void writeRowFromJson(int k, ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                                  ExcelWriteAndReadHelper excelTemplateWriter,
                                  JSONObject jsonObject,
                                  ArrayList<WritableCellFormat> formats) {
        try {
            rowCounter++;

            int column = 0;
            WritableCellFormat GreenCellFormat = excelTemplateWriter.getCellFormat(105, Colour.GREEN, false, true);
            WritableCellFormat RedCellFormat = excelTemplateWriter.getCellFormat(105, Colour.RED, false, true);

            for (int j = 0; j < excelExportModels.size(); j++) {
                // formats must hold one entry per model; a shorter list throws
                // IndexOutOfBoundsException, which only the calling create method catches.
                WritableCellFormat writableCellFormat = formats.get(j);
                if (j == 0) {
                    excelTemplateWriter.addDoubleCell(writableSheet, column, rowCounter, (double) (k + 1), writableCellFormat);
                } else {
                    if (excelExportModels.get(j).isShowHeader()) {
                        String stringWithObcc = "";

                        if (jsonObject.has(excelExportModels.get(j).getTitle())
                                && Utils.isStringNotNull(excelExportModels.get(j).getTitle())) {
                            stringWithObcc = jsonObject.getString(excelExportModels.get(j).getTitle());
                        }
                        double values = jsonObject.getDouble(excelExportModels.get(j).getSheetName());

                        if (excelExportModels.get(j).isFreezeHeader()) {
                            if (values > 0)
                                writableCellFormat = GreenCellFormat;
                            else
                                writableCellFormat = RedCellFormat;
                        }

                        // isAutoSize keeps the cell numeric even when a suffix is present.
                        if (Utils.isStringNotNull(stringWithObcc)
                                && !excelExportModels.get(j).isAutoSize()) {
                            String stringValue = values + " " + stringWithObcc;
                            excelTemplateWriter.addLabel(writableSheet, j, rowCounter, stringValue, writableCellFormat);
                        } else {
                            excelTemplateWriter.addDoubleCell(writableSheet, j, rowCounter, values, writableCellFormat);
                        }
                    } else {
                        String strValue = "";
                        if (jsonObject.has(excelExportModels.get(j).getSheetName())
                                && Utils.isStringNotNull(jsonObject.getString(excelExportModels.get(j).getSheetName()))) {
                            strValue = jsonObject.getString(excelExportModels.get(j).getSheetName());
                        }
                        // isAutoSize columns are written as empty labels whatever the object
                        // holds.
                        if (excelExportModels.get(j).isAutoSize()) {
                            strValue = "";
                        }
                        excelTemplateWriter.addLabel(writableSheet, j, rowCounter, strValue, writableCellFormat);
                    }
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Summary-layout counterpart of writeRowFromJson: column 0 still gets k + 1, but only models
     * with isRepeatHeader contribute. Each passes its text value, empty when missing or empty, to
     * writeMergedLabel together with the row and the model count. Columns without isRepeatHeader
     * get no cell.
     */
    private void writeMarkedRowFromJson(int k, ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                                        ExcelWriteAndReadHelper excelTemplateWriter,
                                        JSONObject jsonObject,
                                        ArrayList<WritableCellFormat> formats) {
        try {
            rowCounter++;
            int column = 0;

            for (int j = 0; j < excelExportModels.size(); j++) {
                WritableCellFormat writableCellFormat = formats.get(j);
                if (j == 0) {
                    excelTemplateWriter.addDoubleCell(writableSheet, column,
                            rowCounter, (double) (k + 1), writableCellFormat);
                } else {
                    if (excelExportModels.get(j).isRepeatHeader()) {
                        String strValue = "";
                        if (jsonObject.has(excelExportModels.get(j).getSheetName())
                                && Utils.isStringNotNull(jsonObject.getString(excelExportModels.get(j).getSheetName()))) {
                            strValue = jsonObject.getString(excelExportModels.get(j).getSheetName());
                        }
                        excelTemplateWriter.writeMergedLabel(writableSheet, rowCounter,
                                strValue, excelExportModels.size(), writableCellFormat);
                    }
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the heading above the column headers: the title in row 0, the subtitle in the next
     * row and footerText always on the row after that, each merged from column 0 to the last model
     * column. With both texts set, rows 0, 1 and 2 are used and rowCounter ends at 2. Without a
     * title, row 0 stays empty and the subtitle still goes in row 1.
     */
    private void writeTitleRows(ArrayList<ExcelExportModel> excelExportModels, WritableSheet writableSheet,
                                ExcelWriteAndReadHelper excelTemplateWriter) {
        try {
            WritableCellFormat format = excelTemplateWriter.getCellFormat(100, Colour.BLACK, false, false);
            if (Utils.isStringNotNull(titleText)) {
                writableSheet.mergeCells(0, 0, excelExportModels.size() - 1, 0);
                // rowCounter is still 0 here because every create method resets it before this
                // call.
                excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, titleText, format);
            }
            if (Utils.isStringNotNull(subtitleText)) {
                // ++rowCounter is evaluated first, so both row arguments name the same new row and
                // the merge covers a single row.
                writableSheet.mergeCells(0, ++rowCounter, excelExportModels.size() - 1, rowCounter);
                excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, subtitleText, format);
            }
            writableSheet.mergeCells(0, ++rowCounter, excelExportModels.size() - 1, rowCounter);
            excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, footerText, format);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tax counterpart of writeTitleRows, with no footer row. Merges reach column S+P, one past the
     * account count, because column 0 holds the currency label and accounts start at column 1.
     */
    private void writeTaxTitleRows(List<TypeWiseTaxModel> salesTaxList, List<TypeWiseTaxModel> purchaseTaxList, WritableSheet writableSheet, ExcelWriteAndReadHelper excelTemplateWriter) {

        try {
            WritableCellFormat format = excelTemplateWriter.getCellFormat(100, Colour.BLACK, false, false);
            if (Utils.isStringNotNull(titleText)) {
                writableSheet.mergeCells(0, 0, salesTaxList.size() + purchaseTaxList.size(), 0);
                excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, titleText, format);
            }
            if (Utils.isStringNotNull(subtitleText)) {
                writableSheet.mergeCells(0, ++rowCounter, salesTaxList.size() + purchaseTaxList.size(), rowCounter);
                excelTemplateWriter.addLabel(writableSheet, 0, rowCounter, subtitleText, format);
            }
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a report whose main rows come from rowsMap in insertion order; Gson turns each value
     * into JSON with rowsMapType, and it is written as one row numbered by its position k. The
     * footerMap entry under the same key, serialized with footerMapType as an array, is written as
     * footer rows right beneath it, with column 0 blank and the columnHeaderFormats formats. After
     * all rows come the optional converted-values row and the mapJournal rows. Any exception,
     * including a JSON parse failure, makes it return null.
     */
    public WritableWorkbook createMapReport(ArrayList<ExcelExportModel> excelExportModels,
                               LinkedHashMap rowsMap,
                               LinkedHashMap footerMap,
                               Type rowsMapType,
                               Type footerMapType,
                               boolean displayConvertedValues,
                               LinkedHashMap<String, Double> mapJournal) {
        Gson gson = new Gson();
        try {
            // Keys are copied into a list so index k can reach both rowsMap and footerMap by the
            // same key.
            ArrayList<String> mapRowKeys = new ArrayList<>(rowsMap.keySet());

            ArrayList<WritableCellFormat> formats = new ArrayList<>();
            ArrayList<WritableCellFormat> columnHeaderFormats = new ArrayList<>();

            ExcelWriteAndReadHelper excelTemplateWriter = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook workbook = excelTemplateWriter.getWorkbook();
            WritableSheet writableSheet = workbook.getSheet(0);
            // Reset so the title lands on row 0 even when this instance has already built a
            // report.
            rowCounter = 0;

            writeTitleRows(excelExportModels, writableSheet, excelTemplateWriter);

            writeColumnHeaders(excelExportModels, writableSheet, excelTemplateWriter, columnHeaderFormats, formats);


            for (int k = 0; k < rowsMap.size(); k++) {
                String rowInString = gson.toJson(rowsMap.get(mapRowKeys.get(k)), rowsMapType);
                if (Utils.isStringNotNull(rowInString)) {
                    JSONObject jsonObject = new JSONObject(rowInString);
                    if (Utils.isObjNotNull(jsonObject) && Utils.isObjNotNull(excelExportModels)) {
                        if (useSummaryLayout) {
                            writeMarkedRowFromJson(k, excelExportModels, writableSheet, excelTemplateWriter,
                                    jsonObject, formats);
                        } else {
                            writeRowFromJson(k, excelExportModels, writableSheet, excelTemplateWriter,
                                    jsonObject, formats);
                        }

                        String footerInString = gson.toJson(footerMap.get(mapRowKeys.get(k)), footerMapType);
                        if (Utils.isStringNotNull(footerInString)) {
                            JSONArray footerJsonArray = new JSONArray(footerInString);
                            writeJsonRows(excelExportModels, writableSheet, excelTemplateWriter,
                                    footerJsonArray, columnHeaderFormats,
                                    true);
                        }
                    }
                }
            }

            if (displayConvertedValues)
                writeConvertedValues(excelExportModels, writableSheet,
                        excelTemplateWriter);

            writeMapRows(excelExportModels, writableSheet, excelTemplateWriter, mapJournal);

            return workbook;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same layout as createMapReport, but main rows are the objects of rowsJsonArray and always go
     * through writeRowFromJson. Each row's footer entries are looked up in footerMap by the row's
     * string under mapKeyToCompare; a row lacking that key makes getString throw, and the method
     * then returns null.
     */
    public WritableWorkbook createJsonReport(ArrayList<ExcelExportModel> excelExportModels,
                                JSONArray rowsJsonArray,
                                LinkedHashMap footerMap,
                                String mapKeyToCompare,
                                Type footerMapType,
                                boolean displayConvertedValues,
                                LinkedHashMap<String, Double> mapJournal) {
        Gson gson = new Gson();
        try {

            ArrayList<WritableCellFormat> formats = new ArrayList<>();
            ArrayList<WritableCellFormat> columnHeaderFormats = new ArrayList<>();

            ExcelWriteAndReadHelper excelTemplateWriter = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook workbook = excelTemplateWriter.getWorkbook();
            WritableSheet writableSheet = workbook.getSheet(0);
            rowCounter = 0;

            writeTitleRows(excelExportModels, writableSheet, excelTemplateWriter);

            writeColumnHeaders(excelExportModels, writableSheet, excelTemplateWriter, columnHeaderFormats, formats);

            for (int k = 0; k < rowsJsonArray.length(); k++) {
                JSONObject jsonObject = rowsJsonArray.getJSONObject(k);
                String mapKey = jsonObject.getString(mapKeyToCompare);
                if (Utils.isObjNotNull(jsonObject) && Utils.isObjNotNull(excelExportModels)) {
                    writeRowFromJson(k, excelExportModels, writableSheet, excelTemplateWriter, jsonObject, formats);

                    String footerInString = gson.toJson(footerMap.get(mapKey), footerMapType);
                    if (Utils.isStringNotNull(footerInString)) {
                        JSONArray footerJsonArray = new JSONArray(footerInString);
                        writeJsonRows(excelExportModels, writableSheet, excelTemplateWriter, footerJsonArray,
                                columnHeaderFormats, true);
                    }
                }
            }

            if (displayConvertedValues)
                writeConvertedValues(excelExportModels, writableSheet,
                        excelTemplateWriter);

            writeMapRows(excelExportModels, writableSheet, excelTemplateWriter, mapJournal);

            return workbook;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a flat report: after the title rows come one header row and one numbered row per
     * element of footerJsonArray. Because no second format list is collected, the data cells use
     * the column header formats. When footerJsonArray is null, only the title rows are written and
     * the workbook is still returned.
     */
    public WritableWorkbook createArrayReport(ArrayList<ExcelExportModel> excelExportModels,
                                 JSONArray footerJsonArray,
                                 boolean displayConvertedValues,
                                 LinkedHashMap<String, Double> mapJournal) {
        ArrayList<WritableCellFormat> cellFormats = new ArrayList<>();
        try {
            ExcelWriteAndReadHelper excelTemplateWriter = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook workbook = excelTemplateWriter.getWorkbook();
            WritableSheet writableSheet = workbook.getSheet(0);
            rowCounter = 0;

            writeTitleRows(excelExportModels, writableSheet, excelTemplateWriter);

            if (Utils.isObjNotNull(footerJsonArray) && Utils.isObjNotNull(excelExportModels)) {
                writeColumnHeaders(excelExportModels, writableSheet, excelTemplateWriter, cellFormats, null);
                writeJsonRows(excelExportModels, writableSheet, excelTemplateWriter, footerJsonArray,
                        cellFormats, false);
                if (displayConvertedValues) {
                    writeConvertedValues(excelExportModels, writableSheet, excelTemplateWriter);
                }
                writeMapRows(excelExportModels, writableSheet, excelTemplateWriter, mapJournal);
            }
            return workbook;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the tax report: title rows sized to the tax accounts, the two account-name header
     * rows, then one row per TaxListModel. With a title and subtitle, the title rows use 0 and 1,
     * the account headers use 2 and 3, and data starts at row 4. A null taxListModelList leaves
     * only the title rows.
     */
    public WritableWorkbook createTaxReport(List<TaxListModel> taxListModelList,
                               List<TypeWiseTaxModel> salesTaxAccountNames,
                               List<TypeWiseTaxModel> purchaseTaxAccountNames,
                               String currencyLabel, Context context) {

        ArrayList<WritableCellFormat> cellFormats = new ArrayList<>();
        try {
            ExcelWriteAndReadHelper excelTemplateWriter = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook workbook = excelTemplateWriter.getWorkbook();
            WritableSheet writableSheet = workbook.getSheet(0);
            rowCounter = 0;

            writeTaxTitleRows(salesTaxAccountNames, purchaseTaxAccountNames, writableSheet, excelTemplateWriter);
            if (Utils.isObjNotNull(taxListModelList)) {
                writeTaxAccountNames(salesTaxAccountNames, purchaseTaxAccountNames, writableSheet, excelTemplateWriter,
                        cellFormats, null, currencyLabel, context);
                writeTaxRows(taxListModelList, writableSheet, excelTemplateWriter, cellFormats, false);
            }
            return workbook;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only createMapReport reads this flag.
     */
    public void setUseSummaryLayout(boolean bool) {
        useSummaryLayout = bool;
    }
}
