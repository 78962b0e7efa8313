/*
 * Renders invoices into PDF files with the com.lowagie PDF library, either one invoice per file or
 * a list of invoices in one file with a new page per invoice. Every entry point decodes the theme
 * from the device settings JSON with Gson, falling back to a default, gets layout values from
 * getDefaultPdfSettings for the template number, chooses an output path, and opens a Document
 * sized by the invoice's paper size and the settings' margins. Helper builders supply the sections
 * (title, bill-to/ship-to, item table, terms and summary, signature, banking), which are added in
 * a fixed top-to-bottom order. The template five methods assemble the summary, signature and
 * terms/banking rows inline, and the template seven methods nest the whole body in one grid built
 * by createTemplate7. Each document needs PdfWriter.getInstance before open, open before any add,
 * and close at the end for the file to be complete.
 */
package com.cydanex.bookkeeping.pdftempletes.invoice;

import android.content.Context;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.PdfSettings;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.PdfTemplateConfig;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateBankingDetails;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateBillToShipTo;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateHeaderAndSignature;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateInvTable;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateTandCSummery;
import com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate.TemplateTitle;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

/**
 * Builds invoice PDFs from InvoiceObject data; one instance holds the Android context and a single
 * PdfTemplateConfig that every helper it creates shares.
 */
public class AllInvoiceTemplate {
    /**
     * Used to resolve the default theme and colour resources, and handed to the title,
     * header/signature and terms/summary helpers.
     */
    private Context context;
    /**
     * Created once per instance; it supplies the per-template PdfSettings and is passed into each
     * section helper, so all sections of a document read the same config.
     */
    private PdfTemplateConfig pdfTemplateConfig;

    /**
     * Building the config here ties each AllInvoiceTemplate to its own config for the given
     * context.
     */
    public AllInvoiceTemplate(Context context) {
        this.context = context;
        pdfTemplateConfig = new PdfTemplateConfig(context);
    }

    /**
     * use for return object of setting of given templateNo; unknown numbers fall back to template 1.
     *
     * @param templateNo    of specific pdf template
     * @param invoiceObject contain different object required for create template.
     */
    private PdfSettings getDefaultPdfSettings(int templateNo, InvoiceObject invoiceObject) {
        // Stays null only if the chosen pdfSettingsTemplateN call returns null; callers check for
        // that and then return null.
        PdfSettings pdfSettings = null;
        // The Unicode flag is derived from the invoice content and passed into the settings
        // builder, so one template number can yield different font settings for different
        // invoices.
        int isUnicodeAllowed = FontProvider.isUnicodePresent(invoiceObject);
        // Although default is written first, Java still matches cases 2 through 7 by value; any
        // other number, such as 0, 1, 8 or a negative, goes to template 1, e.g. templateNo 9
        // yields pdfSettingsTemplate1.
        switch (templateNo) {
            default:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate1(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

            case 2:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate2(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

            case 3:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate3(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

            case 4:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate4(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;
            case 5:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate5(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

            case 6:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate6(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

            case 7:
                pdfSettings = pdfTemplateConfig.pdfSettingsTemplate7(isUnicodeAllowed,
                        invoiceObject.getDeviceSettingEntity());
                break;

        }
        return pdfSettings;
    }

    /**
     * Writes one invoice in the standard layout: header when enabled, title, bill-to/ship-to, item
     * table, terms and summary, signature and banking details, each a separate table with its
     * configured space after it. Returns null when the invoice, its device settings or the
     * resolved settings are missing; otherwise it returns the path, including after a caught
     * exception.
     */
    public String createPdfTemplate(int templateNo, InvoiceObject invoiceObject) {
        // Without device settings there is no theme JSON, language code or config input, so null
        // is returned before any file is touched.
        if (invoiceObject == null || invoiceObject.getDeviceSettingEntity() == null)
            return null;

        DeviceSettingEntity deviceSettingEntity = invoiceObject.getDeviceSettingEntity();
        // Gson returns null for null or empty JSON, which the next check covers; malformed JSON
        // throws instead and is not caught in this method.
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            // The default theme supplies the colour that every section helper below receives.
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        // Same flag that getDefaultPdfSettings computes internally; it is also passed to every
        // helper so their fonts match the settings.
        int isUnicodeAllowed = FontProvider.isUnicodePresent(invoiceObject);
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, invoiceObject);

        String pdfPath;
        // A blank file path means a preview: the file is named by template number under
        // INVOICE_PATH, e.g. template 3 gives Preview_3.pdf, which the next preview of template 3
        // overwrites; otherwise the caller's path is used as given.
        if (!Utils.isStringNotNull(invoiceObject.getFilePath())) {
            // Passing the directory through File yields its normalized path string before
            // "/Preview_" is appended.
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = invoiceObject.getFilePath();
        }
        // Built before the try because the same instance draws both the header at the top and the
        // signature near the end.
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            // A null settings object returns null before any FileOutputStream exists, so no file
            // is created in that case.
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = invoiceObject.getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight, pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                // Attaching the writer opens a FileOutputStream that creates or truncates the file
                // at pdfPath; a missing directory raises FileNotFoundException, which is caught
                // below while the path is still returned.
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                // Content can only be added after open; adding to a document that is not open
                // throws DocumentException.
                document.open();

                //- 1 add HeaderTable.
                if (pdfSettings.isShowHeader) {
                    // The header builder receives the Document itself rather than the invoice,
                    // unlike the later sections.
                    document.add(templateHeaderAndSignature.createHeader(pdfSettings, document));
                }

                // - 2 add invoice title and date table.
                TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                // The title table goes in with whatever spacing its helper set; no spacing
                // override is applied here, unlike the sections that follow.
                document.add(templateTitle.createInvoiceTitle(pdfSettings, invoiceObject));

                // - 3 add billToShipTo Details.
                TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                        themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, invoiceObject);
                // Spacing values come from the template settings, so each template controls the
                // vertical gap under each section.
                billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                document.add(billShipTable);

                // - 4 add InvTable table.
                TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable productDetails = invTable.getProductDetails(pdfSettings, invoiceObject);
                // With split-late off, a row that does not fit on the current page is split there
                // instead of first being pushed whole onto the next page, so long item rows do not
                // leave a large empty area.
                productDetails.setSplitLate(false);
                productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                document.add(productDetails);

                // - 5 add TAndC and summery
                TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                // The combined terms and summary table comes from one helper call here, whereas
                // template five builds this row itself.
                PdfPTable tAndcSummeryTable = templateTandCSummery.createTAndCandSummery(pdfSettings, invoiceObject);
                tAndcSummeryTable.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                document.add(tAndcSummeryTable);

                // - 6 add signatureTable.
                PdfPTable signatureTable = templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject);
                // The signature uses the helper created before the try, so it carries the same
                // theme colour and device settings as the header.
                signatureTable.setSpacingAfter(pdfSettings.signaturespaceAfter);
                document.add(signatureTable);

                // - 7 add bankingDetails.
                TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
                // Banking details are built without a theme colour, unlike the other sections.
                PdfPTable bankingDetailTable = templateBankingDetails.createBankingDetail(pdfSettings, invoiceObject);
                bankingDetailTable.setSpacingAfter(pdfSettings.bankingDtlSpaceAfter);
                document.add(bankingDetailTable);


                // Closing finishes the PDF structure and releases the output stream; until then
                // the file is not a complete PDF.
                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            // The file could not be opened for writing, so nothing was written, yet the path below
            // is still returned.
            e.printStackTrace();
        }
        // Callers get this path on success and after either caught exception, so a non-null result
        // alone does not show that a readable file exists.
        return pdfPath;
    }

    /**
     * Writes every invoice in the list into one PDF in the standard layout, each invoice followed
     * by a page break, with theme, settings, path and the header/signature helper all taken from
     * the first invoice. Returns null for an empty list, for any invoice whose device settings are
     * null, or when the settings object is null.
     */
    public String createPdfTemplateMultiExport(int templateNo, List<InvoiceObject> detailObjectModelList) {
        // Remains null for an empty list, since the loop body never runs.
        String pdfPath = null;

        // These locals carry first-invoice state across iterations; they are assigned only when i
        // is 0 and reused for every later invoice.
        PdfSettings pdfSettings = null;
        DeviceSettingEntity deviceSettingEntity = null;
        InvoiceThemeSettings themeSettings = null;
        TemplateHeaderAndSignature templateHeaderAndSignature = null;
        Document document = null;
        int isUnicodeAllowed = 0;

        for (int i = 0; i < detailObjectModelList.size(); i++) {

            // Checked for every invoice, so a null device setting on the third invoice returns
            // null after the first two were already added to the document.
            if (detailObjectModelList == null || detailObjectModelList.get(i).getDeviceSettingEntity() == null)
                return null;
            // Only the first invoice decides theme, Unicode flag, settings and output path, so
            // later invoices render with the first invoice's device settings even if theirs
            // differ.
            if (i == 0) {
                deviceSettingEntity = detailObjectModelList.get(i).getDeviceSettingEntity();
                themeSettings = new Gson().fromJson
                        (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

                if (themeSettings == null) {
                    // Unlike the single-invoice method, the fallback here is a fresh
                    // InvoiceThemeSettings holding only the color_chooser_1 colour rather than
                    // Utils.getDefaultThemeSetting.
                    themeSettings = new InvoiceThemeSettings();
                    themeSettings.setColor(Utils.getColor(context, R.color.color_chooser_1));
                }

                // The first invoice's Unicode flag is reused for all, so fonts for later invoices
                // follow the first one's content.
                isUnicodeAllowed = FontProvider.isUnicodePresent(detailObjectModelList.get(i));
                pdfSettings = getDefaultPdfSettings(templateNo, detailObjectModelList.get(i));

                // A blank path on the first invoice gives the template's preview file; a non-blank
                // path is not used as such but replaced by an INVPDF_ name formatted by DateUtil
                // from the current Date, appended directly to INVOICE_PATH.
                if (!Utils.isStringNotNull(detailObjectModelList.get(i).getFilePath())) {
                    pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
                } else {
                    pdfPath = Constance.INVOICE_PATH + "INVPDF_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".pdf";
                }
                // Built once here and reused for every invoice's header and signature.
                templateHeaderAndSignature = new TemplateHeaderAndSignature
                        (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
            }
            try {
                // Re-checked on each pass, though pdfSettings is only assigned on the first one.
                if (Utils.isObjNotNull(pdfSettings)) {
                    // add dynamic height and margin.
                    if (i == 0) {
                        Rectangle rectangle = detailObjectModelList.get(i).getPaperSize();

                        // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                        document = new Document(rectangle, pdfSettings.docMarginLeft,
                                pdfSettings.docMarginRight, pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                        // The output stream is opened once for the whole export, so this is the
                        // only point in the loop that can raise FileNotFoundException.
                        PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                        document.open();
                    }

                    //- 1 add HeaderTable.
                    if (pdfSettings.isShowHeader) {
                        document.add(templateHeaderAndSignature.createHeader(pdfSettings, document));
                    }


                    // - 2 add invoice title and date table.
                    TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    // Each section below reads the current invoice for its data but the first
                    // invoice's device settings and theme for styling.
                    document.add(templateTitle.createInvoiceTitle(pdfSettings, detailObjectModelList.get(i)));

                    // - 3 add billToShipTo Details.
                    TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                            themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, detailObjectModelList.get(i));
                    // Same per-section spacing as the single-invoice layout, applied again for
                    // each invoice.
                    billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                    document.add(billShipTable);

                    // - 4 add InvTable table.
                    TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable productDetails = invTable.getProductDetails(pdfSettings, detailObjectModelList.get(i));
                    productDetails.setSplitLate(false);
                    productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                    document.add(productDetails);

                    // - 5 add TAndC and summery
                    TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable tAndcSummeryTable = templateTandCSummery.createTAndCandSummery(pdfSettings, detailObjectModelList.get(i));
                    tAndcSummeryTable.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                    document.add(tAndcSummeryTable);

                    // - 6 add signatureTable.
                    PdfPTable signatureTable = templateHeaderAndSignature.createSignature(pdfSettings, detailObjectModelList.get(i));
                    signatureTable.setSpacingAfter(pdfSettings.signaturespaceAfter);
                    document.add(signatureTable);

                    // - 7 add bankingDetails.
                    TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
                    PdfPTable bankingDetailTable = templateBankingDetails.createBankingDetail(pdfSettings, detailObjectModelList.get(i));
                    bankingDetailTable.setSpacingAfter(pdfSettings.bankingDtlSpaceAfter);
                    document.add(bankingDetailTable);

                    // Starts the next invoice on a fresh page; after the last invoice this page is
                    // still empty, and the library ignores a new page request on an empty page, so
                    // no blank page trails the file.
                    document.newPage();
                    // Closing happens only after the final invoice, e.g. with three invoices when
                    // i is 2.
                    if (i == detailObjectModelList.size() - 1) {
                        document.close();
                    }
                } else {
                    return null;
                }

            } catch (DocumentException e) {
                e.printStackTrace();
                // The unfinished file is removed and the loop stops, so callers see no PDF at the
                // returned path.
                new File(pdfPath).delete();
                // Returning here stops the loop, so invoices after the failing one are not
                // processed.
                return pdfPath;
            } catch (FileNotFoundException e) {
                // Only the first pass opens the stream, so this arises before any invoice is
                // written; the path is returned anyway.
                e.printStackTrace();
                return pdfPath;
            }
        }
        return pdfPath;
    }

    /**
     * Template five layout for a list: one document with a page break after each invoice, using
     * the "Two" header and title variants and building the summary, signature and terms/banking
     * rows inline. All styling, settings and the path come from the first invoice, so the list
     * must be non-empty, since get(0) throws otherwise, and that invoice must carry device
     * settings.
     */
    public String createPdfMultiExportTemplateFive(int templateNo, List<InvoiceObject> detailObjectModelList) {
        DeviceSettingEntity deviceSettingEntity = detailObjectModelList.get(0).getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        // Flag and settings are taken from the first invoice and reused for the whole list.
        int isUnicodeAllowed = FontProvider.isUnicodePresent(detailObjectModelList.get(0));
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, detailObjectModelList.get(0));

        String pdfPath;
        // Same naming as the general multi export: a blank path gives Preview_<templateNo>.pdf,
        // anything else a new INVPDF_ name from the current Date.
        if (!Utils.isStringNotNull(detailObjectModelList.get(0).getFilePath())) {
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = Constance.INVOICE_PATH + "INVPDF_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".pdf";

        }
        // The header/signature and terms/summary helpers are created once and reused for each
        // invoice; the other helpers are recreated inside the loop.
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = detailObjectModelList.get(0).getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight,
                        pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                // Each invoice gets the full sequence of sections and then a new page.
                for (InvoiceObject invoiceObject : detailObjectModelList) {

                    //- 1 add HeaderTable.
                    if (pdfSettings.isShowHeader) {
                        // The "Two" header variant takes the invoice, not the document.
                        document.add(templateHeaderAndSignature.createHeaderTwo(pdfSettings, invoiceObject));
                    }


                    // - 2 add invoice title and date table.
                    TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    // The "Two" title variant receives both the invoice and the open document.
                    document.add(templateTitle.createInvoiceTitleTwo(pdfSettings, invoiceObject, document));

                    // - 3 add billToShipTo Details.
                    TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                            themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, invoiceObject);
                    billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                    document.add(billShipTable);

                    // - 4 add InvTable table.
                    TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable productDetails = invTable.getProductDetails(pdfSettings, invoiceObject);
                    productDetails.setSplitLate(false);
                    productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                    document.add(productDetails);


                    // - 5 add TAndC and summery
                    float[] columnWidth1 = {55f, 45f};
                    // Two columns at 55:45 of the full width; cells fill row by row, so row one is
                    // a blank coloured cell plus the discount/tax cell and row two is a blank
                    // coloured cell plus the summary.
                    PdfPTable mainTandcSummery = new PdfPTable(columnWidth1);
                    mainTandcSummery.setSplitLate(false);
                    mainTandcSummery.setWidthPercentage(100);
                    // Language code 11 switches the table to right-to-left, which mirrors the
                    // columns; the padding choices below follow that mirroring.
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                        mainTandcSummery.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    }

                    //background color empty cell
                    PdfPCell cell1 = new PdfPCell();
                    // This blank cell only paints the background so the coloured band spans the
                    // full width.
                    cell1.setBorder(Rectangle.NO_BORDER);
                    cell1.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                    mainTandcSummery.addCell(cell1);

                    //discount and TaxApplied on items.
                    PdfPCell cell2 = new PdfPCell();
                    cell2.setBorder(Rectangle.NO_BORDER);
                    cell2.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                    // Discount and item-tax details are shown only when the discount flag is 1 or
                    // items carry inclusive or exclusive tax; otherwise cell2 stays empty but is
                    // still added so the first row stays complete.
                    if (invoiceObject.getDiscountFlag() == 1 || invoiceObject.isHasExclusiveTaxOnItem() || invoiceObject.isHasInclusiveTaxOnItem()) {
                        cell2.addElement(templateTandCSummery.createDiscAndTaxOnItemCell(pdfSettings, invoiceObject));
                        // Padding goes on the page's outer edge: right in left-to-right order,
                        // left when the row is mirrored.
                        if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                            cell2.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                        else
                            cell2.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);
                    }
                    mainTandcSummery.addCell(cell2);

                    //Summery
                    PdfPCell cell3 = new PdfPCell();
                    cell3.setBorder(Rectangle.NO_BORDER);
                    cell3.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                    mainTandcSummery.addCell(cell3);

                    // The summary fills the second column of row two, beside the blank coloured
                    // cell3.
                    PdfPTable summeryTable = templateTandCSummery.createSummery(pdfSettings, invoiceObject);
                    PdfPCell cell4 = new PdfPCell();
                    cell4.setBorder(Rectangle.NO_BORDER);
                    cell4.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                    cell4.addElement(summeryTable);
                    // Same outer-edge padding rule as for the discount cell.
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                        cell4.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                    else
                        cell4.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);

                    mainTandcSummery.addCell(cell4);
                    // The gap after the whole two-row block comes from tAndCSpaceAfter.
                    mainTandcSummery.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                    document.add(mainTandcSummery);

                    // - 6 add signatureTable.
                    PdfPTable mainSignatureTable = new PdfPTable(2);
                    mainSignatureTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    mainSignatureTable.setWidthPercentage(100);

                    PdfPCell cell5 = new PdfPCell();
                    cell5.setColspan(2);
                    cell5.setBorder(Rectangle.NO_BORDER);
                    cell5.addElement(templateHeaderAndSignature.createThankYouMessage(pdfSettings, invoiceObject));
                    // The thank-you message is padded on the left and the signature on the right
                    // by the same setting, regardless of language direction.
                    cell5.setPaddingLeft(pdfSettings.signatureLeftRightPadding);
                    mainSignatureTable.addCell(cell5);

                    PdfPCell cell6 = new PdfPCell();
                    cell6.setBorder(Rectangle.NO_BORDER);
                    cell6.setColspan(2);
                    cell6.addElement(templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject));
                    cell6.setPaddingRight(pdfSettings.signatureLeftRightPadding);
                    mainSignatureTable.addCell(cell6);

                    document.add(mainSignatureTable);


                    // - 7 add termAndCondition and bankingDetails.
                    float[] columnWidth = {65f, 45f};
                    // Relative widths 65:45 sum to 110, so terms get about 59% and banking about
                    // 41% of the row (65/110 ≈ 0.59).
                    PdfPTable table = new PdfPTable(columnWidth);
                    table.setWidthPercentage(100);
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                        table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    }

                    // A separate TemplateTandCSummery builds the type-2 terms table, which is
                    // wrapped in a borderless cell for the first column.
                    PdfPTable termAndCondition = new TemplateTandCSummery(context, themeSettings.getColor(),
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed)
                            .createTermAndConditonType2(pdfSettings, invoiceObject);
                    PdfPCell mainCell = new PdfPCell();
                    mainCell.setBorder(Rectangle.NO_BORDER);
                    mainCell.addElement(termAndCondition);
                    // The terms cell sits in the first column, which is on the right when
                    // mirrored, so its padding again goes on the outer edge.
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                        mainCell.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);
                    else
                        mainCell.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                    table.addCell(mainCell);

                    TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    // The banking cell comes from the helper; left padding is set to 10 first,
                    // then language code 11 replaces it with bankingDtlLeftRightPagging, while
                    // left-to-right order keeps 10 on the left and puts that setting on the right.
                    mainCell = templateBankingDetails.bankingDetailsVertical(pdfSettings, invoiceObject);
                    mainCell.setPaddingLeft(10f);
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                        mainCell.setPaddingLeft(pdfSettings.bankingDtlLeftRightPagging);
                    else
                        mainCell.setPaddingRight(pdfSettings.bankingDtlLeftRightPagging);
                    // A 3 pt width and the title/date background colour apply to whichever borders
                    // the returned cell has enabled.
                    mainCell.setBorderWidth(3f);
                    mainCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.titleDateCellBgColor));
                    table.addCell(mainCell);


                    document.add(table);

                    //invoice footer
                    if (Utils.isStringNotNull(invoiceObject.getInvoiceFooter())) {
                        PdfPTable tableHeader = new PdfPTable(1);
                        tableHeader.setWidthPercentage(100);

                        BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.invTableProductNameFont, isUnicodeAllowed, deviceSettingEntity.getSelectedLanguageCode());
                        Font customFont = new Font(baseFont, pdfSettings.invTableProductNameSize, pdfSettings.invTableProductNameStyle, Color.BLACK);
                        // Reuses the cell4 variable for a new cell; the earlier cell4 already sits
                        // in mainTandcSummery.
                        cell4 = new PdfPCell();

                        Paragraph paragraph = new Paragraph(invoiceObject.getInvoiceFooter(), customFont);
                        // Leading equals the font size and the gap after is size / 2.5, e.g. size
                        // 10 gives 10 pt leading and 4 pt spacing.
                        paragraph.setLeading(pdfSettings.invTableProductNameSize, 0);
                        paragraph.setSpacingAfter(pdfSettings.invTableProductNameSize / 2.5f);
                        cell4.addElement(paragraph);

                        cell4.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
                        cell4.setBorder(Rectangle.NO_BORDER);
                        // Side padding prefers invTableChildPadding when it is positive, else
                        // invTableLeftRightPadding; e.g. child 0 and left/right 6 gives 6 pt on
                        // both sides.
                        float space = 0f;
                        if (pdfSettings.invTableChildPadding > 0f) {
                            space = pdfSettings.invTableChildPadding;
                        } else {
                            space = pdfSettings.invTableLeftRightPadding;
                        }

                        cell4.setPaddingRight(space);
                        cell4.setPaddingLeft(space);
                        tableHeader.addCell(cell4);

                        document.add(tableHeader);
                        //end
                    }
                    // Each invoice ends with a page break; the empty page after the last one is
                    // not emitted.
                    document.newPage();
                }
                // Closed once after all invoices; an exception skips straight to the handlers
                // below.
                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Template six layout for a list: the standard section order with the "Three" header and title
     * variants, in one document with a page break after each invoice. Styling, settings and path
     * come from the first invoice only, so the list must be non-empty.
     */
    public String createPdfMultiExportTemplateSix(int templateNo, List<InvoiceObject> detailObjectModelList) {
        DeviceSettingEntity deviceSettingEntity = detailObjectModelList.get(0).getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        int isUnicodeAllowed = FontProvider.isUnicodePresent(detailObjectModelList.get(0));
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, detailObjectModelList.get(0));

        String pdfPath;
        // Blank path on the first invoice gives the preview file, otherwise a new INVPDF_ name
        // from the current Date.
        if (!Utils.isStringNotNull(detailObjectModelList.get(0).getFilePath())) {
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = Constance.INVOICE_PATH + "INVPDF_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".pdf";

        }
        // One header/signature helper serves every invoice in the loop.
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = detailObjectModelList.get(0).getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight,
                        pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                for (InvoiceObject invoiceObject : detailObjectModelList) {

                    //- 1 add HeaderTable.
                    if (pdfSettings.isShowHeader) {
                        // The "Three" header variant takes the invoice rather than the document.
                        document.add(templateHeaderAndSignature.createHeaderThree(pdfSettings, invoiceObject));
                    }


                    // - 2 add invoice title and date table.
                    TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    // The "Three" title variant also receives the open document.
                    document.add(templateTitle.createInvoiceTitleThree(pdfSettings, invoiceObject, document));

                    // - 3 add billToShipTo Details.
                    TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                            themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, invoiceObject);
                    billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                    document.add(billShipTable);

                    // - 4 add InvTable table.
                    TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                            pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable productDetails = invTable.getProductDetails(pdfSettings, invoiceObject);
                    // Split-late off so long item tables break on the current page, as in the
                    // other layouts.
                    productDetails.setSplitLate(false);
                    productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                    document.add(productDetails);

                    // - 5 add TAndC and summery
                    TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                    PdfPTable tAndcSummeryTable = templateTandCSummery.createTAndCandSummery(pdfSettings, invoiceObject);
                    tAndcSummeryTable.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                    document.add(tAndcSummeryTable);

                    // - 6 add signatureTable.
                    PdfPTable signatureTable = templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject);
                    signatureTable.setSpacingAfter(pdfSettings.signaturespaceAfter);
                    document.add(signatureTable);

                    // - 7 add bankingDetails.
                    TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                            deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
                    PdfPTable bankingDetailTable = templateBankingDetails.createBankingDetail(pdfSettings, invoiceObject);
                    bankingDetailTable.setSpacingAfter(pdfSettings.bankingDtlSpaceAfter);
                    document.add(bankingDetailTable);

                    // Page break after each invoice; the trailing empty page is not emitted.
                    document.newPage();
                }
                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Template seven layout for a list: each invoice gets the optional header, then the single
     * grid table from createTemplate7, then a page break. Settings and path come from the first
     * invoice, while createTemplate7 re-reads each invoice's own device settings for its theme and
     * language.
     */
    public String createPdfMultiExportTemplateSeven(int templateNo, List<InvoiceObject> detailObjectModelList) {
        DeviceSettingEntity deviceSettingEntity = detailObjectModelList.get(0).getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        int isUnicodeAllowed = FontProvider.isUnicodePresent(detailObjectModelList.get(0));
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, detailObjectModelList.get(0));

        String pdfPath;
        if (!Utils.isStringNotNull(detailObjectModelList.get(0).getFilePath())) {
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = Constance.INVOICE_PATH + "INVPDF_" + DateUtil.getInvoiceFileNameFormat(new Date()) + ".pdf";

        }
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = detailObjectModelList.get(0).getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight,
                        pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                // The document opened above receives every invoice in list order.
                for (InvoiceObject invoiceObject : detailObjectModelList) {

                    //- 1 add HeaderTable.
                    if (pdfSettings.isShowHeader) {
                        // The header receives the document, as in the standard layout.
                        document.add(templateHeaderAndSignature.createHeader(pdfSettings, document));
                    }

                    // The whole invoice body is one table, so its sections share one set of column
                    // edges.
                    document.add(createTemplate7(context, pdfSettings, invoiceObject, isUnicodeAllowed));

                    document.newPage();
                }
                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Template five layout for one invoice, with the same section assembly as the multi-export
     * version but without the loop or page break. It reads invoiceObject and its device settings
     * directly, so both must be non-null.
     */
    public String createPdfTemplateFive(int templateNo, InvoiceObject invoiceObject) {

        DeviceSettingEntity deviceSettingEntity = invoiceObject.getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        int isUnicodeAllowed = FontProvider.isUnicodePresent(invoiceObject);
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, invoiceObject);

        String pdfPath;
        if (!Utils.isStringNotNull(invoiceObject.getFilePath())) {
            // Unlike the multi-export variant, a non-blank file path is used as given.
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = invoiceObject.getFilePath();
        }
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        // Created before the try because both the discount/tax cell and the summary below use it.
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = invoiceObject.getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight, pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                //- 1 add HeaderTable.
                if (pdfSettings.isShowHeader) {
                    document.add(templateHeaderAndSignature.createHeaderTwo(pdfSettings, invoiceObject));
                }


                // - 2 add invoice title and date table.
                TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                document.add(templateTitle.createInvoiceTitleTwo(pdfSettings, invoiceObject, document));

                // - 3 add billToShipTo Details.
                TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                        themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, invoiceObject);
                billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                document.add(billShipTable);

                // - 4 add InvTable table.
                TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable productDetails = invTable.getProductDetails(pdfSettings, invoiceObject);
                productDetails.setSplitLate(false);
                productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                document.add(productDetails);


                // - 5 add TAndC and summery
                float[] columnWidth1 = {55f, 45f};
                PdfPTable mainTandcSummery = new PdfPTable(columnWidth1);
                mainTandcSummery.setSplitLate(false);
                mainTandcSummery.setWidthPercentage(100);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                    mainTandcSummery.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                }

                //background color empty cell
                PdfPCell cell1 = new PdfPCell();
                cell1.setBorder(Rectangle.NO_BORDER);
                cell1.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                mainTandcSummery.addCell(cell1);

                //discount and TaxApplied on items.
                PdfPCell cell2 = new PdfPCell();
                cell2.setBorder(Rectangle.NO_BORDER);
                cell2.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));

                // Same condition as in the multi export; an empty cell2 still completes the first
                // row.
                if (invoiceObject.getDiscountFlag() == 1 || invoiceObject.isHasExclusiveTaxOnItem() || invoiceObject.isHasInclusiveTaxOnItem()) {
                    cell2.addElement(templateTandCSummery.createDiscAndTaxOnItemCell(pdfSettings, invoiceObject));

                    if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                        cell2.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                    else
                        cell2.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);
                }
                mainTandcSummery.addCell(cell2);

                //Summery
                PdfPCell cell3 = new PdfPCell();
                cell3.setBorder(Rectangle.NO_BORDER);
                cell3.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));

                mainTandcSummery.addCell(cell3);

                // The summary goes into row two beside a blank coloured cell.
                PdfPTable summeryTable = templateTandCSummery.createSummery(pdfSettings, invoiceObject);
                PdfPCell cell4 = new PdfPCell();
                cell4.setBorder(Rectangle.NO_BORDER);
                cell4.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.tAndCbgColor));
                cell4.addElement(summeryTable);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                    cell4.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                else
                    cell4.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);

                mainTandcSummery.addCell(cell4);
                mainTandcSummery.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                document.add(mainTandcSummery);

                // - 6 add signatureTable.
                PdfPTable mainSignatureTable = new PdfPTable(2);
                mainSignatureTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                mainSignatureTable.setWidthPercentage(100);

                PdfPCell cell5 = new PdfPCell();
                cell5.setColspan(2);
                cell5.setBorder(Rectangle.NO_BORDER);
                cell5.addElement(templateHeaderAndSignature.createThankYouMessage(pdfSettings, invoiceObject));
                cell5.setPaddingLeft(pdfSettings.signatureLeftRightPadding);
                mainSignatureTable.addCell(cell5);

                PdfPCell cell6 = new PdfPCell();
                cell6.setBorder(Rectangle.NO_BORDER);
                cell6.setColspan(2);
                cell6.addElement(templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject));
                cell6.setPaddingRight(pdfSettings.signatureLeftRightPadding);
                mainSignatureTable.addCell(cell6);

                document.add(mainSignatureTable);


                // - 7 add termAndCondition and bankingDetails.
                float[] columnWidth = {65f, 45f};
                // Same 65:45 split as in the multi export, about 59% terms and 41% banking.
                PdfPTable table = new PdfPTable(columnWidth);
                table.setWidthPercentage(100);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                    table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                }

                PdfPTable termAndCondition = new TemplateTandCSummery(context, themeSettings.getColor(),
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed)
                        .createTermAndConditonType2(pdfSettings, invoiceObject);
                PdfPCell mainCell = new PdfPCell();
                mainCell.setBorder(Rectangle.NO_BORDER);
                mainCell.addElement(termAndCondition);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                    mainCell.setPaddingRight(pdfSettings.tAndCSummeryChildPadding);
                else
                    mainCell.setPaddingLeft(pdfSettings.tAndCSummeryChildPadding);
                table.addCell(mainCell);

                TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                // Left padding set to 10, then replaced on code 11; in left-to-right order it
                // stays 10 with the right side taken from settings.
                mainCell = templateBankingDetails.bankingDetailsVertical(pdfSettings, invoiceObject);
                mainCell.setPaddingLeft(10f);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11)
                    mainCell.setPaddingLeft(pdfSettings.bankingDtlLeftRightPagging);
                else
                    mainCell.setPaddingRight(pdfSettings.bankingDtlLeftRightPagging);
                mainCell.setBorderWidth(3f);
                mainCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.titleDateCellBgColor));
                table.addCell(mainCell);


                document.add(table);

                //invoice footer
                if (Utils.isStringNotNull(invoiceObject.getInvoiceFooter())) {
                    // Same footer rule as in the multi export: black text, side padding from child
                    // padding when positive.
                    PdfPTable tableHeader = new PdfPTable(1);
                    tableHeader.setWidthPercentage(100);

                    BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.invTableProductNameFont, isUnicodeAllowed, deviceSettingEntity.getSelectedLanguageCode());
                    Font customFont = new Font(baseFont, pdfSettings.invTableProductNameSize, pdfSettings.invTableProductNameStyle, Color.BLACK);
                    cell4 = new PdfPCell();

                    Paragraph paragraph = new Paragraph(invoiceObject.getInvoiceFooter(), customFont);
                    paragraph.setLeading(pdfSettings.invTableProductNameSize, 0);
                    paragraph.setSpacingAfter(pdfSettings.invTableProductNameSize / 2.5f);
                    cell4.addElement(paragraph);

                    cell4.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
                    cell4.setBorder(Rectangle.NO_BORDER);
                    float space = 0f;
                    if (pdfSettings.invTableChildPadding > 0f) {
                        space = pdfSettings.invTableChildPadding;
                    } else {
                        space = pdfSettings.invTableLeftRightPadding;
                    }

                    cell4.setPaddingRight(space);
                    cell4.setPaddingLeft(space);
                    tableHeader.addCell(cell4);

                    document.add(tableHeader);
                    //end
                }
                // Closed only on the success path; exceptions go to the handlers below.
                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Template six for one invoice: the standard section order with the "Three" header and title
     * variants.
     */
    public String createPdfTemplateSix(int templateNo, InvoiceObject invoiceObject) {

        DeviceSettingEntity deviceSettingEntity = invoiceObject.getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        int isUnicodeAllowed = FontProvider.isUnicodePresent(invoiceObject);
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, invoiceObject);

        String pdfPath;
        if (!Utils.isStringNotNull(invoiceObject.getFilePath())) {
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = invoiceObject.getFilePath();
        }
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = invoiceObject.getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight, pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                //- 1 add HeaderTable.
                if (pdfSettings.isShowHeader) {
                    // The "Three" header variant receives the invoice.
                    document.add(templateHeaderAndSignature.createHeaderThree(pdfSettings, invoiceObject));
                }


                // - 2 add invoice title and date table.
                TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                document.add(templateTitle.createInvoiceTitleThree(pdfSettings, invoiceObject, document));

                // - 3 add billToShipTo Details.
                TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                        themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable billShipTable = templateBillToShipTo.createBillToShipToDetails(pdfSettings, invoiceObject);
                billShipTable.setSpacingAfter(pdfSettings.billToSpaceAfter);
                document.add(billShipTable);

                // - 4 add InvTable table.
                TemplateInvTable invTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                        pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable productDetails = invTable.getProductDetails(pdfSettings, invoiceObject);
                productDetails.setSplitLate(false);
                productDetails.setSpacingAfter(pdfSettings.invTableSpaceAfter);
                document.add(productDetails);

                // - 5 add TAndC and summery
                TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

                PdfPTable tAndcSummeryTable = templateTandCSummery.createTAndCandSummery(pdfSettings, invoiceObject);
                tAndcSummeryTable.setSpacingAfter(pdfSettings.tAndCSpaceAfter);
                document.add(tAndcSummeryTable);

                // - 6 add signatureTable.
                PdfPTable signatureTable = templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject);
                signatureTable.setSpacingAfter(pdfSettings.signaturespaceAfter);
                document.add(signatureTable);

                // - 7 add bankingDetails.
                TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                        deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
                PdfPTable bankingDetailTable = templateBankingDetails.createBankingDetail(pdfSettings, invoiceObject);
                bankingDetailTable.setSpacingAfter(pdfSettings.bankingDtlSpaceAfter);
                document.add(bankingDetailTable);


                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Template seven for one invoice: the optional header, then the grid table from
     * createTemplate7.
     */
    public String createPdfTemplateSeven(int templateNo, InvoiceObject invoiceObject) {
        DeviceSettingEntity deviceSettingEntity = invoiceObject.getDeviceSettingEntity();

        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(context);
        }

        int isUnicodeAllowed = FontProvider.isUnicodePresent(invoiceObject);
        PdfSettings pdfSettings = getDefaultPdfSettings(templateNo, invoiceObject);

        String pdfPath;
        if (!Utils.isStringNotNull(invoiceObject.getFilePath())) {
            pdfPath = new File(Constance.INVOICE_PATH) + "/Preview_" + templateNo + ".pdf";
        } else {
            pdfPath = invoiceObject.getFilePath();
        }
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        try {
            if (Utils.isObjNotNull(pdfSettings)) {
                // add dynamic height and margin.
                Rectangle rectangle = invoiceObject.getPaperSize();

                // create pdf document with specific rectangle size with given margin ( in point ) including headerTable.
                Document document = new Document(rectangle, pdfSettings.docMarginLeft,
                        pdfSettings.docMarginRight, pdfSettings.docMarginTop, pdfSettings.docMarginBottom);

                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                document.open();

                //- 1 add HeaderTable.
                if (pdfSettings.isShowHeader) {
                    // Header built from the document, as in the standard layout.
                    document.add(templateHeaderAndSignature.createHeader(pdfSettings, document));
                }

                // All remaining sections arrive as one nested table.
                document.add(createTemplate7(context, pdfSettings, invoiceObject, isUnicodeAllowed));

                document.close();
            } else {
                return null;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            // The unfinished file is removed, so callers see no PDF at the returned path.
            new File(pdfPath).delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Builds the template seven body as one 97%-wide, 12-column table. Its rows are: the title
     * across all columns; bill-to, ship-to and invoice number/date at 4 columns each; an optional
     * table-header row; the item table; terms, banking plus signature, and discount/tax plus
     * summary at 4 columns each; and an optional footer. The theme comes from this invoice's own
     * device settings, so in a multi export each invoice uses its own colour.
     */
    private PdfPTable createTemplate7(Context context, PdfSettings pdfSettings, InvoiceObject invoiceObject, int isUnicodeAllowed) {
        DeviceSettingEntity deviceSettingEntity = invoiceObject.getDeviceSettingEntity();
        InvoiceThemeSettings themeSettings = new Gson().fromJson
                (deviceSettingEntity.getInvoiceThemeSettings(), InvoiceThemeSettings.class);

        // The fallback uses the field context while the helpers below get the parameter; the
        // callers in this class pass the field.
        if (themeSettings == null) {
            themeSettings = Utils.getDefaultThemeSetting(this.context);
        }

        TemplateTitle templateTitle = new TemplateTitle(context, themeSettings.getColor(), deviceSettingEntity,
                pdfTemplateConfig, isUnicodeAllowed);
        TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(
                themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
        TemplateInvTable templateInvTable = new TemplateInvTable(themeSettings.getColor(), deviceSettingEntity,
                pdfTemplateConfig, isUnicodeAllowed);
        TemplateTandCSummery templateTandCSummery = new TemplateTandCSummery(context, themeSettings.getColor(),
                deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
        TemplateBankingDetails templateBankingDetails = new TemplateBankingDetails(
                deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);
        TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature
                (context, themeSettings.getColor(), deviceSettingEntity, pdfTemplateConfig, isUnicodeAllowed);

        PdfPTable mainTable = null, table = null, table2;
        // One font, coloured from invTableProductNameColor, serves both the table-header and
        // footer rows.
        BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.invTableProductNameFont,
                isUnicodeAllowed, deviceSettingEntity.getSelectedLanguageCode());
        Font customFont = new Font(baseFont, pdfSettings.invTableProductNameSize, pdfSettings.invTableProductNameStyle,
                ColorUtils.getAWTColour(pdfSettings.invTableProductNameColor));
        PdfPCell pdfPCell, pdfPCell1;

        // Twelve columns let each row hold either three 4-column cells or one 12-column cell.
        mainTable = new PdfPTable(12);
        mainTable.setSplitLate(false);
        mainTable.setWidthPercentage(97);
        if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
            // Right-to-left order mirrors the columns, which is why several border choices below
            // depend on language code 11.
            mainTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        }

        // ----- start -------
        //title
        pdfPCell = new PdfPCell();
        // The title table is nested inside a cell spanning all 12 columns; that cell keeps its
        // default borders.
        table = templateTitle.createInvoiceTitle(pdfSettings, invoiceObject);
        pdfPCell.setColspan(12);
        pdfPCell.addElement(table);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));

        mainTable.addCell(pdfPCell);

        pdfPCell = templateBillToShipTo.createBillTo(pdfSettings, invoiceObject);
        pdfPCell.setColspan(4);
        // Bill-to draws left, right and top; ship-to next to it draws only right and top, so the
        // line between them comes from bill-to's right border.
        pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.TOP);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));

        mainTable.addCell(pdfPCell);


        // shipTo cell and invoiceNo and date cell.
        pdfPCell = templateBillToShipTo.createShipTo(pdfSettings, invoiceObject);
        pdfPCell.setColspan(4);
        pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.TOP);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
        mainTable.addCell(pdfPCell);

        pdfPCell1 = templateBillToShipTo.createInvoiceDateAndNo(pdfSettings, invoiceObject, false);
        pdfPCell1.setColspan(4);
        // When mirrored, this cell ends up at the left outer edge, so it also needs a left border
        // there.
        if (deviceSettingEntity.getSelectedLanguageCode() == 11)
            pdfPCell1.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.TOP);
        else
            pdfPCell1.setBorder(Rectangle.RIGHT | Rectangle.TOP);

        pdfPCell1.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));

        mainTable.addCell(pdfPCell1);

        //tableHeader if exist
        if (Utils.isStringNotNull(invoiceObject.getTableHeader())) {
            pdfPCell = new PdfPCell();
            pdfPCell.setColspan(12);
            Paragraph paragraph = new Paragraph(invoiceObject.getTableHeader(), customFont);
            paragraph.setLeading(pdfSettings.invTableProductNameSize, 0);
            paragraph.setSpacingAfter(pdfSettings.invTableProductNameSize / 2.5f);
            pdfPCell.addElement(paragraph);
            pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
            pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.TOP);
            mainTable.addCell(pdfPCell);
        }

        //end

        //product details using invTable
        PdfPTable productDetails = templateInvTable.getProductDetails(pdfSettings, invoiceObject);
        // Split-late off so the nested item table can break across pages inside the grid.
        productDetails.setSplitLate(false);
        pdfPCell = new PdfPCell();
        pdfPCell.setBorder(Rectangle.NO_BORDER);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
        // Negative 1.3 pt top and bottom padding with zero side padding lets the nested item table
        // reach slightly past the cell's top and bottom edges and span its full width.
        pdfPCell.setPaddingTop(-(float) 1.3);
        pdfPCell.setPaddingLeft(0f);
        pdfPCell.setPaddingRight(0f);
        pdfPCell.setPaddingBottom(-(float) 1.3);

        pdfPCell.setColspan(12);
        pdfPCell.addElement(productDetails);
        mainTable.addCell(pdfPCell);


        // first cell with termAndCondition
        pdfPCell = new PdfPCell();
        // The terms cell draws left and bottom borders in left-to-right order; when mirrored it
        // sits at the right outer edge and also draws the right border.
        pdfPCell.setColspan(4);
        pdfPCell.setPadding(0f);
        if (deviceSettingEntity.getSelectedLanguageCode() == 11)
            pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.BOTTOM);
        else
            pdfPCell.setBorder(Rectangle.LEFT | Rectangle.BOTTOM);

        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
        pdfPCell.addElement(templateTandCSummery.createTermAndConditon(pdfSettings, invoiceObject));
        mainTable.addCell(pdfPCell);


        // second cell with Bank details and signature table.
        pdfPCell = new PdfPCell();
        pdfPCell.setColspan(4);
        pdfPCell.setPadding(0f);
        pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));

        // add table in cell;
        table2 = new PdfPTable(1);
        table2.setWidthPercentage(100);
        table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        //bankingDetail
        pdfPCell1 = templateBankingDetails.bankingDetailsVertical(pdfSettings, invoiceObject);
        // The banking cell keeps whatever borders and padding the helper gave it.
        table2.addCell(pdfPCell1);

        //signature cell
        pdfPCell1 = new PdfPCell();
        pdfPCell1.setBorder(Rectangle.NO_BORDER);
        pdfPCell1.addElement(templateHeaderAndSignature.createSignature(pdfSettings, invoiceObject));
        // 10 pt top padding separates the signature from the banking block, and bottom alignment
        // keeps it low in its cell.
        pdfPCell1.setPaddingTop(10f);
        pdfPCell1.setVerticalAlignment(Element.ALIGN_BOTTOM);

        // eof- signaturecell
        table2.addCell(pdfPCell1);

        pdfPCell.addElement(table2);
        //end
        mainTable.addCell(pdfPCell);


        // third cell with discount, tax on items and summery.
        pdfPCell = new PdfPCell();
        pdfPCell.setColspan(4);
        pdfPCell.setPadding(0f);
        // Here the discount/tax block is always added, unlike template five, where it depends on
        // the discount flag and item taxes; the summary follows directly below it in the same
        // cell.
        pdfPCell.addElement(templateTandCSummery.createDiscAndTaxOnItemCell(pdfSettings, invoiceObject));
        pdfPCell.addElement(templateTandCSummery.createSummery(pdfSettings, invoiceObject));
        pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
        mainTable.addCell(pdfPCell);

        //invoice footer
        if (Utils.isStringNotNull(invoiceObject.getInvoiceFooter())) {
            pdfPCell = new PdfPCell();
            pdfPCell.setColspan(12);
            Paragraph paragraph = new Paragraph(invoiceObject.getInvoiceFooter(), customFont);
            paragraph.setLeading(pdfSettings.invTableProductNameSize, 0);
            paragraph.setSpacingAfter(pdfSettings.invTableProductNameSize / 2.5f);
            pdfPCell.addElement(paragraph);
            pdfPCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
            pdfPCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.BOTTOM);
            mainTable.addCell(pdfPCell);
        }
        //end
        return mainTable;
    }

}
