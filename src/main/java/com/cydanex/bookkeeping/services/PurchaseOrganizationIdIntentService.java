/*
 * Worker that enqueues two independent server lookups one after the other. The first takes the
 * purchase map from shared preferences and sends the token of one purchase in state 0; it stores
 * the returned organisation id plus a flag marking that the call succeeded. The second fetches the
 * last SKU for the organisation in preferences. For the annual SKU, it sets the first-subscription
 * flags, stores the SKU name and updates the matching switch-user entry. Both calls are
 * asynchronous, so doWork returns before either response arrives, and neither response depends on
 * the other.
 */
package com.cydanex.bookkeeping.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.PurchaseNameByOrgResponse;
import com.cydanex.bookkeeping.models.PurchaseOrganizationResponse;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseOrganizationIdIntentService extends Worker {
    DeviceSettingEntity deviceSetting;
    private Context context;
    /**
     * Reloaded from shared preferences on each run. Because it is a HashMap, the order of values()
     * is unspecified, so which state-0 purchase comes first depends on hashing, not on when it was
     * stored.
     */
    private HashMap<String, InAppPurchaseModel> tempHashMap;
    private final NotificationManager notificationManager;

    public PurchaseOrganizationIdIntentService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        context = appContext;
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The two calls only enqueue requests, so their responses can arrive in either order, or
        // after the worker has already returned.
        prepapareDataForPendingPurchaseOrganisationServerApiCall();
        fetchPurchaseProductName();
        return Result.success();
    }

    private void prepapareDataForPendingPurchaseOrganisationServerApiCall() {

        tempHashMap = InAppSettingSharePref.getHashMapInappPurchase(context);
        if (Utils.isObjNotNull(tempHashMap)) {
            // Only the first purchase in state 0 is sent
            for (InAppPurchaseModel inAppPurchaseModel : tempHashMap.values()) {
                // Entries that are null or in any other state are skipped; the break means at most
                // one request is made per run.
                if (Utils.isObjNotNull(inAppPurchaseModel) && inAppPurchaseModel.getPurchaseState() == 0) {
                    fetchPurchaseOrganizationId(inAppPurchaseModel.getPurchaseToken());
                    break;
                }
            }

        }
    }

    private void fetchPurchaseOrganizationId(String purchaseToken) {
        Call<PurchaseOrganizationResponse> purchaseOrganizationResponseCall = ApiFactory.createService().getOrgByPurchase(purchaseToken);
        purchaseOrganizationResponseCall.enqueue(new Callback<PurchaseOrganizationResponse>() {
            @Override
            public void onResponse(Call<PurchaseOrganizationResponse> call, Response<PurchaseOrganizationResponse> response) {
                PurchaseOrganizationResponse purchaseOrganizationResponse = response.body();

                if (response.isSuccessful() && response.code() == 200) {

                    try {

                        // A null body, organisation detail or id throws here and the empty catch
                        // skips both writes. Because the flag is written after the id, the flag is
                        // only set to true once an id has been stored.
                        PreferenceUtils.saveToPreferences(getApplicationContext(), "purchase_organization_id_from_server",
                                purchaseOrganizationResponse.getOrgDetail().getId().longValue());

                        PreferenceUtils.saveToPreferences(getApplicationContext(), "purchase_organization_id_from_server_api_calling_flag"
                                , true);

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrganizationResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void fetchPurchaseProductName() {
        // Defaults to 0 when no organisation id is stored, and 0 is then sent in the request.
        final long organizationIdFromPrefrence = PreferenceUtils.readFromPreferences(getApplicationContext(), "organisation_id", 0L);
        Call<PurchaseNameByOrgResponse> purchaseOrganizationResponseCall = ApiFactory.createService().getLastPurchaseSkuByOrg(organizationIdFromPrefrence);
        purchaseOrganizationResponseCall.enqueue(new Callback<PurchaseNameByOrgResponse>() {
            @Override
            public void onResponse(Call<PurchaseNameByOrgResponse> call, Response<PurchaseNameByOrgResponse> response) {
                PurchaseNameByOrgResponse purchaseNameByOrgResponse = response.body();

                // Only a 200 status is handled; other statuses and the failure path change nothing
                // stored.
                if (response.isSuccessful() && response.code() == 200) {

                    try {
                        // A missing body throws here, and the empty catch swallows it.
                        if (Utils.isObjNotNull(purchaseNameByOrgResponse.getLastPurchaseSKU())) {
                            String nameValue = purchaseNameByOrgResponse.getLastPurchaseSKU();
                            switch (nameValue) {
                                case "com.cydanex.monthly":
                                    break;
                                case "com.cydanex.annual":

                                    // Check if it's the first subscription product added
                                    boolean isFirstSubscription = PreferenceUtils.readFromPreferences(getApplicationContext(), "if_first_subscription_product_added", false);
                                    // The first-subscription organisation id is recorded once and
                                    // is not overwritten by later annual responses.
                                    if (!isFirstSubscription) {
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "if_first_subscription_product_added", true);
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "first_subscription_organization_id", organizationIdFromPrefrence);
                                    }

                                    PreferenceUtils.saveToPreferences(getApplicationContext(), "product_sku_name", nameValue);
                                    List<UserData> userDataList = new ArrayList<>();
                                    String userList = PreferenceUtils.readFromPreferences(getApplicationContext(), "switch_user_list", "");
                                    // When this test fails, control falls through into the managed
                                    // case, which only breaks, so the SKU name saved just above
                                    // still stands.
                                    if (Utils.isObjNotNull(userList)) {
                                        Type type3 = new TypeToken<List<UserData>>() {
                                        }.getType();
                                        List<UserData> userData1 = new Gson().fromJson(userList, type3);

                                        userDataList.addAll(userData1);
                                        for (int i = 0; i < userDataList.size(); i++) {
                                            // Only the first user entry with a matching
                                            // organisation id is updated before the list is
                                            // serialized and saved back.
                                            if (Utils.isObjNotNull(organizationIdFromPrefrence) && organizationIdFromPrefrence == userDataList.get(i).getOrganizationId()) {
                                                userDataList.get(i).setPurchasedProductName(nameValue);
                                                break;
                                            }
                                        }
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "switch_user_list", new Gson().toJson(userDataList));

                                        break;
                                    }
                                // Like the monthly SKU, the managed SKU changes no preference in
                                // this worker.
                                case "com.cydanex.managed":
                                    break;
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseNameByOrgResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
