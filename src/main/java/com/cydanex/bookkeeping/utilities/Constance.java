/*
 * Holds the app's shared fixed values as static fields with no methods: key strings, numeric codes
 * for entity, ledger, transaction, format, feature and status kinds, English labels for system
 * accounts and balance-sheet categories, and file-system paths. Most fields are compile-time
 * constants that the compiler copies into each class that reads them, so reading one of them never
 * runs this class's static initialization. The path fields, the permission and colour arrays and
 * the non-final ints are different: the first read of any of them initializes the class. That
 * initialization reads the app's files directory through AccountingApplication.getInstance() and
 * the external storage root through Environment, once per process. Codes are plain ints rather
 * than enums, so a code has meaning only in the group it is compared against, and many groups
 * reuse the same numbers.
 */
package com.cydanex.bookkeeping.utilities;

import android.Manifest;
import android.graphics.Color;
import android.os.Environment;

import com.cydanex.bookkeeping.AccountingApplication;

import java.io.File;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, but every member
 * is static and an instance would carry nothing. Fields that are static final and set from a
 * literal are compile-time constants: the compiler copies their values into each reading class, so
 * after changing one here every such class must be recompiled or it keeps the old value.
 */
public class Constance {

/**
 * Most String fields in this class are key names whose value is the literal itself, and the
 * literal, not the field name, is what gets compared. Two keys that share a literal address the
 * same entry. Changing a literal means anything written earlier under the old text is no longer
 * found through this field.
 */
public static final String APP_CLOSED_BY_SYSTEM = "app_closed_by_system";
public static final String EMAIL_VERIFICATION_FLAG = "email_verification_flag";
    /**
     * These two-letter values are ISO 639-1 language codes and repeat the matching VALUE_ fields
     * further down: ENGLISH and VALUE_ENGLISH are both "en", so String.equals treats either as the
     * same language. HINDI, PORTUGUESE and SPANISH pair the same way with VALUE_HINDI,
     * VALUE_PORTUGUESE and VALUE_SPANISH.
     */
    public static final String ENGLISH = "en";
    public static final String HINDI = "hi";
    public static final String PORTUGUESE = "pt";
    public static final String SPANISH = "es";
    /**
     * Capitalised English labels. String.equals is case-sensitive, so "rent" would not match RENT;
     * text from elsewhere must be normalised first or compared with equalsIgnoreCase.
     */
    public static final String INSURANCE = "Insurance";
    public static final String RENT = "Rent";
    public static final String ELECTRICITY = "Electricity";
    public static final String WATER = "Water";
    public static final String SALARY = "Salary";
    public static final String TRANSPORTATION = "Transportation";
    public static final String MAINTENANCE = "Maintenance";
    public static final String LOAN = "Loan";
    public static final String OTHER = "Other";
    public static final String IS_REGISTERED_FIRST_TIME = "IS_REGISTERED_FIRST_TIME";
    /**
     * Widget codes take 1 through 10, one value each and in declaration order, so a new widget
     * kind needs a value outside that range to stay distinct.
     */
    public static final int WIDGET_SALE_PURCHASE = 1;
    public static final int WIDGET_PAYMENT_AND_RECEIVABLE = 2;
    public static final int WIDGET_EXPENSE = 3;
    public static final int WIDGET_TRANSFER = 4;
    public static final int WIDGET_PROFIT_AND_LOSS = 5;
    public static final int WIDGET_TAX = 6;
    public static final int WIDGET_BALANCE_SHEET = 7;
    public static final int WIDGET_SALE_PURCHASE_ORDER = 8;
    public static final int WIDGET_ESTIMATE = 9;
    public static final int WIDGET_INVENTORY = 10;
    public static final String SERVER_UUID = "uuid";
    /**
     * The four limits share the value 200 but live in separate fields, so one can be tuned without
     * moving the others.
     */
    public static final int EXPENSE_LIMIT = 200;
    public static final int SALES_LIMIT = 200;
    public static final int PURCHASE_LIMIT = 200;
    public static final int PAYMENT_LIMIT = 200;
    //Backup flags
    public static final String BACK_UP_FILE_NAME = "SimpleAccountingBackUp";
    /**
     * INVOICE_PREVIEW and CHILD_DIFFERENCE_IN_OPENING_BALANCE both hold 999, as several other
     * pairs across groups in this class share a number. An int code here carries meaning only
     * together with the group it is checked against.
     */
    public static final int INVOICE_PREVIEW = 999;
    public static final int STATUS_PURCHASE_UNMAPPED_FROM_SERVER = 202;
    public static final String PURCHASE_STATUS = "purchase_status";
    /**
     * The purchase states (1, 2) and trail states (3, 4) use four distinct numbers, so a single
     * int can hold any one of them without ambiguity. PURCHASE_STATUS above is a key string, not
     * one of these values.
     */
    public static final int PURCHASE_STATUS_ACTIVE = 1;
    public static final int PURCHASE_STATUS_EXPIRE = 2;
    public static final int TRAIL_STATUS_ACTIVE = 3;
    public static final int TRAIL_STATUS_EXPIRE = 4;
    public static final int MAX_PDF = 20;
    public static final String PRODUCT_SKU_NAME = "product_sku_name";
    public static final String PRODUCT_NAME_UPDATE_FLAG = "product_name_update_flag";
    public static final String USAGE_VALIDITY = "usage_validity_flag";
    public static final String APP_ACCESS_VALIDITY = "app_access_validity_flag";
    /**
     * Several of these literals differ from their field names. For example,
     * APP_ACCESS_TOKEN_EXPIRE is "app_access_token_expire_date" and ACCESS_TOKEN_REFRESH_TIME is
     * "last_access_token_refresh", so a text search for the literal finds different lines than a
     * search for the field.
     */
    public static final String APP_ACCESS_TOKEN = "app_access_token";
    public static final String APP_ACCESS_TOKEN_RETRY_COUNT = "access_token_retry_count";
    public static final String APP_ACCESS_TOKEN_EXPIRE = "app_access_token_expire_date";
    public static final String ACCESS_TOKEN_REFRESH_TIME = "last_access_token_refresh";
    public static final String SRI_LANKA_TAX_INVOICE_DIALOG_SHOWN = "sri_lanka_tax_invoice_dialog_shown";
    /**
     * Short account codes; all thirteen literals in this block differ from one another. A code
     * added here must stay distinct, because equal strings cannot be told apart by equals.
     */
    public static final String ACCOUNT_PURCHASE_RETURN = "AC_PURCHASE_RET";
    public static final String ACCOUNT_SALES_RETURN = "AC_SALE_RET";
    public static final String ACCOUNT_WALK_IN_CUSTOMER = "AC_WLK_CST";
    public static final String ACCOUNT_WALK_IN_SUPPLIER = "AC_WLK_SPL";
    public static final String ACCOUNT_INTEREST_PAID = "AC_INT_P";
    public static final String ACCOUNT_INTEREST_RECEIVED = "AC_INT_RECVD";
    public static final String ACCOUNT_REVENUE_FROM_ASSET = "AC_RFA";
    public static final String ACCOUNT_OWNER_CONTRIBUTION = "AC_ONR_CBT";
    public static final String ACCOUNT_DEPRECIATION = "AC_DEP";
    public static final String ACCOUNT_WRITE_OFF = "AC_WROF";
    public static final String ACCOUNT_ROUND_OFF = "AC_RNF";
    public static final String ACCOUNT_DISCOUNT = "AC_DISC";
    public static final String ACCOUNT_OTHER_INCOME = "AC_OTHER_INC";

    /**
     * Event names are lowercase snake_case literals. The five payment events all begin with
     * "payment_", for example "payment_given" and "payment_expense", so a prefix check on
     * "payment_" matches all five and no other event here.
     */
    public static final String EVENT_PREVIEW = "preview";
    public static final String EVENT_PRINT = "print";
    public static final String EVENT_SEND = "send";
    public static final String EVENT_SHARE = "share";
    public static final String EVENT_PAYMENT_GIVEN = "payment_given";
    public static final String EVENT_PAYMENT_RECEIVE = "payment_receive";
    public static final String EVENT_EXPENSE_PAYMENT = "payment_expense";
    public static final String EVENT_INVOICE_PAYMENT = "payment_invoice";
    public static final String EVENT_PURCHASE_PAYMENT = "payment_purchase";
    public static final String EVENT_MULTIPLE_ZIP = "multiple_zip";
    public static final String EVENT_MULTIPLE_PDF = "multiple_pdf"; //multiple_zip,multiple_pdf
    public static final String EVENT_SEND_MULTI_EXPORT = "send_multi_export";
    public static final String EVENT_SEND_MULTI_EXPORT_BY_EMAIL = "send_multi_export_by_email";
    public static final String EVENT_SEND_TEMPLATE = "send_template";

    public static final String ANALYTICS_EXPENSE_CREATION = "create_expense"; //create_expense,create_purchase,create_payment,create_transfer,create_journal,user_registration
    public static final String ANALYTICS_PURCHASE_CREATION = "create_purchase";
    public static final String ANALYTICS_PAYMENT_CREATION = "create_payment";
    public static final String ANALYTICS_TRANSFER_CREATION = "create_transfer";
    public static final String ANALYTICS_JOURNAL_CREATION = "create_journal";
    public static final String ANALYTICS_REGISTRATION = "user_registration";
    /**
     * ANALYTICS_INVOICE is capitalised ("Invoice") while the other analytics names are lowercase,
     * so comparing lowercased input against it with equals never matches.
     */
    public static final String ANALYTICS_INVOICE = "Invoice";

    /**
     * Source codes: Android is 2, web 3 and desktop 5. VALUE_DEVICE_TYPE further down also holds
     * 2, the same number as ANDROID_SOURCE.
     */
    public static final int DESKTOP_SOURCE = 5;
    public static final int WEB_SOURCE = 3;
    public static final int ANDROID_SOURCE = 2;
    public static final String UNIQUE_ID = "unique_id";

    public static final String COUNTRY_CODE = "country_code";


    public static final String POS_MODE = "pos_mode";

    public static final String TEMP_PREF_PAYMENT_MAPPING = "temp_pref_payment_mapping";

    public static final String USER_FEEDBACK_SERVICE_RUNNING = "user_feedback_service_flag";
    public static final String PREF_USER_FEEDBACK = "user_feedback";
    public static final String FIRST_SUBSCRIPTION_ORGANIZATION_ID = "first_subscription_organization_id";
    public static final String ORG_ID_UPDATED = "org_id_updated";
    /**
     * Broadcast action strings are matched by exact text, so the sender and every receiver must
     * use these same constants. The package-style prefix makes a clash with an action name from
     * another app unlikely.
     */
    public static final String SUBSCRIPTION_BROADCAST_ACTION = "com.cydanex.bookkeeping.GET_SUBSCRIPTION";
    public static final String TRAIL_PERIOD_BROADCAST_ACTION = "com.cydanex.bookkeeping.GET_TRAIL_PERIOD";

    /**
     * A request code comes back unchanged in the matching result callback and is the only way to
     * tell requests apart there, so codes checked in the same callback must differ. 111 and 222
     * here also appear as SALE and PURCHASE, which belong to a different group.
     */
    public static final int REQUEST_CODE_ADD = 111;
    public static final int REQUEST_CODE_UPDATE = 222;
    public static final int REQUEST_CODE_RECEIPT = 444;
    public static final int STORAGE_PERMISSION_REQUEST = 2019;
    public static final int ATTACHMENT_REQUEST = 998;

    public static final String STORAGE_NOT_AVAILABLE_OR_READ_ONLY = "STORAGE_NOT_AVAILABLE_OR_READ_ONLY";
    public static final String VALUE_INVOICE_TRIAL_VERSION_FILE_NAME = "SysLogs.txt";
    public static final String VALUE_APP_FOLDER_NAME = "temp_invoicePDF";

    /**
     * GROUP_VIEW and ITEM_VIEW hold different numbers, so code that branches on them can tell the
     * two kinds apart.
     */
    public static final int GROUP_VIEW = 2306;
    public static final int ITEM_VIEW = 2903;

    public static final String USER_ID = "user_id";
    public static final String LANGUAGE_CODE = "language_code";
    public static final String NEW_LANGUAGE_CODE = "new_language_code";
    public static final String LANGUAGE_CODE_FLAG = "language_code_flag";



    /**
     * A sentence with spaces and mixed case rather than a snake_case key, so any exact comparison
     * with it must reproduce spacing and case exactly.
     */
    public static final String ORGANIZATION_NOT_MATCHED = "OrganizationId not matched";

    /**
     * The literal does not repeat the field name. Renaming the field is harmless, but editing the
     * literal separates this field from any entry written under the old text.
     */
    public static final String PURCHASE_MAPPED_TO_ARCHIVED_USER = "purchase_status_from_server_flag";
    public static final String PURCHASE_ORGANIZATION_ID_FROM_SERVER = "purchase_organization_id_from_server";
    public static final String PURCHASE_ORGANIZATION_ID_FROM_SERVER_API_CALLING_FLAG = "purchase_organization_id_from_server_api_calling_flag";
    public static final String UNARCHIVE_WITHOUT_DATA = "reuseAccountByAndroid";
    public static final String UNARCHIVE_WITH_DATA = "unarchive";
    /**
     * ACCOUNT_ALREADY_ACTIVATED and ORGANISATION_ERROR further down both equal 5, so which meaning
     * applies depends on where the int came from.
     */
    public static final int ACCOUNT_ALREADY_ACTIVATED = 5;

    /**
     * Feature codes cover 100 through 125 with each number used once, though they are declared out
     * of numeric order; FEATURE_ACCOUNTS is 114 but sits between 102 and 103. The next unused
     * value in this set is 126.
     */
    public static final int FEATURE_CLOUD = 100;
    public static final int FEATURE_SALE = 101;
    public static final int FEATURE_PURCHASE = 102;
    public static final int FEATURE_ACCOUNTS = 114;
    public static final int FEATURE_EXPENSE = 103;
    public static final int FEATURE_FUND_TRANSFER = 104;
    public static final int FEATURE_JOURNAL = 105;
    public static final int FEATURE_ESTIMATE = 108;
    public static final int FEATURE_SALE_ORDER = 106;
    public static final int FEATURE_PURCHASE_ORDER = 107;
    public static final int FEATURE_PAYMENT = 113;
    public static final int FEATURE_CUSTOMER = 111;
    public static final int FEATURE_PRODUCT = 112;
    public static final int FEATURE_INVENTORY = 115;
    public static final int FEATURE_REPORT = 116;
    public static final int FEATURE_SETTING = 117;
    public static final int FEATURE_FEEDBACK = 118;
    public static final int FEATURE_SUBSCRIPTION = 119;
    public static final int FEATURE_RECEIPT = 120;
    public static final int FEATURE_SUPPORT = 121;
    public static final int FEATURE_MAINTENANCE = 122;
    public static final int FEATURE_PRIVACY_POLICY = 123;
    public static final int FEATURE_DEVICE_MANAGEMENT = 124;
    public static final int FEATURE_CAPITAL_ACCOUNTING = 109;
    public static final int FEATURE_TAX = 110;
    public static final int FEATURE_ONLINE_STORE = 125;

    //Purchase Flags
    public static final String PURCHASE_EXPIRE_TIME = "purchase_expire_time";
    public static final String ORGANIZATION_PURCHASE_DETAILS = "organization_purchase_details";
    public static final String UPDATED_ON_DATE = "app_updated_on";
    public static final String ORG_DETAILS_UPLOADED_FLAG = "org_details_uploaded_flag";
    public static final String SKIP_REGISTRATION_API_STATUS = "skip_registration_api";
    public static final String ONLINE_STORE_ENABLE_FIRST_TIME = "online_store_enable_first_time";


    //Add product if barcode not found
    public static final int VALUE_ADD_PRODUCT_ON_NEW_BARCODE = 5021;

    public static final String DEVICE_LIST = "device_list";
    public static final String CURRENT_PIN = "current_pin";
    public static final String CURRENT_HINT = "current_hint";
    public static final String SWITCH_SCREEN_CLICK = "switch_screen_click";
    public static final String SWITCH_USER_FLAG = "switch_user_flag";
    public static final String SWITCH_USER_LIST = "switch_user_list";
    public static final String BUTTON_NO = "button_no";

    public static final String CANCELED_PURCHASE_TOKEN = "canceled_purchase_token";
    public static final String FIRST_RUN_COMPLETE = "firstRunComplete";
    public static final String SKIP_REGISTRATION = "skip_registration";
    /**
     * Seventeen English language names here pair by suffix with seventeen two-letter VALUE_ codes
     * and seventeen numeric _CODE values below. For example, LANGUAGE_HINDI, VALUE_HINDI ("hi")
     * and VALUE_HINDI_CODE (17) describe one language.
     */
    public static final String LANGUAGE_ARABIC = "Arabic";
    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_RUSSIAN = "Russian";
    public static final String LANGUAGE_SPANISH = "Spanish";
    public static final String LANGUAGE_FRENCH = "French";
    public static final String LANGUAGE_GERMAN = "German";

    public static final String LANGUAGE_ITALIAN = "Italian";

    public static final String LANGUAGE_MALAY = "Malay";
    public static final String LANGUAGE_INDONESIAN = "Indonesian";
    public static final String LANGUAGE_PORTUGUESE = "Portuguese";
    public static final String LANGUAGE_JAPANESE = "Japanese";
    public static final String LANGUAGE_KOREAN = "Korean";
    public static final String LANGUAGE_ZULU = "Zulu";
    public static final String LANGUAGE_JAVANESE = "Javanese";
    public static final String LANGUAGE_BENGALI = "Bengali";
    public static final String LANGUAGE_THAI = "Thai";
    public static final String LANGUAGE_HINDI = "Hindi";

    /**
     * One ISO 639-1 code per language name above, all distinct. SP_PROFIT_LOSS sits among them,
     * but it is a key string unrelated to language.
     */
    public static final String VALUE_ARABIC = "ar";
    public static final String VALUE_ENGLISH = "en";
    public static final String VALUE_RUSSIAN = "ru";
    public static final String VALUE_SPANISH = "es";
    public static final String VALUE_FRENCH = "fr";
    public static final String VALUE_GERMAN = "de";
    public static final String VALUE_ITALIAN = "it";
    public static final String VALUE_PORTUGUESE = "pt";
    public static final String VALUE_MALAY = "ms";

    /**
     * Indonesian is "in", the older code that java.util.Locale on Android reports from
     * getLanguage() for Indonesian, rather than the current ISO 639-1 "id". A comparison with "id"
     * would not match this value.
     */
    public static final String VALUE_INDONESIAN = "in";
    public static final String SP_PROFIT_LOSS = "sp_profit_loss";

    public static final String VALUE_JAPANESE = "ja";
    public static final String VALUE_KOREAN = "ko";
    public static final String VALUE_ZULU = "zu";

    public static final String VALUE_JAVANESE = "jv";
    public static final String VALUE_BENGALI = "bn";
    public static final String VALUE_THAI = "th";
    public static final String VALUE_HINDI = "hi";

    /**
     * Format numbers run 1 through 28, each used once, across this block and
     * VALUE_OWNER_WITHDRAWAL_FORMAT_NO (14) declared further down. Declaration order here is not
     * numeric, so read the values rather than the positions.
     */
    public static final int VALUE_PURCHASE_FIXED_ASSET_FORMAT_NO = 16;
    public static final int VALUE_OWNER_ADD_FORMAT_NO = 13;
    public static final int VALUE_OTHER_INCOME_FORMAT_NO = 11;
    public static final int VALUE_INPUT_TAX_CREDIT_FORMAT_NO = 12;
    public static final int VALUE_INTEREST_ACCRUED_FORMAT_NO = 19;
    public static final int VALUE_LOAN_LIABILITY_FORMAT_NO = 18;
    public static final int VALUE_DEPRECIATION_FORMAT_NO = 17;
    public static final int VALUE_SALES_RETURN_FORMAT_NO = 20;
    /**
     * Zero means enabled here and 1 means not enabled, the reverse of ECOMM_ENABLE (1) and
     * ECOMM_DISABLE (0) further down. A value copied from one convention to the other flips its
     * meaning.
     */
    public static final int VALUE_ENABLE_FLAG = 0;
    public static final int VALUE_ENABLE_FLAG_NOT = 1;
    /**
     * True is 1 and false is 2, so 0, the value of a Java int field that was never set, matches
     * neither.
     */
    public static final int VALUE_UNICODE_TRUE = 1;
    public static final int VALUE_UNICODE_FALSE = 2;
    /**
     * Numeric language codes run 1 through 17, one per language and all distinct, split between
     * this block and the one starting with VALUE_ENGLISH_CODE. For example, VALUE_ARABIC_CODE is
     * 11, between Japanese (10) and Korean (12).
     */
    public static final int VALUE_JAPANESE_CODE = 10;
    public static final int VALUE_KOREAN_CODE = 12;
    public static final int VALUE_ZULU_CODE = 14;
    public static final int VALUE_JAVANESE_CODE = 13;
    public static final int VALUE_BENGALI_CODE = 15;
    public static final int VALUE_THAI_CODE = 16;
    public static final int VALUE_HINDI_CODE = 17;
    /**
     * Zero denotes the default payment transaction; DEFAULT_PAYMENT further down also holds 0.
     */
    public static final int VALUE_DEFAULT_PAYMENT_TRANSACTION = 0;
    public static final int VALUE_DEPOSIT_FORMAT_NO = 22;
    public static final int VALUE_WRITE_OFF_FORMAT_NO = 23;
    public static final int VALUE_SALE_FIXED_ASSET_FORMAT_NO = 15;
    public static final int VALUE_PURCHASE_RETURN_FORMAT_NO = 21;
    public static final int VALUE_PURCHASE_CURRENT_ASSET_FORMAT_NO = 24;
    public static final int VALUE_SALE_CURRENT_ASSET_FORMAT_NO = 25;
    public static final int VALUE_RECEIPT_FORMAT_NO = 26;
    public static final int VALUE_INVESTMENT_FORMAT_NO = 27;
    public static final int VALUE_LOAN_ADVANCES_FORMAT_NO = 28;
    /**
     * Push flags are 1 for a new record, 2 for an updated one and 3 once synced; 0, an unset int,
     * matches none of the three.
     */
    public static final int VALUE_PUSH_FLAG_NEW_RECORD = 1;
    public static final int VALUE_PUSH_FLAG_UPDATE_RECORD = 2;
    public static final int VALUE_PUSH_FLAG_SYNCED = 3;
    public static final int VALUE_SALE_FORMAT_NO = 1;
    public static final int VALUE_PURCHASE_FORMAT_NO = 2;
    public static final int VALUE_EXPENSE_FORMAT_NO = 3;
    public static final int VALUE_ESTIMATE_FORMAT_NO = 4;
    public static final int VALUE_PAYMENT_RECEIVE_FORMAT_NO = 5;
    public static final int VALUE_PAYMENT_GIVEN_FORMAT_NO = 6;
    public static final int VALUE_SALE_ORDER_FORMAT_NO = 7;
    public static final int VALUE_PURCHASE_ORDER_FORMAT_NO = 8;
    public static final int VALUE_JOURNAL_FORMAT_NO = 9;
    public static final int VALUE_FUND_TRANSFER_FORMAT_NO = 10;
    /**
     * In each pattern the four trailing zeros after the decimal mark fix four fraction digits. The
     * _TWO patterns place two-digit groups left of the last three integer digits, while the _THREE
     * patterns group by three throughout. The DOT variants swap the roles of comma and dot, and
     * SPACE_THREE groups with spaces and uses a comma before the fraction.
     */
    public static final String VALUE_COMMAS_TWO = "##,##,##,###.0000";
    public static final String VALUE_COMMAS_THREE = "###,###,###.0000";
    public static final String VALUE_DOT_TWO = "##.##.##.###,0000";
    public static final String VALUE_DOT_THREE = "###.###.###,0000";
    public static final String VALUE_SPACE_THREE = "### ### ###,0000";

    //Invoice icon in invoice toolbar
    public static final String INVOICE_ACTION_MODE = "invoice_action_mode";
    public static final String ONLINE_STORE_ENABLE_DISABLE = "online_store_enable_disable";

    /**
     * Client modes as ints (1, 2), with string counterparts KEY_CLIENT_ENTRY and KEY_CLIENT_LIST
     * below. The int and string forms are separate fields, so a check on one never matches the
     * other.
     */
    public static final int VALUE_CLIENT_ENTRY = 1;
    public static final int VALUE_CLIENT_LIST = 2;
    public static final String MANUALLY_DISABLED_DARKMODE = "manually_disabled_dark_mode";
    public static final String DARK_MODE = "dark_mode";


    public static final String KEY_CLIENT_ENTRY = "CLIENT_ENTRY";
    public static final String KEY_CLIENT_LIST = "CLIENT_LIST";

    public static final long SIXTY_DAYS = 1440L;

    /**
     * Due-date choices: 0 none, 1 immediately, 2 custom. An int left at its default 0 therefore
     * equals VALUE_NO_DUE_DATE.
     */
    public static final int VALUE_CUSTOME_DUE_DATE = 2;
    public static final int VALUE_IMMEDIATELY_DUE_DATE = 1;
    public static final int VALUE_NO_DUE_DATE = 0;


    /**
     * Debit is 1 and credit 2, the same numbers as OPENING_BALANCE_DR and OPENING_BALANCE_CR
     * further down.
     */
    public static final int VALUE_DR = 1;
    public static final int VALUE_CR = 2;


    //Language codes
    public static final int VALUE_ENGLISH_CODE = 1;
    public static final int VALUE_SPANISH_CODE = 2;
    public static final int VALUE_RUSSIAN_CODE = 3;
    public static final int VALUE_FRENCH_CODE = 4;
    public static final int VALUE_GERMAN_CODE = 5;
    public static final int VALUE_ITALIAN_CODE = 6;
    public static final int VALUE_PORTUGUESE_CODE = 7;
    public static final int VALUE_INDONESIAN_CODE = 8;
    public static final int VALUE_MALAY_CODE = 9;
    public static final int VALUE_ARABIC_CODE = 11;

    /**
     * Several "all" values use different numbers: VALUE_ALL and OS_STATUS_ALL are 3, while ALL and
     * FILTER_BY_All are 0. Use the one from the group being compared.
     */
    public static final int VALUE_ALL = 3;

    /**
     * Compile-time boolean constants: an if on one of them is decided when the calling class is
     * compiled, so flipping a value here takes effect only after those classes are rebuilt.
     */
    public static final boolean VALUE_PRINT_EXCEPTION = true;
    public static final boolean VALUE_ERROR_FLAG = true;
    /**
     * Declared without public, so only classes in this package can read it.
     */
    static final boolean VALUE_VERBOSE_FLAG = true;

    /**
     * VALUE_TRANSACTION_TYPE_ codes span 1 through 11 across this line, the two near SALE_RETURN
     * and the tax block further down. The TRANSACTION_ codes start at 12, so the two sets never
     * overlap.
     */
    public static final int VALUE_TRANSACTION_TYPE_TRANSFER = 5;

    public static final String TOTAL_SALES_COUNT = "total_sales_count";
    public static final String TOTAL_EXPENSE_COUNT = "total_expense_count";
    public static final String TOTAL_PURCHASE_COUNT = "total_purchase_count";
    public static final String TOTAL_PAYMENT_GIVEN_COUNT = "total_payment_given_count";
    public static final String TOTAL_PAYMENT_RECEIVE_COUNT = "total_payment_receive_count";
    public static final int VALUE_TRANSACTION_TYPE_SALE = 1;
    public static final int VALUE_TRANSACTION_TYPE_SALES_RETURN = 2;
    /**
     * SALE_RETURN is the upper-case "SALES RETURN", while SALES_RETURNS further down is "Sales
     * Return", so equals treats them as different strings.
     */
    public static final String SALE_RETURN = "SALES RETURN";

    public static final String WALK_IN_CUSTOMER_SMALL = "walk-in-customer";
    public static final String WALK_IN_SUPPLIER_SMALL = "walk-in-supplier";

    /**
     * TYPE_RATE (10), TYPE_AMOUNT (11), TYPE_QUANTITY (12), TYPE_PERCENT (13) and TYPE_STRING (14)
     * form one run of distinct values spread over this file.
     */
    public static final int TYPE_QUANTITY = 12;
    //SUB-FRAGMENT TYPE PARAM
    public static final String TYPE_CREATE = "create";
    /**
     * Lowercase action strings; TYPE_CREATE_INVOICE is "invoice_created", so it never equals
     * TYPE_CREATE even though both concern creation.
     */
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_CREATE_INVOICE = "invoice_created";


    /**
     * Entity type codes in this line, the main block starting at ENTITY_TYPE_SALE and
     * ENTITY_TYPE_CAPITAL_TRANSACTION (14) together cover 1 through 24, once each.
     */
    public static final int ENTITY_TYPE_SALE_RETURN = 3;

    /**
     * 29 is also ENTITY_TYPE_DUPLICATE_LINK_NFSI1, so these two cannot be separate case labels in
     * one switch; Java rejects duplicate labels at compile time.
     */
    public static final int ENTITY_TYPE_ECOMMERCE_PRODUCT = 29;

    /**
     * With PURCHASE_RETURN (1001), SALES_RETURN (1002), RECEIPTS (1003) and REPORTS (1004), this
     * fills 1001 through 1005, once each.
     */
    public static final int ONLINE_STORE_SALE_ORDER = 1005;


    //LOGIN PASSWORD
    public static final String LOGIN_PASSWORD = "password";
    //Status values
    public static final int KEY_STATUS_VALUE_400 = 400;
    /**
     * Each status constant is named after its own value, so the name always equals the number. The
     * values below 600 lie in the HTTP status range, while 701 to 703, 1012 and 1013 lie outside
     * it.
     */
    public static final int KEY_STATUS_VALUE_204 = 204;
    public static final int KEY_STATUS_VALUE_401 = 401;
    public static final int KEY_STATUS_VALUE_402 = 402;
    public static final int KEY_STATUS_VALUE_403 = 403;
    public static final int KEY_STATUS_VALUE_404 = 404;
    public static final int KEY_STATUS_VALUE_405 = 405;

    public static final int KEY_STATUS_VALUE_406 = 406;
    public static final int KEY_STATUS_VALUE_408 = 408;
    public static final int KEY_STATUS_VALUE_409 = 409;
    public static final int KEY_STATUS_VALUE_410 = 410;
    public static final int KEY_STATUS_VALUE_411 = 411;
    public static final int KEY_STATUS_VALUE_412 = 412;
    public static final int KEY_STATUS_VALUE_413 = 413;
    public static final int KEY_STATUS_VALUE_414 = 414;

    public static final int KEY_STATUS_VALUE_416 = 416;
    public static final int KEY_STATUS_VALUE_420 = 420;
    public static final int KEY_STATUS_VALUE_424 = 424;
    public static final int KEY_STATUS_VALUE_425 = 425;
    public static final int KEY_STATUS_VALUE_426 = 426;
    public static final int KEY_STATUS_VALUE_501 = 501;
    public static final int KEY_STATUS_VALUE_502 = 502;
    public static final int KEY_STATUS_VALUE_701 = 701;
    public static final int KEY_STATUS_VALUE_702 = 702;
    public static final int KEY_STATUS_VALUE_703 = 703;
    public static final int KEY_STATUS_VALUE_1012 = 1012;
    public static final int KEY_STATUS_VALUE_1013 = 1013;

    public static final int ORG_ACC_TOKEN_MISMATCH = 1;


    //Barcode
    public static final int VALUE_BAROCDE_SCANNER_INVOICE_CREATION_REQUEST_CODE = 4004;

    public static final String LOGIN_USERNAME = "user_name";

    /**
     * 402, 412 and 502 here equal KEY_STATUS_VALUE_402, _412 and _502, so a status matched by one
     * family also matches the other. 427, 428 and 429 have no KEY_STATUS_VALUE_ counterpart.
     */
    public static final int WS_PROCESS_STATUS_402 = 402;
    public static final int WS_PROCESS_STATUS_412 = 412;
    public static final int WS_PROCESS_STATUS_427 = 427;
    public static final int WS_PROCESS_STATUS_428 = 428;
    public static final int WS_PROCESS_STATUS_502 = 502;
    public static final int WS_PROCESS_STATUS_DATA_WIPE_429 = 429;

    public static final int  INVENTORY_LOSS= 88;
    public static final int DEFAULT_ACCOUNT = 1;
    public static final int RECEIPTS = 1003;

    /**
     * These two fields are key strings. The lowercase ints below are action codes 1, 3 and 4,
     * distinct from one another, so one int selects one action.
     */
    public static final String ACTION_PERFORMED_FCM = "action_performed_fcm";
    public static final String ORGID_TO_PERFORM_FCM_ACTION = "orgId_for_fcm_action";
    public static final int perform_fcm_sync = 1;
    public static final int perform_fcm_setting_sync = 3;
    public static final int perform_fcm_organization_setting_sync = 4;

    public static final String ORGANISATION_ID = "organisation_id";
    public static final String DATE_FROM_ACCOUNTING_SERVER = "date_from_accounting_server";
    public static final String UTILITIES = "Utilities";
    public static final String HIDE_PROFIT_LOSS_FIELD = "hide_profit_loss_field";
    public static final String LOGO_NOT_UPDATED = "LogoNotUpdated";

    /**
     * REGISTRATION_SOURCE is the key, and the two TYPE_ literals below it are the values paired
     * with it by name.
     */
    public static final String REGISTRATION_SOURCE = "registration_source";
    public static final String TYPE_SOCIAL_REGISTRATION = "social_registration";
    public static final String TYPE_EMAIL_REGISTRATION = "email_registration";

    //SYNC FLAG
    public static final int SYNC_POST_LIMIT = 100;
    /**
     * SYNC_SUCCESSFUL is 0 and SYNC_REJECTED 1, so a zero result reads as success.
     * SYNC_REJECTED_DATA_ISSUE further down also holds 1.
     */
    public static final int SYNC_PULL_LIMIT = 50;
    public static final int SYNC_SUCCESSFUL = 0;
    public static final int SYNC_REJECTED = 1;

    /**
     * Balance-sheet side: asset 1, liability 2. The seven PARENT_ codes run 1 through 7 and line
     * up by name with the seven DEFAULT_SUB_CATEGORY_UNIQUE_KEY strings and the DEFAULT_SEQUENCE
     * values below.
     */
    public static final int BALANCE_SHEET_ASSET = 1;
    public static final int BALANCE_SHEET_LIABILITY = 2;
    public static final int PARENT_CURRENT_ASSET = 1;
    public static final int PARENT_FIXED_ASSET = 2;
    public static final int PARENT_DEPOSIT_AND_INVESTMENT = 3;
    public static final int PARENT_CURRENT_LIABILITY = 4;
    public static final int PARENT_OTHER_LIABILITY = 5;
    public static final int PARENT_OWNERS_EQUITY = 6;
    public static final int PARENT_PROFIT_AND_LOSS = 7;
    /**
     * Permission request codes 2019 (storage), 2020 (contacts), 2021 (Bluetooth) and 2022 (camera)
     * are distinct, so one permission result callback can tell all four apart.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 2022;
    /**
     * 333 is also ESTIMATE, which belongs to a different group.
     */
    public static final int REQUEST_CODE_MANAGE_ADVANCE_PAYMENT = 333;
    public static final String SUFFIX_FILE_PROVIDER = "file://";
    /**
     * Each key repeats its own field name after the prefix BalanceSheetCategoryEntity_. Renaming
     * the field leaves the value unchanged, but editing the literal breaks matches against keys
     * produced earlier with the old text.
     */
    public static final String CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    public static final String PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY = "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
    /**
     * Default sequences restart on each side: the three asset parents take 1 to 3 and the four
     * liability parents take 1 to 4. Equal numbers on opposite sides are therefore expected, and
     * order means something only within one side.
     */
    public static final int CURRENT_ASSET_DEFAULT_SEQUENCE = 1;
    public static final int FIXED_ASSET_DEFAULT_SEQUENCE = 2;
    public static final int DEPOSIT_AND_INVESTMENT_DEFAULT_SEQUENCE = 3;
    public static final int CURRENT_LIABILITY_DEFAULT_SEQUENCE = 1;
    public static final int PROFIT_AND_LOSS_DEFAULT_SEQUENCE = 4;
    public static final int OTHER_LIABILITY_DEFAULT_SEQUENCE = 2;
    public static final int OWNERS_EQUITY_DEFAULT_SEQUENCE = 3;
    /**
     * Zero marks a default sub-category and 1 a non-default one, so an int left at 0 counts as
     * default.
     */
    public static final int DEFAULT_SUB_CATEGORY = 0;
    public static final int NOT_DEFAULT_SUB_CATEGORY = 1;

    //SUB SEQUENCE FOR BALANCE SHEET CATEGORY ENTITY
    public static final int CURRENT_ASSET_SEQUENCE = 1;
    /**
     * Child sequences also restart per side. With CASH_BANK_SEQUENCE (3) further down, the
     * asset-side children take 1 through 9 once each. The liability-side children (payables, sales
     * tax collected, loans and liability, owners equity, profit and loss) take 1 through 5.
     */
    public static final int FIXED_ASSET_SEQUENCE = 7;
    public static final int DEPOSITS_SEQUENCE = 8;
    public static final int INVESTMENTS_SEQUENCE = 9;
    public static final int INVENTORY_SEQUENCE = 6;
    public static final int PAYABLE_SEQUENCE = 1;
    public static final int TAX_INPUT_RECEIVABLE_SEQUENCE = 5;
    public static final int RECEIVABLE_SEQUENCE = 2;
    public static final int SALES_TAX_COLLECTED_SEQUENCE = 2;
    public static final int LOANS_AND_LIABILITY_SEQUENCE = 3;
    public static final int LOANS_AND_ADVANCES_GIVEN_SEQUENCE = 4;
    public static final int OWNERS_EQUITY_SEQUENCE = 4;
    public static final int PROFIT_LOSS_SEQUENCE = 5;


    //CATEGORY AND SUB CATEGORY PARENT NAME
    public static final String SUB_CATEGORY_NAME_DEPOSITS_INVESTMENTS = "Deposits and Investments";
    /**
     * "Fixed Assets" and "Profit and Loss" each appear as both a parent and a child name, so the
     * name alone cannot tell the level. PROFIT_AND_LOSS further down is the different text "Profit
     * & Loss".
     */
    public static final String SUB_CATEGORY_NAME_CURRENT_ASSETS = "Current Assets";
    public static final String SUB_CATEGORY_NAME_FIXED_ASSETS = "Fixed Assets";
    public static final String SUB_CATEGORY_NAME_CURRENT_LIABILITY = "Current Liabilities";
    public static final String SUB_CATEGORY_NAME_OTHER_LIABILITY = "Other Liabilities";
    public static final String SUB_CATEGORY_NAME_OWNERS_EQUITY = "Owners Equity";
    public static final String SUB_CATEGORY_NAME_PROFIT_LOSS = "Profit and Loss";
    public static final String SUB_CATEGORY_CHILD_NAME_PAYABLES = "Payables";
    public static final String SUB_CATEGORY_CHILD_NAME_INVENTORY = "Current Stock";
    public static final String SUB_CATEGORY_CHILD_NAME_SALES_TAX_COLLECTED = "Sales Tax Collected";
    public static final String SUB_CATEGORY_CHILD_NAME_TAX_INPUT_RECEIVABLE="Tax Input Receivable";
    public static final String SUB_CATEGORY_CHILD_NAME_DEPOSITS = "Deposits";
    public static final String SUB_CATEGORY_CHILD_NAME_FIXED_ASSETS = "Fixed Assets";
    public static final String SUB_CATEGORY_CHILD_NAME_INVESTMENTS = "Investments";
    public static final String SUB_CATEGORY_CHILD_NAME_RECEIVABLE = "Receivable";
    public static final String SUB_CATEGORY_CHILD_NAME_LOANS_LIABILITY = "Loans and Liability";
    public static final String SUB_CATEGORY_CHILD_NAME_LOANS_ADVANCES_GIVEN = "Loans And Advances Given";
    /**
     * This child name has an apostrophe ("Owner's Equity") while the parent
     * SUB_CATEGORY_NAME_OWNERS_EQUITY has none, so the two never compare equal.
     */
    public static final String SUB_CATEGORY_CHILD_NAME_OWNERS_EQUITY = "Owner's Equity";
    public static final String SUB_CATEGORY_CHILD_NAME_OWNERS_WITHDRAWL = "Owners Withdrawals";

    public static final String SUB_CATEGORY_CHILD_NAME_PROFIT_LOSS = "Profit and Loss";
    public static final String SUB_CATEGORY_CHILD_NAME_CASH_BANK = "Cash/Bank";
    public static final String SUB_CATEGORY_CHILD_NAME_CURRENT_ASSET = "Current Asset";
    public static final String SUB_CATEGORY_WISE_SORTING_FLAG = "sub_category_wise_sorting_flag";
    public static final String BALANCE_SHEET_CATEGORY_WISE_SORT = "balance_sheet_category_wise_sort";

    //CASH BANK DUMMY ACCOUNT ID AND UNIQUENAME KEY
    public static final int ADD_NEW_CASH_BANK = 9995;
    public static final int ADD_NEW_ACCOUNT = -1;

    //Balance Sheet Category entity unique key
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY";
   public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY";
   public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY";
   public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY";
    public static final String BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY = "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY";


    /**
     * Child codes: 999 marks the difference in opening balance, and the rest use 1 through 13 plus
     * 15. These codes differ from the child sequences above; the cash/bank child is code 2 but
     * sequence 3.
     */
    public static final int CHILD_DIFFERENCE_IN_OPENING_BALANCE = 999;
    public static final int CHILD_INVENTORY_OR_CURRENT_STOCK = 5;
    public static final int CHILD_RECEIVABLE = 1;
    public static final int CHILD_PAYABLE = 10;
    public static final int CHILD_TAX_INPUT_RECEIVABLE = 4;
    public static final int CHILD_SALES_TAX_COLLECTED= 11;
    public static final int CHILD_LOAN_AND_LIABILITY = 12;
    public static final int CHILD_LOAN_AND_ADVANCE_GIVEN = 3;
    public static final int CHILD_OWNERS_EQUITY = 13;
    public static final int CHILD_PROFIT_AND_LOSS = 15;
    public static final int CHILD_CASH_BANK = 2;
    public static final int CHILD_OTHER_CURRENT_ASSET = 6;
    public static final int CHILD_FIXED_ASSET = 7;
    public static final int CHILD_DEPOSITS = 8;
    public static final int CHILD_INVESTMENT = 9;



    /**
     * Declared apart from the other format numbers, but part of the same 1 to 28 run.
     */
    public static final int VALUE_OWNER_WITHDRAWAL_FORMAT_NO = 14;

    public static final int ORGANISATION_ERROR = 5;
    public static final String APP_LOG_DETAILS = "appLogDetails.txt";
    public static final String INTERNAL_COUNTING_ERROR = "Internal Counting Error";
    /**
     * Reason code 2 pairs with the UNIQUE_KEY_NULL message below, and INCOMPATIBLE_TYPE is reason
     * 3. The messages are plain sentences, so exact comparisons must match case and spacing.
     */
    public static final int REASON_UNIQUE_KEY_NUll  = 2;
    public static final String UNIQUE_KEY_NULL = "UniqueKey is Null";
    public static final int INCOMPATIBLE_TYPE = 3;


    /**
     * Ledger entry types run 1 through 38, each number once, declared out of order. Depreciation
     * is 9 here but TRANSACTION_DEPRECIATION is 16, so a ledger entry type must not be passed
     * where a transaction code is expected.
     */
    public static final int LEDGER_ENTRY_TYPE_DEPRECIATION = 9;
    public static final int LEDGER_ENTRY_TYPE_PURCHASE_FIXED_ASSET = 7;
    public static final int LEDGER_ENTRY_TYPE_TAX_PAYMENT = 12;
    public static final int LEDGER_ENTRY_TYPE_TAX_UNCLAIMED = 13;
    public static final int LEDGER_ENTRY_TYPE_PAYMENT_OF_INTEREST_PRINCIPAL = 18;
    public static final int LEDGER_ENTRY_TYPE_LOAN_AND_LIABILITY = 17;
    public static final int LEDGER_ENTRY_TYPE_OWNER_WITHDRAW_MONEY = 16;
    public static final int LEDGER_ENTRY_TYPE_OWNER_ADD_MONEY = 15;
    public static final int LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE = 5;
    public static final int LEDGER_ENTRY_TYPE_PAYMENT_GIVEN = 6;
    public static final int LEDGER_ENTRY_TYPE_SALE_FIXED_ASSET = 8;
    public static final int LEDGER_ENTRY_TYPE_EXPENSE = 3;
    public static final int LEDGER_ENTRY_TYPE_TRANSFER = 4;
    public static final int LEDGER_ENTRY_TYPE_DIRECT_PAYMENT = 14;
    public static final int LEDGER_ENTRY_TYPE_JOURNAL = 10;
    public static final int LEDGER_ENTRY_TYPE_PURCHASE = 2;
    public static final int LEDGER_ENTRY_TYPE_SALE = 1;
    public static final int LEDGER_ENTRY_TYPE_INPUT_CREDIT = 11;
    public static final int LEDGER_ENTRY_TYPE_INTEREST_ACCRUED_AND_PAID = 21;
    public static final int LEDGER_ENTRY_TYPE_ADD_OTHER_INCOME = 22;
    public static final int LEDGER_ENTRY_TYPE_ADD_INTEREST_ON_PRINCIPAL = 19;
    public static final int LEDGER_ENTRY_TYPE_ADD_DEPOSIT = 23;
    public static final int LEDGER_ENTRY_TYPE_REDEEM_DEPOSIT = 24;
    public static final int LEDGER_ENTRY_TYPE_DEPOSIT_WRITE_OFF = 25;
    public static final int LEDGER_ENTRY_TYPE_SALES_RETURN = 26;
    public static final int LEDGER_ENTRY_TYPE_PAYMENT_OF_PRINCIPAL = 20;

    public static final int LEDGER_ENTRY_TYPE_PURCHASE_RETURN = 27;
    public static final int LEDGER_ENTRY_TYPE_WRITE_OFF = 28;
    public static final int LEDGER_ENTRY_TYPE_PURCHASE_CURRENT_ASSET = 29;
    public static final int LEDGER_ENTRY_TYPE_SALE_CURRENT_ASSET = 30;
    public static final int LEDGER_ENTRY_TYPE_ADD_INVESTMENT = 31;
    public static final int LEDGER_ENTRY_TYPE_REDEEM_INVESTMENT = 33;
    public static final int LEDGER_ENTRY_TYPE_GAINS_LOSS_INVESTMENT = 32;
    public static final int LEDGER_ENTRY_TYPE_LOAN_AND_ADVANCES = 34;
    public static final int LEDGER_ENTRY_TYPE_INTEREST_RECEIVED = 35;
    public static final int LEDGER_ENTRY_TYPE_PRINCIPAL_RECEIVED = 36;
    public static final int LEDGER_ENTRY_TYPE_PRINCIPAL_AND_INTEREST_RECEIVED = 37;
    public static final int LEDGER_ENTRY_TYPE_INTEREST_ACCRUED_AND_RECEIVED = 38;


    //REPORT STATUS
    public static final int FLAG_REPORTED = 1;
    /**
     * Report flags use 1 for set and 0 for unset. FLAG_REPORTED and FLAG_FIXED share 1, so the
     * field a value was read from decides which flag it is.
     */
    public static final int FLAG_NOT_REPORTED = 0;
    public static final int FLAG_FIXED = 1;
    public static final int FLAG_NOT_FIXED = 0;

    /**
     * ENTITY_TYPE_PURCHASE_ORDER is 6 and ENTITY_TYPE_SALE_ORDER is 5, the reverse of their
     * declaration order, so rely on the values rather than the positions.
     */
    public static final int ENTITY_TYPE_SALE = 1;
    public static final int ENTITY_TYPE_PURCHASE = 2;
    public static final int ENTITY_TYPE_PURCHASE_ORDER = 6;
    public static final int ENTITY_TYPE_ESTIMATE = 8;
    public static final int ENTITY_TYPE_EXPENSE = 7;
    public static final int ENTITY_TYPE_PURCHASE_RETURN = 4;
    public static final int ENTITY_TYPE_SALE_ORDER = 5;
    public static final int ENTITY_TYPE_ACCOUNT = 9;
    public static final int ENTITY_TYPE_LEDGER = 10;
    public static final int ENTITY_TYPE_JOURNAL = 11;
    public static final int ENTITY_TYPE_PAYMENT = 12;
    public static final int ENTITY_TYPE_FUND_TRANSFER = 13;
    public static final int ENTITY_TYPE_OTHER_INCOME = 15;
    public static final int ENTITY_TYPE_TAX_TRANSACTION = 16;
    public static final int ENTITY_TYPE_TERMS_CONDITION = 17;
    public static final int ENTITY_TYPE_EMAIL_TEMPLATE = 18;
    public static final int ENTITY_TYPE_WRITE_OFF = 19;
    public static final int ENTITY_TYPE_RECEIPT = 20;
    public static final int ENTITY_TYPE_PRODUCT = 21;
    public static final int ENTITY_TYPE_CUSTOMER = 22;
    public static final int ENTITY_TYPE_SUPPLIER = 23;
    public static final int ENTITY_TYPE_PRODUCT_CATEGORY = 24;
    public static final int PURCHASE_PRODUCT = 888;
    public static final int SALE_PRODUCT = 777;

    public static final String FEEDBACK_EMAIL_ID = "support@company.example";
    public static final String FEEDBACK_QUERY = "feedback_show_dialog";
    public static final String FEEDBACK_QUERY_COUNT = "feedback_query_count";

    //Trial period in days for old user
    public static final int VALUE_TRIAL_PERIOD_FOR_OLD_USER_COUNT = 90;
    /**
     * Both old-user trial counts are 90 and are kept as two fields, so either can change alone.
     * VALUE_TRIAL_PERIOD_DAYS_COUNT further down is 30.
     */
    public static final int VALUE_TRIAL_PERIOD_FOR_OLD_USER_COUNT_PURCHASED = 90;

    public static final int ENTITY_TYPE_CAPITAL_TRANSACTION = 14;

    /**
     * Stock movement kinds run 0 through 4, with opening stock at 0, the same value an unset int
     * holds.
     */
    public static final int STOCK_OPENING = 0;
    public static final int STOCK_PURCHASE = 1;
    public static final int STOCK_SALE= 2;
    public static final int STOCK_RET_SALE = 3;
    public static final int STOCK_RET_PUR = 4;

    public static final int STORE_LOGO_IMAGE = 1;
    public static final int STORE_PRODUCT_IMAGE = 2;

    /**
     * Tax and discount placement each take three values: 0 on the bill, 1 on the item, and 2
     * (NO_TAX, NO_DISCOUNT) for none.
     */
    public static final int TAX_ON_ITEM = 1;
    public static final int TAX_ON_BILL = 0;
    public static final int DISCOUNT_ON_ITEM = 1;
    public static final int DISCOUNT_ON_BILL = 0;

    public static final int NO_TAX = 2;
    public static final int NO_DISCOUNT = 2;

    /**
     * Discount mode: 0 by percentage, 1 by amount. This is unrelated to DISCOUNT_ON_ITEM, which
     * also uses 1.
     */
    public static final int VALUE_DISCOUNT_BY_PERCENTAGE = 0;
    public static final int VALUE_DISCOUNT_BY_AMOUNT = 1;


    public static final long VALUE_TRAIL_PERIAD_CONDITION = 7L;
    public static final String NO_INTERNET_CONNECTION = "NoInternetConnection";
    /**
     * Result values for different outcomes. PLEASE_UPDATE_APK further down also holds 4, the same
     * as PURCHASE_NOT_FOUND_UNARCHIVE_CALLED.
     */
    public static final int BACKUP_RESTORED_SUCCESSFULLY = 1;
    public static final int PURCHASE_NOT_FOUND_UNARCHIVE_CALLED = 4;


    //edge case problem related constant
    public static final String DUPLICATE_PAYMENTS = "Duplicate payments";
    /**
     * Each description pairs by suffix with an ENTITY_TYPE_DUPLICATE_ code below; the 21 strings
     * map to codes 25 through 45. The texts contain symbols such as > and <, so any exact
     * comparison must keep every character.
     */
    public static final String DUPLICATE_LINK_OD1 = "Duplicate payment links equal inv amount";
    public static final String DUPLICATE_LINK_OD2 = "Single payment link amount > payment";
    public static final String DUPLICATE_LINK_NFSI1 = "Multiple links Same Invoice Same Value > Payment";
    public static final String DUPLICATE_LINK_NFSI2 = "Multiple links Same Invoice Same Value < Payment";
    public static final String DUPLICATE_LINK_NFSI3 = "Multiple links Same Invoice Diff Value Sum not equal Payment";
    public static final String DUPLICATE_LINK_NFSI4 = "Multiple links Same Invoice Same/Diff Value Sum equal Payment";
    public static final String DUPLICATE_LINK_NFDI1 = "Multiple links diff Invoice Same Value > Payment";
    public static final String DUPLICATE_LINK_NFDI2 = "Multiple links diff Invoice Same Value < Payment";
    public static final String DUPLICATE_LINK_NFDI3 = "Multiple links diff Invoice diff Value Sum not equal Payment";
    public static final String DUPLICATE_LINK_NFDI4 = "Multiple links diff Invoice Same Value Sum equal Payment";
    public static final String DUPLICATE_LINK_PAYMENT = "Duplicate payment links";
    public static final String DUPLICATE_LINK_NSLGI1 = "Single link One Invoice link Value > inv payable";
    public static final String DUPLICATE_LINK_NSLGI2 = "Multiple links Same Invoice Same Value = inv payable";
    public static final String DUPLICATE_LINK_NSLGI3 = "Multiple links Same Invoice Same Value < inv payable";
    public static final String DUPLICATE_LINK_NSLGI4 = "Multiple links Same Invoice Same Value > inv payable";
    public static final String DUPLICATE_LINK_NSLGI5 = "Multiple links Same Invoice diff Value";
    public static final String DUPLICATE_LINK_NSMP1 = "Multiple payments Same Invoice Same Value > inv payable";
    public static final String DUPLICATE_LINK_NSMP2 = "Multiple payments Same Invoice Same Value < inv payable";
    public static final String DUPLICATE_LINK_NSMP3 = "Multiple payments Same Invoice Same Value = inv payable";
    public static final String DUPLICATE_LINK_NSMP4 = "Multiple payments Same Invoice Different Value";


    /**
     * Codes 25 through 45, one per duplicate case, continuing directly after
     * ENTITY_TYPE_PRODUCT_CATEGORY (24).
     */
    public static final int ENTITY_TYPE_DUPLICATE_PAYMENTS = 25;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_PAYMENT = 26;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_OD1 = 27;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_OD2 = 28;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFSI1 = 29;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFSI2 = 30;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFSI3 = 31;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFSI4 = 32;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFDI1 = 33;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFDI2 = 34;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFDI3 = 35;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NFDI4 = 36;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSLGI1 = 37;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSLGI2 = 38;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSLGI3 = 39;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSLGI4 = 40;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSLGI5 = 41;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSMP1 = 42;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSMP2 = 43;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSMP3 = 44;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_NSMP4 = 45;
    /**
     * These two reuse 28 and 27, the values of ENTITY_TYPE_DUPLICATE_LINK_OD2 and OD1, so they
     * cannot sit beside those as case labels in the same switch.
     */
    public static final int ENTITY_TYPE_LINK_PAYMENT_WITH_INCONSISTENT_AMT = 28;
    public static final int ENTITY_TYPE_DUPLICATE_LINK_PAYMENT_OFFLINE_MODE = 27;


    /**
     * The leading dot follows the Unix convention for hidden names, so many file listings leave
     * this folder out by default.
     */
    private static final String TEMP_FOLDER = ".temp";

    public static final int VALUE_TRIAL_PERIOD_DAYS_COUNT = 30;
    /**
     * Private file names used only to build the path fields at the end of the class. They are
     * compile-time constants, so their position relative to those fields does not matter.
     */
    private static final String TEMP_SIGNATURE = "TempSignature.jpg";
    private static final String FILE_SIGNATURE = "Signature.jpg";
    private static final String TEMP_COMPANY_LOGO_NAME = "tempCompanyLogo.jpg";
    private static final String COMPANY_LOGO_NAME = "companyLogo.jpg";

    //Flag for reconciliation voucher
    public static final int RECONCILE = 99;

    //BACKUP AND RESTORE FLAGS
    public static final int VALUE_AUTO_BACKUP_OPTION_DAILY = 0;
    /**
     * Auto-backup interval: 0 daily, 1 weekly.
     */
    public static final int VALUE_AUTO_BACKUP_OPTION_WEEKLY = 1;

    public static final String ARRAY_LIST_EMPTY = "ARRAY_LIST_EMPTY";

    //TRANSACTION TYPE PARAM FOR TAX
    public static final int VALUE_TRANSACTION_TYPE_PAYMENT = 6;
    /**
     * These tax-section values (3, 4 and 6 through 11) fill the same 1 to 11 set as
     * VALUE_TRANSACTION_TYPE_SALE and _SALES_RETURN.
     */
    public static final int VALUE_TRANSACTION_TYPE_EXPENSES = 7;

    public static final int VALUE_TRANSACTION_TYPE_PURCHASE_RETURN = 4;
    public static final int VALUE_TRANSACTION_TYPE_PURCHASE = 3;
    public static final int VALUE_TRANSACTION_TYPE_TAX_PAYMENT = 9;
    public static final int VALUE_TRANSACTION_TYPE_TAX_DIRECT_INPUT_PAYMENT = 8;
    public static final int VALUE_TRANSACTION_TYPE_TAX_INPUT_CREDIT = 10;
    public static final int VALUE_TRANSACTION_TYPE_TAX_UNCLAIMED = 11;

    /**
     * Attachment type 9. With the non-final ATTACHMENT_TYPE_ fields (1 to 8) near the end and the
     * block at 10 to 14, attachment types cover 1 through 14 once each.
     */
    public static final int ATTACHMENT_TYPE_SIGNATURE = 9;

    //REPORT FLAGS
    public static final String REPORT_TYPE = "report_type";

    /**
     * TRANSACTION_ codes run 12 through 36, each once, across this section. They share some
     * numbers with LEDGER_ENTRY_TYPE_: adding other income is 22 in both, but depreciation is 16
     * here and 9 there, so the two sets cannot be treated as one numbering.
     */
    public static final int TRANSACTION_NEW_LOAN_AND_LIABILITIES = 17;

    public static final int TRANSACTION_INTEREST_AND_PRINCIPAL_RECEIVED_ON_LOAN_GIVEN = 33;
    public static final int TRANSACTION_INTEREST_RECEIVED_ON_LOAN_GIVEN = 34;
    public static final int TRANSACTION_PRINCIPAL_RECEIVED_ON_LOAN_GIVEN = 36;
    public static final int TRANSACTION_ADD_INTEREST_ON_LOAN_GIVEN = 35;

    public static final int TRANSACTION_PAYMENT_OF_INTEREST_AND_PRINCIPAL = 18;
    public static final int TRANSACTION_PAYMENT_OF_PRINCIPAL = 21;
    public static final int TRANSACTION_PAYMENT_OF_INTEREST = 19;
    public static final int TRANSACTION_ADD_INTEREST_ON_LOAN = 20;

    public static final int TRANSACTION_ADD_OTHER_INCOME = 22;

    public static final int TRANSACTION_ADD_DEPOSIT = 23;
    public static final int TRANSACTION_REDEEM_DEPOSIT = 24;
    public static final int TRANSACTION_WRITE_OFF_DEPOSIT = 25;



    public static final int TRANSACTION_DEPRECIATION =16 ;
    public static final int TRANSACTION_TYPE_WRITE_OFF =26;

    public static final int TRANSACTION_PURCHASE_FIXED_ASSETS = 14;
    public static final int TRANSACTION_SALE_FIXED_ASSETS = 15;
    public static final int TRANSACTION_PURCHASE_CURRENT_ASSETS = 27;
    public static final int TRANSACTION_SALE_CURRENT_ASSETS = 28;
    public static final int TRANSACTION_OWNER_ADD_TO_ACCOUNT = 12;
    public static final int TRANSACTION_OWNER_WITHDRAW_FROM_ACCOUNT = 13;


    public static final int TRANSACTION_ADD_INVESTMENT =29 ;
    public static final int TRANSACTION_REDEEM_INVESTMENT =31 ;
    public static final int TRANSACTION_GAINS_LOSS_INVESTMENT =30 ;
    public static final int TRANSACTION_NEW_LOAN_AND_ADVANCE_GIVEN =32 ;

    /**
     * TYPE_ADD and TYPE_EDIT are strings, while the TYPE_ fields beside them are ints.
     * "add_details" is also a different value from TYPE_CREATE's "create".
     */
    public static final int TYPE_AMOUNT = 11;
    public static final int TYPE_RATE = 10;
    public static final int TYPE_PERCENT = 13;
    public static final String TYPE_ADD = "add_details";
    public static final String TYPE_EDIT = "edit_details";
    public static final int TYPE_STRING = 14;

    //String constants for products
    public static final String NOT_MENTIONED = "-Not Mentioned-";
    public static final String OPENING_STOCK = "Opening Stock";



    //System Account String
    public static final String SALES_ACCOUNT = "Sale Account";
    /**
     * System account names in title case. Look-alikes elsewhere differ: PURCHASE_RETURNS is
     * "Purchase Return" while PURCHASES_RETURN is "PURCHASE RETURN", and TRANSPORTAION_CHARGES
     * differs from TRANSPORTAION_EXPENSES.
     */
    public static final String PURCHASE_ACCOUNT = "Purchase Account";
    public static final String TRANSFER = "Transfer";
    public static final String INTEREST_ACCOUNT = "Interest Account";
    public static final String MUTUAL_FUND = "Mutual Fund";
    public static final String LABOUR_CHARGES = "Labour Charges";
    public static final String MATERIAL_HANDLING_CHARGES = "Material Handling charges";
    public static final String PACKING_CHARGES = "Packing Charges";
    public static final String DRYING_WEIGHT_LOSS = "Drying Weight-loss";

    public static final String SHIPPING_CHARGES = "Shipping Charges";
    public static final String TRANSPORTAION_CHARGES = "Transportation Charges";
    public static final String WALK_IN_CUSTOMER = "Walk-In-Customer";
    public static final String WALK_IN_SUPPLIER = "Walk-In-Supplier";

    /**
     * The two _SMALL fields are exactly the lower case of the two names above; "Bank
     * Account".toLowerCase(Locale.ROOT) is "bank account".
     */
    public static final String BANK_ACCOUNT = "Bank Account";
    public static final String CASH_ACCOUNT = "Cash Account";
    public static final String BANK_ACCOUNT_SMALL = "bank account";
    public static final String CASH_ACCOUNT_SMALL = "cash account";
    public static final String ROUND_OFF_ACCOUNT = "Round Off Account";
    public static final String DISCOUNT_ACCOUNT = "Discount Account";
    public static final String PURCHASE_RETURNS = "Purchase Return";
    public static final String SALES_RETURNS = "Sales Return";
    public static final String OWNER_CONTRIBUTION = "Owner Contribution";
    public static final String REVENUE_FROM_ASSET = "Revenue From Asset";
    public static final String WRITE_OFF = "Write Off";
    public static final String INTEREST_RECEIVED = "Interest Received";
    public static final String GAIN_LOSS_ACCOUNT = "Gain Loss Account";
    public static final String DEPRECIATION = "Depreciation";

    public static final String PROFIT_AND_LOSS = "Profit & Loss";

    //Other String Constants
    public static final String DAMAGE = "Damage";
    public static final String SHORT_SUPPLIED = "Short Supplied";
    public static final String THEFT = "Theft";
    public static final String EXPIRY = "Expiry";
    public static final String FIRE = "Fire";

    /**
     * Document labels are upper case except EXPENSES ("Expense"). ESTIMATES_AND_QUOTATIONES
     * contains a slash, the path separator, if the text is ever used in a file name.
     */
    public static final String EXPENSES = "Expense";
    public static final String PURCHASES = "PURCHASE";
    public static final String PURCHASES_RETURN = "PURCHASE RETURN";
    public static final String SALE_ORDER = "SALE ORDER";
    public static final String PURCHASE_ORDERS = "PURCHASE ORDER";
    public static final String INVOICE = "INVOICE";
    public static final String ESTIMATES_AND_QUOTATIONES = "ESTIMATES/QUOTATIONES";
    /**
     * The -Input suffix separates the input tax labels from the plain ones, so equals on "CGST"
     * never matches "CGST-Input".
     */
    public static final String CGST_INPUT = "CGST-Input";
    public static final String SGST_INPUT = "SGST-Input";
    public static final String IGST_INPUT = "IGST-Input";
    public static final String CGST = "CGST";
    public static final String SGST = "SGST";
    public static final String IGST = "IGST";

    //Backup Dialog Flag
    public static final int DAYS_DIALOG_FOR_BACKUP = 0;
    /**
     * The _DAYS values are option numbers 3 through 9, not day counts: VALUE_30_DAYS is 6 and
     * VALUE_90_DAYS is 9. The two dialog kinds above use 0 and 1.
     */
    public static final int DAYS_DIALOG_FOR_DUEDATE = 1;
    public static final int VALUE_7_DAYS = 3;
    public static final int VALUE_10_DAYS = 4;
    public static final int VALUE_15_DAYS = 5;
    public static final int VALUE_30_DAYS = 6;
    public static final int VALUE_45_DAYS = 7;
    public static final int VALUE_60_DAYS = 8;
    public static final int VALUE_90_DAYS = 9;

    //File Type
    public static final int IMAGE_FILE = 0;
    /**
     * File type codes run 0 through 4. FILE_TYPE_SAB and FILE_TYPE_EXCEL further down form a
     * separate pair, where Excel is 2, the same as EXCEL_FILE here.
     */
    public static final int PDF_FILE = 1;
    public static final int EXCEL_FILE = 2;
    public static final int PRINT_FILE = 3;
    public static final int HTML_FILE = 4;

    //Hide price flag int
    public static final int HIDE_PRICE = 0;
    /**
     * 0 hides prices and 1 shows them, so an unset int hides them.
     */
    public static final int SHOW_PRICE = 1;

    public static final int FILE_NOT_EXIST = 2;

    //Rounding mode
    public static final int VALUE_AUTO_ROUND = 0;
    /**
     * Rounding modes: 0 automatic, 1 up, 2 down.
     */
    public static final int VALUE_ROUND_UP = 1; //ceil
    public static final int VALUE_ROUND_DOWN = 2;

    /**
     * Each value equals its count of decimal places; ROUND_OFF_TWO_PLACE is 2.
     */
    public static final int ROUND_OFF_ZERO_PLACE = 0;
    public static final int ROUND_OFF_ONE_PLACE = 1;
    public static final int ROUND_OFF_TWO_PLACE = 2;
    public static final int ROUND_OFF_THREE_PLACE = 3;
    public static final int ROUND_OFF_FOUR_PLACE = 4;

    //PRINTING FLAGS
    public static final int SETTING_ALWAYS_ASK = 0;
    /**
     * Print settings run 0 through 4: 0 asks each time, the 58 mm and 80 mm thermal sizes are 2
     * and 3, and letter-size normal print is 4.
     */
    public static final int SETTING_NORMAL_PRINT = 1;
    public static final int SETTING_THERMAL_PRINT_58MM = 2;
    public static final int SETTING_THERMAL_PRINT_80MM = 3;
    public static final int SETTING_NORMAL_PRINT_LETTER = 4;
    /**
     * Characters per line are 42 normal and 52 Thai for 58 mm, and 64 for 80 mm; the Thai width is
     * 10 more than the normal one at the same paper size.
     */
    public static final int THAI_CHARACTER_SIZE_FOR_58MM = 52;
    public static final int NORMAL_CHARACTER_SIZE_FOR_58MM = 42;
    public static final int NORMAL_CHARACTER_SIZE_FOR_80MM = 64;
    /**
     * These two are not final, so they are not constant expressions. Neither can be a switch case
     * label, each read fetches the current field value, and reading either initializes the class,
     * which evaluates the storage paths below.
     */
    public static int BUILT_IN_DEVICE_SCANNER=1;
    public static int BLUETOOTH_SCANNER=2;

    /**
     * Inclusive is 1 and exclusive 0, so an unset int reads as exclusive.
     */
    public static final int TYPE_INCLUSIVE = 1;
    public static final int TYPE_EXCLUSIVE = 0;

    public static final int CASH_BANK_SEQUENCE = 3;

    //For Estimate
    public static final int STATUS_PENDING = 1;
    /**
     * Statuses run from 1 (pending) through 5 (cancelled), with manual completion (4) separate
     * from completion (3). STATUS_SUCCESS (200) and STATUS_FAIL (800) lie outside that range and
     * cannot equal any of those five.
     */
    public static final int STATUS_PARTIAL = 2;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_COMPLETE_MANUAL = 4;
    public static final int STATUS_CANCEL = 5;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FAIL = 800;
    //Type Constant to Get Today Date
    public static final int KEY_ONE_DAY = 0;
    public static final int KEY_WEEK = 1;
    public static final int KEY_MONTH = 2;

    /**
     * Grouping choices 1 through 5; 0 matches none.
     */
    public static final int GROUP_BY_DAILY = 1;
    public static final int GROUP_BY_WEEKLY = 2;
    public static final int GROUP_BY_MONTHLY = 3;
    public static final int GROUP_BY_CLIENT = 4;
    public static final int GROUP_BY_PRODUCT = 5;

    /**
     * Mapping kinds 3 through 7, declared out of order: sale-return payment 3, purchase-return
     * payment 4, sale return to sale 5, purchase return to purchase 6, and sale/purchase
     * adjustment 7.
     */
    public static final int SALE_PURCHASE_ADJUSTMENT_MAPPING = 7;
    public static final int SALE_RETURN_SALE_MAPPING = 5;
    public static final int SALE_RETURN_PAYMENT = 3;
    public static final int PURCHASE_RETURN_PURCHASE_MAPPING = 6;
    public static final int PURCHASE_RETURN_PAYMENT = 4;

    public static final String SHIPPING_EXPENSES = "Shipping Expenses";
    public static final String TRANSPORTAION_EXPENSES = "Transportation Expenses";
    public static final String PRINTING_AND_STATIONARY = "Printing & stationery";
    public static final String PACKING_EXPENSES = "Packing Expenses";
    public static final String MATERIAL_HANDLING_EXPENSES = "Material Handling Expenses";
    public static final String LABOUR_EXPENSES = "Labour Expenses";
    public static final String OFFICE_SUPPLIES = "Office Supplies";
    public static final String ADVERTISING = "Advertising";
    public static final String MARKETING = "Marketing";
    public static final String FUEL = "Fuel";
    public static final String WASTAGE = "Wastage";

    //FLAG FOR BACKUP AND ZIP FILE READ OR WRITE
    public static final int FILE_TYPE_SAB = 1;
    public static final int FILE_TYPE_EXCEL = 2;

    public static final int ECOMM_ENABLE = 1;
    public static final int ECOMM_DISABLE = 0;


    public static final String EXCEL_TEMPLETE_FILE_NAME = "SimpleAccounting.xls";
    public static final String CUSTOMER_TEMPLETE_FILE_NAME = "CustomerList.xls";
    public static final String SUPPLIER_TEMPLETE_FILE_NAME = "SupplierList.xls";
    public static final String PRODUCT_TEMPLETE_FILE_NAME = "ProductList.xls";


    public static final int MAX_DELETE = 200;

    public static final int BUY_150 = 1;
    public static final int BUY_1200 = 2;
    public static final String BUY_SUBSCRIPTION = "buy_subcription";


    //FY Check constant
    public static final String FY_DELETED = "is_fy_deleted";



    //restore value checkers
    public static final int INCONSISTENT_PAYMENT_DATA_ISSUE = 3;
    /**
     * SYNC_REJECTED_DATA_ISSUE equals SYNC_REJECTED (1), and INCONSISTENT_PAYMENT_DATA_ISSUE is 3.
     */
    public static final int SYNC_REJECTED_DATA_ISSUE = 1;


    //attachment constant
    public static final String ATTACHMENT_LIST = "AttachmentList";
    public static final String ATTACHMENT_LIST_TO_ADD_UPDATE = "AttachmentListAddUpdate";
    public static final String ATTACHMENT_LIST_TO_DELETE = "AttachmentListDelete";

    public static final int ATTACHMENT_TYPE_SALE_ORDER = 10;
    public static final int ATTACHMENT_TYPE_PURCHASE_ORDER = 11;
    public static final int ATTACHMENT_TYPE_SALE_RETURN = 12;
    public static final int ATTACHMENT_TYPE_PURCHASE_RETURN = 13;
    public static final int ATTACHMENT_TYPE_PRODUCT = 14;

    public static final int CONTACTS_PERMISSION_REQUEST = 2020;
    public static final int BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST = 2021;

    public static final int ACCESS_WEB_VERSION_ENABLED = 1;
    public static final String ACCESS_WEB_VERSION_FLAG = "access_web_version_flag";
    /**
     * Re-activation outcomes are 1 (as fresh) and 2 (data restored). ACCOUNT_TYPE and
     * ACCOUNT_UN_ARCHIVE_STATUS below are key strings, not outcomes.
     */
    public static final int ACCOUNT_RE_ACTIVATED_AS_FRESH = 1;
    public static final int ACCOUNT_RE_ACTIVATED_DATA_RESTORED = 2;
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String ACCOUNT_UN_ARCHIVE_STATUS = "account_un_archive_status";
    /**
     * Click codes 1 through 5; 0 matches none.
     */
    public static final int ADD_CLICK = 1;
    public static final int UPDATE_CLICK = 2;
    public static final int DELETE_CLICK = 3;
    public static final int CANCEL_CLICK = 4;
    public static final int ADD_NEW_CLIENT = 5;
    public static final int ALL = 0;
    public static final String ALL_TIMES = "All Time";
    public static final String ARCHIVED_USER_FLAG = "archived_user_flag";
    public static final String ARCHIVED_USER_NAME = "archived_user_name";
    public static final String ARCHIVED_USER_ORG_ID = "archived_user_org_id";
    public static final String ARCHIVED_USER_PASSWORD = "archived_user_password";
    public static final String ARCHIVED_USER_SOCIAL_ACCESS_TOKEN = "archived_user_social_access_token";
    public static final String ARCHIVED_USER_SOCIAL_LOGIN_FLAG = "archived_user_social_login_flag";
    /**
     * Transfer entry is allowed at 0 and not allowed at 4; other numbers match neither.
     */
    public static final int CASH_BANK_TRASNFER_ENTRY_ALLOW = 0;
    public static final int CASH_BANK_TRASNFER_ENTRY_NOT_ALLOW = 4;
    /**
     * Client kinds run 0 through 3, with walk-in variants at 11 and 12. CLIENT_WALK_IN (0) is also
     * what an unset int holds.
     */
    public static final int CLIENT_WALK_IN = 0;
    public static final int CLIENT_CUSTOMER = 1;
    public static final int CLIENT_SUPPLIER = 2;
    public static final int CLIENT_BOTH = 3;
    public static final int CLIENT_WALK_IN_CUSTOMER = 11;
    public static final int CLIENT_WALK_IN_SUPPLIER = 12;
    public static final int CLOUD_ALLOWED = 1;
    public static final int COGS_BY_FIFO = 0;
    public static final int COGS_BY_AVG = 1;
    /**
     * Dashboard range is 1 or 2; 0 matches neither.
     */
    public static final int DASHBOARD_DATA_BY_ALL_TIME = 1;
    public static final int DASHBOARD_DATA_BY_THIS_MONTH = 2;
    public static final int DEFAULT_PAYMENT = 0;
    public static final int DEFAULT_TEMPLATE_LOGO_ID = 2131231561;
    public static final int DEFAULT_TEMPLATE_SIGNATURE_ID = 2131231059;
    public static final int DELETE_USER_PERMANENTLY = 1;
    public static final String DEVICE_SETTING_NULL = "isDeviceSettingNull";
    /**
     * The first six module codes use repeated digits from 111 to 666. 111, 222, 333 and 444 also
     * appear as REQUEST_CODE_ADD, REQUEST_CODE_UPDATE, REQUEST_CODE_MANAGE_ADVANCE_PAYMENT and
     * REQUEST_CODE_RECEIPT.
     */
    public static final int SALE = 111;
    public static final int PURCHASE = 222;
    public static final int ESTIMATE = 333;
    public static final int SALES_ORDER = 444;
    public static final int PURCHASE_ORDER = 555;
    public static final int EXPENSE = 666;
    public static final int PURCHASE_RETURN = 1001;
    public static final int SALES_RETURN = 1002;
    public static final int REPORTS = 1004;
    public static final String FCM_KEY = "fcm_key";
    /**
     * Date-range filters run 0 through 5, plus 10 for a custom range. The FILTER_BY_ values below
     * are a separate set that reuses 0 through 6.
     */
    public static final int FILTER_ALL_TIME = 0;
    public static final int FILTER_FINANCIAL_YEAR = 1;
    public static final int FILTER_YEARLY = 2;
    public static final int FILTER_QUARTERLY = 3;
    public static final int FILTER_MONTHLY = 4;
    public static final int FILTER_WEEKLY = 5;
    public static final int FILTER_CUSTOM_DATE = 10;
    public static final int FILTER_BY_All = 0;
    public static final int FILTER_BY_CLIENT = 1;
    public static final int FILTER_BY_PAID = 2;
    public static final int FILTER_BY_UNPAID = 3;
    public static final int FILTER_BY_PARTIAL_PAID = 4;
    public static final int FILTER_BY_DUE = 5;
    public static final int FILTER_BY_OVERDUE = 6;
    /**
     * Each report kind sits one above the COGS_BY_ value for the same method: FIFO is 0 as
     * COGS_BY_FIFO but 1 as INVENTORY_FIFO_REPORT. The two sets cannot be passed for one another.
     */
    public static final int INVENTORY_REPORT = 0;
    public static final int INVENTORY_FIFO_REPORT = 1;
    public static final int INVENTORY_AVG_REPORT = 2;
    public static final String IS_DATABASE_RESTORE = "is_database_restore";
    public static final String IS_ECOM_STORE_ENABLE = "IS_ECOM_STORE_ENABLE";
    public static final String IS_FIRST_SUBSCRIPTION_PRODUCT_ADDED = "if_first_subscription_product_added";
    public static final String IS_GST_CONFIG_APPLIED = "gst_config_applied";
    public static final String IS_INVENTORY_RECALCULATION_IN_PROGRESS = "is_inventory_recalculation_in_progress";
    public static final String IS_LOGIN = "is_login";
    /**
     * The literal is "is_migrated", without the number in the field name; only the literal is
     * compared.
     */
    public static final String IS_MIGRATED_TO_18 = "is_migrated";
    /**
     * A compile-time false, not a key string like its neighbours. Any if on it is fixed when the
     * calling class is compiled.
     */
    public static final boolean IS_ONBOARDING_COMPLETED = false;
    public static final String IS_ON_BOARDING_SHOWN = "on_boarding_shown";
    public static final String IS_RECALCULATE_INVENTORY_DONE = "is_recalculate_inventory_done";
    public static final String IS_RECALCULATE_RUNNING = "is_recalculate_running";
    public static final String IS_TRAIL_SERVICE_CALL_PENDING = "is_trail_service_call_pending";
    public static final String IS_WHAT_NEW_ADDED = "is_whats_new_added";
    public static final int SUBSCRIPTION_PRODUCT = 1;
    public static final int MANAGED_PRODUCT = 2;
    /**
     * Compile-time booleans, so a branch on either is fixed at compile time.
     * ONLINE_STORE_ENABLE_DISABLE earlier is the key string, not one of these.
     */
    public static final boolean ONLINE_STORE_DISABLE = false;
    public static final boolean ONLINE_STORE_ENABLE = true;
    public static final int OPENING_BALANCE_DR = 1;
    public static final int OPENING_BALANCE_CR = 2;
    /**
     * Online-store statuses: 0 pending, 1 approved, 2 rejected, and 3 as the value for all of
     * them.
     */
    public static final int OS_STATUS_PENDING = 0;
    public static final int OS_STATUS_APPROVED = 1;
    public static final int OS_STATUS_REJECTED = 2;
    public static final int OS_STATUS_ALL = 3;
    /**
     * Payment kinds: 1 receive, 2 given, 3 link. PAYMENT_AUTO_ADJUST and PAYMENT_MAPPING_ENABLE
     * also hold 1 but belong to other settings.
     */
    public static final int PAYMENT_RECEIVE = 1;
    public static final int PAYMENT_GIVEN = 2;
    public static final int PAYMENT_LINK = 3;
    public static final int PAYMENT_AUTO_ADJUST = 1;
    public static final int PAYMENT_MAPPING_DISABLE = 0;
    public static final int PAYMENT_MAPPING_ENABLE = 1;
    public static final int PLEASE_UPDATE_APK = 4;
    /**
     * Report view kinds run 0 through 4. SALES_RETURN_REPORT is 3 and PURCHASE_RETURN_REPORT is 4,
     * not the 1001/1002 module codes.
     */
    public static final int PREVIEW = 0;
    public static final int PURCHASE_DETAIL = 1;
    public static final int SALES_DETAIL = 2;
    public static final int SALES_RETURN_REPORT = 3;
    public static final int PURCHASE_RETURN_REPORT = 4;
    public static final String RECEIPT_IS_DISABLE = "receipt_is_disable";
    /**
     * Refresh timing is 1 or 3; 0 and 2 match neither.
     */
    public static final int REFRESH_BEFORE_EXPIRY = 1;
    public static final int REFRESH_AFTER_EXPIRY = 3;
    /**
     * RESULT_CODE_SUCCESS is 0, the value of Activity.RESULT_CANCELED, and RESULT_CODE_FAILED is
     * -1, the value of Activity.RESULT_OK. These must not be compared with result codes from the
     * Android activity result API.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_FAILED = -1;
    public static final int SEND_EMAIL_TEMPLATE = 5;
    /**
     * Sort values repeat across lists: SORT_BY_DATE, SORT_BY_DATE_ASCENDING, SORT_BY_NAME and
     * SORT_BY_PRODUCT are all 0. A sort value is meaningful only with the list it was chosen for.
     */
    public static final int SORT_BY_AMOUNT = 2;
    public static final int SORT_BY_BALANCE = 4;
    public static final int SORT_BY_CONTACT_PERSON = 1;
    public static final int SORT_BY_CREDIT = 8;
    public static final int SORT_BY_DATE = 0;
    public static final int SORT_BY_DATE_ASCENDING = 0;
    public static final int SORT_BY_DATE_DESCENDING = 1;
    public static final int SORT_BY_DEBIT = 9;
    public static final int SORT_BY_EXPENSE = 3;
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_ORG_NAME = 1;
    public static final int SORT_BY_PAID = 10;
    public static final int SORT_BY_PRODUCT = 0;
    public static final int SORT_BY_PRODUCT_CODE = 3;
    public static final int SORT_BY_PURCHASE_RATE = 2;
    public static final int SORT_BY_RECEIVED = 11;
    public static final int SORT_BY_SALE_RATE = 1;
    public static final int SORT_BY_TRANSACTION = 1;
    public static final int SORT_BY_YEAR = 1;
    /**
     * Tax type is 1 for sale and 2 for purchase.
     */
    public static final int TAX_TYPE_SALE = 1;
    public static final int TAX_TYPE_PURCHASE = 2;
    public static final int VALUE_DEVICE_TYPE = 2;
    public static final int VALUE_SRI_LANKA_TEMPLATE_CHANGE_WARNING_FLAG = 5056;
    /**
     * Account types use 1, 3, 5 through 9 and 11 through 22, with no two equal, so a new type must
     * avoid all of these numbers.
     */
    public static final int VALUE_ACCOUNT_TYPE_SALE = 1;
    public static final int VALUE_ACCOUNT_TYPE_PURCHASE = 3;
    public static final int VALUE_ACCOUNT_TYPE_EXPENSES = 5;
    public static final int VALUE_ACCOUNT_TYPE_OTHER_INCOME = 6;
    public static final int VALUE_ACCOUNT_TYPE_BANK = 7;
    public static final int VALUE_ACCOUNT_TYPE_TAX = 8;
    public static final int VALUE_ACCOUNT_TYPE_OTHER_EXPENSE = 9;
    public static final int VALUE_ACCOUNT_TYPE_CASH = 11;
    public static final int VALUE_ACCOUNT_TYPE_BUYER = 12;
    public static final int VALUE_ACCOUNT_TYPE_SUPPLIER = 13;
    public static final int VALUE_ACCOUNT_TYPE_BUYER_SUPPLIER = 14;
    public static final int VALUE_ACCOUNT_TYPE_CAPITAL_ACCOUNT = 15;
    public static final int VALUE_ACCOUNT_TYPE_FIXED_ASSETS = 16;
    public static final int VALUE_ACCOUNT_TYPE_LOANS_AND_LIABILITIES = 17;
    public static final int VALUE_ACCOUNT_TYPE_DEPOSIT = 18;
    public static final int VALUE_ACCOUNT_TYPE_CURRENT_ASSETS = 19;
    public static final int VALUE_ACCOUNT_TYPE_INVESTMENT = 20;
    public static final int VALUE_ACCOUNT_TYPE_LOAN_AND_ADVANCES_GIVEN = 21;
    public static final int VALUE_ACCOUNT_TYPE_OTHER_CHARGE_PURCHASE = 22;
    /**
     * Lower-case int codes; email_not_verified and user_marked are both 0.
     */
    public static final int email_not_verified = 0;
    public static final int forgot_pass_dev_management = 1;
    public static final int user_marked = 0;
    public static final int user_removed = 2;

    /**
     * Two storage permission names held in one array so they can be requested together. The array
     * reference is final, but its elements can still be reassigned by any caller, which would
     * change the set for every later reader.
     */
    public static final String[] EXTERNAL_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The contacts counterpart of the array above, with the same caution about its mutable
     * elements.
     */
    public static final String[] CONTACTS_PERMISSIONS = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Private folder names. They are compile-time constants, so the path fields below can use them
     * wherever they are declared.
     */
    private static final String APP_FOLDER_NAME = "SimpleAccounting";
    private static final String CUSTOM_EXCEL_FOLDER = "CustomExcel";
    private static final String ATTACHMENT_FOLDER = "Attachment";

    /**
     * Built when the class initializes, from the files directory of
     * AccountingApplication.getInstance(), so the application instance must exist before any
     * non-constant field of this class is first read. If this lookup throws, class initialization
     * fails and later uses of the class fail as well. A files directory of /data/files gives
     * "/data/files/".
     */
    private static final String APP_FOLDER_INTERNAL = AccountingApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
    //Attachment folder path
    public static final String ATTACHMENT_FOLDER_PATH =  APP_FOLDER_INTERNAL + ATTACHMENT_FOLDER + File.separator;


    /**
     * The shared external storage root, read once at class initialization and followed by the app
     * folder name; for a root of /storage/x, APP_FOLDER is /storage/x/SimpleAccounting/.
     * Attachments use the internal files directory above, so they are not placed under this
     * folder.
     */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory()
            + File.separator + APP_FOLDER_NAME + File.separator;
    /**
     * Derived paths must come after APP_FOLDER: static fields initialize in declaration order, and
     * Java rejects a simple-name forward reference, so moving one above it fails to compile.
     * Directory paths end in File.separator, so a name can be appended directly, as in
     * TEMP_FOLDER_PATH + "a.jpg".
     */
    public static final String TEMP_FOLDER_PATH = APP_FOLDER + TEMP_FOLDER + File.separator;
    private static final String BACKUP_FOLDER = "Backup";
    /**
     * For the root /storage/x this is /storage/x/SimpleAccounting/Backup/, and AUTO_BACKUP_PATH
     * below is /storage/x/SimpleAccounting/AutoBackup/.
     */
    public static final String BACKUP_PATH = APP_FOLDER + BACKUP_FOLDER + File.separator;
    public static final String AUTO_BACKUP_FOLDER = "AutoBackup";
    public static final String AUTO_BACKUP_PATH = APP_FOLDER + AUTO_BACKUP_FOLDER + File.separator;
    private static final String INVOICE_FOLDER = "InvPDF";
    public static final String INVOICE_PATH = APP_FOLDER + INVOICE_FOLDER + File.separator;
    /**
     * Unlike the other directory paths, this one has no trailing separator and ends in
     * InvPDF/TEMPLATE, so a caller joining a file name must add File.separator itself.
     */
    public static final String INVOICE_TEMPLATE_PATH = APP_FOLDER + INVOICE_FOLDER + File.separator + "TEMPLATE";
    private static final String ORDER_FOLDER = "OrderPDF";
    public static final String ORDER_PATH = APP_FOLDER + ORDER_FOLDER + File.separator;
    private static final String ESTIMATE_FOLDER = "EstimatePDF";
    public static final String ESTIMATE_PATH = APP_FOLDER + ESTIMATE_FOLDER + File.separator;
    private static final String RECEIPT_FOLDER = "ReceiptPDF";
    public static final String RECEIPT_PATH = APP_FOLDER + RECEIPT_FOLDER + File.separator;
    private static final String REPORTS_FOLDER = "Reports";
    public static final String REPORTS_PATH = APP_FOLDER + REPORTS_FOLDER + File.separator;
    /**
     * The backup file sits inside BACKUP_PATH and has no extension:
     * /storage/x/SimpleAccounting/Backup/SimpleAccountingBackUp for the example root.
     */
    public static final String BACKUP_FILE = APP_FOLDER + BACKUP_FOLDER + File.separator + BACK_UP_FILE_NAME;
    /**
     * The temporary signature and logo live in the hidden .temp folder, while SIGN_FILE_PATH and
     * LOGO_FILE_PATH below sit directly in APP_FOLDER.
     */
    public static final String TEMP_SIGN_FILE_PATH = TEMP_FOLDER_PATH + TEMP_SIGNATURE;
    public static final String TEMP_LOGO_FILE_PATH = TEMP_FOLDER_PATH + TEMP_COMPANY_LOGO_NAME;
    public static final String SIGN_FILE_PATH = APP_FOLDER + FILE_SIGNATURE;
    public static final String LOGO_FILE_PATH = APP_FOLDER + COMPANY_LOGO_NAME;
    /**
     * Ends with a separator like the other folder paths, so a template file name such as
     * PRODUCT_TEMPLETE_FILE_NAME can be appended directly.
     */
    public static final String EXCEL_TEMPLETE_DIRECTORY_PATH = APP_FOLDER + CUSTOM_EXCEL_FOLDER + File.separator;

    //Pie Colors
    public static final int[] PIE_COLORS = new int[]{
            Color.rgb(255, 102, 102),
            Color.rgb(1, 119, 200),
            Color.rgb(35, 178, 195),
            Color.rgb(144, 200, 3)
    };

    //Attachment types
    public static int ATTACHMENT_TYPE_INVOICE = 1;
    /**
     * Unlike ATTACHMENT_TYPE_SIGNATURE and the types 10 to 14, these are not final. They cannot be
     * case labels in a switch, each read initializes the class if needed, and an assignment
     * anywhere changes the value every later reader sees.
     */
    public static int ATTACHMENT_TYPE_PURCHASE = 2;
    public static int ATTACHMENT_TYPE_ESTIMATE = 3;
    public static int ATTACHMENT_TYPE_EXPENSE = 4;
    public static int ATTACHMENT_TYPE_JOURNAL = 5;
    public static int ATTACHMENT_TYPE_CASHBANK_TRANSFER = 6;
    public static int ATTACHMENT_TYPE_PAYMENT_GIVEN = 7;
    public static int ATTACHMENT_TYPE_PAYMENT_RECEIVE = 8;

    /**
     * Export types run 0 through 2. EVENT_MULTIPLE_ZIP and EVENT_MULTIPLE_PDF correspond to 1 and
     * 2 by name only.
     */
    public static final int EXPORT_TYPE_DEFAULT = 0;
    public static final int EXPORT_TYPE_MULTIPLE_ZIP = 1;
    public static final int EXPORT_TYPE_MULTIPLE_PDF = 2;
    public static final String EXPORT_TYPE_MULTI_PDF_TITLE = "Multi Export";

    //DECIMAL CONSTANCE
    public static int LAKHS = 1;
    /**
     * LAKHS (1) and MILLION (0) are not final, like the scanner and attachment-type ints. An
     * assignment anywhere is seen by every later reader, and neither can be a switch case label.
     */
    public static int MILLION = 0;
    /**
     * Also not final: it starts at 0 and keeps whatever value was last assigned for the rest of
     * the process.
     */
    public static int SAVE_APP_SETTING_FLAG_FOR_PDF_ERROR = 0;
    // Toasts of the purchase save (com PurchaseActivityViewModel)
    public static final String PURCHASE_SAVED_SUCCESSFULLY = "Purchase saved successfully";
    /**
     * Message texts with spaces and punctuation. As Java literals they stay in English whatever
     * language the rest of the app shows.
     */
    public static final String PURCHASE_NOT_ADDED_PLEASE_TRY_AGAIN_LATER = "Purchase not added, please try again later";

}
