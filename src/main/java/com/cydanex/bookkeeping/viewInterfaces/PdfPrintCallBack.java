/*
 * Reports a PDF print result: failure, or success with the printed file's path.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface PdfPrintCallBack {
    void onPrintFailure();

    void onPrintSuccess(String printFilePath);
}
