package com.cydanex.bookkeeping.utilities.storageDirectory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.models.StorageFileDetailModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.ZipManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where the app keeps its files. Documents a user takes away (backups, invoice PDFs, reports,
 * Excel templates) go under the app folder of Constance; files only the app reads (attachments,
 * signatures, logos, product images) go under its private files directory; work files go to the
 * temp folder, which the application empties at start.
 */
public class StorageUtils {

    private static final String DATABASE_NAME = "tacktile_accounting_db";

    private static String directory(File directory) {
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + File.separator;
    }

    private static String directory(String path) {
        return directory(new File(path));
    }

    private static File internal(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    // ── Public app folders ─────────────────────────────────────────────────

    public static String getAppStorageDirectoryPath(Context context) {
        return directory(Constance.APP_FOLDER);
    }

    public static File getTempDirectory(Context context) {
        File temp = new File(Constance.TEMP_FOLDER_PATH);
        directory(temp);
        return temp;
    }

    public static void deleteTempDirectory(Context context) {
        File temp = new File(Constance.TEMP_FOLDER_PATH);
        if (temp.exists()) {
            FileUtil.fileDeleteRecursive(temp);
        }
    }

    /**
     * The folder of the PDFs of one kind of document: estimates (333), orders (444), receipts
     * (1003) and the invoices of sales, purchases and returns.
     */
    public static String getInvoicePdfDirectory(Context context, int documentType) {
        switch (documentType) {
            case 333:
                return directory(Constance.ESTIMATE_PATH);
            case 444:
                return directory(Constance.ORDER_PATH);
            case 1003:
                return directory(Constance.RECEIPT_PATH);
            default:
                return directory(Constance.INVOICE_PATH);
        }
    }

    public static String getReportPdfDirectory(Context context) {
        return directory(Constance.REPORTS_PATH + "PDF");
    }

    public static String getReportExcelDirectory(Context context) {
        return directory(Constance.REPORTS_PATH + "Excel");
    }

    public static String getReportHtmlDirectory(Context context) {
        return directory(Constance.REPORTS_PATH + "Html");
    }

    public static String getReportImageDirectory(Context context) {
        return directory(Constance.REPORTS_PATH + "Image");
    }

    public static String getReportPrintDirectory(Context context) {
        return directory(Constance.REPORTS_PATH + "Print");
    }

    public static String getExcelTemplateDirectoryPath(Context context) {
        return directory(Constance.EXCEL_TEMPLETE_DIRECTORY_PATH);
    }

    /**
     * The device's Downloads folder, where the trial clock keeps its log.
     */
    public static String getSyslogDownloadDirectory(Context context) {
        return directory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    // ── Private folders ────────────────────────────────────────────────────

    public static String getAttachmentImageDownloadDirectory(Context context) {
        return directory(internal(context, "Attachment"));
    }

    public static File getClientSignatureDownloadDirectory(Context context) {
        File signatures = internal(context, "ClientSignature");
        directory(signatures);
        return signatures;
    }

    public static String getProductImageInternalDirectory(Context context) {
        return directory(internal(context, "ProductImage"));
    }

    public static String getLogoImageInternalDirectory(Context context) {
        return directory(internal(context, "OnlineStoreLogo"));
    }

    public static String getDirectoryOnlineStoreImage(Context context) {
        return directory(internal(context, "OnlineStoreImage"));
    }

    public static String getBackupInternalDirectory(Context context) {
        return directory(internal(context, "Backup"));
    }

    public static String getOrganizationDirectory(Context context, String organisationId) {
        return directory(new File(internal(context, "Organisation"), organisationId));
    }

    private static String currentOrganizationDirectory(Context context) {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return getOrganizationDirectory(context, String.valueOf(organisationId));
    }

    public static String getOrgLogoInternalDirectory(Context context) {
        return directory(currentOrganizationDirectory(context) + "Logo");
    }

    public static String getOrgSignatureInternalDirectory(Context context) {
        return directory(currentOrganizationDirectory(context) + "Signature");
    }

    // ── Writing files ──────────────────────────────────────────────────────

    /**
     * Writes the bytes to the file and gives its Uri; null when it cannot be written.
     */
    private static Uri write(String directory, String fileName, byte[] data) {
        if (data == null) {
            return null;
        }
        File file = new File(directory, verifyFileName(fileName));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Utils.recordExceptionOnFirebase(e);
            return null;
        }
    }

    /**
     * The database as a backup: its files zipped together, as restore unzips them.
     */
    public static byte[] getBackupFile(Context context) {
        String database = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
        return new ZipManager().zip(new String[]{database, database + "-shm", database + "-wal"});
    }

    public static Uri createManualBackup(Context context, String fileName, byte[] data, String mimeType) {
        return write(directory(Constance.BACKUP_PATH), fileName, data);
    }

    public static Uri createAutoBackup(Context context, String fileName, byte[] data, String mimeType) {
        return write(directory(Constance.AUTO_BACKUP_PATH), fileName, data);
    }

    /**
     * The backup taken before an app update changes the data.
     */
    public static Uri createAppUpdateBackup(Context context, String fileName, byte[] data, String mimeType) {
        return write(directory(Constance.BACKUP_PATH), fileName, data);
    }

    /**
     * The backup of an organisation the user switches away from, kept under that organisation.
     */
    public static Uri createManualBackupForSwitchUser(Context context, String fileName, byte[] data, String mimeType, String organisationId) {
        return write(getOrganizationDirectory(context, organisationId), fileName, data);
    }

    public static Uri createClientSignature(Context context, String fileName, byte[] data, String mimeType) {
        return write(directory(getClientSignatureDownloadDirectory(context)), fileName, data);
    }

    public static Uri createInvoiceAttachment(Context context, String fileName, byte[] data, String mimeType) {
        return write(getAttachmentImageDownloadDirectory(context), fileName, data);
    }

    /**
     * Writes a file into a folder of the app folder; an existing file is kept unless replace is
     * set.
     */
    public static Uri createFileUnderDownload(Context context, String folderName, String fileName, byte[] data, String mimeType, boolean replace) {
        String folder = directory(Constance.APP_FOLDER + folderName);
        File existing = new File(folder, verifyFileName(fileName));
        if (existing.exists() && !replace) {
            return Uri.fromFile(existing);
        }
        return write(folder, fileName, data);
    }

    public static void deleteClientSignature(Context context, String fileName) {
        if (fileName != null) {
            new File(getClientSignatureDownloadDirectory(context), fileName).delete();
        }
    }

    /**
     * The file of that name among the attachments, or (attachment false) in Downloads; null when
     * there is none.
     */
    public static Uri getUriFromDisplayName(Context context, String displayName, boolean isAttachment) {
        if (displayName == null) {
            return null;
        }
        File file = new File(isAttachment ? getAttachmentImageDownloadDirectory(context) : getSyslogDownloadDirectory(context), displayName);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * The backups on the device, manual and automatic, newest first. The date is written as the
     * restore list (StorageFileViewModel) parses it back to sort: "dd-MMM-yyyy hh:mm:a".
     */
    public static List<StorageFileDetailModel> searchAllBackupFile(Context context) {
        List<File> files = new ArrayList<>();
        for (String path : new String[]{Constance.BACKUP_PATH, Constance.AUTO_BACKUP_PATH}) {
            File[] found = new File(path).listFiles((dir, name) -> name.toLowerCase().endsWith(".sab"));
            if (found != null) {
                for (File file : found) {
                    files.add(file);
                }
            }
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<StorageFileDetailModel> backups = new ArrayList<>();
        for (File file : files) {
            backups.add(new StorageFileDetailModel(file.getName(), file.getAbsolutePath(),
                    new SimpleDateFormat("dd-MMM-yyyy hh:mm:a", Locale.ENGLISH).format(new Date(file.lastModified())),
                    FileUtil.getFileSizeInMb(file), file.getParent()));
        }
        return backups;
    }

    // ── Reading, names, state ──────────────────────────────────────────────

    public static byte[] readFileToBytes(String path) {
        if (path == null) {
            return new byte[0];
        }
        try (InputStream in = new FileInputStream(path)) {
            return FileUtil.readAllBytes(in);
        } catch (IOException e) {
            Utils.recordExceptionOnFirebase(e);
            return new byte[0];
        }
    }

    /**
     * The name with the characters a file system refuses replaced by "_".
     */
    public static String verifyFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return "file";
        }
        return fileName.trim().replaceAll("[\\\\/:*?\"<>|\\n\\r\\t]", "_");
    }

    public static boolean hasStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isExternalStorageAvailable() {
        return Utils.isExternalStorageAvailable();
    }

    public static boolean isExternalStorageReadOnly() {
        return Utils.isExternalStorageReadOnly();
    }
}
