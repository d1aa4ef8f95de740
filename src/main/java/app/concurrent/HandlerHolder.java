/*
 * Wraps one Android Handler, fixed at construction, for shared use.
 */
package app.concurrent;

import android.os.Handler;

/** A Handler kept for posting and cancelling deferred work on its thread. */
public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
