package app.database.dao;

import X.r_2;
import X.u_2;
import X.z_2;
import a0.a_2;
import a0.b_2;
import a0.e_2;
import c0.k_2;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// The relation loaders used below are declared in the other parts of this class:
//   private void loadClientEntities(androidx.collection.a_2<String, ClientEntity> map)
//   private void loadOpeningBalances(androidx.collection.a_2<String, OpeningBalanceEntity> map)
//   private void loadTaxAccounts(androidx.collection.a_2<String, TaxAccountEntity> map)
 public final class AccountDaoImpl implements AccountDao{

	/**
	 * Every method calls __db.d() before it builds a statement or opens a cursor. Keep that call
	 * first in any new method.
	 */
	private final r_2 __db;


	private final z_2 __preparedStmtOfdeleteOrg;

	private final z_2 __preparedStmtOfUpdateStatus;

	private final z_2 __preparedStmtOfDeleteAll;


	
	/**
	 * Returns one AccountListModel per account of organisation param with enable = 0. Each model
	 * carries its credit and debit totals and its opening balance, with no date bound when the
	 * first placeholder of each pair is NULL.
	 */
	@Override
	public List<AccountListModel> findModelsForDate(long param,
			Date date) {
		// Placeholders 1 to 4 come in two pairs, one pair per subquery. In each pair the CASE
		// yields 1 when the first placeholder is NULL, which turns the date filter off. Otherwise
		// it keeps ledger rows whose LE.createDate is at or after the second placeholder.
		// Placeholder 5 is compared with AE.orgId. Only accounts with AE.enable = 0 are returned,
		// ordered by accountType and then by name.
		final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault,  CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? AND AE.enable= 0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
		final int _argCount = 5;
		final u_2 _statement = u_2.d(_sql, _argCount);
		int _argIndex = 1;
		// The same date is converted and bound at positions 1, 2, 3 and 4, so both halves of each
		// CASE and both subqueries always see one value. Binding a different value at any single
		// position would split the IS NULL test from the bound it guards.
		final String _tmp = DateConverter.dateToString(date);
		if (_tmp == null) {
			_statement.g0(_argIndex);
		} else {
			_statement.l(_argIndex, _tmp);
		}
		_argIndex = 2;
		final String _tmp_1 = DateConverter.dateToString(date);
		if (_tmp_1 == null) {
			_statement.g0(_argIndex);
		} else {
			_statement.l(_argIndex, _tmp_1);
		}
		_argIndex = 3;
		final String _tmp_2 = DateConverter.dateToString(date);
		if (_tmp_2 == null) {
			_statement.g0(_argIndex);
		} else {
			_statement.l(_argIndex, _tmp_2);
		}
		_argIndex = 4;
		final String _tmp_3 = DateConverter.dateToString(date);
		if (_tmp_3 == null) {
			_statement.g0(_argIndex);
		} else {
			_statement.l(_argIndex, _tmp_3);
		}
		_argIndex = 5;
		// param goes to position 5, the AE.orgId filter. This binding order must match the
		// placeholder order in _sql.
		_statement.A(_argIndex, param);
		__db.d();
		 final Cursor _cursor = b_2.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfUniqueKeyOfAccount = 0;
			final int _cursorIndexOfNameOfAccount = 1;
			final int _cursorIndexOfIsDefaultAccountFlag = 2;
			final int _cursorIndexOfAccountType = 3;
			final int _cursorIndexOfOrgId = 4;
			final int _cursorIndexOfUniqueKeyFKOtherTable = 5;
			// Index 6 is skipped on purpose. The select list names AE.uniqueKeyOfAccount twice, at
			// positions 0 and 6, so defaultAccount sits at 7 and every later index is one higher
			// than the field count suggests. None of these indices is looked up by name, so
			// adding, removing or reordering a column in the SQL means renumbering all of them by
			// hand.
			final int _cursorIndexOfDefaultAccount = 7;
			final int _cursorIndexOfSystemAccountKey = 8;
			final int _cursorIndexOfEnable = 9;
			final int _cursorIndexOfNarration = 10;
			final int _cursorIndexOfDeviceCreateDate = 11;
			final int _cursorIndexOfServerModifiedDate = 12;
			final int _cursorIndexOfIsDefault = 13;
			// creditAmount sums ledger entries with drCrType = 2 and debitAmount sums those with
			// drCrType = 1, per account, over the same date window.
			final int _cursorIndexOfCreditAmount = 14;
			final int _cursorIndexOfDebitAmount = 15;
			// OpeningBalanceEntity is LEFT JOINed on the account key, so an account with two
			// opening balance rows comes back twice, once per row.
			final int _cursorIndexOfOpeningBalance = 16;
			final int _cursorIndexOfOpeningCrDrType = 17;
			// The capacity is taken from the row count, and the list holds exactly one item per
			// row.
			final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final AccountListModel _item;
				_item = new AccountListModel();
				final String _tmpUniqueKeyOfAccount;
				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
					_tmpUniqueKeyOfAccount = null;
				} else {
					_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
				}
				_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
				final String _tmpNameOfAccount;
				if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
					_tmpNameOfAccount = null;
				} else {
					_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
				}
				_item.setNameOfAccount(_tmpNameOfAccount);
				final boolean _tmpIsDefaultAccountFlag;
				// The flag is stored as an integer, and any nonzero value reads as true.
				_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
				_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
				final int _tmpAccountType;
				_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
				_item.setAccountType(_tmpAccountType);
				final long _tmpOrgId;
				_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
				_item.setOrgId(_tmpOrgId);
				final String _tmpUniqueKeyFKOtherTable;
				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
					_tmpUniqueKeyFKOtherTable = null;
				} else {
					_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
				}
				_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
				final int _tmpDefaultAccount;
				_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
				_item.setDefaultAccount(_tmpDefaultAccount);
				final String _tmpSystemAccountKey;
				if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
					_tmpSystemAccountKey = null;
				} else {
					_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
				}
				_item.setSystemAccountKey(_tmpSystemAccountKey);
				final int _tmpEnable;
				_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
				_item.setEnable(_tmpEnable);
				final String _tmpNarration;
				if (_cursor.isNull(_cursorIndexOfNarration)) {
					_tmpNarration = null;
				} else {
					_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
				}
				_item.setNarration(_tmpNarration);
				final Date _tmpDeviceCreateDate;
				final String _tmp_4;
				if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
				}
				_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_4);
				_item.setDeviceCreateDate(_tmpDeviceCreateDate);
				final Date _tmpServerModifiedDate;
				final String _tmp_5;
				if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
				}
				_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_5);
				_item.setServerModifiedDate(_tmpServerModifiedDate);
				final int _tmpIsDefault;
				_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
				_item.setIsDefault(_tmpIsDefault);
				final double _tmpCreditAmount;
				_tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
				_item.setCreditAmount(_tmpCreditAmount);
				final double _tmpDebitAmount;
				_tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
				_item.setDebitAmount(_tmpDebitAmount);
				final double _tmpOpeningBalance;
				_tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
				_item.setOpeningBalance(_tmpOpeningBalance);
				final int _tmpOpeningCrDrType;
				_tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
				_item.setOpeningCrDrType(_tmpOpeningCrDrType);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns accounts of organisation param that have a tax row matching accountType and the
	 * taxType flag.
	 */
	@Override
	public List<AccountsEntity> findByYearTypeFlag(final long param, final int accountType,
			final boolean taxType) {
		// TaxAccountEntity is LEFT JOINed, but the WHERE conditions on TAE columns drop any
		// account without a matching tax row. Only accounts whose tax row has isUnclaimedTax = 0
		// are returned, and an account with several matching tax rows appears once per row.
		final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.isDefaultAccountFlag, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ? AND TAE.isTaxCredit = ? AND TAE.isUnclaimedTax = 0";
		final int _argCount = 3;
		final u_2 _statement = u_2.d(_sql, _argCount);
		int _argIndex = 1;
		// Position 1 is accountType, compared with TAE.taxType. Position 2 is param, compared with
		// AE.orgId.
		_statement.A(_argIndex, accountType);
		_argIndex = 2;
		_statement.A(_argIndex, param);
		_argIndex = 3;
		// taxType is compared with TAE.isTaxCredit, passed as 1 for true and 0 for false.
		final int _tmp = taxType ? 1 : 0;
		_statement.A(_argIndex, _tmp);
		__db.d();
		 final Cursor _cursor = b_2.b(__db, _statement, false, null);
		try {
			// These are fixed positions into the select list above, which orders columns
			// differently from the entity. Keep both in step when editing either one.
			final int _cursorIndexOfNameOfAccount = 0;
			final int _cursorIndexOfSystemAccountKey = 1;
			final int _cursorIndexOfEnable = 2;
			final int _cursorIndexOfOrgId = 3;
			final int _cursorIndexOfIsDefaultAccountFlag = 4;
			final int _cursorIndexOfAccountType = 5;
			final int _cursorIndexOfUniqueKeyOfAccount = 6;
			final int _cursorIndexOfDeviceCreateDate = 7;
			final int _cursorIndexOfServerModifiedDate = 8;
			final int _cursorIndexOfPushFlag = 9;
			final int _cursorIndexOfNarration = 10;
			final int _cursorIndexOfAccountId = 11;
			final int _cursorIndexOfUniqueKeyFKOtherTable = 12;
			final int _cursorIndexOfDefaultAccount = 13;
			final int _cursorIndexOfIsDefault = 14;
			final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final AccountsEntity _item;
				_item = new AccountsEntity();
				final String _tmpNameOfAccount;
				if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
					_tmpNameOfAccount = null;
				} else {
					_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
				}
				_item.setNameOfAccount(_tmpNameOfAccount);
				final String _tmpSystemAccountKey;
				if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
					_tmpSystemAccountKey = null;
				} else {
					_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
				}
				_item.setSystemAccountKey(_tmpSystemAccountKey);
				final int _tmpEnable;
				_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
				_item.setEnable(_tmpEnable);
				final long _tmpOrgId;
				_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
				_item.setOrgId(_tmpOrgId);
				final boolean _tmpIsDefaultAccountFlag;
				_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
				_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
				final int _tmpAccountType;
				_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
				_item.setAccountType(_tmpAccountType);
				final String _tmpUniqueKeyOfAccount;
				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
					_tmpUniqueKeyOfAccount = null;
				} else {
					_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
				}
				_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
				final Date _tmpDeviceCreateDate;
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
				}
				_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
				_item.setDeviceCreateDate(_tmpDeviceCreateDate);
				final Date _tmpServerModifiedDate;
				final String _tmp_2;
				if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
				}
				_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
				_item.setServerModifiedDate(_tmpServerModifiedDate);
				final int _tmpPushFlag;
				_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
				_item.setPushFlag(_tmpPushFlag);
				final String _tmpNarration;
				if (_cursor.isNull(_cursorIndexOfNarration)) {
					_tmpNarration = null;
				} else {
					_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
				}
				_item.setNarration(_tmpNarration);
				final long _tmpAccountId;
				_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
				_item.setAccountId(_tmpAccountId);
				final String _tmpUniqueKeyFKOtherTable;
				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
					_tmpUniqueKeyFKOtherTable = null;
				} else {
					_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
				}
				_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
				final int _tmpDefaultAccount;
				_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
				_item.setDefaultAccount(_tmpDefaultAccount);
				final int _tmpIsDefault;
				_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
				_item.setIsDefault(_tmpIsDefault);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void deleteAllAccounts() {
		__db.d();
		// The outer finally always passes _stmt back to __preparedStmtOfDeleteAll.h, even if
		// execution throws. The inner finally always calls j after e, and F runs only when o
		// returns normally.
		final k_2 _stmt = __preparedStmtOfDeleteAll.b();
		try {
			__db.e();
			try {
				_stmt.o();
				__db.F();
			} finally {
				__db.j();
			}
		} finally {
			__preparedStmtOfDeleteAll.h(_stmt);
		}
	}

	@Override
	public void updateDate(final String uniqueKeyOfAccount, final Date date) {
		__db.d();
		// Uses the statement held in __preparedStmtOfdeleteOrg. Position 1 takes the converted
		// date and position 2 the account key; a null for either goes to g0 instead of l.
		final k_2 _stmt = __preparedStmtOfdeleteOrg.b();
		int _argIndex = 1;
		final String _tmp = DateConverter.dateToString(date);
		if (_tmp == null) {
			_stmt.g0(_argIndex);
		} else {
			_stmt.l(_argIndex, _tmp);
		}
		_argIndex = 2;
		if (uniqueKeyOfAccount == null) {
			_stmt.g0(_argIndex);
		} else {
			_stmt.l(_argIndex, uniqueKeyOfAccount);
		}
		// Same e, o, F, j order as deleteAllAccounts, and the statement is passed back in the
		// outer finally whatever happens.
		try {
			__db.e();
			try {
				_stmt.o();
				__db.F();
			} finally {
				__db.j();
			}
		} finally {
			__preparedStmtOfdeleteOrg.h(_stmt);
		}
	}

	/**
	 * Loads accounts whose uniqueKeyOfAccount is in strings, each paired with its client, opening
	 * balance and tax account. The cursor is read twice: once to collect relation keys and once to
	 * build the results.
	 */
	@Override
	public List<AccountAllData> findAllByNames(final List<String> strings) {
		final StringBuilder _stringBuilder = e_2.b();
		_stringBuilder.append("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IN(");
		// A null list still yields one placeholder (_inputSize 1), and that slot at position 1
		// goes to g0. A list of three keys gives _argCount 3 and fills positions 1 to 3 in
		// iteration order. Duplicate keys each take their own position, but IN matches a row only
		// once, so duplicates add no extra rows.
		final int _inputSize = strings == null ? 1 : strings.size();
		e_2.a(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final u_2 _statement = u_2.d(_sql, _argCount);
		int _argIndex = 1;
		if (strings == null) {
			_statement.g0(_argIndex);
		} else {
			for (String _item : strings) {
				// A null element is passed to g0 at its own position rather than skipped, so
				// _argIndex stays in step with _argCount.
				if (_item == null) {
					_statement.g0(_argIndex);
				} else {
					_statement.l(_argIndex, _item);
				}
				_argIndex++;
			}
		}
		__db.d();
		// The whole read, including the three loader calls, happens between e and j, and F is
		// called only on success.
		__db.e();
		try {
			 final Cursor _cursor = b_2.b(__db, _statement, true, null);
			try {
				final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
				final int _cursorIndexOfNameOfAccount = a_2.e(_cursor, "nameOfAccount");
				final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
				final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
				final int _cursorIndexOfUniqueKeyFKOtherTable = a_2.e(_cursor, "uniqueKeyFKOtherTable");
				final int _cursorIndexOfUniqueKeyOfAccount = a_2.e(_cursor, "uniqueKeyOfAccount");
				final int _cursorIndexOfDefaultAccount = a_2.e(_cursor, "defaultAccount");
				final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
				final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
				final int _cursorIndexOfIsDefault = a_2.e(_cursor, "isDefault");
				final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
				final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
				final int _cursorIndexOfIsDefaultAccountFlag = a_2.e(_cursor, "isDefaultAccountFlag");
				final int _cursorIndexOfSystemAccountKey = a_2.e(_cursor, "systemAccountKey");
				final int _cursorIndexOfNarration = a_2.e(_cursor, "narration");
				final  androidx.collection.a_2<String, ClientEntity> _collectionTaxCategoryEntity = new  androidx.collection.a_2<String, ClientEntity>();
				final  androidx.collection.a_2<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new  androidx.collection.a_2<String, OpeningBalanceEntity>();
				// ClientEntity values are keyed by uniqueKeyFKOtherTable, while opening balances
				// and tax accounts are both keyed by uniqueKeyOfAccount.
				final  androidx.collection.a_2<String, TaxAccountEntity> _collectionTaxAccountEntity = new  androidx.collection.a_2<String, TaxAccountEntity>();
				// First pass collects the relation keys so the loaders can fill the maps before rows are built.
				while (_cursor.moveToNext()) {
					final String _tmpKey;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
						_tmpKey = null;
					} else {
						_tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
					}
					// Null keys are never put into the maps, so the loaders never see them. The
					// second pass likewise skips the lookup for a null key and leaves that
					// relation null.
					if (_tmpKey != null) {
						_collectionTaxCategoryEntity.put(_tmpKey, null);
					}
					final String _tmpKey_1;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_1 = null;
					} else {
						_tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if (_tmpKey_1 != null) {
						_collectionOpeningBalanceEntity.put(_tmpKey_1, null);
					}
					final String _tmpKey_2;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_2 = null;
					} else {
						_tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if (_tmpKey_2 != null) {
						_collectionTaxAccountEntity.put(_tmpKey_2, null);
					}
				}
				// Rewinds to before the first row. The second loop relies on moveToNext landing on
				// row 0 again; without this it would find the cursor already past the end and
				// return an empty list.
				_cursor.moveToPosition(-1);
				// The loaders must run after the key-collecting pass and before the building pass,
				// because the second loop only reads back what these calls leave in the maps.
				this.loadClientEntities(_collectionTaxCategoryEntity);
				this.loadOpeningBalances(_collectionOpeningBalanceEntity);
				this.loadTaxAccounts(_collectionTaxAccountEntity);
				// Rows whose AccountsEntity is null are still added, so the list size always
				// equals the cursor row count.
				final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
				while(_cursor.moveToNext()) {
					final AccountsEntity _tmpAccountsEntity;
					// The account part is null only when all fifteen columns are NULL at once. A
					// row with any single non-null column gets an AccountsEntity.
					if (!(_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
						_tmpAccountsEntity = new AccountsEntity();
						final long _tmpAccountId;
						_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
						_tmpAccountsEntity.setAccountId(_tmpAccountId);
						final String _tmpNameOfAccount;
						if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
							_tmpNameOfAccount = null;
						} else {
							_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
						}
						_tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
						final int _tmpAccountType;
						_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
						_tmpAccountsEntity.setAccountType(_tmpAccountType);
						final long _tmpOrgId;
						_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
						_tmpAccountsEntity.setOrgId(_tmpOrgId);
						final String _tmpUniqueKeyFKOtherTable;
						if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
							_tmpUniqueKeyFKOtherTable = null;
						} else {
							_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
						}
						_tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
						final String _tmpUniqueKeyOfAccount;
						if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
							_tmpUniqueKeyOfAccount = null;
						} else {
							_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
						}
						_tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
						final int _tmpDefaultAccount;
						_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
						_tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
						final int _tmpEnable;
						_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
						_tmpAccountsEntity.setEnable(_tmpEnable);
						final int _tmpPushFlag;
						_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
						_tmpAccountsEntity.setPushFlag(_tmpPushFlag);
						final int _tmpIsDefault;
						_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
						_tmpAccountsEntity.setIsDefault(_tmpIsDefault);
						final Date _tmpDeviceCreateDate;
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
						}
						_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
						_tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
						final Date _tmpServerModifiedDate;
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
						}
						_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
						_tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
						final boolean _tmpIsDefaultAccountFlag;
						_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
						_tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
						final String _tmpSystemAccountKey;
						if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
							_tmpSystemAccountKey = null;
						} else {
							_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
						}
						_tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
						final String _tmpNarration;
						if (_cursor.isNull(_cursorIndexOfNarration)) {
							_tmpNarration = null;
						} else {
							_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
						}
						_tmpAccountsEntity.setNarration(_tmpNarration);
					} else {
						_tmpAccountsEntity = null;
					}
					final ClientEntity _tmpClientEntity;
					final String _tmpKey_3;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
						_tmpKey_3 = null;
					} else {
						_tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
					}
					if(_tmpKey_3 != null) {
						_tmpClientEntity = _collectionTaxCategoryEntity.get(_tmpKey_3);
					} else {
						_tmpClientEntity = null;
					}
					final OpeningBalanceEntity _tmpOpeningBalanceEntity;
					final String _tmpKey_4;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_4 = null;
					} else {
						_tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if(_tmpKey_4 != null) {
						_tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
					} else {
						_tmpOpeningBalanceEntity = null;
					}
					final TaxAccountEntity _tmpTaxAccountEntity;
					final String _tmpKey_5;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_5 = null;
					} else {
						_tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if(_tmpKey_5 != null) {
						_tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
					} else {
						_tmpTaxAccountEntity = null;
					}
					final AccountAllData _item_1 = new AccountAllData();
					_item_1.setAccountsEntity(_tmpAccountsEntity);
					_item_1.setClientEntity(_tmpClientEntity);
					_item_1.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
					_item_1.setTaxAccountEntity(_tmpTaxAccountEntity);
					_result.add(_item_1);
				}
				// F is reached only after every row has been built. If building throws, the outer
				// finally still calls j without F having run.
				__db.F();
				return _result;
			} finally {
				// The cursor is closed and the statement released before the outer finally calls
				// j.
				_cursor.close();
				_statement.release();
			}
		} finally {
			__db.j();
		}
	}

	@Override
	public void updateStatus(final String uniqueKeyOfAccount, final Date date,
			final long accountId) {
		__db.d();
		final k_2 _stmt = __preparedStmtOfUpdateStatus.b();
		// Position 1 is accountId, position 2 the converted date and position 3 the account key.
		// This order must match the statement held in __preparedStmtOfUpdateStatus.
		int _argIndex = 1;
		_stmt.A(_argIndex, accountId);
		_argIndex = 2;
		final String _tmp = DateConverter.dateToString(date);
		if (_tmp == null) {
			_stmt.g0(_argIndex);
		} else {
			_stmt.l(_argIndex, _tmp);
		}
		_argIndex = 3;
		if (uniqueKeyOfAccount == null) {
			_stmt.g0(_argIndex);
		} else {
			_stmt.l(_argIndex, uniqueKeyOfAccount);
		}
		// The statement is passed back to __preparedStmtOfUpdateStatus in the outer finally even
		// when o throws, and F runs only when o returns normally.
		try {
			__db.e();
			try {
				_stmt.o();
				__db.F();
			} finally {
				__db.j();
			}
		} finally {
			__preparedStmtOfUpdateStatus.h(_stmt);
		}
	}

	/**
	 * Works like findAllByNames, but rows are chosen by the fixed WHERE clause instead of a key
	 * list.
	 */
	@Override
	public List<AccountAllData> findAllWithDetails() {
		// Selects only accounts matching the key test in this WHERE clause, which includes NULL
		// keys. For a NULL uniqueKeyOfAccount the opening balance and tax account lookups are
		// skipped and stay null, while the ClientEntity lookup by uniqueKeyFKOtherTable still
		// applies.
		final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IS NULL OR uniqueKeyOfAccount = ''";
		final u_2 _statement = u_2.d(_sql, 0);
		__db.d();
		__db.e();
		try {
			 final Cursor _cursor = b_2.b(__db, _statement, true, null);
			try {
				final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
				final int _cursorIndexOfNameOfAccount = a_2.e(_cursor, "nameOfAccount");
				final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
				final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
				final int _cursorIndexOfUniqueKeyFKOtherTable = a_2.e(_cursor, "uniqueKeyFKOtherTable");
				final int _cursorIndexOfUniqueKeyOfAccount = a_2.e(_cursor, "uniqueKeyOfAccount");
				final int _cursorIndexOfDefaultAccount = a_2.e(_cursor, "defaultAccount");
				final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
				final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
				final int _cursorIndexOfIsDefault = a_2.e(_cursor, "isDefault");
				final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
				final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
				final int _cursorIndexOfIsDefaultAccountFlag = a_2.e(_cursor, "isDefaultAccountFlag");
				final int _cursorIndexOfSystemAccountKey = a_2.e(_cursor, "systemAccountKey");
				final int _cursorIndexOfNarration = a_2.e(_cursor, "narration");
				final  androidx.collection.a_2<String, ClientEntity> _collectionTaxCategoryEntity = new  androidx.collection.a_2<String, ClientEntity>();
				final  androidx.collection.a_2<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new  androidx.collection.a_2<String, OpeningBalanceEntity>();
				final  androidx.collection.a_2<String, TaxAccountEntity> _collectionTaxAccountEntity = new  androidx.collection.a_2<String, TaxAccountEntity>();
				// First pass collects the relation keys so the loaders can fill the maps before rows are built.
				while (_cursor.moveToNext()) {
					final String _tmpKey;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
						_tmpKey = null;
					} else {
						_tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
					}
					if (_tmpKey != null) {
						_collectionTaxCategoryEntity.put(_tmpKey, null);
					}
					final String _tmpKey_1;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_1 = null;
					} else {
						_tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if (_tmpKey_1 != null) {
						_collectionOpeningBalanceEntity.put(_tmpKey_1, null);
					}
					final String _tmpKey_2;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_2 = null;
					} else {
						_tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if (_tmpKey_2 != null) {
						_collectionTaxAccountEntity.put(_tmpKey_2, null);
					}
				}
				// Rewinds to before the first row so the building loop starts at row 0 again
				// instead of finding the cursor already exhausted.
				_cursor.moveToPosition(-1);
				this.loadClientEntities(_collectionTaxCategoryEntity);
				this.loadOpeningBalances(_collectionOpeningBalanceEntity);
				this.loadTaxAccounts(_collectionTaxAccountEntity);
				final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
				while(_cursor.moveToNext()) {
					final AccountsEntity _tmpAccountsEntity;
					if (!(_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
						_tmpAccountsEntity = new AccountsEntity();
						final long _tmpAccountId;
						_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
						_tmpAccountsEntity.setAccountId(_tmpAccountId);
						final String _tmpNameOfAccount;
						if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
							_tmpNameOfAccount = null;
						} else {
							_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
						}
						_tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
						final int _tmpAccountType;
						_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
						_tmpAccountsEntity.setAccountType(_tmpAccountType);
						final long _tmpOrgId;
						_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
						_tmpAccountsEntity.setOrgId(_tmpOrgId);
						final String _tmpUniqueKeyFKOtherTable;
						if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
							_tmpUniqueKeyFKOtherTable = null;
						} else {
							_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
						}
						_tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
						final String _tmpUniqueKeyOfAccount;
						if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
							_tmpUniqueKeyOfAccount = null;
						} else {
							_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
						}
						_tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
						final int _tmpDefaultAccount;
						_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
						_tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
						final int _tmpEnable;
						_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
						_tmpAccountsEntity.setEnable(_tmpEnable);
						final int _tmpPushFlag;
						_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
						_tmpAccountsEntity.setPushFlag(_tmpPushFlag);
						final int _tmpIsDefault;
						_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
						_tmpAccountsEntity.setIsDefault(_tmpIsDefault);
						final Date _tmpDeviceCreateDate;
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
						}
						_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
						_tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
						final Date _tmpServerModifiedDate;
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
						}
						_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
						_tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
						final boolean _tmpIsDefaultAccountFlag;
						_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
						_tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
						final String _tmpSystemAccountKey;
						if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
							_tmpSystemAccountKey = null;
						} else {
							_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
						}
						_tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
						final String _tmpNarration;
						if (_cursor.isNull(_cursorIndexOfNarration)) {
							_tmpNarration = null;
						} else {
							_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
						}
						_tmpAccountsEntity.setNarration(_tmpNarration);
					} else {
						_tmpAccountsEntity = null;
					}
					final ClientEntity _tmpClientEntity;
					final String _tmpKey_3;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
						_tmpKey_3 = null;
					} else {
						_tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
					}
					if(_tmpKey_3 != null) {
						_tmpClientEntity = _collectionTaxCategoryEntity.get(_tmpKey_3);
					} else {
						_tmpClientEntity = null;
					}
					final OpeningBalanceEntity _tmpOpeningBalanceEntity;
					final String _tmpKey_4;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_4 = null;
					} else {
						_tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if(_tmpKey_4 != null) {
						_tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
					} else {
						_tmpOpeningBalanceEntity = null;
					}
					final TaxAccountEntity _tmpTaxAccountEntity;
					final String _tmpKey_5;
					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
						_tmpKey_5 = null;
					} else {
						_tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
					}
					if(_tmpKey_5 != null) {
						_tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
					} else {
						_tmpTaxAccountEntity = null;
					}
					final AccountAllData _item = new AccountAllData();
					_item.setAccountsEntity(_tmpAccountsEntity);
					_item.setClientEntity(_tmpClientEntity);
					_item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
					_item.setTaxAccountEntity(_tmpTaxAccountEntity);
					_result.add(_item);
				}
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

}
