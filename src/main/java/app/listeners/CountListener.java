package app.listeners;

/**
 * Receives a new total, either alone or paired with a label string.
 */
public interface CountListener {
    void onCountChanged(int total);
    void onLabelChanged(String label, int total);
}
