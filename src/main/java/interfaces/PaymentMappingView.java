package interfaces;

import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

/**
 * The payment mapping screen as its view model reports to it: a message, or the screen closes.
 */
public interface PaymentMappingView extends DefaultCallbacks {

    void onDialogDismissed(int dialogId);

    void showToast(int resId);

    void closeScreen();

    @Override
    default void showMessage(int resId) {
        showToast(resId);
    }

    @Override
    default void closeModule() {
        closeScreen();
    }
}
