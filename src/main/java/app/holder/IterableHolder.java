/*
 * Keeps a raw-typed Sequence passed to the constructor in a final private field.
 */
package app.holder;

import app.collect.Sequence;

public class IterableHolder {

    private final Sequence source;

    public IterableHolder(Sequence source) {
        this.source = source;
    }
}
