/*
 * Gates keyed call work through begin, which under the shared lock refuses a key already in
 * holders, records the work, marks the key pending and makes a new session current. enqueue and
 * enqueueWithCallback then hand the work to the executor. enqueue's runnable removes the key again
 * under the lock when the work ends, so the same key can be queued afresh. cancel reaches only the
 * most recently begun session, through current.
 */
package queue;

import app.transfer.AttachmentTask;
import app.transfer.LeaseCheck;
import callbacks.UnaryFunction;
import java.util.concurrent.Executor;
import session.CallSession;

/**
 * Runs call work one key at a time on its executor. Each work gets a session; a lease check on it
 * tells the work whether it is still current, and cancel closes it.
 */
public class CallStateHolder extends calls.CallStateHolder {
    public CallStateHolder(Object executor, Object callbacks) {
        super(executor, callbacks);
    }

    /** Queues work (a function of its lease check) under key; false when work is already queued there. */
    public final boolean enqueue(final String key, final Object work) {
        final CallSession session = begin(key, work);
        if (session == null) {
            return false;
        }
        ((Executor) executor).execute(new Runnable() {
            @Override
            public void run() {
                // Built on the executor thread, just before the work runs, from the session that
                // begin made for this key.
                LeaseCheck check = new LeaseCheck(CallStateHolder.this, session, 0);
                try {
                    // Work of type of.l_2 is called through c; anything else must be a
                    // UnaryFunction, and a failed cast still reaches the finally, so the key is
                    // freed.
                    if (work instanceof of.l_2) {
                        ((of.l_2) work).c(check);
                    } else {
                        ((UnaryFunction) work).invoke(check);
                    }
                } finally {
                    synchronized (lock) {
                        remove(key);
                    }
                }
            }
        });
        return true;
    }

    /** Queues plain work under key, which needs no lease check; nothing when work is already queued there. */
    public final void register(String key, final Runnable work) {
        // The wrapper ignores the lease check and the boolean from enqueue is dropped, so a
        // duplicate key is skipped without notice.
        enqueue(key, (UnaryFunction) check -> {
            work.run();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Queues the route work under key; callback gets whether it ran and took effect. */
    public final void enqueueWithCallback(String key, Object work, UnaryFunction callback) {
        CallSession session = begin(key, work);
        if (session == null) {
            // On a duplicate key the callback fires at once, on the caller's thread.
            callback.invoke(Boolean.FALSE);
            return;
        }
        ((Executor) executor).execute(new AttachmentTask(work, this, session, key, callback, 0));
    }

    /** Drops the work under key; a running one is told through its lease check (interrupt closes it too). */
    public final void cancel(String key, boolean interrupt) {
        synchronized (lock) {
            holders.remove(key);
            if (current instanceof CallSession && ((CallSession) current).tag.equals(key)) {
                CallSession session = (CallSession) current;
                // begin always makes interruptible sessions, so for those a matching current
                // session is closed whether or not interrupt is set.
                if (interrupt || session.interruptible) {
                    session.closed = true;
                }
            }
        }
    }

    private CallSession begin(String key, Object work) {
        synchronized (lock) {
            if (holders.containsKey(key)) {
                return null;
            }
            CallSession session = new CallSession(key, true);
            holders.put(key, work);
            markPending(key);
            current = session;
            return session;
        }
    }
}
