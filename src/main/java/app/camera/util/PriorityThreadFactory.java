/*
 * Wraps each runnable in a TaskRunner that carries the priority, then lets the delegate create the
 * thread.
 */
package app.camera.util;

import java.util.concurrent.ThreadFactory;

/** Makes threads through its delegate that first take the given Android thread priority. */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadFactory delegate;

    public PriorityThreadFactory(int priority, ThreadFactory delegate) {
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The delegate still names and configures the thread; it receives the wrapper rather than
        // the original runnable.
        return delegate.newThread(new TaskRunner(priority, runnable));
    }
}
