// Stand-in for camera-pipe's processing-queue "active job finished" step, written from its callers here.
package b0;

import kotlin.jvm.functions.Function2;

/** A step (result, continuation) that clears the finished job from the holder, so the next one can start. */
public class o implements Function2<Object, Object, Object> {
    public final pf.q_2 active;

    public o(pf.q_2 active, Object completion, int kind) {
        this.active = active;
    }

    @Override
    public Object invoke(Object result, Object continuation) {
        active.n = null;
        return kotlin.Unit.INSTANCE;
    }
}
