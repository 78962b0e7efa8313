/*
 * Receives an untyped Object payload paired with an int type code.
 */
package app.listeners;

public interface PayloadListener {

    void onPayloadReceived(int type, Object payload);
}
