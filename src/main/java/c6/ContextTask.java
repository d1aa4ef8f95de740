/*
 * Runnable that branches on kind. Kind 4 deletes one file from the no-backup files directory, and
 * every other kind runs a new ContextRunnable with the same context and kind.
 */
package c6;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;

/**
 * Kind 4, run on the call notification executor once the missed-call notifications are cleared:
 * deletes the stored caller presentation those notifications were built from. Other kinds hand on
 * to ContextRunnable.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // AtomicFile.delete removes the base file together with its backup copy, so neither
            // half of an interrupted write is left behind.
            new AtomicFile(new File(context.getNoBackupFilesDir(), "call-v2-presentation.json")).delete();
        } else {
            // A fresh delegate is built on every run, so nothing is kept between runs.
            new ContextRunnable(context, kind).run();
        }
    }
}
