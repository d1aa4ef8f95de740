/*
 * A supplier that returns the same key, given at construction, on every call.
 */
package app.keyed;

import callbacks.ValueSupplier;

/** Kind 1 gives the key of the cloud upload run it belongs to. */
public final class KeyedTask implements ValueSupplier {
    public final String key;
    public final int kind;

    public KeyedTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return key;
    }
}
