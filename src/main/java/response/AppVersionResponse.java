package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of add/appVersion and add/appDBVersion: the newest app and database versions that the
 * server knows.
 */
public class AppVersionResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("appVersion")
    private int appVersion;

    @SerializedName("dbVersion")
    private int dbVersion;

    public int getStatusCode() {
        return statusCode;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public int getDbVersion() {
        return dbVersion;
    }
}
