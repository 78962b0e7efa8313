package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;
import c0.k_2;
import a0.a_2;
import a0.b_2;
import a0.e_2;
import converter.ServerDateConverter;
import converter.DateConverter;
import converter.DeviceDateConverter;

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
 * Read and write access for purchase returns. Each read turns cursor rows into entities by column
 * name, and each write runs inside the `e()` … `F()` … `j()` bracket on `__db`.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final r_2 __db;

  /**
   * Writes `PurchaseReturnMapping` rows in bulk for `insertMappings`. The list is passed through
   * whole.
   */
  private final j_2<PurchaseReturnMapping> __insertionAdapterOfPurchaseReturnMapping;

  /**
   * A reusable statement borrowed in `countByNumber`. It must be handed back through `h()` after
   * each use.
   */
  private final z_2 __preparedStmtOfDeleteReturnByKey;

  @Override
  public List<PurchaseReturnAllData> getDetailsByNumber(String number) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn=?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, number);
    }
    // The `e()` call comes before the cursor is opened. The outer finally pairs it with `j()`, so
    // `j()` runs even if building a row throws.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = b_2.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = a_2.e(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = a_2.e(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = a_2.e(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = a_2.e(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = a_2.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = a_2.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = a_2.e(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = a_2.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = a_2.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = a_2.e(_cursor, "invoiceProductAvailable");
        // Single-valued relations start as key-to-null placeholders. List relations start as
        // key-to-empty-list. A loader that finds nothing leaves these defaults, so a missing
        // client stays null and a missing tax set stays an empty list.
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionClientEntity = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new androidx.collection.ArrayMap<String, AccountsEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new androidx.collection.ArrayMap<String, ArrayList<TaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new androidx.collection.ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new androidx.collection.ArrayMap<String, LedgerEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new androidx.collection.ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final androidx.collection.ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new androidx.collection.ArrayMap<String, DiscountEntity>();
        final androidx.collection.ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new androidx.collection.ArrayMap<String, RoundOffEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // Collect the relation keys first so related rows can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // Each block skips a null key, so rows with no client, account or ledger add nothing to
          // be loaded. `containsKey` keeps a key shared by several rows to one entry and one
          // lookup.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            if (!_collectionClientEntity.containsKey(_tmpKey)) {
              _collectionClientEntity.put(_tmpKey, null);
            }
          }
          final String _tmpKey_1;
          // The account relation is keyed by `uniqueKeyFKPurchaseReturnAccountKey`, not by
          // `uniqueKeyFKAccount`. Keep this in step with the lookup in the second pass.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPurchaseAccountEntity.containsKey(_tmpKey_1)) {
              _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_2 != null) {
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
          // Both the ledger and its entries are keyed by `uniqueKeyFKLedger`. Every other list
          // relation here is keyed by the return's own unique key.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionLedgerEntity.containsKey(_tmpKey_5)) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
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
            if (!_collectionDiscountEntity.containsKey(_tmpKey_8)) {
              _collectionDiscountEntity.put(_tmpKey_8, null);
            }
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_9 != null) {
            if (!_collectionRoundOffEntity.containsKey(_tmpKey_9)) {
              _collectionRoundOffEntity.put(_tmpKey_9, null);
            }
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
        // Rewinds to before the first row. Without it the first loop leaves the cursor past the
        // end, and the second `moveToNext` loop would return an empty list even when rows matched.
        _cursor.moveToPosition(-1);
        // These loads must all finish before the second pass, because that pass only reads from
        // the maps. Each loader receives every distinct key at once. For example, 3 rows sharing
        // one client key cause a single client lookup.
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
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is set to null only when all 25 columns are NULL. A row with any non-null
          // column gets a `PurchaseReturnEntity`.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            final PurchaseReturnEntity _tmpPurchaseReturnEntity_1;
            _tmpPurchaseReturnEntity_1 = new PurchaseReturnEntity();
            // The numeric columns (id, amount, productAmount, balance, orgId, enable, pushFlag,
            // discountOnFlag) are read without an `isNull` check, unlike the text columns.
            _tmpPurchaseReturnEntity_1.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            final String _tmpPurchaseFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseReturnEntity_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseReturnEntity_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // A NULL `createDate` passes null to the converter. The same applies to the device and
            // server dates below.
            _tmpPurchaseReturnEntity_1.setCreateDate(DateConverter.fromString(_tmp_3));
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseReturnEntity_1.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseReturnEntity_1.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseReturnEntity_1.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseReturnEntity_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseReturnEntity_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseReturnEntity_1.setPushFlag(_tmpPushFlag);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity_1.setServerModifiedDate(ServerDateConverter.fromString(_tmp_5));
            final String _tmpUniqueFKPurchaseEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseReturnEntity_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseReturnEntity_1.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseReturnEntity_1.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseReturnEntity_1.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseReturnEntity_1.setNotes(_tmpNotes);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseReturnEntity_1.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseReturnEntity_1.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any non-zero stored value means true. For example, 1 and 2 both give true, and only
            // 0 gives false.
            _tmpInvoiceProductAvailable = _tmp_6 != 0;
            _tmpPurchaseReturnEntity_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            _tmpPurchaseReturnEntity = _tmpPurchaseReturnEntity_1;
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A null client key skips the lookup and gives a null client. A key the loader did not
          // fill also comes back as null from the placeholder entry.
          if (_tmpKey_12 != null) {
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
          // Rows that share the same return key receive the same `ArrayList` instance from the
          // map. Changing one row's list changes it for the others too.
          if (_tmpKey_14 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          } else {
            // With no return key, each row gets its own new empty list, never null.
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
          // The attachment and mapping lists are assigned to public fields directly. The other
          // relations go through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row is built. An exception skips straight to the finally
        // blocks.
        __db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

  @Override
  public double getTotalTax(String uniqueKeyFKAccount, long orgId) {
    // The LEFT JOIN keeps returns that have no `InvoiceBalanceView` row. For such a return
    // `paidAmount` is NULL, so the SQL subtraction and round also give NULL, not the full amount.
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseReturnEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchaseReturn = IBV.uniqueInvoiceKey WHERE PE.orgId=? AND PE.uniqueKeyPurchaseReturn =?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    // Index 1 is `orgId` and index 2 is the key, matching the order of the placeholders in the
    // SQL.
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (uniqueKeyFKAccount == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKeyFKAccount);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final double _result;
      // No matching return gives 0.0. If the join yields several rows, only the first one is read.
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

  @Override
  public List<String> getIdsByKeys(List<String> keys, long orgId) {
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still takes one placeholder, bound below through `g0`. SQL `IN (NULL)` matches
    // no row, so the result is empty.
    final int _inputSize = keys == null ? 1 : keys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The orgId parameter comes after all key placeholders. For example, 3 keys give 4 arguments,
    // with orgId bound at index 4.
    final int _argCount = 1 + _inputSize;
    final u_2 _statement = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : keys) {
        // A null element is bound through `g0`, and `_argIndex` still advances so the later keys
        // stay aligned with their placeholders.
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // A row whose key column is NULL adds a null string to the result instead of being skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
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

  @Override
  public void deleteByIds(List<String> ids) {
    __db.d();
    // The placeholder count depends on the list size, so the SQL is rebuilt and compiled on every
    // call.
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    // All arguments are bound before `e()`. Only the `o()` call and `F()` sit inside the try, so
    // `j()` pairs with `e()`.
    int _argIndex = 1;
    // A null list binds a single argument through `g0`. `IN (NULL)` matches nothing, so no rows
    // are deleted.
    if (ids == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      // The int returned by `o()` is dropped, so callers cannot tell how many rows were removed.
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertMappings(List<PurchaseReturnMapping> mappings) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfPurchaseReturnMapping.j(mappings);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public int countByNumber(String number) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteReturnByKey.b();
    int _argIndex = 1;
    if (number == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, number);
    }
    // `h(_stmt)` is in the outer finally, so the borrowed statement is handed back even when `o()`
    // or the inner bracket throws.
    try {
      __db.e();
      try {
        final int _result = _stmt.o();
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteReturnByKey.h(_stmt);
    }
  }

  @Override
  public int countByNumberAndOrg(String client, long orgId) {
    // `%` and `_` inside `client` act as wildcards. A null `client` makes `LIKE` yield NULL, so
    // nothing is counted. The CASE treats a return with no links as having paid 0. For example,
    // amount 500 with links of 200 and 300 gives 0 and is excluded, while a single link of 200
    // leaves 300 and is counted.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.orgId=? AND SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeyPurchaseReturn HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (client == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, client);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // `COUNT(*)` always returns one row. The 0 fallback applies only if the cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
