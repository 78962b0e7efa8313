/*
 * Backs the in-app purchase screen. It loads the current organisation from the database on a
 * worker thread, offers a price comparator for billing product details, and merges a purchase
 * record into the map kept in shared preferences.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.inapp.InAppSettingSharePref;
import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;
import java.util.HashMap;

public class InAppPurchaseViewModel extends AndroidViewModel {
    OrganizationEntity organizationEntity;
    Application application;
    AccountingAppDatabase database;

    public InAppPurchaseViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        getOrganisationEntity();
    }

    private void getOrganisationEntity() {
        // The lookup runs off the main thread, so organizationEntity stays null until it completes
        // and callers of getOrganizationEntity must allow for that. An unset preference falls back
        // to id 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                organizationEntity = database.organizationDao().getOrganizationEntityById(organisationId);
            }
        }).start();
    }


    public OrganizationEntity getOrganizationEntity() {
        return organizationEntity;
    }

    /**
     * Orders SkuDetails by price in micros, ascending; comparing explicitly rather than casting a
     * subtraction to int avoids overflow on large long values.
     */
    public static Comparator<SkuDetails> amountComparator = (ob1, ob2) -> {

        long perYearPrice1 = ob1.getPriceAmountMicros();
        long perYearPrice2 = ob2.getPriceAmountMicros();
        if (perYearPrice1 < perYearPrice2) {
            return -1;
        } else if (perYearPrice1 == perYearPrice2) {
            return 0;
        } else {
            return 1;
        }
    };

    public void updateInAppDetails(InAppPurchaseModel inAppPurchaseModel, Context context) {
        HashMap<String,InAppPurchaseModel> productMap=InAppSettingSharePref.getHashMapInappPurchase(context);
        if (productMap == null)
            productMap = new HashMap<>();

        // Keyed by product id, so a later record with the same id replaces the earlier one; the
        // whole map is then written back.
        productMap.put(inAppPurchaseModel.getProductId(), inAppPurchaseModel);
        InAppSettingSharePref.setHashMapInAppPurchase(application,productMap);
    }
}
