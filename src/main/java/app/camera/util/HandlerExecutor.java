/*
 * Adapts an Android Handler to the Executor interface. execute posts each non-null command to the
 * handler's queue. A post that the handler refuses is passed to vc.a_2.p along with the handler.
 */
package app.camera.util;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts tasks to a {@link Handler}.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public final int kind;

    /**
     * Kind 1 stores the handler without a null check, and every other kind rejects a null handler
     * with NullPointerException.
     */
    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.handler = handler;
                return;
            default:
                Objects.requireNonNull(handler);
                this.handler = handler;
                return;
        }
    }

    @Override
    public final void execute(Runnable command) {
        // Both branches behave the same, so kind only matters in the constructor.
        switch (kind) {
            case 0:
                Objects.requireNonNull(command);
                Handler handler = this.handler;
                // Handler.post returns false when the message could not be queued, and that case
                // is handed to vc.a_2.p.
                if (!handler.post(command)) {
                    vc.a_2.p(handler);
                }
                return;
            default:
                Objects.requireNonNull(command);
                handler = this.handler;
                if (!handler.post(command)) {
                    vc.a_2.p(handler);
                }
               return;
        }
    }
}
