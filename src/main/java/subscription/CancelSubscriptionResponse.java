/*
 * Holds the reply to cancelling a Google subscription: Gson fills code and message from the JSON
 * keys of those names.
 */
package subscription;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of purchase/Cancel-Google-Subscription.
 */
public class CancelSubscriptionResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
