/*
 * Holds a user's list filter and display choices in memory: filter strings for sales, purchase,
 * payment, cash-flow, invoice-aging and expense lists, integer sort choices for many lists, two
 * show/hide flags and two report grouping choices. Every field has a plain getter and setter that
 * store or return the value unchanged, with no checks and no defaults of its own. A new instance
 * starts with null strings, zero ints and false flags until callers fill it.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

public class FilterSettingPref {

    /**
     * Unlike the other fields this one starts with a capital letter, which is why its setter
     * assigns it without a this. prefix.
     */
    private String GlobalFilterSettings;
    /**
     * The filter strings are stored as given; this class never parses or checks their contents, so
     * an empty or malformed value passes straight through to whoever reads it.
     */
    private String filterSalesProduct;
    private String filterPurchaseProduct;
    private String filterSaleOrder;
    private String filterPurchaseOrder;
    private String filterSalesPayment;
    private String filterPurchasePayment;
    private String filterCashFlow;
    private String filterInvoiceAgingSale;
    private String filterInvoiceAgingPurchase;
    private String filterExpense;
    private String filterExpenseDetail;

    /**
     * Each sort field is a bare int whose meaning is defined outside this class. A field that was
     * never set reads as 0, so 0 must be a valid sort choice for code that reads these fields.
     */
    private int sort_customer_supplier;
    private int sort_sale_purchase_order;
    private int sort_receivable_payable;
    private int sort_product;
    private int sort_receipt;
    private int sort_payment;
    private int sort_cash_flow;
    private int sort_sale;
    private int sort_estimate;
    private int sort_purchase;
    private int sort_expense;
    private int sort_client;
    private int sort_fund_transfer;
    private int sort_journal;
    private int sort_capital_transaction;
    private int sort_ledger_list;
    /**
     * The name is used as it stands; its getter and setter follow the same spelling, so renaming
     * the field means renaming both accessors and any code that calls them.
     */
    private int sort_cliet_picker_list;

    /**
     * Both flags read false until set, so false is what callers see for an unset choice.
     */
    private boolean show_hide_invoice_details;
    private boolean show_hide_comments;

    /**
     * Grouping choices for the two reports, stored as ints like the sort fields and also 0 by
     * default.
     */
    private int taxReportReportGroupBy;
    private int profitAndLossReportGroupBy;

    /**
     * Returns null if no value was ever set, so callers must handle null as well as empty text.
     */
    public String getGlobalFilterSettings() {
        return GlobalFilterSettings;
    }

    public String getFilterSalesProduct() {
        return filterSalesProduct;
    }

    public String getFilterPurchaseProduct() {
        return filterPurchaseProduct;
    }

    public String getFilterSaleOrder() {
        return filterSaleOrder;
    }

    public String getFilterPurchaseOrder() {
        return filterPurchaseOrder;
    }

    public String getFilterSalesPayment() {
        return filterSalesPayment;
    }

    public String getFilterPurchasePayment() {
        return filterPurchasePayment;
    }

    public String getFilterCashFlow() {
        return filterCashFlow;
    }

    public String getFilterInvoiceAgingSale() {
        return filterInvoiceAgingSale;
    }

    public String getFilterInvoiceAgingPurchase() {
        return filterInvoiceAgingPurchase;
    }

    public String getFilterExpense() {
        return filterExpense;
    }

    public String getFilterExpenseDetail() {
        return filterExpenseDetail;
    }

    /**
     * Returns 0 for a sort choice that was never set.
     */
    public int getSort_customer_supplier() {
        return sort_customer_supplier;
    }

    public int getSort_sale_purchase_order() {
        return sort_sale_purchase_order;
    }

    public int getSort_receivable_payable() {
        return sort_receivable_payable;
    }

    public int getSort_product() {
        return sort_product;
    }

    public int getSort_receipt() {
        return sort_receipt;
    }

    public int getSort_payment() {
        return sort_payment;
    }

    public int getSort_cash_flow() {
        return sort_cash_flow;
    }

    public int getSort_sale() {
        return sort_sale;
    }

    public int getSort_estimate() {
        return sort_estimate;
    }

    public int getSort_purchase() {
        return sort_purchase;
    }

    public int getSort_expense() {
        return sort_expense;
    }

    public int getSort_client() {
        return sort_client;
    }

    public int getSort_fund_transfer() {
        return sort_fund_transfer;
    }

    public int getSort_journal() {
        return sort_journal;
    }

    public int getSort_capital_transaction() {
        return sort_capital_transaction;
    }

    /**
     * The is prefix, rather than get, follows the usual Java bean naming for boolean properties.
     */
    public boolean isShow_hide_invoice_details() {
        return show_hide_invoice_details;
    }

    public boolean isShow_hide_comments() {
        return show_hide_comments;
    }

    /**
     * Returns 0 when no grouping was chosen.
     */
    public int getTaxReportReportGroupBy() {
        return taxReportReportGroupBy;
    }

    public int getProfitAndLossReportGroupBy() {
        return profitAndLossReportGroupBy;
    }

    /**
     * These two getters sit after the report getters but behave exactly like the other sort
     * getters.
     */
    public int getSort_ledger_list() {
        return sort_ledger_list;
    }

    public int getSort_cliet_picker_list() {
        return sort_cliet_picker_list;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, and Java names
     * are case-sensitive, so this assignment needs no this. prefix.
     */
    public void setGlobalFilterSettings(String globalFilterSettings) {
        GlobalFilterSettings = globalFilterSettings;
    }

    /**
     * Stores the reference as passed, null included; nothing is trimmed or validated.
     */
    public void setFilterSalesProduct(String filterSalesProduct) {
        this.filterSalesProduct = filterSalesProduct;
    }

    public void setFilterPurchaseProduct(String filterPurchaseProduct) {
        this.filterPurchaseProduct = filterPurchaseProduct;
    }

    public void setFilterSaleOrder(String filterSaleOrder) {
        this.filterSaleOrder = filterSaleOrder;
    }

    public void setFilterPurchaseOrder(String filterPurchaseOrder) {
        this.filterPurchaseOrder = filterPurchaseOrder;
    }

    public void setFilterSalesPayment(String filterSalesPayment) {
        this.filterSalesPayment = filterSalesPayment;
    }

    public void setFilterPurchasePayment(String filterPurchasePayment) {
        this.filterPurchasePayment = filterPurchasePayment;
    }

    public void setFilterCashFlow(String filterCashFlow) {
        this.filterCashFlow = filterCashFlow;
    }

    public void setFilterInvoiceAgingSale(String filterInvoiceAgingSale) {
        this.filterInvoiceAgingSale = filterInvoiceAgingSale;
    }

    public void setFilterInvoiceAgingPurchase(String filterInvoiceAgingPurchase) {
        this.filterInvoiceAgingPurchase = filterInvoiceAgingPurchase;
    }

    public void setFilterExpense(String filterExpense) {
        this.filterExpense = filterExpense;
    }

    public void setFilterExpenseDetail(String filterExpenseDetail) {
        this.filterExpenseDetail = filterExpenseDetail;
    }

    /**
     * Any int is accepted, negative values included; nothing limits the range to known sort
     * choices.
     */
    public void setSort_customer_supplier(int sort_customer_supplier) {
        this.sort_customer_supplier = sort_customer_supplier;
    }

    public void setSort_sale_purchase_order(int sort_sale_purchase_order) {
        this.sort_sale_purchase_order = sort_sale_purchase_order;
    }

    public void setSort_receivable_payable(int sort_receivable_payable) {
        this.sort_receivable_payable = sort_receivable_payable;
    }

    public void setSort_product(int sort_product) {
        this.sort_product = sort_product;
    }

    public void setSort_receipt(int sort_receipt) {
        this.sort_receipt = sort_receipt;
    }

    public void setSort_payment(int sort_payment) {
        this.sort_payment = sort_payment;
    }

    public void setSort_cash_flow(int sort_cash_flow) {
        this.sort_cash_flow = sort_cash_flow;
    }

    public void setSort_sale(int sort_sale) {
        this.sort_sale = sort_sale;
    }

    public void setSort_estimate(int sort_estimate) {
        this.sort_estimate = sort_estimate;
    }

    public void setSort_purchase(int sort_purchase) {
        this.sort_purchase = sort_purchase;
    }

    public void setSort_expense(int sort_expense) {
        this.sort_expense = sort_expense;
    }

    public void setSort_client(int sort_client) {
        this.sort_client = sort_client;
    }

    public void setSort_fund_transfer(int sort_fund_transfer) {
        this.sort_fund_transfer = sort_fund_transfer;
    }

    public void setSort_journal(int sort_journal) {
        this.sort_journal = sort_journal;
    }

    public void setSort_capital_transaction(int sort_capital_transaction) {
        this.sort_capital_transaction = sort_capital_transaction;
    }

    /**
     * Overwrites the earlier flag with no side effects; nothing else in the object changes.
     */
    public void setShow_hide_invoice_details(boolean show_hide_invoice_details) {
        this.show_hide_invoice_details = show_hide_invoice_details;
    }

    public void setShow_hide_comments(boolean show_hide_comments) {
        this.show_hide_comments = show_hide_comments;
    }

    /**
     * Accepts any int, just like the sort setters.
     */
    public void setTaxReportReportGroupBy(int taxReportReportGroupBy) {
        this.taxReportReportGroupBy = taxReportReportGroupBy;
    }

    public void setProfitAndLossReportGroupBy(int profitAndLossReportGroupBy) {
        this.profitAndLossReportGroupBy = profitAndLossReportGroupBy;
    }

    /**
     * Like the other sort setters, this stores the value without any range check.
     */
    public void setSort_ledger_list(int sort_ledger_list) {
        this.sort_ledger_list = sort_ledger_list;
    }

    /**
     * Stores the value unchanged, like every setter in this class.
     */
    public void setSort_cliet_picker_list(int sort_cliet_picker_list) {
        this.sort_cliet_picker_list = sort_cliet_picker_list;
    }
}
