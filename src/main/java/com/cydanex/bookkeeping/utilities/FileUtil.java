package com.cydanex.bookkeeping.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * File work for attachments, images and documents: a picked Uri as a file, copy and move, size,
 * type, image compression, and the moves between the temp folder and the app's folders.
 */
public class FileUtil {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Longest side of a compressed image, in pixels.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    // ── Uris and names ─────────────────────────────────────────────────────

    /**
     * The file behind a Uri: a file Uri is the file itself, a content Uri is copied into the temp
     * folder under its display name. Null when it cannot be read.
     */
    public static File from(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        File file = new File(StorageUtils.getTempDirectory(context), StorageUtils.verifyFileName(getFileName(context, uri)));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return file;
        } catch (IOException | SecurityException e) {
            Utils.recordExceptionOnFirebase(e);
            return null;
        }
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Utils.recordExceptionOnFirebase(e);
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        return name;
    }

    private static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static boolean isImageExtension(String extension) {
        return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png");
    }

    /**
     * Whether a picked logo or signature is a JPEG or PNG image; a toast says so when not.
     */
    public static boolean checkFileExtension(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = context.getContentResolver().getType(uri);
        boolean image = type != null ? (type.equals("image/jpeg") || type.equals("image/png"))
                : isImageExtension(getExtension(getFileName(context, uri)));
        if (!image) {
            Utils.showToastMsg(context, "Only JPG and PNG images can be used");
        }
        return image;
    }

    /**
     * As checkFileExtension, for an online store logo or product image.
     */
    public static boolean checkFileExtensionForOnlineStoreImages(Context context, Uri uri, int requestCode) {
        return checkFileExtension(context, uri);
    }

    /**
     * The attachment kind of a file, by its extension (Constance.IMAGE_FILE, PDF_FILE, ...).
     */
    public static int getFileType(String fileName) {
        String extension = getExtension(fileName);
        if (isImageExtension(extension)) {
            return Constance.IMAGE_FILE;
        }
        switch (extension) {
            case "pdf":
                return Constance.PDF_FILE;
            case "xls":
            case "xlsx":
                return Constance.EXCEL_FILE;
            case "html":
            case "htm":
                return Constance.HTML_FILE;
            default:
                return Constance.PDF_FILE;
        }
    }

    public static String getMimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
        return type != null ? type : "application/octet-stream";
    }

    public static double getFileSizeInMb(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return Utils.round(file.length() / (1024.0 * 1024.0), 2);
    }

    // ── Copy, move, delete ─────────────────────────────────────────────────

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static boolean copyFileToAnotherLocation(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Utils.recordExceptionOnFirebase(e);
            return false;
        }
    }

    public static boolean moveFileToAnotherLocation(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return true;
        }
        return copyFileToAnotherLocation(from, to) && from.delete();
    }

    /**
     * Empties a folder and keeps it, as the report exports clear their folder and then write into
     * it; a file is deleted.
     */
    public static void fileDeleteRecursive(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                fileDeleteRecursive(child);
                child.delete();
            }
        } else {
            file.delete();
        }
    }

    /**
     * Makes the PDF folder of that kind of document.
     */
    public static void createFolderIfMissing(int documentType) {
        new File(StorageUtils.getInvoicePdfDirectory(null, documentType)).mkdirs();
    }

    /**
     * Moves the saved attachments from the temp folder, where they were picked or taken, into the
     * attachment folder.
     */
    public static void moveAttachmentToInternalStorage(Context context, List<AttachmentEntity> attachments) {
        if (attachments == null) {
            return;
        }
        String target = StorageUtils.getAttachmentImageDownloadDirectory(context);
        for (AttachmentEntity attachment : attachments) {
            File temp = new File(StorageUtils.getTempDirectory(context), attachment.getFileName());
            if (temp.exists()) {
                moveFileToAnotherLocation(temp, new File(target, attachment.getFileName()));
            }
        }
    }

    public static void deleteAttachmentFromInternalStorage(Context context, List<AttachmentEntity> attachments) {
        if (attachments == null) {
            return;
        }
        String folder = StorageUtils.getAttachmentImageDownloadDirectory(context);
        for (AttachmentEntity attachment : attachments) {
            if (attachment.getFileName() != null) {
                new File(folder, attachment.getFileName()).delete();
            }
        }
    }

    /**
     * Moves a client signature drawn into the temp folder to the client signature folder.
     */
    public static void updateClientSignature(Context context, String fileName) {
        if (fileName == null) {
            return;
        }
        File temp = new File(StorageUtils.getTempDirectory(context), fileName);
        if (temp.exists()) {
            moveFileToAnotherLocation(temp, new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName));
        }
    }

    // ── Images ─────────────────────────────────────────────────────────────

    /**
     * The image at the path, scaled down so that its longer side is at most 1280 pixels; null when
     * it is no image.
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_IMAGE_SIDE) {
            float scale = MAX_IMAGE_SIDE / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    /**
     * A compressed JPEG copy of an image in the given folder; any other file is returned as it is.
     */
    public static File compressFile(Context context, File file, File directory) {
        if (file == null || !isImageExtension(getExtension(file.getName()))) {
            return file;
        }
        Bitmap bitmap = compressImage(file.getPath());
        if (bitmap == null) {
            return file;
        }
        String name = file.getName();
        File compressed = new File(directory, name.substring(0, name.lastIndexOf('.')) + ".jpg");
        if (compressed.equals(file)) {
            compressed = new File(directory, "c_" + compressed.getName());
        }
        try (OutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return compressed;
        } catch (IOException e) {
            Utils.recordExceptionOnFirebase(e);
            return file;
        }
    }

    /**
     * Shows the image file of that name in the folder, or the placeholder when there is none.
     */
    public static void setFileToImageView(Context context, ImageView imageView, String directory, String fileName, Integer placeholderId, boolean scaleDown) {
        File file = fileName != null ? new File(directory, fileName) : null;
        Bitmap bitmap = null;
        if (file != null && file.exists()) {
            bitmap = scaleDown ? compressImage(file.getPath()) : BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (placeholderId != null) {
            imageView.setImageResource(placeholderId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
