package app.database.dao;

import X.r_2;
import X.u_2;
import a0.b_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class PaymentDaoImpl implements PaymentDao {
    private final r_2 __db;

    // Client keys whose purchases, expenses, sales returns or capital transactions exceed their linked payments.
    @Override
    public List<String> getPaymentKeys(final long orgId) {
        // Four branches, one per source table, each keep the clients whose summed amounts exceed
        // their summed linked payments. The outer GROUP BY leaves one row per client even when
        // several branches list it. The capital branch counts only type 14 and reads the client
        // key from the account on side two.
        final String _sql = "SELECT uniqueKeyClient FROM (SELECT PURCHASE.unqiueKeyFKClient AS uniqueKeyClient FROM (SELECT PE.unqiueKeyFKClient, coalesce(SUM(PE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM PurchaseEntity AS PE LEFT JOIN linkwithpaymententity LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity WHERE PE.orgId = ? GROUP BY PE.unqiueKeyFKClient) AS PURCHASE WHERE PURCHASE.totalTransaction > PURCHASE.paymentAmt UNION ALL SELECT EXPENSE.uniqueKeyClientEntity AS uniqueKeyClient FROM (SELECT EE.uniqueKeyClientEntity, coalesce(SUM(EE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM ExpensesEntity AS EE LEFT JOIN linkwithpaymententity LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.orgId = ? GROUP BY EE.uniqueKeyClientEntity) AS EXPENSE  WHERE EXPENSE.totalTransaction > EXPENSE.paymentAmt UNION ALL SELECT RETURN.uniqueKeyFKClient AS uniqueKeyClient FROM (SELECT SR.uniqueKeyFKClient, coalesce(SUM(SR.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesReturnEntity AS SR LEFT JOIN linkwithpaymententity LPE ON SR.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SR.orgId = ? GROUP BY SR.uniqueKeyFKClient) AS RETURN  WHERE RETURN.totalTransaction > RETURN.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.orgId = ? AND CTE.capitalTransactionType = 14 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt) GROUP BY uniqueKeyClient";
        // The query has four placeholders, all bound to the same orgId in order.
        final u_2 _statement = u_2.d(_sql, 4);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        _argIndex = 3;
        _statement.A(_argIndex, orgId);
        _argIndex = 4;
        _statement.A(_argIndex, orgId);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A row can hold null, for example when a capital transaction's account has no
                // AccountsEntity row under the LEFT JOIN. The null is kept in the list, not
                // skipped.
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
     * Returns a display label for a payment, not a key. It is the client's orgName, 'Expense' when
     * no client matches, or an account name, depending on transactionType. Returns null when no
     * row matches.
     */
    @Override
    public String getPaymentKeyByLedger(final String uniqueKey, final long orgId) {
        // Placeholders come in (orgId, uniqueKey) pairs, one pair per branch, eight in all. Type
        // 33 appends ' + Interest' to the account name, and type 34 always yields 'Interest
        // Received'.
        final String _sql = "SELECT CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient WHERE PE.orgId = ?  AND PE.transactionType IN (0, 7) AND PE.uniqueKeyPayment =? UNION ALL SELECT AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE PE.orgId = ?  AND PE.transactionType IN (8,9) AND PE.uniqueKeyPayment =? UNION ALL SELECT CASE WHEN PE.transactionType = 33 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 34 THEN 'Interest Received' ELSE ACE.nameOfAccount END FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne WHERE PE.orgId = ?  AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36) AND PE.uniqueKeyPayment =? UNION ALL SELECT ACE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount WHERE PE.orgId = ?  AND PE.transactionType IN (22) AND PE.uniqueKeyPayment =? ";
        final u_2 _statement = u_2.d(_sql, 8);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        _argIndex = 2;
        // A null key binds SQL NULL, and "= NULL" never matches, so the method then returns null.
        if (uniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKey);
        }
        _argIndex = 3;
        _statement.A(_argIndex, orgId);
        _argIndex = 4;
        if (uniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKey);
        }
        _argIndex = 5;
        _statement.A(_argIndex, orgId);
        _argIndex = 6;
        if (uniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKey);
        }
        _argIndex = 7;
        _statement.A(_argIndex, orgId);
        _argIndex = 8;
        if (uniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKey);
        }
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read, and any further rows are ignored.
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

}
