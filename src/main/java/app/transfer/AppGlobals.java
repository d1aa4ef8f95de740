package app.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sinks.CallbackSink;

/**
 * Shared process-wide fields. mainHandler posts work to the main looper.
 */
public final class AppGlobals {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Context appContext;
    public static CallbackSink callbackSink;
    public static ApiClient activeCall;
    /** The call engine's service binding kept after the activity finishes, and its keep check. */
    public static android.content.ServiceConnection connection;
    public static callbacks.ValueSupplier keepsTask;
}
