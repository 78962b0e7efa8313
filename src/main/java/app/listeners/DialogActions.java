/*
 * Receives dialog dismissal, and clicks carrying a string value with its column index.
 */
package app.listeners;

public interface DialogActions {
    void onDismiss();
    void onItemClicked(String value, int col);
}
