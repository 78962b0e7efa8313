/*
 * Holds display and inventory settings as plain fields with a getter and setter each, with no
 * validation. Strings start as null, ints as 0 and booleans as false until their setters run.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

public class DeviceSettingPref
{

    /**
     * The currency symbol is a String, while the currency and date formats are int codes whose
     * ranges are not checked here.
     */
    private String currency_symbol;
    private int currency_format;
    private int date_format;
    /**
     * Independent flags: enabling negative stock alerts here does not require stock alerts or
     * inventory to be enabled.
     */
    private boolean stock_alert_enable;
    private boolean negative_stock_alert_enable;
    private boolean inventory_enable;
    private boolean last_expense_option;

    /**
     * Both are held as single Strings; any structure inside them is parsed by callers.
     */
    private String format_name_setting;


    private String field_visibility;

    public String getInvoice_theme_setting() {
        return invoice_theme_setting;
    }

    public void setInvoice_theme_setting(String invoice_theme_setting) {
        this.invoice_theme_setting = invoice_theme_setting;
    }

    private String invoice_theme_setting;

    public String getApplied_device_setting() {
        return applied_device_setting;
    }

    public void setApplied_device_setting(String applied_device_setting) {
        this.applied_device_setting = applied_device_setting;
    }

    /**
     * Stored and returned unchanged; nothing here applies it to the other fields.
     */
    private String applied_device_setting;

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public int getCurrency_format() {
        return currency_format;
    }

    public void setCurrency_format(int currency_format) {
        this.currency_format = currency_format;
    }

    public int getDate_format() {
        return date_format;
    }

    public void setDate_format(int date_format) {
        this.date_format = date_format;
    }

    public boolean isStock_alert_enable() {
        return stock_alert_enable;
    }

    public void setStock_alert_enable(boolean stock_alert_enable) {
        this.stock_alert_enable = stock_alert_enable;
    }

    public boolean isNegative_stock_alert_enable() {
        return negative_stock_alert_enable;
    }

    public void setNegative_stock_alert_enable(boolean negative_stock_alert_enable) {
        this.negative_stock_alert_enable = negative_stock_alert_enable;
    }

    public boolean isInventory_enable() {
        return inventory_enable;
    }

    public void setInventory_enable(boolean inventory_enable) {
        this.inventory_enable = inventory_enable;
    }

    public String getField_visibility() {
        return field_visibility;
    }

    public void setField_visibility(String field_visibility) {
        this.field_visibility = field_visibility;
    }

    public String getFormat_name_setting() {
        return format_name_setting;
    }

    public void setFormat_name_setting(String format_name_setting) {
        this.format_name_setting = format_name_setting;
    }

    public boolean isLast_expense_option() {
        return last_expense_option;
    }

    public void setLast_expense_option(boolean last_expense_option) {
        this.last_expense_option = last_expense_option;
    }

    public boolean isShowInventoryQuantityInWidget() {
        return isShowInventoryQuantityInWidget;
    }

    public void setShowInventoryQuantityInWidget(boolean showInventoryQuantityInWidget) {
        isShowInventoryQuantityInWidget = showInventoryQuantityInWidget;
    }

    /**
     * The field name starts with is, so the accessors are isShowInventoryQuantityInWidget and
     * setShowInventoryQuantityInWidget; it defaults to false.
     */
    private boolean isShowInventoryQuantityInWidget;
}
