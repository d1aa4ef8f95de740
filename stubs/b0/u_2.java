// Stand-in for camera-pipe's Threads, written from its callers here.
package b0;

import android.os.Handler;
import java.util.concurrent.Executor;

/** The camera threads: executor g, executor j (made when first used) and the camera handler a(). */
public class u_2 {
    public final Executor g;
    public final kotlin.Lazy<Executor> j;
    public final Handler handler;

    public u_2(Executor executor, Handler handler) {
        this.g = executor;
        this.j = kotlin.LazyKt.lazy(() -> executor);
        this.handler = handler;
    }

    public Handler a() {
        return handler;
    }
}
