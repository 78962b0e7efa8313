package com.cydanex.bookkeeping.database.dao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for purchase orders and their products, taxes, discounts and purchase mappings. Every
 * write runs in its own transaction, so each method commits as a whole or not at all.
 */
@SuppressWarnings("unchecked")
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity_1;

private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __deletionAdapterOfPurchaseOrderProdEntity;

private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __updateAdapterOfPurchaseOrderProdEntity;

private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseOrderMappingById;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderProductByOrderUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  @Override
  public void insert(PurchaseOrderEntity purchaseOrderEntity) {
    // Fails fast if called inside a coroutine-based Room transaction, which this blocking
    // transaction would otherwise run alongside.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Header, products and taxes are inserted in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back all three, so no order is
   * left without its lines.
   */
  @Override
  public void insertPurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrderEntity);
      __insertionAdapterOfPurchaseOrderProdEntity.insert(purchaseOrderProdEntityList);
      __insertionAdapterOfEstOrdTaxEntity.insert(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the _1 product adapter, not the one used by insertPurchaseOrderProductDiscountTax. Each
   * method keeps its own adapter, so do not swap them.
   */
  @Override
  public void insertPurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderProdEntity_1.insert(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the _1 tax adapter. An empty list inserts nothing but still commits an empty transaction.
   */
  @Override
  public void insertPurchaseOrderTax(List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdTaxEntity_1.insert(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchaseOrderAndPurchaseMappingDetails(
      List<PurchaseOrderPurchaseMapping> recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a single mapping despite the parameter name. It shares its adapter with the list
   * version.
   */
  @Override
  public void insertPurchaseOrderAndPurchaseMapping(
      PurchaseOrderPurchaseMapping recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDiscount(EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstDiscEntity.insert(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderProdEntity_1.insert(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the order, its products and its taxes together. Rows are matched by the entities'
   * primary keys, and the whole delete is rolled back if any step fails.
   */
  @Override
  public void deletePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseOrderEntity.handle(purchaseOrderEntity);
      __deletionAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseOrderTaxList(List<EstOrdTaxEntity> estOrdTaxEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDiscount(EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstDiscEntity.handle(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates are matched by primary key. An entity with no stored row changes nothing and raises no
   * error, so new lines must be inserted, not passed here.
   */
  @Override
  public void updatePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseOrderEntity.handle(purchaseOrderEntity);
      __updateAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __updateAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseOrderMappingById(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released after every acquire, including on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseOrderMappingById.acquire();
    int _argIndex = 1;
    // A null key is bound as SQL NULL instead of throwing.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally so it can be reused even when execution throws.
      // Binding before beginTransaction is fine because nothing runs until executeUpdateDelete.
      __preparedStmtOfDeletePurchaseOrderMappingById.release(_stmt);
    }
  }

  /**
   * The date is bound to placeholder 1 and the key to placeholder 2. This is the reverse of the
   * Java parameter order and must follow the order of the placeholders in the query.
   */
  @Override
  public void updatePurchaseOrderSyncStatus(String orderUniqueKey, Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseOrderSyncStatus.acquire();
    int _argIndex = 1;

    // A date the converter turns into null is stored as NULL rather than skipped.
    final String _tmp = DateConverterYMD.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (orderUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseOrderSyncStatus.release(_stmt);
    }
  }

  @Override
  public void deleteOrderProductByOrderUniqueKey(final String orderUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderProductByOrderUniqueKey.acquire();
    int _argIndex = 1;
    if (orderUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderProductByOrderUniqueKey.release(_stmt);
    }
  }

  /**
   * As in updatePurchaseOrderSyncStatus, the date goes to placeholder 1 and purchaseUniqueKey goes
   * to placeholder 2.
   */
  @Override
  public void updatePurchaseOrderMappingSyncStatus(String purchaseUniqueKey,
      Date last_modified_date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus.acquire();
    int _argIndex = 1;

    final String _tmp = DateConverterYMD.toStringDate(last_modified_date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus.release(_stmt);
    }
  }

  /**
   * The value is a primitive, so there is no null case and it is always bound as a long.
   */
  @Override
  public void updateOrganisationId(long organisation_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisation_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }
}
