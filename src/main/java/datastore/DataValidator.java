/*
 * Checks, clears and sanitizes values of T as Kotlin suspend calls, each giving its result through
 * its Continuation.
 */
package datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataValidator<T> {
    
    Object isValid(T value, Continuation<? super Boolean> $completion);

    Object clearData(Continuation<? super Unit> $completion);

    Object sanitize(T value, Continuation<? super T> $completion);
}
