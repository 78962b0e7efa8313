/*
 * Lifecycle listener that adds share, rename (old and new name), delete and print events.
 */
package app.listeners;

public interface DocumentActions extends LifecycleListener {
    void onShare();
    void onRename(String oldName, String newName);
    void onDelete();
    void onPrint();
}
