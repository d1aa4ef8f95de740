// Stand-in for kotlinx-coroutines' ChannelFlow, written from its callers here.
package cg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow whose values are produced in a coroutine of context n into a channel of capacity o
 * (overflow p); {@link #c} sends them into the producer's channel.
 */
public abstract class e_2 implements bg.g {
    public final CoroutineContext n;
    public final int o;
    public final BufferOverflow p;

    protected e_2(CoroutineContext context, int capacity, BufferOverflow overflow) {
        this.n = context;
        this.o = capacity;
        this.p = overflow;
    }

    /** Produces the values into the producer scope's channel. */
    public abstract Object c(ag.x_2 scope, Object continuation);

    @Override
    public Object b(bg.h_2 collector, Object continuation) {
        app.async.SuspendBlock2 block = new app.async.SuspendBlock2(collector, this, null, 7);
        return CoroutineScopeKt.coroutineScope((scope, cont) -> ((ef.LambdaBase) block.k(cont, (yf.y_2) scope::getCoroutineContext)).m(kotlin.Unit.INSTANCE),
                (Continuation) continuation);
    }
}
