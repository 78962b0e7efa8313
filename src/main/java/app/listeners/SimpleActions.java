/*
 * Start, stop and retry callbacks that take no arguments.
 */
package app.listeners;

public interface SimpleActions {

    void onStart();
    void onStop();
    void onRetry();
}
