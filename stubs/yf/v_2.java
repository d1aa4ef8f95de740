// Stand-in for kotlinx-coroutines' executor dispatcher, handing on to kotlinx-coroutines.
package yf;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/** Runs coroutines on an executor; a block the executor refuses cancels its job and runs on the IO dispatcher. */
public class v_2 extends CoroutineDispatcher implements cf.h_2 {
    /**
     * Unlike kotlinx's executor dispatcher, this stub has no close(), so the executor is never
     * shut down through it.
     */
    public final Executor executor;

    public v_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancel = new CancellationException("The task was rejected");
            cancel.initCause(e);
            JobKt.cancel(context, cancel);
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
