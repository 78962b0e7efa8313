/*
 * Uploads stored in-app purchases together with device details to the server as WorkManager work
 * that runs behind a foreground notification. doWork sets up the billing helper and reads the
 * archived-user inputs. It then picks the organisation: the database row, or a stub built from
 * preferences in archived mode. Each pending purchase from the shared-preference map becomes a
 * request row, and everything goes out in one synchronous Retrofit call. The status code in the
 * response body decides which broadcast is sent and which preference flags change. Only on status
 * 200 are purchases consumed through the billing helper, whose callbacks here are empty.
 */
package com.cydanex.bookkeeping.services;

import response.SubscriptionSaveResponse;
import retrofit2.Response;

import app.network.ApiFactory;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.inAppUtils.OrganizationPurchaseDetails;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppPurchaseHelper;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.network.requestModel.DeviceInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseDetails;
import com.cydanex.bookkeeping.network.requestModel.InAppPurchaseRequest;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import androidx.work.ForegroundInfo;

/**
 * Worker that sends the locally stored in-app purchases and device details to the server. The
 * outcome is broadcast as com.cydanex.bookkeeping.GET_SUBSCRIPTION. After the server accepts,
 * purchases from the "com.cydanex.managed" package are consumed.
 */
public class SubscriptionDetailsIntentService extends Worker implements InAppPurchaseHelper.BillingUpdatesListener, ProductDetailsResponseListener {
    private static final String TAG = "SubscriptionDetailsIntentService";
    Context context;
    InAppPurchaseHelper billingHelper;
    Gson gson;
    /**
     * Id of the foreground notification that doWork passes to showNotification.
     */
    final int notificationId = 12145;
    /**
     * These three fields are filled at the start of doWork from input data and preferences. They
     * decide which organisation is used, whether an access token is sent and the extra arguments
     * of the API call.
     */
    private boolean isFromArchived = false;
    private String archivedUserName = "";
    private long archivedOrgId;
    private final NotificationManager notificationManager;

    public SubscriptionDetailsIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void initBillingHelper() {
        // Created fresh on each doWork run so consumePurchases has a helper. This worker is passed
        // as both the billing update listener and the product details listener.
        billingHelper = new InAppPurchaseHelper(context, "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER", this, this);
    }

    /**
     * The listener interfaces require these callbacks. All of them are empty, so nothing reported
     * by the billing helper, including consume results, is acted on.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> purchaseList) {

    }

    @Override
    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void queryPurchaseResult(List<Purchase> purchases) {

    }

    @Override
    public void onBillingClientSetupFinished(int status) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean isSubscribed) {

    }

    /**
     * Build inapp purchase and subscription orders
     *
     * @param mContext                  Context
     * @param organisationEntityDetails the Organisation Entity
     * @return the list of purchase details, or null if no purchases are stored
     */
    public ArrayList<InAppPurchaseDetails> buildPurchaseRequests(Context mContext, OrganizationEntity organisationEntityDetails) {
        ArrayList<InAppPurchaseDetails> purchaseDetails = null;
        // Only the values of this preference-backed map are read. Its keys play no part in the
        // request.
        HashMap<String, InAppPurchaseModel> inAppPurchaseModelMapList = InAppSettingSharePref.getHashMapInappPurchase(mContext);

        // The method returns null rather than an empty list when the map is null or empty.
        // sendPurchaseRequest then attaches no inapp details.
        if (Utils.isObjNotNull(inAppPurchaseModelMapList) && !inAppPurchaseModelMapList.isEmpty()) {
            purchaseDetails = new ArrayList<>();

            for (InAppPurchaseModel model : inAppPurchaseModelMapList.values()) {

                // Only entries whose purchase state is 0 become request rows. For example, a map
                // with one state-0 entry and one state-1 entry yields a one-item list.
                if (Utils.isObjNotNull(model) && model.getPurchaseState() == 0) {
                    int versionCode = Utils.getAppVersionNumber(mContext);
                    String str = Utils.getAccountNamesWithSeparators(mContext);
                    String androidId = Utils.getAndroidId(mContext);
                    String appId = mContext.getString(R.string.txt_local_ledger);
                    Gson gson = new Gson();
                    // The whole model is serialised and sent as inapp data. consumePurchases
                    // parses this same string back to read the package name.
                    String jsonInAppData = gson.toJson(model);

                    long purchaseTime = model.getPurchaseTime();
                    int state = model.getPurchaseState();

                    String purchaseToken = model.getPurchaseToken();
                    String productId = model.getProductId();
                    String packageName = model.getPackageName();


                    InAppPurchaseDetails purchaseRequests = new InAppPurchaseDetails();
                    purchaseRequests.setDeviceType(2);
                    purchaseRequests.setPurchaseToken(purchaseToken);
                    purchaseRequests.setPackageName(packageName);
                    purchaseRequests.setProductId(productId);
                    purchaseRequests.setAppName(appId);
                    purchaseRequests.setOrderId(model.getOrderId());
                    purchaseRequests.setAppVersion(String.valueOf(versionCode));
                    purchaseRequests.setPurchaseTime(purchaseTime);
                    purchaseRequests.setPurchaseState(state);
                    purchaseRequests.setInappData(jsonInAppData);
                    purchaseRequests.setAccountNames(str);
                    purchaseRequests.setLanguage("English");
                    // Fields the stored model does not hold are sent as fixed zeros or nulls.
                    purchaseRequests.setAutoRenewing(0);
                    purchaseRequests.setExpiryDate(null);

                    purchaseRequests.setCancelReason(null);
                    purchaseRequests.setExpiryTime(0L);
                    purchaseRequests.setCountryCode(null);
                    purchaseRequests.setStartTime(0L);
                    purchaseRequests.setCurrency(null);
                    purchaseRequests.setAndroidId(androidId);
                    purchaseRequests.setPaymentMode(null);
                    // The organisation must be non-null here, which doWork checks before its own
                    // call.
                    purchaseRequests.setOrganizationName(organisationEntityDetails.getOrganizationName());
                    purchaseDetails.add(purchaseRequests);
                }
            }
        }

        return purchaseDetails;
    }

    @NonNull
    @Override
    public Result doWork() {
        gson = new Gson();
        initBillingHelper();
        // The foreground notification is built and handed over before any network work begins,
        // using notificationId and the loading message.
        Utils.setForegroundAsyncIfAllowed(context, this, showNotification(context, notificationId, context.getString(R.string.purchase_succeeded_loading)));
        Log.v("inAppNewTest", " 2. Service called");
        // Archived mode needs both the input flag and the archived_user_flag preference. If either
        // is false, the name falls back to an empty string and the org id to 0.
        isFromArchived = getInputData().getBoolean("isFromArchived", false) && PreferenceUtils.readFromPreferences(context, "archived_user_flag", false);
        archivedUserName = isFromArchived ? PreferenceUtils.readFromPreferences(context, "archived_user_name", "") : "";
        archivedOrgId = isFromArchived ? PreferenceUtils.readFromPreferences(context, "archived_user_org_id", 0L) : 0L;

        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        // The lookup runs even in archived mode. Its result is then replaced by a stub that holds
        // only the archived email and org id.
        OrganizationEntity organization = AccountingAppDatabase.getInstance(context).organizationDao().getOrganizationEntityById(organisationId);
        if (this.isFromArchived) {
            organization = new OrganizationEntity();
            organization.setEmail(this.archivedUserName);
            organization.setOrgId(this.archivedOrgId);
        }

        Log.v("inAppNewTest", " 2. OrgDetails called");

        // A missing organisation skips the upload, but the work still returns success, so
        // WorkManager does not retry it.
        if (organization != null) {
            ArrayList<InAppPurchaseDetails> purchaseRequests = buildPurchaseRequests(context, organization);
            sendPurchaseRequest(purchaseRequests, organization, this.isFromArchived, this.archivedOrgId, this.archivedUserName);
        }
        return Result.success();
    }


    /**
     * Save Subscription purchase details in server
     *
     * @param purchaseRequestList list of orders to be sent to server
     * @param organisationEntity  Organisation Entity
     */
    public void sendPurchaseRequest(ArrayList<InAppPurchaseDetails> purchaseRequestList, OrganizationEntity organisationEntity, boolean isFromArchived, long archivedOrgId, String archivedUserName) {
        Log.v("inAppNewTest", " 2. API called");
        String androidId = Utils.getAndroidId(context);
        String osVer = Build.VERSION.RELEASE;
        String marketingName = Build.MODEL;
        String deviceName = Build.BRAND;
        int versionCode = Utils.getAppVersionNumber(context);
        String timeZone = TimeZone.getDefault().getID();
        int langCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String language = "English";
        // Code 1 and any unlisted code map to English, while 2, 7 and 17 select Spanish,
        // Portuguese and Hindi. For example, a stored code of 7 sends Portuguese.
        if (langCode != 1) {
            if (langCode == 2) {
                language = "Spanish";
            } else if (langCode == 7) {
                language = "Portuguese";
            } else if (langCode == 17) {
                language = "Hindi";
            }
        }

        InAppPurchaseRequest purchaseRequest = new InAppPurchaseRequest();

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(osVer);
        deviceInfo.setAppVersion(versionCode);
        deviceInfo.setPhoneNumber("");
        deviceInfo.setEmail(organisationEntity.getRegisteredEMail());
        deviceInfo.setCountryCode("");
        deviceInfo.setOrganizationCompany(organisationEntity.getOrganizationName());
        deviceInfo.setTimezone(timeZone);

        DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
        String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
        // The uuid is set only when Utils.isObjNotNull accepts the stored value.
        if (Utils.isObjNotNull(uuid)) {
            deviceUuidInfo.setUuid(uuid);
        }
        deviceUuidInfo.setDeviceBrand(deviceName);
        deviceUuidInfo.setTimeZone(timeZone);
        deviceUuidInfo.setLanguage(language);
        deviceUuidInfo.setDeviceModel(marketingName);
        deviceUuidInfo.setDeviceBrand(deviceName);
        deviceUuidInfo.setDeviceType(2);
        deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(context));
        deviceUuidInfo.setAppVersion(versionCode);
        deviceUuidInfo.setOperatingSystem("Android");
        deviceUuidInfo.setOsVersion(osVer);
        deviceUuidInfo.setPushToken("");

        purchaseRequest.setDeviceInfo(deviceInfo);
        purchaseRequest.setDeviceUuidInfo(deviceUuidInfo);

        // When buildPurchaseRequests returned null, only the device info and uuid info are posted.
        if (Utils.isObjNotNull(purchaseRequestList))
            purchaseRequest.setInappDetails(purchaseRequestList);

        String accessToken = "";
        // Archived users send an empty access token and are identified by the archived org id and
        // name arguments instead.
        if (!isFromArchived) {
            accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        }
        try {
            // execute() makes the HTTP call synchronously on the worker thread, so doWork returns
            // only after the response or exception is handled below.
            Response<SubscriptionSaveResponse> response = ApiFactory.createService().addPurchase(androidId, marketingName, 2, deviceName, accessToken, isFromArchived,
                    archivedOrgId, archivedUserName, purchaseRequest).execute();
            if (response.isSuccessful()) {
                SubscriptionSaveResponse baseResopnse = response.body();
                if (baseResopnse != null) {
                    // Status 200 is the only path that saves the purchase details, sets the
                    // acknowledgement flag to true, broadcasts success and then consumes
                    // purchases.
                    if (baseResopnse.getStatusCode() == 200) {
                        setOrganizationPurchaseDetails();
                        Log.v("inAppNewTest", " 2. API SUCCESS called");
                        Utils.printLogVerbose(TAG, "Save success " + baseResopnse.getMessage());
                        InAppSettingSharePref.setInAppDetailAcknowledgement(context, true);
                        context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("success", true));
                        // Consumption follows the success broadcast and happens only after
                        // acceptance, so any other outcome leaves the stored purchases unconsumed.
                        consumePurchases(purchaseRequestList);
                        // Archived users also get purchase_status_from_server_flag set to true and
                        // a second broadcast carrying redirectToUnArchive.
                        if (isFromArchived) {
                            PreferenceUtils.saveToPreferences(context, "purchase_status_from_server_flag", true);
                            context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("redirectToUnArchive", true));
                        }
                    } else if (baseResopnse.getStatusCode() == 202) {
                        // Status 202 sets the server flag to false and broadcasts unmapped. It
                        // leaves the acknowledgement flag unchanged and consumes nothing.
                        PreferenceUtils.saveToPreferences(context, "purchase_status_from_server_flag", false);
                        context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("unmapped", true));
                    } else {
                        Log.v("inAppNewTest", " 2. FAILURE 1 called");
                        Utils.printLogVerbose(TAG, "Save fail status error " + baseResopnse.getMessage());
                        InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                        context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("success", false));
                    }
                } else {
                    // A null body broadcasts failure without touching the acknowledgement flag,
                    // unlike the other failure branches.
                    Log.v("inAppNewTest", " 2. FAILURE 2 called");
                    context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("success", false));
                }
            } else {
                // An HTTP error response clears the acknowledgement flag and broadcasts failure,
                // the same as a thrown exception below.
                Log.v("inAppNewTest", " 2. FAILURE 3 called");
                Utils.printLogVerbose(TAG, "Save unsuccess " + response.message());
                InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
                context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("success", false));
            }
        } catch (Exception e) {
            // Network and parsing exceptions end up here, so the worker still returns success
            // after broadcasting failure.
            e.printStackTrace();
            Log.v("inAppNewTest", " 2. FAILURE 4 called" + e.getMessage());
            InAppSettingSharePref.setInAppDetailAcknowledgement(context, false);
            context.sendBroadcast(new Intent().setAction("com.cydanex.bookkeeping.GET_SUBSCRIPTION").putExtra("success", false));
        }
    }

    /**
     * Consume the managed purchases
     *
     * @param purchaseRequests list of purchase request details
     */
    private void consumePurchases(ArrayList<InAppPurchaseDetails> purchaseRequests) {
        if (Utils.isObjNotNull(purchaseRequests)) {
            for (InAppPurchaseDetails purchaseDetails : purchaseRequests) {
                try {
                    InAppPurchaseModel purchaseModel = gson.fromJson(purchaseDetails.getInappData(), InAppPurchaseModel.class);
                    // Only purchases from the "com.cydanex.managed" package are consumed. A
                    // malformed JSON entry is skipped, and the loop moves on to the next one.
                    if (purchaseModel.getPackageName().equalsIgnoreCase("com.cydanex.managed")) {
                        // The purchase token comes from the request row, not from the parsed
                        // model. consumeAsync does not wait, and its result reaches the empty
                        // onConsumeFinished.
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseDetails.getPurchaseToken()).build();
                        billingHelper.consumeAsync(consumeParams);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Save the purchase details
     */
    private void setOrganizationPurchaseDetails() {
        // This always reads the stored organisation_id and saves, as JSON in preferences, purchase
        // status 1 with the server update flag set to true.
        long organizationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        OrganizationPurchaseDetails organizationPurchaseDetails = new OrganizationPurchaseDetails();
        organizationPurchaseDetails.setOrgId(organizationId);
        organizationPurchaseDetails.setPurchaseStatus(1);
        organizationPurchaseDetails.setServerUpdateStatus(true);
        PreferenceUtils.saveToPreferences(context, "organization_purchase_details", new Gson().toJson(organizationPurchaseDetails));
    }

    /**
     * Builds the notification and wraps it in a ForegroundInfo without posting it. The given id
     * becomes the foreground notification id.
     */
    public ForegroundInfo showNotification(Context context, int notificationId, String message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder nb;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH);
            if (nm != null) {
                nm.createNotificationChannel(notificationChannel);
            }
            nb = new NotificationCompat.Builder(context, notificationChannel.getId());
        } else {
            nb = new NotificationCompat.Builder(context);
        }
        nb.setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.txt_local_ledger))
                .setContentText(message)
                .setDefaults(-1)
                .setVibrate(new long[]{0L})
                .setAutoCancel(true);


        // From Android 14 on, a foreground service type must be declared, so data sync is passed.
        // Older versions use the two-argument constructor.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new ForegroundInfo(notificationId, nb.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            return new ForegroundInfo(notificationId, nb.build());
        }
    }
}
