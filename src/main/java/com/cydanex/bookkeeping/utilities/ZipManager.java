/*
 * Builds zip archives from file paths and extracts an archive into a directory. Each zip method
 * names entries by the text after the last '/' of the path, so folders are dropped, and two files
 * with the same name would collide, which ZipOutputStream rejects with a ZipException. The zip
 * methods handle failure differently: one throws, one reports to Crashlytics and still returns
 * bytes, and one returns an empty string. unzip checks each entry's canonical path against the
 * destination before writing it and returns false at the first entry that escapes.
 */
package com.cydanex.bookkeeping.utilities;

import app.viewmodel.BackupRestoreViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager
{
    private static String TAG = "ZipManager";
    /**
     * Copy buffer size in bytes (6 * 1024 = 6144) used by the two array-based zip methods; the
     * List variant uses its own 10000-byte buffer.
     */
    private static int BUFFER_SIZE = 6 * 1024;

    // Rejects entries whose canonical path leaves the target directory (zip path traversal)
    private void ensureZipPathSafety(final File outputFile, String targetDirectory) throws Exception
    {
        // Canonical paths resolve '..' segments and symbolic links, so the comparison sees where
        // the file would really land.
        String destinationPath = new File(targetDirectory).getCanonicalPath();
        String destinationFilePath = outputFile.getCanonicalPath();

        // The trailing separator stops a sibling folder from passing: with destination /data/out,
        // an entry that resolves to /data/out2/a fails, and so does ../x, which resolves to
        // /data/x. An entry that resolves to the destination itself also fails.
        if (!destinationFilePath.startsWith(destinationPath + File.separator)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", destinationFilePath));
        }
    }
    // uses java.util.zip to unzip the files
    public boolean unzip(String zipFilePath, String destDirectory)
    {
        try
        {
            // Creates the destination and any missing parents; the mkdirs result is not checked,
            // so a failure only shows up when the first file is opened for writing.
            File destDir = new File(destDirectory);
            if (!destDir.isDirectory())
            {
                destDir.mkdirs();
            }

            // Entries are read in order; getNextEntry moves to the next entry's data and returns
            // null after the last one.
            FileInputStream fis = new FileInputStream(zipFilePath);
            ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(fis));

            ZipEntry entry = zipIn.getNextEntry();

            // iterates over entries in the zip file
            while (entry != null)
            {
                System.out.println("Unzipping: " + entry.getName());
                try
                {
                    // Checks the same path the write below uses, the destination plus the entry
                    // name, so the check covers exactly what gets written.
                    ensureZipPathSafety(new File(destDirectory, entry.getName()), destDirectory);
                }
                catch(Exception e)
                {
                    // An unsafe entry stops the whole extraction and is reported to Crashlytics,
                    // while files already extracted stay on disk.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return false;
                }
                byte[] buffer = new byte[2048];
                // No parent folders are created for each entry, so an entry inside a subfolder
                // that does not yet exist, or a directory entry, makes this constructor throw, and
                // the outer catch returns false.
                FileOutputStream fos = new FileOutputStream(destDirectory + "/" + entry.getName());
                BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
                int count;
                // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
                // archive, so this loop copies one entry in 2048-byte chunks.
                while ((count = zipIn.read(buffer, 0, 2048)) != -1)
                {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
                bos.close();
                entry = zipIn.getNextEntry();
            }
            zipIn.close();
            fis.close();
        }
        catch (Exception e)
        {
           // Any other failure, such as a missing archive or corrupt data, returns false without
           // being reported.
           return false;
        }
        return true;
    }

    /**
     * Writes every listed file into a new archive at zipFileName, replacing any existing file. A
     * missing or unreadable input throws out of the method, and the finally block still closes the
     * archive stream.
     */
    public void zip(String[] _files, String zipFileName) throws IOException
    {
        BufferedInputStream origin = null;
        // Opened before the try, so a path that cannot be created throws before any input is read.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
                zipFileName)));
        out.setLevel(Deflater.BEST_SPEED);
        try
        {
            byte data[] = new byte[BUFFER_SIZE];

            for (String file : _files)
            {
                // Opened outside the inner try, so a missing file throws FileNotFoundException and
                // goes straight to the outer finally.
                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
                try
                {
                    // /data/files/books.db gives the entry name books.db. A path with no '/' gives
                    // lastIndexOf -1, so substring(0) keeps the whole string.
                    ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                    // putNextEntry closes the previous entry and out.close() finishes the last
                    // one, so closeEntry is never called directly.
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1)
                    {
                        out.write(data, 0, count);
                    }

                }
                finally
                {
                    origin.close();
                }
            }
        }
        finally
        {
            out.close();
        }
    }

    /**
     * Builds the archive in memory and returns its bytes, so the whole archive has to fit in
     * memory. Paths rejected by Utils.isStringNotNull, and paths that do not exist, are skipped
     * instead of causing a failure.
     */
    public byte[] zip(String[] _files)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(byteArrayOutputStream);
        out.setLevel(Deflater.BEST_SPEED);
        try
        {
            byte data[] = new byte[BUFFER_SIZE];

            for (String file : _files)
            {
                if(!Utils.isStringNotNull(file) || !new File(file).exists())
                    continue;
                FileInputStream fi = new FileInputStream(file);
                // try-with-resources closes the buffered stream, and fi beneath it, after each
                // file, even when copying throws.
                try(BufferedInputStream buInput = new BufferedInputStream(fi, BUFFER_SIZE)) {
                    String fileName = file.substring(file.lastIndexOf("/") + 1);
                    // A file whose name matches this constant in any letter case is stored under
                    // BackupRestoreViewModel.backupFileName; every other file keeps its last path
                    // segment.
                    if(fileName.equalsIgnoreCase("tacktile_accounting_db")){
                        fileName = BackupRestoreViewModel.backupFileName;
                    }
                    ZipEntry entry = new ZipEntry(fileName);
                    out.putNextEntry(entry);
                    int count;
                    while ((count = buInput.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // The first failure ends the loop and is only reported, so the caller still gets
            // bytes, holding only what was written before the failure.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        finally
        {
            try
            {
                // Closing the zip stream writes the archive's closing records into the buffer, so
                // it must come before toByteArray; flush and close have no effect on a
                // ByteArrayOutputStream.
                out.close();
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Zips the files in _files that exist into zipFileName, deleting each source file once it has
     * been copied. Returns zipFileName on success or an empty string after any Exception or Error.
     */
    public static String zip(List<String> _files, String zipFileName) {
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(zipFileName);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            // Uses a 10000-byte buffer, and no compression level is set, so the default level
            // applies.
            byte data[] = new byte[10000];
            for (String file : _files) {

                File fileTest = new File(file);
                if (!fileTest.exists()) continue;

                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, 10000);

                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 10000)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                // Each source is deleted right after being copied, before the archive is closed,
                // and the delete result is ignored. Files deleted before a later failure stay
                // deleted, even though the method then returns an empty string.
                fileTest.delete();
            }
            out.close();
        } catch (Exception | Error e) {
            // Because Error is caught too, even an OutOfMemoryError ends in an empty-string
            // result, which is the only failure signal the caller gets.
            zipFileName = "";
            e.printStackTrace();
        }
        return zipFileName;
    }
}
