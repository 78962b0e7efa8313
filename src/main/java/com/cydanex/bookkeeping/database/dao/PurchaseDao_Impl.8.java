package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reads one purchase and every related record in a single call, so a screen or sync step gets the
 * whole purchase without issuing its own child queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseAllData getAllPurchaseData(String purchaseKey) {
    // Columns are read by name below, not by position, so the column order of PurchaseEntity does
    // not matter. A renamed or dropped column makes getColumnIndexOrThrow fail at read time
    // instead.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" is never true in SQLite, so a null key always ends
    // with a null result instead of an exception.
    if (purchaseKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseKey);
    }
    // Room throws here if the calling thread is already inside a suspending transaction, because a
    // blocking transaction cannot be opened there.
    __db.assertNotSuspendingTransaction();
    // The purchase row and the related queries run in one transaction so that all of them read the
    // same state, even if another write lands between them.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
        // The related records are loaded in two passes. This pass gathers the keys of every row,
        // then each map is filled by one query per relation, not one per row. Single-record maps
        // start with a null value for each key, and list maps start with an empty list.
        final ArrayMap<String, ClientEntity> _collectionPurchaseClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccount = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkBill = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // The client is looked up by unqiueKeyFKClient. Rows with a null key add nothing, so
          // their client stays null.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionPurchaseClient.put(_tmpKey, null);
          }
          // The account relation uses uniqueKeyTransactionFKAccountKey, not uniqueKeyFKAccount.
          // Both columns exist, so a change to which account is loaded belongs here.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccount.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductsCollection = _collectionPurchaseProducts.get(_tmpKey_2);
            if (_tmpPurchaseProductsCollection == null) {
              _tmpPurchaseProductsCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProducts.put(_tmpKey_2, _tmpPurchaseProductsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxCollection = _collectionTax.get(_tmpKey_3);
            if (_tmpTaxCollection == null) {
              _tmpTaxCollection = new ArrayList<TaxEntity>();
              _collectionTax.put(_tmpKey_3, _tmpTaxCollection);
            }
          }
          // The ledger and its entries are keyed by the purchase's ledger key. All other list
          // relations and the discount and round-off records are keyed by the purchase's own
          // unique key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedger.put(_tmpKey_4, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_5);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntry.put(_tmpKey_5, _tmpLedgerEntryCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkBillCollection = _collectionLinkBill.get(_tmpKey_6);
            if (_tmpLinkBillCollection == null) {
              _tmpLinkBillCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkBill.put(_tmpKey_6, _tmpLinkBillCollection);
            }
          }
          // The link records for purchase returns have the same type as the bill links, but they
          // get a separate map and a separate fetch method. This keeps the two lists from sharing
          // one instance or one query.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkPurchaseReturnCollection = _collectionLinkPurchaseReturn.get(_tmpKey_7);
            if (_tmpLinkPurchaseReturnCollection == null) {
              _tmpLinkPurchaseReturnCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkPurchaseReturn.put(_tmpKey_7, _tmpLinkPurchaseReturnCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscount.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOff.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<AttachmentEntity> _tmpAttachmentCollection = _collectionAttachment.get(_tmpKey_10);
            if (_tmpAttachmentCollection == null) {
              _tmpAttachmentCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachment.put(_tmpKey_10, _tmpAttachmentCollection);
            }
          }
        }
        // Rewinds the cursor after the key pass. The moveToFirst below reads the row again from
        // the start.
        _cursor.moveToPosition(-1);
        // Each fetch replaces the null placeholders or fills the empty lists in place. A key with
        // no matching row keeps its null or empty list, so the result holds null or an empty list
        // and never fails.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionPurchaseClient);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccount);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProducts);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTax);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkBill);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkPurchaseReturn);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachment);
        final PurchaseAllData _result;
        // Only the first row is turned into a result. If more rows share the key, they still added
        // their keys to the maps above, but their data is dropped.
        if (_cursor.moveToFirst()) {
          final PurchaseEntity _tmpPurchaseEntity;
          // The entity is null only when every column is NULL. A row with at least one value gives
          // an entity, and its missing numeric columns are read as zero.
          if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            final long _tmpPurchaseId;
            // Android cursors return 0 for a NULL numeric column. A NULL id, amount, balance, flag
            // or org id therefore reaches the entity as 0 and cannot be told apart from a real
            // zero.
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _tmpPurchaseEntity.setPurchaseId(_tmpPurchaseId);
            final String _tmpPurchaseNo;
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUnqiueKeyFKClient;
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            // Each date column uses its own converter and must be stored in the text format that
            // converter parses. Moving a value between columns without converting it can change
            // the Date or make it null.
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseEntity.setAmount(_tmpAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseEntity.setBalance(_tmpBalance);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseEntity.setProductAmount(_tmpProductAmount);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any nonzero value means true. A stored 1, or any other nonzero integer, gives true,
            // and 0 or NULL gives false.
            _tmpInvoiceGenerated = _tmp_3 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseEntity.setTaxType(_tmpTaxType);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpPurchaseEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _tmpPurchaseEntity.setRefNo(_tmpRefNo);
            final String _tmpHeaderInvoice;
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
            final Date _tmpDueDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            // The due date uses the converter that allows a missing value. A purchase without a
            // due date is expected here, while the other date columns use converters of their own.
            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
            _tmpPurchaseEntity.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _tmpPurchaseEntity.setDueDateFlag(_tmpDueDateFlag);
          } else {
            _tmpPurchaseEntity = null;
          }
          // Related records are taken from the maps filled above with the same key columns used in
          // the key pass. If a key column here stops matching the one used there, the lookup
          // quietly gives null.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpClientEntity = _collectionPurchaseClient.get(_tmpKey_11);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpAccountsEntity = _collectionPurchaseAccount.get(_tmpKey_12);
          } else {
            _tmpAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProducts.get(_tmpKey_13);
          }
          // A missing key or an unfilled list becomes a new empty list, so callers can iterate
          // without a null check.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection = _collectionTax.get(_tmpKey_14);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_16);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkBill.get(_tmpKey_17);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkPurchaseReturn.get(_tmpKey_18);
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseAttachmentListCollection = _collectionAttachment.get(_tmpKey_21);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // The result object is built only when a row exists, so callers must handle a null
          // return even for a key that was valid earlier.
          _result = new PurchaseAllData();
          _result.setPurchaseEntity(_tmpPurchaseEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setPurchaseAccountsEntity(_tmpAccountsEntity);
          _result.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _result.setTaxEntities(_tmpTaxEntitiesCollection);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _result.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is assigned to the field directly, while every other part goes
          // through a setter.
          _result.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
        } else {
          _result = null;
        }
        // The transaction is marked successful only after every read has finished. An exception in
        // any fetch skips this line, and endTransaction then ends the transaction without
        // committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is returned to Room's pool before the transaction
        // ends, on both the success and the failure path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs last on every path, including when an exception comes from the query or the fetches,
      // so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }
}
