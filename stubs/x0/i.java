// Stand-in for CameraX's GLUtils state checks, written from its callers here.
package x0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i {
    private i() {
    }

    /** Throws unless the renderer's initialized flag is {@code expected}. */
    public static void d(AtomicBoolean initialized, boolean expected) {
        if (initialized.get() != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /** Throws unless called on {@code glThread}. */
    public static void c(Thread glThread) {
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
