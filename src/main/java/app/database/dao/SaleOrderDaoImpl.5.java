package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;

import java.util.ArrayList;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Room DAO implementation: every read and write runs inside a database transaction, and pooled
 * queries and statements are handed back in finally blocks.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<EstOrdTaxEntity> estOrdTaxInsertionAdapter;
    /**
     * Single compiled statement with one long parameter, reused across calls through acquire and
     * release.
     */
    private final SharedSQLiteStatement longArgStatement;

    // Reads the sale orders that the sync rejected for the given entity type, with their related rows.
    @Override
    public List<SaleOrderAllData> getRejectedSaleOrders(int entityType) {
        // The WHERE clause tests a SyncRejectedEntity column, so orders with no matching rejection
        // row are dropped despite the LEFT JOIN. The argument count 1 must match the single
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SaleOrderEntity AS SE LEFT JOIN SyncRejectedEntity SRE ON SE.uniqueSaleOrderId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?",
                1);
        query.bindLong(1, entityType);
        // The transaction makes the fill calls between the two passes read the same database state
        // as the main query.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<SaleOrderAllData> list;
        try {
            // The cursor is walked twice (collect keys, rewind, build rows), so it must support
            // repositioning.
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                int saleOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderId");
                int saleOrderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderNumber");
                int uniqueSaleOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueSaleOrderId");
                int uniqueFKClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKClient");
                int productAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
                int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int termAndConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
                int taxOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
                int discountOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
                int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                int orderStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
                int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
                int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                int headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int footerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "footer");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int refNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refNo");
                int userCustomFieldsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
                int poNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poNumber");
                int poDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poDate");
                // Every map except the client map is keyed by uniqueSaleOrderId; clients are keyed
                // by uniqueFKClient. Values put in the first pass are placeholders that the fill
                // calls replace or populate.
                ArrayMap<String, EstDiscEntity> estDiscsByKey = new ArrayMap<>();
                ArrayMap<String, ClientEntity> clientsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<SaleOrderProdEntity>> prodsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOrdTaxEntity>> taxesByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOtherChargeEntity>> chargesByKey = new ArrayMap<>();
                ArrayMap<String, EstOrdRoundOffEntity> roundOffsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<AttachmentEntity>> attachmentsByKey = new ArrayMap<>();
                // First pass: collect the keys of the related rows.
                while (cursor.moveToNext()) {
                    // Single relations only record the key here. A key repeated on several rows
                    // just puts null again.
                    String discKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (discKey != null) {
                        estDiscsByKey.put(discKey, null);
                    }
                    String clientKey = cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex);
                    if (clientKey != null) {
                        clientsByKey.put(clientKey, null);
                    }
                    String prodKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    // The list is created once per key, so all rows with the same sale order id
                    // end up sharing one list instance.
                    if (prodKey != null && !prodsByKey.containsKey(prodKey)) {
                        prodsByKey.put(prodKey, new ArrayList<>());
                    }
                    String taxKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (taxKey != null && !taxesByKey.containsKey(taxKey)) {
                        taxesByKey.put(taxKey, new ArrayList<>());
                    }
                    String chargeKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (chargeKey != null && !chargesByKey.containsKey(chargeKey)) {
                        chargesByKey.put(chargeKey, new ArrayList<>());
                    }
                    String roundOffKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (roundOffKey != null) {
                        roundOffsByKey.put(roundOffKey, null);
                    }
                    String attachmentKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (attachmentKey != null && !attachmentsByKey.containsKey(attachmentKey)) {
                        attachmentsByKey.put(attachmentKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row. Without it the second loop's first moveToNext
                // would return false and the result would be empty.
                cursor.moveToPosition(-1);
                // The fills must run after every key is collected and before the second pass reads
                // the maps back.
                fillEstDiscs(estDiscsByKey);
                fillClients(clientsByKey);
                loadSaleOrderProds(prodsByKey);
                fillEstOrdTaxes(taxesByKey);
                fillEstOtherCharges(chargesByKey);
                fillEstOrdRoundOffs(roundOffsByKey);
                fillAttachments(attachmentsByKey);
                // One result is built per cursor row, so the row count is the exact capacity.
                list = new ArrayList<>(cursor.getCount());
                // Second pass: build the sale orders and attach the related rows.
                while (cursor.moveToNext()) {
                    SaleOrderEntity entity;
                    // The entity is null only when every mapped sale order column is NULL. Any
                    // single non-null column makes a full entity. Its numeric fields are then read
                    // with the primitive getters even when those columns are NULL.
                    if (cursor.isNull(saleOrderIdIndex) && cursor.isNull(saleOrderNumberIndex)
                            && cursor.isNull(uniqueSaleOrderIdIndex) && cursor.isNull(uniqueFKClientIndex)
                            && cursor.isNull(productAmountIndex) && cursor.isNull(amountIndex)
                            && cursor.isNull(termAndConditionIndex) && cursor.isNull(taxOnFlagIndex)
                            && cursor.isNull(discountOnFlagIndex) && cursor.isNull(taxTypeIndex)
                            && cursor.isNull(createDateIndex) && cursor.isNull(orderStatusIndex)
                            && cursor.isNull(enableIndex) && cursor.isNull(orgIdIndex)
                            && cursor.isNull(pushFlagIndex) && cursor.isNull(deviceCreatedDateIndex)
                            && cursor.isNull(serverModifiedDateIndex) && cursor.isNull(headerIndex)
                            && cursor.isNull(footerIndex) && cursor.isNull(notesIndex)
                            && cursor.isNull(refNoIndex) && cursor.isNull(userCustomFieldsIndex)
                            && cursor.isNull(poNumberIndex) && cursor.isNull(poDateIndex)) {
                        entity = null;
                    } else {
                        entity = new SaleOrderEntity();
                        entity.setSaleOrderId(cursor.getLong(saleOrderIdIndex));
                        entity.setSaleOrderNumber(cursor.isNull(saleOrderNumberIndex) ? null : cursor.getString(saleOrderNumberIndex));
                        entity.setUniqueSaleOrderId(cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex));
                        entity.setUniqueFKClient(cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex));
                        entity.setProductAmount(cursor.getDouble(productAmountIndex));
                        entity.setAmount(cursor.getDouble(amountIndex));
                        entity.setTermAndCondition(cursor.isNull(termAndConditionIndex) ? null : cursor.getString(termAndConditionIndex));
                        entity.setTaxOnFlag(cursor.getInt(taxOnFlagIndex));
                        entity.setDiscountOnFlag(cursor.getInt(discountOnFlagIndex));
                        entity.setTaxType(cursor.getInt(taxTypeIndex));
                        // Each date column is parsed with its own converter. A converter must stay
                        // paired with its column, or the stored text is read in the wrong format.
                        entity.setCreateDate(DateConverter.toDate(cursor.isNull(createDateIndex) ? null : cursor.getString(createDateIndex)));
                        entity.setOrderStatus(cursor.getInt(orderStatusIndex));
                        entity.setEnable(cursor.getInt(enableIndex));
                        entity.setOrgId(cursor.getLong(orgIdIndex));
                        entity.setPushFlag(cursor.getInt(pushFlagIndex));
                        String deviceCreatedDate = cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex);
                        entity.setDeviceCreatedDate(DeviceDateConverter.toDate(deviceCreatedDate));
                        String serverModifiedDate = cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex);
                        entity.setServerModifiedDate(ServerDateConverter.toDate(serverModifiedDate));
                        String header = cursor.isNull(headerIndex) ? null : cursor.getString(headerIndex);
                        entity.setHeader(header);
                        String footer = cursor.isNull(footerIndex) ? null : cursor.getString(footerIndex);
                        entity.setFooter(footer);
                        String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                        entity.setNotes(notes);
                        String refNo = cursor.isNull(refNoIndex) ? null : cursor.getString(refNoIndex);
                        entity.setRefNo(refNo);
                        String userCustomFields = cursor.isNull(userCustomFieldsIndex) ? null : cursor.getString(userCustomFieldsIndex);
                        entity.setUserCustomFields(userCustomFields);
                        String poNumber = cursor.isNull(poNumberIndex) ? null : cursor.getString(poNumberIndex);
                        entity.setPoNumber(poNumber);
                        String poDate = cursor.isNull(poDateIndex) ? null : cursor.getString(poDateIndex);
                        entity.setPoDate(DueDateConverter.toDate(poDate));
                    }
                    // A null key gives a null single relation. A non-null key returns whatever the
                    // fill call left in the map for it.
                    String discKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    EstDiscEntity discEntity;
                    if (discKey != null) {
                        discEntity = estDiscsByKey.get(discKey);
                    } else {
                        discEntity = null;
                    }
                    String clientKey = cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex);
                    ClientEntity clientEntity;
                    if (clientKey != null) {
                        clientEntity = clientsByKey.get(clientKey);
                    } else {
                        clientEntity = null;
                    }
                    String prodKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<SaleOrderProdEntity> prodList;
                    if (prodKey != null) {
                        // Rows with the same key receive the same list instance, so changing one
                        // result's list changes it for the others.
                        prodList = prodsByKey.get(prodKey);
                    } else {
                        // A null key yields a fresh empty list, so the list fields of a result are
                        // never null on this path.
                        prodList = new ArrayList<>();
                    }
                    String taxKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<EstOrdTaxEntity> taxList;
                    if (taxKey != null) {
                        taxList = taxesByKey.get(taxKey);
                    } else {
                        taxList = new ArrayList<>();
                    }
                    String chargeKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<EstOtherChargeEntity> chargeList;
                    if (chargeKey != null) {
                        chargeList = chargesByKey.get(chargeKey);
                    } else {
                        chargeList = new ArrayList<>();
                    }
                    String roundOffKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    EstOrdRoundOffEntity roundOffEntity;
                    if (roundOffKey != null) {
                        roundOffEntity = roundOffsByKey.get(roundOffKey);
                    } else {
                        roundOffEntity = null;
                    }
                    String attachmentKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<AttachmentEntity> attachmentList;
                    if (attachmentKey != null) {
                        attachmentList = attachmentsByKey.get(attachmentKey);
                    } else {
                        attachmentList = new ArrayList<>();
                    }
                    SaleOrderAllData data = new SaleOrderAllData();
                    data.saleOrderEntity = entity;
                    data.ordDiscEntities = discEntity;
                    data.ordClientEntities = clientEntity;
                    data.saleOrderProdEntityList = prodList;
                    data.ordTaxEntitiesList = taxList;
                    data.OtherChargeEntitiesList = chargeList;
                    data.ordRoundOffEntity = roundOffEntity;
                    data.ordAttachmentList = attachmentList;
                    list.add(data);
                }
                // Success is marked only after every row is built. An exception in either pass
                // ends the transaction without it.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Returns the query to Room's pool. It must not be touched after this.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }

    @Override
    public void insertEstOrdTaxEntities(List<EstOrdTaxEntity> list) {
        // All rows are inserted in one transaction, so a failure on any row rolls back the rows
        // inserted before it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            estOrdTaxInsertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void executeWithId(long id) {
        database.assertNotSuspendingTransaction();
        // The statement is shared. The outer finally returns it even if beginning the transaction
        // or executing throws.
        SupportSQLiteStatement statement = longArgStatement.acquire();
        // Parameter index is 1-based. The id is bound before the transaction starts.
        statement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            longArgStatement.release(statement);
        }
    }
}
