/*
 * Takes a CorruptionException and yields a T through the given Continuation.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface DataStoreScope<T> {
    Object runInScope(CorruptionException exception, Continuation<? super T> continuation);
}
