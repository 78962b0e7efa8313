/*
 * Wraps the Play Billing client so the app can load subscription details, run purchases and read
 * back what the user owns. Each constructor builds a BillingClient with this object as the
 * purchase listener, connects, and on success loads subscription product details into the caller's
 * listener. New purchases arrive in onPurchasesUpdated, where signature-checked ones are
 * acknowledged, cached and reported through BillingUpdatesListener. queryPurchase reads owned
 * one-time products, consumes the managed one, then chains into the subscription query, which
 * reports the combined list and acknowledges subscriptions. Requests pass through
 * executeServiceRequest, which shares numberOfRetry and isServiceConnected with the connection
 * callbacks.
 */
package com.cydanex.bookkeeping.inAppPurchase.inapp;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.OrganizationPurchaseDetails;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.Security;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class InAppPurchaseHelper implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Upper bound for numberOfRetry. Reconnection continues while the incremented counter is at
     * most 2: failures take it to 1, 2 and then 3, so one first attempt plus two retries are made
     * before giving up.
     */
    private final int DEFAULT_NUMBER_OF_CONNECTION_RETRY = 2;
    /**
     * Reset to 0 on a successful setup and incremented on each failed setup or disconnect;
     * executeServiceRequest reconnects only while it is within the limit.
     */
    private int numberOfRetry;
    private BillingClient billingClient;
    /**
     * Written only by the connection callbacks; executeServiceRequest reads it to decide between
     * running a request at once and reconnecting first.
     */
    private boolean isServiceConnected;
    /**
     * Assigned only by the Activity constructor; launchBillingFlow and
     * setOrganizationPurchaseDetails both use it.
     */
    private Activity activity;
    private BillingUpdatesListener billingUpdatesListener;
    private final String TAG = "InAppPurchaseHelper";
    /**
     * Purchase tokens already handed to consumeAsync, created lazily on first use so the same
     * token is not consumed twice.
     */
    private HashSet<Object> mTokensToBeConsumed;
    /**
     * Verified purchases gathered across every onPurchasesUpdated call; growth in its size is how
     * a new verified purchase is detected, and the whole list goes to the listener.
     */
    private final List<Purchase> mPurchases = new ArrayList<>(); //cache dei purchase aggiornati
    /**
     * Key passed to Security.verifyPurchase for every signature check.
     */
    String signatureBase64;
    /**
     * Passed unchanged to BillingUpdatesListener.onPurchasesUpdated; only the Activity constructor
     * sets it.
     */
    boolean isFromArchived = false;
    private Service service;

    /**
     * Callbacks through which every billing outcome reaches the caller; this class never reports
     * through return values.
     */
    public interface BillingUpdatesListener {

        /**
         * Codes passed to onBillingClientSetupFinished, which receives one on every setup result
         * and disconnect, including each retry.
         */
        int SERVICE_CONNECTION_SUCESS = 1;
        int SERVICE_CONNECTION_FAILED = 2;

        /**
         * Receives the full cached list of verified purchases, not just the ones from the latest
         * update.
         */
        void onPurchasesUpdated(@NonNull List<Purchase> purchaseList, boolean isFromArchived);

        void onConsumeFinished(String purchaseToken, int responseCode);

        void onBillingClientSetupFinished(int billingResult);

        /**
         * Receives owned one-time products followed by owned subscriptions, before any
         * subscription is acknowledged.
         */
        void queryPurchaseResult(@NonNull List<Purchase> purchaseList);
    }

    /**
     * Service variant: enables pending one-time purchases, registers this object for purchase
     * updates, then connects and loads subscription details once the connection succeeds.
     */
    public InAppPurchaseHelper(Service service, String signatureBase64, BillingUpdatesListener billingUpdatesListener,ProductDetailsResponseListener productDetailsResponseListener) {
        this.service=service;
        this.signatureBase64 = signatureBase64;
        this.billingUpdatesListener = billingUpdatesListener;
        billingClient = BillingClient.newBuilder(service).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this)
                .build();

        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                queryProductDetailAsync(productDetailsResponseListener);
            }
        });
    }

    /**
     * Context variant with the same setup, printing any exception from construction or from the
     * product query.
     */
    public InAppPurchaseHelper(Context context, String signatureBase64, BillingUpdatesListener billingUpdatesListener, ProductDetailsResponseListener listener) {
        try {
            this.signatureBase64 = signatureBase64;
            this.billingUpdatesListener = billingUpdatesListener;
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
            startServiceConnection(() -> {
                try {
                    queryProductDetailAsync(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity variant, the only one that sets activity, which initiatePurchaseFlow needs to
     * launch the billing UI.
     */
    public InAppPurchaseHelper(Activity activity, String signatureBase64, BillingUpdatesListener billingUpdatesListener, ProductDetailsResponseListener listener, boolean isFromArchived) {
        try {
            this.activity = activity;
            this.signatureBase64 = signatureBase64;
            this.billingUpdatesListener = billingUpdatesListener;
            this.isFromArchived = isFromArchived;
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();

            startServiceConnection(() -> {
                try {
                    List<QueryProductDetailsParams.Product> productSkuList = getSubscriptionSkuList();
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.copyOf(productSkuList)).build();
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both subscription products, queried with type SUBS.
     */
    private List<QueryProductDetailsParams.Product> getSubscriptionSkuList() {
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.cydanex.monthly").setProductType(BillingClient.ProductType.SUBS).build());
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.cydanex.annual").setProductType(BillingClient.ProductType.SUBS)
                .build());
        return skuList;
    }

    /**
     * The single one-time (INAPP) product, queried separately from subscriptions because it has a
     * different product type.
     */
    private List<QueryProductDetailsParams.Product> getManageSkuList() {
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.cydanex.managed").setProductType(BillingClient.ProductType.INAPP).build());
        return skuList;
    }

    /**
     * Not wrapped in executeServiceRequest, so the client must already be connected; the
     * constructors call it from the connection success callback.
     */
    public void queryProductDetailAsync(ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> productSkuList = getSubscriptionSkuList();
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.copyOf(productSkuList)).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    /**
     * Also not wrapped in executeServiceRequest; results arrive asynchronously in the given
     * listener.
     */
    public void queryManageProductSku(ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> productSkuList = getManageSkuList();
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.copyOf(productSkuList)).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    public void initiatePurchaseFlow(ProductDetails productDetails) {
        initiatePurchaseFlow(productDetails, null);
    }

    /**
     * Routed through executeServiceRequest so the launch waits for a connection if none is open.
     */
    public void initiatePurchaseFlow(ProductDetails productDetails, final String oldSku) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Clears the application's resumed flag before the billing UI is launched.
                AccountingApplication.getInstance().setResumed(false);
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
                // The managed product is a one-time purchase and needs no offer token;
                // subscriptions use the first offer's token, so their offer list must be non-null
                // and non-empty or get(0) throws.
                if (productDetails.getProductId().equals("com.cydanex.managed")) {
                    productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
                } else {
                    productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .setProductDetails(productDetails)
                                    .build()
                    );
                }


                BillingFlowParams billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

                billingClient.launchBillingFlow(activity, billingFlowParamsBuilder);
            }
        });
    }

    /**
     * Records the purchase in preferences as JSON: org id from preferences (0 if absent), status 1
     * and a false server-update flag. Reads and writes through activity.
     */
    private void setOrganizationPurchaseDetails() {
        OrganizationPurchaseDetails organizationPurchaseDetail = new OrganizationPurchaseDetails();
        organizationPurchaseDetail.setOrgId(PreferenceUtils.readFromPreferences(activity, "organisation_id", 0L));
        organizationPurchaseDetail.setPurchaseStatus(1);
        organizationPurchaseDetail.setServerUpdateStatus(false);
        PreferenceUtils.saveToPreferences(activity, "organization_purchase_details", new Gson().toJson(organizationPurchaseDetail));
    }


    /**
     * On OK, each purchase goes through handlePurchase, and the cache size is compared to see
     * whether any passed the signature check. Example: 2 cached and an update with one valid
     * purchase gives 3 > 2, so the details are saved. The listener is called on OK even when list
     * is null. Cancel and other codes are only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                int verifiedCountBefore = mPurchases.size();
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
                if (mPurchases.size() > verifiedCountBefore) {
                    setOrganizationPurchaseDetails();
                }
            }
            billingUpdatesListener.onPurchasesUpdated(mPurchases, isFromArchived);
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
    }

    // query Purchase for subscription product is done here
    private void queryPurchaseForSubscription(List<Purchase> productsList) {
        // With subscriptions unsupported this returns before queryPurchaseResult, so the one-time
        // results gathered by queryPurchase are not reported.
        if (!areSubscriptionsSupported()) {
            return;
        }

        // Appends owned subscriptions to the list started by queryPurchase.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                try {
                    if (Utils.isListNotNull(list))
                        productsList.addAll(list);

                    // Called whatever the response code, before any acknowledgement below.
                    billingUpdatesListener.queryPurchaseResult(productsList);
                    if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : list) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {

                                    // A failed signature returns from the whole callback, so
                                    // subscriptions later in the list are not acknowledged in this
                                    // pass.
                                    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                        // Invalid purchase
                                        return;
                                    }
                                    acknowledgePurchaseIfNotAlreadyAcknowledge(purchase);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * IOException from Security counts as an invalid signature; other exceptions propagate to the
     * caller.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(signatureBase64, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Handle a new purchase
     */

    private void handlePurchase(Purchase purchase) {
        // Only purchases with a valid signature are acknowledged and cached. The acknowledgement
        // is asynchronous, so the purchase is cached before its result is known.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            // invalid purchase
            return;
        }
        acknowledgePurchaseIfNotAlreadyAcknowledge(purchase);
        mPurchases.add(purchase);
    }

    /**
     * Synchronous check against the connected client; areSubscriptionsSupported gates the
     * subscription query.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Acknowledgement results from acknowledgePurchase arrive here; none of them are acted on.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }

    /**
     * Idempotent method to make sure purchase was acknowledged. If purchase was already
     * acknowledged, do nothing.
     */

    private void acknowledgePurchaseIfNotAlreadyAcknowledge(Purchase purchase) {
        // Pending purchases and ones already acknowledged are left alone, so repeated calls for
        // the same purchase send at most one request while it stays unacknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Queries one-time products first and starts the subscription query from inside that callback,
     * so both results collect in the same productsList before reporting.
     */
    public void queryPurchase() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<Purchase> productsList = new ArrayList<>();
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        try {
                            if (Utils.isListNotNull(list)) {
                                productsList.addAll(list);
                                // Every owned managed product is consumed so that it can be bought
                                // again; consumeAsync drops tokens it has already queued.
                                for (Purchase purchase : productsList) {
                                    for (String sku : purchase.getProducts()) {
                                        if (sku.equals("com.cydanex.managed")) {
                                            consumePurchase(purchase);
                                        }
                                    }

                                }
                            }
                            queryPurchaseForSubscription(productsList);
                        } catch (Exception e) {
                            // The subscription query still runs after an exception, so the
                            // listener gets a result either way.
                            queryPurchaseForSubscription(productsList);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    private void consumePurchase(Purchase purchase) {
        for (String sku : purchase.getProducts()) {
            if (sku.equals("com.cydanex.managed"))
                consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build());
        }
    }

    /**
     * Builds the consume request and its result listener, skips tokens already queued, records the
     * token and runs the request now or after reconnecting.
     */
    public void consumeAsync(final ConsumeParams consumeParams) {
        // Generating Consume Response listener

        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                billingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.getResponseCode());
            }
        };

        Runnable consumeRequest = new Runnable() {
            @Override
            public void run() {
                billingClient.consumeAsync(consumeParams, onConsumeListener);

            }
        };

        // On the first call the set is created empty, so the duplicate check is needed only
        // afterwards.
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(consumeParams.getPurchaseToken())) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        mTokensToBeConsumed.add(consumeParams.getPurchaseToken());


        executeServiceRequest(consumeRequest);
    }


    /**
     * On OK it resets the counter, marks the client connected, reports success and runs the
     * pending task. On failure it increments the counter, reports failure and calls itself with
     * the same task while the count allows. Two failures then success: counter 1, 2, then reset to
     * 0 and the task runs once.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        try {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int billingResponseCode = billingResult.getResponseCode();
                    if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready.
                        numberOfRetry = 0;
                        isServiceConnected = true;
                        billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_SUCESS);
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    } else {
                        numberOfRetry += 1;
                        isServiceConnected = false;
                        billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_FAILED);
                        if (numberOfRetry <= DEFAULT_NUMBER_OF_CONNECTION_RETRY) {
                            startServiceConnection(executeOnSuccess);
                        }

                    }
                }

                // A disconnect only updates state and reports failure; reconnection waits for the
                // next executeServiceRequest, within the retry limit.
                @Override
                public void onBillingServiceDisconnected() {
                    numberOfRetry += 1;
                    isServiceConnected = false;
                    billingUpdatesListener.onBillingClientSetupFinished(BillingUpdatesListener.SERVICE_CONNECTION_FAILED);
                }
            });
        } catch (Exception e) {
            // Only synchronous exceptions from startConnection reach this handler; failures
            // reported through the callbacks do not.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * When not connected and numberOfRetry is above 2, the request is dropped without any
     * callback.
     */
    private void executeServiceRequest(Runnable executeOnResponse) {
        if (isServiceConnected) {
            if (executeOnResponse != null) {
                executeOnResponse.run();
            }
        } else if (numberOfRetry <= DEFAULT_NUMBER_OF_CONNECTION_RETRY) {
            startServiceConnection(executeOnResponse);
        }
    }
}
