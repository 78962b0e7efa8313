/*
 * Wraps a Google Play BillingClient so the app can connect, look up two subscription products, buy
 * a subscription and read back owned ones. The constructor connects at once. On the first
 * successful setup, it asks for subscription details and hands them to the supplied
 * SkuDetailsResponseListener. Every later request goes through executeServiceRequest, which runs
 * the request when isServiceConnected is true, or first reconnects while the shared numberOfRetry
 * counter allows. Purchases from the purchase flow are signature-checked, acknowledged if needed
 * and collected in mPurchases before the BillingUpdatesListener is told; queryPurchase reports
 * owned subscriptions to the same listener.
 */
package com.cydanex.bookkeeping.utilities.inapp;

import android.app.Activity;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.Security;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InAppPurchaseHelper implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Receives the setup status as one of the two constants below, the collected list after a
     * purchase flow, and the owned list read by queryPurchase.
     */
    public interface BillingUpdatesListener {
        int SERVICE_CONNECTION_SUCESS = 1;
        int SERVICE_CONNECTION_FAILED = 2;

        void onPurchasesUpdated(List<Purchase> purchases);

        void onBillingClientSetupFinished(int status);

        void queryPurchaseResult(List<Purchase> purchases);
    }

    private final String TAG = InAppPurchaseHelper.class.getSimpleName();
    private Activity activity;
    private BillingClient billingClient;
    /**
     * With a limit of 2, a connection is tried at most three times in a row: failures move the
     * counter to 1, 2 and then 3, and retrying stops at 3.
     */
    private final int DEFAULT_NUMBER_OF_CONNECTION_RETRY = 2;
    /**
     * Shared by startServiceConnection and executeServiceRequest. Only a successful setup resets
     * it to 0, so after three failures with no later success, requests are no longer run.
     */
    private int numberOfRetry;
    /**
     * Written only by the setup and disconnect callbacks; executeServiceRequest reads it to choose
     * between running a request now and reconnecting first.
     */
    private boolean isServiceConnected;
    private BillingUpdatesListener billingUpdatesListener;
    /**
     * Gets every purchase that passed signature checking in onPurchasesUpdated. Entries are added
     * and never removed in this class, so the listener also receives purchases from earlier flows.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();
    /**
     * Key handed to Security.verifyPurchase for each purchase that comes back from the purchase
     * flow.
     */
    String signatureBase64 = null;

    public InAppPurchaseHelper(final Activity activity, String signatureBase64
            , BillingUpdatesListener billingUpdatesListener
            , SkuDetailsResponseListener skuDetailsResponseListener) {
        this.activity = activity;
        this.signatureBase64 = signatureBase64;
        this.billingUpdatesListener = billingUpdatesListener;
        // enablePendingPurchases lets the flow return purchases that are not yet paid;
        // acknowledgePurchaseIfNotAlreadyAcknowledge skips those because their state is not
        // PURCHASED. Registering this object as the listener routes flow results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this.activity).enablePendingPurchases().setListener(this).build();
        //connect the client
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add("com.cydanex.monthly");
                skuList.add("com.cydanex.annual");
                // The connection is already up at this point, so executeServiceRequest runs the
                // query at once, and the results go straight to the caller's listener.
                querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, skuDetailsResponseListener);
            }
        });
    }

    /**
     * Called by the billing client when the user finishes the purchase flow.
     * If the result is ok, each purchase is verified, acknowledged and reported to the listener.
     * If the user cancelled, only the cancel status is logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only OK reaches the listener; cancel and other codes are logged and the listener is not
        // called.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A null list still leads to the listener call below, which then receives whatever
            // mPurchases already holds.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

            billingUpdatesListener.onPurchasesUpdated(mPurchases);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + result.getResponseCode());
        }
    }

    /**
     * connect with play store for code side request
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Success clears the failure count, so a later reconnect gets the full retry
                    // budget again.
                    numberOfRetry = 0;
                    // The billing client is ready. You can query purchases here.
                    isServiceConnected = true;
                    // The listener hears about success before the pending request runs.
                    billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_SUCESS);
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // Each failed setup reports FAILED to the listener, so one start can produce
                    // up to three FAILED callbacks before retrying stops.
                    numberOfRetry++;
                    isServiceConnected = false;
                    billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_FAILED);
                    if (numberOfRetry <= DEFAULT_NUMBER_OF_CONNECTION_RETRY) {
                        // The same runnable is carried into the retry, so a request queued by
                        // executeServiceRequest still runs if a later attempt succeeds.
                        startServiceConnection(executeOnSuccess);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                numberOfRetry++;
                // A disconnect counts against the same retry budget as a failed setup, and no
                // reconnect is started from this callback.
                isServiceConnected = false;
                billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_FAILED);
            }
        });
    }

    /**
     * Reads the subscriptions the client reports as owned and passes that list to
     * queryPurchaseResult. It then acknowledges any that are purchased but unacknowledged. If
     * subscriptions are unsupported or the code is not OK, the listener is not called.
     */
    public void queryPurchase() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

                    int responseCode = purchasesResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        if (purchasesResult != null) {
                            // The listener is called before any acknowledgement request is sent.
                            billingUpdatesListener.queryPurchaseResult(purchasesResult.getPurchasesList());
                            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                                acknowledgePurchaseIfNotAlreadyAcknowledge(purchase);
                            }
                        }
                    } else {
                        responseCode = purchasesResult.getResponseCode();
                    }
                }
            }
        });
    }

    /**
     * start the purchase flow for the given product
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        // Delegates to the two-argument form with null for oldSkus.
        initiatePurchaseFlow(skuDetails, null);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails, final String oldSkus) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // keep the PIN screen from showing while the Google Play billing dialog is open
                AccountingApplication.getInstance().setShowPINScreen(false);
                // Only the product details go into the flow params. The outcome of the flow
                // arrives later through onPurchasesUpdated, not from launchBillingFlow here.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        });
    }

    /**
     * check whether subscriptions are supported by the Google Play billing client
     */
    public boolean areSubscriptionsSupported() {
        // Called from queryPurchase inside a runnable that executeServiceRequest runs only once
        // connected.
        int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    public void querySkuDetailsAsync(final @BillingClient.SkuType String itemType, final List<String> skuList
            , final SkuDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(itemType);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                                listener.onSkuDetailsResponse(result, list);
                            }
                        });
            }
        });
    }


    /**
     * run the request now if connected, otherwise reconnect while retries are left
     */
    private void executeServiceRequest(Runnable runnable) {
        // A request made while disconnected is not run directly; it becomes the on-success
        // runnable of a new connection.
        if (isServiceConnected) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // Once numberOfRetry exceeds 2, the runnable is dropped and nothing is reported to the
            // caller.
            if (numberOfRetry <= DEFAULT_NUMBER_OF_CONNECTION_RETRY) {
                startServiceConnection(runnable);
            }
        }
    }

    /**
     * verify the purchase signature with the given base64 key, then acknowledge and keep the purchase
     */
    private void handlePurchase(Purchase purchase) {
        // A purchase that fails the check, including when verification throws IOException, is
        // neither acknowledged nor added to mPurchases.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            // Invalid purchase
            return;
        }
        acknowledgePurchaseIfNotAlreadyAcknowledge(purchase);
        mPurchases.add(purchase);
    }

    /**
     * acknowledge a purchased item if it is not acknowledged yet
     */
    private void acknowledgePurchaseIfNotAlreadyAcknowledge(Purchase purchase) {
        // Pending purchases are skipped; only PURCHASED items whose isAcknowledged is false are
        // sent.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The result of the request is delivered to this object's
                // onAcknowledgePurchaseResponse.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * call back of purchase acknowledge method
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }

    /**
     * verify the purchase signature locally with the base64 public key
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // IOException becomes false, so handlePurchase treats the purchase as invalid.
            return Security.verifyPurchase(signatureBase64, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }
}
