/*
 * Implements PayloadChannel by delegation. next is answered on the caller's thread directly from
 * the delegate, while send and finish are queued on the executor, so they return before the
 * delegate acts and run in the executor's order. The remaining public fields are plain slots for
 * callers, and onResult forwards to callback when one is set.
 */
package app.cloud.upload;

import java.util.concurrent.Executor;

import app.call2.PayloadChannel;
import app.call2.RtcWorkHandle;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

/**
 * Holder of several roles. Built from a payload channel and an executor, it is that channel with
 * its sends and completions moved onto the executor. Its other roles only keep the values their
 * callers read (notification builder, trace and guard flag, route handler and listener, capture
 * file and key, serial executor) and hand capture results to callback.
 */
public final class AudioRouteListener implements PayloadChannel {
    public final PayloadChannel delegate;
    public final Executor executor;
    public Object builder;
    public Object trace;
    public Object guardFlag;
    public Object handler;
    public Object routeListener;
    public Object holder;
    public Object file;
    public Object key;
    public Object serialExecutor;
    public UnaryFunction callback;

    public AudioRouteListener(PayloadChannel delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
        // serialExecutor starts as the same executor, but it is a separate public field that
        // callers may replace.
        this.serialExecutor = executor;
    }

    @Override
    public RtcWorkHandle next() {
        // Not moved to the executor, because its result has to be returned to the caller.
        return this.delegate.next();
    }

    @Override
    public void send(String rid, byte[] bytes) {
        // The bytes array is captured by reference, not copied, so changing it before the task
        // runs changes what is sent.
        this.executor.execute(() -> this.delegate.send(rid, bytes));
    }

    @Override
    public void finish(ValueSupplier completion) {
        this.executor.execute(() -> this.delegate.finish(completion));
    }

    /** Hands a capture result or error to callback. */
    public void onResult(Object result) {
        // With no callback set, the result is dropped without any notice.
        if (this.callback != null) {
            this.callback.invoke(result);
        }
    }
}
