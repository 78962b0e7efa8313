package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

// Room-backed implementation of PurchaseDao.
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  private final X.j_2<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  private final X.z_2 __preparedStmtOfDeletePurchaseRelatedRecord;

  private final X.z_2 __preparedStmtOfSoftDeleteTransactionEntity;

  /**
   * Returns every mapping for one purchase-order key in one org, as an empty list when none match.
   * A null key binds NULL, and uniquePurchaseOrderId = NULL is never true, so a null key also
   * yields an empty list.
   */
  @Override
  public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingsByKey(String uniquePoKey,
      long orgId) {
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniquePoKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePoKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. Renaming a
      // table column needs the name here changed too.
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.e(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.e(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.e(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      // The list is sized to the row count up front and is never null.
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item;
        _item = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
          _tmpUniquePOMappingId = null;
        } else {
          _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        }
        _item.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _item.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
          _tmpUniquePurchaseOrderId = null;
        } else {
          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        }
        _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
          _tmpUniqueKeyPurchase = null;
        } else {
          _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        }
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
          _tmpUniqueOrderLineItemId = null;
        } else {
          _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        }
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
          _tmpUniquePurchaseLineItemId = null;
        } else {
          _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        }
        _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // This column is decoded with ServerDateConverter; the other date columns use
        // DateConverter or DeviceDateConverter, matching how each was written.
        _item.setServerModifiedDate(ServerDateConverter.toDate(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the org's purchase returns, newest createDate first, each with its client, account,
   * product lines, taxes, discount, other charges and round-off attached. Related rows are
   * gathered in two cursor passes so that each relation is loaded once for all rows, not once per
   * row.
   */
  @Override
  public List<PurchaseReturnDetailData> getPurchaseReturnDetails(String frmDate, String toDate,
      final Date returnDate, long orgId) {
    // The first CASE turns the date range off when either bound is NULL or empty. Otherwise it
    // keeps rows with createDate BETWEEN frmDate AND toDate, with both ends inclusive. The bounds
    // are bound as given, so createDate is compared as text and they must use the same text form
    // as the stored dates. The second CASE adds createDate >= returnDate only when returnDate is
    // non-null.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE orgId =? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
    // There are eleven placeholders: orgId at 1, frmDate at 2, 3, 6 and 8, toDate at 4, 5, 7 and
    // 9, and returnDate at 10 and 11. Each ? is bound separately, so adding one to the SQL
    // renumbers every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (frmDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frmDate);
    }
    _argIndex = 3;
    if (frmDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frmDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (frmDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frmDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (frmDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frmDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    // returnDate goes through DateConverter.toText, the same converter that decodes createDate
    // below, so both sides compare in one text form. A null date binds NULL and drops the lower
    // bound.
    final String _tmp = DateConverter.toText(returnDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toText(returnDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.d();
    __db.e();
    try {
      // The query is opened inside the outer try, so a failed query still reaches __db.j() in the
      // finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
        final androidx.collection.a_2<String, ClientEntity> _collectionClient = new androidx.collection.a_2<String, ClientEntity>();
        final androidx.collection.a_2<String, AccountsEntity> _collectionPurchaseAccountsEntity = new androidx.collection.a_2<String, AccountsEntity>();
        final androidx.collection.a_2<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseReturnProductEntity = new androidx.collection.a_2<String, ArrayList<PurchaseReturnProductEntity>>();
        final androidx.collection.a_2<String, ArrayList<TaxEntity>> _collectionTax = new androidx.collection.a_2<String, ArrayList<TaxEntity>>();
        final androidx.collection.a_2<String, DiscountEntity> _collectionDiscount = new androidx.collection.a_2<String, DiscountEntity>();
        final androidx.collection.a_2<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new androidx.collection.a_2<String, ArrayList<OtherChargeEntity>>();
        final androidx.collection.a_2<String, RoundOffEntity> _collectionRoundOff = new androidx.collection.a_2<String, RoundOffEntity>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // Only the key matters in this pass; the null value is a placeholder until loadClients
          // runs.
          if (_tmpKey != null) {
            _collectionClient.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_2 != null) {
            // A list is added only if absent, so returns that share a key share one list object.
            // Products, taxes, discount, other charges and round-off are all keyed by
            // uniqueKeyPurchaseReturn, while client and account use their own foreign-key columns.
            if (!_collectionPurchaseReturnProductEntity.containsKey(_tmpKey_2)) {
              _collectionPurchaseReturnProductEntity.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTax.containsKey(_tmpKey_3)) {
              _collectionTax.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null) {
            _collectionDiscount.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionOtherCharge.containsKey(_tmpKey_5)) {
              _collectionOtherCharge.put(_tmpKey_5, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_6 != null) {
            _collectionRoundOff.put(_tmpKey_6, null);
          }
        }
        // Rewind, fill the maps with the related rows, then build the results.
        _cursor.moveToPosition(-1);
        // All seven maps must be filled here, after every key has been collected and before the
        // second pass reads them.
        loadClients(_collectionClient);
        loadAccounts(_collectionPurchaseAccountsEntity);
        loadPurchaseReturnProducts2(_collectionPurchaseReturnProductEntity);
        loadTaxes2(_collectionTax);
        loadDiscounts(_collectionDiscount);
        loadOtherCharges2(_collectionOtherCharge);
        loadRoundOffs2(_collectionRoundOff);
        final List<PurchaseReturnDetailData> _result = new ArrayList<PurchaseReturnDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is null only when all 25 columns are NULL. Any other row gets an entity,
          // and its numeric columns are read through getLong, getDouble or getInt, not left null.
          if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            final long _tmpPurchaseReturnId;
            _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_tmpPurchaseReturnId);
            final String _tmpPurchaseFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            // createDate, deviceCreatedDate and serverModifiedDate each use their own converter. A
            // value must be decoded with the converter that matches how that column was written.
            final Date _tmpCreateDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_2);
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseReturnEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseReturnEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseReturnEntity.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseReturnEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseReturnEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseReturnEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_3);
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpUniqueFKPurchaseEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseReturnEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseReturnEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseReturnEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseReturnEntity.setNotes(_tmpNotes);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseReturnEntity.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any non-zero stored value is true, so 1 and 2 both read as true and only 0 reads as
            // false.
            _tmpInvoiceProductAvailable = _tmp_5 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          final ClientEntity _tmpClientEntity;
          if (_tmpKey_7 != null) {
            _tmpClientEntity = _collectionClient.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          if (_tmpKey_8 != null) {
            _tmpPurchaseAccountsEntity = _collectionPurchaseAccountsEntity.get(_tmpKey_8);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseReturnProductEntitiesCollection;
          // A non-null key had a list seeded for it in the first pass, so this lookup returns that
          // list.
          if (_tmpKey_9 != null) {
            _tmpPurchaseReturnProductEntitiesCollection = _collectionPurchaseReturnProductEntity.get(_tmpKey_9);
          } else {
            // A null key gets a fresh empty list, so the item never holds a null list.
            _tmpPurchaseReturnProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (_tmpKey_10 != null) {
            _tmpTaxEntitiesCollection = _collectionTax.get(_tmpKey_10);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final DiscountEntity _tmpDiscountEntity;
          // Single-valued relations stay null when no related row was put in the map for the key.
          if (_tmpKey_11 != null) {
            _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (_tmpKey_12 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherCharge.get(_tmpKey_12);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_13 != null) {
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_13);
          } else {
            _tmpRoundOffEntity = null;
          }
          final PurchaseReturnDetailData _item = new PurchaseReturnDetailData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseReturnProductEntities(_tmpPurchaseReturnProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // __db.F() is reached only after every row is built. If anything throws it is skipped,
        // while __db.j() in the outer finally still runs.
        __db.F();
        return _result;
      } finally {
        // The cursor and the statement are closed in finally so they are returned even when
        // mapping throws. The statement goes back only after the cursor over it is closed.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

  /**
   * Live list of an org's purchases for the given enable value that still owe money and have a due
   * date with dueDateFlag above zero, joined with client details. InvoiceBalanceView is LEFT
   * JOINed, but the IBV.amount - IBV.paidAmount > 0 filter drops any purchase with no matching
   * view row, because a NULL difference never passes.
   */
  @Override
  public LiveData<List<PurchaseClientEntity>> getPurchaseDueClients(int enable, Date frmDate,
      Date toDate, long orgId) {
    // Later code reads this result by position, so the order of the select list matters: column 0
    // is uniqueKeyTransactionFKAccountKey, column 14 is the aliased uniqueKeyFKClient, and column
    // 25 is the constant isPurchaseReturn. Adding or moving a column shifts every index after it.
    final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =? AND PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND PE.dueDate !='' AND PE.dueDate < ? AND CASE WHEN PE.dueDate IS NULL THEN 1 ELSE PE.dueDate >= ? END AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, deviceCreatedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 3;
    // A null frmDate binds NULL, and a comparison against NULL is never true, so no rows match.
    final String _tmp = DateConverter.toText(frmDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    // A null toDate also binds NULL and leaves the list empty.
    final String _tmp_1 = DateConverter.toText(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The Callable runs the whole query again each time the LiveData recomputes. The three names
    // are the tables and the view the SQL reads, so a change to any of them can trigger a refresh.
    return __db.n().createLiveData(new String[] {"PurchaseEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<PurchaseClientEntity>>() {
      @Override
      public List<PurchaseClientEntity> call() throws Exception {
        // A new cursor is opened on every run and closed in the finally; the shared statement
        // stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseClientEntity _item;
            _item = new PurchaseClientEntity();
            final String _tmpUniqueKeyTransactionFKAccountKey;
            if (_cursor.isNull(0)) {
              _tmpUniqueKeyTransactionFKAccountKey = null;
            } else {
              _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(0);
            }
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(1)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(1);
            }
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(2);
            _item.setPushFlag(_tmpPushFlag);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_2;
            // The value is stored as an integer, and any non-zero value reads as true.
            _tmp_2 = _cursor.getInt(3);
            _tmpInvoiceGenerated = _tmp_2 != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final double _tmpBalance;
            // balance is round(PE.amount - IBV.paidAmount, 2) from the SQL. For an amount of 150.0
            // and a paidAmount of 49.999 it reads 100.0.
            _tmpBalance = _cursor.getDouble(4);
            _item.setBalance(_tmpBalance);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(5)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(5);
            }
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final Date _tmpCreateDate;
            final String _tmp_3;
            if (_cursor.isNull(6)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(6);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_3);
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_4;
            if (_cursor.isNull(7)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(7);
            }
            _tmpServerModifiedDate = DateConverter.toDate(_tmp_4);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_5;
            if (_cursor.isNull(8)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(8);
            }
            _tmpDeviceCreateDate = DateConverter.toDate(_tmp_5);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(9);
            _item.setOrgId(_tmpOrgId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(10);
            _item.setAmount(_tmpAmount);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(11);
            _item.setPurchaseId(_tmpPurchaseId);
            final String _tmpPurchaseNo;
            if (_cursor.isNull(12)) {
              _tmpPurchaseNo = null;
            } else {
              _tmpPurchaseNo = _cursor.getString(12);
            }
            _item.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            if (_cursor.isNull(13)) {
              _tmpUniqueKeyPurchase = null;
            } else {
              _tmpUniqueKeyPurchase = _cursor.getString(13);
            }
            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(14)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(14);
            }
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpNotes;
            if (_cursor.isNull(15)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(15);
            }
            _item.setNotes(_tmpNotes);
            final Date _tmpDueDate;
            final String _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(16);
            }
            _tmpDueDate = DateConverter.toDate(_tmp_6);
            _item.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(17);
            _item.setDueDateFlag(_tmpDueDateFlag);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(18)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(18);
            }
            _item.setUserCustomFields(_tmpUserCustomFields);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(19);
            _item.setClientType(_tmpClientType);
            final String _tmpOrgName;
            if (_cursor.isNull(20)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(20);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpEmail;
            if (_cursor.isNull(21)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(21);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpNumber;
            if (_cursor.isNull(22)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(22);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpAddress;
            if (_cursor.isNull(23)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(23);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpContactPersonName;
            if (_cursor.isNull(24)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(24);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpPurchaseReturn;
            final int _tmp_7;
            // This is always 0 from the SQL constant, so every row here has purchaseReturn false.
            _tmp_7 = _cursor.getInt(25);
            _tmpPurchaseReturn = _tmp_7 != 0;
            _item.setPurchaseReturn(_tmpPurchaseReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is finalized, not after a query. Every
        // recompute of the LiveData runs the same bound statement again, and releasing it earlier
        // would leave later runs without it.
        _statement.release();
      }
    });
  }

}
