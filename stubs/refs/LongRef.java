// Stand-in for the Kotlin runtime's Ref.LongRef, written from its callers here.
package refs;

import java.io.Serializable;

/** A mutable long shared with a lambda. */
public class LongRef implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
