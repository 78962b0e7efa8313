/*
 * Stores attachment records in a Room-managed SQLite table and reads them back, turning each row
 * into an AttachmentEntity and each entity into a row. Writes go through one insert adapter that
 * binds all nineteen columns, or through reusable single statements that are acquired, bound, run
 * inside a transaction and released. Reads acquire a query, bind its arguments, map each cursor
 * row field by field, then close the cursor and release the query. Two date converters turn date
 * fields into stored strings and back: one for the creation and modification dates, another for
 * the server date. Booleans are stored as 1 or 0. Rows are selected by orgId, by holder string, by
 * unique key and by attachmentType, with type 9 split into its own lookup. A NULL or empty
 * driveSyncedFileId or dropBoxSyncedFileId marks a row as still pending for that column.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every statement it uses is built in the constructor from one RoomDatabase. Each method that
 * touches the database first calls assertNotSuspendingTransaction, Room's guard against blocking
 * calls made inside a suspending transaction.
 */
public final class AttachmentDaoImpl implements AttachmentDao {
    /**
     * Database that every statement and query in this class runs against; it also supplies the
     * transaction wrapped around each write.
     */
    private final RoomDatabase database;

    /**
     * Shared insert-or-replace writer used by both saveAttachments and insertAttachment, so a
     * single entity and a list go through exactly the same column mapping.
     */
    private final EntityInsertionAdapter<AttachmentEntity> insertionAdapter;

    /**
     * Reused compiled statement. The method that owns it acquires it, binds it, runs it and
     * releases it in a finally block, so the next call can take it again.
     */
    private final SharedSQLiteStatement updateDriveSyncedFileIdStatement;

    /**
     * Mirrors updateDriveSyncedFileIdStatement. Both bind the new file id as parameter 1 and the
     * attachmentUniqueKey as parameter 2.
     */
    private final SharedSQLiteStatement updateDropBoxSyncedFileIdStatement;

    /**
     * Matches on holder alone, with no attachmentType test, so signature rows of type 9 are
     * removed along with the rest.
     */
    private final SharedSQLiteStatement deleteByUniqueFKeyHolderStatement;

    /**
     * Besides moving rows to a new org, its SQL also overwrites attachmentPushFlag on each row it
     * touches.
     */
    private final SharedSQLiteStatement updateOrgIdStatement;

    /**
     * Takes no parameters, so delete() only acquires it, runs it and releases it.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Only creates the adapter and statement objects. Their SQL comes from createQuery overrides
     * that Room calls when a statement is first acquired, so nothing runs against the database
     * here.
     */
    public AttachmentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The adapter compiles the INSERT once and binds one entity at a time into it. For a list
        // it binds and executes once per entity, reusing the same compiled statement.
        insertionAdapter = new EntityInsertionAdapter<AttachmentEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a bound attachmentId of 0 into NULL, so an entity whose id is
                // still 0 is not written with key 0. Any other id is written as given. With OR
                // REPLACE, an entity that conflicts with a stored row on a unique or primary key
                // replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `AttachmentEntity` (`attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AttachmentEntity entity) {
                // Bind indexes must follow the column list in createQuery, from 1 for attachmentId
                // to 19 for serverModifiedDate. Moving a column in the SQL without moving its bind
                // would store values in the wrong columns.
                statement.bindLong(1, entity.getAttachmentId());
                statement.bindLong(2, entity.getSequenceNo());
                // Each nullable string is tested first, because bindString does not accept null; a
                // null getter result is stored as SQL NULL instead.
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getAttachmentDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAttachmentDesc());
                }
                // sizeInKb is bound as a double, so a fractional size such as 12.5 is stored as
                // 12.5 rather than being rounded.
                statement.bindDouble(5, entity.getSizeInKb());
                if (entity.getExtension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExtension());
                }
                statement.bindLong(7, entity.getAttachmentType());
                statement.bindLong(8, entity.getFileType());
                statement.bindLong(9, entity.getAttachmentPushFlag());
                statement.bindLong(10, entity.getFetchFlag());
                if (entity.getUniqueFKeyHolder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUniqueFKeyHolder());
                }
                if (entity.getAttachmentUniqueKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getAttachmentUniqueKey());
                }
                statement.bindLong(13, entity.getOrgId());
                // The boolean is stored as 1 for true and 0 for false. The readers treat any
                // non-zero value as true.
                statement.bindLong(14,(long) (entity.isEnabled() ? 1 : 0));
                // Creation and modification dates are written as strings through
                // DateConverterYMDHSMS, and a null converter result is stored as NULL. The readers
                // decode these columns with the same converter, so writer and readers must keep
                // using one converter per column.
                String deviceCreatedDate = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
                if (deviceCreatedDate == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceCreatedDate);
                }
                String modifiedDate = DateConverterYMDHSMS.toStringDate(entity.getModifiedDate());
                if (modifiedDate == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, modifiedDate);
                }
                if (entity.getDriveSyncedFileId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getDriveSyncedFileId());
                }
                if (entity.getDropBoxSyncedFileId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getDropBoxSyncedFileId());
                }
                // The server date uses DateConverterSync rather than DateConverterYMDHSMS. Each
                // reader decodes this column with DateConverterSync as well, so that pairing must
                // stay the same on both sides.
                String serverModifiedDate = DateConverterSync.toStringDate(entity.getServerModifiedDate());
                if (serverModifiedDate == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, serverModifiedDate);
                }
            }
        };
        updateDriveSyncedFileIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The lower-case table name still reaches AttachmentEntity, because SQLite
                // compares table names without regard to case. Parameter 1 is the new id and
                // parameter 2 the key, the reverse of the Java method's argument order.
                return "UPDATE attachmententity SET driveSyncedFileId =? WHERE attachmentUniqueKey=?";
            }
        };
        updateDropBoxSyncedFileIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE attachmententity SET dropBoxSyncedFileId =? WHERE attachmentUniqueKey=?";
            }
        };
        deleteByUniqueFKeyHolderStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // When NULL is bound, the = test is never true in SQL, so nothing is deleted.
                return "DELETE FROM AttachmentEntity WHERE uniqueFKeyHolder = ?";
            }
        };
        updateOrgIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // orgId comes from the single bound parameter, while attachmentPushFlag is a
                // constant. Each moved row gets 2 whatever its previous flag was.
                return "UPDATE AttachmentEntity SET orgId =? , attachmentPushFlag = 2 WHERE orgId = 0";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the rows of every org are removed.
                return "DELETE FROM AttachmentEntity";
            }
        };
    }

    // This DAO needs no extra type converter classes.
    public static List<Class<?>> emptyClassList() {
        // Collections.emptyList is immutable, so callers cannot add to the returned list.
        return Collections.emptyList();
    }

    // Moves attachments without an org (orgId 0) to the given org and marks them for push.
    @Override
    public void updateOrgId(long orgId) {
        // Runs the single UPDATE inside its own transaction. For example, orgId 42 moves the orgId
        // 0 rows to 42 and sets their push flag to 2, while rows already at 42 are untouched. If
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the change back.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateOrgIdStatement.acquire();
        statement.bindLong(1, orgId);
        try {
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of changed rows, which this method
                // discards.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Release runs even when the update fails, so the shared statement is handed back for
            // the next caller.
            this.updateOrgIdStatement.release(statement);
        }
    }

    /**
     * Counts rows with orgId 0 and also rows with orgId NULL, so the count can include rows that
     * the orgId = 0 update in updateOrgId does not reach.
     */
    @Override
    public long countAttachments() {
        // The query is acquired with zero arguments because its SQL has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AttachmentEntity WHERE orgId = 0 OR orgId IS NULL", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // COUNT(*) always yields one row, so an empty table gives 0 through getLong. The 0
            // fallback only applies if the cursor has no first row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            // The cursor is closed before the query is released, on success and on failure alike.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Sets dropBoxSyncedFileId on the row with the given attachmentUniqueKey. Passing a null id
     * writes NULL, which makes the row pending again for getPendingDropBoxAttachments in its org.
     * A null or unknown key changes no row.
     */
    @Override
    public void updateDropBoxSyncedFileId(String attachmentUniqueKey, String dropBoxSyncedFileId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateDropBoxSyncedFileIdStatement.acquire();
        // Binding follows the SQL, not the method signature: the id goes to parameter 1 and the
        // key to parameter 2.
        if (dropBoxSyncedFileId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dropBoxSyncedFileId);
        }
        if (attachmentUniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, attachmentUniqueKey);
        }
        try {
            this.database.beginTransaction();
            try {
                // The update runs inside a transaction that begins after binding and ends before
                // the statement is released.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateDropBoxSyncedFileIdStatement.release(statement);
        }
    }

    /**
     * Same shape as updateDropBoxSyncedFileId but writes driveSyncedFileId. Again the value binds first
     * and the key second, and a null key changes nothing.
     */
    @Override
    public void updateDriveSyncedFileId(String attachmentUniqueKey, String driveSyncedFileId) {
        // Passing a null driveSyncedFileId clears the column, so the row shows up again in
        // getPendingDriveAttachments for its org.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateDriveSyncedFileIdStatement.acquire();
        if (driveSyncedFileId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, driveSyncedFileId);
        }
        if (attachmentUniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, attachmentUniqueKey);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateDriveSyncedFileIdStatement.release(statement);
        }
    }

    /**
     * Empties the table in a single transaction; the number of deleted rows from
     * executeUpdateDelete is not returned.
     */
    @Override
    public void delete() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Excludes attachmentType 9, which getSignatureAttachment returns exclusively; the two queries split a
     * holder's rows on that type. There is no ORDER BY, so row order is whatever SQLite returns.
     */
    @Override
    public List<AttachmentEntity> getAttachmentsByHolderAndOrg(String uniqueFKeyHolder, long orgId) {
        // Parameter 1 is orgId and parameter 2 is the holder. A null holder binds NULL, and
        // uniqueFKeyHolder = NULL is never true, so the result is an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE orgId=? AND uniqueFKeyHolder=? AND attachmentType != 9", 2);
        statement.bindLong(1, orgId);
        if (uniqueFKeyHolder == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueFKeyHolder);
        }
        this.database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is absent instead of letting a wrong index read other data.
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            // The list is sized to the row count up front. With no matching rows it stays empty
            // rather than being null.
            ArrayList<AttachmentEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                // Ids are read as long, while sequenceNo, the two type columns and the two flags
                // are read as int. The insert adapter writes all of them with bindLong.
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                // Nullable text columns are checked with isNull first, so a NULL column stays null
                // in the entity.
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                // Apart from inserts, updateOrgId is the only statement in this class that writes
                // attachmentPushFlag, always setting it to 2.
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                // Any stored value other than 0 reads as true, so 1 and 2 both give an enabled
                // entity. The other readers reach the same result with != 0.
                boolean enabled = true;
                if (cursor.getInt(isEnabledIndex) == 0) {
                    enabled = false;
                }
                entity.setEnabled(enabled);
                // Dates go back through the converters the insert adapter used, with a NULL column
                // passed to the converter as null.
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                // Sync ids are read as stored, so an empty string stays empty rather than becoming
                // null. The pending queries treat NULL and empty alike.
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            // Releasing the query in finally returns it to Room's query pool even if mapping a row
            // throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Inserts the whole list in one transaction, so an exception on any entity rolls back the
     * entities already written in this call. Each entity goes through the insert-or-replace
     * adapter, so one that conflicts with a stored row replaces it.
     */
    @Override
    public void saveAttachments(List<AttachmentEntity> list) {
        this.database.assertNotSuspendingTransaction();
        // beginTransaction sits outside the try, so endTransaction only runs once a transaction
        // has actually begun.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rows of one org whose driveSyncedFileId is NULL or an empty string. For example,
     * of rows holding NULL, '' and 'x1', the first two are returned. attachmentType is not
     * filtered, so type 9 rows are included.
     */
    @Override
    public List<AttachmentEntity> getPendingDriveAttachments(long orgId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE orgId=? AND (driveSyncedFileId IS NULL OR driveSyncedFileId ='')", 1);
        statement.bindLong(1, orgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            // This reader maps each entity column in the same way as getAttachmentsByHolderAndOrg.
            // A change to any entity column has to be repeated in every reader in this class and
            // in the insert adapter's bind.
            ArrayList<AttachmentEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                // The boolean uses the same non-zero test as the other readers.
                entity.setEnabled(cursor.getInt(isEnabledIndex) != 0);
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Counterpart of getPendingDriveAttachments on dropBoxSyncedFileId. The two columns are tested
     * separately, so one row can be pending for one column and already synced for the other.
     */
    @Override
    public List<AttachmentEntity> getPendingDropBoxAttachments(long orgId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE orgId=? AND (dropBoxSyncedFileId IS NULL OR dropBoxSyncedFileId='')", 1);
        statement.bindLong(1, orgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            // A query with no pending rows returns an empty list, never null.
            ArrayList<AttachmentEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                entity.setEnabled(cursor.getInt(isEnabledIndex) != 0);
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Single-entity form of saveAttachments. It uses the same adapter, so an attachmentId of 0 is
     * stored as NULL here too.
     */
    @Override
    public void insertAttachment(AttachmentEntity attachmentEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(attachmentEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Deletes rows whose attachmentUniqueKey is in the list. The strings are compared with that
     * column, not with attachmentId.
     */
    @Override
    public void deleteAttachmentsByIds(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        // The statement is compiled anew on each call because its placeholder count depends on the
        // list size, so it cannot be one of the shared statements.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM AttachmentEntity WHERE attachmentUniqueKey IN (");
        // Writes one placeholder per key: for ["a","b"] the SQL ends in IN (?,?), with "a" bound
        // to 1 and "b" to 2. A null list still gets one placeholder, which is bound to NULL, and
        // IN (NULL) matches no row.
        StringUtil.appendPlaceholders(stringBuilder, list == null ? 1 : list.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(stringBuilder.toString());
        if (list == null) {
            statement.bindNull(1);
        } else {
            int index = 1;
            for (String attachmentUniqueKey : list) {
                if (attachmentUniqueKey == null) {
                    // A null entry binds NULL and matches nothing, while the other keys in the
                    // list still delete their rows.
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, attachmentUniqueKey);
                }
                index++;
            }
        }
        // Only the delete runs inside the transaction; building and binding the statement happen
        // before it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rows of one org whose holder is any of the given holders, of every attachment
     * type, in no set order.
     */
    @Override
    public List<AttachmentEntity> getAttachmentsByHoldersAndOrg(List<String> list, long orgId) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM AttachmentEntity WHERE orgId=");
        stringBuilder.append("?");
        stringBuilder.append(" AND uniqueFKeyHolder IN (");
        // A null list still reserves one placeholder, so the SQL stays valid and, once NULL is
        // bound, matches nothing.
        int size = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        // The declared argument count is size + 1 because orgId takes parameter 1 ahead of the
        // holders. For example, three holders give IN (?,?,?) and four arguments in total.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), size + 1);
        statement.bindLong(1, orgId);
        if (list == null) {
            statement.bindNull(2);
        } else {
            // Holders are bound from index 2 because index 1 already holds orgId.
            int index = 2;
            for (String uniqueFKeyHolder : list) {
                if (uniqueFKeyHolder == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, uniqueFKeyHolder);
                }
                index++;
            }
        }
        this.database.assertNotSuspendingTransaction();
        // The query is built and bound before the suspending-transaction check and before it is
        // run.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            ArrayList<AttachmentEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                entity.setEnabled(cursor.getInt(isEnabledIndex) != 0);
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }


    /**
     * Returns the type 9 row of a holder in an org, or null when no row matches or the holder is
     * null.
     */
    @Override
    public AttachmentEntity getSignatureAttachment(String uniqueFKeyHolder, long orgId) {
        AttachmentEntity attachmentEntity;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE orgId=? AND uniqueFKeyHolder=? AND attachmentType = 9", 2);
        statement.bindLong(1, orgId);
        if (uniqueFKeyHolder == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueFKeyHolder);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            // Only the first row is mapped. If several type 9 rows exist for the holder, the rest
            // are ignored, and without ORDER BY it is not fixed which one comes first.
            if (cursor.moveToFirst()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                entity.setEnabled(cursor.getInt(isEnabledIndex) != 0);
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                attachmentEntity = entity;
            } else {
                // An empty result yields null, not a blank entity, so callers must check before
                // use.
                attachmentEntity = null;
            }
            return attachmentEntity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns each row of the org regardless of attachmentType, push flag or sync state.
     */
    @Override
    public List<AttachmentEntity> getAttachmentsByOrg(long orgId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE orgId=?", 1);
        statement.bindLong(1, orgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int attachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
            int sequenceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNo");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int attachmentDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDesc");
            int sizeInKbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKb");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int attachmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentType");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int attachmentPushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentPushFlag");
            int fetchFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchFlag");
            int uniqueFKeyHolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKeyHolder");
            int attachmentUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUniqueKey");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int isEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int driveSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "driveSyncedFileId");
            int dropBoxSyncedFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropBoxSyncedFileId");
            int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            // The result list starts at the row count, and an org with no rows gives an empty
            // list.
            ArrayList<AttachmentEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttachmentEntity entity = new AttachmentEntity();
                entity.setAttachmentId(cursor.getLong(attachmentIdIndex));
                entity.setSequenceNo(cursor.getInt(sequenceNoIndex));
                entity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                entity.setAttachmentDesc(cursor.isNull(attachmentDescIndex) ? null : cursor.getString(attachmentDescIndex));
                entity.setSizeInKb(cursor.getDouble(sizeInKbIndex));
                entity.setExtension(cursor.isNull(extensionIndex) ? null : cursor.getString(extensionIndex));
                entity.setAttachmentType(cursor.getInt(attachmentTypeIndex));
                entity.setFileType(cursor.getInt(fileTypeIndex));
                entity.setAttachmentPushFlag(cursor.getInt(attachmentPushFlagIndex));
                entity.setFetchFlag(cursor.getInt(fetchFlagIndex));
                entity.setUniqueFKeyHolder(cursor.isNull(uniqueFKeyHolderIndex) ? null : cursor.getString(uniqueFKeyHolderIndex));
                entity.setAttachmentUniqueKey(cursor.isNull(attachmentUniqueKeyIndex) ? null : cursor.getString(attachmentUniqueKeyIndex));
                entity.setOrgId(cursor.getLong(orgIdIndex));
                entity.setEnabled(cursor.getInt(isEnabledIndex) != 0);
                entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex)));
                entity.setModifiedDate(DateConverterYMDHSMS.toDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
                entity.setDriveSyncedFileId(cursor.isNull(driveSyncedFileIdIndex) ? null : cursor.getString(driveSyncedFileIdIndex));
                entity.setDropBoxSyncedFileId(cursor.isNull(dropBoxSyncedFileIdIndex) ? null : cursor.getString(dropBoxSyncedFileIdIndex));
                entity.setServerModifiedDate(DateConverterSync.toDate(cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Removes each attachment of the holder in every org, since the SQL has no orgId test,
     * including type 9 rows. A null holder deletes nothing.
     */
    @Override
    public void deleteAttachmentsByHolder(String uniqueFKeyHolder) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByUniqueFKeyHolderStatement.acquire();
        if (uniqueFKeyHolder == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uniqueFKeyHolder);
        }
        try {
            this.database.beginTransaction();
            try {
                // The delete runs in its own transaction and is rolled back if it throws before
                // setTransactionSuccessful.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The shared delete statement is released whether or not the delete succeeded.
            this.deleteByUniqueFKeyHolderStatement.release(statement);
        }
    }
}
