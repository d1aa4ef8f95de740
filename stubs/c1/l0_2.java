// Stand-in for CameraX's Recorder (video capture output), written from its callers here.
package c1;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** The recorder state its collaborators read and set. */
public class l0_2 {
    /** Executor for I/O work. */
    public final Executor c;
    /** Sequential executor the recorder's state changes run on. */
    public final p0.h_2 d;
    /** Factory of video encoders. */
    public final Object e;
    /** The current media spec (a c1.p_2), as an observable value. */
    public final AtomicReference<Object> E = new AtomicReference<>();
    /** The current video encoder session. */
    public y0_2 c0;
    /** The encoder config last used. */
    public Object d0;
    /** The audio source. */
    public f1.d_2 F;
    /** The audio encoder. */
    public j1.x_2 I;
    /** The video capabilities. */
    public Object v;
    /** Whether the codec's default data space is in use. */
    public boolean k0;
    /** The first audio error of the recording, or null. */
    public Throwable audioError;
    /** Whether the surface request changed since the session was made. */
    public boolean sourceChanged;

    public l0_2(Executor ioExecutor, Executor sequential, Object encoderFactory) {
        this.c = ioExecutor;
        this.d = new p0.h_2(sequential);
        this.e = encoderFactory;
    }

    /** The current value of {@code observable}. */
    public static Object o(AtomicReference<Object> observable) {
        return observable.get();
    }

    /** Whether the video encoder session has to be made again. */
    public boolean s() {
        return sourceChanged;
    }
}
