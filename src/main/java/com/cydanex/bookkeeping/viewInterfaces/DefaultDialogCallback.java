/*
 * Lets a caller show a dialog with a given message and hide it again.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface DefaultDialogCallback {

    void showDialog(String message);
    void hideDialog();
}
