/*
 * Holds at most one ICE configuration, prepared in the background and handed out once by take.
 * prepare claims a fresh token under the lock and submits the work through operations.
 * completeFrom stores an outcome only while that token is still pending and the object is open;
 * otherwise it closes any configuration that arrived late. close marks the object closed and
 * releases whatever was prepared, and take after close throws.
 */
package app.call2;

import java.io.Serializable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.VideoMuxTask;
import app.transfer.ValueMapper;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import media.effect.CallContext;
import results.Failure;
import results.Pair2;
import results.Result;
import threads.NamedDaemonThreadFactory;
import util.Logger2;

public final class CallIcePreparation implements AutoCloseable {
    public static final ThreadPoolExecutor executor;
    public final UnaryFunction operations = new ValueMapper(26);
    public final Object lock = new Object();
    /**
     * Token of the preparation in flight. It is compared by identity, so a result from an older
     * prepare is ignored.
     */
    public Object pending;
    public Result prepared;
    public boolean closed;

    static {
        // There are no core threads and the queue is a SynchronousQueue. At most two daemon
        // workers run, idle ones end after 30 seconds, and a third concurrent task is rejected by
        // the pool.
        executor = new ThreadPoolExecutor(0, 2, 30, TimeUnit.SECONDS, new SynchronousQueue(), new NamedDaemonThreadFactory(10));
    }

    public static final void completeFrom(CallIcePreparation prep, ValueSupplier supplier, Object token, Serializable outcome) {
        int completed;
        synchronized (prep.lock) {
            // If close ran or a different token is pending, the outcome is discarded rather than
            // stored.
            if (!prep.closed && prep.pending == token) {
                prep.pending = null;
                prep.prepared = new Result(outcome);
                completed = 1;
            } else {
                completed = 0;
            }
        }

        // The callback runs outside the lock, and only for an outcome that was stored.
        if (completed != 0) {
            supplier.invoke();
            return;
        }
        // A discarded success still holds its IceConfiguration, so it is closed here; a Failure
        // holds nothing to close.
        Pair2 pair2 = (Pair2) (outcome instanceof Failure ? null : outcome);

        if (pair2 != null) {
            IceConfiguration config = (IceConfiguration) pair2.first;

            if (config != null) {
                config.close();
            }
        }
    }

    public final void prepare(ValueSupplier onPrepared, ValueSupplier onAttached, ValueSupplier onFailure) {
        Object token;

        synchronized (this.lock) {
            // Only one preparation runs at a time, and none starts while a result waits to be
            // taken, so repeat calls are ignored.
            if (this.closed || this.pending != null || this.prepared != null) {
                return;
            }
            token = new Object();
            this.pending = token;
        }
        CallContext callContext = CallTrace.guard;

        CallTrace trace = CallContext.newTrace();
        // If operations returns false, the same token is completed at once with an UNAVAILABLE
        // failure passed to onFailure.
        if (!((Boolean) this.operations.invoke(new VideoMuxTask(this, token, trace, onPrepared, onAttached, onFailure, 3))).booleanValue()) {

            CallDirectoryException exception = new CallDirectoryException(FailureReason.UNAVAILABLE);
            completeFrom(this, onFailure, token, new Failure(exception));
        }
    }

    /** prepare, with the last step given as an of.a_2 callback. */
    public final void bind(ValueSupplier onPrepared, ValueSupplier onAttached, of.a_2 onFailure) {
        prepare(onPrepared, onAttached, onFailure::a);
    }

    @Override
    public final void close() {
        Result supplier;
        synchronized (this.lock) {
            this.closed = true;
            this.pending = null;
            supplier = this.prepared;
            this.prepared = null;
        }
        // The result is detached under the lock and closed outside it, so a later take finds
        // nothing.
        Object obj = supplier != null ? supplier.value : null;
        Pair2 pair2 = (Pair2) (obj instanceof Failure ? null : obj);

        if (pair2 != null) {
            IceConfiguration config = (IceConfiguration) pair2.first;

            if (config != null) {
                config.close();
            }
        }
    }

    public final IceConfiguration take() {
        Result result;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("Check failed.");
            }
            result = this.prepared;
            this.prepared = null;
        }
        if (result != null) {
            Object value = result.value;
            // A stored failure is rethrown here. On success the value is a pair of a configuration
            // and a supplier, and the supplier runs before the configuration is returned.
            Logger2.rethrowFailure(value);
            Pair2 pair2 = (Pair2) value;
            IceConfiguration config = (IceConfiguration) pair2.first;

            ValueSupplier supplier = (ValueSupplier) pair2.second;
            try {
                supplier.invoke();
                config.useCredentials(new ListStringCallback());
                return config;
            } catch (Exception e2) {
                config.close();
                throw e2;
            }
        }
        // null means nothing is prepared yet or the result was already taken.
        return null;
    }

    @Override
    public final String toString() {
        return "CallV2IcePreparation(<private>)";
    }
}
