/*
 * Shares one Handler bound to the main looper for posting work.
 */
package app.transfer;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
