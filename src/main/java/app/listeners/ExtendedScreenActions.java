package app.listeners;

/**
 * Combines ScreenCallback and LifecycleListener and adds text getters for label, summary, hint,
 * icon name, detail and error, plus a retry callback.
 */
public interface ExtendedScreenActions extends ScreenCallback, LifecycleListener {

    String getLabel();
    String getSummary();
    String getHint();
    String getIconName();
    String getDetail();
    void onRetryClicked();
    String getErrorText();
}
