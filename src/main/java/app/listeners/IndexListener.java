/*
 * Notified with the new int index when it changes.
 */
package app.listeners;

public interface IndexListener {

    void onIndexChanged(int index);
}
