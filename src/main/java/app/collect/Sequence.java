/*
 * Declares a generic sequence whose only member supplies an Iterator over its elements.
 */
package app.collect;

import java.util.Iterator;

public interface Sequence<T> {

    Iterator<T> iterator();
}
