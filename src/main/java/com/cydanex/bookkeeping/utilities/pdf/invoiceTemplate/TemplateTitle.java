/*
 * Builds the title band at the top of a PDF invoice with iText table classes from com.lowagie.
 * getTitleSettings first has PdfTemplateConfig load one of seven title presets, then writes the
 * merged title values into a PdfSettings, preferring the user's own settings. The create methods
 * read those title fields to lay out a one-column outer table whose single cell holds a
 * three-column inner table. That inner table holds either a centred title between a spacer and the
 * date and number, a lined title band, or a title or date cell beside company details. Language
 * code 11 makes the inner tables run right to left.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;

public class TemplateTitle {
    private Context mContext;
    private int mThemeColor;
    /**
     * langCode is copied from the device settings in the constructor, and the value 11 switches
     * inner tables to right-to-left; langFlag goes to FontProvider, to preset five and to
     * createInvoiceTitle's TemplateBillToShipTo.
     */
    private int langCode,langFlag;

    private PdfTemplateConfig pdfTemplateConfig;

    /**
     * The language code is read once here, so a later change to deviceSettingEntity does not reach
     * this instance.
     */
    public TemplateTitle(Context mContext, int mThemeColor, DeviceSettingEntity deviceSettingEntity, PdfTemplateConfig pdfTemplateConfig, int langFlag) {
        this.mContext = mContext;
        this.langFlag = langFlag;
        langCode = deviceSettingEntity.getSelectedLanguageCode();
        this.mThemeColor = mThemeColor;
        this.pdfTemplateConfig = pdfTemplateConfig;
    }

    /**
     * Any template number outside 1 to 7 runs no preset call, so the config keeps whatever values
     * it already held. The user's headerLeftRightPadding, not a title-specific field, decides the
     * title table's side padding.
     */
    void getTitleSettings(PdfSettings pdfSettings, PdfSettings pdfSettingsFromUser, int invoiceTitleTemplate) {

        switch (invoiceTitleTemplate) {
            case 1:
                pdfTemplateConfig.getTitleOneSettings(mThemeColor);
                break;
            case 2:
                pdfTemplateConfig.getTitleTwoSettings(mThemeColor);
                break;
            case 3:
                pdfTemplateConfig.getTitleThreeSettings();
                break;
            case 4:
                pdfTemplateConfig.getTitleFourSettings(mThemeColor);
                break;
            case 5:
                pdfTemplateConfig.getTitleFiveSettings(mThemeColor,langFlag,langCode);
                break;
            case 6:
                pdfTemplateConfig.getTitleSixSettings(mThemeColor);
                break;
            case 7:
                pdfTemplateConfig.getTitleSevenSettings();
                break;

        }
        // -11 marks a value the user has not set; the template default is used instead
        pdfSettings.titleTableLeftRightPadding = pdfSettingsFromUser.headerLeftRightPadding == -11.0F ? pdfTemplateConfig.TITLE_PADDING_LEFT_RIGHT : pdfSettingsFromUser.headerLeftRightPadding;
        // The font name falls back to the preset when Utils.isStringNotNull rejects the user's
        // value, not on the -11 marker used by the numeric fields.
        pdfSettings.titleInvoiceTitleFontName = !Utils.isStringNotNull(pdfSettingsFromUser.titleInvoiceTitleFontName) ? pdfTemplateConfig.TITLE_FONT_NAME : pdfSettingsFromUser.titleInvoiceTitleFontName;
        pdfSettings.titleInvoiceTitleFontSize = pdfSettingsFromUser.titleInvoiceTitleFontSize == -11.0F ? pdfTemplateConfig.DEF_TITLE_SIZE : pdfSettingsFromUser.titleInvoiceTitleFontSize;
        pdfSettings.titleInvoiceTitleFontStyle = pdfSettingsFromUser.titleInvoiceTitleFontStyle == -11 ? pdfTemplateConfig.TITLE_FONT_STYLE : pdfSettingsFromUser.titleInvoiceTitleFontStyle;
        pdfSettings.titleInvoiceTitleFontColor = pdfSettingsFromUser.titleInvoiceTitleFontColor == -11 ? pdfTemplateConfig.TITLE_FONT_COLOR : pdfSettingsFromUser.titleInvoiceTitleFontColor;
        pdfSettings.titleFontPaddig = pdfSettingsFromUser.titleFontPaddig == -11.0F ? pdfTemplateConfig.TITLE_FONT_PADDING : pdfSettingsFromUser.titleFontPaddig;
        pdfSettings.titleDividerColor = pdfSettingsFromUser.titleDividerColor == -11 ? pdfTemplateConfig.TITLE_BORDER_COLOR : pdfSettingsFromUser.titleDividerColor;
        pdfSettings.titleBgColor = pdfSettingsFromUser.titleBgColor == -11 ? pdfTemplateConfig.TITLE_BG_COLOR : pdfSettingsFromUser.titleBgColor;
        pdfSettings.titleDateCellBgColor = pdfSettingsFromUser.titleDateCellBgColor == -11 ? pdfTemplateConfig.TITLE_DATE_BG_COLOR : pdfSettingsFromUser.titleDateCellBgColor;

        // These visibility flags and the spacing after the title always come from the preset, and
        // no user value can override them here.
        pdfSettings.titleIsShowTopLine = pdfTemplateConfig.IS_SHOW_TOP_BORDER;
        pdfSettings.titleIsShowBottomLine = pdfTemplateConfig.IS_SHOW_BOTTOM_BORDER;
        pdfSettings.titleIsShowDateAndInvNo = pdfTemplateConfig.IS_SHOW_INVOICE_NO_DATE;
        pdfSettings.titleSpaceAfter = pdfTemplateConfig.SPACE_AFTER_TITLE;

    }

    /**
     * The outer table's default cell is styled with the title background and side padding, then
     * wraps the inner table as its only content.
     */
    public PdfPTable createInvoiceTitle(PdfSettings pdfSettings, InvoiceObject invoiceObject) {
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);
        PdfPCell pdfPCell = pdfPTable.getDefaultCell();
        pdfPCell.setBorder(PdfPCell.NO_BORDER);
        pdfPCell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

        pdfPCell.setPaddingLeft(pdfSettings.titleTableLeftRightPadding);
        pdfPCell.setPaddingRight(pdfSettings.titleTableLeftRightPadding);

        // Any exception, for example from loading the font, is printed and swallowed. If it
        // happens before the outer cell is added, the caller gets back a table with no cells.
        try {
            // Three equal-width columns. The date branch fills them with exactly three cells, and
            // the other branch fills them with one cell spanning all three.
            PdfPTable pdfPTable1 = new PdfPTable(3);
            pdfPTable1.setWidthPercentage(100);
            // With language code 11 the columns are laid out right to left, so the date and number
            // cell ends up on the left edge.
            if (langCode == 11)
                pdfPTable1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.titleInvoiceTitleFontName,langFlag,langCode);
            Font font = new Font(baseFont, pdfSettings.titleInvoiceTitleFontSize, pdfSettings.titleInvoiceTitleFontStyle, ColorUtils.getAWTColour(pdfSettings.titleInvoiceTitleFontColor));

            // In this row an empty borderless cell balances the date and number cell, so the title
            // lands in the middle column.
            if (pdfSettings.titleIsShowDateAndInvNo) {
                PdfPCell cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                pdfPTable1.addCell(cell);


                PdfPCell cell1 = new PdfPCell();
                cell1.setBorder(PdfPCell.NO_BORDER);
                cell1.setPaddingTop(10);
                cell1.setPaddingBottom(10);
                cell1.setVerticalAlignment(Element.ALIGN_CENTER);

                // An empty title still adds cell1 below, which keeps the row at three cells.
                if (Utils.isStringNotNull(invoiceObject.getInvoiceTitle())) {


                    Paragraph paragraphTitle = new Paragraph(invoiceObject.getInvoiceTitle(), font);
                    paragraphTitle.setAlignment(Element.ALIGN_CENTER);
                    paragraphTitle.setLeading(pdfSettings.titleInvoiceTitleFontSize, 0);
                    // The gap below the title scales with the font size. For example, a 20-point
                    // title gets 20 / 2.5 = 8 points.
                    paragraphTitle.setSpacingAfter(pdfSettings.titleInvoiceTitleFontSize / 2.5f);
                    cell1.addElement(paragraphTitle);
                }
                pdfPTable1.addCell(cell1);

                TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(mThemeColor, invoiceObject.getDeviceSettingEntity(), pdfTemplateConfig, langFlag);

                PdfPCell cellBillDateAndNum = templateBillToShipTo.createInvoiceDateAndNo(pdfSettings, invoiceObject, true);
                pdfPTable1.addCell(cellBillDateAndNum);
            } else {

                // This branch styles the inner table's default cell and then adds it, so this cell
                // spans all three columns.
                PdfPCell titleCell = pdfPTable1.getDefaultCell();
                titleCell.setColspan(3);
                titleCell.setBorder(PdfPCell.NO_BORDER);
                titleCell.setPaddingTop(10);
                titleCell.setPaddingBottom(7);
                titleCell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

                // The two flags are OR-combined into one border mask. With both off, the divider
                // colour set below has nothing to draw on.
                if (pdfSettings.titleIsShowTopLine && pdfSettings.titleIsShowBottomLine) {
                    titleCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                } else if (pdfSettings.titleIsShowTopLine) {
                    titleCell.setBorder(PdfPCell.TOP);
                } else if (pdfSettings.titleIsShowBottomLine) {
                    titleCell.setBorder(PdfPCell.BOTTOM);
                } else {
                    titleCell.setBorder(PdfPCell.NO_BORDER);
                }

                titleCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.titleDividerColor));

                if (Utils.isStringNotNull(invoiceObject.getInvoiceTitle())) {


                    Paragraph paragraphTitle = new Paragraph(invoiceObject.getInvoiceTitle(), font);
                    paragraphTitle.setAlignment(Element.ALIGN_CENTER);
                    paragraphTitle.setLeading(pdfSettings.titleInvoiceTitleFontSize, 0);
                    // This is the same 2.5 ratio as the other branch, computed in double and cast
                    // back to float.
                    paragraphTitle.setSpacingAfter((float) (pdfSettings.titleInvoiceTitleFontSize / 2.5));
                    titleCell.addElement(paragraphTitle);
                }
               pdfPTable1.addCell(titleCell);
            }

            pdfPCell.addElement(pdfPTable1);
            pdfPTable.addCell(pdfPCell);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pdfPTable;
    }

    /**
     * Places a left-aligned title beside the company address and the company info with icon. The
     * outer cell gets no side padding here, unlike createInvoiceTitle.
     */
    public PdfPTable createInvoiceTitleTwo(PdfSettings pdfSettings, InvoiceObject invoiceObject, Document document) {
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);
        PdfPCell pdfPCell = pdfPTable.getDefaultCell();
        pdfPCell.setBorder(PdfPCell.NO_BORDER);
        pdfPCell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

        try {
            BaseFont baseFont = FontProvider.getBaseFont(pdfSettings.titleInvoiceTitleFontName,langFlag,langCode);

            Font font = new Font(baseFont, pdfSettings.titleInvoiceTitleFontSize, pdfSettings.titleInvoiceTitleFontStyle, ColorUtils.getAWTColour(pdfSettings.titleInvoiceTitleFontColor));

            PdfPCell cell1 = new PdfPCell();
            // Spanning two columns of the 30 / 34.5 / 35.5 table gives the title 64.5 percent of
            // the width and leaves 35.5 percent for the company block.
            cell1.setColspan(2);
            cell1.setPaddingLeft(0);
            cell1.setBorder(PdfPCell.NO_BORDER);
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if (Utils.isStringNotNull(invoiceObject.getInvoiceTitle())) {
                Paragraph paragraphTitle = new Paragraph(invoiceObject.getInvoiceTitle(), font);
                paragraphTitle.setAlignment(Element.ALIGN_LEFT);
                paragraphTitle.setLeading(pdfSettings.titleInvoiceTitleFontSize, 0);
                paragraphTitle.setSpacingAfter(pdfSettings.titleInvoiceTitleFontSize / 2.5f);
                cell1.addElement(paragraphTitle);
            }


            PdfPCell pdfPCell1 = new PdfPCell();
            pdfPCell1.setBorder(PdfPCell.NO_BORDER);
            TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature(mContext, mThemeColor, invoiceObject.getDeviceSettingEntity(), pdfTemplateConfig, 1);
            // The address block is added first and the icon block second, so they stack vertically
            // in one cell.
            pdfPCell1.addElement(templateHeaderAndSignature.createCompanyAddress(pdfSettings));
            pdfPCell1.addElement(templateHeaderAndSignature.getCompanyInfoWithIcon(pdfSettings, document, invoiceObject));


            PdfPTable pdfPTable1 = new PdfPTable(new float[]{30, 34.5f, 35.5f});
            pdfPTable1.setWidthPercentage(100);

            // Padding is applied on the outer edge of each cell. Right to left, the title cell
            // sits on the right, so its padding moves to the right side and the company cell's
            // padding moves to the left.
            if (langCode == 11) {
                pdfPTable1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell1.setPaddingRight(pdfSettings.billDetailLChildPadding);
                pdfPCell1.setPaddingLeft(pdfSettings.titleTableLeftRightPadding);
            } else {
                cell1.setPaddingLeft(pdfSettings.billDetailLChildPadding);
                pdfPCell1.setPaddingRight(pdfSettings.titleTableLeftRightPadding);
            }

            pdfPTable1.addCell(cell1);
            pdfPTable1.addCell(pdfPCell1);
            pdfPCell.addElement(pdfPTable1);
            pdfPTable.addCell(pdfPCell);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pdfPTable;

    }

    /**
     * Puts the invoice date and number, on its own background colour, beside the company info.
     * This variant adds no invoice title text, and its outer padding comes from
     * headerLeftRightPadding rather than the title padding.
     */
    public PdfPTable createInvoiceTitleThree(PdfSettings pdfSettings, InvoiceObject invoiceObject, Document document) {
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.setWidthPercentage(100);
        PdfPCell pdfPCell = pdfPTable.getDefaultCell();
        pdfPCell.setPaddingLeft(pdfSettings.headerLeftRightPadding);
        pdfPCell.setPaddingRight(pdfSettings.headerLeftRightPadding);
        pdfPCell.setBorder(PdfPCell.NO_BORDER);
        pdfPCell.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleBgColor));

        try {
            TemplateBillToShipTo templateBillToShipTo = new TemplateBillToShipTo(mThemeColor, invoiceObject.getDeviceSettingEntity(), pdfTemplateConfig, 1);
            // The returned cell is restyled after creation, so these settings override whatever
            // background, alignment and padding createInvoiceDateAndNo gave it.
            PdfPCell pdfPCell1 = templateBillToShipTo.createInvoiceDateAndNo(pdfSettings, invoiceObject, false);
            pdfPCell1.setBackgroundColor(ColorUtils.getAWTColour(pdfSettings.titleDateCellBgColor));
            pdfPCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Spanning two columns of the 30 / 35.3 / 35.7 table gives the date cell 65.3 percent
            // and the company cell 35.7 percent.
            pdfPCell1.setColspan(2);
            pdfPCell1.setPaddingLeft(0);

            PdfPCell pdfPCell2 = new PdfPCell();
            pdfPCell2.setBorder(PdfPCell.NO_BORDER);
            TemplateHeaderAndSignature templateHeaderAndSignature = new TemplateHeaderAndSignature(mContext, mThemeColor, invoiceObject.getDeviceSettingEntity(), pdfTemplateConfig, 1);
            pdfPCell2.addElement(templateHeaderAndSignature.getCompanyInfoWithIcon(pdfSettings, document, invoiceObject));


            PdfPTable pdfPTable1 = new PdfPTable(new float[]{30, 35.3f, 35.7f});
            pdfPTable1.setWidthPercentage(100);
            // Only the column order flips here; unlike createInvoiceTitleTwo, no per-cell padding
            // is swapped.
            if (langCode == 11)
                pdfPTable1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            pdfPTable1.addCell(pdfPCell1);
            pdfPTable1.addCell(pdfPCell2);

            pdfPCell.addElement(pdfPTable1);
            pdfPTable.addCell(pdfPCell);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pdfPTable;

    }


}
