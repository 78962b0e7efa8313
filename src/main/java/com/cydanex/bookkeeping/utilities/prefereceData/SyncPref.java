/*
 * Holds a flat, mutable set of primitive values and one String, each reached only through its own
 * public getter and setter, which copy the value in or out with no checks, conversion or side
 * effects. The fields form a block of per-record-type long values named with a _modified_time
 * suffix, a handful of booleans and running totals, and three parallel groups of 26 long counters
 * prefixed get_status_count_, post_sync_ and post_status_count_. Nothing in the class ties one
 * field to another, so any consistency between them, such as a total matching its parts, is kept
 * by callers. A new instance starts with every long at 0, every boolean false and the String null.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

/**
 * Declares no constructor, so Java supplies the public no-argument one and every field keeps its
 * language default until a setter runs. There is no equals, hashCode or toString override, so two
 * instances holding identical values are unequal under equals unless they are the same object. No
 * field is volatile and no method is synchronized, so an instance shared between threads needs
 * outside locking, and a read-then-write such as setSale_modified_time(getSale_modified_time() +
 * 1) is not atomic.
 */
public class SyncPref {
    /**
     * Each _modified_time field is a plain long with no unit or epoch enforced here: setters store
     * whatever is passed, negatives included, and getters return 0 until first set, so a zero read
     * cannot tell a never-set field from one explicitly set to 0.
     */
    private long organization_modified_time;
    private long product_modified_time;
    private long estimate_modified_time;
    private long reconcile_modified_time;
    private long deleted_entry_modified_time;
    private long payment_link_modified_time;
    private long journal_modified_time;
    private long payment_modified_time;
    private long purchase_order_mapping_modified_time;
    private long sale_order_mapping_modified_time;
    private long receipt_modified_time;
    private long expense_modified_time;
    private long sale_modified_time;
    private long purchase_return_modified_time;
    private long purchase_modified_time;
    private long app_setting_modified_time ;
    private long sale_return_modified_time;
    private long other_income_modified_time;
    private long purchase_order_modified_time;
    /**
     * A boolean placed among the long fields; its accessors follow the is-prefix convention for
     * boolean getters, isShould_perform_inventory_calculation and
     * setShould_perform_inventory_calculation, and it reads false until set.
     */
    private boolean should_perform_inventory_calculation ;
    /**
     * These five long fields are declared apart from the first block but work the same way, with
     * one plain getter and setter each.
     */
    private long sale_order_modified_time ;
    private long tax_transaction_modified_time ;
    private long terms_condition_entry_modified_time ;
    private long capital_transaction_modified_time ;
    private long write_off_modified_time ;
    /**
     * The is prefix is part of the field name itself, and the getter reuses that exact name as a
     * method, which Java allows because fields and methods live in separate namespaces; the setter
     * drops the prefix and is setDataReceivingStart.
     */
    private boolean isDataReceivingStart;
    /**
     * Unlike the boolean flags, SyncRunning is a long, and nothing here limits it to 0 or 1, so
     * its getter can return any long value; both this field and SyncLastUpdatedTime begin with a
     * capital letter, which matters for the setters below.
     */
    private long SyncRunning;
    private long SyncLastUpdatedTime;
    /**
     * sendCountTotal and receivedCountTotal are independent longs; nothing here derives them from
     * the per-type post_sync_ or get_status_count_ counters, so if they must equal a sum of those,
     * the caller has to update both sides.
     */
    private long sendCountTotal;
    private long receivedCountTotal;
    /**
     * The only reference-typed field: it starts as null, the setter accepts null or any text, and
     * no parsing happens here, so whatever structure the text carries is defined entirely by the
     * code that writes and reads it.
     */
    private String record_to_receive_count_map;
    /**
     * Stored separately from record_to_receive_count_map; the class never recomputes this count or
     * record_to_send_count from that text, so they can disagree with it unless the caller sets
     * them together.
     */
    private long record_to_receive_count;
    private long record_to_send_count;
    /**
     * This field and the fund_transfer, transaction_no_setting_entry and account_client fields
     * declared after it are ordinary longs like the first block, with their accessors placed near
     * the end of the class.
     */
    private long email_template_entry_modified_time;
    /**
     * Reads false until set; its getter is isSyncRequestFlag, so a JavaBeans-style introspector
     * reports the property as syncRequestFlag.
     */
    private boolean syncRequestFlag;

    private long fund_transfer_modified_time ;

    private long transaction_no_setting_entry_modified_time ;

    private long account_client_modified_time;
    /**
     * Stored as a signed long so it can be negative when the local clock is ahead; taking it as
     * server minus local time, a server reading of 1000 against a local reading of 1600 gives
     * -600, and adding -600 back to 1600 recovers 1000.
     */
    private long difference_in_server_system_time;// difference of server time-system time

    /**
     * The get_status_count_ group holds 26 longs, one per record-type name, and the post_sync_ and
     * post_status_count_ groups below mirror the same names, though spellings differ: organisation
     * here and in post_status_count_, count_org in post_sync_, and organization in the timestamp
     * block, so a search across groups must try each spelling.
     */
    private long get_status_count_organisation;
    private long get_status_count_account;
    private long get_status_count_email_template;
    private long get_status_count_terms_and_condition;
    private long get_status_count_app_setting;
    private long get_status_count_tax_transaction;
    private long get_status_count_product;
    private long get_status_count_journal;
    private long get_status_count_transfer;
    private long get_status_count_capital_transaction;
    private long get_status_count_reconcile;
    private long get_status_count_payment;
    private long get_status_count_payment_mapping;
    private long get_status_count_write_off;
    private long get_status_count_other_income;
    private long get_status_count_receipt;
    private long get_status_count_estimate;
    private long get_status_count_expense;
    private long get_status_count_sale;
    private long get_status_count_purchase;
    private long get_status_count_purchase_ord_mapping;
    private long get_status_count_sale_ord_mapping;
    private long get_status_count_sale_order;
    private long get_status_count_purchase_order;
    private long get_status_count_purchase_return;
    private long get_status_count_sale_return;
    /**
     * A boolean declared between the counter groups; its accessors are
     * isFirst_time_default_account and setFirst_time_default_account, and it reads false on a new
     * instance.
     */
    private boolean first_time_default_account;

    /**
     * Same 26 record-type names as the group above but in a different order, with transfer fifth
     * here and ninth above; declaration order has no effect, since each field is reached only by
     * name through its own accessors.
     */
    private long post_sync_count_org;
    private long post_sync_account;
    private long post_sync_email_template;
    private long post_sync_terms_condition;
    private long post_sync_transfer;
    private long post_sync_app_setting;
    private long post_sync_tax_transaction;
    private long post_sync_product;
    private long post_sync_journal;
    private long post_sync_capital_transaction;
    private long post_sync_reconcile;
    private long post_sync_payment;
    private long post_sync_payment_mapping;
    private long post_sync_write_off;
    private long post_sync_other_income;
    private long post_sync_receipt;
    private long post_sync_estimate;
    private long post_sync_expense;
    private long post_sync_sale;
    private long post_sync_purchase;
    private long post_sync_purchase_ord_mapping;
    private long post_sync_sale_ord_mapping;
    private long post_sync_sale_order;
    private long post_sync_purchase_order;
    private long post_sync_purchase_return;
    private long post_sync_sale_return;

    /**
     * Third mirror group; terms and conditions is spelled termsCondition here in camel case,
     * unlike its snake_case siblings, and the accessors carry that same spelling, so a rename has
     * to change field, getter and setter together.
     */
    private long post_status_count_organisation;
    private long post_status_count_account;
    private long post_status_count_email_template;
    private long post_status_count_termsCondition;
    private long post_status_count_app_setting;
    private long post_status_count_tax_transaction;
    private long post_status_count_product;
    private long post_status_count_journal;
    private long post_status_count_transfer;
    private long post_status_count_capital_transaction;
    private long post_status_count_reconcile;
    private long post_status_count_payment;
    private long post_status_count_payment_mapping;
    private long post_status_count_write_off;
    private long post_status_count_other_income;
    private long post_status_count_receipt;
    private long post_status_count_estimate;
    private long post_status_count_expense;
    private long post_status_count_sale;
    private long post_status_count_purchase;
    private long post_status_count_purchase_ord_mapping;
    private long post_status_count_sale_ord_mapping;
    private long post_status_count_sale_order;
    private long post_status_count_purchase_order;
    private long post_status_count_purchase_return;
    private long post_status_count_sale_return;
    /**
     * Its getter becomes isIs_first_time_sync because the is prefix is added to a name that
     * already begins with is_; a JavaBeans-style introspector strips one is and reports the
     * property as is_first_time_sync.
     */
    private boolean is_first_time_sync;

    /**
     * Getters and setters are not kept next to each other: this getter sits near the top while
     * setFund_transfer_modified_time is near the end, so pairs should be found by name rather than
     * by position.
     */
    public long getFund_transfer_modified_time() {
        return fund_transfer_modified_time;
    }

    public long getTransaction_no_setting_entry_modified_time() {
        return transaction_no_setting_entry_modified_time;
    }

    public long getCapital_transaction_modified_time() {
        return capital_transaction_modified_time;
    }

    public long getWrite_off_modified_time() {
        return write_off_modified_time;
    }

    /**
     * Like every setter in the class, this overwrites without comparing to the old value: with 500
     * stored, passing 300 leaves 300. A keep-the-latest rule has to be applied by the caller, for
     * example by passing Math.max(getCapital_transaction_modified_time(), incoming), which keeps
     * 500.
     */
    public void setCapital_transaction_modified_time(long capital_transaction_modified_time) {
        this.capital_transaction_modified_time = capital_transaction_modified_time;
    }

    public void setWrite_off_modified_time(long write_off_modified_time) {
        this.write_off_modified_time = write_off_modified_time;
    }

    /**
     * Its matching getter is declared a few methods below; the two only share the field, with no
     * caching or copying in between, so a set value is visible to the next get on the same
     * instance.
     */
    public void setTax_transaction_modified_time(long tax_transaction_modified_time) {
        this.tax_transaction_modified_time = tax_transaction_modified_time;
    }

    public void setTerms_condition_entry_modified_time(long terms_condition_entry_modified_time) {
        this.terms_condition_entry_modified_time = terms_condition_entry_modified_time;
    }

    public long getTax_transaction_modified_time() {
        return tax_transaction_modified_time;
    }

    public long getTerms_condition_entry_modified_time() {
        return terms_condition_entry_modified_time;
    }

    /**
     * sale_order_modified_time is a different field from sale_order_mapping_modified_time, and the
     * names differ only by _mapping, so check which accessor a call site really uses.
     */
    public void setSale_order_modified_time(long sale_order_modified_time) {
        this.sale_order_modified_time = sale_order_modified_time;
    }

    public long getSale_order_modified_time() {
        return sale_order_modified_time;
    }

    public boolean isShould_perform_inventory_calculation() {
        return should_perform_inventory_calculation;
    }

    /**
     * Setting true only stores the flag; no code in this class reads it, so it takes effect only
     * where other code calls isShould_perform_inventory_calculation.
     */
    public void setShould_perform_inventory_calculation(boolean should_perform_inventory_calculation) {
        this.should_perform_inventory_calculation = should_perform_inventory_calculation;
    }

    public boolean isFirst_time_default_account() {
        return first_time_default_account;
    }

    /**
     * Nothing makes this one-way: passing false after true simply clears the flag again.
     */
    public void setFirst_time_default_account(boolean first_time_default_account) {
        this.first_time_default_account = first_time_default_account;
    }

    public void setApp_setting_modified_time(long app_setting_modified_time) {
        this.app_setting_modified_time = app_setting_modified_time;
    }

    public long getApp_setting_modified_time() {
        return app_setting_modified_time;
    }

    public void setOther_income_modified_time(long other_income_modified_time) {
        this.other_income_modified_time = other_income_modified_time;
    }

    public long getOther_income_modified_time() {
        return other_income_modified_time;
    }

    /**
     * payment_link_modified_time is separate from payment_modified_time and has no same-named
     * counter in the three groups, which have payment and payment_mapping but no payment_link.
     */
    public void setPayment_link_modified_time(long payment_link_modified_time) {
        this.payment_link_modified_time = payment_link_modified_time;
    }

    public long getPayment_link_modified_time() {
        return payment_link_modified_time;
    }

    /**
     * Setting this value does not touch any counter for the same record type; for instance,
     * get_status_count_organisation and post_status_count_organisation keep whatever they held.
     */
    public void setOrganization_modified_time(long organization_modified_time) {
        this.organization_modified_time = organization_modified_time;
    }

    public void setProduct_modified_time(long product_modified_time) {
        this.product_modified_time = product_modified_time;
    }

    public long getProduct_modified_time() {
        return product_modified_time;
    }

    public void setEstimate_modified_time(long estimate_modified_time) {
        this.estimate_modified_time = estimate_modified_time;
    }

    public long getOrganization_modified_time() {
        return organization_modified_time;
    }

    public long getEstimate_modified_time() {
        return estimate_modified_time;
    }

    public void setExpense_modified_time(long expense_modified_time) {
        this.expense_modified_time = expense_modified_time;
    }

    public void setSale_modified_time(long sale_modified_time) {
        this.sale_modified_time = sale_modified_time;
    }

    public void setPurchase_modified_time(long purchase_modified_time) {
        this.purchase_modified_time = purchase_modified_time;
    }

    /**
     * The counter groups shorten this record type to purchase_ord_mapping, so a search for
     * purchase_order_mapping finds only this timestamp and its two accessors, not the related
     * counters.
     */
    public void setPurchase_order_mapping_modified_time(long purchase_order_mapping_modified_time) {
        this.purchase_order_mapping_modified_time = purchase_order_mapping_modified_time;
    }

    public void setSale_order_mapping_modified_time(long sale_order_mapping_modified_time) {
        this.sale_order_mapping_modified_time = sale_order_mapping_modified_time;
    }

    /**
     * purchase_order_modified_time and purchase_order_mapping_modified_time are separate fields
     * whose setters sit a few methods apart, so one call never updates both.
     */
    public void setPurchase_order_modified_time(long purchase_order_modified_time) {
        this.purchase_order_modified_time = purchase_order_modified_time;
    }

    public void setSale_return_modified_time(long sale_return_modified_time) {
        this.sale_return_modified_time = sale_return_modified_time;
    }

    public void setPurchase_return_modified_time(long purchase_return_modified_time) {
        this.purchase_return_modified_time = purchase_return_modified_time;
    }

    public long getPayment_modified_time() {
        return payment_modified_time;
    }

    public long getReceipt_modified_time() {
        return receipt_modified_time;
    }

    public long getJournal_modified_time() {
        return journal_modified_time;
    }

    public long getExpense_modified_time() {
        return expense_modified_time;
    }

    public long getReconcile_modified_time() {
        return reconcile_modified_time;
    }

    /**
     * Like payment_link_modified_time and transaction_no_setting_entry_modified_time, this field
     * has no same-named counter in any of the three counter groups.
     */
    public void setDeleted_entry_modified_time(long deleted_entry_modified_time) {
        this.deleted_entry_modified_time = deleted_entry_modified_time;
    }

    public void setReconcile_modified_time(long reconcile_modified_time) {
        this.reconcile_modified_time = reconcile_modified_time;
    }

    public void setJournal_modified_time(long journal_modified_time) {
        this.journal_modified_time = journal_modified_time;
    }

    public void setPayment_modified_time(long payment_modified_time) {
        this.payment_modified_time = payment_modified_time;
    }

    public void setReceipt_modified_time(long receipt_modified_time) {
        this.receipt_modified_time = receipt_modified_time;
    }

    public long getPurchase_modified_time() {
        return purchase_modified_time;
    }

    public long getSale_modified_time() {
        return sale_modified_time;
    }

    public long getPurchase_order_mapping_modified_time() {
        return purchase_order_mapping_modified_time;
    }

    public long getSale_order_mapping_modified_time() {
        return sale_order_mapping_modified_time;
    }

    public long getDeleted_entry_modified_time() {
        return deleted_entry_modified_time;
    }

    public long getPurchase_return_modified_time() {
        return purchase_return_modified_time;
    }

    public long getPurchase_order_modified_time() {
        return purchase_order_modified_time;
    }

    public long getSale_return_modified_time() {
        return sale_return_modified_time;
    }

    /**
     * Stores the count as given; it is not checked against record_to_receive_count_map or
     * receivedCountTotal, so 10 here alongside a receivedCountTotal of 4 is just two unrelated
     * numbers to this class.
     */
    public void setRecord_to_receive_count(long record_to_receive_count) {
        this.record_to_receive_count = record_to_receive_count;
    }

    /**
     * Keeps the reference it is given; because Java Strings are immutable, later changes by the
     * caller cannot alter the stored text, and passing null makes the getter return null again.
     */
    public void setRecord_to_receive_count_map(String record_to_receive_count_map) {
        this.record_to_receive_count_map = record_to_receive_count_map;
    }

    public void setRecord_to_send_count(long record_to_send_count) {
        this.record_to_send_count = record_to_send_count;
    }

    /**
     * Replaces rather than adds: to accumulate, a caller writes
     * setSendCountTotal(getSendCountTotal() + n), so 40 plus n = 5 gives 45. At Long.MAX_VALUE
     * that sum wraps to a negative number, because Java long arithmetic does not throw on
     * overflow.
     */
    public void setSendCountTotal(long sendCountTotal) {
        this.sendCountTotal = sendCountTotal;
    }

    public void setDifference_in_server_system_time(long difference_in_server_system_time) {
        this.difference_in_server_system_time = difference_in_server_system_time;
    }

    /**
     * Returns 0 until set, which is the same value as clocks that agree, so the two cases cannot
     * be told apart from this getter.
     */
    public long getDifference_in_server_system_time() {
        return difference_in_server_system_time;
    }

    /**
     * Independent of sendCountTotal: resetting one to 0 leaves the other unchanged.
     */
    public void setReceivedCountTotal(long receivedCountTotal) {
        this.receivedCountTotal = receivedCountTotal;
    }

    public void setIs_first_time_sync(boolean is_first_time_sync) {
        this.is_first_time_sync = is_first_time_sync;
    }

    public boolean isIs_first_time_sync() {
        return is_first_time_sync;
    }

    public long getSendCountTotal() {
        return sendCountTotal;
    }

    public long getRecord_to_send_count() {
        return record_to_send_count;
    }

    public long getRecord_to_receive_count() {
        return record_to_receive_count;
    }

    public long getReceivedCountTotal() {
        return receivedCountTotal;
    }

    public String getRecord_to_receive_count_map() {
        return record_to_receive_count_map;
    }

    /**
     * Returns the raw long; any reading of it as running or not running, such as nonzero meaning
     * running, lives in the calling code.
     */
    public long getSyncRunning() {
        return SyncRunning;
    }

    public long getSyncLastUpdatedTime() {
        return SyncLastUpdatedTime;
    }

    /**
     * The parameter is syncRunning in lower case while the field is SyncRunning; Java is
     * case-sensitive, so the unqualified assignment reaches the field. Renaming the parameter to
     * SyncRunning would make the line assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setSyncRunning(long syncRunning) {
        SyncRunning = syncRunning;
    }

    /**
     * Same case split as setSyncRunning: the lower-case parameter syncLastUpdatedTime is a
     * different name from the field SyncLastUpdatedTime, which is why no this. qualifier is
     * needed.
     */
    public void setSyncLastUpdatedTime(long syncLastUpdatedTime) {
        SyncLastUpdatedTime = syncLastUpdatedTime;
    }

    public boolean isSyncRequestFlag() {
        return syncRequestFlag;
    }

    /**
     * Here the parameter and field share the exact name, so the this. qualifier is what sends the
     * value to the field; without it the parameter would be assigned to itself and the field would
     * stay false.
     */
    public void setSyncRequestFlag(boolean syncRequestFlag) {
        this.syncRequestFlag = syncRequestFlag;
    }

    public boolean isDataReceivingStart() {
        return isDataReceivingStart;
    }

    /**
     * The parameter dataReceivingStart differs from the field isDataReceivingStart, so the
     * unqualified assignment reaches the field; the getter above is the method that shares the
     * field's name.
     */
    public void setDataReceivingStart(boolean dataReceivingStart) {
        isDataReceivingStart = dataReceivingStart;
    }

    /**
     * The doubled Get comes from prefixing get to a field that already begins with get_; a
     * JavaBeans-style introspector strips only the first get and reports the property as
     * get_status_count_organisation.
     */
    public long getGet_status_count_organisation() {
        return get_status_count_organisation;
    }

    public long getGet_status_count_account() {
        return get_status_count_account;
    }

    public long getGet_status_count_email_template() {
        return get_status_count_email_template;
    }

    public long getGet_status_count_terms_and_condition() {
        return get_status_count_terms_and_condition;
    }

    public long getGet_status_count_app_setting() {
        return get_status_count_app_setting;
    }

    public long getGet_status_count_tax_transaction() {
        return get_status_count_tax_transaction;
    }

    public long getGet_status_count_product() {
        return get_status_count_product;
    }

    /**
     * get_status_count_payment and get_status_count_payment_mapping are separate counters with
     * adjacent getters, so a change to one is not reflected in the other.
     */
    public long getGet_status_count_payment() {
        return get_status_count_payment;
    }

    public long getGet_status_count_payment_mapping() {
        return get_status_count_payment_mapping;
    }

    public long getGet_status_count_receipt() {
        return get_status_count_receipt;
    }

    public long getGet_status_count_estimate() {
        return get_status_count_estimate;
    }

    public long getGet_status_count_expense() {
        return get_status_count_expense;
    }

    public long getGet_status_count_sale() {
        return get_status_count_sale;
    }

    public long getGet_status_count_purchase() {
        return get_status_count_purchase;
    }

    public long getGet_status_count_sale_order() {
        return get_status_count_sale_order;
    }

    public long getGet_status_count_purchase_order() {
        return get_status_count_purchase_order;
    }

    public long getGet_status_count_journal() {
        return get_status_count_journal;
    }

    public long getGet_status_count_capital_transaction() {
        return get_status_count_capital_transaction;
    }

    public long getGet_status_count_reconcile() {
        return get_status_count_reconcile;
    }

    public long getGet_status_count_write_off() {
        return get_status_count_write_off;
    }

    public long getGet_status_count_purchase_return() {
        return get_status_count_purchase_return;
    }

    public long getGet_status_count_sale_return() {
        return get_status_count_sale_return;
    }

    public long getGet_status_count_other_income() {
        return get_status_count_other_income;
    }

    public long getGet_status_count_purchase_ord_mapping() {
        return get_status_count_purchase_ord_mapping;
    }

    public long getGet_status_count_sale_ord_mapping() {
        return get_status_count_sale_ord_mapping;
    }

    public long getGet_status_count_transfer() {
        return get_status_count_transfer;
    }

    /**
     * Overwrites the counter; the class has no increment or reset helper, so callers add to or
     * zero any counter through its getter and setter.
     */
    public void setGet_status_count_organisation(long get_status_count_organisation) {
        this.get_status_count_organisation = get_status_count_organisation;
    }

    public void setGet_status_count_account(long get_status_count_account) {
        this.get_status_count_account = get_status_count_account;
    }

    public void setGet_status_count_email_template(long get_status_count_email_template) {
        this.get_status_count_email_template = get_status_count_email_template;
    }

    /**
     * The same record type is spelled terms_and_condition in this group, terms_condition in
     * post_sync_, termsCondition in post_status_count_ and terms_condition_entry in the timestamp
     * block.
     */
    public void setGet_status_count_terms_and_condition(long get_status_count_terms_and_condition) {
        this.get_status_count_terms_and_condition = get_status_count_terms_and_condition;
    }

    public void setGet_status_count_app_setting(long get_status_count_app_setting) {
        this.get_status_count_app_setting = get_status_count_app_setting;
    }

    public void setGet_status_count_tax_transaction(long get_status_count_tax_transaction) {
        this.get_status_count_tax_transaction = get_status_count_tax_transaction;
    }

    public void setGet_status_count_product(long get_status_count_product) {
        this.get_status_count_product = get_status_count_product;
    }

    public void setGet_status_count_payment(long get_status_count_payment) {
        this.get_status_count_payment = get_status_count_payment;
    }

    public void setGet_status_count_payment_mapping(long get_status_count_payment_mapping) {
        this.get_status_count_payment_mapping = get_status_count_payment_mapping;
    }

    public void setGet_status_count_receipt(long get_status_count_receipt) {
        this.get_status_count_receipt = get_status_count_receipt;
    }

    public void setGet_status_count_estimate(long get_status_count_estimate) {
        this.get_status_count_estimate = get_status_count_estimate;
    }

    public void setGet_status_count_expense(long get_status_count_expense) {
        this.get_status_count_expense = get_status_count_expense;
    }

    public void setGet_status_count_sale(long get_status_count_sale) {
        this.get_status_count_sale = get_status_count_sale;
    }

    public void setGet_status_count_purchase(long get_status_count_purchase) {
        this.get_status_count_purchase = get_status_count_purchase;
    }

    public void setGet_status_count_sale_order(long get_status_count_sale_order) {
        this.get_status_count_sale_order = get_status_count_sale_order;
    }

    public void setGet_status_count_purchase_order(long get_status_count_purchase_order) {
        this.get_status_count_purchase_order = get_status_count_purchase_order;
    }

    public void setGet_status_count_journal(long get_status_count_journal) {
        this.get_status_count_journal = get_status_count_journal;
    }

    public void setGet_status_count_capital_transaction(long get_status_count_capital_transaction) {
        this.get_status_count_capital_transaction = get_status_count_capital_transaction;
    }

    public void setGet_status_count_reconcile(long get_status_count_reconcile) {
        this.get_status_count_reconcile = get_status_count_reconcile;
    }

    public void setGet_status_count_write_off(long get_status_count_write_off) {
        this.get_status_count_write_off = get_status_count_write_off;
    }

    public void setGet_status_count_purchase_return(long get_status_count_purchase_return) {
        this.get_status_count_purchase_return = get_status_count_purchase_return;
    }

    public void setGet_status_count_sale_return(long get_status_count_sale_return) {
        this.get_status_count_sale_return = get_status_count_sale_return;
    }

    public void setGet_status_count_other_income(long get_status_count_other_income) {
        this.get_status_count_other_income = get_status_count_other_income;
    }

    public void setGet_status_count_purchase_ord_mapping(long get_status_count_purchase_ord_mapping) {
        this.get_status_count_purchase_ord_mapping = get_status_count_purchase_ord_mapping;
    }

    public void setGet_status_count_sale_ord_mapping(long get_status_count_sale_ord_mapping) {
        this.get_status_count_sale_ord_mapping = get_status_count_sale_ord_mapping;
    }

    /**
     * The counter groups call this record type transfer, while the timestamp block calls it
     * fund_transfer.
     */
    public void setGet_status_count_transfer(long get_status_count_transfer) {
        this.get_status_count_transfer = get_status_count_transfer;
    }

    /**
     * The only post_sync_ accessor with count_ in its name; the organisation counter in this group
     * is post_sync_count_org, with no full organisation spelling.
     */
    public long getPost_sync_count_org() {
        return post_sync_count_org;
    }

    public long getPost_sync_account() {
        return post_sync_account;
    }

    public long getPost_sync_email_template() {
        return post_sync_email_template;
    }

    public long getPost_sync_terms_condition() {
        return post_sync_terms_condition;
    }

    public long getPost_sync_app_setting() {
        return post_sync_app_setting;
    }

    public long getPost_sync_tax_transaction() {
        return post_sync_tax_transaction;
    }

    public long getPost_sync_product() {
        return post_sync_product;
    }

    public long getPost_sync_payment() {
        return post_sync_payment;
    }

    public long getPost_sync_payment_mapping() {
        return post_sync_payment_mapping;
    }

    public long getPost_sync_receipt() {
        return post_sync_receipt;
    }

    public long getPost_sync_estimate() {
        return post_sync_estimate;
    }

    public long getPost_sync_expense() {
        return post_sync_expense;
    }

    public long getPost_sync_sale() {
        return post_sync_sale;
    }

    public long getPost_sync_purchase() {
        return post_sync_purchase;
    }

    public long getPost_sync_sale_order() {
        return post_sync_sale_order;
    }

    public long getPost_sync_purchase_order() {
        return post_sync_purchase_order;
    }

    public long getPost_sync_journal() {
        return post_sync_journal;
    }

    public long getPost_sync_capital_transaction() {
        return post_sync_capital_transaction;
    }

    public long getPost_sync_reconcile() {
        return post_sync_reconcile;
    }

    public long getPost_sync_write_off() {
        return post_sync_write_off;
    }

    public long getPost_sync_purchase_return() {
        return post_sync_purchase_return;
    }

    public long getPost_sync_sale_return() {
        return post_sync_sale_return;
    }

    public long getPost_sync_other_income() {
        return post_sync_other_income;
    }

    public long getPost_sync_purchase_ord_mapping() {
        return post_sync_purchase_ord_mapping;
    }

    public long getPost_sync_sale_ord_mapping() {
        return post_sync_sale_ord_mapping;
    }

    public long getPost_sync_transfer() {
        return post_sync_transfer;
    }

    public void setPost_sync_count_org(long post_sync_count_org) {
        this.post_sync_count_org = post_sync_count_org;
    }

    public void setPost_sync_account(long post_sync_account) {
        this.post_sync_account = post_sync_account;
    }

    public void setPost_sync_email_template(long post_sync_email_template) {
        this.post_sync_email_template = post_sync_email_template;
    }

    /**
     * Uses terms_condition without and, unlike get_status_count_terms_and_condition, so the two
     * setters cannot be matched by a single search pattern.
     */
    public void setPost_sync_terms_condition(long post_sync_terms_condition) {
        this.post_sync_terms_condition = post_sync_terms_condition;
    }

    public void setPost_sync_app_setting(long post_sync_app_setting) {
        this.post_sync_app_setting = post_sync_app_setting;
    }

    public void setPost_sync_tax_transaction(long post_sync_tax_transaction) {
        this.post_sync_tax_transaction = post_sync_tax_transaction;
    }

    public void setPost_sync_product(long post_sync_product) {
        this.post_sync_product = post_sync_product;
    }

    public void setPost_sync_payment(long post_sync_payment) {
        this.post_sync_payment = post_sync_payment;
    }

    public void setPost_sync_payment_mapping(long post_sync_payment_mapping) {
        this.post_sync_payment_mapping = post_sync_payment_mapping;
    }

    public void setPost_sync_receipt(long post_sync_receipt) {
        this.post_sync_receipt = post_sync_receipt;
    }

    public void setPost_sync_estimate(long post_sync_estimate) {
        this.post_sync_estimate = post_sync_estimate;
    }

    public void setPost_sync_expense(long post_sync_expense) {
        this.post_sync_expense = post_sync_expense;
    }

    public void setPost_sync_sale(long post_sync_sale) {
        this.post_sync_sale = post_sync_sale;
    }

    public void setPost_sync_purchase(long post_sync_purchase) {
        this.post_sync_purchase = post_sync_purchase;
    }

    public void setPost_sync_sale_order(long post_sync_sale_order) {
        this.post_sync_sale_order = post_sync_sale_order;
    }

    public void setPost_sync_purchase_order(long post_sync_purchase_order) {
        this.post_sync_purchase_order = post_sync_purchase_order;
    }

    public void setPost_sync_journal(long post_sync_journal) {
        this.post_sync_journal = post_sync_journal;
    }

    public void setPost_sync_capital_transaction(long post_sync_capital_transaction) {
        this.post_sync_capital_transaction = post_sync_capital_transaction;
    }

    public void setPost_sync_reconcile(long post_sync_reconcile) {
        this.post_sync_reconcile = post_sync_reconcile;
    }

    public void setPost_sync_write_off(long post_sync_write_off) {
        this.post_sync_write_off = post_sync_write_off;
    }

    public void setPost_sync_purchase_return(long post_sync_purchase_return) {
        this.post_sync_purchase_return = post_sync_purchase_return;
    }

    public void setPost_sync_sale_return(long post_sync_sale_return) {
        this.post_sync_sale_return = post_sync_sale_return;
    }

    public void setPost_sync_other_income(long post_sync_other_income) {
        this.post_sync_other_income = post_sync_other_income;
    }

    public void setPost_sync_purchase_ord_mapping(long post_sync_purchase_ord_mapping) {
        this.post_sync_purchase_ord_mapping = post_sync_purchase_ord_mapping;
    }

    public void setPost_sync_sale_ord_mapping(long post_sync_sale_ord_mapping) {
        this.post_sync_sale_ord_mapping = post_sync_sale_ord_mapping;
    }

    /**
     * Last setter of the post_sync_ group; like the others it leaves the same-named
     * get_status_count_ and post_status_count_ counters untouched.
     */
    public void setPost_sync_transfer(long post_sync_transfer) {
        this.post_sync_transfer = post_sync_transfer;
    }

    /**
     * A separate field from get_status_count_organisation despite the shared suffix; copying
     * values between groups has to be done field by field by the caller.
     */
    public long getPost_status_count_organisation() {
        return post_status_count_organisation;
    }

    public long getPost_status_count_account() {
        return post_status_count_account;
    }

    public long getPost_status_count_email_template() {
        return post_status_count_email_template;
    }

    public long getPost_status_count_termsCondition() {
        return post_status_count_termsCondition;
    }

    public long getPost_status_count_app_setting() {
        return post_status_count_app_setting;
    }

    public long getPost_status_count_tax_transaction() {
        return post_status_count_tax_transaction;
    }

    public long getPost_status_count_product() {
        return post_status_count_product;
    }

    public long getPost_status_count_payment() {
        return post_status_count_payment;
    }

    public long getPost_status_count_payment_mapping() {
        return post_status_count_payment_mapping;
    }

    public long getPost_status_count_receipt() {
        return post_status_count_receipt;
    }

    public long getPost_status_count_estimate() {
        return post_status_count_estimate;
    }

    public long getPost_status_count_expense() {
        return post_status_count_expense;
    }

    public long getPost_status_count_sale() {
        return post_status_count_sale;
    }

    public long getPost_status_count_purchase() {
        return post_status_count_purchase;
    }

    public long getPost_status_count_sale_order() {
        return post_status_count_sale_order;
    }

    public long getPost_status_count_purchase_order() {
        return post_status_count_purchase_order;
    }

    public long getPost_status_count_journal() {
        return post_status_count_journal;
    }

    public long getPost_status_count_capital_transaction() {
        return post_status_count_capital_transaction;
    }

    public long getPost_status_count_reconcile() {
        return post_status_count_reconcile;
    }

    public long getPost_status_count_write_off() {
        return post_status_count_write_off;
    }

    public long getPost_status_count_purchase_return() {
        return post_status_count_purchase_return;
    }

    public long getPost_status_count_sale_return() {
        return post_status_count_sale_return;
    }

    public long getPost_status_count_other_income() {
        return post_status_count_other_income;
    }

    public long getPost_status_count_purchase_ord_mapping() {
        return post_status_count_purchase_ord_mapping;
    }

    public long getPost_status_count_sale_ord_mapping() {
        return post_status_count_sale_ord_mapping;
    }

    public long getPost_status_count_transfer() {
        return post_status_count_transfer;
    }

    /**
     * Counters accept negative values: passing -3 stores -3, and no check here rejects it.
     */
    public void setPost_status_count_organisation(long post_status_count_organisation) {
        this.post_status_count_organisation = post_status_count_organisation;
    }

    public void setPost_status_count_account(long post_status_count_account) {
        this.post_status_count_account = post_status_count_account;
    }

    public void setPost_status_count_email_template(long post_status_count_email_template) {
        this.post_status_count_email_template = post_status_count_email_template;
    }

    public void setPost_status_count_termsCondition(long post_status_count_termsCondition) {
        this.post_status_count_termsCondition = post_status_count_termsCondition;
    }

    public void setPost_status_count_app_setting(long post_status_count_app_setting) {
        this.post_status_count_app_setting = post_status_count_app_setting;
    }

    public void setPost_status_count_tax_transaction(long post_status_count_tax_transaction) {
        this.post_status_count_tax_transaction = post_status_count_tax_transaction;
    }

    public void setPost_status_count_product(long post_status_count_product) {
        this.post_status_count_product = post_status_count_product;
    }

    public void setPost_status_count_payment(long post_status_count_payment) {
        this.post_status_count_payment = post_status_count_payment;
    }

    public void setPost_status_count_payment_mapping(long post_status_count_payment_mapping) {
        this.post_status_count_payment_mapping = post_status_count_payment_mapping;
    }

    public void setPost_status_count_receipt(long post_status_count_receipt) {
        this.post_status_count_receipt = post_status_count_receipt;
    }

    public void setPost_status_count_estimate(long post_status_count_estimate) {
        this.post_status_count_estimate = post_status_count_estimate;
    }

    public void setPost_status_count_expense(long post_status_count_expense) {
        this.post_status_count_expense = post_status_count_expense;
    }

    public void setPost_status_count_sale(long post_status_count_sale) {
        this.post_status_count_sale = post_status_count_sale;
    }

    public void setPost_status_count_purchase(long post_status_count_purchase) {
        this.post_status_count_purchase = post_status_count_purchase;
    }

    public void setPost_status_count_sale_order(long post_status_count_sale_order) {
        this.post_status_count_sale_order = post_status_count_sale_order;
    }

    public void setPost_status_count_purchase_order(long post_status_count_purchase_order) {
        this.post_status_count_purchase_order = post_status_count_purchase_order;
    }

    public void setPost_status_count_journal(long post_status_count_journal) {
        this.post_status_count_journal = post_status_count_journal;
    }

    public void setPost_status_count_capital_transaction(long post_status_count_capital_transaction) {
        this.post_status_count_capital_transaction = post_status_count_capital_transaction;
    }

    public void setPost_status_count_reconcile(long post_status_count_reconcile) {
        this.post_status_count_reconcile = post_status_count_reconcile;
    }

    public void setPost_status_count_write_off(long post_status_count_write_off) {
        this.post_status_count_write_off = post_status_count_write_off;
    }

    public void setPost_status_count_purchase_return(long post_status_count_purchase_return) {
        this.post_status_count_purchase_return = post_status_count_purchase_return;
    }

    public void setPost_status_count_sale_return(long post_status_count_sale_return) {
        this.post_status_count_sale_return = post_status_count_sale_return;
    }

    public void setPost_status_count_other_income(long post_status_count_other_income) {
        this.post_status_count_other_income = post_status_count_other_income;
    }

    public void setPost_status_count_purchase_ord_mapping(long post_status_count_purchase_ord_mapping) {
        this.post_status_count_purchase_ord_mapping = post_status_count_purchase_ord_mapping;
    }

    public void setPost_status_count_sale_ord_mapping(long post_status_count_sale_ord_mapping) {
        this.post_status_count_sale_ord_mapping = post_status_count_sale_ord_mapping;
    }

    /**
     * Last of the post_status_count_ setters; each group has 26, so adding a record type means
     * adding one field and two accessors to each group to keep them parallel.
     */
    public void setPost_status_count_transfer(long post_status_count_transfer) {
        this.post_status_count_transfer = post_status_count_transfer;
    }

    /**
     * Named with an entry suffix, email_template_entry, while the counter groups use plain
     * email_template for what looks like the same record type.
     */
    public void setEmail_template_entry_modified_time(long email_template_entry_modified_time) {
        this.email_template_entry_modified_time = email_template_entry_modified_time;
    }

    public long getEmail_template_entry_modified_time() {
        return email_template_entry_modified_time;
    }

    /**
     * Its getter is near the top of the class; this pair and the transaction_no_setting pair below
     * are the ones split across the file.
     */
    public void setFund_transfer_modified_time(long fund_transfer_modified_time) {
        this.fund_transfer_modified_time = fund_transfer_modified_time;
    }

    public void setTransaction_no_setting_entry_modified_time(long transaction_no_setting_entry_modified_time) {
        this.transaction_no_setting_entry_modified_time = transaction_no_setting_entry_modified_time;
    }

    /**
     * account_client here versus account in all three counter groups; they are unrelated fields as
     * far as this class goes.
     */
    public long getAccount_client_modified_time() {
        return account_client_modified_time;
    }

    /**
     * Setting this does not touch get_status_count_account or the other account counters; each
     * field has its own hand-written getter and setter, with nothing generated.
     */
    public void setAccount_client_modified_time(long account_client_modified_time) {
        this.account_client_modified_time = account_client_modified_time;
    }
}
