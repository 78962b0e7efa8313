/*
 * Shared view callbacks for showing a string-resource message; closing the module defaults to
 * doing nothing.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface DefaultCallbacks {
    void showMessage(final int resId);

    default void closeModule() {
    }
}
