/*
 * Receives a single boolean whenever a toggle changes its enabled state.
 */
package app.listeners;

public interface FlagListener {

    void onToggle(boolean enabled);
}
