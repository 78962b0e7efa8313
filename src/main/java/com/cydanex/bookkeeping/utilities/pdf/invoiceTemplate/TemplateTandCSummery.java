/*
 * Builds the part of an invoice PDF that sits under the item table, using com.lowagie tables. It
 * has a terms-and-conditions column beside a money summary column, and above them an optional row
 * of item-level discount and tax totals. getTandCSummerySettings must run first: it merges layout
 * values with template defaults into a PdfSettings object, and every builder here reads its fonts,
 * colors and paddings from that object. createTAndCandSummery calls createDiscAndTaxOnItemCell,
 * createTermAndConditon and createSummery, and each of these fills nested tables through the
 * shared cell helpers at the end. Language code 11 switches the tables to right-to-left and
 * mirrors widths and paddings throughout.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydanex.bookkeeping.models.OtherChargeCalculation;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;

import java.util.List;

/**
 * Holds per-document state that is set once in the constructor and never reset between calls.
 * createSummery also writes back into the PdfSettings it is given.
 */
public class TemplateTandCSummery {

    /**
     * Source of template defaults and of createEmptyCell. The switch in getTandCSummerySettings
     * calls its template-specific setting methods before any of its values are read.
     */
    private PdfTemplateConfig pdfTemplateConfig;

    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Copied from the device settings once, at construction. Methods that test langCode use that
     * snapshot, while methods that call getSelectedLanguageCode() read the entity each time.
     */
    private int langCode;
    /**
     * Passed with langCode to FontProvider.getBaseFont, and to the settings call for template
     * types 5 and 6.
     */
    private int langFlag;
    /**
     * Theme color handed to the template settings calls for types 1, 2, 3, 5 and 6; the calls for
     * types 4 and 7 take no color.
     */
    private int mThemeColor;
    /**
     * Used only to read string resources; createSummery returns an empty table when it is null.
     */
    private Context mContext;

    /**
     * deviceSettingEntity must be non-null, because the language code is read from it here.
     */
    public TemplateTandCSummery(Context mContext, int mThemeColor, DeviceSettingEntity deviceSettingEntity, PdfTemplateConfig pdfTemplateConfig,int langFlag) {
        this.mContext = mContext;
        this.deviceSettingEntity = deviceSettingEntity;
        this.langFlag = langFlag;
        this.langCode = this.deviceSettingEntity.getSelectedLanguageCode();
        this.mThemeColor = mThemeColor;
        this.pdfTemplateConfig = pdfTemplateConfig;
    }

    /**
     * Resolves every terms and summary style into pdfSettings and only reads
     * pdfSettingsFromLayout. A layout value is used unless it holds -11, or, for font names,
     * unless it fails Utils.isStringNotNull; in either case the pdfTemplateConfig default is used
     * instead. For example, a layout title size of -11 with a template default of 10 resolves to
     * 10, while a layout size of 12 stays 12.
     */
    void getTandCSummerySettings(PdfSettings pdfSettings, PdfSettings pdfSettingsFromLayout, int templateType) {
        // The template call runs before any default below is read, so the defaults follow the
        // chosen template. A templateType outside 1 to 7 makes no call and leaves
        // pdfTemplateConfig as it was. Types 5 and 6 make the same call.
        switch (templateType) {
            case 1:
                pdfTemplateConfig.getTandCsummeryOneSettings(mThemeColor);
                break;
            case 2:
                pdfTemplateConfig.getTandCsummeryTwoSettings(mThemeColor);
                break;
            case 3:
                pdfTemplateConfig.getTandCsummeryThreeSettings(mThemeColor);
                break;
            case 4:
                pdfTemplateConfig.getTandCsummeryFourSettings();
                break;
            case 5:
                pdfTemplateConfig.getTandCsummeryFiveSettings(mThemeColor, langFlag, langCode);
                break;
            case 6:
                pdfTemplateConfig.getTandCsummeryFiveSettings(mThemeColor, langFlag, langCode);
                break;
            case 7:
                pdfTemplateConfig.getTandCsummerySevenSettings();
                break;
        }


        // Colors use the same -11 check, so any other value, including 0, passes straight through
        // from the layout.
        pdfSettings.tAndCdividerColor = pdfSettingsFromLayout.tAndCdividerColor == -11 ? pdfTemplateConfig.TandC_SUMMERY_BORDER_COLOR : pdfSettingsFromLayout.tAndCdividerColor;

        pdfSettings.tAndCTitleFontName = !Utils.isStringNotNull(pdfSettingsFromLayout.tAndCTitleFontName) ? pdfTemplateConfig.TandC_SUMMERY_TITLE_FONT_NAME : pdfSettingsFromLayout.tAndCTitleFontName;
        pdfSettings.tAndCTitleFontStyle = pdfSettingsFromLayout.tAndCTitleFontStyle == -11 ? pdfTemplateConfig.TandC_SUMMERY_TITLE_FONT_STYLE : pdfSettingsFromLayout.tAndCTitleFontStyle;
        pdfSettings.tAndCTitleFontSize = pdfSettingsFromLayout.tAndCTitleFontSize == -11 ? pdfTemplateConfig.DEF_TandC_SUMMERY_SIZE : pdfSettingsFromLayout.tAndCTitleFontSize;
        pdfSettings.tAndCTitleFontColor = pdfSettingsFromLayout.tAndCTitleFontColor == -11 ? pdfTemplateConfig.TandC_SUMMERY_TITLE_FONT_COLOR : pdfSettingsFromLayout.tAndCTitleFontColor;

        pdfSettings.tAndCFontName = !Utils.isStringNotNull(pdfSettingsFromLayout.tAndCFontName) ? pdfTemplateConfig.TandC_FONT_NAME : pdfSettingsFromLayout.tAndCFontName;
        pdfSettings.tAndCFontStyle = pdfSettingsFromLayout.tAndCFontStyle == -11 ? pdfTemplateConfig.TandC_FONT_STYLE : pdfSettingsFromLayout.tAndCFontStyle;
        pdfSettings.tAndCFontSize = pdfSettingsFromLayout.tAndCFontSize == -11 ? pdfTemplateConfig.DEF_TandC_DESC_SIZE : pdfSettingsFromLayout.tAndCFontSize;
        pdfSettings.tAndCFontColor = pdfSettingsFromLayout.tAndCFontColor == -11 ? pdfTemplateConfig.TandC_FONT_COLOR : pdfSettingsFromLayout.tAndCFontColor;

        // Derived from the title size already resolved above, so this line must stay after it. A
        // 10 pt title gives 10 / 2.5 = 4 pt of padding unless the layout supplies its own value.
        pdfSettings.tAndCpadding = pdfSettingsFromLayout.tAndCpadding == -11 ? pdfSettings.tAndCTitleFontSize / 2.5f : pdfSettingsFromLayout.tAndCpadding;
        // The final amount and summary styles follow the same rule field by field, so a layout may
        // override a single field and inherit the rest.
        pdfSettings.finalAmountBgColor = pdfSettingsFromLayout.finalAmountBgColor == -11 ? pdfTemplateConfig.SUMMERY_FINAL_AMT_BG_COLOR : pdfSettingsFromLayout.finalAmountBgColor;
        pdfSettings.finalAmountFontName = !Utils.isStringNotNull(pdfSettingsFromLayout.finalAmountFontName) ? pdfTemplateConfig.SUMMERY_FINAL_AMT_FONT_NAME : pdfSettingsFromLayout.finalAmountFontName;
        pdfSettings.finalAmountFontStyle = pdfSettingsFromLayout.finalAmountFontStyle == -11 ? pdfTemplateConfig.SUMMERY_FINAL_AMT_FONT_STYLE : pdfSettingsFromLayout.finalAmountFontStyle;
        pdfSettings.finalAmountFontSize = pdfSettingsFromLayout.finalAmountFontSize == -11 ? pdfTemplateConfig.SUMMERY_FINAL_AMT_FONT_SIZE : pdfSettingsFromLayout.finalAmountFontSize;
        pdfSettings.finalAmountFontColor = pdfSettingsFromLayout.finalAmountFontColor == -11 ? pdfTemplateConfig.SUMMERY_FINAL_AMT_FONT_COLOR : pdfSettingsFromLayout.finalAmountFontColor;


        pdfSettings.summeryFontName = !Utils.isStringNotNull(pdfSettingsFromLayout.summeryFontName) ? pdfTemplateConfig.SUMMERY_FONT_NAME : pdfSettingsFromLayout.summeryFontName;
        pdfSettings.summeryFontStyle = pdfSettingsFromLayout.summeryFontStyle == -11 ? pdfTemplateConfig.SUMMERY_FONT_STYLE : pdfSettingsFromLayout.summeryFontStyle;
        pdfSettings.summeryFontSize = pdfSettingsFromLayout.summeryFontSize == -11 ? pdfTemplateConfig.DEF_SUMMERY_SIZE : pdfSettingsFromLayout.summeryFontSize;
        pdfSettings.summeryFontColor = pdfSettingsFromLayout.summeryFontColor == -11 ? pdfTemplateConfig.SUMMERY_FONT_COLOR : pdfSettingsFromLayout.summeryFontColor;


        // inclusiveTaxBgColor later colors the inclusive tax blocks, and in createSummery it can
        // also replace the header background.
        pdfSettings.tAndCbgColor = pdfSettingsFromLayout.tAndCbgColor == -11 ? pdfTemplateConfig.TandC_BG_COLOR : pdfSettingsFromLayout.tAndCbgColor;
        pdfSettings.tAndCHeaderBgColor = pdfSettingsFromLayout.tAndCHeaderBgColor == -11 ? pdfTemplateConfig.TandC_HEADER_BG_COLOR : pdfSettingsFromLayout.tAndCHeaderBgColor;
        pdfSettings.inclusiveTaxBgColor = pdfSettingsFromLayout.inclusiveTaxBgColor == -11 ? pdfTemplateConfig.INCLUSIVE_TAX_BG_COLOR : pdfSettingsFromLayout.inclusiveTaxBgColor;


        // Horizontal spacing: the outer padding, the gap between the terms and summary columns,
        // and the inset that template 4 uses for its child rows.
        pdfSettings.tAndCSummeryLeftRightPadding = pdfSettingsFromLayout.tAndCSummeryLeftRightPadding == -11 ? pdfTemplateConfig.TandC_LEFT_RIGHT_PADDING : pdfSettingsFromLayout.tAndCSummeryLeftRightPadding;
        pdfSettings.tAndCPaddingBetweenSummery = pdfSettingsFromLayout.tAndCPaddingBetweenSummery == -11 ? pdfTemplateConfig.PADDING_BTWN_TandC_SUMMERY : pdfSettingsFromLayout.tAndCPaddingBetweenSummery;
        pdfSettings.tAndCSummeryChildPadding = pdfSettingsFromLayout.tAndCSummeryChildPadding == -11 ? pdfTemplateConfig.TandC_CHILD_PADDING : pdfSettingsFromLayout.tAndCSummeryChildPadding;

        // The divider flags and the space after the block always come from the template; the
        // layout cannot override them.
        pdfSettings.tAndCisShowTopDivider = pdfTemplateConfig.TandC_IS_SHOW_TOP_BORDER;
        pdfSettings.tAndCisShowBottomDivider = pdfTemplateConfig.TandC_IS_SHOW_BOTTOM_BORDER;

        pdfSettings.summeryShowTopDivider = pdfTemplateConfig.SUMMERY_IS_SHOW_TOP_BORDER;
        pdfSettings.summeryShowBottomDivider = pdfTemplateConfig.SUMMERY_IS_SHOW_BOTTOM_BORDER;


        pdfSettings.tAndCSpaceAfter = pdfTemplateConfig.SPACE_AFTER_TandC_SUMMERY;


    }

    /**
     * Assembles the two-column outer table, with each inner part built into its own borderless
     * cell painted in tAndCbgColor. When the invoice has discount flag 1 or any item tax, the
     * first row holds an empty cell plus the item discount and tax table, which puts that table in
     * the summary column. The terms cell and the summary cell form the next row.
     */
    public PdfPTable createTAndCandSummery(PdfSettings settings, InvoiceObject invoiceObject) {
        PdfPTable returnTable;
        PdfPCell taxOnItemCell = null;
        PdfPCell transparentRightCell = null;
        // Both optional cells stay null unless this holds, and the branches below check for null
        // before adding them.
        if (invoiceObject.getDiscountFlag() == 1 || invoiceObject.isHasExclusiveTaxOnItem() || invoiceObject.isHasInclusiveTaxOnItem()) {
            transparentRightCell = new PdfPCell();
            transparentRightCell.setBorder(Rectangle.NO_BORDER);
            transparentRightCell.setBackgroundColor(ColorUtils.getAWTColour(settings.tAndCbgColor));
            taxOnItemCell = new PdfPCell();
            taxOnItemCell.setBorder(Rectangle.NO_BORDER);
            taxOnItemCell.setBackgroundColor(ColorUtils.getAWTColour(settings.tAndCbgColor));
            taxOnItemCell.addElement(createDiscAndTaxOnItemCell(settings, invoiceObject));
        }
        PdfPCell termandCcell = new PdfPCell();
        termandCcell.setBorder(Rectangle.NO_BORDER);
        termandCcell.setBackgroundColor(ColorUtils.getAWTColour(settings.tAndCbgColor));
        termandCcell.addElement(createTermAndConditon(settings, invoiceObject));
        PdfPCell summeryCell = new PdfPCell();
        summeryCell.setBorder(Rectangle.NO_BORDER);
        summeryCell.setBackgroundColor(ColorUtils.getAWTColour(settings.tAndCbgColor));
        summeryCell.addElement(createSummery(settings, invoiceObject));

        // language code 11 is laid out right to left
        if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
            // Widths and paddings mirror the left-to-right branch. The terms cell takes the outer
            // padding on its right and the column gap on its left, and the summary cell takes the
            // outer padding on its left.
            returnTable = new PdfPTable(new float[]{45f, 55f});
            returnTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            returnTable.setWidthPercentage(100);
            termandCcell.setPaddingRight(settings.tAndCSummeryLeftRightPadding);
            termandCcell.setPaddingLeft(settings.tAndCPaddingBetweenSummery);
            summeryCell.setPaddingRight(0);
            summeryCell.setPaddingLeft(settings.tAndCSummeryLeftRightPadding);

            if (taxOnItemCell != null && (invoiceObject.getDiscountFlag() == 1 || invoiceObject.isHasExclusiveTaxOnItem() || invoiceObject.isHasInclusiveTaxOnItem())) {
                taxOnItemCell.setPaddingRight(0);
                // This branch pads with titleTableLeftRightPadding, which getTandCSummerySettings
                // does not set, while the left-to-right branch uses tAndCSummeryLeftRightPadding.
                taxOnItemCell.setPaddingLeft(settings.titleTableLeftRightPadding);
                returnTable.addCell(transparentRightCell);
                returnTable.addCell(taxOnItemCell);
            }

            returnTable.addCell(termandCcell);
            returnTable.addCell(summeryCell);
        } else {
            // The columns are 55 % terms and 45 % summary. The terms cell gets the outer padding
            // on its left and the column gap on its right, and the summary cell sits flush against
            // that gap.
            returnTable = new PdfPTable(new float[]{55f, 45f});
            returnTable.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            returnTable.setWidthPercentage(100);
            termandCcell.setPaddingRight(settings.tAndCPaddingBetweenSummery);
            termandCcell.setPaddingLeft(settings.tAndCSummeryLeftRightPadding);
            summeryCell.setPaddingRight(settings.tAndCSummeryLeftRightPadding);
            summeryCell.setPaddingLeft(0);

            if (taxOnItemCell != null && (invoiceObject.getDiscountFlag() == 1 || invoiceObject.isHasExclusiveTaxOnItem() || invoiceObject.isHasInclusiveTaxOnItem())) {
                taxOnItemCell.setPaddingRight(settings.tAndCSummeryLeftRightPadding);
                taxOnItemCell.setPaddingLeft(0);
                returnTable.addCell(transparentRightCell);
                returnTable.addCell(taxOnItemCell);
            }

            // The terms cell is added before the summary cell, so it fills the first column of its
            // row.
            returnTable.addCell(termandCcell);
            returnTable.addCell(summeryCell);
        }


        return returnTable;
    }
    /**
     * Builds the item-level discount and tax table that sits above the summary. Rows come in a
     * fixed order: base amount, discount, inclusive tax block, exclusive tax lines, each as a
     * label cell followed by an amount cell. Any exception, including a font load failure, is
     * printed, and the rows added so far are returned.
     */
    public PdfPTable createDiscAndTaxOnItemCell(PdfSettings settings, InvoiceObject invoiceObject) {
        PdfPTable table ;
        // The label column gets 60 % and the amount column 40 %; in right-to-left mode the widths
        // are swapped and the run direction is reversed.
        if (langCode == 11) {
            table = new PdfPTable(new float[]{40f, 60f});
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        } else {
            table = new PdfPTable(new float[]{60f, 40f});
        }
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setWidthPercentage(100);
        try {

            BaseFont summeryBaseFont = FontProvider.getBaseFont(settings.summeryFontName, langFlag, langCode);
            BaseFont tAndCTitleBaseFont = FontProvider.getBaseFont(settings.tAndCTitleFontName, langFlag, langCode);

            Font summeryFont = new Font(summeryBaseFont, settings.summeryFontSize, settings.summeryFontStyle, ColorUtils.getAWTColour(settings.summeryFontColor));
            Font titleFont = new Font(tAndCTitleBaseFont, settings.tAndCTitleFontSize, settings.tAndCTitleFontStyle, (ColorUtils.getAWTColour(settings.tAndCTitleFontColor)));

            // Template 4 prints the percent unit 5 pt larger, so a size of 8 becomes 13.
            float percentUnitFontSize = settings.invTablePercentUnitFontSize;
            if (settings.specTemplateNo == 4) {
                percentUnitFontSize = percentUnitFontSize + 5;
            }
            Font percentFont = new Font(summeryBaseFont, percentUnitFontSize, settings.invTablePercentUnitFontStyle, (ColorUtils.getAWTColour(settings.invTablePercentUnitFontColor)));


            // The base amount row appears when discount flag 1 comes with a positive item
            // discount, or when the item calculation has at least one exclusive tax. For example,
            // flag 1 with an item discount of 0 and one exclusive tax still prints it.
            if ((invoiceObject.getDiscountFlag() == 1 && invoiceObject.getTotalDiscountOnItem() > 0) || (invoiceObject.getOnItemCalculation() != null && invoiceObject.getOnItemCalculation().getTaxExclusive() != null && !invoiceObject.getOnItemCalculation().getTaxExclusive().isEmpty())) {

                table.addCell(createSummeryCell(invoiceObject.getLabelBaseAmount(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                double amount = invoiceObject.getOnItemCalculation().getBaseAmount();
                table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), amount, false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));

            }
            // This check uses != 0, so a negative item discount also prints a row. The amount
            // falls back to 0 when there is no item calculation.
            if (invoiceObject.getDiscountFlag() == 1 && invoiceObject.getTotalDiscountOnItem() != 0) {


                table.addCell(createSummeryCell(invoiceObject.getLabelDiscount(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                double amount = invoiceObject.getOnItemCalculation() != null ? invoiceObject.getOnItemCalculation().getDiscountAmount() : 0;
                table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), amount, false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
                table.addCell(pdfTemplateConfig.createEmptyCell(1, settings.tAndCbgColor, Element.ALIGN_RIGHT));
            }

            // isForItem set to true always adds the block's own inclusive-tax title row, showing
            // the item inclusive amount, taxable amount and discount total.
            if (invoiceObject.isHasInclusiveTaxOnItem()) {
                boolean isForItem = true;
                PdfPCell inclusiveTaxCell = createTaxCellInclusive(settings, invoiceObject, invoiceObject.getOnItemCalculation(), invoiceObject.getIncTaxAmountOnItem(), invoiceObject.getTaxableAmountOnItem(), invoiceObject.getTotalDiscountOnItem(), titleFont, percentFont, isForItem);
                table.addCell(inclusiveTaxCell);
            }


            if (invoiceObject.isHasExclusiveTaxOnItem() && invoiceObject.getOnItemCalculation() != null) {
                for (TaxCalculation taxCalculation : invoiceObject.getOnItemCalculation().getTaxExclusive()) {

                    // Each exclusive tax prints as '(+) name (p%)' plus its amount; a tax named
                    // VAT at 5 reads '(+) VAT (5%)' once the percentage is formatted. The name is
                    // looked up by tax account key, and a missing key prints as 'null' through
                    // string concatenation.
                    String name = invoiceObject.getTaxNameByUniqueKeyAccount().get(taxCalculation.getUniqueKeyTaxAccount());
                    String percentage = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), taxCalculation.getPercentage(), 13);
                    percentage = name + " (" + percentage + "%)";
                    String amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), taxCalculation.getAmount(), false);
                    percentage = "(+) " + percentage;
                    table.addCell(createSummeryCell(percentage, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                    table.addCell(createSummeryCell(amount, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return table;

    }

    /**
     * Builds the money summary as a two-column label and amount table. Rows follow a fixed order:
     * header total, bill discount, inclusive bill tax block, exclusive bill taxes, other charges,
     * shipping, adjustment, a blank row and the grand total on its own background. When payment
     * tracking is on, the payments, write-off, a bottom-bordered spacer, the balance and a final
     * blank row follow.
     */
    public PdfPTable createSummery(PdfSettings settings, InvoiceObject invoiceObject) {

        PdfPTable table = new PdfPTable(new float[]{50f, 50f});

        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setWidthPercentage(100);
        // The inclusive tax color is copied before the header check, because that check may
        // reassign the header background.
        int tempTaxBgColor = settings.inclusiveTaxBgColor;
        if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        }
        String lable;

        BaseFont tAndCTitleBaseFont = FontProvider.getBaseFont(settings.tAndCTitleFontName, langFlag, langCode);
        BaseFont summeryBaseFont = FontProvider.getBaseFont(settings.summeryFontName, langFlag, langCode);
        BaseFont finalAmountBaseFont = FontProvider.getBaseFont(settings.finalAmountFontName, langFlag, langCode);

        Font titleFont = new Font(tAndCTitleBaseFont, settings.tAndCTitleFontSize, settings.tAndCTitleFontStyle, ColorUtils.getAWTColour(settings.tAndCTitleFontColor));
        Font summeryFont = new Font(summeryBaseFont, settings.summeryFontSize, settings.summeryFontStyle, ColorUtils.getAWTColour(settings.summeryFontColor));

        float percentUnitFontSize = settings.invTablePercentUnitFontSize;
        if (settings.specTemplateNo == 4) {
            percentUnitFontSize = percentUnitFontSize + 5;
        }
        Font percentFont = new Font(summeryBaseFont, percentUnitFontSize, settings.invTablePercentUnitFontStyle, ColorUtils.getAWTColour(settings.invTablePercentUnitFontColor));


        Font finalTitleFont = new Font(finalAmountBaseFont, settings.finalAmountFontSize, settings.finalAmountFontStyle, ColorUtils.getAWTColour(settings.finalAmountFontColor));

        // Vertical spacing scales with font size: a 15 pt final amount font leaves 15 / 2.5 = 6 pt
        // after the grand total, and a 10 pt title leaves 4 pt after the header.
        float finalAmountYpadding = settings.finalAmountFontSize / 2.5f;

        float tAndCYpadding = settings.tAndCTitleFontSize / 2.5f;


        // Fonts are built before this check, so font loading still happens. Without a context no
        // string resource can be read, and the table comes back with no cells.
        if (mContext == null) {
            return table;
        }

        double totalAmt = 0;

        // Because && binds tighter than ||, this reads as: inclusive bill tax and either a
        // discount flag other than 0 or no bill discount. In that case the header row becomes the
        // inclusive tax title and takes the inclusive tax background by writing into settings,
        // which then applies to every later header cell built from the same settings. With flag 0
        // and a bill discount of 12, the else branch runs instead, and the discount row sits
        // between the header and the tax block.
        if (invoiceObject.isHasInclusiveTaxOnBill() && (invoiceObject.getDiscountFlag() != 0 || invoiceObject.getDiscountFlag() == 0 && invoiceObject.getDiscountAmountOnBill() == 0)) {
            settings.tAndCHeaderBgColor = tempTaxBgColor;
            lable = mContext.getString(R.string.lbl_amount_inclusive_tax);
        } else {
            // The label is Total when the base product amount equals the inclusive amount exactly,
            // and Subtotal otherwise. In both cases the amount printed is getIncTaxAmountOnBill.
            if (invoiceObject.getBaseProductAmount() == invoiceObject.getIncTaxAmountOnBill()) {
                lable = mContext.getString(R.string.total);
            } else {
                lable = mContext.getString(R.string.subtotal);
            }
        }

        // The header uses the summary divider flags, so the template decides whether the first
        // summary row is framed.
        table.addCell(createSummeryHeaderCell(settings, lable, titleFont, tAndCYpadding, PdfPCell.ALIGN_LEFT, settings.summeryShowTopDivider, settings.summeryShowBottomDivider)); //for  item summary
        // totalAmt is reused as a scratch value for each amount row below, not as a running sum.
        totalAmt = invoiceObject.getIncTaxAmountOnBill();
        //add amount of products
        table.addCell(createSummeryHeaderCell(settings, Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalAmt, false), titleFont, tAndCYpadding, PdfPCell.ALIGN_RIGHT, settings.summeryShowTopDivider, settings.summeryShowBottomDivider));

        // The bill-level discount shows only under discount flag 0. A percentage discount appends
        // the percentage in its default string form; an amount discount adds nothing.
        if (invoiceObject.getDiscountFlag() == 0 && invoiceObject.getDiscountAmountOnBill() > 0) {
            String disc = "";
            if (invoiceObject.isDiscountByAmount()) {
                disc = "";
            } else {
                disc = " (" + invoiceObject.getDiscountPercentage() + "%)";
            }
            table.addCell(createSummeryCell(invoiceObject.getLabelDiscount() + disc, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
            totalAmt = invoiceObject.getDiscountAmountOnBill();
            table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalAmt, false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
        }

        // isForItem set to false shows the block's title row only when the bill discount passed in
        // is above 0. With no bill discount, the title therefore appears once, on the header, and
        // not again inside the block.
        boolean isForItem = false;
        if (invoiceObject.isHasInclusiveTaxOnBill()) {
            PdfPCell inclusiveCell;
            TaxDiscountCalculationModel calculation = invoiceObject.getOnBillCalculation();
            inclusiveCell = createTaxCellInclusive(settings, invoiceObject, calculation, invoiceObject.getAmountIncTaxOnBill(), invoiceObject.getTaxableAmountOnBillInc(), invoiceObject.getDiscountAmountOnBill(), titleFont, percentFont, isForItem);
            table.addCell(inclusiveCell);
        }


        // Uses the same '(+) name (p%)' format as the item exclusive taxes, but reads the
        // bill-level list.
        if (invoiceObject.isHasExclusiveTaxOnBill()) {
            for (TaxCalculation taxCalculation : invoiceObject.getExclusiveTaxList()) {
                String name = invoiceObject.getTaxNameByUniqueKeyAccount().get(taxCalculation.getUniqueKeyTaxAccount());
                String percentage = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), taxCalculation.getPercentage(), 13);
                percentage = name + " (" + percentage + "%)";
                String amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), taxCalculation.getAmount(), false);
                percentage = "(+) " + percentage;
                table.addCell(createSummeryCell(percentage, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                table.addCell(createSummeryCell(amount, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
            }

        }

        if (invoiceObject.isHasOtherChargeOnBill()) {
            for (OtherChargeCalculation calculation1 : invoiceObject.getOtherChargeCalculationList()) {
                // Each other charge prints its name with a '(+) ' prefix.
                String name = "(+) " + calculation1.getOtherChargeName();
                String amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), calculation1.getChargeAmount(), false);
                table.addCell(createSummeryCell(name, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                table.addCell(createSummeryCell(amount, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
            }
        }



        // Shipping shows only when positive.
        if (invoiceObject.getShippingCharges() > 0) {
            table.addCell(createSummeryCell(invoiceObject.getLabelShipping(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
            totalAmt = invoiceObject.getShippingCharges();
            table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalAmt, false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
        }

        // The adjustment shows for any non-zero value but prints its magnitude, so -5 and 5 both
        // read as 5 in the amount column.
        if (invoiceObject.getAdjustment() != 0) {
            table.addCell(createSummeryCell(invoiceObject.getLabelAdjustment(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
            totalAmt = invoiceObject.getAdjustment();
            table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), Math.abs(totalAmt), false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
        }

        // A blank full-width row separates the itemised lines from the grand total.
        PdfPCell pdfPCell = pdfTemplateConfig.createEmptyCell(2, settings.tAndCbgColor, Element.ALIGN_RIGHT);
        pdfPCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(pdfPCell);

        PdfPCell netAmtCell;
        netAmtCell = createSummeryGrandTotalCell(invoiceObject.getLabelGrandTotal(), finalTitleFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, finalAmountYpadding, settings);
        // Both grand total cells get finalAmountBgColor, so the row reads as one band.
        netAmtCell.setBackgroundColor(ColorUtils.getAWTColour(settings.finalAmountBgColor));
        table.addCell(netAmtCell);

        netAmtCell = createSummeryGrandTotalCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), invoiceObject.getGrandTotalAmount(), false), finalTitleFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, finalAmountYpadding, settings);
        netAmtCell.setBackgroundColor(ColorUtils.getAWTColour(settings.finalAmountBgColor));
        table.addCell(netAmtCell);

        // The payment section needs payment tracking set to 1 and is skipped for invoice types
        // 333, 444 and 555.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && invoiceObject.getInvoiceType() != 333 && invoiceObject.getInvoiceType() != 444 && invoiceObject.getInvoiceType() != 555) {

            PdfPCell cell;
            List<PaymentDetailModel> paymentList = invoiceObject.getPaymentCalculationList();
            if (paymentList != null && !paymentList.isEmpty()) {
                for (int x = 0; x < paymentList.size(); x++) {
                    // Adjusted payments are labelled with isInvNo() in parentheses; other payments
                    // get the paid label and the payment date formatted by Utils.getDateText from
                    // the device settings.
                    if (paymentList.get(x).isAdjusted()) {
                        cell = createSummeryCell("(-) Adjusted (" + paymentList.get(x).isInvNo() + ")", summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
                    } else {
                        String date = Utils.getDateText(deviceSettingEntity, paymentList.get(x).getPaymentDate());
                        cell = createSummeryCell(invoiceObject.getLabelPaid() + " (" + date + ")", summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
                    }
                    cell.setBorderColor(ColorUtils.getAWTColour(settings.invTableBorderColor));
                    table.addCell(cell);

                    cell = createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), paymentList.get(x).getAmount(), false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings);
                    cell.setBorderColor(ColorUtils.getAWTColour(settings.invTableBorderColor));
                    table.addCell(cell);
                }
            }

            // The write-off row appears only for invoice type 111 with a positive amount.
            if (invoiceObject.getInvoiceType() == 111 && invoiceObject.getWriteOffAmount() > 0) {
                PdfPCell writeOffCell = createSummeryCell(invoiceObject.getLabelWriteOff(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
                writeOffCell.setBorderColor(ColorUtils.getAWTColour(settings.invTableBorderColor));
                table.addCell(writeOffCell);
                writeOffCell = createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), invoiceObject.getWriteOffAmount(), false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings);
                writeOffCell.setBorderColor(ColorUtils.getAWTColour(settings.invTableBorderColor));
                table.addCell(writeOffCell);
            }

            //empty space Cell for bottom border
            PdfPCell emptyAmtCell = pdfTemplateConfig.createEmptyCell(2, settings.tAndCbgColor, Element.ALIGN_RIGHT);
            // Template 5 draws this bottom border in white.
            emptyAmtCell.setBorder(Rectangle.BOTTOM);
            if (settings.specTemplateNo == 5)
                emptyAmtCell.setBorderColor(ColorUtils.getAWTColour(ColorUtils.WHITE_COLOR));


            table.addCell(emptyAmtCell);

            // The balance row appears only when the balance is positive; the trailing blank row is
            // added in either case.
            if (invoiceObject.getBalanceAmount() > 0) {
                table.addCell(createSummeryCell(invoiceObject.getLabelBalance(), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings));
                table.addCell(createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), invoiceObject.getBalanceAmount(), false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings));
            }
            PdfPCell emptyCell = pdfTemplateConfig.createEmptyCell(2, settings.tAndCbgColor, Element.ALIGN_RIGHT);
            table.addCell(emptyCell);
        }

        return table;
    }

    /**
     * Returns a cell spanning both columns that holds a nested table of inclusive taxes, all on
     * the inclusive tax background. The table has an optional title row, a bulleted taxable amount
     * row, one bulleted row per tax and a closing empty cell. calculation must be non-null and its
     * inclusive tax list must not be null. Both callers pass the percent font as summeryFont.
     */
    private PdfPCell createTaxCellInclusive(PdfSettings settings, InvoiceObject invoiceObject, TaxDiscountCalculationModel calculation, double amountIncTaxOnItem, double taxableAmountOnItem, double totalDiscountOnItem, Font titleFont, Font summeryFont, boolean isForItem) {
        PdfPCell inclusiveCell = new PdfPCell();
        // Template 5 separates this block with a white bottom border; other templates draw none.
        if (settings.specTemplateNo == 5) {
            inclusiveCell.setBorder(Rectangle.BOTTOM);
            inclusiveCell.setBorderColor(ColorUtils.getAWTColour(ColorUtils.WHITE_COLOR));
        } else {
            inclusiveCell.setBorder(Rectangle.NO_BORDER);
        }

        inclusiveCell.setColspan(2);
        // Zero padding lets the nested table span the full width of the cell.
        inclusiveCell.setPadding(0);
        PdfPTable inclusiveTable = new PdfPTable(new float[]{60f, 40f});
        inclusiveTable.setWidthPercentage(100);
        inclusiveTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
            inclusiveTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        }
        int tempTaxBgColor = settings.inclusiveTaxBgColor;
        // The title row appears for item blocks, and for bill blocks only when the discount passed
        // in is positive.
        if (isForItem || (totalDiscountOnItem > 0)) {
            PdfPCell cellTitle = createSummeryCell(mContext.getString(R.string.lbl_amount_inclusive_tax), titleFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
            cellTitle.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));
            inclusiveTable.addCell(cellTitle);
            PdfPCell cellTitleAmount = createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), amountIncTaxOnItem, false), titleFont, settings.tAndCpadding, PdfPCell.ALIGN_RIGHT, settings);
            cellTitleAmount.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));
            inclusiveTable.addCell(cellTitleAmount);
        }
        // Bulleted rows are indented 10 pt on the leading edge: on the left normally, on the right
        // for language code 11. Amounts in this block are left-aligned, unlike the right-aligned
        // amounts in the summary.
        PdfPCell cellSubTitle = createSummeryCell("\u2022 " + mContext.getString(R.string.lbl_taxable) + " : ", summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
        cellSubTitle.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));
        if (langCode == 11) {
            cellSubTitle.setPaddingRight(10);
        } else {
            cellSubTitle.setPaddingLeft(10);
        }
        inclusiveTable.addCell(cellSubTitle);
        PdfPCell cellSubTitleAmount = createSummeryCell(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), taxableAmountOnItem, false), summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
        cellSubTitleAmount.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));

        inclusiveTable.addCell(cellSubTitleAmount);
        List<TaxCalculation> calculationSettings = calculation.getTaxInclusive();
        if (!calculationSettings.isEmpty()) {
            for (TaxCalculation taxCalculation : calculationSettings) {
                // Each tax prints as '• name (p%)', for example '• VAT (5%)', followed by its
                // amount.
                String name = invoiceObject.getTaxNameByUniqueKeyAccount().get(taxCalculation.getUniqueKeyTaxAccount());
                String percentage = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), taxCalculation.getPercentage(), 13);
                percentage = name + " (" + percentage + "%)";
                String amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), taxCalculation.getAmount(), false);
                percentage = "\u2022 " + percentage;
                PdfPCell cellPer = createSummeryCell(percentage, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
                cellPer.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));
                if (langCode == 11) {
                    cellPer.setPaddingRight(10);
                } else {
                    cellPer.setPaddingLeft(10);
                }
                inclusiveTable.addCell(cellPer);
                cellPer = createSummeryCell(amount, summeryFont, settings.tAndCpadding, PdfPCell.ALIGN_LEFT, settings);
                cellPer.setBackgroundColor(ColorUtils.getAWTColour(tempTaxBgColor));
                inclusiveTable.addCell(cellPer);
            }
        }


        // The closing empty cell uses the same background and pads the bottom of the block.
        PdfPCell emptyAmtCell = pdfTemplateConfig.createEmptyCell(4, tempTaxBgColor, Element.ALIGN_RIGHT);
        inclusiveTable.addCell(emptyAmtCell);
        inclusiveCell.addElement(inclusiveTable);
        return inclusiveCell;
    }


    /**
     * Builds the one-column terms table: a header cell with the terms label, then one numbered
     * paragraph per term, starting at 1. A null or empty list gives a table with no cells. Any
     * exception is printed, and the partial table is returned.
     */
    public PdfPTable createTermAndConditon(PdfSettings settings, InvoiceObject invoiceObject) {
        PdfPTable tAndCTable;

        tAndCTable = new PdfPTable(1);
        tAndCTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        tAndCTable.setWidthPercentage(100);
        if (deviceSettingEntity.getSelectedLanguageCode() == 11)
            tAndCTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

        try {
            BaseFont tAndCTitleBaseFont = FontProvider.getBaseFont(settings.tAndCTitleFontName, langFlag, langCode);
            BaseFont tAndCContentBaseFont = FontProvider.getBaseFont(settings.tAndCFontName, langFlag, langCode);

            Font titleFont = new Font(tAndCTitleBaseFont, settings.tAndCTitleFontSize, settings.tAndCTitleFontStyle, ColorUtils.getAWTColour(settings.tAndCTitleFontColor));
            Font contentFont = new Font(tAndCContentBaseFont, settings.tAndCFontSize, settings.tAndCFontStyle, ColorUtils.getAWTColour(settings.tAndCFontColor));


            // The title size divided by 2.5 sets both the right padding of each term and the space
            // after the last term; a 10 pt title gives 4 pt.
            float tAndCYpadding = settings.tAndCTitleFontSize / 2.5f;

            List<String> termAndConditionList = invoiceObject.getTermAndCondition();

            if (Utils.isObjNotNull(termAndConditionList) && termAndConditionList.size() > 0) {


                PdfPCell tAndCTitleCell;
                tAndCTitleCell = createSummeryHeaderCell(settings, invoiceObject.getLabelTermsAndCondition(), titleFont,  tAndCYpadding,PdfPCell.ALIGN_LEFT, settings.tAndCisShowTopDivider, settings.tAndCisShowBottomDivider);
                if (settings.specTemplateNo == 4) { // if termandcomponent then start the title from the left padding of terms and condition.
                    if (langCode == 11) {
                        tAndCTitleCell.setPaddingRight(settings.tAndCSummeryChildPadding);
                    } else {
                        tAndCTitleCell.setPaddingLeft(settings.tAndCSummeryChildPadding);
                    }
                }
                tAndCTable.addCell(tAndCTitleCell);

                for (int i = 0; i < termAndConditionList.size(); i++) {
                    PdfPCell tAndCCell = new PdfPCell();
                    tAndCCell.setBorder(Rectangle.NO_BORDER);
                    Paragraph p = new Paragraph((i + 1) + ". " + termAndConditionList.get(i), contentFont);
                    // A leading of 1.2 times the font size gives wrapped terms more line space
                    // than the header has.
                    p.setLeading(0, 1.2f);
                    // Only the last term gets space after it, so the gap appears once, below the
                    // whole list.
                    if (i == (termAndConditionList.size() - 1)) {
                        p.setSpacingAfter(tAndCYpadding);
                    }
                    p.setAlignment(PdfPCell.ALIGN_LEFT);
                    tAndCCell.addElement(p);
                    // For template 4 in right-to-left mode the child padding replaces this right
                    // padding; in every other case it stays.
                    tAndCCell.setPaddingRight(tAndCYpadding);
                    // for termandcomponent template start the term condition from the title.
                    if (settings.specTemplateNo == 4) {
                        if (langCode == 11) {
                            tAndCCell.setPaddingRight(settings.tAndCSummeryChildPadding);
                        } else {
                            tAndCCell.setPaddingLeft(settings.tAndCSummeryChildPadding);
                        }
                    } else {
                        tAndCCell.setPaddingLeft(settings.tAndCpadding);
                    }
                    tAndCTable.addCell(tAndCCell);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tAndCTable;
    }

    /**
     * Builds a variant of the terms table. The title is a plain paragraph in a fixed black color,
     * with 5 pt before it and no divider. Each term is a number phrase in the title base font,
     * followed by the term in the content font. It ignores tAndCTitleFontColor and the template 4
     * inset, and pads every term on the left with tAndCpadding.
     */
    public PdfPTable createTermAndConditonType2(PdfSettings settings, InvoiceObject invoiceObject) {
        PdfPTable tAndCTable;

        tAndCTable = new PdfPTable(1);
        tAndCTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        tAndCTable.setWidthPercentage(100);
        if (deviceSettingEntity.getSelectedLanguageCode() == 11)
            tAndCTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

        try {
            BaseFont tAndCTitleBaseFont = FontProvider.getBaseFont(settings.tAndCTitleFontName, langFlag, langCode);
            BaseFont tAndCContentBaseFont = FontProvider.getBaseFont(settings.tAndCFontName, langFlag, langCode);

            Font titleFont = new Font(tAndCTitleBaseFont, settings.tAndCTitleFontSize, settings.tAndCTitleFontStyle, ColorUtils.getAWTColour(ColorUtils.ROBOTO_BLACK_FONT_COLOR));

            Font contentFont = new Font(tAndCContentBaseFont, settings.tAndCFontSize, settings.tAndCFontStyle, ColorUtils.getAWTColour(settings.tAndCFontColor));
            Font numberFont = new Font(tAndCTitleBaseFont, settings.tAndCFontSize, settings.tAndCFontStyle, ColorUtils.getAWTColour(settings.tAndCFontColor));

            float termYpadding = settings.tAndCTitleFontSize / 2.5f;

            List<String> termAndConditionList = invoiceObject.getTermAndCondition();

            if (Utils.isObjNotNull(termAndConditionList) && termAndConditionList.size() > 0) {


                PdfPCell tAndCTitleCell;
                tAndCTitleCell = new PdfPCell();
                tAndCTitleCell.setBorder(Rectangle.NO_BORDER);
                Paragraph p = new Paragraph(invoiceObject.getLabelTermsAndCondition(), titleFont);
                p.setSpacingBefore(5);

                p.setLeading(0, 1);
                p.setAlignment(PdfPCell.ALIGN_LEFT);
                tAndCTitleCell.addElement(p);
                tAndCTable.addCell(tAndCTitleCell);
                // The counter increments before use, so numbering begins at 1.
                int i = 0;
                for (String term : termAndConditionList) {
                    i++;
                    PdfPCell tAndCCell = new PdfPCell();
                    tAndCCell.setBorder(Rectangle.NO_BORDER);
                    Phrase number = new Phrase(i + ".", numberFont);
                    Phrase content = new Phrase(term, contentFont);

                    Paragraph para = new Paragraph();
                    para.add(number);
                    para.add(content);
                    // A leading of 0.8 times the font size packs wrapped lines tighter than
                    // createTermAndConditon does; bottom padding supplies the gap between terms
                    // instead.
                    para.setLeading(0, (float) 0.8);

                    para.setAlignment(PdfPCell.ALIGN_LEFT);
                    tAndCCell.addElement(para);
                    tAndCCell.setPaddingRight(termYpadding);
                    tAndCCell.setPaddingBottom(termYpadding);
                    tAndCCell.setPaddingLeft(settings.tAndCpadding);

                    tAndCTable.addCell(tAndCCell);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return tAndCTable;
    }

    /**
     * Builds a header cell with optional dividers in tAndCdividerColor, on the header background,
     * which createSummery may have switched to the inclusive tax color. The left padding starts at
     * tAndCpadding and is then adjusted by alignment. yPadding serves both as the space after the
     * text and as the padding on the aligned side.
     */
    private PdfPCell createSummeryHeaderCell(PdfSettings settings, String headerName, Font font, float yPadding, int alignment, boolean topBorder, boolean bottomBorder) {

        PdfPCell headerCell = new PdfPCell();

        // The two flags map to TOP, BOTTOM, both combined, or no border.
        if (topBorder && bottomBorder) {
            headerCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        } else if (topBorder) {
            headerCell.setBorder(Rectangle.TOP);
        } else if (bottomBorder) {
            headerCell.setBorder(Rectangle.BOTTOM);
        } else {
            headerCell.setBorder(Rectangle.NO_BORDER);
        }

        headerCell.setBorderColor(ColorUtils.getAWTColour(settings.tAndCdividerColor));
        headerCell.setBackgroundColor(ColorUtils.getAWTColour(settings.tAndCHeaderBgColor));
        headerCell.setPaddingLeft(settings.tAndCpadding);
        Paragraph paragraph = new Paragraph(headerName, font);
        paragraph.setLeading(0, 1);
        paragraph.setSpacingAfter(yPadding);
        paragraph.setAlignment(alignment);
        if (alignment == PdfPCell.ALIGN_RIGHT) {// for right align give the right padding
            if (settings.specTemplateNo == 4) {// when termandComponent template then right align from the left padding of item summery total amount.
                if (langCode == 11) {
                    headerCell.setPaddingLeft(settings.tAndCSummeryChildPadding);
                } else {
                    headerCell.setPaddingRight(settings.tAndCSummeryChildPadding);
                }
            } else {
                // For right-aligned text outside template 4, the left padding stays at
                // tAndCpadding and yPadding goes on the right.
                headerCell.setPaddingRight(yPadding);
            }
        } else if (alignment == PdfPCell.ALIGN_LEFT) {// for left align give the left padding with normal case.
            headerCell.setPaddingLeft(yPadding);
        }


        headerCell.addElement(paragraph);


        return headerCell;
    }

    /**
     * Builds a borderless label or amount cell with no space after the text. yPadding is applied
     * as horizontal padding on the aligned side, and callers here pass tAndCpadding. In template
     * 4, right-aligned cells use tAndCSummeryChildPadding instead, on the right, or on the left
     * for language code 11, so amounts line up with the inset of the terms block.
     */
    private PdfPCell createSummeryCell(String Name, Font font, float yPadding, int alignment, PdfSettings settings) {
        PdfPCell headerCell = new PdfPCell();
        headerCell.setBorder(Rectangle.NO_BORDER);
        Paragraph paragraph = new Paragraph(Name, font);
        paragraph.setLeading(0, 1);
        paragraph.setAlignment(alignment);
        headerCell.addElement(paragraph);

        if (alignment == PdfPCell.ALIGN_RIGHT) {// for right align give the right padding
            if (settings.specTemplateNo == 4) {// when termandComponent template then right align from the left padding of item summery total amount.
                if (langCode == 11) {
                    headerCell.setPaddingLeft(settings.tAndCSummeryChildPadding);
                } else {
                    headerCell.setPaddingRight(settings.tAndCSummeryChildPadding);
                }
            } else {

                headerCell.setPaddingRight(yPadding);
            }
        } else if (alignment == PdfPCell.ALIGN_LEFT) {// for left align give the left padding with normal case.
            headerCell.setPaddingLeft(yPadding);
        }

        return headerCell;
    }

    /**
     * Follows the same padding rules as createSummeryCell, and also adds finalAmountYpadding after
     * the text, which makes the grand total band taller. The caller sets the background color.
     */
    private PdfPCell createSummeryGrandTotalCell(String grandTotalNmae, Font finalTitleFont, float yPadding, int alignment, float finalAmountYpadding, PdfSettings settings) {
        PdfPCell headerCell = new PdfPCell();
        headerCell.setBorder(Rectangle.NO_BORDER);
        Paragraph grandTp = new Paragraph(grandTotalNmae, finalTitleFont);

        grandTp.setLeading(0, 1);

        grandTp.setAlignment(alignment);
        grandTp.setSpacingAfter(finalAmountYpadding);
        headerCell.addElement(grandTp);

        if (alignment == PdfPCell.ALIGN_RIGHT) {// for right align give the right padding
            if (settings.specTemplateNo == 4) {// when termandComponent template then right align from the left padding of item summery total amount.
                if (langCode == 11) {
                    headerCell.setPaddingLeft(settings.tAndCSummeryChildPadding);
                } else {
                    headerCell.setPaddingRight(settings.tAndCSummeryChildPadding);
                }
            } else {
                headerCell.setPaddingRight(yPadding);
            }
        } else if (alignment == PdfPCell.ALIGN_LEFT) {// for left align give the left padding with normal case.
            headerCell.setPaddingLeft(yPadding);
        }

        return headerCell;
    }


}
