/*
 * Builds complete HTML documents for printable table reports and passes them to HtmlPdfPrinter to
 * become PDFs. The constructor stores the title, subtitle and report type. It parses theme
 * settings from the device settings to choose paper size and colour mode, and looks up the
 * organisation name. Each public build method opens a table, writes a header row, lets one row
 * appender open and fill the tbody, optionally adds a footer row, closes the table and hands the
 * result to wrapDocument. wrapDocument adds the head, the CSS, the title block and any extra-info
 * summary. Columns are described by PdfExportModel objects whose getters choose cell text, width,
 * CSS classes and number formatting, and exportPdf prints the finished string.
 */
package app.invoice;

import app.listeners.TextActions;

import android.content.Context;
import android.print.PrintAttributes;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.exportdata.pdf.PdfExportModel;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pdf.HtmlPdfPrinter;

/**
 * An instance keeps state between calls. setHeaderOnly changes how buildMappedReport draws group
 * rows. The extraInfo map stored by the two summary builders stays on the instance and is read by
 * every later wrapDocument call.
 */
public class ReportHtmlBuilder {

    private final Context context;
    private final String title;
    private final String subtitle;
    /**
     * Read only in applySettings, where the value 3 turns on the theme's colour-printing check.
     */
    private final int reportType;
    /**
     * Set only when the constructor receives a non-null ds; every numeric cell and every
     * extra-info amount reads its currency format.
     */
    DeviceSettingEntity deviceSettings;
    InvoiceThemeSettings themeSettings; // calculated from the deviceSettings
    private String organisationName = "";
    private boolean rtl = false, inColor = true, landscape = false, headerOnly = false;
    /**
     * A4 stays in effect unless the theme settings name another size; exportPdf passes this value
     * to the printer.
     */
    private PrintAttributes.MediaSize paperSize = PrintAttributes.MediaSize.ISO_A4;
    /**
     * Label-to-amount pairs shown under the main table in insertion order; the LinkedHashMap keeps
     * that order, so the final entry, which is styled as the total, stays last.
     */
    private LinkedHashMap<String, Double> extraInfo;
    /**
     * Shared by the CSS rule in buildCss and the class written on group rows, so the style and the
     * rows stay matched.
     */
    private final String parentHeaderClass = "parentHeader";

    /**
     * @param context     the context
     * @param ds          the settings from DB
     * @param title       the title of report
     * @param subtitle    the subtitle of the report
     * @param reportType  the report output type; 3 prints in color only when the theme allows it
     */
    public ReportHtmlBuilder(Context context, DeviceSettingEntity ds, String title,
                             String subtitle, int reportType) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.reportType = reportType;
        // Runs after reportType is assigned because applySettings reads it to decide colour
        // printing.
        applySettings(ds);

        // With no stored organisation the id falls back to 0. When the lookup returns no entity or
        // no name, organisationName keeps its empty default and the heading is blank.
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        OrganizationEntity organization = AccountingAppDatabase.getInstance(context).organizationDao().getOrganizationEntityById(organisationId);

        if (organization!=null && organization.getOrganizationName()!=null){
            organisationName = organization.getOrganizationName();
        }
    }

    public ReportHtmlBuilder(Context context, DeviceSettingEntity ds, String title,
                             String subtitle, int reportType, boolean landscape) {
        this(context, ds, title, subtitle, reportType);
        // Set after the delegated constructor finishes; this still works because landscape is read
        // only later, when buildCss runs.
        this.landscape = landscape;
    }

    private void applySettings(DeviceSettingEntity ds) {
        try {
            if (ds != null) {
                this.deviceSettings = ds;
                // convert invoice settings to object
                this.themeSettings = new Gson().fromJson(this.deviceSettings.getInvoiceThemeSettings()
                        , InvoiceThemeSettings.class);
                // When parsing yields no object, paper size and colour mode keep their defaults.
                if (themeSettings != null) {
                    this.paperSize = HtmlPdfPrinter.getMediaSizeById(themeSettings.getPaperSizeReport());
                    // Colour is turned off only for report type 3 when the theme disables colour
                    // printing. For example, type 3 with the flag false gives inColor false, while
                    // type 1 with the same flag keeps colour.
                    this.inColor = !(this.reportType == 3 && !this.themeSettings.isReportPrintInColor());
                }
            }
        } catch (Exception ex) {
            // Any failure here, such as malformed settings JSON, leaves the A4 and colour defaults
            // in place, though deviceSettings may already be set.
            ex.printStackTrace();

        }
    }

    /**
     * Must be called before buildMappedReport to take effect; no other build method reads this
     * flag.
     */
    public void setHeaderOnly(boolean headerOnly) {
        this.headerOnly = headerOnly;
    }

    /**
     * Each key of extend is one group. Its value becomes the group row, and the list stored under
     * the same key in extendArray becomes that group's detail rows. dataType and arrayType tell
     * Gson how to serialise those values into JSON before the rows read them by column title.
     */
    public String buildMappedReport(ArrayList<PdfExportModel> columns, LinkedHashMap extend,
                                    LinkedHashMap extendArray,
                                    Type dataType, Type arrayType, boolean useIndex, boolean footer) {

        // build html
        StringBuilder b = new StringBuilder();
        // The header must come first: appendHeaderRow emits the thead, and the row appender then
        // opens the tbody that the closing tag below ends.
        b.append("<table class=\"print-friendly\">");
        appendHeaderRow(b, columns);
        appendMappedRows(b, columns, extend, extendArray, dataType, arrayType, useIndex);
        if (footer) {
            // The footer row sits inside the tbody, after the last data row.
            appendFooterRow(b, columns);
        }
        b.append("</tbody></table>");
        return wrapDocument(b.toString());
    }


    /**
     * dataJsonArr holds the group rows in order. For each one, the string in its field named by id
     * is the key looked up in mapData for its detail rows, which are serialised with typeMapList.
     */
    public String buildArrayReport(ArrayList<PdfExportModel> columns,
                                   JSONArray dataJsonArr,
                                   LinkedHashMap mapData, String id, Type typeMapList, boolean useIndex, boolean footer) {

        // build html
        StringBuilder b = new StringBuilder();
        b.append("<table class=\"print-friendly\">");
        appendHeaderRow(b, columns);
        appendArrayRows(b, columns, dataJsonArr, mapData, id, typeMapList, useIndex);
        if (footer) {
            appendFooterRow(b, columns);
        }
        b.append("</tbody></table>");
        return wrapDocument(b.toString());
    }

    /**
     * Flat table with one row per JSON object in dataJsonArr and no grouping.
     */
    public String buildSimpleReport(ArrayList<PdfExportModel> columns, JSONArray dataJsonArr,
                                    boolean useIndex, boolean footer) {

        // build html
        StringBuilder b = new StringBuilder();
        b.append("<table class=\"print-friendly\">");
        appendHeaderRow(b, columns);
        appendBodyRows(b, columns, dataJsonArr, useIndex);
        if (footer) {
            appendFooterRow(b, columns);
        }
        b.append("</tbody></table>");
        return wrapDocument(b.toString());
    }

    /**
     * Same table as buildSimpleReport plus a summary block: extraInfo is stored on the instance so
     * wrapDocument can append it under the table.
     */
    public String buildReportWithExtra(ArrayList<PdfExportModel> columns, JSONArray dataJsonArr,
                                       boolean useIndex, boolean footer,
                                       LinkedHashMap<String, Double> extraInfo) {
        this.extraInfo = extraInfo;
        StringBuilder b = new StringBuilder();
        b.append("<table class=\"print-friendly\">");
        appendHeaderRow(b, columns);
        appendBodyRows(b, columns, dataJsonArr, useIndex);
        if (footer) {
            appendFooterRow(b, columns);
        }
        b.append("</tbody></table>");
        return wrapDocument(b.toString());
    }


    /**
     * Produces a two-row tax header and one body row per TaxListModel. The left and right lists
     * only supply header labels and span counts, and the footer flag is not read here.
     */
    public String buildTaxReport(List<TaxListModel> taxList, List<TypeWiseTaxModel> dataJsonArrLeftSide, List<TypeWiseTaxModel> dataJsonArrRightSide, JSONArray dataJsonArr, boolean useIndex, boolean footer, LinkedHashMap<String, Double> extraInfo, String headerTitle) {
        this.extraInfo = extraInfo;
        StringBuilder b = new StringBuilder();
        b.append("<table class=\"print-friendly\">");
        appendTaxHeader(b, dataJsonArrLeftSide, dataJsonArrRightSide, taxList, headerTitle);
        appendTaxRows(b, taxList, dataJsonArr, useIndex);
        b.append("</tbody></table>");
        return wrapDocument(b.toString());

    }


    /**
     * Builds the style block that wrapDocument places in the head. Colours come from inColor: in
     * black-and-white mode every accent and header background becomes black text on white.
     */
    private String buildCss() {
        String headTH; // table header background color
        String headTextColor;
        String footerBg;
        String footerTextColor;
        String subHeaderBg;

        String green;
        String red;
        String reportColor;

        if (this.inColor) {
            green = "green";
            red = "red";
            reportColor = "#2096F3";
            headTH = "#717C91";
            headTextColor = "white";
            footerBg = "#2096F3";
            footerTextColor = "white";
            subHeaderBg = "#E3EAF9";
        } else {
            green = "black";
            red = "black";
            reportColor = "black";
            headTH = "white";
            headTextColor = "black";
            footerBg = "white";
            footerTextColor = "black";
            subHeaderBg = "white";
        }
        String ltr_rtl;
        StringBuilder sb = new StringBuilder();
        sb.append("<style>");
        // Landscape sets top and bottom page margins; otherwise the page size is left to the
        // printer, with only a top margin.
        if (this.landscape) {
            sb.append("@page {size: landscape; margin: 25px 0;}");
        } else {
            sb.append("@page {size: auto;  margin-top: 10mm;}");
        }
        // pre-wrap keeps line breaks and runs of spaces in titles and names.
        sb.append("p,h1,h2,h3,h4,h5,h6,h7 {white-space: pre-wrap;}");
        sb.append("table { border-spacing: 0; position: relative; margin: 10px 0 0; padding: 0; ")
                .append("width: 100%; height: auto; border-collapse: collapse; page-break-inside: auto;}");
        // break-all lets long values split anywhere, so columns hold the widths set in the header
        // row.
        sb.append("table td, th {padding: 4px 7px; border: 1px solid #CACFD6; ")
                .append("white-space: pre-wrap; word-break: break-all; font-size: 12px;}");
        sb.append("table th {padding: 4px 7px; border: 1px solid #CACFD6; ")
                .append("background: ").append(headTH)
                .append("; color: ").append(headTextColor).append("; }");
        sb.append("tr { page-break-inside: auto; page-break-after: auto }");
        sb.append("table tr.footer { background: ").append(footerBg).append("; color: ")
                .append(footerTextColor).append("; font-weight: bold;}");
        // Group rows written with parentHeaderClass get the light sub-header background and bold
        // text.
        sb.append("table tr."+ parentHeaderClass +" { background: ").append(subHeaderBg).append("; color: black; font-weight: bold;}");
        // extraInfoFooter reuses the footer row colours, so the last summary line matches the
        // table footer. The blank-space cell takes all spare width, which pushes the summary label
        // and amount to the end of the line.
        sb.append(".c {text-align: center;}.container{ padding:15px}.reportDate { display: flex; justify-content: flex-end; align-items: flex-end; color: #8D94A1;}.reportDate h6 {padding: 0; margin: 0; font-size: 16px; position: absolute;}.orgName {color: #0B1038;margin: 0;}.reportName {color: ")
                .append(reportColor).append(";margin: 0;}.subTitle {color: #717C91; margin: 0;}")
                .append(".extraInfoFooter { background: ")
                .append(footerBg)
                .append("; color: ").append(footerTextColor).append("; font-weight: bold;}")
                .append("table.extraInfoTable tr td {border: none; page-break-inside: avoid;}table.extraInfoTable tr td:not(.blank-space) {white-space: nowrap; word-wrap: break-word; min-width: 100px;}")
                .append(".blank-space { width: 100%;}")
                .append(".text-danger{color: ")
                .append(red)
                .append("}")
                .append(".text-success{color: ")
                .append(green)
                .append("}");
        sb.append(".noBorder{border:none;}");
        sb.append(".borderLeft{border-left: 1px solid #CACFD6; border-top:none; border-bottom: none; border-right : none ;}");
        sb.append(".borderRight{border-right : 1px solid #CACFD6;border-left: none;border-top:none;border-bottom: none; }");
        sb.append(".subHeaderBgColor{background: " + subHeaderBg + ";font-weight: bold; 1px solid #CACFD6}");
        sb.append(".fontBold {font-weight: bold;}");

        // In right-to-left mode the meaning of .l and .r swaps, so column classes written as l or
        // r keep pointing at the line start and end, and the .space indent moves to the right
        // side.
        if (this.rtl) {
            ltr_rtl = ".r { text-align: left;}.l { text-align: right;}.space {padding-right: 20px}";
        } else {
            ltr_rtl = ".l { text-align: left;}.r { text-align: right;}.space {padding-left: 20px}";
        }
        sb.append(ltr_rtl);
        // extra css for other reports

        // profit loss report
        sb.append("/*profit loss report css*/#plReport {border: 1px solid #CACFD6;}" +
                "#plReport td {border: none;}" +
                ".plHeader {background: " + subHeaderBg +
                "; border-top: 1px solid #CACFD6;font-weight: bold; font-size: large;}");
        sb.append("table.accountingLedger {border: 1px solid #CACFD6;}table.accountingLedger th, table.accountingLedger  td { border-left: none; border-right: none; }");
        sb.append("@font-face { font-family: 'Roboto-Regular-otf'; src: url('file:///android_asset/fonts/Roboto-Regular.otf');}");
        sb.append("@font-face { font-family: 'NotoSansDevanagari-Regular-otf'; src: url('file:///android_asset/fonts/NotoSansDevanagari-Regular.otf');} body { font-family: Roboto-Regular-otf, NotoSansDevanagari-Regular-otf;}");

        sb.append("</style>");
        return sb.toString();
    }

    /**
     * Opens the tbody and writes one row per object; with countRow, the first column holds row
     * numbers starting at 1. A JSONException stops output at the failing row and keeps the rows
     * already written.
     */
    private void appendBodyRows(StringBuilder b, ArrayList<PdfExportModel> cols, JSONArray data, boolean countRow) {
        int rowCount;
        JSONObject jsonObject;
        try {
            b.append("<tbody>");
            rowCount = data.length();
            for (int i = 0; i < rowCount; i++) {
                jsonObject = data.getJSONObject(i);
                appendDataRow(i, b, cols, jsonObject, countRow,"");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each TaxListModel yields a date cell followed by one cell per amount in its map entry, keyed
     * by that same date. These cells line up with the header's account columns only by position.
     */
    private void appendTaxRows(StringBuilder b, List<TaxListModel> taxList, JSONArray data, boolean countRow) {
        try {
            b.append("<tbody>");

            int rowCount = data.length();
            String trClass= "";
            for (TaxListModel model: taxList){

                    b.append("<tr class=\"");
                    b.append(trClass);
                    b.append("\">");
                    String dateStr;
                    // A null or empty date gives an empty first cell; the map lookup below still
                    // uses the original value.
                    if (Utils.isStringNotNull(model.getDate())) {
                        dateStr = model.getDate();
                    } else {
                        dateStr = "";
                    }

                    b.append("<td style=\"width:");
                    b.append(20);
                    b.append("\">");
                    b.append(dateStr);
                    b.append("</td>");

                    // When no list exists for the date, the row holds just its date cell.
                    List<Double> amountList = model.getMapData().get(model.getDate());
                    if (amountList != null && amountList.size() > 0){
                        for (Double amount: amountList){
                            b.append("<td style=\"width:");
                            b.append(20);
                            b.append("\">");
                            // Amounts are formatted with the device currency format and the fixed
                            // argument 11, as in the extra-info block.
                            b.append(Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), amount, 11));
                            b.append("</td>");
                        }
                    }

                    b.append("</tr>");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one detail row under a group. It never writes a row number: with countRow the first
     * text column is left empty, so numbers appear only on group rows.
     */
    private void appendValueRow(StringBuilder b, ArrayList<PdfExportModel> columns, JSONObject extendJson, boolean countRow) {
        try {
            b.append("<tr>");
            PdfExportModel col;
            double num;
            for (int x = 0, len = columns.size(); x < len; x++) {
                col = columns.get(x);
                String value = "-", align = "", currencyStr = "";

                // Orientation 14 marks a text cell in this class. Any other value means a numeric
                // cell and is passed to the formatter as its third argument.
                if (col.getOrientation() == 14) {
                    if (x == 0) {
                        if (!countRow) {
                            // getString throws when the key is absent, and the catch below then
                            // ends this row early. An empty string keeps the '-' placeholder.
                            if (Utils.isStringNotNull(extendJson.getString(col.getTitle()))) {
                                value = extendJson.getString(col.getTitle());
                            }
                        } else {
                            value = "";
                        }
                    } else {
                        if (Utils.isStringNotNull(extendJson.getString(col.getTitle()))) {
                            value = extendJson.getString(col.getTitle());
                        }
                    }
                    // The space class adds the indent defined in buildCss, shifting detail text
                    // inward under its group.
                    if (col.isShowPageNumber()) {
                        align = "space";
                    }
                    b.append("<td class=\"");
                    b.append(col.getLeftText());
                    b.append(" ");
                    b.append(align);
                    b.append("\">");
                    b.append(value);

                    b.append("</td>");
                } else {
                    // getAuthor, when set, names a field whose text is appended after the amount;
                    // for example, 1500 with 'USD' gives the formatted number followed by ' USD'.
                    if (Utils.isStringNotNull(col.getAuthor())) {
                        currencyStr = extendJson.getString(col.getAuthor());
                    }

                    num = extendJson.getDouble(col.getTitle());

                    // A zero amount keeps the '-' placeholder instead of a formatted 0.
                    if (num != 0) {
                        if (Utils.isStringNotNull(currencyStr)) {
                            value = Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), num, col.getOrientation())
                                    + " " + currencyStr;
                        } else {
                            value = Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), num, col.getOrientation());
                        }
                    }

                    // Signed columns colour positive amounts green and everything else red; zero
                    // also takes the red class but only shows '-'.
                    if (col.isLandscape()) {
                        if (num > 0) {
                            b.append("<td class=\"text-success ");
                            b.append(col.getLeftText());
                            b.append("\">");
                            b.append(value);
                            b.append("</td>");
                        } else {
                            b.append("<td class=\"text-danger ");
                            b.append(col.getLeftText());
                            b.append("\">");
                            b.append(value);
                            b.append("</td>");
                        }
                    } else {
                        b.append("<td class=\"");
                        b.append(col.getLeftText());
                        b.append("\">");
                        b.append(value);

                        b.append("</td>");
                    }

                }
            }
            b.append("</tr>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a separate borderless table of label and amount pairs under the report. For example,
     * keys Subtotal, Tax and Total produce three rows, with Total styled as extraInfoFooter.
     */
    private void appendExtraInfo(StringBuilder b) {
        if (this.extraInfo != null && !this.extraInfo.isEmpty()) {
            b.append("<table class=\"print-friendly extraInfoTable\"><tbody>");
            ArrayList<String> keys = new ArrayList<>(this.extraInfo.keySet());
            int len = keys.size();
            String extraInfoHeader = "", extraInfoKey;
            Double extraInfoValue;
            for (int i = 0; i < len; i++) {
                // The last row is found by index, so when the last value is null that row is
                // skipped and no row gets the footer style.
                if (i == (keys.size() - 1)) { // last row is styled as footer
                    extraInfoHeader = " extraInfoFooter";
                }
                extraInfoValue = this.extraInfo.get(keys.get(i));
                if (extraInfoValue != null) {
                    b.append("<tr>");
                    // The empty full-width cell pushes the label and amount to the end of the
                    // line.
                    b.append("<td class=\"blank-space\"></td>");
                    b.append("<td class=\"r");
                    b.append(extraInfoHeader);
                    b.append("\">");
                    extraInfoKey = keys.get(i);
                    b.append(extraInfoKey);
                    b.append("</td>");

                    b.append("<td class=\"r");
                    b.append(extraInfoHeader);
                    b.append("\">");
                    b.append(Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), extraInfoValue, 11));
                    b.append("</td>");
                    b.append("</tr>");
                }
            }

            b.append("</tbody></table>");
        }
    }

    /**
     * Footer text comes preformatted from each column's getFooter, so sign colouring is decided by
     * searching for a minus sign: '-250.00' is red and '250.00' is green.
     */
    private void appendFooterRow(StringBuilder b, ArrayList<PdfExportModel> columns) {
        try {
            b.append("<tr class=\"footer\">");
            PdfExportModel col;
            String footerText;
            for (int x = 0, len = columns.size(); x < len; x++) {
                col = columns.get(x);
                footerText = "";
                if (Utils.isStringNotNull(col.getFooter())) {
                    footerText = col.getFooter();
                }
                if (col.getOrientation() == 14) {
                    // Footer cells take their class from getRightText, while data cells use
                    // getLeftText.
                    b.append("<td class=\"");
                    b.append(col.getRightText());
                    b.append("\">");
                    b.append(footerText);
                    b.append("</td>");
                } else {
                    if (col.isLandscape()) {
                        if (footerText.contains("-")) {
                            b.append("<td class=\"text-danger ");
                            b.append(col.getRightText());
                            b.append("\">");
                            b.append(footerText);
                            b.append("</td>");
                        } else {
                            b.append("<td class=\"text-success ");
                            b.append(col.getRightText());
                            b.append("\">");
                            b.append(footerText);
                            b.append("</td>");
                        }
                    } else {
                        b.append("<td class=\"");
                        b.append(col.getRightText());
                        b.append("\">");
                        b.append(footerText);
                        b.append("</td>");
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Closed outside the try, so the row ends even when a column throws.
        b.append("</tr>");
    }

    /**
     * Each column gives its header text from getSubtitle, its width from getFontSize as a
     * percentage (25 becomes width:25%), and its class from getHeader. The thead closes after the
     * catch, so it ends even on failure.
     */
    private void appendHeaderRow(StringBuilder b, ArrayList<PdfExportModel> columns) {
        try {
            b.append("<thead><tr>");
            int noOfCol = columns.size();
            PdfExportModel col;
            String value;
            for (int x = 0; x < noOfCol; x++) {
                col = columns.get(x);
                if (Utils.isStringNotNull(col.getSubtitle())) {
                    value = col.getSubtitle();
                } else {
                    value = "";
                }
                b.append("<th style=\"width:");
                b.append(col.getFontSize());
                b.append("%\"");

                b.append(" class=\"");

                b.append(col.getHeader());
                b.append("\"");
                b.append(">");
                b.append(value);
                b.append("</th>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        b.append("</tr></thead>");
    }

    /**
     * Writes two header rows. The first has an empty corner cell, then 'collected tax' spanning
     * the size of the left list and 'paid tax' spanning the size of the right list. The second has
     * headerTitle over the date column, then one cell per account name, left accounts first. For
     * example, two left and three right accounts give spans of 2 and 3 above five name cells.
     */
    private void appendTaxHeader(StringBuilder b, List<TypeWiseTaxModel> dataJsonArrLeftSide, List<TypeWiseTaxModel> dataJsonArrRightSide, List<TaxListModel> taxList, String headerTitle) {
        try {
            b.append("<thead><tr>");
            b.append("<th colspan=1");
            b.append("\">");
            b.append("");
            b.append("</th>");

            // An empty or null side leaves out its spanning group cell.
            if (dataJsonArrLeftSide != null && !dataJsonArrLeftSide.isEmpty()) {
                b.append("<th colspan=");
                b.append(dataJsonArrLeftSide.size());
                b.append("\">");
                b.append(context.getString(R.string.collected_tax));
                b.append("</th>");
            }

            if (dataJsonArrRightSide != null && !dataJsonArrRightSide.isEmpty()) {
                b.append("<th colspan=");
                b.append(dataJsonArrRightSide.size());
                b.append("\">");
                b.append(context.getString(R.string.paid_tax));
                b.append("</th>");
            }

            b.append("</tr></thead>");
            b.append("<thead><tr>");

            int noOfCol = taxList.size();
            String date;
            if (Utils.isStringNotNull(headerTitle)) {
                date = headerTitle;
            } else {
                date = "";
            }

            b.append("<th style=\"width:");
            b.append(20);
            b.append("\">");
            b.append(date);
            b.append("</th>");

            List<String> leftAccountNames = new ArrayList<>();
            List<String> rightAccountNames = new ArrayList<>();

            // These loops read both lists without a null check, so a null side throws here and the
            // catch leaves the second row with only its title cell.
            for (int y = 0; y < dataJsonArrLeftSide.size(); y++) {
                leftAccountNames.add(dataJsonArrLeftSide.get(y).getNameOfAccount());
            }

            for (int y = 0; y < dataJsonArrRightSide.size(); y++) {
                rightAccountNames.add(dataJsonArrRightSide.get(y).getNameOfAccount());
            }


            String temp;

            if (leftAccountNames.size() > 0) {
                for (String account : leftAccountNames) {
                    // A null or empty account name gives an empty header cell, so later column
                    // positions stay in place.
                    if (Utils.isStringNotNull(account)) {
                        temp = account;
                    } else {
                        temp = "";
                    }
                    b.append("<th style=\"width:");
                    b.append(20);
                    b.append("\">");
                    b.append(temp);
                    b.append("</th>");
                }
            }

            if (rightAccountNames.size() > 0) {
                for (String account : rightAccountNames) {
                    if (Utils.isStringNotNull(account)) {
                        temp = account;
                    } else {
                        temp = "";
                    }
                    b.append("<th style=\"width:");
                    b.append(20);
                    b.append("\">");
                    b.append(temp);
                    b.append("</th>");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        b.append("</tr></thead>");
    }

    /**
     * Group rows are numbered by x, the group's position in extend. With countRow the first group
     * reads 1 and the second 2, and the detail rows in between carry no numbers.
     */
    private void appendMappedRows(StringBuilder b, ArrayList<PdfExportModel> columns, LinkedHashMap extend,
                                  LinkedHashMap extendArray, Type dataType, Type arrayType, boolean countRow) {

        try {
            Gson gson = new Gson();
            // Keys are copied to a list so groups can be walked by index in the map's insertion
            // order.
            ArrayList<String> group = new ArrayList<>(extend.keySet());
            b.append("<tbody>");
            int len = extend.size();
            for (int x = 0; x < len; x++) {

                // Round-tripping through Gson and org.json lets the row writers read fields of any
                // model type by column title.
                String cred = gson.toJson(extend.get(group.get(x)), dataType);
                JSONObject jsonObject = new JSONObject(cred);
                if (Utils.isObjNotNull(jsonObject)) {
                    if (Utils.isObjNotNull(columns)) {

                        // headerOnly replaces the full data row with spanning cells for the
                        // flagged columns.
                        if (this.headerOnly) {
                            appendSpanRow(b, columns, jsonObject, parentHeaderClass);
                        } else {
                            appendDataRow(x, b, columns, jsonObject, countRow, parentHeaderClass);
                        }

                        // A missing or unparsable detail list for one group is logged here, and
                        // the next group still renders.
                        try {
                            String data = gson.toJson(extendArray.get(group.get(x)), arrayType);
                            // Gson writes the text null for a missing key; JSONArray cannot parse
                            // that, so it lands in the inner catch.
                            if (Utils.isStringNotNull(data)) {
                                JSONArray dataJsonArr = new JSONArray(data);
                                int childLen = dataJsonArr.length();
                                if (childLen > 0) {
                                    for (int y = 0; y < childLen; y++) {
                                        appendValueRow(b, columns, dataJsonArr.getJSONObject(y), countRow);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike appendMappedRows, group rows come from an ordered JSONArray and always render as full
     * data rows, whatever headerOnly is set to.
     */
    private void appendArrayRows(StringBuilder b, ArrayList<PdfExportModel> columns, JSONArray dataJsonArr, LinkedHashMap extend,
                                 String group, Type arrayType, boolean countRow) {

        try {
            Gson gson = new Gson();
            b.append("<tbody>");
            JSONObject jsonObject;
            int len = dataJsonArr.length();
            for (int x = 0; x < len; x++) {
                if (Utils.isObjNotNull(dataJsonArr)) {
                    if (Utils.isObjNotNull(columns)) {
                        jsonObject = dataJsonArr.getJSONObject(x);
                        // A group object without the id field throws here, and the outer catch
                        // then ends the whole loop.
                        String groupName = jsonObject.getString(group);
                        appendDataRow(x, b, columns, jsonObject, countRow,parentHeaderClass);

                        try {
                            String data = gson.toJson(extend.get(groupName), arrayType);
                            if (Utils.isStringNotNull(data)) {
                                JSONArray dataJsonArrChild = new JSONArray(data);
                                int childLen = dataJsonArrChild.length();
                                if (childLen > 0) {
                                    for (int y = 0; y < childLen; y++) {
                                        appendValueRow(b, columns, dataJsonArrChild.getJSONObject(y), countRow);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a group row or plain row with class trHeaderClass. With countRow, the first column
     * shows row + 1 instead of data, so row 0 shows 1.
     */
    private void appendDataRow(int row, StringBuilder b, ArrayList<PdfExportModel> columns, JSONObject jsonObject, boolean countRow, String trHeaderClass) {
        try {
            b.append("<tr class=\"");
            b.append(trHeaderClass);

            b.append("\">");
            PdfExportModel col;
            double d_value;
            for (int x = 0, len = columns.size(); x < len; x++) {
                col = columns.get(x);
                String value = "-", tdLeftRightClass = "";
                if (col.getOrientation() == 14) {
                    String cellText = "";
                    if (x == 0 && countRow) {
                        cellText = String.valueOf((row + 1));
                    } else {
                        // Columns flagged isHasBorder render empty text cells and show numbers
                        // without their suffix.
                        if ((jsonObject.has(col.getTitle())) && (!col.isHasBorder())) {
                            if (Utils.isStringNotNull(jsonObject.getString(col.getTitle()))) {
                                value = jsonObject.getString(col.getTitle());
                            }
                            cellText = value;
                        }
                    }
                    b.append("<td class=\"");
                    b.append(col.getLeftText());
                    b.append("\">");
                    b.append(cellText);
                    b.append("</td>");
                } else {
                    // The field named by getAuthor holds text placed after the amount, whatever
                    // the variable name suggests. The has check lets rows without that field keep
                    // a bare number.
                    if (jsonObject.has(col.getAuthor())) {
                        if (Utils.isStringNotNull(col.getAuthor())) {
                            tdLeftRightClass = jsonObject.getString(col.getAuthor());
                        }
                    }
                    // getDouble throws for a missing or non-numeric field, and the catch then ends
                    // the row.
                    d_value = jsonObject.getDouble(col.getTitle());

                    String amountWithoutCurrency = Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                            d_value, col.getOrientation());
                    // The formatted value is computed for every numeric cell but used only when
                    // the amount is nonzero; zero keeps '-'.
                    if (d_value != 0) {
                        if (Utils.isStringNotNull(tdLeftRightClass) && !col.isHasBorder()) {
                            value = amountWithoutCurrency + " " + tdLeftRightClass;
                        } else {
                            value = amountWithoutCurrency;
                        }
                    }

                    if (col.isLandscape()) {
                        if (d_value > 0) {
                            b.append("<td class=\"text-success ");
                            b.append(col.getLeftText());
                            b.append("\">");
                            b.append(value);
                            b.append("</td>");
                        } else {
                            b.append("<td class=\"text-danger ");
                            b.append(col.getLeftText());
                            b.append("\">");
                            b.append(value);
                            b.append("</td>");
                        }
                    } else {
                        b.append("<td class=\"");
                        b.append(col.getLeftText());
                        b.append("\">");
                        b.append(value);
                        b.append("</td>");
                    }

                }
            }
            b.append("</tr>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one group row, with a cell spanning every column for each column flagged isWithLogo.
     * With exactly one flagged column, that column's group value fills the whole row.
     */
    private void appendSpanRow(StringBuilder b, ArrayList<PdfExportModel> columns, JSONObject jsonObject, String trHeaderClass) {
        try {
            b.append("<tr class=\"");
            b.append(trHeaderClass);

            b.append("\">");
            PdfExportModel col;
            int colSpanCount = columns.size();
            for (int x = 0, len = columns.size(); x < len; x++) {
                col = columns.get(x);
                String value = "";
                // An absent key or an isHasBorder column gives an empty cell, while a present but
                // empty value gives '-'.
                if (jsonObject.has(col.getTitle()) && (!col.isHasBorder())) {
                    if (Utils.isStringNotNull(jsonObject.getString(col.getTitle()))) {
                        value = jsonObject.getString(col.getTitle());
                    } else {
                        value = "-";
                    }
                }
                if (col.isWithLogo()) {
                    b.append("<td colspan=\"");
                    b.append(colSpanCount);
                    b.append("\" >");
                    b.append(value);
                    b.append("</td>");
                }
            }
            b.append("</tr>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param html     the html document to print
     * @param fileName the file name for the PDF
     * @param l        the listener to get results
     */
    public void exportPdf(String html, String fileName, TextActions l) {

        // A null html does nothing, and the listener is never called.
        if (html != null) {
            try {
                // The paper size chosen from the theme in applySettings goes to the printer. The
                // anonymous listener only forwards both callbacks to l.
                HtmlPdfPrinter.printHtmlToPdf(context, fileName, this.paperSize, html, new TextActions() {
                    @Override
                    public void showText(String string) {
                        l.showText(string);
                    }

                    @Override
                    public void clearText(String className) {
                        l.clearText(className);
                    }

                });
            } catch (Exception e) {
                // Errors thrown while starting the print are only logged, so l receives no
                // callback in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * @param body the report body produced by the builder functions
     * @return the complete html document
     */
    public String wrapDocument(String body) {
        // rtl sets both the text direction and the language: rtl pairs with ar, ltr with en.
        String rtlLtr, lang;
        if (this.rtl) {
            rtlLtr = "rtl";
            lang = "ar";
        } else {
            rtlLtr = "ltr";
            lang = "en";
        }

        StringBuilder html = new StringBuilder("<!doctype html>" +
                "<html dir=\"" + rtlLtr + "\" lang=\"" + lang + "\">" +
                "<head>" +
                "<meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=794, initial-scale=1, shrink-to-fit=no\">" +
                "<meta name=\"description\" content=\"Simple Accounting\">" +
                "<meta name=\"author\" content=\"Simple Accounting Report\">" +
                "<title>" + this.title + "</title>");
        // The style block reflects the inColor, landscape and rtl values current at the time of
        // wrapping.
        html.append(buildCss()); // add css
        html.append("</head>")
                .append("<body>")
                .append("<div class=\"container\">").append("<h2 class=\"orgName\">").append(this.organisationName).append("</h2>")
                .append("<h2 class=\"reportName\">").append(this.title).append("</h2>")
                .append("<div class=\"row\">")
                .append("<div class=\"col-md-7\">")
                .append("<h5 class=\"subTitle\">").append(this.subtitle).append("</h5>").append("</div>")
                .append("<div class=\"col-md-5 reportDate\"><h6>").append(context.getString(R.string.date_on, DateUtil.getFormattedDate(new Date()))).append("</h6></div></div>")
                .append(body);
        // The summary table goes after the body but inside the container, so it appears below the
        // report, and only when extraInfo has entries.
        appendExtraInfo(html);
        html.append("</div>")
                .append("</body>")
                .append("</html>");
        return html.toString();
    }


}
