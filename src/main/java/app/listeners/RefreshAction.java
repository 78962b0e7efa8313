/*
 * Single callback asking the implementor to refresh.
 */
package app.listeners;

public interface RefreshAction {

    void onRefreshRequested();
}
