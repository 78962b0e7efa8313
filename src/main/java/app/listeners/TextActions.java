/*
 * Callbacks that show or clear a given text value.
 */
package app.listeners;

public interface TextActions {

    void showText(String value);
    void clearText(String value);
}
