package app.holder;

import app.core.Source;

public class IterableHolder {

    private final Source source;

    /**
     * The source is fixed at construction; no setter can replace it later.
     */
    public IterableHolder(Source source) {
        this.source = source;
    }
}
