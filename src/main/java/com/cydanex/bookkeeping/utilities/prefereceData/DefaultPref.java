/*
 * Holds one flat set of application and account values as plain fields, each with a getter and a
 * setter, and no persistence, validation or logic of its own. Each setter just overwrites its
 * field, so the meaning of every code and number is set by the callers. Until set, booleans read
 * false, numbers read 0 and strings read null, so a value that was never set looks the same as a
 * stored false or 0. Fields are declared among the accessors, which has no effect on behaviour.
 */
package com.cydanex.bookkeeping.utilities.prefereceData;

public class DefaultPref
{
    /**
     * The fields declared first get their setters and getters much further down, after
     * setOrganisation_id. Strings are stored as given, with no trimming or checks, and a null
     * argument stays null.
     */
    private String app_access_token;
    private String user_name;
    private String password;
    private String country_code;
    private long user_id;
    private long language_code;

    /**
     * Stored as a raw long and returned unchanged, 0 until set.
     */
    private long date_from_accounting_server;

    public String getFcm_key() {
        return fcm_key;
    }

    public void setFcm_key(String fcm_key) {
        this.fcm_key = fcm_key;
    }

    private String fcm_key;

    public long getPurchase_status() {
        return purchase_status;
    }

    public void setPurchase_status(long purchase_status) {
        this.purchase_status = purchase_status;
    }

    /**
     * A long rather than a boolean, so it can hold any numeric code.
     */
    private long purchase_status;

    public int getEmail_verification_flag() {
        return email_verification_flag;
    }

    public void setEmail_verification_flag(int email_verification_flag) {
        this.email_verification_flag = email_verification_flag;
    }

    /**
     * An int code; nothing here limits its values.
     */
    private int email_verification_flag;

    public boolean isStorageMigration() {
        return StorageMigration;
    }

    public void setStorageMigration(boolean storageMigration) {
        StorageMigration = storageMigration;
    }

    /**
     * Unlike the other fields, this name starts with a capital letter; callers reach it through
     * isStorageMigration and setStorageMigration.
     */
    private boolean StorageMigration;

    public boolean isPos_mode() {
        return pos_mode;
    }

    public void setPos_mode(boolean pos_mode) {
        this.pos_mode = pos_mode;
    }

    private boolean pos_mode;

    public boolean isDark_mode() {
        return dark_mode;
    }

    public void setDark_mode(boolean dark_mode) {
        this.dark_mode = dark_mode;
    }

    private boolean dark_mode;

    /**
     * Boolean getters keep the is prefix of the field name, which gives names such as
     * isIs_database_restore and isIs_login.
     */
    public boolean isIs_database_restore() {
        return is_database_restore;
    }

    public void setIs_database_restore(boolean is_database_restore) {
        this.is_database_restore = is_database_restore;
    }

    private boolean is_database_restore;

    public long getNew_language_code() {
        return new_language_code;
    }

    public void setNew_language_code(long new_language_code) {
        this.new_language_code = new_language_code;
    }

    /**
     * Kept separate from language_code, and nothing here keeps the two in step.
     */
    private long new_language_code;


    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    private boolean is_login;


    public int getAccess_web_version_flag() {
        return access_web_version_flag;
    }

    public void setAccess_web_version_flag(int access_web_version_flag) {
        this.access_web_version_flag = access_web_version_flag;
    }

    private int access_web_version_flag;

    public long getOrganisation_id() {
        return organisation_id;
    }

    public long getApp_version_minimum() {
        return app_version_minimum;
    }

    public void setApp_version_minimum(long app_version_minimum) {
        this.app_version_minimum = app_version_minimum;
    }

    public long getApp_version_suggested() {
        return app_version_suggested;
    }

    public void setApp_version_suggested(long app_version_suggested) {
        this.app_version_suggested = app_version_suggested;
    }

    /**
     * Both are stored as given; this class never compares them with each other or with anything
     * else.
     */
    private long app_version_minimum;
    private long app_version_suggested;
    public void setOrganisation_id(long organisation_id) {
        this.organisation_id = organisation_id;
    }

    private long organisation_id;
    public void setApp_access_token(String app_access_token) {
        this.app_access_token = app_access_token;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setLanguage_code(long language_code) {
        this.language_code = language_code;
    }

    public String getApp_access_token() {
        return app_access_token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }

    public String getCountry_code() {
        return country_code;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getLanguage_code() {
        return language_code;
    }

    public long getTotal_purchase_count() {
        return total_purchase_count;
    }

    public void setTotal_purchase_count(long total_purchase_count) {
        this.total_purchase_count = total_purchase_count;
    }

    public long getTotal_sales_count() {
        return total_sales_count;
    }

    public void setTotal_sales_count(long total_sales_count) {
        this.total_sales_count = total_sales_count;
    }

    /**
     * Two independent counters; nothing here increments them, so they change only through their
     * setters.
     */
    private long total_sales_count;
    private long total_purchase_count;

    public void setApp_access_token_expire_date(long app_access_token_expire_date) {
        this.app_access_token_expire_date = app_access_token_expire_date;
    }

    public long getApp_access_token_expire_date() {
        return app_access_token_expire_date;
    }

    public void setLast_access_token_refresh(long last_access_token_refresh) {
        this.last_access_token_refresh = last_access_token_refresh;
    }

    public long getLast_access_token_refresh() {
        return last_access_token_refresh;
    }


    /**
     * Declared as int but exposed through an Integer getter and two setters, one taking Integer
     * and one taking int.
     */
    private int access_token_retry_count;

    /**
     * Stored as raw longs with no unit conversion; nothing here checks or compares them.
     */
    private long app_access_token_expire_date;
    private long last_access_token_refresh;

    public void setIs_first_time_registration(boolean is_first_time_registration) {
        this.is_first_time_registration = is_first_time_registration;
    }

    /**
     * The only boolean getter in this class with a get prefix instead of is.
     */
    public boolean getIs_first_time_registration() {
        return is_first_time_registration;
    }

    private boolean is_first_time_registration;

    public String getOrganization_purchase_details() {
        return organization_purchase_details;
    }

    public void setOrganization_purchase_details(String organization_purchase_details) {
        this.organization_purchase_details = organization_purchase_details;
    }

    /**
     * Held as one String; any parsing of its content is up to callers.
     */
    private String organization_purchase_details;

    public boolean isApp_access_validity_flag() {
        return app_access_validity_flag;
    }

    public void setApp_access_validity_flag(boolean app_access_validity_flag) {
        this.app_access_validity_flag = app_access_validity_flag;
    }

    private boolean app_access_validity_flag;

    /**
     * Two independent flags; setting one does not change the other.
     */
    private boolean is_recalculate_running;
    private boolean is_recalculate_inventory_done;

    public boolean isIs_recalculate_running() {
        return is_recalculate_running;
    }

    public void setIs_recalculate_running(boolean is_recalculate_running) {
        this.is_recalculate_running = is_recalculate_running;
    }

    public boolean isIs_recalculate_inventory_done() {
        return is_recalculate_inventory_done;
    }

    public void setIs_recalculate_inventory_done(boolean is_recalculate_inventory_done) {
        this.is_recalculate_inventory_done = is_recalculate_inventory_done;
    }

    public long getDate_from_accounting_server() {
        return date_from_accounting_server;
    }

    public void setDate_from_accounting_server(long date_from_accounting_server) {
        this.date_from_accounting_server = date_from_accounting_server;
    }

    /**
     * Stored as given, with no format or length check, and null until set.
     */
    private String current_pin;

    public String getCurrent_pin() {
        return current_pin;
    }

    public void setCurrent_pin(String current_pin) {
        this.current_pin = current_pin;
    }

    public String getCurrent_hint() {
        return current_hint;
    }

    public void setCurrent_hint(String current_hint) {
        this.current_hint = current_hint;
    }

    private String current_hint;

    public String getSwitch_user_list() {
        return switch_user_list;
    }

    public void setSwitch_user_list(String switch_user_list) {
        this.switch_user_list = switch_user_list;
    }

    public boolean isSwitch_user_flag() {
        return switch_user_flag;
    }

    public void setSwitch_user_flag(boolean switch_user_flag) {
        this.switch_user_flag = switch_user_flag;
    }

    /**
     * The list is a single String, not a collection, so callers have to encode any entries into
     * it; the flag beside it is set on its own.
     */
    private String switch_user_list;
    private boolean switch_user_flag;

    public boolean isAccount_un_archive_status() {
        return account_un_archive_status;
    }

    public void setAccount_un_archive_status(boolean account_un_archive_status) {
        this.account_un_archive_status = account_un_archive_status;
    }

    private boolean account_un_archive_status;
    public long getPurchase_expire_time() {
        return purchase_expire_time;
    }

    public void setPurchase_expire_time(long purchase_expire_time) {
        this.purchase_expire_time = purchase_expire_time;
    }

    /**
     * A raw long with no conversion, 0 until set.
     */
    private long purchase_expire_time;

    public boolean isPurchase_status_from_server_flag() {
        return purchase_status_from_server_flag;
    }

    public void setPurchase_status_from_server_flag(boolean purchase_status_from_server_flag) {
        this.purchase_status_from_server_flag = purchase_status_from_server_flag;
    }

    private boolean purchase_status_from_server_flag;

    public boolean isUsage_validity_flag() {
        return usage_validity_flag;
    }

    public void setUsage_validity_flag(boolean usage_validity_flag) {
        this.usage_validity_flag = usage_validity_flag;
    }

    private boolean usage_validity_flag;
    public String getArchived_user_password() {
        return archived_user_password;
    }

    public void setArchived_user_password(String archived_user_password) {
        this.archived_user_password = archived_user_password;
    }

    public String getArchived_user_social_access_token() {
        return archived_user_social_access_token;
    }

    public void setArchived_user_social_access_token(String archived_user_social_access_token) {
        this.archived_user_social_access_token = archived_user_social_access_token;
    }

    public boolean isArchived_user_social_access_token_flag() {
        return archived_user_social_access_token_flag;
    }

    public void setArchived_user_social_access_token_flag(boolean archived_user_social_access_token_flag) {
        this.archived_user_social_access_token_flag = archived_user_social_access_token_flag;
    }

    public String getArchived_user_name() {
        return archived_user_name;
    }

    public void setArchived_user_name(String archived_user_name) {
        this.archived_user_name = archived_user_name;
    }

    /**
     * The archived_user fields, including archived_user_org_id and archived_user_flag below, are
     * each set on their own; nothing here sets or clears them together.
     */
    private String archived_user_name;
    private String archived_user_social_access_token;
    private boolean archived_user_social_access_token_flag;
    private String archived_user_password;

    public long getArchived_user_org_id() {
        return archived_user_org_id;
    }

    public void setArchived_user_org_id(long archived_user_org_id) {
        this.archived_user_org_id = archived_user_org_id;
    }

    private long archived_user_org_id;

    public boolean isArchived_user_flag() {
        return archived_user_flag;
    }

    public void setArchived_user_flag(boolean archived_user_flag) {
        this.archived_user_flag = archived_user_flag;
    }

    private boolean archived_user_flag;

    /**
     * Autoboxes the int field, so this never returns null.
     */
    public Integer getAccess_token_retry_count() {
        return access_token_retry_count;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setAccess_token_retry_count(Integer access_token_retry_count) {
        this.access_token_retry_count = access_token_retry_count;
    }

    /**
     * An int argument picks this overload directly, with no boxing.
     */
    public void setAccess_token_retry_count(int access_token_retry_count) {
        this.access_token_retry_count = access_token_retry_count;
    }

    public boolean isHide_profit_loss_field() {
        return hide_profit_loss_field;
    }

    public void setHide_profit_loss_field(boolean hide_profit_loss_field) {
        this.hide_profit_loss_field = hide_profit_loss_field;
    }

    private boolean hide_profit_loss_field;

    public boolean isOn_boarding_shown() {
        return on_boarding_shown;
    }

    public void setOn_boarding_shown(boolean on_boarding_shown) {
        this.on_boarding_shown = on_boarding_shown;
    }

    private boolean on_boarding_shown;

    public boolean isLanguage_code_flag() {
        return language_code_flag;
    }

    public void setLanguage_code_flag(boolean language_code_flag) {
        this.language_code_flag = language_code_flag;
    }

    private boolean language_code_flag;

    public boolean isDeviceSettingNull() {
        return isDeviceSettingNull;
    }

    public void setDeviceSettingNull(boolean deviceSettingNull) {
        isDeviceSettingNull = deviceSettingNull;
    }

    /**
     * The field name begins with is, so its accessors drop that prefix: isDeviceSettingNull and
     * setDeviceSettingNull.
     */
    private boolean isDeviceSettingNull;

    public boolean isCreate_backup_V90() {
        return create_backup_V90;
    }

    public void setCreate_backup_V90(boolean create_backup_V90) {
        this.create_backup_V90 = create_backup_V90;
    }

    private boolean create_backup_V90;

    public int getInvoice_action_mode() {
        return invoice_action_mode;
    }

    public void setInvoice_action_mode(int invoice_action_mode) {
        this.invoice_action_mode = invoice_action_mode;
    }

    /**
     * An int mode code whose valid values are not checked here.
     */
    private int invoice_action_mode;

    public boolean isManually_disabled_dark_mode() {
        return manually_disabled_dark_mode;
    }

    public void setManually_disabled_dark_mode(boolean manually_disabled_dark_mode) {
        this.manually_disabled_dark_mode = manually_disabled_dark_mode;
    }

    /**
     * Separate from dark_mode; nothing here keeps the two consistent.
     */
    private boolean manually_disabled_dark_mode;


    public boolean isOnline_store_enable_disable() {
        return online_store_enable_disable;
    }

    public void setOnline_store_enable_disable(boolean online_store_enable_disable) {
        this.online_store_enable_disable = online_store_enable_disable;
    }

    private boolean online_store_enable_disable;

    public boolean isOnline_store_enable_first_time() {
        return online_store_enable_first_time;
    }

    public void setOnline_store_enable_first_time(boolean online_store_enable_first_time) {
        this.online_store_enable_first_time = online_store_enable_first_time;
    }

    /**
     * Independent of online_store_enable_disable; setting one does not change the other.
     */
    private boolean online_store_enable_first_time;

    public long getRegistration_source() {
        return registration_source;
    }

    public void setRegistration_source(long registration_source) {
        this.registration_source = registration_source;
    }

    /**
     * A long code, 0 until set.
     */
    private long registration_source;

    public boolean isOrg_id_updated() {
        return org_id_updated;
    }

    public void setOrg_id_updated(boolean org_id_updated) {
        this.org_id_updated = org_id_updated;
    }

    private boolean org_id_updated;
    public boolean isSkip_registration() {
        return skip_registration;
    }

    public void setSkip_registration(boolean skip_registration) {
        this.skip_registration = skip_registration;
    }

    private boolean skip_registration;

}
