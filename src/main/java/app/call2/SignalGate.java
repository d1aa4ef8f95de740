/*
 * Buffers values in arrival order under one lock and delivers them in batches. offer queues a
 * value and tries to drain. drain moves the whole queue out under the lock and hands a delivery
 * closure to onReady. close stops both.
 */
package app.call2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

/**
 * Holds a call's microphone mute requests until the peer session has installed its audio
 * handlers: onPayload applies one request, onReady runs the delivery on the session's executor.
 * drain() hands everything held so far to onReady, outside the lock.
 */
public class SignalGate {
    public final Object lock = new Object();
    public boolean closed;
    public UnaryFunction onReady;
    public of.l_2 onPayload;
    public final ArrayDeque<Object> pending = new ArrayDeque<>();

    /** Holds value and delivers it as soon as the handlers are installed. */
    public final void offer(Object value) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            pending.add(value);
        }
        drain();
    }

    public final void drain() {
        UnaryFunction runner;
        of.l_2 handler;
        List<Object> batch;
        synchronized (lock) {
            // Installing onReady or onPayload does not deliver anything by itself; held values
            // wait for the next offer or drain call.
            if (closed || onReady == null || onPayload == null || pending.isEmpty()) {
                return;
            }
            runner = onReady;
            handler = onPayload;
            // Copying and then clearing under the lock means each value is taken by exactly one
            // drain, even when drains race.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        ValueSupplier delivery = () -> {
            for (Object value : batch) {
                handler.c(value);
            }
            return kotlin.Unit.INSTANCE;
        };
        runner.invoke(delivery);
    }

    /** Drops held requests; nothing is delivered after close. */
    public final void close() {
        synchronized (lock) {
            closed = true;
            pending.clear();
        }
    }
}
