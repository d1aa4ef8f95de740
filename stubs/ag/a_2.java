// Stand-in for kotlinx-coroutines' BufferOverflow, handing on to kotlinx-coroutines.
package ag;

import kotlinx.coroutines.channels.BufferOverflow;

public final class a_2 {
    /** A full buffer makes the sender wait. */
    public static final BufferOverflow SUSPEND = BufferOverflow.SUSPEND;

    private a_2() {
    }
}
