// Stand-in for Play services' Rpc continuation after a messenger resend, written from its callers here.
package rpc;

import tasks.Continuation;
import tasks.Task;

/** Passes the resent task on as the result. */
public enum MessengerContinuation implements Continuation {
    INSTANCE;

    @Override
    public Object then(Task task) {
        return task;
    }
}
