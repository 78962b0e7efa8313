/*
 * Select and remove callbacks by position, with an optional no-op reset default.
 */
package app.listeners;

public interface LifecycleListener {
    default void onReset() {}
    void onSelect(int position);
    void onRemove(int position);
}
