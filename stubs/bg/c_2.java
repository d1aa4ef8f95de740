// Stand-in for kotlinx-coroutines' ChannelFlowBuilder (flows of channelFlow and callbackFlow), written from its callers here.
package bg;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/** A channel flow whose values block (a suspend lambda, ef.LambdaBase, of the producer scope) sends. */
public class c_2 extends cg.e_2 {
    public final Object block;

    public c_2(Object block, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(context, capacity, overflow);
        this.block = block;
    }

    @Override
    public Object c(ag.x_2 scope, Object continuation) {
        ef.LambdaBase copy = (ef.LambdaBase) ((ef.LambdaBase) block).k((kotlin.coroutines.Continuation<?>) continuation, scope);
        return copy.m(kotlin.Unit.INSTANCE);
    }
}
