/*
 * Notified with the new title string when it changes.
 */
package app.listeners;

public interface TitleCallback {
    void onTitleChanged(String title);
}
