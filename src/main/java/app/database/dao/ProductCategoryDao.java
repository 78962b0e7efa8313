package app.database.dao;

import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;

import java.util.List;

import androidx.lifecycle.LiveData;

/**
 * DAO for {@link ProductCategoryEntity}.
 */
public interface ProductCategoryDao {

    long insert(ProductCategoryEntity category);

    void insertAll(List<ProductCategoryEntity> categories);

    void update(List<ProductCategoryEntity> categories);

    ProductCategoryEntity findByKey(String key);

    List<ProductCategoryEntity> findListByKeyAndOrg(String key, long orgId);

    /**
     * Returns a single entity, whereas findListByKeyAndOrg returns every match for the same key
     * and org.
     */
    ProductCategoryEntity findByKeyAndOrg(String key, long orgId);

    List<ProductCategoryEntity> findByOrgId(long orgId);

    /** The organisation's categories whose name (ignoring case) is used more than once. */
    List<ProductCategoryEntity> getDuplicateCategories(long orgId);

    List<ProductCategoryEntity> findAll();

    /**
     * Returns LiveData rather than a list. Its value can be null until it has an active observer.
     */
    LiveData<List<ProductCategoryEntity>> observeByOrgId(long orgId);

    List<ProductCategoryEntity> findByType(int type);

    List<ProductCategoryEntity> findByParentKey(String parentKey);

    List<ProductCategoryEntity> findByStatus(int status);

    List<ProductCategoryEntity> findByKeys(List<String> keys);

    List<String> getKeysByOrgId(long orgId);

    void deleteByKeys(List<String> keys);

    void updateOrgId(long orgId);

    void deleteByKey(String key);

    void delete();

    String getLastModifiedDate(long orgId);

    void removeByKeys(List<String> keys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Renames a category by its unique key and marks it for push. */
    void updateCategoryName(String uniqueKey, String name);
}
