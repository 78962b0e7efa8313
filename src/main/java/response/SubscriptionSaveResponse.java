/*
 * Holds the reply to saving a purchase: Gson fills statusCode and message from the JSON keys of
 * the same names.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of purchase/add/purchase.
 */
public class SubscriptionSaveResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
