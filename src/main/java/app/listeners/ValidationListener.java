/*
 * Receives a start and end range; isValid defaults to true and onValidationReset to a no-op.
 */
package app.listeners;

public interface ValidationListener {

    void onRangeChanged(int start, int end);

    default boolean isValid() {
        return true;
    }

    default void onValidationReset() {
    }
}
