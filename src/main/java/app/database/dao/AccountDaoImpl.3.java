package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-style DAO over AccountsEntity and its joined tables. Every method runs a blocking query on
 * the calling thread. Cursors are closed and pooled queries released in finally blocks, so a
 * mapping exception never leaks either.
 */
public final class AccountDaoImpl implements AccountDao {
	private final RoomDatabase database;
	/**
	 * Shared statement reused by deleteByType. It is acquired and released once per call and must
	 * not be held across calls.
	 */
	private final SharedSQLiteStatement clearAllStatement;

	/**
	 * Matches on uniqueKeyOfAccount and orgId, not on the account name. The SQL is the same as
	 * findByCode, so the two methods always return the same row.
	 */
	@Override
	public AccountsEntity findByName(String uniqueKeyOfAccount, long orgId) {
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId = ?", 2);
		// A null key is bound as NULL, and "= NULL" is never true in SQL, so a null key always
		// yields a null result.
		if (uniqueKeyOfAccount == null) {
				query.bindNull(1);
			} else {
				query.bindString(1, uniqueKeyOfAccount);
			}
		query.bindLong(2, orgId);
		// Room's check that this blocking call is not made inside a suspending transaction.
		database.assertNotSuspendingTransaction();
		// The cursor is read directly rather than copied, so it stays open until mapping finishes.
		// The finally block closes it.
		final Cursor cursor = DBUtil.query(database, query, false, null);
		
		try {
			// Columns are resolved by name because the query is SELECT *, so column order in the
			// table does not matter. A renamed or dropped column throws here instead of reading
			// the wrong field.
			final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
			final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
			final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
			final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
			final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
			final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
			final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
			final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
			final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
			final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
			final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
			final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
			final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
			final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
			final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
			final AccountsEntity _result;
			// Only the first matching row is mapped and any further rows are ignored. No row gives
			// null.
			if (cursor.moveToFirst()) {
					_result = new AccountsEntity();
					final long _tmpAccountId;
					_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
					_result.setAccountId(_tmpAccountId);
					final String _tmpNameOfAccount;
					if (cursor.isNull(cursorIndexOfNameOfAccount)) {
							_tmpNameOfAccount = null;
						} else {
							_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
						}
					_result.setNameOfAccount(_tmpNameOfAccount);
					final int _tmpAccountType;
					_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
					_result.setAccountType(_tmpAccountType);
					final long _tmpOrgId;
					_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
					_result.setOrgId(_tmpOrgId);
					final String _tmpUniqueKeyFKOtherTable;
					if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
							_tmpUniqueKeyFKOtherTable = null;
						} else {
							_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
						}
					_result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
					final String _tmpUniqueKeyOfAccount;
					if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
							_tmpUniqueKeyOfAccount = null;
						} else {
							_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
						}
					_result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
					final int _tmpDefaultAccount;
					_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
					_result.setDefaultAccount(_tmpDefaultAccount);
					final int _tmpEnable;
					_tmpEnable = cursor.getInt(cursorIndexOfEnable);
					_result.setEnable(_tmpEnable);
					final int _tmpPushFlag;
					_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
					_result.setPushFlag(_tmpPushFlag);
					final int _tmpIsDefault;
					_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
					_result.setIsDefault(_tmpIsDefault);
					final String _tmp;
					if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
							_tmp = null;
						} else {
							_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
						}
					// Device and server dates go through separate converters, so each column must
					// be stored in the format its own converter parses.
					_result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
					final String _tmp_1;
					if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
						}
					_result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
					final boolean _tmpIsDefaultAccountFlag;
					final int _tmp_2;
					_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
					// Any nonzero integer reads as true, and only 0 reads as false.
					_tmpIsDefaultAccountFlag = _tmp_2 != 0;
					_result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
					final String _tmpSystemAccountKey;
					if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
							_tmpSystemAccountKey = null;
						} else {
							_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
						}
					_result.setSystemAccountKey(_tmpSystemAccountKey);
					final String _tmpNarration;
					if (cursor.isNull(cursorIndexOfNarration)) {
							_tmpNarration = null;
						} else {
							_tmpNarration = cursor.getString(cursorIndexOfNarration);
						}
					_result.setNarration(_tmpNarration);
				} else {
					_result = null;
				}
			return _result;
		} finally {
			// The cursor is closed before the query goes back to Room's pool. The pooled query
			// must not be touched after release.
			cursor.close();
			query.release();
		}
	}

	/**
	 * Same query and mapping as findByName. It matches on uniqueKeyOfAccount and orgId, returning
	 * the first row or null.
	 */
	@Override
	public AccountsEntity findByCode(String uniqueKeyOfAccount, long orgId) {
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId = ?", 2);
		if (uniqueKeyOfAccount == null) {
				query.bindNull(1);
			} else {
				query.bindString(1, uniqueKeyOfAccount);
			}
		query.bindLong(2, orgId);
		database.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(database, query, false, null);
		
		try {
			final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
			final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
			final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
			final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
			final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
			final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
			final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
			final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
			final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
			final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
			final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
			final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
			final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
			final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
			final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
			final AccountsEntity _result;
			if (cursor.moveToFirst()) {
					_result = new AccountsEntity();
					final long _tmpAccountId;
					_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
					_result.setAccountId(_tmpAccountId);
					final String _tmpNameOfAccount;
					if (cursor.isNull(cursorIndexOfNameOfAccount)) {
							_tmpNameOfAccount = null;
						} else {
							_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
						}
					_result.setNameOfAccount(_tmpNameOfAccount);
					final int _tmpAccountType;
					_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
					_result.setAccountType(_tmpAccountType);
					final long _tmpOrgId;
					_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
					_result.setOrgId(_tmpOrgId);
					final String _tmpUniqueKeyFKOtherTable;
					if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
							_tmpUniqueKeyFKOtherTable = null;
						} else {
							_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
						}
					_result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
					final String _tmpUniqueKeyOfAccount;
					if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
							_tmpUniqueKeyOfAccount = null;
						} else {
							_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
						}
					_result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
					final int _tmpDefaultAccount;
					_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
					_result.setDefaultAccount(_tmpDefaultAccount);
					final int _tmpEnable;
					_tmpEnable = cursor.getInt(cursorIndexOfEnable);
					_result.setEnable(_tmpEnable);
					final int _tmpPushFlag;
					_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
					_result.setPushFlag(_tmpPushFlag);
					final int _tmpIsDefault;
					_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
					_result.setIsDefault(_tmpIsDefault);
					final String _tmp;
					if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
							_tmp = null;
						} else {
							_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
						}
					_result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
					final String _tmp_1;
					if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
						}
					_result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
					final boolean _tmpIsDefaultAccountFlag;
					final int _tmp_2;
					_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
					_tmpIsDefaultAccountFlag = _tmp_2 != 0;
					_result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
					final String _tmpSystemAccountKey;
					if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
							_tmpSystemAccountKey = null;
						} else {
							_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
						}
					_result.setSystemAccountKey(_tmpSystemAccountKey);
					final String _tmpNarration;
					if (cursor.isNull(cursorIndexOfNarration)) {
							_tmpNarration = null;
						} else {
							_tmpNarration = cursor.getString(cursorIndexOfNarration);
						}
					_result.setNarration(_tmpNarration);
				} else {
					_result = null;
				}
			return _result;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * Lists accounts of one org whose accountType is in typeList, with per-account credit and
	 * debit sums and the opening balance. Results are ordered by type, then name. Both sums apply
	 * the same name and startDate filters to the ledger's createDate.
	 */
	@Override
	public List<AccountListModel> findModelsByFilter(long orgId, List<Integer> typeList, String name,
			Date startDate) {
		// Placeholders are numbered from 1 in the order they appear in the SQL text. Each bind
		// below advances this counter, so the bind sequence must follow the text exactly.
		int _argIndex = 1;
		StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// The credit subquery uses seven placeholders. If the first two are NULL or empty the
		// first CASE passes. Otherwise createDate must be <= the fifth. The second CASE adds
		// createDate >= the seventh unless the sixth is NULL.
		_stringBuilder.append("SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType  FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE CASE WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NULL OR ");
		_stringBuilder.append("?");
		_stringBuilder.append(" ='' THEN 1 WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NOT NULL AND ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NOT NULL AND LEC.createDate <= ");
		_stringBuilder.append("?");
		_stringBuilder.append(" THEN 1 ELSE 0 END AND  CASE WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NULL THEN 1 ELSE LEC.createDate >= ");
		_stringBuilder.append("?");
		// drCrType 2 rows are summed as creditAmount. The debit subquery that follows repeats the
		// same seven-placeholder filter and sums drCrType 1 rows as debitAmount.
		_stringBuilder.append(" END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE CASE WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NULL OR ");
		_stringBuilder.append("?");
		_stringBuilder.append(" ='' THEN 1 WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NOT NULL AND ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NOT NULL AND LED.createDate <= ");
		_stringBuilder.append("?");
		_stringBuilder.append(" THEN 1 ELSE 0 END  AND CASE WHEN ");
		_stringBuilder.append("?");
		_stringBuilder.append(" IS NULL THEN 1 ELSE LED.createDate >= ");
		_stringBuilder.append("?");
		_stringBuilder.append(" END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ");
		_stringBuilder.append("?");
		_stringBuilder.append("  AND AE.accountType IN (");
		// A null typeList still gets one placeholder, which is bound to NULL. "IN (NULL)" matches
		// nothing, so a null list returns an empty result.
		final int _inputSize = typeList == null ? 1 : typeList.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")  ORDER BY AE.accountType ASC, AE.nameOfAccount ASC");
		final String _sql = _stringBuilder.toString();
		// 15 fixed arguments come before the account type list
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 15);
		// Slots 1 to 5 all receive name and slots 6 and 7 receive startDate, for the credit
		// subquery. Slots 8 to 14 repeat that pattern for the debit subquery.
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		// This fifth slot is the bound in "LEC.createDate <= ?". A non-empty name is therefore
		// compared against createDate as the upper limit.
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		// startDate is converted separately for each slot. When it is null both slots are NULL,
		// the second CASE yields 1, and no lower date limit applies.
		final String _tmp = DateConverter.fromDate(startDate);
		if (_tmp == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _tmp);
			}
		_argIndex++;
		final String _tmp_1 = DateConverter.fromDate(startDate);
		if (_tmp_1 == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _tmp_1);
			}
		_argIndex++;
		// Debit subquery slots begin here and follow the same order as the credit ones: five name
		// slots, then two startDate slots.
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		if (name == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, name);
			}
		_argIndex++;
		final String _tmp_2 = DateConverter.fromDate(startDate);
		if (_tmp_2 == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _tmp_2);
			}
		_argIndex++;
		final String _tmp_3 = DateConverter.fromDate(startDate);
		if (_tmp_3 == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _tmp_3);
			}
		_argIndex++;
		// orgId is always slot 15, the last fixed argument.
		_statement.bindLong(_argIndex, orgId);
		_argIndex++;
		// Account types start at slot 16, one per list element in list order. A null element is
		// bound as NULL and matches no row.
		if (typeList == null) {
				_statement.bindNull(_argIndex);
			} else {
				int _item = _argIndex;
				for (Integer _item_1 : typeList) {
					if (_item_1 == null) {
							_statement.bindNull(_item);
						} else {
							_statement.bindLong(_item, _item_1);
						}
					_item++;
				}
			}
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		
		try {
			// getCount is used only to presize the list. An empty result gives an empty list,
			// never null.
			final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final AccountListModel _item_2;
				_item_2 = new AccountListModel();
				final String _tmpUniqueKeyOfAccount;
				// Columns are read by position here, so reordering the SELECT list shifts every
				// index below. Position 0 is the first AE.uniqueKeyOfAccount.
				if (_cursor.isNull(0)) {
					_tmpUniqueKeyOfAccount = null;
				} else {
					_tmpUniqueKeyOfAccount = _cursor.getString(0);
				}
				_item_2.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
				final String _tmpNameOfAccount;
				if (_cursor.isNull(1)) {
					_tmpNameOfAccount = null;
				} else {
					_tmpNameOfAccount = _cursor.getString(1);
				}
				_item_2.setNameOfAccount(_tmpNameOfAccount);
				final boolean _tmpIsDefaultAccountFlag;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(2);
				_tmpIsDefaultAccountFlag = _tmp_4 != 0;
				_item_2.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
				final int _tmpAccountType;
				_tmpAccountType = _cursor.getInt(3);
				_item_2.setAccountType(_tmpAccountType);
				final long _tmpOrgId;
				_tmpOrgId = _cursor.getLong(4);
				_item_2.setOrgId(_tmpOrgId);
				final String _tmpUniqueKeyFKOtherTable;
				if (_cursor.isNull(5)) {
					_tmpUniqueKeyFKOtherTable = null;
				} else {
					_tmpUniqueKeyFKOtherTable = _cursor.getString(5);
				}
				_item_2.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
				// Position 6 repeats uniqueKeyOfAccount and is not read. The index jumps from 5 to
				// 7 on purpose.
				final int _tmpDefaultAccount;
				_tmpDefaultAccount = _cursor.getInt(7);
				_item_2.setDefaultAccount(_tmpDefaultAccount);
				final String _tmpSystemAccountKey;
				if (_cursor.isNull(8)) {
					_tmpSystemAccountKey = null;
				} else {
					_tmpSystemAccountKey = _cursor.getString(8);
				}
				_item_2.setSystemAccountKey(_tmpSystemAccountKey);
				final int _tmpEnable;
				_tmpEnable = _cursor.getInt(9);
				_item_2.setEnable(_tmpEnable);
				final String _tmpNarration;
				if (_cursor.isNull(10)) {
					_tmpNarration = null;
				} else {
					_tmpNarration = _cursor.getString(10);
				}
				_item_2.setNarration(_tmpNarration);
				final String _tmp_5;
				if (_cursor.isNull(11)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getString(11);
				}
				_item_2.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_5));
				final String _tmp_6;
				if (_cursor.isNull(12)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = _cursor.getString(12);
				}
				_item_2.setServerModifiedDate(ServerDateConverter.fromString(_tmp_6));
				final int _tmpIsDefault;
				_tmpIsDefault = _cursor.getInt(13);
				_item_2.setIsDefault(_tmpIsDefault);
				// The two sums and the opening balance come from LEFT JOINs and may be NULL.
				// getDouble on a NULL field returns 0.0, so an account with no entries reads as 0.
				final double _tmpCreditAmount;
				_tmpCreditAmount = _cursor.getDouble(14);
				_item_2.setCreditAmount(_tmpCreditAmount);
				final double _tmpDebitAmount;
				_tmpDebitAmount = _cursor.getDouble(15);
				_item_2.setDebitAmount(_tmpDebitAmount);
				final double _tmpOpeningBalance;
				_tmpOpeningBalance = _cursor.getDouble(16);
				_item_2.setOpeningBalance(_tmpOpeningBalance);
				final int _tmpOpeningCrDrType;
				// A missing OpeningBalanceEntity row likewise reads as crDrType 0.
				_tmpOpeningCrDrType = _cursor.getInt(17);
				_item_2.setOpeningCrDrType(_tmpOpeningCrDrType);
				_result.add(_item_2);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Binds accountType as the only argument of the shared statement and runs it in its own
	 * transaction.
	 */
	@Override
	public void deleteByType(int accountType) {
		database.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction starts. The outer finally releases it
		// even if beginTransaction or the update throws.
		final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, accountType);
		try {
			// setTransactionSuccessful is reached only when the update does not throw. On failure
			// endTransaction rolls the change back.
			database.beginTransaction();
			try {
				_stmt.executeUpdateDelete();
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} finally {
			// Releasing returns the statement to the shared slot for the next call. Skipping this
			// would leave it held.
			clearAllStatement.release(_stmt);
		}
	}

	/**
	 * Returns the org's non-default accounts (defaultAccount = 0) of one type, oldest
	 * deviceCreateDate first. Accounts whose systemAccountKey equals creatAccountKey are excluded.
	 * The name in the method is not used as a filter.
	 */
	@Override
	public List<AccountsEntity> findByTypeAndName(long orgId, int accountType, String creatAccountKey) {
		// The IS NULL branch is needed because "!=" against a NULL column is never true. Without
		// it, accounts with no systemAccountKey would be dropped.
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? AND ( systemAccountKey !=? OR (systemAccountKey is null )) AND defaultAccount=0 ORDER BY deviceCreateDate ASC ", 3);
		int _argIndex = 1;
		query.bindLong(_argIndex, orgId);
		_argIndex = 2;
		query.bindLong(_argIndex, accountType);
		_argIndex = 3;
		// With a null creatAccountKey the "!=" test never passes. Only accounts whose
		// systemAccountKey is NULL are returned.
		if (creatAccountKey == null) {
				query.bindNull(_argIndex);
			} else {
				query.bindString(_argIndex, creatAccountKey);
			}
		database.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(database, query, false, null);
		
		try {
			final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
			final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
			final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
			final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
			final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
			final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
			final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
			final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
			final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
			final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
			final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
			final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
			final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
			final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
			final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
			// Unlike the single-row finders, every matching row is mapped. No match gives an empty
			// list.
			final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(cursor.getCount());
			while (cursor.moveToNext()) {
				final AccountsEntity _item;
				_item = new AccountsEntity();
				final long _tmpAccountId;
				_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
				_item.setAccountId(_tmpAccountId);
				final String _tmpNameOfAccount;
				if (cursor.isNull(cursorIndexOfNameOfAccount)) {
					_tmpNameOfAccount = null;
				} else {
					_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
				}
				_item.setNameOfAccount(_tmpNameOfAccount);
				final int _tmpAccountType;
				_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
				_item.setAccountType(_tmpAccountType);
				final long _tmpOrgId;
				_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
				_item.setOrgId(_tmpOrgId);
				final String _tmpUniqueKeyFKOtherTable;
				if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
					_tmpUniqueKeyFKOtherTable = null;
				} else {
					_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
				}
				_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
				final String _tmpUniqueKeyOfAccount;
				if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
					_tmpUniqueKeyOfAccount = null;
				} else {
					_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
				}
				_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
				final int _tmpDefaultAccount;
				_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
				_item.setDefaultAccount(_tmpDefaultAccount);
				final int _tmpEnable;
				_tmpEnable = cursor.getInt(cursorIndexOfEnable);
				_item.setEnable(_tmpEnable);
				final int _tmpPushFlag;
				_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
				_item.setPushFlag(_tmpPushFlag);
				final int _tmpIsDefault;
				_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
				_item.setIsDefault(_tmpIsDefault);
				final String _tmp;
				if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
					_tmp = null;
				} else {
					_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
				}
				_item.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
				final String _tmp_1;
				if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
				}
				_item.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
				final boolean _tmpIsDefaultAccountFlag;
				final int _tmp_2;
				_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
				_tmpIsDefaultAccountFlag = _tmp_2 != 0;
				_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
				final String _tmpSystemAccountKey;
				if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
					_tmpSystemAccountKey = null;
				} else {
					_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
				}
				_item.setSystemAccountKey(_tmpSystemAccountKey);
				final String _tmpNarration;
				if (cursor.isNull(cursorIndexOfNarration)) {
					_tmpNarration = null;
				} else {
					_tmpNarration = cursor.getString(cursorIndexOfNarration);
				}
				_item.setNarration(_tmpNarration);
				_result.add(_item);
			}
			return _result;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * Lists the org's accounts that have a TaxAccountEntity row of the given taxType, filtered by
	 * the enable value. The result has one row per account, ordered by account name.
	 */
	@Override
	public List<TaxAccountDetailEntity> findTaxDetails(long orgId, int enableDisable,
			int taxType) {
		// WHERE on TAE.taxType drops accounts with no tax row, because a NULL taxType never equals
		// the argument. When an account has several tax rows of that type, GROUP BY keeps one row,
		// and SQLite picks which row's TAE columns are returned.
		final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.enable= ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		// Bind order follows the placeholders in the SQL (taxType, enable, orgId), not the order
		// of the method parameters.
		_statement.bindLong(_argIndex, taxType);
		_argIndex = 2;
		_statement.bindLong(_argIndex, enableDisable);
		_argIndex = 3;
		_statement.bindLong(_argIndex, orgId);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);

		// Every column is read by position 0 to 20, matching the SELECT list order. Adding or
		// moving a selected column requires shifting these indexes.
		try {
			final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaxAccountDetailEntity _item;
				_item = new TaxAccountDetailEntity();
				final String _tmpNameOfAccount;
				if (_cursor.isNull(0)) {
					_tmpNameOfAccount = null;
				} else {
					_tmpNameOfAccount = _cursor.getString(0);
				}
				_item.setNameOfAccount(_tmpNameOfAccount);
				final int _tmpEnable;
				_tmpEnable = _cursor.getInt(1);
				_item.setEnable(_tmpEnable);
				final long _tmpOrgId;
				_tmpOrgId = _cursor.getLong(2);
				_item.setOrgId(_tmpOrgId);
				final String _tmpNarration;
				if (_cursor.isNull(3)) {
					_tmpNarration = null;
				} else {
					_tmpNarration = _cursor.getString(3);
				}
				_item.setNarration(_tmpNarration);
				final int _tmpAccountType;
				_tmpAccountType = _cursor.getInt(4);
				_item.setAccountType(_tmpAccountType);
				final String _tmpUniqueKeyOfAccount;
				if (_cursor.isNull(5)) {
					_tmpUniqueKeyOfAccount = null;
				} else {
					_tmpUniqueKeyOfAccount = _cursor.getString(5);
				}
				_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
				final String _tmp;
				if (_cursor.isNull(6)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(6);
				}
				// Both dates here go through DateConverter, while the entity finders use the
				// device and server converters for the same columns. The stored text must parse
				// under both.
				_item.setDeviceCreateDate(DateConverter.fromString(_tmp));
				final String _tmp_1;
				if (_cursor.isNull(7)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(7);
				}
				_item.setServerModifiedDate(DateConverter.fromString(_tmp_1));
				final int _tmpPushFlag;
				_tmpPushFlag = _cursor.getInt(8);
				_item.setPushFlag(_tmpPushFlag);
				final String _tmpUniqueKeyFKOtherTable;
				if (_cursor.isNull(9)) {
					_tmpUniqueKeyFKOtherTable = null;
				} else {
					_tmpUniqueKeyFKOtherTable = _cursor.getString(9);
				}
				_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
				final int _tmpDefaultAccount;
				_tmpDefaultAccount = _cursor.getInt(10);
				_item.setDefaultAccount(_tmpDefaultAccount);
				final boolean _tmpIsTaxCredit;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(11);
				// Boolean tax flags read true for any nonzero value.
				_tmpIsTaxCredit = _tmp_2 != 0;
				_item.setTaxCredit(_tmpIsTaxCredit);
				final boolean _tmpIsUnclaimedTax;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(12);
				_tmpIsUnclaimedTax = _tmp_3 != 0;
				_item.setUnclaimedTax(_tmpIsUnclaimedTax);
				final int _tmpType;
				_tmpType = _cursor.getInt(13);
				_item.setTaxType(_tmpType);
				final String _tmpDefaultTaxes;
				if (_cursor.isNull(14)) {
					_tmpDefaultTaxes = null;
				} else {
					_tmpDefaultTaxes = _cursor.getString(14);
				}
				_item.setDefaultTaxes(_tmpDefaultTaxes);
				final String _tmpUniqueKeyAccountEntity;
				if (_cursor.isNull(15)) {
					_tmpUniqueKeyAccountEntity = null;
				} else {
					_tmpUniqueKeyAccountEntity = _cursor.getString(15);
				}
				_item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
				final String _tmpUniqueKeyJoinAccountEntity;
				if (_cursor.isNull(16)) {
					_tmpUniqueKeyJoinAccountEntity = null;
				} else {
					_tmpUniqueKeyJoinAccountEntity = _cursor.getString(16);
				}
				_item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
				final String _tmpUniqueKeyTaxAccountEntity;
				if (_cursor.isNull(17)) {
					_tmpUniqueKeyTaxAccountEntity = null;
				} else {
					_tmpUniqueKeyTaxAccountEntity = _cursor.getString(17);
				}
				_item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
				final boolean _tmpIsInitiallyChecked;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(18);
				_tmpIsInitiallyChecked = _tmp_4 != 0;
				_item.setInitiallyChecked(_tmpIsInitiallyChecked);
				final int _tmpTaxApplicableOn;
				_tmpTaxApplicableOn = _cursor.getInt(19);
				_item.setTaxApplicableOn(_tmpTaxApplicableOn);
				final int _tmpTaxInclExcl;
				_tmpTaxInclExcl = _cursor.getInt(20);
				_item.setTaxInclExcl(_tmpTaxInclExcl);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
