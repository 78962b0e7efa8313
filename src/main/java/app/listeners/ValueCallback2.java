/*
 * Value-change callback: onUpdated must be implemented, while onChanged defaults to a no-op.
 */
package app.listeners;

public interface ValueCallback2 {

    default void onChanged(int index, int what, Object extra) {
    }

    void onUpdated(int index, int what, Object extra);
}
