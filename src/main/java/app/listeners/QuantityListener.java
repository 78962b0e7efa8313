/*
 * Receives increment or decrement requests for the item at an index.
 */
package app.listeners;

public interface QuantityListener {
    void onIncrement(int index);
    void onDecrement(int index);
}
