/*
 * Declares the reads and writes on OnlineStoreProductEntity rows. Products can be looked up by
 * unique key, name, category or status, and counted by name or key. Some reads return
 * ProductListOSModel projections filtered by type or status together with an orgId. Writes cover
 * inserting products, setting an orgId, changing sync state, stock and pushFlag, saving or
 * updating product details, and deleting by key lists or all rows. observeUniqueKeys is the only
 * method that returns LiveData; every other read hands back its result directly.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface OnlineStoreProductDao {
  long insert(OnlineStoreProductEntity onlineStoreProductEntity);

  List<OnlineStoreProductEntity> getAll();

  void deleteAll();

  void updateOrgId(long orgId);

  String getUniqueKeyById(long id);

  void updateSyncState(String uniqueKey, long orgId);

  List<OnlineStoreProductEntity> getOnlineStoreProducts(int status);

  int countByName(String name);

    OnlineStoreProductEntity getByUniqueKey(String uniqueKey);

   OnlineStoreProductEntity getByName(String name);

  List<ProductListOSModel> getProductListModels(int type, long orgId);

  List<ProductListOSModel> getProductListModelsByStatus(int status, long orgId);

  void deleteByKeys(List<String> keys, long orgId);

  /**
   * Takes eleven values positionally, several of them Strings next to each other: imageUrl, name,
   * category, uniqueKey, productCode and quantity. Callers must keep this exact order, because the
   * compiler cannot catch two Strings that have been swapped.
   */
  void saveProductDetails(String imageUrl, String name, double sellingPrice, String category, int pushFlag, long transactionNumber, String uniqueKey, int isSynced, boolean fileLargeUpdated, String productCode, String quantity);

  /**
   * Takes both uniqueKey and oldKey, next to an isSynced int and a transactionNumber long.
   */
  void updateProductDetails(String imageUrl, String name, double sellingPrice, String category, int isSynced, long transactionNumber, String uniqueKey, String oldKey);

  List<OnlineStoreProductEntity> getByCategory(String categoryName);

  LiveData<List<String>> observeUniqueKeys(long orgId);

  void updateByKeyAndOrgId(String uniqueKey, long orgId);

  List<String> getUniqueKeys(long orgId);

  void updateStockAndStatus(String uniKey, int qty, int pushFlag);

  List<OnlineStoreProductEntity> getProductsByStatus(int status);

  int countByKey(String key);

  List<OnlineStoreProductEntity> getByUniqueKeys(List<String> uniqueKeys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys, long orgId);

    /** Every online-store product, for the rejected-sync report. */
    List<OnlineStoreProductEntity> getOnlineStoreProductList();
}
