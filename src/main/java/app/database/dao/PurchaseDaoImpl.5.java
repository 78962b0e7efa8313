package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Room data access for purchases. Every query here is scoped by orgId, and each method closes its
 * cursor and releases its statement even when reading fails.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase database;

  /**
   * Loads purchases of one org, newest first, each with its client, account, products, taxes,
   * discount, other charges and round-off attached. The start/end range applies only when both
   * strings are non-null and non-empty. If either is missing or empty, all dates pass. A null
   * latestDateLimit removes the lower bound.
   */
  @Override
  public List<PurchaseDetailData> getPurchaseDetailsByDateRange(String startDateStr,
      String endDateStr, Date latestDateLimit, long orgId) {
    // The eleven placeholders are, in order: orgId; start, start, end, end (the null/empty test);
    // start, end (the non-null test); start, end (the BETWEEN); limit, limit (the lower-bound
    // CASE). createDate is compared as text, so both bounds must use the stored createDate format
    // for the comparison to follow date order. BETWEEN is inclusive at both ends.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE orgId =? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END  ORDER BY createDate DESC";
    // The count must equal the number of '?' in the SQL. Adding a condition means raising it and
    // renumbering every later bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Slots 2 to 9 repeat the two range strings in the exact order the SQL reads them. Swapping
    // any pair would compare against the wrong bound.
    if (startDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateStr);
    }
    _argIndex = 3;
    if (startDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateStr);
    }
    _argIndex = 4;
    if (endDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateStr);
    }
    _argIndex = 5;
    if (endDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateStr);
    }
    _argIndex = 6;
    if (startDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateStr);
    }
    _argIndex = 7;
    if (endDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateStr);
    }
    _argIndex = 8;
    if (startDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateStr);
    }
    _argIndex = 9;
    if (endDateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateStr);
    }
    // The limit goes through DateConverter, the same converter used to read createDate below. This
    // keeps the >= comparison in the stored text format. A null Date binds NULL, so the CASE
    // yields 1 and no lower bound applies.
    _argIndex = 10;
    final String _tmp = DateConverter.fromDate(latestDateLimit);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The same value is bound a second time because the SQL uses it both for the IS NULL test and
    // for the comparison.
    _argIndex = 11;
    final String _tmp_1 = DateConverter.fromDate(latestDateLimit);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    database.d();
    database.e();
    try {
      // The cursor is walked twice, first to gather keys and then to build results. The rows must
      // stay readable after the rewind below.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        // Each map is keyed by the foreign or purchase key and filled by its loader after the
        // first pass. Single relations start as null values, so a key with no related row stays
        // null in the result.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        // First pass: collect the relation keys so related rows can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // Client and account keys come from the purchase's own foreign-key columns. Every other
          // relation is keyed by uniqueKeyPurchase.
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          if (_tmpKey != null) {
            // A key that several purchases share is stored once, so each related row is loaded
            // once however many purchases point at it.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_2 != null) {
            // List relations start with an empty list. A purchase with no child rows then gets an
            // empty list rather than null. The containsKey check keeps one shared list per key
            // when the same key appears again.
            if (!_collectionPurchaseProductEntity.containsKey(_tmpKey_2)) {
              _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_4 != null) {
            _collectionDiscountEntity.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionOtherChargeEntity.containsKey(_tmpKey_5)) {
              _collectionOtherChargeEntity.put(_tmpKey_5, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_6 != null) {
            _collectionRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds to before the first row so the second loop starts at row 0 again. Without this,
        // moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // All related rows are loaded before any result is built, so the second pass only does map
        // lookups.
        fetchClientEntities(_collectionClientEntity);
        fetchAccountsEntities(_collectionAccountsEntity);
        fetchPurchaseProductEntities(_collectionPurchaseProductEntity);
        fetchTaxEntities(_collectionTaxEntity);
        fetchDiscountEntities(_collectionDiscountEntity);
        fetchOtherChargeEntities(_collectionOtherChargeEntity);
        fetchRoundOffEntities(_collectionRoundOffEntity);
        // The capacity matches the row count, since the result has exactly one item per purchase
        // row.
        final List<PurchaseDetailData> _result = new ArrayList<PurchaseDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseDetailData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // The purchase entity is left null only when every one of its columns is null. A row
          // with any non-null column produces an entity. In that case, primitive fields read from
          // null columns take whatever the cursor returns for them.
          if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            final String _tmpPurchaseNo;
            if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
              _tmpPurchaseNo = null;
            } else {
              _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            }
            _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpUniqueKeyPurchase = null;
            } else {
              _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUnqiueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpUnqiueKeyFKClient = null;
            } else {
              _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpUniqueKeyTransactionFKAccountKey = null;
            } else {
              _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final Date _tmpCreateDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column has its own converter. The text format read here must match what
            // the matching converter wrote.
            _tmpCreateDate = DateConverter.toDate(_tmp_2);
            _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreateDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_3);
            _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
            _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpInvoiceGenerated;
            // The flag is stored as an integer, and any non-zero value reads as true.
            _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseEntity.setRefNo(_tmpRefNo);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
            final Date _tmpDueDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpDueDate = DueDateConverter.toDate(_tmp_5);
            _tmpPurchaseEntity.setDueDate(_tmpDueDate);
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          // The relation lookups re-read the key from the current row. They must use the same
          // column as the first pass, or the lookup misses and yields null.
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          if (_tmpKey_7 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          if (_tmpKey_8 != null) {
            _tmpAccountsEntity = _collectionAccountsEntity.get(_tmpKey_8);
          } else {
            _tmpAccountsEntity = null;
          }
          final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          // A row with a null purchase key gets a fresh empty list rather than a shared one. Its
          // nullable relations stay null.
          if (_tmpKey_9 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_9);
          } else {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_10 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_10);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_11 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_11);
          } else {
            _tmpDiscountEntity = null;
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_12 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_12);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_13 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpRoundOffEntity = null;
          }
          // The item is always added, even when the purchase entity is null. The result therefore
          // has one entry per row returned by the query.
          _item = new PurchaseDetailData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        database.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.j();
    }
  }

  /**
   * Returns the uniqueKeyFKLedger value of each purchase in this org whose uniqueKeyPurchase is
   * among the given keys. Order is not defined because the query has no ORDER BY. Values may be
   * null, and unknown keys simply produce no row.
   */
  @Override
  public List<String> filterExistingPurchaseKeys(List<String> purchaseKeys, long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    // A null list still reserves one placeholder, which is bound to NULL. IN (NULL) matches
    // nothing, so the result is empty. An empty list gives "IN ()", which SQLite accepts and which
    // matches nothing.
    final int _inputSize = purchaseKeys == null ? 1 : purchaseKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per key plus orgId. For example, three keys give four arguments, and orgId goes
    // in slot 4.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (purchaseKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Keys are bound in list order to slots 1 to n. A null element binds NULL, which never
      // matches in IN. Duplicate keys do not duplicate rows.
      for (String _item : purchaseKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Reset explicitly so orgId always lands after the key slots, including the null-list case
    // where the loop did not run.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    database.d();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the single selected column. The isNull check keeps a missing ledger key as
        // null instead of reading it as a string.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sum of amount over this client's purchases in the org.
   */
  @Override
  public double getPurchaseTotal(String clientId, long orgId) {
    // SUM returns exactly one row even when nothing matches. In that case the value is NULL, not
    // 0.
    final String _sql = "SELECT SUM(PE.amount) FROM PurchaseEntity AS PE WHERE unqiueKeyFKClient =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null clientId binds NULL, and "= NULL" is never true in SQL, so no purchase is counted.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    database.d();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final double _result;
      // The 0.0 branch covers a cursor that returns no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every purchase-order-to-purchase mapping row in the org whose uniquePurchaseOrderId is
   * in the given list. There is one object per row, in unspecified order.
   */
  @Override
  public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappings(List<String> purchaseOrderIds,
      long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN (");
    // As in filterExistingPurchaseKeys, a null list becomes a single NULL argument and yields no
    // rows, and an empty list yields "IN ()" with no rows.
    final int _inputSize = purchaseOrderIds == null ? 1 : purchaseOrderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The IDs occupy slots 1 to n and orgId occupies slot n + 1. For example, two IDs give three
    // arguments.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (purchaseOrderIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : purchaseOrderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Recomputed rather than taken from the loop counter, so the null-list path still puts orgId
    // in slot 2.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    database.d();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, not position, so the column order of SELECT * does not
      // affect the reads below.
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
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item_1;
        _item_1 = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
          _tmpUniquePOMappingId = null;
        } else {
          _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        }
        _item_1.setUniquePOMappingId(_tmpUniquePOMappingId);
        _item_1.setPurchaseQuantity(_cursor.getDouble(_cursorIndexOfPurchaseQuantity));
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.setComment(_tmpComment);
        _item_1.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        final String _tmpUniquePurchaseOrderId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
          _tmpUniquePurchaseOrderId = null;
        } else {
          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        }
        _item_1.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
          _tmpUniqueKeyPurchase = null;
        } else {
          _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        }
        _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
          _tmpUniqueOrderLineItemId = null;
        } else {
          _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        }
        _item_1.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
          _tmpUniquePurchaseLineItemId = null;
        } else {
          _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        }
        _item_1.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final Date _tmpServerModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // serverModifiedDate is read through ServerDateConverter, the same converter the purchase
        // query uses for its own serverModifiedDate column.
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if building an
      // item throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
