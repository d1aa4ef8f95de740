// Stand-in for Play services' Tasks helpers and kotlinx-coroutines' deferred-to-completable hand-over, written from their callers here.
package m6;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/** Makes finished tasks and waits for tasks. */
public class a_2 {
    /** A task already completed with value. */
    public static xa.m_2 n(Object value) {
        xa.h_2 source = new xa.h_2();
        source.b(value);
        return source.a;
    }

    /** Waits up to the given seconds for the task and returns its result. */
    public static Object c(xa.m_2 task, long seconds) throws ExecutionException, InterruptedException, TimeoutException {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        synchronized (task) {
            while (!task.i()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("Timed out waiting for Task");
                }
                task.wait(left);
            }
        }
        if (!task.j()) {
            throw new ExecutionException(task.g());
        }
        return task.h();
    }

    /** Completes target with deferred's result, or fails it with deferred's failure, once deferred is done. */
    public static void F(yf.d0_2 deferred, yf.q_2 target) {
        deferred.a().invokeOnCompletion(cause -> {
            if (cause == null) {
                target.T(deferred.d());
            } else {
                target.g0(cause);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
