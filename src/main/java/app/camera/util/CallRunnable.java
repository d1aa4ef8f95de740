/*
 * Runs onIdle once the shared resource has no users left and has not been closed. After run() sets
 * o, later calls to run() return without acting.
 */
package app.camera.util;

/**
 * A shared resource counted by its users: {@link #p} users hold it; once none does and it is not
 * closed ({@link #o}), job {@link #t} launched in scope {@link #q} runs {@link #run()}.
 */
public final class CallRunnable implements Runnable {
    public final Object s = new Object();
    public long p;
    public boolean o;
    public final Object q;
    public Object t;
    public final Runnable onIdle;

    public CallRunnable(yf.y_2 scope, Runnable onIdle) {
        this.q = scope;
        this.onIdle = onIdle;
    }

    /** Closes the resource when still unused; a user that came back in between keeps it open. */
    @Override
    public void run() {
        // The test and the setting of o happen together under s, so two concurrent runs cannot
        // both pass.
        synchronized (s) {
            if (p != 0 || o) {
                return;
            }
            o = true;
        }
        // onIdle runs outside the lock, so it can block or re-enter this object without holding s.
        onIdle.run();
    }
}
