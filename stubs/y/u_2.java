// Stand-in for camera-pipe's CameraPipe.Config, written from its callers here.
package y;

import android.content.Context;

/** Application context a, threads b, camera backend config c. */
public class u_2 {
    public final Context a;
    public final w_2 b;
    public final t_2 c;

    public u_2(Context appContext, w_2 threads, t_2 cameraConfig) {
        this.a = appContext;
        this.b = threads;
        this.c = cameraConfig;
    }
}
