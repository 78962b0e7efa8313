package app.database.dao;

import X.j_2;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Room-style DAO for sale orders. Each write runs between e() and j(); F() is reached only when
 * the body finishes without throwing, and j() runs in a finally block either way.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    private final RoomDatabase database;
    private final j_2<SaleOrderProdEntity> saleOrderProdDeletionAdapter;
    private final j_2<SaleOrderSaleMapping> saleOrderSaleMappingInsertionAdapter;
    private final j_2<EstDiscEntity> estDiscInsertionAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllSaleOrderSaleMappingsStatement;

    /**
     * Loads sale orders by unique key within one org. Child rows are loaded in bulk: a first
     * cursor pass collects keys, the fill methods load each relation once, and a second pass
     * builds the results.
     */
    @Override
    public List<SaleOrderAllData> getSaleOrderAllDataByKeysAndOrg(List<String> list, long orgId) {
        StringBuilder stringBuilder = StringUtil.b();
        stringBuilder.append("SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId IN (");
        // A null list still gets one placeholder, bound to NULL below. IN (NULL) is never true in
        // SQL, so a null list returns no rows. Example: 3 keys give "IN (?,?,?)" with orgId at
        // index 4.
        int i = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(") AND orgId =");
        stringBuilder.append("?");
        String sb2 = stringBuilder.toString();
        // orgId always takes the index right after the last key placeholder, so this must follow
        // the key count.
        int i2 = i + 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb2, i2);
        if (list == null) {
            query.bindNull(1);
        } else {
            int i3 = 1;
            // Null entries are bound as NULL. They match nothing but still use up a placeholder
            // index.
            for (String str : list) {
                if (str == null) {
                    query.bindNull(i3);
                } else {
                    query.bindString(i3, str);
                }
                i3++;
            }
        }
        query.bindLong(i2, orgId);
        this.database.d();
        this.database.e();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);
            try {
                int e1 = CursorUtil.e(cursor, "saleOrderId");
                int e2 = CursorUtil.e(cursor, "saleOrderNumber");
                int e3 = CursorUtil.e(cursor, "uniqueSaleOrderId");
                int e4 = CursorUtil.e(cursor, "uniqueFKClient");
                int e5 = CursorUtil.e(cursor, "productAmount");
                int e6 = CursorUtil.e(cursor, "amount");
                int e7 = CursorUtil.e(cursor, "termAndCondition");
                int e8 = CursorUtil.e(cursor, "taxOnFlag");
                int e9 = CursorUtil.e(cursor, "discountOnFlag");
                int e10 = CursorUtil.e(cursor, "taxType");
                int e11 = CursorUtil.e(cursor, "createDate");
                int e12 = CursorUtil.e(cursor, "orderStatus");
                int e13 = CursorUtil.e(cursor, "enable");
                int e14 = CursorUtil.e(cursor, "orgId");
                int e15 = CursorUtil.e(cursor, "pushFlag");
                int e16 = CursorUtil.e(cursor, "deviceCreatedDate");
                int e17 = CursorUtil.e(cursor, "serverModifiedDate");
                int e18 = CursorUtil.e(cursor, "header");
                int e19 = CursorUtil.e(cursor, "footer");
                int e20 = CursorUtil.e(cursor, "notes");
                int e21 = CursorUtil.e(cursor, "refNo");
                int e22 = CursorUtil.e(cursor, "userCustomFields");
                int e23 = CursorUtil.e(cursor, "poNumber");
                int e24 = CursorUtil.e(cursor, "poDate");
                // Every map is keyed by uniqueSaleOrderId except the client map, which is keyed by
                // uniqueFKClient. Values start as null or an empty list and are filled in by the
                // fill methods below.
                ArrayMap<String, EstDiscEntity> arrayMap = new ArrayMap<>();
                ArrayMap<String, ClientEntity> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<SaleOrderProdEntity>> arrayMap3 = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOrdTaxEntity>> arrayMap4 = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOtherChargeEntity>> arrayMap5 = new ArrayMap<>();
                ArrayMap<String, EstOrdRoundOffEntity> arrayMap6 = new ArrayMap<>();
                ArrayMap<String, ArrayList<AttachmentEntity>> arrayMap7 = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null) {
                        arrayMap.put(string, null);
                    }
                    string = cursor.isNull(e4) ? null : cursor.getString(e4);
                    if (string != null) {
                        arrayMap2.put(string, null);
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // containsKey keeps the first list, so rows that share a uniqueSaleOrderId end
                    // up sharing one list instance.
                    if (string != null && !arrayMap3.containsKey(string)) {
                        arrayMap3.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap4.containsKey(string)) {
                        arrayMap4.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap5.containsKey(string)) {
                        arrayMap5.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null) {
                        arrayMap6.put(string, null);
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap7.containsKey(string)) {
                        arrayMap7.put(string, new ArrayList<>());
                    }
                }
                // Rewind so the second pass starts at the first row again. Without this, the build
                // loop would add nothing.
                cursor.moveToPosition(-1);
                fillEstDiscs(arrayMap);
                fillClients(arrayMap2);
                loadSaleOrderProds(arrayMap3);
                fillEstOrdTaxes(arrayMap4);
                fillEstOtherCharges(arrayMap5);
                fillEstOrdRoundOffs(arrayMap6);
                fillAttachments(arrayMap7);
                List<SaleOrderAllData> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SaleOrderEntity saleOrderEntity;
                    String string2;
                    // The entity is left null only when every column is NULL. A row with any
                    // non-null column builds a full entity, with primitive fields read from NULL
                    // columns.
                    if (cursor.isNull(e1) && cursor.isNull(e2) && cursor.isNull(e3) && cursor.isNull(e4) && cursor.isNull(e5) && cursor.isNull(e6) && cursor.isNull(e7) && cursor.isNull(e8) && cursor.isNull(e9) && cursor.isNull(e10) && cursor.isNull(e11) && cursor.isNull(e12) && cursor.isNull(e13) && cursor.isNull(e14) && cursor.isNull(e15) && cursor.isNull(e16) && cursor.isNull(e17) && cursor.isNull(e18) && cursor.isNull(e19) && cursor.isNull(e20) && cursor.isNull(e21) && cursor.isNull(e22) && cursor.isNull(e23) && cursor.isNull(e24)) {
                        saleOrderEntity = null;
                    } else {
                        saleOrderEntity = new SaleOrderEntity();
                        saleOrderEntity.setSaleOrderId(cursor.getLong(e1));
                        saleOrderEntity.setSaleOrderNumber(cursor.isNull(e2) ? null : cursor.getString(e2));
                        saleOrderEntity.setUniqueSaleOrderId(cursor.isNull(e3) ? null : cursor.getString(e3));
                        saleOrderEntity.setUniqueFKClient(cursor.isNull(e4) ? null : cursor.getString(e4));
                        saleOrderEntity.setProductAmount(cursor.getDouble(e5));
                        saleOrderEntity.setAmount(cursor.getDouble(e6));
                        saleOrderEntity.setTermAndCondition(cursor.isNull(e7) ? null : cursor.getString(e7));
                        saleOrderEntity.setTaxOnFlag(cursor.getInt(e8));
                        saleOrderEntity.setDiscountOnFlag(cursor.getInt(e9));
                        saleOrderEntity.setTaxType(cursor.getInt(e10));
                        string2 = cursor.isNull(e11) ? null : cursor.getString(e11);
                        saleOrderEntity.setCreateDate(DateConverter.toDate(string2));
                        saleOrderEntity.setOrderStatus(cursor.getInt(e12));
                        saleOrderEntity.setEnable(cursor.getInt(e13));
                        saleOrderEntity.setOrgId(cursor.getLong(e14));
                        saleOrderEntity.setPushFlag(cursor.getInt(e15));
                        string2 = cursor.isNull(e16) ? null : cursor.getString(e16);
                        saleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(string2));
                        string2 = cursor.isNull(e17) ? null : cursor.getString(e17);
                        saleOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(string2));
                        saleOrderEntity.setHeader(cursor.isNull(e18) ? null : cursor.getString(e18));
                        saleOrderEntity.setFooter(cursor.isNull(e19) ? null : cursor.getString(e19));
                        saleOrderEntity.setNotes(cursor.isNull(e20) ? null : cursor.getString(e20));
                        saleOrderEntity.setRefNo(cursor.isNull(e21) ? null : cursor.getString(e21));
                        saleOrderEntity.setUserCustomFields(cursor.isNull(e22) ? null : cursor.getString(e22));
                        saleOrderEntity.setPoNumber(cursor.isNull(e23) ? null : cursor.getString(e23));
                        string2 = cursor.isNull(e24) ? null : cursor.getString(e24);
                        saleOrderEntity.setPoDate(DueDateConverter.toDate(string2));
                    }
                    // The key is read again for each relation, using the same columns as the first
                    // pass, so each lookup finds the entry seeded there.
                    String key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    EstDiscEntity estDiscEntities = key != null ? arrayMap.get(key) : null;
                    key = cursor.isNull(e4) ? null : cursor.getString(e4);
                    ClientEntity client = key != null ? arrayMap2.get(key) : null;
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // A row with a null uniqueSaleOrderId gets a fresh empty list instead of a map
                    // entry, because no entry was seeded for it.
                    ArrayList<SaleOrderProdEntity> saleOrderProducts = key != null ? arrayMap3.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<EstOrdTaxEntity> estOrdTaxes = key != null ? arrayMap4.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<EstOtherChargeEntity> estOtherCharges = key != null ? arrayMap5.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // Single-valued relations stay null when the fill step found no matching row.
                    EstOrdRoundOffEntity roundOff = key != null ? arrayMap6.get(key) : null;
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<AttachmentEntity> saleOrderAttachments = key != null ? arrayMap7.get(key) : new ArrayList<>();
                    SaleOrderAllData saleOrderAllData = new SaleOrderAllData();
                    saleOrderAllData.saleOrderEntity = saleOrderEntity;
                    saleOrderAllData.ordDiscEntities = estDiscEntities;
                    saleOrderAllData.ordClientEntities = client;
                    saleOrderAllData.saleOrderProdEntityList = saleOrderProducts;
                    saleOrderAllData.ordTaxEntitiesList = estOrdTaxes;
                    saleOrderAllData.OtherChargeEntitiesList = estOtherCharges;
                    saleOrderAllData.ordRoundOffEntity = roundOff;
                    saleOrderAllData.ordAttachmentList = saleOrderAttachments;
                    arrayList.add(saleOrderAllData);
                }
                // Reached only after the full result list is built. An exception while mapping
                // skips it.
                this.database.F();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.j();
        }
    }

    /**
     * Inserts one sale-to-order mapping inside its own transaction block.
     */
    @Override
    public void insertSaleMapping(SaleOrderSaleMapping saleOrderSaleMapping) {
        this.database.d();
        this.database.e();
        try {
            this.saleOrderSaleMappingInsertionAdapter.k(saleOrderSaleMapping);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteSaleOrderProductsByList(List<SaleOrderProdEntity> list) {
        this.database.d();
        this.database.e();
        try {
            this.saleOrderProdDeletionAdapter.j(list);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteAllSaleOrderProducts() {
        this.database.d();
        // The statement is taken before the transaction and released in the outer finally, so it
        // goes back to the shared pool even if executing or committing throws.
        SupportSQLiteStatement statement = this.deleteAllSaleOrderSaleMappingsStatement.b();
        try {
            this.database.e();
            try {
                statement.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteAllSaleOrderSaleMappingsStatement.release(statement);
        }
    }

    @Override
    public void deleteSaleOrderMappingsForOrg(long orgId) {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteByIdStatement.b();
        // Binding happens before the try. The release below still covers the whole transaction.
        statement.bindLong(1, orgId);
        try {
            this.database.e();
            try {
                statement.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteByIdStatement.release(statement);
        }
    }

    /**
     * Aggregated order report. reportType 4 groups first by client; 5 groups first by product line
     * or product. groupByProduct 0 splits by order-product row (uniqueKeySOProdEntity); 1 merges
     * by uniqueFKProduct.
     */
    @Override
    public List<OrderReportData> getSaleOrderReport(int reportType, boolean groupByProduct, String startDate, String endDate, Date date, long orgId) {
        // The 24 placeholders are bound strictly by position. Indices: 1–2 and 14, 15, 17, 19, 21,
        // 23, 24 are reportType; 3 is orgId; 4–11 are the start/end dates; 12–13 are date; 16, 18,
        // 20, 22 are groupByProduct. Any edit to the SQL must keep the bindings below in step.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CASE WHEN ? = 4 THEN SOM.productName  ELSE CE.orgName END AS name,SOM.uniqueFKProduct AS uniqueKeyProduct,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil) AS fulfillQty, SUM(SOM.pending) AS pendingQty ,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue FROM SaleOrderMappingView SOM \n" + "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" + "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE SOE.orgId =? AND CASE \n" + "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END" + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END" + " GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient WHEN ?=5 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=5 AND ? = 1 THEN SOM.uniqueFKProduct END ,CASE WHEN ?=4 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=4 AND ? = 1 THEN SOM.uniqueFKProduct WHEN ?=5 THEN SOE.uniqueFKClient END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOE.saleOrderNumber END ASC", 24);
        // Any type other than 4 or 5 makes both GROUP BY expressions NULL, so all matching rows
        // collapse into one output row.
        long type = reportType;
        query.bindLong(1, type);
        query.bindLong(2, type);
        query.bindLong(3, orgId);
        // Indices 4–7 feed the "no range" test: if either date is null or empty, the range filter
        // is skipped entirely.
        if (startDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, startDate);
        }
        if (startDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, startDate);
        }
        if (endDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, endDate);
        }
        if (endDate == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, endDate);
        }
        // Indices 8–11 apply an inclusive createDate range. The comparison is on text, so the
        // bounds sort correctly only when they use the same format as the stored createDate.
        if (startDate == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, startDate);
        }
        if (endDate == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, endDate);
        }
        if (startDate == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, startDate);
        }
        if (endDate == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, endDate);
        }
        // The same converted value fills indices 12 and 13. A null date removes the lower bound;
        // otherwise createDate must be on or after it.
        String dateString = DateConverter.fromDate(date);
        if (dateString == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, dateString);
        }
        String dateString2 = DateConverter.fromDate(date);
        if (dateString2 == null) {
            query.bindNull(13);
        } else {
            query.bindString(13, dateString2);
        }
        // GROUP BY order: 14 and 15 pick the first key (4 → client, 5 → product row or product),
        // 16–18 pick the second. Example: type 5 with groupByProduct 1 groups by uniqueFKProduct
        // and then by client.
        query.bindLong(14, type);
        query.bindLong(15, type);
        query.bindLong(16, groupByProduct ? 1 : 0);
        query.bindLong(17, type);
        query.bindLong(18, groupByProduct ? 1 : 0);
        query.bindLong(19, type);
        query.bindLong(20, groupByProduct ? 1 : 0);
        query.bindLong(21, type);
        query.bindLong(22, groupByProduct ? 1 : 0);
        query.bindLong(23, type);
        query.bindLong(24, type);
        // This read runs without the transaction block used by the other query.
        this.database.d();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<OrderReportData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string;
                // Columns are read by position, 0 to 9, in SELECT order. orderNo, orderDate, unit
                // and status are not aggregated, so SQLite takes them from one row of each group.
                OrderReportData orderReportData = new OrderReportData();
                orderReportData.setName(cursor.isNull(0) ? null : cursor.getString(0));
                orderReportData.setUniqueKeyProduct(cursor.isNull(1) ? null : cursor.getString(1));
                orderReportData.setOrderNo(cursor.isNull(2) ? null : cursor.getString(2));
                if (cursor.isNull(3)) {
                    string = null;
                } else {
                    string = cursor.getString(3);
                }
                orderReportData.setOrderDate(DateConverter.toDate(string));
                orderReportData.setOrderQty(cursor.getDouble(4));
                orderReportData.setFulfillQty(cursor.getDouble(5));
                orderReportData.setPendingQty(cursor.getDouble(6));
                orderReportData.setUnit(cursor.isNull(7) ? null : cursor.getString(7));
                orderReportData.setOrderStatus(cursor.getInt(8));
                orderReportData.setKeyValue(cursor.isNull(9) ? null : cursor.getString(9));
                arrayList.add(orderReportData);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one discount row inside its own transaction block.
     */
    @Override
    public void insertEstimateDiscount(EstDiscEntity estDiscEntity) {
        this.database.d();
        this.database.e();
        try {
            this.estDiscInsertionAdapter.k(estDiscEntity);
            this.database.F();
        } finally {
            this.database.j();
        }
    }
}
