/*
 * Keeps a local table of online store products for the organisation. saveProducts inserts products
 * it does not have under a new key and updates the ones it has, while deleteProduct removes one.
 * loadAllProducts and loadFilteredProducts read the table on new threads and post the results to
 * LiveData the screen observes. setLoading and markComplete post progress flags. The organisation
 * id and access token are read from preferences once, in the constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Date;
import java.util.List;

public class OnlineStoreProductViewModel extends AndroidViewModel {
    Application application;
    AccountingAppDatabase database;
    private final long organisationId;
    private final String accessToken;

    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasProductsFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> completeFlag = new MutableLiveData<>();
    private final MutableLiveData<List<ProductListOSModel>> filteredProducts = new MutableLiveData<>();
    private final MutableLiveData<List<ProductListOSModel>> allProducts = new MutableLiveData<>();
    private final MutableLiveData<List<ProductListOSModel>> pendingProducts = new MutableLiveData<>();

    public OnlineStoreProductViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        accessToken = PreferenceUtils.readFromPreferences(application, "app_access_token", "");
    }

    public MutableLiveData<Boolean> getCompleteFlag() {
        return completeFlag;
    }

    public MutableLiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    public MutableLiveData<List<ProductListOSModel>> getAllProducts() {
        return allProducts;
    }

    public MutableLiveData<List<ProductListOSModel>> getFilteredProducts() {
        return filteredProducts;
    }

    /**
     * Runs synchronously on the caller's thread, and a product whose key fails
     * Utils.isStringNotNull is skipped. An exception stops the loop at that product and is only
     * printed, so products already handled stay stored.
     */
    public void saveProducts(List<ProductListOSModel> apiProducts) {

        try {
            for (ProductListOSModel apiModel : apiProducts) {
                if (Utils.isStringNotNull(apiModel.getUniqueKeyProduct())) {
                    // A count of zero means no stored row has this product key yet.
                    long count = database.onlineStoreProductDao().countByKey(apiModel.getUniqueKeyProduct());
                    if (count == 0) {
                        // Product not stored locally yet: insert it
                        OnlineStoreProductEntity entity = new OnlineStoreProductEntity();

                        // One generated key serves as both the uniqueKey and the
                        // uniqueKeyEcomProduct of the new row.
                        String newKey = Utils.getUniquekeyForTableRowId(
                                application,
                                "EcomProduct"
                        );

                        entity.setProductName(apiModel.getProductName());
                        entity.setProductCode(apiModel.getProductCode());
                        entity.setDescription(apiModel.getDescription());
                        entity.setRate(apiModel.getRate());

                        // Link to the product
                        entity.setUniqueKeyFKProduct(apiModel.getUniqueKeyProduct());

                        // Assign new keys
                        entity.setUniqueKey(newKey);
                        entity.setEcommEnable(1);
                        entity.setUniqueKeyEcomProduct(newKey);

                        entity.setUnit(apiModel.getUnit());
                        // Inserts take the organisation id from the incoming model, while the
                        // update below matches on the id read from preferences.
                        entity.setOrgId(apiModel.getOrgId());
                        entity.setDeviceCreateDate(new Date());
                        // Each inserted row carries the token read at construction.
                        entity.setAccessToken(accessToken);

                        entity.setEnable(0);
                        entity.setShowPriceFlag(false);

                        entity.setCreatedDate(new Date());
                        entity.setPushFlag(1);

                        database.onlineStoreProductDao().insert(entity);
                    } else {

                        // Only the key and the organisation id are passed, so none of the incoming
                        // name, rate or other fields reach an existing row here.
                        database.onlineStoreProductDao().updateByKeyAndOrgId(apiModel.getUniqueKeyProduct(), organisationId);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread and matches the product key together with the model's own
     * organisation id.
     */
    public void deleteProduct(ProductListOSModel model) {
        database.onlineStoreProductDao().deleteByKeys(
                java.util.Collections.singletonList(model.getUniqueKeyProduct()), model.getOrgId()
        );
    }

    public void markComplete() {
        // postValue may be called from any thread, and the value reaches observers later on the
        // main thread.
        completeFlag.postValue(Boolean.TRUE);
    }

    /**
     * On failure the exception is printed and reported, and allProducts keeps its previous value.
     */
    public void loadAllProducts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ProductListOSModel> products = database.onlineStoreProductDao().getProductListModels(
                            0,
                            organisationId
                    );
                    allProducts.postValue(products);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.recordExceptionOnFirebase(e);
                }
            }
        }).start();
    }

    public void loadFilteredProducts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same pattern as loadAllProducts, but it calls the by-status DAO method with
                    // 1 as its first argument.
                    List<ProductListOSModel> products = database.onlineStoreProductDao().getProductListModelsByStatus(
                            1,
                            organisationId
                    );
                    filteredProducts.postValue(products);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.recordExceptionOnFirebase(e);
                }
            }
        }).start();
    }

    /**
     * If two posts come quickly, observers may see only the last one, because postValue delivers
     * just the latest pending value.
     */
    public void setLoading(boolean loading) {
        loadingFlag.postValue(loading);
    }
}
