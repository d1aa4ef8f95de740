// Stand-in for AndroidX's FragmentManager, written from its callers here.
package d3;

import java.util.ArrayDeque;

/** Fragment manager that runs queued operations when asked to execute pending actions. */
public class j0_2 {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean executing;

    /** Queues an operation. */
    public void enqueue(Runnable action) {
        synchronized (pending) {
            pending.add(action);
        }
    }

    /** Runs every pending operation; returns whether any ran. force is accepted for parity. */
    public boolean A(boolean force) {
        // A call made while already executing returns false here; AndroidX's FragmentManager
        // throws IllegalStateException in that case.
        if (executing) {
            return false;
        }
        executing = true;
        boolean ran = false;
        try {
            while (true) {
                Runnable next;
                synchronized (pending) {
                    next = pending.poll();
                }
                if (next == null) {
                    return ran;
                }
                next.run();
                ran = true;
            }
        } finally {
            executing = false;
        }
    }
}
