/*
 * Supplies a saved-state Bundle; only getSavedState must be implemented, while selectable and
 * visible default to false, mode to 0 and onSelected to a no-op.
 */
package app.listeners;

import android.os.Bundle;

public interface BundleProvider {

    Bundle getSavedState();

    default boolean isSelectable() {
        return false;
    }

    default boolean isVisible() {
        return false;
    }

    default int getMode() {
        return 0;
    }

    default void onSelected(int position) {
    }
}
