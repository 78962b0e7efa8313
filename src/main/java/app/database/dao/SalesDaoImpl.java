package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Set;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

import kotlin.Unit;

/**
 * Room DAO for SalesEntity. The write statements are held as shared statements so each reuses one
 * compiled SQL statement. The fetch methods fill maps keyed by unique key strings for related
 * entities.
 */
public final class SalesDaoImpl implements SalesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SalesEntity> insertionAdapterOfSalesEntity;
    private final SharedSQLiteStatement deleteBySalesKeyStatement;
    private final SharedSQLiteStatement updateBalanceStatement;
    private final SharedSQLiteStatement clearBalanceStatement;
    private final SharedSQLiteStatement markDeletedStatement;
    private final SharedSQLiteStatement updateOrganizationIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the SQL holders. Nothing touches the database until a statement or adapter is
     * used.
     */
    public SalesDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfSalesEntity = new EntityInsertionAdapter<SalesEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // Column order here must match bind indexes 1 to 35 below. nullif turns a salesId
                // of 0 into NULL, so a new entity gets its id from SQLite rather than storing 0.
                // OR REPLACE deletes and reinserts a row whose key or unique constraint clashes,
                // so every column is overwritten, not merged.
                return "INSERT OR REPLACE INTO `SalesEntity` (`salesId`,`salesFormatNumber`,`uniqueKeySales`,`uniqueKeyFKAccount`,`uniqueKeyFKClient`,`uniqueKeyFKLedger`,`uniqueKeyTransactionFKAccountKey`,`createDate`,`amount`,`productAmount`,`balance`,`invoiceGenerated`,`organizationId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`discountOnFlag`,`uniqueFKEstimate`,`headerInvoice`,`footerInvoice`,`notes`,`invoiceRefNo`,`poNumber`,`poDate`,`termAndCondition`,`userCustomFields`,`dueDate`,`dueDateFlag`,`taxType`,`taxOnFlag`,`clientId`,`accountId`,`isFromPOSMode`,`sriLankaInvoiceDetails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, SalesEntity salesEntity) {
                // A salesId of 0 becomes NULL through nullif in the insert SQL.
                supportSQLiteStatement.bindLong(1, salesEntity.getSalesId());
                if (salesEntity.getSalesFormatNumber() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, salesEntity.getSalesFormatNumber());
                }
                if (salesEntity.getUniqueKeySales() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, salesEntity.getUniqueKeySales());
                }
                if (salesEntity.getUniqueKeyFKAccount() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, salesEntity.getUniqueKeyFKAccount());
                }
                if (salesEntity.getUniqueKeyFKClient() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, salesEntity.getUniqueKeyFKClient());
                }
                if (salesEntity.getUniqueKeyFKLedger() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, salesEntity.getUniqueKeyFKLedger());
                }
                // This getter feeds the uniqueKeyTransactionFKAccountKey column, whose name
                // differs from the getter's.
                if (salesEntity.getUniqueKeyFKSaleAccountKey() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, salesEntity.getUniqueKeyFKSaleAccountKey());
                }
                // The converter's string is what gets stored. A null date, or a null result from
                // the converter, is stored as SQL NULL.
                String createDate = DateConverter.dateToString(salesEntity.getCreateDate());
                if (createDate == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, createDate);
                }
                supportSQLiteStatement.bindDouble(9, salesEntity.getAmount());
                supportSQLiteStatement.bindDouble(10, salesEntity.getProductAmount());
                supportSQLiteStatement.bindDouble(11, salesEntity.getBalance());
                // Booleans are stored as 1 or 0. Reads treat any nonzero value as true.
                supportSQLiteStatement.bindLong(12, (long) (salesEntity.isInvoiceGenerated() ? 1 : 0));
                supportSQLiteStatement.bindLong(13, salesEntity.getOrganizationId());
                supportSQLiteStatement.bindLong(14, salesEntity.getEnable());
                supportSQLiteStatement.bindLong(15, salesEntity.getPushFlag());
                String deviceCreatedDate = DeviceDateConverter.dateToString(salesEntity.getDeviceCreatedDate());
                if (deviceCreatedDate == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, deviceCreatedDate);
                }
                String serverModifiedDate = ServerDateConverter.dateToString(salesEntity.getServerModifiedDate());
                if (serverModifiedDate == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, serverModifiedDate);
                }
                supportSQLiteStatement.bindLong(18, salesEntity.getDiscountOnFlag());
                if (salesEntity.getUniqueFKEstimate() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, salesEntity.getUniqueFKEstimate());
                }
                if (salesEntity.getHeaderInvoice() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, salesEntity.getHeaderInvoice());
                }
                if (salesEntity.getFooterInvoice() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, salesEntity.getFooterInvoice());
                }
                if (salesEntity.getNotes() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, salesEntity.getNotes());
                }
                if (salesEntity.getInvoiceRefNo() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, salesEntity.getInvoiceRefNo());
                }
                if (salesEntity.getPoNumber() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, salesEntity.getPoNumber());
                }
                // poDate and dueDate both go through DueDateConverter, so reading them back must
                // use the same converter to parse the stored format.
                String poDate = DueDateConverter.dateToString(salesEntity.getPoDate());
                if (poDate == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, poDate);
                }
                if (salesEntity.getTermAndCondition() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, salesEntity.getTermAndCondition());
                }
                if (salesEntity.getUserCustomFields() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, salesEntity.getUserCustomFields());
                }
                String dueDate = DueDateConverter.dateToString(salesEntity.getDueDate());
                if (dueDate == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, dueDate);
                }
                supportSQLiteStatement.bindLong(29, salesEntity.getDueDateFlag());
                supportSQLiteStatement.bindLong(30, salesEntity.getTaxType());
                supportSQLiteStatement.bindLong(31, salesEntity.getTaxOnFlag());
                supportSQLiteStatement.bindLong(32, salesEntity.getClientId());
                supportSQLiteStatement.bindLong(33, salesEntity.getAccountId());
                supportSQLiteStatement.bindLong(34, (long) (salesEntity.isFromPOSMode() ? 1 : 0));
                if (salesEntity.getSriLankaInvoiceDetails() == null) {
                    supportSQLiteStatement.bindNull(35);
                } else {
                    supportSQLiteStatement.bindString(35, salesEntity.getSriLankaInvoiceDetails());
                }
            }
        };
        this.deleteBySalesKeyStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM SalesEntity WHERE uniqueKeySales = ?";
            }
        };
        this.updateBalanceStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Balance becomes the sale amount minus the sum of linked payment amounts, rounded
                // to 2 places, and pushFlag is set to 2. The LEFT JOIN keeps a sale with no
                // payment links, and the CASE turns their NULL amounts into 0, so such a sale gets
                // balance equal to its amount. A link row counts if either of its two key columns
                // equals the sale key. Example: amount 100, links of 30.25 and 19.5 give balance
                // 50.25. Both placeholders take the same sale key. An unknown key updates no row.
                return "UPDATE SalesEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR SE.uniqueKeySales = LPE.uniqueKeyFKPaymentEntity  WHERE SE.uniqueKeySales = ? GROUP BY SE.uniqueKeySales)), 2) ,pushFlag = 2 WHERE uniqueKeySales =?";
            }
        };
        this.clearBalanceStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only balance changes here. Unlike the recalculating update, pushFlag is left as
                // it was.
                return "UPDATE SalesEntity SET balance = 0 WHERE uniqueKeySales =?";
            }
        };
        this.markDeletedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Soft delete: the row stays, with pushFlag 3 and a new serverModifiedDate.
                // Binding order is date first, then the sale key.
                return "UPDATE SalesEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeySales =?";
            }
        };
        this.updateOrganizationIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only rows still holding organizationId 0 are reassigned and flagged with
                // pushFlag 2. Once every row has a nonzero id, a second call changes nothing.
                return "UPDATE SalesEntity SET organizationId =? , pushFlag = 2 WHERE organizationId = 0";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every sale row, with no filter on organization or push state.
                return "DELETE FROM SalesEntity";
            }
        };
    }

    /**
     * These wrappers return Unit so each can serve as the Kotlin callback given to
     * RelationUtil.recursiveFetchArrayMap when it processes one chunk.
     */
    private Unit fetchAccountsChunk(ArrayMap map) {
        fetchAccounts(map);
        return Unit.INSTANCE;
    }

    private Unit fetchAttachmentsChunk(ArrayMap map) {
        fetchAttachments(map);
        return Unit.INSTANCE;
    }

    private Unit fetchClientsChunk(ArrayMap map) {
        fetchClients(map);
        return Unit.INSTANCE;
    }

    private Unit fetchDiscountsChunk(ArrayMap map) {
        fetchDiscounts(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLedgersChunk(ArrayMap map) {
        fetchLedgers(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLedgerEntriesChunk(ArrayMap map) {
        fetchLedgerEntries(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLinkWithPaymentsChunk(ArrayMap map) {
        fetchLinkWithPayments(map);
        return Unit.INSTANCE;
    }

    private Unit fetchPaymentLinksChunk(ArrayMap map) {
        fetchPaymentLinks(map);
        return Unit.INSTANCE;
    }

    private Unit fetchOtherChargesChunk(ArrayMap map) {
        fetchOtherCharges(map);
        return Unit.INSTANCE;
    }

    private Unit fetchRoundOffChunk(ArrayMap map) {
        fetchRoundOff(map);
        return Unit.INSTANCE;
    }

    private Unit fetchSaleProductsChunk(ArrayMap map) {
        fetchSaleProducts(map);
        return Unit.INSTANCE;
    }

    private Unit fetchSaleReturnProductsChunk(ArrayMap map) {
        fetchSaleReturnProducts(map);
        return Unit.INSTANCE;
    }

    private Unit fetchTaxesChunk(ArrayMap map) {
        fetchTaxes(map);
        return Unit.INSTANCE;
    }

    private void fetchAccounts(ArrayMap<String, AccountsEntity> map) {
        // The map is both input and output. Its keys are the unique keys to look up, and matching
        // rows are written back into it in place. A key with no matching row keeps the value it
        // already had.
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks
        if (map.size() > 999) {
            // SQLite's default host parameter limit is 999, so larger maps are split into chunks,
            // each run through this method again. The false flag marks single-entity values;
            // fetchAttachments passes true for list values.
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> fetchAccountsChunk(chunk));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
        int size = keySet.size();
        // One placeholder per key. Here size is at most 999 because larger maps were chunked
        // above.
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            // A null key is bound as SQL NULL. Inside IN, NULL matches no row, so it only fills a
            // placeholder slot.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOfAccount");
            // If the key column is missing from the result, nothing can be matched and the map is
            // left unchanged. The finally block still closes the cursor.
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key;
                if (cursor.isNull(columnIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(columnIndex);
                }
                // A key returned by the query should already be in the map. If several rows share
                // one key, map.put lets the last row read win.
                if (key != null && map.containsKey(key)) {
                    AccountsEntity accountsEntity = new AccountsEntity();
                    // Indexes follow the order of the SELECT column list above. Reordering or
                    // adding a column there means shifting every index here.
                    accountsEntity.setAccountId(cursor.getLong(0));
                    accountsEntity.setNameOfAccount(cursor.isNull(1) ? null : cursor.getString(1));
                    accountsEntity.setAccountType(cursor.getInt(2));
                    accountsEntity.setOrgId(cursor.getLong(3));
                    accountsEntity.setUniqueKeyFKOtherTable(cursor.isNull(4) ? null : cursor.getString(4));
                    accountsEntity.setUniqueKeyOfAccount(cursor.isNull(5) ? null : cursor.getString(5));
                    accountsEntity.setDefaultAccount(cursor.getInt(6));
                    accountsEntity.setEnable(cursor.getInt(7));
                    accountsEntity.setPushFlag(cursor.getInt(8));
                    accountsEntity.setIsDefault(cursor.getInt(9));
                    accountsEntity.setDeviceCreateDate(DeviceDateConverter.stringToDate(cursor.isNull(10) ? null : cursor.getString(10)));
                    accountsEntity.setServerModifiedDate(ServerDateConverter.stringToDate(cursor.isNull(11) ? null : cursor.getString(11)));
                    // Any nonzero stored value reads as true.
                    accountsEntity.setDefaultAccountFlag(cursor.getInt(12) != 0);
                    accountsEntity.setSystemAccountKey(cursor.isNull(13) ? null : cursor.getString(13));
                    accountsEntity.setNarration(cursor.isNull(14) ? null : cursor.getString(14));
                    map.put(key, accountsEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void fetchAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks
        if (map.size() > 999) {
            // The true flag tells the chunking helper that each map value is a list of entities.
            RelationUtil.recursiveFetchArrayMap(map, true, chunk -> fetchAttachmentsChunk(chunk));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "uniqueFKeyHolder");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key;
                if (cursor.isNull(columnIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(columnIndex);
                }
                // One-to-many: each row is appended to the list already stored under its key. The
                // caller must put a list there first; a key with a null list is skipped. No ORDER
                // BY is used, so list order follows the cursor.
                if (key != null) {
                    ArrayList<AttachmentEntity> arrayList = map.get(key);
                    if (arrayList != null) {
                        AttachmentEntity attachmentEntity = new AttachmentEntity();
                        attachmentEntity.setAttachmentId(cursor.getLong(0));
                        attachmentEntity.setSequenceNo(cursor.getInt(1));
                        attachmentEntity.setFileName(cursor.isNull(2) ? null : cursor.getString(2));
                        attachmentEntity.setAttachmentDesc(cursor.isNull(3) ? null : cursor.getString(3));
                        attachmentEntity.setSizeInKb(cursor.getDouble(4));
                        attachmentEntity.setExtension(cursor.isNull(5) ? null : cursor.getString(5));
                        attachmentEntity.setAttachmentType(cursor.getInt(6));
                        attachmentEntity.setFileType(cursor.getInt(7));
                        attachmentEntity.setAttachmentPushFlag(cursor.getInt(8));
                        attachmentEntity.setFetchFlag(cursor.getInt(9));
                        attachmentEntity.setUniqueFKeyHolder(cursor.isNull(10) ? null : cursor.getString(10));
                        attachmentEntity.setAttachmentUniqueKey(cursor.isNull(11) ? null : cursor.getString(11));
                        attachmentEntity.setOrgId(cursor.getLong(12));
                        attachmentEntity.setEnabled(cursor.getInt(13) != 0);
                        attachmentEntity.setDeviceCreatedDate(DeviceDateConverter.stringToDate(cursor.isNull(14) ? null : cursor.getString(14)));
                        // modifiedDate is read with DeviceDateConverter, not ServerDateConverter.
                        // It must be written in the same format.
                        attachmentEntity.setModifiedDate(DeviceDateConverter.stringToDate(cursor.isNull(15) ? null : cursor.getString(15)));
                        attachmentEntity.setDriveSyncedFileId(cursor.isNull(16) ? null : cursor.getString(16));
                        attachmentEntity.setDropBoxSyncedFileId(cursor.isNull(17) ? null : cursor.getString(17));
                        attachmentEntity.setServerModifiedDate(ServerDateConverter.stringToDate(cursor.isNull(18) ? null : cursor.getString(18)));
                        arrayList.add(attachmentEntity);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void fetchClients(ArrayMap<String, ClientEntity> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> fetchClientsChunk(chunk));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyClient");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key;
                if (cursor.isNull(columnIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(columnIndex);
                }
                if (key != null && map.containsKey(key)) {
                    ClientEntity clientEntity = new ClientEntity();
                    clientEntity.setClientId(cursor.getLong(0));
                    clientEntity.setOrgName(cursor.isNull(1) ? null : cursor.getString(1));
                    clientEntity.setAddress(cursor.isNull(2) ? null : cursor.getString(2));
                    clientEntity.setNumber(cursor.isNull(3) ? null : cursor.getString(3));
                    clientEntity.setEmail(cursor.isNull(4) ? null : cursor.getString(4));
                    clientEntity.setContactPersonName(cursor.isNull(5) ? null : cursor.getString(5));
                    clientEntity.setBusinessId(cursor.isNull(6) ? null : cursor.getString(6));
                    clientEntity.setBusinessDetail(cursor.isNull(7) ? null : cursor.getString(7));
                    clientEntity.setShippingAddress(cursor.isNull(8) ? null : cursor.getString(8));
                    clientEntity.setUniqueKeyClient(cursor.isNull(9) ? null : cursor.getString(9));
                    clientEntity.setOrgId(cursor.getLong(10));
                    clientEntity.setEnable(cursor.getInt(11));
                    clientEntity.setPushFlag(cursor.getInt(12));
                    // modifiedDate and openingBalanceDate of a client are parsed with
                    // DateConverter. Other date columns use the device or server converters.
                    clientEntity.setModifiedDate(DateConverter.stringToDate(cursor.isNull(13) ? null : cursor.getString(13)));
                    clientEntity.setDeviceCreatedDate(DeviceDateConverter.stringToDate(cursor.isNull(14) ? null : cursor.getString(14)));
                    clientEntity.setClientType(cursor.getInt(15));
                    clientEntity.setOpeningBalanceDate(DateConverter.stringToDate(cursor.isNull(16) ? null : cursor.getString(16)));
                    clientEntity.setOpeningBalanceAmount(cursor.getDouble(17));
                    clientEntity.setNarration(cursor.isNull(18) ? null : cursor.getString(18));
                    map.put(key, clientEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
