/*
 * Declares the operations on purchase returns, their product lines and their PurchaseReturnMapping
 * rows. Most lookups take a unique key or return number together with an orgId. Batch variants
 * take lists of keys and return the keys that pass an org or status filter. Deletes come at
 * several scopes: by key lists, by one key or number, by return id, by org, or everything. Sync
 * state is changed by markSynced, markAllSynced, updateSyncFlag and updateStatus. Totals come back
 * as plain doubles from getBalance, getTotalAmount and getTotalTax, and joined results come back
 * as PurchaseReturnAllData, PaymentDetailModel, InvoiceBalanceEntity and ReturnProductEntity. None
 * of these methods returns LiveData, so every call gives its result directly.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface PurchaseReturnDao {

  double getBalance(String purchaseCreditNoteUniqueKey, long id);

  List<String> getIdsByKeys(List<String> ids, long orgId);

  void deleteByIds(List<String> ids);

  void insertMappings(List<PurchaseReturnMapping> txnMappings);

  List<String> getIdsForOrg(List<String> ids, long orgId);

  List<String> getIdsByKeysAndStatus(List<String> ids, List<String> status, long orgId);

  void deleteReturns(List<String> ids);

  void deleteProducts(List<String> ids);

  void deleteMappings(List<String> ids);

  List<PurchaseReturnAllData> getAllDetailsByStatus(int status);

  void deleteByOrgId(long id);

  void delete();

  void clearMappings();

  long getMaxId();

  long insert(PurchaseReturnEntity mPurchaseReturn);

  PurchaseReturnEntity getReturnEntity(String uniqueKey, long orgId);

  List<PurchaseReturnAllData> getAllDetailsByType(int status);

  List<PurchaseReturnAllData> getAllDetails();

  List<PurchaseReturnAllData> getAllDetailsByIds(List<String> ids);

  PurchaseReturnAllData getPurchaseReturnDetails(String uniqueKey, long id);

  double getTotalAmount(String uniqueKey, long id);

  List<PaymentDetailModel> getPaymentDetails(String number, long orgId);

  /**
   * getReturnCount and getAccountCount return a boxed Integer, so a caller that unboxes the result
   * into an int must be ready for null.
   */
  Integer getReturnCount(String key, long orgId);

  Integer getAccountCount(String key, long orgId);

  List<InvoiceBalanceEntity> getInvoiceBalances(String key, long orgId);

  List<ReturnProductEntity> getReturnProducts(String key, long orgId);

  PurchaseReturnAccountEntity getAccountEntry(String key, long orgId);

  /**
   * This is the only method here that takes an ArrayList instead of a List, and its orgId comes
   * before the keys.
   */
  List<ReturnProductEntity> getProductsByIds(long orgId, ArrayList<String> key);

  int countByNumber(String key);

  void insertProducts(List<PurchaseReturnProductEntity> items);

  PurchaseReturnEntity getReturnByUniqueKey(String uniqueKey, long orgId);

  PurchaseReturnEntity getReturnByNumber(String key, long orgId);

  int countByNumberAndOrg(String key, long orgId);

  void deleteByNumber(String key);

  void insertMapping(PurchaseReturnMapping e);

  List<String> getIdsByOrgId(long orgId);

  void clearAll();

  void clearByOrgId(long orgId);

  List<PurchaseReturnEntity> getReturnsByIds(List<String> unsyncedPurchaseReturn, long id);

  void markSynced(String uniqueKey);

  void updateStatus(String key, String status, long orgId);

  long insertProduct(PurchaseReturnProductEntity product);

  void updateSyncFlag(String uniqueKey);

  void markAllSynced(List<String> uniqueKeys);

  void deleteByReturnId(long id);

  String getUniqueKeyById(long id);

  void deleteByUniqueKey(String uniqueKey);

  String getReturnNote(String key, long orgId);

  void deleteReturnProducts(String key);

  List<ReturnProductEntity> getReturnItems(String key, long orgId);

  void deleteMapping(String key);

  double getTotalTax(String invoiceKey, long orgId);

  /**
   * The range start is passed as a String and the end as a Date, so the two bounds arrive in
   * different forms.
   */
  List<InvoiceBalanceEntity> getBalancesSince(String fromDate, Date toDate, long orgId);

  long getCount();

  long getLastId();

  PurchaseReturnEntity getReturnByKey(String key);

  List<String> getUniqueKeys(String key, long orgId);

  List<PurchaseReturnAllData> getAllDetailsByKey(String key);

}
