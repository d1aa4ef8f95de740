/*
 * Logs each event at info level under a tag chosen by kind.
 */
package app.tasks;

import android.util.Log;
import callbacks.UnaryFunction;

/** Logs the events of a cloud upload run (kind 10), of a dropped action (9) or of a sent frame (17). */
public final class Tracker implements UnaryFunction {
    public final int kind;

    public Tracker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        // Only 10 and 9 are tested, so any other kind, 17 included, logs as "CallFrame"; a null
        // event logs as "null".
        String tag = kind == 10 ? "CloudUpload" : kind == 9 ? "CloudUploadDrop" : "CallFrame";
        Log.i(tag, String.valueOf(event));
        return kotlin.Unit.INSTANCE;
    }
}
