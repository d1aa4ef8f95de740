/*
 * Shares one Handler bound to the main looper; the private constructor means no instance is made.
 */
package app.transfer;

import android.os.Handler;
import android.os.Looper;

/** Where stored push message batches are announced: on the main thread. */
public final class PushMessageStore {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private PushMessageStore() {
    }
}
