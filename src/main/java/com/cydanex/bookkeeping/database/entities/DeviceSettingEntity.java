/*
 * Holds one device's app preferences as a serializable bean: rounding precision, paper and print
 * options, formats, dashboard and inventory switches, fiscal-year and book-keeping dates, barcode
 * scanner options and regional invoice flags. Most values are plain fields that getters and
 * setters read and write unchanged. Several are kept as Strings rather than objects, such as the
 * Gson-produced field visibility and feature list. Defaults come from field initializers, which
 * Java runs before the constructor body, and then from the constructor. Only getFeatureSetting and
 * the three Date getters compute anything.
 */
package com.cydanex.bookkeeping.database.entities;

import android.print.PrintAttributes;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;

public class DeviceSettingEntity implements Serializable {
    private boolean inventoryEnable;
    private int invoicePaymentTracking;
    private boolean inventoryStockAlert;
    private boolean negativeInvStockAlert;

    /**
     * May stay null; getFeatureSetting then substitutes a freshly serialized feature list, so
     * readers should go through the getter rather than assume a stored value.
     */
    private String featureSetting;
    private String dashboardWidgetSetting;
    private int discountTypeSetting;
    private String currencySymbol;
    private int currencyFormat;
    private int dateFormat;
    private int printSetting;

    private boolean isReportPrintInColor;

    private int selectedLanguageCode;

    private boolean isInvoicePrintInColor;

    private boolean isDisplayPrinterDefaultPopup;
    /**
     * Stored as a String, so any structure must be encoded and decoded by the caller.
     */
    private String printerSettingEntity;

    // Defaults: A4 paper everywhere, built-in scanner, unsaved-changes prompt on
    public DeviceSettingEntity() {
        // The MediaSize id String is stored, not the MediaSize object, so the entity keeps to
        // plain values. All three paper and page fields start from the ISO A4 id. The field
        // initializers further down, such as the round-off values of 2 and fieldVisibility, have
        // already run by this point regardless of where they appear in the class.
        PrintAttributes.MediaSize defaultMediaSize = PrintAttributes.MediaSize.ISO_A4;
        this.paperSizeInvoice = defaultMediaSize.getId();
        this.paperSizeReport = defaultMediaSize.getId();
        // These explicit false values match Java's default for boolean fields; they keep the
        // starting state visible in one place.
        this.isReportPrintInColor = false;
        this.isInvoicePrintInColor = false;
        this.pageSizeNew = defaultMediaSize.getId();
        this.isShowUnsavedMessage = true;
        this.isBarcodeScannerEnable = false;
        this.barcodeScannerDeviceType = Constance.BUILT_IN_DEVICE_SCANNER;
        this.barcodeScannerAlwaysAsk = true;
        this.isSriLankaTaxInvoiceEnabled = false;
        this.hideSriLankaCompanyDetails = false;
    }

    /**
     * Starts at 2 through the field initializer below, not at 0.
     */
    public int getAmountRoundOff() {
        return amountRoundOff;
    }

    public void setAmountRoundOff(int amountRoundOff) {
        this.amountRoundOff = amountRoundOff;
    }

    private int showDashboardDataBy;

    /**
     * Each new instance serializes a new FieldVisibilityEntity with Gson, so the stored String
     * starts as that class's default JSON rather than null; this runs on every construction.
     */
    private String fieldVisibility = new Gson().toJson(new FieldVisibilityEntity());

    /**
     * Starts as an empty string rather than null, so callers can read it without a null check
     * until a setter stores null.
     */
    private String numberFormat = "";

    public String getFormatNameSettings() {
        return formatNameSettings;
    }

    public void setFormatNameSettings(String formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    private String formatNameSettings;

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    private String listItemCustomField;

    private String country;

    public int getInventoryValuationMethod() {
        return inventoryValuationMethod;
    }

    public void setInventoryValuationMethod(int inventoryValuationMethod) {
        this.inventoryValuationMethod = inventoryValuationMethod;
    }

    /**
     * The explicit 0 is the same as Java's default for an int field.
     */
    private int inventoryValuationMethod = 0;

    private boolean isShowUnsavedMessage;

    public boolean isShowUnsavedMessage() {
        return isShowUnsavedMessage;
    }

    /**
     * Setters and getters for boolean flags drop the "is" prefix of the field name, for example
     * setShowUnsavedMessage writes isShowUnsavedMessage.
     */
    public void setShowUnsavedMessage(boolean showUnsavedMessage) {
        isShowUnsavedMessage = showUnsavedMessage;
    }

    public String getInvoiceThemeSettings() {
        return invoiceThemeSettings;
    }

    public void setInvoiceThemeSettings(String invoiceThemeSettings) {
        this.invoiceThemeSettings = invoiceThemeSettings;
    }

    private String invoiceThemeSettings;

    public int getPercentRoundOff() {
        return percentRoundOff;
    }

    public void setPercentRoundOff(int percentRoundOff) {
        this.percentRoundOff = percentRoundOff;
    }

    public int getRateRoundOff() {
        return rateRoundOff;
    }

    public void setRateRoundOff(int rateRoundOff) {
        this.rateRoundOff = rateRoundOff;
    }

    public int getQuantityRoundOff() {
        return quantityRoundOff;
    }

    public void setQuantityRoundOff(int quantityRoundOff) {
        this.quantityRoundOff = quantityRoundOff;
    }

    /**
     * Amount, quantity, rate and percent round-off all start at 2, while dashBoardRoundOff further
     * down starts at 0.
     */
    private int amountRoundOff = 2;

    private int quantityRoundOff = 2;

    private int rateRoundOff = 2;

    private int percentRoundOff = 2;

    public String getPageSizeNew() {
        return pageSizeNew;
    }

    public void setPageSizeNew(String pageSizeNew) {
        this.pageSizeNew = pageSizeNew;
    }

    /**
     * Set to the A4 id by the constructor, so a new instance never has it null unless a caller
     * passes null to the setter.
     */
    private String pageSizeNew;

    public String getPaperSizeInvoice() {
        return paperSizeInvoice;
    }

    public void setPaperSizeInvoice(String paperSizeInvoice) {
        this.paperSizeInvoice = paperSizeInvoice;
    }

    private String paperSizeInvoice;

    public String getPaperSizeReport() {
        return paperSizeReport;
    }

    public void setPaperSizeReport(String paperSizeReport) {
        this.paperSizeReport = paperSizeReport;
    }

    private String paperSizeReport;

    public boolean isReportPrintInColor() {
        return isReportPrintInColor;
    }

    public void setReportPrintInColor(boolean reportPrintInColor) {
        isReportPrintInColor = reportPrintInColor;
    }


    public int getDashBoardRoundOff() {
        return dashBoardRoundOff;
    }

    public void setDashBoardRoundOff(int dashBoardRoundOff) {
        this.dashBoardRoundOff = dashBoardRoundOff;
    }

    private int dashBoardRoundOff = 0;

    /**
     * Millisecond values that stay 0 until set; the Date getters pass that 0 to DateUtil as is,
     * without checking for it.
     */
    private long bookKeepingStartDate;
    private long fyYearFromDate;
    private long fyYearToDate;

    /**
     * These three Strings have no initializer and stay null until set.
     */
    private String bankingDetails;

    private String customFields;

    private String userCustomFields;

    private boolean isReminderForOverdue = false;

    public boolean isReminderForOverdue() {
        return isReminderForOverdue;
    }

    public void setReminderForOverdue(boolean reminderForOverdue) {
        isReminderForOverdue = reminderForOverdue;
    }

    public String getDefaultOverdueTimePeriod() {
        return defaultOverdueTimePeriod;
    }

    public void setDefaultOverdueTimePeriod(String defaultOverdueTimePeriod) {
        this.defaultOverdueTimePeriod = defaultOverdueTimePeriod;
    }

    /**
     * Defaults to an empty string, not null.
     */
    private String defaultOverdueTimePeriod = "";

    public boolean isDisplayPrinterDefaultPopup() {
        return isDisplayPrinterDefaultPopup;
    }

    public void setDisplayPrinterDefaultPopup(boolean displayPrinterDefaultPopup) {
        isDisplayPrinterDefaultPopup = displayPrinterDefaultPopup;
    }

    public String getPrinterSettingEntity() {
        return printerSettingEntity;
    }

    public void setPrinterSettingEntity(String printerSettingEntity) {
        this.printerSettingEntity = printerSettingEntity;
    }

    /**
     * Starts at 2, unlike most int settings here, which are left at Java's default of 0.
     */
    private int thermalPrinterType = 2;

    public void setThermalPrinterType(int thermalPrinterType) {
        this.thermalPrinterType = thermalPrinterType;
    }

    public int getThermalPrinterType() {
        return thermalPrinterType;
    }

    public int getInvoicePaymentTracking() {
        return invoicePaymentTracking;
    }

    public void setInvoicePaymentTracking(int invoicePaymentTracking) {
        this.invoicePaymentTracking = invoicePaymentTracking;
    }

    public boolean isInventoryStockAlert() {
        return inventoryStockAlert;
    }

    public void setInventoryStockAlert(boolean inventoryStockAlert) {
        this.inventoryStockAlert = inventoryStockAlert;
    }

    public boolean isNegativeInvStockAlert() {
        return negativeInvStockAlert;
    }

    public void setNegativeInvStockAlert(boolean negativeInvStockAlert) {
        this.negativeInvStockAlert = negativeInvStockAlert;
    }

    /**
     * Falls back when the field is null: the result is Gson's JSON of Utils.getFeatureList(),
     * built anew on each call and never stored, so the field stays null until setFeatureSetting
     * runs. An empty string is not null and is returned as is.
     */
    public String getFeatureSetting() {
        if (featureSetting == null) {
            return new Gson().toJson(Utils.getFeatureList());
        } else {
            return featureSetting;
        }
    }

    public void setFeatureSetting(String featureSetting) {
        this.featureSetting = featureSetting;
    }

    public String getDashboardWidgetSetting() {
        return dashboardWidgetSetting;
    }

    public void setDashboardWidgetSetting(String dashboardWidgetSetting) {
        this.dashboardWidgetSetting = dashboardWidgetSetting;
    }

    public int getDiscountTypeSetting() {
        return discountTypeSetting;
    }

    public void setDiscountTypeSetting(int discountTypeSetting) {
        this.discountTypeSetting = discountTypeSetting;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(int currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getPrintSetting() {
        return printSetting;
    }

    public void setPrintSetting(int printSetting) {
        this.printSetting = printSetting;
    }

    public int getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public void setSelectedLanguageCode(int selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
    }

    public boolean isInvoicePrintInColor() {
        return isInvoicePrintInColor;
    }

    public void setInvoicePrintInColor(boolean invoicePrintInColor) {
        isInvoicePrintInColor = invoicePrintInColor;
    }

    public int getShowDashboardDataBy() {
        return showDashboardDataBy;
    }

    public void setShowDashboardDataBy(int showDashboardDataBy) {
        this.showDashboardDataBy = showDashboardDataBy;
    }

    public String getFieldVisibility() {
        return fieldVisibility;
    }

    public void setFieldVisibility(String fieldVisibility) {
        this.fieldVisibility = fieldVisibility;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isInventoryEnable() {
        return inventoryEnable;
    }

    public void setInventoryEnable(boolean inventoryEnable) {
        this.inventoryEnable = inventoryEnable;
    }

    public String getBankingDetails() {
        return bankingDetails;
    }

    public void setBankingDetails(String bankingDetails) {
        this.bankingDetails = bankingDetails;
    }

    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }

    /**
     * Converts through DateUtil.convertLongToDateUTC, while the fiscal-year getters below use
     * DateUtil.getDateFromMilliSec; keep that distinction when changing either.
     */
    public Date getBookKeepingStartInDate() {
        return DateUtil.convertLongToDateUTC(bookKeepingStartDate);
    }

    public long getBookKeepingStartDate() {
        return bookKeepingStartDate;
    }

    public void setBookKeepingStartDate(long bookKeepingStartDate) {
        this.bookKeepingStartDate = bookKeepingStartDate;
    }

    public long getFyYearFromDate() {
        return fyYearFromDate;
    }

    public void setFyYearFromDate(long fyYearFromDate) {
        this.fyYearFromDate = fyYearFromDate;
    }

    public long getFyYearToDate() {
        return fyYearToDate;
    }

    public void setFyYearToDate(long fyYearToDate) {
        this.fyYearToDate = fyYearToDate;
    }


    /**
     * Both fiscal-year bounds go through the same DateUtil helper, so start and end are converted
     * alike.
     */
    public Date getFyYearStartInDate() {
        return DateUtil.getDateFromMilliSec(fyYearFromDate);
    }

    public Date getFyYearEndInDate() {
        return DateUtil.getDateFromMilliSec(fyYearToDate);
    }

    /**
     * Both start at 0, the same as Java's defaults.
     */
    private int optionDailyWeekly = 0;
    private long optionDateTime = 0;

    public int getOptionDailyWeekly() {
        return optionDailyWeekly;
    }

    public void setOptionDailyWeekly(int optionDailyWeekly) {
        this.optionDailyWeekly = optionDailyWeekly;
    }

    public long getOptionDateTime() {
        return optionDateTime;
    }

    public void setOptionDateTime(long optionDateTime) {
        this.optionDateTime = optionDateTime;
    }


    /**
     * The constructor sets both Sri Lanka flags to false, matching the Java default.
     */
    private boolean hideSriLankaCompanyDetails;

    private boolean isSriLankaTaxInvoiceEnabled;

    private boolean isBarcodeScannerEnable;

    private int barcodeScannerDeviceType;

    /**
     * The constructor sets this to true, so a new instance asks each time until it is changed.
     */
    private boolean barcodeScannerAlwaysAsk;

    public boolean isBarcodeScannerEnable() {
        return isBarcodeScannerEnable;
    }

    public void setBarcodeScannerEnable(boolean barcodeScannerEnable) {
        isBarcodeScannerEnable = barcodeScannerEnable;
    }

    public int getBarcodeScannerDeviceType() {
        return barcodeScannerDeviceType;
    }

    public void setBarcodeScannerDeviceType(int barcodeScannerDeviceType) {
        this.barcodeScannerDeviceType = barcodeScannerDeviceType;
    }

    /**
     * Named with a "get" prefix, unlike the other boolean getters here, which use "is".
     */
    public boolean getBarcodeScannerAlwaysAsk() {
        return barcodeScannerAlwaysAsk;
    }

    public void setBarcodeScannerAlwaysAsk(boolean barcodeScannerAlwaysAsk) {
        this.barcodeScannerAlwaysAsk = barcodeScannerAlwaysAsk;
    }

    public boolean isSriLankaTaxInvoiceEnabled() {
        return isSriLankaTaxInvoiceEnabled;
    }

    public void setSriLankaTaxInvoiceEnabled(boolean sriLankaTaxInvoiceEnabled) {
        isSriLankaTaxInvoiceEnabled = sriLankaTaxInvoiceEnabled;
    }

    public boolean isHideSriLankaCompanyDetails() {
        return hideSriLankaCompanyDetails;
    }

    public void setHideSriLankaCompanyDetails(boolean hideSriLankaCompanyDetails) {
        this.hideSriLankaCompanyDetails = hideSriLankaCompanyDetails;
    }
}
