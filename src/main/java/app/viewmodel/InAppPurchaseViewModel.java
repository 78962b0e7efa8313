/*
 * Backs the in-app purchase screen. At construction it loads the current organization from the
 * local database on a background thread. It asks a remote service which organization belongs to a
 * purchase key and publishes the answer through purchaseResult. It stores each purchase in a map
 * persisted through shared preferences, keyed by product id. It also provides a comparator that
 * orders SKUs by price.
 */
package app.viewmodel;

import app.network.ApiFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.PurchaseOrganizationResponse;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;
import java.util.HashMap;

public class InAppPurchaseViewModel extends AndroidViewModel {
    /**
     * Receives a value only when the remote call returns HTTP 200; failures and other codes leave
     * its current value unchanged.
     */
    public MutableLiveData<PurchaseOrganizationResponse> purchaseResult = new MutableLiveData<>();
    AccountingAppDatabase database;
    OrganizationEntity organization;
    Application application;
    /**
     * Read once here from preferences and falls back to 0 when no organization id has been stored.
     */
    private long orgId;

    public InAppPurchaseViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        this.orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The load runs on its own thread, so organization may still be null when the constructor
        // returns.
        loadOrganization();
    }

    private void loadOrganization() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The id is read from preferences again here, not taken from the orgId field, so
                // the row matches the value current when the thread runs.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                organization = database.organizationDao().getOrganizationEntityById(orgId);
            }
        }).start();
    }

    /**
     * Long.compare orders by the price in micros without the overflow that subtracting two longs
     * could cause.
     */
    private static int compareSkuPrice(SkuDetails sku1, SkuDetails sku2) {
        return Long.compare(sku1.getPriceAmountMicros(), sku2.getPriceAmountMicros());
    }
    /**
     * Sorting with this comparator puts cheaper SKUs first; a SKU at 990000 micros comes before
     * one at 1990000 micros.
     */
    public static Comparator<SkuDetails> skuComparator = (d1,d2)-> {
        return compareSkuPrice(d1, d2);
    };

    /**
     * enqueue returns at once and the callback runs later; postValue is used because it can be
     * called from any thread.
     */
    public void fetchPurchaseOrganization(String keyOrganization) {
        ApiFactory.createService().getOrgByPurchase(keyOrganization).enqueue(new Callback<PurchaseOrganizationResponse>() {
            @Override
            public void onFailure(Call<PurchaseOrganizationResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<PurchaseOrganizationResponse> call,
                                   Response<PurchaseOrganizationResponse> response) {
                PurchaseOrganizationResponse purchaseOrgResponse = response.body();
                // isSuccessful accepts any 2xx code, and the extra check narrows that to 200, so a
                // 201 or 204 response is not published.
                if (response.isSuccessful() && response.code() == 200) {
                    purchaseResult.postValue(purchaseOrgResponse);
                }
            }
        });
    }

    public MutableLiveData<PurchaseOrganizationResponse> getPurchaseResult() {
        return purchaseResult;
    }

    /**
     * Reads the whole stored map, adds or replaces one entry and writes the whole map back.
     */
    public void saveInAppPurchase(InAppPurchaseModel model, Context context) {
        HashMap<String, InAppPurchaseModel> mapList =
                InAppSettingSharePref.getHashMapInappPurchase(context);

           // A null map, as when nothing has been stored yet, starts a fresh map so the first
           // purchase can be saved.
           if(mapList==null)
           {
               mapList = new HashMap<String, InAppPurchaseModel>();
           }

           // Keyed by product id, so saving a second purchase of the same product replaces the
           // first.
           mapList.put(model.getProductId(),model);
           // The write uses the application context while the read above uses the caller's
           // context.
           InAppSettingSharePref.setHashMapInAppPurchase(application,mapList);
    }
}
