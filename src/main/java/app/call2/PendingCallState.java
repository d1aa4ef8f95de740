/*
 * Mutable holder for a fixed Function1 source plus a handler, value, counter and
 * cancelled/finished flags, all left at defaults.
 */
package app.call2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PendingCallState {
    public final Function1 source;
    public Function0 handler;
    public Object value;
    public int count;
    public boolean cancelled;
    public boolean finished;

    public PendingCallState(Function1 source) {
        this.source = source;
    }
}
