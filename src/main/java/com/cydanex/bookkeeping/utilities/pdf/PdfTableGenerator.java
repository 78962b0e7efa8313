/*
 * Builds tabular PDF reports with the com.lowagie PDF classes, from JSON rows or from
 * Gson-serialised parent and child maps. A public table builder first derives relative column
 * widths from the header models. It then fills one inner table in a fixed order: a header row, the
 * body rows (flat rows, or each parent row followed by its child rows) and an optional footer row,
 * and wraps that table in a one-column table whose default cell supplies the side padding.
 * createExtraInfoTable can build a right-aligned summary block, and generatePdfReport writes a
 * title block, the body table and that optional block onto an A4 page in a file. Text cells are
 * built by createCell, and header, body and footer border masks come from getBorder, all steered
 * by the flags and colours of a TableUiConfig.
 */
package com.cydanex.bookkeeping.utilities.pdf;

import android.content.Context;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.models.PdfHeaderModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.BLACK_90;
import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.BLUE_COLOR;
import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.GREY_80;
import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.GREY_91;
import static com.cydanex.bookkeeping.utilities.pdf.ColorUtils.getAWTColour;

/**
 * Declares no fields, so calls share no state and one instance can build any number of tables and
 * reports in turn.
 */
public class PdfTableGenerator {

    /**
     * Returns a one-column wrapper whose only cell holds the data table: one header row, one body
     * row per object in jsonArray, and a footer row when isFooterRequired. PdfPTable places cells
     * left to right and starts a new row after every pdfHeaders.size() cells, so each section has
     * to add exactly one cell per header to keep the columns aligned.
     */
    public PdfPTable createSingleParentTable(JSONArray jsonArray, ArrayList<PdfHeaderModel> pdfHeaders,
                                             DeviceSettingEntity deviceSetting, TableUiConfig tableUiConfig,
                                             boolean hasRowNo, boolean isFooterRequired) {
        // The wrapper exists so that its default cell's left and right padding insets the inner
        // table; generatePdfReport uses zero page margins, so this padding is the only horizontal
        // gap between the body table and the page edge.
        PdfPTable bodyTable = new PdfPTable(1);
        bodyTable.setWidthPercentage(100);
        PdfPCell defaultCell = bodyTable.getDefaultCell();
        defaultCell.setBorder(Rectangle.NO_BORDER);
        defaultCell.setPaddingLeft(tableUiConfig.getTableLeftRightPadding());
        defaultCell.setPaddingRight(tableUiConfig.getTableLeftRightPadding());

        ArrayList<Float> arrayList = new ArrayList<>();

        // Widths are relative weights, not points; with setWidthPercentage(100) PdfPTable scales
        // them to the full width, so weights 10, 40 and 50 give 10%, 40% and 50% of it. For the
        // row number column, a header text measuring 35 points gives a weight of 35 / 3.5 = 10.
        for (int i = 0; i < pdfHeaders.size(); i++) {
            if (i == 0 && hasRowNo) {
                // row number column is sized from its header text
                Float width = ColumnText.getWidth(new Paragraph(pdfHeaders.get(0).getColumnNameToDisplay(),
                        pdfHeaders.get(0).getHeaderFont())) / 3.5f;
                arrayList.add(width);
            } else {
                arrayList.add(pdfHeaders.get(i).getColumnWidth());
            }
        }
        Float[] floatObj = arrayList.toArray(new Float[0]);
        // Any null width in the list becomes 0.0f here rather than failing the unboxing.
        float[] floatPri = ArrayUtils.toPrimitive(floatObj, 0.0f);

        PdfPTable table = new PdfPTable(floatPri);

        table.setWidthPercentage(100);
        // The order is required: rows are filled in the order cells arrive, so the header has to
        // be added before the body and the footer after it.
        creatingHeader(table, pdfHeaders, tableUiConfig);
        creatingBody(table, pdfHeaders, tableUiConfig, deviceSetting, jsonArray, hasRowNo);
        if (isFooterRequired)
            creatingFooter(table, pdfHeaders, tableUiConfig);

        bodyTable.addCell(table);

        return bodyTable;
    }

    /**
     * Map-based variant: parentHashmap and childHashmap are expected to share keys. For each
     * parent key, in the map's iteration order, one parent row is written and then the child rows
     * stored under the same key; parentType and childType tell Gson how to serialise each value.
     */
    public PdfPTable createChildParentTable(LinkedHashMap parentHashmap, LinkedHashMap childHashmap,
                                            ArrayList<PdfHeaderModel> pdfHeaders, Type parentType, Type childType,
                                            DeviceSettingEntity deviceSetting, TableUiConfig tableUiConfig,
                                            boolean hasRowNo, boolean isFooterRequired) {
        PdfPTable bodyTable = new PdfPTable(1);
        bodyTable.setWidthPercentage(100);
        PdfPCell defaultCell = bodyTable.getDefaultCell();
        defaultCell.setBorder(Rectangle.NO_BORDER);
        defaultCell.setPaddingLeft(tableUiConfig.getTableLeftRightPadding());
        defaultCell.setPaddingRight(tableUiConfig.getTableLeftRightPadding());

        ArrayList<Float> arrayList = new ArrayList<>();

        for (int i = 0; i < pdfHeaders.size(); i++) {
            if (i == 0 && hasRowNo) {
                Float width = ColumnText.getWidth(new Paragraph(pdfHeaders.get(0).getColumnNameToDisplay(),
                        pdfHeaders.get(0).getHeaderFont())) / 3.5f;
                arrayList.add(width);
            } else {
                arrayList.add(pdfHeaders.get(i).getColumnWidth());
            }
        }
        Float[] floatObj = arrayList.toArray(new Float[0]);
        float[] floatPri = ArrayUtils.toPrimitive(floatObj, 0.0f);

        PdfPTable table = new PdfPTable(floatPri);

        table.setWidthPercentage(100);
        creatingHeader(table, pdfHeaders, tableUiConfig);
        // Parent and child rows go into the same table, so they share the column widths computed
        // above.
        creatingParentChildBody(table, pdfHeaders, tableUiConfig, deviceSetting,
                parentHashmap, childHashmap, parentType, childType, hasRowNo);
        if (isFooterRequired)
            creatingFooter(table, pdfHeaders, tableUiConfig);

        bodyTable.addCell(table);

        return bodyTable;
    }

    /**
     * JSON-based variant: parents come from jsonArray, and each parent's children are found in
     * childHashmap under the string value of that parent's key field.
     */
    public PdfPTable createChildParentTable(JSONArray jsonArray, LinkedHashMap childHashmap,
                                            ArrayList<PdfHeaderModel> pdfHeaders, String key, Type childType,
                                            DeviceSettingEntity deviceSetting, TableUiConfig tableUiConfig,
                                            boolean hasRowNo, boolean isFooterRequired) {
        PdfPTable bodyTable = new PdfPTable(1);
        bodyTable.setWidthPercentage(100);
        PdfPCell defaultCell = bodyTable.getDefaultCell();
        defaultCell.setBorder(Rectangle.NO_BORDER);
        defaultCell.setPaddingLeft(tableUiConfig.getTableLeftRightPadding());
        defaultCell.setPaddingRight(tableUiConfig.getTableLeftRightPadding());

        ArrayList<Float> arrayList = new ArrayList<>();

        for (int i = 0; i < pdfHeaders.size(); i++) {
            if (i == 0 && hasRowNo) {
                Float width = ColumnText.getWidth(new Paragraph(pdfHeaders.get(0).getColumnNameToDisplay(),
                        pdfHeaders.get(0).getHeaderFont())) / 3.5f;
                arrayList.add(width);
            } else {
                arrayList.add(pdfHeaders.get(i).getColumnWidth());
            }
        }
        Float[] floatObj = arrayList.toArray(new Float[0]);
        float[] floatPri = ArrayUtils.toPrimitive(floatObj, 0.0f);

        PdfPTable table = new PdfPTable(floatPri);

        table.setWidthPercentage(100);
        creatingHeader(table, pdfHeaders, tableUiConfig);
        // The key field is read per parent inside creatingParentChildBody, so every object in
        // jsonArray needs it for its children to be found.
        creatingParentChildBody(table, pdfHeaders, tableUiConfig, deviceSetting,
                jsonArray, childHashmap, key, childType, hasRowNo);
        if (isFooterRequired)
            creatingFooter(table, pdfHeaders, tableUiConfig);

        bodyTable.addCell(table);

        return bodyTable;
    }

    /**
     * Adds one header cell per column, using each header model's display name, header alignment
     * and header font.
     */
    private void creatingHeader(PdfPTable table, ArrayList<PdfHeaderModel> pdfHeaders, TableUiConfig tableUiConfig) {
        try {
            //header colors
            Color headerBorderColor = getAWTColour(tableUiConfig.getHeaderBorderColor());
            Color headerEvenColor = getAWTColour(tableUiConfig.getHeaderEvenColColor());
            Color headerOddColor = getAWTColour(tableUiConfig.getHeaderOddColColor());

            for (int i = 0; i < pdfHeaders.size(); i++) {
                PdfHeaderModel pdfHeaderModel = pdfHeaders.get(i);
                // With alternate row colouring on, every header cell gets the even colour, since
                // the header is a single row; otherwise colours alternate by column, so columns 0,
                // 1 and 2 get even, odd and even.
                Color colColor = (tableUiConfig.isAlternateRowColor() || i % 2 == 0) ?
                        headerEvenColor : headerOddColor;
                PdfPCell cell = createCell(pdfHeaderModel.getColumnNameToDisplay(),
                        pdfHeaderModel.getTextAlignmentHeader(), pdfHeaderModel.getHeaderFont(),
                        colColor, headerBorderColor);
                // The first cell takes the outer left flag for its left edge and the header
                // vertical flag for its right edge, the last cell takes the outer right flag, and
                // the cells between draw only their right edge so that neighbouring cells do not
                // double a line. A one-column header goes through the first branch, so its right
                // edge follows the vertical flag.
                if (i == 0) {
                    cell.setBorder(getBorder(tableUiConfig.isHeaderOuterLeftBorder(), tableUiConfig.isHeaderVertBorder(),
                            tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                } else if (i == pdfHeaders.size() - 1) {
                    cell.setBorder(getBorder(false, tableUiConfig.isHeaderOuterRightBorder(),
                            tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                } else {
                    cell.setBorder(getBorder(false, tableUiConfig.isHeaderVertBorder(),
                            tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                }
                table.addCell(cell);
            }
        } catch (Exception e) {
            // Any exception stops the header loop, leaving only the cells already added in the
            // table.
            e.printStackTrace();
        }
    }

    /**
     * Writes one table row per object in jsonArray and one cell per header. Data type 14 columns
     * are read as strings; every other column is read as a double and formatted with the device
     * currency format.
     */
    private void creatingBody(PdfPTable table, ArrayList<PdfHeaderModel> pdfHeaders, TableUiConfig tableUiConfig,
                              DeviceSettingEntity deviceSetting, JSONArray jsonArray, boolean hasRowNo) {
        try {
            // For an empty jsonArray lastRow is -1 and the loop below never runs, so the table
            // gets no body rows.
            int lastRow = jsonArray.length() - 1;
            int lastCol = pdfHeaders.size() - 1;
            //body colors
            Color childEvenColor = getAWTColour(tableUiConfig.getBodyChildEvenColor());
            Color childOddColor = getAWTColour(tableUiConfig.getBodyChildOddColor());
            //body border color
            Color childBorderColor = getAWTColour(tableUiConfig.getBodyChildBorderColor());

            Color specificColColor = getAWTColour(tableUiConfig.getSpecificColColour());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                for (int j = 0; j < pdfHeaders.size(); j++) {
                    PdfHeaderModel pdfHeaderModel = pdfHeaders.get(j);

                    // Alternate row colouring picks the colour by row index, so rows 0, 1 and 2
                    // get even, odd and even; otherwise it picks by column index, giving vertical
                    // stripes instead.
                    Color colColor = (tableUiConfig.isAlternateRowColor() ? i : j) % 2 == 0 ?
                            childEvenColor : childOddColor;

                    // The special column list holds column indexes as strings; an entry "2" gives
                    // column 2 the special colour in every row, and this overrides the even or odd
                    // colour.
                    if (Utils.isObjNotNull(tableUiConfig.getSpecificCol())) {
                        if (Arrays.asList(tableUiConfig.getSpecificCol()).contains(String.valueOf(j))) {
                            colColor = specificColColor;
                        }
                    }


                    PdfPCell cell;
                    if (pdfHeaderModel.getDataType() == 14) {
                        String value = "";
                        // A row number is written only when column 0 has data type 14; it is
                        // 1-based, so the first object gets "1".
                        if (j == 0 && hasRowNo) {
                            value = String.valueOf(i + 1);
                        } else {
                            // An absent key or an empty value leaves the cell text as an empty
                            // string.
                            if (obj.has(pdfHeaderModel.getColumnNameInDb())) {
                                if (Utils.isStringNotNull(obj.getString(pdfHeaderModel.getColumnNameInDb())))
                                    value = obj.getString(pdfHeaderModel.getColumnNameInDb());
                            }
                        }

                        cell = createCell(value, pdfHeaderModel.getTextAlignmentBody(),
                                pdfHeaderModel.getChildFont(), colColor, childBorderColor);
                    } else {
                        String appendedVal = "";
                        // The appended text is used only when the object has that key and the key
                        // name is not empty.
                        if (obj.has(pdfHeaderModel.getColumnNameInDbToAppend())) {
                            if (Utils.isStringNotNull(pdfHeaderModel.getColumnNameInDbToAppend()))
                                appendedVal = obj.getString(pdfHeaderModel.getColumnNameInDbToAppend());
                        }

                        // getDouble throws a JSONException when the column is absent or cannot be
                        // read as a number; the catch at the end of this method then ends the
                        // loop, so the remaining rows are not added.
                        double val = obj.getDouble(pdfHeaderModel.getColumnNameInDb());
                        // The absolute value is taken before the zero check and before the font is
                        // chosen, so with both flags set a value of -40 is shown as 40 in the
                        // positive font.
                        if (pdfHeaderModel.isAbsolute()) {
                            val = Math.abs(val);
                        }
                        String value;
                        // Zero is shown as "-"; otherwise the value is formatted and any appended
                        // text follows after one space, so 1200 with an appended "kg" becomes the
                        // formatted number, a space and "kg".
                        if (val == 0)
                            value = "-";
                        else if (Utils.isStringNotNull(appendedVal))
                            value = Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType())
                                    + " " + appendedVal;
                        else
                            value = Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType());

                        // Only values above zero get the positive font; negative values take the
                        // negative font, and so does zero, whose text is "-".
                        if (pdfHeaderModel.isNegativeColor()) {
                            if (val > 0)
                                cell = createCell(value, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getPositiveFont(), colColor, childBorderColor);
                            else
                                cell = createCell(value, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getNegativeFont(), colColor, childBorderColor);
                        } else
                            cell = createCell(value, pdfHeaderModel.getTextAlignmentBody(),
                                    pdfHeaderModel.getChildFont(), colColor, childBorderColor);
                    }

                    // The first row takes the outer top flag, the last row takes the outer bottom
                    // flag, and all other bottom edges follow the horizontal border flag. A
                    // single-row body takes the first-row branch, so its bottom edge follows the
                    // horizontal flag rather than the outer bottom flag.
                    if (i == 0) {
                        if (j == 0)
                            cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                    tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                        else if (j == lastCol)
                            cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                    tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                        else
                            cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                    tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                    } else if (i == lastRow) {
                        if (j == 0)
                            cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                    false, tableUiConfig.isBodyOuterBottomBorder()));
                        else if (j == lastCol)
                            cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                    false, tableUiConfig.isBodyOuterBottomBorder()));
                        else
                            cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                    false, tableUiConfig.isBodyOuterBottomBorder()));

                    } else {
                        if (j == 0)
                            cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                    false, tableUiConfig.isHozBorder()));
                        else if (j == lastCol)
                            cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                    false, tableUiConfig.isHozBorder()));
                        else
                            cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                    false, tableUiConfig.isHozBorder()));
                    }


                    table.addCell(cell);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes, for each entry of parentHashmap, one parent row followed by the child rows stored
     * under the same key in childHashmap. Parent rows use the parent font, colour and border
     * colour with the header border flags, and child rows use the child colours with the body
     * border flags.
     */
    private void creatingParentChildBody(PdfPTable table, ArrayList<PdfHeaderModel> pdfHeaders,
                                         TableUiConfig tableUiConfig, DeviceSettingEntity deviceSetting,
                                         LinkedHashMap parentHashmap, LinkedHashMap childHashmap,
                                         Type parentType, Type childType, boolean hasRowNo) {

        String json;
        PdfPCell cell;

        JSONArray childJsonArr;

        try {
            Gson gson = new Gson();
            // The keys are copied to a list so each parent can be taken by index; i therefore
            // counts parents, and the row number column numbers parents only.
            ArrayList<String> parentKeySet = new ArrayList<>(parentHashmap.keySet());
            String value;
            String childCellText;
            JSONObject childJsonObj;
            int lastCol = pdfHeaders.size() - 1;
            Color colorParentObj = getAWTColour(tableUiConfig.getBodyParentColor());
            Color colorParentBorderColor = getAWTColour(tableUiConfig.getBodyParentBorderColor());

            //body even colors
            Color colorChildEvenObj = getAWTColour(tableUiConfig.getBodyChildEvenColor());
            //body odd colors
            Color colorChildOddObj = getAWTColour(tableUiConfig.getBodyChildOddColor());
            //body border color
            Color colorChildBorderColor = getAWTColour(tableUiConfig.getBodyChildBorderColor());

            Color specificColColor = getAWTColour(tableUiConfig.getSpecificColColour());

            for (int i = 0; i < parentHashmap.size(); i++) {
                PdfPCell productNameCell;
                // Each value is serialised with Gson and parsed back as a JSONObject so that its
                // fields can be read by the column names in the header models, which therefore
                // have to match the serialised field names.
                json = gson.toJson(parentHashmap.get(parentKeySet.get(i)), parentType);
                JSONObject obj = new JSONObject(json);


                // Skipping here leaves out both the parent row and all of its children.
                if (!Utils.isObjNotNull(obj) || !Utils.isObjNotNull(pdfHeaders))
                    continue;
                String parentCellText;
                for (int j = 0; j < pdfHeaders.size(); j++) {
                    PdfHeaderModel pdfHeaderModel = pdfHeaders.get(j);
                    if (pdfHeaderModel.getDataType() == 14) {
                        parentCellText = "";
                        if (j == 0 && hasRowNo) {
                            parentCellText = String.valueOf(i + 1);
                        } else {
                            // With isValueHideInHeader set, the parent row leaves a text column
                            // empty even when the parent holds a value.
                            if (obj.has(pdfHeaderModel.getColumnNameInDb())
                                    && !pdfHeaderModel.isValueHideInHeader()) {
                                if (Utils.isStringNotNull(obj.getString(pdfHeaderModel.getColumnNameInDb())))
                                    parentCellText = obj.getString(pdfHeaderModel.getColumnNameInDb());
                            }
                        }

                        productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                pdfHeaderModel.getParentFont(), colorParentObj, colorParentBorderColor);
                    } else {
                        String appendedVal = "";
                        if (obj.has(pdfHeaderModel.getColumnNameInDbToAppend())) {
                            if (Utils.isStringNotNull(pdfHeaderModel.getColumnNameInDbToAppend()))
                                appendedVal = obj.getString(pdfHeaderModel.getColumnNameInDbToAppend());
                        }
                        double val = obj.getDouble(pdfHeaderModel.getColumnNameInDb());
                        // The value is formatted first and replaced by "-" when it is zero; the
                        // appended text is left off when isValueHideInHeader is set.
                        parentCellText = Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType());
                        if (val == 0)
                            parentCellText = "-";
                        else if (Utils.isStringNotNull(appendedVal)
                                && !pdfHeaderModel.isValueHideInHeader()) {
                            parentCellText = parentCellText + " " + appendedVal;
                        }

                        if (pdfHeaderModel.isNegativeColor()) {
                            if (val > 0)
                                productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getPositiveFont(), colorParentObj, colorParentBorderColor);
                            else
                                productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getNegativeFont(), colorParentObj, colorParentBorderColor);
                        } else
                            productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                    pdfHeaderModel.getParentFont(), colorParentObj, colorParentBorderColor);
                    }

                    // Parent rows reuse the header border flags, so each parent row is framed like
                    // the header row, while the child rows below use the body flags.
                    if (j == 0)
                        productNameCell.setBorder(getBorder(tableUiConfig.isHeaderOuterLeftBorder(),
                                tableUiConfig.isHeaderVertBorder(), tableUiConfig.isHeaderOuterTopBorder(),
                                tableUiConfig.isHeaderOuterBottomBorder()));
                    else if (j == pdfHeaders.size() - 1)
                        productNameCell.setBorder(getBorder(false, tableUiConfig.isHeaderOuterRightBorder(),
                                tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                    else
                        productNameCell.setBorder(getBorder(false, tableUiConfig.isHeaderVertBorder(),
                                tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                    table.addCell(productNameCell);

                }
                //--------------------------------------Child--------------------------------------------

                // a failing child block is skipped, the next parent is still rendered
                try {
                    // Children are looked up with the same key as the parent; any exception while
                    // building this block ends only this parent's children, and the child rows
                    // already added stay in the table.
                    json = gson.toJson(childHashmap.get(parentKeySet.get(i)), childType);
                    childJsonArr = new JSONArray(json);

                    int lastRow = childJsonArr.length() - 1;

                    for (int k = 0; k < childJsonArr.length(); k++) {

                        childJsonObj = childJsonArr.getJSONObject(k);
                        for (int l = 0; l < pdfHeaders.size(); l++) {
                            PdfHeaderModel pdfHeaderModel = pdfHeaders.get(l);

                            // k restarts at 0 for each parent, so with alternate row colouring
                            // every parent's first child row gets the even colour.
                            Color colColor = (tableUiConfig.isAlternateRowColor() ? k : l) % 2 == 0 ?
                                    colorChildEvenObj : colorChildOddObj;

                            if (Utils.isObjNotNull(tableUiConfig.getSpecificCol())
                                    && Arrays.asList(tableUiConfig.getSpecificCol()).contains(String.valueOf(l))) {
                                colColor = specificColColor;
                            }

                            if (pdfHeaderModel.getDataType() == 14) {
                                // With a row number column, column 0 stays blank in child rows, so
                                // only parent rows are numbered. The string is read without a
                                // presence check, so a missing column ends this parent's child
                                // block through the inner catch.
                                if (l == 0) {
                                    if (hasRowNo)
                                        value = "";
                                    else
                                        value = childJsonObj.getString(pdfHeaderModel.getColumnNameInDb());
                                } else
                                    value = childJsonObj.getString(pdfHeaderModel.getColumnNameInDb());

                                // Five leading spaces indent the child text beneath its parent's
                                // text.
                                if (pdfHeaderModel.isAddPaddingInChild())
                                    value = "     " + value;

                                childCellText = value;
                                cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getChildFont(), colColor, colorChildBorderColor);
                            } else {
                                String appendedVal = "";
                                // Unlike the parent row, the appended column is read without a
                                // presence check, so a child object lacking it ends this parent's
                                // child block.
                                if (Utils.isStringNotNull(pdfHeaderModel.getColumnNameInDbToAppend()))
                                    appendedVal = childJsonObj.getString(pdfHeaderModel.getColumnNameInDbToAppend());

                                double val = childJsonObj.getDouble(pdfHeaderModel.getColumnNameInDb());
                                childCellText = Utils.convertDoubleToStringNoCurrency(
                                        deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType());
                                if (val == 0)
                                    childCellText = "-";
                                else if (Utils.isStringNotNull(appendedVal)) {
                                    childCellText = childCellText + " " + appendedVal;
                                }

                                if (pdfHeaderModel.isNegativeColor()) {
                                    if (val > 0)
                                        cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                                pdfHeaderModel.getPositiveFont(), colColor, colorChildBorderColor);
                                    else
                                        cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                                pdfHeaderModel.getNegativeFont(), colColor, colorChildBorderColor);
                                } else
                                    cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                            pdfHeaderModel.getChildFont(), colColor, colorChildBorderColor);
                            }


                            // k is the index within one parent's children, so each child block is
                            // framed on its own: its first row takes the outer top flag and its
                            // last row the outer bottom flag.
                            if (k == 0) {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                            } else if (k == lastRow) {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));

                            } else {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isHozBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            false, tableUiConfig.isHozBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isHozBorder()));
                            }

                            table.addCell(cell);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the map-based overload, but parents come from jsonArray in array order and
     * children are found by the string value of each parent's key field.
     */
    private void creatingParentChildBody(PdfPTable table, ArrayList<PdfHeaderModel> pdfHeaders,
                                         TableUiConfig tableUiConfig, DeviceSettingEntity deviceSetting,
                                         JSONArray jsonArray, LinkedHashMap childHashmap,
                                         String key, Type childType, boolean hasRowNo) {

        String json;
        PdfPCell cell;

        JSONArray childJsonArr;

        try {
            Gson gson = new Gson();
            String value;
            String childCellText;
            JSONObject childJsonObj;
            int lastCol = pdfHeaders.size() - 1;
            Color colorParentObj = getAWTColour(tableUiConfig.getBodyParentColor());
            Color colorParentBorderColor = getAWTColour(tableUiConfig.getBodyParentBorderColor());

            //body even colors
            Color colorChildEvenObj = getAWTColour(tableUiConfig.getBodyChildEvenColor());
            //body odd colors
            Color colorChildOddObj = getAWTColour(tableUiConfig.getBodyChildOddColor());
            //body border color
            Color colorChildBorderColor = getAWTColour(tableUiConfig.getBodyChildBorderColor());

            Color specificColColor = getAWTColour(tableUiConfig.getSpecificColColour());

            for (int i = 0; i < jsonArray.length(); i++) {
                PdfPCell productNameCell;

                // The row skip leaves out the parent row and its children alike.
                if (!Utils.isObjNotNull(jsonArray) || !Utils.isObjNotNull(pdfHeaders))
                    continue;

                JSONObject obj = jsonArray.getJSONObject(i);
                String parentCellText;
                // getString throws when the parent has no key field; the outer catch at the end of
                // the method then stops the whole loop, so no later parents are written.
                String keyVal = obj.getString(key);

                for (int j = 0; j < pdfHeaders.size(); j++) {
                    PdfHeaderModel pdfHeaderModel = pdfHeaders.get(j);
                    if (pdfHeaderModel.getDataType() == 14) {
                        parentCellText = "";
                        if (j == 0 && hasRowNo) {
                            // Row numbers count parents, so the third object in jsonArray shows
                            // "3" whatever number of children come before it.
                            parentCellText = String.valueOf(i + 1);
                        } else {
                            if (obj.has(pdfHeaderModel.getColumnNameInDb())
                                    && !pdfHeaderModel.isValueHideInHeader()) {
                                if (Utils.isStringNotNull(obj.getString(pdfHeaderModel.getColumnNameInDb())))
                                    parentCellText = obj.getString(pdfHeaderModel.getColumnNameInDb());
                            }
                        }

                        productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                pdfHeaderModel.getParentFont(), colorParentObj, colorParentBorderColor);
                    } else {
                        String appendedVal = "";
                        if (obj.has(pdfHeaderModel.getColumnNameInDbToAppend())) {
                            if (Utils.isStringNotNull(pdfHeaderModel.getColumnNameInDbToAppend()))
                                appendedVal = obj.getString(pdfHeaderModel.getColumnNameInDbToAppend());
                        }
                        double val = obj.getDouble(pdfHeaderModel.getColumnNameInDb());
                        parentCellText = Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType());
                        // Zero replaces the already formatted text with "-", and an appended value
                        // is added after a space only while isValueHideInHeader is off.
                        if (val == 0)
                            parentCellText = "-";
                        else if (Utils.isStringNotNull(appendedVal)
                                && !pdfHeaderModel.isValueHideInHeader()) {
                            parentCellText = parentCellText + " " + appendedVal;
                        }

                        if (pdfHeaderModel.isNegativeColor()) {
                            if (val > 0)
                                productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getPositiveFont(), colorParentObj, colorParentBorderColor);
                            else
                                productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getNegativeFont(), colorParentObj, colorParentBorderColor);
                        } else
                            productNameCell = createCell(parentCellText, pdfHeaderModel.getTextAlignmentBody(),
                                    pdfHeaderModel.getParentFont(), colorParentObj, colorParentBorderColor);
                    }

                    // The header border flags frame each parent row the same way as the header
                    // row.
                    if (j == 0)
                        productNameCell.setBorder(getBorder(tableUiConfig.isHeaderOuterLeftBorder(),
                                tableUiConfig.isHeaderVertBorder(), tableUiConfig.isHeaderOuterTopBorder(),
                                tableUiConfig.isHeaderOuterBottomBorder()));
                    else if (j == pdfHeaders.size() - 1)
                        productNameCell.setBorder(getBorder(false, tableUiConfig.isHeaderOuterRightBorder(),
                                tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                    else
                        productNameCell.setBorder(getBorder(false, tableUiConfig.isHeaderVertBorder(),
                                tableUiConfig.isHeaderOuterTopBorder(), tableUiConfig.isHeaderOuterBottomBorder()));
                    table.addCell(productNameCell);

                }
                //--------------------------------------Child--------------------------------------------

                // a failing child block is skipped, the next parent is still rendered
                try {
                    // A parent whose key value has no entry in childHashmap, or whose children
                    // fail to convert, gets no child rows; the inner catch lets the next parent
                    // continue.
                    json = gson.toJson(childHashmap.get(keyVal), childType);
                    childJsonArr = new JSONArray(json);

                    int lastRow = childJsonArr.length() - 1;

                    for (int k = 0; k < childJsonArr.length(); k++) {

                        childJsonObj = childJsonArr.getJSONObject(k);
                        for (int l = 0; l < pdfHeaders.size(); l++) {
                            PdfHeaderModel pdfHeaderModel = pdfHeaders.get(l);

                            // The child colour index restarts for each parent, so striping begins
                            // again under every parent row.
                            Color colColor = (tableUiConfig.isAlternateRowColor() ? k : l) % 2 == 0 ?
                                    colorChildEvenObj : colorChildOddObj;

                            if (Utils.isObjNotNull(tableUiConfig.getSpecificCol())
                                    && Arrays.asList(tableUiConfig.getSpecificCol()).contains(String.valueOf(l))) {
                                colColor = specificColColor;
                            }

                            if (pdfHeaderModel.getDataType() == 14) {
                                // Column 0 is blank in child rows when row numbers are on; other
                                // text columns are read with getString, which throws when the
                                // column is missing.
                                if (l == 0) {
                                    if (hasRowNo)
                                        value = "";
                                    else
                                        value = childJsonObj.getString(pdfHeaderModel.getColumnNameInDb());
                                } else
                                    value = childJsonObj.getString(pdfHeaderModel.getColumnNameInDb());

                                if (pdfHeaderModel.isAddPaddingInChild())
                                    value = "     " + value;

                                childCellText = value;
                                cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                        pdfHeaderModel.getChildFont(), colColor, colorChildBorderColor);
                            } else {
                                String appendedVal = "";
                                // The appended column is read whenever its name is set, with no
                                // presence check.
                                if (Utils.isStringNotNull(pdfHeaderModel.getColumnNameInDbToAppend()))
                                    appendedVal = childJsonObj.getString(pdfHeaderModel.getColumnNameInDbToAppend());

                                double val = childJsonObj.getDouble(pdfHeaderModel.getColumnNameInDb());
                                childCellText = Utils.convertDoubleToStringNoCurrency(
                                        deviceSetting.getCurrencyFormat(), val, pdfHeaderModel.getDataType());
                                if (val == 0)
                                    childCellText = "-";
                                else if (Utils.isStringNotNull(appendedVal)) {
                                    childCellText = childCellText + " " + appendedVal;
                                }

                                if (pdfHeaderModel.isNegativeColor()) {
                                    if (val > 0)
                                        cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                                pdfHeaderModel.getPositiveFont(), colColor, colorChildBorderColor);
                                    else
                                        cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                                pdfHeaderModel.getNegativeFont(), colColor, colorChildBorderColor);
                                } else
                                    cell = createCell(childCellText, pdfHeaderModel.getTextAlignmentBody(),
                                            pdfHeaderModel.getChildFont(), colColor, colorChildBorderColor);
                            }


                            // Each parent's children are framed as a separate block: the first
                            // child takes the outer top flag and the last child the outer bottom
                            // flag.
                            if (k == 0) {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            tableUiConfig.isBodyOuterTopBorder(), tableUiConfig.isHozBorder()));
                            } else if (k == lastRow) {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isBodyOuterBottomBorder()));

                            } else {
                                if (l == 0)
                                    cell.setBorder(getBorder(tableUiConfig.isBodyOuterLeftBorder(), tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isHozBorder()));
                                else if (l == lastCol)
                                    cell.setBorder(getBorder(false, tableUiConfig.isBodyOuterRightBorder(),
                                            false, tableUiConfig.isHozBorder()));
                                else
                                    cell.setBorder(getBorder(false, tableUiConfig.isVertBorder(),
                                            false, tableUiConfig.isHozBorder()));
                            }

                            table.addCell(cell);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one footer cell per column from each header model's prepared column value, which is
     * used as given, with no number formatting.
     */
    private void creatingFooter(PdfPTable table, ArrayList<PdfHeaderModel> pdfHeaders, TableUiConfig tableUiConfig) {
        try {
            Color footerEvenColor = getAWTColour(tableUiConfig.getFooterEvenColColor());
            Color footerOddColor = getAWTColour(tableUiConfig.getFooterOddColColor());
            Color footerBorderColor = getAWTColour(tableUiConfig.getFooterBorderColor());

            for (int i = 0; i < pdfHeaders.size(); i++) {
                PdfHeaderModel pdfHeaderModel = pdfHeaders.get(i);
                String colData = "";
                if (Utils.isStringNotNull(pdfHeaderModel.getColValue()))
                    colData = pdfHeaderModel.getColValue();
                // With alternate row colouring on, every footer cell gets the even colour;
                // otherwise colours alternate by column, as in the header.
                Color colColor = (tableUiConfig.isAlternateRowColor() || i % 2 == 0) ?
                        footerEvenColor : footerOddColor;
                PdfPCell cell;
                if (pdfHeaderModel.getDataType() == 14) {
                    cell = createCell(colData,
                            pdfHeaderModel.getTextAlignmentBody(), pdfHeaderModel.getFooterFont(), colColor, footerBorderColor);
                } else {
                    if (pdfHeaderModel.isNegativeColor()) {
                        Font font;
                        // The font is chosen from the text alone: "-1,200.00" takes the negative
                        // font and "1,200.00" the positive one; a footer text of "-" also takes
                        // the negative font.
                        if (colData.contains("-"))
                            font = pdfHeaderModel.getNegativeFont();
                        else
                            font = pdfHeaderModel.getPositiveFont();
                        cell = createCell(colData,
                                pdfHeaderModel.getTextAlignmentBody(), font, colColor, footerBorderColor);
                    } else
                        cell = createCell(colData,
                                pdfHeaderModel.getTextAlignmentBody(), pdfHeaderModel.getFooterFont(), colColor, footerBorderColor);
                }

                // Footer borders follow the same first, middle and last column rule as the header,
                // using the footer flags.
                if (i == 0)
                    cell.setBorder(getBorder(tableUiConfig.isFooterOuterLeftBorder(), tableUiConfig.isFooterVertBorder(),
                            tableUiConfig.isFooterOuterTopBorder(), tableUiConfig.isFooterOuterBottomBorder()));
                else if (i == pdfHeaders.size() - 1)
                    cell.setBorder(getBorder(false, tableUiConfig.isFooterOuterRightBorder(),
                            tableUiConfig.isFooterOuterTopBorder(), tableUiConfig.isFooterOuterBottomBorder()));
                else
                    cell.setBorder(getBorder(false, tableUiConfig.isFooterVertBorder(),
                            tableUiConfig.isFooterOuterTopBorder(), tableUiConfig.isFooterOuterBottomBorder()));
                table.addCell(cell);
            }
        } catch (Exception e) {
            // Any exception stops the loop, leaving a partial footer row.
            e.printStackTrace();
        }
    }

    /**
     * Builds a cell whose side padding and paragraph spacing both scale with the font: a 10 point
     * font gives 10 / 2.5 = 4 points of left and right padding and 4 points after the paragraph.
     * Content is added with addElement, so the paragraph's own alignment and leading are the ones
     * applied.
     */
    public PdfPCell createCell(String data, int alignment, Font font, Color bgColor, Color borderColor) {
        PdfPCell cell = new PdfPCell();
        cell.setPaddingLeft(font.getSize() / 2.5f);
        cell.setPaddingRight(font.getSize() / 2.5f);
        cell.setBorderColor(borderColor);
        cell.setBackgroundColor(bgColor);

        Paragraph paragraph = new Paragraph(data, font);
        // Leading of 0 fixed plus 1.2 times the font size gives a 12 point line height for a 10
        // point font.
        paragraph.setLeading(0, 1.2f);
        paragraph.setAlignment(alignment);
        paragraph.setSpacingAfter(font.getSize() / 2.5f);
        cell.addElement(paragraph);
        return cell;
    }

    /**
     * Writes the report to outPathWithName: a title block, the body table and the optional extra
     * block, stacked in one single-column table on A4 pages.
     */
    public void generatePdfReport(Context context, String outPathWithName, PdfPTable bodyTable,
                                  String title, String subTitle, PdfPTable extraInfo, int reportType) {
        try {
            // Zero page margins leave all horizontal spacing to the padding inside the tables.
            Document newdoc = new Document(PageSize.A4, 0, 0, 0, 0);
            // The writer has to be attached before open so that everything added afterwards is
            // written to the file.
            PdfWriter.getInstance(newdoc, new FileOutputStream(outPathWithName));
            newdoc.open();

            PdfPTable parentTable = new PdfPTable(1);
            // The body arrives as a single cell, so splitting late would push the whole body to a
            // new page; with this off, a tall row is split across pages instead.
            parentTable.setSplitLate(false);

            parentTable.setWidthPercentage(100);
            parentTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            parentTable.getDefaultCell().setPadding(0);

            // The cell order sets the page order: title block, body table, then the extra block.
            parentTable.addCell(createHeader(context, title, subTitle, reportType));
            parentTable.addCell(bodyTable);
            // createExtraInfoTable returns null for an empty or null map, and that case is skipped
            // here.
            if (Utils.isObjNotNull(extraInfo))
                parentTable.addCell(extraInfo);
            newdoc.add(parentTable);
            // Closing finishes the document; if a DocumentException or FileNotFoundException
            // occurs, the trace is printed and the file may be missing or incomplete.
            newdoc.close();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-column title block with a 60 to 40 width split: the organisation name, title
     * and subtitle on the left, and the generation date on the right.
     */
    private PdfPTable createHeader(Context context, String title, String subTitle, int reportType) {
        PdfPTable table = new PdfPTable(new float[]{60f, 40f});
        table.setWidthPercentage(100);

        PdfPCell one = new PdfPCell();
        one.setPaddingLeft(20);
        one.setPaddingRight(20);
        one.setPaddingTop(20);
        one.setPaddingBottom(10);
        one.setBorder(Rectangle.NO_BORDER);

        Color accentColor;
        try {
            // The organisation comes from the application instance; when it or its name is absent,
            // that line is left out.
            OrganizationEntity org = AccountingApplication.getInstance().getOrganization();

            // The font is loaded from the given asset path with Identity-H encoding and embedded,
            // so text outside a single-byte encoding can be shown.
            BaseFont font = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf",
                    BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            BaseFont translateFont = BaseFont.createFont("fonts/OpenSans-Regular_0.ttf",
                    BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font org_name = new Font(font,
                    15, Font.BOLD, getAWTColour(BLACK_90));
            // Report type 3 uses a black title; every other type uses the blue accent colour.
            if (reportType == 3) {
                accentColor = Color.BLACK;
            } else {
                accentColor = getAWTColour(BLUE_COLOR);
            }
            Font title_font = new Font(font,
                    13, Font.BOLD, accentColor);
            Font period_font = new Font(translateFont,
                    9, Font.NORMAL, getAWTColour(GREY_91));
            Font date_font = new Font(translateFont,
                    9, Font.NORMAL, getAWTColour(GREY_80));

            if (Utils.isObjNotNull(org) && Utils.isStringNotNull(org.getOrganizationName()))
                one.addElement(setTextData(org.getOrganizationName(), org_name, Element.ALIGN_LEFT));

            // Empty titles and subtitles are skipped, so the left cell may hold fewer than three
            // lines.
            if (Utils.isStringNotNull(title))
                one.addElement(setTextData(title, title_font, Element.ALIGN_LEFT));

            if (Utils.isStringNotNull(subTitle))
                one.addElement(setTextData(subTitle, period_font, Element.ALIGN_LEFT));

            table.addCell(one);

            PdfPCell two = new PdfPCell();
            two.setPaddingRight(20);
            two.setPaddingTop(20);
            two.setPaddingBottom(10);
            two.setBorder(Rectangle.NO_BORDER);
            two.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            two.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);

            // The date is the current time, formatted by DateUtil and inserted into the
            // generated_on string resource.
            two.addElement(setTextData(context.getString(R.string.generated_on, DateUtil.getFormattedDate(new Date())), date_font,
                    Element.ALIGN_RIGHT));


            table.addCell(two);
        } catch (DocumentException e) {
            // A font loading failure stops the method before any cell is added, so an empty table
            // is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * Applies the same paragraph formatting as createCell, so header lines keep the same spacing
     * and leading as table cells.
     */
    private Paragraph setTextData(String name, Font font, int alignment) {
        Paragraph paragraph = new Paragraph(name, font);
        paragraph.setLeading(0, 1.2f);
        paragraph.setAlignment(alignment);
        paragraph.setSpacingAfter(font.getSize() / 2.5f);
        return paragraph;
    }

    /**
     * Builds a summary block that fills the right-hand part of the width, one label and value row
     * per map entry, with the last entry styled as the total row.
     */
    public PdfPTable createExtraInfoTable(DeviceSettingEntity deviceSetting, LinkedHashMap<String, Double> values_map,
                                          TableUiConfig tableUiConfig, Font header_font, Font value_font,
                                          Font total_neg_value_font, Font total_pos_value_font) {
        // Returning null here lets generatePdfReport leave the block out.
        if (values_map == null || values_map.isEmpty())
            return null;
        // The weights 65 and 45 give the blank left cell 65/110, about 59% of the width, and the
        // summary about 41%.
        PdfPTable bodyTable = new PdfPTable(new float[]{65f, 45f});
        PdfPCell defaultCell = bodyTable.getDefaultCell();
        defaultCell.setBorder(Rectangle.NO_BORDER);
        defaultCell.setPaddingLeft(tableUiConfig.getTableLeftRightPadding());
        defaultCell.setPaddingRight(tableUiConfig.getTableLeftRightPadding());

        PdfPCell blankCell = new PdfPCell();
        blankCell.setBorder(Rectangle.NO_BORDER);

        //left side blank cell
        bodyTable.addCell(blankCell);

        PdfPTable table = new PdfPTable(2);

        table.setWidthPercentage(100);
        Color total_bg = getAWTColour(tableUiConfig.getFooterEvenColColor());
        Color bg;
        ArrayList<String> keyList = new ArrayList<>(values_map.keySet());
        // Entries keep the map's insertion order, so the total has to be put in last.
        for (int i = 0; i < keyList.size(); i++) {
            // the last entry is the total row
            bg = i == keyList.size() - 1 ? total_bg : Color.WHITE;
            PdfPCell cell;
            Double valueObj = values_map.get(keyList.get(i));
            // An entry with a null value adds no cells, so if the last value is null no total row
            // appears.
            if (valueObj != null) {
                // Only the last row picks its font by sign: 250 uses the positive total font,
                // while -250 and 0 use the negative one; earlier rows use value_font.
                Font value_font_ui = i == keyList.size() - 1 ? (valueObj > 0 ? total_pos_value_font : total_neg_value_font) : value_font;
                // White borders on white backgrounds make the lines invisible except against the
                // total row's colour.
                cell = createCell(keyList.get(i), PdfPCell.ALIGN_RIGHT, value_font_ui, bg, Color.WHITE);
                table.addCell(cell);
                cell = createCell(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        valueObj, 11), PdfPCell.ALIGN_RIGHT, value_font_ui, bg, Color.WHITE);
                table.addCell(cell);
            }
        }

        bodyTable.addCell(table);

        return bodyTable;
    }

    // combines the requested sides into a border bitmask
    private int getBorder(boolean left, boolean right, boolean top, boolean bottom) {
        // Each set flag adds its side: left and bottom true give LEFT | BOTTOM, and all four false
        // give NO_BORDER.
        int border = Rectangle.NO_BORDER;
        if (left)
            border = PdfPCell.LEFT;

        if (right) {
            if (border == Rectangle.NO_BORDER)
                border = PdfPCell.RIGHT;
            else
                border = border | PdfPCell.RIGHT;
        }

        if (top) {
            if (border == Rectangle.NO_BORDER)
                border = PdfPCell.TOP;
            else
                border = border | PdfPCell.TOP;
        }

        if (bottom) {
            if (border == Rectangle.NO_BORDER)
                border = PdfPCell.BOTTOM;
            else
                border = border | PdfPCell.BOTTOM;
        }

        return border;
    }

}
