/*
 * Supplies a Bundle of data for export; the task, edit-mode, make-invoice and invoice-type hooks
 * default to nothing, false, false and 0.
 */
package com.cydanex.bookkeeping.viewInterfaces;

import android.os.Bundle;

public interface ExportDataCallBack {
    default void performTask(int mode) {
    }
    Bundle getDataForExport();
    default boolean isEdiMode() {
        return false;
    }
    default boolean isShowMakeInvoice() {
        return false;
    }
    default int getInvoiceType() {
        return 0;
    }
}
