package app.accounting.account;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The balance sheet's own groups: categories (BalanceSheetCategoryEntity, found by
 * uniqueKeyCategory) and the sub-category children under them (BalanceSheetSubCategoryChildEntity,
 * found by uniqueKeySubCategoryChild, under its category through uniqueKeyFKSubCategory). Rows are
 * read and written by column name; dates are kept as text, written as the sync dates are.
 */
public class BalanceSheetRecordSaver {

    private static final String CATEGORY_TABLE = "BalanceSheetCategoryEntity";
    private static final String CHILD_TABLE = "BalanceSheetSubCategoryChildEntity";

    private final AccountingAppDatabase database;
    private final Gson gson;

    public BalanceSheetRecordSaver() {
        database = AccountingAppDatabase.getInstance(AccountingApplication.getInstance());
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateColumn()).create();
    }

    /**
     * Dates as the text the columns hold.
     */
    private static class DateColumn implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public JsonElement serialize(Date date, java.lang.reflect.Type type, com.google.gson.JsonSerializationContext context) {
            return new JsonPrimitive(DateConverterSync.toStringDate(date));
        }

        @Override
        public Date deserialize(JsonElement json, java.lang.reflect.Type type, com.google.gson.JsonDeserializationContext context) {
            return parseDate(json.getAsString());
        }
    }

    /**
     * Dates written by sync carry the time; the seeded rows carry only the day.
     */
    private static Date parseDate(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    // ── Rows and entities ──────────────────────────────────────────────────

    private <T> List<T> read(Class<T> type, String sql, Object... arguments) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db().query(sql, arguments)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                            break;
                        default:
                            break;
                    }
                }
                rows.add(gson.fromJson(row, type));
            }
        }
        return rows;
    }

    private <T> T readOne(Class<T> type, String sql, Object... arguments) {
        List<T> rows = read(type, sql + " LIMIT 1", arguments);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Set<String> columns(String table) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db().query("PRAGMA table_info(" + table + ")")) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    /**
     * The entity's fields that are columns of the table, without the row id.
     */
    private ContentValues values(Object entity, String table, String rowId) {
        Set<String> columns = columns(table);
        ContentValues values = new ContentValues();
        JsonObject json = gson.toJsonTree(entity).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (!columns.contains(field.getKey()) || field.getKey().equals(rowId) || !field.getValue().isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive value = field.getValue().getAsJsonPrimitive();
            if (value.isBoolean()) {
                values.put(field.getKey(), value.getAsBoolean() ? 1 : 0);
            } else if (value.isNumber() && value.getAsNumber().toString().contains(".")) {
                values.put(field.getKey(), value.getAsDouble());
            } else if (value.isNumber()) {
                values.put(field.getKey(), value.getAsLong());
            } else {
                values.put(field.getKey(), value.getAsString());
            }
        }
        return values;
    }

    private long upsert(String table, String rowId, String keyColumn, String key, Object entity) {
        ContentValues values = values(entity, table, rowId);
        SupportSQLiteDatabase db = db();
        if (db.update(table, SQLiteDatabase.CONFLICT_NONE, values, keyColumn + " = ?", new Object[]{key}) > 0) {
            try (Cursor cursor = db.query("SELECT " + rowId + " FROM " + table + " WHERE " + keyColumn + " = ?", new Object[]{key})) {
                return cursor.moveToFirst() ? cursor.getLong(0) : -1;
            }
        }
        return db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    // ── Categories ─────────────────────────────────────────────────────────

    /**
     * Stores the category: the row of its unique key is updated, or a new row added. Returns the
     * row id.
     */
    public long saveCategory(BalanceSheetCategoryEntity category) {
        return upsert(CATEGORY_TABLE, "categoryId", "uniqueKeyCategory", category.getUniqueKeyCategory(), category);
    }

    public void updateCategoryName(String name, String uniqueKeyCategory) {
        ContentValues values = new ContentValues();
        values.put("nameOfCategory", name);
        values.put("pushFlag", 2);
        db().update(CATEGORY_TABLE, SQLiteDatabase.CONFLICT_NONE, values, "uniqueKeyCategory = ?", new Object[]{uniqueKeyCategory});
    }

    public void deleteCategory(String uniqueKeyCategory, long orgId) {
        database.balanceSheetCategoryDao().deleteCategory(uniqueKeyCategory, orgId);
    }

    public BalanceSheetCategoryEntity getCategoryByUniqueKey(String uniqueKeyCategory, long orgId) {
        List<BalanceSheetCategoryEntity> found = database.balanceSheetCategoryDao()
                .getCategoriesByUniqueKeys(java.util.Collections.singletonList(uniqueKeyCategory), orgId);
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public BalanceSheetCategoryEntity getCategoryByName(String name, long orgId) {
        return readOne(BalanceSheetCategoryEntity.class, "SELECT * FROM " + CATEGORY_TABLE + " WHERE nameOfCategory = ? AND orgId = ?",
                name, orgId);
    }

    /**
     * Categories added or changed since the last sync (push flag 1 or 2), at most limit of them.
     */
    public List<BalanceSheetCategoryEntity> getUnsyncedCategories(long orgId, int limit) {
        return read(BalanceSheetCategoryEntity.class, "SELECT * FROM " + CATEGORY_TABLE
                + " WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2) LIMIT " + Math.max(limit, 0), orgId);
    }

    /**
     * The latest server time among the organisation's synced balance sheet rows; the earlier of the
     * two tables', so a pull since it misses neither.
     */
    public String getMaxServerModifiedDate(long orgId) {
        String latest = null;
        for (String table : new String[]{CATEGORY_TABLE, CHILD_TABLE}) {
            try (Cursor cursor = db().query("SELECT MAX(serverUpdatedTime) FROM " + table + " WHERE orgId = ?", new Object[]{orgId})) {
                String max = cursor.moveToFirst() ? cursor.getString(0) : null;
                if (max != null && (latest == null || max.compareTo(latest) < 0)) {
                    latest = max;
                }
            }
        }
        return latest;
    }

    // ── Sub-category children ──────────────────────────────────────────────

    /**
     * Stores the child: the row of its unique key is updated, or a new row added.
     */
    public long saveSubCategoryChild(BalanceSheetSubCategoryChildEntity child) {
        return upsert(CHILD_TABLE, "id", "uniqueKeySubCategoryChild", child.getUniqueKeySubCategoryChild(), child);
    }

    public BalanceSheetSubCategoryChildEntity getSubCategoryChildByUniqueKey(String uniqueKey, long orgId) {
        return database.balanceSheetCategoryDao().getSubCategoryChild(uniqueKey, orgId);
    }

    /**
     * Children added or changed since the last sync (push flag 1 or 2), at most limit of them.
     */
    public List<BalanceSheetSubCategoryChildEntity> getNewSubCategoryChildList(long orgId, int limit) {
        return read(BalanceSheetSubCategoryChildEntity.class, "SELECT * FROM " + CHILD_TABLE
                + " WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2) LIMIT " + Math.max(limit, 0), orgId);
    }

    /**
     * The categories of one side of the balance sheet (parent type 1 assets, 2 liabilities), kept up
     * to date.
     */
    public LiveData<List<BalanceSheetSubCategoryChildModel>> getSubCategoryChildModels(long orgId, int parentType) {
        return database.balanceSheetCategoryDao().getSubCategoryChildModels(orgId, parentType);
    }
}
