/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.cydanex.bookkeeping.utilities.storageDirectory;

public final class StorageDirectoryUtils {
}
