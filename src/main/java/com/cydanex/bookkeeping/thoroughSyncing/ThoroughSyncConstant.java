/*
 * Declares an empty class in the thorough-sync package, with no members.
 */
package com.cydanex.bookkeeping.thoroughSyncing;

public class ThoroughSyncConstant {
}
