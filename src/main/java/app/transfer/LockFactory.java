/*
 * Creates a fresh lock object for a Path: kind 0 yields a single-permit Semaphore, any other kind
 * yields a fair ReentrantLock.
 */
package app.transfer;

import java.nio.file.Path;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public final /* synthetic */ class LockFactory implements of.l_2 {

    public final /* synthetic */ int kind;

    public /* synthetic */ LockFactory(
        int kind
    ) { this.kind = kind; }

    @Override
    public final Object c(
        Object receiver
    ) {

        int i = kind;
        Path path = (Path) receiver;

        switch (i) {
            case 0: {
                // The path is only null-checked, so a null key throws NullPointerException; its
                // value does not shape the lock.
                path.getClass();

                return new Semaphore(1);

            }
            default: {
                path.getClass();

                // true makes the lock fair, granting it to waiting threads in arrival order.
                return new ReentrantLock(true);

            }
        }
    }
}
