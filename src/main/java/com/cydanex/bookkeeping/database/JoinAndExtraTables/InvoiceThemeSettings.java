/*
 * Holds the printing and PDF settings for invoices and reports: theme id, colours, paper sizes, a
 * thermal-printer flag, amount-in-words options and currency unit names. It is Parcelable so
 * Android components can pass it between them. writeToParcel, the Parcel constructor that CREATOR
 * uses, and readFromParcel must handle the same fields in the same order, so a new parcelled field
 * has to go into all three at the same position. Both constructors start from the same defaults,
 * and getPaperSizeInvoice turns stored codes into Android media size ids.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import android.os.Parcel;
import android.os.Parcelable;
import android.print.PrintAttributes;

import com.cydanex.bookkeeping.utilities.Constance;

public class InvoiceThemeSettings implements Parcelable {

    private  int invoiceThemeId;                // stores invoice Theme id
    /**
     * color is the chosen theme colour and defaultColor the starting one; both constructors give
     * them the same packed int value.
     */
    private  int color;
    private  int defaultColor;
    private  boolean isThermalPrinter;
    /**
     * paperSize is a numeric code, while paperSizeInvoice and paperSizeReport hold media size id
     * strings. The invoice getter also accepts the codes "0" and "1" in place of an id.
     */
    private int paperSize;
    private  String paperSizeInvoice;
    private  String paperSizeReport;
    private  boolean isShowAmountInWord;

    private  boolean isInvoiceThemeColor;
    private  boolean isReportPrintInColor;
    private  boolean isShowPdfInBuiltViewer;
    private  boolean useBuildInViewer;
    private  int amountWordFormat;
    private  String currencyLargeUnit;
    private  String currencySmallerUnit;
    /**
     * Android uses CREATOR to rebuild objects from a Parcel. createFromParcel calls the protected
     * Parcel constructor, and newArray returns an array of the requested length filled with nulls.
     */
    public static final Parcelable.Creator<InvoiceThemeSettings> CREATOR = new Parcelable.Creator<InvoiceThemeSettings>() {
        public InvoiceThemeSettings createFromParcel(Parcel source) {
            return new InvoiceThemeSettings(source);
        }

        public InvoiceThemeSettings[] newArray(int size) {
            return (new InvoiceThemeSettings[size]);
        }
    };


    /**
     * Defaults: theme 1, A4 for both invoice and report, theme colour on, report colour off, the
     * built-in PDF viewer flag on, amounts in words off with the LAKHS format, and empty currency
     * unit names. isThermalPrinter is left at false.
     */
    public InvoiceThemeSettings() {
        this.invoiceThemeId =1;
        this.color =-11237398;
        this.defaultColor =-11237398;
        this.paperSize =0;
        this.paperSizeInvoice =PrintAttributes.MediaSize.ISO_A4.getId();
        this.paperSizeReport =PrintAttributes.MediaSize.ISO_A4.getId();
        this.isShowAmountInWord =  false;
        this.isInvoiceThemeColor =  true;
        this.isReportPrintInColor =  false;
        this.isShowPdfInBuiltViewer =  true;
        this.useBuildInViewer =  false;
        this.amountWordFormat =  Constance.LAKHS;
        this.currencyLargeUnit ="";
        this.currencySmallerUnit ="";
    }

    public int getAmountWordFormat() {
        return amountWordFormat;
    }

    public int getColor() {
        return color;
    }

    public String getCurrencyLargeUnit() {
        return currencyLargeUnit;
    }

    public String getCurrencySmallerUnit() {
        return currencySmallerUnit;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getInvoiceThemeId() {
        return invoiceThemeId;
    }

    /**
     * Resolves the stored value to a media size id. Null or "0" gives the ISO A4 id, "1" gives the
     * North American Letter id, and any other string is returned unchanged. For example, a stored
     * "1" yields the Letter id, while a stored A4 id string passes straight through.
     */
    public String getPaperSizeInvoice() {
        if(paperSizeInvoice==null || paperSizeInvoice.equals("0")){
            return PrintAttributes.MediaSize.ISO_A4.getId();
        }else if (paperSizeInvoice.equals("1")){
            return PrintAttributes.MediaSize.NA_LETTER.getId();
        }
        return paperSizeInvoice;
    }

    /**
     * The paper size chosen for PDF templates: 0 is A4, 1 is Letter.
     */
    public int getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    /**
     * Unlike getPaperSizeInvoice, returns the stored string as it is, with no code mapping and no
     * null fallback.
     */
    public String getPaperSizeReport() {
        return paperSizeReport;
    }

    public boolean isInvoiceThemeColor() {
        return isInvoiceThemeColor;
    }

    public boolean isReportPrintInColor() {
        return isReportPrintInColor;
    }

    public boolean isShowAmountInWord() {
        return isShowAmountInWord;
    }

    public boolean isShowPdfInBuiltViewer() {
        return isShowPdfInBuiltViewer;
    }

    public boolean isThermalPrinter() {
        return isThermalPrinter;
    }

    public boolean isUseBuildInViewer() {
        return useBuildInViewer;
    }

    /**
     * Overwrites this object's fields from a parcel in writeToParcel order. The parcel must be
     * positioned at the start of data written by writeToParcel; otherwise values land in the wrong
     * fields. defaultColor and isThermalPrinter are not read, so they keep whatever this object
     * already held.
     */
    public void readFromParcel(Parcel source) {
        this.invoiceThemeId = source.readInt();
        this.color = source.readInt();

        this.paperSizeInvoice = source.readString();
        this.paperSizeReport = source.readString();
        this.isShowAmountInWord = source.readByte() != 0;
        this.isInvoiceThemeColor = source.readByte() != 0;
        this.isReportPrintInColor = source.readByte() != 0;
        this.isShowPdfInBuiltViewer = source.readByte() != 0;
        this.useBuildInViewer = source.readByte() != 0;
        this.amountWordFormat =source.readInt();
        this.currencyLargeUnit =source.readString();
        this.currencySmallerUnit =source.readString();
        this.paperSize = source.readInt();
    }


    public void setAmountWordFormat(int amountWordFormat) {
        this.amountWordFormat = amountWordFormat;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCurrencyLargeUnit(String currencyLargeUnit) {
        this.currencyLargeUnit = currencyLargeUnit;
    }

    public void setCurrencySmallerUnit(String currencySmallerUnit) {
        this.currencySmallerUnit = currencySmallerUnit;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }


    public void setInvoiceThemeColor(boolean invoiceThemeColor) {
        isInvoiceThemeColor = invoiceThemeColor;
    }

    public void setInvoiceThemeId(int invoiceThemeId) {
        this.invoiceThemeId = invoiceThemeId;
    }

    public void setPaperSizeInvoice(String paperSizeInvoice) {
        this.paperSizeInvoice = paperSizeInvoice;
    }

    public void setPaperSizeReport(String paperSizeReport) {
        this.paperSizeReport = paperSizeReport;
    }


    public void setReportPrintInColor(boolean reportPrintInColor) {
        isReportPrintInColor = reportPrintInColor;
    }

    public void setShowAmountInWord(boolean showAmountInWord) {
        isShowAmountInWord = showAmountInWord;
    }

    public void setShowPdfInBuiltViewer(boolean showPdfInBuiltViewer) {
        isShowPdfInBuiltViewer = showPdfInBuiltViewer;
    }

    public void setThermalPrinter(boolean thermalPrinter) {
        isThermalPrinter = thermalPrinter;
    }

    public void setUseBuildInViewer(boolean useBuildInViewer) {
        this.useBuildInViewer = useBuildInViewer;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data contains no file descriptors.
        return 0;
    }

    /**
     * Writes thirteen values in a fixed order that both readers depend on. Each boolean goes out
     * as one byte, 1 for true and 0 for false. defaultColor and isThermalPrinter are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invoiceThemeId);
        dest.writeInt(this.color);
        dest.writeString(this.paperSizeInvoice);
        dest.writeString(this.paperSizeReport);
        dest.writeByte(this.isShowAmountInWord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInvoiceThemeColor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReportPrintInColor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowPdfInBuiltViewer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useBuildInViewer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.amountWordFormat);
        dest.writeString(this.currencyLargeUnit);
        dest.writeString(this.currencySmallerUnit);
        dest.writeInt(this.paperSize);
    }

    /**
     * Reached through CREATOR. Being protected, it cannot be called directly from outside this
     * package and its subclasses.
     */
    protected InvoiceThemeSettings(Parcel in) {

        // Applies the public constructor's defaults first, so defaultColor, which the parcel does
        // not carry, gets the default colour rather than zero. The values read below then
        // overwrite every parcelled field.
        this.invoiceThemeId =1;
        this.color =-11237398;
        this.defaultColor =-11237398;
        this.paperSize =0;
        this.paperSizeInvoice =PrintAttributes.MediaSize.ISO_A4.getId();
        this.paperSizeReport =PrintAttributes.MediaSize.ISO_A4.getId();
        this.isShowAmountInWord =  false;
        this.isInvoiceThemeColor =  true;
        this.isReportPrintInColor =  false;
        this.isShowPdfInBuiltViewer =  true;
        this.useBuildInViewer =  false;
        this.amountWordFormat =  Constance.LAKHS;
        this.currencyLargeUnit ="";
        this.currencySmallerUnit ="";

        // Same order as writeToParcel: two ints, two strings, five bytes, one int, two strings, one int.
        this.invoiceThemeId = in.readInt();
        this.color = in.readInt();
        this.paperSizeInvoice = in.readString();
        this.paperSizeReport = in.readString();
        // Any non-zero byte reads as true.
        this.isShowAmountInWord = in.readByte() != 0;
        this.isInvoiceThemeColor = in.readByte() != 0;
        this.isReportPrintInColor = in.readByte() != 0;
        this.isShowPdfInBuiltViewer = in.readByte() != 0;
        this.useBuildInViewer = in.readByte()!= 0;
        this.amountWordFormat =in.readInt();
        this.currencyLargeUnit =in.readString();
        this.currencySmallerUnit =in.readString();
        this.paperSize = in.readInt();

    }

}
