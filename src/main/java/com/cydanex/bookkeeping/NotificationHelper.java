/*
 * initialize has an empty body, so calling it has no effect.
 */
package com.cydanex.bookkeeping;

public final class NotificationHelper {
    public static void initialize() {

    }
}
