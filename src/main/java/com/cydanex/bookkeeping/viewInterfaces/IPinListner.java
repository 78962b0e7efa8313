/*
 * PIN screen contract: supplies the new, old and confirm PIN plus a hint, and triggers the next
 * step.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IPinListner extends DefaultDialogCallback, DefaultCallbacks {
    void doNext();

    String getPin();

    String getOldPin();

    String getConfirmPin();

    String getHint();
}
