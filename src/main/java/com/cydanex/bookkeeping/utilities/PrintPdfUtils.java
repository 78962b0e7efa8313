/*
 * Sends an existing PDF file to the Android print framework by wrapping it in a
 * PrintDocumentAdapter that copies the file, unchanged, into the print destination. printPdf
 * builds the adapter and hands it to PrintManager with default attributes; the framework then
 * calls onLayout, followed by onWrite. Below KitKat, a toast about the unsupported printer is
 * shown instead.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;

import com.cydanex.bookkeeping.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintPdfUtils {

    /**
     * Returns true when the package manager finds the package name, and false when it throws
     * NameNotFoundException.
     */
    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * docName names both the print job and the PrintDocumentInfo; pdfFilePath has to be readable
     * when the framework later calls onWrite, not only when this method runs.
     */
    public void printPdf(Context context, final String docName, final String pdfFilePath) {

        Log.v("checkingPrinting", "call ");
        // The print framework classes used below exist from API level 19 (KitKat) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintDocumentAdapter pda;
            try {
                pda = new PrintDocumentAdapter() {
                    @Override
                    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            input = new FileInputStream(pdfFilePath);
                            output = new FileOutputStream(destination.getFileDescriptor());
                            byte[] buf = new byte[1024];
                            int bytesRead;
                            // read returns -1 at end of file, which ends the loop; each pass
                            // writes only the bytes actually read.
                            while ((bytesRead = input.read(buf)) > 0) {
                                output.write(buf, 0, bytesRead);
                            }
                            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Any exception, including a missing file, is reported to the
                            // framework as a failed write with its message.
                            callback.onWriteFailed(ex.getMessage());
                        } finally {
                            // Both streams are closed even after a failure; an error while closing
                            // is only logged.
                            try {
                                if (input != null) {
                                    input.close();
                                }
                                if (output != null) {
                                    output.close();
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                        if (cancellationSignal.isCanceled()) {
                            callback.onLayoutCancelled();
                        } else {
                            // No page count is set, so the page count stays unknown; the content
                            // type marks the output as a document.
                            PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(docName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                            // Passing true reports the layout as changed, so the framework asks
                            // for content again through onWrite.
                            callback.onLayoutFinished(pdi, true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                };
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            try {
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                // getSystemService can return null; in that case no print job starts and nothing
                // is reported to the user.
                if (printManager != null) {
                    printManager.print(docName, pda, builder.build());
                }
            } catch (Exception ex) {
            }
        } else {
            Utils.showToastMsg(context, context.getString(R.string.label_unsupported_printer));
        }
    }
}
