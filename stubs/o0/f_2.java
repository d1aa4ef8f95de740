// Stand-in for a small AndroidX context helper (the application context of a context), written from its callers here.
package o0;

import android.content.Context;

/** Context helpers. */
public class f_2 {

    /** The application context of {@code context}, or null when it has none. */
    public static Context a(Context context) {
        Context app = context.getApplicationContext();
        return app;
    }
}
