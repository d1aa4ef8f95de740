/*
 * Runnable that holds a context and a kind; running it passes the context to getCache on
 * CloudUploadPlugin's static session helper and drops the result.
 */
package c6;

import android.content.Context;
import app.transfer.CloudUploadPlugin;

/** Kind 3, run when the cloud upload plugin attaches: opens the cloud upload lease store for the context. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudUploadPlugin.sessionHelper.getCache(context);
    }
}
