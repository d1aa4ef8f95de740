/*
 * Stops a HandlerThread in one of two ways chosen by mode: 0 quits at once and waits up to one
 * second for the thread to end, and any other value calls quitSafely and returns without waiting.
 */
package app.camera;

import android.os.HandlerThread;

public final class HandlerThreadQuitter implements Runnable {
    public final int mode;
    public final HandlerThread thread;

    public HandlerThreadQuitter(HandlerThread thread, int mode) {
        this.mode = mode;
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    HandlerThread handlerThread = this.thread;
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    return;
                default:
                    this.thread.quitSafely();
                    return;
            }
        } catch (Throwable thrown) {
            // join can throw the checked InterruptedException; it is rethrown unchecked so run
            // keeps the Runnable signature.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including the checked one from join, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
