/*
 * Runs one of several small jobs on the target object o, chosen by the task id n that the
 * constructor stores. run() switches on n and casts o to the one type that case expects, so the id
 * and the target type must be paired correctly. The jobs include draining a task queue, reading a
 * database modification log and notifying listeners, and refreshing a call screen and its state.
 * Cases 7, 15 and 16 repost this same Runnable through a Handler, so they repeat until their own
 * stop conditions hold. The helpers a(), c() and b() do the work for cases 5, 10 and 19.
 */
package androidx.lifecycle;

import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;

import app.call2.AudioRouteState;
import app.call2.CallAudioConnection;
import app.call2.CallAudioController;
import app.call2.CallControlButton;
import app.call2.CallManager;
import app.call2.CallScreenView;
import app.call2.PromptState;
import io.polymorph.polymorph.IncomingCallActivity;
import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class x_2 implements Runnable {
    /**
     * Task id that run() switches on; it is fixed at construction and never changes.
     */
    public final int n;
    /**
     * Target of the task. It is only ever read through a cast, and each case in run() casts it to
     * one fixed type.
     */
    public final Object o;

    /**
     * Fixes the id at 23 and keeps only the provider as the target. The handle is checked for null
     * and then dropped, and a null handle throws NullPointerException before o is set.
     */
    public x_2(y9.l_2 handle, a0.g provider) {
        n = 23;
        Objects.requireNonNull(handle);
        o = provider;
    }

    /**
     * Holds holder.p while reading holder.q, so the read and the call to m() happen under the same
     * lock. When q is null, nothing is called; case 19 runs this.
     */
    private final void b() {
        xa.k_2 holder = (xa.k_2) o;
        synchronized (holder.p) {
            xa.b_2 session = (xa.b_2) holder.q;
            if (session != null) {
                session.m();
            }
        }
    }

    // Reads the ids of the rows marked as invalidated in the modification log.
    public ze.i a() {
        d6.o owner = (d6.o) o;
        ze.i ids = new ze.i();
        // The query selects every column, but the loop reads only column 0 as an int, so the id
        // must be the first column of the table.
        Cursor cursor = owner.a.m(new a3.h_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 12));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Throwable error) {
            // A failure while reading is rethrown unchanged. The finally first hands the cursor
            // and the error to ba.d_2.f, so that path never reaches the close() below.
            try {
                throw error;
            } finally {
                ba.d_2.f(cursor, error);
            }
        }
        // The cursor is closed here only when the loop ended normally.
        cursor.close();
        ze.i result = g7.f_2.a(ids);
        // An empty result is returned without touching owner.h. A non-empty result needs h to be
        // set, and h.a() runs before the result is returned.
        if (!result.n.isEmpty()) {
            if (((d6.o) o).h != null) {
                i6.j_2 handle = ((d6.o) o).h;
                if (handle != null) {
                    handle.a();
                    return result;
                }
                ob.b_2.j("Required value was null.");
            } else {
                vc.a_2.e("Required value was null.");
            }
            return null;
        }
        return result;
    }

    // Runs queued tasks one after another until the queue is empty; the interrupt flag is restored at the end.
    public void c() {
        // Collects interrupt status across all tasks. Each task starts with the flag cleared, and
        // the flag is restored once in the finally.
        boolean wasInterrupted = false;
        boolean workerStarted = false;
        try {
            while (true) {
                Runnable runnable;
                ArrayDeque queue = ((p0.h_2) o).n;
                synchronized (queue) {
                    // The first pass through the lock claims the queue. If q is already 4 the
                    // method returns without polling anything; otherwise it adds 1 to counter r
                    // and sets q to 4, and later passes skip this block.
                    if (!workerStarted) {
                        p0.h_2 executor = (p0.h_2) o;
                        if (executor.q == 4) {
                            return;
                        }
                        executor.r += 1L;
                        executor.q = 4;
                        workerStarted = true;
                    }
                    // Polling and resetting q to 1 on an empty queue happen under the same lock,
                    // so no task can be added between seeing the queue empty and leaving.
                    runnable = (Runnable) ((p0.h_2) o).n.poll();
                    if (runnable == null) {
                        ((p0.h_2) o).q = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag, so an interrupt raised by one task does
                // not reach the next one.
                wasInterrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    runnable.toString();
                    f0.d_2.G("SequentialExecutor");
                }
            }
        } finally {
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (n) {
            case 0: {
                Object pending;
                // Under lock a, it takes the pending value f and swaps the sentinel b0_2.k into
                // its place. k(pending) then runs after the lock is released.
                synchronized (((b0_2) o).a) {
                    pending = ((b0_2) o).f;
                    ((b0_2) o).f = b0_2.k;
                }
                ((b0_2) o).k(pending);
                return;
            }
            case 1: {
                com.bumptech.glide.l_2 request = (com.bumptech.glide.l_2) o;
                request.p.c(request);
                return;
            }
            case 2: {
                d3.q_2 dialog = (d3.q_2) o;
                dialog.g0.onDismiss(dialog.o0);
                return;
            }
            case 3: {
                d3.t_2 fragment = (d3.t_2) o;
                if (fragment.U != null) {
                    fragment.c().getClass();
                    return;
                }
                return;
            }
            case 4: {
                ((d3.j0_2) o).A(true);
                return;
            }
            case 5: {
                // Holds the read lock while checking the flags and reading the log; the finally
                // releases it on every path, including the early return.
                Lock lock = ((d6.o) o).a.i_2.readLock();
                lock.getClass();
                lock.lock();
                Set invalidated;
                try {
                    // Stops unless b() is true, flag f is atomically switched from true to false,
                    // and C().k() is false. Example: if f is already false, compareAndSet fails
                    // and nothing is read, so one setting of f gives at most one read.
                    if (!((d6.o) o).b() || !((d6.o) o).f.compareAndSet(true, false) || ((d6.o) o).a.h().C().k()) {
                        return;
                    }
                    i6.c_2 session = ((d6.o) o).a.h().C();
                    // a() runs between session.b() and session.f(). session.r() is reached only if
                    // a() returns normally, and f() runs whatever happens.
                    session.b();
                    try {
                        invalidated = a();
                        session.r();
                    } finally {
                        session.f();
                    }
                } catch (IllegalStateException e) {
                    // On IllegalStateException or SQLiteException the set is replaced by ye.t_2.n
                    // instead of the exception being passed on.
                    invalidated = ye.t_2.n;
                } catch (SQLiteException e) {
                    invalidated = ye.t_2.n;
                } finally {
                    lock.unlock();
                }
                // Listeners are notified only after the read lock is released, under owner.k. Each
                // entry's value gets the same set.
                if (!invalidated.isEmpty()) {
                    d6.o owner = (d6.o) o;
                    synchronized (owner.k) {
                        Iterator iterator = owner.k.iterator();
                        while (true) {
                            m.b_2 cursor = (m.b_2) iterator;
                            if (!cursor.hasNext()) {
                                break;
                            }
                            ((d6.m_2) ((Map.Entry) cursor.next()).getValue()).a(invalidated);
                        }
                    }
                }
                return;
            }
            case 6: {
                j3.h_2 binding = (j3.h_2) o;
                binding.g.q.remove(((Messenger) binding.d.o).getBinder());
                return;
            }
            case 7: {
                // If player.d() no longer equals timer.s, f() runs first. The next tick is then
                // scheduled from player.q(): 2 repeats after 200 ms, 3 after 500 ms when p() is
                // true or else 1000 ms, and any other state ends the polling. A null player also
                // stops it.
                ld.b_2 timer = (ld.b_2) o;
                Handler handler = timer.P;
                u3.z_2 player = timer.K;
                if (player != null) {
                    if (player.d() != timer.s) {
                        timer.f();
                    }
                    int state = timer.K.q();
                    if (state != 2) {
                        if (state == 3) {
                            if (timer.K.p()) {
                                handler.postDelayed(this, 500L);
                                return;
                            } else {
                                handler.postDelayed(this, 1000L);
                                return;
                            }
                        }
                        return;
                    } else {
                        handler.postDelayed(this, 200L);
                        return;
                    }
                }
                return;
            }
            case 8: {
                ((m4.l_2) o).d();
                return;
            }
            case 9: {
                ie.a_2 channel = (ie.a_2) o;
                p0.c_2 pending = (p0.c_2) channel.q_3;
                // getAndSet(null) lets only the first run that finds a pending value remove its
                // callbacks. Later runs see null and do nothing.
                if (pending.n.getAndSet(null) != null) {
                    ((Handler) channel.o_2).removeCallbacks(pending);
                    return;
                }
                return;
            }
            case 10: {
                try {
                    c();
                    return;
                } catch (Error error) {
                    // After an Error, q is reset to 1 under the queue lock before rethrowing.
                    // Otherwise q would stay 4 and any later call to c() would return without
                    // running the queue.
                    synchronized (((p0.h_2) o).n) {
                        ((p0.h_2) o).q = 1;
                        throw error;
                    }
                }
            }
            case 11: {
                ((db.v_2) o).cancel(true);
                return;
            }
            case 12: {
                q0.j_2 state = (q0.j_2) o;
                // Clears both fields of the state.
                state.o = null;
                state.n = null;
                return;
            }
            case 13: {
                IncomingCallActivity activity = (IncomingCallActivity) o;
                java.lang.ref.WeakReference reference = IncomingCallActivity.currentActivity;
                activity.checkForegroundHandoff("handoff_retry");
                return;
            }
            case 14: {
                g7.i listener = (g7.i) o;
                // This loop runs until the thread is interrupted. It blocks in remove() until a
                // reference is enqueued and then passes it to k().
                while (true) {
                    try {
                        listener.k((u7.a_2) ((ReferenceQueue) listener.p).remove());
                    } catch (InterruptedException interrupted) {
                        // Sets the interrupt flag again before leaving, because remove() cleared
                        // it when it threw.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 15: {
                // Refreshes the call screen every 200 ms while this call is the active one.
                CallV2CallActivity activity = (CallV2CallActivity) o;
                CallAudioController call = activity.call;
                if (call != null) {
                    AudioRouteState audioRoute = call.audioRoute;
                    boolean enforcePolicy = call.enforcePolicy;
                    PromptState muteGuard = call.muteGuard;
                    // The refresh goes on only while this call is CallManager.activeCall and its
                    // policy has not ended; otherwise the activity finishes at the bottom.
                    if (CallManager.activeCall == call && !call.getPolicy().ended) {
                        // Once the call is answered, the activity is not yet finished and the
                        // device is unlocked, the package's launch intent is started and the
                        // activity finishes. finished is set before the attempt, so a failed start
                        // is not retried on later ticks, and the failure is kept as an xe.f_2 and
                        // the refresh below goes on.
                        if (call.getPolicy().answered && !activity.finished && !activity.getSystemService(KeyguardManager.class).isDeviceLocked()) {
                            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                            if (launchIntentForPackage != null) {
                                activity.finished = true;
                                Object result;
                                try {
                                    activity.startActivity(launchIntentForPackage.addFlags(872480768));
                                    result = kotlin.Unit.INSTANCE;
                                } catch (Throwable error) {
                                    result = new xe.f_2(error);
                                }
                                if (!(result instanceof xe.f_2)) {
                                    activity.finish();
                                    return;
                                }
                            }
                        }
                        activity.showControls();
                        CallScreenView controls = activity.controls;
                        // Every view field must be set before the first tick. A null field goes to
                        // Intrinsics.throwUninitializedPropertyAccessException with the field name.
                        if (controls == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controls");
                            throw null;
                        }
                        controls.showCallee(call.callerDisplayName, call.avatar, call.callerName);
                        CallScreenView controlsAgain = activity.controls;
                        if (controlsAgain == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controls");
                            throw null;
                        }
                        // Video mode is off only while the policy is enforced and the call is
                        // unanswered.
                        controlsAgain.setVideoMode(!enforcePolicy || call.getPolicy().answered);
                        TextView statusView = activity.status;
                        if (statusView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("status");
                            throw null;
                        }
                        statusView.setText(call.getMediaMode());
                        CallControlButton answerButton = activity.answer;
                        if (answerButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("answer");
                            throw null;
                        }
                        answerButton.setEnabled(!muteGuard.pending);
                        boolean explained = muteGuard.explained;
                        View permissionHelpView = activity.permissionHelp;
                        if (permissionHelpView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("permissionHelp");
                            throw null;
                        }
                        // The help view is VISIBLE (0) when the prompt is explained or pending,
                        // and GONE (8) only when it is neither.
                        permissionHelpView.setVisibility(!explained && !muteGuard.pending ? 8 : 0);
                        boolean deviceLocked = activity.getSystemService(KeyguardManager.class).isDeviceLocked();
                        TextView helpText = activity.permissionHelp;
                        if (helpText == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("permissionHelp");
                            throw null;
                        }
                        // A pending prompt takes priority over the other two messages. Of those,
                        // the locked-device text adds the unlock step.
                        helpText.setText(muteGuard.pending ? "Waiting for microphone permission…" : deviceLocked ? "Callvane can't use your microphone. Unlock this phone, allow microphone access in Settings, then tap Answer." : "Callvane can't use your microphone. Allow microphone access in Settings, then tap Answer.");
                        View settingsView = activity.permissionSettings;
                        if (settingsView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("permissionSettings");
                            throw null;
                        }
                        // The settings view shows only once the prompt is explained and no longer
                        // pending, and it is enabled only while the device is unlocked.
                        settingsView.setVisibility(explained && !muteGuard.pending ? 0 : 8);
                        View settingsEnableView = activity.permissionSettings;
                        if (settingsEnableView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("permissionSettings");
                            throw null;
                        }
                        settingsEnableView.setEnabled(!deviceLocked);
                        CallControlButton endButton = activity.end;
                        if (endButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("end");
                            throw null;
                        }
                        // The label reads "Decline" only while the policy is enforced and the call
                        // is unanswered.
                        endButton.setText(enforcePolicy && !call.getPolicy().answered ? "Decline" : "End call");
                        CallControlButton muteButton = activity.mute;
                        if (muteButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mute");
                            throw null;
                        }
                        muteButton.setEnabled(call.canMute());
                        CallControlButton muteTextButton = activity.mute;
                        if (muteTextButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mute");
                            throw null;
                        }
                        // A system mute takes priority over the user's mute state in the label.
                        muteTextButton.setText(call.systemMuted ? "Muted by system" : call.muteApplied ? "Unmute" : "Mute");
                        CallControlButton muteSelectButton = activity.mute;
                        if (muteSelectButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mute");
                            throw null;
                        }
                        muteSelectButton.setSelected(call.muteApplied);
                        CallControlButton speakerButton = activity.speaker;
                        if (speakerButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("speaker");
                            throw null;
                        }
                        CallV2TelecomService telecom = call.telecomService;
                        boolean speakerEnabled;
                        CallAudioConnection connection;
                        // The speaker button is enabled only when all of these hold: a telecom
                        // service exists, it reports this call as current, the call has an active
                        // connection, and the service's own connection is in STATE_ACTIVE.
                        if (telecom != null && telecom.isCallCurrent(call) && call.getActiveConnection() != null && (connection = telecom.connection) != null && connection.getState() == android.telecom.Connection.STATE_ACTIVE) {
                            speakerEnabled = true;
                        } else {
                            speakerEnabled = false;
                        }
                        speakerButton.setEnabled(speakerEnabled);
                        CallControlButton speakerSelectButton = activity.speaker;
                        if (speakerSelectButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("speaker");
                            throw null;
                        }
                        speakerSelectButton.setSelected(audioRoute.route.equals("speaker"));
                        CallControlButton speakerTextButton = activity.speaker;
                        if (speakerTextButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("speaker");
                            throw null;
                        }
                        // The label reads "Switching…" while a speakerphone change is still set.
                        speakerTextButton.setText(audioRoute.speakerphone != null ? "Switching…" : "Speaker");
                        // Reposts itself, so the screen refreshes every 200 ms. The two return
                        // paths above finish the activity instead of reposting, which ends the
                        // loop.
                        activity.handler.postDelayed(this, 200L);
                        return;
                    }
                }
                activity.finish();
                return;
            }
            case 16: {
                Handler mainHandler = CallManager.mainHandler;
                CallAudioController active = CallManager.activeCall;
                CallAudioController call = (CallAudioController) o;
                // Runs only for the active, unended call. It applies the stored telecom and remote
                // states again through onRemoteState and refreshes the notification.
                if (active == call && !call.getPolicy().ended) {
                    call.getPolicy().onRemoteState(call.getPolicy().telecomState, call.getPolicy().remoteState);
                    CallManager.updateCallNotification(call);
                    // onRemoteState can end the call, so ended is checked again before reposting.
                    // This keeps the once-per-second loop from outliving the call.
                    if (!call.getPolicy().ended) {
                        CallManager.mainHandler.postDelayed(this, 1000L);
                        return;
                    }
                    return;
                }
                return;
            }
            case 17: {
                // Passes an IOException with the message "TIMEOUT" to the target's c().
                IOException error = new IOException("TIMEOUT");
                ((xa.h_2) o).c(error);
                return;
            }
            case 18: {
                wa.a_2 holder = (wa.a_2) o;
                Object lock;
                lock = holder.a;
                // Under holder.a, it does nothing unless b() is true. Otherwise it calls d(); if
                // b() is still true after that, it sets c to 1 and calls e().
                synchronized (lock) {
                    if (!holder.b()) {
                        return;
                    }
                    String.valueOf(holder.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                    holder.d();
                    if (holder.b()) {
                        holder.c = 1;
                        holder.e();
                    }
                    return;
                }
            }
            case 19: {
                b();
                return;
            }
            case 20: {
                ((y9.n_2) o).a();
                return;
            }
            case 21: {
                // The target is an oe.i whose o field holds the y9.n_2.
                y9.n_2 holder = (y9.n_2) ((oe.i) o).o;
                String name = holder.f.getClass().getName();
                // The message passed to c() starts with the runtime class name of holder.f.
                holder.f.c(name.concat(" disconnecting because it was signed out."));
                return;
            }
            case 22: {
                // Builds a w9.a_2 from the fixed arguments (4, null, null) and passes it to the
                // target's l.e().
                w9.a_2 result = new w9.a_2(4, null, null);
                ((y9.v_2) o).l.e(result);
                return;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * General constructor. taskId must be one of the switch cases above and target must be of the
     * type that case casts to; any other id reaches the default, which throws
     * NullPointerException.
     */
    public x_2(Object target, int taskId) {
        this.n = taskId;
        this.o = target;
    }


    /**
     * Fixes the id at 22 for a y9.v_2 target. A null handle throws NullPointerException before any
     * field is set.
     */
    public x_2(y9.v_2 handle) {
        n = 22;
        Objects.requireNonNull(handle);
        o = handle;
    }

}
