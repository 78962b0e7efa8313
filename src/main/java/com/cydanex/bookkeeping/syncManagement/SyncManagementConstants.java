/*
 * Declares an empty final class that holds no constants or members.
 */
package com.cydanex.bookkeeping.syncManagement;

public final class SyncManagementConstants {
}
