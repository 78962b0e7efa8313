package app.accounting.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Records what a user deletes, so that sync deletes it on the server and the other devices: one
 * DeletedRecordEntity row per unique key, with the table id the delete sync reads (8 payments,
 * 19 payment links, ...). Callers delete their own rows; the methods here only record them, and
 * look up the payments and links of a transaction while those rows still exist.
 */
public class RecordDeleter {

    private static final int TABLE_PAYMENT = 8;
    private static final int TABLE_PAYMENT_LINK = 19;
    private static final int TABLE_SALE_ORDER = 14;
    private static final int TABLE_SALE_ORDER_MAPPING = 20;
    private static final int TABLE_PURCHASE_ORDER_MAPPING = 21;
    private static final int PUSH_FLAG_NEW = 1;

    private final Context context;

    public RecordDeleter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SupportSQLiteDatabase database() {
        return AccountingAppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
    }

    private long organisationId() {
        return PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    private List<String> keys(String sql, Object... arguments) {
        List<String> keys = new ArrayList<>();
        try (Cursor cursor = database().query(sql, arguments)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    keys.add(cursor.getString(0));
                }
            }
        }
        return keys;
    }

    // ── One record, many records ───────────────────────────────────────────

    /**
     * Records the deletion of the row with this unique key from the table with this id.
     */
    public void saveDeletedRecord(String uniqueKey, int tableId) {
        if (uniqueKey == null || uniqueKey.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uniqueKeyEntity", uniqueKey);
        values.put("entityType", tableId);
        values.put("pushFlag", PUSH_FLAG_NEW);
        values.put("orgId", organisationId());
        values.put("createdDate", DateConverterSync.toStringDate(new Date()));
        database().insert("DeletedRecordEntity", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void saveDeletedRecords(Collection<String> uniqueKeys, int tableId) {
        if (uniqueKeys == null) {
            return;
        }
        SupportSQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (String key : uniqueKeys) {
                saveDeletedRecord(key, tableId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ── Payment links ──────────────────────────────────────────────────────

    /**
     * Records the deletion of these payment links.
     */
    public void saveDeletedLinks(List<LinkWithPaymentEntity> links) {
        if (links == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        for (LinkWithPaymentEntity link : links) {
            if (link != null) {
                keys.add(link.getUniqueKeyLink());
            }
        }
        saveDeletedRecords(keys, TABLE_PAYMENT_LINK);
    }

    /**
     * Records the deletion of every link of this transaction (invoice, expense, ...).
     */
    public void recordTransactionLinksDeletion(String transactionKey) {
        saveDeletedRecords(keys("SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ?", transactionKey),
                TABLE_PAYMENT_LINK);
    }

    /**
     * Records the deletion of every link of this payment.
     */
    public void recordPaymentLinksDeletion(String paymentKey) {
        saveDeletedRecords(keys("SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?", paymentKey),
                TABLE_PAYMENT_LINK);
    }

    public void recordPaymentLinksDeletion(List<String> paymentKeys) {
        if (paymentKeys != null) {
            for (String key : paymentKeys) {
                recordPaymentLinksDeletion(key);
            }
        }
    }

    public void recordTransactionLinksDeletion(List<String> transactionKeys) {
        if (transactionKeys != null) {
            for (String key : transactionKeys) {
                recordTransactionLinksDeletion(key);
            }
        }
    }

    /**
     * Records the deletion of the rows that map an order (table 14 sale order, 15 purchase order)
     * to the invoices made from it.
     */
    public void recordOrderMappingsDeletion(String orderKey, int orderTableId) {
        if (orderTableId == TABLE_SALE_ORDER) {
            saveDeletedRecords(keys("SELECT uniqueSOMappingId FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId = ?", orderKey),
                    TABLE_SALE_ORDER_MAPPING);
        } else {
            saveDeletedRecords(keys("SELECT uniquePOMappingId FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId = ?", orderKey),
                    TABLE_PURCHASE_ORDER_MAPPING);
        }
    }

    // ── Payments ───────────────────────────────────────────────────────────

    /**
     * Records the deletion of the payments of this transaction posted to this ledger, and of their
     * links.
     */
    public void recordTransactionPaymentDeletion(String transactionKey, String ledgerKey) {
        List<String> payments = keys("SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger = ?",
                transactionKey, ledgerKey);
        recordPaymentDeletions(payments);
    }

    /**
     * Records the deletion of every payment of this transaction, and of their links.
     */
    public void recordTransactionPaymentsDeletion(String transactionKey) {
        List<String> payments = keys("SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ?", transactionKey);
        recordPaymentDeletions(payments);
    }

    /**
     * Records the deletion of these payments and of their links.
     */
    public void recordPaymentDeletions(List<String> paymentKeys) {
        if (paymentKeys == null) {
            return;
        }
        recordPaymentLinksDeletion(paymentKeys);
        saveDeletedRecords(paymentKeys, TABLE_PAYMENT);
    }

    // ── Attachments ────────────────────────────────────────────────────────

    /**
     * Deletes the attachments of a record, rows and files.
     */
    public void removeAttachments(String holderKey) {
        List<String> files = keys("SELECT fileName FROM AttachmentEntity WHERE uniqueFKeyHolder = ?", holderKey);
        String folder = StorageUtils.getAttachmentImageDownloadDirectory(context);
        for (String file : files) {
            new File(folder, file).delete();
        }
        database().delete("AttachmentEntity", "uniqueFKeyHolder = ?", new Object[]{holderKey});
    }
}
