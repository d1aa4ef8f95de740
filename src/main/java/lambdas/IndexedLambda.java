/*
 * Posts tasks to one shared main-looper handler with a delay and returns a cancel handle that
 * removes exactly the runnable it posted.
 */
package lambdas;

import android.os.Handler;
import android.os.Looper;
import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import kotlin.jvm.functions.Function0;

/**
 * A delayed-task scheduler picked by kind: invoke(delayMillis, task) runs task on the main looper
 * after the delay and returns a supplier that cancels it.
 */
public class IndexedLambda implements BinaryFunction, signals.RetryTarget {
    /**
     * Shared by every instance, whatever its kind.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object delayMillis, Object task) {
        Runnable runnable = asRunnable(task);
        // delayMillis must be a Number; negative delays are clamped, for example -50 becomes 0 and
        // the task runs on the next loop turn.
        mainHandler.postDelayed(runnable, Math.max(0L, ((Number) delayMillis).longValue()));
        return (ValueSupplier) () -> {
            // removeCallbacks removes every pending post of this runnable; a ValueSupplier or
            // Function0 gets a new wrapper on each call, so only this post is cancelled, but a
            // Runnable posted twice is cancelled both times.
            mainHandler.removeCallbacks(runnable);
            return kotlin.Unit.INSTANCE;
        };
    }

    public Object scheduleAfter(long delayMillis, Object task) {
        return invoke(delayMillis, task);
    }

    static Runnable asRunnable(Object task) {
        if (task instanceof Runnable) return (Runnable) task;
        if (task instanceof ValueSupplier) return ((ValueSupplier) task)::invoke;
        // Any task that is neither a Runnable nor a ValueSupplier must be a Function0, or the cast
        // throws ClassCastException.
        return ((Function0<?>) task)::invoke;
    }
}
