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
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import java.util.Collections;
import java.util.List;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import java.util.Date;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import roomutil.DbUtil;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;

/**
 * Room DAO for SalesEntity. The write statements are held as shared statements so each reuses one
 * compiled SQL statement. The fetch methods fill maps keyed by unique key strings for related
 * entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDaoImpl implements SalesDao {
    /**
     * Every query and statement in this class runs against this one database object.
     */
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

    /*
     * Room DAO implementation. The private fetchers load related rows for a set of unique keys and
     * write them into maps the caller has already keyed, either one entity per key or a list per key.
     */
    /**
     * Every relation query in this class runs against this database.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<SalesEntity> salesEntityAdapter;

    private final SharedSQLiteStatement statement;


    /**
     * Fills a caller-prepared map, keyed by uniqueKeyOtherTable, with the matching DiscountEntity
     * row. Only keys already in the map are filled; no keys are added. An empty map returns without
     * touching the database. Batching passes false because each key holds a single entity, not a
     * list.
     */
    private void fetchDiscountEntity(ArrayMap<String, DiscountEntity> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          // 999 is SQLite's long-standing default cap on bound parameters per statement, and every
          // key below becomes one "?". A map larger than that is split into batches of at most 999
          // keys, so 2500 keys take three round trips instead of one statement SQLite would reject.
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, false, batch -> fetchDiscountEntityBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             // Bind positions are 1-based. For three keys the text ends "IN (?,?,?)" and keys bind
             // at 1, 2 and 3. Key order does not matter to IN. The same variable is reused below as
             // a column index.
             int index = 1;

             for(String key : keys) {
                // A null key still takes a slot so the placeholder count stays equal to argCount.
                // But "IN (NULL)" never matches in SQL, so a null key never receives a row.
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             // The query text depends on the key count, so it is rebuilt on every call rather than
             // held in a field.
             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                // The key column is looked up by name, but the entity fields below are read by
                // fixed position. Positions 0 to 15 must follow the SELECT list exactly, so
                // reordering or inserting a column there shifts every getter.
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
                if(index == -1) {
                   // If the key column is missing, the map is left as the caller built it. This
                   // return is inside try, so the cursor is still closed.
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   // Rows whose key is not in the map are ignored. If several discount rows share
                   // one key, each put overwrites the last, so the value is whichever row the
                   // cursor returns last.
                   if(keyValue != null && map.containsKey(keyValue)) {
                      DiscountEntity entity = new DiscountEntity();
                      entity.setLocal_discount_Id(cursor.getLong(0));
                      String value;
                      if(cursor.isNull(1)) {
                         value = null;
                      } else {
                         value = cursor.getString(1);
                      }

                      entity.setUniqueKeyDiscount(value);
                      if(cursor.isNull(2)) {
                         value = null;
                      } else {
                         value = cursor.getString(2);
                      }

                      entity.setUniqueKeyOtherTable(value);
                      if(cursor.isNull(3)) {
                         value = null;
                      } else {
                         value = cursor.getString(3);
                      }

                      entity.setUniqueKeyLedger(value);
                      if(cursor.isNull(4)) {
                         value = null;
                      } else {
                         value = cursor.getString(4);
                      }

                      entity.setUniqueLedgerEntry(value);
                      if(cursor.isNull(5)) {
                         value = null;
                      } else {
                         value = cursor.getString(5);
                      }

                      entity.setUniqueKeyAccountEntity(value);
                      entity.setPercentage(cursor.getDouble(6));
                      entity.setDiscountAmount(cursor.getDouble(7));
                      entity.setCalculatedDiscount(cursor.getDouble(8));
                      entity.setDiscountFlag(cursor.getInt(9));
                      entity.setTransactionType(cursor.getInt(10));
                      entity.setOrgId(cursor.getLong(11));
                      entity.setEnable(cursor.getInt(12));
                      entity.setPushFlag(cursor.getInt(13));
                      String date;
                      if(cursor.isNull(14)) {
                         date = null;
                      } else {
                         date = cursor.getString(14);
                      }

                      // Each date column has its own converter: device date here, server date at
                      // column 15. Keep that pairing when adding or moving columns.
                      entity.setDeviceCreatedDate(DateConverter.fromString(date));
                      if(cursor.isNull(15)) {
                         date = null;
                      } else {
                         date = cursor.getString(15);
                      }

                      entity.setServerCreatedDate(ServerDateConverter.fromString(date));
                      map.put(keyValue, entity);
                   }
                }
             } finally {
                // Runs on both the normal path and the early return, so the cursor never outlives
                // this call.
                cursor.close();
             }
          }
       }
    }


    /**
     * Fills a map keyed by uniqueKeyLedger with one LedgerEntity per key. It follows the same rules
     * as the discount fetch: only existing keys are filled, the last matching row wins, and an
     * empty map means no query.
     */
    private void fetchLedgerEntity(ArrayMap<String, LedgerEntity> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, false, batch -> fetchLedgerEntityBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             int index = 1;

             for(String key : keys) {
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                // uniqueKeyLedger is both the filter column and column 4 of the entity, so it is
                // read twice per row: once to match and once to populate.
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
                if(index == -1) {
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   // Matching uses containsKey rather than get, because the values of a
                   // single-entity map start as null and only the key's presence marks it as
                   // wanted.
                   if(keyValue != null && map.containsKey(keyValue)) {
                      LedgerEntity entity = new LedgerEntity();
                      entity.setLedgerId(cursor.getLong(0));
                      String text;
                      if(cursor.isNull(1)) {
                         text = null;
                      } else {
                         text = cursor.getString(1);
                      }

                      entity.setNarration(text);
                      if(cursor.isNull(2)) {
                         text = null;
                      } else {
                         text = cursor.getString(2);
                      }

                      // Four date columns go through three converters. createDate and modifiedDate
                      // use DateConverter, deviceCreateDate uses DeviceDateConverter and
                      // serverModifiedDate uses ServerDateConverter. The converter must match how
                      // each column is written.
                      entity.setCreateDate(DateConverter.fromString(text));
                      entity.setOrgId(cursor.getLong(3));
                      String value;
                      if(cursor.isNull(4)) {
                         value = null;
                      } else {
                         value = cursor.getString(4);
                      }

                      entity.setUniqueKeyLedger(value);
                      if(cursor.isNull(5)) {
                         text = null;
                      } else {
                         text = cursor.getString(5);
                      }

                      entity.setModifiedDate(DateConverter.fromString(text));
                      if(cursor.isNull(6)) {
                         text = null;
                      } else {
                         text = cursor.getString(6);
                      }

                      entity.setDeviceCreateDate(DeviceDateConverter.fromString(text));
                      if(cursor.isNull(7)) {
                         text = null;
                      } else {
                         text = cursor.getString(7);
                      }

                      entity.setServerModifiedDate(ServerDateConverter.fromString(text));
                      entity.setEnable(cursor.getInt(8));
                      entity.setPushFlag(cursor.getInt(9));
                      entity.setLedgerType(cursor.getInt(10));
                      if(cursor.isNull(11)) {
                         value = null;
                      } else {
                         value = cursor.getString(11);
                      }

                      entity.setTransactionNo(value);
                      map.put(keyValue, entity);
                   }
                }
             } finally {
                cursor.close();
             }
          }
       }
    }


    /**
     * Appends LedgerEntryEntity rows to the list already stored under each uniqueKeyFKLedger. The
     * caller must put a list for every wanted key first. A key with no rows keeps its list
     * unchanged. Batching passes true because the values are lists.
     */
    private void fetchLedgerEntryEntities(ArrayMap<String, ArrayList<LedgerEntryEntity>> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLedgerEntryEntitiesBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             int index = 1;

             for(String key : keys) {
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyFKLedger");
                if(index == -1) {
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   if(keyValue != null) {
                      // A null list means the key was not requested, so the row is dropped. Rows
                      // are appended rather than replaced, so calling this twice on the same map
                      // duplicates entries.
                      ArrayList<LedgerEntryEntity> entries = map.get(keyValue);
                      if(entries != null) {
                         LedgerEntryEntity entity = new LedgerEntryEntity();
                         entity.setLedgerEntryId(cursor.getLong(0));
                         entity.setAmount(cursor.getDouble(1));
                         entity.setDrCrType(cursor.getInt(2));
                         String value;
                         if(cursor.isNull(3)) {
                            value = null;
                         } else {
                            value = cursor.getString(3);
                         }

                         entity.setUniqueKeyAccount(value);
                         if(cursor.isNull(4)) {
                            value = null;
                         } else {
                            value = cursor.getString(4);
                         }

                         entity.setUniqueKeyLedgerEntry(value);
                         if(cursor.isNull(5)) {
                            value = null;
                         } else {
                            value = cursor.getString(5);
                         }

                         entity.setUniqueKeyFKLedger(value);
                         entity.setOrgId(cursor.getLong(6));
                         entity.setEnable(cursor.getInt(7));
                         entity.setPushFlag(cursor.getInt(8));
                         if(cursor.isNull(9)) {
                            value = null;
                         } else {
                            value = cursor.getString(9);
                         }

                         entity.setDeviceCreatedDate(DeviceDateConverter.fromString(value));
                         if(cursor.isNull(10)) {
                            value = null;
                         } else {
                            value = cursor.getString(10);
                         }

                         entity.setModifiedDate(DateConverter.fromString(value));
                         // List order follows cursor order. The query has no ORDER BY, so callers
                         // must not rely on any particular order.
                         entries.add(entity);
                      }
                   }
                }
             } finally {
                cursor.close();
             }
          }
       }
    }


    /**
     * Fills lists keyed by uniqueKeyLinkWithAccountEntity. It shares its column list with the
     * payment-keyed fetch below and differs only in the filter and match column. The same row can
     * therefore land in both maps.
     */
    private void fetchLinkWithPaymentByLinkedAccount(ArrayMap<String, ArrayList<LinkWithPaymentEntity>> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLinkWithPaymentByLinkedAccountBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             int index = 1;

             for(String key : keys) {
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                // The match column must be the same one named in the WHERE clause. Otherwise rows
                // come back but none find their list.
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyLinkWithAccountEntity");
                if(index == -1) {
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   if(keyValue != null) {
                      ArrayList<LinkWithPaymentEntity> links = map.get(keyValue);
                      // Rows whose key was not put in the map by the caller are skipped.
                      if(links != null) {
                         LinkWithPaymentEntity entity = new LinkWithPaymentEntity();
                         entity.setLinkWithPaymentId(cursor.getInt(0));
                         String value;
                         if(cursor.isNull(1)) {
                            value = null;
                         } else {
                            value = cursor.getString(1);
                         }

                         entity.setUniqueKeyLink(value);
                         if(cursor.isNull(2)) {
                            value = null;
                         } else {
                            value = cursor.getString(2);
                         }

                         entity.setUniqueKeyLinkWithAccountEntity(value);
                         if(cursor.isNull(3)) {
                            value = null;
                         } else {
                            value = cursor.getString(3);
                         }

                         entity.setUniqueKeyFKPaymentEntity(value);
                         if(cursor.isNull(4)) {
                            value = null;
                         } else {
                            value = cursor.getString(4);
                         }

                         entity.setUniqueKeyClientAccountEntity(value);
                         if(cursor.isNull(5)) {
                            value = null;
                         } else {
                            value = cursor.getString(5);
                         }

                         entity.setServerModifiedDate(ServerDateConverter.fromString(value));
                         if(cursor.isNull(6)) {
                            value = null;
                         } else {
                            value = cursor.getString(6);
                         }

                         entity.setDeviceCreateDate(DeviceDateConverter.fromString(value));
                         entity.setTransactionLinkType(cursor.getInt(7));
                         entity.setAmount(cursor.getDouble(8));
                         entity.setLinkType(cursor.getInt(9));
                         entity.setOrgId(cursor.getLong(10));
                         entity.setEnable(cursor.getInt(11));
                         entity.setPushFlag(cursor.getInt(12));
                         if(cursor.isNull(13)) {
                            value = null;
                         } else {
                            value = cursor.getString(13);
                         }

                         entity.setUniqueKeyFKLedger(value);
                         links.add(entity);
                      }
                   }
                }
             } finally {
                cursor.close();
             }
          }
       }
    }


    /**
     * Same as the account-keyed fetch, but keyed by uniqueKeyFKPaymentEntity. The caller puts an
     * empty list under each payment key. Rows are appended in cursor order, and a key with no rows
     * stays empty.
     */
    private void fetchLinkWithPaymentByPayment(ArrayMap<String, ArrayList<LinkWithPaymentEntity>> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLinkWithPaymentByPaymentBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             int index = 1;

             for(String key : keys) {
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                // Matching is on the payment key column, which is also column 3 of the row, to
                // agree with the WHERE clause.
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyFKPaymentEntity");
                if(index == -1) {
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   if(keyValue != null) {
                      ArrayList<LinkWithPaymentEntity> links = map.get(keyValue);
                      if(links != null) {
                         LinkWithPaymentEntity entity = new LinkWithPaymentEntity();
                         entity.setLinkWithPaymentId(cursor.getInt(0));
                         String value;
                         if(cursor.isNull(1)) {
                            value = null;
                         } else {
                            value = cursor.getString(1);
                         }

                         entity.setUniqueKeyLink(value);
                         if(cursor.isNull(2)) {
                            value = null;
                         } else {
                            value = cursor.getString(2);
                         }

                         entity.setUniqueKeyLinkWithAccountEntity(value);
                         if(cursor.isNull(3)) {
                            value = null;
                         } else {
                            value = cursor.getString(3);
                         }

                         entity.setUniqueKeyFKPaymentEntity(value);
                         if(cursor.isNull(4)) {
                            value = null;
                         } else {
                            value = cursor.getString(4);
                         }

                         entity.setUniqueKeyClientAccountEntity(value);
                         if(cursor.isNull(5)) {
                            value = null;
                         } else {
                            value = cursor.getString(5);
                         }

                         entity.setServerModifiedDate(ServerDateConverter.fromString(value));
                         if(cursor.isNull(6)) {
                            value = null;
                         } else {
                            value = cursor.getString(6);
                         }

                         entity.setDeviceCreateDate(DeviceDateConverter.fromString(value));
                         entity.setTransactionLinkType(cursor.getInt(7));
                         entity.setAmount(cursor.getDouble(8));
                         entity.setLinkType(cursor.getInt(9));
                         entity.setOrgId(cursor.getLong(10));
                         entity.setEnable(cursor.getInt(11));
                         entity.setPushFlag(cursor.getInt(12));
                         if(cursor.isNull(13)) {
                            value = null;
                         } else {
                            value = cursor.getString(13);
                         }

                         entity.setUniqueKeyFKLedger(value);
                         links.add(entity);
                      }
                   }
                }
             } finally {
                cursor.close();
             }
          }
       }
    }


    /**
     * Appends OtherChargeEntity rows to the list under each uniqueKeyOtherTable. The caller
     * supplies the lists, and unknown or null keys are skipped. Batching passes true because the
     * values are lists.
     */
    private void fetchOtherChargeEntities(ArrayMap<String, ArrayList<OtherChargeEntity>> map) {
       Set<String> keys = map.keySet();
       if(!keys.isEmpty()) {
          if(map.size() > 999) {
             // Too many keys for one query: fetch in batches
             RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchOtherChargeEntitiesBatch(batch));
          } else {
             StringBuilder queryBuilder = StringUtil.newStringBuilder();
             queryBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
             int argCount = keys.size();
             StringUtil.appendPlaceholders(queryBuilder, argCount);
             queryBuilder.append(")");
             RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
             int index = 1;

             for(String key : keys) {
                if(key == null) {
                   query.bindNull(index);
                } else {
                   query.bindString(index, key);
                }

                ++index;
             }

             Cursor cursor = DBUtil.query(this.db, query, false, null);

             try {
                // Column 3 of the row is the same uniqueKeyOtherTable used here to pick the target
                // list.
                index = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
                if(index == -1) {
                   return;
                }

                while(cursor.moveToNext()) {
                   String keyValue;
                   if(cursor.isNull(index)) {
                      keyValue = null;
                   } else {
                      keyValue = cursor.getString(index);
                   }

                   if(keyValue != null) {
                      ArrayList<OtherChargeEntity> charges = map.get(keyValue);
                      if(charges != null) {
                         OtherChargeEntity entity = new OtherChargeEntity();
                         entity.setOtherChargeId(cursor.getLong(0));
                         String value;
                         if(cursor.isNull(1)) {
                            value = null;
                         } else {
                            value = cursor.getString(1);
                         }

                         entity.setOtherChargeName(value);
                         if(cursor.isNull(2)) {
                            value = null;
                         } else {
                            value = cursor.getString(2);
                         }

                         entity.setUniqueKeyOtherCharge(value);
                         if(cursor.isNull(3)) {
                            value = null;
                         } else {
                            value = cursor.getString(3);
                         }

                         entity.setUniqueKeyOtherTable(value);
                         if(cursor.isNull(4)) {
                            value = null;
                         } else {
                            value = cursor.getString(4);
                         }

                         entity.setUniqueKeyLedger(value);
                         if(cursor.isNull(5)) {
                            value = null;
                         } else {
                            value = cursor.getString(5);
                         }

                         entity.setUniqueKeyLedgerEntry(value);
                         if(cursor.isNull(6)) {
                            value = null;
                         } else {
                            value = cursor.getString(6);
                         }

                         entity.setUniqueKeyOtherChargeAccountEntry(value);
                         entity.setChargeAmount(cursor.getDouble(7));
                         entity.setTransactionType(cursor.getInt(8));
                         entity.setOrgId(cursor.getLong(9));
                         entity.setPushFlag(cursor.getInt(10));
                         if(cursor.isNull(11)) {
                            value = null;
                         } else {
                            value = cursor.getString(11);
                         }

                         // Columns 11 and 12 go through different converters, DeviceDateConverter
                         // and DateConverter. Keep that pairing if the column list changes.
                         entity.setDeviceCreatedDate(DeviceDateConverter.fromString(value));
                         if(cursor.isNull(12)) {
                            value = null;
                         } else {
                            value = cursor.getString(12);
                         }

                         entity.setServerCreatedDate(DateConverter.fromString(value));
                         charges.add(entity);
                      }
                   }
                }
             } finally {
                cursor.close();
             }
          }
       }
    }


    /*
     * Reads sales rows and fills caller-supplied maps with rows from related tables. Each loader takes
     * a map keyed by a parent unique key and writes its results back into that same map, so the map
     * serves as both input and output.
     */
    private final EntityInsertionAdapter<SalesEntity> insertAdapter;


    private final SharedSQLiteStatement clearStatement;


    private final SharedSQLiteStatement updateStatement;


    /**
     * Fills mapRoundoff with one RoundOffEntity per key, matched on `uniqueKeyOtherTable`. An empty
     * map returns at once without any query. A key that matches no row keeps the value it already
     * held. When several rows share a key, the last row read replaces the earlier ones.
     */
    private void loadRoundOffEntities(ArrayMap<String, RoundOffEntity> mapRoundoff) {
      final Set<String> keySet = mapRoundoff.keySet();
      if (keySet.isEmpty()) {
        return;
      }
      // Large key sets are fetched in chunks to stay below SQLite's bind-argument limit
      if (mapRoundoff.size() > 999) {
        RelationUtil.a(mapRoundoff, false, (map) -> fetchRoundOffsChunk(map));
        return;
      }
      final StringBuilder stringBuilder = StringUtil.b();
      stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
      // There is one argument per key and no other parameters, so _argCount equals the key count.
      // For example, 3 keys give arguments at indexes 1, 2 and 3.
      final int _inputSize = keySet.size();
      StringUtil.a(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      // Keys are taken in the key set's own iteration order. _argIndex advances once per key, null
      // or not, so no position is skipped or reused.
      for (String _item : keySet) {
        // A null key goes through g0 instead of l. Rows whose key column is null are skipped below,
        // so a null key never receives a result.
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.b(database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyOtherTable");
        // If the key column is missing from the result, nothing is filled in. The finally block
        // still closes the cursor.
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            // Only keys already present in the map are written. This put never adds a key, so the
            // map's size stays the same while rows are read.
            if (mapRoundoff.containsKey(_tmpKey)) {
              final RoundOffEntity _item_1 = new RoundOffEntity();
              // Indexes 0 to 12 follow the order of the SELECT list above. Reordering or inserting a
              // column there means renumbering every getter below.
              _item_1.setLocal_RoundOff_Id(_cursor.getLong(0));
              final String _tmpUniqueKeyRoundOff;
              if (_cursor.isNull(1)) {
                _tmpUniqueKeyRoundOff = null;
              } else {
                _tmpUniqueKeyRoundOff = _cursor.getString(1);
              }
              _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
              final String _tmpUniqueKeyOtherTable;
              if (_cursor.isNull(2)) {
                _tmpUniqueKeyOtherTable = null;
              } else {
                _tmpUniqueKeyOtherTable = _cursor.getString(2);
              }
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
              final String _tmpUniqueKeyLedger;
              if (_cursor.isNull(3)) {
                _tmpUniqueKeyLedger = null;
              } else {
                _tmpUniqueKeyLedger = _cursor.getString(3);
              }
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
              final String _tmpUniqueLedgerEntry;
              if (_cursor.isNull(4)) {
                _tmpUniqueLedgerEntry = null;
              } else {
                _tmpUniqueLedgerEntry = _cursor.getString(4);
              }
              _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
              final String _tmpUniqueKeyAccountEntity;
              if (_cursor.isNull(5)) {
                _tmpUniqueKeyAccountEntity = null;
              } else {
                _tmpUniqueKeyAccountEntity = _cursor.getString(5);
              }
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
              _item_1.setAmount(_cursor.getDouble(6));
              _item_1.setCrDrType(_cursor.getInt(7));
              _item_1.setTransactionType(_cursor.getInt(8));
              _item_1.setEnable(_cursor.getInt(9));
              final String _tmp;
              if (_cursor.isNull(10)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(10);
              }
              _item_1.setDeviceCreatedDate(DateConverter.a(_tmp));
              _item_1.setOrgId(_cursor.getLong(11));
              _item_1.setPushFlag(_cursor.getInt(12));
              mapRoundoff.put(_tmpKey, _item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    /**
     * Appends SaleProductEntity rows to the list stored under each key in mapSalePro, matched on
     * `uniqueKeyFKSale`. The caller must place a non-null list under each key beforehand, because a
     * key without a list gets no rows. Lists are appended to and never cleared, so calling twice
     * with the same map duplicates entries. The query has no ORDER BY, so SQL does not fix the order
     * of rows within each list.
     */
    private void loadSaleProducts(
        ArrayMap<String, ArrayList<SaleProductEntity>> mapSalePro) {
      final Set<String> keySet = mapSalePro.keySet();
      if (keySet.isEmpty()) {
        return;
      }
      if (mapSalePro.size() > 999) {
        RelationUtil.a(mapSalePro, true, (map) -> fetchSaleProductsChunk(map));
        return;
      }
      final StringBuilder stringBuilder = StringUtil.b();
      stringBuilder.append("SELECT `saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `SaleProductEntity` WHERE `uniqueKeyFKSale` IN (");
      final int _inputSize = keySet.size();
      StringUtil.a(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.b(database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyFKSale");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<SaleProductEntity> _tmpRelation = mapSalePro.get(_tmpKey);
            // A row whose key has no list is dropped; no list is created for it.
            if (_tmpRelation != null) {
              final SaleProductEntity _item_1 = new SaleProductEntity();
              // Indexes 0 to 20 follow the 21-column SELECT list in order, so any change to that
              // list requires renumbering every getter.
              _item_1.setSaleProductEntityId(_cursor.getLong(0));
              _item_1.setSaleId(_cursor.getLong(1));
              _item_1.setProductId(_cursor.getLong(2));
              final String _tmpUniqueKeyFKProduct;
              if (_cursor.isNull(3)) {
                _tmpUniqueKeyFKProduct = null;
              } else {
                _tmpUniqueKeyFKProduct = _cursor.getString(3);
              }
              _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
              final String _tmpUniqueKeyFKSale;
              if (_cursor.isNull(4)) {
                _tmpUniqueKeyFKSale = null;
              } else {
                _tmpUniqueKeyFKSale = _cursor.getString(4);
              }
              _item_1.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
              final String _tmpUniqueKeySaleProduct;
              if (_cursor.isNull(5)) {
                _tmpUniqueKeySaleProduct = null;
              } else {
                _tmpUniqueKeySaleProduct = _cursor.getString(5);
              }
              _item_1.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
              final String _tmpProductName;
              if (_cursor.isNull(6)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(6);
              }
              _item_1.setProductName(_tmpProductName);
              _item_1.setQty(_cursor.getDouble(7));
              _item_1.setRate(_cursor.getDouble(8));
              final String _tmpUnit;
              if (_cursor.isNull(9)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(9);
              }
              _item_1.setUnit(_tmpUnit);
              final String _tmpDescription;
              if (_cursor.isNull(10)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(10);
              }
              _item_1.setDescription(_tmpDescription);
              final String _tmpProductCode;
              if (_cursor.isNull(11)) {
                _tmpProductCode = null;
              } else {
                _tmpProductCode = _cursor.getString(11);
              }
              _item_1.setProductCode(_tmpProductCode);
              _item_1.setTaxRate(_cursor.getDouble(12));
              // Column 13, `discount`, is stored through setDiscountPercentage, while column 14
              // holds the amount.
              _item_1.setDiscountPercentage(_cursor.getDouble(13));
              _item_1.setDiscountAmount(_cursor.getDouble(14));
              _item_1.setDiscountFlag(_cursor.getInt(15));
              final String _tmpAppliedTax;
              if (_cursor.isNull(16)) {
                _tmpAppliedTax = null;
              } else {
                _tmpAppliedTax = _cursor.getString(16);
              }
              _item_1.setAppliedTax(_tmpAppliedTax);
              _item_1.setTotal(_cursor.getDouble(17));
              _item_1.setBaseRate(_cursor.getDouble(18));
              _item_1.setOrgId(_cursor.getLong(19));
              final String _tmpListItemCustomField;
              if (_cursor.isNull(20)) {
                _tmpListItemCustomField = null;
              } else {
                _tmpListItemCustomField = _cursor.getString(20);
              }
              _item_1.setListItemCustomField(_tmpListItemCustomField);
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    /**
     * Works like loadSaleProducts, but for return lines keyed by `uniqueKeyFKSaleReturn`. Each key
     * needs a list in place beforehand, and existing list contents are kept.
     */
    private void loadSaleReturnProducts(
        ArrayMap<String, ArrayList<SaleReturnProductEntity>> mapSaleReturnPro) {
      final Set<String> keySet = mapSaleReturnPro.keySet();
      if (keySet.isEmpty()) {
        return;
      }
      if (mapSaleReturnPro.size() > 999) {
        RelationUtil.a(mapSaleReturnPro, true, (map) -> fetchSaleReturnProductsChunk(map));
        return;
      }
      final StringBuilder stringBuilder = StringUtil.b();
      stringBuilder.append("SELECT `salesReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKSaleReturn`,`uniqueKeySaleReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`cogsValue`,`listItemCustomField` FROM `SaleReturnProductEntity` WHERE `uniqueKeyFKSaleReturn` IN (");
      final int _inputSize = keySet.size();
      StringUtil.a(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.b(database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyFKSaleReturn");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<SaleReturnProductEntity> _tmpRelation = mapSaleReturnPro.get(_tmpKey);
            if (_tmpRelation != null) {
              final SaleReturnProductEntity _item_1 = new SaleReturnProductEntity();
              // Indexes 0 to 18 follow the SELECT list. This table has no saleId or productId
              // column, and `cogsValue` sits at index 17.
              _item_1.setSalesReturnProductId(_cursor.getLong(0));
              final String _tmpUniqueKeyFKProduct;
              if (_cursor.isNull(1)) {
                _tmpUniqueKeyFKProduct = null;
              } else {
                _tmpUniqueKeyFKProduct = _cursor.getString(1);
              }
              _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
              final String _tmpUniqueKeyFKSaleReturn;
              if (_cursor.isNull(2)) {
                _tmpUniqueKeyFKSaleReturn = null;
              } else {
                _tmpUniqueKeyFKSaleReturn = _cursor.getString(2);
              }
              _item_1.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
              final String _tmpUniqueKeySaleReturnProduct;
              if (_cursor.isNull(3)) {
                _tmpUniqueKeySaleReturnProduct = null;
              } else {
                _tmpUniqueKeySaleReturnProduct = _cursor.getString(3);
              }
              _item_1.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
              final String _tmpProductName;
              if (_cursor.isNull(4)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(4);
              }
              _item_1.setProductName(_tmpProductName);
              _item_1.setQty(_cursor.getDouble(5));
              _item_1.setRate(_cursor.getDouble(6));
              final String _tmpUnit;
              if (_cursor.isNull(7)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(7);
              }
              _item_1.setUnit(_tmpUnit);
              final String _tmpDescription;
              if (_cursor.isNull(8)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(8);
              }
              _item_1.setDescription(_tmpDescription);
              final String _tmpProductCode;
              if (_cursor.isNull(9)) {
                _tmpProductCode = null;
              } else {
                _tmpProductCode = _cursor.getString(9);
              }
              _item_1.setProductCode(_tmpProductCode);
              _item_1.setDiscountPercentage(_cursor.getDouble(10));
              _item_1.setDiscountAmount(_cursor.getDouble(11));
              _item_1.setDiscountFlag(_cursor.getInt(12));
              final String _tmpAppliedTax;
              if (_cursor.isNull(13)) {
                _tmpAppliedTax = null;
              } else {
                _tmpAppliedTax = _cursor.getString(13);
              }
              _item_1.setAppliedTax(_tmpAppliedTax);
              _item_1.setTotal(_cursor.getDouble(14));
              _item_1.setBaseRate(_cursor.getDouble(15));
              _item_1.setOrgId(_cursor.getLong(16));
              _item_1.setCogsValue(_cursor.getDouble(17));
              final String _tmpListItemCustomField;
              if (_cursor.isNull(18)) {
                _tmpListItemCustomField = null;
              } else {
                _tmpListItemCustomField = _cursor.getString(18);
              }
              _item_1.setListItemCustomField(_tmpListItemCustomField);
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    /**
     * Appends TaxEntity rows under each key, matched on `uniqueKeyOtherTable`, the same column name
     * the round-off query uses. Lists must already exist under the keys, and rows for keys without a
     * list are dropped.
     */
    private void loadTaxes(ArrayMap<String, ArrayList<TaxEntity>> mapTax) {
      final Set<String> keySet = mapTax.keySet();
      if (keySet.isEmpty()) {
        return;
      }
      if (mapTax.size() > 999) {
        RelationUtil.a(mapTax, true, (map) -> fetchTaxesChunk(map));
        return;
      }
      final StringBuilder stringBuilder = StringUtil.b();
      stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
      final int _inputSize = keySet.size();
      StringUtil.a(stringBuilder, _inputSize);
      stringBuilder.append(")");
      final String _sql = stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : keySet) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.b(database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyOtherTable");
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<TaxEntity> _tmpRelation = mapTax.get(_tmpKey);
            if (_tmpRelation != null) {
              final TaxEntity _item_1 = new TaxEntity();
              // Indexes 0 to 12 follow the SELECT list order.
              _item_1.setLocalTaxId(_cursor.getLong(0));
              final String _tmpUniqueKeyTax;
              if (_cursor.isNull(1)) {
                _tmpUniqueKeyTax = null;
              } else {
                _tmpUniqueKeyTax = _cursor.getString(1);
              }
              _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
              final String _tmpUniqueKeyOtherTable;
              if (_cursor.isNull(2)) {
                _tmpUniqueKeyOtherTable = null;
              } else {
                _tmpUniqueKeyOtherTable = _cursor.getString(2);
              }
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
              final String _tmpUniqueKeyLedger;
              if (_cursor.isNull(3)) {
                _tmpUniqueKeyLedger = null;
              } else {
                _tmpUniqueKeyLedger = _cursor.getString(3);
              }
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
              final String _tmpUniqueKeyLedgerEntry;
              if (_cursor.isNull(4)) {
                _tmpUniqueKeyLedgerEntry = null;
              } else {
                _tmpUniqueKeyLedgerEntry = _cursor.getString(4);
              }
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
              final String _tmpUniqueKeyTaxAccountEntry;
              if (_cursor.isNull(5)) {
                _tmpUniqueKeyTaxAccountEntry = null;
              } else {
                _tmpUniqueKeyTaxAccountEntry = _cursor.getString(5);
              }
              _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
              _item_1.setPercentage(_cursor.getDouble(6));
              _item_1.setCalculateTax(_cursor.getDouble(7));
              _item_1.setTransactionType(_cursor.getInt(8));
              _item_1.setOrgId(_cursor.getLong(9));
              _item_1.setTaxInclExcl(_cursor.getInt(10));
              final String _tmp;
              if (_cursor.isNull(11)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(11);
              }
              // Column 11 goes through DeviceDateConverter and column 12 through
              // ServerDateConverter, unlike the DateConverter used for round-off dates. Keep this
              // pairing if the columns are moved.
              _item_1.setDeviceCreatedDate(DeviceDateConverter.a(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(12)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(12);
              }
              _item_1.setServerCreatedDate(ServerDateConverter.a(_tmp_1));
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    /**
     * The list comes from Collections.emptyList(), which is immutable, so a caller that tries to add
     * to it gets UnsupportedOperationException.
     */
    public static List<Class<?>> getConverterClasses() {
      return Collections.emptyList();
    }


    /**
     * Returns the newest sale in organization orgId whose `uniqueKeySales` equals invoiceNo, or null
     * when none matches. The LEFT JOIN keeps sales that have no matching account, and for those
     * nameOfAccount comes back null.
     */
    @Override
    public SalesAccountEntity findAccountByInvoice(String invoiceNo, long orgId) {
      final String _sql = "SELECT SE.*, AE.nameOfAccount FROM SalesEntity AS SE LEFT JOIN AccountsEntity AE ON SE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE SE.organizationId = ? AND uniqueKeySales = ? ORDER BY createDate DESC";
      // The query has two placeholders. orgId goes first because `SE.organizationId = ?` comes first
      // in the WHERE clause, and invoiceNo goes second.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      if (invoiceNo == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, invoiceNo);
      }
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
        // Columns are located by name here rather than by fixed position, since `SE.*` does not
        // spell out the column order in the query text.
        final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        // This index reads the `uniqueKeyTransactionFKAccountKey` column, the one joined against
        // AccountsEntity, and its value is stored through setUniqueKeyFKSaleAccountKey.
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
        final int _cursorIndexOfNameOfAccount = CursorUtil.e(_cursor, "nameOfAccount");
        final SalesAccountEntity _result;
        // Only the first row is read. With ORDER BY createDate DESC that is the most recent match,
        // and any further matches are ignored.
        if (_cursor.moveToFirst()) {
          _result = new SalesAccountEntity();
          _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
          final String _tmpSalesFormatNumber;
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _tmpSalesFormatNumber = null;
          } else {
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
          }
          _result.setSalesFormatNumber(_tmpSalesFormatNumber);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _result.setUniqueKeySales(_tmpUniqueKeySales);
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
          final String _tmpUniqueKeyFKSaleAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpUniqueKeyFKSaleAccountKey = null;
          } else {
            _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          // createDate uses DateConverter, deviceCreatedDate uses DeviceDateConverter and
          // serverModifiedDate uses ServerDateConverter. poDate and dueDate both use
          // DueDateConverter.
          _result.setCreateDate(DateConverter.a(_tmp));
          _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
          _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          final boolean _tmpInvoiceGenerated;
          // Any non-zero integer counts as true and only 0 counts as false. For example, a stored 2
          // yields true.
          _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
          _result.setInvoiceGenerated(_tmpInvoiceGenerated);
          _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _result.setDeviceCreatedDate(DeviceDateConverter.a(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _result.setServerModifiedDate(ServerDateConverter.a(_tmp_2));
          _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
          final String _tmpUniqueFKEstimate;
          if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
            _tmpUniqueFKEstimate = null;
          } else {
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
          }
          _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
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
          final String _tmpInvoiceRefNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
            _tmpInvoiceRefNo = null;
          } else {
            _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
          }
          _result.setInvoiceRefNo(_tmpInvoiceRefNo);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _result.setPoNumber(_tmpPoNumber);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
          }
          _result.setPoDate(DueDateConverter.a(_tmp_3));
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _result.setDueDate(DueDateConverter.a(_tmp_4));
          _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
          _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
          _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
          final String _tmpNameOfAccount;
          if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
            _tmpNameOfAccount = null;
          } else {
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
          }
          _result.setNameOfAccount(_tmpNameOfAccount);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The cursor and the statement are both released on every path, including when reading a
        // column throws.
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Runs clearStatement with uniqueKeyNumber as its only argument and returns the int from o().
     * The statement object comes from clearStatement.b() and is handed back through h() in the outer
     * finally, so it must not be kept past this call.
     */
    @Override
    public int countByNumber(String uniqueKeyNumber) {
      database.d();
      final SupportSQLiteStatement _stmt = clearStatement.b();
      int _argIndex = 1;
      if (uniqueKeyNumber == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, uniqueKeyNumber);
      }
      try {
        database.e();
        try {
          final int _result = _stmt.o();
          // F() runs only after o() returns. If o() throws, F() is skipped, j() still runs, and the
          // exception propagates to the caller.
          database.F();
          return _result;
        } finally {
          database.j();
        }
      } finally {
        // This runs even if e() throws, so the statement is handed back on every path.
        clearStatement.h(_stmt);
      }
    }

    /*
     * Implements SalesDao over the Room database held in __db. The detail query reads the sales rows
     * and all their related rows inside one transaction.
     */
    /**
     * Every query and transaction in this class runs against this database.
     */
    private final RoomDatabase __db;


    /**
     * Returns the organization's sales with client, products, taxes, discount, other charges and
     * round-off attached, newest createDate first. Placeholders 2, 3, 6 and 8 take dateStartPurse,
     * 4, 5, 7 and 9 take dateEndPurse, and 10 and 11 take date.
     */
    @Override
    public List<SalesDetailData> findDetailsByRange(final String dateStartPurse, final String dateEndPurse,
        final Date date, final long organizationId) {
      // The range test applies only when both bounds are non-null and non-empty. If either is null
      // or '' the first CASE yields 1 and no range filter applies; start "X" with end "" still lists
      // every row, not an open-ended range. BETWEEN includes both ends. The second CASE drops the
      // lower bound when the converted date is null.
      final String _sql = "SELECT * FROM SalesEntity WHERE organizationId = ? "
              + "AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''"
              + "THEN 1 "
              + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 "
              + "ELSE 0 END "
              + "AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END "
              + "ORDER BY createDate DESC";
      // The count must equal the number of ? placeholders in _sql. Adding or removing a placeholder
      // means changing this number and the bindings below together.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 2;
      // Each placeholder is bound separately even when it repeats a value. A null binds SQL NULL, so
      // the IS NULL tests in the query see it.
      if (dateStartPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateStartPurse);
      }
      _argIndex = 3;
      if (dateStartPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateStartPurse);
      }
      _argIndex = 4;
      if (dateEndPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateEndPurse);
      }
      _argIndex = 5;
      if (dateEndPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateEndPurse);
      }
      _argIndex = 6;
      if (dateStartPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateStartPurse);
      }
      _argIndex = 7;
      if (dateEndPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateEndPurse);
      }
      _argIndex = 8;
      if (dateStartPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateStartPurse);
      }
      _argIndex = 9;
      if (dateEndPurse == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, dateEndPurse);
      }
      _argIndex = 10;
      // The date is converted twice, once for the IS NULL test at 10 and once for the comparison at
      // 11. Both must come from the same value or the CASE would test one date and compare another.
      final String _tmp = DateConverter.toDbString(date);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 11;
      final String _tmp_1 = DateConverter.toDbString(date);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      // This is the Room guard against running this blocking read inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // The main query and the six relation loads share one transaction, so the related rows are
      // read against the same state as the sales rows.
      __db.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column indexes are resolved once by name. A column missing from SELECT * throws here,
          // before any row is read.
          final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          // This column is read into setUniqueKeyFKSaleAccountKey further down; the column and
          // setter names differ.
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
          // The keys of these maps are relation keys. The single-valued maps (client, discount,
          // round-off) start each key at null, and the list maps start each key with an empty list.
          final ArrayMap<String, ClientEntity> _collectionParentClient = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionParentSaleProduct = new ArrayMap<String, ArrayList<SaleProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionParentTax = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionParentDiscount = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionParentOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, RoundOffEntity> _collectionParentRoundOff = new ArrayMap<String, RoundOffEntity>();
          // First pass: collect relation keys so related rows can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            if (_tmpKey != null) {
              // Putting the key again for a repeated client is harmless because the map keeps one
              // entry per key.
              _collectionParentClient.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_1 != null) {
              // The containsKey check keeps the first list. Two rows with the same uniqueKeySales
              // then share one list instead of the second replacing it.
              if (!_collectionParentSaleProduct.containsKey(_tmpKey_1)) {
                _collectionParentSaleProduct.put(_tmpKey_1, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionParentTax.containsKey(_tmpKey_2)) {
                _collectionParentTax.put(_tmpKey_2, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null) {
              _collectionParentDiscount.put(_tmpKey_3, null);
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionParentOtherCharge.containsKey(_tmpKey_4)) {
                _collectionParentOtherCharge.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_5 != null) {
              _collectionParentRoundOff.put(_tmpKey_5, null);
            }
          }
          // Rewinds to before the first row so the second pass visits every row again. Without it
          // the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // The loaders run after every key is collected and before any row is assembled. They
          // replace the placeholder entries and fill the lists that the second pass looks up.
          loadClients(_collectionParentClient);
          loadSaleProducts(_collectionParentSaleProduct);
          loadTaxes(_collectionParentTax);
          loadDiscounts(_collectionParentDiscount);
          loadOtherCharges(_collectionParentOtherCharge);
          loadRoundOffEntities(_collectionParentRoundOff);
          // Presized to the row count, since each row yields exactly one SalesDetailData.
          final List<SalesDetailData> _result = new ArrayList<SalesDetailData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesEntity _tmpSalesEntity;
            // The SalesEntity is left null only when every column is null. Any single non-null
            // column produces an entity, with the remaining columns read as they are.
            if (_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSalesEntity = null;
            } else {
              _tmpSalesEntity = new SalesEntity();
              _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
              final String _tmpSalesFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              _tmpCreateDate = DateConverter.fromDbString(_tmp_2);
              _tmpSalesEntity.setCreateDate(_tmpCreateDate);
              _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              final boolean _tmpInvoiceGenerated;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0 gives
              // false.
              _tmpInvoiceGenerated = _tmp_3 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
              _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.fromDbString(_tmp_4);
              _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.fromDbString(_tmp_5);
              _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
              _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPoDate);
              }
              final Date _tmpPoDate;
              // poDate is parsed with DueDateConverter, the same as dueDate, while createDate,
              // deviceCreatedDate and serverModifiedDate each use their own converter.
              _tmpPoDate = DueDateConverter.fromDbString(_tmp_6);
              _tmpSalesEntity.setPoDate(_tmpPoDate);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDueDate);
              }
              final Date _tmpDueDate;
              _tmpDueDate = DueDateConverter.fromDbString(_tmp_7);
              _tmpSalesEntity.setDueDate(_tmpDueDate);
              _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
              _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
              _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
              final boolean _tmpIsFromPOSMode;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              // Any non-zero value marks the sale as from POS mode.
              _tmpIsFromPOSMode = _tmp_8 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            // A null client key gives a null ClientEntity. So does a key that the loader left at its
            // null placeholder.
            final ClientEntity _tmpClientEntitiesCollection;
            if (_tmpKey_6 != null) {
              _tmpClientEntitiesCollection = _collectionParentClient.get(_tmpKey_6);
            } else {
              _tmpClientEntitiesCollection = null;
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
            if (_tmpKey_7 != null) {
              _tmpSaleProductEntitiesCollection = _collectionParentSaleProduct.get(_tmpKey_7);
            } else {
              // A null sales key still gets a fresh empty list, so the list setters below receive a
              // list and not null.
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            if (_tmpKey_8 != null) {
              _tmpTaxEntitiesCollection = _collectionParentTax.get(_tmpKey_8);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final DiscountEntity _tmpDiscountEntity;
            if (_tmpKey_9 != null) {
              // As with the client, the discount stays null when the key is null or no discount row
              // replaced the placeholder.
              _tmpDiscountEntity = _collectionParentDiscount.get(_tmpKey_9);
            } else {
              _tmpDiscountEntity = null;
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            if (_tmpKey_10 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionParentOtherCharge.get(_tmpKey_10);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final RoundOffEntity _tmpRoundOffEntity;
            if (_tmpKey_11 != null) {
              _tmpRoundOffEntity = _collectionParentRoundOff.get(_tmpKey_11);
            } else {
              _tmpRoundOffEntity = null;
            }
            // The item is still built when _tmpSalesEntity is null. The relations are then resolved
            // from the same cursor columns, and the sales key being null yields empty lists and a
            // null discount and round-off.
            final SalesDetailData _item = new SalesDetailData();
            _item.setSalesEntity(_tmpSalesEntity);
            _item.setClientEntity(_tmpClientEntitiesCollection);
            _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            _result.add(_item);
          }
          // The transaction is marked successful only after every row is assembled. An exception
          // before this point ends it unmarked in the outer finally.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released before the transaction ends, on both the
          // normal and the exceptional path.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // This runs after the inner finally, so the transaction closes last, whether or not it was
        // marked successful.
        __db.endTransaction();
      }
    }


    // Sales queries that look up, delete and report sales records and rejected sync data.
    private final EntityInsertionAdapter<SalesEntity> __insertionAdapterOfSalesEntity;


    /**
     * The same compiled statement is reused across calls. Each caller acquires it and must release
     * it, including when the update throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;


    private final SharedSQLiteStatement __preparedStmtOfUpdateSalesNumberByNumber;


    /**
     * Returns the first sale whose ledger key and organization match, or null when no row matches. A
     * null key is bound as SQL NULL, and "= NULL" matches no row, so a null key always yields null.
     */
    @Override
    public SalesEntity findByNumber(final String uniqueKey, final long orgId) {
      final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeyFKLedger = ? AND organizationId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (uniqueKey == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindString(1, uniqueKey);
      }
      int _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      // This query blocks the calling thread, so Room checks first that the call is not inside a
      // suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * gives no fixed column order, so every index is looked up by name. A renamed or
        // dropped column throws here rather than reading the wrong field.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // This column name differs from the setter it feeds; keep the two paired if either is
        // renamed.
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
        final SalesEntity _result;
        // Only the first row is mapped; any further matches are ignored.
        if(_cursor.moveToFirst()) {
          _result = new SalesEntity();
          _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _result.setSalesFormatNumber(null);
          } else {
            _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _result.setUniqueKeySales(null);
          } else {
            _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _result.setUniqueKeyFKAccount(null);
          } else {
            _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _result.setUniqueKeyFKClient(null);
          } else {
            _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _result.setUniqueKeyFKLedger(null);
          } else {
            _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _result.setUniqueKeyFKSaleAccountKey(null);
          } else {
            _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          // Each date column goes through its own converter. Keep the pairing when adding date
          // fields, because a value written by one converter may not parse with another.
          _result.setCreateDate(DateConverter.toDate(_tmp));
          _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
          _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          // Boolean flags are stored as integers; any non-zero value maps to true.
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          _result.setInvoiceGenerated(_tmp_1 != 0);
          _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
          _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
          if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
            _result.setUniqueFKEstimate(null);
          } else {
            _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
          }
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _result.setHeaderInvoice(null);
          } else {
            _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
          }
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _result.setFooterInvoice(null);
          } else {
            _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
          }
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _result.setNotes(null);
          } else {
            _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
          }
          if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
            _result.setInvoiceRefNo(null);
          } else {
            _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
          }
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _result.setPoNumber(null);
          } else {
            _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
          }
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
          }
          // The PO date uses the same converter as the due date, not the one used for the create
          // date.
          _result.setPoDate(DueDateConverter.toDate(_tmp_4));
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _result.setTermAndCondition(null);
          } else {
            _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
          }
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _result.setUserCustomFields(null);
          } else {
            _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _result.setDueDate(DueDateConverter.toDate(_tmp_5));
          _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
          _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
          _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
          _result.setFromPOSMode(_tmp_6 != 0);
          if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _result.setSriLankaInvoiceDetails(null);
          } else {
            _result.setSriLankaInvoiceDetails(_cursor.getString(_cursorIndexOfSriLankaInvoiceDetails));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The cursor and the pooled statement are released on every path, including when mapping
        // throws.
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Both placeholders of the shared statement receive the same ledger key, and null is bound as
     * NULL in both. Binding only one would leave the other unbound.
     */
    @Override
    public void deleteByNumber(final String uniqueKeyFKLedger) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
      int _argIndex = 1;
      if (uniqueKeyFKLedger == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueKeyFKLedger);
      }
      _argIndex = 2;
      if (uniqueKeyFKLedger == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueKeyFKLedger);
      }
      // The delete runs in its own transaction. The outer finally returns the statement to its pool
      // even if the transaction fails.
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByNumber.release(_stmt);
      }
    }


    /**
     * The LiveData re-runs the query whenever SyncRejectedEntity or PaymentEntity is invalidated,
     * scoped to one organization.
     */
    @Override
    public LiveData<List<SyncRejectedDataModel>> observeRejected(final long organizationId) {
      // The LEFT JOIN starts from the rejected rows, so a rejection with no matching payment still
      // appears with null payment fields. Those rows share a null uniqueKey, and GROUP BY puts all
      // NULLs in one group, so they collapse into a single row.
      final String _sql = "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.entityType IN (25, 26, 27, 28) and SRE.orgId=? GROUP BY uniqueKey ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, organizationId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"SyncRejectedEntity",
          "PaymentEntity"}, false, new Callable<List<SyncRejectedDataModel>>() {
        @Override
        public List<SyncRejectedDataModel> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The indices are positional and match the SELECT list order 0 to 7. Reordering or
            // inserting a column in the SQL without updating these breaks the mapping.
            final int _cursorIndexOfFormatNumber = 0;
            final int _cursorIndexOfUniqueKey = 1;
            final int _cursorIndexOfUniqueKeyClient = 2;
            final int _cursorIndexOfUniqueKeyAccount = 3;
            final int _cursorIndexOfAmount = 4;
            final int _cursorIndexOfEntityType = 5;
            final int _cursorIndexOfCreateDate = 6;
            final int _cursorIndexOfRejectedReason = 7;
            final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SyncRejectedDataModel _item;
              _item = new SyncRejectedDataModel();
              if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
                _item.setFormatNumber(null);
              } else {
                _item.setFormatNumber(_cursor.getString(_cursorIndexOfFormatNumber));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
                _item.setUniqueKey(null);
              } else {
                _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
                _item.setUniqueKeyClient(null);
              } else {
                _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
                _item.setUniqueKeyAccount(null);
              } else {
                _item.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
              }
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _item.setCreateDate(DateConverter.toDate(_tmp));
              if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
                _item.setRejectedReason(null);
              } else {
                _item.setRejectedReason(_cursor.getString(_cursorIndexOfRejectedReason));
              }
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // The statement is released only when the observer is finalized, not after each call,
        // because every invalidation re-runs the same bound statement.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }


    /**
     * Returns the unpaid balance of one sale, rounded to 2 decimals, or 0.0 when no sale matches.
     * For example, an amount of 120.50 with 20.25 paid gives 100.25.
     */
    @Override
    public double sumTotal(final String uniqueKey, final long organizationId) {
      // Only view rows with type 1 are joined. When none matches, paidAmount is NULL, so the
      // difference is NULL as well.
      final String _sql = "SELECT round(SE.amount - IBV.paidAmount, 2) AS balance FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.organizationId =? AND SE.uniqueKeySales =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // The binding order follows the placeholder order: the organization first, then the sale key.
      int _argIndex = 1;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 2;
      if (uniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKey);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final double _result;
        if(_cursor.moveToFirst()) {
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


    /**
     * Returns one page of reported rejections across six record kinds. The page is ordered by entity
     * type and bounded by limit and offset.
     */
    @Override
    public List<SyncRejectedDataModel> findRejectedPage(final long organizationId, final int limit,
        final int offset) {
      // In the first five branches, the WHERE clause on SRE columns drops sales, purchases, returns
      // and expenses with no rejection row, so those joins act as inner joins. Only the last branch
      // starts from the rejection table, so its payment fields can be null. ORDER BY, LIMIT and
      // OFFSET apply to the whole union. For example, limit 20 and offset 40 returns rows 41 to 60.
      final String _sql = "SELECT SE.salesFormatNumber AS formatNumber,SE.uniqueKeySales AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate,SRE.rejectedReason FROM SalesEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySales = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.purchaseNo AS formatNumber,PE.uniqueKeyPurchase AS uniqueKey,PE.unqiueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason FROM PurchaseEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchase = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT SE.salesReturnFormatNumber AS formatNumber,SE.uniqueKeySalesReturn AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason FROM SalesReturnEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySalesReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.purchaseReturnFormatNumber AS formatNumber,PE.uniqueKeyPurchaseReturn AS uniqueKey,PE.uniqueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate ,SRE.rejectedReason FROM PurchaseReturnEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchaseReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT EE.expenseFormatNo AS formatNumber,EE.uniqueKeyExpensesEntity AS uniqueKey,EE.uniqueKeyClientEntity AS uniqueKeyClient,EE.uniqueKeyClientEntity AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason FROM ExpensesEntity AS EE LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueKeyExpensesEntity = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType ORDER BY SRE.entityType ASC LIMIT ? OFFSET ?";
      // There are 8 placeholders: one organization id per union branch (6), then limit, then offset.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 4;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 5;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 6;
      _statement.bindLong(_argIndex, organizationId);
      // Limit and offset must come after all six organization bindings, because they occupy the last
      // two placeholders.
      _argIndex = 7;
      _statement.bindLong(_argIndex, limit);
      _argIndex = 8;
      _statement.bindLong(_argIndex, offset);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfFormatNumber = 0;
        final int _cursorIndexOfUniqueKey = 1;
        final int _cursorIndexOfUniqueKeyClient = 2;
        final int _cursorIndexOfUniqueKeyAccount = 3;
        final int _cursorIndexOfAmount = 4;
        final int _cursorIndexOfEntityType = 5;
        final int _cursorIndexOfCreateDate = 6;
        final int _cursorIndexOfRejectedReason = 7;
        // The list is presized to the row count. A page with no rows returns an empty list, never
        // null.
        final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SyncRejectedDataModel _item;
          _item = new SyncRejectedDataModel();
          if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
            _item.setFormatNumber(null);
          } else {
            _item.setFormatNumber(_cursor.getString(_cursorIndexOfFormatNumber));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _item.setUniqueKey(null);
          } else {
            _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _item.setUniqueKeyClient(null);
          } else {
            _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          }
          if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
            _item.setUniqueKeyAccount(null);
          } else {
            _item.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
          }
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _item.setCreateDate(DateConverter.toDate(_tmp));
          if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
            _item.setRejectedReason(null);
          } else {
            _item.setRejectedReason(_cursor.getString(_cursorIndexOfRejectedReason));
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
     * Maps sale keys to their ledger keys within one organization. The result keeps one entry per
     * matching row, with no de-duplication, and may contain nulls.
     */
    @Override
    public List<String> filterIds(final List<String> uniqueKeys, final long orgId) {
      final StringBuilder _sb = StringUtil.newStringBuilder();
      _sb.append("SELECT uniqueKeyFKLedger FROM SalesEntity WHERE uniqueKeySales IN (");
      // A null list still gets one placeholder, bound to NULL below. "IN (NULL)" matches nothing, so
      // a null list returns an empty result.
      final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
      // The number of placeholders equals the list size. For example, 3 keys give "?,?,?" and the
      // organization id goes to index 4.
      StringUtil.appendPlaceholders(_sb, _inputSize);
      _sb.append(") AND organizationId = ");
      _sb.append("?");
      final String _sql = _sb.toString();
      // The argument count is the key placeholders plus one for the organization id.
      final int _argCount = _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueKeys == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : uniqueKeys) {
          // A null element is bound as NULL and never matches under IN, but it still uses up its
          // index.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The organization index is reset explicitly so that it holds for both the null-list and the
      // list paths.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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


    /*
     * Reads sales rows by unique key and attaches each row's related rows (client, account, products,
     * taxes, charges, ledger, links, discount, round-off, attachments) in one pass per relation.
     */
    /**
     * Returns one SalesAllData per matching sales row, in cursor order. A null list, an all-null
     * list or an empty list matches no rows and returns an empty result. Must not be called on the
     * main thread.
     */
    @Override
    public List<SalesAllData> findAllByIds(final List<String> keys) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM SalesEntity WHERE uniqueKeySales IN(");
      // A null list still gets one placeholder, bound to NULL below. The IN test against NULL is
      // never true, so no rows come back. An empty list yields "IN()", which SQLite treats as
      // matching nothing.
      final int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The argument count must equal the number of placeholders. For example, three keys give
      // "IN(?,?,?)" with arguments bound at positions 1, 2 and 3.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // SQLite bind positions start at 1, not 0.
      int _argIndex = 1;
      if (keys == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : keys) {
          // A null key binds NULL and matches no row, but it still uses up its slot. That keeps the
          // positions of later keys aligned with their placeholders.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          // This advances once per key, whether null or not. The last position used equals
          // _inputSize.
          _argIndex++;
        }
      }
      // Room throws here when called from the main thread, before any work on the database starts.
      __db.assertNotMainThread();
      // The main query and every relation fetch run inside one transaction, so all of them read the
      // same state of the database. If anything throws, endTransaction runs without
      // setTransactionSuccessful.
      __db.beginTransaction();
      try {
        // The cursor is walked twice: once to collect keys and once to build results. It is rewound
        // in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every column must exist or this throws. A renamed column fails here, before any row is
          // read.
          final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          // The index name says SaleAccountKey, but the column read is
          // "uniqueKeyTransactionFKAccountKey". The same index feeds setUniqueKeyFKSaleAccountKey
          // and the account relation, so this string must match the column name.
          final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
          // These maps are keyed by the value each relation joins on. The first loop only registers
          // keys. The fetch calls then fill the values in place, and the second loop reads them
          // back. Single-valued relations start as key -> null. List relations start as key -> empty
          // list.
          final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<>();
          final ArrayMap<String, AccountsEntity> _collectionSalesAccount = new ArrayMap<>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<>();
          final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturn = new ArrayMap<>();
          final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<>();
          // First pass: gather every distinct join key so each relation can be fetched with one
          // query instead of one query per row.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // A NULL client key is never registered. That row's client stays null in the result.
            if (_tmpKey != null) {
              _collectionClient.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionSalesAccount.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            // The containsKey check keeps the first list created for a key. Rows sharing a sales key
            // therefore share one list instance, and a change to one row's list shows in the
            // other's.
            if (_tmpKey_2 != null) {
              if (!_collectionSaleProducts.containsKey(_tmpKey_2)) {
                _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
                _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            // Both the ledger and its entries are keyed by the ledger key, not the sales key.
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
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
                _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkWithSalesReturn.containsKey(_tmpKey_8)) {
                _collectionLinkWithSalesReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            // Discount and round-off are single-valued and keyed by the sales key. Each sale gets at
            // most one of each, and a repeated key just overwrites null with null.
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscount.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOff.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionAttachment.containsKey(_tmpKey_11)) {
                _collectionAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // Rewind to before the first row, so the next moveToNext lands on row 0 again.
          _cursor.moveToPosition(-1);
          // The fetch calls must run after every key is collected and before the second loop. The
          // second loop only reads the maps and does no further queries.
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
          __fetchRelationshipSalesAccountEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionSalesAccount);
          __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProducts);
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxes);
          __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherCharges);
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPayment);
          __fetchRelationshipLinkWithSalesReturnEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithSalesReturn);
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachment);
          // The capacity is the row count, since exactly one result is added per row.
          final ArrayList<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
          // Second pass: build one SalesAllData per row from the columns and the filled maps.
          while (_cursor.moveToNext()) {
            final SalesAllData _item_1;
            final SalesEntity _tmpSalesEntity;
            // SalesEntity is left null only when every column of the row is NULL. If any single
            // column has a value, the entity is built, and the NULL columns get the defaults read
            // below.
            if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
              _tmpSalesEntity = new SalesEntity();
              final long _tmpSalesId;
              // The numeric reads here and below have no NULL check. A NULL in a long, int or double
              // column is read as 0 or 0.0, and a NULL boolean column as false.
              _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
              _tmpSalesEntity.setSalesId(_tmpSalesId);
              final String _tmpSalesFormatNumberId;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumberId = null;
              } else {
                _tmpSalesFormatNumberId = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumberId);
              final String _tmpUniqueKeySales;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              // Dates are stored as text and parsed by the converter for their column. createDate
              // uses DateConverter. deviceCreatedDate, serverModifiedDate, poDate and dueDate use
              // their own converters, shown below. Each must stay paired with the converter that
              // writes that column.
              _tmpSalesEntity.setCreateDate(DateConverter.fromString(_tmp));
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _tmpSalesEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _tmpSalesEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _tmpSalesEntity.setBalance(_tmpBalance);
              final boolean _tmpInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Any non-zero value is true, so 2 or -1 read as true, and only 0 reads as false.
              _tmpInvoiceGenerated = _tmp_1 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              final long _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
              _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _tmpSalesEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _tmpSalesEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_2));
              final String _tmpServerModifiedDate;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmpServerModifiedDate = null;
              } else {
                _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              // serverModifiedDate uses ServerDateConverter, a different converter from createDate.
              _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmpServerModifiedDate));
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
              }
              // poDate and dueDate both use DueDateConverter.
              _tmpSalesEntity.setPoDate(DueDateConverter.fromString(_tmp_3));
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpSalesEntity.setDueDate(DueDateConverter.fromString(_tmp_4));
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
              _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _tmpSalesEntity.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _tmpSalesEntity.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _tmpSalesEntity.setAccountId(_tmpAccountId);
              final boolean _tmpIsFromPOSMode;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              // The same non-zero rule as invoiceGenerated applies here.
              _tmpIsFromPOSMode = _tmp_5 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            } else {
              _tmpSalesEntity = null;
            }
            // A client is null when the row's key is NULL, or when the fetch found no client for
            // that key.
            final ClientEntity _tmpClientEntity_1;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey_12 != null) {
              _tmpClientEntity_1 = _collectionClient.get(_tmpKey_12);
            } else {
              _tmpClientEntity_1 = null;
            }
            // The account is looked up by the same column that fed _collectionSalesAccount,
            // "uniqueKeyTransactionFKAccountKey", not by uniqueKeyFKAccount.
            final AccountsEntity _tmpClientEntity_2;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpClientEntity_2 = _collectionSalesAccount.get(_tmpKey_13);
            } else {
              _tmpClientEntity_2 = null;
            }
            // The list relations are never null here. A NULL sales key gets a fresh empty list. A
            // non-NULL key finds the list created in the first pass, which may still be empty after
            // the fetch.
            final ArrayList<SaleProductEntity> _tmpSaleProductEntities_1;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_14 != null) {
              _tmpSaleProductEntities_1 = _collectionSaleProducts.get(_tmpKey_14);
            } else {
              _tmpSaleProductEntities_1 = new ArrayList<SaleProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntities;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntities = _collectionTaxes.get(_tmpKey_15);
            } else {
              _tmpTaxEntities = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntities = _collectionOtherCharges.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
            }
            // This holds the row's LedgerEntity, looked up by the ledger key. It is null when the
            // key is NULL or no ledger was found.
            final LedgerEntity _tmpOtherChargeEntities_1;
            final String _tmpKey_17;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_17 != null) {
              _tmpOtherChargeEntities_1 = _collectionLedger.get(_tmpKey_17);
            } else {
              _tmpOtherChargeEntities_1 = null;
            }
            // Ledger entries share the ledger key with the ledger lookup above. A NULL key gives an
            // empty list, not null.
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_18 != null) {
              _tmpLedgerEntryEntity = _collectionLedgerEntry.get(_tmpKey_18);
            } else {
              _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntity;
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntity = _collectionLinkWithPayment.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntity = new ArrayList<LinkWithPaymentEntity>();
            }
            // Payment links and sales-return links both hold LinkWithPaymentEntity and are keyed by
            // the sales key, but they come from separate maps filled by separate fetches.
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntity;
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntity = _collectionLinkWithSalesReturn.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntity = new ArrayList<LinkWithPaymentEntity>();
            }
            // This holds the row's DiscountEntity despite the variable name. It is null if the sale
            // has none.
            final DiscountEntity _tmpLinkWithSalesReturnEntity_1;
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_21 != null) {
              _tmpLinkWithSalesReturnEntity_1 = _collectionDiscount.get(_tmpKey_21);
            } else {
              _tmpLinkWithSalesReturnEntity_1 = null;
            }
            // This holds the row's RoundOffEntity despite the variable name. It is null if the sale
            // has none.
            final RoundOffEntity _tmpDiscountEntity;
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_22 != null) {
              _tmpDiscountEntity = _collectionRoundOff.get(_tmpKey_22);
            } else {
              _tmpDiscountEntity = null;
            }
            // This holds the row's attachment list. It is never null, and it is empty when the key
            // is NULL or nothing was found.
            final ArrayList<AttachmentEntity> _tmpDiscountEntity_1;
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_23 != null) {
              _tmpDiscountEntity_1 = _collectionAttachment.get(_tmpKey_23);
            } else {
              _tmpDiscountEntity_1 = new ArrayList<AttachmentEntity>();
            }
            _item_1 = new SalesAllData();
            _item_1.setSalesEntity(_tmpSalesEntity);
            _item_1.setClientEntity(_tmpClientEntity_1);
            _item_1.setSalesAccountEntity(_tmpClientEntity_2);
            _item_1.setSaleProductEntities(_tmpSaleProductEntities_1);
            _item_1.setTaxEntities(_tmpTaxEntities);
            _item_1.setOtherChargeEntities(_tmpOtherChargeEntities);
            _item_1.setLedgerEntity(_tmpOtherChargeEntities_1);
            _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntity);
            _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntity);
            _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntity);
            _item_1.setDiscountEntity(_tmpLinkWithSalesReturnEntity_1);
            _item_1.setRoundOffEntity(_tmpDiscountEntity);
            // Attachments are set on the field directly, not through a setter like the other
            // relations.
            _item_1.saleAttachmentList = _tmpDiscountEntity_1;
            _result.add(_item_1);
          }
          // This is reached only after every row is built. An exception before it leaves the
          // transaction unmarked when endTransaction runs.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released even on failure. A released statement
          // must not be used again.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // This runs on every path, including failures thrown from the inner block after its cleanup.
        __db.endTransaction();
      }
    }


    // Room data access implementation for sales.
    private final SharedSQLiteStatement __preparedStmtOfInActive;


    // Binds the sale key to the shared statement, runs it between __db.e() and __db.j(), and always
    // hands the statement back.
    @Override
    public void markDeleted(final String uniqueKeySales) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfInActive.b();
      int _argIndex = 1;
      // A null key is bound as SQL NULL instead of being rejected.
      if (uniqueKeySales == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueKeySales);
      }
      try {
        __db.e();
        try {
          // __db.F() is reached only if this call returns normally. __db.j() runs in either case.
          _stmt.o();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        // Runs even if the statement fails, so the object taken from __preparedStmtOfInActive.b() is
        // always passed to release.
        __preparedStmtOfInActive.release(_stmt);
      }
    }


    @Override
    public List<SalesAllData> findAllByUniqueKey(final String uniqueKeySales) {
      // The query declares exactly one argument. The key is compared with =, so a null key matches
      // no rows and the method returns an empty list.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales=?", 1);
      int _argIndex = 1;
      // A null key is bound as SQL NULL and not as an empty string.
      if (uniqueKeySales == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeySales);
      }
      __db.d();
      __db.e();
      try {
        // Despite its name, this flag is not a column index. It is the boolean argument passed to
        // DBUtil.query, and it is not used anywhere else.
        final boolean _cursorIndexOfSalesId = true;
        final Cursor _cursor = DBUtil.query(__db, _statement, _cursorIndexOfSalesId, null);
        try {
          // Each column index is looked up by name once, before any row is read. The column
          // uniqueKeyTransactionFKAccountKey is stored in the field named uniqueKeyFKSaleAccountKey,
          // so renaming either one means updating this mapping.
          final int _cursorIndexOfSalesId_1 = CursorUtil.e(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
          // The single-entity maps start with null values, and the list maps start with empty lists.
          // The load calls below fill both kinds in place, keyed by the values read in the first
          // pass.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<String, ArrayList<SaleProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionSaleLedgerEntries = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionSalesTransDiscount = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionSalesTransRoundOff = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // First pass: collect the keys of all related rows so they can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey != null) {
              _collectionClientEntity.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
            // uniqueKeyFKAccount. The two columns are different and must not be swapped.
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionSalesAccountEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            // The containsKey check keeps the list created for the first row with this key. Without
            // it, a repeated key would replace that list, and any children loaded into it would be
            // lost. The single-entity maps need no such check because they only ever store null at
            // this stage.
            if (_tmpKey_2 != null && !_collectionSaleProducts.containsKey(_tmpKey_2)) {
              _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null && !_collectionTaxEntity.containsKey(_tmpKey_3)) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null && !_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
            // Unlike the other list relations, the ledger and its entries are keyed by
            // uniqueKeyFKLedger, not by the sale's own key.
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_5 != null) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_6 != null && !_collectionSaleLedgerEntries.containsKey(_tmpKey_6)) {
              _collectionSaleLedgerEntries.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_7 != null && !_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_8 != null && !_collectionLinkWithSalesReturnEntity.containsKey(_tmpKey_8)) {
              _collectionLinkWithSalesReturnEntity.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_9 != null) {
              _collectionSalesTransDiscount.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_10 != null) {
              _collectionSalesTransRoundOff.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_11 != null && !_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
          // Rewinds the cursor to before the first row so that the second loop starts again at row
          // 0. If this line is removed, the first loop has already used up the cursor, the second
          // loop sees no rows, and the method always returns an empty list.
          _cursor.moveToPosition(-1);
          // The related rows are loaded only after every key has been collected, so each relation is
          // fetched once for the whole result set instead of once per sale. These calls must stay
          // between the two cursor passes.
          loadClients(_collectionClientEntity);
          loadAccounts(_collectionSalesAccountEntity);
          loadSaleProducts(_collectionSaleProducts);
          loadTaxes(_collectionTaxEntity);
          loadOtherCharges(_collectionOtherChargeEntity);
          loadLedgers(_collectionLedgerEntity);
          loadLedgerEntries(_collectionSaleLedgerEntries);
          loadLinkWithPayments(_collectionLinkWithPaymentEntity);
          loadLinkWithSalesReturns(_collectionLinkWithSalesReturnEntity);
          loadDiscounts(_collectionSalesTransDiscount);
          loadRoundOffEntities(_collectionSalesTransRoundOff);
          loadAttachments(_collectionSaleAttachmentList);
          // Sized to the row count so the list does not grow while rows are added.
          final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesAllData _item;
            final SalesEntity _tmpSalesEntity;
            // The sale is left null only when every one of its columns is null. One non-null column
            // is enough to build a SalesEntity, and every other field then takes whatever the cursor
            // returns for its column.
            if (_cursor.isNull(_cursorIndexOfSalesId_1) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSalesEntity = null;
            } else {
              _tmpSalesEntity = new SalesEntity();
              final long _tmpSalesId;
              _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId_1);
              _tmpSalesEntity.setSalesId(_tmpSalesId);
              final String _tmpSalesFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              // Each date column goes through a specific converter: DateConverter for createDate,
              // DeviceDateConverter for deviceCreatedDate and ServerDateConverter for
              // serverModifiedDate. The stored text must match the format its converter reads.
              _tmpCreateDate = DateConverter.fromString(_tmp_1);
              _tmpSalesEntity.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _tmpSalesEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _tmpSalesEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _tmpSalesEntity.setBalance(_tmpBalance);
              final boolean _tmpInvoiceGenerated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Any non-zero value counts as true. For example, a stored 2 reads back as true, and
              // only 0 reads back as false.
              _tmpInvoiceGenerated = _tmp_2 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              final long _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
              _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _tmpSalesEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _tmpSalesEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.fromString(_tmp_3);
              _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.fromString(_tmp_4);
              _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
              }
              final Date _tmpPoDate;
              // poDate is parsed with DueDateConverter, the same converter used for dueDate, so both
              // columns must be stored in that converter's format.
              _tmpPoDate = DueDateConverter.fromString(_tmp_5);
              _tmpSalesEntity.setPoDate(_tmpPoDate);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfDueDate);
              }
              final Date _tmpDueDate;
              _tmpDueDate = DueDateConverter.fromString(_tmp_6);
              _tmpSalesEntity.setDueDate(_tmpDueDate);
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
              _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _tmpSalesEntity.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _tmpSalesEntity.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _tmpSalesEntity.setAccountId(_tmpAccountId);
              final boolean _tmpIsFromPOSMode;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              // As with invoiceGenerated, any non-zero integer means the sale came from POS mode.
              _tmpIsFromPOSMode = _tmp_7 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey_12 != null) {
              // The first pass put null here, so the client is non-null only if loadClients replaced
              // that entry. A sale whose client is not found keeps a null client.
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpSalesAccountEntity;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
            } else {
              _tmpSalesAccountEntity = null;
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductsCollection;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            // Every non-null sales key was given a list in the first pass, so the lookup finds a
            // list for it. A null key gets a fresh empty list, so this field is never null on the
            // null-key path.
            if (_tmpKey_14 != null) {
              // Rows that share the same uniqueKeySales receive the very same list instance. For
              // example, two rows with key A get one shared ArrayList, so changing one item's
              // products also changes the other's.
              _tmpSaleProductsCollection = _collectionSaleProducts.get(_tmpKey_14);
            } else {
              _tmpSaleProductsCollection = new ArrayList<SaleProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntityCollection;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_15);
            } else {
              _tmpTaxEntityCollection = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntityCollection = new ArrayList<OtherChargeEntity>();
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
            final ArrayList<LedgerEntryEntity> _tmpSaleLedgerEntriesCollection;
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_18 != null) {
              // The entries are looked up by the ledger key. Sales that point to the same ledger
              // therefore share one list of ledger entries.
              _tmpSaleLedgerEntriesCollection = _collectionSaleLedgerEntries.get(_tmpKey_18);
            } else {
              _tmpSaleLedgerEntriesCollection = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntityCollection;
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntityCollection = _collectionLinkWithSalesReturnEntity.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntityCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpSalesTransDiscount;
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_21 != null) {
              // As with the client, the discount is null unless loadDiscounts replaced the null
              // entry for this key. The same applies to the round-off on the next lookup.
              _tmpSalesTransDiscount = _collectionSalesTransDiscount.get(_tmpKey_21);
            } else {
              _tmpSalesTransDiscount = null;
            }
            final RoundOffEntity _tmpSalesTransRoundOff;
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_22 != null) {
              _tmpSalesTransRoundOff = _collectionSalesTransRoundOff.get(_tmpKey_22);
            } else {
              _tmpSalesTransRoundOff = null;
            }
            final ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_23 != null) {
              _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
            } else {
              _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
            }
            // Each cursor row produces exactly one SalesAllData, even when several rows repeat the
            // same key.
            _item = new SalesAllData();
            _item.setSalesEntity(_tmpSalesEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setSalesAccountEntity(_tmpSalesAccountEntity);
            _item.setSaleProductEntities(_tmpSaleProductsCollection);
            _item.setTaxEntities(_tmpTaxEntityCollection);
            _item.setOtherChargeEntities(_tmpOtherChargeEntityCollection);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpSaleLedgerEntriesCollection);
            _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection);
            _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntityCollection);
            _item.setDiscountEntity(_tmpSalesTransDiscount);
            _item.setRoundOffEntity(_tmpSalesTransRoundOff);
            // The attachment list is assigned directly to the field instead of through a setter.
            _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
            _result.add(_item);
          }
          // Reached only after every row has been built. If anything above throws, this call is
          // skipped while the outer finally still runs __db.j().
          __db.F();
          return _result;
        } finally {
          // The cursor is closed and the query released even when reading fails, and both happen
          // before __db.j() in the outer finally.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.j();
      }
    }

    /*
     * Room DAO for sales records. It also answers the cross-table query for sync-rejected records of
     * every synced entity type.
     */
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


    @Override
    public List<SalesAllData> findAllByStatus(final int pushFlag) {
      // The argument is matched against SRE.entityType, not against any SalesEntity column. Because
      // this filter is on the LEFT JOINed table, a sale with no SyncRejectedEntity row has NULL
      // there, never equals the argument, and is left out. A sale matched by several
      // SyncRejectedEntity rows comes back once per match. There is no ORDER BY, so the order of the
      // list is whatever SQLite returns.
      final String _sql = "SELECT * FROM SalesEntity AS SE LEFT JOIN SyncRejectedEntity SRE ON SE.uniqueKeySales=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
      // The 1 is the number of bind arguments. The statement comes from Room's shared pool and must
      // be released, which the inner finally does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, pushFlag);
      // Room throws here if this blocking call is made from inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // The main query and all twelve relationship fetches run inside one transaction, so every read
      // sees the same state of the database. The outer finally ends the transaction on every path,
      // including when an exception is thrown.
      __db.beginTransaction();
      try {
        final Cursor _cursorIndices = DBUtil.query(__db, _statement, true, null);
        try {
          // Each lookup throws if the name is absent from the result, so these strings must match
          // the column names exactly. SELECT * over the join returns the columns of both tables.
          final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKLedger");
          // The column read is uniqueKeyTransactionFKAccountKey. Its value goes to
          // setUniqueKeyFKSaleAccountKey and is also the key for the sales account relationship, so
          // renaming the column means changing this string in all three places.
          final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "balance");
          final int _cursorIndexOfIsInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "serverModifiedDate");
          // The column is discountOnFlag; its value is passed to setDiscountOnFlag below.
          final int _cursorIndexOfDiscountOrFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "accountId");
          final int _cursorIndexOfPOSMode = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sriLankaInvoiceDetails");
          // To-one maps start each key with a null value for the matching fetch to fill; to-many
          // maps start each key with an empty list. Client rows are keyed by uniqueKeyFKClient, the
          // sales account by uniqueKeyTransactionFKAccountKey, the ledger and its entries by
          // uniqueKeyFKLedger, and everything else by uniqueKeySales.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // Collect the keys of all related rows first, then load them in bulk.
          while (_cursorIndices.moveToNext()) {
            final String _tmpKey;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // A NULL foreign key adds nothing, so no related row is looked up for it. When several
            // rows carry the same key, putting it again keeps a single entry.
            if (_tmpKey != null) {
              _collectionClientEntity.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionSalesAccountEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_2 != null) {
              // The containsKey guard keeps the first list for a key. Without it a later row with
              // the same key would replace that list, and earlier rows would point at a different
              // list from later ones.
              if (!_collectionSaleProductEntities.containsKey(_tmpKey_2)) {
                _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
                _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_5 != null) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
                _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
              }
            }
            final String _tmpKey_7;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
                _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkWithSalesReturnEntities.containsKey(_tmpKey_8)) {
                _collectionLinkWithSalesReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscountEntity.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOffEntity.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
                _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // The key-collecting loop leaves the cursor past the last row. Rewinding to -1 makes the
          // next moveToNext land on the first row again; without it the build loop below would add
          // nothing and the method would return an empty list.
          _cursorIndices.moveToPosition(-1);
          // Each fetch receives one of the maps filled above and loads the related rows for all its
          // keys together. When the query returns no rows, every map is empty and the method returns
          // an empty list.
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity2(_collectionClientEntity);
          __fetchRelationshipSalesAccountEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity2(_collectionSalesAccountEntity);
          __fetchRelationshipSaleProductEntitiesAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity2(_collectionSaleProductEntities);
          __fetchRelationshipTaxEntitiesAscomAccountingBookkeepingDatabaseEntitiesTaxEntity2(_collectionTaxEntities);
          __fetchRelationshipOtherChargeEntitiesAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity2(_collectionOtherChargeEntities);
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity2(_collectionLedgerEntity);
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity2(_collectionLedgerEntryEntity);
          __fetchRelationshipLinkWithPaymentEntitiesAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity2(_collectionLinkWithPaymentEntities);
          __fetchRelationshipLinkWithSalesReturnEntitiesAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity2(_collectionLinkWithSalesReturnEntities);
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity2(_collectionDiscountEntity);
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity2(_collectionRoundOffEntity);
          __fetchRelationshipSaleAttachmentListAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity2(_collectionSaleAttachmentList);
          // The list is sized to the row count, since exactly one SalesAllData is added per row.
          final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursorIndices.getCount());
          while (_cursorIndices.moveToNext()) {
            final SalesAllData _item;
            final SalesEntity _tmpSalesEntity;
            // The sale is null only when every one of these columns is NULL; one non-null column is
            // enough to build it. Any column added to SalesEntity has to join this test as well as
            // the reads below, or a row holding only that column would come back as a null sale.
            if (_cursorIndices.isNull(_cursorIndexOfSalesId) && _cursorIndices.isNull(_cursorIndexOfSalesFormatNumber)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeySales)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKAccount)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursorIndices.isNull(_cursorIndexOfCreateDate)  && _cursorIndices.isNull(_cursorIndexOfAmount) && _cursorIndices.isNull(_cursorIndexOfProductAmount) && _cursorIndices.isNull(_cursorIndexOfBalance) && _cursorIndices.isNull(_cursorIndexOfIsInvoiceGenerated) && _cursorIndices.isNull(_cursorIndexOfOrganizationId)  && _cursorIndices.isNull(_cursorIndexOfEnable)  && _cursorIndices.isNull(_cursorIndexOfPushFlag)  && _cursorIndices.isNull(_cursorIndexOfDeviceCreatedDate)  && _cursorIndices.isNull(_cursorIndexOfServerModifiedDate)  && _cursorIndices.isNull(_cursorIndexOfDiscountOrFlag) && _cursorIndices.isNull(_cursorIndexOfUniqueFKEstimate) && _cursorIndices.isNull(_cursorIndexOfHeaderInvoice)  && _cursorIndices.isNull(_cursorIndexOfFooterInvoice)  && _cursorIndices.isNull(_cursorIndexOfNotes)  && _cursorIndices.isNull(_cursorIndexOfInvoiceRefNo)  && _cursorIndices.isNull(_cursorIndexOfPoNumber)  && _cursorIndices.isNull(_cursorIndexOfPoDate) && _cursorIndices.isNull(_cursorIndexOfTermAndCondition)  && _cursorIndices.isNull(_cursorIndexOfUserCustomFields) && _cursorIndices.isNull(_cursorIndexOfDueDate) && _cursorIndices.isNull(_cursorIndexOfDueDateFlag)  && _cursorIndices.isNull(_cursorIndexOfTaxType) && _cursorIndices.isNull(_cursorIndexOfTaxOnFlag) && _cursorIndices.isNull(_cursorIndexOfClientId)  && _cursorIndices.isNull(_cursorIndexOfAccountId)  && _cursorIndices.isNull(_cursorIndexOfPOSMode) && _cursorIndices.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSalesEntity = null;
            } else {
              _tmpSalesEntity = new SalesEntity();
              // Primitive fields from here on (ids, amounts, flags) are read with getLong, getDouble
              // or getInt and no NULL check, so those columns are expected always to hold a value.
              final long _tmpSalesId;
              _tmpSalesId = _cursorIndices.getLong(_cursorIndexOfSalesId);
              _tmpSalesEntity.setSalesId(_tmpSalesId);
              final String _tmpSalesFormatNumber;
              if (_cursorIndices.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursorIndices.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp;
              if (_cursorIndices.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursorIndices.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              // Dates are stored as strings and each kind goes through its own converter: createDate
              // through DateConverter, deviceCreatedDate through DeviceDateConverter,
              // serverModifiedDate through ServerDateConverter. A NULL column reaches the converter
              // as null.
              _tmpCreateDate = DateConverter.convert(_tmp);
              _tmpSalesEntity.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursorIndices.getDouble(_cursorIndexOfAmount);
              _tmpSalesEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursorIndices.getDouble(_cursorIndexOfProductAmount);
              _tmpSalesEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursorIndices.getDouble(_cursorIndexOfBalance);
              _tmpSalesEntity.setBalance(_tmpBalance);
              final boolean _tmpIsInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = _cursorIndices.getInt(_cursorIndexOfIsInvoiceGenerated);
              // Any non-zero integer counts as true: 1 and 2 both give true, and only 0 gives false.
              // isFromPOSMode below follows the same rule.
              _tmpIsInvoiceGenerated = _tmp_1 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpIsInvoiceGenerated);
              final long _tmpOrganizationId;
              _tmpOrganizationId = _cursorIndices.getLong(_cursorIndexOfOrganizationId);
              _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
              final int _tmpEnable;
              _tmpEnable = _cursorIndices.getInt(_cursorIndexOfEnable);
              _tmpSalesEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursorIndices.getInt(_cursorIndexOfPushFlag);
              _tmpSalesEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_2;
              if (_cursorIndices.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursorIndices.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.convert(_tmp_2);
              _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_3;
              if (_cursorIndices.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursorIndices.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.convert(_tmp_3);
              _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpDiscountFlag;
              _tmpDiscountFlag = _cursorIndices.getInt(_cursorIndexOfDiscountOrFlag);
              _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountFlag);
              final String _tmpUniqueFKEstimate;
              if (_cursorIndices.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursorIndices.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursorIndices.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursorIndices.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursorIndices.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursorIndices.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursorIndices.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursorIndices.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursorIndices.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursorIndices.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPONumber;
              if (_cursorIndices.isNull(_cursorIndexOfPoNumber)) {
                _tmpPONumber = null;
              } else {
                _tmpPONumber = _cursorIndices.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPONumber);
              final String _tmp_4;
              if (_cursorIndices.isNull(_cursorIndexOfPoDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursorIndices.getString(_cursorIndexOfPoDate);
              }
              final Date _tmpPODate;
              // poDate uses DueDateConverter, the same converter as dueDate below, so both columns
              // must be stored in the format that converter reads.
              _tmpPODate = DueDateConverter.convert(_tmp_4);
              _tmpSalesEntity.setPoDate(_tmpPODate);
              final String _tmpTermAndCondition;
              if (_cursorIndices.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursorIndices.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursorIndices.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursorIndices.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_5;
              if (_cursorIndices.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursorIndices.getString(_cursorIndexOfDueDate);
              }
              final Date _tmpDueDate;
              _tmpDueDate = DueDateConverter.convert(_tmp_5);
              _tmpSalesEntity.setDueDate(_tmpDueDate);
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = _cursorIndices.getInt(_cursorIndexOfDueDateFlag);
              _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursorIndices.getInt(_cursorIndexOfTaxType);
              _tmpSalesEntity.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursorIndices.getInt(_cursorIndexOfTaxOnFlag);
              _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = _cursorIndices.getLong(_cursorIndexOfClientId);
              _tmpSalesEntity.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = _cursorIndices.getLong(_cursorIndexOfAccountId);
              _tmpSalesEntity.setAccountId(_tmpAccountId);
              final boolean _tmpIsFromPOSMode;
              final int _tmp_6;
              _tmp_6 = _cursorIndices.getInt(_cursorIndexOfPOSMode);
              _tmpIsFromPOSMode = _tmp_6 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursorIndices.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursorIndices.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_12;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // The map entry started as null, so the client stays null unless the fetch stored a
            // ClientEntity for this key. The same holds for the account, ledger, discount and
            // round-off lookups below.
            if (_tmpKey_12 != null) {
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpSalesAccountEntity;
            final String _tmpKey_13;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
            } else {
              _tmpSalesAccountEntity = null;
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
            final String _tmpKey_14;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            // A non-null key was added to the map by the first pass over this same row, so the
            // lookup finds that key's list. A sale whose uniqueKeySales is NULL gets a fresh empty
            // list instead of null, so the list setters never receive null on that path.
            if (_tmpKey_14 != null) {
              _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
            } else {
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_15;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_16;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final LedgerEntity _tmpLedgerEntity;
            final String _tmpKey_17;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_17 != null) {
              _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
            } else {
              _tmpLedgerEntity = null;
            }
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
            final String _tmpKey_18;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_18 != null) {
              _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
            } else {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
            final String _tmpKey_19;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
            final String _tmpKey_20;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntities.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_21;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_21 != null) {
              _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
            } else {
              _tmpDiscountEntity = null;
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_22;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntity = null;
            }
            final ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
            final String _tmpKey_23;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_23 != null) {
              _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
            } else {
              _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
            }
            // An item is built even when the sale itself is null, so callers of getSalesEntity()
            // must allow for null.
            _item = new SalesAllData();
            _item.setSalesEntity(_tmpSalesEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setSalesAccountEntity(_tmpSalesAccountEntity);
            _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
            _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
            _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            // Rows that share a uniqueKeySales get the same list instance here and in every other
            // to-many setter above, because each map holds exactly one list per key. Changing one
            // item's list changes it for every item with that key, including duplicates of the same
            // sale produced by the join.
            _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
            _result.add(_item);
          }
          // This is reached only after every row is built. An exception earlier skips it, and
          // endTransaction then ends the transaction without marking it successful.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released on every path, including exceptions. The
          // statement must not be used after release because the pool may hand it out again.
          _cursorIndices.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    }


    /*
     * Room-style DAO that runs raw SQL against the database and maps each cursor row by hand onto a
     * SalesClientEntity.
     */
    /**
     * Returns sales for one organization and account that still have something left to return, each
     * joined with its client details. Rows are ordered newest first by createDate, with ties broken
     * by deviceCreatedDate. A null date returns every date.
     */
    @Override
    public List<SalesClientEntity> findClientsByDate(final String accountUniqueKey,
        final Date date, final long organizationId) {
      // The first branch keeps invoiced sales (invoiceGenerated = 1) that have at least one line
      // item with remainingQty > 0. Its WHERE on SRM drops sales with no mapping row, and GROUP BY
      // folds several qualifying line items into one row per sale. The second branch keeps
      // non-invoiced sales whose amount still exceeds the sum of their returns. For example, amount
      // 100 with one return of 30 stays, but returns of 30 and 70 leave 0 and the sale is dropped.
      // The branches split on invoiceGenerated, so UNION ALL cannot yield the same sale twice.
      final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM " + 
              "(SELECT ISE.* FROM SalesEntity AS ISE LEFT JOIN SaleProductEntity SPE ON ISE.uniqueKeySales = SPE.uniqueKeyFKSale " + 
              " LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueSaleLineItemId = SPE.uniqueKeySaleProduct WHERE SRM.remainingQty > 0 AND ISE.invoiceGenerated =1 GROUP BY ISE.uniqueKeySales UNION ALL SELECT ISE.* FROM SalesEntity AS ISE " + 
              " LEFT JOIN SalesReturnEntity SRE ON ISE.uniqueKeySales = SRE.uniqueFKSaleEntity " + 
              " WHERE  ISE.invoiceGenerated = 0 GROUP BY ISE.uniqueKeySales HAVING ISE.amount - SUM(CASE WHEN SRE.amount NOT NULL THEN SRE.amount ELSE 0 END) > 0) AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 WHERE SE.organizationId =? AND uniqueKeyFKAccount =? AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC";
      // The argument count 4 must equal the number of placeholders in _sql.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 2;
      // A null key is bound as NULL, and "uniqueKeyFKAccount = NULL" is never true in SQL, so a null
      // key returns an empty list.
      if (accountUniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, accountUniqueKey);
      }
      // A NULL date makes the CASE yield 1, which switches the createDate filter off. The filter
      // compares the strings DateConverter produces, not Date values.
      _argIndex = 3;
      final String _tmp = DateConverter.toString(date);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      // The date is bound a second time because the SQL uses it in two placeholders, the IS NULL
      // test and the >= comparison. Binding indexes must follow the placeholder order in the SQL.
      _argIndex = 4;
      final String _tmp_1 = DateConverter.toString(date);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      // Room's check runs before the blocking query is issued.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each name must match a column or alias in the SELECT list, or this throws before any row
        // is read. Renaming an alias in the SQL means changing it here too.
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
        final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
        final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
        // The list is presized to the row count, since every row becomes exactly one item.
        final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesClientEntity _item;
          _item = new SalesClientEntity();
          final Date _tmpServerModifiedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = DateConverter.fromString(_tmp_2);
          _item.setServerModifiedDate(_tmpServerModifiedDate);
          final Date _tmpCreateDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = DateConverter.fromString(_tmp_3);
          _item.setCreateDate(_tmpCreateDate);
          final Date _tmpDeviceCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _tmpDeviceCreatedDate = DateConverter.fromString(_tmp_4);
          _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final double _tmpBalance;
          // The cursor reads a NULL balance (no matching IBV row) as 0.0, so such a sale cannot be
          // told apart from a fully paid one.
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _item.setBalance(_tmpBalance);
          final boolean _tmpInvoiceGenerated;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // SQLite has no boolean type, so any non-zero integer counts as true.
          _tmpInvoiceGenerated = _tmp_5 != 0;
          _item.setInvoiceGenerated(_tmpInvoiceGenerated);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _item.setOrganizationId(_tmpOrganizationId);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmpSalesFormatNumber;
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _tmpSalesFormatNumber = null;
          } else {
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
          }
          _item.setSalesFormatNumber(_tmpSalesFormatNumber);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _item.setUniqueKeySales(_tmpUniqueKeySales);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item.setNotes(_tmpNotes);
          final Date _tmpDueDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _tmpDueDate = DateConverter.fromString(_tmp_6);
          _item.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _item.setDueDateFlag(_tmpDueDateFlag);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item.setUserCustomFields(_tmpUserCustomFields);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _item.setPoNumber(_tmpPoNumber);
          final Date _tmpPoDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfPoDate);
          }
          _tmpPoDate = DateConverter.fromString(_tmp_7);
          _item.setPoDate(_tmpPoDate);
          final int _tmpClientType;
          _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
          _item.setClientType(_tmpClientType);
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item.setOrgName(_tmpOrgName);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _item.setNumber(_tmpNumber);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item.setEmail(_tmpEmail);
          final String _tmpContactPersonName;
          if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
            _tmpContactPersonName = null;
          } else {
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
          }
          _item.setContactPersonName(_tmpContactPersonName);
          final boolean _tmpIsSalesReturn;
          final int _tmp_8;
          // The query always selects the constant 0 here, so every item gets isSalesReturn false.
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
          _tmpIsSalesReturn = _tmp_8 != 0;
          _item.setSalesReturn(_tmpIsSalesReturn);
          final boolean _tmpIsFromPOSMode;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
          _tmpIsFromPOSMode = _tmp_9 != 0;
          _item.setFromPOSMode(_tmpIsFromPOSMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * Implements SalesDao on a Room database. Arguments are bound by position to the `?` placeholders,
     * and rows are mapped back to SalesClientEntity by column name.
     */
    /**
     * Sales and sales returns of one organization, filtered by date range, payment status and search
     * mode, sorted by the given sort type and returned in pages of 200 starting at the given offset.
     */
    @Override
    public List<SalesClientEntity> findClientsByFilter(int filter, Date dateFrom, Date dateTo, Date dateStart, int offset, int searchBy, String clientKey, String searchText, Date dueDate, int sortType, int lastStatus, long organizationKey) {
        // Sales rows (isSalesReturn 0) are joined by UNION ALL with sales-return rows
        // (isSalesReturn 1). UNION ALL pairs columns by position, and the result takes its column
        // names from the sales SELECT. So the returns SELECT must list the same 28 columns in the
        // same order, aliasing its own names (salesReturnFormatNumber, uniqueKeySalesReturn,
        // invoiceProductAvailable, orgId) onto the sales ones. Each half's WHERE is an OR of
        // branches picked by searchBy: the sales half has branches for 0, 6 and 1, the returns
        // half only for 0 and 1. So searchBy 6 yields no returns, and any other value yields no
        // rows at all. AND binds tighter than OR, so every branch repeats the date, enable,
        // organization and balance tests, which is why the same Java values are bound many times
        // below. GROUP BY keeps one row per uniqueKeySales when the joins match several rows; only
        // the sales half has it.
        final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND  CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 6 THEN CASE WHEN SE.dueDate IS NULL AND SE.dueDate IS '' THEN 1 ELSE SE.dueDate < ? AND round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN SE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END GROUP BY SE.uniqueKeySales UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE. deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SRE.salesFormatNumber LIKE '%' || ? || '%' OR CRE.orgName LIKE '%' || ? || '%' OR SRE.amount LIKE '%' || ? || '%' OR round(SRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SRE.notes LIKE '%' || ? || '%' OR SRE.userCustomFields LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN SRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SRE.salesFormatNumber LIKE '%' || ? || '%' OR CRE.orgName LIKE '%' || ? || '%' OR SRE.amount LIKE '%' || ? || '%' OR round(SRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SRE.notes LIKE '%' || ? || '%' OR SRE.userCustomFields LIKE '%' || ? || '%' END END ) ORDER BY CASE WHEN ? IS 0 THEN createDate ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreatedDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC,CASE WHEN ? IS 4 THEN balance ELSE 1 END DESC LIMIT 200 OFFSET ?";
        // Must equal the number of `?` in _sql. Every position from 1 to 115 is bound below, and
        // inserting a placeholder shifts all later positions.
        final int _argCount = 115;
        // Taken from Room's pool of reusable queries; it is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions 1–22 are the sales branch for searchBy 0. dateFrom and dateTo are each bound
        // twice: once for the NULL test and once for BETWEEN. If either is null, no date range is
        // applied. BETWEEN and >= compare the text from DateConverter.toText, so the range only
        // works if that text sorts in time order.
        final String _tmp = DateConverter.toText(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = DateConverter.toText(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = DateConverter.toText(dateFrom);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = DateConverter.toText(dateTo);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        // dateStart is bound twice as well. When it is null, the createDate lower bound is
        // dropped; otherwise createDate must be at or after it, in addition to any BETWEEN range.
        _argIndex = 5;
        final String _tmp_4 = DateConverter.toText(dateStart);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = DateConverter.toText(dateStart);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        // filter is compared with the enable column of the sales row, not with a status code.
        _statement.bindLong(7, (long)filter);
        _statement.bindLong(8, organizationKey);
        // lastStatus feeds three WHEN tests. 0 applies no balance filter, 2 keeps rows whose
        // balance rounds to 0, and 3 keeps rows with a positive balance. Any other value leaves
        // the CASE without an ELSE at NULL, which drops every row. Example: amount 100.0 with
        // paidAmount 99.996 gives round(0.004, 2) = 0, so the row counts under 2. A row with no
        // InvoiceBalanceView match has a NULL balance and survives only under 0.
        _statement.bindLong(9, (long)lastStatus);
        _statement.bindLong(10, (long)lastStatus);
        _statement.bindLong(11, (long)lastStatus);
        // searchBy 0 selects this branch for all clients of the organization.
        _statement.bindLong(12, (long)searchBy);
        // Positions 13–22 all carry searchText. The first two test for NULL or '' and disable text
        // matching. The other eight are LIKE '%text%' against number, client name, amount,
        // balance, notes, custom fields, PO date and PO number. `%` or `_` in searchText act as
        // wildcards, and SQLite's LIKE ignores ASCII case.
        if (searchText == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(14);
        } else {
            _statement.bindString(14, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(15);
        } else {
            _statement.bindString(15, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(16);
        } else {
            _statement.bindString(16, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(17);
        } else {
            _statement.bindString(17, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(18);
        } else {
            _statement.bindString(18, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(19);
        } else {
            _statement.bindString(19, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(20);
        } else {
            _statement.bindString(20, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(21);
        } else {
            _statement.bindString(21, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(22);
        } else {
            _statement.bindString(22, searchText);
        }
        // Positions 23–45 are the sales branch for searchBy 6. It repeats the date, enable,
        // organization and balance arguments in the same order as positions 1–12.
        final String _tmp_6 = DateConverter.toText(dateFrom);
        if (_tmp_6 == null) {
            _statement.bindNull(23);
        } else {
            _statement.bindString(23, _tmp_6);
        }
        final String _tmp_7 = DateConverter.toText(dateTo);
        if (_tmp_7 == null) {
            _statement.bindNull(24);
        } else {
            _statement.bindString(24, _tmp_7);
        }
        final String _tmp_8 = DateConverter.toText(dateFrom);
        if (_tmp_8 == null) {
            _statement.bindNull(25);
        } else {
            _statement.bindString(25, _tmp_8);
        }
        final String _tmp_9 = DateConverter.toText(dateTo);
        if (_tmp_9 == null) {
            _statement.bindNull(26);
        } else {
            _statement.bindString(26, _tmp_9);
        }
        final String _tmp_10 = DateConverter.toText(dateStart);
        if (_tmp_10 == null) {
            _statement.bindNull(27);
        } else {
            _statement.bindString(27, _tmp_10);
        }
        final String _tmp_11 = DateConverter.toText(dateStart);
        if (_tmp_11 == null) {
            _statement.bindNull(28);
        } else {
            _statement.bindString(28, _tmp_11);
        }
        _statement.bindLong(29, (long)filter);
        _statement.bindLong(30, organizationKey);
        _statement.bindLong(31, (long)lastStatus);
        _statement.bindLong(32, (long)lastStatus);
        _statement.bindLong(33, (long)lastStatus);
        _statement.bindLong(34, (long)searchBy);
        // Position 35 keeps sales with dueDate before this value and a positive balance. When
        // dueDate is null, the `<` test is NULL, so this branch keeps no rows.
        final String _tmp_12 = DateConverter.toText(dueDate);
        if (_tmp_12 == null) {
            _statement.bindNull(35);
        } else {
            _statement.bindString(35, _tmp_12);
        }
        // Positions 36–45 are the same NULL/'' test and eight LIKE matches as positions 13–22.
        if (searchText == null) {
            _statement.bindNull(36);
        } else {
            _statement.bindString(36, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(37);
        } else {
            _statement.bindString(37, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(38);
        } else {
            _statement.bindString(38, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(39);
        } else {
            _statement.bindString(39, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(40);
        } else {
            _statement.bindString(40, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(41);
        } else {
            _statement.bindString(41, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(42);
        } else {
            _statement.bindString(42, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(43);
        } else {
            _statement.bindString(43, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(44);
        } else {
            _statement.bindString(44, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(45);
        } else {
            _statement.bindString(45, searchText);
        }
        // Positions 46–68 are the sales branch for searchBy 1, limited to one client.
        final String _tmp_13 = DateConverter.toText(dateFrom);
        if (_tmp_13 == null) {
            _statement.bindNull(46);
        } else {
            _statement.bindString(46, _tmp_13);
        }
        final String _tmp_14 = DateConverter.toText(dateTo);
        if (_tmp_14 == null) {
            _statement.bindNull(47);
        } else {
            _statement.bindString(47, _tmp_14);
        }
        final String _tmp_15 = DateConverter.toText(dateFrom);
        if (_tmp_15 == null) {
            _statement.bindNull(48);
        } else {
            _statement.bindString(48, _tmp_15);
        }
        final String _tmp_16 = DateConverter.toText(dateTo);
        if (_tmp_16 == null) {
            _statement.bindNull(49);
        } else {
            _statement.bindString(49, _tmp_16);
        }
        final String _tmp_17 = DateConverter.toText(dateStart);
        if (_tmp_17 == null) {
            _statement.bindNull(50);
        } else {
            _statement.bindString(50, _tmp_17);
        }
        final String _tmp_18 = DateConverter.toText(dateStart);
        if (_tmp_18 == null) {
            _statement.bindNull(51);
        } else {
            _statement.bindString(51, _tmp_18);
        }
        _statement.bindLong(52, (long)filter);
        _statement.bindLong(53, organizationKey);
        _statement.bindLong(54, (long)lastStatus);
        _statement.bindLong(55, (long)lastStatus);
        _statement.bindLong(56, (long)lastStatus);
        _statement.bindLong(57, (long)searchBy);
        // Position 58 must equal the sale's uniqueKeyFKClient. A null clientKey compares as NULL,
        // so the branch returns nothing.
        if (clientKey == null) {
            _statement.bindNull(58);
        } else {
            _statement.bindString(58, clientKey);
        }
        if (searchText == null) {
            _statement.bindNull(59);
        } else {
            _statement.bindString(59, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(60);
        } else {
            _statement.bindString(60, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(61);
        } else {
            _statement.bindString(61, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(62);
        } else {
            _statement.bindString(62, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(63);
        } else {
            _statement.bindString(63, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(64);
        } else {
            _statement.bindString(64, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(65);
        } else {
            _statement.bindString(65, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(66);
        } else {
            _statement.bindString(66, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(67);
        } else {
            _statement.bindString(67, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(68);
        } else {
            _statement.bindString(68, searchText);
        }
        // Positions 69–88 are the returns branch for searchBy 0. It tests enable and orgId of
        // SalesReturnEntity and matches returns against invoice balances of a different IBV.type
        // from sales.
        final String _tmp_19 = DateConverter.toText(dateFrom);
        if (_tmp_19 == null) {
            _statement.bindNull(69);
        } else {
            _statement.bindString(69, _tmp_19);
        }
        final String _tmp_20 = DateConverter.toText(dateTo);
        if (_tmp_20 == null) {
            _statement.bindNull(70);
        } else {
            _statement.bindString(70, _tmp_20);
        }
        final String _tmp_21 = DateConverter.toText(dateFrom);
        if (_tmp_21 == null) {
            _statement.bindNull(71);
        } else {
            _statement.bindString(71, _tmp_21);
        }
        final String _tmp_22 = DateConverter.toText(dateTo);
        if (_tmp_22 == null) {
            _statement.bindNull(72);
        } else {
            _statement.bindString(72, _tmp_22);
        }
        final String _tmp_23 = DateConverter.toText(dateStart);
        if (_tmp_23 == null) {
            _statement.bindNull(73);
        } else {
            _statement.bindString(73, _tmp_23);
        }
        final String _tmp_24 = DateConverter.toText(dateStart);
        if (_tmp_24 == null) {
            _statement.bindNull(74);
        } else {
            _statement.bindString(74, _tmp_24);
        }
        _statement.bindLong(75, (long)filter);
        _statement.bindLong(76, organizationKey);
        _statement.bindLong(77, (long)lastStatus);
        _statement.bindLong(78, (long)lastStatus);
        _statement.bindLong(79, (long)lastStatus);
        _statement.bindLong(80, (long)searchBy);
        // Positions 81–88: two NULL/'' tests, then six LIKE matches. Returns have no PO fields, so
        // there are two fewer searchText copies than in the sales branches.
        if (searchText == null) {
            _statement.bindNull(81);
        } else {
            _statement.bindString(81, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(82);
        } else {
            _statement.bindString(82, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(83);
        } else {
            _statement.bindString(83, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(84);
        } else {
            _statement.bindString(84, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(85);
        } else {
            _statement.bindString(85, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(86);
        } else {
            _statement.bindString(86, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(87);
        } else {
            _statement.bindString(87, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(88);
        } else {
            _statement.bindString(88, searchText);
        }
        // Positions 89–109 are the returns branch for searchBy 1, with clientKey at 101 and the
        // same null rule as position 58.
        final String _tmp_25 = DateConverter.toText(dateFrom);
        if (_tmp_25 == null) {
            _statement.bindNull(89);
        } else {
            _statement.bindString(89, _tmp_25);
        }
        final String _tmp_26 = DateConverter.toText(dateTo);
        if (_tmp_26 == null) {
            _statement.bindNull(90);
        } else {
            _statement.bindString(90, _tmp_26);
        }
        final String _tmp_27 = DateConverter.toText(dateFrom);
        if (_tmp_27 == null) {
            _statement.bindNull(91);
        } else {
            _statement.bindString(91, _tmp_27);
        }
        final String _tmp_28 = DateConverter.toText(dateTo);
        if (_tmp_28 == null) {
            _statement.bindNull(92);
        } else {
            _statement.bindString(92, _tmp_28);
        }
        final String _tmp_29 = DateConverter.toText(dateStart);
        if (_tmp_29 == null) {
            _statement.bindNull(93);
        } else {
            _statement.bindString(93, _tmp_29);
        }
        final String _tmp_30 = DateConverter.toText(dateStart);
        if (_tmp_30 == null) {
            _statement.bindNull(94);
        } else {
            _statement.bindString(94, _tmp_30);
        }
        _statement.bindLong(95, (long)filter);
        _statement.bindLong(96, organizationKey);
        _statement.bindLong(97, (long)lastStatus);
        _statement.bindLong(98, (long)lastStatus);
        _statement.bindLong(99, (long)lastStatus);
        _statement.bindLong(100, (long)searchBy);
        if (clientKey == null) {
            _statement.bindNull(101);
        } else {
            _statement.bindString(101, clientKey);
        }
        if (searchText == null) {
            _statement.bindNull(102);
        } else {
            _statement.bindString(102, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(103);
        } else {
            _statement.bindString(103, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(104);
        } else {
            _statement.bindString(104, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(105);
        } else {
            _statement.bindString(105, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(106);
        } else {
            _statement.bindString(106, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(107);
        } else {
            _statement.bindString(107, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(108);
        } else {
            _statement.bindString(108, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(109);
        } else {
            _statement.bindString(109, searchText);
        }
        // Positions 110–114 drive the ORDER BY. sortType 0 sorts newest createDate first, then
        // newest deviceCreatedDate. 1 sorts by client orgName ascending, 2 by amount descending,
        // and 4 by balance descending. For any other value every key is the constant 1, so the
        // query sets no order.
        _statement.bindLong(110, (long)sortType);
        _statement.bindLong(111, (long)sortType);
        _statement.bindLong(112, (long)sortType);
        _statement.bindLong(113, (long)sortType);
        _statement.bindLong(114, (long)sortType);
        // Rows skipped before the page of 200. Example: offset 400 returns rows 401–600 of the
        // sorted result, and a short or empty list means the end was reached.
        _statement.bindLong(115, offset);
        // Room throws here if this blocking query is called inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal. The cursor must be
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // These lookups throw if a column name is missing. Renaming an alias in the SQL, or
            // its order in the sales SELECT, breaks the mapping here.
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
            final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            // Sized from the row count, which is at most 200 because of the LIMIT.
            final List<SalesClientEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SalesClientEntity _item = new SalesClientEntity();
                final String _tmpServerModifiedDate;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmpServerModifiedDate = null;
                } else {
                    _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                // Date columns are stored as text and turned back into Date by DateConverter. A
                // NULL column is passed on as null.
                _item.setServerModifiedDate(DateConverter.toDate(_tmpServerModifiedDate));
                final String _tmpCreateDate;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmpCreateDate = null;
                } else {
                    _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _item.setCreateDate(DateConverter.toDate(_tmpCreateDate));
                final String _tmpDeviceCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmpDeviceCreatedDate = null;
                } else {
                    _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _item.setDeviceCreatedDate(DateConverter.toDate(_tmpDeviceCreatedDate));
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                // getDouble reads a NULL column as 0.0. A row with no matching balance-view entry
                // therefore gets balance 0.0, even though the SQL treated its balance as NULL when
                // filtering.
                _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                // Any nonzero integer reads as true. For returns, this value comes from
                // invoiceProductAvailable.
                _item.setInvoiceGenerated(_cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0);
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                }
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                }
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                }
                _item.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                    _tmpUniqueKeyTransactionFKAccountKey = null;
                } else {
                    _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                }
                _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.setNotes(_tmpNotes);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
                }
                // Returns always carry '' here and in poDate, so those rows depend on how
                // DateConverter.toDate handles an empty string.
                _item.setDueDate(DateConverter.toDate(_tmpDueDate));
                _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _item.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                _item.setPoNumber(_tmpPoNumber);
                final String _tmpPoDate;
                if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmpPoDate = null;
                } else {
                    _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
                }
                _item.setPoDate(DateConverter.toDate(_tmpPoDate));
                _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
                final String _tmpOrgName;
                if (_cursor.isNull(_cursorIndexOfOrgName)) {
                    _tmpOrgName = null;
                } else {
                    _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                }
                _item.setOrgName(_tmpOrgName);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _item.setNumber(_tmpNumber);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpContactPersonName;
                if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                    _tmpContactPersonName = null;
                } else {
                    _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
                }
                _item.setContactPersonName(_tmpContactPersonName);
                final boolean _tmpIsSalesReturn;
                // This is the constant 0 or 1 from the SELECT, which tells sales from returns
                // after the union.
                _tmpIsSalesReturn = (_cursor.getInt(_cursorIndexOfIsSalesReturn) != 0);
                _item.setSalesReturn(_tmpIsSalesReturn);
                final boolean _tmpIsFromPOSMode;
                _tmpIsFromPOSMode = (_cursor.getInt(_cursorIndexOfIsFromPOSMode) != 0);
                _item.setFromPOSMode(_tmpIsFromPOSMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when a column lookup
            // throws. Releasing returns the query object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }


    /*
     * SalesDao backed by SQL built at run time. Each query is limited to one organization id, and each
     * maps cursor rows to entities by column name.
     */
    @Override
    public List<SalesClientEntity> findClientsByIds(List<String> salesKeys, long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      // The two halves of the UNION ALL are paired by position, so both must list the same number of
      // columns in the same order. The result column names come from this first half, which is why
      // return rows are later read under names such as organizationId and uniqueKeySales even though
      // the second half selects orgId and uniqueKeySalesReturn. balance is rounded to two places,
      // for example 150.456 - 50 gives 100.46. Because of the LEFT JOIN, it is NULL when no balance
      // row matches.
      _stringBuilder.append("SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.organizationId = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND SE.uniqueKeySales IN (");
      // A null list still counts as one slot, so the IN list is never built with zero entries in
      // that case. Duplicate keys each take their own slot, but IN matches a row only once, so
      // duplicates do not repeat results.
      final int _inputSize = salesKeys == null ? 1 : salesKeys.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      // Return rows have no due date, custom fields or PO data. They get '' and 0 instead. '' is not
      // NULL, so for these rows the non-null branches below run and '' reaches DateConverter.
      // isSalesReturn is fixed at 1 here and at 0 in the first half, and it is the only column that
      // tells the two kinds of row apart. invoiceProductAvailable is exposed under the name
      // invoiceGenerated.
      _stringBuilder.append("  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount, round(SRE.amount - IBV.paidAmount, 2) AS balance, SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE SRE.orgId = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND SRE.uniqueKeySalesReturn IN (");
      // The same list is bound into both IN lists, so this always equals _inputSize. Both counts are
      // kept separate only so that each half's slot count matches its own list.
      final int _inputSize_1 = salesKeys == null ? 1 : salesKeys.size();
      StringUtil.a(_stringBuilder, _inputSize_1);
      // This ORDER BY applies to the whole union, not to the return half. deviceCreatedDate breaks
      // ties between rows with the same createDate.
      _stringBuilder.append("))   ORDER BY createDate DESC , deviceCreatedDate DESC");
      final String _sql = _stringBuilder.toString();
      // Placeholder layout: orgId, the keys, orgId again, the keys again. With 3 keys this is 1 + 3
      // + 1 + 3 = 8 slots: orgId at 1, keys at 2-4, orgId at 5, keys at 6-8. Changing the order of
      // the SQL fragments above requires changing this count and the binding below.
      final int _argCount = 1 + _inputSize + 1 + _inputSize_1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex_1 = 1;
      _statement.A(_argIndex_1, orgId);
      _argIndex_1 = 2;
      // A null list fills its single slot with the same call used for a null element.
      if (salesKeys == null) {
        _statement.g0(_argIndex_1);
      } else {
        for (String _item : salesKeys) {
          if (_item == null) {
            _statement.g0(_argIndex_1);
          } else {
            _statement.l(_argIndex_1, _item);
          }
          // The index advances for null elements too, so every later key and the second orgId stay
          // at their computed positions.
          _argIndex_1 ++;
        }
      }
      // The index is recomputed from _inputSize rather than taken from the loop. When salesKeys is
      // null the loop never runs, yet the second orgId must still land at 2 + 1 = 3.
      _argIndex_1 = 2 + _inputSize;
      _statement.A(_argIndex_1, orgId);
      _argIndex_1 = 2 + _inputSize + 1;
      if (salesKeys == null) {
        _statement.g0(_argIndex_1);
      } else {
        for (String _item_1 : salesKeys) {
          if (_item_1 == null) {
            _statement.g0(_argIndex_1);
          } else {
            _statement.l(_argIndex_1, _item_1);
          }
          _argIndex_1 ++;
        }
      }
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop. The names must match the
        // aliases of the first union half.
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final int _cursorIndexOfClientType = CursorUtil.e(_cursor, "clientType");
        final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
        final int _cursorIndexOfAddress = CursorUtil.e(_cursor, "address");
        final int _cursorIndexOfNumber = CursorUtil.e(_cursor, "number");
        final int _cursorIndexOfEmail = CursorUtil.e(_cursor, "email");
        final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
        final int _cursorIndexOfIsSalesReturn = CursorUtil.e(_cursor, "isSalesReturn");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
        // The list is sized to the row count up front.
        final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesClientEntity _item_2;
          _item_2 = new SalesClientEntity();
          final String _tmpServerModifiedDate;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmpServerModifiedDate = null;
          } else {
            _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          // Every date column in this method goes through DateConverter. findSalesByIds uses a
          // separate converter for each column instead.
          _item_2.setServerModifiedDate(DateConverter.toDate(_tmpServerModifiedDate));
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _item_2.setCreateDate(DateConverter.toDate(_tmpCreateDate));
          final String _tmpDeviceCreatedDate;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpDeviceCreatedDate = null;
          } else {
            _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _item_2.setDeviceCreatedDate(DateConverter.toDate(_tmpDeviceCreatedDate));
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_2.setAmount(_tmpAmount);
          final double _tmpBalance;
          // balance is read without a null check, unlike the string columns.
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _item_2.setBalance(_tmpBalance);
          final boolean _tmpInvoiceGenerated;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // Any nonzero stored value counts as true.
          _tmpInvoiceGenerated = _tmp != 0;
          _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _item_2.setOrganizationId(_tmpOrganizationId);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_2.setPushFlag(_tmpPushFlag);
          final String _tmpSalesFormatNumber;
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _tmpSalesFormatNumber = null;
          } else {
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
          }
          _item_2.setSalesFormatNumber(_tmpSalesFormatNumber);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _item_2.setUniqueKeySales(_tmpUniqueKeySales);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item_2.setNotes(_tmpNotes);
          final String _tmpDueDate;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
          }
          _item_2.setDueDate(DateConverter.toDate(_tmpDueDate));
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _item_2.setDueDateFlag(_tmpDueDateFlag);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item_2.setUserCustomFields(_tmpUserCustomFields);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _item_2.setPoNumber(_tmpPoNumber);
          final String _tmpPoDate;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmpPoDate = null;
          } else {
            _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
          }
          _item_2.setPoDate(DateConverter.toDate(_tmpPoDate));
          final int _tmpClientType;
          _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
          _item_2.setClientType(_tmpClientType);
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item_2.setOrgName(_tmpOrgName);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item_2.setAddress(_tmpAddress);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _item_2.setNumber(_tmpNumber);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_2.setEmail(_tmpEmail);
          final String _tmpContactPersonName;
          if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
            _tmpContactPersonName = null;
          } else {
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
          }
          _item_2.setContactPersonName(_tmpContactPersonName);
          final boolean _tmpIsSalesReturn;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
          _tmpIsSalesReturn = _tmp_1 != 0;
          // True only for rows that came from the SalesReturnEntity half.
          _item_2.setSalesReturn(_tmpIsSalesReturn);
          final boolean _tmpIsFromPOSMode;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
          _tmpIsFromPOSMode = _tmp_2 != 0;
          _item_2.setFromPOSMode(_tmpIsFromPOSMode);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<SalesEntity> findSalesByIds(List<String> salesKeys, long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT * FROM SalesEntity WHERE uniqueKeySales IN (");
      final int _inputSize = salesKeys == null ? 1 : salesKeys.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND organizationId = ");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // Here the key list comes before organizationId in the SQL, so keys take slots 1..n and orgId
      // takes the last one. With 2 keys, argCount is 3 and orgId is bound at 3.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      if (salesKeys == null) {
        _statement.g0(_argIndex);
      } else {
        for (String _item : salesKeys) {
          if (_item == null) {
            _statement.g0(_argIndex);
          } else {
            _statement.l(_argIndex, _item);
          }
          _argIndex ++;
        }
      }
      // Recomputed from _inputSize so orgId lands at 2 when salesKeys is null and the loop did not
      // run.
      _argIndex = 1 + _inputSize;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        // SELECT * returns the table's own column order, so columns are found by name rather than
        // position.
        final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        // The stored column uniqueKeyTransactionFKAccountKey is read into
        // setUniqueKeyFKSaleAccountKey. A renamed column must be changed in this lookup string, not
        // in the setter.
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
        final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesEntity _item_1;
          _item_1 = new SalesEntity();
          final long _tmpSalesId;
          _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
          _item_1.setSalesId(_tmpSalesId);
          final String _tmpSalesFormatNumber;
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _tmpSalesFormatNumber = null;
          } else {
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
          }
          _item_1.setSalesFormatNumber(_tmpSalesFormatNumber);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _item_1.setUniqueKeySales(_tmpUniqueKeySales);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUniqueKeyFKSaleAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpUniqueKeyFKSaleAccountKey = null;
          } else {
            _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          _item_1.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _item_1.setCreateDate(DateConverter.toDate(_tmpCreateDate));
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _item_1.setProductAmount(_tmpProductAmount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _item_1.setBalance(_tmpBalance);
          final boolean _tmpInvoiceGenerated;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          _tmpInvoiceGenerated = _tmp != 0;
          _item_1.setInvoiceGenerated(_tmpInvoiceGenerated);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _item_1.setOrganizationId(_tmpOrganizationId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final String _tmpDeviceCreatedDate;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpDeviceCreatedDate = null;
          } else {
            _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          // Each date column has its own converter: device date, server date, and DueDateConverter
          // for both poDate and dueDate. A change to one column's converter does not carry over to
          // the others.
          _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
          final String _tmpServerModifiedDate;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmpServerModifiedDate = null;
          } else {
            _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
          final int _tmpDiscountOnFlag;
          _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
          _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
          final String _tmpUniqueFKEstimate;
          if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
            _tmpUniqueFKEstimate = null;
          } else {
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
          }
          _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
          final String _tmpHeaderInvoice;
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _tmpHeaderInvoice = null;
          } else {
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
          }
          _item_1.setHeaderInvoice(_tmpHeaderInvoice);
          final String _tmpFooterInvoice;
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _tmpFooterInvoice = null;
          } else {
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
          }
          _item_1.setFooterInvoice(_tmpFooterInvoice);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item_1.setNotes(_tmpNotes);
          final String _tmpInvoiceRefNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
            _tmpInvoiceRefNo = null;
          } else {
            _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
          }
          _item_1.setInvoiceRefNo(_tmpInvoiceRefNo);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _item_1.setPoNumber(_tmpPoNumber);
          final String _tmpPoDate;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmpPoDate = null;
          } else {
            _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
          }
          // poDate is parsed with DueDateConverter, the same converter used for dueDate.
          _item_1.setPoDate(DueDateConverter.toDate(_tmpPoDate));
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _item_1.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item_1.setUserCustomFields(_tmpUserCustomFields);
          final String _tmpDueDate;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
          }
          _item_1.setDueDate(DueDateConverter.toDate(_tmpDueDate));
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _item_1.setDueDateFlag(_tmpDueDateFlag);
          final int _tmpTaxType;
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
          _item_1.setTaxType(_tmpTaxType);
          final int _tmpTaxOnFlag;
          _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
          _item_1.setTaxOnFlag(_tmpTaxOnFlag);
          final long _tmpClientId;
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
          _item_1.setClientId(_tmpClientId);
          final long _tmpAccountId;
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          _item_1.setAccountId(_tmpAccountId);
          final boolean _tmpIsFromPOSMode;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
          _tmpIsFromPOSMode = _tmp_1 != 0;
          _item_1.setFromPOSMode(_tmpIsFromPOSMode);
          final String _tmpSriLankaInvoiceDetails;
          if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _tmpSriLankaInvoiceDetails = null;
          } else {
            _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
          }
          _item_1.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * Reads sales returns from SalesReturnEntity and attaches their related records to each row.
     */
    // Sales returns of an organisation, optionally limited to a date range and a start date,
    // each with its client, products, taxes, discount, other charges and round-off.
    @Override
    public List<SalesReturnDetailData> findReturnDetails(final String query,final String query2,
        final Date startDate, final long orgId) {
      // Placeholders are positional: 1 is orgId, 2, 3, 6 and 8 take query, 4, 5, 7 and 9 take
      // query2, and 10 and 11 take the start date. If either query or query2 is null or empty, the
      // range test yields 1 and every date passes. Only when both are non-empty does createDate
      // BETWEEN query AND query2 apply, inclusive at both ends.
      final String _sql = "SELECT * FROM SalesReturnEntity WHERE orgId = ? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
      // 11 must equal the number of '?' in _sql: 1 for orgId, 8 for the range test and 2 for the
      // start date. Adding a placeholder means raising this count and shifting every later index.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
      _argIndex = 3;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
      _argIndex = 4;
      if (query2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query2);
      }
      _argIndex = 5;
      if (query2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query2);
      }
      _argIndex = 6;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
      _argIndex = 7;
      if (query2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query2);
      }
      _argIndex = 8;
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
      _argIndex = 9;
      if (query2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query2);
      }
      _argIndex = 10;
      // The start date goes through the same DateConverter that decodes createDate below, so both
      // sides of createDate >= ? are text in one format. A null startDate binds NULL and removes the
      // lower bound. query and query2 are bound exactly as given, so they must already be in that
      // text format for BETWEEN to compare as intended.
      final String _tmp = DateConverter.fromDate(startDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 11;
      // Bound a second time because the SQL names the start date both in the IS NULL test and in the
      // comparison.
      final String _tmp_1 = DateConverter.fromDate(startDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      this.database.d();
      this.database.e();
      try {
        final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
        try {
          // Column positions are looked up once by name, so the loops below do not depend on the
          // column order of SELECT *.
          final int _cursorIndexOfSalesReturnId = CursorUtil.e(_cursor, "salesReturnId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
          final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.e(_cursor, "salesReturnFormatNumber");
          final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.e(_cursor, "uniqueKeySalesReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKSaleReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.e(_cursor, "uniqueFKSaleEntity");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
          // There is one map per relation, keyed by a key string from the row. Single-valued
          // relations start with a null value, and list relations start with an empty list.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleProductReturnEntities = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          // First pass: collect the keys of the related rows so they can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final String _tmpClientKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpClientKey = null;
            } else {
              _tmpClientKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // Rows with no client key are left out, so their key never reaches loadClients.
            if (_tmpClientKey != null) {
              _collectionClientEntity.put(_tmpClientKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_1 != null) {
              // containsKey keeps one list per sales return key. Rows that repeat a key share that
              // list instead of replacing it.
              if (!_collectionSaleProductReturnEntities.containsKey(_tmpKey_1)) {
                _collectionSaleProductReturnEntities.put(_tmpKey_1, new ArrayList<SaleReturnProductEntity>());
              }
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionTaxEntities.containsKey(_tmpKey_2)) {
                _collectionTaxEntities.put(_tmpKey_2, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_3 != null) {
              _collectionDiscountEntity.put(_tmpKey_3, null);
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_5 != null) {
              _collectionRoundOffEntity.put(_tmpKey_5, null);
            }
          }
          // Rewinds to before the first row. Without it, the second loop's moveToNext would return
          // false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // Each load receives the full key set gathered above. The second pass reads values back
          // from these same maps, so all loads must finish before it starts.
          loadClients(_collectionClientEntity);
          loadSaleReturnProducts(_collectionSaleProductReturnEntities);
          loadTaxes(_collectionTaxEntities);
          loadDiscounts(_collectionDiscountEntity);
          loadOtherCharges(_collectionOtherChargeEntities);
          loadRoundOffEntities(_collectionRoundOffEntity);
          // Sized to the row count, because one item is added per row, including rows whose entity
          // comes out null.
          final List<SalesReturnDetailData> _result = new ArrayList<SalesReturnDetailData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesReturnEntity _tmpSalesReturnEntity;
            // The entity is null only when every column is null. A row with any non-null column
            // yields an entity. Its id, amounts, orgId, enable, pushFlag, discountOnFlag and
            // invoiceProductAvailable are read without a null check.
            if (_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
              _tmpSalesReturnEntity = null;
            } else {
              _tmpSalesReturnEntity = new SalesReturnEntity();
              _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
              final String _tmpSalesFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesReturnEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpSalesReturnFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesReturnFormatNumber)) {
                _tmpSalesReturnFormatNumber = null;
              } else {
                _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
              }
              _tmpSalesReturnEntity.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
              final String _tmpUniqueKeySalesReturn;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
                _tmpUniqueKeySalesReturn = null;
              } else {
                _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
              }
              _tmpSalesReturnEntity.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesReturnEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesReturnEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesReturnEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleReturnAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
                _tmpUniqueKeyFKSaleReturnAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
              }
              _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              // createDate uses DateConverter, the same converter that formats the start date bound
              // above. The device and server dates each use their own converter.
              _tmpCreateDate = DateConverter.toDate(_tmp_2);
              _tmpSalesReturnEntity.setCreateDate(_tmpCreateDate);
              _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_3);
              _tmpSalesReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
              _tmpSalesReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKSaleEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueFKSaleEntity)) {
                _tmpUniqueFKSaleEntity = null;
              } else {
                _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
              }
              _tmpSalesReturnEntity.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesReturnEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesReturnEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesReturnEntity.setNotes(_tmpNotes);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesReturnEntity.setUserCustomFields(_tmpUserCustomFields);
              _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesReturnEntity.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              // Any non-zero value maps to true, not just 1.
              _tmpInvoiceProductAvailable = _tmp_5 != 0;
              _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey != null) {
              // Can still be null when the key was gathered but no client was placed under it.
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey);
            } else {
              _tmpClientEntity = null;
            }
            final ArrayList<SaleReturnProductEntity> _tmpSaleProductReturnEntitiesCollection;
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            // A null sales return key gives a fresh empty list rather than null, so the list fields
            // of such rows are never null, while discount and round-off stay null. Otherwise the
            // list is the one made in the first pass, shared by every row with that key.
            if (_tmpKey_6 != null) {
              _tmpSaleProductReturnEntitiesCollection = _collectionSaleProductReturnEntities.get(_tmpKey_6);
            } else {
              _tmpSaleProductReturnEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_7 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_7);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_8 != null) {
              _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_8);
            } else {
              _tmpDiscountEntity = null;
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_9 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_9);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            if (_tmpKey_10 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_10);
            } else {
              _tmpRoundOffEntity = null;
            }
            final SalesReturnDetailData _item = new SalesReturnDetailData();
            _item.setSalesReturnEntity(_tmpSalesReturnEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setSaleProductReturnEntities(_tmpSaleProductReturnEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            _result.add(_item);
          }
          // Reached only after every row is built. An exception before this point skips it, while
          // j() in the outer finally still runs.
          this.database.F();
          return _result;
        } finally {
          // The statement came from RoomSQLiteQuery.acquire, so it is released here on every exit,
          // after the cursor that reads from it is closed.
          _cursor.close();
          _statement.release();
        }
      } finally {
        this.database.j();
      }
    }


    /*
     * Implements SalesDao against the __db field. The only query here reads sales rows and then
     * attaches each row's related records, which are looked up by key.
     */
    // Reads the sales rows with the given unique key, then loads each sale's related records into maps.
    @Override
    public List<SalesAllData> findAllByNumberPrefix(final String nextNumber) {
        // The sale key is matched exactly, so nextNumber is compared as a whole value and no
        // prefix or wildcard matching happens. The statement has a single placeholder.
        final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        // SQL arguments are numbered from 1, so the single placeholder is argument 1.
        int _argIndex = 1;
        // A null nextNumber takes a separate branch from a non-null one. SQL equality against NULL
        // is never true, so a null key cannot match a row through this comparison.
        if (nextNumber == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, nextNumber);
        }
        // These two calls come before the try, so the outer finally does not run if either of them
        // throws.
        __db.d();
        __db.e();
        try {
            final Cursor _cursor = DbUtil.b(__db, _statement, true, null);
            try {
                // Each position is computed once here and reused for every row in both passes
                // below.
                final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
                final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
                final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
                // The account map is keyed by the uniqueKeyTransactionFKAccountKey column, not by
                // uniqueKeyFKAccount. The Java name differs from the column name it reads.
                final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
                final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
                final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
                final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
                final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
                final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
                final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
                final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
                final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
                final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
                final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
                final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
                final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
                final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
                final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
                final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
                final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
                final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
                final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
                final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
                final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
                final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
                final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
                // One map per relation. The first pass fills these with keys only. Each map goes
                // to its load call after every key is known, and the second pass reads results
                // back by the same key.
                final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinksWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinksWithSaleReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // The first pass builds no entities. It only records which keys appear across all
                // matched rows.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                    }
                    // A sale with no client key adds nothing to the map. Its client later resolves
                    // to null.
                    if (_tmpKey != null) {
                        // Single-valued relations store a null placeholder. Repeated keys collapse
                        // into one entry because put overwrites the entry for an equal key.
                        _collectionClientEntity.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionAccountsEntity.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    // The sale key is read again for each relation below. Every read on the same
                    // row yields the same value.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check stops a later row with the same key from replacing
                        // the list. Rows sharing a key therefore end up holding the same list
                        // object.
                        if (!_collectionSaleProductEntity.containsKey(_tmpKey_2)) {
                            _collectionSaleProductEntity.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
                            _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
                            _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    // The ledger and its entries are keyed by uniqueKeyFKLedger, not by the sale
                    // key. Two sales that point at one ledger share those entries.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        _collectionLedgerEntity.put(_tmpKey_5, null);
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
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_7 != null) {
                        // Payment links and sale-return links are both keyed by the sale key. They
                        // sit in separate maps because different load calls fill them.
                        if (!_collectionLinksWithPayment.containsKey(_tmpKey_7)) {
                            _collectionLinksWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinksWithSaleReturn.containsKey(_tmpKey_8)) {
                            _collectionLinksWithSaleReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_9 != null) {
                        // Discount and round-off each hold at most one record per sale, so they
                        // use null placeholders rather than lists.
                        _collectionDiscountEntity.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionRoundOffEntity.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionSaleAttachment.containsKey(_tmpKey_11)) {
                            _collectionSaleAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // This rewinds to before the first row so that the second while loop starts at row
                // 0. Without it the loop would see no rows, because the cursor is already past the
                // end.
                _cursor.moveToPosition(-1);
                // Every load must run after the first pass has collected all keys and before the
                // second pass reads the maps.
                loadClients(_collectionClientEntity);
                loadAccounts(_collectionAccountsEntity);
                loadSaleProducts(_collectionSaleProductEntity);
                loadTaxes(_collectionTaxEntity);
                loadOtherCharges(_collectionOtherChargeEntity);
                loadLedgers(_collectionLedgerEntity);
                loadLedgerEntries(_collectionLedgerEntryEntity);
                loadLinksByLedgerEntry(_collectionLinksWithPayment);
                loadLinksByPaymentEntry(_collectionLinksWithSaleReturn);
                loadDiscounts(_collectionDiscountEntity);
                loadRoundOffEntities(_collectionRoundOffEntity);
                loadAttachments(_collectionSaleAttachment);
                // The row count sets the initial capacity. Every row adds exactly one item,
                // including a row whose SalesEntity ends up null.
                final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SalesEntity _tmpSalesEntity;
                    // The SalesEntity is left null only when every listed column is null. A single
                    // non-null column is enough to build it.
                    if (!((_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)))) {
                        _tmpSalesEntity = new SalesEntity();
                        // Numeric and flag columns are read without a null check, unlike the
                        // string and date columns.
                        _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                            _tmpSalesEntity.setSalesFormatNumber(null);
                        } else {
                            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                            _tmpSalesEntity.setUniqueKeySales(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpSalesEntity.setUniqueKeyFKAccount(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                            _tmpSalesEntity.setUniqueKeyFKClient(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpSalesEntity.setUniqueKeyFKLedger(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Dates are stored as strings, and a null column reaches the converter as
                        // a null string. Each date column has its own converter, so a change to
                        // one stored format must keep the matching converter.
                        _tmpCreateDate = DateConverter.toDate(_tmp);
                        _tmpSalesEntity.setCreateDate(_tmpCreateDate);
                        _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        final boolean _tmpInvoiceGenerated;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // Any nonzero stored value counts as true. For example, 1 or 2 gives true
                        // and only 0 gives false.
                        _tmpInvoiceGenerated = _tmp_1 != 0;
                        _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
                        _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                        _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        // The device creation date uses a different converter from createDate and
                        // serverModifiedDate.
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
                        _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                        _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
                        _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                            _tmpSalesEntity.setUniqueFKEstimate(null);
                        } else {
                            _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpSalesEntity.setHeaderInvoice(null);
                        } else {
                            _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpSalesEntity.setFooterInvoice(null);
                        } else {
                            _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpSalesEntity.setNotes(null);
                        } else {
                            _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
                        }
                        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                            _tmpSalesEntity.setInvoiceRefNo(null);
                        } else {
                            _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
                        }
                        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                            _tmpSalesEntity.setPoNumber(null);
                        } else {
                            _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
                        }
                        final Date _tmpPoDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPoDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
                        }
                        // poDate and dueDate share DueDateConverter, so both columns must keep the
                        // same stored format.
                        _tmpPoDate = DueDateConverter.toDate(_tmp_4);
                        _tmpSalesEntity.setPoDate(_tmpPoDate);
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpSalesEntity.setTermAndCondition(null);
                        } else {
                            _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                        }
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpSalesEntity.setUserCustomFields(null);
                        } else {
                            _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                        }
                        final Date _tmpDueDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpDueDate = DueDateConverter.toDate(_tmp_5);
                        _tmpSalesEntity.setDueDate(_tmpDueDate);
                        _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                        _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                        _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                        final boolean _tmpIsFromPOSMode;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
                        _tmpIsFromPOSMode = _tmp_6 != 0;
                        // The setter is setFromPOSMode, while the column is isFromPOSMode.
                        _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
                        if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                            _tmpSalesEntity.setSriLankaInvoiceDetails(null);
                        } else {
                            _tmpSalesEntity.setSriLankaInvoiceDetails(_cursor.getString(_cursorIndexOfSriLankaInvoiceDetails));
                        }
                    } else {
                        // An all-null row still produces an item. Only its SalesEntity is null,
                        // and its related fields are still filled in from the key lookups below.
                        _tmpSalesEntity = null;
                    }
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                    }
                    final ClientEntity _tmpClientEntity_1;
                    // The client is null when the row has no client key. It is also null when the
                    // placeholder stored for that key was never replaced.
                    if (_tmpKey_12 != null) {
                        _tmpClientEntity_1 = _collectionClientEntity.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity_1 = null;
                    }
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                    }
                    final AccountsEntity _tmpTransactionAccountEntity_1;
                    if (_tmpKey_13 != null) {
                        _tmpTransactionAccountEntity_1 = _collectionAccountsEntity.get(_tmpKey_13);
                    } else {
                        _tmpTransactionAccountEntity_1 = null;
                    }
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<SaleProductEntity> _tmpSaleProductEntityList_1;
                    // With a null sale key the item gets a fresh empty list, so list fields are
                    // never null for that row. With a non-null key it gets the list created in the
                    // first pass, which may be shared with other rows.
                    if (_tmpKey_14 != null) {
                        _tmpSaleProductEntityList_1 = _collectionSaleProductEntity.get(_tmpKey_14);
                    } else {
                        _tmpSaleProductEntityList_1 = new ArrayList<SaleProductEntity>();
                    }
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntityList_1;
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntityList_1 = _collectionTaxEntity.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntityList_1 = new ArrayList<TaxEntity>();
                    }
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityList_1;
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntityList_1 = _collectionOtherChargeEntity.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntityList_1 = new ArrayList<OtherChargeEntity>();
                    }
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    // The ledger lookup uses uniqueKeyFKLedger, the same key the first pass used
                    // for the ledger map.
                    final LedgerEntity _tmpLedgerEntity_1;
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity_1 = _collectionLedgerEntity.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity_1 = null;
                    }
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityList_1;
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntityList_1 = _collectionLedgerEntryEntity.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntityList_1 = new ArrayList<LedgerEntryEntity>();
                    }
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityList_1;
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntityList_1 = _collectionLinksWithPayment.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntityList_1 = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntityList_1;
                    if (_tmpKey_20 != null) {
                        _tmpLinkWithSalesReturnEntityList_1 = _collectionLinksWithSaleReturn.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithSalesReturnEntityList_1 = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final DiscountEntity _tmpDiscountEntity_1;
                    // A sale with no discount record keeps the null placeholder stored in the
                    // first pass.
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity_1 = _collectionDiscountEntity.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity_1 = null;
                    }
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final RoundOffEntity _tmpRoundOffEntity_1;
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity_1 = _collectionRoundOffEntity.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity_1 = null;
                    }
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<AttachmentEntity> _tmpAttachmentEntityList_1;
                    if (_tmpKey_23 != null) {
                        _tmpAttachmentEntityList_1 = _collectionSaleAttachment.get(_tmpKey_23);
                    } else {
                        _tmpAttachmentEntityList_1 = new ArrayList<AttachmentEntity>();
                    }
                    final SalesAllData _item;
                    _item = new SalesAllData();
                    _item.setSalesEntity(_tmpSalesEntity);
                    _item.setClientEntity(_tmpClientEntity_1);
                    _item.setSalesAccountEntity(_tmpTransactionAccountEntity_1);
                    _item.setSaleProductEntities(_tmpSaleProductEntityList_1);
                    _item.setTaxEntities(_tmpTaxEntityList_1);
                    _item.setOtherChargeEntities(_tmpOtherChargeEntityList_1);
                    _item.setLedgerEntity(_tmpLedgerEntity_1);
                    _item.setLedgerEntryEntity(_tmpLedgerEntryEntityList_1);
                    _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityList_1);
                    _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntityList_1);
                    _item.setDiscountEntity(_tmpDiscountEntity_1);
                    _item.setRoundOffEntity(_tmpRoundOffEntity_1);
                    // The attachment list is assigned directly to the field, unlike the other
                    // relations, which use setters.
                    _item.saleAttachmentList = _tmpAttachmentEntityList_1;
                    _result.add(_item);
                }
                // This is reached only when every row has been mapped without an exception. A
                // failure skips it but still passes through both finally blocks.
                __db.F();
                return _result;
            } finally {
                // The cursor is closed and the statement released even when mapping throws. The
                // cursor is closed first.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This runs last, after the inner finally, whether the body returned or threw.
            __db.j();
        }
    }


    /*
     * Sales data access methods. Reads the latest sales record that matches
     * a given unique key and maps its columns onto a SalesEntity.
     */
    @Override
    public SalesEntity findLatestByNumber(String number) {
        // Newest createDate wins, and salesId DESC breaks ties between rows with the same
        // createDate, so the chosen row is always the same. The 1 is the count of ? placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales = ? ORDER BY createDate DESC , salesId DESC", 1);
        // A null key is bound as SQL NULL. "= NULL" never matches in SQLite, so the query finds no
        // rows and the method returns null.
        if (number == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, number);
        }
        // Room throws here if this blocking call runs inside a suspending transaction on this
        // thread.
        this.__db.assertNotSuspendingTransaction();
        // Passing false leaves the cursor uncopied. It must stay open until mapping is done, and
        // the finally block closes it.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indices are looked up by name once, before any row is read. A missing column throws
            // here, so a schema rename fails at this point and not part way through mapping.
            int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
            int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            // The column name differs from the setter name. This setter receives
            // uniqueKeyTransactionFKAccountKey, so keep the two paired when renaming either one.
            int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
            int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
            int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            int _cursorIndexOfLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
            SalesEntity _result = null;
            // Only the first row is read, so older rows with the same key are ignored. With no
            // match the result stays null rather than an empty entity.
            if (_cursor.moveToFirst()) {
                SalesEntity _entity = new SalesEntity();
                // Primitive reads have no isNull check, so a NULL in these columns comes back as
                // 0.
                _entity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                _entity.setSalesFormatNumber(_cursor.isNull(_cursorIndexOfSalesFormatNumber) ? null : _cursor.getString(_cursorIndexOfSalesFormatNumber));
                _entity.setUniqueKeySales(_cursor.isNull(_cursorIndexOfUniqueKeySales) ? null : _cursor.getString(_cursorIndexOfUniqueKeySales));
                _entity.setUniqueKeyFKAccount(_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                _entity.setUniqueKeyFKClient(_cursor.isNull(_cursorIndexOfUniqueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                _entity.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                _entity.setUniqueKeyFKSaleAccountKey(_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
                // Each date column uses its own converter, and poDate and dueDate share
                // DueDateConverter. A NULL column passes null into the converter.
                _entity.setCreateDate(DateConverter.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
                _entity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _entity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                _entity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                // This starts as true and is cleared only when the stored int is exactly 0. Any
                // nonzero value counts as POS mode, the same rule as the != 0 test for
                // invoiceGenerated.
                boolean isFromPOSMode = true;
                _entity.setInvoiceGenerated(_cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0);
                _entity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                // enable and pushFlag are copied as raw ints, not turned into booleans, so every
                // stored value is kept.
                _entity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                _entity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                _entity.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
                _entity.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
                _entity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                _entity.setUniqueFKEstimate(_cursor.isNull(_cursorIndexOfUniqueFKEstimate) ? null : _cursor.getString(_cursorIndexOfUniqueFKEstimate));
                _entity.setHeaderInvoice(_cursor.isNull(_cursorIndexOfHeaderInvoice) ? null : _cursor.getString(_cursorIndexOfHeaderInvoice));
                _entity.setFooterInvoice(_cursor.isNull(_cursorIndexOfFooterInvoice) ? null : _cursor.getString(_cursorIndexOfFooterInvoice));
                _entity.setNotes(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
                _entity.setInvoiceRefNo(_cursor.isNull(_cursorIndexOfInvoiceRefNo) ? null : _cursor.getString(_cursorIndexOfInvoiceRefNo));
                _entity.setPoNumber(_cursor.isNull(_cursorIndexOfPoNumber) ? null : _cursor.getString(_cursorIndexOfPoNumber));
                _entity.setPoDate(DueDateConverter.toDate(_cursor.isNull(_cursorIndexOfPoDate) ? null : _cursor.getString(_cursorIndexOfPoDate)));
                _entity.setTermAndCondition(_cursor.isNull(_cursorIndexOfTermAndCondition) ? null : _cursor.getString(_cursorIndexOfTermAndCondition));
                _entity.setUserCustomFields(_cursor.isNull(_cursorIndexOfUserCustomFields) ? null : _cursor.getString(_cursorIndexOfUserCustomFields));
                _entity.setDueDate(DueDateConverter.toDate(_cursor.isNull(_cursorIndexOfDueDate) ? null : _cursor.getString(_cursorIndexOfDueDate)));
                _entity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                _entity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                _entity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                _entity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                _entity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                if (_cursor.getInt(_cursorIndexOfIsFromPOSMode) == 0) {
                    isFromPOSMode = false;
                }
                _entity.setFromPOSMode(isFromPOSMode);
                _entity.setSriLankaInvoiceDetails(_cursor.isNull(_cursorIndexOfLankaInvoiceDetails) ? null : _cursor.getString(_cursorIndexOfLankaInvoiceDetails));
                _result = _entity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /*
     * This is the data access for sales. The method reads a sale in two passes over one cursor: the
     * first collects the keys of related records, and the second maps the row and attaches the loaded
     * relations.
     */
    /**
     * Loads one sale of an organization by its unique key, together with all its related
     * records, inside a single transaction. Returns null when no such sale exists.
     */
    @Override
    public SalesAllData getSalesAllDataByUniqueKey(String uniqueKeySales, long organizationId) {
      // The second argument is the number of bind parameters and must match the two placeholders.
      final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales = ? AND organizationId = ?", 2);
      // A null key binds SQL NULL, and "uniqueKeySales = NULL" is never true in SQL, so a null key
      // matches no row and the method returns null.
      if (uniqueKeySales == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, uniqueKeySales);
      }
      stmt.bindLong(2, organizationId);
      // A call from the main thread is refused here, before the transaction starts or the query
      // runs.
      __db.assertNotMainThread();
      // The sales row and all relation loads run in one transaction, so the related records are read
      // against the same state of the database as the row.
      __db.beginTransaction();
      try {
        final Cursor cursor = DbUtil.query(__db, stmt, true, null);
        try {
          // Column positions are resolved once by name, so the column order of SELECT * does not
          // matter. A column missing from the table throws here.
          final int salesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesId");
          final int salesFormatNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesFormatNumber");
          final int uniqueKeySalesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeySales");
          final int uniqueKeyFKAccountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKAccount");
          final int uniqueKeyFKClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKClient");
          final int uniqueKeyFKLedgerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKLedger");
          // The column is named uniqueKeyTransactionFKAccountKey, while the index, the local and the
          // setter use the FKSaleAccountKey name. A rename on either side must keep this pair
          // together, because getColumnIndexOrThrow throws when the column is absent.
          final int uniqueKeyFKSaleAccountKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransactionFKAccountKey");
          final int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
          final int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
          final int productAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
          final int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
          final int invoiceGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
          final int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
          final int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          final int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          final int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
          final int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          final int discountOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
          final int uniqueFKEstimateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKEstimate");
          final int headerInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headerInvoice");
          final int footerInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "footerInvoice");
          final int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int invoiceRefNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceRefNo");
          final int poNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poNumber");
          final int poDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poDate");
          final int termAndConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
          final int userCustomFieldsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
          final int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
          final int dueDateFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateFlag");
          final int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
          final int taxOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
          final int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
          final int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          final int isFromPOSModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromPOSMode");
          final int sriLankaInvoiceDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sriLankaInvoiceDetails");
          // There is one map per relation, keyed by the column that links it to the sale.
          // Single-record relations start with null values and list relations with empty lists, and
          // the loaders below fill them in place.
          final ArrayMap<String, ClientEntity> _collectionClients = new ArrayMap<>();
          final ArrayMap<String, AccountsEntity> _collectionAccount = new ArrayMap<>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<>();
          final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionPayments = new ArrayMap<>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionSalesReturn = new ArrayMap<>();
          final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<>();
          // First pass: collect the keys of all related records.
          while (cursor.moveToNext()) {
            final String _tmpKey;
            if (cursor.isNull(uniqueKeyFKClientIndex)) {
              _tmpKey = null;
            } else {
              _tmpKey = cursor.getString(uniqueKeyFKClientIndex);
            }
            if (_tmpKey != null) {
              // Only the key is registered here. A repeated key overwrites the null placeholder with
              // another null, so duplicates collapse into one lookup.
              _collectionClients.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
            // uniqueKeyFKAccount. The account attached to the result therefore follows that column.
            if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
            }
            if (_tmpKey_1 != null) {
              _collectionAccount.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps a list already created for the same key instead of
              // replacing it.
              if (!_collectionSaleProducts.containsKey(_tmpKey_2)) {
                _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
                _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = cursor.getString(uniqueKeyFKLedgerIndex);
            }
            if (_tmpKey_5 != null) {
              _collectionLedger.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            // Ledger entries are grouped by the ledger key, not by the sales key, so the list holds
            // the entries of the linked ledger. A sale without a ledger key gets an empty list.
            if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = cursor.getString(uniqueKeyFKLedgerIndex);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
                _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
              }
            }
            final String _tmpKey_7;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionPayments.containsKey(_tmpKey_7)) {
                _collectionPayments.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionSalesReturn.containsKey(_tmpKey_8)) {
                _collectionSalesReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            // Discount and round-off are single records keyed by the sales key itself, so each sale
            // carries at most one of each here.
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscount.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOff.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionAttachment.containsKey(_tmpKey_11)) {
                _collectionAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // This rewinds to before the first row so the cursor can be read again after the first
          // pass.
          cursor.moveToPosition(-1);
          // The loaders must run after the first pass, which filled the maps with keys. They must
          // also run before the mapping below, which reads the loaded values back out of the same
          // maps.
          loadClients(_collectionClients);
          loadAccounts(_collectionAccount);
          loadSaleProducts(_collectionSaleProducts);
          loadTaxes(_collectionTaxes);
          loadOtherCharges(_collectionOtherCharges);
          loadLedgers(_collectionLedger);
          loadLedgerEntries(_collectionLedgerEntry);
          loadPaymentLinks(_collectionPayments);
          loadSalesReturnLinks(_collectionSalesReturn);
          loadDiscounts(_collectionDiscount);
          loadRoundOffEntities(_collectionRoundOff);
          loadAttachments(_collectionAttachment);
          final SalesAllData _result;
          // Only the first row is mapped, and zero rows return null. If more rows match, their keys
          // were still collected and their relations loaded, but only the first row reaches the
          // result.
          if (cursor.moveToFirst()) {
            final SalesEntity _tmpSalesEntity;
            final boolean _tmpIsNull;
            _tmpIsNull = cursor.isNull(salesIdIndex);
            final boolean _tmpIsNull_1;
            _tmpIsNull_1 = cursor.isNull(salesFormatNumberIndex);
            final boolean _tmpIsNull_2;
            _tmpIsNull_2 = cursor.isNull(uniqueKeySalesIndex);
            final boolean _tmpIsNull_3;
            _tmpIsNull_3 = cursor.isNull(uniqueKeyFKAccountIndex);
            final boolean _tmpIsNull_4;
            _tmpIsNull_4 = cursor.isNull(uniqueKeyFKClientIndex);
            final boolean _tmpIsNull_5;
            _tmpIsNull_5 = cursor.isNull(uniqueKeyFKLedgerIndex);
            final boolean _tmpIsNull_6;
            _tmpIsNull_6 = cursor.isNull(uniqueKeyFKSaleAccountKeyIndex);
            final boolean _tmpIsNull_7;
            _tmpIsNull_7 = cursor.isNull(createDateIndex);
            final boolean _tmpIsNull_8;
            _tmpIsNull_8 = cursor.isNull(amountIndex);
            final boolean _tmpIsNull_9;
            _tmpIsNull_9 = cursor.isNull(productAmountIndex);
            final boolean _tmpIsNull_10;
            _tmpIsNull_10 = cursor.isNull(balanceIndex);
            final boolean _tmpIsNull_11;
            _tmpIsNull_11 = cursor.isNull(invoiceGeneratedIndex);
            final boolean _tmpIsNull_12;
            _tmpIsNull_12 = cursor.isNull(organizationIdIndex);
            final boolean _tmpIsNull_13;
            _tmpIsNull_13 = cursor.isNull(enableIndex);
            final boolean _tmpIsNull_14;
            _tmpIsNull_14 = cursor.isNull(pushFlagIndex);
            final boolean _tmpIsNull_15;
            _tmpIsNull_15 = cursor.isNull(deviceCreatedDateIndex);
            final boolean _tmpIsNull_16;
            _tmpIsNull_16 = cursor.isNull(serverModifiedDateIndex);
            final boolean _tmpIsNull_17;
            _tmpIsNull_17 = cursor.isNull(discountOnFlagIndex);
            final boolean _tmpIsNull_18;
            _tmpIsNull_18 = cursor.isNull(uniqueFKEstimateIndex);
            final boolean _tmpIsNull_19;
            _tmpIsNull_19 = cursor.isNull(headerInvoiceIndex);
            final boolean _tmpIsNull_20;
            _tmpIsNull_20 = cursor.isNull(footerInvoiceIndex);
            final boolean _tmpIsNull_21;
            _tmpIsNull_21 = cursor.isNull(notesIndex);
            final boolean _tmpIsNull_22;
            _tmpIsNull_22 = cursor.isNull(invoiceRefNoIndex);
            final boolean _tmpIsNull_23;
            _tmpIsNull_23 = cursor.isNull(poNumberIndex);
            final boolean _tmpIsNull_24;
            _tmpIsNull_24 = cursor.isNull(poDateIndex);
            final boolean _tmpIsNull_25;
            _tmpIsNull_25 = cursor.isNull(termAndConditionIndex);
            final boolean _tmpIsNull_26;
            _tmpIsNull_26 = cursor.isNull(userCustomFieldsIndex);
            final boolean _tmpIsNull_27;
            _tmpIsNull_27 = cursor.isNull(dueDateIndex);
            final boolean _tmpIsNull_28;
            _tmpIsNull_28 = cursor.isNull(dueDateFlagIndex);
            final boolean _tmpIsNull_29;
            _tmpIsNull_29 = cursor.isNull(taxTypeIndex);
            final boolean _tmpIsNull_30;
            _tmpIsNull_30 = cursor.isNull(taxOnFlagIndex);
            final boolean _tmpIsNull_31;
            _tmpIsNull_31 = cursor.isNull(clientIdIndex);
            final boolean _tmpIsNull_32;
            _tmpIsNull_32 = cursor.isNull(accountIdIndex);
            final boolean _tmpIsNull_33;
            _tmpIsNull_33 = cursor.isNull(isFromPOSModeIndex);
            final boolean _tmpIsNull_34;
            _tmpIsNull_34 = cursor.isNull(sriLankaInvoiceDetailsIndex);
            // A row whose columns are all null yields no sales entity.
            if (_tmpIsNull && _tmpIsNull_1 && _tmpIsNull_2 && _tmpIsNull_3 && _tmpIsNull_4 && _tmpIsNull_5 && _tmpIsNull_6 && _tmpIsNull_7 && _tmpIsNull_8 && _tmpIsNull_9 && _tmpIsNull_10 && _tmpIsNull_11 && _tmpIsNull_12 && _tmpIsNull_13 && _tmpIsNull_14 && _tmpIsNull_15 && _tmpIsNull_16 && _tmpIsNull_17 && _tmpIsNull_18 && _tmpIsNull_19 && _tmpIsNull_20 && _tmpIsNull_21 && _tmpIsNull_22 && _tmpIsNull_23 && _tmpIsNull_24 && _tmpIsNull_25 && _tmpIsNull_26 && _tmpIsNull_27 && _tmpIsNull_28 && _tmpIsNull_29 && _tmpIsNull_30 && _tmpIsNull_31 && _tmpIsNull_32 && _tmpIsNull_33 && _tmpIsNull_34) {
              // The result is still built with its relations in this case; only the sales entity is
              // null.
              _tmpSalesEntity = null;
            } else {
              _tmpSalesEntity = new SalesEntity();
              final long _tmpSalesId;
              // Numeric and flag columns are read without a null check, unlike the text columns, so
              // a stored null does not surface as null in the entity.
              _tmpSalesId = cursor.getLong(salesIdIndex);
              _tmpSalesEntity.setSalesId(_tmpSalesId);
              final String _tmpSalesFormatNumber;
              if (cursor.isNull(salesFormatNumberIndex)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = cursor.getString(salesFormatNumberIndex);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (cursor.isNull(uniqueKeySalesIndex)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = cursor.getString(uniqueKeySalesIndex);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (cursor.isNull(uniqueKeyFKAccountIndex)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = cursor.getString(uniqueKeyFKAccountIndex);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (cursor.isNull(uniqueKeyFKClientIndex)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = cursor.getString(uniqueKeyFKClientIndex);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = cursor.getString(uniqueKeyFKLedgerIndex);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp;
              if (cursor.isNull(createDateIndex)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(createDateIndex);
              }
              // Dates are stored as text and parsed per column. createDate, deviceCreatedDate and
              // serverModifiedDate each use their own converter, while poDate and dueDate share
              // DueDateConverter; a null string is handed to the converter as is.
              _tmpSalesEntity.setCreateDate(DateConverter.toDate(_tmp));
              final double _tmpAmount;
              _tmpAmount = cursor.getDouble(amountIndex);
              _tmpSalesEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = cursor.getDouble(productAmountIndex);
              _tmpSalesEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = cursor.getDouble(balanceIndex);
              _tmpSalesEntity.setBalance(_tmpBalance);
              final boolean _tmpInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(invoiceGeneratedIndex);
              // Booleans are stored as integers. Any non-zero value reads as true, so 2 or -1 give
              // true and only 0 gives false.
              _tmpInvoiceGenerated = _tmp_1 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              final long _tmpOrganizationId;
              _tmpOrganizationId = cursor.getLong(organizationIdIndex);
              _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
              final int _tmpEnable;
              _tmpEnable = cursor.getInt(enableIndex);
              _tmpSalesEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = cursor.getInt(pushFlagIndex);
              _tmpSalesEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_2;
              if (cursor.isNull(deviceCreatedDateIndex)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(deviceCreatedDateIndex);
              }
              _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
              final String _tmp_3;
              if (cursor.isNull(serverModifiedDateIndex)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(serverModifiedDateIndex);
              }
              _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = cursor.getInt(discountOnFlagIndex);
              _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpUniqueFKEstimate;
              if (cursor.isNull(uniqueFKEstimateIndex)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = cursor.getString(uniqueFKEstimateIndex);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (cursor.isNull(headerInvoiceIndex)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = cursor.getString(headerInvoiceIndex);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (cursor.isNull(footerInvoiceIndex)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = cursor.getString(footerInvoiceIndex);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (cursor.isNull(notesIndex)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = cursor.getString(notesIndex);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (cursor.isNull(invoiceRefNoIndex)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = cursor.getString(invoiceRefNoIndex);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (cursor.isNull(poNumberIndex)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = cursor.getString(poNumberIndex);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_4;
              if (cursor.isNull(poDateIndex)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(poDateIndex);
              }
              _tmpSalesEntity.setPoDate(DueDateConverter.toDate(_tmp_4));
              final String _tmpTermAndCondition;
              if (cursor.isNull(termAndConditionIndex)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = cursor.getString(termAndConditionIndex);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (cursor.isNull(userCustomFieldsIndex)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = cursor.getString(userCustomFieldsIndex);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_5;
              if (cursor.isNull(dueDateIndex)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(dueDateIndex);
              }
              _tmpSalesEntity.setDueDate(DueDateConverter.toDate(_tmp_5));
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = cursor.getInt(dueDateFlagIndex);
              _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = cursor.getInt(taxTypeIndex);
              _tmpSalesEntity.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = cursor.getInt(taxOnFlagIndex);
              _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = cursor.getLong(clientIdIndex);
              _tmpSalesEntity.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = cursor.getLong(accountIdIndex);
              _tmpSalesEntity.setAccountId(_tmpAccountId);
              final boolean _tmpIsFromPOSMode;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(isFromPOSModeIndex);
              _tmpIsFromPOSMode = _tmp_6 != 0;
              // The isFromPOSMode column is written through setFromPOSMode, so a rename must follow
              // this setter name.
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (cursor.isNull(sriLankaInvoiceDetailsIndex)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = cursor.getString(sriLankaInvoiceDetailsIndex);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_12;
            if (cursor.isNull(uniqueKeyFKClientIndex)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = cursor.getString(uniqueKeyFKClientIndex);
            }
            if (_tmpKey_12 != null) {
              // The value is whatever the loader left in the map. It stays null when no client was
              // filled in for this key.
              _tmpClientEntity = _collectionClients.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpAccountsEntity;
            final String _tmpKey_13;
            if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
            }
            if (_tmpKey_13 != null) {
              _tmpAccountsEntity = _collectionAccount.get(_tmpKey_13);
            } else {
              _tmpAccountsEntity = null;
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
            final String _tmpKey_14;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_14 != null) {
              // A null sales key yields a fresh empty list, so a missing key never leaves this list
              // property null.
              _tmpSaleProductEntitiesCollection = _collectionSaleProducts.get(_tmpKey_14);
            } else {
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_15;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxes.get(_tmpKey_15);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_16;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherCharges.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final LedgerEntity _tmpLedgerEntity;
            final String _tmpKey_17;
            if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = cursor.getString(uniqueKeyFKLedgerIndex);
            }
            if (_tmpKey_17 != null) {
              _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
            } else {
              _tmpLedgerEntity = null;
            }
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
            final String _tmpKey_18;
            if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = cursor.getString(uniqueKeyFKLedgerIndex);
            }
            if (_tmpKey_18 != null) {
              _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_18);
            } else {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
            final String _tmpKey_19;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntitiesCollection = _collectionPayments.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            // Sales returns use the same LinkWithPaymentEntity type as payments but come from a
            // separate map and loader, which keeps the two lists apart.
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
            final String _tmpKey_20;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntitiesCollection = _collectionSalesReturn.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_21;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_21 != null) {
              _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_21);
            } else {
              _tmpDiscountEntity = null;
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_22;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntity = null;
            }
            final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
            final String _tmpKey_23;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = cursor.getString(uniqueKeySalesIndex);
            }
            if (_tmpKey_23 != null) {
              _tmpAttachmentEntityCollection = _collectionAttachment.get(_tmpKey_23);
            } else {
              _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
            }
            _result = new SalesAllData();
            _result.setSalesEntity(_tmpSalesEntity);
            _result.setClientEntity(_tmpClientEntity);
            _result.setSalesAccountEntity(_tmpAccountsEntity);
            _result.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
            _result.setTaxEntities(_tmpTaxEntitiesCollection);
            _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _result.setLedgerEntity(_tmpLedgerEntity);
            _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
            _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
            _result.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
            _result.setDiscountEntity(_tmpDiscountEntity);
            _result.setRoundOffEntity(_tmpRoundOffEntity);
            // The attachment list is assigned to the field directly rather than through a setter.
            _result.saleAttachmentList = _tmpAttachmentEntityCollection;
          } else {
            _result = null;
          }
          // The transaction is marked successful before returning so endTransaction commits. If
          // anything above throws, the transaction ends without this mark.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released before the outer finally ends the
          // transaction.
          cursor.close();
          // Release hands the statement back to its pool, so it must not be used after this.
          stmt.release();
        }
      } finally {
        __db.endTransaction();
      }
    }


    /*
     * Each one-shot query acquires a pooled RoomSQLiteQuery and releases it in finally after closing
     * the cursor. The LiveData query instead keeps its statement for as long as the callable lives.
     */
    private final SharedSQLiteStatement __preparedStmtOfNumberOfRecords;


    private final SharedSQLiteStatement __preparedStmtOfOverRideFlagSalesEntity;


    private final SharedSQLiteStatement __preparedStmtOfOverRideFlagSalesEntityId;


    private final SharedSQLiteStatement __preparedStmtOfClearSalesEntity;


    @Override
    public long countAll() {
      // Counts only rows with no organization, 0 or NULL, whatever their pushFlag.
      final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = 0 OR organizationId IS NULL";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final long _result;
        // COUNT(*) always returns one row, so the else branch only guards an empty cursor.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<String> findNumbersByYear(final long orgId) {
      // Returns every uniqueKeySales for the organization, with no date filter. Null keys stay in
      // the list as null entries, and duplicates are not removed.
      final String _sql = "Select uniqueKeySales from SalesEntity where organizationId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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


    @Override
    public void deleteAllByIds(final List<String> ids) {
      __db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Rows are marked with pushFlag 2 rather than removed. They stay in the table, and reads here
      // that do not filter on pushFlag, such as countAll, still see them.
      _stringBuilder.append("UPDATE SalesEntity SET pushFlag = 2 WHERE uniqueKeySales IN(");
      // A null list still gets one placeholder, bound to NULL below, so the SQL stays valid and
      // IN(NULL) matches no row. An empty list produces IN(), which SQLite accepts and which matches
      // nothing.
      final int _inputSize = ids == null ? 1 : ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The statement is compiled on every call because the placeholder count follows the list size.
      // A list longer than SQLite's host-parameter limit makes compilation throw.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      if (ids == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : ids) {
          // A null key is bound as NULL and never equals a stored key, so it updates nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public void deleteById(final long id) {
      __db.assertNotSuspendingTransaction();
      // The shared statement is pooled across calls, and the id bound here is its only argument.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearSalesEntity.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The outer finally hands the shared statement back even when the transaction throws, so later
      // calls can acquire it again.
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfClearSalesEntity.release(_stmt);
      }
    }


    @Override
    public LiveData<List<SalesClientEntity>> observeClientsByFilter(final int isEnable,
        final Date startDate, final Date endDate, final Date filterSeletedDate,
        final long organizationId) {
      // The UNION ALL takes its column names from the sales SELECT. A return row's orgId,
      // invoiceProductAvailable and uniqueKeySalesReturn therefore arrive as organizationId,
      // invoiceGenerated and uniqueKeySales. Both SELECTs must keep the same column count and order,
      // and isSalesReturn is the only column telling the two kinds apart. The range check is skipped
      // unless both startDate and endDate are non-null, and a non-null filterSeletedDate adds a
      // lower bound. balance is NULL when no InvoiceBalanceView row matches, since subtracting NULL
      // gives NULL.
      final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ?  GROUP BY SE.uniqueKeySales UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ?)  ORDER BY createDate DESC , deviceCreatedDate DESC";
      // The 16 bindings repeat the same eight values for each half of the UNION: startDate, endDate,
      // startDate, endDate, the filter date twice, isEnable and organizationId.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
      int _argIndex = 1;
      final String _tmp = DateConverter.fromDate(startDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      final String _tmp_1 = DateConverter.fromDate(endDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 3;
      final String _tmp_2 = DateConverter.fromDate(startDate);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex = 4;
      final String _tmp_3 = DateConverter.fromDate(endDate);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_3);
      }
      _argIndex = 5;
      final String _tmp_4 = DateConverter.fromDate(filterSeletedDate);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex = 6;
      final String _tmp_5 = DateConverter.fromDate(filterSeletedDate);
      if (_tmp_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_5);
      }
      _argIndex = 7;
      _statement.bindLong(_argIndex, isEnable);
      _argIndex = 8;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 9;
      final String _tmp_6 = DateConverter.fromDate(startDate);
      if (_tmp_6 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_6);
      }
      _argIndex = 10;
      final String _tmp_7 = DateConverter.fromDate(endDate);
      if (_tmp_7 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_7);
      }
      _argIndex = 11;
      final String _tmp_8 = DateConverter.fromDate(startDate);
      if (_tmp_8 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_8);
      }
      _argIndex = 12;
      final String _tmp_9 = DateConverter.fromDate(endDate);
      if (_tmp_9 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_9);
      }
      _argIndex = 13;
      final String _tmp_10 = DateConverter.fromDate(filterSeletedDate);
      if (_tmp_10 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_10);
      }
      _argIndex = 14;
      final String _tmp_11 = DateConverter.fromDate(filterSeletedDate);
      if (_tmp_11 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_11);
      }
      _argIndex = 15;
      _statement.bindLong(_argIndex, isEnable);
      _argIndex = 16;
      _statement.bindLong(_argIndex, organizationId);
      // The LiveData re-runs the query when any name listed here is invalidated. A table added to
      // the SQL must be added to this list too, or its changes will not refresh observers.
      return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView","SalesReturnEntity"}, false, new Callable<List<SalesClientEntity>>() {
        @Override
        public List<SalesClientEntity> call() throws Exception {
          // The bound statement is not released here, because every invalidation runs this callable
          // again on the same query.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
            final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SalesClientEntity _item;
              _item = new SalesClientEntity();
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _item.setServerModifiedDate(DateConverter.toDate(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _item.setCreateDate(DateConverter.toDate(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _item.setDeviceCreatedDate(DateConverter.toDate(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _item.setUniqueKeyFKLedger(_tmp_3);
              final double _tmp_4;
              _tmp_4 = _cursor.getDouble(_cursorIndexOfAmount);
              _item.setAmount(_tmp_4);
              final double _tmp_5;
              _tmp_5 = _cursor.getDouble(_cursorIndexOfBalance);
              _item.setBalance(_tmp_5);
              final boolean _tmp_6;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              _tmp_6 = _tmp_7 != 0;
              _item.setInvoiceGenerated(_tmp_6);
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfOrganizationId);
              _item.setOrganizationId(_tmp_8);
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmp_9);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _item.setSalesFormatNumber(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _item.setUniqueKeyFKAccount(_tmp_11);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _item.setUniqueKeyFKClient(_tmp_12);
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _item.setUniqueKeySales(_tmp_13);
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _item.setUniqueKeyTransactionFKAccountKey(_tmp_14);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfNotes);
              }
              _item.setNotes(_tmp_15);
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _item.setDueDate(DateConverter.toDate(_tmp_16));
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfDueDateFlag);
              _item.setDueDateFlag(_tmp_17);
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _item.setUserCustomFields(_tmp_18);
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _item.setPoNumber(_tmp_19);
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfPoDate);
              }
              _item.setPoDate(DateConverter.toDate(_tmp_20));
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfClientType);
              _item.setClientType(_tmp_21);
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfOrgName)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfOrgName);
              }
              _item.setOrgName(_tmp_22);
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfAddress);
              }
              _item.setAddress(_tmp_23);
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfNumber);
              }
              _item.setNumber(_tmp_24);
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmp_25);
              final String _tmp_26;
              if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _cursor.getString(_cursorIndexOfContactPersonName);
              }
              _item.setContactPersonName(_tmp_26);
              final boolean _tmp_27;
              final int _tmp_28;
              _tmp_28 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
              _tmp_27 = _tmp_28 != 0;
              _item.setSalesReturn(_tmp_27);
              final boolean _tmp_29;
              final int _tmp_30;
              _tmp_30 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              _tmp_29 = _tmp_30 != 0;
              _item.setFromPOSMode(_tmp_29);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // The query stays bound for as long as the LiveData lives; it is released once the callable is collected.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }


    /**
     * Aging buckets look back from startDate, which acts as the as-of date. normalDue covers
     * createDate in (normalDueEndDate, startDate], overDue covers (overDueEndDate,
     * normalDueEndDate], longOverDue covers anything before overDueEndDate, and totalBalanceAmount
     * covers everything up to startDate. So normalDueEndDate must be earlier than startDate, and
     * overDueEndDate earlier still, or a bucket range is empty. All comparisons are on text, so the
     * date strings must use the same format as the stored createDate values. The outer GROUP BY
     * merges both halves per uniqueKeyClient, so a client with invoices and capital entries gets one
     * row of summed buckets.
     */
    @Override
    public List<InvoiceAgingModel> findAgingReport(final long organizationId, final int isEnabled,
        final String startDate, final String normalDueEndDate, final String overDueEndDate,
        final boolean isAllWithReport, final Date filterSelectedDate) {
      // Within one half, a row outside a bucket yields NULL there, and SUM skips NULLs. In the sales
      // half, calculatedBalance is round(SUM(amount - paidAmount), 2) per sale, and it is NULL when
      // no type 1 InvoiceBalanceView row matches. In the capital half, payments are coalesced to 0.
      // A transaction of 500 with payments of 200 and 100 contributes 200, and one with no payments
      // contributes the full 500. Only capitalTransactionType 15 is included, keyed by the account's
      // uniqueKeyFKOtherTable.
      final String _sql = "SELECT uniqueKeyClient,clientName,SUM(normalDue) AS normalDue,SUM(overDue) AS overDue,SUM(longOverDue) AS longOverDue, SUM(totalBalanceAmount) AS totalBalanceAmount FROM (SELECT uniqueKeyClient AS uniqueKeyClient, orgName AS clientName, CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN calculatedBalance  END AS normalDue,CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN  calculatedBalance  END AS overDue,CASE WHEN SE.createDate < ? THEN  calculatedBalance  END AS longOverDue, CASE WHEN SE.createDate <= ? THEN  calculatedBalance END AS totalBalanceAmount FROM (SELECT SE.*,CE.uniqueKeyClient, CE.orgName, SE.createDate, round(SUM (SE.amount - IBV.paidAmount), 2) AS calculatedBalance FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = SE.uniqueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 GROUP BY SE.uniqueKeySales) AS SE WHERE CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END AND organizationId = ? AND SE.enable =? UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS normalDue,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS overDue,CASE WHEN CTP.createdDate < ? THEN CTP.transactionAmount- paymentAmt END AS longOverDue, CASE WHEN CTP.createdDate <= ? THEN CTP.transactionAmount- paymentAmt  END AS totalBalanceAmount FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END AND CTP.capitalTransactionType= 15 AND ?=1 )GROUP BY uniqueKeyClient ORDER BY totalBalanceAmount DESC";
      // The 19 bindings follow placeholder order in the SQL, not parameter order. The sales half
      // takes startDate, normalDueEndDate twice, overDueEndDate twice, startDate, the filter date
      // twice, the organization and the enable flag. The capital half then takes the same six dates,
      // the filter date twice and the report switch.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
      int _argIndex = 1;
      if (startDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 2;
      if (normalDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, normalDueEndDate);
      }
      _argIndex = 3;
      if (normalDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, normalDueEndDate);
      }
      _argIndex = 4;
      if (overDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, overDueEndDate);
      }
      _argIndex = 5;
      if (overDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, overDueEndDate);
      }
      _argIndex = 6;
      if (startDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 7;
      // A null filterSelectedDate makes the lower-bound CASE pass every row in the sales half;
      // positions 17 and 18 do the same for the capital half.
      final String _tmp = DateConverter.fromDate(filterSelectedDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 8;
      final String _tmp_1 = DateConverter.fromDate(filterSelectedDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 9;
      _statement.bindLong(_argIndex, organizationId);
      _argIndex = 10;
      _statement.bindLong(_argIndex, isEnabled);
      _argIndex = 11;
      if (startDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 12;
      if (normalDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, normalDueEndDate);
      }
      _argIndex = 13;
      if (normalDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, normalDueEndDate);
      }
      _argIndex = 14;
      if (overDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, overDueEndDate);
      }
      _argIndex = 15;
      if (overDueEndDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, overDueEndDate);
      }
      _argIndex = 16;
      if (startDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 17;
      final String _tmp_2 = DateConverter.fromDate(filterSelectedDate);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex = 18;
      final String _tmp_3 = DateConverter.fromDate(filterSelectedDate);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_3);
      }
      _argIndex = 19;
      // The capital-transaction half of the UNION only yields rows when this binds 1, so false
      // reports sales balances alone.
      _statement.bindLong(_argIndex, isAllWithReport ? 1 : 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
        final int _cursorIndexOfNormalDue = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDue");
        final int _cursorIndexOfOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "overDue");
        final int _cursorIndexOfLongOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "longOverDue");
        final int _cursorIndexOfTotalBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBalanceAmount");
        final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InvoiceAgingModel _item;
          _item = new InvoiceAgingModel();
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _item.setUniqueKeyClient(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfClientName)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfClientName);
          }
          _item.setClientName(_tmp_5);
          final double _tmp_6;
          _tmp_6 = _cursor.getDouble(_cursorIndexOfNormalDue);
          _item.setNormalDue(_tmp_6);
          final double _tmp_7;
          _tmp_7 = _cursor.getDouble(_cursorIndexOfOverDue);
          _item.setOverDue(_tmp_7);
          final double _tmp_8;
          _tmp_8 = _cursor.getDouble(_cursorIndexOfLongOverDue);
          _item.setLongOverDue(_tmp_8);
          final double _tmp_9;
          _tmp_9 = _cursor.getDouble(_cursorIndexOfTotalBalanceAmount);
          _item.setTotalBalanceAmount(_tmp_9);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    private final SharedSQLiteStatement deleteByIdStatement;


    private final SharedSQLiteStatement markPushedStatement;


    @Override
    public void delete() {
      // Ordering matters here. stmt is obtained before the outer try, and deleteAllStatement.h(stmt)
      // runs in the outer finally even if e(), o() or j() throws.
      database.d();
      final SupportSQLiteStatement stmt = deleteAllStatement.b();
      try {
        database.e();
        try {
          stmt.o();
          // F() is only reached when o() returns normally. j() runs in both cases.
          database.F();
        } finally {
          database.j();
        }
      } finally {
        deleteAllStatement.h(stmt);
      }
    }


    @Override
    public String findNumberById(long orgId) {
      // Despite the method name, this returns the newest serverModifiedDate for the organization as
      // raw text. It returns null both when no row exists and when that column is NULL.
      final String _sql = "SELECT serverModifiedDate FROM SalesEntity WHERE organizationId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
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
        // The cursor is closed before the statement is released, on both normal return and
        // exception.
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<PaymentDetailModel> findPaymentsByNumber(String saleId, long orgId) {
      // Two row sources are merged without removing duplicates. The first gives payments linked to
      // the sale (isAdjusted 0, with the account name). The second gives sales returns (isAdjusted
      // 1, no account name), matched where the link's payment key equals saleId. Because the WHERE
      // tests PE.orgId and SRE.orgId, link rows whose joined row is missing fall out despite the
      // LEFT JOINs.
      final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted, PAE.nameOfAccount AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS PAE ON PAE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount WHERE PE.orgId =? AND uniqueKeyLinkWithAccountEntity = ? AND transactionLinkType != 26 UNION ALL SELECT LE.amount, SRE.createDate AS paymentDate, SRE.salesReturnFormatNumber AS invNo, 1 isAdjusted, NULL AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesReturnEntity AS SRE ON SRE.uniqueKeySalesReturn = LE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId =? AND uniqueKeyFKPaymentEntity = ? ";
      // Placeholders 1 and 3 take orgId and 2 and 4 take saleId, one pair for each half of the UNION
      // ALL. Reordering the SQL means rebinding all four.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 4);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      // A null saleId takes the g0 branch, so l is only ever given a non-null string. The same
      // pattern repeats for every nullable string argument in this class.
      if (saleId == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, saleId);
      }
      _argIndex = 3;
      _statement.A(_argIndex, orgId);
      _argIndex = 4;
      if (saleId == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, saleId);
      }
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
        // The list is sized to the cursor's row count so that filling it does not regrow it.
        final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentDetailModel _item;
          _item = new PaymentDetailModel();
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(0);
          _item.setAmount(_tmpAmount);
          final String _tmpPaymentDate;
          if (_cursor.isNull(1)) {
            _tmpPaymentDate = null;
          } else {
            _tmpPaymentDate = _cursor.getString(1);
          }
          _item.setPaymentDate(DateConverter.fromString(_tmpPaymentDate));
          final String _tmpInvNo;
          if (_cursor.isNull(2)) {
            _tmpInvNo = null;
          } else {
            _tmpInvNo = _cursor.getString(2);
          }
          _item.setInvNo(_tmpInvNo);
          final boolean _tmpIsAdjusted;
          // Column 3 is the literal 0 or 1 chosen by the UNION branch; any non-zero value becomes
          // true.
          _tmpIsAdjusted = _cursor.getInt(3) != 0;
          _item.setAdjusted(_tmpIsAdjusted);
          final String _tmpAccountName;
          if (_cursor.isNull(4)) {
            _tmpAccountName = null;
          } else {
            _tmpAccountName = _cursor.getString(4);
          }
          _item.setAccountName(_tmpAccountName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public String findStatus(String number, long orgId) {
      // Returns salesFormatNumber for the first row matching the ledger key and organization.
      // Further matches are ignored, and no match gives null.
      final String _sql = "SELECT salesFormatNumber FROM SalesEntity WHERE uniqueKeyFKLedger=? AND organizationId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      if (number == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, number);
      }
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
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


    @Override
    public SalesEntity findByNumberAndYear(String number, long orgId) {
      // Only the first matching row is mapped. Later matches are ignored, and an empty result
      // returns null rather than an empty entity.
      final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeyFKLedger = ? AND organizationId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      if (number == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, number);
      }
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
        // Column positions are resolved by name once, before any row is read, so they do not depend
        // on the column order of SELECT *.
        final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
        final SalesEntity _result;
        if (_cursor.moveToFirst()) {
          _result = new SalesEntity();
          final long _tmpSalesId;
          _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
          _result.setSalesId(_tmpSalesId);
          final String _tmpSalesFormatNumber;
          if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
            _tmpSalesFormatNumber = null;
          } else {
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
          }
          _result.setSalesFormatNumber(_tmpSalesFormatNumber);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _result.setUniqueKeySales(_tmpUniqueKeySales);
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
          final String _tmpUniqueKeyFKSaleAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpUniqueKeyFKSaleAccountKey = null;
          } else {
            _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _result.setCreateDate(DateConverter.fromString(_tmpCreateDate));
          final double _tmpAmount;
          // Numeric columns are read without a NULL check, so a NULL there is never mapped to a null
          // field.
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _result.setAmount(_tmpAmount);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _result.setProductAmount(_tmpProductAmount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _result.setBalance(_tmpBalance);
          final boolean _tmpInvoiceGenerated;
          _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
          _result.setInvoiceGenerated(_tmpInvoiceGenerated);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _result.setOrganizationId(_tmpOrganizationId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _result.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _result.setPushFlag(_tmpPushFlag);
          final String _tmpDeviceCreatedDate;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpDeviceCreatedDate = null;
          } else {
            _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          // Each date column has its own converter. createDate uses DateConverter, deviceCreatedDate
          // uses DeviceDateConverter and serverModifiedDate uses ServerDateConverter. Changing one
          // pairing changes how that column's text is read.
          _result.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmpDeviceCreatedDate));
          final Date _tmpServerModifiedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = ServerDateConverter.fromString(_tmp);
          _result.setServerModifiedDate(_tmpServerModifiedDate);
          final int _tmpDiscountOnFlag;
          _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
          _result.setDiscountOnFlag(_tmpDiscountOnFlag);
          final String _tmpUniqueFKEstimate;
          if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
            _tmpUniqueFKEstimate = null;
          } else {
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
          }
          _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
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
          final String _tmpInvoiceRefNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
            _tmpInvoiceRefNo = null;
          } else {
            _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
          }
          _result.setInvoiceRefNo(_tmpInvoiceRefNo);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _result.setPoNumber(_tmpPoNumber);
          final Date _tmpPoDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPoDate);
          }
          // poDate is parsed with DueDateConverter, the same converter as dueDate, not with
          // DateConverter.
          _tmpPoDate = DueDateConverter.fromString(_tmp_1);
          _result.setPoDate(_tmpPoDate);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final Date _tmpDueDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _tmpDueDate = DueDateConverter.fromString(_tmp_2);
          _result.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _result.setDueDateFlag(_tmpDueDateFlag);
          final int _tmpTaxType;
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
          _result.setTaxType(_tmpTaxType);
          final int _tmpTaxOnFlag;
          _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
          _result.setTaxOnFlag(_tmpTaxOnFlag);
          final long _tmpClientId;
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
          _result.setClientId(_tmpClientId);
          final long _tmpAccountId;
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          _result.setAccountId(_tmpAccountId);
          final boolean _tmpIsFromPOSMode;
          _tmpIsFromPOSMode = _cursor.getInt(_cursorIndexOfIsFromPOSMode) != 0;
          _result.setFromPOSMode(_tmpIsFromPOSMode);
          final String _tmpSriLankaInvoiceDetails;
          if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _tmpSriLankaInvoiceDetails = null;
          } else {
            _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
          }
          _result.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public int countByNumberAndYear(String ledgerId, long orgId) {
      // Counts sales for the client key that still have an outstanding amount: the grouped sale's
      // amount minus the summed amounts of its joined link rows must stay above zero. For example,
      // amount 100 with joined link amounts summing to 40 leaves 60 and is counted; links summing to
      // 100 leave 0 and are not. The CASE turns the NULL amount of an unmatched LEFT JOIN row into
      // 0, so a sale with no joined links counts whenever its amount is positive. The key goes
      // through LIKE, so any % or _ in it acts as a wildcard.
      final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeySales FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR LPE.uniqueKeyFKPaymentEntity WHERE SE.uniqueKeyFKClient LIKE ? AND SE.organizationId = ? GROUP BY SE.uniqueKeySales HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      if (ledgerId == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, ledgerId);
      }
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
        final int _result;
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


    @Override
    public int countByYear(long orgId) {
      // Adds the organization's sales count to its sales-return count, for example 5 sales and 2
      // returns give 7. orgId is bound to both sub-selects.
      final String _sql = "SELECT (SELECT COUNT(*) FROM SalesEntity WHERE organizationId =?) + (SELECT COUNT(*) from SalesReturnEntity WHERE orgId =?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
        final int _result;
        // A SELECT without FROM yields exactly one row, so the 0 fallback only matters if the cursor
        // comes back empty.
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


    @Override
    public long insertSale(SalesEntity sales) {
      database.d();
      // e() is paired with j() in the finally. F() is reached only after l(sales) returns, so an
      // exception from the adapter skips F() and still reaches j().
      database.e();
      try {
        final long _result = insertAdapter.l(sales);
        database.F();
        // The adapter's return value is returned unchanged after F().
        return _result;
      } finally {
        database.j();
      }
    }


    /*
     * Reads sales together with their related rows, and deletes sales by their unique key. All
     * database work goes through __db.
     */
    /**
     * Returns every sale whose uniqueKeySales is NULL or empty, each wrapped in a SalesAllData with
     * its related rows attached. It makes two passes over one cursor. The first gathers the keys of
     * related rows. The second builds the results from the loaded maps.
     */
    @Override
    public List<SalesAllData> findAll() {
      // The relation maps below are keyed by this same uniqueKeySales column. For these rows, a
      // sale-keyed relation either falls back to a fresh value (NULL key) or shares one map entry
      // with every other row holding the same key.
      final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales IS NULL OR uniqueKeySales = ''";
      // Zero bind arguments, since the query text contains no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.d();
      __db.e();
      try {
        final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
          // One map per relation, keyed by the column value that links it to the sale. The
          // single-row maps hold one entity per key, and the list maps hold many.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionAccountEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // First pass: collect the keys of all related rows so they can be loaded in batches.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey != null) {
              // The containsKey check keeps each key once, so a client shared by many sales is
              // requested only once. An entry that is already seeded is never replaced.
              if (!_collectionClientEntity.containsKey(_tmpKey)) {
                _collectionClientEntity.put(_tmpKey, null);
              }
            }
            final String _tmpKey_1;
            // The sale account is looked up by uniqueKeyTransactionFKAccountKey, not by
            // uniqueKeyFKAccount. The latter is copied onto the entity but drives no lookup.
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_1 != null) {
              if (!_collectionAccountEntity.containsKey(_tmpKey_1)) {
                _collectionAccountEntity.put(_tmpKey_1, null);
              }
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            // List-valued relations are seeded with an empty list, while single-row relations below
            // are seeded with null.
            if (_tmpKey_2 != null) {
              if (!_collectionSaleProductEntity.containsKey(_tmpKey_2)) {
                _collectionSaleProductEntity.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
                _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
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
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
                _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkWithSalesReturnEntity.containsKey(_tmpKey_8)) {
                _collectionLinkWithSalesReturnEntity.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_9 != null) {
              if (!_collectionDiscountEntity.containsKey(_tmpKey_9)) {
                _collectionDiscountEntity.put(_tmpKey_9, null);
              }
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_10 != null) {
              if (!_collectionRoundOffEntity.containsKey(_tmpKey_10)) {
                _collectionRoundOffEntity.put(_tmpKey_10, null);
              }
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
                _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // Rewinds to before the first row so the second pass starts again at row 0. Without this,
          // the next moveToNext returns false and the method returns an empty list.
          _cursor.moveToPosition(-1);
          // All loads must finish before the second pass, which only reads these maps. The key set
          // of each map is exactly the set of keys its loader is given.
          loadClients(_collectionClientEntity);
          loadAccounts(_collectionAccountEntity);
          loadSaleProducts(_collectionSaleProductEntity);
          loadTaxes(_collectionTaxEntity);
          loadOtherCharges(_collectionOtherChargeEntity);
          loadLedgers(_collectionLedgerEntity);
          loadLedgerEntries(_collectionLedgerEntryEntity);
          loadLinksByLedgerEntry(_collectionLinkWithPaymentEntity);
          loadLinksByPaymentEntry(_collectionLinkWithSalesReturnEntity);
          loadDiscounts(_collectionDiscountEntity);
          loadRoundOffEntities(_collectionRoundOffEntity);
          loadAttachments(_collectionSaleAttachmentList);
          // The capacity comes from the row count because the list holds one SalesAllData per row,
          // even when its sale entity is null.
          final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesAllData _item;
            final SalesEntity _tmpSalesEntity;
            // The sale itself is null only when every one of its columns is null.
            if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
              _tmpSalesEntity = new SalesEntity();
              _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
              final String _tmpSalesFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
              }
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              // Each date column goes through its own converter: createDate, deviceCreatedDate and
              // serverModifiedDate each have one, while poDate and dueDate share DueDateConverter.
              // Keep each column paired with its converter.
              _tmpSalesEntity.setCreateDate(DateConverter.toDate(_tmp));
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _tmpSalesEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _tmpSalesEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _tmpSalesEntity.setBalance(_tmpBalance);
              final boolean _tmpInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Stored as an integer, where any nonzero value reads as true. For example, 1 or 2
              // becomes true, and 0 becomes false.
              _tmpInvoiceGenerated = _tmp_1 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _tmpSalesEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _tmpSalesEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
              }
              _tmpSalesEntity.setPoDate(DueDateConverter.toDate(_tmp_4));
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpSalesEntity.setDueDate(DueDateConverter.toDate(_tmp_5));
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
              _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _tmpSalesEntity.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _tmpSalesEntity.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _tmpSalesEntity.setAccountId(_tmpAccountId);
              final boolean _tmpIsFromPOSMode;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              _tmpIsFromPOSMode = _tmp_6 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            } else {
              _tmpSalesEntity = null;
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // A NULL foreign key gives a null client without touching the map. The same holds for
            // the account, ledger, discount and round-off lookups.
            if (_tmpKey_12 != null) {
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpSalesAccountEntity;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpSalesAccountEntity = _collectionAccountEntity.get(_tmpKey_13);
            } else {
              _tmpSalesAccountEntity = null;
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            // A NULL sale key yields a new empty list here instead of a map lookup. Rows with the
            // same non-null key receive the same list instance from the map, not copies.
            if (_tmpKey_14 != null) {
              _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_tmpKey_14);
            } else {
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_15);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            // Both the ledger and its entries are looked up by uniqueKeyFKLedger, not by the sale
            // key.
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
            // Both link lists are keyed by uniqueKeySales. They differ only in which loader filled
            // their map, loadLinksByLedgerEntry or loadLinksByPaymentEntry.
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntity.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_21 != null) {
              _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
            } else {
              _tmpDiscountEntity = null;
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntity = null;
            }
            final ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_23 != null) {
              _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
            } else {
              _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
            }
            _item = new SalesAllData();
            _item.setSalesEntity(_tmpSalesEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setSalesAccountEntity(_tmpSalesAccountEntity);
            _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
            _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
            _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            // Attachments are assigned through the field directly, unlike the other relations, which
            // use setters.
            _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
            _result.add(_item);
          }
          __db.F();
          // The return happens inside the inner try, so the cursor is closed and the statement
          // released before the outer finally runs. This holds whether the read succeeds or throws.
          return _result;
        } finally {
          _cursor.close();
          // Releasing hands back the query object acquired above, so it must not be used after this
          // point.
          _statement.release();
        }
      } finally {
        __db.j();
      }
    }


    /**
     * Deletes every sale whose uniqueKeySales appears in ids and returns the number of rows removed.
     */
    @Override
    public int countByIds(List<String> ids) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM SalesEntity WHERE uniqueKeySales IN(");
      // A null list still gets one placeholder, which is bound to NULL below. An IN test against
      // NULL is never true, so nothing is deleted and 0 is returned. A list of two keys builds
      // "IN(?,?)".
      final int _inputSize = ids == null ? 1 : ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The statement can only be compiled after the placeholders are appended, because its text
      // depends on the input size.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      // Bind indexes are 1-based and advance once per element, so the nth element fills the nth
      // placeholder.
      int _argIndex = 1;
      if (ids == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : ids) {
          // A null element binds NULL, which equals no key and so removes nothing. The other
          // elements in the list are still applied.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      __db.e();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    }

    private final SharedSQLiteStatement firstSharedStatement;

    private final SharedSQLiteStatement secondSharedStatement;


    // Unpaid sales past their due date, optionally limited to those created on or after createdFrom.
    @Override
    public LiveData<List<SalesClientEntity>> observeClientsByRange(int enable, Date dueBefore, Date createdFrom, long orgId) {
        // A sale with no InvoiceBalanceView row of type 1 is dropped, because NULL > 0 is not
        // true. Balance is rounded to two places, so amount 100.0 with paidAmount 33.333 gives
        // 66.67.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag,  SE.userCustomFields, SE.poNumber, SE.poDate,CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode  FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1  WHERE SE.enable = ? AND SE.organizationId = ? AND IBV.amount - IBV.paidAmount > 0 AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END  ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC", 5);
        acquire.bindLong(1, enable);
        acquire.bindLong(2, orgId);
        final String dateToTimestamp = DateConverter.dateToString(dueBefore);
        // A null dueBefore binds NULL, and dueDate < NULL is never true, so the query then returns
        // no rows.
        if (dateToTimestamp == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, dateToTimestamp);
        }
        final String dateToTimestamp2 = DateConverter.dateToString(createdFrom);
        if (dateToTimestamp2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, dateToTimestamp2);
        }
        // The SQL uses createdFrom twice, once for the IS NULL test and once for the comparison,
        // so it is bound to both placeholder 4 and placeholder 5; each ? takes its own value.
        final String dateToTimestamp3 = DateConverter.dateToString(createdFrom);
        if (dateToTimestamp3 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, dateToTimestamp3);
        }
        // The LiveData recomputes whenever any of these three tables changes, so every table read
        // by the query must be listed here.
        return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity", "ClientEntity", "InvoiceBalanceView"}, false, new Callable<List<SalesClientEntity>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<SalesClientEntity> call() {
                Cursor cursor = DBUtil.query(__db, acquire, false, null);
                try {
                    // The list is sized from the row count, so an empty result gives an empty
                    // list, not null.
                    List<SalesClientEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SalesClientEntity salesClientEntity = new SalesClientEntity();
                        // Cursor indexes follow the SELECT column order, so adding or reordering
                        // columns means shifting every index below.
                        salesClientEntity.setServerModifiedDate(DateConverter.stringToDate(cursor.isNull(0) ? null : cursor.getString(0)));
                        salesClientEntity.setCreateDate(DateConverter.stringToDate(cursor.isNull(1) ? null : cursor.getString(1)));
                        salesClientEntity.setDeviceCreatedDate(DateConverter.stringToDate(cursor.isNull(2) ? null : cursor.getString(2)));
                        salesClientEntity.setUniqueKeyFKLedger(cursor.isNull(3) ? null : cursor.getString(3));
                        salesClientEntity.setAmount(cursor.getDouble(4));
                        salesClientEntity.setBalance(cursor.getDouble(5));
                        salesClientEntity.setInvoiceGenerated(cursor.getInt(6) != 0);
                        salesClientEntity.setOrganizationId(cursor.getLong(7));
                        salesClientEntity.setPushFlag(cursor.getInt(8));
                        salesClientEntity.setSalesFormatNumber(cursor.isNull(9) ? null : cursor.getString(9));
                        salesClientEntity.setUniqueKeyFKAccount(cursor.isNull(10) ? null : cursor.getString(10));
                        salesClientEntity.setUniqueKeyFKClient(cursor.isNull(11) ? null : cursor.getString(11));
                        salesClientEntity.setUniqueKeySales(cursor.isNull(12) ? null : cursor.getString(12));
                        salesClientEntity.setUniqueKeyTransactionFKAccountKey(cursor.isNull(13) ? null : cursor.getString(13));
                        salesClientEntity.setNotes(cursor.isNull(14) ? null : cursor.getString(14));
                        salesClientEntity.setDueDate(DateConverter.stringToDate(cursor.isNull(15) ? null : cursor.getString(15)));
                        salesClientEntity.setDueDateFlag(cursor.getInt(16));
                        salesClientEntity.setUserCustomFields(cursor.isNull(17) ? null : cursor.getString(17));
                        salesClientEntity.setPoNumber(cursor.isNull(18) ? null : cursor.getString(18));
                        salesClientEntity.setPoDate(DateConverter.stringToDate(cursor.isNull(19) ? null : cursor.getString(19)));
                        salesClientEntity.setClientType(cursor.getInt(20));
                        salesClientEntity.setOrgName(cursor.isNull(21) ? null : cursor.getString(21));
                        salesClientEntity.setAddress(cursor.isNull(22) ? null : cursor.getString(22));
                        salesClientEntity.setNumber(cursor.isNull(23) ? null : cursor.getString(23));
                        salesClientEntity.setEmail(cursor.isNull(24) ? null : cursor.getString(24));
                        salesClientEntity.setContactPersonName(cursor.isNull(25) ? null : cursor.getString(25));
                        // This is always false here, because the query selects the constant 0 as
                        // isSalesReturn.
                        salesClientEntity.setSalesReturn(cursor.getInt(26) != 0);
                        boolean fromPOSMode = false;
                        if (cursor.getInt(27) != 0) {
                            fromPOSMode = true;
                        }
                        salesClientEntity.setFromPOSMode(fromPOSMode);
                        arrayList.add(salesClientEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    cursor.close();
                }
            }
        });
    }


    /*
     * Implementation of SalesDao over the Room database held in __db. Queries with related data run as
     * a main query followed by bulk loads of each relation, all inside one transaction.
     */
    // Loads the sales of an organization by their unique keys, together with their related
    // clients, accounts, products, taxes, charges, ledgers, links, discounts, round-offs and attachments.
    @Override
    public List<SalesAllData> findAllByIdsAndOrgId(List<String> ids, long orgId) {
      final StringBuilder _sb = StringUtil.newStringBuilder();
      _sb.append("SELECT * FROM SalesEntity WHERE organizationId = ");
      _sb.append("?");
      // With two ids the finished SQL is "SELECT * FROM SalesEntity WHERE organizationId = ? AND
      // uniqueKeySales IN(?,?)".
      _sb.append(" AND uniqueKeySales IN(");
      // A null list still gets one placeholder, bound to NULL below. "uniqueKeySales IN(NULL)" never
      // matches, so a null list gives an empty result rather than malformed SQL. An empty list gives
      // "IN()", which SQLite accepts and which also matches no row.
      final int _inputSize = ids == null ? 1 : ids.size();
      StringUtil.appendPlaceholders(_sb, _inputSize);
      _sb.append(")");
      final String _sql = _sb.toString();
      // One argument for organizationId plus one per id. For example, three ids give four arguments:
      // organizationId at index 1 and the ids at indexes 2 to 4.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      // Bind indexes are 1-based and index 1 holds organizationId, so the ids start at 2.
      _argIndex = 2;
      if (ids == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : ids) {
          // A null element is bound as NULL. It matches no row, because comparing with NULL is never
          // true, but it still takes up its own placeholder.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // Fails fast when this blocking call is made from inside a suspending transaction, before any
      // transaction is opened here.
      __db.assertNotSuspendingTransaction();
      // The main query and every related load below run in one transaction. This way the sales rows
      // and the child rows come from the same database state. Without it, a write between the main
      // query and a load could pair a sale with children that no longer match it.
      __db.beginTransaction();
      try {
        // The cursor is read twice, once to gather keys and once to build results, with a rewind in
        // between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each lookup throws if the column is absent from the SELECT * result. A renamed or
          // removed SalesEntity column therefore fails here rather than reading the wrong data.
          final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
          final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
          // Each map is keyed by the foreign key of one relation. Single-value relations start with
          // a null value per key. List relations start with an empty list per key, so a sale with no
          // children ends up with an empty list rather than null.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkSales = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntities = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // First pass: collect the keys of the related rows so they can be loaded in bulk.
          while(_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            if (_tmpKey != null) {
              // put with a null value records the key once. Several sales that share a client put
              // the same key again, and that client is still loaded only once.
              _collectionClientEntity.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            // The account relation is keyed on uniqueKeyTransactionFKAccountKey, not on
            // uniqueKeyFKAccount. The lookup in the second pass must read the same column, or every
            // account lookup misses.
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionSalesAccountEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps the list already created for a repeated key. Two rows
              // with the same uniqueKeySales therefore share one list object, and both items later
              // receive that same instance.
              if (!_collectionSaleProductEntities.containsKey(_tmpKey_2)) {
                _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
                _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            // Ledger and ledger entries are keyed on uniqueKeyFKLedger. Every other relation except
            // client and account is keyed on uniqueKeySales.
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_5 != null) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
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
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkPayment.containsKey(_tmpKey_7)) {
                _collectionLinkPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkSales.containsKey(_tmpKey_8)) {
                _collectionLinkSales.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscountEntities.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOffEntity.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionSaleAttachment.containsKey(_tmpKey_11)) {
                _collectionSaleAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // Rewinds to before the first row so the second pass, which moves with moveToNext, starts
          // again at row one. Without the rewind the cursor is already past the last row and the
          // result would be empty.
          _cursor.moveToPosition(-1);
          // The second pass reads whatever these calls leave in the maps, so all of them must run
          // before it. Each call receives the full set of keys gathered from every row, so related
          // rows are loaded per relation rather than once per sale.
          loadClients(_collectionClientEntity);
          loadAccounts(_collectionSalesAccountEntity);
          loadSaleProducts(_collectionSaleProductEntities);
          loadTaxes(_collectionTaxEntities);
          loadOtherCharges(_collectionOtherChargeEntities);
          loadLedgers(_collectionLedgerEntity);
          loadLedgerEntries(_collectionLedgerEntryEntity);
          loadPaymentLinks(_collectionLinkPayment);
          loadSalesReturnLinks(_collectionLinkSales);
          loadDiscounts(_collectionDiscountEntities);
          loadRoundOffEntities(_collectionRoundOffEntity);
          loadAttachments(_collectionSaleAttachment);
          // Capacity is set from the row count, since exactly one result item is added per row.
          final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesAllData _item_1;
            // The sales entity is null only when every column of the row is null.
            final SalesEntity _tmpSalesEntity;
            if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
              _tmpSalesEntity = new SalesEntity();
              // Primitive columns such as salesId, amounts, flags and ids are read without a null
              // check. Only the text and date columns map NULL to null.
              _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
              final String _tmpSalesFormatNumber;
              if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                _tmpSalesFormatNumber = null;
              } else {
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              }
              _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                _tmpUniqueKeySales = null;
              } else {
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
              }
              _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyFKSaleAccountKey = null;
              } else {
                _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              // The value from uniqueKeyTransactionFKAccountKey is stored through
              // setUniqueKeyFKSaleAccountKey. This is the same column that keyed the account lookup.
              _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              // Each date column goes through its own converter: createDate uses DateConverter,
              // deviceCreatedDate uses DeviceDateConverter and serverModifiedDate uses
              // ServerDateConverter. poDate and dueDate both use DueDateConverter. A change to how
              // one of these columns is stored needs the matching converter.
              _tmpCreateDate = DateConverter.convert(_tmp);
              _tmpSalesEntity.setCreateDate(_tmpCreateDate);
              _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              final boolean _tmpInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Stored as an integer. Any nonzero value reads as true, so 1 and 2 both give true,
              // and only 0 gives false.
              _tmpInvoiceGenerated = _tmp_1 != 0;
              _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
              // enable and pushFlag are passed on as raw ints, not turned into booleans, so values
              // other than 0 and 1 reach the entity unchanged.
              _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.convert(_tmp_2);
              _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.convert(_tmp_3);
              _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
              _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSalesEntity.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                _tmpInvoiceRefNo = null;
              } else {
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
              }
              _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSalesEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
              }
              final Date _tmpPoDate;
              _tmpPoDate = DueDateConverter.convert(_tmp_4);
              _tmpSalesEntity.setPoDate(_tmpPoDate);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
              }
              final Date _tmpDueDate;
              _tmpDueDate = DueDateConverter.convert(_tmp_5);
              _tmpSalesEntity.setDueDate(_tmpDueDate);
              _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
              _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
              _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
              final boolean _tmpIsFromPOSMode;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
              // Same integer-to-boolean rule as invoiceGenerated: only 0 gives false.
              _tmpIsFromPOSMode = _tmp_6 != 0;
              _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
              final String _tmpSriLankaInvoiceDetails;
              if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                _tmpSriLankaInvoiceDetails = null;
              } else {
                _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
              }
              _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            } else {
              _tmpSalesEntity = null;
            }
            // The second pass must derive each key from the same column as the first pass. A key
            // read from a different column would find no entry and return null or a missing list.
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            final ClientEntity _tmpClientEntity;
            if (_tmpKey_12 != null) {
              // If the loader left the placeholder in place, get returns null, so a sale whose
              // client row was not found keeps a null client. A null key also gives a null client
              // without touching the map.
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            final AccountsEntity _tmpSalesAccountEntity;
            if (_tmpKey_13 != null) {
              _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
            } else {
              _tmpSalesAccountEntity = null;
            }
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
            if (_tmpKey_14 != null) {
              // A non-null key always has a list here, because the first pass created one for every
              // non-null uniqueKeySales.
              _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
            } else {
              // A row with a null uniqueKeySales gets a fresh empty list that is not shared with any
              // other row.
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
            }
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            if (_tmpKey_15 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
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
              _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
            } else {
              _tmpLedgerEntity = null;
            }
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
            if (_tmpKey_18 != null) {
              _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
            } else {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
            }
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntitiesCollection = _collectionLinkPayment.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
            if (_tmpKey_20 != null) {
              _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkSales.get(_tmpKey_20);
            } else {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final DiscountEntity _tmpDiscountEntity;
            if (_tmpKey_21 != null) {
              _tmpDiscountEntity = _collectionDiscountEntities.get(_tmpKey_21);
            } else {
              _tmpDiscountEntity = null;
            }
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final RoundOffEntity _tmpRoundOffEntity;
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntity = null;
            }
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            final ArrayList<AttachmentEntity> _tmpSaleAttachmentCollection;
            if (_tmpKey_23 != null) {
              _tmpSaleAttachmentCollection = _collectionSaleAttachment.get(_tmpKey_23);
            } else {
              _tmpSaleAttachmentCollection = new ArrayList<AttachmentEntity>();
            }
            _item_1 = new SalesAllData();
            // A null sales entity is still added as an item, with its relations filled from the same
            // row's keys. The result therefore has exactly one item per cursor row.
            _item_1.setSalesEntity(_tmpSalesEntity);
            _item_1.setClientEntity(_tmpClientEntity);
            _item_1.setSalesAccountEntity(_tmpSalesAccountEntity);
            _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
            _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
            _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item_1.setLedgerEntity(_tmpLedgerEntity);
            _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
            _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
            _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
            _item_1.setDiscountEntity(_tmpDiscountEntity);
            _item_1.setRoundOffEntity(_tmpRoundOffEntity);
            // Attachments are assigned to the field directly, while every other relation goes
            // through a setter.
            _item_1.saleAttachmentList = _tmpSaleAttachmentCollection;
            _result.add(_item_1);
          }
          // Marks the transaction successful only after every row has been built. An exception in
          // any load or in either pass skips this line, and the transaction is rolled back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released before the transaction ends. After
          // release the statement may be handed out again for another query, so it must not be
          // touched afterwards.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // Runs on every path. It commits if setTransactionSuccessful was reached and otherwise rolls
        // back, even though this method only reads.
        __db.endTransaction();
      }
    }


    /*
     * Room DAO implementation over raw SQL. Each query acquires a pooled statement, binds it, reads
     * the cursor into plain objects, then closes the cursor and releases the statement.
     * queryCursorByYear alone hands its cursor to the caller.
     */
    @Override
    public List<SalesClientEntity> findClientsByStatus(
            int salesReturnInvoices,
            String organizationIds,
            long organizationId,
            Date currentDate
    ) {
        // Tests on IBV columns in the WHERE drop any sale with no InvoiceBalanceView match,
        // because a NULL comparison is never true. The LEFT JOIN therefore acts as an inner join
        // for that view, and only invoices whose view amount exceeds paidAmount pass. Balance is
        // worked from the sale's own amount instead. For example, 120.5 minus 45.125 gives 75.375,
        // which rounds to 75.38. A NULL or empty dueDate never passes. The dueDate and createDate
        // tests compare stored text with the bound text.
        final String query = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger" +
                ", SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance" +
                ", SE.invoiceGenerated, SE.organizationId, SE.pushFlag" +
                ", SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient" +
                ", SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey" +
                ", SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber" +
                ", SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number" +
                ", CE.email, CE.contactPersonName" +
                ", 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode" +
                " FROM SalesEntity AS SE" +
                " LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient" +
                " LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey" +
                " AND IBV.type = 1 WHERE SE.enable = ?" +
                " AND SE.organizationId = ? AND IBV.amount - IBV.paidAmount > 0 " +
                " AND SE.dueDate !=''" +
                " AND SE.dueDate < ?" +
                " AND SE.dueDateFlag > 0" +
                " AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END" +
                " ORDER BY SE.createDate DESC , SE.salesId DESC";
        // The count 5 must equal the number of ? marks in the query. Bind indexes start at 1 and
        // follow the order the marks appear in the text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 5);
        _statement.bindLong(1, salesReturnInvoices);
        _statement.bindLong(2, organizationId);
        if (organizationIds == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, organizationIds);
        }
        // currentDate is converted and bound twice because the CASE clause uses the value twice.
        // When it converts to null, the CASE yields 1 and createDate has no lower bound.
        final String _tmp = DateConverter.fromDate(currentDate);
        if (_tmp == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverter.fromDate(currentDate);
        if (_tmp_1 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, _tmp_1);
        }
        // Room guard against running this blocking query from inside a suspending transaction. It
        // throws instead of running the query.
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count, so an empty result gives an empty list rather
            // than null.
            final List<SalesClientEntity> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SalesClientEntity _item;
                _item = new SalesClientEntity();
                final Date _tmpServerModifiedDate;
                final String _tmp_2;
                // Columns are read by position, 0 to 27 in SELECT order. Adding, removing or
                // reordering a selected column shifts every index after it.
                if (_cursor.isNull(0)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(0);
                }
                _tmpServerModifiedDate = DateConverter.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final Date _tmpCreateDate;
                final String _tmp_3;
                if (_cursor.isNull(1)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(1);
                }
                _tmpCreateDate = DateConverter.toDate(_tmp_3);
                _item.setCreateDate(_tmpCreateDate);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_4;
                if (_cursor.isNull(2)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(2);
                }
                _tmpDeviceCreatedDate = DateConverter.toDate(_tmp_4);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(3)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(3);
                }
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(4);
                _item.setAmount(_tmpAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(5);
                _item.setBalance(_tmpBalance);
                final boolean _tmpInvoiceGenerated;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(6);
                // Any nonzero stored value becomes true.
                _tmpInvoiceGenerated = _tmp_5 != 0;
                _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(7);
                _item.setOrganizationId(_tmpOrganizationId);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(8);
                _item.setPushFlag(_tmpPushFlag);
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(9)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(9);
                }
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(10)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(10);
                }
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(11)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(11);
                }
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(12)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(12);
                }
                _item.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                if (_cursor.isNull(13)) {
                    _tmpUniqueKeyTransactionFKAccountKey = null;
                } else {
                    _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(13);
                }
                _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final String _tmpNotes;
                if (_cursor.isNull(14)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(14);
                }
                _item.setNotes(_tmpNotes);
                final Date _tmpDueDate;
                final String _tmp_6;
                if (_cursor.isNull(15)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(15);
                }
                _tmpDueDate = DateConverter.toDate(_tmp_6);
                _item.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(16);
                _item.setDueDateFlag(_tmpDueDateFlag);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(17)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(17);
                }
                _item.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpPoNumber;
                if (_cursor.isNull(18)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(18);
                }
                _item.setPoNumber(_tmpPoNumber);
                final Date _tmpPoDate;
                final String _tmp_7;
                if (_cursor.isNull(19)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(19);
                }
                _tmpPoDate = DateConverter.toDate(_tmp_7);
                _item.setPoDate(_tmpPoDate);
                final int _tmpClientType;
                _tmpClientType = _cursor.getInt(20);
                _item.setClientType(_tmpClientType);
                final String _tmpOrgName;
                if (_cursor.isNull(21)) {
                    _tmpOrgName = null;
                } else {
                    _tmpOrgName = _cursor.getString(21);
                }
                _item.setOrgName(_tmpOrgName);
                final String _tmpAddress;
                if (_cursor.isNull(22)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(22);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpNumber;
                if (_cursor.isNull(23)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(23);
                }
                _item.setNumber(_tmpNumber);
                final String _tmpEmail;
                if (_cursor.isNull(24)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(24);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpContactPersonName;
                if (_cursor.isNull(25)) {
                    _tmpContactPersonName = null;
                } else {
                    _tmpContactPersonName = _cursor.getString(25);
                }
                _item.setContactPersonName(_tmpContactPersonName);
                // isSalesReturn is the constant 0 in the SELECT, so every row from this query
                // comes out false.
                final boolean _tmpIsSalesReturn;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(26);
                _tmpIsSalesReturn = _tmp_8 != 0;
                _item.setSalesReturn(_tmpIsSalesReturn);
                final boolean _tmpIsFromPOSMode;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(27);
                _tmpIsFromPOSMode = _tmp_9 != 0;
                _item.setFromPOSMode(_tmpIsFromPOSMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public SalesEntity findSaleByNumber(String organizationIds, long organizationId) {
        // Only the first row is read. Ties on createDate fall back to salesId, so the same row is
        // chosen every time several rows share the key.
        final String query = "SELECT * FROM SalesEntity WHERE organizationId = ? "
                + "AND uniqueKeySales = ? "
                + "ORDER BY createDate DESC , salesId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 2);
        _statement.bindLong(1, organizationId);
        // organizationIds is the value matched against uniqueKeySales at position 2.
        if (organizationIds == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, organizationIds);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // With SELECT * the column order is not fixed here, so each index is looked up by
            // name. A column missing from the result makes this throw before any row is read.
            final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            // The uniqueKeyTransactionFKAccountKey column feeds setUniqueKeyFKSaleAccountKey.
            final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
            final SalesEntity _result;
            // At most one entity is built. With no matching row the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst()) {
                _result = new SalesEntity();
                final long _tmpSalesId;
                _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
                _result.setSalesId(_tmpSalesId);
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                }
                _result.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                }
                _result.setUniqueKeySales(_tmpUniqueKeySales);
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
                final String _tmpUniqueKeyFKSaleAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                    _tmpUniqueKeyFKSaleAccountKey = null;
                } else {
                    _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                }
                _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
                final Date _tmpCreateDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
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
                final boolean _tmpInvoiceGenerated;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _tmpInvoiceGenerated = _tmp_1 != 0;
                _result.setInvoiceGenerated(_tmpInvoiceGenerated);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _result.setOrganizationId(_tmpOrganizationId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                // Each date column has its own converter: DeviceDateConverter here,
                // ServerDateConverter for serverModifiedDate, DueDateConverter for poDate and
                // dueDate, and DateConverter for createDate. The stored text must be in the form
                // that its converter reads.
                _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpUniqueFKEstimate;
                if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                    _tmpUniqueFKEstimate = null;
                } else {
                    _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                }
                _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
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
                final String _tmpInvoiceRefNo;
                if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                    _tmpInvoiceRefNo = null;
                } else {
                    _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
                }
                _result.setInvoiceRefNo(_tmpInvoiceRefNo);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                _result.setPoNumber(_tmpPoNumber);
                final Date _tmpPoDate;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
                }
                _tmpPoDate = DueDateConverter.toDate(_tmp_4);
                _result.setPoDate(_tmpPoDate);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final Date _tmpDueDate;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
                }
                _tmpDueDate = DueDateConverter.toDate(_tmp_5);
                _result.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                _result.setDueDateFlag(_tmpDueDateFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.setTaxType(_tmpTaxType);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                _result.setTaxOnFlag(_tmpTaxOnFlag);
                final long _tmpClientId;
                _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
                _result.setClientId(_tmpClientId);
                final long _tmpAccountId;
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                _result.setAccountId(_tmpAccountId);
                final boolean _tmpIsFromPOSMode;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
                _tmpIsFromPOSMode = _tmp_6 != 0;
                _result.setFromPOSMode(_tmpIsFromPOSMode);
                final String _tmpSriLankaInvoiceDetails;
                if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                    _tmpSriLankaInvoiceDetails = null;
                } else {
                    _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
                }
                _result.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<SyncRejectedDataModel> findRejectedByYear(long organizationId) {
        // Six SELECTs, one per source table, use the same eight column aliases in the same order,
        // so the cursor reads positions 0 to 7 the same way for every branch. Conditions on SRE in
        // the WHERE keep only records that have an unreported rejection of the listed types for
        // the organization. GROUP BY gives one row per record and rejection type. rejectedReason
        // is a bare column, so SQLite takes it from one row of the group. The payment branch
        // starts from SyncRejectedEntity, so a rejection whose payment row is absent still appears
        // with null keys and number, and all such rows of one type share one group. LIMIT 100 caps
        // the whole union, not each branch. With no ORDER BY, which rows fall under the cap is not
        // defined.
        final String _sql = "SELECT SE.salesFormatNumber AS formatNumber,"
                + "SE.uniqueKeySales AS uniqueKey,"
                + "SE.uniqueKeyFKClient AS uniqueKeyClient,"
                + "SE.uniqueKeyFKAccount AS uniqueKeyAccount,"
                + "SE.amount AS amount ,SRE.entityType AS entityType,"
                + "SE.createDate AS createDate,SRE.rejectedReason "
                + "FROM SalesEntity AS SE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySales = SRE.otherUniqueKeyFK "
                + "WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.purchaseNo AS formatNumber,PE.uniqueKeyPurchase AS uniqueKey,PE.unqiueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason FROM PurchaseEntity AS PE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchase = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT SE.salesReturnFormatNumber AS formatNumber,SE.uniqueKeySalesReturn AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason FROM SalesReturnEntity AS SE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySalesReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.purchaseReturnFormatNumber AS formatNumber,PE.uniqueKeyPurchaseReturn AS uniqueKey,PE.uniqueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate ,SRE.rejectedReason FROM PurchaseReturnEntity AS PE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchaseReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT EE.expenseFormatNo AS formatNumber,EE.uniqueKeyExpensesEntity AS uniqueKey,EE.uniqueKeyClientEntity AS uniqueKeyClient,EE.uniqueKeyClientEntity AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason FROM ExpensesEntity AS EE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueKeyExpensesEntity = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE "
                + "LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "LIMIT 100";

        // Each of the six branches has one ? for SRE.orgId, so the same organizationId is bound
        // six times. The count must follow the number of branches.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire(_sql, 6);
        queryStatement.bindLong(1, organizationId);
        queryStatement.bindLong(2, organizationId);
        queryStatement.bindLong(3, organizationId);
        queryStatement.bindLong(4, organizationId);
        queryStatement.bindLong(5, organizationId);
        // The bind count must match the six ? marks, one per branch, or the query fails.
        queryStatement.bindLong(6, organizationId);

        __db.assertNotSuspendingTransaction();

        final Cursor cursor = DBUtil.query(__db, queryStatement, false, null);

        try {
            final List<SyncRejectedDataModel> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                final SyncRejectedDataModel item = new SyncRejectedDataModel();

                item.setFormatNumber(cursor.isNull(0) ? null : cursor.getString(0));
                item.setUniqueKey(cursor.isNull(1) ? null : cursor.getString(1));
                item.setUniqueKeyClient(cursor.isNull(2) ? null : cursor.getString(2));
                item.setUniqueKeyAccount(cursor.isNull(3) ? null : cursor.getString(3));
                // amount and entityType are read without a null check.
                item.setAmount(cursor.getDouble(4));
                item.setEntityType(cursor.getInt(5));

                final String createDate = cursor.isNull(6) ? null : cursor.getString(6);
                // Every branch's date, including the payment's deviceCreateDate, is read through
                // DateConverter.
                item.setCreateDate(DateConverter.toDate(createDate));

                // rejectedReason may be null when the matched rejection row stores none.
                item.setRejectedReason(cursor.isNull(7) ? null : cursor.getString(7));

                result.add(item);
            }

            return result;
        } finally {
            cursor.close();
            queryStatement.release();
        }
    }


    // Sales keys that occur more than once in the organization
    @Override
    public Cursor queryCursorByYear(long organizationId) {
        // Column 0 is the key and column 1 how often it occurs, always at least 2. A key stored
        // three times gives one row with count 3. Rows with a NULL uniqueKeySales never appear,
        // because COUNT skips nulls, so their group counts 0 and fails the HAVING.
        final String duplicateInvice = "SELECT SE.uniqueKeySales, COUNT(SE.uniqueKeySales) " +
                "FROM SalesEntity AS SE WHERE SE.organizationId =? " +
                "GROUP BY SE.uniqueKeySales HAVING COUNT(SE.uniqueKeySales) > 1";

        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire(duplicateInvice, 1);
        queryStatement.bindLong(1, organizationId);
        // The cursor is returned open and the caller must close it. This statement is not released
        // here, unlike in the other methods.
        return __db.query(queryStatement);
    }


    /*
     * Builds SalesAllData results from sales rows. Related records are looked up by shared unique-key
     * strings instead of numeric ids.
     */
    /*
     * Reads up to the given number of sales rows whose pushFlag is 0, 1 or 2,
     * together with their related records, inside one transaction.
     */
    @Override
    public List<SalesAllData> findAllForType(int limit) {
        ArrayList arrayList;
        // Only rows whose pushFlag is 0, 1 or 2 match. The query has no ORDER BY, so when more
        // rows match than the limit allows, which rows come back is not fixed by the query. In
        // SQLite a negative LIMIT places no upper bound on the row count.
        final String string = "SELECT * FROM SalesEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
        // The query has exactly one ? placeholder, and the count passed here matches it (1 + 0 =
        // 1).
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.d(string, 1 + 0);
        // SQLite parameter indices start at 1, so index 1 binds the single ? in the query.
        acquire.A(1, (long)limit);
        this.__db.d();
        this.__db.e();
        try {
            final Cursor query = DBUtil.b(this.__db, acquire, true, null);
            try {
                // Column positions are looked up by name once here. Both loops then read by index
                // instead of resolving names for every row.
                final int column = CursorUtil.e(query, "salesId");
                final int column2 = CursorUtil.e(query, "salesFormatNumber");
                final int column3 = CursorUtil.e(query, "uniqueKeySales");
                final int column4 = CursorUtil.e(query, "uniqueKeyFKAccount");
                final int column5 = CursorUtil.e(query, "uniqueKeyFKClient");
                final int column6 = CursorUtil.e(query, "uniqueKeyFKLedger");
                final int column7 = CursorUtil.e(query, "uniqueKeyTransactionFKAccountKey");
                final int column8 = CursorUtil.e(query, "createDate");
                final int column9 = CursorUtil.e(query, "amount");
                final int column10 = CursorUtil.e(query, "productAmount");
                final int column11 = CursorUtil.e(query, "balance");
                final int column12 = CursorUtil.e(query, "invoiceGenerated");
                final int column13 = CursorUtil.e(query, "organizationId");
                final int column14 = CursorUtil.e(query, "enable");
                final int column15 = CursorUtil.e(query, "pushFlag");
                final int column16 = CursorUtil.e(query, "deviceCreatedDate");
                final int column17 = CursorUtil.e(query, "serverModifiedDate");
                final int column18 = CursorUtil.e(query, "discountOnFlag");
                final int column19 = CursorUtil.e(query, "uniqueFKEstimate");
                final int column20 = CursorUtil.e(query, "headerInvoice");
                final int column21 = CursorUtil.e(query, "footerInvoice");
                final int column22 = CursorUtil.e(query, "notes");
                final int column23 = CursorUtil.e(query, "invoiceRefNo");
                final int column24 = CursorUtil.e(query, "poNumber");
                final int column25 = CursorUtil.e(query, "poDate");
                final int column26 = CursorUtil.e(query, "termAndCondition");
                final int column27 = CursorUtil.e(query, "userCustomFields");
                final int column28 = CursorUtil.e(query, "dueDate");
                final int column29 = CursorUtil.e(query, "dueDateFlag");
                final int column30 = CursorUtil.e(query, "taxType");
                final int column31 = CursorUtil.e(query, "taxOnFlag");
                final int column32 = CursorUtil.e(query, "clientId");
                final int column33 = CursorUtil.e(query, "accountId");
                final int column34 = CursorUtil.e(query, "isFromPOSMode");
                final int column35 = CursorUtil.e(query, "sriLankaInvoiceDetails");
                // Each relation has its own map from key string to result. Single-valued maps
                // start with null placeholders and list maps with empty lists. Clients use
                // uniqueKeyFKClient; ledgers and ledger entries use uniqueKeyFKLedger; all other
                // relations use uniqueKeySales.
                final ArrayMap<String, ClientEntity> clientMap = new ArrayMap<String, ClientEntity>();
                // Account rows are keyed by uniqueKeyTransactionFKAccountKey (column7), not by
                // uniqueKeyFKAccount (column4); both passes read column7 for this map.
                final ArrayMap<String, AccountsEntity> accountMap = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<SaleProductEntity>> saleProductMap = new ArrayMap<String, ArrayList<SaleProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> taxMap = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> otherChargeMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> ledgerMap = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> ledgerEntryMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> paymentLinkMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> salesReturnLinkMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> discountMap = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> roundOffMap = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> attachmentMap = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // The first pass only gathers keys, so each load call can run once for all rows.
                // Rows with a NULL key add nothing to that relation's map.
                while (query.moveToNext()) {
                    final String _tmpKey;
                    if (query.isNull(column5)) {
                        _tmpKey = null;
                    }
                    else {
                        _tmpKey = query.getString(column5);
                    }
                    // For single-valued relations, a repeated key just overwrites the same null
                    // placeholder, so each distinct key appears once.
                    if (_tmpKey != null) {
                        clientMap.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (query.isNull(column7)) {
                        _tmpKey_1 = null;
                    }
                    else {
                        _tmpKey_1 = query.getString(column7);
                    }
                    if (_tmpKey_1 != null) {
                        accountMap.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (query.isNull(column3)) {
                        _tmpKey_2 = null;
                    }
                    else {
                        _tmpKey_2 = query.getString(column3);
                    }
                    // A list is created only for a key not yet present. Rows that share a
                    // uniqueKeySales therefore get the same list instance, and their SalesAllData
                    // objects will point at one shared list.
                    if (_tmpKey_2 != null && !saleProductMap.containsKey(_tmpKey_2)) {
                        saleProductMap.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
                    }
                    final String _tmpKey_3;
                    if (query.isNull(column3)) {
                        _tmpKey_3 = null;
                    }
                    else {
                        _tmpKey_3 = query.getString(column3);
                    }
                    if (_tmpKey_3 != null && !taxMap.containsKey(_tmpKey_3)) {
                        taxMap.put(_tmpKey_3, new ArrayList<TaxEntity>());
                    }
                    final String _tmpKey_4;
                    if (query.isNull(column3)) {
                        _tmpKey_4 = null;
                    }
                    else {
                        _tmpKey_4 = query.getString(column3);
                    }
                    if (_tmpKey_4 != null && !otherChargeMap.containsKey(_tmpKey_4)) {
                        otherChargeMap.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                    }
                    final String _tmpKey_5;
                    if (query.isNull(column6)) {
                        _tmpKey_5 = null;
                    }
                    else {
                        _tmpKey_5 = query.getString(column6);
                    }
                    if (_tmpKey_5 != null) {
                        ledgerMap.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (query.isNull(column6)) {
                        _tmpKey_6 = null;
                    }
                    else {
                        _tmpKey_6 = query.getString(column6);
                    }
                    if (_tmpKey_6 != null && !ledgerEntryMap.containsKey(_tmpKey_6)) {
                        ledgerEntryMap.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                    }
                    final String _tmpKey_7;
                    if (query.isNull(column3)) {
                        _tmpKey_7 = null;
                    }
                    else {
                        _tmpKey_7 = query.getString(column3);
                    }
                    if (_tmpKey_7 != null && !paymentLinkMap.containsKey(_tmpKey_7)) {
                        paymentLinkMap.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                    }
                    final String _tmpKey_8;
                    if (query.isNull(column3)) {
                        _tmpKey_8 = null;
                    }
                    else {
                        _tmpKey_8 = query.getString(column3);
                    }
                    if (_tmpKey_8 != null && !salesReturnLinkMap.containsKey(_tmpKey_8)) {
                        salesReturnLinkMap.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                    }
                    final String _tmpKey_9;
                    if (query.isNull(column3)) {
                        _tmpKey_9 = null;
                    }
                    else {
                        _tmpKey_9 = query.getString(column3);
                    }
                    if (_tmpKey_9 != null) {
                        discountMap.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (query.isNull(column3)) {
                        _tmpKey_10 = null;
                    }
                    else {
                        _tmpKey_10 = query.getString(column3);
                    }
                    if (_tmpKey_10 != null) {
                        roundOffMap.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (query.isNull(column3)) {
                        _tmpKey_11 = null;
                    }
                    else {
                        _tmpKey_11 = query.getString(column3);
                    }
                    if (_tmpKey_11 != null && !attachmentMap.containsKey(_tmpKey_11)) {
                        attachmentMap.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                    }
                }
                // The first loop has left the cursor past the last row. This rewind to before the
                // first row lets the second loop's moveToNext start at row one again; without it,
                // the second loop would not run and the result would be empty.
                query.moveToPosition(-1);
                // The load calls run between the two passes. Each map then holds every key from
                // every row before loading, and the second pass only reads from these maps, so
                // none of these calls may move below the second loop.
                this.loadClients(clientMap);
                this.loadAccounts(accountMap);
                this.loadSaleProducts(saleProductMap);
                this.loadTaxes(taxMap);
                this.loadOtherCharges(otherChargeMap);
                this.loadLedgers(ledgerMap);
                this.loadLedgerEntries(ledgerEntryMap);
                // paymentLinkMap and salesReturnLinkMap hold the same uniqueKeySales keys. They
                // differ only in which loader receives them: one loads links by ledger entry, the
                // other by payment entry.
                this.loadLinksByLedgerEntry(paymentLinkMap);
                this.loadLinksByPaymentEntry(salesReturnLinkMap);
                this.loadDiscounts(discountMap);
                this.loadRoundOffEntities(roundOffMap);
                this.loadAttachments(attachmentMap);
                // The initial capacity is the cursor's row count, which the LIMIT keeps at or
                // below the limit argument.
                final ArrayList<SalesAllData> list = new ArrayList<SalesAllData>(query.getCount());
                while (query.moveToNext()) {
                    SalesEntity _salesEntity;
                    // The entity stays null only when all 35 columns are SQL NULL. A row with any
                    // non-null column gets a SalesEntity, and columns read with getLong, getDouble
                    // or getInt take no null check.
                    if (query.isNull(column) && query.isNull(column2) && query.isNull(column3) && query.isNull(column4) && query.isNull(column5) && query.isNull(column6) && query.isNull(column7) && query.isNull(column8) && query.isNull(column9) && query.isNull(column10) && query.isNull(column11) && query.isNull(column12) && query.isNull(column13) && query.isNull(column14) && query.isNull(column15) && query.isNull(column16) && query.isNull(column17) && query.isNull(column18) && query.isNull(column19) && query.isNull(column20) && query.isNull(column21) && query.isNull(column22) && query.isNull(column23) && query.isNull(column24) && query.isNull(column25) && query.isNull(column26) && query.isNull(column27) && query.isNull(column28) && query.isNull(column29) && query.isNull(column30) && query.isNull(column31) && query.isNull(column32) && query.isNull(column33) && query.isNull(column34) && query.isNull(column35)) {
                        _salesEntity = null;
                    }
                    else {
                        _salesEntity = new SalesEntity();
                        _salesEntity.setSalesId(query.getLong(column));
                        String _tmpSalesFormatNumber;
                        if (query.isNull(column2)) {
                            _tmpSalesFormatNumber = null;
                        }
                        else {
                            _tmpSalesFormatNumber = query.getString(column2);
                        }
                        _salesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
                        String _tmpUniqueKeySales;
                        if (query.isNull(column3)) {
                            _tmpUniqueKeySales = null;
                        }
                        else {
                            _tmpUniqueKeySales = query.getString(column3);
                        }
                        _salesEntity.setUniqueKeySales(_tmpUniqueKeySales);
                        String _tmpUniqueKeyFKAccount;
                        if (query.isNull(column4)) {
                            _tmpUniqueKeyFKAccount = null;
                        }
                        else {
                            _tmpUniqueKeyFKAccount = query.getString(column4);
                        }
                        _salesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        String _tmpUniqueKeyFKClient;
                        if (query.isNull(column5)) {
                            _tmpUniqueKeyFKClient = null;
                        }
                        else {
                            _tmpUniqueKeyFKClient = query.getString(column5);
                        }
                        _salesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                        String _tmpUniqueKeyFKLedger;
                        if (query.isNull(column6)) {
                            _tmpUniqueKeyFKLedger = null;
                        }
                        else {
                            _tmpUniqueKeyFKLedger = query.getString(column6);
                        }
                        _salesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        String _tmpUniqueKeyTransactionFKAccountKey;
                        if (query.isNull(column7)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        }
                        else {
                            _tmpUniqueKeyTransactionFKAccountKey = query.getString(column7);
                        }
                        // The uniqueKeyTransactionFKAccountKey column is stored through
                        // setUniqueKeyFKSaleAccountKey. The same column supplies the accountMap
                        // key used below.
                        _salesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        final String _tmp;
                        if (query.isNull(column8)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = query.getString(column8);
                        }
                        // createDate, deviceCreatedDate and serverModifiedDate each go through a
                        // different converter, so changing one column's stored format affects only
                        // its own converter.
                        _salesEntity.setCreateDate(DateConverter.toDate(_tmp));
                        _salesEntity.setAmount(query.getDouble(column9));
                        _salesEntity.setProductAmount(query.getDouble(column10));
                        _salesEntity.setBalance(query.getDouble(column11));
                        // Any non-zero stored value reads as true, for example 2 gives true and 0
                        // gives false.
                        _salesEntity.setInvoiceGenerated(query.getInt(column12) != 0);
                        _salesEntity.setOrganizationId(query.getLong(column13));
                        _salesEntity.setEnable(query.getInt(column14));
                        _salesEntity.setPushFlag(query.getInt(column15));
                        final String _tmp_1;
                        if (query.isNull(column16)) {
                            _tmp_1 = null;
                        }
                        else {
                            _tmp_1 = query.getString(column16);
                        }
                        _salesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (query.isNull(column17)) {
                            _tmp_2 = null;
                        }
                        else {
                            _tmp_2 = query.getString(column17);
                        }
                        _salesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
                        _salesEntity.setDiscountOnFlag(query.getInt(column18));
                        String _tmpUniqueFKEstimate;
                        if (query.isNull(column19)) {
                            _tmpUniqueFKEstimate = null;
                        }
                        else {
                            _tmpUniqueFKEstimate = query.getString(column19);
                        }
                        _salesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                        String _tmpHeaderInvoice;
                        if (query.isNull(column20)) {
                            _tmpHeaderInvoice = null;
                        }
                        else {
                            _tmpHeaderInvoice = query.getString(column20);
                        }
                        _salesEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        String _tmpFooterInvoice;
                        if (query.isNull(column21)) {
                            _tmpFooterInvoice = null;
                        }
                        else {
                            _tmpFooterInvoice = query.getString(column21);
                        }
                        _salesEntity.setFooterInvoice(_tmpFooterInvoice);
                        String _tmpNotes;
                        if (query.isNull(column22)) {
                            _tmpNotes = null;
                        }
                        else {
                            _tmpNotes = query.getString(column22);
                        }
                        _salesEntity.setNotes(_tmpNotes);
                        String _tmpInvoiceRefNo;
                        if (query.isNull(column23)) {
                            _tmpInvoiceRefNo = null;
                        }
                        else {
                            _tmpInvoiceRefNo = query.getString(column23);
                        }
                        _salesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
                        String _tmpPoNumber;
                        if (query.isNull(column24)) {
                            _tmpPoNumber = null;
                        }
                        else {
                            _tmpPoNumber = query.getString(column24);
                        }
                        _salesEntity.setPoNumber(_tmpPoNumber);
                        final String _tmp_3;
                        if (query.isNull(column25)) {
                            _tmp_3 = null;
                        }
                        else {
                            _tmp_3 = query.getString(column25);
                        }
                        // poDate and dueDate share DueDateConverter, so a change to it affects
                        // both fields.
                        _salesEntity.setPoDate(DueDateConverter.toDate(_tmp_3));
                        String _tmpTermAndCondition;
                        if (query.isNull(column26)) {
                            _tmpTermAndCondition = null;
                        }
                        else {
                            _tmpTermAndCondition = query.getString(column26);
                        }
                        _salesEntity.setTermAndCondition(_tmpTermAndCondition);
                        String _tmpUserCustomFields;
                        if (query.isNull(column27)) {
                            _tmpUserCustomFields = null;
                        }
                        else {
                            _tmpUserCustomFields = query.getString(column27);
                        }
                        _salesEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmp_4;
                        if (query.isNull(column28)) {
                            _tmp_4 = null;
                        }
                        else {
                            _tmp_4 = query.getString(column28);
                        }
                        _salesEntity.setDueDate(DueDateConverter.toDate(_tmp_4));
                        _salesEntity.setDueDateFlag(query.getInt(column29));
                        _salesEntity.setTaxType(query.getInt(column30));
                        _salesEntity.setTaxOnFlag(query.getInt(column31));
                        _salesEntity.setClientId(query.getLong(column32));
                        _salesEntity.setAccountId(query.getLong(column33));
                        // As with invoiceGenerated, any non-zero value means true.
                        _salesEntity.setFromPOSMode(query.getInt(column34) != 0);
                        String _tmpSriLankaInvoiceDetails;
                        if (query.isNull(column35)) {
                            _tmpSriLankaInvoiceDetails = null;
                        }
                        else {
                            _tmpSriLankaInvoiceDetails = query.getString(column35);
                        }
                        _salesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
                    }
                    final String _tmpKey_12;
                    if (query.isNull(column5)) {
                        _tmpKey_12 = null;
                    }
                    else {
                        _tmpKey_12 = query.getString(column5);
                    }
                    // The client stays null when uniqueKeyFKClient is NULL. Otherwise it is
                    // whatever clientMap holds for that key after loadClients.
                    ClientEntity _tmpClientEntity = null;
                    if (_tmpKey_12 != null) {
                        _tmpClientEntity = clientMap.get(_tmpKey_12);
                    }
                    final String _tmpKey_13;
                    if (query.isNull(column7)) {
                        _tmpKey_13 = null;
                    }
                    else {
                        _tmpKey_13 = query.getString(column7);
                    }
                    AccountsEntity _tmpSalesAccountEntity = null;
                    if (_tmpKey_13 != null) {
                        _tmpSalesAccountEntity = accountMap.get(_tmpKey_13);
                    }
                    final String _tmpKey_14;
                    // The key is read again from the cursor instead of reusing the entity's value,
                    // because _salesEntity may be null for an all-NULL row.
                    if (query.isNull(column3)) {
                        _tmpKey_14 = null;
                    }
                    else {
                        _tmpKey_14 = query.getString(column3);
                    }
                    ArrayList<SaleProductEntity> saleProductEntities;
                    // For a NULL uniqueKeySales the row gets a new empty list, not a map entry, so
                    // list fields are not null in that case.
                    if (_tmpKey_14 != null) {
                        saleProductEntities = saleProductMap.get(_tmpKey_14);
                    }
                    else {
                        saleProductEntities = new ArrayList<SaleProductEntity>();
                    }
                    final String _tmpKey_15;
                    if (query.isNull(column3)) {
                        _tmpKey_15 = null;
                    }
                    else {
                        _tmpKey_15 = query.getString(column3);
                    }
                    ArrayList<TaxEntity> taxEntities;
                    if (_tmpKey_15 != null) {
                        taxEntities = taxMap.get(_tmpKey_15);
                    }
                    else {
                        taxEntities = new ArrayList<TaxEntity>();
                    }
                    final String _tmpKey_16;
                    if (query.isNull(column3)) {
                        _tmpKey_16 = null;
                    }
                    else {
                        _tmpKey_16 = query.getString(column3);
                    }
                    ArrayList<OtherChargeEntity> otherChargeEntities;
                    if (_tmpKey_16 != null) {
                        otherChargeEntities = otherChargeMap.get(_tmpKey_16);
                    }
                    else {
                        otherChargeEntities = new ArrayList<OtherChargeEntity>();
                    }
                    final String _tmpKey_17;
                    if (query.isNull(column6)) {
                        _tmpKey_17 = null;
                    }
                    else {
                        _tmpKey_17 = query.getString(column6);
                    }
                    // The ledger stays null when uniqueKeyFKLedger is NULL. Ledger entries keyed
                    // by the same column fall back to an empty list instead.
                    LedgerEntity _tmpLedgerEntity = null;
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = ledgerMap.get(_tmpKey_17);
                    }
                    final String _tmpKey_18;
                    if (query.isNull(column6)) {
                        _tmpKey_18 = null;
                    }
                    else {
                        _tmpKey_18 = query.getString(column6);
                    }
                    ArrayList<LedgerEntryEntity> ledgerEntryEntity;
                    if (_tmpKey_18 != null) {
                        ledgerEntryEntity = ledgerEntryMap.get(_tmpKey_18);
                    }
                    else {
                        ledgerEntryEntity = new ArrayList<LedgerEntryEntity>();
                    }
                    final String _tmpKey_19;
                    if (query.isNull(column3)) {
                        _tmpKey_19 = null;
                    }
                    else {
                        _tmpKey_19 = query.getString(column3);
                    }
                    ArrayList<LinkWithPaymentEntity> linkWithPaymentEntities;
                    if (_tmpKey_19 != null) {
                        linkWithPaymentEntities = paymentLinkMap.get(_tmpKey_19);
                    }
                    else {
                        linkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_20;
                    if (query.isNull(column3)) {
                        _tmpKey_20 = null;
                    }
                    else {
                        _tmpKey_20 = query.getString(column3);
                    }
                    ArrayList<LinkWithPaymentEntity> linkWithSalesReturnEntities;
                    if (_tmpKey_20 != null) {
                        linkWithSalesReturnEntities = salesReturnLinkMap.get(_tmpKey_20);
                    }
                    else {
                        linkWithSalesReturnEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_21;
                    if (query.isNull(column3)) {
                        _tmpKey_21 = null;
                    }
                    else {
                        _tmpKey_21 = query.getString(column3);
                    }
                    // Discount and round-off remain null for a NULL uniqueKeySales. Otherwise they
                    // take the value their map holds after loading.
                    DiscountEntity _tmpDiscountEntity = null;
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity = discountMap.get(_tmpKey_21);
                    }
                    final String _tmpKey_22;
                    if (query.isNull(column3)) {
                        _tmpKey_22 = null;
                    }
                    else {
                        _tmpKey_22 = query.getString(column3);
                    }
                    RoundOffEntity _tmpRoundOffEntity = null;
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = roundOffMap.get(_tmpKey_22);
                    }
                    final String _tmpKey_23;
                    if (query.isNull(column3)) {
                        _tmpKey_23 = null;
                    }
                    else {
                        _tmpKey_23 = query.getString(column3);
                    }
                    ArrayList<AttachmentEntity> saleAttachmentList;
                    if (_tmpKey_23 != null) {
                        saleAttachmentList = attachmentMap.get(_tmpKey_23);
                    }
                    else {
                        saleAttachmentList = new ArrayList<AttachmentEntity>();
                    }
                    final SalesAllData data;
                    // The object is added to the list before its fields are set. An exception
                    // while setting them would still leave it in the list, but that list is
                    // returned only on the normal path.
                    list.add(data = new SalesAllData());
                    data.setSalesEntity(_salesEntity);
                    data.setClientEntity(_tmpClientEntity);
                    data.setSalesAccountEntity(_tmpSalesAccountEntity);
                    data.setSaleProductEntities(saleProductEntities);
                    data.setTaxEntities(taxEntities);
                    data.setOtherChargeEntities(otherChargeEntities);
                    data.setLedgerEntity(_tmpLedgerEntity);
                    data.setLedgerEntryEntity(ledgerEntryEntity);
                    data.setLinkWithPaymentEntities(linkWithPaymentEntities);
                    data.setLinkWithSalesReturnEntities(linkWithSalesReturnEntities);
                    data.setDiscountEntity(_tmpDiscountEntity);
                    data.setRoundOffEntity(_tmpRoundOffEntity);
                    // The attachment list is written straight to the field; the other relations go
                    // through setters.
                    data.saleAttachmentList = saleAttachmentList;
                }
                // This call is reached only after every row has been built. An exception before it
                // skips it, while j() in the outer finally still runs.
                this.__db.F();
                arrayList = list;
            }
            finally {
                // The cursor is closed and the statement released even when building a row throws.
                // This happens before the outer finally runs.
                query.close();
                acquire.release();
            }
        }
        finally {
            // This runs on every exit from the try block, including exceptions. It runs after the
            // cursor is closed and the statement released in the inner finally.
            this.__db.j();
        }
        // arrayList is assigned only on the normal path. Any exception inside the try propagates,
        // so this return is never reached with it unset.
        return (List<SalesAllData>)arrayList;
    }


    /*
     * Room DAO over SalesEntity and the balance tables. Every method takes a pooled RoomSQLiteQuery
     * and hands it back through release() in a finally block, after closing the cursor, so the
     * statement is reused even when reading throws.
     */
    @Override
    public List<String> filterNumbers(List<String> nums, long organizationId) {
      // The IN list has one placeholder per element, so the SQL text changes with the list size. For
      // example, 3 numbers give "IN (?,?,?) AND organizationId =?" with 4 arguments, and the
      // organization id goes at index 4. Lists longer than SQLite's bound-parameter limit make the
      // query fail.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT uniqueKeySales FROM SalesEntity WHERE uniqueKeySales IN (");
      // A null list still gets one placeholder, bound to NULL below. "IN (NULL)" matches no row, so
      // a null list returns an empty result rather than failing.
      final int _inputSize = nums == null ? 1 : nums.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND organizationId =");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (nums == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : nums) {
          if (_item == null) {
            // A null element is bound as NULL and can never match, so null entries are simply not
            // found.
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The index is reset instead of carried over from the loop, because the null-list branch never
      // advances it. The organization id must always sit in the last slot.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, organizationId);
      // Room throws here if this blocking query runs on a thread that holds a suspending
      // transaction.
      __db.assertNotSuspendingTransaction();
      // false means the cursor is not copied into memory first. null means no cancellation signal is
      // used.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item_1;
          // A NULL key in a matching row comes back as a null entry in the list.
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


    /**
     * Returns each uniqueKeyFKClient once for sales in the organization that still have a positive
     * type-1 balance. The filter "DE.bal > 0" drops sales with no balance row, because their bal is
     * NULL, so the LEFT JOIN behaves like an inner join here. GROUP BY folds all sales of one client
     * into one row. Sales with a NULL client key fold into a single null entry.
     */
    @Override
    public List<String> findAllNumbersByYear(final long orgId) {
      final String _sql = "SELECT MSE.uniqueKeyFKClient FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey,  amount - paidAmount AS bal FROM  InvoiceBalanceView AS IBV WHERE IBV.type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE MSE.organizationId =? AND DE.bal > 0 GROUP BY MSE.uniqueKeyFKClient";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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


    @Override
    public List<InvoiceBalanceEntity> findBalances(final String clientUniqueKey, final Date lastSync,
        final long orgId) {
      // Three branches are merged with UNION ALL, with no de-duplication. They are tagged by
      // invoiceAccountType: 1 for SalesEntity, 15 for CapitalTransactionEntity, 6 for non-cash
      // OtherIncomeEntity. linkType is always 0. HAVING keeps only rows where amount minus paid is
      // not 0, so overpaid rows with a negative balance stay in. A sale with no InvoiceBalanceView
      // row has a NULL paidAmount and a NULL difference, and HAVING drops it. The other branches sum
      // links with NULL read as 0, so an unlinked transaction keeps its full amount. The outer ORDER
      // BY alone fixes the final order.
      final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE CTE.createdDate >= ? END GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.orgId = ? AND OI.isInCash = 0 AND CASE WHEN ? IS NULL THEN 1 ELSE OI.createdDate >= ? END GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
      // There are 11 parameters, bound in this order: 1 orgId; 2-3 lastSync; 4 client; 5 orgId; 6-7
      // lastSync; 8 orgId; 9-10 lastSync; 11 client. Changing the SQL's placeholder order means
      // changing this sequence to match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      // Each date filter uses the value twice: once for "? IS NULL" and once for ">= ?". A null
      // lastSync therefore turns every date filter off, and all open balances are returned. The
      // comparison runs on the converted text, so it follows date order only as far as the
      // DateConverter format sorts that way.
      final String _tmp = DateConverter.dateToString(lastSync);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 3;
      final String _tmp_1 = DateConverter.dateToString(lastSync);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 4;
      // The client key narrows the sales branch inside its own subquery. Parameter 11 applies it
      // again to all three branches after the union. A null key matches no row, because "= NULL" is
      // never true.
      if (clientUniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientUniqueKey);
      }
      _argIndex = 5;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 6;
      final String _tmp_2 = DateConverter.dateToString(lastSync);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex = 7;
      final String _tmp_3 = DateConverter.dateToString(lastSync);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_3);
      }
      _argIndex = 8;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 9;
      final String _tmp_4 = DateConverter.dateToString(lastSync);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex = 10;
      final String _tmp_5 = DateConverter.dateToString(lastSync);
      if (_tmp_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_5);
      }
      _argIndex = 11;
      if (clientUniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientUniqueKey);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * has no fixed column order, so columns are looked up by alias. Renaming an alias
        // in the SQL makes this throw.
        final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
        final int _cursorIndexOfInoiveNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
        final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
        final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
        final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
        final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceBalanceEntity _item;
          _item = new InvoiceBalanceEntity();
          final String _tmpUniqueKeyInvoice;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
            _tmpUniqueKeyInvoice = null;
          } else {
            _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
          }
          _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
          final String _tmpInoiveNo;
          if (_cursor.isNull(_cursorIndexOfInoiveNo)) {
            _tmpInoiveNo = null;
          } else {
            _tmpInoiveNo = _cursor.getString(_cursorIndexOfInoiveNo);
          }
          _item.setInvoiceNo(_tmpInoiveNo);
          final int _tmpLinkType;
          _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
          _item.setLinkType(_tmpLinkType);
          final String _tmpStart;
          if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
          }
          final Date _tmpInvoiceCreatedDate;
          // A NULL date column passes null into the converter.
          _tmpInvoiceCreatedDate = DateConverter.stringToDate(_tmpStart);
          _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
          final String _tmpStart_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpStart_1 = null;
          } else {
            _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          final Date _tmpDeviceCreatedDate;
          _tmpDeviceCreatedDate = DateConverter.stringToDate(_tmpStart_1);
          _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final double _tmpInvoiceAmount;
          _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
          _item.setInvoiceAmount(_tmpInvoiceAmount);
          final String _tmpUniqueKeyClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpUniqueKeyClient = null;
          } else {
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _item.setUniqueKeyClient(_tmpUniqueKeyClient);
          final double _tmpBalanceAmount;
          _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
          _item.setBalanceAmount(_tmpBalanceAmount);
          final int _tmpInvoiceType;
          _tmpInvoiceType = _cursor.getInt(_cursorIndexOfInvoiceType);
          _item.setInvoiceAccountType(_tmpInvoiceType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<InvoiceLinkModel> findLinks(final String clientUniqueKey, final long orgId) {
      // availableBalance comes only from type-1 balance rows where amount is greater than
      // paidAmount. The filter "DE.bal > 0" then drops sales that have no such row. Every returned
      // invoice belongs to the given organization and client and has a positive open amount.
      final String _sql = "SELECT MSE.uniqueKeyFKClient, MSE.organizationId AS orgId, MSE.uniqueKeySales AS uniqueKeyInvoice,  MSE.uniqueKeyFKLedger, MSE.uniqueKeyFKAccount, MSE.amount, MSE.createDate AS dateOfInvoice, MSE.deviceCreatedDate, MSE.salesFormatNumber AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE MSE.organizationId =? AND MSE.uniqueKeyFKClient = ? AND DE.bal > 0";
      // Parameter 1 is orgId and parameter 2 is the client key. A null key binds NULL and returns
      // nothing.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (clientUniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientUniqueKey);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These positions are fixed to the order of the SELECT list, 0 through 10. Adding, removing
        // or reordering a selected column shifts every later field without any error.
        final int _cursorIndexOfUniqueKeyFKClient = 0;
        final int _cursorIndexOfOrgId = 1;
        final int _cursorIndexOfUniqueKeyInvoice = 2;
        final int _cursorIndexOfUniqueKeyFKLedger = 3;
        final int _cursorIndexOfUniqueKeyFKAccount = 4;
        final int _cursorIndexOfAmount = 5;
        final int _cursorIndexOfDateOfInvoice = 6;
        final int _cursorIndexOfDeviceCreatedDate = 7;
        final int _cursorIndexOfInvoiceNo = 8;
        final int _cursorIndexOfAvailableBalance = 9;
        final int _cursorIndexOfNameOfAccount = 10;
        final List<InvoiceLinkModel> _result = new ArrayList<InvoiceLinkModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceLinkModel _item;
          _item = new InvoiceLinkModel();
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmpUniqueKeyInvoice;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
            _tmpUniqueKeyInvoice = null;
          } else {
            _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
          }
          _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpStart;
          if (_cursor.isNull(_cursorIndexOfDateOfInvoice)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getString(_cursorIndexOfDateOfInvoice);
          }
          final Date _tmpDateOfInvoice;
          _tmpDateOfInvoice = DateConverter.stringToDate(_tmpStart);
          _item.setDateOfInvoice(_tmpDateOfInvoice);
          final String _tmpStart_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpStart_1 = null;
          } else {
            _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          final Date _tmpDeviceCreatedDate;
          // deviceCreatedDate is parsed with DeviceDateConverter, while dateOfInvoice uses
          // DateConverter. Each parser has to match how its column was written.
          _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmpStart_1);
          _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final String _tmpInvoiceNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
            _tmpInvoiceNo = null;
          } else {
            _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
          }
          _item.setInvoiceNo(_tmpInvoiceNo);
          final double _tmpAvailableBalance;
          _tmpAvailableBalance = _cursor.getDouble(_cursorIndexOfAvailableBalance);
          _item.setAvailableBalance(_tmpAvailableBalance);
          final String _tmpNameOfAccount;
          if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
            _tmpNameOfAccount = null;
          } else {
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
          }
          _item.setNameOfAccount(_tmpNameOfAccount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<SyncRejectedDataModel> findRejectedForYear(final long orgId) {
      // Only reported rejections (reportedFlag = 1) with entityType 25 to 28 are included. The LEFT
      // JOIN keeps a rejection even when no PaymentEntity matches, and then every payment column is
      // NULL. GROUP BY gives one row per key and entity type, so unmatched rejections of the same
      // type collapse into one row. LIMIT 100 has no ORDER BY, so which 100 rows come back is not
      // defined.
      final String _sql = "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (25, 26, 27, 28)AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType LIMIT 100";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Fixed positions follow the SELECT list order, so reordering the SQL columns remaps these
        // fields.
        final int _cursorIndexOfFormatNumber = 0;
        final int _cursorIndexOfUniqueKey = 1;
        final int _cursorIndexOfUniqueKeyClient = 2;
        final int _cursorIndexOfUniqueKeyAccount = 3;
        final int _cursorIndexOfAmount = 4;
        final int _cursorIndexOfEntityType = 5;
        final int _cursorIndexOfCreateDate = 6;
        final int _cursorIndexOfRejectedReason = 7;
        final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SyncRejectedDataModel _item;
          _item = new SyncRejectedDataModel();
          final String _tmpFormatNumber;
          if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
            _tmpFormatNumber = null;
          } else {
            _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
          }
          _item.setFormatNumber(_tmpFormatNumber);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUniqueKeyClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpUniqueKeyClient = null;
          } else {
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _item.setUniqueKeyClient(_tmpUniqueKeyClient);
          final String _tmpUniqueKeyAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
            _tmpUniqueKeyAccount = null;
          } else {
            _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
          }
          _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final int _tmpEntityType;
          _tmpEntityType = _cursor.getInt(_cursorIndexOfEntityType);
          _item.setEntityType(_tmpEntityType);
          final String _tmpStart;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getString(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          // createDate holds PE.deviceCreateDate and is parsed with DateConverter. Without a
          // matching payment it is NULL.
          _tmpCreateDate = DateConverter.stringToDate(_tmpStart);
          _item.setCreateDate(_tmpCreateDate);
          final String _tmpRejectedReason;
          if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
            _tmpRejectedReason = null;
          } else {
            _tmpRejectedReason = _cursor.getString(_cursorIndexOfRejectedReason);
          }
          _item.setRejectedReason(_tmpRejectedReason);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<InvoiceBalanceEntity> findBalancesByYear(final long orgId) {
      // This is the same three-branch union as findBalances, without the lastSync or client filters.
      // It returns every open balance in the organization, ordered by created date and then device
      // date.
      final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo, 0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey WHERE SE.organizationId = ? GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC)  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId = ? GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.orgId = ? AND OI.isInCash = 0 GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
      // There are three parameters, all orgId, one for each branch in union order: sales, capital,
      // then other income.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Lookup by alias for the same reason as in findBalances: SELECT * sets no column order.
        final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
        final int _cursorIndexOfInoiveNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
        final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
        final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
        final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
        final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceBalanceEntity _item;
          _item = new InvoiceBalanceEntity();
          final String _tmpUniqueKeyInvoice;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
            _tmpUniqueKeyInvoice = null;
          } else {
            _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
          }
          _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
          final String _tmpInoiveNo;
          if (_cursor.isNull(_cursorIndexOfInoiveNo)) {
            _tmpInoiveNo = null;
          } else {
            _tmpInoiveNo = _cursor.getString(_cursorIndexOfInoiveNo);
          }
          _item.setInvoiceNo(_tmpInoiveNo);
          final int _tmpLinkType;
          _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
          _item.setLinkType(_tmpLinkType);
          final String _tmpStart;
          if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
          }
          final Date _tmpInvoiceCreatedDate;
          _tmpInvoiceCreatedDate = DateConverter.stringToDate(_tmpStart);
          _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
          final String _tmpStart_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmpStart_1 = null;
          } else {
            _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          final Date _tmpDeviceCreatedDate;
          _tmpDeviceCreatedDate = DateConverter.stringToDate(_tmpStart_1);
          _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final double _tmpInvoiceAmount;
          _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
          _item.setInvoiceAmount(_tmpInvoiceAmount);
          final String _tmpUniqueKeyClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpUniqueKeyClient = null;
          } else {
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _item.setUniqueKeyClient(_tmpUniqueKeyClient);
          final double _tmpBalanceAmount;
          _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
          _item.setBalanceAmount(_tmpBalanceAmount);
          final int _tmpInvoiceType;
          _tmpInvoiceType = _cursor.getInt(_cursorIndexOfInvoiceType);
          _item.setInvoiceAccountType(_tmpInvoiceType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }
}
