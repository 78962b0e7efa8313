/*
 * Builds the bill-to / ship-to block of an invoice PDF with the com.lowagie (OpenPDF) table API.
 * getBillToShipToSettings first asks the shared PdfTemplateConfig to load one template's defaults.
 * It then fills a PdfSettings object, taking each user value unless it is empty or the -11
 * sentinel. createBillToShipToDetails reads those filled fields to nest a child table of bill-to,
 * optional ship-to and invoice number/date cells inside a one-column outer table, so the settings
 * pass is expected to run first on the same PdfSettings. Fonts for each text role come from
 * FontProvider using the language flag and code captured at construction. Language code 11
 * switches the child table to right-to-left and mirrors its widths and paddings.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;

/**
 * Keeps only the theme colour, device settings, language code and flag, and template config; every
 * cell it builds is a new object, so the builder methods share no state beyond these fields and
 * the PdfSettings passed in.
 */
public class TemplateBillToShipTo {

    /*
     * Theme color
     * */

    private int mThemeColor;

    /*
     * Device setting entity
     * */

    private DeviceSettingEntity deviceSettingEntity;

    /*
     * Get Language code
     * */
    private int langCode;

    /*
     * Get Language Flag For Language Change
     * */
    private int langFlag;

    /**
     * Shared with the caller; each template branch in getBillToShipToSettings writes defaults into
     * this object's public fields, and those fields are read straight after, so its contents
     * reflect the last template loaded.
     */
    private PdfTemplateConfig pdfTemplateConfig;

    /**
     * deviceSettingEntity is dereferenced here, so it must be non-null; langCode is read once,
     * while createBillToShipToDetails asks deviceSettingEntity again for the code each time it
     * decides on right-to-left layout.
     */
    public TemplateBillToShipTo(int themeColor, DeviceSettingEntity deviceSettingEntity, PdfTemplateConfig pdfTemplateConfig, int langFlag) {
        this.deviceSettingEntity = deviceSettingEntity;
        this.langCode = this.deviceSettingEntity.getSelectedLanguageCode();
        this.langFlag = langFlag;
        this.mThemeColor = themeColor;
        this.pdfTemplateConfig = pdfTemplateConfig;
    }

    /*
     * Set Bill to ship to Settings
     * */
    void getBillToShipToSettings(PdfSettings pSetting,
                                 PdfSettings setting, int mIntergerTemplateNo) {
        // Templates 1 to 7 each load their own defaults; 2 and 7 take no theme colour, and 5 also
        // takes the language flag and code. Any other number loads nothing, so the fallbacks below
        // read whatever the config fields already held.
        switch (mIntergerTemplateNo) {
            case 1:
                pdfTemplateConfig.getBillToShipToOneSettings(mThemeColor);
                break;
            case 2:
                pdfTemplateConfig.getBillToShipToTwoSettings();
                break;
            case 3:
                pdfTemplateConfig.getBillToShipToThreeSettings(mThemeColor);
                break;

            case 4:
                pdfTemplateConfig.getBillToShipToFourSettings(mThemeColor);
                break;
            case 5:
                pdfTemplateConfig.getBillToShipToFiveSettings(mThemeColor, langFlag, langCode);
                break;
            case 6:
                pdfTemplateConfig.getBillToShipToSixSettings(mThemeColor);
                break;
            case 7:
                pdfTemplateConfig.getBillToShipToSevenSettings();
                break;
            default:
                break;

        }

        // -11 marks a value that was not set and falls back to the template default
        pSetting.billtoShipToFontName = !Utils.isStringNotNull(setting.billtoShipToFontName) ? pdfTemplateConfig.BILL_TO_SHIP_TO_FONT_NAME : setting.billtoShipToFontName;
        // Sizes are compared exactly with -11.0f, which is exactly representable as a float; for
        // example a stored 14 keeps 14, while -11 takes DEF_CLIENT_NAME_FONT_SIZE from the config.
        pSetting.billtoShipToFontSize = (setting.billtoShipToFontSize == -11.0f) ? pdfTemplateConfig.DEF_BILL_TO_SIZE : setting.billtoShipToFontSize;
        pSetting.billtoShipToFontStyle = (setting.billtoShipToFontStyle == -11) ? pdfTemplateConfig.BILL_TO_SHIP_TO_FONT_STYLE : setting.billtoShipToFontStyle;
        pSetting.billtoShipToFontColor = (setting.billtoShipToFontColor == -11) ? pdfTemplateConfig.BILL_TO_SHIP_TO_FONT_COLOR : setting.billtoShipToFontColor;

        // Font names use an emptiness test instead of the sentinel, so a null or empty name takes
        // the template font while any other string is kept as given.
        pSetting.clientNameFontName = !Utils.isStringNotNull(setting.clientNameFontName) ? pdfTemplateConfig.BILL_TO_CLIENT_NAME_FONT_NAME : setting.clientNameFontName;
        pSetting.clientNameFontSize = (setting.clientNameFontSize == -11.0f) ? pdfTemplateConfig.DEF_CLIENT_NAME_FONT_SIZE : setting.clientNameFontSize;
        pSetting.clientNameFontStyle = (setting.clientNameFontStyle == -11) ? pdfTemplateConfig.BILL_TO_CLIENT_NAME_FONT_STYLE : setting.clientNameFontStyle;
        pSetting.clientNameFontColor = (setting.clientNameFontColor == -11) ? pdfTemplateConfig.BILL_TO_CLIENT_NAME_FONT_COLOR : setting.clientNameFontColor;

        pSetting.clientAddresFontName = !Utils.isStringNotNull(setting.clientAddresFontName) ? pdfTemplateConfig.CLIENT_ADDRESS_FONT_NAME : setting.clientAddresFontName;
        pSetting.clientAddresFontSize = (setting.clientAddresFontSize == -11.0f) ? pdfTemplateConfig.DEF_CLIENT_ADDRESS_FONT_SIZE : setting.clientAddresFontSize;
        pSetting.clientAddresFontStyle = (setting.clientAddresFontStyle == -11) ? pdfTemplateConfig.CLIENT_ADDRESS_FONT_STYLE : setting.clientAddresFontStyle;
        pSetting.clientAddresFontColor = (setting.clientAddresFontColor == -11) ? pdfTemplateConfig.CLIENT_ADDRESS_FONT_COLOR : setting.clientAddresFontColor;

        pSetting.billToInvoicenoFontName = !Utils.isStringNotNull(setting.billToInvoicenoFontName) ? pdfTemplateConfig.INV_NO_FONT_NAME : setting.billToInvoicenoFontName;
        pSetting.billToInvoicenoFontSize = (setting.billToInvoicenoFontSize == -11.0f) ? pdfTemplateConfig.DEF_INV_NO_SIZE : setting.billToInvoicenoFontSize;
        pSetting.billToInvoicenoFontStyle = (setting.billToInvoicenoFontStyle == -11) ? pdfTemplateConfig.INV_NO_FONT_STYLE : setting.billToInvoicenoFontStyle;
        pSetting.billToInvoicenoFontColor = (setting.billToInvoicenoFontColor == -11) ? pdfTemplateConfig.INV_NO_FONT_COLOR : setting.billToInvoicenoFontColor;

        pSetting.billToDateFontName = !Utils.isStringNotNull(setting.billToDateFontName) ? pdfTemplateConfig.INV_DATE_FONT_NAME : setting.billToDateFontName;
        pSetting.billToDateFontSize = (setting.billToDateFontSize == -11.0f) ? pdfTemplateConfig.DEF_INV_DATE_SIZE : setting.billToDateFontSize;
        pSetting.billToDateFontStyle = (setting.billToDateFontStyle == -11) ? pdfTemplateConfig.INV_DATE_FONT_STYLE : setting.billToDateFontStyle;
        pSetting.billToDateFontColor = (setting.billToDateFontColor == -11) ? pdfTemplateConfig.INV_DATE_FONT_COLOR : setting.billToDateFontColor;

        // Background colour and invoice number/date alignment follow the same -11 rule as the
        // fonts; the alignment is later passed unchanged to Paragraph.setAlignment.
        pSetting.bilToShipToBgColor = (setting.bilToShipToBgColor == -11) ? pdfTemplateConfig.BILL_TO_SHIP_TO_BG_COLOR : setting.bilToShipToBgColor;
        pSetting.billInvNoAndDateAlignment = (setting.billInvNoAndDateAlignment == -11) ? pdfTemplateConfig.INV_NO_DATE_TEXT_ALIGNMENT : setting.billInvNoAndDateAlignment;

        // The border colour has no user override: the test is on the config's own value, and a
        // config value of -11 becomes black.
        pSetting.billToShipToBorderColor = (pdfTemplateConfig.BILL_TO_SHIP_TO_BORDER_COLOR == -11) ? ColorUtils.BLACK_COLOR : pdfTemplateConfig.BILL_TO_SHIP_TO_BORDER_COLOR;

        // These values are copied from the config with no user override; isShowInvoiceNoDate
        // selects among the three layouts in createBillToShipToDetails.
        pSetting.isShowInvoiceNoDate = pdfTemplateConfig.IS_SHOW_INV_NO_DATE;

        // The left/right padding goes on the outer table's cell, and the child padding goes only
        // on the outermost edge of the first and last child cells.
        pSetting.billDetailLeftRightPadding = pdfTemplateConfig.BILL_TO_LEFT_RIGHT_PADDING;
        pSetting.billDetailLChildPadding = pdfTemplateConfig.BILL_TO_CHILD_PADDING;
        pSetting.billToSpaceAfter = pdfTemplateConfig.SPACE_AFTER_BILL_TO;
    }

    /*
     * Create Bill to Ship To and InvoiceNo Date
     * */
    public PdfPTable createBillToShipToDetails(PdfSettings setting, InvoiceObject pdfInvoice) {
        // A single full-width column whose default cell carries the background and side padding;
        // that same cell, holding the child table, is then added as the table's only row.
        PdfPTable billToShipTable = new PdfPTable(1);
        billToShipTable.setWidthPercentage(100);

        PdfPCell mainContainer = billToShipTable.getDefaultCell();
        mainContainer.setBorder(PdfPCell.NO_BORDER);
        mainContainer.setBackgroundColor(ColorUtils.getAWTColour(setting.bilToShipToBgColor));
        mainContainer.setPaddingLeft(setting.billDetailLeftRightPadding);
        mainContainer.setPaddingRight(setting.billDetailLeftRightPadding);
        PdfPTable childTable;

        // Any exception while building the child table is printed, and the outer table is still
        // returned; if the failure comes before addCell, the table is returned without that row.
        try {
            // Three layouts: number/date shown with a shipping address gives three columns;
            // number/date without a shipping address gives bill-to plus number/date; number/date
            // hidden gives bill-to plus ship-to.
            if (setting.isShowInvoiceNoDate) {
                // The column count follows the invoice's own shipping address, while createShipTo
                // checks the client's shipping address and invoice type, so the middle column can
                // be an empty bordered cell.
                if (Utils.isStringNotNull(pdfInvoice.getShippingAddress())) {
                    // A plain column count gives three equal columns, each a third of the width.
                    childTable = new PdfPTable(3);
                    childTable.setWidthPercentage(100);
                    // language code 11 is laid out right to left
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                        childTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    }
                    // Child padding goes on the left of the first cell and the right of the last,
                    // leaving the middle ship-to cell with its own default margins.
                    PdfPCell pdfPCell = createBillTo(setting, pdfInvoice);
                    pdfPCell.setPaddingLeft(setting.billDetailLChildPadding);
                    childTable.addCell(pdfPCell);

                    childTable.addCell(createShipTo(setting, pdfInvoice));

                    PdfPCell pdfPCell1 = createInvoiceDateAndNo(setting, pdfInvoice, true);
                    pdfPCell1.setPaddingRight(setting.billDetailLChildPadding);
                    childTable.addCell(pdfPCell1);

                } else {
                    // Both cells are built before the table so their paddings can be set on the
                    // side matching the run direction.
                    PdfPCell pdfPCell = createBillTo(setting, pdfInvoice);
                    PdfPCell pdfPCell1 = createInvoiceDateAndNo(setting, pdfInvoice, true);
                    if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                        // For language 11 the widths array is reversed and the padding sides swap,
                        // so the mirrored outer edges still get the child padding.
                        childTable = new PdfPTable(new float[]{30f, 70f});
                        childTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        pdfPCell.setPaddingRight(setting.billDetailLChildPadding);
                        pdfPCell1.setPaddingLeft(setting.billDetailLChildPadding);
                    } else {
                        // Bill-to gets 70% and the number/date cell 30% of the width.
                        childTable = new PdfPTable(new float[]{70f, 30f});
                        pdfPCell.setPaddingLeft(setting.billDetailLChildPadding);
                        pdfPCell1.setPaddingRight(setting.billDetailLChildPadding);
                    }
                    childTable.setWidthPercentage(100);
                    childTable.addCell(pdfPCell);
                    childTable.addCell(pdfPCell1);

                }
            } else {
                // With number/date hidden, template 4 splits the width 67.8/32.2 and every other
                // template splits it 64/36; under language 11 both splits are mirrored, as above.
                PdfPCell pdfPCell = createBillTo(setting, pdfInvoice);
                PdfPCell pdfPCell1 = createShipTo(setting, pdfInvoice);
                if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                    if (setting.specTemplateNo == 4)
                        childTable = new PdfPTable(new float[]{32.2f, 67.8f});
                    else
                        childTable = new PdfPTable(new float[]{36f, 64f});
                    childTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    pdfPCell.setPaddingRight(setting.billDetailLChildPadding);
                    pdfPCell1.setPaddingLeft(setting.billDetailLChildPadding);
                } else {
                    if (setting.specTemplateNo == 4)
                        childTable = new PdfPTable(new float[]{67.8f, 32.2f});
                    else
                        childTable = new PdfPTable(new float[]{64f, 36f});

                    pdfPCell.setPaddingLeft(setting.billDetailLChildPadding);
                    pdfPCell1.setPaddingRight(setting.billDetailLChildPadding);
                }
                childTable.setWidthPercentage(100);
                childTable.addCell(pdfPCell);
                childTable.addCell(pdfPCell1);

            }
            // The child table becomes an element of the outer default cell, so it inherits that
            // cell's background and side padding.
            mainContainer.addElement(childTable);
            billToShipTable.addCell(mainContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return billToShipTable;

    }

    /*
     * Create Bill to
     * */
    public PdfPCell createBillTo(PdfSettings setting, InvoiceObject pdfInvoice) {
        // The bill-to title, client name and client detail lines each get their own base font and
        // Font, all built from the filled settings.
        ClientEntity clientEntity = pdfInvoice.getClientEntity();
        BaseFont invoiceTitleBaseFont = FontProvider.getBaseFont(setting.billtoShipToFontName, langFlag, langCode);
        BaseFont clientNameBaseFont = FontProvider.getBaseFont(setting.clientNameFontName, langFlag, langCode);
        BaseFont clientAddressBaseFont = FontProvider.getBaseFont(setting.clientAddresFontName, langFlag, langCode);
        Font clienrNameFont = new Font(clientNameBaseFont, setting.clientNameFontSize, setting.clientNameFontStyle, ColorUtils.getAWTColour(setting.clientNameFontColor));
        Font clientAddressFont = new Font(clientAddressBaseFont, setting.clientAddresFontSize, setting.clientAddresFontStyle, ColorUtils.getAWTColour(setting.clientAddresFontColor));
        Font invoiceTitleFont = new Font(invoiceTitleBaseFont, setting.billtoShipToFontSize, setting.billtoShipToFontStyle, ColorUtils.getAWTColour(setting.billtoShipToFontColor));

        // Padding is derived from the title font size: a size of 10 gives 10 / 2.5 = 4pt on left,
        // right and bottom; top padding is left at the cell default.
        float defMargin = (setting.billtoShipToFontSize / 2.5f);

        PdfPCell mainContainer;
        mainContainer = new PdfPCell();
        mainContainer.setPaddingLeft(defMargin);
        mainContainer.setPaddingRight(defMargin);
        mainContainer.setPaddingBottom(defMargin);
        mainContainer.setBorderColor(ColorUtils.getAWTColour(setting.billToShipToBorderColor));

        // Leading (0, 1) means no fixed leading plus 1x the font size. Templates 4, 5 and 6 add -8
        // spacing after the title to pull the first client line closer.
        Paragraph mainContainerParagraph = new Paragraph(pdfInvoice.getLabelBillTo(), invoiceTitleFont);
        mainContainerParagraph.setLeading(0, 1);
        if (setting.specTemplateNo == 4 || setting.specTemplateNo == 5 || setting.specTemplateNo == 6)
            mainContainerParagraph.setSpacingAfter(-8);
        mainContainerParagraph.setAlignment(Element.ALIGN_LEFT);
        mainContainer.addElement(mainContainerParagraph);

        // Client lines appear only when non-empty, in the order org name, address, email, number.
        // Only the org name uses the client name font; the rest use the address font, each with
        // 1.3x leading.
        if (Utils.isObjNotNull(clientEntity)) {
            if (Utils.isStringNotNull(clientEntity.getOrgName())) {
                Paragraph clientParagraph = new Paragraph(clientEntity.getOrgName(), clienrNameFont);
                clientParagraph.setLeading(0, 1.3f);
                clientParagraph.setAlignment(Element.ALIGN_LEFT);
                mainContainer.addElement(clientParagraph);
            }
            if (Utils.isStringNotNull(clientEntity.getAddress())) {
                Paragraph clientParagraph2 = new Paragraph(clientEntity.getAddress(), clientAddressFont);
                clientParagraph2.setLeading(0, 1.3f);
                clientParagraph2.setAlignment(Element.ALIGN_LEFT);
                mainContainer.addElement(clientParagraph2);
            }
            if (Utils.isStringNotNull(clientEntity.getEmail())) {
                Paragraph clientParagraph3 = new Paragraph(clientEntity.getEmail(), clientAddressFont);
                clientParagraph3.setLeading(0, 1.3f);
                clientParagraph3.setAlignment(Element.ALIGN_LEFT);
                mainContainer.addElement(clientParagraph3);
            }

            if (Utils.isStringNotNull(clientEntity.getNumber())) {
                Paragraph clientParagraph4 = new Paragraph(clientEntity.getNumber(), clientAddressFont);
                clientParagraph4.setLeading(0, 1.3f);
                clientParagraph4.setAlignment(Element.ALIGN_LEFT);
                mainContainer.addElement(clientParagraph4);
            }
        }

        // The tax ID label and value are two chunks in one paragraph, so they share a line; the
        // inner checks repeat the outer condition and are always true here.
        if (Utils.isObjNotNull(clientEntity) && Utils.isStringNotNull(clientEntity.getBusinessId())) {
            Chunk chunkTaxId = new Chunk(pdfInvoice.getLabelTaxId(), clientAddressFont);
            Paragraph detailParagraph = new Paragraph(chunkTaxId);
            if (Utils.isObjNotNull(clientEntity)) {
                if (Utils.isStringNotNull(clientEntity.getBusinessId()))
                    detailParagraph.add(new Chunk(clientEntity.getBusinessId(), clientAddressFont));
            }
            detailParagraph.setLeading(0, 1.3f);
            detailParagraph.setAlignment(Element.ALIGN_LEFT);
            mainContainer.addElement(detailParagraph);
        }

        // A blank three-space line separates the client details from custom fields or the PO
        // number. A PO date on its own does not trigger it; for example, an invoice with only a PO
        // date gets no blank line.
        if ((pdfInvoice.getUserCustomFieldList() != null && pdfInvoice.getUserCustomFieldList().size() > 0)
                || (pdfInvoice.getPoNumber() != null && !pdfInvoice.getPoNumber().isEmpty())) {
            Chunk chunkTaxId = new Chunk("   ", clientAddressFont);
            Paragraph detailParagraph = new Paragraph(chunkTaxId);
            detailParagraph.setLeading(0, 1.3f);
            detailParagraph.setAlignment(Element.ALIGN_LEFT);
            mainContainer.addElement(detailParagraph);
        }

        // Each custom field with a non-empty value becomes one "name : value" line; fields with a
        // null or empty value are skipped, and an empty list adds nothing.
        if (pdfInvoice.getUserCustomFieldList() != null && pdfInvoice.getUserCustomFieldList().size() > 0) {
            for (InvoiceCustomFieldModel modelItem : pdfInvoice.getUserCustomFieldList()) {
                if (modelItem.getFieldValue() != null && !modelItem.getFieldValue().isEmpty()) {
                    String strCustomField = modelItem.getFieldName() + " : " + modelItem.getFieldValue();
                    Chunk chunkTaxId = new Chunk(strCustomField, clientAddressFont);
                    Paragraph detailParagraph = new Paragraph(chunkTaxId);
                    detailParagraph.setLeading(0, 1.3f);
                    detailParagraph.setAlignment(Element.ALIGN_LEFT);
                    mainContainer.addElement(detailParagraph);
                }
            }
        }

        // The PO number and PO date use fixed English labels, unlike the bill-to, tax ID and
        // reference labels, which come from the invoice object.
        if (pdfInvoice.getPoNumber() != null && !pdfInvoice.getPoNumber().isEmpty()) {
            String strPoNumber = "PO Number : " + pdfInvoice.getPoNumber();
            Chunk chunkTaxId = new Chunk(strPoNumber, clientAddressFont);
            Paragraph detailParagraph = new Paragraph(chunkTaxId);
            detailParagraph.setLeading(0, 1.3f);
            detailParagraph.setAlignment(Element.ALIGN_LEFT);
            mainContainer.addElement(detailParagraph);
        }

        if (pdfInvoice.getPoDate() != null && !pdfInvoice.getPoDate().isEmpty()) {
            String strPoDate = "PO Date : " + pdfInvoice.getPoDate();
            Chunk chunkTaxId = new Chunk(strPoDate, clientAddressFont);
            Paragraph detailParagraph = new Paragraph(chunkTaxId);
            detailParagraph.setLeading(0, 1.3f);
            detailParagraph.setAlignment(Element.ALIGN_LEFT);
            mainContainer.addElement(detailParagraph);
        }

        // Templates 4 to 6 show the reference here, while createInvoiceDateAndNo shows it for 1,
        // 2, 3 and 7, so each template number prints it in only one of the two cells. It follows
        // the number/date alignment rather than the left alignment used elsewhere in this cell.
        if (Utils.isStringNotNull(pdfInvoice.getInvRef()) && (setting.specTemplateNo == 4 || setting.specTemplateNo == 5 || setting.specTemplateNo == 6)) {
            Paragraph invoiceReference = new Paragraph(pdfInvoice.getLabelReferenceNo() + pdfInvoice.getInvRef(), clientAddressFont);
            invoiceReference.setAlignment(setting.billInvNoAndDateAlignment);
            invoiceReference.setLeading(0, 1.3f);
            mainContainer.addElement(invoiceReference);
        }

        return mainContainer;
    }

    /*
     * Create Cell Ship to
     * */
    public PdfPCell createShipTo(PdfSettings pSetting, InvoiceObject pdfInvoice) {
        // Always returns a bordered cell so the three-column layout keeps its middle column.
        // Padding is derived from the client address font size (for example 12 / 2.5 = 4.8pt), not
        // the title size used in createBillTo.
        PdfPCell mainContainer2 = new PdfPCell();
        float defMargin = (pSetting.clientAddresFontSize / 2.5f);
        mainContainer2.setBorderColor(ColorUtils.getAWTColour(pSetting.billToShipToBorderColor));

        mainContainer2.setPaddingBottom(defMargin);
        mainContainer2.setPaddingRight(defMargin);
        mainContainer2.setPaddingLeft(defMargin);
        ClientEntity clientEntity = pdfInvoice.getClientEntity();
        // invoice types 222 and 555 show no ship-to block
        if (clientEntity != null && Utils.isStringNotNull(clientEntity.getShippingAddress())
                && pdfInvoice.getInvoiceType() != 222
                && pdfInvoice.getInvoiceType() != 555) {

            // Fonts are resolved only inside the branch, so an empty ship-to cell does no font
            // lookup.
            BaseFont invoiceTitleBaseFont = FontProvider.getBaseFont(pSetting.billtoShipToFontName, langFlag, langCode);
            BaseFont clientAddressBaseFont = FontProvider.getBaseFont(pSetting.clientAddresFontName, langFlag, langCode);
            Font clientAddressFont = new Font(clientAddressBaseFont, pSetting.clientAddresFontSize, pSetting.clientAddresFontStyle, ColorUtils.getAWTColour(pSetting.clientAddresFontColor));
            Font invoiceTitleFont = new Font(invoiceTitleBaseFont, pSetting.billtoShipToFontSize, pSetting.billtoShipToFontStyle, ColorUtils.getAWTColour(pSetting.billtoShipToFontColor));
            Paragraph invoiceTitleParagraph = new Paragraph(pdfInvoice.getLabelShipTo(), invoiceTitleFont);
            invoiceTitleParagraph.setLeading(0, 1);
            invoiceTitleParagraph.setAlignment(Element.ALIGN_LEFT);
            mainContainer2.addElement(invoiceTitleParagraph);

            // The text printed is the invoice's shipping address, while the condition above tests
            // the client's; template 5 adds 7pt above it.
            Paragraph clientNameParagraph = new Paragraph(pdfInvoice.getShippingAddress(), clientAddressFont);
            clientNameParagraph.setLeading(0, 1.3f);
            clientNameParagraph.setAlignment(Element.ALIGN_LEFT);
            if (pSetting.specTemplateNo == 5)
                clientNameParagraph.setSpacingBefore(7f);
            mainContainer2.addElement(clientNameParagraph);

        }
        return mainContainer2;
    }

    /*
     * Create Cell InvoiceNo Date
     * */

    public PdfPCell createInvoiceDateAndNo(PdfSettings setting, InvoiceObject pdfInvoice, boolean setAcend) {
        // Template 4 uses fixed 10pt top, bottom and left padding with no right padding set; other
        // templates use the address font size / 2.5 on left, right and bottom.
        float defMargin = (setting.clientAddresFontSize / 2.5f);
        PdfPCell dateCell = new PdfPCell();
        if (setting.specTemplateNo == 4) {
            dateCell.setPaddingTop(10);
            dateCell.setPaddingBottom(10);
            dateCell.setPaddingLeft(10);
        } else {
            dateCell.setPaddingLeft(defMargin);
            dateCell.setPaddingRight(defMargin);
            dateCell.setPaddingBottom(defMargin);
        }

        dateCell.setBorderColor(ColorUtils.getAWTColour(setting.billToShipToBorderColor));

        // With ascender on, the first line sits by the font's ascender, not the leading; callers
        // in this class always pass true.
        if (setAcend)
            dateCell.setUseAscender(true);

        // titleDateCellBgColor is not set by getBillToShipToSettings, so it comes from however the
        // caller filled the PdfSettings.
        dateCell.setBackgroundColor(ColorUtils.getAWTColour(setting.titleDateCellBgColor));

        // The invoice number and date use their own fonts, and the due date and reference lines
        // share the client address font.
        BaseFont invoiceNoDateBaseFont = FontProvider.getBaseFont(setting.billToDateFontName, langFlag, langCode);
        BaseFont invoiceNoBaseFont = FontProvider.getBaseFont(setting.billToInvoicenoFontName, langFlag, langCode);
        BaseFont clientAddressBaseFont = FontProvider.getBaseFont(setting.clientAddresFontName, langFlag, langCode);

        Font invoicenoFont = new Font(invoiceNoBaseFont, setting.billToInvoicenoFontSize, setting.billToInvoicenoFontStyle, ColorUtils.getAWTColour(setting.billToInvoicenoFontColor));
        Font invoiceDateFont = new Font(invoiceNoDateBaseFont, setting.billToDateFontSize, setting.billToDateFontStyle, ColorUtils.getAWTColour(setting.billToDateFontColor));
        Font invoiceDueDateFont = new Font(clientAddressBaseFont, setting.clientAddresFontSize, setting.clientAddresFontStyle, ColorUtils.getAWTColour(setting.clientAddresFontColor));

        // Each line is added only when its text is non-empty, so an invoice with no number, dates
        // or reference yields a styled but empty cell.
        if(Utils.isStringNotNull(pdfInvoice.getInvoiceNo())){
            Paragraph invoiceNo = new Paragraph(pdfInvoice.getInvoiceNo(), invoicenoFont);
            invoiceNo.setLeading(0, 1);
            invoiceNo.setAlignment(setting.billInvNoAndDateAlignment);
            dateCell.addElement(invoiceNo);
        }

        if (Utils.isStringNotNull(pdfInvoice.getInvoiceDate())) {
            Paragraph invoiceDate = new Paragraph(pdfInvoice.getInvoiceDate(), invoiceDateFont);
            invoiceDate.setLeading(0, 1.2f);
            invoiceDate.setAlignment(setting.billInvNoAndDateAlignment);
            dateCell.addElement(invoiceDate);
        }

        if (Utils.isStringNotNull(pdfInvoice.getInvoiceDueDate())) {
            // Templates 4 and 5 turn the due date white. The same Font object is reused for the
            // reference line below, but that line is only drawn for templates 1, 2, 3 and 7, so
            // the white colour never reaches it.
            if(setting.specTemplateNo == 4 || setting.specTemplateNo == 5){
                invoiceDueDateFont.setColor(ColorUtils.getAWTColour(ColorUtils.WHITE_COLOR));
            }
            Paragraph invoiceDueDate = new Paragraph(pdfInvoice.getInvoiceDueDate(), invoiceDueDateFont);
            invoiceDueDate.setLeading(0, 1.5f);
            invoiceDueDate.setAlignment(setting.billInvNoAndDateAlignment);
            dateCell.addElement(invoiceDueDate);
        }
        // Line spacing steps from 1x for the number to 1.2x for the date and reference and 1.5x
        // for the due date.
        if (Utils.isStringNotNull(pdfInvoice.getInvRef()) && (setting.specTemplateNo == 1
                || setting.specTemplateNo == 2
                || setting.specTemplateNo == 3
                || setting.specTemplateNo == 7)) {
            Paragraph invoiceReference = new Paragraph(pdfInvoice.getLabelReferenceNo() + pdfInvoice.getInvRef(), invoiceDueDateFont);
            invoiceReference.setAlignment(setting.billInvNoAndDateAlignment);
            invoiceReference.setLeading(0, 1.2f);
            dateCell.addElement(invoiceReference);
        }
        return dateCell;
    }

    /*
     * Create Cell InvoiceNo Date
     * */

    PdfPCell createInvoiceDateAndNo(PdfSettings setting, InvoiceObject pdfInvoice) {
        float utilityFooterlSize = setting.clientAddresFontSize;
        BaseFont invoiceNoDateBaseFont = FontProvider.getBaseFont(setting.billToDateFontName, langFlag, langCode);
        Font invoicenoFont = new Font(invoiceNoDateBaseFont, setting.billToInvoicenoFontSize, setting.billToInvoicenoFontStyle, ColorUtils.getAWTColour(setting.billToInvoicenoFontColor));
        Font invoiceDateFont = new Font(invoiceNoDateBaseFont, setting.billToDateFontSize, setting.billToDateFontStyle, ColorUtils.getAWTColour(setting.billToDateFontColor));
        Font utilityTitleFont = new Font(invoiceNoDateBaseFont, setting.clientAddresFontSize, setting.clientAddresFontStyle, ColorUtils.getAWTColour(setting.clientAddresFontColor));

        PdfPCell mainCell = new PdfPCell();
        // Zero padding and no border let the nested table's edges line up with the cell's.
        mainCell.setPadding(0);
        mainCell.setBorder(PdfPCell.NO_BORDER);

        // Two equal-width columns. Each branch below adds exactly two cells, so rows always
        // complete and no partial row is left.
        PdfPTable table = new PdfPTable(2);
        table.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        if (Utils.isStringNotNull(pdfInvoice.getInvoiceNo())) {
            PdfPCell itemCell1 = new PdfPCell();
            itemCell1.setBorder(PdfPCell.NO_BORDER);
            table.addCell(itemCell1);
            PdfPCell itemCell = createCell(pdfInvoice.getInvoiceNo(), invoicenoFont, Element.ALIGN_RIGHT);
            table.addCell(itemCell);

        }
        if (Utils.isStringNotNull(pdfInvoice.getInvoiceDate())) {
            PdfPCell itemCell1 = new PdfPCell();
            itemCell1.setBorder(PdfPCell.NO_BORDER);
            table.addCell(itemCell1);
            PdfPCell itemCell = createCell(pdfInvoice.getInvoiceDate(), invoicenoFont, Element.ALIGN_RIGHT);
            table.addCell(itemCell);
        }
        if (Utils.isStringNotNull(pdfInvoice.getInvoiceDueDate())) {
            PdfPCell itemCell1 = createCell(pdfInvoice.getInvoiceNo(), invoicenoFont, Element.ALIGN_RIGHT);
            itemCell1.setBorder(PdfPCell.NO_BORDER);
            table.addCell(itemCell1);
            PdfPCell itemCell = createCell(pdfInvoice.getInvoiceDueDate(), invoicenoFont, Element.ALIGN_RIGHT);
            table.addCell(itemCell);
        }
        if (Utils.isStringNotNull(pdfInvoice.getInvRef())) {
            PdfPCell itemCell1 = createCell(pdfInvoice.getLabelReferenceNo(), invoicenoFont, Element.ALIGN_RIGHT);
            itemCell1.setBorder(PdfPCell.NO_BORDER);
            table.addCell(itemCell1);
            PdfPCell itemCell = createCell(pdfInvoice.getInvRef(), invoicenoFont, Element.ALIGN_RIGHT);
            table.addCell(itemCell);
        }


        mainCell.addElement(table);
        return mainCell;
    }

    /**
     * Wraps one paragraph in a borderless cell with the given alignment and 1x font-size leading.
     * Used for every visible entry of the two-column table.
     */
    private PdfPCell createCell(String str, Font invoicenoFont, int alignment) {
        PdfPCell itemCell = new PdfPCell();
        itemCell.setBorder(PdfPCell.NO_BORDER);
        Paragraph itemPara = new Paragraph(str, invoicenoFont);
        itemPara.setAlignment(alignment);
        itemPara.setLeading(0, 1);
        itemCell.addElement(itemPara);
        return itemCell;
    }
}
