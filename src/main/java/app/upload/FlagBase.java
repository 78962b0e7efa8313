/*
 * Holds one immutable enabled flag and hashes it as a single-element array.
 */
package app.upload;

import java.util.Arrays;

public class FlagBase {
    protected final boolean enabled;

    public FlagBase(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{enabled});
    }
}
