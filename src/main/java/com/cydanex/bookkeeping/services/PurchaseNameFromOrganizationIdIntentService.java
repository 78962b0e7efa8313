/*
 * Background worker that asks the server for the last purchased SKU of the organisation stored in
 * preferences and records it locally. doWork only enqueues the request and returns, so the
 * response is handled later in the Retrofit callback. For the annual SKU, it sets the
 * first-subscription flags if they are not yet set, stores the SKU name and writes it into the
 * matching entry of the serialized switch-user list. For the managed SKU it stores only the SKU
 * name; the monthly SKU and any other value change nothing.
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
import com.cydanex.bookkeeping.models.PurchaseNameByOrgResponse;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PurchaseNameFromOrganizationIdIntentService extends Worker {
    DeviceSettingEntity deviceSetting;
    private Context context;
    private final NotificationManager notificationManager;

    public PurchaseNameFromOrganizationIdIntentService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        context = appContext;
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    private void fetchPurchaseName() {
        // Defaults to 0 when no organisation id is stored, and that 0 is then sent to the server
        // as is.
        final long organizationIdFromPrefrence = PreferenceUtils.readFromPreferences(getApplicationContext(), "organisation_id", 0L);
        Call<PurchaseNameByOrgResponse> purchaseOrganizationResponseCall = ApiFactory.createService().getLastPurchaseSkuByOrg(organizationIdFromPrefrence);
        purchaseOrganizationResponseCall.enqueue(new Callback<PurchaseNameByOrgResponse>() {
            @Override
            public void onResponse(Call<PurchaseNameByOrgResponse> call, Response<PurchaseNameByOrgResponse> response) {
                PurchaseNameByOrgResponse purchaseNameByOrgResponse = response.body();

                // isSuccessful accepts any 2xx status, but the extra check limits handling to 200;
                // other responses are ignored without any logging.
                if (response.isSuccessful() && response.code() == 200) {

                    try {
                        // A missing body throws inside this try, and the empty catch then leaves
                        // every preference unchanged.
                        if (Utils.isObjNotNull(purchaseNameByOrgResponse.getLastPurchaseSKU())) {
                            String nameValue = purchaseNameByOrgResponse.getLastPurchaseSKU();
                            switch (nameValue) {
                                case "com.cydanex.monthly":
                                    break;
                                case "com.cydanex.annual":

                                    // Check if it's the first subscription product added
                                    boolean isFirstSubscription = PreferenceUtils.readFromPreferences(getApplicationContext(), "if_first_subscription_product_added", false);
                                    // The first-subscription organisation id is written only the
                                    // first time an annual SKU is seen; later annual responses,
                                    // even for other organisations, leave it as it is.
                                    if (!isFirstSubscription) {
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "if_first_subscription_product_added", true);
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "first_subscription_organization_id", organizationIdFromPrefrence);
                                    }

                                    PreferenceUtils.saveToPreferences(getApplicationContext(), "product_sku_name", nameValue);
                                    List<UserData> userDataList = new ArrayList<>();
                                    String userList = PreferenceUtils.readFromPreferences(getApplicationContext(), "switch_user_list", "");
                                    if (Utils.isObjNotNull(userList)) {
                                        Type type3 = new TypeToken<List<UserData>>() {
                                        }.getType();
                                        // The stored JSON is parsed back into UserData objects,
                                        // copied into a fresh list and edited there.
                                        List<UserData> userData1 = new Gson().fromJson(userList, type3);

                                        userDataList.addAll(userData1);
                                        for (int i = 0; i < userDataList.size(); i++) {
                                            // Only the first entry whose organisation id matches
                                            // gets the product name; the loop stops at that match.
                                            if (Utils.isObjNotNull(organizationIdFromPrefrence) && organizationIdFromPrefrence == userDataList.get(i).getOrganizationId()) {
                                                userDataList.get(i).setPurchasedProductName(nameValue);
                                                break;
                                            }
                                        }
                                        // The list is serialized and saved back even when no entry
                                        // matched, which rewrites the same content.
                                        PreferenceUtils.saveToPreferences(getApplicationContext(), "switch_user_list", new Gson().toJson(userDataList));

                                    }
                                    break;
                                case "com.cydanex.managed":
                                    PreferenceUtils.saveToPreferences(getApplicationContext(), "product_sku_name", nameValue);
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

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Returns as soon as the request is enqueued, so only exceptions from building or
            // enqueueing the call reach the catch; errors inside the callback never do.
            fetchPurchaseName();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return Result.success();
    }


}
