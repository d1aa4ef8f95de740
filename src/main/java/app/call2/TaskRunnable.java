/*
 * A single Runnable whose run method switches on kind to one of twenty numbered task bodies, with
 * default covering every other value. The three Object fields are cast differently by each case,
 * so the kind and the operand types must match, or run fails with a ClassCastException. Four
 * constructors fix kind themselves (3, 8, 13 and 17); the other two take it as an argument. Tasks
 * include call-state updates, camera and surface requests completed through ResultFutureBuilder,
 * self-update work posted back through a Handler, audio track release, font loading and listener
 * notification.
 */
package app.call2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Handler;

import app.cache.CaptureTask;
import app.camera.util.CameraXUtils;
import app.camera2.FallbackConverter;
import app.cloud.upload.AudioRouteListener;
import app.cloud.upload.ComponentHolder;
import app.cloud.upload.JsonValue;
import app.cloud.upload.SignalingEvent;
import app.plugin.PluginHandler;
import app.selfupdate.Expected;
import app.selfupdate.SelfUpdatePlugin;
import app.support.permission.Permissions;
import audio.AudioPool;
import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import chunks.Chunk;
import compat.Logger2;
import compat.Request;
import delivery.Callback;
import emoji.FontLoader;
import fonts.Font;
import fonts.FontCallback;
import fonts.Provider;
import futures.ResultFuture;
import futures.ResultFutureBuilder;
import hub.Event;
import hub.ListenerCallback;
import hub.ListenerHub;
import hub.Subscriber;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import journal.EventJournal;
import kotlin.jvm.internal.Intrinsics;
import lang.ValueBox;
import metrics.Metrics;
import playback.ReleaseTask;
import polling.PollTask;
import records.JournalEntry;
import result.Failure;
import result.Pair2;
import sink.Sink;
import surface.SurfaceConsumer;
import surface.SurfaceSession;
import threads.FlagLocal;
import tracing.TraceKey;
import video.VideoSession;

/**
 * Runnable whose work is selected by {@code kind}; the three object fields
 * carry the operands of the selected task.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run; 0 to 19 have dedicated bodies and any other value goes to
     * default.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * Builds a kind 17 task, which completes the builder with the supplier's result unless the
     * flag is set.
     */
    public TaskRunnable(AtomicBoolean target, ResultFutureBuilder argument, ValueSupplier supplier) {
        kind = 17;
        this.target = target;
        this.argument = argument;
        payload = (ValueBox) supplier;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CallSession owner = (CallSession) target;
                IncomingCall session = (IncomingCall) argument;
                IncomingOffer offer = (IncomingOffer) payload;
                // Runs only while owner is the current registered call, session is still its
                // remote state, and neither is closed, hung up or released.
                if (CallRegistry.current == owner && owner.remoteState == session && !owner.closed
                        && !owner.hungUp && !session.released) {
                    // A token is resolved only when no end is requested and the call phase is
                    // "connecting"; a null status counts as not connecting.
                    if (!session.endRequested) {
                        NativeCallStatus st = session.callState;
                        if (Intrinsics.areEqual(st != null ? st.phase : null, "connecting")) {
                            Object resolved;
                            try {
                                resolved = owner.store.getGrantedToken(offer.sdp);
                            } catch (Throwable t) {
                                resolved = new Failure(t);
                            }
                            // A Failure from getGrantedToken becomes a null answer, so the state and
                            // the connection stay untouched.
                            String answer = (String) (!(resolved instanceof Failure) ? resolved : null);
                            if (answer != null) {
                                session.setState(answer);
                                CallAudioController cam = session.connection;
                                if (cam != null) {
                                    cam.onStateChanged("connecting", answer);
                                }
                            }
                        }
                    }
                    // Renewal stops whenever the outer guard holds, even if no answer was applied.
                    session.renewalState.stop();
                }
                break;
            case 1:
                CallSession callOwner = (CallSession) target;
                IncomingCall callSession2 = (IncomingCall) argument;
                CameraStateChannel materializedRaw = (CameraStateChannel) payload;
                // The worker is replaced only under the same guard, which here also rejects
                // disposed owners and sessions with an end requested.
                if (CallRegistry.current == callOwner && callOwner.remoteState == callSession2 && !callOwner.closed
                        && !callOwner.disposed && !callSession2.released && !callSession2.endRequested) {
                    callSession2.worker = materializedRaw;
                }
                break;
            case 2:
                BinaryFunction f = (BinaryFunction) target;
                // Passes the presentation and bitmap to the function; its result is ignored.
                f.invoke((CallerPresentation) argument, (Bitmap) payload);
                break;
            case 3:
                Context context = (Context) target;
                String journalKey = (String) argument;
                Long journalValue = (Long) payload;
                try {
                    EventJournal journal = EventJournal.instance;
                    journal.append(context, journalKey, journalValue);
                } catch (Throwable ignored) {
                    // Journal failures are ignored.
                }
                break;
            case 4:
                CameraStateChannel callActionExecutor = (CameraStateChannel) target;
                CallHandle callHandle = (CallHandle) argument;
                Intent handle = (Intent) payload;
                CallMediaController callMediaController = callActionExecutor.callbacks.audioSession;
                // Capture may start only while the channel runs, has not lost audio, and its media
                // controller exists and has not ended.
                boolean granted = callMediaController != null
                        && callActionExecutor.running
                        && !callActionExecutor.audioLostFlag
                        && !callMediaController.ended;

                // A released channel only calls get on the handle; nothing starts or is parked.
                if (callActionExecutor.released.get()) {
                    callHandle.get();
                } else if (granted) {
                    callMediaController.startCapture(handle, callHandle);
                } else {
                    // When capture cannot start, the request is parked; the supplier of any
                    // previously parked pair is invoked before it is overwritten.
                    Pair2 existing = (Pair2) callActionExecutor.videoTransceiver;
                    if (existing != null) {
                        ValueSupplier prev = (ValueSupplier) existing.supplier;
                        if (prev != null) {
                            prev.invoke();
                        }
                    }
                    callActionExecutor.videoTransceiver = new Pair2(handle, callHandle);
                    SdpPolymorphPatcher s = callActionExecutor.activeSession;
                    if (s != null) {
                        // Signals the active session that video is wanted, so the parked request
                        // can be served later.
                        s.invoke("video_wanted");
                    }
                }
                break;
            case 5:
                JournalEntry entry = (JournalEntry) target;
                AudioRouteListener state = (AudioRouteListener) argument;
                ValueSupplier events = (ValueSupplier) payload;
                // A null entry skips recording but the events still run.
                if (entry != null) entry.record(0);
                {
                    TraceKey traceKey = CallTrace.key;
                    CallTrace trace = (CallTrace) state.trace;
                    CallTrace prevCtx = (CallTrace) CallTrace.perThread.get();
                    // Binds the state's trace to this thread for the duration of events.invoke.
                    CallTrace.perThread.set(trace);
                    try {
                        ThreadLocal guard = (FlagLocal) state.guardFlag;
                        // The guard flag is true only while events run and is removed afterwards,
                        // even when they throw.
                        guard.set(Boolean.TRUE);
                        try {
                            events.invoke();
                        } finally {
                            guard.remove();
                        }
                    } finally {
                        // Restore the trace that was bound before this task.
                        if (prevCtx == null) {
                            CallTrace.perThread.remove();
                        } else {
                            CallTrace.perThread.set(prevCtx);
                        }
                    }
                }
                break;
            case 6:
                Sink origin = (Sink) target;
                // Kinds 6 and 7 both derive a key from the chunk; 6 submits the capture task and 7
                // processes with the converter.
                origin.submit(Permissions.keyOf((Chunk) argument), (CaptureTask) payload);
                break;
            case 7:
                Sink chunkSink = (Sink) target;
                Chunk chunk = (Chunk) argument;
                FallbackConverter transformName = (FallbackConverter) payload;
                chunkSink.process(Permissions.keyOf(chunk), transformName);
                break;
            case 8:
                SurfaceSession session1 = (SurfaceSession) target;
                Request java = (Request) argument;
                Map map = Collections.emptyMap();
                ResultFutureBuilder annotated = (ResultFutureBuilder) payload;
                try {
                    // The future completes with null after a successful push; a RuntimeException
                    // fails it, and any other throwable propagates from run.
                    session1.sink.push(java);
                    annotated.complete(null);
                } catch (RuntimeException e) {
                    annotated.fail(e);
                }
                break;
            case 9:
                SurfaceSession hit = (SurfaceSession) target;
                Runnable callback = (Runnable) argument;
                Runnable lastDay = (Runnable) payload;
                // Runs the first runnable if the session is ready, otherwise the second.
                if (hit.ready) {
                    callback.run();
                } else {
                    lastDay.run();
                }
                break;
            // Links the edge and map entry through the plugin handler.
            case 10:
                ((PluginHandler) target).linkConsumer((processing.ProcessorEdge) argument, (Map.Entry) payload);
                break;
            case 11:
                SelfUpdatePlugin this$01 = (SelfUpdatePlugin) target;
                String triple = (String) argument;
                Callback callback7 = (Callback) payload;
                Object self;
                try {
                    // A throw from inspectApk is wrapped as a Failure, so the handler always
                    // receives a result.
                    self = this$01.inspectApk(triple);
                } catch (Throwable t) {
                    self = new Failure(t);
                }
                // The outcome is handed to the plugin's handler together with the callback.
                this$01.handler.post(new DispatchTask((Serializable) self, 18, callback7));
                break;
            case 12:
                SelfUpdatePlugin selfUpdatePlugin = (SelfUpdatePlugin) target;
                String cached = (String) argument;
                Expected pref = (Expected) payload;
                Object immediate;
                try {
                    // As in kind 11, an installation failure becomes a Failure value rather than
                    // escaping run.
                    immediate = selfUpdatePlugin.performInstall(cached, pref);
                } catch (Throwable t) {
                    immediate = new Failure(t);
                }
                selfUpdatePlugin.handler.post(new DispatchTask(immediate, 19, selfUpdatePlugin));
                break;
            case 13:
                VideoSession session2 = (VideoSession) target;
                Request imports = (Request) argument;
                Map maps = Collections.emptyMap();
                ResultFutureBuilder own = (ResultFutureBuilder) payload;
                try {
                    // Same push-and-complete logic as kind 8, applied to a video session.
                    session2.sink.push(imports);
                    own.complete(null);
                } catch (RuntimeException e) {
                    own.fail(e);
                }
                break;
            case 14:
                VideoSession runOnUiThread = (VideoSession) target;
                Runnable release = (Runnable) argument;
                Runnable isDestroyed = (Runnable) payload;
                // Same ready check as kind 9, for a video session.
                if (runOnUiThread.ready) {
                    release.run();
                } else {
                    isDestroyed.run();
                }
                break;
            case 15:
                AudioTrack previous = (AudioTrack) target;
                Handler lock = (Handler) argument;
                ReleaseTask key = (ReleaseTask) payload;
                try {
                    // Flush and release run first; the finally block runs even if either throws.
                    previous.flush();
                    previous.release();
                } finally {
                    // The follow-up PollTask is posted only if the handler's looper thread is
                    // still alive.
                    if (lock.getLooper().getThread().isAlive()) {
                        lock.post(new PollTask(key, 15));
                    }
                    // Example: with refCount 2, this task leaves 1 and the executor keeps running;
                    // with 1 it reaches 0 and the executor is shut down and cleared.
                    synchronized (AudioPool.lock) {
                        // The last pending release shuts the shared executor down.
                        if (--AudioPool.refCount == 0) {
                            ExecutorService executor = AudioPool.executor;
                            executor.shutdown();
                            AudioPool.executor = null;
                        }
                    }
                }
                break;
            case 16:
                AtomicBoolean cancelled = (AtomicBoolean) target;
                ResultFutureBuilder settable = (ResultFutureBuilder) argument;
                ValueSupplier supplier = (ValueSupplier) payload;
                // A set cancellation flag skips the supplier and leaves the future untouched.
                if (!cancelled.get()) {
                    try {
                        // Any throwable from the supplier fails the future instead of escaping
                        // run.
                        settable.complete(supplier.invoke());
                    } catch (Throwable t) {
                        settable.fail(t);
                    }
                }
                break;
            case 17:
                AtomicBoolean cancelled1 = (AtomicBoolean) target;
                ResultFutureBuilder settable1 = (ResultFutureBuilder) argument;
                ValueBox supplier1 = (ValueBox) payload;
                // Same as kind 16, with the supplier stored as a ValueBox and cast back to
                // ValueSupplier.
                if (!cancelled1.get()) {
                    try {
                        settable1.complete(((ValueSupplier) supplier1).invoke());
                    } catch (Throwable t) {
                        settable1.fail(t);
                    }
                }
                break;
            case 18:
                FontLoader self1 = (FontLoader) target;
                JsonValue tab = (JsonValue) argument;
                ThreadPoolExecutor newLandingPage = (ThreadPoolExecutor) payload;
                try {
                    // A null provider is turned into an exception so it takes the same failure
                    // path as other errors.
                    Provider requested = Logger2.resolve(self1.context);
                    if (requested == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    Font love = (Font) requested.holder;
                    // The executor is stored under the font's lock before subscribing, so the
                    // callback can rely on it.
                    synchronized (love.lock) {
                        love.executor = newLandingPage;
                    }
                    requested.holder.subscribe(new FontCallback(tab, newLandingPage));
                } catch (Throwable t) {
                    // On any failure the JSON value is failed and the executor shut down, so no
                    // worker threads are left behind.
                    tab.fail(t);
                    newLandingPage.shutdown();
                }
                break;
            case 19:
                ListenerHub allow = (ListenerHub) target;
                ResultFuture wait = (ResultFuture) argument;
                Subscriber signature = (Subscriber) payload;
                // Stays true when the future cannot be read.
                boolean allowed = true;
                // Blocks until the future completes; example: a false result makes every listener
                // receive false.
                try {
                    allowed = (Boolean) ((java.util.concurrent.Future) wait.future).get();
                } catch (InterruptedException
                         | ExecutionException ignored) {
                }
                // Removal and notification happen under the hub lock, so listeners see them as one
                // step.
                synchronized (allow.lock) {
                    SignalingEvent event = CameraXUtils.createSettings(signature.key);
                    String id = event.id;
                    // The id is removed only if it still maps to this subscriber, leaving a newer
                    // registration in place.
                    if (allow.find(id) == signature) {
                        allow.remove(id);
                    }
                    Metrics.instance();
                    ArrayList listeners = allow.listeners;
                    int length = listeners.size();
                    // The size is read once, so the loop covers the listeners present when it
                    // starts.
                    for (int i = 0; i < length; i++) {
                        ListenerCallback callback8 = (ListenerCallback) listeners.get(i);
                        callback8.onChanged(event, allowed);
                    }
                }
                break;
            default:
                // Every kind outside 0 to 19 dispatches the event to the hub held in the holder's
                // primary field.
                ComponentHolder holder = (ComponentHolder) target;
                Event hubEvent = (Event) argument;
                Metrics metrics = (Metrics) payload;
                ((ListenerHub) holder.primary).dispatch(hubEvent, metrics);
                break;
        }
    }

    /**
     * General form: operands are stored as given and kind selects how run casts them.
     */
    public TaskRunnable(Object target, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * The chunk becomes the argument; the permissions parameter is not stored.
     */
    public TaskRunnable(Sink sink, Permissions permissions, Chunk chunk, Object payload, int kind) {
        this.kind = kind;
        target = sink;
        argument = chunk;
        this.payload = payload;
    }

    /**
     * Builds a kind 3 journal task; the dispatcher parameter is not stored.
     */
    public TaskRunnable(CallEventDispatcher dispatcher, Context context, String key, Long value) {
        kind = 3;
        target = context;
        argument = key;
        payload = value;
    }

    /**
     * Builds a kind 8 push of the request onto the surface session's sink.
     */
    public TaskRunnable(SurfaceSession session, Request request, ResultFutureBuilder builder) {
        kind = 8;
        Map map = Collections.EMPTY_MAP;
        target = session;
        argument = request;
        payload = builder;
    }

    /**
     * Builds a kind 13 push of the request onto the video session's sink.
     */
    public TaskRunnable(VideoSession session, Request request, ResultFutureBuilder builder) {
        kind = 13;
        Map map = Collections.EMPTY_MAP;
        target = session;
        argument = request;
        payload = builder;
    }
}
