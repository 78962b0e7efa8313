/*
 * Builds spreadsheet reports with the jxl library on the first sheet of a workbook that
 * ExcelWriteAndReadHelper opens for the file at filePath. The constructors fix the title,
 * subtitle, footer switch and optional extras. Each export method then writes from the top down
 * with a local row cursor: a merged title and subtitle, a header row from the ExcelHeaderModel
 * list, body rows read from JSON by each model's database column name, and a footer of precomputed
 * totals. Two overloads nest child rows under numbered parent rows, while the tax report shares
 * the rowNumber field as a cursor among three private helpers that must run in order. Each public
 * export prints any exception that reaches it and returns null instead of the workbook.
 */
package com.cydanex.bookkeeping.utilities.excel;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ExcelHeaderModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One exporter can serve several exports, because every public method opens a fresh helper for the
 * same filePath.
 */
public class ExcelExporter {


    /**
     * The title and subtitle are written only when Utils.isStringNotNull accepts them; each merges
     * across all columns of its report.
     */
    private String filePath, reportTitle, reportSubtitle;

    /**
     * Turns on the footer row, which is built from each header model's getColumnValue text rather
     * than from the data.
     */
    private boolean isShowFooter;
    /**
     * Only the footer reads this, to get the currency format for parsing totals, so it must be
     * non-null whenever isShowFooter is true and a decimal column has footer text.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * specificColStyle stays 0 unless the second constructor sets it, yet the flat export still
     * builds a format from it. rowNumber is the tax report's row cursor; it is reset at the start
     * of each tax export and advanced by the helpers.
     */
    private int specificColStyle, rowNumber = 0;
    /**
     * Holds column indexes as decimal strings, such as {"2","4"}, which are compared with
     * String.valueOf of the column index. It starts empty, so the test finds nothing, and column 0
     * is never checked because it always holds the serial number.
     */
    private String[] specificColNo = {};

    /**
     * Label-to-amount pairs written under the flat export's footer in insertion order; null unless
     * the third constructor sets it, and no other export reads it.
     */
    private LinkedHashMap<String, Double> extraInfo;

    /**
     * Leaves the specific-column style at 0, with no columns listed and extraInfo null.
     */
    public ExcelExporter(String filePath, DeviceSettingEntity deviceSettingEntity, String reportTitle, String reportSubtitle, boolean isShowFooter) {
        this.filePath = filePath;
        this.deviceSettingEntity = deviceSettingEntity;
        this.reportTitle = reportTitle;
        this.reportSubtitle = reportSubtitle;
        this.isShowFooter = isShowFooter;
    }

    /**
     * Used by the flat export only: columns named in specificColNo take a format built from
     * specificColStyle instead of their body style.
     */
    public ExcelExporter(String filePath, DeviceSettingEntity deviceSettingEntity, String reportTitle, String reportSubtitle, boolean isShowFooter, int specificColStyle, String[] specificColNo) {
        this.filePath = filePath;
        this.deviceSettingEntity = deviceSettingEntity;
        this.reportTitle = reportTitle;
        this.reportSubtitle = reportSubtitle;
        this.isShowFooter = isShowFooter;
        this.specificColStyle = specificColStyle;
        this.specificColNo = specificColNo;
    }

    /**
     * Adds the extra summary lines; the map's iteration order is the order they appear on the
     * sheet.
     */
    public ExcelExporter(String filePath, DeviceSettingEntity deviceSettingEntity, String reportTitle, String reportSubtitle, boolean isShowFooter, LinkedHashMap<String, Double> extraInfo) {
        this.filePath = filePath;
        this.deviceSettingEntity = deviceSettingEntity;
        this.reportTitle = reportTitle;
        this.reportSubtitle = reportSubtitle;
        this.isShowFooter = isShowFooter;
        this.extraInfo = extraInfo;
    }

    /**
     * Writes a single-level table: title, subtitle, header, one row per JSON object, an optional
     * footer and optional extra lines. The header row and everything below it are skipped when
     * either argument is null. Returns the workbook it filled, without writing or closing it, or
     * null after any exception.
     */
    public WritableWorkbook exportDataToExcel(JSONArray jsonArrayData, ArrayList<ExcelHeaderModel> headerModelArrayList) {

        // Holds one body format per header column, at the same index as headerModelArrayList, so
        // body cells reuse a format instead of building one per cell.
        ArrayList<WritableCellFormat> writableCellFormatArrayList = new ArrayList<>();
        try {

            // All output goes to sheet 0 of the workbook this helper provides.
            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook wb = excelWriteAndReadHelper.getWorkbook();
            WritableSheet sheet = wb.getSheet(0);
            // The numeric arguments are style codes that ExcelWriteAndReadHelper.getCellFormat
            // interprets. The green and red formats differ only in colour and replace the body
            // format in columns that show the sign.
            WritableCellFormat writableCellFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat writableCellFormatGreen = excelWriteAndReadHelper.getCellFormat(105, Colour.GREEN, false, true);
            WritableCellFormat writableCellFormatRed = excelWriteAndReadHelper.getCellFormat(105, Colour.RED, false, true);

            // Built even when no specific columns were given; only columns listed in specificColNo
            // use it.
            WritableCellFormat specificFormat = excelWriteAndReadHelper.getCellFormat(specificColStyle, Colour.BLACK, false, false);

            int rowIndex = 0;

            // rowIndex is the next free row. It is 0 with no title or subtitle, 1 with one of them
            // and 2 with both, and the header row is written there.
            if (Utils.isStringNotNull(reportTitle)) {
                // The merge reads the header list's size, so a null list together with a title
                // throws here and the method returns null.
                sheet.mergeCells(0, 0, (headerModelArrayList.size() - 1), 0);
                excelWriteAndReadHelper.addLabel(sheet, 0, 0, reportTitle, writableCellFormat);
                rowIndex = 1;
            }

            if (Utils.isStringNotNull(reportSubtitle)) {
                sheet.mergeCells(0, rowIndex, (headerModelArrayList.size() - 1), rowIndex);
                excelWriteAndReadHelper.addLabel(sheet, 0, rowIndex, reportSubtitle, writableCellFormat);
                ++rowIndex;
            }

            // Everything from the header row down needs both inputs; if either is missing, the
            // sheet holds only the title and subtitle.
            if (Utils.isObjNotNull(jsonArrayData) && Utils.isObjNotNull(headerModelArrayList)) {
                for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                    // Column width and header text come straight from each model, and the body
                    // format built here is stored at the same index for the data loop.
                    sheet.setColumnView(colIndex, headerModelArrayList.get(colIndex).getColumnWidth());
                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, headerModelArrayList.get(colIndex).getColumnNameToDisplay(), excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getHeaderCellStyleType(), Colour.BLACK, false, false));
                    writableCellFormatArrayList.add(excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getBodyCellStyleType(), Colour.BLACK, false, false));

                }

                // Data rows start directly under the header row.
                ++rowIndex;

                for (int dataIndex = 0; dataIndex < jsonArrayData.length(); dataIndex++) {
                    JSONObject jsonObject = jsonArrayData.getJSONObject(dataIndex);
                    for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                        // Column 0 ignores the JSON and holds a 1-based serial number, so the
                        // first object gets 1.0 and the second 2.0, whatever the first header
                        // model names.
                        if (colIndex == 0) {
                            excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, (double) (dataIndex + 1), writableCellFormatArrayList.get(colIndex));
                        } else {

                            WritableCellFormat mainWritableCellFormatArrayList = writableCellFormatArrayList.get(colIndex);

                            // A match here replaces the body format, but a negative-colour decimal
                            // column replaces it again below, so the colour rule wins.
                            if (Utils.isObjNotNull(specificColNo)) {
                                if (Arrays.asList(specificColNo).contains(String.valueOf(colIndex))) {
                                    mainWritableCellFormatArrayList = specificFormat;
                                }
                            }

                            if (headerModelArrayList.get(colIndex).isDecimal()) {
                                // The optional suffix comes from a second key; it stays empty when
                                // the model gives no such key or the object lacks it.
                                String dataName = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) && Utils.isStringNotNull(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) : "";
                                // getDouble throws when the key is missing or not numeric, and
                                // that ends the whole export with null.
                                double totalAmount = jsonObject.getDouble(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                if (headerModelArrayList.get(colIndex).isAbsolute()) {
                                    totalAmount = Math.abs(totalAmount);
                                }
                                // Strictly positive amounts turn green, while zero and negatives
                                // turn red.
                                if (headerModelArrayList.get(colIndex).isNegativeColor()) {
                                    mainWritableCellFormatArrayList = totalAmount > 0 ? writableCellFormatGreen : writableCellFormatRed;
                                }
                                // With a suffix the cell becomes text built from the double's
                                // string form, so 12.5 with suffix "units" gives "12.5 units" and
                                // 100 gives "100.0 units"; without a suffix it stays a numeric
                                // cell.
                                if (Utils.isStringNotNull(dataName)) {
                                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, totalAmount + " " + dataName, mainWritableCellFormatArrayList);
                                } else {
                                    excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, totalAmount, mainWritableCellFormatArrayList);
                                }
                            } else {

                                // The has() test runs first, so getString is reached only for keys
                                // that are present; absent or blank values become an empty label.
                                String data = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDb()) && Utils.isStringNotNull(jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb())) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb()) : "";

                                // Padded columns read the key again without the has() test, so a
                                // missing key throws and aborts the export; the text is indented
                                // by five leading spaces.
                                if (headerModelArrayList.get(colIndex).isPaddingInChild()) {
                                    data = jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                    data = "     " + data;
                                }
                                excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, data, mainWritableCellFormatArrayList);
                            }
                        }
                    }

                    // Advances once per JSON object, after all of its columns are written.
                    ++rowIndex;
                }

                // The footer takes the row right after the last data row and does not advance
                // rowIndex.
                if (isShowFooter) {
                    for (int dataIndex = 0; dataIndex < headerModelArrayList.size(); dataIndex++) {

                        WritableCellFormat writableCellFormat1 = excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false);

                        String value = Utils.isStringNotNull(headerModelArrayList.get(dataIndex).getColumnValue()) ? headerModelArrayList.get(dataIndex).getColumnValue() : "";

                        if (headerModelArrayList.get(dataIndex).isDecimal() && Utils.isStringNotNull(value)) {

                            // Decimal footer text is parsed with the device's currency format so
                            // that it can be written as a number.
                            double data = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), value, 11);
                            if (headerModelArrayList.get(dataIndex).isNegativeColor()) {
                                // When the text carries a minus sign, the parsed value is
                                // multiplied by -1 and written in red with style 101. Otherwise it
                                // uses the column's footer style in black.
                                if (value.contains("-")) {
                                    excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data * -1.00, excelWriteAndReadHelper.getCellFormat(101, Colour.RED, false, false));
                                } else {
                                    excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false));
                                }
                            } else {
                                excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, writableCellFormat1);
                            }
                        } else {
                            // Non-decimal columns, and decimal columns with empty footer text, get
                            // a text cell that may be empty.
                            excelWriteAndReadHelper.addLabel(sheet, dataIndex, rowIndex, value, writableCellFormat1);
                        }
                    }
                }

                // Extra lines are written only when the map was given and has entries.
                if (extraInfo != null && !extraInfo.isEmpty()) {
                    // Skips one row, so a footer row stays intact; with no footer this leaves a
                    // blank row after the data.
                    ++rowIndex;
                    ArrayList<String> keyList = new ArrayList<>(extraInfo.keySet());
                    // Shared format for every extra line except the last.
                    WritableCellFormat writableCellFormat1 = excelWriteAndReadHelper.getCellFormat(105, Colour.BLACK, false, true);

                    for (int dataIndex = 0; dataIndex < keyList.size(); dataIndex++) {
                        Double data = extraInfo.get(keyList.get(dataIndex));
                        // Null amounts are skipped and use up no row.
                        if (data != null) {
                            // Only the last key gets a sign colour: red below zero and green from
                            // zero up, so zero is treated the opposite way from the body columns.
                            // If the last value is null, no line is coloured.
                            WritableCellFormat writableCellFormat2 = excelWriteAndReadHelper.getCellFormat(101, data < 0 ? Colour.RED : Colour.GREEN, false, false);
                            if (dataIndex != (keyList.size() - 1)) {
                                writableCellFormat2 = writableCellFormat1;
                            }
                            // The label goes in the next-to-last header column and the amount in
                            // the last, so with six columns they land in columns 4 and 5. This
                            // needs at least two header columns.
                            excelWriteAndReadHelper.addLabel(sheet, headerModelArrayList.size() - 2, rowIndex, keyList.get(dataIndex), writableCellFormat2);
                            excelWriteAndReadHelper.addDoubleCell(sheet, headerModelArrayList.size() - 1, rowIndex, data, writableCellFormat2);
                            ++rowIndex;
                        }
                    }
                }
            }
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed.
        return null;

    }

    /**
     * Writes a two-level table from two maps that share keys. Each parent value, serialised by
     * Gson under parentType and read back as a JSONObject, gives a numbered row. The child map's
     * value under the same key, serialised under childType as a JSON array, gives the rows beneath
     * it. There is no isAbsolute, specific-column or extra-line handling here.
     */
    public WritableWorkbook exportDataToExcel(LinkedHashMap parentDataHashMap, LinkedHashMap childDataHashMap, ArrayList<ExcelHeaderModel> headerModelArrayList, Type parentType, Type childType) {

        Gson gson = new Gson();

        ArrayList<WritableCellFormat> writableCellFormatParentArrayList = new ArrayList<>();
        ArrayList<WritableCellFormat> writableCellFormatBodyArrayList = new ArrayList<>();

        try {
            // Parent keys in the map's iteration order, so parent rows follow a LinkedHashMap's
            // insertion order; the same keys then fetch each parent's children.
            ArrayList dataList = new ArrayList<>(parentDataHashMap.keySet());

            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook wb = excelWriteAndReadHelper.getWorkbook();
            WritableSheet sheet = wb.getSheet(0);

            WritableCellFormat writableCellFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat writableCellFormatGreen = excelWriteAndReadHelper.getCellFormat(105, Colour.GREEN, false, true);
            WritableCellFormat writableCellFormatRed = excelWriteAndReadHelper.getCellFormat(105, Colour.RED, false, true);
            int rowIndex = 0;

            if (Utils.isStringNotNull(reportTitle)) {
                sheet.mergeCells(0, 0, (headerModelArrayList.size() - 1), 0);
                excelWriteAndReadHelper.addLabel(sheet, 0, 0, reportTitle, writableCellFormat);
                rowIndex = 1;
            }

            if (Utils.isStringNotNull(reportSubtitle)) {
                sheet.mergeCells(0, rowIndex, (headerModelArrayList.size() - 1), rowIndex);
                excelWriteAndReadHelper.addLabel(sheet, 0, rowIndex, reportSubtitle, writableCellFormat);
                ++rowIndex;
            }
            for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                sheet.setColumnView(colIndex, headerModelArrayList.get(colIndex).getColumnWidth());

                excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, headerModelArrayList.get(colIndex).getColumnNameToDisplay(), excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getHeaderCellStyleType(), Colour.BLACK, false, false));

                // Parents and children get separate body formats per column, and both lists are
                // indexed like the header list.
                writableCellFormatParentArrayList.add(excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getBodyCellStyleParentType(), Colour.BLACK, false, false));

                writableCellFormatBodyArrayList.add(excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getBodyCellStyleType(), Colour.BLACK, false, false));

            }

            ++rowIndex;

            // A failing parent row aborts the export; a failing child list only skips the rest of that parent's children
            for (int dataIndex1 = 0; dataIndex1 < parentDataHashMap.size(); dataIndex1++) {
                // Serialising through Gson lets any model object be read by column name, in the
                // same way as the flat export's JSON input.
                JSONObject jsonObject = new JSONObject(gson.toJson(parentDataHashMap.get(dataList.get(dataIndex1)), parentType));
                if (Utils.isObjNotNull(jsonObject) && Utils.isObjNotNull(headerModelArrayList)) {
                    for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                        WritableCellFormat mainWritableCellFormatParentArrayList = writableCellFormatParentArrayList.get(colIndex);

                        // Parent rows are numbered 1, 2, 3 in column 0, while child rows leave
                        // that column as an empty label.
                        if (colIndex == 0) {
                            excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, (double) (dataIndex1 + 1), mainWritableCellFormatParentArrayList);
                        } else {
                            if (headerModelArrayList.get(colIndex).isDecimal()) {
                                String dataName = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) && Utils.isStringNotNull(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) : "";
                                double totalAmount = jsonObject.getDouble(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                if (headerModelArrayList.get(colIndex).isNegativeColor()) {
                                    mainWritableCellFormatParentArrayList = totalAmount > 0 ? writableCellFormatGreen : writableCellFormatRed;
                                }
                                // isValueHideInParent drops the suffix text so the parent keeps a
                                // plain numeric cell, and it blanks non-decimal text entirely.
                                if (Utils.isStringNotNull(dataName) && !headerModelArrayList.get(colIndex).isValueHideInParent()) {
                                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, totalAmount + " " + dataName, mainWritableCellFormatParentArrayList);
                                } else {
                                    excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, totalAmount, mainWritableCellFormatParentArrayList);
                                }
                            } else {

                                String data = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDb()) && Utils.isStringNotNull(jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb())) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb()) : "";

                                excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, headerModelArrayList.get(colIndex).isValueHideInParent() ? "" : data, mainWritableCellFormatParentArrayList);

                            }
                        }
                    }

                    ++rowIndex;

                    try {
                        // A parent with no entry in the child map makes Gson produce the text
                        // null, which JSONArray rejects. The inner catch then leaves that parent
                        // without child rows.
                        JSONArray jsonArrayData = new JSONArray(gson.toJson(childDataHashMap.get(dataList.get(dataIndex1)), childType));
                        for (int dataIndex = 0; dataIndex < jsonArrayData.length(); dataIndex++) {
                            JSONObject jsonObject1 = jsonArrayData.getJSONObject(dataIndex);
                            for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                                if (colIndex == 0) {
                                    // An empty label keeps the child's column 0 in the child body
                                    // format, but with no number.
                                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, "", writableCellFormatBodyArrayList.get(colIndex));
                                } else {

                                    WritableCellFormat mainWritableCellFormatArrayList = writableCellFormatBodyArrayList.get(colIndex);

                                    if (headerModelArrayList.get(colIndex).isDecimal()) {
                                        String dataName = jsonObject1.has(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) && Utils.isStringNotNull(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) ? jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) : "";
                                        double totalAmount = jsonObject1.getDouble(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                        if (headerModelArrayList.get(colIndex).isNegativeColor()) {
                                            mainWritableCellFormatArrayList = totalAmount > 0 ? writableCellFormatGreen : writableCellFormatRed;
                                        }
                                        if (Utils.isStringNotNull(dataName)) {
                                            excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, totalAmount + " " + dataName, mainWritableCellFormatArrayList);
                                        } else {
                                            excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, totalAmount, mainWritableCellFormatArrayList);
                                        }
                                    } else {

                                        String data = jsonObject1.has(headerModelArrayList.get(colIndex).getColumnNameInDb()) && Utils.isStringNotNull(jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb())) ? jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb()) : "";

                                        if (headerModelArrayList.get(colIndex).isPaddingInChild()) {
                                            data = jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                            data = "     " + data;
                                        }
                                        excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, data, mainWritableCellFormatArrayList);
                                    }
                                }
                            }

                            ++rowIndex;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The footer follows the last child row and works as in the flat export.
            if (isShowFooter) {
                for (int dataIndex = 0; dataIndex < headerModelArrayList.size(); dataIndex++) {

                    WritableCellFormat writableCellFormat1 = excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false);

                    String value = Utils.isStringNotNull(headerModelArrayList.get(dataIndex).getColumnValue()) ? headerModelArrayList.get(dataIndex).getColumnValue() : "";

                    if (headerModelArrayList.get(dataIndex).isDecimal() && Utils.isStringNotNull(value)) {

                        double data = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), value, 11);
                        if (headerModelArrayList.get(dataIndex).isNegativeColor()) {
                            if (value.contains("-")) {
                                excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data * -1.00, excelWriteAndReadHelper.getCellFormat(101, Colour.RED, false, false));
                            } else {
                                excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false));
                            }
                        } else {
                            excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, writableCellFormat1);
                        }
                    } else {
                        excelWriteAndReadHelper.addLabel(sheet, dataIndex, rowIndex, value, writableCellFormat1);
                    }
                }
            }


            // Returned without being written, as in the other exports.
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Uses the same layout as the map-based overload, but the parents come from a JSON array in
     * its order. Children are looked up by the parent's primaryKey value, read as a string. The
     * child map's keys must therefore be strings equal to that text; with other key types, such as
     * Integer, no parent finds any children.
     */
    public WritableWorkbook exportDataToExcel(JSONArray parentJSONArrayData, LinkedHashMap childDataHashMap, ArrayList<ExcelHeaderModel> headerModelArrayList, String primaryKey, Type type) {
        Gson gson = new Gson();
        ArrayList<WritableCellFormat> writableCellFormatParentArrayList = new ArrayList<>();
        ArrayList<WritableCellFormat> writableCellFormatBodyArrayList = new ArrayList<>();

        try {

            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook wb = excelWriteAndReadHelper.getWorkbook();
            WritableSheet sheet = wb.getSheet(0);

            WritableCellFormat writableCellFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, false);
            WritableCellFormat writableCellFormatGreen = excelWriteAndReadHelper.getCellFormat(105, Colour.GREEN, false, true);
            WritableCellFormat writableCellFormatRed = excelWriteAndReadHelper.getCellFormat(105, Colour.RED, false, true);
            int rowIndex = 0;

            if (Utils.isStringNotNull(reportTitle)) {
                sheet.mergeCells(0, 0, (headerModelArrayList.size() - 1), 0);
                excelWriteAndReadHelper.addLabel(sheet, 0, 0, reportTitle, writableCellFormat);
                rowIndex = 1;
            }

            if (Utils.isStringNotNull(reportSubtitle)) {
                sheet.mergeCells(0, rowIndex, (headerModelArrayList.size() - 1), rowIndex);
                excelWriteAndReadHelper.addLabel(sheet, 0, rowIndex, reportSubtitle, writableCellFormat);
                ++rowIndex;
            }
            for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                sheet.setColumnView(colIndex, headerModelArrayList.get(colIndex).getColumnWidth());

                excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, headerModelArrayList.get(colIndex).getColumnNameToDisplay(), excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getHeaderCellStyleType(), Colour.BLACK, false, false));

                writableCellFormatParentArrayList.add(excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getBodyCellStyleParentType(), Colour.BLACK, false, false));

                writableCellFormatBodyArrayList.add(excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(colIndex).getBodyCellStyleType(), Colour.BLACK, false, false));

            }

            ++rowIndex;

            // A failing parent row aborts the export; a failing child list only skips the rest of that parent's children
            for (int dataIndex = 0; dataIndex < parentJSONArrayData.length(); dataIndex++) {
                JSONObject jsonObject = parentJSONArrayData.getJSONObject(dataIndex);
                // getString throws when a parent lacks the key, and that aborts the whole export
                // with null.
                String primaryKeyValue = jsonObject.getString(primaryKey);
                if (Utils.isObjNotNull(jsonObject) && Utils.isObjNotNull(headerModelArrayList)) {
                    for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                        WritableCellFormat mainWritableCellFormatParentArrayList = writableCellFormatParentArrayList.get(colIndex);

                        if (colIndex == 0) {
                            excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, (double) (dataIndex + 1), mainWritableCellFormatParentArrayList);
                        } else {
                            if (headerModelArrayList.get(colIndex).isDecimal()) {
                                String dataName = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) && Utils.isStringNotNull(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) : "";
                                double totalAmount = jsonObject.getDouble(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                if (headerModelArrayList.get(colIndex).isNegativeColor()) {
                                    mainWritableCellFormatParentArrayList = totalAmount > 0 ? writableCellFormatGreen : writableCellFormatRed;
                                }
                                if (Utils.isStringNotNull(dataName) && !headerModelArrayList.get(colIndex).isValueHideInParent()) {
                                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, totalAmount + " " + dataName, mainWritableCellFormatParentArrayList);
                                } else {
                                    excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, totalAmount, mainWritableCellFormatParentArrayList);
                                }
                            } else {

                                String data = jsonObject.has(headerModelArrayList.get(colIndex).getColumnNameInDb()) && Utils.isStringNotNull(jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb())) ? jsonObject.getString(headerModelArrayList.get(colIndex).getColumnNameInDb()) : "";

                                excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, headerModelArrayList.get(colIndex).isValueHideInParent() ? "" : data, mainWritableCellFormatParentArrayList);

                            }
                        }
                    }

                    ++rowIndex;

                    try {

                        // A missing key produces the same Gson null text as in the map overload,
                        // so that parent simply gets no child rows.
                        JSONArray jsonArrayData = new JSONArray(gson.toJson(childDataHashMap.get(primaryKeyValue), type));
                        for (int dataIndex1 = 0; dataIndex1 < jsonArrayData.length(); dataIndex1++) {
                            JSONObject jsonObject1 = jsonArrayData.getJSONObject(dataIndex1);
                            for (int colIndex = 0; colIndex < headerModelArrayList.size(); colIndex++) {

                                if (colIndex == 0) {
                                    excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, "", writableCellFormatBodyArrayList.get(colIndex));
                                } else {

                                    WritableCellFormat mainWritableCellFormatArrayList = writableCellFormatBodyArrayList.get(colIndex);

                                    if (headerModelArrayList.get(colIndex).isDecimal()) {
                                        String dataName = jsonObject1.has(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) && Utils.isStringNotNull(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) ? jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDbToAppend()) : "";
                                        double totalAmount = jsonObject1.getDouble(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                        if (headerModelArrayList.get(colIndex).isNegativeColor()) {
                                            mainWritableCellFormatArrayList = totalAmount > 0 ? writableCellFormatGreen : writableCellFormatRed;
                                        }
                                        if (Utils.isStringNotNull(dataName)) {
                                            excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, totalAmount + " " + dataName, mainWritableCellFormatArrayList);
                                        } else {
                                            excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowIndex, totalAmount, mainWritableCellFormatArrayList);
                                        }
                                    } else {

                                        String data = jsonObject1.has(headerModelArrayList.get(colIndex).getColumnNameInDb()) && Utils.isStringNotNull(jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb())) ? jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb()) : "";

                                        if (headerModelArrayList.get(colIndex).isPaddingInChild()) {
                                            data = jsonObject1.getString(headerModelArrayList.get(colIndex).getColumnNameInDb());
                                            data = "     " + data;
                                        }
                                        excelWriteAndReadHelper.addLabel(sheet, colIndex, rowIndex, data, mainWritableCellFormatArrayList);
                                    }
                                }
                            }

                            ++rowIndex;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            if (isShowFooter) {
                for (int dataIndex = 0; dataIndex < headerModelArrayList.size(); dataIndex++) {

                    WritableCellFormat writableCellFormat1 = excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false);

                    String value = Utils.isStringNotNull(headerModelArrayList.get(dataIndex).getColumnValue()) ? headerModelArrayList.get(dataIndex).getColumnValue() : "";

                    if (headerModelArrayList.get(dataIndex).isDecimal() && Utils.isStringNotNull(value)) {

                        double data = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), value, 11);
                        if (headerModelArrayList.get(dataIndex).isNegativeColor()) {
                            if (value.contains("-")) {
                                excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data * -1.00, excelWriteAndReadHelper.getCellFormat(101, Colour.RED, false, false));
                            } else {
                                excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, excelWriteAndReadHelper.getCellFormat(headerModelArrayList.get(dataIndex).getFooterCellStyle(), Colour.BLACK, false, false));
                            }
                        } else {
                            excelWriteAndReadHelper.addDoubleCell(sheet, dataIndex, rowIndex, data, writableCellFormat1);
                        }
                    } else {
                        excelWriteAndReadHelper.addLabel(sheet, dataIndex, rowIndex, value, writableCellFormat1);
                    }
                }
            }


            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes the tax summary: title, subtitle, a two-row header of account names and one row of
     * amounts per date. The two credit lists only set the column layout and supply the names; the
     * amounts come from mapData. Returns the workbook, or null after an exception that the helpers
     * let through.
     */
    public WritableWorkbook exportDataToExcelTaxReport(List<TaxListModel> mapData, List<TypeWiseTaxModel> inputCreditList, List<TypeWiseTaxModel> outputCreditList, String header) {

        ArrayList<WritableCellFormat> writableCellFormatArrayList = new ArrayList<>();
        try {

            ExcelWriteAndReadHelper excelWriteAndReadHelper = new ExcelWriteAndReadHelper(new File(filePath));
            WritableWorkbook wb = excelWriteAndReadHelper.getWorkbook();
            WritableSheet sheet = wb.getSheet(0);
            // Resetting the shared cursor lets one exporter build more than one tax report; the
            // helpers assume it starts at the title row.
            rowNumber = 0;
            // The helpers must run in this order, because each one advances rowNumber from where
            // the previous one stopped.
            createTitleAndSubTitleForTaxReport(inputCreditList, outputCreditList, sheet, excelWriteAndReadHelper);

            // Without data, only the title and subtitle are written.
            if (Utils.isObjNotNull(mapData)) {
                createTableHeaderForTaxReport(inputCreditList, outputCreditList, sheet, excelWriteAndReadHelper, writableCellFormatArrayList, null, header);

                createTableChildRowForTaxReport(mapData, sheet, excelWriteAndReadHelper, writableCellFormatArrayList, false);
            }
            return wb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the title in row 0 and, if present, the subtitle in row 1, each merged across the
     * date column plus one column per account. Only WriteException is caught here, so a null list
     * throws on to the caller's catch.
     */
    private void createTitleAndSubTitleForTaxReport(List<TypeWiseTaxModel> typeWiseTaxModels1, List<TypeWiseTaxModel> typeWiseTaxModels2, WritableSheet writableSheet, ExcelWriteAndReadHelper excelWriteAndReadHelper) {
        try {
            WritableCellFormat writableCellFormat = excelWriteAndReadHelper.getCellFormat(100, Colour.BLACK, false, false);
            if (Utils.isStringNotNull(reportTitle)) {
                // With 3 accounts in the first list and 2 in the second, the merge covers columns
                // 0 to 5: the date column and five account columns.
                writableSheet.mergeCells(0, 0, typeWiseTaxModels1.size() + typeWiseTaxModels2.size(), 0);
                excelWriteAndReadHelper.addLabel(writableSheet, 0, rowNumber, reportTitle, writableCellFormat);
            }
            // rowNumber advances only for a subtitle, so with a blank title the subtitle still
            // sits in row 1 and row 0 stays empty.
            if (Utils.isStringNotNull(reportSubtitle)) {
                ++rowNumber;
                writableSheet.mergeCells(0, rowNumber, typeWiseTaxModels1.size() + typeWiseTaxModels2.size(), rowNumber);
                excelWriteAndReadHelper.addLabel(writableSheet, 0, rowNumber, reportSubtitle, writableCellFormat);
            }
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two header rows starting at the cursor's next row: a group row with the Sales Tax and
     * Purchase Tax headings, and a row of account names. Column 0 is merged over both rows and
     * labelled with column. For 2 and 1 accounts after a title and subtitle, the group row is row
     * 2, with Sales Tax over columns 1 and 2 and Purchase Tax over column 3, and the name row is
     * row 3.
     */
    private void createTableHeaderForTaxReport(List<TypeWiseTaxModel> typeWiseTaxModels1, List<TypeWiseTaxModel> typeWiseTaxModels2, WritableSheet writableSheet, ExcelWriteAndReadHelper excelWriteAndReadHelper, List<WritableCellFormat> writableCellFormatArrayList, ArrayList<WritableCellFormat> writableCellFormatArrayList1, String column) {

        try {
            Colour colour = Colour.BLACK;
            WritableCellFormat writableCellFormat = excelWriteAndReadHelper.getCellFormat(100, colour, false, false);
            ++rowNumber;
            // Column 0 spans the group row and the name row, so the heading passed as column reads
            // as one tall cell.
            writableSheet.mergeCells(0, rowNumber, 0, rowNumber + 1);
            int columnNumber = 0;
            excelWriteAndReadHelper.addLabel(writableSheet, columnNumber, rowNumber, column, writableCellFormat);
            ++columnNumber;
            // Sales Tax spans column 1 up to the first list's size, which is a single cell when
            // that list has one account.
            if (typeWiseTaxModels1.size() > 0) {
                writableSheet.mergeCells(columnNumber, rowNumber, typeWiseTaxModels1.size(), rowNumber);
                excelWriteAndReadHelper.addLabel(writableSheet, columnNumber, rowNumber, "Sales Tax", writableCellFormat);
            }
            // The Purchase Tax heading needs both lists to be non-empty. With an empty first list,
            // the second list's names still appear, but without a group heading.
            if (typeWiseTaxModels2.size() > 0 && typeWiseTaxModels1.size() > 0) {
                writableSheet.mergeCells(typeWiseTaxModels1.size() + columnNumber, rowNumber, typeWiseTaxModels1.size() + typeWiseTaxModels2.size(), rowNumber);

                excelWriteAndReadHelper.addLabel(writableSheet, typeWiseTaxModels1.size() + columnNumber, rowNumber, "Purchase Tax", writableCellFormat);
            }
            ++rowNumber;
            // Writes the same text into the lower cell of the merged column 0 range.
            excelWriteAndReadHelper.addLabel(writableSheet, 0, rowNumber, column, writableCellFormat);
            ArrayList<String> outputCreditName = new ArrayList<>();
            ArrayList<String> inputCreditName = new ArrayList<>();
            for (int i = 0; i < typeWiseTaxModels1.size(); i++) {
                outputCreditName.add(typeWiseTaxModels1.get(i).getNameOfAccount());
            }
            for (int i = 0; i < typeWiseTaxModels2.size(); i++) {
                inputCreditName.add(typeWiseTaxModels2.get(i).getNameOfAccount());
            }
            // Account names start at column 1; the second list follows the first
            if (outputCreditName.size() > 0) {
                columnNumber = 1;
                for (String list : outputCreditName) {
                    excelWriteAndReadHelper.addLabel(writableSheet, columnNumber, rowNumber, list, writableCellFormat);
                    ++columnNumber;
                }
            }
            // If the first list is empty, columnNumber is still 1 from the group-row step, so
            // these names start at column 1.
            if (inputCreditName.size() > 0) {
                for (String list : inputCreditName) {
                    excelWriteAndReadHelper.addLabel(writableSheet, columnNumber, rowNumber, list, writableCellFormat);
                    ++columnNumber;
                }
            }

        } catch (WriteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one row per TaxListModel below the name row, with the date in column 0 and that
     * date's amounts from column 1 onward, in list order. The amounts line up with the account
     * names only when each list holds them in the same order: first list, then second.
     */
    private void createTableChildRowForTaxReport(List<TaxListModel> mapData, WritableSheet sheet, ExcelWriteAndReadHelper excelWriteAndReadHelper, List<WritableCellFormat> writableCellFormatArrayList, boolean showAllDecimal) {
        try {
            // Moves past the name row written by the header helper.
            ++rowNumber;
            int dataIndex = mapData.size();
            for (int i = 0; i < dataIndex; i++) {
                // Widths are set inside the loop, so every column that any row reaches gets width
                // 12, even when rows differ in length.
                excelWriteAndReadHelper.setColumnWidth(sheet, 0, 17);
                // Each cell gets a new default WritableCellFormat, so body cells take none of the
                // header styles.
                excelWriteAndReadHelper.addLabel(sheet, 0, rowNumber, mapData.get(i).getDate(), new WritableCellFormat());
                List<Double> doubleList = new ArrayList<>();
                // The amounts are found under the row's own date in its map. A missing entry makes
                // addAll throw NullPointerException, which the catch below takes, so no further
                // rows are written.
                doubleList.addAll(mapData.get(i).getMapData().get(mapData.get(i).getDate()));
                // Amounts start at column 1, next to the date column.
                int colIndex = 1;
                for (int index = 0; index < doubleList.size(); index++) {
                    excelWriteAndReadHelper.setColumnWidth(sheet, colIndex, 12);
                    excelWriteAndReadHelper.addDoubleCell(sheet, colIndex, rowNumber, doubleList.get(index), new WritableCellFormat());
                    ++colIndex;
                }
                ++rowNumber;
            }
        } catch (NullPointerException | WriteException e) {
            e.printStackTrace();
        }
    }

}
