package apiresponse;

import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's list of an account's subscriptions, each with its purchase flag.
 */
public class SubscriptionListResponse {

    @SerializedName("subscriptionList")
    private List<InAppPurchaseDetails> subscriptionList;

    public List<InAppPurchaseDetails> getSubscriptionList() {
        return subscriptionList;
    }
}
