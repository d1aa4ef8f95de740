// Stand-in for kotlinx-coroutines' ChannelFlowOperator, written from its callers here.
package cg;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/** A channel flow over an upstream flow: {@link #f} collects the upstream into a collector. */
public abstract class f_2 extends e_2 {
    public final bg.g q;

    protected f_2(bg.g upstream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(context, capacity, overflow);
        this.q = upstream;
    }

    /** Collects the upstream, after this operator's own step, into {@code collector}. */
    public abstract Object f(bg.h_2 collector, Object continuation);

    @Override
    public Object c(ag.x_2 scope, Object continuation) {
        return f((value, cont) -> scope.q.m((kotlin.coroutines.Continuation) cont, value), continuation);
    }
}
