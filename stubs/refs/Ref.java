// Stand-in for the Kotlin runtime's Ref.BooleanRef, written from its callers here.
package refs;

import java.io.Serializable;

/** A mutable boolean shared with a lambda. */
public class Ref implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
