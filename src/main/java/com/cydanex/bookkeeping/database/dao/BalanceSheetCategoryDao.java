/*
 * Declares the operations on balance sheet categories and the children filed under them, and every
 * method takes an orgId so each read and write stays within one organization's rows. Besides
 * counts, bulk inserts and deletes, it offers key lookups and moving a child to another category.
 * It also offers setting pushFlag on listed rows, and a LiveData list of categories with their
 * child names joined.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import java.util.List;

/**
 * The balance sheet's categories and the children placed under them; BalanceSheetCategoryDao_Impl implements it.
 */
public interface BalanceSheetCategoryDao {

    int countCategories(long orgId);
    int countSubCategories(long orgId);
    void insertCategories(List<BalanceSheetCategoryEntity> entities);
    void insertSubCategories(List<BalanceSheetSubCategoryChildEntity> entities);
    void deleteCategories(long orgId);
    void deleteSubCategories(long orgId);
    /**
     * Takes parentType before orgId, while getSubCategoryChildModels takes them in the opposite
     * order.
     */
    List<String> getUniqueKeys(int parentType, long orgId);
    List<BalanceSheetCategoryEntity> getCategoriesByUniqueKeys(List<String> uniqueKeys, long orgId);
    void deleteCategory(String uniqueKeyCategory, long orgId);
    BalanceSheetSubCategoryChildEntity getSubCategoryChild(String uniqueKeySubCategoryChild, long orgId);
    String getUniqueKeySubCategory(String uniqueKeyFKSubCategory, long orgId);
    List<String> getChildKeysOfCategory(String uniqueKeyCategory, long orgId);
    /**
     * Takes the new category key first and the child key second. The implementation also sets the
     * child's pushFlag to 2.
     */
    void updateCategoryOfChild(String uniqueKeyCategory, String uniqueKeySubCategoryChild, long orgId);
    List<String> getUniqueKeyList(long orgId);
    List<String> getSubCategoryUniqueKeyList(long orgId);
    void markPendingForPush(List<String> uniqueKeys, long orgId);
    void markSubCategoryPendingForPush(List<String> uniqueKeys, long orgId);
    LiveData<List<BalanceSheetSubCategoryChildModel>> getSubCategoryChildModels(long orgId, int parentType);
}
