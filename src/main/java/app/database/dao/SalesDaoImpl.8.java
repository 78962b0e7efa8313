package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import converter.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for sales records. It also answers the cross-table query for sync-rejected records of
 * every synced entity type.
 */
public final class SalesDaoImpl implements SalesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SalesEntity> insertionAdapterOfSalesEntity;
    private final SharedSQLiteStatement preparedStatement;
    private final SharedSQLiteStatement otherPreparedStatement;

    /*
     * Loads the rejected sync records for the given unique keys from every synced entity table.
     * The same key list is bound once for each of the fourteen IN(...) clauses.
     */
    @Override
    public LiveData<List<SyncRejectedDataModel>> observeRejectedByIds(List<String> list) {
        final StringBuilder builder = StringUtil.newStringBuilder();
        // Every UNION ALL branch must return the same nine columns in the same order. The cursor
        // mapping below reads them by position 0 to 8, not by name.
        builder.append("SELECT SE.salesFormatNumber AS formatNumber,SE.uniqueKeySales AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate,SRE.rejectedReason,CE.orgName AS customerName  FROM SalesEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySales = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient=CE.uniqueKeyClient WHERE SE.uniqueKeySales IN(");
        // A null list still gets one placeholder per clause, so each IN(...) holds a single
        // argument that is bound to NULL below. In SQL, IN (NULL) never evaluates true.
        int _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") OR SE.uniqueKeySales IS NULL UNION ALL SELECT PE.purchaseNo AS formatNumber,PE.uniqueKeyPurchase AS uniqueKey,PE.unqiueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason,CE.orgName AS customerName  FROM PurchaseEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchase = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient=CE.uniqueKeyClient WHERE PE.uniqueKeyPurchase IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT SE.salesReturnFormatNumber AS formatNumber,SE.uniqueKeySalesReturn AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason,CE.orgName AS customerName  FROM SalesReturnEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySalesReturn = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient=CE.uniqueKeyClient WHERE SE.uniqueKeySalesReturn IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT PE.purchaseReturnFormatNumber AS formatNumber,PE.uniqueKeyPurchaseReturn AS uniqueKey,PE.uniqueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate ,SRE.rejectedReason,CE.orgName AS customerName  FROM PurchaseReturnEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchaseReturn = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON PE.uniqueKeyFKClient=CE.uniqueKeyClient WHERE PE.uniqueKeyPurchaseReturn IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Order tables have no account key, so '' fills that column to keep the column count equal
        // across branches.
        builder.append(")  UNION ALL SELECT SE.saleOrderNumber AS formatNumber,SE.uniqueSaleOrderId AS uniqueKey,SE.uniqueFKClient AS uniqueKeyClient,'' AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason ,CE.orgName AS customerName  FROM SaleOrderEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueSaleOrderId = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON SE.uniqueFKClient=CE.uniqueKeyClient WHERE SE.uniqueSaleOrderId IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT PE.purchaseOrderNumber AS formatNumber,PE.uniquePurchaseOrderId AS uniqueKey,PE.uniqueFKClient AS uniqueKeyClient,'' AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason,CE.orgName AS customerName  FROM PurchaseOrderEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniquePurchaseOrderId = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON PE.uniqueFKClient=CE.uniqueKeyClient WHERE PE.uniquePurchaseOrderId IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT EE.expenseFormatNo AS formatNumber,EE.uniqueKeyExpensesEntity AS uniqueKey,EE.uniqueKeyClientEntity AS uniqueKeyClient,EE.uniqueKeyClientEntity AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason,CE.orgName AS customerName  FROM ExpensesEntity AS EE LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueKeyExpensesEntity = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON EE.uniqueKeyClientEntity=CE.uniqueKeyClient WHERE EE.uniqueKeyExpensesEntity IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT EE.estimateNumber AS formatNumber,EE.uniqueEstimateId AS uniqueKey,EE.uniqueFKClient AS uniqueKeyClient,'' AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason,CE.orgName AS customerName  FROM EstimateEntity AS EE LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueEstimateId = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient=CE.uniqueKeyClient WHERE EE.uniqueEstimateId IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Accounts have no amount, so 0 is used, and the account name fills both the number and
        // the name column.
        builder.append(")  UNION ALL SELECT AE.nameOfAccount AS formatNumber,AE.uniqueKeyOfAccount AS uniqueKey,AE.uniqueKeyFKOtherTable AS uniqueKeyClient,AE.uniqueKeyOfAccount AS uniqueKeyAccount,0 AS amount ,SRE.entityType AS entityType,AE.deviceCreateDate AS createDate ,SRE.rejectedReason,AE.nameOfAccount AS customerName  FROM AccountsEntity AS AE LEFT JOIN SyncRejectedEntity AS SRE ON AE.uniqueKeyOfAccount = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON AE.uniqueKeyFKOtherTable=CE.uniqueKeyClient WHERE AE.uniqueKeyOfAccount IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")  UNION ALL SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason,CE.orgName AS customerName  FROM PaymentEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPayment = SRE.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON PE.uniqueKeyClient=CE.uniqueKeyClient WHERE PE.uniqueKeyPayment IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Capital transactions take their display name from the account joined on
        // uniqueKeyAccountOne, and '' stands in for the missing client key.
        builder.append(")  UNION ALL SELECT CTE.formatNo AS formatNumber,CTE.uniqueKeyCapitalTransaction AS uniqueKey,'' AS uniqueKeyClient,CTE.uniqueKeyAccountOne AS uniqueKeyAccount,CTE.transactionAmount AS amount ,SRE.entityType AS entityType,CTE.createdDate AS createDate ,SRE.rejectedReason,AE.nameOfAccount AS customerName  FROM CapitalTransactionEntity AS CTE LEFT JOIN SyncRejectedEntity AS SRE ON CTE.uniqueKeyCapitalTransaction = SRE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount=CTE.uniqueKeyAccountOne WHERE CTE.uniqueKeyCapitalTransaction IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Products have no client, account or amount, so constants fill those columns. There is no
        // ClientEntity join in this branch.
        builder.append(")  UNION ALL SELECT PE.productName AS formatNumber,PE.uniqueKeyProduct AS uniqueKey,'' AS uniqueKeyClient,'' AS uniqueKeyAccount,0 AS amount ,SRE.entityType AS entityType,PE.deviceCreatedDate AS createDate ,SRE.rejectedReason,PE.productName AS customerName  FROM ProductEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyProduct = SRE.otherUniqueKeyFK WHERE PE.uniqueKeyProduct IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Link rows are matched by the link's own key, but the number, amount and client columns
        // come from the joined PaymentEntity. When no payment matches, those columns come back
        // NULL.
        builder.append(")  UNION ALL SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate, SRE.rejectedReason,CE.orgName AS customerName FROM LinkWithPaymentEntity AS PLE LEFT JOIN SyncRejectedEntity AS SRE ON PLE.uniqueKeyLink = SRE.otherUniqueKeyFK LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = PLE.uniqueKeyFKPaymentEntity LEFT JOIN ClientEntity AS CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PLE.uniqueKeyLink IN (");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        // Online store products are matched and joined on uniqueKeyEcomProduct, while the
        // uniqueKey column returns OPE.uniqueKey.
        builder.append(") UNION ALL SELECT OPE.productName AS formatNumber,OPE.uniqueKey AS uniqueKey,'' AS uniqueKeyClient,'' AS uniqueKeyAccount,0 AS amount ,SRE.entityType AS entityType,OPE.deviceCreateDate AS createDate ,SRE.rejectedReason,OPE.productName AS customerName  FROM OnlineStoreProductEntity AS OPE LEFT JOIN SyncRejectedEntity AS SRE ON OPE.uniqueKeyEcomProduct = SRE.otherUniqueKeyFK WHERE OPE.uniqueKeyEcomProduct IN(");
        _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") ");
        final String _sql = builder.toString();
        // The argument count must equal the number of IN(...) clauses built above (fourteen) times
        // the key count. With 3 keys that is 42 arguments, and the blocks start at indexes 1, 4,
        // 7, ... 40. Adding or removing a UNION branch means changing this factor and adding or
        // removing one binding block below, or the indexes shift.
        final int _argCount = 14 * (list == null ? 1 : list.size());
        // The query object is taken from a shared pool sized for the given argument count, and is
        // later returned through release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // For a null list only one index per block is bound, matching the single placeholder
        // produced when the SQL was built.
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : list) {
                // A null element is bound as NULL rather than skipped, so every later key keeps
                // its position and the next block's start index stays correct.
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Each IN(...) clause starts one block of _inputSize arguments after the previous one.
        int _startIndex = 1 + _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_1 : list) {
                if (_item_1 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_1);
                }
                _argIndex++;
            }
        }
        // Moves to the next clause's block: with 3 keys, the third block begins at 1 + 3 + 3 = 7.
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_2 : list) {
                if (_item_2 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_2);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_3 : list) {
                if (_item_3 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_3);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_4 : list) {
                if (_item_4 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_4);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_5 : list) {
                if (_item_5 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_5);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_6 : list) {
                if (_item_6 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_6);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_7 : list) {
                if (_item_7 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_7);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_8 : list) {
                if (_item_8 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_8);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_9 : list) {
                if (_item_9 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_9);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_10 : list) {
                if (_item_10 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_10);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_11 : list) {
                if (_item_11 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_11);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_12 : list) {
                if (_item_12 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_12);
                }
                _argIndex++;
            }
        }
        _startIndex += _inputSize;
        _argIndex = _startIndex;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item_13 : list) {
                if (_item_13 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item_13);
                }
                _argIndex++;
            }
        }
        // The query re-runs whenever any listed table changes. The list must name every table the
        // SQL reads, including the joined SyncRejectedEntity, ClientEntity and AccountsEntity, or
        // changes to them will not refresh observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"SalesEntity", "SyncRejectedEntity", "ClientEntity", "PurchaseEntity", "SalesReturnEntity", "PurchaseReturnEntity", "SaleOrderEntity", "PurchaseOrderEntity", "ExpensesEntity", "EstimateEntity", "AccountsEntity", "PaymentEntity", "CapitalTransactionEntity", "ProductEntity", "LinkWithPaymentEntity", "OnlineStoreProductEntity"}, false, new Callable<List<SyncRejectedDataModel>>() {
            @Override
            public List<SyncRejectedDataModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is sized to the row count up front, so adding rows does not grow
                    // it.
                    final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SyncRejectedDataModel _item_16;
                        _item_16 = new SyncRejectedDataModel();
                        final String _tmpFormatNumber;
                        if (_cursor.isNull(0)) {
                            _tmpFormatNumber = null;
                        } else {
                            _tmpFormatNumber = _cursor.getString(0);
                        }
                        _item_16.setFormatNumber(_tmpFormatNumber);
                        final String _tmpUniqueKey;
                        if (_cursor.isNull(1)) {
                            _tmpUniqueKey = null;
                        } else {
                            _tmpUniqueKey = _cursor.getString(1);
                        }
                        _item_16.setUniqueKey(_tmpUniqueKey);
                        final String _tmpUniqueKeyClient;
                        if (_cursor.isNull(2)) {
                            _tmpUniqueKeyClient = null;
                        } else {
                            _tmpUniqueKeyClient = _cursor.getString(2);
                        }
                        _item_16.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyAccount;
                        if (_cursor.isNull(3)) {
                            _tmpUniqueKeyAccount = null;
                        } else {
                            _tmpUniqueKeyAccount = _cursor.getString(3);
                        }
                        _item_16.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                        final double _tmpAmount;
                        // Amount and entityType are read into primitives without an isNull check,
                        // unlike the string columns.
                        _tmpAmount = _cursor.getDouble(4);
                        _item_16.setAmount(_tmpAmount);
                        final int _tmpEntityType;
                        _tmpEntityType = _cursor.getInt(5);
                        _item_16.setEntityType(_tmpEntityType);
                        final String _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(6);
                        }
                        // The create date is stored as text and converted here. A NULL column
                        // passes null to the converter.
                        _item_16.setCreateDate(DateConverter.stringToDate(_tmp));
                        final String _tmpRejectedReason;
                        if (_cursor.isNull(7)) {
                            _tmpRejectedReason = null;
                        } else {
                            _tmpRejectedReason = _cursor.getString(7);
                        }
                        _item_16.setRejectedReason(_tmpRejectedReason);
                        final String _tmpCustomerName;
                        if (_cursor.isNull(8)) {
                            _tmpCustomerName = null;
                        } else {
                            _tmpCustomerName = _cursor.getString(8);
                        }
                        _item_16.setCustomerName(_tmpCustomerName);
                        _result.add( _item_16);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws, so no cursor outlives a
                    // single run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The same bound statement is reused on every re-run of the LiveData, so it is
                // released back to the RoomSQLiteQuery pool only when this callable is finalized,
                // not after each query.
                _statement.release();
            }
        });
    }
}
