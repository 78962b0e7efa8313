package app.accounting.account;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import android.database.Cursor;

import java.io.File;

/**
 * Records what a user deletes so that sync deletes it on the server and the other devices, under
 * the name most callers use: the records are written by EntityDeleteRepository
 * (deleterRecordEntry for one key or many, deleterPaymentLinkByObject, deletePaymentLinkByPayment,
 * deletePaymentLinkByAccount, deletePaymentByOtherKey, deletePaymentByOtherKeyAndLedger, the order
 * mapping deletes). Callers delete their own rows. A record's attachments go here as well.
 */
public class RecordDeleter extends EntityDeleteRepository {

    private final Context context;

    public RecordDeleter(Context context) {
        super(context);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Deletes the attachments of a record, rows and files.
     */
    public void removeAttachments(String holderKey) {
        SupportSQLiteDatabase db = AccountingAppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
        String folder = StorageUtils.getAttachmentImageDownloadDirectory(context);
        try (Cursor cursor = db.query("SELECT fileName FROM AttachmentEntity WHERE uniqueFKeyHolder = ?", new Object[]{holderKey})) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    new File(folder, cursor.getString(0)).delete();
                }
            }
        }
        db.delete("AttachmentEntity", "uniqueFKeyHolder = ?", new Object[]{holderKey});
    }
}
