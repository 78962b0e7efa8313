/*
 * Builds the banking-details part of an invoice PDF with the iText (com.lowagie) table API.
 * getBankingDetailSettings must run before any builder: it loads the chosen template's constants
 * into PdfTemplateConfig, then writes the resolved values (user overrides first, template defaults
 * otherwise) into the PdfSettings the builders read. createBankingDetail places payable-to,
 * banking and other details side by side and appends the invoice footer. bankingDetailsVertical
 * stacks the same entries in one cell, and createPayNowCell supplies a linked pay-now image.
 */
package com.cydanex.bookkeeping.utilities.pdf.invoiceTemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.lowagie.text.Annotation;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import java.awt.Color;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydanex.bookkeeping.pdftempletes.invoice.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.pdf.ColorUtils;
import com.cydanex.bookkeeping.utilities.pdf.FontProvider;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TemplateBankingDetails {
    /**
     * langFlag and langCode are forwarded to FontProvider.getBaseFont and to the template-five
     * loader. A langCode of 11 also switches the layout to right-to-left.
     */
    private int langFlag;
    private int langCode;
    private DeviceSettingEntity deviceSettingEntity;
    private PdfTemplateConfig pdfTemplateConfig;
    /**
     * Parsed once in the constructor. createBankingDetail and createPayNowCell check it for null
     * before use, while bankingDetailsVertical parses its own copy.
     */
    private BankingDetailsEntity bankingDetailsEntity;

    public TemplateBankingDetails(DeviceSettingEntity deviceSettingEntity, PdfTemplateConfig pdfTemplateConfig, int langFlag) {
        this.deviceSettingEntity = deviceSettingEntity;
        this.langFlag = langFlag;
        langCode = this.deviceSettingEntity.getSelectedLanguageCode();
        this.pdfTemplateConfig = pdfTemplateConfig;

        if (this.deviceSettingEntity != null) {
            // Gson maps the stored banking JSON to the entity. A malformed string throws an
            // unchecked exception that escapes the constructor.
            bankingDetailsEntity = (new Gson()).fromJson(deviceSettingEntity.getBankingDetails(), BankingDetailsEntity.class);

        }
    }

    /**
     * Resolves the banking settings into defaultSttings. The switch loads template constants into
     * pdfTemplateConfig, and the fields read below are those it holds afterwards, so the switch
     * must stay first. A template number outside 1 to 7 leaves the config's current constants in
     * place.
     */
    void getBankingDetailSettings(PdfSettings defaultSttings, PdfSettings pdfSettings, int templateNo) {

        // Templates 5 and 6 both call getBankingFiveSettings, the only loader here that takes the
        // language flag and code.
        switch (templateNo) {
            case 1:
                pdfTemplateConfig.getBankingOneSettings();
                break;
            case 2:
                pdfTemplateConfig.getBankingTwoSettings();
                break;
            case 3:
                pdfTemplateConfig.getBankingThreeSettings();
                break;
            case 4:
                pdfTemplateConfig.getBankingFourSettings();
                break;
            case 5:
                pdfTemplateConfig.getBankingFiveSettings(langFlag, langCode);
                break;
            case 6:
                // same as 5
                pdfTemplateConfig.getBankingFiveSettings(langFlag, langCode);
                break;
            case 7:
                pdfTemplateConfig.getBankingSevenSettings();
                break;
            default:
                break;
        }

        /*
          if pdfSettings = default settings, no value (-11)
          then set pdfConfig template no default value
         */

        defaultSttings.bankDetailsAlignment = (pdfSettings.bankDetailsAlignment == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_DTL_ALIGN : pdfSettings.bankDetailsAlignment;

        // A font name counts as unset when Utils.isStringNotNull rejects it, not by comparison
        // with NO_VALUE.
        defaultSttings.bankingTitleFontName = (!Utils.isStringNotNull(pdfSettings.bankingTitleFontName)) ?
                pdfTemplateConfig.BANK_TITLE_FONT_NAME : pdfSettings.bankingTitleFontName;

        defaultSttings.bankingTitleFontStyle = (pdfSettings.bankingTitleFontStyle == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_TITLE_FONT_STYLE : pdfSettings.bankingTitleFontStyle;

        // For example, a user size of -11 becomes BANK_TITLE_FONT_SIZE, while a stored 14 stays
        // 14.
        defaultSttings.bankingTitleFontSize = (pdfSettings.bankingTitleFontSize == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_TITLE_FONT_SIZE : pdfSettings.bankingTitleFontSize;

        defaultSttings.bankingTitleFontColor = (pdfSettings.bankingTitleFontColor == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_TITLE_FONT_COLOR : pdfSettings.bankingTitleFontColor;

        defaultSttings.bankingDescFontName = (!Utils.isStringNotNull(pdfSettings.bankingDescFontName)) ?
                pdfTemplateConfig.BANK_DTL_FONT_NAME : pdfSettings.bankingDescFontName;

        defaultSttings.bankingDescFontStyle = (pdfSettings.bankingDescFontStyle == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_DTL_FONT_STYLE : pdfSettings.bankingDescFontStyle;

        // The description size falls back to DEF_BANKING_DTL_SIZE, not to a BANK_-prefixed
        // constant like the other entries.
        defaultSttings.bankingDescFontSize = (pdfSettings.bankingDescFontSize == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.DEF_BANKING_DTL_SIZE : pdfSettings.bankingDescFontSize;

        defaultSttings.bankingDescFontColor = (pdfSettings.bankingDescFontColor == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_DTL_FONT_COLOR : pdfSettings.bankingDescFontColor;

        defaultSttings.bankingBgColor = (pdfSettings.bankingBgColor == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_BG_COLOR : pdfSettings.bankingBgColor;

        defaultSttings.bankingBorderColor = (pdfSettings.bankingBorderColor == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_BORDER_COLOR : pdfSettings.bankingBorderColor;

        defaultSttings.bankingDtlLeftRightPagging = (pdfSettings.bankingDtlLeftRightPagging == PdfSettings.NO_VALUE) ?
                pdfTemplateConfig.BANK_LEFT_RIGHT_PADDING : pdfSettings.bankingDtlLeftRightPagging;

        // Space-after and cell padding always come from the template, whatever the user stored.
        defaultSttings.bankingDtlSpaceAfter = pdfTemplateConfig.SPACE_AFTER_BANK_DTL;

        defaultSttings.bankingCellPadding = pdfTemplateConfig.BANK_PADDING_CELL;


    }

    /**
     * 1. create main table
     * 2. count the available banking values
     * 3. create banking row table
     * add cell: payableTo, Banking Details, otherDetails (if not null only)
     * 4. add banking detail table in main cell
     * 5. add invoice footer
     * 6. add main cell in the main table
     */
    public PdfPTable createBankingDetail(PdfSettings size, InvoiceObject invoiceObject) {

        //step 1
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        // The table's default cell serves as the single container. It gets no border and the
        // user's left and right padding, collects the banking table and the footer, and is then
        // added as the table's only cell.
        PdfPCell exmpleCell = table.getDefaultCell();
        exmpleCell.setBorder(0);
        exmpleCell.setPaddingLeft(size.bankingDtlLeftRightPagging);
        exmpleCell.setPaddingRight(size.bankingDtlLeftRightPagging);

        try {
            // step 2
            boolean isPayableToAvl = false;
            boolean isBankingDetailAvl = false;
            boolean isOtherDetailAvl = false;
            int cellCount = 0;
            // Entries are counted only for invoice types 111 and 999, or for 333 when the entity
            // allows display in estimates. In every other case cellCount stays 0 and no banking
            // table is built.
            if (bankingDetailsEntity != null && (invoiceObject.getInvoiceType() == 111 || invoiceObject.getInvoiceType() == 999
                    || (invoiceObject.getInvoiceType() == 333 && bankingDetailsEntity.isDisplayInEstimate()))
            ) {
                if (Utils.isObjNotNull(bankingDetailsEntity.getBankingDetails())) {
                    cellCount++;
                    isBankingDetailAvl = true;
                }
                if (Utils.isObjNotNull(bankingDetailsEntity.getPayableTo())) {
                    cellCount++;
                    isPayableToAvl = true;
                }
                if (Utils.isObjNotNull(bankingDetailsEntity.getOtherDetails())) {
                    cellCount++;
                    isOtherDetailAvl = true;
                }
            }
            // step 3
            PdfPTable bankingTable;
            // The column count equals the number of entries present, so each added cell fills
            // exactly one column. For example, with only banking and other details, a 2-column
            // table gets those two cells in that order. The order of addition (payable-to,
            // banking, other) is the reading order in the chosen run direction.
            if (cellCount > 0) {
                bankingTable = new PdfPTable(cellCount);

                // right-to-left for language code 11, otherwise left-to-right
                if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                    bankingTable.setRunDirection(3);
                } else {
                    bankingTable.setRunDirection(2);
                }
                bankingTable.setWidthPercentage(100f);
                PdfPCell bankLeftCell = null;
                PdfPCell bankMiddleCell = null;
                PdfPCell bankRightCell = null;

                if (isPayableToAvl) {
                    bankLeftCell = createBankingDtlCell(size, invoiceObject.getLabelPayableTo(), bankingDetailsEntity.getPayableTo());
                    bankingTable.addCell(bankLeftCell);
                }
                if (isBankingDetailAvl) {
                    bankMiddleCell = createBankingDtlCell(size, invoiceObject.getLabelBankingDetails(), bankingDetailsEntity.getBankingDetails());
                    bankingTable.addCell(bankMiddleCell);
                }
                if (isOtherDetailAvl) {
                    bankRightCell = createBankingDtlCell(size, invoiceObject.getLabelOtherDetails(), bankingDetailsEntity.getOtherDetails());
                    bankingTable.addCell(bankRightCell);
                }

                // step 4
                exmpleCell.addElement(bankingTable);
            }
            // step 5
            if (Utils.isStringNotNull(invoiceObject.getInvoiceFooter())) {

                // The footer reuses the item table's product-name font, size and style, always in
                // black, with 10 points of space before and after.
                BaseFont basefont = FontProvider.getBaseFont(size.invTableProductNameFont, langFlag, langCode);
                Font font = new Font(basefont, size.invTableProductNameSize, size.invTableProductNameStyle, Color.BLACK);
                Paragraph footerInvoice = new Paragraph(invoiceObject.getInvoiceFooter(), font);
                footerInvoice.setSpacingAfter(10);

                footerInvoice.setSpacingBefore(10);
                //add in main col
                exmpleCell.addElement(footerInvoice);
            }
            // step 6
            table.addCell(exmpleCell);

        } catch (Exception e) {
            // An exception before the final addCell leaves the returned table without any cell,
            // and the exception is only printed.
            e.printStackTrace();
        }

        return table;
    }

    /**
     * 1. initialize cell
     * 2. header font
     * 3. desc font
     * 4. header para
     * 5. desc para
     * 6. return cell
     */
    private PdfPCell createBankingDtlCell(PdfSettings size, String titleText, String bankDtl) {
        PdfPCell c = new PdfPCell();
        try {
            BaseFont baseFontHeader = FontProvider.getBaseFont(size.bankingTitleFontName, langFlag, langCode);
            BaseFont baseFontDesc = FontProvider.getBaseFont(size.bankingDescFontName, langFlag, langCode);
            Font printTitleFont = new Font(baseFontHeader, size.bankingTitleFontSize, size.bankingTitleFontStyle,
                    ColorUtils.getAWTColour(size.bankingTitleFontColor));
            Font printDescFont = new Font(baseFontDesc, size.bankingDescFontSize, size.bankingDescFontStyle,
                    ColorUtils.getAWTColour(size.bankingDescFontColor));

            // Derived padding is the title size divided by 2.5; for example, a 10-point title
            // gives 4 points. It is used as side padding when no cell padding is set, and always
            // as the space after the description.
            float padding = size.bankingTitleFontSize / 2.5f;

            c.setBackgroundColor(ColorUtils.getAWTColour(size.bankingBgColor));
            c.setBorderColor(ColorUtils.getAWTColour(size.bankingBorderColor));
            // A positive bankingCellPadding pads all four sides. Otherwise only left and right are
            // set, and top and bottom keep the cell's defaults.
            if (size.bankingCellPadding > 0) {
                c.setPadding(size.bankingCellPadding);
            } else {
                c.setPaddingLeft(padding);
                c.setPaddingRight(padding);
            }

            Paragraph header = new Paragraph(titleText, printTitleFont);
            header.setAlignment(size.bankDetailsAlignment);
            // setLeading(0, m) sets the line height to m times the font size: 1.0 for the title
            // and 1.2 for the description.
            header.setLeading(0, 1f);

            c.addElement(header);

            Paragraph desc = new Paragraph(bankDtl, printDescFont);
            desc.setAlignment(size.bankDetailsAlignment);
            desc.setLeading(0, 1.2f);
            desc.setSpacingAfter(padding);
            c.addElement(desc);
        } catch (Exception e) {
            // Font or colour failures are only printed, and the cell is still returned, possibly
            // without its text.
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Creates a borderless cell holding the pay-now image linked to the PayPal account URL,
     * or an empty cell when the pay-now link is not to be shown.
     */
    PdfPCell createPayNowCell(InvoiceObject invoiceObject, Context context) {
        // step 1
        PdfPCell payNowImageCell = new PdfPCell();
        //setPaybleNowBorder
        payNowImageCell.setBorder(0);

        // There are two ways to show the image. An estimate (type 333) needs display-in-estimate
        // and PayPal both enabled, with no balance check. Types 111 and 999 need PayPal enabled
        // and a balance above zero. Any other case returns the empty borderless cell.
        if (!(invoiceObject.getInvoiceType() == 333 && bankingDetailsEntity != null &&
                bankingDetailsEntity.isDisplayInEstimate() && bankingDetailsEntity.isAddPayPalMe())) {
            if (!((invoiceObject.getInvoiceType() == 111
                    || invoiceObject.getInvoiceType() == 999) && invoiceObject.getBalanceAmount() > 0
                    && bankingDetailsEntity != null && bankingDetailsEntity.isAddPayPalMe()))
                return payNowImageCell;
        }

        try {
            String paypalUrl = invoiceObject.getPayPalUserAccountURL();

            // Step 5: Load the pay-now image
            Bitmap img = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.pay_now);

            // Step 7: Create a PDF image from the bitmap
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The drawable is re-encoded as PNG bytes because Image.getInstance takes encoded
            // image data. The quality value 100 is ignored for PNG.
            img.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image itext_img = Image.getInstance(stream.toByteArray());
            // The image is scaled to a fixed 90 by 20 points, whatever the drawable's pixel size.
            itext_img.scaleAbsolute(90, 20);
            itext_img.setAlignment(Image.ALIGN_CENTER);

            // Step 8: Draw a hyperlink to a URL on a part of this image
            Annotation annotation = new Annotation(0, 0, 0, 0, paypalUrl);
            itext_img.setAnnotation(annotation);

            // Step 9: Add the image to the cell
            payNowImageCell.addElement(itext_img);
        } catch (BadElementException e) {
            // Only image-loading exceptions are caught, and the cell is then returned without the
            // image.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return payNowImageCell;
    }

    /*
     * Banking details, payable to and other details, one below the other
     */
    public PdfPCell bankingDetailsVertical(PdfSettings pdfSettings, InvoiceObject invoiceObject) {
        // Fonts and padding follow the same rules as createBankingDtlCell, with padding equal to
        // the title size divided by 2.5.
        BaseFont baseFont2 = FontProvider.getBaseFont(pdfSettings.bankingTitleFontName, langFlag, langCode);
        BaseFont baseFont1 = FontProvider.getBaseFont(pdfSettings.bankingDescFontName, langFlag, langCode);
        Font titleFont = new Font(baseFont2, pdfSettings.bankingTitleFontSize, pdfSettings.bankingTitleFontStyle, ColorUtils.getAWTColour(pdfSettings.bankingTitleFontColor));
        Font valueFont = new Font(baseFont1, pdfSettings.bankingDescFontSize, pdfSettings.bankingDescFontStyle, ColorUtils.getAWTColour(pdfSettings.bankingDescFontColor));
        float padding = pdfSettings.bankingTitleFontSize / 2.5f;
        // Unlike the cells in createBankingDtlCell, this cell gets no border, background or cell
        // padding from the settings.
        PdfPCell paymentCell = new PdfPCell();
        paymentCell.setBorder(0);

        // right-to-left for language code 11
        if (langCode == 11) {
            // Only code 11 sets right-to-left. Other codes keep the cell's default run direction
            // instead of forcing left-to-right as createBankingDetail does.
            paymentCell.setRunDirection(3);
        }
        Gson gson = new Gson();
        // Parses the banking JSON afresh into a local that shadows the field, so this method reads
        // the device settings as they are at call time.
        BankingDetailsEntity bankingDetailsEntity = gson.fromJson(deviceSettingEntity.getBankingDetails(), BankingDetailsEntity.class);


        // The invoice-type rule matches createBankingDetail's. Outside it, the returned cell is
        // empty and borderless.
        if (invoiceObject.getInvoiceType() == 111 || invoiceObject.getInvoiceType() == 999
                || (invoiceObject.getInvoiceType() == 333 && bankingDetailsEntity != null && bankingDetailsEntity.isDisplayInEstimate())) {
            /**
             * banking Details settings
             */
            if (Utils.isObjNotNull(bankingDetailsEntity) && Utils.isObjNotNull(bankingDetailsEntity.getBankingDetails())) {
                // Each entry is one paragraph: the label plus " : " in the title font, followed on
                // the same line by the value in the description font. The order here is banking,
                // payable-to, other, unlike the side-by-side layout.
                Chunk xBanking = new Chunk(invoiceObject.getLabelBankingDetails() + " : ", titleFont);
                String payable = bankingDetailsEntity.getBankingDetails();
                Chunk xBankingDetails = new Chunk(payable, valueFont);
                Phrase xPhrase = new Phrase();
                xPhrase.add(xBanking);
                xPhrase.add(xBankingDetails);
                Paragraph xPara = new Paragraph();
                xPara.add(xPhrase);
                xPara.setAlignment(pdfSettings.bankDetailsAlignment);
                xPara.setLeading(0, 1f);

                xPara.setSpacingAfter(padding);
                // This second setAlignment(0) replaces the bankDetailsAlignment set above, and 0
                // is iText's left alignment. So every paragraph in this cell is left aligned.
                xPara.setAlignment(0);
                paymentCell.addElement(xPara);
            }

            /**
             * Payable To Settings
             */
            if (Utils.isObjNotNull(bankingDetailsEntity) && Utils.isObjNotNull(bankingDetailsEntity.getPayableTo())) {
                Chunk aPayable = new Chunk(invoiceObject.getLabelPayableTo() + " : ", titleFont);
                String economy = bankingDetailsEntity.getPayableTo();
                Chunk aPaybleTo = new Chunk(economy, valueFont);
                Phrase aPhrase = new Phrase();
                aPhrase.add(aPayable);
                aPhrase.add(aPaybleTo);
                Paragraph aPara = new Paragraph(aPhrase);
                aPara.setAlignment(pdfSettings.bankDetailsAlignment);
                aPara.setLeading(0, 1f);
                aPara.setSpacingAfter(padding);
                aPara.setAlignment(0);
                paymentCell.addElement(aPara);

            }

            /**
             * Other Details Settings
             */
            if (Utils.isObjNotNull(bankingDetailsEntity) && Utils.isObjNotNull(bankingDetailsEntity.getOtherDetails())) {
                Chunk mOtherDetails = new Chunk(invoiceObject.getLabelOtherDetails() + " : ", titleFont);
                String others = bankingDetailsEntity.getOtherDetails();
                Chunk mOther = new Chunk(others, valueFont);
                Phrase mPhrase = new Phrase();
                mPhrase.add(mOtherDetails);
                mPhrase.add(mOther);
                Paragraph mpara = new Paragraph(mPhrase);
                mpara.setAlignment(pdfSettings.bankDetailsAlignment);
                mpara.setLeading(0, 1f);
                mpara.setSpacingAfter(padding);
                mpara.setAlignment(0);
                paymentCell.addElement(mpara);
            }

        }

        return paymentCell;
    }
}
