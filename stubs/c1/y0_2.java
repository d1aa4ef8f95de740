// Stand-in for CameraX's VideoEncoderSession, written from its callers here.
package c1;

import android.view.Surface;
import java.util.concurrent.Executor;

/**
 * One video encoder made for one surface request. State g: 1 not initialized, 2 initializing,
 * 3 pending release, 4 ready, 5 released.
 */
public class y0_2 {
    /** Factory of video encoders. */
    public final Object a;
    /** Sequential executor the session's callbacks run on. */
    public final Executor b;
    /** Executor for I/O work. */
    public final Executor c;
    /** The encoder, once configured. */
    public app.camera2.x_2 d;
    /** The encoder's input surface, once ready. */
    public Surface e;
    /** The surface request being served. */
    public f0.f2_2 f;
    public int g = 1;
    /** Completes once the session is released; i completes it. */
    public p1.l_2 h;
    public p1.i i;
    /** Completes once the session may be released; k completes it. */
    public p1.l_2 j;
    public p1.i k;

    public y0_2(Object encoderFactory, Executor sequential, Executor ioExecutor) {
        this.a = encoderFactory;
        this.b = sequential;
        this.c = ioExecutor;
    }

    /** Ends the session at once: it becomes released and both its futures complete. */
    public void terminateNow() {
        g = 5;
        e = null;
        if (k != null) {
            k.b(null);
        }
        if (i != null) {
            i.b(null);
        }
    }

    @Override
    public String toString() {
        return "VideoEncoderSession@" + Integer.toHexString(hashCode());
    }
}
