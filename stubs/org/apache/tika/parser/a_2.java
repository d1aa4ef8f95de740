// Stand-in for an executor that posts onto a handler's thread, written from its callers here.
package org.apache.tika.parser;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs each command on the handler's thread. */
public class a_2 implements Executor {
    public final Handler handler;
    public final int kind;

    public a_2(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
