/*
 * Stores each screen's list filters, sort choices, two show/hide switches and two report group-by
 * values in Android SharedPreferences, using static methods that take a Context. Filter models are
 * saved as Gson JSON strings, one key per screen, and each getter returns a new object parsed from
 * that JSON. Sort choices are stored as ints and the switches as booleans. All of these share the
 * FILTER_SETTINGS_PREF file, except the group-by ints, which live in a second file. Every write
 * uses apply(), so a later read in the same process sees the new value before it reaches disk.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.models.FilterModelAging;
import com.cydanex.bookkeeping.models.FilterModelCashFlow;
import com.cydanex.bookkeeping.models.GlobalFilterSettingsModel;
import com.google.gson.Gson;

/**
 * Has no instance state: each method reopens the preferences file by name. So no setup or call
 * order is needed, and every screen reads the same stored values.
 */
public class FilterSharedPreference {

    /**
     * Name of the preferences file that holds all filter JSON, sort ints and show/hide flags.
     * deleteOldPreferenceChild removes single entries from it and clearAllPreference empties it.
     */
    private static final String FILTER_SETTINGS_PREF = "FilterSettingsPref";
    /**
     * Each of these keys holds one JSON-encoded filter model, read and written only by its own
     * getter and setter pair below.
     */
    private static final String FILTER_CASH_FLOW = "FilterCashFlow";
    private static final String FILTER_SALES_PRODUCT = "FilterSalesProduct";
    private static final String FILTER_SALES_PAYMENT = "FilterSalesPayment";
    private static final String FILTER_PURCHASE_PRODUCT = "FilterPurchaseProduct";
    private static final String FILTER_PURCHASE_PAYMENT = "FilterPurchasePayment";
    private static final String FILTER_EXPENSE = "FilterExpense";
    private static final String FILTER_EXPENSE_DETAIL = "FilterExpenseDetail";
    /**
     * Holds GlobalFilterSettingsModel JSON in the same file as the per-screen filters, so
     * clearAllPreference resets it along with them.
     */
    private static final String GLOBAL_FILTER = "GlobalFilterSettings";
    /**
     * The two order keys default to getDefaultOrderSettings rather than a plain new FilterModel.
     */
    private static final String FILTER_SALE_ORDER = "FilterSaleOrder";
    /**
     * Aging filters for sales and purchases use separate keys, so changing one leaves the other as
     * it was.
     */
    private static final String FILTER_INVOICE_AGING_SALE = "FilterInvoiceAgingSale";
    private static final String FILTER_INVOICE_AGING_PURCHASE = "FilterInvoiceAgingPurchase";
    private static final String FILTER_PURCHASE_ORDER = "FilterPurchaseOrder";
    private static final String SORT_CASH_FLOW = "sort_cash_flow";
    /**
     * Callers pass these public sort keys as PrefKey to getSortPreferences and
     * saveSortPreferences. They share a file with the JSON filters, so a sort key equal to a
     * filter key would make getInt find a String and throw ClassCastException.
     */
    public static final String SORT_JOURNAL_LIST = "sort_journal";
    public static final String SORT_CLIENT_LIST = "sort_client";
    public static final String SORT_PURCHASE_LIST = "sort_purchase";
    public static final String SORT_EXPENSE_LIST = "sort_expense";
    public static final String SORT_FUND_TRANSFER_LIST = "sort_fund_transfer";
    public static final String SORT_SALE_LIST = "sort_sale";
    public static final String SORT_PRODUCT_LIST = "sort_product";
    public static final String SORT_ESTIMATE_LIST = "sort_estimate";
    public static final String SORT_RECEIPT_LIST = "sort_receipt";
    public static final String SORT_PAYMENT_LIST = "sort_payment";
    public static final String SORT_CUSTOMER_SUPPLIER = "sort_customer_supplier";
    public static final String SORT_CLIENT_PICKER_LIST = "sort_cliet_picker_list";
    public static final String SORT_LEDGER_LIST = "sort_ledger_list";
    public static final String SORT_CAPITAL_TRANSACTION = "sort_capital_transaction";
    public static final String SORT_RECEIVABLE_PAYABLE_LIST = "sort_receivable_payable";
    public static final String SORT_SALE_PURCHASE_ORDER_LIST = "sort_sale_purchase_order";
    /**
     * Both switch keys are read with a default of true, so each switch counts as shown until it is
     * set otherwise.
     */
    public static final String SHOW_HIDE_COMMENTS = "show_hide_comments";
    public static final String SHOW_HIDE_INVOICE_DETAILS = "show_hide_invoice_details";

    /**
     * These group-by keys live in the KEY_TEMP_APP_SETTING_SHARE_PREF file, not the filter file,
     * and both read back as 3 when absent.
     */
    private static final String KEY_PROFIT_LOSS_GROUP_BY = "ProfitAndLossReportGroupBy";
    private static final String KEY_TAX_REPORT_GROUP_BY = "TaxReportReportGroupBy";
    /**
     * Name of the second preferences file; here it holds only the two group-by ints, and
     * clearAllPreference empties it too.
     */
    private static final String KEY_TEMP_APP_SETTING_SHARE_PREF = "TempAppFilterSharePreference";
    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    /**
     * Builds the starting filter for the cash flow, sales order and purchase order getters: a new
     * FilterModel with shownBy set to 5 and all other fields at their constructor values.
     */
    private static FilterModel getDefaultOrderSettings() {
        FilterModel expenseFilterSettingsModel = new FilterModel();
        expenseFilterSettingsModel.setShownBy(5);
        return expenseFilterSettingsModel;
    }

    /**
     * Parses the stored JSON as FilterModelCashFlow. When nothing is stored, it parses the JSON of
     * getDefaultOrderSettings, a FilterModel, so only fields with matching JSON names take those
     * values. Each call returns a new object, so changes to it are kept only after passing it to
     * setCashFlowFilter.
     */
    public static FilterModelCashFlow getCashFlowFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(getDefaultOrderSettings());
        String json = pref.getString(FILTER_CASH_FLOW, defaultValue);
        return new Gson().fromJson(json, FilterModelCashFlow.class);
    }

    /**
     * Serializes the whole model with Gson and overwrites the previous JSON under
     * FILTER_CASH_FLOW. apply() updates memory at once and writes to disk in the background.
     */
    public static void setCashFlowFilter(Context context, FilterModelCashFlow filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_CASH_FLOW, json);
        editor.apply();
    }

    /**
     * Stores the string as given without parsing it, so it must be FilterModelCashFlow JSON, or
     * the next getCashFlowFilter will throw from Gson. A null value removes the key, and the
     * getter then falls back to its default.
     */
    public static void setCashFlowFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_CASH_FLOW, filterSettingsModel);
        editor.apply();
    }

    /**
     * With no stored value, the default is a fresh FilterModel serialized to JSON, so the caller
     * gets a model built from new FilterModel()'s serialized fields. The same pattern serves the
     * other plain FilterModel getters.
     */
    public static FilterModel getSalesProductFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_SALES_PRODUCT, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Overwrites the sales product JSON; the sales payment key is separate and stays unchanged.
     */
    public static void setSalesProductFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_SALES_PRODUCT, json);
        editor.apply();
    }

    /**
     * Raw-string form: the text must be FilterModel JSON, because getSalesProductFilter parses it
     * as that type.
     */
    public static void setSalesProductFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_SALES_PRODUCT, filterSettingsModel);
        editor.apply();
    }

    /**
     * With no stored value, the default is new GlobalFilterSettingsModel() round-tripped through
     * Gson.
     */
    public static GlobalFilterSettingsModel getGlobalFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new GlobalFilterSettingsModel());
        String json = pref.getString(GLOBAL_FILTER, defaultValue);
        return new Gson().fromJson(json, GlobalFilterSettingsModel.class);
    }

    /**
     * Writes under GLOBAL_FILTER, the same key getGlobalFilter reads, so the two form a pair
     * despite the different method names.
     */
    public static void setGlobalFilterFilter(Context context, GlobalFilterSettingsModel
            filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(GLOBAL_FILTER, json);
        editor.apply();
    }

    /**
     * Stores the text unchecked; it must parse as GlobalFilterSettingsModel, or getGlobalFilter
     * will throw.
     */
    public static void setGlobalFilterFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(GLOBAL_FILTER, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads FILTER_EXPENSE_DETAIL, the key setExpenseDetailFilter writes. It is separate from the
     * FILTER_EXPENSE key used by getExpenseFilter.
     */
    public static FilterModel getExpenseDetailsFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_EXPENSE_DETAIL, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Serializes and replaces the expense detail filter only; the expense list filter stays
     * unchanged.
     */
    public static void setExpenseDetailFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_EXPENSE_DETAIL, json);
        editor.apply();
    }

    /**
     * Raw-string write under the expense detail key; the text must be FilterModel JSON.
     */
    public static void setExpenseDetailFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_EXPENSE_DETAIL, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads the expense list filter, which is stored apart from the expense detail filter.
     */
    public static FilterModel getExpenseFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_EXPENSE, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Saves the expense list filter as JSON, replacing any earlier value under FILTER_EXPENSE.
     */
    public static void setExpenseFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_EXPENSE, json);
        editor.apply();
    }

    /**
     * Raw-string write; a null value removes the key, so getExpenseFilter then returns a default
     * FilterModel.
     */
    public static void setExpenseFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_EXPENSE, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads the purchase product filter, which has the same default as the sales product filter
     * but its own key.
     */
    public static FilterModel getPurchaseProductFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_PURCHASE_PRODUCT, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Saves the purchase product filter, replacing any earlier value under
     * FILTER_PURCHASE_PRODUCT.
     */
    public static void setPurchaseProductFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_PURCHASE_PRODUCT, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must be FilterModel JSON.
     */
    public static void setPurchaseProductFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_PURCHASE_PRODUCT, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads the sales payment filter, or a default FilterModel when none is stored.
     */
    public static FilterModel getSalesPaymentFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_SALES_PAYMENT, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Serializes and stores the sales payment filter.
     */
    public static void setSalesPaymentFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_SALES_PAYMENT, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must parse as FilterModel.
     */
    public static void setSalesPaymentFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_SALES_PAYMENT, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads the purchase payment filter, or a default FilterModel when none is stored.
     */
    public static FilterModel getPurchasePaymentFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModel());
        String json = pref.getString(FILTER_PURCHASE_PAYMENT, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Serializes and stores the purchase payment filter.
     */
    public static void setPurchasePaymentFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_PURCHASE_PAYMENT, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must parse as FilterModel.
     */
    public static void setPurchasePaymentFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_PURCHASE_PAYMENT, filterSettingsModel);
        editor.apply();
    }

    /**
     * Defaults to getDefaultOrderSettings, so the first read returns shownBy 5, unlike the plain
     * new FilterModel default of the product and payment getters.
     */
    public static FilterModel getSalesOrderFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(getDefaultOrderSettings());
        String json = pref.getString(FILTER_SALE_ORDER, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Serializes and stores the sales order filter under FILTER_SALE_ORDER.
     */
    public static void setSalesOrderFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_SALE_ORDER, json);
        editor.apply();
    }

    /**
     * Raw-string write; a null value removes the key, so the next read returns the shownBy 5
     * default.
     */
    public static void setSalesOrderFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_SALE_ORDER, filterSettingsModel);
        editor.apply();
    }

    /**
     * Uses the same shownBy 5 default as the sales order filter, but stores under its own key.
     */
    public static FilterModel getPurchaseOrderFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(getDefaultOrderSettings());
        String json = pref.getString(FILTER_PURCHASE_ORDER, defaultValue);
        return new Gson().fromJson(json, FilterModel.class);
    }

    /**
     * Serializes and stores the purchase order filter.
     */
    public static void setPurchaseOrderFilter(Context context, FilterModel filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_PURCHASE_ORDER, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must parse as FilterModel.
     */
    public static void setPurchaseOrderFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_PURCHASE_ORDER, filterSettingsModel);
        editor.apply();
    }

    /**
     * Parses as FilterModelAging; when nothing is stored, the default is a fresh FilterModelAging.
     */
    public static FilterModelAging getInvoiceAgingSaleFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModelAging());
        String json = pref.getString(FILTER_INVOICE_AGING_SALE, defaultValue);
        return new Gson().fromJson(json, FilterModelAging.class);
    }

    /**
     * Serializes and stores the sales aging filter; the purchase aging key stays unchanged.
     */
    public static void setInvoiceAgingSaleFilter(Context context, FilterModelAging
            filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_INVOICE_AGING_SALE, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must parse as FilterModelAging.
     */
    public static void setInvoiceAgingSaleFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_INVOICE_AGING_SALE, filterSettingsModel);
        editor.apply();
    }

    /**
     * Reads the purchase aging filter, with the same default as the sales aging getter.
     */
    public static FilterModelAging getInvoiceAgingPurchaseFilter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        String defaultValue = new Gson().toJson(new FilterModelAging());
        String json = pref.getString(FILTER_INVOICE_AGING_PURCHASE, defaultValue);
        return new Gson().fromJson(json, FilterModelAging.class);
    }

    /**
     * Serializes and stores the purchase aging filter.
     */
    public static void setInvoiceAgingPurchaseFilter(Context context, FilterModelAging
            filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new Gson().toJson(filterSettingsModel);
        editor.putString(FILTER_INVOICE_AGING_PURCHASE, json);
        editor.apply();
    }

    /**
     * Raw-string write; the text must parse as FilterModelAging.
     */
    public static void setInvoiceAgingPurchaseFilter(Context context, String filterSettingsModel) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FILTER_INVOICE_AGING_PURCHASE, filterSettingsModel);
        editor.apply();
    }


    /**
     * Returns the int under the caller's key in FILTER_SETTINGS_PREF, or 0 when it is absent.
     * Unlike the save method, it does not check for a null context.
     */
    public static int getSortPreferences(Context context, String PrefKey) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        return pref.getInt(PrefKey, 0);
    }

    /**
     * Does nothing when context is null, so a call from a detached screen neither saves nor fails.
     * The int is stored under exactly the key the caller passes.
     */
    public static void saveSortPreferences(Context context, String PrefKey, int shortBy) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF,
                    PRIVATE_MODE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt(PrefKey, shortBy);
            edit.apply();
        }
    }

    /**
     * Defaults to true, so invoice details show in reports until switched off.
     */
    public static boolean getIsShowInvoiceDetailsInReports(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        return pref.getBoolean(SHOW_HIDE_INVOICE_DETAILS, true);
    }

    /**
     * Returns without saving when context is null, matching saveSortPreferences.
     */
    public static void setIsShowInvoiceDetailsInReports(Context context, boolean isShow) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean(SHOW_HIDE_INVOICE_DETAILS, isShow);
            edit.apply();
        }
    }

    /**
     * Defaults to true, so comments show in lists until switched off.
     */
    public static boolean getIsShowCommentsInList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        return pref.getBoolean(SHOW_HIDE_COMMENTS, true);
    }

    /**
     * Returns without saving when context is null.
     */
    public static void setIsShowCommentsInList(Context context, boolean isShow) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean(SHOW_HIDE_COMMENTS, isShow);
            edit.apply();
        }
    }

    /**
     * Treats PrefKey as the name of a whole preferences file, not a key, and removes every entry
     * in it. Passing the filter file's name would reset all filters, sorts and flags.
     */
    public static void deleteOldFilter(Context context, String PrefKey) {
        SharedPreferences pref = context.getSharedPreferences(PrefKey, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Removes one entry from FILTER_SETTINGS_PREF. The matching getter then returns its default: 0
     * for a sort key, true for a switch, or a fresh model for a filter key.
     */
    public static void deleteOldPreferenceChild(Context context, String PrefKey) {
        SharedPreferences pref = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(PrefKey);
        editor.apply();
    }

    /**
     * Empties both files. Afterwards filters read as default models, sort values as 0, the
     * switches as true and both group-by values as 3. The two apply() calls commit separately, not
     * as one step.
     */
    public static void clearAllPreference(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF,
                PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();

        SharedPreferences pref2 = context.getSharedPreferences(FILTER_SETTINGS_PREF, PRIVATE_MODE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.clear();
        editor2.apply();
    }

    /**
     * Returns 3 when no profit-and-loss group-by has been saved, including after
     * clearAllPreference.
     */
    public static int getProfitLossReportGroup(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF,
                PRIVATE_MODE);
        return pref.getInt(KEY_PROFIT_LOSS_GROUP_BY, 3);
    }

    /**
     * Stores the group-by int in the second preferences file, not the filter file.
     */
    public static void setProfitLossReportGroupBy(Context context, int groupBy) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF,
                PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_PROFIT_LOSS_GROUP_BY, groupBy);
        editor.apply();
    }

    /**
     * Returns 3 when no tax report group-by is stored; this value sits in the same file as the
     * profit-and-loss value.
     */
    public static int getTaxReportGroup(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF,
                PRIVATE_MODE);
        return pref.getInt(KEY_TAX_REPORT_GROUP_BY, 3);
    }

    /**
     * Overwrites the tax group-by; the profit-and-loss value is unchanged.
     */
    public static void setTaxReportGroupBy(Context context, int groupBy) {
        SharedPreferences pref = context.getSharedPreferences(KEY_TEMP_APP_SETTING_SHARE_PREF,
                PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_TAX_REPORT_GROUP_BY, groupBy);
        editor.apply();
    }
}
