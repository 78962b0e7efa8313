/*
 * Renders an InvoiceObject as a thermal receipt in one of two ways: as command bytes written to
 * the connected Bluetooth socket's output stream (PRINT_MODE), or as styled text collected in a
 * ThermalPrinterPreviewData (PREVIEW_MODE). setData runs the section writers in a fixed order:
 * header, line items, subtotal and item taxes, totals and balances, terms, banking and signature.
 * Each section emits lines through printCustom, leftRightAlign, printDashline, printPhoto and
 * printNewLine, and these all branch on the shared mode field. Line-item totals are summed into
 * fields by the item section and then read and adjusted by the two summary sections after it, so
 * the call order matters. printDataAsBitmap reuses the preview path to lay out the whole receipt
 * as images, then sends those images instead of text.
 */
package com.cydanex.bookkeeping.thermalPrinter;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.models.OtherChargeCalculation;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * One instance holds the state of one rendering: the stream, the preview buffer and the running
 * totals. Nothing here resets the totals between calls, so they keep adding up if the same
 * instance renders again.
 */
public class SendDataToThermalPrint {

    /**
     * Values of the mode field. Every output method compares mode against these two to choose
     * between writing bytes to outputStream and appending to the preview buffer.
     */
    public static int PRINT_MODE = 0;
    public static int PREVIEW_MODE = 1;
    /**
     * Created fresh by setData in preview mode. Holds the main text spannable, a separate
     * signature spannable, and the logo and signature bitmaps that printPhoto produces.
     */
    private ThermalPrinterPreviewData mThermalPrinterPreviewData;

    /**
     * Taken from BluetoothUtils.mbtSocket on each print call; its output stream becomes
     * outputStream.
     */
    private BluetoothSocket mbtSocket;
    private InvoiceObject invoiceObject;
    private OutputStream outputStream;
    /**
     * Running sums filled by setProductInfo, one step per product. setBaseAmount then lowers
     * baseAmount by the discount and inclusive tax and raises it by exclusive tax, and
     * setOtherInfo prints the result as the subtotal. They start at zero only when the object is
     * constructed.
     */
    private double totalAmt = 0.00;
    private double baseAmount = 0.00;
    private double discAmt = 0.00;
    private double taxAmount = 0.00;
    /**
     * Returned by setData, printDataAsBitmap and setTestingData. It is only ever set to the
     * not-connected message, so it stays empty on success unless an earlier failure on this
     * instance set it.
     */
    private String msg = "";
    private final double balanceAmt = 0.00;

    private final Context mContext;
    /**
     * Parsed from JSON in the constructor. Source of the show flags, document titles, font types
     * and per-section characters per line.
     */
    private PrinterSettingEntity mPrinterSettingEntity;
    private final DeviceSettingEntity mAppSetting;
    private final OrganizationEntity organizationEntity;
    /**
     * Characters per line for each receipt section. Each value is both the column width in
     * leftRightAlign and the dash count in printDashline.
     */
    private int charSizeOrganizationDetails;
    private int charSizeClientDetails;
    private int charSizeLineItems;
    private int charSizeTax;
    private int charSizeAdditionalInfo;
    /**
     * Scale for preview text sizes in setFontSize; only getPreviewData sets it.
     */
    private float multiplicationFactor;

    /**
     * Font type per section, passed to printCustom as its size argument, where it picks both the
     * printer style command and the preview text size.
     */
    private int organisationFontType;
    private int clientDetailFontType;
    private int lineItemsFontType;
    private int taxFontType;
    private int additionalInfoFontType;
    private int mode;
    private boolean isShowCompanyLogo = false;
    private boolean isShowCompanyAddress = true;
    private boolean isShowCompanyPhoneNumber = true;
    private boolean isShowCompanyEmail = true;
    private boolean isShowCompanyGSTIN = true;
    private boolean isShowCompanyWebsite = false;
    private boolean isShowClientOrganisation = true;
    private boolean isShowClientName = true;
    private boolean isShowClientAddress = true;
    private boolean isShowClientPhoneNumber = true;
    private boolean isShowClientEmail = true;
    private boolean isShowClientGSTIN = false;
    private boolean isShowTaxOnItem = false;
    private boolean isShowBifurcationTax = false;
    private boolean isShowCompanySignature = false;
    private boolean isShowTermsAndConditions = false;
    private boolean isShowBankingDetails = false;
    /**
     * Set by printDataAsBitmap and never cleared. While it is true, getTextSize returns the larger
     * bitmap sizes and leftRightAlign measures pixel widths instead of counting characters.
     */
    private boolean isPrintingAsBitmap = false;
    /**
     * Line-item tax lists copied from the invoice in setData. They keep their earlier values when
     * the invoice's line-item calculation is null.
     */
    private List<TaxCalculation> itemInclusiveTaxList;
    private List<TaxCalculation> itemExclusiveTaxList;
    private boolean hideBaseAmtCell;

    /**
     * Bill-level inclusive and exclusive taxes, used by setProductTaxList and setOtherInfo.
     */
    private List<TaxCalculation> billInclusiveTaxList;
    private List<TaxCalculation> billExclusiveTaxList;
    /**
     * Extra charges from the invoice, printed by setOtherChargeList as additions.
     */
    private List<OtherChargeCalculation> otherChargeCalculationList;
    private HashMap<Double, Double> productTaxList;
    private TreeMap<Double, Double> sortedProductTaxList;

    private final String strMinus = "(-) ";
    /**
     * Prefix for every tax and charge row that adds to the total.
     */
    private final String strAdd = "(+) ";

    /**
     * Printable width in dots: 576 for printer type 3, otherwise 384. It sizes the image canvas in
     * printPhoto, the layout width in printDataAsBitmap and the raster built by POS_PrintBMP.
     */
    private final int mPaperWidth;
    private final PrinterCommands printerCommands;

    /**
     * Settings and the organization come from the application instance. The printer settings are
     * decoded from the JSON stored in the device settings.
     */
    public SendDataToThermalPrint(Context mContext, DeviceSettingEntity mAppSetting, int mode) {
        this.mContext = mContext;
        this.mode = mode;
        this.mAppSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.organizationEntity = AccountingApplication.getInstance().getOrganization();
        mPrinterSettingEntity = new Gson().fromJson(this.mAppSetting.getPrinterSettingEntity(), PrinterSettingEntity.class);
        // Gson returns null when no printer settings JSON is stored, and a default entity takes
        // its place so that getPrefValues always has values to read.
        if (mPrinterSettingEntity == null) {
            this.mPrinterSettingEntity = new PrinterSettingEntity();
        }

        // This check fixes the paper width for the life of the object. The character counts set
        // here are placeholders: getPrefValues replaces them with per-section values from the
        // settings.
        if (this.mAppSetting.getThermalPrinterType() == 3) {
            charSizeOrganizationDetails = 64;
            charSizeClientDetails = 64;
            charSizeLineItems = 64;
            charSizeTax = 64;
            charSizeAdditionalInfo = 64;
            mPaperWidth = 576;
        } else {
            charSizeOrganizationDetails = 42;
            charSizeClientDetails = 42;
            charSizeLineItems = 42;
            charSizeTax = 42;
            charSizeAdditionalInfo = 42;
            mPaperWidth = 384;
        }
        this.printerCommands = new PrinterCommands();
        // Must run last, because it reads mPrinterSettingEntity and the printer type set above.
        getPrefValues();
    }

    /**
     * Prints a calibration sample. After one blank line, it prints, for each width from 20 to 45
     * characters, a label, a Qty/Rate row spread over that width and a blank line. The width is
     * also passed as the font type, and no value in that range is 0, 1 or 2, so every sample uses
     * the default command. When the loop ends, charSizeLineItems is left at 45.
     */
    private void displayValues() {
        try {
            printCustom(mAppSetting, " ", 0, 0);
            for (int i = 20; i <= 45; i++) {
                charSizeLineItems = i;
                printCustom(mAppSetting, "Character Size : " + charSizeLineItems, charSizeLineItems, 0);
                leftRightAlign(mAppSetting, mContext.getString(R.string.details_qty), mContext.getString(R.string.details_rate), charSizeLineItems, charSizeLineItems, 0);
                printCustom(mAppSetting, " ", charSizeLineItems, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the settings into fields. It runs only from the constructor, so later replacing
     * mPrinterSettingEntity does not change these fields. Each section's entry is looked up by
     * key, and getCharPerLine receives the printer type, so the same settings give different
     * widths on different printers.
     */
    private void getPrefValues() {
        if (mPrinterSettingEntity == null) {
            mPrinterSettingEntity = new PrinterSettingEntity();
        }

        isShowCompanyLogo = mPrinterSettingEntity.isShowCompanyLogo;
        isShowCompanyAddress = mPrinterSettingEntity.isShowCompanyAddress;
        isShowCompanyPhoneNumber = mPrinterSettingEntity.isShowCompanyPhoneNumber;
        isShowCompanyEmail = mPrinterSettingEntity.isShowCompanyEmail;
        isShowCompanyGSTIN = mPrinterSettingEntity.isShowCompanyGSTIN;
        isShowCompanyWebsite = mPrinterSettingEntity.isShowCompanyWebsite;
        isShowCompanySignature = mPrinterSettingEntity.isShowCompanySignature;
        isShowClientOrganisation = mPrinterSettingEntity.isShowClientOrganisationName;
        isShowClientName = mPrinterSettingEntity.isShowClientName;
        isShowClientAddress = mPrinterSettingEntity.isShowClientAddress;
        isShowClientPhoneNumber = mPrinterSettingEntity.isShowClientPhoneNumber;
        isShowClientEmail = mPrinterSettingEntity.isShowClientEmail;
        isShowClientGSTIN = mPrinterSettingEntity.isShowClientGSTIN;
        isShowTaxOnItem = mPrinterSettingEntity.isShowTaxOnItemInclusive;
        isShowBifurcationTax = mPrinterSettingEntity.isShowBifurcationOfTax;
        isShowTermsAndConditions = mPrinterSettingEntity.isShowTermsAndCondition;
        isShowBankingDetails = mPrinterSettingEntity.isShowBankingDetails;

        organisationFontType = mPrinterSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getFontType();
        clientDetailFontType = mPrinterSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getFontType();
        lineItemsFontType = mPrinterSettingEntity.getPrintDisplayEntity("LINE_ITEMS_KEY").getFontType();
        taxFontType = mPrinterSettingEntity.getPrintDisplayEntity("TAX_KEY").getFontType();
        additionalInfoFontType = mPrinterSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getFontType();

        charSizeOrganizationDetails = mPrinterSettingEntity.getPrintDisplayEntity("ORGANISATION_KEY").getCharPerLine(this.mAppSetting.getThermalPrinterType());
        charSizeClientDetails = mPrinterSettingEntity.getPrintDisplayEntity("CLIENT_DETAILS_KEY").getCharPerLine(this.mAppSetting.getThermalPrinterType());
        charSizeLineItems = mPrinterSettingEntity.getPrintDisplayEntity("LINE_ITEMS_KEY").getCharPerLine(this.mAppSetting.getThermalPrinterType());
        charSizeTax = mPrinterSettingEntity.getPrintDisplayEntity("TAX_KEY").getCharPerLine(this.mAppSetting.getThermalPrinterType());
        charSizeAdditionalInfo = mPrinterSettingEntity.getPrintDisplayEntity("ADDITIONAL_INFO_KEY").getCharPerLine(this.mAppSetting.getThermalPrinterType());
    }

    /**
     * Returns the custom tax-ID label followed by a colon, for example "TIN" becomes "TIN:". It
     * returns an empty string when the custom fields are null or have no tax ID, so callers can
     * prepend the result unconditionally.
     */
    private String getTaxIdLabel(CustomFieldEntity customFieldEntity) {
        String taxId = "";
        if (Utils.isObjNotNull(customFieldEntity)) {
            if (Utils.isStringNotNull(customFieldEntity.getTaxId())) {
                taxId = customFieldEntity.getTaxId() + ":";
            }
        }
        return taxId;
    }

    /**
     * Unscaled preview text size. When printing as a bitmap it is 22, or 18 for font type 1;
     * otherwise 20, or 15 for font type 1. setFontSize multiplies it by multiplicationFactor.
     */
    private int getTextSize(int fontType) {
        int textSize;
        if (isPrintingAsBitmap) {
            textSize = 22;
            if (fontType == 1) {
                textSize = 18;
            }
        } else {
            textSize = 20;
            if (fontType == 1) {
                textSize = 15;
            }
        }
        return textSize;
    }

    /**
     * Uses the same values as the text branch of getTextSize, so dash lines stay at 20 or 15 even
     * when bitmap printing raises text to 22 or 18.
     */
    private int getTextSizeForDashLine(int fontType) {
        int textSize = 20;
        if (fontType == 1) {
            textSize = 15;
        }
        return textSize;
    }

    /**
     * Emits one line. In preview the text is appended first, because setFontSize and
     * setTextAlignment style the last msg.length() characters of the buffer; styling before the
     * append would mark earlier text. In print mode the style command, then the alignment command,
     * then the encoded text go to the stream. In both modes printNewLine ends the line. The msg
     * parameter shadows the status field of the same name.
     */
    private void printCustom(DeviceSettingEntity deviceSettingEntity, String msg, int size, int align) {

        if (mode == PREVIEW_MODE) {
            mThermalPrinterPreviewData.previewStringSpannable.append(msg);
        }

        byte[] normal = new byte[]{0x1B, 0x21, 0x00};
        byte[] bold = new byte[]{0x1B, 0x21, 0x01};
        byte[] doubleHeight = new byte[]{0x1B, 0x21, 0x08};
        try {
            // The size value picks the command: 1 and 2 select the second and third arrays, and 0
            // or any other value selects the first. Only 2 also makes preview text bold.
            switch (size) {
                case 0:
                    // getTextSize receives the same size value used to pick the command, so size 1
                    // gives the smaller preview size.
                    setFontSize(normal, getTextSize(size), msg, false);
                    break;
                case 1:
                    setFontSize(bold, getTextSize(size), msg, false);
                    break;
                case 2:
                    setFontSize(doubleHeight, getTextSize(size), msg, true);
                    break;
                default:
                    setFontSize(normal, getTextSize(size), msg, false);
                    break;
            }
            //Set alignment
            switch (align) {
                // Values outside 0 to 2 send no alignment command and add no alignment span for
                // this line.
                case 0:
                    //left align
                    setTextAlignment(printerCommands.ESC_ALIGN_LEFT, Layout.Alignment.ALIGN_NORMAL, msg);
                    break;
                case 1:
                    //center align
                    setTextAlignment(printerCommands.ESC_ALIGN_CENTER, Layout.Alignment.ALIGN_CENTER, msg);
                    break;
                case 2:
                    //right align
                    setTextAlignment(printerCommands.ESC_ALIGN_RIGHT, Layout.Alignment.ALIGN_OPPOSITE, msg);
                    break;
            }

            // The charset name and the numeric argument given to POS_Print_Text depend on the
            // language. Latin languages use Cp850, three specific language codes use EUC-KR, CP874
            // and Cp864, and every other language uses GBK.
            if (mode == PRINT_MODE) {
                if (Utils.isLatin(deviceSettingEntity)) {
                    outputStream.write(printerCommands.POS_Print_Text(msg, "Cp850", 2, 0, 0, 0));
                } else if (deviceSettingEntity.getSelectedLanguageCode() == 12) {
                    outputStream.write(printerCommands.POS_Print_Text(msg, "EUC-KR", 0, 0, 0, 0));
                } else if (deviceSettingEntity.getSelectedLanguageCode() == 16) {
                    outputStream.write(printerCommands.POS_Print_Text(msg, "CP874", 255, 0, 0, 0));
                } else if (deviceSettingEntity.getSelectedLanguageCode() == 11) {
                    outputStream.write(printerCommands.POS_Print_Text(msg, "Cp864", 22, 0, 0, 0));
                } else {
                    outputStream.write(printerCommands.POS_Print_Text(msg, "GBK", 0, 0, 0, 0));
                }
            }
            // Runs in both modes. In preview the newline is appended after the styled text, so the
            // spans end before it.
            printNewLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centers an image on a white canvas as wide as the paper and 150 dots high, scaled to at most
     * 100 tall and the paper width wide. On 384-dot paper, an 800x200 logo gives 200*384/800 = 96,
     * which is not over 100, so it becomes 384x96 drawn at (0, 27). A 200x400 portrait image
     * becomes 50x100 at (167, 25). Print mode sends the canvas as a raster; preview stores it as
     * the logo for photoType 0 and as the signature otherwise.
     */
    private void printPhoto(Bitmap temp, int
            photoType) {
        try {
            if (mode == PRINT_MODE) {
                byte[] format = {27, 33, 0x03};
                outputStream.write(format);
            }

            Bitmap printedPic = Bitmap.createBitmap(mPaperWidth, 150, Bitmap.Config.RGB_565);
            int picw = printedPic.getWidth();
            int pich = printedPic.getHeight();
            int[] pix = new int[picw * pich];
            printedPic.getPixels(pix, 0, picw, 0, 0, picw, pich);

            // Sets every pixel to opaque white, so the area around the scaled image prints blank.
            for (int y = 0; y < pix.length; ++y) {
                pix[y] = 0xffffffff;
            }

            printedPic.setPixels(pix, 0, picw, 0, 0, picw, pich);
            Canvas canvas = new Canvas(printedPic);

            int imgw = 100;
            int imgh;

            // A landscape image wider than the paper is fitted to the paper width, unless that
            // would still be taller than 100; then it is fitted to height 100, so 1000x400 on
            // 384-dot paper gives 153 and becomes 250x100. A landscape image between 100 and the
            // paper width keeps its width unless taller than 100. A narrower landscape image gets
            // width 100. Square and portrait images get height 100.
            if (temp.getWidth() > temp.getHeight()) {
                if (temp.getWidth() > mPaperWidth) {
                    if (temp.getHeight() * mPaperWidth / temp.getWidth() > 100) {
                        imgw = temp.getWidth() * 100 / temp.getHeight();
                    } else {
                        imgw = mPaperWidth;
                    }
                } else if (temp.getWidth() > 100) {
                    imgw = temp.getWidth();
                    if (temp.getHeight() * imgw / temp.getWidth() > 100) {
                        imgw = temp.getWidth() * 100 / temp.getHeight();
                    }
                }
                // The height follows from the chosen width, keeping the aspect ratio with integer
                // division.
                imgh = temp.getHeight() * imgw / temp.getWidth();
            } else {
                imgh = 100;
                imgw = temp.getWidth() * 100 / temp.getHeight();
            }
            temp = Bitmap.createScaledBitmap(temp, imgw, imgh, false);

            // Centers the image horizontally and around y = 75, the middle of the 150-dot canvas.
            // Integer division can shift it by one dot.
            int posx = mPaperWidth / 2 - imgw / 2;
            int posy = 75 - imgh / 2;

            Paint paint = new Paint();
            canvas.drawBitmap(temp, posx, posy, paint);

            if (mode == PRINT_MODE) {
                // The whole canvas is sent, not only the image, so each printed picture takes the
                // full 150-dot band.
                byte[] prndata = PrinterCommands.POS_PrintBMP(printedPic, mPaperWidth, 0);
                outputStream.write(printerCommands.ESC_ALIGN_CENTER);
                printText(prndata);
            } else {
                if (photoType == 0) {
                    // company logo
                    mThermalPrinterPreviewData.companyLogo = printedPic;
                } else {
                    mThermalPrinterPreviewData.signatureImage = printedPic;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Print text
    private void printText(byte[] msg) {
        try {
            outputStream.write(msg);
            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for online store orders and sales returns, when the flag is off, or when no banking
     * JSON is stored. The invoice supplies the labels and the stored BankingDetailsEntity supplies
     * the values, printed left aligned as "label : value" rows. The heading reuses the banking
     * label in upper case. If any label or value is missing, the exception ends this section and
     * setData carries on with the signature.
     */
    private void setBankingDetails() {
        try {
            if (invoiceObject.getInvoiceType() != Constance.ONLINE_STORE_SALE_ORDER &&
                    isShowBankingDetails &&
                    invoiceObject.getInvoiceType() != Constance.SALES_RETURN &&
                    mAppSetting.getBankingDetails() != null) {
                BankingDetailsEntity entity = new Gson().fromJson(mAppSetting.getBankingDetails(), BankingDetailsEntity.class);
                if (entity != null) {
                    if (Utils.isStringNotNull(invoiceObject.getBankingDetails())) {
                        leftRightAlign(mAppSetting, invoiceObject.getBankingDetails().trim().toUpperCase(), "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    }

                    leftRightAlign(mAppSetting, invoiceObject.getPayableTo().trim() + " : " +
                            entity.getPayableTo().trim(), "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    leftRightAlign(mAppSetting, invoiceObject.getBankingDetails().trim() + " : " +
                            entity.getBankingDetails(), "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    leftRightAlign(mAppSetting, invoiceObject.getOtherDetails().trim() + " : " +
                            entity.getOtherDetails().trim(), "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    printNewLine();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the subtotal, discount and line-item tax rows, and updates baseAmount so that
     * setOtherInfo can print the running subtotal. It must run after setProductInfo has summed
     * baseAmount and discAmt. For example, items of 100 with a discount of 10 and 9 of exclusive
     * tax leave baseAmount at 100 - 10 + 9 = 99. Online store orders get no rows and no
     * adjustment.
     */
    private void setBaseAmount() {
        try {
            if (invoiceObject.getInvoiceType() != Constance.ONLINE_STORE_SALE_ORDER) {
                // The subtotal row appears only when a discount, exclusive tax or extra charge
                // follows it; a plain list of items goes straight to the totals. The test uses the
                // summed field, but the printed figure comes from the invoice.
                if (baseAmount > 0.0 && (discAmt > 0.0 || itemExclusiveTaxList.size() > 0 || invoiceObject.getExtraCharge() > 0.0)) {
                    leftRightAlign(mAppSetting, invoiceObject.getSubtotalLabel(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getBaseAmount(), false), charSizeTax, taxFontType, 0);
                }
                if (discAmt > 0.0) {
                    leftRightAlign(mAppSetting, invoiceObject.getDiscountLabel(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), discAmt, false), charSizeTax, taxFontType, 0);
                    baseAmount -= discAmt;
                }
                //Include Tax
                if (!isShowBifurcationTax) {
                    if (invoiceObject.getLineItemCalculation().getTaxInclusive().size() > 0 && isShowTaxOnItem) {
                        String amount = mContext.getString(R.string.totalAmountWithoutTax) + ":  " + Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), baseAmount - invoiceObject.getLineItemCalculation().getTotalTaxInclusive(), false);
                        leftRightAlign(mAppSetting, "  " + amount, "", charSizeTax, taxFontType, 0);
                        // The inclusive tax removed here is the bill-level total from
                        // getInvoiceCalculation, while the note above subtracted the line-item
                        // total.
                        baseAmount -= invoiceObject.getInvoiceCalculation().getTotalTaxInclusive();
                    }

                    if (invoiceObject.getLineItemCalculation().getTotalTaxExclusive() > 0) {
                        for (int i = 0; i < invoiceObject.getLineItemCalculation().getTaxExclusive().size(); i++) {
                            // The tax name is looked up in the invoice's tax-name map by the tax's
                            // unique account key.
                            String itemRate = strAdd + invoiceObject.getTaxNames().get(invoiceObject.getLineItemCalculation().getTaxExclusive().get(i).getUniqueKeyTaxAccount()) + " (" + Utils.convertDoubleToStringNoCurrency(mAppSetting.getCurrencyFormat(), invoiceObject.getLineItemCalculation().getTaxExclusive().get(i).getPercentage(), 13) + "%)";
                            String itemTax = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getLineItemCalculation().getTaxExclusive().get(i).getAmount(), false);
                            leftRightAlign(mAppSetting, itemRate, itemTax, charSizeTax, taxFontType, 0);
                        }
                        // Adds all exclusive line-item tax at once after listing the rows, e.g.
                        // rows of 5 and 4 raise baseAmount by 9.
                        baseAmount += invoiceObject.getLineItemCalculation().getTotalTaxExclusive();
                    }
                } else {
                    if (invoiceObject.getLineItemCalculation().getTotalTaxInclusive() > 0 && isShowTaxOnItem) {
                        String amount = mContext.getString(R.string.totalAmountWithoutTax) + ":  " + Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getAmountBeforeTax(), false);
                        leftRightAlign(mAppSetting, "  " + amount, "", charSizeLineItems, taxFontType, 0);
                        leftRightAlign(mAppSetting, strAdd + " " + invoiceObject.getTaxInclusiveLabel(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getLineItemCalculation().getTotalTaxInclusive(), false), charSizeTax, taxFontType, 0);
                    }
                    // In bifurcated mode only exclusive tax changes baseAmount; the inclusive row
                    // is shown but not subtracted.
                    if (invoiceObject.getLineItemCalculation().getTotalTaxExclusive() > 0) {
                        leftRightAlign(mAppSetting, strAdd + " " + invoiceObject.getTaxExclusiveLabel(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getLineItemCalculation().getTotalTaxExclusive(), false), charSizeTax, taxFontType, 0);
                        baseAmount += invoiceObject.getLineItemCalculation().getTotalTaxExclusive();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the header: an optional logo, centered organization lines, a BILL TO block, the
     * document title, then notes and reference. Each organization line depends on its show flag
     * and is skipped when empty. Everything runs inside one try block, so an exception ends the
     * header at that point while setData still goes on to the items.
     */
    private void setCompInfo() {
        try {
            CustomFieldEntity customFieldEntity = new Gson().fromJson(mAppSetting.getCustomFields(), CustomFieldEntity.class);
            // The tax-ID label is computed once and used for both the organization and the client
            // tax ID.
            String taxId = getTaxIdLabel(customFieldEntity);
            Bitmap temp = null;

            // The logo path is parsed as a Uri and read only if the file exists. A decode failure
            // leaves temp null, and then no logo is printed.
            if (isShowCompanyLogo && !TextUtils.isEmpty(organizationEntity.getLogoPath())) {
                if (!TextUtils.isEmpty(organizationEntity.getLogoPath())) {
                    Uri uri = Uri.parse(organizationEntity.getLogoPath());
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        try {
                            temp = BitmapFactory.decodeFile(file.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    temp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.green_avx_logo_new);
                }

                if (temp != null) {
                    printPhoto(temp, 0);
                }
            }


            if (Utils.isObjNotNull(organizationEntity)) {
                if (Utils.isStringNotNull(organizationEntity.getOrganizationName())) {
                    // The leading space is part of the centered name.
                    printCustom(mAppSetting, " " + organizationEntity.getOrganizationName().trim(), organisationFontType, 1);
                }
            }

            if (Utils.isObjNotNull(organizationEntity) && isShowCompanyAddress) {
                if (!TextUtils.isEmpty(organizationEntity.getAddress())) {
                    printCustom(mAppSetting, organizationEntity.getAddress().trim(), organisationFontType, 1);
                }
            }

            if (Utils.isObjNotNull(organizationEntity) && isShowCompanyPhoneNumber) {
                if (!TextUtils.isEmpty(organizationEntity.getContactNo().trim())) {
                    printCustom(mAppSetting, mContext.getResources().getString(R.string.address_info_pdf_phone) + organizationEntity.getContactNo().trim(), organisationFontType, 1);
                }
            }

            if (Utils.isObjNotNull(organizationEntity) && isShowCompanyEmail) {
                if (!TextUtils.isEmpty(organizationEntity.getEmail())) {
                    printCustom(mAppSetting, mContext.getResources().getString(R.string.address_info_pdf_email) + organizationEntity.getEmail().trim(), organisationFontType, 1);
                }
            }

            if (Utils.isObjNotNull(organizationEntity) && isShowCompanyGSTIN) {
                if (!TextUtils.isEmpty(organizationEntity.getBusinessId())) {
                    printCustom(mAppSetting, taxId + organizationEntity.getBusinessId().trim(), organisationFontType, 1);
                }
            }

            if (Utils.isObjNotNull(organizationEntity) && isShowCompanyWebsite) {
                if (Utils.isStringNotNull(organizationEntity.getWebsiteLink().trim())) {
                    printCustom(mAppSetting, mContext.getResources().getString(R.string.address_info_pdf_website) + organizationEntity.getWebsiteLink().trim(), organisationFontType, 1);
                }
            }

            // The heading prints whenever any client field is enabled, even if every enabled field
            // turns out to be empty.
            if (isShowClientName || isShowClientAddress || isShowClientPhoneNumber || isShowClientEmail || isShowClientGSTIN || isShowClientOrganisation) {
                printCustom(mAppSetting, mContext.getString(R.string.billTo).trim().toUpperCase(), 2, 1);
            }

            if (isShowClientOrganisation) {
                if (Utils.isStringNotNull(invoiceObject.getClient().getOrgName().trim())) {
                    printCustom(mAppSetting, invoiceObject.getClient().getOrgName(), clientDetailFontType, 1);
                }
            }

            // The contact person prints only when the client has a non-empty organization name.
            if (invoiceObject.getClient() != null &&
                    invoiceObject.getClient().getOrgName() != null &&
                    !invoiceObject.getClient().getOrgName().equalsIgnoreCase("")) {

                if (invoiceObject.getClient().getContactPersonName() != null && isShowClientName) {
                    if (Utils.isStringNotNull(invoiceObject.getClient().getContactPersonName().trim())) {
                        printCustom(mAppSetting, invoiceObject.getClient().getContactPersonName(), clientDetailFontType, 1);
                    }
                }
            }

            // Address, phone, email and tax ID are left out for online store orders.
            if (invoiceObject.getInvoiceType() != Constance.ONLINE_STORE_SALE_ORDER) {
                if (isShowClientAddress) {
                    if (Utils.isStringNotNull(invoiceObject.getClient().getAddress().trim())) {
                        printCustom(mAppSetting, invoiceObject.getClient().getAddress(), clientDetailFontType, 1);
                    }
                }
                if (isShowClientPhoneNumber) {
                    if (Utils.isStringNotNull(invoiceObject.getClient().getNumber().trim())) {
                        printCustom(mAppSetting, mContext.getResources().getString(R.string.address_info_pdf_phone) + invoiceObject.getClient().getNumber(), clientDetailFontType, 1);
                    }
                }
                if (isShowClientEmail) {
                    if (Utils.isStringNotNull(invoiceObject.getClient().getEmail().trim())) {
                        printCustom(mAppSetting, mContext.getResources().getString(R.string.address_info_pdf_email) + invoiceObject.getClient().getEmail(), clientDetailFontType, 1);
                    }
                }
                if (isShowClientGSTIN) {
                    if (Utils.isStringNotNull(invoiceObject.getClient().getBusinessId().trim())) {
                        printCustom(mAppSetting, taxId + invoiceObject.getClient().getBusinessId(), clientDetailFontType, 1);
                    }
                }
            }

            printNewLine();

            // Each invoice type has its own configurable title and falls back to a string resource
            // when the title is empty. Type 999 shares the sale title. Titles use size 2,
            // centered, and a type not listed prints no title.
            if (invoiceObject.getInvoiceType() == Constance.SALE) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.invoiceTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.invoiceTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.sale) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.ESTIMATE) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.estimateTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.estimateTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.estimate).toUpperCase() + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.PURCHASE) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.purchaseRecordTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.purchaseRecordTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.purchase) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.PURCHASE_ORDER) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.purchaseOrderTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.purchaseOrderTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.purchaseOrder) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.PURCHASE_RETURN) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.purchaseReturnTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.purchaseReturnTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.purchaseReturn) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.SALES_ORDER) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.saleOrderTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.saleOrderTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.sale_order) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.SALES_RETURN) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.saleReturnTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.saleReturnTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.sale_return) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == 999) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.invoiceTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.invoiceTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.sale) + " ***", 2, 1);
                }
            } else if (invoiceObject.getInvoiceType() == Constance.ONLINE_STORE_SALE_ORDER) {
                if (Utils.isStringNotNull(mPrinterSettingEntity.onlineStoreSaleOrderTitleName)) {
                    printCustom(mAppSetting, "*** " + mPrinterSettingEntity.onlineStoreSaleOrderTitleName + " ***", 2, 1);
                } else {
                    printCustom(mAppSetting, "*** " + mContext.getString(R.string.cart_orders) + " ***", 2, 1);
                }
            }

            // Notes and reference print left aligned in the normal size, not in a section font.
            if (Utils.isStringNotNull(invoiceObject.getDeliveryNote().trim())) {
                printCustom(mAppSetting, mContext.getResources().getString(R.string.comp_info_notes) + invoiceObject.getDeliveryNote().trim(), 0, 0);
            }

            if (Utils.isStringNotNull(invoiceObject.getReference().trim())) {
                printCustom(mAppSetting, mContext.getResources().getString(R.string.po_rf_no) + invoiceObject.getReference().trim(), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In print mode this writes the style command. In preview it styles the last msg.length()
     * characters of the buffer with a black monospace TextAppearanceSpan sized fontSize *
     * multiplicationFactor, truncated (20 * 1.5 gives 30), plus a bold or normal StyleSpan. The
     * caller must have appended msg already. Errors are caught and reported to Crashlytics.
     */
    private void setFontSize(byte[] code, int fontSize, String msg, boolean liveTextView) {

        try {
            if (mode == PRINT_MODE) {
                outputStream.write(code);
            } else {
                SpannableStringBuilder spannable = mThermalPrinterPreviewData.previewStringSpannable;
                int end = spannable.length();
                int start = end - msg.length();

                // The text size is truncated to an int after scaling, e.g. 15 * 1.3 = 19.5 becomes
                // 19.
                TextAppearanceSpan style = new TextAppearanceSpan("monospace", 2131951960, (int) (fontSize * multiplicationFactor), ColorStateList.valueOf(Color.BLACK), ColorStateList.valueOf(Color.BLACK));
                spannable.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (liveTextView) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same as setFontSize, but it styles the separate signature buffer, which printDataAsBitmap
     * lays out below the signature image. Preview callers pass null as the command because it is
     * only written in print mode.
     */
    private void setFontSizeForSignaturePreview(byte[] code, int fontSize, String msg, boolean liveTextView) {

        try {
            if (mode == PRINT_MODE) {
                outputStream.write(code);
            } else {
                SpannableStringBuilder spannable = mThermalPrinterPreviewData.previewSignatureStringSpannable;
                int end = spannable.length();
                int start = end - msg.length();

                TextAppearanceSpan style = new TextAppearanceSpan("monospace", 2131951960, (int) (fontSize * multiplicationFactor), ColorStateList.valueOf(Color.BLACK), ColorStateList.valueOf(Color.BLACK));
                spannable.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (liveTextView) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Prints one "(+) name amount" row per extra charge, with the name resolved through
     * Utils.getAccountName. An empty list prints nothing.
     */
    private void setOtherChargeList() {
        if (otherChargeCalculationList.size() > 0) {
            for (int i = 0; i < otherChargeCalculationList.size(); i++) {
                String condition = strAdd + Utils.getAccountName(mContext, otherChargeCalculationList.get(i).getOtherChargeName());
                String itemTax = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), otherChargeCalculationList.get(i).getChargeAmount(), false);
                leftRightAlign(mAppSetting, condition, itemTax, charSizeTax, taxFontType, 0);
            }
        }
    }

    /**
     * Prints the bill-level part of the totals and the balances. For every type except online
     * store orders it prints, in order, the running subtotal from baseAmount (so setBaseAmount
     * must have run first), a bill discount, the inclusive-tax note, bill taxes, other charges,
     * deposit and adjustment, then a dash line when showTotal holds. The grand total always
     * prints. With payment tracking on, balance and paid rows follow for sales and purchases, then
     * a dash line and the amount due except for online store orders.
     */
    private void setOtherInfo() {
        try {
            if (invoiceObject.getInvoiceType() != Constance.ONLINE_STORE_SALE_ORDER) {
                if (showTotal()) {
                    leftRightAlign(mAppSetting, invoiceObject.getSubtotalLabel(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), baseAmount, false), charSizeTax, taxFontType, 0);
                }

                String percentage = "";
                // Only the first matching discount case prints. The percentage is getGrossAmount
                // joined as plain text, so 10.0 gives " ( 10.0% )". The case with no items adds
                // the percentage only when tax is off, and the first case uses the line-item width
                // and font.
                if (invoiceObject.getExtraAmount() > 0 && invoiceObject.getDiscountList().size() > 0) {
                    if (invoiceObject.getGrossAmount() > 0) {
                        percentage = " ( " + invoiceObject.getGrossAmount() + "% )";
                    }
                    //add discount here
                    leftRightAlign(mAppSetting, invoiceObject.getDiscountLabel().trim() + percentage, Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getDiscountOnBill(), false), charSizeLineItems, lineItemsFontType, 0);

                } else if (invoiceObject.getItemCount() == 0 && invoiceObject.getDiscountOnBill() > 0) {
                    percentage = "";
                    if (!invoiceObject.isTaxEnabled()) {
                        percentage = " (" + invoiceObject.getGrossAmount() + "%)";
                    }
                    leftRightAlign(mAppSetting, invoiceObject.getDiscountLabel().trim() + percentage, Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getDiscountOnBill(), false), charSizeTax, taxFontType, 0);
                } else if (invoiceObject.getExtraAmount() > 0 && invoiceObject.getInvoiceCalculation().getTotalTaxInclusive() <= 0) {
                    percentage = "";
                    if (invoiceObject.getGrossAmount() > 0) {
                        percentage = " ( " + invoiceObject.getGrossAmount() + "% )";
                    }
                    leftRightAlign(mAppSetting, invoiceObject.getDiscountLabel().trim() + percentage, Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getDiscountOnBill(), false), charSizeTax, taxFontType, 0);
                }

                // The amount-without-tax note uses the invoice's balance after tax, not
                // baseAmount.
                if (isShowTaxOnItem && billInclusiveTaxList.size() > 0) {
                    String amount = mContext.getString(R.string.totalAmountWithoutTax) + ":  " + Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getBalanceAfterTax(), false);
                    leftRightAlign(mAppSetting, "  " + amount, "", charSizeTax, taxFontType, 0);
                }

                // Rows for bill-level taxes come after the discount and before the other charges.
                setProductTaxList();

                if (invoiceObject.getOtherChargeList().size() > 0) {
                    setOtherChargeList();
                }

                if (invoiceObject.getDeposit() > 0) {
                    // The deposit is printed under the round-off label with String.valueOf, so it
                    // lacks the currency symbol and format used on the other rows.
                    leftRightAlign(mAppSetting, invoiceObject.getRoundOffLabel().trim(), String.valueOf(invoiceObject.getDeposit()), charSizeTax, taxFontType, 0);
                }

                // Any nonzero adjustment, positive or negative, gets a row.
                if (invoiceObject.getAdjustment() > 0 || invoiceObject.getAdjustment() < 0) {
                    leftRightAlign(mAppSetting, invoiceObject.getAdjustmentLabel().trim(), Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getAdjustment(), false), charSizeTax, taxFontType, 0);
                }

                if (showTotal()) {
                    printDashline(charSizeTax, taxFontType);
                }
            }

            // Printed for every invoice type, including online store orders, which skip everything
            // above.
            String total = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getGrandTotal(), false);
            leftRightAlign(mAppSetting, invoiceObject.getTotalLabel(), String.valueOf(total), charSizeTax, taxFontType, 0);

            // A payment-tracking value of 1 turns on the balance block. Balance is the grand total
            // minus the amount paid, e.g. 150 - 100 = 50, and the paid row appears only when
            // something was paid.
            if (mAppSetting.getInvoicePaymentTracking() == 1) {
                if (invoiceObject.getInvoiceType() == Constance.SALE || invoiceObject.getInvoiceType() == Constance.PURCHASE) {
                    String balance = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getGrandTotal() - invoiceObject.getAmountPaid(), false);
                    String paidAmt = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getAmountPaid(), false);
                    leftRightAlign(mAppSetting, invoiceObject.getBalanceLabel().trim(), balance, charSizeTax, taxFontType, 0);
                    if (invoiceObject.getAmountPaid() > 0) {
                        leftRightAlign(mAppSetting, invoiceObject.getPaidLabel().trim(), paidAmt, charSizeTax, taxFontType, 0);
                    }
                }

                // This dash line is printed for every type whenever tracking is on, even when no
                // balance rows came before it.
                printDashline(charSizeTax, taxFontType);

                if (invoiceObject.getInvoiceType() != Constance.ONLINE_STORE_SALE_ORDER) {
                    String balanceDue = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), invoiceObject.getAmountDue(), false);
                    leftRightAlign(mAppSetting, invoiceObject.getDueLabel().trim(), balanceDue, charSizeTax, taxFontType, 0);
                }
            }
            printNewLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints the item block: a blank padded line, dashes, the total quantity, dashes, then for
     * each product a name line and a "qty unit x rate" row with the line amount at the right edge,
     * and closing dashes. Sales-side types price by getRate and purchase-side types by
     * getPurchaseRate. A type in neither group prints only names and adds nothing to the totals.
     */
    private void setProductInfo() {
        try {

            // With two empty strings, leftRightAlign prints a row of charSize spaces in text mode,
            // giving a blank row before the first dash line.
            leftRightAlign(mAppSetting, "", "", charSizeLineItems, lineItemsFontType, 0);
            printDashline(charSizeLineItems, lineItemsFontType);

            leftRightAlign(mAppSetting, mContext.getString(R.string.totalQty), invoiceObject.getTotalQuantity().trim(), charSizeLineItems, lineItemsFontType, 0);

            printDashline(charSizeLineItems, lineItemsFontType);

            for (ProductEntity productEntity : invoiceObject.getProducts()) {
                if (invoiceObject.getInvoiceType() == Constance.SALE || invoiceObject.getInvoiceType() == Constance.SALES_ORDER ||
                        invoiceObject.getInvoiceType() == Constance.ESTIMATE || invoiceObject.getInvoiceType() == Constance.SALES_RETURN ||
                        invoiceObject.getInvoiceType() == Constance.ONLINE_STORE_SALE_ORDER) {
                    // Adds the rate, rate times quantity, tax rate and discount of each product to
                    // the running fields that setBaseAmount reads; e.g. 3 at 5.00 adds 15.00 to
                    // baseAmount.
                    totalAmt += productEntity.getRate();
                    baseAmount += productEntity.getRate() * productEntity.getQty();
                    taxAmount += productEntity.getTaxRate();
                    discAmt += productEntity.getDiscountAmount();
                }
                if (invoiceObject.getInvoiceType() == Constance.PURCHASE || invoiceObject.getInvoiceType() == Constance.PURCHASE_ORDER ||
                        invoiceObject.getInvoiceType() == Constance.PURCHASE_RETURN) {
                    totalAmt += productEntity.getPurchaseRate();
                    baseAmount += productEntity.getPurchaseRate() * productEntity.getQty();
                    taxAmount += productEntity.getTaxRate();
                    discAmt += productEntity.getDiscountAmount();
                }

                String qtyRate = "";
                if (invoiceObject.getInvoiceType() == Constance.SALES_ORDER ||
                        (invoiceObject.getInvoiceType() == Constance.SALE) ||
                        (invoiceObject.getInvoiceType() == Constance.ESTIMATE) ||
                        (invoiceObject.getInvoiceType() == Constance.SALES_RETURN) ||
                        (invoiceObject.getInvoiceType() == Constance.ONLINE_STORE_SALE_ORDER)) {
                    // The row contains " x ", which lets leftRightAlign split it over two lines
                    // when the quantity, rate and amount do not fit the width.
                    qtyRate = Utils.convertDoubleToStringEdit(mAppSetting.getCurrencyFormat(), productEntity.getQty(), 12) + " " + productEntity.getUnit() + " x " + Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), productEntity.getRate(), true);
                }
                if (invoiceObject.getInvoiceType() == Constance.PURCHASE_ORDER ||
                        (invoiceObject.getInvoiceType() == Constance.PURCHASE) ||
                        (invoiceObject.getInvoiceType() == Constance.PURCHASE_RETURN)) {
                    qtyRate = Utils.convertDoubleToStringEdit(mAppSetting.getCurrencyFormat(), productEntity.getQty(), 12) + " " + productEntity.getUnit() + " x " + Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), productEntity.getPurchaseRate(), true);
                }

                String productName = productEntity.getProductName();
                // The name goes on its own left-aligned line, so a long name wraps without pushing
                // the amount column.
                printCustom(mAppSetting, productName, lineItemsFontType, 0);

                if (invoiceObject.getInvoiceType() == Constance.SALE || invoiceObject.getInvoiceType() == Constance.SALES_ORDER || invoiceObject.getInvoiceType() == Constance.ESTIMATE ||
                        invoiceObject.getInvoiceType() == Constance.SALES_RETURN || invoiceObject.getInvoiceType() == Constance.ONLINE_STORE_SALE_ORDER) {
                    String subTotal = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), productEntity.getQty() * productEntity.getRate(), false);
                    leftRightAlign(mAppSetting, qtyRate, subTotal, charSizeLineItems, lineItemsFontType, 0);
                }
                if (invoiceObject.getInvoiceType() == Constance.PURCHASE ||
                        invoiceObject.getInvoiceType() == Constance.PURCHASE_ORDER ||
                        invoiceObject.getInvoiceType() == Constance.PURCHASE_RETURN) {
                    String subTotal = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), productEntity.getQty() * productEntity.getPurchaseRate(), false);
                    leftRightAlign(mAppSetting, qtyRate, subTotal, charSizeLineItems, lineItemsFontType, 0);
                }
            }

            printDashline(charSizeLineItems, lineItemsFontType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints bill-level taxes. Inclusive ones are indented and shown only when isShowTaxOnItem is
     * set; exclusive ones always show. Each row reads "(+) name (rate%)" with the amount at the
     * right.
     */
    private void setProductTaxList() {

        if (billInclusiveTaxList.size() > 0 && isShowTaxOnItem) {
            for (int i = 0; i < billInclusiveTaxList.size(); i++) {
                String condition = "  " + strAdd + Utils.getAccountName(mContext, invoiceObject.getTaxNames().get(billInclusiveTaxList.get(i).getUniqueKeyTaxAccount())) + " (" + Utils.convertDoubleToStringNoCurrency(mAppSetting.getCurrencyFormat(), billInclusiveTaxList.get(i).getPercentage(), 13) + "%)";
                String itemTax = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), billInclusiveTaxList.get(i).getAmount(), false);
                leftRightAlign(mAppSetting, condition, itemTax, charSizeTax, taxFontType, 0);
            }
        }
        if (billExclusiveTaxList.size() > 0) {
            for (int i = 0; i < billExclusiveTaxList.size(); i++) {
                String condition = strAdd + Utils.getAccountName(mContext, invoiceObject.getTaxNames().get(billExclusiveTaxList.get(i).getUniqueKeyTaxAccount())) + " (" + Utils.convertDoubleToStringNoCurrency(mAppSetting.getCurrencyFormat(), billExclusiveTaxList.get(i).getPercentage(), 13) + "%)";
                String itemTax = Utils.convertDoubleToStringWithCurrency(mAppSetting.getCurrencySymbol(), mAppSetting.getCurrencyFormat(), billExclusiveTaxList.get(i).getAmount(), false);
                leftRightAlign(mAppSetting, condition, itemTax, charSizeTax, taxFontType, 0);
            }
        }
    }


    /**
     * Runs only when the signature flag is on. In print mode it also needs a stored signature
     * path; preview falls back to a bundled signature drawable. printPhoto stores the image as the
     * preview signature (photoType 1). In preview the signature text and the person's name go into
     * the separate signature buffer, each appended before it is styled and centered. In print mode
     * they print centered in the additional-info font.
     */
    private void setSignatureDetails() {
        try {
            if (isShowCompanySignature) {
                if (Utils.isStringNotNull(organizationEntity.getSignPath()) || mode == PREVIEW_MODE) {
                    Bitmap sign = null;
                    if (Utils.isStringNotNull(organizationEntity.getSignPath())) {
                        Uri uri1 = Uri.parse(organizationEntity.getSignPath());
                        File file1 = new File(uri1.getPath());
                        if (file1.exists()) {
                            try {
                                sign = BitmapFactory.decodeFile(file1.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        sign = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.signature);
                    }

                    if (sign != null) {
                        printPhoto(sign, 1);
                    }

                    if (mode == PREVIEW_MODE) {

                        // Each string is appended before the styling calls because those calls
                        // mark the last msg.length() characters of the signature buffer.
                        if (Utils.isStringNotNull(invoiceObject.getSignature())) {
                            mThermalPrinterPreviewData.previewSignatureStringSpannable.append(invoiceObject.getSignature());
                            setFontSizeForSignaturePreview(null, getTextSize(additionalInfoFontType), invoiceObject.getSignature(), false);
                            setTextAlignmentForSignaturePreview(printerCommands.ESC_ALIGN_CENTER, Layout.Alignment.ALIGN_CENTER, invoiceObject.getSignature());
                            mThermalPrinterPreviewData.previewSignatureStringSpannable.append("\n");
                        }
                        if (Utils.isStringNotNull(organizationEntity.getPersonName())) {
                            mThermalPrinterPreviewData.previewSignatureStringSpannable.append(organizationEntity.getPersonName());
                            setFontSizeForSignaturePreview(null, getTextSize(additionalInfoFontType), organizationEntity.getPersonName(), false);
                            setTextAlignmentForSignaturePreview(printerCommands.ESC_ALIGN_CENTER, Layout.Alignment.ALIGN_CENTER, organizationEntity.getPersonName());
                            mThermalPrinterPreviewData.previewSignatureStringSpannable.append("\n");
                        }
                    } else {
                        if (Utils.isStringNotNull(invoiceObject.getSignature())) {
                            printCustom(mAppSetting, invoiceObject.getSignature().trim(), additionalInfoFontType, 1);
                        }

                        if (Utils.isStringNotNull(organizationEntity.getPersonName())) {
                            printCustom(mAppSetting, organizationEntity.getPersonName().trim(), additionalInfoFontType, 1);
                        }

                        printNewLine();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the flag and at least one entry from getProductNames. Prints the terms heading in
     * upper case, then each entry numbered from 1 as "1:text", "2:text", and so on, then a blank
     * line.
     */
    private void setTermsAndDetails() {
        try {
            if (isShowTermsAndConditions) {
                if (invoiceObject.getProductNames().size() > 0) {
                    if (Utils.isStringNotNull(invoiceObject.getTermsCondition())) {
                        leftRightAlign(mAppSetting, invoiceObject.getTermsCondition().trim().toUpperCase(), "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    }

                    int i = 0;
                    for (String data : invoiceObject.getProductNames()) {
                        i++;
                        leftRightAlign(mAppSetting, i + ":" + data, "", charSizeAdditionalInfo, additionalInfoFontType, 0);
                    }
                    printNewLine();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In print mode this writes the alignment command. In preview it adds an AlignmentSpan over
     * the last msg.length() characters, so, like setFontSize, it depends on msg having just been
     * appended.
     */
    private void setTextAlignment(byte[] align, Layout.Alignment alignment, String msg) {
        try {
            //Set alignment
            if (mode == PRINT_MODE) {
                outputStream.write(align);
            } else {
                SpannableStringBuilder spannable = mThermalPrinterPreviewData.previewStringSpannable;
                int end = spannable.length();
                int start = end - msg.length();

                spannable.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Alignment counterpart for the signature buffer; used only from the preview branch of
     * setSignatureDetails.
     */
    private void setTextAlignmentForSignaturePreview(byte[] align, Layout.Alignment alignment, String msg) {
        try {
            //Set alignment
            if (mode == PRINT_MODE) {
                outputStream.write(align);
            } else {
                SpannableStringBuilder spannable = mThermalPrinterPreviewData.previewSignatureStringSpannable;
                int end = spannable.length();
                int start = end - msg.length();

                spannable.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Since && binds tighter than ||, this is true when inclusive item tax is both shown and
     * present, or when there is a line discount, an extra amount, a deposit or a nonzero
     * adjustment. It decides whether setOtherInfo prints the running subtotal and the dash line
     * before the total.
     */
    private boolean showTotal() {
        return (isShowTaxOnItem && itemInclusiveTaxList.size() > 0 || invoiceObject.getLineDiscount() > 0.0 || invoiceObject.getExtraAmount() > 0 ||
                invoiceObject.getLineDiscount() > 0 || invoiceObject.getDeposit() > 0 || invoiceObject.getAdjustment() != 0.00);
    }

    /**
     * Sets the preview scale, then renders through setData. In PREVIEW_MODE setData creates a
     * fresh ThermalPrinterPreviewData, which is returned. In PRINT_MODE it prints instead and
     * returns whatever an earlier preview left, or null.
     */
    public ThermalPrinterPreviewData getPreviewData(InvoiceObject invoiceObject, float multiplicationFactor) {
        this.multiplicationFactor = multiplicationFactor;
        setData(invoiceObject);
        return mThermalPrinterPreviewData;
    }

    /**
     * Puts left at the start and right at the end of one line. In text mode the gap is charSize
     * minus both lengths, so on 42 columns "Total" and "$10.00" get 31 spaces, making exactly 42
     * characters. When printing as a bitmap, the gap is instead counted in measured monospace
     * space widths against the paper width. A line too long that contains " x " is split after the
     * space before the x, and the rest is aligned recursively. Any other long line is joined with
     * two spaces and left to wrap.
     */
    public void leftRightAlign(DeviceSettingEntity deviceSettingEntity, String left, String right, int charSize, int fontType, int textAlign) {
        String space = "";
        String text = left + right;
        try {
            if (text.length() < charSize) {
                if (isPrintingAsBitmap) {
                    int textSize = getTextSize(fontType);
                    TextPaint paint = new TextPaint();
                    paint.setTextSize(textSize);
                    paint.setTypeface(Typeface.MONOSPACE);
                    float leftWidht = Layout.getDesiredWidth(text, paint);

                    float spaceWidth = Layout.getDesiredWidth(" ", paint);

                    // Example: on 384-dot paper, text 200 px wide and a space 12 px wide give (384
                    // - 200) / 12 = 15 spaces. The loop below then removes spaces while the full
                    // line still measures wider than 384.
                    int spaceCount = Math.max(0, (int) ((mPaperWidth - leftWidht) / spaceWidth));
                    space = new String(new char[spaceCount]).replace("\0", " ");
                    // shrink the gap until the whole line fits the paper width
                    while (spaceCount > 0 && Layout.getDesiredWidth(left + space + right, paint) > mPaperWidth) {
                        spaceCount--;
                        space = new String(new char[spaceCount]).replace("\0", " ");
                    }
                } else {
                    // Always at least 1, because this branch runs only when the combined text is
                    // shorter than charSize.
                    int spaceBetweenAlignment = charSize - (left.length() + right.length());
                    space = new String(new char[spaceBetweenAlignment]).replace("\0", " ");
                }
                printCustom(deviceSettingEntity, left + space + right, fontType, textAlign);
            } else if (left.contains(" x ")) {
                // quantity on one line, rate and amount on the next
                int splitIndex = left.indexOf(" x ") + 1;
                String x = left.substring(0, splitIndex);
                String y = left.substring(splitIndex);
                printCustom(deviceSettingEntity, x, fontType, textAlign);
                leftRightAlign(deviceSettingEntity, y, right, charSize, fontType, textAlign);
            } else if (text.length() >= charSize) {
                printCustom(deviceSettingEntity, left + "  " + right, fontType, textAlign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a center-alignment command, then the bitmap encoded by POS_PrintBMP for the paper
     * width, and flushes. It writes in either mode, so outputStream must be open;
     * printDataAsBitmap calls it only after switching back to PRINT_MODE.
     */
    public void printBitmap(Bitmap data) {
        try {
            byte[] prndata = PrinterCommands.POS_PrintBMP(data, mPaperWidth, 0);
            outputStream.write(printerCommands.ESC_ALIGN_CENTER);
            printText(prndata);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds charSize dashes. In print mode the string's bytes go out in the default charset, with
     * no style or alignment command of its own. In preview the dashes are appended and then styled
     * with the dash size.
     */
    public void printDashline(int charSize, int fontType) {
        String dashLine = "";
        try {
            for (int i = 0; i < charSize; i++) {
                dashLine = dashLine + "-";
            }
            if (mode == PRINT_MODE) {
                outputStream.write(dashLine.getBytes());
            } else {
                mThermalPrinterPreviewData.previewStringSpannable.append(dashLine);
                setFontSize(null, getTextSizeForDashLine(fontType), dashLine, false);
            }
            printNewLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the receipt as images instead of text. It switches to PREVIEW_MODE to build the
     * styled text at scale 1.0, lays that text out with a StaticLayout at the paper width, and
     * draws it on a white bitmap. Back in PRINT_MODE it sends the logo, the text image, the
     * signature image and the signature text image in that order, then four feeds.
     * isPrintingAsBitmap stays true afterwards.
     */
    public String printDataAsBitmap(InvoiceObject invoiceObject) {
        try {
            isPrintingAsBitmap = true;
            mbtSocket = BluetoothUtils.mbtSocket;
            // Checks the socket before anything is built, so nothing is rendered when no printer
            // is connected.
            if (mbtSocket == null || !mbtSocket.isConnected()) {
                msg = mContext.getString(R.string.no_device_was_connected);
            } else {

                outputStream = mbtSocket.getOutputStream();
                mode = PREVIEW_MODE;

                // Renders through setData in preview mode, so nothing is written to the stream
                // while the text and images are built.
                ThermalPrinterPreviewData mData = getPreviewData(invoiceObject, 1.0f);

                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(15f);
                textPaint.setTypeface(Typeface.MONOSPACE);
                textPaint.setColor(Color.BLACK);
                // The layout covers the buffer minus its final character, with 15 as a base size
                // that the spans override and 1.2 line spacing. Its width is mPaperWidth times the
                // factor of 1.0 just set, e.g. 384.
                StaticLayout dynamicLayout = StaticLayout.Builder.obtain(mData.previewStringSpannable, 0, mData.previewStringSpannable.length() - 1, textPaint, (int) (mPaperWidth * multiplicationFactor))
                        .setLineSpacing(0f, 1.2f)
                        .build();

                int imageHeight = dynamicLayout.getWidth();
                int imageWidth = dynamicLayout.getHeight();

                // The bitmap takes the layout's width as its width and the layout's height as its
                // height. The white fill gives POS_PrintBMP dark text on a light background.
                Bitmap spannableBitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                Canvas spannableCanvas = new Canvas(spannableBitmap);
                spannableCanvas.drawColor(Color.WHITE);
                dynamicLayout.draw(spannableCanvas);
                // Switched back before any output, so printBitmap and printNewLine write to the
                // stream rather than the preview buffer.
                mode = PRINT_MODE;

                Bitmap logoBitmap = mData.companyLogo;
                if (logoBitmap != null) {
                    printBitmap(logoBitmap);
                    printNewLine();
                }

                printBitmap(spannableBitmap);

                Bitmap signatureImage = mData.signatureImage;
                // The signature text image is built and printed only when a signature picture
                // exists.
                if (signatureImage != null) {
                    printBitmap(signatureImage);
                    printNewLine();

                    //print signature
                    StaticLayout dynamicLayoutForSignature = StaticLayout.Builder.obtain(mData.previewSignatureStringSpannable, 0, mData.previewSignatureStringSpannable.length() - 1, textPaint, (int) (mPaperWidth * multiplicationFactor))
                            .setLineSpacing(0f, 1.2f)
                            .build();

                    int signatureImageHeight = dynamicLayoutForSignature.getWidth();
                    int signatureImageWidth = dynamicLayoutForSignature.getHeight();

                    Bitmap signatureBitmap = Bitmap.createBitmap(signatureImageHeight, signatureImageWidth, Bitmap.Config.ARGB_8888);
                    Canvas signatureCanvas = new Canvas(signatureBitmap);
                    signatureCanvas.drawColor(Color.WHITE);
                    dynamicLayoutForSignature.draw(signatureCanvas);

                    printBitmap(signatureBitmap);
                    printNewLine();
                }

                // Four trailing feeds after the last image.
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The only line ending used throughout. In preview it also closes the span range left by the
     * previous styled text.
     */
    public void printNewLine() {
        try {
            if (mode == PRINT_MODE) {
                outputStream.write(printerCommands.FEED_LINE);
            } else {
                mThermalPrinterPreviewData.previewStringSpannable.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main entry point. It stores the invoice and its tax and charge lists, then checks the
     * output. The condition reports no device only in print mode without a connected socket, or
     * for a mode value outside both; e.g. PRINT_MODE with a null socket makes both parts true.
     * Preview always proceeds and gets a new preview buffer. Returns msg.
     */
    public String setData(InvoiceObject invoiceObject) {
        try {
            this.invoiceObject = invoiceObject;
            hideBaseAmtCell = false;

            if (Utils.isObjNotNull(invoiceObject.getLineItemCalculation())) {
                this.itemInclusiveTaxList = invoiceObject.getLineItemCalculation().getTaxInclusive();
                this.itemExclusiveTaxList = invoiceObject.getLineItemCalculation().getTaxExclusive();
            }

            if (Utils.isObjNotNull(invoiceObject.getInvoiceCalculation())) {
                this.billInclusiveTaxList = invoiceObject.getInvoiceCalculation().getTaxInclusive();
                this.billExclusiveTaxList = invoiceObject.getInvoiceCalculation().getTaxExclusive();
            }

            this.otherChargeCalculationList = invoiceObject.getOtherChargeList();

            // Only print mode looks at the shared socket; preview never touches Bluetooth.
            if (mode == PRINT_MODE) {
                mbtSocket = BluetoothUtils.mbtSocket;
            }

            if ((mode != PRINT_MODE || mbtSocket == null || !mbtSocket.isConnected()) &&
                    mode != PREVIEW_MODE) {

                msg = mContext.getString(R.string.no_device_was_connected);
            } else {

                if (mode == PRINT_MODE) {
                    outputStream = mbtSocket.getOutputStream();
                } else {
                    mThermalPrinterPreviewData = new ThermalPrinterPreviewData();
                }

                // The order matters: setProductInfo fills the totals that setBaseAmount and
                // setOtherInfo read and adjust, and the sections appear on paper in call order.
                // Each section catches its own exceptions, so one failing section does not stop
                // the rest.
                setCompInfo();
                setProductInfo();
                setBaseAmount();
                setOtherInfo();
                setTermsAndDetails();
                setBankingDetails();
                setSignatureDetails();

                // Two trailing feeds, then a flush so that buffered bytes reach the printer.
                if (mode == PRINT_MODE) {
                    printNewLine();
                    printNewLine();
                    outputStream.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return msg;
    }

    /**
     * Prints a test page on the connected printer: the width samples from displayValues, then the
     * item block from setProductInfo for whatever invoice the instance holds. Only
     * mPrinterSettingEntity is replaced. getPrefValues is not run again, so flags, font types and
     * widths stay as the constructor read them, except charSizeLineItems, which displayValues
     * leaves at 45.
     */
    public String setTestingData(PrinterSettingEntity printerSettingEntity) {
        try {
            this.mPrinterSettingEntity = printerSettingEntity;
            mbtSocket = BluetoothUtils.mbtSocket;
            // Unlike setData, this does not test the socket for null before asking whether it is
            // connected.
            if (mbtSocket.isConnected()) {
                outputStream = mbtSocket.getOutputStream();
                displayValues();
                setProductInfo();
                outputStream.flush();
            } else {
                msg = mContext.getString(R.string.no_device_was_connected);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return msg;
    }
}
