/*
 * Declares the product data-access contract, scoped by organisation through an orgKey. It has
 * three kinds of member: per-field setters that take a product key and a new value, deletions
 * driven by a key or a list of strings, and key lookups that pair a match value with an orgKey. It
 * also has reads of products, categories and account details, plus reads of the purchase, sale,
 * order, estimate, expense and payment-link rows tied to one product key. Every setter takes its
 * value as a String whatever the field, so callers format numbers themselves. Several reads come
 * both as a plain List and as LiveData of the same element type.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ProductDao2 {

    /**
     * Each update...ByKey method has this (key, value) shape: key selects the product and value is
     * the new field content, always passed as a String, even for prices, stock levels and
     * dimensions.
     */
    void updateProductTagByKey(String key, String value);

    void updateProductRemarkByKey(String key, String value);

    void updateProductUnitByKey(String key, String value);

    /**
     * The delete methods mostly take List<String> and return nothing. Their signatures are
     * interchangeable, so only the names tell which kind of string each one expects.
     */
    void deleteProductsByKeyString(String key);

    void deleteByKey(String key);

    void updateProductBarcodeByKey(String key, String value);

    void updateProductLocationByKey(String key, String value);

    /**
     * deleteByKeyList, deleteByKeys, deleteProductsByKeyList and deleteProductsByList share this
     * exact signature. Confirm in the implementation which column each matches before picking one.
     */
    void deleteByKeyList(List<String> keys);

    /**
     * The getKeysBy...AndOrgId lookups take one match value plus the orgKey and return product
     * keys as Strings rather than entities.
     */
    List<String> getKeysByGradeAndOrgId(String value, long orgKey);

    /**
     * LiveData counterpart of getAccountDetails, with the same orgKey and element type, for
     * callers that observe changes instead of reading once.
     */
    LiveData<List<AccountDetailModel>> getAccountDetailsLiveData(long orgKey);

    void updateProductNameByKey(String key, String value);

    void deleteProductLinks(List<String> keys);

    /**
     * The get...ByKey reads here and below all take a product key plus the orgKey. Together they
     * gather the expense, purchase, sale, order, estimate and payment-link rows that refer to one
     * product.
     */
    List<ExpenseEntryDetailsEntity> getExpenseDetailsByKey(String productKey, long orgKey);

    List<PurchaseProductEntity> getPurchaseProductsByKey(String productKey, long orgKey);

    void deleteProductByKey(String productKey);

    void updateProductSyncByKey(String key, String value);

    List<SaleProductEntity> getSaleProductsByKey(String productKey, long orgKey);

    void updateProductTypeByKey(String key, String value);

    void updateProductGroupByKey(String key, String value);

    /**
     * Same parameter and return types as getKeysByTypeAndOrgId further down; the two differ only
     * in name.
     */
    List<String> getKeysByTypeAndOrgIdList(String value, long orgKey);

    void updateProductTaxByKey(String key, String value);

    void updateProductHsnByKey(String key, String value);

    void updateProductSalePriceByKey(String key, String value);

    List<SaleOrderProdEntity> getSaleOrderProductsByKey(String productKey, long orgKey);

    List<String> getKeysByBrandAndOrgId(String value, long orgKey);

    void updateProductPurchasePriceByKey(String key, String value);

    List<String> getKeysByStatusAndOrgId(String value, long orgKey);

    List<String> getKeysByParentAndOrgId(String value, long orgKey);

    void updateProductMinStockByKey(String key, String value);

    List<LinkWithPaymentEntity> getLinkPaymentsByKey(String productKey, long orgKey);

    /**
     * Plain-list form; getProductCategoriesLiveData returns the same categories for the same
     * orgKey as LiveData.
     */
    List<ProductCategoryEntity> getProductCategories(long orgKey);

    void updateProductMaxStockByKey(String key, String value);

    void updateProductReorderByKey(String key, String value);

    void updateProductOpeningByKey(String key, String value);

    void deleteByKeys(List<String> keys);

    void deleteProductsByNameList(List<String> keys);

    void updateProductClosingByKey(String key, String value);

    void updateProductMrpByKey(String key, String value);

    void updateProductBrandByKey(String key, String value);

    void updateProductColorByKey(String key, String value);

    List<EstProdEntity> getEstimateProductsByKey(String productKey, long orgKey);

    void updateProductModelByKey(String key, String value);

    /**
     * Takes the org key as a String, unlike the long orgKey used by the reads in this interface.
     */
    void deleteTaxWebDataByOrgKey(String key);

    List<String> getKeysByCodeAndOrgId(String value, long orgKey);

    void deleteProductsByNames(List<String> keys);

    void updateProductSizeByKey(String key, String value);

    void updateProductWeightByKey(String key, String value);

    void updateProductLengthByKey(String key, String value);

    void updateProductWidthByKey(String key, String value);

    void updateProductHeightByKey(String key, String value);

    void updateProductVolumeByKey(String key, String value);

    List<String> getKeysByCustomerAndOrgId(String value, long orgKey);

    void updateProductTotalPriceByKey(String key, String value);

    void updateProductNoteByKey(String key, String value);

    void updateProductCodeByKey(String key, String value);

    List<String> getKeysByVendorAndOrgId(String value, long orgKey);

    void updateProductCostByKey(String key, String value);

    void updateProductGSTByKey(String key, String value);

    /**
     * LiveData form of getProductCategories for the same orgKey.
     */
    LiveData<List<ProductCategoryEntity>> getProductCategoriesLiveData(long orgKey);

    void updateProductDealerByKey(String key, String value);

    void updateProductAvgPriceByKey(String key, String value);

    void deleteProductsByIdList(List<String> keys);

    void updateProductWholesaleByKey(String key, String value);

    void updateProductRetailByKey(String key, String value);

    void updateProductEstPriceByKey(String key, String value);

    /**
     * LiveData form of getProductsByOrgId for the same orgKey.
     */
    LiveData<List<ProductEntity>> getProductsLiveData(long orgKey);

    List<String> getKeysBySupplierAndOrgId(String value, long orgKey);

    List<PurchaseOrderProdEntity> getPurchaseOrderProductsByKey(String productKey, long orgKey);

    void updateProductTotalByKey(String key, String value);

    void updateProductClosingBalByKey(String key, String value);

    void deleteProductsByGroupList(List<String> keys);

    void deleteProductsByList(List<String> keys);

    List<String> getKeysByTaxAndOrgId(String value, long orgKey);

    List<String> getKeysByNameAndOrgId(String value, long orgKey);

    void deleteProductsByKeyList(List<String> keys);

    void updateProductImageByKey(String key, String value);

    void updateProductStockByKey(String key, String value);

    void updateProductUnitCostByKey(String key, String value);

    /**
     * Plain-list form of getAccountDetailsLiveData, returned directly to the caller.
     */
    List<AccountDetailModel> getAccountDetails(long orgKey);

    void updateProductMarginByKey(String key, String value);

    List<String> getKeysByTypeAndOrgId(String value, long orgKey);

    List<ProductEntity> getProductsByOrgId(long orgKey);

    void updateProductOwnerByKey(String key, String value);

    void updateProductStatusByKey(String key, String value);

    void updateProductDiscountByKey(String key, String value);

    /**
     * Same value-plus-orgKey shape as the key lookups, returning Strings.
     */
    List<String> getAccountingRefs(String value, long orgKey);

    List<String> getKeysByModelAndOrgId(String value, long orgKey);
}
