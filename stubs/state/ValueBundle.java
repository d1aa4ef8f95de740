// Stand-in for an immutable bundle of named values, written from its callers here.
package state;

import java.util.Collections;
import java.util.Map;

/** Named values; two bundles are equal when their values are. */
public class ValueBundle {
    public static final ValueBundle EMPTY = new ValueBundle(Collections.emptyMap());

    public final Map values;

    public ValueBundle(Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueBundle && values.equals(((ValueBundle) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
