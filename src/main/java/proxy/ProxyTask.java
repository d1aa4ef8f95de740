/*
 * Packs one of six small jobs into a Runnable. The int kind picks a branch in run(), and that
 * branch casts target and payload to its own types and reads enabled. The branches do the
 * following: write a preference and change notification state; drain a frame-task queue under a
 * lock; pass a gated boolean to a listener; set a window flag and reply with a map; run a call
 * registration and detach sequence and post its outcome to the main handler; or register an inline
 * call. The four-argument constructor takes any kind, while the three-argument one fixes kind 5.
 */
package proxy;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import io.polymorph.polymorph.MainActivity;

import java.util.UUID;

import media.effect.FrameTask;
import media.effect.FrameTaskExecutor;

import app.transfer.LeaseCheck;
import app.transfer.UploadRunnable;

import call.CallContext;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.DetachReason;
import app.call2.ForegroundCallScope;
import app.call2.RegistrationTask;

import app.call.dispatch.DispatchCallable;
import camera.session.CleanupTicketHolder;

import app.call.CallTask;

import callinfo.CallInfo;
import session.ActiveCall;
import refs.Ref;
import tasks.TaskSource;
import channel.Callback;
import flags.FlagListener;
import core.Pair2;
import core.Failure;
import kotlin.Unit;
import maps.MapUtils;
import unnamed.InlineCallback;

// Runnable whose behaviour is selected by kind.
public final class ProxyTask implements Runnable {
    /**
     * Values 0 to 4 have their own cases in run(). Any other value, including the 5 set by the
     * three-argument constructor, goes to default.
     */
    public final int kind;
    /**
     * Cast without checks in run(), so an object of the wrong type for the kind throws
     * ClassCastException there.
     */
    public final Object target;
    public final boolean enabled;
    public final Object payload;

    /**
     * Kind 5 reaches the default branch, which reads target as the Context and payload as the
     * CallRecord to register.
     */
    public ProxyTask(boolean enabled, Context target, CallRecord payload) {
        this.kind = 5;
        this.enabled = enabled;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                boolean enabled = this.enabled;
                TaskSource source = (TaskSource) this.payload;
                try {
                    // Only a caller whose Binder uid matches the app's own uid gets the preference
                    // write and the notification change. For any other caller the branch just
                    // reads the package name.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        context.getPackageName();
                    } else {
                        // Marks initialization in preferences before touching notifications;
                        // apply() writes asynchronously.
                        SharedPreferences.Editor edit = FileOps.getPreferences(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        if (enabled) {
                            io.flutter.plugin.platform.g.p(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            io.flutter.plugin.platform.g.z(notificationManager);
                        }
                    }
                } finally {
                    // The source gets its null result even when the body throws, because this runs
                    // in finally.
                    source.setResult(null);
                }
                return;
            }
            case 1: {
                FrameTaskExecutor executor = (FrameTaskExecutor) this.target;
                boolean enabled = this.enabled;
                FrameTask finalTask = (FrameTask) this.payload;
                try {
                    synchronized (executor.lock) {
                        // With enabled true and the executor cancelled, nothing runs, not even
                        // finalTask. With enabled false, the queue drains whatever its cancel
                        // state.
                        if (executor.cancelled && enabled) {
                            return;
                        }
                    }
                    // The lock is held only while polling, and each task runs outside it, so tasks
                    // added meanwhile are still picked up. For example, with two queued tasks they
                    // run in order, then finalTask runs and the loop ends.
                    while (true) {
                        FrameTask next;
                        synchronized (executor.lock) {
                            next = (FrameTask) executor.pendingTasks.poll();
                        }
                        if (next == null) {
                            finalTask.run();
                            return;
                        }
                        next.run();
                    }
                } catch (Exception e) {
                    // An exception from any task stops the drain, so the remaining tasks and
                    // finalTask are skipped.
                    executor.handleException(e);
                }
                return;
            }
            case 2: {
                callbacks.UnaryFunction listener = (callbacks.UnaryFunction) this.target;
                boolean enabled = this.enabled;
                LeaseCheck leaseCheck = (LeaseCheck) this.payload;
                // Short-circuit: leaseCheck.invoke() is called only when enabled.
                listener.invoke(enabled && ((Boolean) leaseCheck.invoke()).booleanValue());
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                boolean enabled = this.enabled;
                Callback callback = (Callback) this.payload;
                // The window changes only when the request differs from the stored state, so
                // repeating the same value changes nothing but still replies.
                if (activity.keepScreenOn != enabled) {
                    // 8192 is WindowManager.LayoutParams.FLAG_SECURE
                    if (enabled) {
                        activity.getWindow().addFlags(8192);
                    } else {
                        activity.getWindow().clearFlags(8192);
                    }
                    activity.keepScreenOn = enabled;
                }
                // The reply always reports supported as true, with enforced set to the stored
                // state after any change.
                Pair2[] entries = new Pair2[2];
                Boolean supported = Boolean.TRUE;
                entries[0] = new Pair2("supported", supported);
                Boolean enforced = activity.keepScreenOn;
                entries[1] = new Pair2("enforced", enforced);
                callback.success(MapUtils.mapOf(entries));
                return;
            }
            case 4: {
                ActiveCall active = (ActiveCall) this.target;
                boolean detach = active.isIncoming;
                CallInfo info = (CallInfo) active.info;
                boolean enabled = this.enabled;
                CallContext callContext = (CallContext) this.payload;
                ForegroundCallScope session = callContext.session.store;
                Object result;
                try {
                    // Any Throwable from these steps becomes a Failure result instead of escaping.
                    // The optional tasks run only when enabled is true or the call is incoming,
                    // and info is checked again before the CallTask result is kept.
                    info.check();
                    if (enabled) {
                        session.runExclusive(new RegistrationTask(session, 5));
                    }
                    if (detach) {
                        session.runExclusive(new RegistrationTask(session, 6));
                    }
                    info.check();
                    String source = active.source;
                    CleanupTicketHolder dispatcher = session.context;
                    result = session.runExclusive(new CallTask(info, session, source, dispatcher, 7));
                } catch (Throwable e) {
                    result = new Failure(e);
                }
                // Stays false unless the call is incoming and both the state change and the
                // dispatch complete without throwing.
                pf.BooleanHolder detached = new pf.BooleanHolder();
                if (detach) {
                    Object outcome;
                    try {
                        session.setAccountState(DetachReason.DETACHED);
                        CleanupTicketHolder dispatcher = session.context;
                        session.runExclusive(new DispatchCallable(dispatcher, 23, session));
                        outcome = Unit.INSTANCE;
                    } catch (Throwable e) {
                        outcome = new Failure(e);
                    }
                    detached.value = !(outcome instanceof Failure);
                }
                // Runs after both try blocks whether or not they failed, and before the outcome is
                // posted.
                info.release();
                // The follow-up runs on the main handler's thread and receives either the CallTask
                // result or its Failure, along with the detach flag.
                CallRegistry.mainHandler.post(new UploadRunnable(enabled, result, callContext.session, active, detached));
                return;
            }
            default: {
                boolean enabled = this.enabled;
                Context context = (Context) this.target;
                CallRecord scope = (CallRecord) this.payload;
                // Nothing happens when enabled is false. Each registration gets a fresh id made of
                // the inline: prefix and a random UUID.
                if (enabled) {
                    try {
                        CallRegistry.registerInline(context, scope, "inline:" + UUID.randomUUID(), new InlineCallback(25));
                    } catch (Throwable e) {
                        // Registration failures are ignored.
                    }
                }
                return;
            }
        }
    }

    public ProxyTask(int kind, Object target, Object payload, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.payload = payload;
    }
}
