/*
 * Loads and edits the organisation's product categories and keeps the products that refer to them
 * in step. refreshCategories fills the categories LiveData from a worker thread.
 * saveCategoryChanges applies updates, deletions and inserts on another thread, then calls the
 * NavigationActions callback with page 0 on the Handler's thread, so setResultCallback must be
 * called before that.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.NavigationActions;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private Application application;
    private final MutableLiveData<List<ProductCategoryEntity>> categories = new MutableLiveData<>();
    private NavigationActions resultCallback;
    Handler handler;
    /**
     * Read once at construction with a default of 0; every product and category query here uses
     * it.
     */
    private long organisationId;

    public CategoryViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        database = AccountingAppDatabase.getInstance(application);

    }

    public void refreshCategories() {
        new Thread(this::loadCategories).start();
    }

    private void loadCategories() {
        List<ProductCategoryEntity> list = database.productCategoryDao().findByOrgId(organisationId);
        categories.postValue(list);
    }

    public MutableLiveData<List<ProductCategoryEntity>> getCategories() {
        return categories;
    }

    public void saveCategoryChanges(List<ProductCategoryEntity> list, List<ProductCategoryEntity> updates, List<String> deleteList) {
        // The lists are passed on in a different order: deleteList becomes the second parameter
        // and updates the third.
        new Thread(() -> applyCategoryChanges(list, deleteList, updates)).start();
    }

    private void notifyChanged() {
        resultCallback.onPageSelected(0);
    }

    /**
     * The steps run in a fixed order: update the rows in list, delete by key, then insert updates
     * and rewrite their products. Elements are cast one at a time, so deleteList must hold String
     * keys and updates must hold ProductCategoryEntity rows.
     */
    private void applyCategoryChanges(List list, List deleteList, List updates) {
        if (Utils.isListNotNull(list)) {
            database.productCategoryDao().update(list);
        }


        if (Utils.isListNotNull(deleteList)) {
            database.productCategoryDao().deleteByKeys(deleteList);
            // Products of each deleted category have their category cleared one key at a time; the
            // whole key list is then handed to RecordDeleter with type 29.
            for (int i = 0; i < deleteList.size(); i++) {
                database.productDao().clearCategoryOfProducts((String) deleteList.get(i));
            }
            RecordDeleter recordDeleter = new RecordDeleter(application);
            recordDeleter.deleterRecordEntry(deleteList, 29);
        }

        if (Utils.isListNotNull(updates)) {
            database.productCategoryDao().insertAll(updates);

            for (int i = 0; i < updates.size(); i++) {

                ProductCategoryEntity categoryModel = (ProductCategoryEntity) updates.get(i);
                List<ProductEntity> productList = database.productDao().getProductsByCategory(categoryModel.getUniqueKeyProductCategory(), organisationId);

                if (Utils.isListNotNull(productList)) {
                    for (ProductEntity model : productList) {
                        model.setCategoryName(categoryModel.getProductCategoryName());
                        // Every rewritten product gets push flag 2, along with the category's
                        // current name.
                        model.setPushFlag(2);

                        // When the unit-forged flag is 1, the product takes the category's unit
                        // and that unit becomes read-only; any other value leaves the unit as it
                        // is and editable.
                        if (categoryModel.getUnitForgedFlag() == 1) {
                            model.setUnit(categoryModel.getUnit());
                            model.setUnitEditable(false);
                        } else {
                            model.setUnitEditable(true);
                        }

                        database.productDao().updateProduct(model);
                    }
                }
            }
        }

        // Posted even when none of the three lists passes Utils.isListNotNull.
        handler.post(this::notifyChanged);
    }

    public void setResultCallback(NavigationActions resultCallback) {
        this.resultCallback = resultCallback;
    }
}
