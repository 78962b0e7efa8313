/*
 * Gson fills status from the JSON status key of the purchase list reply.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of purchase/GetAllPurchase.
 */
public class GetAllPurchasesResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
