package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;
import a0.a_2;
import a0.b_2;
import a0.e_2;
import c0.k_2;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Queries and write operations for purchase returns, their products and their mappings.
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {

    private final r_2 __db;

    private final j_2<PurchaseReturnEntity> __insertAdapterOfEntity;

    private final j_2<PurchaseReturnProductEntity> __insertAdapterOfEntity_1;

    private final j_2<PurchaseReturnMapping> __insertAdapterOfEntity_2;

    private final z_2 __preparedStmtOfPurchaseReturn;

    private final z_2 __preparedStmtOfDeleteMapping;

    private final z_2 __preparedStmtOfClearOrg;

    private final z_2 __preparedStmtOfDeleteProductsByOrgId;

    private final z_2 __preparedStmtOfDeleteLink;

    private final z_2 __preparedStmtOfDelete;

    /**
     * Returns purchase-return keys for one org in two parts. The first part holds keys mapped to
     * any given purchase key, minus the excluded return keys. The second part holds keys whose
     * uniqueFKPurchaseEntity is one of the purchase keys.
     */
    @Override
    public List<String> getIdsByKeysAndStatus(List<String> purchaseKey,
            List<String> reeturnkey, long orgId) {
        final StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("SELECT  uniquePurchaseReturnId AS unikeyKeyPurchaseReturn FROM PurchaseReturnMapping WHERE orgId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND uniqueKeyPurchase IN (");
        // A null list still takes one position, so the SQL text and the binding stay in step. That
        // position holds NULL, and IN (NULL) matches no row in standard SQL.
        final int _inputSize1 = purchaseKey == null ? 1 : purchaseKey.size();
        e_2.a(_stringBuilder, _inputSize1);
        _stringBuilder.append(") AND uniquePurchaseReturnId NOT IN (");
        // If this list is null or holds a null element, NOT IN gives unknown rather than true for
        // keys outside it. The mapping SELECT then returns nothing, and only the
        // PurchaseReturnEntity part adds rows.
        final int _inputSize = reeturnkey == null ? 1 : reeturnkey.size();
        e_2.a(_stringBuilder, _inputSize);
        // UNION ALL keeps duplicates. A return key found both in a mapping and in
        // PurchaseReturnEntity appears twice. The exclusion list applies only to the mapping part.
        _stringBuilder.append(" ) UNION ALL SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn FROM PurchaseReturnEntity WHERE orgId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND uniqueFKPurchaseEntity IN (");
        // This is counted from the same list as _inputSize1, so both purchase-key groups always
        // have the same length.
        final int _inputSize2 = purchaseKey == null ? 1 : purchaseKey.size();
        e_2.a(_stringBuilder, _inputSize2);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The placeholders are, in order: orgId, the purchase keys, the return keys, orgId again,
        // then the purchase keys again. This index is where the return keys begin, 2 plus the
        // purchase-key count. With 3 purchase keys and 2 return keys the positions are 1, 2-4,
        // 5-6, 7 and 8-10, for 10 in all.
        int _argIndex = 1 + 1 + _inputSize1;
        // The total here must equal every position bound below. If the counts used here and the
        // loops that bind drift apart, later values land in the wrong placeholders.
        final u_2 _statement = u_2.d(_sql, _argIndex + _inputSize + _inputSize2);
        int _argIndex_1 = 1;
        _statement.A(_argIndex_1, orgId);
        _argIndex_1 = 1 + 1;
        if (purchaseKey == null) {
            _statement.g0(_argIndex_1);
        } else {
            for (String _item : purchaseKey) {
                if (_item == null) {
                    _statement.g0(_argIndex_1);
                } else {
                    _statement.l(_argIndex_1, _item);
                }
                _argIndex_1++;
            }
        }
        // This jumps to the start of the return-key group from the precomputed index instead of
        // trusting the loop counter. With a null purchase list that counter stays at 2, while the
        // return keys start at 3.
        _argIndex_1 = _argIndex;
        if (reeturnkey == null) {
            _statement.g0(_argIndex_1);
        } else {
            for (String _item_1 : reeturnkey) {
                if (_item_1 == null) {
                    _statement.g0(_argIndex_1);
                } else {
                    _statement.l(_argIndex_1, _item_1);
                }
                _argIndex_1++;
            }
        }
        // The second orgId sits right after the return keys. In the example above that is 5 + 2 =
        // 7.
        _argIndex_1 = _argIndex + _inputSize;
        _statement.A(_argIndex_1, orgId);
        // The second purchase-key group starts one past the second orgId, at position 8 in the
        // example.
        _argIndex_1 = _argIndex + 1 + _inputSize;
        if (purchaseKey == null) {
            _statement.g0(_argIndex_1);
        } else {
            for (String _item_2 : purchaseKey) {
                if (_item_2 == null) {
                    _statement.g0(_argIndex_1);
                } else {
                    _statement.l(_argIndex_1, _item_2);
                }
                _argIndex_1++;
            }
        }
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            // The list is sized to the row count up front.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_3;
                if (_cursor.isNull(0)) {
                    _item_3 = null;
                } else {
                    _item_3 = _cursor.getString(0);
                }
                // NULL column values are kept as null entries, so callers may get nulls as well as
                // duplicates.
                _result.add(_item_3);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertProduct(final PurchaseReturnProductEntity returnProductEntity) {
        __db.d();
        __db.e();
        try {
            final long _result = __insertAdapterOfEntity_1.l(returnProductEntity);
            // This line is reached only when the insert does not throw. The finally call runs
            // either way, and the adapter's value is returned unchanged.
            __db.F();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public long insertReturn(final PurchaseReturnEntity returnEntity) {
        __db.d();
        __db.e();
        try {
            // This mirrors insertProduct. The adapter's value is returned only after the insert
            // completes without throwing.
            final long _result = __insertAdapterOfEntity.l(returnEntity);
            __db.F();
            return _result;
        } finally {
            __db.j();
        }
    }

    /**
     * Runs the statement held in __preparedStmtOfDeleteMapping. A null key is bound as NULL rather
     * than rejected.
     */
    @Override
    public void deleteMappings(final String uniquePurcahseReturnKey) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDeleteMapping.b();
        if (uniquePurcahseReturnKey == null) {
            _stmt.g0(1);
        } else {
            _stmt.l(1, uniquePurcahseReturnKey);
        }
        try {
            __db.e();
            try {
                _stmt.o();
                // This line is reached only if the statement ran without throwing. The inner
                // finally runs on both paths.
                __db.F();
            } finally {
                __db.j();
            }
        } finally {
            // The statement is handed back in the outer finally, so that happens even when
            // executing or committing throws.
            __preparedStmtOfDeleteMapping.h(_stmt);
        }
    }

    /**
     * This runs the statement held in __preparedStmtOfClearOrg, with returnid as its only argument
     * at position 1.
     */
    @Override
    public void clearByReturnId(long returnid) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfClearOrg.b();
        _stmt.A(1, returnid);
        try {
            __db.e();
            try {
                _stmt.o();
                __db.F();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfClearOrg.h(_stmt);
        }
    }

    /**
     * This runs the statement held in __preparedStmtOfDeleteProductsByOrgId, with orgId as its
     * only argument.
     */
    @Override
    public void clearByOrgId(long orgId) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDeleteProductsByOrgId.b();
        _stmt.A(1, orgId);
        try {
            __db.e();
            try {
                _stmt.o();
                __db.F();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfDeleteProductsByOrgId.h(_stmt);
        }
    }

    /**
     * This runs the statement held in __preparedStmtOfDeleteLink, with orgId as its only argument.
     */
    @Override
    public void deleteByOrgId(long orgId) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDeleteLink.b();
        _stmt.A(1, orgId);
        try {
            __db.e();
            try {
                _stmt.o();
                __db.F();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfDeleteLink.h(_stmt);
        }
    }

    /**
     * This runs the statement held in __preparedStmtOfDelete with no argument bound, so it applies
     * regardless of org or key.
     */
    @Override
    public void delete() {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDelete.b();
        try {
            __db.e();
            try {
                _stmt.o();
                __db.F();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfDelete.h(_stmt);
        }
    }

    @Override
    public long countAll() {
        // Counts mapping rows whose orgId is 0 or NULL. The IS NULL test is needed because NULL =
        // 0 is never true.
        final String _sql = "SELECT COUNT(*) FROM PurchaseReturnMapping WHERE orgId = 0 OR orgId IS NULL";
        final u_2 _statement = u_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) gives one row even on an empty table, so the 0 fallback only covers a
            // cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest serverModifiedDate for the org as the raw column string, not a key. The
     * result is null when the org has no returns.
     */
    @Override
    public String getUniqueKeyById(final long orgId) {
        // In SQLite, NULLs sort last under DESC. A null is therefore returned only when every row
        // in the org has no serverModifiedDate.
        final String _sql = "SELECT serverModifiedDate FROM PurchaseReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the keys of every return in the org, with no ORDER BY, so the order is not fixed.
     * NULL keys come back as null entries.
     */
    @Override
    public List<String> getIdsByOrgId(final long orgId) {
        final String _sql = "Select uniqueKeyPurchaseReturn from PurchaseReturnEntity where orgId=?";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Marks every return whose uniqueKeyPurchaseReturn is in the list. A null element matches no
     * row and does not stop the others from being marked.
     */
    @Override
    public void deleteReturns(final List<String> uniquareturnId) {
        __db.d();
        final StringBuilder _stringBuilder = e_2.b();
        // No row is removed. Every matching return only gets pushFlag set to 2, and it stays
        // readable through the lookups below.
        _stringBuilder.append("UPDATE PurchaseReturnEntity SET pushFlag = 2 WHERE uniqueKeyPurchaseReturn IN(");
        // A null list becomes a single NULL position. IN (NULL) matches nothing, so the update
        // then changes no row.
        final int _inputSize = uniquareturnId == null ? 1 : uniquareturnId.size();
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final k_2 _stmt = __db.g(_sql);
        int _argIndex = 1;
        if (uniquareturnId == null) {
            _stmt.g0(_argIndex);
        } else {
            for (String _item : uniquareturnId) {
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
            _stmt.o();
            __db.F();
        } finally {
            __db.j();
        }
    }

    /**
     * Returns the first row matching both the key and the org, or null when none does. A null key
     * is bound as NULL, and "= NULL" is never true, so the result is then null.
     */
    @Override
    public PurchaseReturnEntity getReturnEntity(final String key, final long orgId) {
        final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =? AND orgId=?";
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, key);
        }
        // Position 2 holds orgId, after the key at position 1.
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
            final PurchaseReturnEntity _result;
            // Only the first row is read. Any further matches are ignored.
            if (_cursor.moveToFirst()) {
                _result = new PurchaseReturnEntity();
                final long _tmpPurchaseReturnId;
                _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
                _result.setPurchaseReturnId(_tmpPurchaseReturnId);
                final String _tmpPurchaseFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                    _tmpPurchaseFormatNumber = null;
                } else {
                    _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
                }
                _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
                final String _tmpPurchaseReturnFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                    _tmpPurchaseReturnFormatNumber = null;
                } else {
                    _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
                }
                _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
                final String _tmpUniqueKeyPurchaseReturn;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                    _tmpUniqueKeyPurchaseReturn = null;
                } else {
                    _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
                }
                _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                }
                _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
                } else {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
                }
                _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate;
                // Each date column keeps its own converter: createDate uses DateConverter,
                // deviceCreatedDate uses DeviceDateConverter, serverModifiedDate uses
                // ServerDateConverter. A NULL column reaches the converter as a null string.
                _tmpCreateDate = DateConverter.toDate(_tmp);
                _result.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                // amount, productAmount and balance are read without a NULL check, unlike the text
                // columns. Only the cursor's own handling decides what a NULL becomes here.
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _result.setProductAmount(_tmpProductAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                final Date _tmpDeviceCreatedDate;
                _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final String _tmpUniqueFKPurchaseEntity;
                if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                    _tmpUniqueFKPurchaseEntity = null;
                } else {
                    _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
                }
                _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpHeaderInvoice;
                if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                    _tmpHeaderInvoice = null;
                } else {
                    _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                }
                _result.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                    _tmpFooterInvoice = null;
                } else {
                    _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                }
                _result.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _result.setNotes(_tmpNotes);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final boolean _tmpInvoiceProductAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
                // The column is an integer. Any nonzero value reads as true, and 0 reads as false.
                _tmpInvoiceProductAvailable = _tmp_3 != 0;
                _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs on return and on any exception while mapping, so a throwing converter
            // still closes the cursor and releases the statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches on the key alone, with no orgId filter, so the row may belong to any org. Only the
     * first row is used. The result is null when nothing matches or the key is null.
     */
    @Override
    public PurchaseReturnEntity getReturnByUniqueKey(final String uniqueKey) {
        final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =?";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        if (uniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKey);
        }
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
            final PurchaseReturnEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new PurchaseReturnEntity();
                final long _tmpPurchaseReturnId;
                _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
                _result.setPurchaseReturnId(_tmpPurchaseReturnId);
                final String _tmpPurchaseFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                    _tmpPurchaseFormatNumber = null;
                } else {
                    _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
                }
                _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
                final String _tmpPurchaseReturnFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                    _tmpPurchaseReturnFormatNumber = null;
                } else {
                    _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
                }
                _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
                final String _tmpUniqueKeyPurchaseReturn;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                    _tmpUniqueKeyPurchaseReturn = null;
                } else {
                    _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
                }
                _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                }
                _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
                } else {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
                }
                _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate;
                _tmpCreateDate = DateConverter.toDate(_tmp);
                _result.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _result.setProductAmount(_tmpProductAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                final Date _tmpDeviceCreatedDate;
                _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final String _tmpUniqueFKPurchaseEntity;
                if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                    _tmpUniqueFKPurchaseEntity = null;
                } else {
                    _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
                }
                _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpHeaderInvoice;
                if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                    _tmpHeaderInvoice = null;
                } else {
                    _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                }
                _result.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                    _tmpFooterInvoice = null;
                } else {
                    _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                }
                _result.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _result.setNotes(_tmpNotes);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final boolean _tmpInvoiceProductAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
                _tmpInvoiceProductAvailable = _tmp_3 != 0;
                _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches uniqueKeyFKLedger together with orgId and returns the first such row. The result is
     * null when none matches or the key is null.
     */
    @Override
    public PurchaseReturnEntity getReturnByNumber(final String key, final long orgId) {
        final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, key);
        }
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
            final PurchaseReturnEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new PurchaseReturnEntity();
                final long _tmpPurchaseReturnId;
                _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
                _result.setPurchaseReturnId(_tmpPurchaseReturnId);
                final String _tmpPurchaseFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                    _tmpPurchaseFormatNumber = null;
                } else {
                    _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
                }
                _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
                final String _tmpPurchaseReturnFormatNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                    _tmpPurchaseReturnFormatNumber = null;
                } else {
                    _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
                }
                _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
                final String _tmpUniqueKeyPurchaseReturn;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                    _tmpUniqueKeyPurchaseReturn = null;
                } else {
                    _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
                }
                _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                }
                _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
                } else {
                    _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
                }
                _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate;
                _tmpCreateDate = DateConverter.toDate(_tmp);
                _result.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _result.setProductAmount(_tmpProductAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                final Date _tmpDeviceCreatedDate;
                _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final String _tmpUniqueFKPurchaseEntity;
                if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                    _tmpUniqueFKPurchaseEntity = null;
                } else {
                    _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
                }
                _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpHeaderInvoice;
                if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                    _tmpHeaderInvoice = null;
                } else {
                    _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                }
                _result.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                    _tmpFooterInvoice = null;
                } else {
                    _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                }
                _result.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _result.setNotes(_tmpNotes);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final boolean _tmpInvoiceProductAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
                _tmpInvoiceProductAvailable = _tmp_3 != 0;
                _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
