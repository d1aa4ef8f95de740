/*
 * A singleton whose synchronized acceptName does nothing for a null name; loading the class
 * creates a Handler on the main looper.
 */
package app.transfer;

import android.os.Handler;
import android.os.Looper;

public final class SafeNoteSink {
    public static final SafeNoteSink INSTANCE = new SafeNoteSink();

    static {
        new Handler(Looper.getMainLooper());
    }

    public final synchronized void acceptName(String name) {
        if (name != null) {
            wf.g.n0(name).toString();
        }
    }
}
