package app.database.dao;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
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
import java.util.Date;
import java.util.List;

/**
 * Room DAO for purchase returns. Each query takes a pooled RoomSQLiteQuery and gives it back in a
 * finally block, so a statement is never reused while its cursor is still open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  // Runs every query and owns the transaction that getAllDetailsByIds opens and ends.
  private final RoomDatabase __db;
  private final X.z_2 __statement;

  @Override
  public List<ReturnProductEntity> getReturnProducts(String uniqueKey, long orgId) {
    // The position of each selected column is the index read below (invoiceNo = 0 … maxPrice =
    // 20). Adding, removing or reordering a column here means renumbering those constants. The
    // WHERE tests PRM and PE columns, so a line with no mapping row or no product never returns,
    // whatever the LEFT JOINs allow. GROUP BY gives one row per purchase line item. For example,
    // two return lines mapped to the same purchase line item yield a single row, and SQLite takes
    // the ungrouped columns from one row of that group.
    final String _sql = "SELECT PRE.purchaseReturnFormatNumber AS invoiceNo, PRM.uniquePurchaseLineItemId AS uniqueKeyReturnProduct, PRPE.appliedTax, PRPE.discountAmount, PRPE.discountFlag,  PE.productName,PE.productCode,PRE.orgId AS orgId,  PRM.totalPurchaseProductQty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  PRPE.rate, PRPE.baseRate, PRPE.unit, PRPE.description, 0 AS discountPercentage, PRPE.total, PRE.createDate AS createdDate, PRE.uniqueKeyPurchaseReturn AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, PRPE.rate AS maxPrice " +
            "  FROM PurchaseReturnProductEntity PRPE" +
            " LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct " +
            "LEFT JOIN PurchaseReturnEntity PRE ON PRE.uniqueKeyPurchaseReturn = PRPE.uniqueKeyFKPurchaseReturn " +
            " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct" +
            "  WHERE PRM.uniqueKeyPurchase = ? AND PE.orgId=? GROUP BY PRM.uniquePurchaseLineItemId";
    // Two arguments, bound in the order the placeholders appear: the purchase key first, then
    // orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" never holds, so the result is an empty list rather
    // than an error.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Room refuses to run this blocking query on a thread that holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read once, front to back, so it is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are fixed positions, not name lookups, so they depend on the exact SELECT order
      // above.
      final int _cursorIndexOfInvoiceNo = 0;
      final int _cursorIndexOfUniqueKeyReturnProduct = 1;
      final int _cursorIndexOfAppliedTax = 2;
      final int _cursorIndexOfDiscountAmount = 3;
      final int _cursorIndexOfDiscountFlag = 4;
      final int _cursorIndexOfProductName = 5;
      final int _cursorIndexOfProductCode = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfTotalQty = 8;
      // availableQty and qty both come from PRM.remainingQty, so each returned line starts with
      // qty equal to what is still returnable.
      final int _cursorIndexOfAvailableQty = 9;
      final int _cursorIndexOfQty = 10;
      final int _cursorIndexOfRate = 11;
      final int _cursorIndexOfBaseRate = 12;
      final int _cursorIndexOfUnit = 13;
      final int _cursorIndexOfDescription = 14;
      // Always 0, because the query selects a literal; any percentage has to be derived by the
      // caller.
      final int _cursorIndexOfDiscountPercentage = 15;
      final int _cursorIndexOfTotal = 16;
      final int _cursorIndexOfCreatedDate = 17;
      final int _cursorIndexOfUniqueKeyInvoice = 18;
      final int _cursorIndexOfUniqueKeyFKProduct = 19;
      // maxPrice is the same value as rate and caps the return price at the original line rate.
      final int _cursorIndexOfMaxPrice = 20;
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
          _tmpAppliedTax = null;
        } else {
          _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        }
        _item.setAppliedTax(_tmpAppliedTax);
        // Primitive fields skip the isNull check. A NULL column in SQLite reads back as 0 (or
        // 0.0), so missing numbers become zero, not null.
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // createDate is stored as text and parsed with DateConverter. Its format must match
        // whatever wrote the column.
        _tmpCreatedDate = DateConverter.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseReturnAllData> getAllDetailsByIds(List<String> uniqueKey) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN(");
    // A null list still produces one placeholder, bound to NULL below. "IN(NULL)" matches nothing,
    // so the result is empty.
    final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
    // For example, three keys build "IN(?,?,?)" and bind arguments 1 to 3. An empty list builds
    // "IN()", which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding past it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKey) {
        // A null element binds NULL and matches no row. The other keys still match.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The parent rows and all twelve relation loads run in one transaction, so they read the same
    // state of the database.
    __db.beginTransaction();
    try {
      // Passing true lets Room copy the rows into memory. The cursor is walked twice, with
      // relation queries run in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name because of SELECT *. A renamed or missing column throws
        // here instead of returning wrong data.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The account relation is keyed by uniqueKeyFKPurchaseReturnAccountKey, not by
        // uniqueKeyFKAccount.
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the column that links it. Single-valued relations hold a
        // placeholder until loaded. List relations hold a list that the loader appends to.
        final ArrayMap<String, ClientEntity> _collectionSale = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccount = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkGivenPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // First pass: collect the distinct link keys only. No result objects are built yet.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // A null value is a placeholder for the loader to replace. Rows that share a client
            // key share one entry, which is loaded once.
            _collectionSale.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccount.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // The containsKey guard creates the list only once per key, so every row with that key
          // reads the same list.
          if (_tmpKey_2 != null && ! _collectionPurchaseProducts.containsKey(_tmpKey_2)) {
            _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null && ! _collectionTaxes.containsKey(_tmpKey_3)) {
            _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null && ! _collectionOtherCharges.containsKey(_tmpKey_4)) {
            _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
          }
          final String _tmpKey_5;
          // Ledger and ledger entries are keyed by the ledger key. Every other relation except
          // client and account is keyed by the return's own key.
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
          if (_tmpKey_6 != null && ! _collectionLedgerEntry.containsKey(_tmpKey_6)) {
            _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null && ! _collectionLinkGivenPayment.containsKey(_tmpKey_7)) {
            _collectionLinkGivenPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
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
            _collectionRoundOff.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null && ! _collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
            _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null && ! _collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
            _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
          }
        }
        // Rewind to before the first row, so the second moveToNext loop starts again at row one.
        _cursor.moveToPosition(-1);
        // The loaders fill these maps in place and must all finish before the second pass reads
        // them.
        loadClients(_collectionSale);
        loadAccounts(_collectionPurchaseAccount);
        loadProductsByReturnKeys(_collectionPurchaseProducts);
        loadTaxes(_collectionTaxes);
        loadOtherCharges(_collectionOtherCharges);
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        loadLinkWithPayments(_collectionLinkGivenPayment);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOff);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        // The second pass builds one result per parent row, so the row count sizes the list.
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseEntity;
          // The entity is null only when every column is NULL. A single non-null column is enough
          // to build it.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPurchaseReturnId)
              && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber)
              && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)
              && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)
              && _cursor.isNull(_cursorIndexOfCreateDate)
              && _cursor.isNull(_cursorIndexOfAmount)
              && _cursor.isNull(_cursorIndexOfProductAmount)
              && _cursor.isNull(_cursorIndexOfBalance)
              && _cursor.isNull(_cursorIndexOfOrgId)
              && _cursor.isNull(_cursorIndexOfEnable)
              && _cursor.isNull(_cursorIndexOfPushFlag)
              && _cursor.isNull(_cursorIndexOfDeviceCreatedDate)
              && _cursor.isNull(_cursorIndexOfServerModifiedDate)
              && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)
              && _cursor.isNull(_cursorIndexOfUserCustomFields)
              && _cursor.isNull(_cursorIndexOfHeaderInvoice)
              && _cursor.isNull(_cursorIndexOfFooterInvoice)
              && _cursor.isNull(_cursorIndexOfNotes)
              && _cursor.isNull(_cursorIndexOfDiscountOnFlag)
              && _cursor.isNull(_cursorIndexOfTermAndCondition)
              && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable);
          if (_tmpIsNull) {
            _tmpPurchaseEntity = null;
          } else {
            _tmpPurchaseEntity = new PurchaseReturnEntity();
            final long _tmpPurchaseReturnId;
            // Numeric and flag columns are read without a null check, so NULL becomes 0 here.
            _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
            _tmpPurchaseEntity.setPurchaseReturnId(_tmpPurchaseReturnId);
            final String _tmpPurchaseFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseEntity.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseEntity.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseEntity.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
            }
            _tmpPurchaseEntity.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            final Date _tmpCreateDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_1);
            _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseEntity.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // Each date column has its own converter. createDate, deviceCreatedDate and
            // serverModifiedDate must each be written in the matching format.
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
            _tmpPurchaseEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
            _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpUniqueFKPurchaseEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseEntity.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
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
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseEntity.setNotes(_tmpNotes);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // The flag is stored as an integer. Any non-zero value means true.
            _tmpInvoiceProductAvailable = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          final ClientEntity _tmpClientEntity;
          if (_tmpKey_12 != null) {
            // This stays null if the client loader found no row for the key, because the
            // placeholder is never replaced.
            _tmpClientEntity = _collectionSale.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountEntity = _collectionPurchaseAccount.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductsCollection;
          if (_tmpKey_14 != null) {
            // This is never null, since the first pass made a list for every non-null key.
            _tmpPurchaseProductsCollection = _collectionPurchaseProducts.get(_tmpKey_14);
          } else {
            // Rows with no key get their own empty list instead of null.
            _tmpPurchaseProductsCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxes.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherCharges.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final LedgerEntity _tmpLedgerEntity;
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection;
          if (_tmpKey_18 != null) {
            // Returns that share a ledger key receive the same list instance, not copies.
            _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
          }
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkGivenPayment.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final DiscountEntity _tmpDiscountEntity;
          if (_tmpKey_20 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
          if (_tmpKey_22 != null) {
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          } else {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection;
          if (_tmpKey_23 != null) {
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductsCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are assigned as fields directly, not through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row has been mapped. An exception skips it, and endTransaction
        // then does not commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Always runs, whether the method returns or throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public double getTotalAmount(String uniquekey, long orgId) {
    // NULL amounts count as 0 inside the sum. For example, 100.0, NULL and 25.5 give 125.5. With
    // no matching rows SUM itself is NULL.
    final String _sql = "SELECT SUM(CASE WHEN amount IS NULL THEN 0 ELSE amount END) FROM PurchaseReturnEntity WHERE orgId=? AND uniqueFKPurchaseEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId binds first and the key second, matching placeholder order in the SQL, which is the
    // reverse of the parameter order.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniquekey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquekey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // A NULL sum reads back as 0.0, so no matches and a null key both return 0.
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
}
