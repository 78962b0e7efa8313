/*
 * Notified with the new position whenever it changes.
 */
package app.listeners;

public interface PositionListener {

    void onPositionChanged(int position);
}
