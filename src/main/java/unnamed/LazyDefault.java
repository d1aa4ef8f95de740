/*
 * Creates a MediaCapabilityProvider when it is constructed and wraps it in a LazyHolder. getValue
 * asks that holder, which builds the value on first use.
 */
package unnamed;

import core.LazyHolder;

/**
 * Lazy default handed out by the provider's variants 0, 4 and 7: its value is built on first use
 * by the variant that follows (1 codec support table, 5 surface combinations, 8 fix registry).
 */
public final class LazyDefault {
    public final int kind;
    public final LazyHolder value;

    public LazyDefault(int kind) {
        this.kind = kind;
        // Maps kind to a provider variant: 0 becomes 1, 1 becomes 5, and any other kind becomes 8.
        this.value = new LazyHolder(new MediaCapabilityProvider(kind == 0 ? 1 : kind == 1 ? 5 : 8));
    }

    /** The value, built on first call. */
    public Object getValue() {
        return value.getValue();
    }

    @Override
    public String toString() {
        return "LazyDefault(" + kind + ")";
    }
}
