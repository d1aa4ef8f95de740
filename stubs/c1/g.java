// Stand-in for CameraX's Recorder.RecordingRecord (one recording's output options and listener), written from its callers here.
package c1;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** One recording: where it goes and who hears its events. */
public class g {
    /** The output options. */
    public final c1.o u;
    /** Whether the recording is persistent (kept across camera rebinding). */
    public final boolean y;
    private final Executor executor;
    private final Consumer<Object> listener;

    public g(c1.o output, Executor executor, Consumer<Object> listener, boolean persistent) {
        this.u = output;
        this.executor = executor;
        this.listener = listener;
        this.y = persistent;
    }

    /** Sends {@code event} to the listener on its executor; {@code direct} runs it on the calling thread. */
    public void g(final Object event, boolean direct) {
        if (listener == null) {
            return;
        }
        if (direct || executor == null) {
            listener.accept(event);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(event);
            }
        });
    }
}
