// Stand-in for camera-camera2-pipe's DisplayInfoManager, written from its callers here.
package app.support.permission;

import android.content.Context;

/** The display information of an application; one per process. */
public class z0_2 {
    private static z0_2 instance;
    public final Context context;

    private z0_2(Context context) {
        this.context = context;
    }

    /** The companion that gives the instance. */
    public static final class g {
        public static synchronized z0_2 a(Context context) {
            if (instance == null) {
                instance = new z0_2(context.getApplicationContext());
            }
            return instance;
        }
    }
}
