/*
 * Receives one combined update of seven settings: five boolean flags plus type and size ints.
 */
package app.listeners;

public interface SettingsListener {

    void onSettingsChanged(boolean visible, boolean editable, int type, int size, boolean active, boolean selected, boolean enabled);
}
