package app.database.dao;

import X.r_2;
import X.u_2;

import a0.a_2;
import a0.b_2;
import a0.e_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import converter.CreateDateConverter;
import converter.DeviceCreateDateConverter;
import converter.DueDateConverter;
import converter.ServerModifiedDateConverter;

/**
 * Reads purchases for a set of unique keys within one organization, together with their client,
 * account, products, taxes, charges, ledger, payment and return links, discount, round-off and
 * attachments.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  private final r_2 __db;

  /**
   * Returns one PurchaseAllData per matching row, in cursor order. A key with no row yields no
   * item, and a key repeated in the list does not repeat its row, since IN only tests membership.
   * Related rows are loaded in one batch per relation rather than once per purchase.
   */
  @Override
  public List<PurchaseAllData> getPurchaseAllDataByKeysAndOrg(final List<String> keys, final long orgId) {
    final StringBuilder _sb = e_2.b();
    _sb.append("SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
    final int _inputSize = keys == null ? 1 : keys.size();
    e_2.a(_sb, _inputSize);
    _sb.append(") AND orgId =");
    _sb.append("?");
    final int _argCount = _inputSize + 1;
    final u_2 _statement = u_2.d(_sb.toString(), _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index is reset rather than taken from the loop, because a null keys list skips the loop
    // and would leave it at 1. orgId therefore always lands at index _inputSize + 1. For example,
    // three keys bind at 1 to 3 and orgId at 4, and an empty list puts orgId at 1.
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    // The outer try begins only after these two calls. __db.j() runs for any failure after them,
    // but not for one thrown by either of them.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = b_2.b(__db, _statement, true, null);
      try {
        // Column indexes are looked up once by name. The row loops then do not depend on the
        // column order that SELECT * returns.
        final int _cursorIndexOfPurchaseId = a_2.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = a_2.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = a_2.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = a_2.e(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = a_2.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
        final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
        final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = a_2.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
        final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = a_2.e(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = a_2.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = a_2.e(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = a_2.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = a_2.e(_cursor, "dueDateFlag");
        // The maps below are keyed by foreign key or purchase key. Single relations map a key to
        // one entity, and the others map a key to a list filled by the matching fetch call.
        final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the relation keys so the related rows can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          // Null keys are skipped, so no client is looked up for them. The map is used as a key
          // set with null values, so a client key repeated across rows collapses into one entry.
          if (_tmpKey != null) {
            _collectionClient.put(_tmpKey, null);
          }
          // The account relation is keyed by uniqueKeyTransactionFKAccountKey, not by
          // uniqueKeyFKAccount. uniqueKeyFKAccount is only copied into the entity.
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccounts.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps the first list for a key. A purchase key seen again on a
            // later row reuses that list instead of replacing it with an empty one.
            if (!_collectionPurchaseProducts.containsKey(_tmpKey_2)) {
              _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
            }
          }
          final String _tmpKey_3;
          // The purchase key is read again for each relation so that every map gets its own entry.
          // A null purchase key adds nothing to any of them.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxes.containsKey(_tmpKey_3)) {
              _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherCharge.containsKey(_tmpKey_4)) {
              _collectionOtherCharge.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // The ledger key feeds two maps: this one for the single ledger and the next for that
          // ledger's entries. Both must stay keyed by the same column.
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedger.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
              _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
              _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionLinkWithPurchaseReturn.containsKey(_tmpKey_8)) {
              _collectionLinkWithPurchaseReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_9 != null) {
            _collectionDiscount.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_10 != null) {
            _collectionRoundOff.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_11)) {
              _collectionPurchaseAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // This rewinds to before the first row so the second loop's moveToNext starts again at row
        // 0. Without it the second loop would see no rows, since the first loop leaves the cursor
        // past the end.
        _cursor.moveToPosition(-1);
        // Every map must be filled here, after all keys are gathered and before the second pass.
        // The second pass only reads these maps and does no lookups of its own.
        __fetchRelationshipClientAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
        __fetchRelationshipAccountsAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
        __fetchRelationshipPurchaseProductAsjava2utilArrayList(_collectionPurchaseProducts);
        __fetchRelationshipTaxAsjava2utilArrayList(_collectionTaxes);
        __fetchRelationshipOtherChargeAsjava2utilArrayList(_collectionOtherCharge);
        __fetchRelationshipLedgerAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryAsjava2utilArrayList(_collectionLedgerEntry);
        __fetchRelationshipLinkWithPaymentAsjava2utilArrayList(_collectionLinkWithPayment);
        __fetchRelationshipLinkWithPaymentAsjava2utilArrayList_1(_collectionLinkWithPurchaseReturn);
        __fetchRelationshipDiscountAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
        __fetchRelationshipRoundOffAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
        __fetchRelationshipAttachmentAsjava2utilArrayList(_collectionPurchaseAttachmentList);
        // The list is sized from the row count because each row yields exactly one item, including
        // rows whose purchase entity is null.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        // Second pass: build each purchase with its loaded relations
        while (_cursor.moveToNext()) {
          final PurchaseAllData _item_1;
          final PurchaseEntity _tmpPurchaseEntity;
          // The entity is left null only when every one of its columns is null. A single non-null
          // column yields an entity, and its primitive fields are then read straight from the
          // cursor with no null check.
          if (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag)) {
            _tmpPurchaseEntity = null;
          } else {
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Date columns are read as strings and passed to their converters, including null when
            // the column is null.
            _tmpPurchaseEntity.setCreateDate(CreateDateConverter.fromString(_tmp));
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpPurchaseEntity.setDeviceCreateDate(DeviceCreateDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseEntity.setServerModifiedDate(ServerModifiedDateConverter.fromString(_tmp_2));
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any nonzero stored value reads as true, for example 2 gives true. Only 0 gives
            // false.
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpPurchaseEntity.setDueDate(DueDateConverter.fromString(_tmp_5));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }
          // A row with no client key gets a null client rather than a map lookup. The same rule
          // applies to the account, ledger, discount and round-off below.
          final ClientEntity _tmpClientEntityCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            _tmpClientEntityCollection = _collectionClient.get(_tmpKey_12);
          } else {
            _tmpClientEntityCollection = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntityCollection;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountsEntityCollection = _collectionPurchaseAccounts.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountsEntityCollection = null;
          }
          final ArrayList<PurchaseProductEntity> _tmpList;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_14 != null) {
            // For a non-null key this is the same list object seeded in the first pass. Rows
            // sharing a uniqueKeyPurchase therefore share one list, and changing it through one
            // item changes it for the others.
            _tmpList = _collectionPurchaseProducts.get(_tmpKey_14);
          } else {
            // A null purchase key gets a fresh empty list rather than null. Each such row has its
            // own list.
            _tmpList = new ArrayList<PurchaseProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpList_1;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_15 != null) {
            _tmpList_1 = _collectionTaxes.get(_tmpKey_15);
          } else {
            _tmpList_1 = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpList_2;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_16 != null) {
            _tmpList_2 = _collectionOtherCharge.get(_tmpKey_16);
          } else {
            _tmpList_2 = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntityCollection;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntityCollection = _collectionLedger.get(_tmpKey_17);
          } else {
            _tmpLedgerEntityCollection = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpList_3;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpList_3 = _collectionLedgerEntry.get(_tmpKey_18);
          } else {
            _tmpList_3 = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpList_4;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_19 != null) {
            _tmpList_4 = _collectionLinkWithPayment.get(_tmpKey_19);
          } else {
            _tmpList_4 = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpList_5;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_20 != null) {
            _tmpList_5 = _collectionLinkWithPurchaseReturn.get(_tmpKey_20);
          } else {
            _tmpList_5 = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntityCollection;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_21 != null) {
            _tmpDiscountEntityCollection = _collectionDiscount.get(_tmpKey_21);
          } else {
            _tmpDiscountEntityCollection = null;
          }
          final RoundOffEntity _tmpRoundOffEntityCollection;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_22 != null) {
            _tmpRoundOffEntityCollection = _collectionRoundOff.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntityCollection = null;
          }
          final ArrayList<AttachmentEntity> _tmpList_6;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_23 != null) {
            _tmpList_6 = _collectionPurchaseAttachmentList.get(_tmpKey_23);
          } else {
            _tmpList_6 = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new PurchaseAllData();
          _item_1.setPurchaseEntity(_tmpPurchaseEntity);
          _item_1.setClientEntity(_tmpClientEntityCollection);
          _item_1.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntityCollection);
          _item_1.setPurchaseProductEntities(_tmpList);
          _item_1.setTaxEntities(_tmpList_1);
          _item_1.setOtherChargeEntities(_tmpList_2);
          _item_1.setLedgerEntity(_tmpLedgerEntityCollection);
          _item_1.setLedgerEntryEntity(_tmpList_3);
          _item_1.setLinkWithPaymentEntities(_tmpList_4);
          _item_1.setLinkWithPurchaseReturnEntities(_tmpList_5);
          _item_1.setDiscountEntity(_tmpDiscountEntityCollection);
          _item_1.setRoundOffEntity(_tmpRoundOffEntityCollection);
          _item_1.purchaseAttachmentList = _tmpList_6;
          _result.add(_item_1);
        }
        // This is reached only when every row was built without throwing. An exception skips it,
        // and the outer finally still runs __db.j().
        __db.F();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the statement before the outer finally
        // runs __db.j(). That order holds whether the build succeeds or throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }
}
