/*
 * Holds a DataStore value together with a hash supplied by the caller. checkNotMutated recomputes
 * the hash, using 0 for null, and throws IllegalStateException when it differs, which catches
 * changes made in place to the held object.
 */
package datastore;

final class ImmutableValueHolder<T> extends DataStoreState<T> {

    private final T value;
    private final int valueHash;

    public ImmutableValueHolder(T value, int valueHash) {
        super(null);
        this.value = value;
        this.valueHash = valueHash;
    }

    public final void checkNotMutated() {
        T t = this.value;
        if ((t != null ? t.hashCode() : 0) != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }

    public final T getValue() {
        return this.value;
    }

}
