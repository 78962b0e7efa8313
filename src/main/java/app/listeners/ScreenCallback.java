/*
 * Screen-level callbacks for cancelling, refreshing and showing a title string.
 */
package app.listeners;

public interface ScreenCallback {

    void onCancel();
    void showTitle(String title);
    void onRefresh();
}
