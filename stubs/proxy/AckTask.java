// Stand-in for a broadcast acknowledgement (the intent and its pending callback), written from its callers here.
package proxy;

import android.content.Intent;

public final class AckTask {
    /** Told once the broadcast is handled. */
    public interface Callback {
        void deliver(Object result);
    }

    public final Intent intent;
    public final Callback callback;

    public AckTask(Intent intent, Callback callback) {
        this.intent = intent;
        this.callback = callback;
    }
}
