package com.cydanex.bookkeeping.network;

/**
 * Header and query names used by APIInterface and by ApiClient's log redaction. Some values
 * repeat: EPOCH_TIME and LAST_EPOCH are both "lastEpoch", and both DEVICE_TIME constants are
 * "Device-Time".
 */
public class NetworkConstants {

    public static final String URL_KEY_HEADER_USERNAME = "User-Name";
    public static final String URL_KEY_HEADER_HINT = "hint";
    public static final String URL_KEY_HEADER_PASSWORD = "Password";
    public static final String URL_KEY_HEADER_ACCESS_TOKEN = "accessToken";
    public static final String URL_KEY_HEADER_DEVICE_MODEL = "Device-Model";
    public static final String URL_KEY_HEADER_DEVICE_TYPE = "Device-Type";
    public static final String URL_KEY_HEADER_DEVICE_BRAND = "Device-Brand";
    public static final String URL_KEY_HEADER_DEVICE_ID = "Device-Id";
    public static final String URL_KEY_HEADER_EPOCH_TIME = "lastEpoch";

    public static final String URL_KEY_HEADER_ORGANISATION_LAST_EPOCH = "lastEpochOfOrganization";
    public static final String URL_KEY_HEADER_APP_SETTING_LAST_EPOCH = "lastEpochOfSettings";
    public static final String URL_KEY_HEADER_TRN_NO_SETTING_LAST_EPOCH = "lastEpochOfAppTransactionSettings";
    public static final String URL_KEY_HEADER_LAST_EPOCH = "lastEpoch";
    public static final String URL_KEY_HEADERS_LAST_EPOCH = "Last-Epoch";
    public static final String URL_KEY_HEADER_DEVICE_TIMEZONE = "Time-Zone";
    public static final String URL_KEY_HEADER_DEVICE_TIME = "Device-Time";
    public static final String URL_KEY_DEVICE_TIME = "Device-Time";
    public static final String URL_QUERY_KEY_ID = "id";
    public static final String URL_KEY_HEADER_APP_VERSION = "appVersion";
    /**
     * Distinct from "Device-Id" above; among the endpoints only onSkipRegistration sends it.
     */
    public static final String HEADER_DEVICE_ID = "deviceId";
    public static final String URL_PARAMETER_SESSION_IDENTIFIER_WEB_PAYMENT = "session_Id";
    public static final String URL_KEY_HEADER_FLAG = "flag";
    public static final String URL_KEY_HEADER_PIN = "pin";
    public static final String URL_KEY_HEADER_UNIQUE_ID = "uniqueId";
    public static final String URL_KEY_EMAIL = "email";
    public static final String URL_KEY_CURRENT_PASSWORD = "currentPass";
    public static final String URL_KEY_NEW_PASSWORD = "newPass";
    public static final String URL_KEY_ORGANISATION_ID = "orgId";
    /**
     * The trailing space is part of the value, so "Bearer " + token needs no extra separator.
     */
    public static final String URL_KEY_HEADERS_BEARER = "Bearer ";
    /**
     * System property that points the app's hosts at one server, given as scheme, host and port
     * (e.g. "http://127.0.0.1:8321"): the backend of ApiFactory and ApiClient, the country
     * look-up (both through ServerSetting) and, over UDP on the same port, the time server of
     * SntpClient. When it is not set, each keeps the host that the code names.
     */
    public static final String SERVER_SETTING = "bookkeeping.server";

    /**
     * The system property that points the backups' file hosts (Google Drive's root URL) at one
     * server, e.g. the stand-in of stubs/standin/CloudFilesStandIn. When it is not set, each keeps
     * the host that the code names.
     */
    public static final String CLOUD_FILES_SETTING = "bookkeeping.cloudfiles";

    /**
     * The system property that points the Dropbox SDK's requests at one https server, e.g. the
     * stand-in of stubs/standin/DropboxStandIn, and the one naming the file of the certificate that
     * server presents. When the first is not set, the SDK calls Dropbox's own hosts.
     */
    public static final String DROPBOX_SETTING = "bookkeeping.dropbox";
    public static final String DROPBOX_CERTIFICATE_SETTING = "bookkeeping.dropbox.certificate";
}
