/*
 * Builds the line-item table of an invoice PDF with the com.lowagie (iText/OpenPDF) table API.
 * getInvTableSettings loads a table style from PdfTemplateConfig and merges it with user overrides
 * into a PdfSettings object, and getProductDetails then reads only those merged PdfSettings
 * fields, so the settings are resolved before the table is built. getProductDetails wraps an
 * optional heading and a multi-column product table in a one-column outer table. Column widths,
 * header cells and body cells are each chosen by the same visibility tests, so every row has one
 * cell per column. Two private helpers build the header and body cells and set their borders from
 * the template number, the border flags and the reading direction, where language code 11 runs
 * right to left.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;

import java.util.List;

/**
 * Holds the values that stay fixed while one invoice table is rendered: device settings, language,
 * theme colour and the template config whose table fields getInvTableSettings fills and then
 * copies.
 */
public class TemplateInvTable {

    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Selected language code read once from the device settings; the value 11 switches padding
     * sides and border sides to right-to-left, and the value is passed to FontProvider.
     */
    private int langCode;
    /**
     * Language flag supplied by the caller and passed to FontProvider and to the table-five style
     * loader alongside langCode.
     */
    private int langFlag;
    /**
     * Theme colour as an int; the table style loaders receive it, and template 5 body cells use it
     * as their border colour.
     */
    private int mThemeColor;
    private PdfTemplateConfig pdfTemplateConfig;

    /**
     * deviceSettingEntity must not be null, because its selected language code is read straight
     * away.
     */
    public TemplateInvTable(int pThemeColor, DeviceSettingEntity deviceSettingEntity,
                            PdfTemplateConfig pdfTemplateConfig, int pLangFlag) {
        this.deviceSettingEntity = deviceSettingEntity;
        langCode = this.deviceSettingEntity.getSelectedLanguageCode();
        langFlag = pLangFlag;
        mThemeColor = pThemeColor;
        this.pdfTemplateConfig = pdfTemplateConfig;
    }

    /**
     * Fills pdfSettings from two sources: pdfTemplateConfig, loaded for the requested table id,
     * gives the defaults, and pdfSettingsLocal gives per-user overrides. The result lands in
     * pdfSettings; pdfSettingsLocal is only read.
     */
    void getInvTableSettings(PdfSettings pdfSettings, PdfSettings pdfSettingsLocal, int pTableId) {
        // Ids 1 and 6 share the first style. An id outside 1 to 7 matches no case, so
        // pdfTemplateConfig keeps whatever table values it already held.
        switch (pTableId) {
            case 1:
            case 6:
                pdfTemplateConfig.getTableOneSettings(mThemeColor);
                break;
            case 2:
                pdfTemplateConfig.getTableTwoSettings(mThemeColor);
                break;
            case 3:
                pdfTemplateConfig.getTableThreeSettings(mThemeColor);
                break;
            case 4:
                pdfTemplateConfig.getTableFourSettings(mThemeColor);
                break;
            case 5:
                pdfTemplateConfig.getTableFiveSettings(mThemeColor, langFlag, langCode);
                break;
            case 7:
                pdfTemplateConfig.getTableSevenSettings();
                break;
        }

        // -11 marks a numeric setting the user left unset. In that case the template value is
        // used, and any other value, including 0, is kept as the override. For example, a local
        // odd-row colour of -11 gives TBL_ODD_COL_BG_COLOR, while a local value of 0 is copied as
        // is.
        pdfSettings.invTableOddColBgColor = (pdfSettingsLocal.invTableOddColBgColor == -11) ?
                pdfTemplateConfig.TBL_ODD_COL_BG_COLOR : pdfSettingsLocal.invTableOddColBgColor;

        pdfSettings.invTableEvenColBgColor = (pdfSettingsLocal.invTableEvenColBgColor == -11) ?
                pdfTemplateConfig.TBL_EVEN_COL_BG_COLOR : pdfSettingsLocal.invTableEvenColBgColor;
        pdfSettings.invTableHeaderBgColor = (pdfSettingsLocal.invTableHeaderBgColor == -11) ?
                pdfTemplateConfig.TBL_HEADER_BG_COLOR : pdfSettingsLocal.invTableHeaderBgColor;

        // Template 4 always takes its border colour from the template and ignores a user border
        // colour; all other templates follow the -11 rule.
        if (pdfSettings.specTemplateNo == 4) {
            pdfSettings.invTableBorderColor = pdfTemplateConfig.TBL_BORDER_COLOR;
        } else {
            pdfSettings.invTableBorderColor = (pdfSettingsLocal.invTableBorderColor == -11) ?
                    pdfTemplateConfig.TBL_BORDER_COLOR : pdfSettingsLocal.invTableBorderColor;
        }

        pdfSettings.invTableHeaderBorderColor = (pdfSettingsLocal.invTableHeaderBorderColor == -11) ?
                pdfTemplateConfig.TBL_HEADER_BORDER_COLOR : pdfSettingsLocal.invTableHeaderBorderColor;

        pdfSettings.invTableLeftRightPadding = (pdfSettingsLocal.invTableLeftRightPadding == -11) ?
                pdfTemplateConfig.TBL_LEFT_RIGHT_PADDING : pdfSettingsLocal.invTableLeftRightPadding;

        // Font names are strings, so the test is Utils.isStringNotNull instead of -11. When it
        // reports the local name as not set, the template font name is used.
        pdfSettings.invTableHeaderFontName = (!Utils.isStringNotNull(pdfSettingsLocal.invTableHeaderFontName)) ?
                pdfTemplateConfig.TBL_HEADER_FONT_NAME : pdfSettingsLocal.invTableHeaderFontName;
        pdfSettings.invTableHeaderFontSize = (pdfSettingsLocal.invTableHeaderFontSize == -11) ?
                pdfTemplateConfig.DEF_TBL_HEADER_SIZE : pdfSettingsLocal.invTableHeaderFontSize;
        pdfSettings.invTableHeaderFontStyle = (pdfSettingsLocal.invTableHeaderFontStyle == -11) ?
                pdfTemplateConfig.TBL_HEADER_FONT_STYLE : pdfSettingsLocal.invTableHeaderFontStyle;
        pdfSettings.invTableHeaderFontColor = (pdfSettingsLocal.invTableHeaderFontColor == -11) ?
                pdfTemplateConfig.TBL_HEADER_FONT_COLOR : pdfSettingsLocal.invTableHeaderFontColor;

        pdfSettings.invTableProductNameFont = (!Utils.isStringNotNull(pdfSettingsLocal.invTableProductNameFont)) ?
                pdfTemplateConfig.TBL_PROD_FONT_NAME : pdfSettingsLocal.invTableProductNameFont;
        pdfSettings.invTableProductNameSize = (pdfSettingsLocal.invTableProductNameSize == -11) ?
                pdfTemplateConfig.TBL_PROD_DEF_FONT_SIZE : pdfSettingsLocal.invTableProductNameSize;
        pdfSettings.invTableProductNameStyle = (pdfSettingsLocal.invTableProductNameStyle == -11) ?
                pdfTemplateConfig.TBL_PROD_FONT_STYLE : pdfSettingsLocal.invTableProductNameStyle;
        pdfSettings.invTableProductNameColor = (pdfSettingsLocal.invTableProductNameColor == -11) ?
                pdfTemplateConfig.TBL_PROD_FONT_COLOR : pdfSettingsLocal.invTableProductNameColor;

        pdfSettings.invTableProductDescFont = (!Utils.isStringNotNull(pdfSettingsLocal.invTableProductDescFont)) ?
                pdfTemplateConfig.TBL_PROD_DESC_FONT_NAME : pdfSettingsLocal.invTableProductDescFont;
        pdfSettings.invTableProductDescSize = (pdfSettingsLocal.invTableProductDescSize == -11) ?
                pdfTemplateConfig.TBL_PROD_DESC_DEF_FONT_SIZE : pdfSettingsLocal.invTableProductDescSize;
        pdfSettings.invTableProductDescStyle = (pdfSettingsLocal.invTableProductDescStyle == -11) ?
                pdfTemplateConfig.TBL_PROD_DESC_FONT_STYLE : pdfSettingsLocal.invTableProductDescStyle;
        pdfSettings.invTableProductDescColor = (pdfSettingsLocal.invTableProductDescColor == -11) ?
                pdfTemplateConfig.TBL_PROD_DESC_FONT_COLOR : pdfSettingsLocal.invTableProductDescColor;

        pdfSettings.invTablePercentUnitFontName = (!Utils.isStringNotNull(pdfSettingsLocal.invTablePercentUnitFontName)) ?
                pdfTemplateConfig.TBL_PERCENT_UNIT_FONT_NAME : pdfSettingsLocal.invTablePercentUnitFontName;
        pdfSettings.invTablePercentUnitFontSize = (pdfSettingsLocal.invTablePercentUnitFontSize == -11) ?
                pdfTemplateConfig.TBL_PERCENT_UNIT_FONT_SIZE : pdfSettingsLocal.invTablePercentUnitFontSize;
        pdfSettings.invTablePercentUnitFontStyle = (pdfSettingsLocal.invTablePercentUnitFontStyle == -11) ?
                pdfTemplateConfig.TBL_PERCENT_UNIT_FONT_STYLE : pdfSettingsLocal.invTablePercentUnitFontStyle;
        pdfSettings.invTablePercentUnitFontColor = (pdfSettingsLocal.invTablePercentUnitFontColor == -11) ?
                pdfTemplateConfig.TBL_PERCENT_UNIT_FONT_COLOR : pdfSettingsLocal.invTablePercentUnitFontColor;

        pdfSettings.invTableAmountColFont = (!Utils.isStringNotNull(pdfSettingsLocal.invTableAmountColFont)) ?
                pdfTemplateConfig.TBL_AMT_FONT_NAME : pdfSettingsLocal.invTableAmountColFont;
        pdfSettings.invTableAmountColFontSize = (pdfSettingsLocal.invTableAmountColFontSize == -11) ?
                pdfTemplateConfig.TBL_AMT_FONT_SIZE : pdfSettingsLocal.invTableAmountColFontSize;
        pdfSettings.invTableAmountColFontStyle = (pdfSettingsLocal.invTableAmountColFontStyle == -11) ?
                pdfTemplateConfig.TBL_AMT_FONT_STYLE : pdfSettingsLocal.invTableAmountColFontStyle;
        pdfSettings.invTableAmountColFontColor = (pdfSettingsLocal.invTableAmountColFontColor == -11) ?
                pdfTemplateConfig.TBL_AMT_FONT_COLOR : pdfSettingsLocal.invTableAmountColFontColor;

        // Background colour of the amount column only; the other body columns alternate between
        // the odd and even row colours resolved above.
        pdfSettings.invTableAmountColColor = (pdfSettingsLocal.invTableAmountColColor == -11) ?
                pdfTemplateConfig.TBL_AMT_BG_COLOR : pdfSettingsLocal.invTableAmountColColor;

        // Alignment values for the serial, quantity and rate columns are passed on as paragraph
        // alignments; the rate alignment is also reused for the exclusive-tax column.
        pdfSettings.invTableSNoTextAlign = (pdfSettingsLocal.invTableSNoTextAlign == -11) ?
                pdfTemplateConfig.TBL_SNO_TEXT_ALIGN : pdfSettingsLocal.invTableSNoTextAlign;
        pdfSettings.invTableQtyTextAlign = (pdfSettingsLocal.invTableQtyTextAlign == -11) ?
                pdfTemplateConfig.TBL_QRY_TEXT_ALIGN : pdfSettingsLocal.invTableQtyTextAlign;
        pdfSettings.invTableRateTextAlign = (pdfSettingsLocal.invTableRateTextAlign == -11) ?
                pdfTemplateConfig.TBL_RATE_TEXT_ALIGN : pdfSettingsLocal.invTableRateTextAlign;

        // Whether borders are vertical or horizontal comes only from the template and cannot be
        // overridden. createTableBodyCell and createTableHeaderCell pick border sides from these
        // two flags.
        pdfSettings.invTableIsVertBorder = pdfTemplateConfig.TBL_IS_SHOW_VERT_BORDER;
        pdfSettings.invTableIsHorzBorder = pdfTemplateConfig.TBL_IS_SHOW_HOZ_BORDER;

        // The serial-number column is shown only when the user enabled it and the template has no
        // child padding. A CHILD_TBL_PADDING of 8, for example, hides the column even if
        // invTableIsShowSno was true locally.
        pdfSettings.invTableIsShowSno = pdfSettingsLocal.invTableIsShowSno;

        if (pdfSettingsLocal.invTableIsShowSno) {
            if (pdfTemplateConfig.CHILD_TBL_PADDING > 0) {
                pdfSettings.invTableIsShowSno = false;
            }
        }
        // Spacing after the table and the child padding are copied from the template without an
        // override. Child padding above 0 later replaces the computed padding on the table's outer
        // edge cells.
        pdfSettings.invTableSpaceAfter = pdfTemplateConfig.SPACE_AFTER_TBL;
        pdfSettings.invTableChildPadding = pdfTemplateConfig.CHILD_TBL_PADDING;
    }

    /**
     * Builds and returns a one-column table. It holds an optional heading cell and then one cell
     * wrapping the product table, which has a header row and one row per product in invoiceData.
     * Each column shown depends on pdfSettings flags and on whether the invoice carries discounts
     * or inclusive or exclusive item taxes.
     */
    public PdfPTable getProductDetails(PdfSettings pdfSettings, InvoiceObject invoiceData) {
        PdfPTable table = null;

        // The outer table spans the full width. Its default cell, c1, gets no border and the
        // resolved left/right padding, and the product table is later added into c1 itself.
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        PdfPCell c1 = table.getDefaultCell();
        c1.setBorder(Rectangle.NO_BORDER);
        c1.setPaddingLeft(pdfSettings.invTableLeftRightPadding);
        c1.setPaddingRight(pdfSettings.invTableLeftRightPadding);

        // Any exception while building is printed and swallowed. The returned table then holds
        // only what was added before the failure, which can be just the heading, or nothing.
        try {
            //Fonts
            BaseFont tblHeaderFont = FontProvider.getBaseFont(pdfSettings.invTableHeaderFontName, langFlag, langCode);
            BaseFont tblProdNameFont = FontProvider.getBaseFont(pdfSettings.invTableProductNameFont, langFlag, langCode);
            BaseFont tblProdDescNameFont = FontProvider.getBaseFont(pdfSettings.invTableProductDescFont, langFlag, langCode);
            BaseFont tblPercentUnitFont = FontProvider.getBaseFont(pdfSettings.invTablePercentUnitFontName, langFlag, langCode);

            // Each Font combines a BaseFont with the resolved size, style and int colour converted
            // to an AWT colour. The amount font reuses the header's BaseFont with the amount
            // column's size, style and colour.
            Font tableHeaderFont = new Font(tblHeaderFont, pdfSettings.invTableHeaderFontSize, pdfSettings.invTableHeaderFontStyle, ColorUtils.getAWTColour(pdfSettings.invTableHeaderFontColor));
            Font tableProdNameFont = new Font(tblProdNameFont, pdfSettings.invTableProductNameSize, pdfSettings.invTableProductNameStyle, ColorUtils.getAWTColour(pdfSettings.invTableProductNameColor));
            Font tableProdDescFont = new Font(tblProdDescNameFont, pdfSettings.invTableProductDescSize, pdfSettings.invTableProductDescStyle, ColorUtils.getAWTColour(pdfSettings.invTableProductDescColor));
            Font tableAmountFont = new Font(tblHeaderFont, pdfSettings.invTableAmountColFontSize, pdfSettings.invTableAmountColFontStyle, ColorUtils.getAWTColour(pdfSettings.invTableAmountColFontColor));
            Font tablePercentUnitFont = new Font(tblPercentUnitFont, pdfSettings.invTablePercentUnitFontSize, pdfSettings.invTablePercentUnitFontStyle, ColorUtils.getAWTColour(pdfSettings.invTablePercentUnitFontColor));

            // The heading text row is skipped for template 7 and when the invoice has no table
            // header text. Its side padding is the child padding when that is positive; otherwise
            // it is the table's left/right padding.
            if (Utils.isStringNotNull(invoiceData.getTableHeader()) && pdfSettings.specTemplateNo != 7) {
                PdfPCell tblHeaderCell = new PdfPCell();
                tblHeaderCell.setBorder(Rectangle.NO_BORDER);
                float pad = 0;
                if (pdfSettings.invTableChildPadding > 0) {
                    pad = pdfSettings.invTableChildPadding;
                } else {
                    pad = pdfSettings.invTableLeftRightPadding;
                }
                tblHeaderCell.setPaddingRight(pad);
                tblHeaderCell.setPaddingLeft(pad);
                // The heading uses the header BaseFont at the product-name size and the
                // description style, always in black.
                Font tableHeaderText = new Font(tblHeaderFont, pdfSettings.invTableProductNameSize, pdfSettings.invTableProductDescStyle, Color.BLACK);
                Paragraph tableHeaderTextParagraph = new Paragraph(invoiceData.getTableHeader(), tableHeaderText);
                tableHeaderTextParagraph.setSpacingAfter(5.0f);
                tableHeaderTextParagraph.setSpacingBefore(10.0f);
                tblHeaderCell.addElement(tableHeaderTextParagraph);
                table.addCell(tblHeaderCell);
            }


            // The serial column width is derived from the rendered width of its label in the
            // header font, divided by 3.5. The serial and product-name columns then share 25 width
            // units. A label 14 points wide gives 4.0 units for the serial column and 21.0 for the
            // name column.
            Paragraph tempP = new Paragraph(invoiceData.getLabelSno(), tableHeaderFont);
            float pWidth1 = ColumnText.getWidth(tempP);
            pWidth1 = pWidth1 / 3.5f;

            String strWidth1 = String.valueOf(pWidth1);
            String strRemaining = String.valueOf(25 - pWidth1);

            // Default inner padding for most cells is a fraction of the description font size, so
            // a description size of 10 gives 4 points.
            float paddingProdName = pdfSettings.invTableProductDescSize / 2.5f;

            PdfPTable productTable = null;

            // Language code 11 is laid out right-to-left, so the columns are listed in reverse order
            if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                // The right-to-left widths are the same entries as the other branch in reverse
                // order: inclusive tax 16, amount 12, exclusive tax 16, discount 10, rate 11,
                // quantity 10, name, then serial. Each optional entry uses exactly the same
                // condition as its header and body cells, so changing one test means changing all
                // three places.
                String strWidth = "";
                if (invoiceData.isHasInclusiveTaxOnItem() && pdfSettings.invTableIsShowInclusiveTax) {
                    strWidth += "16";
                    strWidth += ",12";
                } else {
                    strWidth += "12";
                }

                if (invoiceData.isHasExclusiveTaxOnItem() && pdfSettings.invTableIsShowExclusiveTax) {
                    strWidth += ",16";
                }

                if (invoiceData.getDiscountFlag() == 1 && invoiceData.getTotalDiscountOnItem() > 0 && pdfSettings.invTableIsShowDiscount) {
                    strWidth += ",10";
                }

                if (pdfSettings.invTableIsShowRate) {
                    strWidth += ",11";
                }

                if (pdfSettings.invTableIsShowQuantity) {
                    strWidth += ",10";
                }
                strWidth += "," + strRemaining;
                if (pdfSettings.invTableIsShowSno) {
                    strWidth += "," + strWidth1;
                }

                // The comma-joined list is parsed back into floats. The array length sets the
                // column count, and it must equal the number of cells added per row below, or the
                // rows will shift.
                String[] strWidths = strWidth.split(",");
                float[] widthsProd = new float[strWidths.length];
                for (int i = 0; i < strWidths.length; i++) {
                    widthsProd[i] = Float.parseFloat(strWidths[i]);
                }

                productTable = new PdfPTable(widthsProd);
            } else {
                // Left-to-right order is serial, name, quantity, rate, discount, exclusive tax,
                // amount (always 12) and inclusive tax. For example, with serial, quantity and
                // rate shown and no discount or taxes, the widths are 4.0, 21.0, 10, 11 and 12.
                // These are relative widths, so out of 58 units the amount column gets 12/58,
                // about 20.7 percent of the width.
                String strWidth = "";
                if (pdfSettings.invTableIsShowSno) {
                    strWidth = strWidth1 + "," + strRemaining;
                } else {
                    strWidth = "" + strRemaining;
                }


                if (pdfSettings.invTableIsShowQuantity) {
                    strWidth += ",10";
                }

                if (pdfSettings.invTableIsShowRate) {
                    strWidth += ",11";
                }

                if (invoiceData.getDiscountFlag() == 1 && invoiceData.getTotalDiscountOnItem() > 0 && pdfSettings.invTableIsShowDiscount) {
                    strWidth += ",10";
                }

                if (invoiceData.isHasExclusiveTaxOnItem() && pdfSettings.invTableIsShowExclusiveTax) {
                    strWidth += ",16";
                }
                strWidth += ",12";

                if (invoiceData.isHasInclusiveTaxOnItem() && pdfSettings.invTableIsShowInclusiveTax) {
                    strWidth += ",16";
                }

                String[] strWidths = strWidth.split(",");
                float[] widthsProd = new float[strWidths.length];
                for (int i = 0; i < strWidths.length; i++) {
                    widthsProd[i] = Float.parseFloat(strWidths[i]);
                }

                productTable = new PdfPTable(widthsProd);
            }

            // Right-to-left run direction places the first cell added in each row at the right
            // edge. That is why the cells below are always added in left-to-right order.
            if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                productTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            }


            // Body cells build their own borders, so the default cell border of the product table
            // is turned off.
            productTable.setWidthPercentage(100);
            productTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);


            // The header row adds one cell per column in the same order and under the same
            // conditions as the width list. All header cells share the header background colour
            // and take the header font size divided by 2.5 as paragraph spacing after.
            PdfPCell tableHeaderSNoCell = null;
            if (pdfSettings.invTableIsShowSno) {
                tableHeaderSNoCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelSno(), tableHeaderFont, pdfSettings.invTableSNoTextAlign, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderSNoCell.setPaddingLeft(pdfSettings.invTableHeaderFontSize / 2.5f);
                tableHeaderSNoCell.setPaddingRight(pdfSettings.invTableHeaderFontSize / 2.5f);
                productTable.addCell(tableHeaderSNoCell);
            }


            // The name header is left-aligned. Its outer edge, right for language 11 and left
            // otherwise, gets the child padding when that is positive and paddingProdName
            // otherwise; the inner edge always gets paddingProdName.
            PdfPCell tableHeaderProductNameCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductName(), tableHeaderFont, 0, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
            if (langCode == 11) {
                if (pdfSettings.invTableChildPadding > 0) {
                    tableHeaderProductNameCell.setPaddingRight(pdfSettings.invTableChildPadding);
                } else {
                    tableHeaderProductNameCell.setPaddingRight(paddingProdName);
                }
                tableHeaderProductNameCell.setPaddingLeft(paddingProdName);
            } else {
                if (pdfSettings.invTableChildPadding > 0) {
                    tableHeaderProductNameCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                } else {
                    tableHeaderProductNameCell.setPaddingLeft(paddingProdName);
                }
                tableHeaderProductNameCell.setPaddingRight(paddingProdName);
            }


            productTable.addCell(tableHeaderProductNameCell);

            if (pdfSettings.invTableIsShowQuantity) {
                PdfPCell tableHeaderQtyCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductQty(), tableHeaderFont, pdfSettings.invTableQtyTextAlign, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderQtyCell.setPaddingLeft(paddingProdName);
                tableHeaderQtyCell.setPaddingRight(paddingProdName);
                productTable.addCell(tableHeaderQtyCell);
            }


            if (pdfSettings.invTableIsShowRate) {
                PdfPCell tableHeaderRateCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductRate(), tableHeaderFont, pdfSettings.invTableRateTextAlign, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderRateCell.setPaddingLeft(paddingProdName);
                tableHeaderRateCell.setPaddingRight(paddingProdName);
                productTable.addCell(tableHeaderRateCell);
            }

            // The discount column appears only when the invoice discount flag is 1, the total item
            // discount is above 0 and the setting allows it. The same three-part test guards the
            // width entry and every body cell.
            if (invoiceData.getDiscountFlag() == 1 && invoiceData.getTotalDiscountOnItem() > 0 && pdfSettings.invTableIsShowDiscount) {
                PdfPCell tableHeaderDiscountCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductDiscount(), tableHeaderFont, Element.ALIGN_RIGHT, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderDiscountCell.setPaddingLeft(paddingProdName);
                tableHeaderDiscountCell.setPaddingRight(paddingProdName);
                productTable.addCell(tableHeaderDiscountCell);
            }


            if (invoiceData.isHasExclusiveTaxOnItem() && pdfSettings.invTableIsShowExclusiveTax) {
                PdfPCell tableHeaderExcTaxCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductExcTax(), tableHeaderFont, pdfSettings.invTableRateTextAlign, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderExcTaxCell.setPaddingLeft(paddingProdName);
                tableHeaderExcTaxCell.setPaddingRight(paddingProdName);
                productTable.addCell(tableHeaderExcTaxCell);
            }


            // When the invoice has no inclusive item tax, amount is the last column. Its outer
            // edge then gets the child padding, or the header size divided by 2.5 when there is
            // none. For a header size of 12 that is 4.8 points.
            PdfPCell tableHeaderAmountCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductAmount(), tableHeaderFont, Element.ALIGN_RIGHT, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
            if (!invoiceData.isHasInclusiveTaxOnItem()) {
                if (langCode == 11) {
                    if (pdfSettings.invTableChildPadding > 0) {
                        tableHeaderAmountCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                    } else {
                        tableHeaderAmountCell.setPaddingLeft(pdfSettings.invTableHeaderFontSize / 2.5f);
                    }
                } else {
                    if (pdfSettings.invTableChildPadding > 0) {
                        tableHeaderAmountCell.setPaddingRight(pdfSettings.invTableChildPadding);
                    } else {
                        tableHeaderAmountCell.setPaddingRight(pdfSettings.invTableHeaderFontSize / 2.5f);
                    }
                }
            }
            productTable.addCell(tableHeaderAmountCell);

            // The inclusive-tax header is the last column when present, so its outer edge, left
            // for language 11 and right otherwise, gets the child padding or the header size
            // divided by 2.5. This overrides one of the two paddingProdName values set just
            // before.
            if (invoiceData.isHasInclusiveTaxOnItem() && pdfSettings.invTableIsShowInclusiveTax) {
                PdfPCell tableHeaderIncTaxCell = createTableHeaderCell(ColorUtils.getAWTColour(pdfSettings.invTableHeaderBgColor), invoiceData.getLabelProductIncTax(), tableHeaderFont, Element.ALIGN_RIGHT, pdfSettings.invTableHeaderFontSize / 2.5f, pdfSettings);
                tableHeaderIncTaxCell.setPaddingLeft(paddingProdName);
                tableHeaderIncTaxCell.setPaddingRight(paddingProdName);
                if (langCode == 11) {
                    if (pdfSettings.invTableChildPadding > 0) {
                        tableHeaderIncTaxCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                    } else {
                        tableHeaderIncTaxCell.setPaddingLeft(pdfSettings.invTableHeaderFontSize / 2.5f);
                    }
                } else {
                    if (pdfSettings.invTableChildPadding > 0) {
                        tableHeaderIncTaxCell.setPaddingRight(pdfSettings.invTableChildPadding);
                    } else {
                        tableHeaderIncTaxCell.setPaddingRight(pdfSettings.invTableHeaderFontSize / 2.5f);
                    }
                }
                productTable.addCell(tableHeaderIncTaxCell);
            }

            // count is both the printed serial number, starting at 1, and the means of spotting
            // the final product row.
            int count = 1;
            List<ProductEntity> productDataList = invoiceData.getProductEntityList();

            for (ProductEntity productEntity : productDataList) {
                boolean isLastCellPosition = false;
                boolean isFirstElemnt = false;
                // Only the final row is flagged, so bottom borders can close the table there. An
                // empty product list never enters the loop, and the table then shows only its
                // header row.
                if (count == productDataList.size()) {
                    isLastCellPosition = true;
                }

                // cellColorKey alternates background colours across the columns of a row: even
                // keys take the even colour, odd keys the odd colour. With serial, quantity and
                // rate shown, the serial cell is odd, name even (key 2), quantity odd (3) and rate
                // even (4). Without a serial column the name cell starts at key 1 and is odd.
                int cellColorKey = 1;
                if (pdfSettings.invTableIsShowSno) {

                    // The serial cell always uses the odd colour and counts as the first position,
                    // so it gets the outer vertical border.
                    int colorOdd = pdfSettings.invTableOddColBgColor;
                    Paragraph pSno = new Paragraph(String.valueOf(count), tableProdNameFont);

                    PdfPCell tableSnoCell = createTableBodyCell(ColorUtils.getAWTColour(colorOdd), pSno, pdfSettings.invTableSNoTextAlign, paddingProdName, pdfSettings, true, isLastCellPosition);
                    tableSnoCell.setPaddingRight(paddingProdName);
                    tableSnoCell.setPaddingLeft(paddingProdName);
                    productTable.addCell(tableSnoCell);
                    cellColorKey++;
                } else {
                    // Without a serial column, the name cell is the first in its row and takes the
                    // outer-edge border in createTableBodyCell.
                    isFirstElemnt = true;
                }



                Paragraph pProductName = new Paragraph(productEntity.getProductName(), tableProdNameFont);

                int cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;
                PdfPCell tableProdNameCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pProductName, Element.ALIGN_LEFT, paddingProdName, pdfSettings, isFirstElemnt, isLastCellPosition);

                String desc = productEntity.getDescription();

                // With a product code, the name cell stacks three parts: the name, a line made of
                // invoiceData's service-code label, " : " and the code, and then the description
                // if it is set. Without a code, only the description follows the name. Every
                // element is appended to the cell created with the name paragraph.
                if (Utils.isStringNotNull(productEntity.getProductCode())) {
                    String pCode = invoiceData.getProductServiceCode() + " : ";
                    Paragraph pProdCodeText = new Paragraph(pCode + productEntity.getProductCode(), tableProdNameFont);
                    pProdCodeText.setLeading(0f, 1f);
                    pProdCodeText.setSpacingAfter(pdfSettings.invTableHeaderFontSize / 2.5f);
                    pProdCodeText.setAlignment(Element.ALIGN_LEFT);
                    tableProdNameCell.addElement(pProdCodeText);
                    if (Utils.isStringNotNull(desc)) {
                        Paragraph descParagraph = new Paragraph(desc, tableProdDescFont);
                        descParagraph.setLeading(0f, 1.1f);
                        // A small negative spacing before pulls the description up against the
                        // code line above it.
                        descParagraph.setSpacingBefore(-2f);
                        descParagraph.setSpacingAfter(pdfSettings.invTableHeaderFontSize / 2.5f);
                        tableProdNameCell.addElement(descParagraph);
                    }
                } else if (Utils.isStringNotNull(desc)) {
                    Paragraph descParagraph = new Paragraph(desc, tableProdDescFont);
                    descParagraph.setLeading(0f, 1.1f);
                    descParagraph.setSpacingAfter(pdfSettings.invTableHeaderFontSize / 2.5f);
                    tableProdNameCell.addElement(descParagraph);
                }

                // Templates 4 and 5 take the outer edge padding of the name cell from the child
                // padding, which can be 0. Other templates use paddingProdName on both sides. The
                // outer edge is the right side for language 11 and the left side otherwise.
                if (langCode == 11) {
                    tableProdNameCell.setPaddingLeft(paddingProdName);
                    if (pdfSettings.specTemplateNo == 4 || pdfSettings.specTemplateNo == 5)
                        tableProdNameCell.setPaddingRight(pdfSettings.invTableChildPadding);
                    else
                        tableProdNameCell.setPaddingRight(paddingProdName);
                } else {
                    tableProdNameCell.setPaddingRight(paddingProdName);
                    if (pdfSettings.specTemplateNo == 4 || pdfSettings.specTemplateNo == 5)
                        tableProdNameCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                    else
                        tableProdNameCell.setPaddingLeft(paddingProdName);
                }

                productTable.addCell(tableProdNameCell);

                // The key is advanced after the name cell whether or not the next optional column
                // is shown, so each visible column flips the colour once.
                cellColorKey++;
                if (pdfSettings.invTableIsShowQuantity) {
                    cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;
                    // The quantity is formatted with the device's currency format, without a
                    // currency symbol, through Utils. The unit, when set, goes on a second line in
                    // the smaller percent/unit font.
                    String strQty = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productEntity.getQty(), 12);

                    Chunk chunk1 = new Chunk(strQty, tableProdNameFont);
                    Paragraph pQty = new Paragraph();
                    pQty.add(chunk1);

                    if (Utils.isStringNotNull(productEntity.getUnit())) {
                        Chunk chunkQty = new Chunk("\n" + productEntity.getUnit(), tablePercentUnitFont);
                        pQty.add(chunkQty);
                    }

                    PdfPCell tableQtyCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pQty, pdfSettings.invTableQtyTextAlign, paddingProdName, pdfSettings, false, isLastCellPosition);
                    tableQtyCell.setPaddingLeft(paddingProdName);
                    tableQtyCell.setPaddingRight(paddingProdName);
                    productTable.addCell(tableQtyCell);
                    cellColorKey++;
                }


                if (pdfSettings.invTableIsShowRate) {
                    cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;
                    double dPrice = 0d;
                    // Invoice types 222, 555 and 1001 show the product's purchase rate; every
                    // other type shows getRate.
                    if (invoiceData.getInvoiceType() == 222 ||
                            invoiceData.getInvoiceType() == 555 ||
                            invoiceData.getInvoiceType() == 1001)
                        dPrice = productEntity.getPurchaseRate();
                    else
                        dPrice = productEntity.getRate();

                    String strRate = "-";
                    // A product without an added rate shows "-" in the rate column. The amount and
                    // tax columns below follow the same rule.
                    if (productEntity.isRateAdded()) {
                        strRate = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), dPrice, 10);
                    }
                    Paragraph pRate = new Paragraph(strRate, tableProdNameFont);
                    PdfPCell tableRateCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pRate, pdfSettings.invTableRateTextAlign, paddingProdName, pdfSettings, false, isLastCellPosition);
                    tableRateCell.setPaddingLeft(paddingProdName);
                    tableRateCell.setPaddingRight(paddingProdName);
                    productTable.addCell(tableRateCell);
                    cellColorKey++;
                }

                // A zero discount on the product shows "-". Otherwise the discount amount is
                // shown, and when the product's discount flag is 0 the percentage is added on a
                // second line in the percent font, such as 10 followed by "%".
                if (invoiceData.getDiscountFlag() == 1 && invoiceData.getTotalDiscountOnItem() > 0 && pdfSettings.invTableIsShowDiscount) {
                    cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;
                    String strDiscount = "";

                    Paragraph pDiscount = new Paragraph();
                    if (productEntity.getDiscountAmount() == 0) {
                        strDiscount = "-";
                        pDiscount.add(new Chunk(strDiscount, tableProdNameFont));
                    } else {
                        strDiscount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productEntity.getDiscountAmount(), 11);
                        pDiscount.add(new Chunk(strDiscount, tableProdNameFont));
                        if (productEntity.getDiscountFlag() == 0) { //0 For Percent
                            strDiscount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productEntity.getDiscountPercent(), 13);
                            strDiscount = "\n" + strDiscount + "%";
                            pDiscount.add(new Chunk(strDiscount, tablePercentUnitFont));
                        }
                    }


                    PdfPCell tableDiscountCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pDiscount, Element.ALIGN_RIGHT, paddingProdName, pdfSettings, false, isLastCellPosition);
                    tableDiscountCell.setPaddingLeft(paddingProdName);
                    tableDiscountCell.setPaddingRight(paddingProdName);
                    productTable.addCell(tableDiscountCell);
                    cellColorKey++;
                }


                // The exclusive-tax cell lists the total of the product's exclusive taxes and then
                // one line per tax. Only entries whose getTaxInclExcl is 0 are counted.
                if (invoiceData.isHasExclusiveTaxOnItem()) {
                    if (pdfSettings.invTableIsShowExclusiveTax) {

                        cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;
                        List<TaxEntity> productTax = productEntity.getAppliedProductTaxList();

                        Chunk chunkTax;
                        Paragraph pTaxSingle = new Paragraph();
                        Paragraph pValue = new Paragraph();
                        double calculatedTaxAmount = 0.0;
                        double totalTax = 0;
                        // The tax list must be non-null and non-empty and the rate must be added;
                        // otherwise the cell shows "-".
                        if (productTax != null && !productTax.isEmpty() && productEntity.isRateAdded()) {
                            for (int k = 0; k < productTax.size(); k++) {
                                TaxEntity productTaxTemp = productTax.get(k);
                                // 0: exclusive tax
                                if (productTaxTemp.getTaxInclExcl() == 0) {
                                    // The precomputed getCalculateTax values are summed, so taxes
                                    // of 5% and 12% on a line of 100 with calculated amounts 5 and
                                    // 12 give totalTax 17 before formatting.
                                    calculatedTaxAmount = productTaxTemp.getCalculateTax();
                                    totalTax = totalTax + calculatedTaxAmount;

                                    // Tax names are looked up in the invoice's map by the tax's
                                    // unique account key. Each line is the name, ": ", the
                                    // formatted percentage and "%".
                                    String tName = invoiceData.getTaxNameByUniqueKeyAccount().get(productTaxTemp.getUniqueKeyTaxAccountEntry());
                                    String strTaxPercent;
                                    // The newline is left off only when the entry is at the final
                                    // index of the whole tax list.
                                    if (k == productTax.size() - 1) {
                                        strTaxPercent = tName + ": " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productTaxTemp.getPercentage(), 13) + "%";
                                    } else {
                                        strTaxPercent = tName + ": " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productTaxTemp.getPercentage(), 13) + "%" + "\n";
                                    }
                                    chunkTax = new Chunk(strTaxPercent, tablePercentUnitFont);
                                    pTaxSingle.add(chunkTax);
                                }
                            }

                            // The total goes on the first line in the product-name font, followed
                            // by the per-tax lines in the percent font.
                            String strExTax = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalTax, 11);
                            strExTax = strExTax + "\n";
                            chunkTax = new Chunk(strExTax, tableProdNameFont);
                            pValue.add(chunkTax);
                            pValue.add(pTaxSingle);
                        } else {
                            pValue.add(new Chunk("-", tableProdNameFont));
                        }

                        PdfPCell exclusiveTaxCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pValue, pdfSettings.invTableRateTextAlign, paddingProdName, pdfSettings, false, isLastCellPosition);
                        exclusiveTaxCell.setPaddingLeft(paddingProdName);
                        exclusiveTaxCell.setPaddingRight(paddingProdName);
                        productTable.addCell(exclusiveTaxCell);
                        cellColorKey++;
                    }
                }


                // The amount is the product total formatted without a currency symbol, or "-" when
                // no rate was added.
                String strAmount;
                if (productEntity.isRateAdded()) {
                    strAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productEntity.getTotal(), 11);
                } else {
                    strAmount = "-";
                }
                Paragraph pAmount = new Paragraph(strAmount, tableAmountFont);
                // The amount cell always uses the amount background colour and does not advance
                // cellColorKey. A following inclusive-tax cell therefore takes the colour for the
                // same key the amount would have had.
                PdfPCell tableAmountCell = createTableBodyCell(ColorUtils.getAWTColour(pdfSettings.invTableAmountColColor), pAmount, Element.ALIGN_RIGHT, paddingProdName, pdfSettings, false, isLastCellPosition);
                tableAmountCell.setPaddingLeft(paddingProdName);
                // When amount is the last column, its outer edge gets the child padding when that
                // is positive, and template 4 then removes every border of the amount cell. With
                // no child padding, the outer edge gets the header size divided by 2.5.
                if (!invoiceData.isHasInclusiveTaxOnItem()) {
                    if (langCode == 11) {
                        if (pdfSettings.invTableChildPadding > 0) {
                            if (pdfSettings.specTemplateNo == 4)
                                tableAmountCell.setBorder(0);
                            tableAmountCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                        } else {
                            tableAmountCell.setPaddingLeft(pdfSettings.invTableHeaderFontSize / 2.5f);
                        }
                    } else {
                        if (pdfSettings.invTableChildPadding > 0) {
                            if (pdfSettings.specTemplateNo == 4)
                                tableAmountCell.setBorder(0);
                            tableAmountCell.setPaddingRight(pdfSettings.invTableChildPadding);
                        } else {
                            tableAmountCell.setPaddingRight(pdfSettings.invTableHeaderFontSize / 2.5f);
                        }
                    }
                }
                productTable.addCell(tableAmountCell);


                // The inclusive-tax cell mirrors the exclusive-tax cell but counts entries whose
                // getTaxInclExcl is 1. It is right-aligned, and as the last column it gets the
                // outer-edge padding.
                if (invoiceData.isHasInclusiveTaxOnItem() && pdfSettings.invTableIsShowInclusiveTax) {
                    cellBgColor = (cellColorKey % 2 == 0) ? pdfSettings.invTableEvenColBgColor : pdfSettings.invTableOddColBgColor;

                    List<TaxEntity> productTax = productEntity.getAppliedProductTaxList();

                    Chunk chunkTax;
                    Paragraph pTaxSingle = new Paragraph();
                    Paragraph pValue = new Paragraph();
                    double calculatedTaxAmount = 0.0d;
                    double totalTax = 0.0d;
                    // As in the exclusive column, an empty or null tax list or a product without a
                    // rate shows "-" in place of a total.
                    if (productTax != null && !productTax.isEmpty() && productEntity.isRateAdded()) {
                        for (int k = 0; k < productTax.size(); k++) {
                            TaxEntity productTaxTemp = productTax.get(k);
                            // 1: inclusive tax
                            if (productTaxTemp.getTaxInclExcl() == 1) {
                                calculatedTaxAmount = productTaxTemp.getCalculateTax();
                                totalTax = totalTax + calculatedTaxAmount;

                                String tName = invoiceData.getTaxNameByUniqueKeyAccount().get(productTaxTemp.getUniqueKeyTaxAccountEntry());

                                String strTaxPercent;
                                if (k == productTax.size() - 1) {
                                    strTaxPercent = tName + ": " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productTaxTemp.getPercentage(), 13) + "%";
                                } else {
                                    strTaxPercent = tName + ": " + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), productTaxTemp.getPercentage(), 13) + "%" + "\n";
                                }
                                chunkTax = new Chunk(strTaxPercent, tablePercentUnitFont);
                                pTaxSingle.add(chunkTax);
                            }
                        }

                        String strInTax = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalTax, 11);
                        strInTax = strInTax + "\n";
                        chunkTax = new Chunk(strInTax, tableProdNameFont);
                        pValue.add(chunkTax);
                        pValue.add(pTaxSingle);
                    } else {
                        pValue.add(new Chunk("-", tableProdNameFont));
                    }

                    PdfPCell inclusiveTaxCell = createTableBodyCell(ColorUtils.getAWTColour(cellBgColor), pValue, Element.ALIGN_RIGHT, paddingProdName, pdfSettings, false, isLastCellPosition);
                    inclusiveTaxCell.setPaddingLeft(paddingProdName);
                    inclusiveTaxCell.setPaddingRight(paddingProdName);
                    // The outer edge, left for language 11 and right otherwise, takes the child
                    // padding or the header size divided by 2.5, replacing one paddingProdName
                    // value set above.
                    if (langCode == 11) {
                        if (pdfSettings.invTableChildPadding > 0) {
                            inclusiveTaxCell.setPaddingLeft(pdfSettings.invTableChildPadding);
                        } else {
                            inclusiveTaxCell.setPaddingLeft(pdfSettings.invTableHeaderFontSize / 2.5f);
                        }
                    } else {
                        if (pdfSettings.invTableChildPadding > 0) {
                            inclusiveTaxCell.setPaddingRight(pdfSettings.invTableChildPadding);
                        } else {
                            inclusiveTaxCell.setPaddingRight(pdfSettings.invTableHeaderFontSize / 2.5f);
                        }
                    }
                    productTable.addCell(inclusiveTaxCell);
                }
                // Advancing count after the row keeps the serial number and the last-row check in
                // step with the list position.
                count++;
            }
            // The finished product table becomes the content of the outer table's default cell, so
            // it inherits that cell's left/right padding.
            c1.addElement(productTable);
            table.addCell(c1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return table;
    }

    /**
     * Builds one header cell with the given background, a label paragraph in the header font, the
     * given alignment and spacing after. The parameter named Color hides the java.awt.Color type
     * inside this method.
     */
    private PdfPCell createTableHeaderCell(Color Color, String label, Font tableHeaderFont, int align, float spaceAfter, PdfSettings pdfSettings) {
        PdfPCell tableCell = new PdfPCell();
        tableCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));
        // Outside template 4, when the style has no vertical borders, the header cell keeps only a
        // bottom line; otherwise it keeps the border PdfPCell starts with. The border colour is
        // always the resolved table border colour.
        if (pdfSettings.specTemplateNo != 4 && !pdfSettings.invTableIsVertBorder) {
            tableCell.setBorder(Rectangle.BOTTOM);
        }

        tableCell.setBackgroundColor(Color);
        Paragraph pSno = new Paragraph(label, tableHeaderFont);
        // Leading 0 plus 1 times the font size keeps header lines tight to the font height.
        pSno.setLeading(0f, 1f);
        pSno.setAlignment(align);
        pSno.setSpacingAfter(spaceAfter);
        // Templates 4 and 5 add 5 points of padding above and below each header label.
        if (pdfSettings.specTemplateNo == 4 || pdfSettings.specTemplateNo == 5) {
            tableCell.setPaddingTop(5f);
            tableCell.setPaddingBottom(5f);
        }
        tableCell.addElement(pSno);
        return tableCell;
    }

    /**
     * Builds one body cell around the given paragraph and chooses which border sides to draw.
     * isFirstPos marks the first cell of a row and isLastCellPosition marks a cell in the final
     * product row; the paragraph's leading, alignment and spacing after are changed here.
     */
    private PdfPCell createTableBodyCell(Color Color, Paragraph paragraph, int align, float spaceAfter, PdfSettings pdfSettings, boolean isFirstPos, boolean isLastCellPosition) {

        // In left-to-right layouts every body cell draws its right side, and only the first cell
        // of a row also draws its left side. For language 11 these sides are swapped, so the
        // vertical lines fall between columns either way.
        int zeroAlignFristPos = 0;
        int zeroAlignLastPos = 0;
        if (langCode == 11) {
            zeroAlignLastPos = Rectangle.RIGHT;
            zeroAlignFristPos = Rectangle.LEFT;
        } else {
            zeroAlignLastPos = Rectangle.LEFT;
            zeroAlignFristPos = Rectangle.RIGHT;
        }

        PdfPCell tableCell = new PdfPCell();
        tableCell.setBackgroundColor(Color);
        tableCell.setBorderColor(ColorUtils.getAWTColour(pdfSettings.invTableBorderColor));

        // Template 5 draws no body borders except a bottom line under the final product row, and
        // it ignores both border flags.
        if (pdfSettings.specTemplateNo == 5) {
            if (isLastCellPosition) {//Bottom Line
                tableCell.setBorder(Rectangle.BOTTOM);
            } else {
                tableCell.setBorder(Rectangle.NO_BORDER);
                tableCell.setBorderColor(ColorUtils.getAWTColour(mThemeColor));
            }
        } else if (pdfSettings.invTableIsVertBorder && !pdfSettings.invTableIsHorzBorder) {
            if (isFirstPos) {
                if (isLastCellPosition) {
                    tableCell.setBorder(zeroAlignFristPos | zeroAlignLastPos | Rectangle.BOTTOM);
                } else {
                    tableCell.setBorder(zeroAlignFristPos | zeroAlignLastPos);
                }
            } else {
                if (isLastCellPosition) {
                    tableCell.setBorder(zeroAlignFristPos | Rectangle.BOTTOM);
                } else {
                    tableCell.setBorder(zeroAlignFristPos);
                }
            }
        } else if (pdfSettings.invTableIsHorzBorder && !pdfSettings.invTableIsVertBorder) {
            tableCell.setBorder(Rectangle.BOTTOM);
        }
        // Body text uses a leading of 1.1 times the font size, and the spaceAfter argument,
        // usually paddingProdName, separates the cell's paragraph from the bottom edge.
        paragraph.setLeading(0f, 1.1f);
        paragraph.setAlignment(align);
        paragraph.setSpacingAfter(spaceAfter);
        tableCell.addElement(paragraph);
        return tableCell;
    }

}
