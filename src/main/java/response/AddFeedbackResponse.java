/*
 * Gson fills status from the reply's status key; a missing key leaves 0.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of AddFeedback.
 */
public class AddFeedbackResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
