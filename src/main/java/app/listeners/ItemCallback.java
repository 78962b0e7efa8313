/*
 * Receives a chosen ActionType; the default ignores it, so overriding is optional.
 */
package app.listeners;

public interface ItemCallback {

    default void onActionSelected(ActionType type) {
    }
}
