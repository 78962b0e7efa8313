/*
 * Backs the add and edit product screen by reading the entered values through the IProductDetails
 * callback, building a ProductEntity from them, and inserting, updating, re-enabling,
 * soft-deleting or deleting it in the app database. Each database write runs on a new background
 * thread, and results return to the screen through the Handler built in the constructor. Before
 * any of this, the caller must register the callback. Editing, deleting and merging also need
 * setProductEntity first. Any save, update, re-enable or merge needs either an opening stock date
 * or the device setting entity, because getOpeningStockDate reads one of them.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IProductDetails;

import java.util.Date;

public class AddProductViewModel extends AndroidViewModel {
    private IProductDetails iProductDetails;
    private Application application;
    /**
     * Product being edited or deleted, supplied through setProductEntity. A save on the insert
     * path replaces it with the newly built row.
     */
    private ProductEntity productEntity;
    /**
     * Marshals callback calls back from the worker threads, since the view is touched only inside
     * the runnables posted here.
     */
    private Handler handler;
    private boolean isEditMode;
    /**
     * Opening stock date chosen on screen. While it is null, getOpeningStockDate falls back to the
     * bookkeeping start date from deviceSettingEntity.
     */
    private Date openingStockDate;
    private DeviceSettingEntity deviceSettingEntity;


    public AddProductViewModel(Application application) {
        super(application);
        this.application = application;
        // The no-argument Handler binds to the looper of the thread that constructs this view
        // model, so every posted runnable runs on that thread.
        handler = new Handler();
    }

    public void setProductDetailsCallback(IProductDetails iProductDetails) {
        this.iProductDetails = iProductDetails;
    }

    public ProductEntity getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public void saveProduct() {
        // valid() runs on the caller's thread and rejects a null or empty product name before any
        // thread is started.
        if (valid()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
                    // A product of this organisation with this name blocks the insert. The user
                    // then sees the already-available message and the screen stays open.
                    ProductEntity checkProductEntity = accoutingAppDatabase.productDao().findProductByCodeAndName(iProductDetails.getProductName(), "", PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));

                    // Only when no matching product was found is a new row built and inserted;
                    // otherwise only the already-available message is posted.
                    if (!Utils.isObjNotNull(checkProductEntity)) {
                        // The unique key is generated once per insert and stored in
                        // uniqueKeyProduct. onProductDelete and onButtonDelete later use it to
                        // find this row.
                        String productId = Utils.getUniquekeyForTableRowId(application, "ProductEntity");
                        productEntity = new ProductEntity();
                        productEntity.setProductName(iProductDetails.getProductName());
                        productEntity.setProductCode(iProductDetails.getProductCode());
                        productEntity.setUnit(iProductDetails.getProductUnit());
                        // Rates and tax are rounded with type 10, and stock quantities below with
                        // type 12. The same pairing is kept in every method that fills a product.
                        productEntity.setRate(Utils.roundOffByType(iProductDetails.getProductRate(), 10));
                        productEntity.setPurchaseRate(Utils.roundOffByType(iProductDetails.getPurchaseProductRate(), 10));
                        productEntity.setTaxRate(Utils.roundOffByType(iProductDetails.getTaxRate(), 10));
                        productEntity.setDescription(iProductDetails.getProductDescription());

                        // New rows get enable 0 and push flag 1, whereas updateProductDetails,
                        // enableDeletedProduct and getProductToMerge set push flag 2.
                        productEntity.setEnable(0);
                        productEntity.setDeviceCreatedDate(new Date());
                        productEntity.setModifiedDate(new Date());
                        productEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        productEntity.setPushFlag(1);

                        productEntity.setUniqueKeyProduct(productId);

                        // Manage Enable Inventory
                        productEntity.setEnableInvoice(iProductDetails.isInventoryEnable());
                        // The created date carries the opening stock date, not the time of entry.
                        productEntity.setCreatedDate(getOpeningStockDate());
                        productEntity.setMinStockQty(Utils.roundOffByType(iProductDetails.getMinimumStock(), 12));
                        productEntity.setOpeningStockQty(Utils.roundOffByType(iProductDetails.getOpeningStock(), 12));
                        productEntity.setOpeningStockRate(Utils.roundOffByType(iProductDetails.getOpeningStockRate(), 10));

                        // The insert returns the new row id. A positive id triggers the saved
                        // message, but the module closes whatever the id is.
                        long prodId = accoutingAppDatabase.productDao().insertProduct(productEntity);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (prodId > 0) {
                                    iProductDetails.showMessage(R.string.msg_record_saved);
                                }
                                iProductDetails.closeModule();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iProductDetails.showMessage(R.string.msg_product_already_avalable);
                            }
                        });
                    }
                }
            });
            thread.start();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    iProductDetails.showMessage(R.string.msg_enter_product_name);
                }
            });
        }
    }

    /**
     * With openingStockDate null this returns deviceSettingEntity.getBookKeepingStartInDate(), so
     * one of the two must have been set. Otherwise the dereference throws inside the worker
     * thread.
     */
    private Date getOpeningStockDate() {
        return openingStockDate == null ? deviceSettingEntity.getBookKeepingStartInDate() : openingStockDate;
    }

    /**
     * Returns false and shows the add-product-name prompt when the entered name is null or empty,
     * as judged by Utils.isStringNotNull.
     */
    private boolean valid() {
        if (!Utils.isStringNotNull(iProductDetails.getProductName())) {
            iProductDetails.showMessage(R.string.msg_add_product_name);
            return false;
        }
        return true;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean getModeTypeEdit() {
        return isEditMode;
    }

    /**
     * Applies the entered values to the held productEntity and writes it back, so setProductEntity
     * must have been called with the stored row.
     */
    public void updateProductDetails() {
        if (valid()) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
                    // A hit from checkProductExistInDisable for the entered name with flag 1
                    // blocks the update and shows the already-available message.
                    ProductEntity checkProductEntity = accoutingAppDatabase.productDao().checkProductExistInDisable(iProductDetails.getProductName(), 1);

                    if (!Utils.isObjNotNull(checkProductEntity)) {
                        // The entity is changed in place, so its unique key and device created
                        // date stay as loaded. Only the edited fields, the modified date and push
                        // flag 2 change.
                        productEntity.setProductName(iProductDetails.getProductName());
                        productEntity.setProductCode(iProductDetails.getProductCode());
                        productEntity.setUnit(iProductDetails.getProductUnit());
                        productEntity.setRate(Utils.roundOffByType(iProductDetails.getProductRate(), 10));
                        productEntity.setPurchaseRate(Utils.roundOffByType(iProductDetails.getPurchaseProductRate(), 10));
                        productEntity.setDescription(iProductDetails.getProductDescription());
                        productEntity.setTaxRate(Utils.roundOffByType(iProductDetails.getTaxRate(), 10));
                        productEntity.setEnable(0);
                        productEntity.setModifiedDate(new Date());
                        productEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                        productEntity.setPushFlag(2);

                        // Manage Enable Inventory
                        productEntity.setEnableInvoice(iProductDetails.isInventoryEnable());
                        productEntity.setMinStockQty(Utils.roundOffByType(iProductDetails.getMinimumStock(), 12));
                        productEntity.setCreatedDate(getOpeningStockDate());
                        productEntity.setOpeningStockRate(Utils.roundOffByType(iProductDetails.getOpeningStockRate(), 10));
                        productEntity.setOpeningStockQty(Utils.roundOffByType(iProductDetails.getOpeningStock(), 12));

                        // updateProduct returns the number of rows changed. For example, 1 shows
                        // the updated message and 0 shows not-updated, and the module closes in
                        // both cases.
                        int productCount = accoutingAppDatabase.productDao().updateProduct(productEntity);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (productCount > 0) {
                                    iProductDetails.showMessage(R.string.msg_record_updated);
                                } else {
                                    iProductDetails.showMessage(R.string.msg_record_not_updated);
                                }
                                iProductDetails.closeModule();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iProductDetails.showMessage(R.string.msg_product_already_avalable);
                            }
                        });
                    }
                }
            });
            thread.start();
        } else {
            iProductDetails.showMessage(R.string.msg_enter_product_name);
        }
    }

    /**
     * Removes the product and everything tied to its unique key. When no product entity is held,
     * nothing runs and the screen stays open.
     */
    public void onProductDelete() {
        if (Utils.isObjNotNull(productEntity)) {
            String uniqueKey = productEntity.getUniqueKeyProduct();
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The product row goes first, then its reconciliation rows. After that,
                    // EntityDeleteRepository records type 4 entries for the product key and for
                    // its reconciliations.
                    database.productDao().deleteProduct(uniqueKey);
                    database.reconciliationDao().deleteReconcileByProduct(uniqueKey);

                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKey, 4);
                    new EntityDeleteRepository(application).deleterAllReconcileEntry(uniqueKey);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iProductDetails.closeModule();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Soft-deletes the held product through productSoftDelete with arguments 2 and 1. When
     * inventory is enabled, the four-argument overload is used with an extra false.
     */
    public void onButtonDelete(boolean isEnableInventory) {
        if (Utils.isObjNotNull(productEntity)) {
            String uniqueKey = productEntity.getUniqueKeyProduct();
            productEntity.getDeviceCreatedDate();

            AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isEnableInventory) {
                        database.productDao().productSoftDelete(uniqueKey, 2, 1, false);
                    } else {
                        database.productDao().productSoftDelete(uniqueKey, 2, 1);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iProductDetails.closeModule();
                        }
                    });
                }
            }).start();
        }
    }

    public void setOpeningStockDate(Date openingStockDate) {
        this.openingStockDate = openingStockDate;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    // Re-enables a deleted product with the entered details
    public void enableDeletedProduct(ProductEntity productEntityEnable) {
        // Runs with no valid() check, so an empty name is written as entered. The update's row
        // count is ignored and the updated message is always shown.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                productEntityEnable.setProductName(iProductDetails.getProductName());
                productEntityEnable.setProductCode(iProductDetails.getProductCode());
                productEntityEnable.setUnit(iProductDetails.getProductUnit());
                productEntityEnable.setRate(Utils.roundOffByType(iProductDetails.getProductRate(), 10));
                productEntityEnable.setPurchaseRate(Utils.roundOffByType(iProductDetails.getPurchaseProductRate(), 10));
                productEntityEnable.setTaxRate(Utils.roundOffByType(iProductDetails.getTaxRate(), 10));
                productEntityEnable.setDescription(iProductDetails.getProductDescription());

                productEntityEnable.setEnable(0);
                // The device created date is reset to now, so the re-enabled row reads as freshly
                // created on this device.
                productEntityEnable.setDeviceCreatedDate(new Date());
                productEntityEnable.setModifiedDate(new Date());
                productEntityEnable.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                productEntityEnable.setPushFlag(2);

                // Manage Enable Inventory
                productEntityEnable.setEnableInvoice(iProductDetails.isInventoryEnable());
                productEntityEnable.setCreatedDate(getOpeningStockDate());
                productEntityEnable.setMinStockQty(Utils.roundOffByType(iProductDetails.getMinimumStock(), 12));
                productEntityEnable.setOpeningStockQty(Utils.roundOffByType(iProductDetails.getOpeningStock(), 12));
                productEntityEnable.setOpeningStockRate(Utils.roundOffByType(iProductDetails.getOpeningStockRate(), 10));

                database.productDao().updateProduct(productEntityEnable);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iProductDetails.showMessage(R.string.msg_record_updated);
                        iProductDetails.closeModule();
                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Runs on the caller's thread and writes nothing to the database. It fills the held
     * productEntity from the screen and returns that same instance, keeping its unique key and
     * device created date.
     */
    public ProductEntity getProductToMerge() {
        productEntity.setProductName(iProductDetails.getProductName());
        productEntity.setProductCode(iProductDetails.getProductCode());
        productEntity.setUnit(iProductDetails.getProductUnit());
        productEntity.setRate(Utils.roundOffByType(iProductDetails.getProductRate(), 10));
        productEntity.setPurchaseRate(Utils.roundOffByType(iProductDetails.getPurchaseProductRate(), 10));
        productEntity.setTaxRate(Utils.roundOffByType(iProductDetails.getTaxRate(), 10));
        productEntity.setDescription(iProductDetails.getProductDescription());

        productEntity.setEnable(0);
        productEntity.setModifiedDate(new Date());
        productEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
        productEntity.setPushFlag(2);

        // Manage Enable Inventory
        productEntity.setEnableInvoice(iProductDetails.isInventoryEnable());
        productEntity.setMinStockQty(Utils.roundOffByType(iProductDetails.getMinimumStock(), 12));
        productEntity.setCreatedDate(getOpeningStockDate());
        productEntity.setOpeningStockRate(Utils.roundOffByType(iProductDetails.getOpeningStockRate(), 10));
        productEntity.setOpeningStockQty(Utils.roundOffByType(iProductDetails.getOpeningStock(), 12));

        return productEntity;
    }
}
