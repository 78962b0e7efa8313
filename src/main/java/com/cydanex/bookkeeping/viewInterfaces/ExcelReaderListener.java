/*
 * Notified once an Excel read finishes, with the path of the saved file.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ExcelReaderListener {
        void onReadExcelCompleted(String savedFilePath);
}
