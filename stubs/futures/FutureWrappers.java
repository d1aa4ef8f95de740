// Stand-in for CameraX's FutureChain.from, written from its callers here.
package futures;

import java.util.concurrent.Executor;

public final class FutureWrappers {
    public static Chain wrap(db.v_2 future) {
        return new Chain(future);
    }

    /** A future whose completion runs a follow-up task. */
    public static final class Chain {
        public final db.v_2 future;

        Chain(db.v_2 future) {
            this.future = future;
        }

        public void whenDone(Runnable task, Executor executor) {
            future.addListener(task, executor);
        }
    }
}
