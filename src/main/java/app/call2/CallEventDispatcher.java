/*
 * Filters call events by label and hands matching ones to one shared daemon worker thread. Each
 * task carries the application context and an optional elapsed-realtime timestamp. Events
 * therefore run one at a time in submission order, off the caller's thread.
 */
package app.call2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.transfer.CallWakeLog;
import threads.NamedDaemonThreadFactory;

public final class CallEventDispatcher {
    public static final CallEventDispatcher instance = new CallEventDispatcher();
    public static final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(13));

    public static void post(Context context, String label) {
        instance.dispatch(context, label, null);
    }

    public final void dispatch(Context context, String label, Long elapsedRealtimeMillis) {
        context.getClass();
        // Labels missing from CallWakeLog.callWakeEvents are dropped silently, before any context
        // or executor work.
        if (!CallWakeLog.callWakeEvents.contains(label)) {
            return;
        }
        // The queued task is given only the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        try {
            worker.execute(new TaskRunnable(this, appContext, label, elapsedRealtimeMillis));
        }
        catch (Throwable ignored) {
            return;
        }
    }
}
