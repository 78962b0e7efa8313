package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;
import a0.b_2;
import a0.e_2;
import androidx.collection.a_2;
import c0.k_2;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write here checks __db with d() first, calls e() before executing, and calls j() in a
 * finally block.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final r_2 __db;

  private final j_2<PurchaseReturnMapping> purchaseReturnMappingInsertionAdapter;

  private final z_2 deleteAllMappingsStatement;

  private final z_2 deleteByKeyStatement;

  private final z_2 deleteAllProductsStatement;

  private final z_2 entityAdapter;

  /**
   * Deletes by a single unique key bound at position 1; a null key goes through g0 instead of l.
   */
  @Override
  public void deleteByUniqueKey(final String uniqueKey) {
    __db.d();
    final k_2 _stmt = entityAdapter.b();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKey);
    }
    // The outer finally always returns the statement through h(), even when o() or the inner calls
    // throw; the inner finally always calls j() after e().
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      entityAdapter.h(_stmt);
    }
  }

  /**
   * Deletes by purchase return format number through a statement with two parameters, both set
   * from the one argument.
   */
  @Override
  public void deleteByNumber(final String purchaseReturnFormatNumber) {
    __db.d();
    final k_2 _stmt = deleteByKeyStatement.b();
    int _argIndex = 1;
    if (purchaseReturnFormatNumber == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, purchaseReturnFormatNumber);
    }
    // The statement takes the same number twice, at positions 1 and 2; both must be bound, and a
    // null number takes the null branch at both positions.
    _argIndex = 2;
    if (purchaseReturnFormatNumber == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, purchaseReturnFormatNumber);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteByKeyStatement.h(_stmt);
    }
  }

  /**
   * Runs the parameterless statement in deleteAllProductsStatement, with the same e()/j() and h()
   * structure as the other writes.
   */
  @Override
  public void clearAll() {
    __db.d();
    final k_2 _stmt = deleteAllProductsStatement.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteAllProductsStatement.h(_stmt);
    }
  }

  /**
   * Runs the parameterless statement in deleteAllMappingsStatement; the statement is always
   * returned through h(), whether or not it succeeds.
   */
  @Override
  public void clearMappings() {
    __db.d();
    final k_2 _stmt = deleteAllMappingsStatement.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteAllMappingsStatement.h(_stmt);
    }
  }

  /**
   * Inserts one mapping through the adapter; F() runs only if k() returns normally, and j() runs
   * either way.
   */
  @Override
  public void insertMapping(final PurchaseReturnMapping purchaseReturnMapping) {
    __db.d();
    __db.e();
    try {
      purchaseReturnMappingInsertionAdapter.k(purchaseReturnMapping);
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * Reads the filtered purchase returns with every related entity and list attached; the read runs
   * inside the same e()/j() pair as the two cursor passes and the loaders.
   */
  @Override
  public List<PurchaseReturnAllData> getAllDetails() {
    // Only rows whose uniqueKeyPurchaseReturn is null or empty are returned, so many child lookups
    // below run with a null key and fall back to empty lists or null.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IS NULL OR uniqueKeyPurchaseReturn = ''";
    final u_2 _statement = u_2.d(_sql, 0);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = b_2.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = a0.a_2.e(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = a0.a_2.e(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = a0.a_2.e(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = a0.a_2.e(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = a0.a_2.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = a0.a_2.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = a0.a_2.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = a0.a_2.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = a0.a_2.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = a0.a_2.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = a0.a_2.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = a0.a_2.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = a0.a_2.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = a0.a_2.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = a0.a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = a0.a_2.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = a0.a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = a0.a_2.e(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = a0.a_2.e(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = a0.a_2.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = a0.a_2.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = a0.a_2.e(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = a0.a_2.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = a0.a_2.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = a0.a_2.e(_cursor, "invoiceProductAvailable");
        final a_2<String, ClientEntity> _collectionClientEntity = new a_2<String, ClientEntity>();
        final a_2<String, AccountsEntity> _collectionPurchaseAccountEntity = new a_2<String, AccountsEntity>();
        final a_2<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new a_2<String, ArrayList<PurchaseReturnProductEntity>>();
        final a_2<String, ArrayList<TaxEntity>> _collectionTaxEntities = new a_2<String, ArrayList<TaxEntity>>();
        final a_2<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new a_2<String, ArrayList<OtherChargeEntity>>();
        final a_2<String, LedgerEntity> _collectionLedgerEntity = new a_2<String, LedgerEntity>();
        final a_2<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new a_2<String, ArrayList<LedgerEntryEntity>>();
        final a_2<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new a_2<String, ArrayList<LinkWithPaymentEntity>>();
        final a_2<String, DiscountEntity> _collectionDiscountEntity = new a_2<String, DiscountEntity>();
        final a_2<String, RoundOffEntity> _collectionRoundOffEntity = new a_2<String, RoundOffEntity>();
        final a_2<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new a_2<String, ArrayList<AttachmentEntity>>();
        final a_2<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new a_2<String, ArrayList<PurchaseReturnMapping>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // Single-valued relations are seeded with a null value; the entry stays null unless
            // the loader below puts an entity there.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          // The same key column feeds every relation keyed on the purchase return itself; only a
          // null key is skipped, so such rows add nothing to any map.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check means rows that share a key also share one list; a second row
            // with the same key must not replace the list already seeded for the first.
            if (!_collectionPurchaseProductEntities.containsKey(_tmpKey_2)) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_8 != null) {
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_9 != null) {
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null) {
            if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row one;
        // without this the second loop reads nothing and the result is always empty.
        _cursor.moveToPosition(-1);
        // The loaders run after every key is gathered and before any row is built, so each
        // relation type is fetched once for the whole result instead of once per row.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionPurchaseAccountEntity);
        loadProductsByReturnKeys(_collectionPurchaseProductEntities);
        loadTaxes(_collectionTaxEntities);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinkWithPayments(_collectionLinkWithPaymentEntities);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOffEntity);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        // Second pass: build each result row together with its loaded relations
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          final boolean _tmp;
          // The entity is left null only when every selected column is null; if even one column
          // has a value, a full entity is built and absent columns get defaults.
          if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            // Numeric and flag columns are read without a null check, unlike the string columns,
            // so the entity gets whatever the cursor returns for a null there.
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseReturnEntity.setPurchaseFormatNumber(null);
            } else {
              _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            }
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(null);
            } else {
              _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKClient(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpPurchaseReturnEntity.setCreateDate(DateConverter.toDate(_tmp_1));
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            }
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpPurchaseReturnEntity.setUserCustomFields(null);
            } else {
              _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            }
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpPurchaseReturnEntity.setHeaderInvoice(null);
            } else {
              _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            }
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpPurchaseReturnEntity.setFooterInvoice(null);
            } else {
              _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            }
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpPurchaseReturnEntity.setNotes(null);
            } else {
              _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            }
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpPurchaseReturnEntity.setTermAndCondition(null);
            } else {
              _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any nonzero stored value counts as true, not just 1.
            _tmp = _tmp_4 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmp);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            // Single relations, unlike lists, come out null both when the key is null and when the
            // loader left the seeded entry empty.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // List relations are never null in the result: a null key gets a fresh empty list, and a
          // non-null key finds the list seeded in the first pass.
          if (_tmpKey_14 != null) {
            // Rows with the same key get the same list object here, so changing one row's list
            // also changes what the other row sees.
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          } else {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_20 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_22 != null) {
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          } else {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_23 != null) {
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are set through public fields, not setters, so nothing else runs
          // when they are assigned.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row has been built; if a loader or a conversion throws, F() is
        // skipped but the finally blocks still close the cursor and call j().
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally calls j(), on
        // both the normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

  /**
   * Returns the uniqueKeyFKLedger of each row in the given org whose key is in the list; nulls and
   * duplicates are kept and come back in cursor order.
   */
  @Override
  public List<String> getIdsForOrg(final List<String> purchaseReturnList, final long orgId) {
    final StringBuilder _sb = e_2.b();
    _sb.append("SELECT uniqueKeyFKLedger FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still gets one placeholder, bound to null below, so the SQL stays valid; since
    // IN (NULL) is never true, no rows come back for a null list.
    final int _inputSize = purchaseReturnList == null ? 1 : purchaseReturnList.size();
    e_2.a(_sb, _inputSize);
    _sb.append(") AND orgId=");
    _sb.append("?");
    final String _sql = _sb.toString();
    // One argument per list element plus one for orgId; for three keys, placeholders 1 to 3 hold
    // the keys and 4 holds orgId.
    final int _argCount = 0 + _inputSize + 1;
    final u_2 _statement = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    if (purchaseReturnList == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : purchaseReturnList) {
        // A null element is bound as null and uses up its position, so orgId stays at index size
        // plus one.
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Reset rather than carried over from the loop, because a null list never enters the loop and
    // leaves the index at 1; orgId always goes right after the list values.
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    // Unlike getAllDetails, this read is not wrapped in e()/F()/j(); only the cursor and statement
    // are cleaned up.
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A row with no ledger key adds null to the result rather than being skipped, so the
        // result size equals the number of matched rows.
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
}
