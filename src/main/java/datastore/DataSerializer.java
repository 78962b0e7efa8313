/*
 * Describes how a DataStore value of type T is read from and written to streams, as Kotlin suspend
 * functions called from Java that take a Continuation and return Object.
 */
package datastore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface DataSerializer<T> {

    T getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation<? super T> continuation) throws CorruptionException;

    Object writeTo(T t, OutputStream outputStream, Continuation<? super Unit> continuation) throws IOException;
}
