/*
 * Holds the process-wide call state in static fields that the steps here change directly. publish
 * sets current, session and activeSession together. Ending a call runs endCall, then endSession,
 * then removeCall to unlink the incoming call, then finish, which releases the session's parts
 * before dispose clears every reference and marks it closed. Background work goes through
 * dispatch: the single-thread executor runs it and mainHandler brings the outcome back. Dart calls
 * arrive at handleMethodCall, and events go back through tellDart on accountChannel.
 */
package app.call2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import app.store.EntryCache;
import app.plugin.PluginHandler;
import app.transfer.WakeTask;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import io.polymorph.polymorph.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Process-wide state of calls v2: the application context, the main-thread handler and worker
 * executors, the current and active call sessions, activity tracking, wake replay cache and
 * counters, with the steps that start, finish and report calls.
 */
public final class CallRegistry {
    public static final CallRegistry INSTANCE = new CallRegistry();
    public static final CallRegistry instance = INSTANCE;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    /**
     * Each executor runs one task at a time in submission order; executor is the same object as
     * primaryExecutor, so work queued by dispatch is serialized.
     */
    public static final ExecutorService primaryExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService executor = primaryExecutor;
    public static Context appContext;
    /** The call the registry currently drives, and the objects compared against it. */
    public static CallSession current;
    public static Object activeSession;
    public static calls.ActiveCall activeCall;
    public static Object foregroundSession;
    public static Object activeTask;
    public static Object pendingStart;
    /**
     * session, current and activeSession are set together by publish but cleared one by one in
     * detach; currentSession changes only through save, dispose and clearAll.
     */
    public static CallSession session;
    public static CallSession currentSession;
    public static PluginHandler pendingRequest;
    public static WeakReference<Activity> activityRef;
    public static Reference<Activity> foregroundRef;
    /**
     * Weak-keyed sets let an activity that is gone be collected without being removed explicitly;
     * refresh reads these sets to pick activityRef.
     */
    public static final Set<Activity> startedActivities = Collections.newSetFromMap(new java.util.WeakHashMap<>());
    public static final Set<Activity> resumedActivities = Collections.newSetFromMap(new java.util.WeakHashMap<>());
    /**
     * LinkedHashSet keeps insertion order and ignores duplicates; the synchronized wrapper guards
     * each single add or remove, but iterating it still needs the set's own lock.
     */
    public static final Collection activeCalls = Collections.synchronizedSet(new LinkedHashSet());
    /**
     * deferWake and onWakeHandled change this list only while holding its monitor.
     */
    public static final List pendingCalls = new ArrayList();
    public static final List listeners = new ArrayList();
    public static final Map engines = new LinkedHashMap();
    public static final Map textureRegistries = new HashMap();
    public static final Set busyPeers = new LinkedHashSet();
    public static final EntryCache replayCache = new EntryCache(64);
    public static ke.CallTransport transports;
    public static int sessionCount;
    public static int pendingShutdown;
    /**
     * Raised by dispatch before work is queued and lowered on the main thread after the outcome is
     * handed over; deferWake and onWakeHandled set it to the pending list's size.
     */
    public static int pendingCount;
    public static int guardCount;
    public static int activeCount;
    public static int pendingAccountOps;
    public static boolean pictureInPicture;
    private static boolean lifecycleRegistered;

    /** Keeps the application context and tracks its activities; safe to repeat. */
    public static void install(Application application) {
        // appContext is overwritten on every call, but the lifecycle observer is registered only
        // once because the flag is checked under the INSTANCE lock, so repeated installs do not
        // add more callbacks.
        appContext = application.getApplicationContext();
        synchronized (INSTANCE) {
            if (!lifecycleRegistered) {
                lifecycleRegistered = true;
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
            }
        }
    }

    /** The calls v2 account scopes of the application, by tag. */
    public static CallAccountStore storeFor(Context context) {
        return CallAccountStore.of(context);
    }

    public static void initialize(Application application) {
        install(application);
    }

    public static void attachApplication(Application application) {
        install(application);
    }

    public static Object current() {
        return current;
    }

    /** True once the application is attached and no shutdown is pending. */
    public static boolean isReady() {
        return appContext != null && pendingShutdown == 0;
    }

    /** The open call session, or null. */
    public static CallSession activeCall() {
        // session is read once into a local, so the closed check and the returned value refer to
        // the same object.
        CallSession active = session;
        return active != null && !active.closed ? active : null;
    }

    public static boolean isConnected() {
        CallSession active = activeCall();
        // started is set only by reconcile, so a session counts as connected only after its
        // outgoing call has reached connecting and it is also active.
        return active != null && active.active && active.started;
    }

    public static boolean canStart() {
        // A closed session that is still referenced does not block a new start; a pending start or
        // a pending shutdown does.
        return pendingShutdown == 0 && pendingStart == null && (session == null || session.closed);
    }

    public static void onPictureInPictureChanged(MainActivity activity, boolean inPictureInPicture) {
        pictureInPicture = inPictureInPicture;
        refresh();
    }

    /** Keeps activityRef on a started activity, preferring a resumed one. */
    public static void refresh() {
        Activity chosen = null;
        // Each loop keeps the last activity the weak set yields, and WeakHashMap iteration has no
        // defined order, so with several resumed activities which one wins is not fixed.
        for (Activity activity : resumedActivities) {
            chosen = activity;
        }
        if (chosen == null) {
            for (Activity activity : startedActivities) {
                chosen = activity;
            }
        }
        activityRef = chosen == null ? null : new WeakReference<>(chosen);
    }

    public static void setForeground(Activity activity, boolean foreground) {
        if (foreground) {
            foregroundRef = new WeakReference<>(activity);
        } else if (foregroundRef != null && foregroundRef.get() == activity) {
            foregroundRef = null;
        }
        refresh();
    }

    /** Forgets every session, pending call and counter. */
    public static void clearAll() {
        // Only references, collections and two counters are reset: sessions are not released or
        // marked closed, and appContext, activityRef, pendingShutdown, guardCount and activeCount
        // keep their values.
        current = null;
        activeSession = null;
        activeCall = null;
        foregroundSession = null;
        activeTask = null;
        pendingStart = null;
        session = null;
        currentSession = null;
        pendingCalls.clear();
        activeCalls.clear();
        busyPeers.clear();
        sessionCount = 0;
        pendingCount = 0;
    }

    /** Starts handling a call wake on the main thread; done runs once it is handled. */
    public static void handleWake(Context context, CallRecord record, String tag, ValueSupplier done) {
        // opened is a mutable boolean box shared with the WakeTask, and finish adapts done to the
        // Function0 form the task takes.
        Ref.BooleanRef opened = new Ref.BooleanRef();
        Function0 finish = () -> {
            done.invoke();
            return null;
        };
        // The task is built and run on the main thread, so handleWake returns before the wake is
        // handled even when called from the main thread.
        mainHandler.post(() -> new WakeTask(opened, context, record, tag, finish, 5).invoke());
    }

    /** Handles a pushed call wake inline, outside a worker, under tag; done gets Unit once it is handled. */
    public static void registerInline(Context context, CallRecord record, String tag, UnaryFunction done) {
        // Wraps done so that it receives kotlin.Unit when the wake finishes; the wake still runs
        // through handleWake on the main thread.
        handleWake(context, record, tag, () -> done.invoke(kotlin.Unit.INSTANCE));
    }

    public static void process(Object call) {
        // Only a CallSession becomes current, but any object is added to activeCalls, where a
        // second add of the same object is ignored.
        if (call instanceof CallSession) current = (CallSession) call;
        activeCalls.add(call);
    }

    public static void launch(Object call) {
        process(call);
    }

    public static void publish(CallSession published) {
        current = published;
        session = published;
        activeSession = published;
    }

    public static void dispatchSession(CallSession dispatched) {
        publish(dispatched);
        // Counts dispatched sessions until clearAll resets it; publish alone does not count.
        sessionCount++;
    }

    public static void bindCall(CallSession bound, Object signal) {
        // foregroundSession is set only here and cleared only by clearAll; detach leaves it as is.
        foregroundSession = bound;
        publish(bound);
    }

    public static void attachIncoming(CallSession owner, IncomingCall incoming) {
        // release and removeCall later use remoteState to release and unlink this incoming call,
        // and removeCall checks token separately.
        owner.remoteState = incoming;
        // The attached engine is the one whose answer steps the call accepts.
        owner.token = incoming;
        activeCalls.add(incoming);
    }

    public static void detach(CallSession detached) {
        // Each reference is cleared only if it still points at this session, so detaching an old
        // session never drops a newer one that replaced it.
        if (session == detached) {
            session = null;
        }
        if (current == detached) {
            current = null;
        }
        if (activeSession == detached) {
            activeSession = null;
        }
    }

    public static void discardSession(CallSession discarded) {
        detach(discarded);
        // Once closed is set, activeCall() returns null for this session and canStart no longer
        // counts it, even if some field still refers to it.
        discarded.closed = true;
    }

    public static void dispose(CallSession disposed) {
        discardSession(disposed);
        if (currentSession == disposed) {
            currentSession = null;
        }
    }

    public static void release(CallSession released) {
        // release leaves remoteState and negotiation set on the session; only removeCall and
        // beginClosing clear those fields.
        IncomingCall remote = released.remoteState;
        if (remote != null) {
            remote.release(false);
            activeCalls.remove(remote);
        }
        OutgoingCall negotiation = released.negotiation;
        if (negotiation != null) {
            negotiation.release(true);
        }
    }

    public static void close(CallSession closed, Throwable error) {
        // Release comes before dispose, and report runs last; because release does not null
        // remoteState, report still receives the incoming call.
        release(closed);
        dispose(closed);
        if (error != null) {
            report(closed, closed.remoteState, "close", error, null);
        }
    }

    public static void finish(CallSession finished) {
        close(finished, null);
    }

    public static void finish(CallSession owner, IncomingCall call) {
        // Only unlinks the incoming call; unlike finish(owner), the session itself is not released
        // or closed.
        removeCall(owner, call);
    }

    public static void save(CallSession saved) {
        currentSession = saved;
    }

    public static void removeCall(CallSession owner, IncomingCall call) {
        // With a null call, fields that are already null are matched and set to null again, so
        // nothing changes; with a non-null call, each field is cleared only if it holds that same
        // call.
        if (call != null) {
            call.markReleased();
            activeCalls.remove(call);
        }
        if (owner.remoteState == call) {
            owner.remoteState = null;
        }
        if (owner.token == call) {
            owner.token = null;
        }
    }

    public static void endSession(CallSession owner, IncomingCall call) {
        if (call != null) {
            call.markEndRequested();
        }
        // removeCall runs before finish, so when release runs, the call is no longer remoteState
        // and only the outgoing negotiation is released there.
        removeCall(owner, call);
        finish(owner);
    }

    public static void endCall(CallSession owner, IncomingCall call, IncomingOffer offer, IncomingEndAction reason) {
        if (call != null) {
            // endCall closes the session with a null error, so ending a call this way never sends
            // a failure event.
            call.setState("ended");
        }
        endSession(owner, call);
    }

    public static void finishWake(CallSession owner, IncomingCall call, IncomingOffer offer, IncomingEndAction reason) {
        endCall(owner, call, offer, reason);
    }

    public static void handleRemoteClosed(CallSession owner, IncomingCall call) {
        endCall(owner, call, null, IncomingEndAction.HANGUP);
    }

    public static void beginClosing(CallSession owner, OutgoingCall negotiation) {
        // closing is set even when this negotiation is no longer the owner's; owner.negotiation is
        // cleared only if it holds this negotiation.
        negotiation.closing = true;
        if (owner.negotiation == negotiation) {
            owner.setNegotiation(null);
        }
    }

    public static void deferWake(CallSession owner, IncomingCall call) {
        // pendingCount is recomputed from the list under the same lock; if the same call was added
        // twice, List.remove drops only the first copy and the count stays at 1.
        synchronized (pendingCalls) {
            pendingCalls.add(call);
            pendingCount = pendingCalls.size();
        }
    }

    public static void onWakeHandled(CallSession owner, IncomingCall call) {
        synchronized (pendingCalls) {
            pendingCalls.remove(call);
            pendingCount = pendingCalls.size();
        }
    }

    public static void presentCall(CallSession owner, IncomingCall call, IncomingOffer offer) {
        call.callInfo = offer;
        // video is true only when kind is exactly "video", and a null kind gives false.
        call.video = "video".equals(offer.offer.kind);
        call.target = new CallTarget(offer.offer.callId, offer.offer.callerUserId);
        call.ringing = true;
        // After attaching, the owner is published again, so current, session and activeSession all
        // point at it.
        attachIncoming(owner, call);
        publish(owner);
    }

    public static void startConnecting(CallAudioLease lease, CallSession owner, IncomingOffer offer, IncomingCall call) {
        call.callInfo = offer;
        // presentCall does not touch state, so the call stays connecting while it is also marked
        // ringing.
        call.setState("connecting");
        presentCall(owner, call, offer);
    }

    /**
     * The native call of an outgoing session has reached connecting: the session is marked
     * started and published, and the audio route is synced.
     */
    public static void reconcile(CallAudioLease lease, CallSession owner, ConnectionStatus status) {
        // A closed session is left alone, so a late connecting event cannot publish a session that
        // was already disposed.
        if (owner.closed) {
            return;
        }
        owner.started = true;
        publish(owner);
        Context context = appContext;
        // Before install has set appContext, the audio sync event is skipped.
        if (context != null) {
            CallEventDispatcher.instance.dispatch(context, "call_audio_sync", null);
        }
    }

    /** As reconcile, for a session whose outgoing call is held as a negotiation. */
    public static void reconcile(CallAudioLease lease, CallSession owner, OutgoingCall negotiation) {
        // The null status is not read by the other overload, so both forms behave the same.
        reconcile(lease, owner, (ConnectionStatus) null);
    }

    public static void syncAudio(CallAudioLease lease, CallAudioSessions sessions, IncomingOffer offer, CallEventDispatcher dispatcher) {
        Context context = appContext;
        if (context != null) {
            // Uses the dispatcher it is given, not CallEventDispatcher.instance, and sends nothing
            // without appContext.
            dispatcher.dispatch(context, "call_audio_sync", null);
        }
    }

    public static void scheduleTimeout(CallSession owner, IncomingCall call) {
        // Runs on the main thread after 60000 ms and ends the call as FAIL only if by then it is
        // neither released nor active; the check is made when the task runs, not when it is
        // scheduled.
        mainHandler.postDelayed(() -> {
            if (!call.released && !call.active) {
                endCall(owner, call, null, IncomingEndAction.FAIL);
            }
        }, 60000L);
    }

    public static boolean isFinished(IncomingCall call) {
        return call.released || call.closed;
    }

    public static CallState stateOf(IncomingCall call) {
        boolean ended = "ended".equals(call.state);
        // Example: state "ended", endRequested true and active false give CallState(true, false,
        // true, true, true).
        return new CallState(ended, false, call.endRequested, ended, !call.active);
    }

    public static void reportFailure(CallSession owner, IncomingCall call, String stage, Throwable error, String cause) {
        report(owner, call, stage, error, cause);
    }

    /** Sends a call failure event naming the stage and the cause (or the error's class). */
    public static void report(CallSession owner, IncomingCall call, String stage, Throwable error, String cause) {
        Context context = appContext;
        // lastError is set only when both the call and the error are present.
        if (call != null && error != null) {
            call.lastError = error.getClass().getSimpleName();
        }
        if (context != null) {
            // Example: stage "close" with an IOException and no cause sends
            // call_failure_close_IOException, with cause "timeout" it sends
            // call_failure_close_timeout, and with neither it sends call_failure_close.
            CallEventDispatcher.instance.dispatch(context, "call_failure_" + stage
                    + (cause != null ? "_" + cause : error != null ? "_" + error.getClass().getSimpleName() : ""), null);
        }
    }

    /** Failures that can pass (I/O, timeouts) are retried; cancellation finishes; others block. */
    public static RetryState classifyFailure(Throwable error) {
        // Cancellation is checked first; a null error matches no type and comes out BLOCKED.
        if (error instanceof CancellationException) {
            return RetryState.FINISHED;
        }
        if (error instanceof IOException || error instanceof TimeoutException || error instanceof TransientCallException) {
            return RetryState.RETRY;
        }
        return RetryState.BLOCKED;
    }

    public static RetryState classifyError(Exception error) {
        return classifyFailure(error);
    }

    public static RetryState stateForError(Throwable error) {
        return classifyFailure(error);
    }

    /** RETRY for a passing failure, otherwise the first other recovery action. */
    public static RecoveryAction classify(Throwable error) {
        if (classifyFailure(error) == RetryState.RETRY) {
            return RecoveryAction.RETRY;
        }
        // For a failure that is not retried, this is the first RecoveryAction in declaration order
        // other than RETRY; if RETRY is the only constant, RETRY is still returned.
        for (RecoveryAction action : RecoveryAction.values()) {
            if (action != RecoveryAction.RETRY) {
                return action;
            }
        }
        return RecoveryAction.RETRY;
    }

    public static kotlin.Result.Failure failureOf(Exception error) {
        return new kotlin.Result.Failure(error);
    }

    public static kotlin.Result.Failure toResult(Exception error) {
        return failureOf(error);
    }

    /** Serves polymorph/calls_v2_account: each method goes to the call manager member it is named after. */
    public static void handleMethodCall(Context context, Object textureKey, je.o call, ie.k_2 result) {
        // A switch on a String throws NullPointerException when call.a is null.
        switch (call.a) {
            case "canUseFullScreenIntent":
                result.success(CallManager.canUseFullScreenIntent(context));
                return;
            case "openFullScreenSettings":
                result.success(CallManager.openFullScreenSettings(context));
                return;
            case "getNotificationCapabilities": {
                CallVoicePermissions permissions = CallManager.getNotificationCapabilities(context);
                Map<String, Boolean> reply = new LinkedHashMap<>();
                reply.put("systemCalling", permissions.systemCalling);
                reply.put("microphone", permissions.microphone);
                reply.put("presentation", permissions.presentation);
                reply.put("incomingAlert", permissions.incomingAlert);
                result.success(reply);
                return;
            }
            case "cancelCallNotification":
                CallManager.cancelCallNotification(context);
                result.success(null);
                return;
            case "begin":
            case "finish": {
                String eventId = (String) call.a("eventId");
                // Without an eventId, the caller gets invalid_args and neither begin nor finish
                // runs.
                if (eventId == null) {
                    result.error("invalid_args", "eventId is required", null);
                } else {
                    if (call.a.equals("begin")) {
                        CallManager.begin(eventId);
                    } else {
                        CallManager.finish(eventId);
                    }
                    result.success(null);
                }
                return;
            }
            case "createCall": {
                // An outgoing call; its start, end and completion are told to the Dart side on this channel.
                CallAudioController[] created = new CallAudioController[1];
                // The one-element array lets callbacks built before createCall returns read its
                // controller later; tellDart reads it on the main thread, so an event raised
                // before the assignment sends a null occurrence, and a missing mediaMode is passed
                // as the text "null".
                created[0] = CallManager.createCall(context, false, () -> true, state -> tellDart("call_started", created, null),
                        reason -> tellDart("call_ended", created, String.valueOf(reason)), () -> tellDart("call_completed", created, null),
                        false, null, String.valueOf(call.a("mediaMode")), null);
                if (created[0] == null) {
                    result.error("call_failed", "The call was not created", null);
                } else {
                    result.success(created[0].sessionId);
                }
                return;
            }
            case "endCall": {
                // A missing occurrence is passed on as null; the reply is true only when a call
                // was found and asked to end with USER.
                CallAudioController active = CallManager.findActiveCall((String) call.a("occurrence"));
                if (active != null) {
                    active.dispatchAction(EndReason.USER);
                }
                result.success(active != null);
                return;
            }
            default:
                result.notImplemented();
        }
    }

    /** The channel of polymorph/calls_v2_account, on which CallPlugin sends the call's trace. */
    public static channels.Channel accountChannel;

    /** Tells the Dart side an event of the call once the call is created, with its occurrence. */
    public static Object tellDart(String event, CallAudioController[] call, String reason) {
        mainHandler.post(() -> {
            Map<String, Object> args = new LinkedHashMap<>();
            // The occurrence is read when the posted task runs, not when tellDart is called.
            args.put("occurrence", call[0] == null ? null : call[0].sessionId);
            if (reason != null) {
                args.put("reason", reason);
            }
            // Events posted before accountChannel is set are dropped; reason is added only when it
            // is non-null.
            if (accountChannel != null) {
                accountChannel.invokeMethod(event, args);
            }
        });
        // Returns null so it can serve directly as the result of the callbacks passed to
        // createCall.
        return null;
    }

    /** Sends error to a Dart reply as call_failed with its message. */
    public static void replyError(channel.CallRoute reply, Throwable error) {
        // String.valueOf turns a null message into the text "null".
        reply.error("call_failed", String.valueOf(error.getMessage()), null);
    }

    /**
     * Runs work (the seventh argument) with the session on the worker executor, then on the main
     * thread hands its outcome, boxed as a Result (a failure as xe.f_2), to onOutcome (the fifth)
     * and runs after (the fourth). The unnamed arguments are unused defaults.
     */
    public static void dispatch(CallRegistry registry, Object trace, CallSession target, Object after, Object onOutcome, Object unused, Object work, int mask) {
        // pendingCount is raised on the calling thread and lowered on the main thread once the
        // outcome has been handed over.
        pendingCount++;
        executor.execute(() -> {
            Object result;
            try {
                // Any Throwable from work is caught and boxed as xe.f_2; a null work falls through
                // to the Runnable cast, and its NullPointerException is boxed the same way.
                result = call(work, target);
            } catch (Throwable error) {
                result = new xe.f_2(error);
            }
            xe.g outcome = new xe.g(result);
            // onOutcome runs before after, both on the main thread; if onOutcome throws, after
            // does not run.
            mainHandler.post(() -> {
                pendingCount--;
                if (onOutcome != null) {
                    call(onOutcome, outcome);
                }
                if (after != null) {
                    call(after, null);
                }
            });
        });
    }

    public static void submit(CallRegistry registry, Object trace, CallSession target, Object after, Object onOutcome, Object unused, Object work, int mask) {
        dispatch(registry, trace, target, after, onOutcome, unused, work, mask);
    }

    public static void runTransition(CallRegistry registry, Object trace, CallSession target, Object after, Object onOutcome, Object unused, Object work, int mask) {
        dispatch(registry, trace, target, after, onOutcome, unused, work, mask);
    }

    public static void requestDisposition(CallRegistry registry, Object trace, CallSession room, Object after, Object onOutcome, Object unused, Object work, int mask) {
        dispatch(registry, trace, room, after, onOutcome, unused, work, mask);
    }

    /** The video control state the call's camera channel last sent, under "video_controls". */
    public static Map buildVideoControls(CameraStateChannel state) {
        Map controls = null;
        if (state != null) {
            controls = new LinkedHashMap();
            controls.put("connected", Boolean.valueOf(state.connected));
            controls.put("flag", state.lastSentFlag);
            controls.put("mode", state.lastSentMode);
            controls.put("limit", state.lastSentLimit);
        }
        // With a null state the key is still present and maps to null; the singleton map is
        // immutable, so callers cannot add to it.
        return Collections.singletonMap("video_controls", controls);
    }

    /**
     * Ends a submit: a failure goes to onError (a cancellation to onCancel) and a value to
     * onDone; the trace and entry only identify the call.
     */
    public static void finishSubmit(CallTrace trace, boolean outgoing, CallSession entry, long timestamp,
            io.flutter.plugin.common.MethodChannel.Result reply, Function1 onError, Function0 onCancel, Function1 onDone, Object result) {
        // Only a kotlin.Result.Failure counts as an error; any other value, including null, goes
        // to onDone unchanged.
        Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        // Cancellation is checked before the general error case, so a cancelled submit reaches
        // onCancel and never onError.
        if (error instanceof CancellationException) {
            onCancel.invoke();
        } else if (error != null) {
            onError.invoke(error);
        } else {
            onDone.invoke(result);
        }
    }

    public static void finishWith(Object trace, Object outgoing, Object entry, Object timestamp, Object reply,
            Object onError, Object onCancel, Object onDone, Object result) {
        // Unboxing outgoing throws NullPointerException when it is null; timestamp may be any
        // Number and is narrowed to long.
        finishSubmit((CallTrace) trace, (Boolean) outgoing, (CallSession) entry, ((Number) timestamp).longValue(),
                (io.flutter.plugin.common.MethodChannel.Result) reply, (Function1) onError, (Function0) onCancel, (Function1) onDone, result);
    }

    /**
     * Hands an account operation's outcome to the main thread, where AccountOperation applies it
     * (generation and closing checks, onResult, the reply); done runs once it is applied.
     */
    public static void finishAccountWork(CallTrace trace, boolean forced, CallSession call, long generation, channel.CallRoute reply,
            UnaryFunction onResult, ValueSupplier done, UnaryFunction transform, Object outcome) {
        // Only the posting happens here; the outcome is applied on the main thread after this
        // method has returned.
        mainHandler.post(new AccountOperation(null, trace, forced, call, generation, reply, onResult, outcome, done, transform));
    }

    /** Calls a one- or zero-argument function of any of the app's function types. */
    private static Object call(Object function, Object argument) {
        // App function types are checked before the Kotlin ones, so an object implementing both
        // UnaryFunction and Function1 is called as UnaryFunction; zero-argument types drop the
        // argument.
        if (function instanceof UnaryFunction) {
            return ((UnaryFunction) function).invoke(argument);
        }
        if (function instanceof Function1) {
            return ((Function1) function).invoke(argument);
        }
        if (function instanceof ValueSupplier) {
            return ((ValueSupplier) function).invoke();
        }
        if (function instanceof Function0) {
            return ((Function0) function).invoke();
        }
        ((Runnable) function).run();
        return null;
    }
}
