/*
 * Applies a suspending transform to a T and yields the resulting T through the Continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataUpdater<T> {
    Object applyUpdate(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, Continuation<? super T> continuation);
}
