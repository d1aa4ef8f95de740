// Stand-in for a WorkManager cancellation listener (kind 1: marks the work cancelled), written from its callers here.
package x6;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sets the shared cancelled flag a, so queued work sees the cancellation. */
public class n_2 implements Runnable {
    public final AtomicBoolean a;
    public final int kind;

    public n_2(AtomicBoolean cancelled, int kind) {
        this.a = cancelled;
        this.kind = kind;
    }

    @Override
    public void run() {
        a.set(true);
    }
}
