/*
 * Activity-level callbacks for messages, message dialogs, moving to the next step and closing the
 * module.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IActivityCallbacks {
    void showMessage(int resourceId);

    void closeModule();

    void onNextClick();

    void showMessageDialog(String message);
}
