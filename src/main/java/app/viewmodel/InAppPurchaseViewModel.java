package app.viewmodel;

import app.network.ApiFactory;
import P3.b_2;
import P3.d_2;
import P3.w_2;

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
    public MutableLiveData<PurchaseOrganizationResponse> purchaseResult = new MutableLiveData<>();
    AccountingAppDatabase database;
    OrganizationEntity organization;
    Application application;
    private long orgId;

    public InAppPurchaseViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        this.orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The organization field stays null until the background read finishes.
        loadOrganization();
    }

    private void loadOrganization() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                organization = database.organizationDao().getOrganization(orgId);
            }
        }).start();
    }

    /**
     * Long.compare orders by the value from a() without the overflow that subtracting two longs
     * could cause.
     */
    private static int compareSkuPrice(SkuDetails sku1, SkuDetails sku2) {
        return Long.compare(sku1.a(), sku2.a());
    }
    /**
     * Sorts in ascending order of that same value.
     */
    public static Comparator<SkuDetails> skuComparator = (d1,d2)-> {
        return compareSkuPrice(d1, d2);
    };

    public void fetchPurchaseOrganization(String keyOrganization) {
        ApiFactory.createService().getPurchaseOrganization(keyOrganization).g(new d_2<PurchaseOrganizationResponse>() {
            @Override
            public void onFailure(b_2<PurchaseOrganizationResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(b_2<PurchaseOrganizationResponse> call,
                                   w_2<PurchaseOrganizationResponse> response) {
                PurchaseOrganizationResponse purchaseOrgResponse = response.a();
                // Only a response passing both checks is posted. Other responses and failures post
                // nothing, so observers get no value for them.
                if (response.d() && response.b() == 200) {
                    purchaseResult.postValue(purchaseOrgResponse);
                }
            }
        });
    }

    public MutableLiveData<PurchaseOrganizationResponse> getPurchaseResult() {
        return purchaseResult;
    }

    /**
     * Merges into the stored map keyed by product id. A model with an existing id replaces the
     * earlier entry.
     */
    public void saveInAppPurchase(InAppPurchaseModel model, Context context) {
        HashMap<String, InAppPurchaseModel> mapList =
                InAppSettingSharePref.getHashMapInappPurchase(context);

           // A missing stored map starts as an empty one, so the first purchase can still be
           // saved.
           if(mapList==null)
           {
               mapList = new HashMap<String, InAppPurchaseModel>();
           }

           mapList.put(model.getProductId(),model);
           InAppSettingSharePref.setHashMapInAppPurchase(application,mapList);
    }
}
