/*
 * Supplies camera threading objects on demand. Kind 0 yields a Handler on a newly started
 * HandlerThread. Any other kind yields the configured Executor or, if none is configured, a new
 * single-thread pool. Both branches read the CameraThreadConfig held in host.elements and use
 * host.size when creating threads. Each thread created here is paired with a shutdown task
 * registered in the CloseRegistry under ResourceKind.THREAD, while a configured executor is
 * returned as it is and never registered.
 */
package app.camera;

import android.os.Handler;
import android.os.HandlerThread;

import app.camera.util.NamedThreadFactory;
import app.camera.util.PriorityThreadFactory;
import app.camera.util.ThreadPools;

import config.CameraThreadConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import provide.InstanceSource;

import scope.CloseRegistry;
import scope.ResourceKind;

public final class CameraExecutorProvider implements InstanceSource {
    public final LongRingBuffer host;
    public final CloseRegistry dispatcher;
    /**
     * Selects the branch in get: 0 returns a Handler, and every other value returns an Executor.
     */
    public final int kind;

    public CameraExecutorProvider(LongRingBuffer host, CloseRegistry dispatcher, int kind) {
        this.kind = kind;
        this.host = host;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                LongRingBuffer owner = host;
                ((CameraThreadConfig) owner.elements).getClass();
                HandlerThread thread = new HandlerThread("CXCP-Camera-H", owner.size);
                // The thread has to be started before getLooper is called, because getLooper
                // returns null for a thread that is not alive.
                thread.start();
                // Every call on this branch starts a new thread, so each returned Handler gets its
                // own quitter registration.
                HandlerThreadQuitter threadShutdown = new HandlerThreadQuitter(thread, 0);
                dispatcher.register(ResourceKind.THREAD, threadShutdown);
                return new Handler(thread.getLooper());
            default:
                LongRingBuffer executorOwner = host;
                Executor executor = ((CameraThreadConfig) executorOwner.elements).executor;
                // A caller-supplied executor is neither wrapped nor registered, so shutting it
                // down stays with whoever put it in the config.
                if (executor == null) {
                    NamedThreadFactory threadNaming = ThreadPools.newNamedThreadFactory(ThreadPools.defaultThreadFactory, "CXCP-Camera-E");
                    int size = executorOwner.size;
                    // With one worker thread, tasks run in submission order; host.size and the
                    // CXCP-Camera-E naming factory are both handed to PriorityThreadFactory.
                    executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory(size, threadNaming));
                    executor.getClass();
                    // Task id 1 calls shutdownNow and then waits up to one second for the pool to
                    // terminate.
                    DeferredTask executorShutdown = new DeferredTask((Object) executor, 1);
                    dispatcher.register(ResourceKind.THREAD, executorShutdown);
                }
                return executor;
        }
    }
}
