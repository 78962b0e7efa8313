/*
 * Builds printable HTML reports from a list of PdfExportModel column descriptions and JSON row
 * data, then turns that HTML into a PDF file through an off-screen WebView. Each public builder
 * opens a table, writes a header row from the column models, writes body rows (flat, or a parent
 * row followed by its child rows), optionally adds a totals row, and hands the table to
 * generateReportHtmlCode. That method wraps the table in a full page with styles, organisation
 * name, title, subtitle, creation date and an optional extra-info table. The constructor loads the
 * device settings and organisation name, which number formatting, date formatting and printing
 * read later. The tax report builder uses its own header and body writers, and generatePdfReport
 * prints HTML produced by any builder.
 */
package com.cydanex.bookkeeping.exportdata.pdf;

import android.content.Context;
import android.os.Build;
import android.print.PdfPrint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.PdfPrintCallBack;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one report: the title, subtitle, settings and organisation name are fixed at
 * construction, while extraInfoTable may be replaced by later builder calls.
 */
public class ExportPdfReportUtils {

    private final Context context;
    private final String reportTitle, reportSubTitle; // Report title and subtitle
    /**
     * Parent rows carry this class, and addStyle gives tr.parentHeader a shaded bold background,
     * so the two strings must stay equal.
     */
    private final String HEADER_CSS_CLASS = "parentHeader";
    private String DATE_FORMAT, COMMAS_FORMAT;
    /**
     * Starts as false and is not assigned anywhere in this class; it picks between rtl/ar and
     * ltr/en in the page markup and swaps the .l/.r alignment and .space padding in addStyle.
     */
    private boolean isArabic = false;
    /**
     * Stays null when the constructor gets null settings; every numeric cell and the creation date
     * read its currency or date format, so building a report then needs non-null settings.
     */
    DeviceSettingEntity deviceSettingEntity;
    /**
     * Parsed from the device settings' JSON; generatePdfReport reads its paper size and reports
     * failure while it is null.
     */
    InvoiceThemeSettings invoiceThemeSettings;
    /**
     * Stays empty when no organisation row is found or its name is null, so the page heading is
     * then empty.
     */
    private String orgName = "";
    /**
     * Extra label/amount rows printed under the main table; only the extra-info overload and the
     * tax report builder assign it, and the other builders leave whatever an earlier call stored.
     */
    private LinkedHashMap<String, Double> extraInfoTable;

    /**
     * Reads the organisation id from preferences and looks the organisation up in the Room
     * database during construction, so the organisation name is known before any HTML is built.
     */
    public ExportPdfReportUtils(Context context, DeviceSettingEntity deviceSettingEntity, String reportName, String reportSubName,
                                int module) {
        this.context = context;
        this.reportTitle = reportName;
        reportSubTitle = reportSubName;
        setAppSetting(deviceSettingEntity);
        // Falls back to 0L when no id is stored, and that lookup normally finds no organisation,
        // which leaves orgName empty.
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        AccountingAppDatabase mDb = AccountingAppDatabase.getInstance(context);
        OrganizationEntity organizationEntity = mDb.organizationDao().getOrganizationEntityById(orgId);
        if (organizationEntity != null && organizationEntity.getOrganizationName() != null) {
            orgName = organizationEntity.getOrganizationName();
        }
    }

    /**
     * Flat report: one body row per element of jsonArray, numbered from 1 when isExportNumbering
     * is set, with the totals row added only when isTotalAdd is true.
     */
    public String generateSingleParentHtmlCode(ArrayList<PdfExportModel> exportModels, JSONArray jsonArray,
                                               boolean isExportNumbering, boolean isTotalAdd) {
        StringBuilder finalHtml = new StringBuilder();
        finalHtml.append("<table" + " " + "class=\"print-friendly\"" + ">");
        generateHeaderHtmlCode(finalHtml, exportModels);
        generateBodyHtmlCode(finalHtml, exportModels, jsonArray, isExportNumbering);
        if (isTotalAdd) generateFooterHtmlCode(finalHtml, exportModels);
        // Closes the tbody that generateBodyHtmlCode opened; the footer row sits inside that same
        // tbody.
        finalHtml.append("</tbody></table>");
        return generateReportHtmlCode(finalHtml.toString());
    }

    /**
     * Same as the flat builder, but first stores extraInfoMapData so generateReportHtmlCode prints
     * the extra-info table under the main table; a null or empty map prints nothing.
     */
    public String generateSingleParentHtmlCode(ArrayList<PdfExportModel> exportModels, JSONArray jsonArray,
                                               boolean isExportNumbering, boolean isTotalAdd,
                                               LinkedHashMap<String, Double> extraInfoMapData) {
        extraInfoTable = extraInfoMapData;
        StringBuilder finalHtml = new StringBuilder();
        finalHtml.append("<table" + " " + "class=\"print-friendly\"" + ">");
        generateHeaderHtmlCode(finalHtml, exportModels);
        generateBodyHtmlCode(finalHtml, exportModels, jsonArray, isExportNumbering);
        if (isTotalAdd) generateFooterHtmlCode(finalHtml, exportModels);
        finalHtml.append("</tbody></table>");
        return generateReportHtmlCode(finalHtml.toString());
    }

    /**
     * Grouped report from two maps sharing keys: each parent value becomes a shaded row, followed
     * by the child list stored under the same key in childMap; type and childType tell Gson how to
     * serialise each value.
     */
    public String generateChildParentHtmlCode(ArrayList<PdfExportModel> exportModels,
                                              LinkedHashMap map,
                                              LinkedHashMap childMap,
                                              Type type,
                                              Type childType,
                                              boolean isExportNumbering, boolean isWriteFooter) {
        StringBuilder finalHtml = new StringBuilder();
        finalHtml.append("<table" + " " + "class=\"print-friendly\"" + ">");
        generateHeaderHtmlCode(finalHtml, exportModels);
        generateParentChildBodyHtmlCode(finalHtml, exportModels,
                map, childMap, type, childType, isExportNumbering);
        if (isWriteFooter) generateFooterHtmlCode(finalHtml, exportModels);
        finalHtml.append("</tbody></table>");
        return generateReportHtmlCode(finalHtml.toString());
    }

    /**
     * Grouped report where the parents are JSON objects and the string stored under key in each
     * parent selects its child list from childMap.
     */
    public String generateChildParentHtmlCode(ArrayList<PdfExportModel> exportModels,
                                              JSONArray jsonArray,
                                              LinkedHashMap childMap,
                                              String key,
                                              Type childType,
                                              boolean isExportNumbering, boolean isTotalAdd) {
        StringBuilder finalHtml = new StringBuilder();
        finalHtml.append("<table" + " " + "class=\"print-friendly\"" + ">");
        generateHeaderHtmlCode(finalHtml, exportModels);
        generateParentChildBodyHtmlCode(finalHtml, exportModels,
                jsonArray, childMap, key, childType, isExportNumbering);
        if (isTotalAdd) generateFooterHtmlCode(finalHtml, exportModels);
        finalHtml.append("</tbody></table>");
        return generateReportHtmlCode(finalHtml.toString());
    }

    /**
     * Writes one header cell per column model, in list order; the body and footer rows follow the
     * same order, so the list order sets column positions everywhere.
     */
    private void generateHeaderHtmlCode(StringBuilder finalHtml, ArrayList<PdfExportModel> exportModels) {
        try {
            finalHtml.append("<thead><tr>");
            String colHeader;
            PdfExportModel model;
            for (int i = 0, size = exportModels.size(); i < size; i++) {
                model = exportModels.get(i);
                // A null or empty subtitle gives an empty header cell rather than the text null.
                colHeader = Utils.isStringNotNull(model.getSubtitle())
                        ?
                        model.getSubtitle()
                        :
                        "";
                // The model's font size is written as the column width in percent, and its header
                // string becomes the cell's CSS class.
                finalHtml.append("<th style=\"width:");
                finalHtml.append(model.getFontSize());
                finalHtml.append("%\" class=\"");
                finalHtml.append(model.getHeader());
                finalHtml.append("\"");
                finalHtml.append(">");
                finalHtml.append(escapeHtml(colHeader));
                finalHtml.append("</th>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Appended after the catch so the header row and thead are closed even when a model throws
        // partway through.
        finalHtml.append("</tr></thead>");
    }

    /**
     * Opens tbody; the caller closes it after the optional footer.
     */
    private void generateBodyHtmlCode(StringBuilder finalHtml, ArrayList<PdfExportModel> exportModels,
                                      JSONArray jsonArray, boolean isExportNumbering) {
        try {
            finalHtml.append("<tbody>");
            // A JSONException on any element ends the loop, so rows after a bad element are
            // dropped while earlier rows stay.
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                generateParentRowHtmlCode(i, finalHtml, exportModels, jsonArray.getJSONObject(i), isExportNumbering, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks parentMap in insertion order (LinkedHashMap), so parent groups appear in the order the
     * caller filled the map.
     */
    private void generateParentChildBodyHtmlCode(StringBuilder finalHtml,
                                                 ArrayList<PdfExportModel> exportModels,
                                                 LinkedHashMap parentMap,
                                                 LinkedHashMap childMap,
                                                 Type parentType,
                                                 Type childType,
                                                 boolean isExportNumbering) {
        Gson gson = new Gson();

        try {
            // The key list lets each index reach both the parent value and, with the same key, its
            // children in childMap.
            ArrayList listOfId = new ArrayList<>(parentMap.keySet());
            finalHtml.append("<tbody>");
            for (int indexMaster = 0, sizeMaster = parentMap.size(); indexMaster < sizeMaster; indexMaster++) {
                // Round-trips the value through Gson text into a JSONObject so the row writers can
                // read fields by name, just as they do for the flat report.
                String json = gson.toJson(parentMap.get(listOfId.get(indexMaster)), parentType);
                JSONObject object = new JSONObject(json);
                if (Utils.isObjNotNull(object) && Utils.isObjNotNull(exportModels)) {
                    generateParentRowHtmlCode(indexMaster, finalHtml, exportModels, object, isExportNumbering, HEADER_CSS_CLASS);
                    try {
                        // A missing child entry serialises to the text null, which cannot be
                        // parsed as an array; the inner catch then skips only that group's
                        // children and the parent row stays.
                        String jsonString = gson.toJson(childMap.get(listOfId.get(indexMaster)), childType);
                        JSONArray jsonArray = new JSONArray(jsonString);
                        for (int index = 0, size = jsonArray.length(); index < size; index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            generateChildRowHtmlCode(finalHtml, exportModels, jsonObject, isExportNumbering);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the map named parentMap holds the child lists, keyed by the string read from each
     * parent object under key.
     */
    private void generateParentChildBodyHtmlCode(StringBuilder finalHtml,
                                                 ArrayList<PdfExportModel> exportModels,
                                                 JSONArray jsonArray,
                                                 LinkedHashMap parentMap,
                                                 String key,
                                                 Type parentType,
                                                 boolean isExportNumbering) {
        Gson gson = new Gson();
        try {
            finalHtml.append("<tbody>");
            for (int indexMaster = 0,
                 sizeMaster = jsonArray.length(); indexMaster < sizeMaster; indexMaster++) {
                if (Utils.isObjNotNull(jsonArray) && Utils.isObjNotNull(exportModels)) {
                    JSONObject parentObject = jsonArray.getJSONObject(indexMaster);
                    // Read before the parent row is written: a parent without that key throws a
                    // JSONException to the outer catch, which drops that parent and every later
                    // one.
                    String keyString = parentObject.getString(key);
                    generateParentRowHtmlCode(indexMaster, finalHtml, exportModels, parentObject, isExportNumbering, HEADER_CSS_CLASS);
                    try {
                        // Parent rows use the same index as the numbering, so with numbering on
                        // the first parent shows 1 and its children show an empty first cell.
                        String jsonString = gson.toJson(parentMap.get(keyString), parentType);
                        JSONArray jsonArrayChild = new JSONArray(jsonString);
                        for (int index = 0, size = jsonArrayChild.length(); index < size; index++) {
                            JSONObject jsonObject = jsonArrayChild.getJSONObject(index);
                            generateChildRowHtmlCode(finalHtml, exportModels, jsonObject, isExportNumbering);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one parent or flat row. Columns whose orientation is 14 are written as escaped text;
     * all others are read as doubles and formatted with the device currency format and the model's
     * orientation.
     */
    private void generateParentRowHtmlCode(int indexMaster,
                                           StringBuilder finalHtml,
                                           ArrayList<PdfExportModel> exportModels,
                                           JSONObject jsonObject, boolean isExportNumbering,
                                           String cssClass) {
        try {
            finalHtml.append("<tr class=\"");
            finalHtml.append(cssClass);
            finalHtml.append("\">");
            String rowValue, colValueToView, appendValue;
            PdfExportModel model;
            for (int i = 0, size = exportModels.size(); i < size; i++) {
                model = exportModels.get(i);
                // Text-branch example: with numbering on, column 0 of the row at indexMaster 2
                // shows 3 instead of any JSON value.
                if (model.getOrientation() == 14) {
                    if (i == 0 && isExportNumbering) {
                        rowValue = String.valueOf(indexMaster + 1);
                    } else if (jsonObject.has(model.getTitle()) && !model.isHasBorder()) {
                        rowValue = Utils.isStringNotNull(jsonObject.getString(model.getTitle()))
                                ?
                                jsonObject.getString(model.getTitle())
                                :
                                "-";
                    } else {
                        rowValue = "";
                    }
                    finalHtml.append("<td class=\"");
                    finalHtml.append(model.getLeftText());
                    finalHtml.append("\">");
                    finalHtml.append(escapeHtml(rowValue));
                    finalHtml.append("</td>");
                } else {
                    // The optional suffix is read from the JSON field named by the model's author
                    // string and escaped; it is blank when that name is empty or absent from the
                    // row.
                    appendValue = jsonObject.has(model.getAuthor())
                            &&
                            Utils.isStringNotNull(model.getAuthor())
                            ?
                            escapeHtml(jsonObject.getString(model.getAuthor())) : "";
                    // getDouble throws JSONException when the field is missing or not numeric; the
                    // catch then skips the rest of this row.
                    double value = jsonObject.getDouble(model.getTitle());
                    colValueToView =
                            Utils
                                    .convertDoubleToStringNoCurrency(
                                            deviceSettingEntity.getCurrencyFormat(),
                                            value,
                                            model.getOrientation());
                    // Example: 150 with suffix Cr shows the formatted 150, a space and Cr, while
                    // isHasBorder keeps only the formatted number.
                    if (value != 0) {
                        colValueToView =
                                Utils.isStringNotNull(appendValue)
                                        &&
                                        !model.isHasBorder()
                                        ?
                                        colValueToView +
                                                " " +
                                                appendValue
                                        :
                                        colValueToView;
                    } else {
                        // Zero is always shown as - regardless of suffix.
                        colValueToView = "-";
                    }
                    // isLandscape colours the cell by sign: only values above zero get
                    // text-success, while zero and negatives get text-danger.
                    if (model.isLandscape()) {
                        if (value > 0) {
                            finalHtml.append("<td class=\"text-success ");
                            finalHtml.append(model.getLeftText());
                            finalHtml.append("\">");
                            finalHtml.append(colValueToView);
                            finalHtml.append("</td>");
                        } else {
                            finalHtml.append("<td class=\"text-danger ");
                            finalHtml.append(model.getLeftText());
                            finalHtml.append("\">");
                            finalHtml.append(colValueToView);
                            finalHtml.append("</td>");
                        }
                    } else {
                        finalHtml.append("<td class=\"");
                        finalHtml.append(model.getLeftText());
                        finalHtml.append("\">");
                        finalHtml.append(colValueToView);
                        finalHtml.append("</td>");
                    }
                }
            }
            finalHtml.append("</tr>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one child row under a parent row. Unlike parent rows it carries no CSS class and it
     * reads fields with getString, which throws when a field is missing.
     */
    private void generateChildRowHtmlCode(StringBuilder finalHtml, ArrayList<PdfExportModel> exportModels,
                                          JSONObject jsonObject, boolean isExportNumbering) {
        try {
            finalHtml.append("<tr>");
            String rowValue, colValueToView, appendValue, customPadding;
            PdfExportModel model;
            for (int i = 0, size = exportModels.size(); i < size; i++) {
                model = exportModels.get(i);
                if (model.getOrientation() == 14) {
                    // In column 0 with numbering on, children show an empty cell because the
                    // number belongs to the parent; otherwise each text column shows its value, or
                    // - when it is empty.
                    rowValue = i == 0 ?
                            isExportNumbering
                                    ?
                                    ""
                                    :
                                    Utils.isStringNotNull(jsonObject.getString(model.getTitle()))
                                            ?
                                            jsonObject.getString(model.getTitle())
                                            :
                                            "-" :
                            Utils.isStringNotNull(jsonObject.getString(model.getTitle()))
                                    ?
                                    jsonObject.getString(model.getTitle())
                                    :
                                    "-";
                    // The space class adds 30px of padding on the start side (left in ltr, right
                    // in rtl) to indent child text under its parent.
                    customPadding = model.isShowPageNumber() ? "space" : "";
                    finalHtml.append("<td class=\"");
                    finalHtml.append(model.getLeftText());
                    finalHtml.append(" ");
                    finalHtml.append(customPadding);
                    finalHtml.append("\">");
                    finalHtml.append(escapeHtml(rowValue));
                    finalHtml.append("</td>");
                } else {
                    // The suffix field must exist whenever the author name is set, or getString
                    // throws and the rest of the row is skipped.
                    appendValue = Utils.isStringNotNull(model.getAuthor()) ? escapeHtml(jsonObject.getString(model.getAuthor()))
                            : "";
                    double value = jsonObject.getDouble(model.getTitle());
                    // Defaults to -, so zero values print a dash; the suffix is attached to any
                    // non-zero value, without the isHasBorder check used for parent rows.
                    colValueToView = "-";
                    if (value != 0) {
                        colValueToView =
                                Utils.isStringNotNull(appendValue) ?
                                        Utils.convertDoubleToStringNoCurrency(
                                                deviceSettingEntity.getCurrencyFormat(), value, model.getOrientation()
                                        ) +
                                                " " + appendValue
                                        :
                                        Utils.convertDoubleToStringNoCurrency(
                                                deviceSettingEntity.getCurrencyFormat(), value, model.getOrientation()
                                        );
                    }
                    // Same sign colouring as parent rows: a zero value prints - in a text-danger
                    // cell.
                    if (model.isLandscape()) {
                        if (value > 0) {
                            finalHtml.append("<td class=\"text-success ");
                            finalHtml.append(model.getLeftText());
                            finalHtml.append("\">");
                            finalHtml.append(colValueToView);
                            finalHtml.append("</td>");
                        } else {
                            finalHtml.append("<td class=\"text-danger ");
                            finalHtml.append(model.getLeftText());
                            finalHtml.append("\">");
                            finalHtml.append(colValueToView);
                            finalHtml.append("</td>");
                        }
                    } else {
                        finalHtml.append("<td class=\"");
                        finalHtml.append(model.getLeftText());
                        finalHtml.append("\">");
                        finalHtml.append(colValueToView);
                        finalHtml.append("</td>");
                    }
                }
            }
            finalHtml.append("</tr>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the totals row from each model's precomputed footer string; no values are summed
     * here, and the right-text string serves as the cell class.
     */
    private void generateFooterHtmlCode(StringBuilder finalHtml, ArrayList<PdfExportModel> exportModels) {
        try {
            finalHtml.append("<tr class=\"footer\">");
            String display;
            PdfExportModel model;
            for (int i = 0, size = exportModels.size(); i < size; i++) {
                model = exportModels.get(i);
                // Footer text is appended as given, with no HTML escaping.
                display = Utils.isStringNotNull(model.getFooter())
                        ?
                        model.getFooter()
                        :
                        "";
                // Text columns skip colouring; numeric columns are coloured only when isLandscape
                // is set.
                if (model.getOrientation() == 14) {
                    finalHtml.append("<td class=\"");
                    finalHtml.append(model.getRightText());
                    finalHtml.append("\">");
                    finalHtml.append(display);
                    finalHtml.append("</td>");
                } else {
                    if (model.isLandscape()) {
                        // Colour is decided from the text, not a number: a footer of -1,200.00
                        // contains a minus sign and gets text-danger, while 1,200.00 gets
                        // text-success.
                        if (display.contains("-")) {
                            finalHtml.append("<td class=\"text-danger ");
                            finalHtml.append(model.getRightText());
                            finalHtml.append("\">");
                            finalHtml.append(display);
                            finalHtml.append("</td>");
                        } else {
                            finalHtml.append("<td class=\"text-success ");
                            finalHtml.append(model.getRightText());
                            finalHtml.append("\">");
                            finalHtml.append(display);
                            finalHtml.append("</td>");
                        }
                    } else {
                        finalHtml.append("<td class=\"");
                        finalHtml.append(model.getRightText());
                        finalHtml.append("\">");
                        finalHtml.append(display);
                        finalHtml.append("</td>");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Appended outside the try so the row is closed even if a model throws.
        finalHtml.append("</tr>");
    }

    /**
     * Wraps a table fragment into a complete page: head with charset, fixed 794px viewport, title
     * and styles, then the organisation name, report title, subtitle, creation date, the fragment
     * and the optional extra-info table.
     */
    public String generateReportHtmlCode(String htmlString) {
        String dir, lang;
        if (isArabic) {
            dir = "rtl";
            lang = "ar";
        } else {
            dir = "ltr";
            lang = "en";
        }
        // escapeHtml returns null for null, and StringBuilder writes that as the text null, so a
        // null title or subtitle appears literally.
        StringBuilder stylePrefix = new StringBuilder("<!doctype html><html dir=\"" + dir + "\" lang=\"" + lang +
                "\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=794, initial-scale=1, shrink-to-fit=no\"><meta name=\"description\" content=\"Simple Accounting\"><meta name=\"author\" content=\"Simple Accounting Report\"><title>" + escapeHtml(reportTitle) + "</title>" +
                addStyle() + "</head><body><div class=\"container\"><h2" + " " + "class=\"orgName\">" + escapeHtml(orgName) + "</h2><h1" + " " +
                "class=\"reportName\">" + escapeHtml(reportTitle) + "</h1>" +
                "<div class=\"row\"><div class=\"col-md-7\"><h5" + " " + "class=\"subTitle\">" + escapeHtml(reportSubTitle) + "</h5></div><div class=\"col-md-5 reportDate\"><h5>" + context.getString(R.string.lbl_created_date) + " : " + DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), new Date()) + "</h5></div></div>");
        stylePrefix.append(htmlString);
        // Reads extraInfoTable as left by the last builder that set it on this instance.
        generateExtraInfoHtmlCode(stylePrefix);
        stylePrefix.append("</div></body></html>");
        return stylePrefix.toString();
    }

    /**
     * Writes one row per entry in map order: a stretching blank cell, then the label and the
     * formatted amount pushed to the end side by the .r class.
     */
    private void generateExtraInfoHtmlCode(StringBuilder stylePrefix) {
        String extraClass;
        if (extraInfoTable != null && !extraInfoTable.isEmpty()) {
            stylePrefix.append("<table" + " " +
                    "class=\"print-friendly extraInfoTable\"" + ">");
            stylePrefix.append("<tbody>");
            ArrayList<String> keys = new ArrayList<>(extraInfoTable.keySet());
            double value;
            for (int i = 0, size = keys.size(); i < size; i++) {
                // The last key, not the last printed row, gets the extraInfoFooter highlight: with
                // keys A, B, C only C is marked, and if C holds null no row is highlighted.
                extraClass = i == keys.size() - 1 ? " extraInfoFooter" : "";
                Double extraInfoTableValue = extraInfoTable.get(keys.get(i));
                // Null amounts are skipped without writing a row.
                if (extraInfoTableValue != null) {
                    value = extraInfoTableValue;
                    stylePrefix.append("<tr>");
                    // .blank-space has width 100%, so it takes the free space and keeps the label
                    // and amount columns narrow.
                    stylePrefix.append("<td class=\"blank-space\"></td>");
                    stylePrefix.append("<td class=\"r");
                    stylePrefix.append(extraClass);
                    stylePrefix.append("\">");
                    stylePrefix.append(escapeHtml(keys.get(i)));
                    stylePrefix.append("</td>");
                    stylePrefix.append("<td class=\"r");
                    stylePrefix.append(extraClass);
                    stylePrefix.append("\">");
                    // Amounts use the device currency format with orientation 11, the same call
                    // the tax report uses for its amounts.
                    stylePrefix.append(
                            Utils.convertDoubleToStringNoCurrency(
                                    deviceSettingEntity.getCurrencyFormat(),
                                    value,
                                    11
                            ));
                    stylePrefix.append("</td>");
                    stylePrefix.append("</tr>");
                }
            }
            stylePrefix.append("</tbody>");
            stylePrefix.append("</table>");
        }
    }

    /**
     * Keeps the device settings and parses the invoice theme settings stored in them.
     */
    private void setAppSetting(DeviceSettingEntity deviceSettingEntity) {
        try {
            if (deviceSettingEntity != null) {
                this.deviceSettingEntity = deviceSettingEntity;
                Gson gson = new Gson();
                // A parse failure is caught and leaves invoiceThemeSettings null, which later
                // makes generatePdfReport report failure instead of printing.
                invoiceThemeSettings = gson.fromJson(this.deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the HTML into a new WebView and, once the page has finished loading, prints it to
     * filePath with the paper size from the invoice theme settings; the result reaches the caller
     * only through pdfPrintCallBack.
     */
    public void generatePdfReport(String html,
                                  final String filePath,
                                  DeviceSettingEntity deviceSettingEntity,
                                  PdfPrintCallBack pdfPrintCallBack) {

        // With null html the method returns without calling either callback method.
        if (html != null) {
            try {
                final WebView webView = new WebView(context);
                Utils.applyWebViewSetting(webView);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loads any navigated URL in this same WebView and returns true so the
                        // page stays inside it.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // evaluateJavascript exists only from KITKAT on, so older devices skip
                        // setting the first table's display to table.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("javascript:  document.getElementsByTagName(\"table\")" +
                                    "[0].style.display = \"table\";", null);
                        }
                        // Checked only after loading, so missing theme settings surface as
                        // onPrintFailure rather than an exception.
                        if (invoiceThemeSettings == null) {
                            pdfPrintCallBack.onPrintFailure();
                            return;
                        }
                        // The inner callback forwards success with the written file path, and
                        // forwards failure, to the caller's callback.
                        PdfPrint pdfPrint = new PdfPrint();
                        pdfPrint.print(webView, filePath, invoiceThemeSettings.getPaperSize(),
                                new PdfPrintCallBack() {
                                    @Override
                                    public void onPrintSuccess(String filePath) {
                                        pdfPrintCallBack.onPrintSuccess(filePath);
                                    }

                                    @Override
                                    public void onPrintFailure() {
                                        pdfPrintCallBack.onPrintFailure();
                                    }
                                });
                    }
                });
                // The asset base URL lets relative links in the page resolve against the
                // pdfTemplate folder in the app's assets.
                webView.loadDataWithBaseURL("file:///android_asset/pdfTemplate/", html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes markup characters with TextUtils.htmlEncode so data text cannot open tags; null
     * passes through unchanged.
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Builds the inline stylesheet. Class names here must match those written by the row builders
     * (parentHeader, footer, extraInfoFooter, blank-space, space, text-success and text-danger),
     * and the l/r/space rules swap sides when isArabic is set.
     */
    private String addStyle() {
        String style =
                "<style>@page {margin: 15px 0;}p,h1,h2,h3,h4,h5,h6 {white-space: pre-wrap;}"
                        +
                        "table { border-spacing: 0; position: relative; margin: 10px 0 0; padding: 0;" +
                        " width: 100%; height: auto; border-collapse: collapse; page-break-inside: auto;}"
                        +
                        "table td, th {padding: 4px 7px; border: 1px solid #CACFD6;" +
                        " white-space: pre-wrap; font-size: 12px;}"
                        +
                        "table th { background: #717C91; color: white; }" +
                        "tr { page-break-inside: auto; page-break-after: auto }" +
                        "table tr.footer { background: #2096F3; color: white;}" +
                        "table tr.parentHeader { background: #E3EAF9; color: black; font-weight: bold;}" +
                        ".c {text-align: center;}" +
                        ".container{ padding:20px}" +
                        ".reportDate { display: flex; justify-content: flex-end; align-items: flex-end; color: #8D94A1;}" +
                        ".reportDate h5 {padding: 0; margin: 0; font-size: 16px; position: absolute;}" +
                        ".orgName {color: #0B1038;margin: 0;}" +
                        ".reportName {color: #2096F3;margin: 0;}" +
                        ".subTitle {color: #717C91; margin: 0;}" +
                                ".extraInfoFooter { background: #2096F3; color: white;}" +
                                "table.extraInfoTable tr td {border: none; page-break-inside: avoid;}" +
                                "table.extraInfoTable tr td:not(.blank-space) {white-space: nowrap; word-wrap: break-word; min-width: 100px;}" +
                                ".blank-space { width: 100%;}"
                        +

                        (isArabic ?
                                ".r { text-align: left;}" + ".l { text-align: right;}" +
                                        ".space {padding-right: 30px}"
                                :
                                ".l { text-align: left;}" + ".r { text-align: right;}" +
                                        ".space {padding-left: 30px}");

        // Adds rules for the #plReport, td and .plHeader selectors, which none of the writers in
        // this class emit; they apply only to HTML built elsewhere and passed to
        // generateReportHtmlCode.
        style += "/*profit loss report css*/" +
                "#plReport {border: 1px solid #CACFD6;}" +
                "#plReport td {border: none;}" +
                ".plHeader {background: #E3EAF9;border-top: 1px solid #CACFD6;font-weight: bold; font-size: large;}\n" +
                "</style>";
        return style;
    }

    /**
     * Tax report: a two-row header grouping the sales and purchase tax accounts, then one row per
     * date; stores extraInfoMapData for the extra-info table, and isTotalAdd adds no footer here.
     */
    public String generateSingleParentHtmlCodeForTaxReport(List<TaxListModel> taxList,
                                                           List<TypeWiseTaxModel> salesTypes,
                                                           List<TypeWiseTaxModel> purchaseTypes,
                                                           JSONArray jsonArray, boolean isExportNumbering,
                                                           boolean isTotalAdd, LinkedHashMap<String, Double> extraInfoMapData,
                                                           String date_heading) {
        extraInfoTable = extraInfoMapData;
        StringBuilder finalHtml = new StringBuilder();
        finalHtml.append("<table" + " " + "class=\"print-friendly\"" + ">");
        generateHeaderHtmlCodeForTaxReport(finalHtml, salesTypes, purchaseTypes, taxList, date_heading);
        // Body cells follow the order of each model's amount list, so those lists must run sales
        // first and then purchase, matching the header written just before.
        generateBodyHtmlCodeForTaxReport(finalHtml, taxList, jsonArray, isExportNumbering);
        finalHtml.append("</tbody></table>");
        return generateReportHtmlCode(finalHtml.toString());
    }

    /**
     * Writes two header rows: the first groups the columns under Sales Tax and Purchase Tax, the
     * second names each account under its group.
     */
    private void generateHeaderHtmlCodeForTaxReport(StringBuilder finalHtml, List<TypeWiseTaxModel> salesTax, List<TypeWiseTaxModel> purchaseTax, List<TaxListModel> exportModels, String dateTitle) {
        try {
            finalHtml.append("<thead><tr>");
            String colHeader;

            // empty cell above the date column
            finalHtml.append("<th colspan=1" + "\">");
            finalHtml.append("");
            finalHtml.append("</th>");

            // The group spans as many columns as there are sales accounts; for example 3 sales
            // accounts give colspan=3.
            finalHtml.append("<th colspan=" + salesTax.size() + "\">");
            finalHtml.append("Sales Tax");
            finalHtml.append("</th>");

            finalHtml.append("<th colspan=" + purchaseTax.size() + "\">");
            finalHtml.append("Purchase Tax");
            finalHtml.append("</th>");

            finalHtml.append("</tr></thead>");

            // The second header row starts with the date heading, aligned over the date column of
            // the body.
            finalHtml.append("<thead><tr>");
            colHeader = Utils.isStringNotNull(dateTitle) ? escapeHtml(dateTitle) : "";
            finalHtml.append("<th style=\"width:20");
            finalHtml.append("\">");
            finalHtml.append(colHeader);
            finalHtml.append("</th>");
            List<String> salesHeaders = new ArrayList<>();
            List<String> purchaseHeaders = new ArrayList<>();

            // Account names are copied in list order, and that order fixes which body amount sits
            // under which header.
            for (int i = 0; i < salesTax.size(); i++) {
                salesHeaders.add(salesTax.get(i).getNameOfAccount());
            }
            for (int i = 0; i < purchaseTax.size(); i++) {
                purchaseHeaders.add(purchaseTax.get(i).getNameOfAccount());
            }

            // An empty account list writes no cells for its group, while the group cell above it
            // is still written.
            if (salesHeaders.size() > 0) {
                for (String sales : salesHeaders) {
                    colHeader = Utils.isStringNotNull(sales) ? escapeHtml(sales) : "";
                    finalHtml.append("<th style=\"width:20");
                    finalHtml.append("\">");
                    finalHtml.append(colHeader);
                    finalHtml.append("</th>");
                }
            }
            if (purchaseHeaders.size() > 0) {
                for (String pur : purchaseHeaders) {
                    colHeader = Utils.isStringNotNull(pur) ? escapeHtml(pur) : "";
                    finalHtml.append("<th style=\"width:20");
                    finalHtml.append("\">");
                    finalHtml.append(colHeader);
                    finalHtml.append("</th>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalHtml.append("</tr></thead>");
    }

    /**
     * Writes one row per TaxListModel: the escaped date, then each amount that the model's map
     * holds under that same date, formatted with orientation 11.
     */
    private void generateBodyHtmlCodeForTaxReport(StringBuilder finalHtml, List<TaxListModel> taxList, JSONArray jsonArray, boolean isExportNumbering) {
        try {
            finalHtml.append("<tbody>");
            jsonArray.length();
            String rowValue;
            List<Double> mapData;
            for (TaxListModel model : taxList) {
                finalHtml.append("<tr class=\"");

                finalHtml.append("\">");
                rowValue = Utils.isStringNotNull(model.getDate())
                        ?
                        escapeHtml(model.getDate())
                        :
                        "";
                finalHtml.append("<td style=\"width:");
                finalHtml.append("20");
                finalHtml.append("\">");
                finalHtml.append(rowValue);
                finalHtml.append("</td>");

                // The amounts are looked up with the row's own date as the key; with no entry for
                // that date the row has only its date cell.
                mapData = model.getMapData().get(model.getDate());

                // Amounts are written in list order, one cell each, so a row with fewer amounts
                // than header accounts leaves its last columns short.
                if (mapData != null && mapData.size() > 0)
                    for (double amt : mapData) {
                        finalHtml.append("<td style=\"width:");
                        finalHtml.append("20");
                        finalHtml.append("\">");
                        finalHtml.append(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), amt, 11));
                        finalHtml.append("</td>");
                    }
                finalHtml.append("</tr>");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


}
