/*
 * Backs a product add and edit form. It reads field values from the ProductDetails view, checks
 * the name, writes product rows and related rows on a new Thread for each operation, and reports
 * results to the form on the main thread through mainHandler. A picked image is moved into the
 * internal product-image directory as "<product key>.png", and imagePath is changed to point
 * there. Several write paths schedule an inventory recalculation for the affected product key.
 * setFormView is required before any save, insert or update. setDeviceSetting is also needed
 * unless setStartDate gave a date. setProduct, or a finished insert, must come before updating,
 * building or deleting.
 */
package app.viewmodel;

import app.listeners.ProductDetails;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.roundOffByType;
import static com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils.getProductImageInternalDirectory;

public class ProductEditViewModel extends AndroidViewModel {

    private final Application appContext;
    private final Handler mainHandler;
    /**
     * Read once at construction and used in the duplicate checks and DAO filters. Product rows get
     * their org id from a fresh preference read instead.
     */
    private final long orgId;

    private DeviceSettingEntity deviceSetting;
    private ProductDetails formView;

    private boolean editMode;
    /**
     * Path of the image the user picked, or empty for no new image. After a successful move it
     * holds the path of the internal copy.
     */
    private String imagePath = "";
    /**
     * When this is empty, updateProductRecord rewrites the stored image file. Otherwise it leaves
     * the image alone.
     */
    private String oldImagePath = "";
    /**
     * Used as the product's created date instead of the bookkeeping start date when it is set.
     */
    private Date startDate;
    /**
     * Selected category. It may be null, and updateProductRecord can fill it from a lookup.
     */
    private ProductCategoryEntity category;

    /**
     * The product being edited, or the one insertNewProduct just created.
     */
    private ProductEntity product;
    /**
     * Only a holder for the values passed to updateProductDetails.
     */
    private OnlineStoreProductEntity onlineProduct;

    private final MutableLiveData<List<ProductCategoryEntity>> categories = new MutableLiveData<>();

    public ProductEditViewModel(Application application) {
        super(application);
        this.appContext = application;
        this.mainHandler = new Handler();
        this.orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
    }

    private Date resolveStartDate() {
        // Throws NullPointerException when both startDate and deviceSetting are null.
        return startDate != null ? startDate : deviceSetting.getBookKeepingStartInDate();
    }

    private void showSavedAndClose() {
        formView.onSelect(2131888204);
        formView.onReset();
    }

    /**
     * Copies the form into an existing entity and updates its row rather than inserting one. It
     * then updates the matching online-store row and schedules recalculation job 222 for the key.
     */
    private void saveNewProductRecord(ProductEntity entity) {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);

        entity.setProductName(formView.getUnit());
        entity.setProductCode(formView.getProductDescription());
        entity.setCategoryName(formView.getBarcode());

        if (isObjNotNull(category)) {
            entity.setUniqueFKCategory(category.getUniqueKeyProductCategory());
            // A category whose flag is 1 makes the unit non-editable. Without a category, the
            // category key is cleared and the unit stays editable.
            entity.setUnitEditable(category.getUnitForgedFlag() != 1);
        } else {
            entity.setUniqueFKCategory("");
            entity.setUnitEditable(true);
        }

        if (isStringNotNull(getImagePath())) {
            // The old file is deleted before the move because both use the same "<key>.png" name.
            // Deleting afterwards would remove the new image.
            deleteImageFromStorage(entity.getUniqueKeyProduct());
            moveImageToStorage(entity.getUniqueKeyProduct());
            // Stores the internal path when moveImageToStorage changed imagePath, and the original
            // picked path otherwise.
            entity.setImagePath(getImagePath());
        }

        entity.setUnit(formView.getImageUrl());
        entity.setRate(roundOffByType(formView.getPrice(), 10));
        entity.setPurchaseRate(roundOffByType(formView.getStock(), 10));
        entity.setTaxRate(roundOffByType(formView.getCost(), 10));
        entity.setFractionEnabled(formView.isStockTracked());
        entity.setDescription(formView.getCategory());
        entity.setEnable(0);
        entity.setDeviceCreatedDate(new Date());
        entity.setModifiedDate(new Date());
        entity.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", 1L));
        entity.setPushFlag(2);
        entity.setEnableInvoice(formView.isActive());
        entity.setCreatedDate(resolveStartDate());
        entity.setMinStockQty(roundOffByType(formView.getTax(), 12));
        entity.setOpeningStockQty(roundOffByType(formView.getDiscount(), 12));
        entity.setOpeningStockRate(roundOffByType(formView.getMinStock(), 10));

        onlineProduct = new OnlineStoreProductEntity();
        onlineProduct.setProductName(formView.getUnit());
        onlineProduct.setProductCode(formView.getProductDescription());
        onlineProduct.setRate(roundOffByType(formView.getPrice(), 10));
        onlineProduct.setDescription(formView.getCategory());

        database.productDao().updateProduct(entity);
        String token = PreferenceUtils.readFromPreferences(appContext, "app_access_token", "");
        database.onlineStoreProductDao().updateProductDetails(onlineProduct.getProductName(), onlineProduct.getDescription(), onlineProduct.getRate(), onlineProduct.getProductCode(), 0, orgId, token, entity.getUniqueKeyProduct());

        InventoryCalculationWorkManager.scheduleRecalculation(appContext, 222, Collections.singletonList(entity.getUniqueKeyProduct()), false, false);
        mainHandler.post(this::showSavedAndClose);
    }

    private void fetchCategories() {
        List<ProductCategoryEntity> queryResult = AccountingAppDatabase.getInstance(appContext).productCategoryDao().findByOrgId(orgId);
        // postValue because this runs on a background Thread.
        categories.postValue(queryResult);
    }

    private void closeView() {
        formView.onReset();
    }

    /**
     * When finalForStockCal is true, uses the four-argument soft delete and schedules
     * recalculation job 333. Otherwise it uses the three-argument overload with no recalculation.
     * Both branches update the online-store row the same way.
     */
    private void deleteProductRows(boolean finalForStockCal, AccountingAppDatabase database, String uniqueKey) {
        if (finalForStockCal) {
            database.productDao().productSoftDelete(uniqueKey, 2, 1, false);
            database.onlineStoreProductDao().updateStockAndStatus(uniqueKey, 2, 1);
            InventoryCalculationWorkManager.scheduleRecalculation(appContext, 333, Collections.singletonList(uniqueKey), false, false);
        } else {
            database.productDao().productSoftDelete(uniqueKey, 2, 1);
            database.onlineStoreProductDao().updateStockAndStatus(uniqueKey, 2, 1);
        }

        mainHandler.post(this::closeView);
    }

    private void showInsertResult(long insertId) {
        // A row id above 0 means the insert succeeded. The form is reset either way.
        if (insertId > 0) {
            formView.onSelect(2131888203);
        }
        formView.onReset();
    }

    private void showNameExistsError() {
        formView.onSelect(2131888193);
    }

    /**
     * Inserts only when no product with this name exists for the organisation. The check passes an
     * empty key here, while the update path passes the product's own key. The unique key is
     * generated before the image is moved so that the file can be named after it.
     */
    private void insertNewProduct() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);
        ProductEntity duplicate = database.productDao().findProductByCodeAndName(formView.getUnit(), "", orgId);

        if (!isObjNotNull(duplicate)) {
            String uniqueKey = Utils.getUniquekeyForTableRowId(appContext, "ProductEntity");
            product = new ProductEntity();
            product.setProductName(formView.getUnit());
            product.setProductCode(formView.getProductDescription());
            product.setCategoryName(formView.getBarcode());
            product.setUnit(formView.getImageUrl());
            product.setRate(roundOffByType(formView.getPrice(), 10));
            product.setPurchaseRate(roundOffByType(formView.getStock(), 10));
            product.setTaxRate(roundOffByType(formView.getCost(), 10));
            product.setFractionEnabled(formView.isStockTracked());

            if (isStringNotNull(imagePath)) {
                // moveImageToStorage replaces imagePath with the internal path, so the next line
                // stores that path.
                moveImageToStorage(uniqueKey);
                product.setImagePath(imagePath);
            }

            // Unlike the save and update paths, a missing category leaves the category key and
            // unit flag at the entity's defaults.
            if (isObjNotNull(category)) {
                product.setUniqueFKCategory(category.getUniqueKeyProductCategory());
                product.setUnitEditable(category.getUnitForgedFlag() != 1);
            }

            product.setDescription(formView.getCategory());
            product.setBarcode(formView.getSku());
            product.setEnable(0);
            product.setDeviceCreatedDate(new Date());
            product.setModifiedDate(new Date());
            product.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L));
            product.setPushFlag(1);
            product.setUniqueKeyProduct(uniqueKey);
            product.setEnableInvoice(formView.isActive());
            product.setCreatedDate(resolveStartDate());
            product.setMinStockQty(roundOffByType(formView.getTax(), 12));
            product.setOpeningStockQty(roundOffByType(formView.getDiscount(), 12));
            product.setOpeningStockRate(roundOffByType(formView.getMinStock(), 10));

            long insertId = database.productDao().insertProduct(product);
            // Keeps the new entity, so later updates or deletes in this form act on it.
            setProduct(product);

            // Recalculation job 111 is scheduled only for products with invoicing enabled.
            if (product.isEnableInvoice()) {
                InventoryCalculationWorkManager.scheduleRecalculation(appContext, 111, Collections.singletonList(uniqueKey), false, false);
            }

            mainHandler.post(() -> showInsertResult(insertId));
        } else {
            mainHandler.post(this::showNameExistsError);
        }
    }

    private void showEmptyNameError() {
        formView.onSelect(2131888070);
    }

    private void deleteCategoryRecord(ProductCategoryEntity item) {
        // Deletes by category key only. Products that reference the category are not touched here.
        AccountingAppDatabase.getInstance(appContext).productCategoryDao().deleteByKey(item.getUniqueKeyProductCategory());
    }

    private static void updateProductStatus(AccountingAppDatabase database, String uniqueKey) {
        database.onlineStoreProductDao().updateStockAndStatus(uniqueKey, 2, 1);
    }

    private void showUpdateResult(int affected) {
        if (affected > 0) {
            formView.onSelect(2131888204);
        } else {
            formView.onSelect(2131888202);
        }
        formView.onReset();
    }

    private void showNameExistsErrorOnUpdate() {
        formView.onSelect(2131888193);
    }

    /**
     * Requires product to be set. A name match from either checkProductExistInDisable or
     * findProductByCodeAndName, which is given this product's key, shows the name error and writes
     * nothing.
     */
    private void updateProductRecord() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);

        ProductEntity typeMatch = database.productDao().checkProductExistInDisable(formView.getUnit(), 1);
        boolean duplicateByType = isObjNotNull(typeMatch);
        if (!duplicateByType) {
            typeMatch = database.productDao().findProductByCodeAndName(formView.getUnit(), product.getUniqueKeyProduct(), orgId);
        }

        if (!isObjNotNull(typeMatch)) {
            product.setProductName(formView.getUnit());
            product.setProductCode(formView.getProductDescription());
            product.setCategoryName(formView.getBarcode());
            product.setUnit(formView.getImageUrl());
            product.setRate(roundOffByType(formView.getPrice(), 10));
            product.setPurchaseRate(roundOffByType(formView.getStock(), 10));
            product.setTaxRate(roundOffByType(formView.getCost(), 10));
            product.setDescription(formView.getCategory());
            product.setFractionEnabled(formView.isStockTracked());

            // An empty oldImagePath removes the internal file for the key. It is then replaced by
            // the newly picked image, or the stored path is cleared when none was picked.
            if (getOldImagePath().isEmpty()) {
                deleteImageFromStorage(product.getUniqueKeyProduct());
                if (isStringNotNull(getImagePath())) {
                    moveImageToStorage(product.getUniqueKeyProduct());
                    product.setImagePath(getImagePath());
                } else {
                    product.setImagePath("");
                }
            }

            // With a non-empty getBarcode value, the selected category is used. If none is
            // selected, a category is looked up using that value as the key, and the result is
            // kept in the field for later calls. An empty value clears the category even when one
            // was selected.
            if (isStringNotNull(formView.getBarcode())) {
                if (category == null) {
                    category = database.productCategoryDao().findByKeyAndOrg(formView.getBarcode(), orgId);
                }
                if (isObjNotNull(category)) {
                    product.setUniqueFKCategory(category.getUniqueKeyProductCategory());
                    product.setUnitEditable(category.getUnitForgedFlag() != 1);
                } else {
                    product.setUniqueFKCategory("");
                    product.setUnitEditable(true);
                }
            } else {
                product.setUniqueFKCategory("");
                product.setUnitEditable(true);
            }

            product.setBarcode(formView.getSku());
            product.setEnable(0);
            product.setModifiedDate(new Date());
            product.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", 1L));
            product.setPushFlag(2);
            product.setEnableInvoice(formView.isActive());
            product.setMinStockQty(roundOffByType(formView.getTax(), 12));
            product.setCreatedDate(resolveStartDate());
            product.setOpeningStockRate(roundOffByType(formView.getMinStock(), 10));
            product.setOpeningStockQty(roundOffByType(formView.getDiscount(), 12));

            // The number of affected rows chooses between the success message and the failure
            // message.
            int affected = database.productDao().updateProduct(product);
            // Propagate the new product name to the tables that reference this product
            database.saleProductDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);
            database.purchaseProductDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);
            database.salesReturnDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);
            database.purchaseReturnDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);
            database.estimateDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);
            database.getSaleOrderDao().updateProductName(product.getUniqueKeyProduct(), formView.getUnit(), orgId);

            // Job 222 for invoice-enabled products, otherwise 333.
            int jobId = product.isEnableInvoice() ? 222 : 333;
            InventoryCalculationWorkManager.scheduleRecalculation(appContext, jobId, Collections.singletonList(product.getUniqueKeyProduct()), false, false);

            mainHandler.post(() -> showUpdateResult(affected));
        } else {
            mainHandler.post(this::showNameExistsErrorOnUpdate);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 and deletes the source only if the destination
     * exists afterwards. A missing source is only logged, and any exception is printed rather than
     * passed on.
     */
    private void moveFile(File sourceFile, File destinationFile) {
        try {
            if (sourceFile.exists()) {
                InputStream in = new FileInputStream(sourceFile);
                OutputStream out = new FileOutputStream(destinationFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                if (destinationFile.exists()) {
                    sourceFile.delete();
                }
            } else {
                Log.v("FILE_MOVE_OTHER", "Copy file failed. Source file missing.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When getUnit is blank, shows a message on the form and returns false. It calls the form
     * directly, so it must run on the main thread.
     */
    private boolean validateName() {
        if (isStringNotNull(formView.getUnit())) {
            return true;
        }
        formView.onSelect(2131887964);
        return false;
    }

    /**
     * For example, key "P42" targets "<product image dir>/P42.png". imagePath is switched to that
     * path whenever the source existed, because moveFile handles its own errors and does not
     * report them.
     */
    private void moveImageToStorage(String name) {
        try {
            File externalImage = new File(getImagePath());
            File internalImage = new File(getProductImageInternalDirectory(appContext), name + ".png");

            if (isObjNotNull(externalImage) && externalImage.exists()) {
                moveFile(externalImage, internalImage);
                setImagePath(internalImage.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteImageFromStorage(String name) {
        try {
            // A blank name skips the delete, so no ".png" file with an empty name is removed.
            if (isStringNotNull(name)) {
                File internalImage = new File(getProductImageInternalDirectory(appContext), name + ".png");
                if (isObjNotNull(internalImage) && internalImage.exists()) {
                    internalImage.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<List<ProductCategoryEntity>> getCategories() {
        return categories;
    }

    public ProductEntity getProduct() {
        return product;
    }

    /**
     * Applies the form values to product without saving it and returns the same instance. It needs
     * product to be set and leaves the image, category and unique key unchanged.
     */
    public ProductEntity buildProduct() {
        product.setProductName(formView.getUnit());
        product.setProductCode(formView.getProductDescription());
        product.setCategoryName(formView.getBarcode());
        product.setUnit(formView.getImageUrl());
        product.setRate(roundOffByType(formView.getPrice(), 10));
        product.setPurchaseRate(roundOffByType(formView.getStock(), 10));
        product.setTaxRate(roundOffByType(formView.getCost(), 10));
        product.setFractionEnabled(formView.isStockTracked());
        product.setDescription(formView.getCategory());
        product.setBarcode(formView.getSku());
        product.setEnable(0);
        product.setModifiedDate(new Date());
        product.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", 1L));
        product.setPushFlag(2);
        product.setEnableInvoice(formView.isActive());
        product.setMinStockQty(roundOffByType(formView.getTax(), 12));
        product.setCreatedDate(resolveStartDate());
        product.setOpeningStockRate(roundOffByType(formView.getMinStock(), 10));
        product.setOpeningStockQty(roundOffByType(formView.getDiscount(), 12));
        return product;
    }

    /**
     * The key is read on the calling thread, so a later setProduct does not change which row is
     * deleted. Does nothing when product is null.
     */
    public void deleteProduct(boolean finalForStockCal) {
        if (isObjNotNull(product)) {
            String uniqueKey = product.getUniqueKeyProduct();
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);
            new Thread(() -> deleteProductRows(finalForStockCal, database, uniqueKey)).start();
        }
    }

    public void saveNewProduct() {
        // Validation runs on the calling thread because it reads the form. On failure, an extra
        // error message is also posted.
        if (validateName()) {
            new Thread(this::insertNewProduct).start();
        } else {
            mainHandler.post(this::showEmptyNameError);
        }
    }

    public void removeCategory(ProductCategoryEntity item) {
        new Thread(() -> deleteCategoryRecord(item)).start();
    }

    public boolean getEditMode() {
        return editMode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public String getOldImagePath() {
        return oldImagePath;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOldImagePath(String oldImagePath) {
        this.oldImagePath = oldImagePath;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setCategory(ProductCategoryEntity value) {
        this.category = value;
    }

    public void setFormView(ProductDetails formView) {
        this.formView = formView;
    }

    public void setProduct(ProductEntity product) {
        this.product = product;
    }

    /**
     * Only updates the online-store row's stock and status. The product row is not changed.
     */
    public void markProductDeleted() {
        if (isObjNotNull(product)) {
            String uniqueKey = product.getUniqueKeyProduct();
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);
            new Thread(() -> updateProductStatus(database, uniqueKey)).start();
        }
    }

    public void updateProduct() {
        if (validateName()) {
            new Thread(this::updateProductRecord).start();
        } else {
            // On an invalid name, calls the form directly, while saveNewProduct posts its error
            // through mainHandler.
            formView.onSelect(2131888070);
        }
    }

    public void saveProduct(ProductEntity entity) {
        // The entity must be an existing row with its unique key set, because saveNewProductRecord
        // updates it rather than inserting it.
        new Thread(() -> saveNewProductRecord(entity)).start();
    }

    public void loadCategories() {
        new Thread(this::fetchCategories).start();
    }
}
