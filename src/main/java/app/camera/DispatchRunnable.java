/*
 * Runs one queued action: the constructor stores an integer case selector and two untyped objects,
 * and run casts those objects to the types the chosen case expects and does that case's work once,
 * on the calling thread. The cases cover playlist reloading, export progress, camera runtime
 * shutdown, audio input state changes and constraint emission, plus plain forwarding to executors,
 * listeners and callbacks. The three final fields are the only state, so an instance is a fixed
 * closure and running it again repeats the same case. A few cases pass work to a queue, executor
 * or nested runnable instead of finishing it inline.
 */
package app.camera;

import activity.ActivityHost;
import activity.PendingResult;
import activity.ResultDelivery;

import app.cloud.upload.ComponentHolder;
import app.cloud.upload.ServiceAdapter;
import app.cloud.upload.SignalingSession;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.session.v_2;
import android.view.ViewGroup;

import async.AsyncScope;
import async.Coroutines;
import async.Listener;
import async.ListenerJob;

import audio.AudioFailure;
import audio.AudioInput;
import audio.AudioStream;
import audio.StreamTask;

import binding.CaptureTask;
import app.camera2.TokenBinding;

import app.camera.util.MediaBridge;
import bridge.SyncBridge;

import camera.CallAction2;
import camera.CameraRuntime;
import camera.Enums;
import camera.FrameProcessor;
import camera.FrameRequest;
import camera.Logger2;
import camera.StateUpdate;
import camera.WrappedExecutor;

import app.cache.CameraPresenceMonitor;
import app.cache.ConcurrentCameraIdSource;
import cameraimpl.ReleaseTask;

import capture.CaptureHandle;

import checks.Preconditions;

import collect.ImmutableArray;
import collect.ListBuilder;
import collect.ShareSessionKey;
import collect.ShareTarget;
import collect.SingletonSeq;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import config.ConfigBundle;

import constraint.Blocked;
import constraint.Clear;
import constraint.ConstraintState;

import core.CameraRepositoryListener;
import core.ReleasableListener;
import core.StreamConfig;
import core.TokenResult;

import future.ResultFutureBuilder;

import holder.ValueHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.mac.KeyProtoHandler;

import lazy.LazyHolder;

import lease.LeaseHolder;

import loader.PlaylistLoader;

import mediaitem.Clipping;
import mediaitem.ClippingBuilder;
import mediaitem.EntryBuilder;
import mediaitem.MediaEntry;

import mediautil.TaskQueue;
import mediautil.TimeUtil;

import playlist.MediaRequest;
import playlist.PlaylistTracker;
import playlist.SourceHolder;

import queue.Request;
import queue.RequestQueue;

import app.call.dispatch.CameraContext;
import recorder.ConnectionStatus;
import recorder.LevelHolder;
import recorder.RecordEvent;
import recorder.RecorderHost;
import app.call.dispatch.StreamCallback;
import app.call.dispatch.SurfaceProvider;

import renderer.RenderConnection;
import renderer.RenderEngine;
import renderer.RenderGuard;

import repository.RepositoryEvent;

import selection.Selection;

import session.SessionCloser;

import sink.StateSink;

import tracker.TrackerState;

import tracking.Constraint;
import tracking.Subscription;

import app.task.CameraConfig;
import transform.ExportCallback;
import transform.ExportSession;
import transform.ExportState;
import transform.Exporter;
import transform.FrameSink;
import transform.Item;
import transform.ItemBuilder;
import transform.Sequence;
import transform.SequenceSet;

import work.Completion;

/**
 * Runs one of several small tasks, chosen by caseId, on a receiver and an argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value not matched by cases 0 to 28 falls through to the
     * default error-reporting branch.
     */
    public final int caseId;
    /**
     * Cast per case in run, so a receiver or argument of the wrong type fails with
     * ClassCastException only when run executes.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * The constructor takes receiver before caseId, which differs from the field order.
     */
    public DispatchRunnable(Object receiver, int caseId, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                LeaseHolder leaseHolder = (LeaseHolder) this.receiver;
                LeaseHolder leaseHolder2 = (LeaseHolder) this.argument;
                // The receiver's scope is cancelled first and the argument's second, so both
                // scopes are cancelled whenever neither call throws.
                Coroutines.cancel((AsyncScope) leaseHolder.scope);
                Coroutines.cancel((AsyncScope) leaseHolder2.scope);
                return;
            case 1:
                SourceHolder sourceHolder = (SourceHolder) this.receiver;
                MediaRequest mediaRequest = (MediaRequest) this.argument;
                ((PlaylistLoader) ((PlaylistTracker) sourceHolder.holder.value).registry.loaders.get(mediaRequest.uri)).load(true);
                return;
            case 2:
                Selection selection = (Selection) this.receiver;
                ConfigBundle configBundle = (ConfigBundle) this.argument;
                // The selection's items are copied only when a selection was given; a null
                // selection leaves the set empty.
                Set hashSet = new HashSet<>();
                if (selection != null) {
                    hashSet.addAll(selection.items);
                }
                ((ConnectionStatus) configBundle.status).getClass();
                return;
            case 3:
                PlaylistLoader playlistLoader = (PlaylistLoader) this.receiver;
                Uri uri = (Uri) this.argument;
                // The pending flag is cleared before loadUri, so it already reads false while the
                // load runs.
                playlistLoader.pending = false;
                playlistLoader.loadUri(uri);
                return;
            case 4:
                MediaBridge mediaBridge = (MediaBridge) this.receiver;
                CameraConfig cameraConfig = (CameraConfig) this.argument;
                ((TaskQueue) mediaBridge.first).post(-1, new ReleaseTask(mediaBridge, cameraConfig));
                return;
            case 5:
                ((FrameSink) this.receiver).onBitmap((Bitmap) this.argument);
                return;
            case 6:
                ExportCallback exportCallback = (ExportCallback) this.receiver;
                ListBuilder listBuilder = (ListBuilder) this.argument;
                ValueHolder callbackHolder = exportCallback.holder;
                ImmutableArray builtList = listBuilder.build();
                v_2 labels = exportCallback.labels;
                String str = (String) labels.p;
                String str2 = (String) labels.q_3;
                Exporter exporter = (Exporter) callbackHolder.value;
                ExportState exportState = exporter.state;
                ((ListBuilder) exportState.builder).add(builtList);
                // A null label keeps the name already stored; only non-null labels overwrite it.
                if (str != null) {
                    exportState.primaryName = str;
                }
                if (str2 != null) {
                    exportState.secondaryName = str2;
                }
                exporter.pending = null;
                // The remaining work depends on the exporter's stage: stage 6 sets status 1 and
                // finishes, stages 1, 2, 3 and 5 each advance the stage, and any other stage
                // finishes at once.
                int stage = exporter.stage;
                if (stage != 1) {
                    if (stage == 2) {
                        exporter.session = null;
                        exporter.stage = 3;
                        long unsetTime = ExportSession.unsetTime;
                        throw null;
                    }
                    if (stage == 3) {
                        exporter.stage = 4;
                        throw null;
                    }
                    if (stage != 5) {
                        if (stage == 6) {
                            exportState.status = 1;
                            Exporter.finish(exporter);
                        } else {
                            Exporter.finish(exporter);
                        }
                        return;
                    }
                    exporter.stage = 6;
                    SequenceSet currentSet = exporter.sequenceSet;
                    Item firstItem = (Item) ((Sequence) currentSet.sequences.get(0)).items.get(0);
                    throw null;
                }
                // Stage 1 moves to stage 2 and rebuilds every sequence into a copy of the set,
                // giving each rebuilt sequence a single-element component of 2.
                exporter.stage = 2;
                SequenceSet sequenceSet = exporter.sequenceSet;
                Integer integer = 2;
                int marker = ShareTarget.marker;
                SingletonSeq singletonSeq = new SingletonSeq(integer);
                SequenceSet copy = sequenceSet.copy();
                ShareSessionKey sequences = sequenceSet.sequences;
                ArrayList arrayList = new ArrayList<>();
                for (int i11 = 0; i11 < sequences.size(); i11++) {
                    ImmutableArray items = ((Sequence) sequences.get(i11)).items;
                    ArrayList arrayList2 = new ArrayList<>();
                    for (int i12 = 0; i12 < items.size; i12++) {
                        Item item = (Item) items.get(i12);
                        ItemBuilder itemBuilder = item.toBuilder();
                        MediaEntry mediaEntry = item.media;
                        // Only the first item of each sequence gets a new clipping; every later
                        // item is rebuilt unchanged.
                        if (i12 == 0) {
                            ClippingBuilder clippingBuilder = mediaEntry.clipping.buildUpon();
                            long start = mediaEntry.clipping.start;
                            // The clipping start is converted through ticks with a zero offset and
                            // back, and checkArgument rejects a negative result.
                            long shifted = TimeUtil.fromTicks(TimeUtil.toTicks(0L) + start);
                            Preconditions.checkArgument(shifted >= 0L);
                            clippingBuilder.start = shifted;
                            Clipping clipping = new Clipping(clippingBuilder);
                            EntryBuilder entryBuilder = mediaEntry.buildUpon();
                            entryBuilder.clipping = clipping.freeze();
                            itemBuilder.media = entryBuilder.build();
                        }
                        arrayList2.add(new Item(itemBuilder));
                    }
                    ComponentHolder componentHolder = new ComponentHolder(singletonSeq);
                    ((ListBuilder) componentHolder.builder).add(arrayList2);
                    arrayList.add(new Sequence(componentHolder));
                }
                copy.setSequences(arrayList);
                copy.build();
                ExportSession exportSession = exporter.session;
                // The export session must be in state 1 here, otherwise checkState throws; it is
                // then moved to state 2.
                Preconditions.checkState(exportSession.state == 1);
                exportSession.state = 2;
                throw null;
            case 7:
                ((Executor) this.receiver).execute((Runnable) this.argument);
                return;
            case 8:
                RecorderHost recorderHost = (RecorderHost) this.receiver;
                RecordEvent recordEvent = (RecordEvent) this.argument;
                recorderHost.eventListener.accept(recordEvent);
                return;
            case 9:
                CameraContext cameraContext = (CameraContext) this.receiver;
                // The reset happens only when the argument is the exact same listener instance the
                // context holds; a listener that has since been replaced is ignored.
                if (((ReleasableListener) this.argument) == cameraContext.listener) {
                    cameraContext.reset();
                    return;
                }
                return;
            case 10:
                StreamCallback streamCallback = (StreamCallback) this.receiver;
                TokenResult tokenResult = (StreamConfig) this.argument;
                ((ArrayList) tokenResult.owner.callbacks).remove(streamCallback);
                tokenResult.pending.remove(streamCallback);
                return;
            case 11:
                RequestQueue requestQueue = (RequestQueue) this.receiver;
                Request request = (Request) this.argument;
                // The request is always queued, but the queue is drained only when position is 0
                // or more; otherwise it waits for a later drain.
                requestQueue.requests.add(request);
                if (requestQueue.position >= 0) {
                    requestQueue.drain();
                }
                return;
            case 12:
                AudioSwitchManager.c((AudioSwitchManager) this.receiver, (Class) this.argument);
                return;
            case 13:
                AnyThreadResult.a((AnyThreadResult) this.receiver, (Object) this.argument);
                return;
            case 14:
                AnyThreadSink.b((AnyThreadSink) this.receiver, (Object) this.argument);
                return;
            case 15:
                SignInHubActivity signInHubActivity = (SignInHubActivity) this.receiver;
                PendingResult pendingResult = (PendingResult) this.argument;
                int flags = ActivityHost.flags;
                signInHubActivity.n.post(new ResultDelivery(pendingResult, signInHubActivity));
                return;
            case 16:
                ViewGroup viewGroup = (ViewGroup) this.receiver;
                viewGroup.endViewTransition(null);
                throw null;
            case 17:
                SyncBridge syncBridge = (SyncBridge) this.receiver;
                // The argument is itself a DispatchRunnable, so this case nests another dispatched
                // action.
                Runnable runnable = (DispatchRunnable) this.argument;
                ((RenderConnection) syncBridge.connection).prepare();
                RenderGuard renderGuard = (RenderGuard) syncBridge.guard;
                synchronized (renderGuard.lock) {
                    renderGuard.reset();
                    runnable.run();
                }
                return;
            case 18:
                RenderEngine renderEngine = (RenderEngine) this.receiver;
                SignalingSession signalingSession = (SignalingSession) this.argument;
                // The engine's current state is replaced with one newly built from the signaling
                // session and the engine config.
                renderEngine.current.set(renderEngine.createState(signalingSession, renderEngine.config, 0));
                return;
            case 19:
                Runnable runnable2 = (Runnable) this.receiver;
                Completion completion = (Completion) this.argument;
                // The finally block makes completion.complete run even when the runnable throws;
                // the exception still propagates afterwards.
                try {
                    runnable2.run();
                    return;
                } finally {
                    completion.complete();
                }
            case 20:
                Iterable subscriptions = (List) this.receiver;
                TrackerState trackerState = (TrackerState) this.argument;
                // trackerState.value is read again for each subscription, and every subscription's
                // sink receives exactly one state; an empty list emits nothing.
                for (Subscription subscription : (Iterable<Subscription>) subscriptions) {
                    Object value = trackerState.value;
                    Constraint constraint = subscription.constraint;
                    ConstraintState constraintState;
                    // A matching constraint yields Blocked carrying the constraint's reason, and a
                    // non-matching one yields the shared Clear instance.
                    if (constraint.matches(value)) {
                        int reason = constraint.reason();
                        constraintState = new Blocked(reason);
                    } else {
                        constraintState = Clear.INSTANCE;
                    }
                    StateSink sink = subscription.sink;
                    sink.emit(constraintState);
                }
                return;
            case 21:
                ((CameraRepositoryListener) this.argument).onChange((RepositoryEvent) this.receiver);
                return;
            case 22:
                CameraRuntime cameraRuntime = (CameraRuntime) this.receiver;
                ResultFutureBuilder resultFutureBuilder = (ResultFutureBuilder) this.argument;
                TokenBinding tokenBinding = cameraRuntime.binding;
                // getAndSet makes the binding teardown below happen at most once; a later run
                // skips straight to the executor and thread shutdown and still completes the
                // future.
                if (!((AtomicBoolean) tokenBinding.closed).getAndSet(true)) {
                    ConcurrentCameraIdSource concurrentCameraIdSource = (ConcurrentCameraIdSource) tokenBinding.coordinator;
                    // The coordinator is disabled before its lock is taken, and then its listener,
                    // pending count and pending requests are cleared under the lock.
                    concurrentCameraIdSource.enabled = false;
                    synchronized (concurrentCameraIdSource.lock) {
                        concurrentCameraIdSource.listener = null;
                        concurrentCameraIdSource.pendingCount = 0;
                        concurrentCameraIdSource.pendingRequests.clear();
                    }
                    CameraPresenceMonitor cameraPresenceMonitor = (CameraPresenceMonitor) tokenBinding.presenceSource;
                    // compareAndSet from true to false lets only one caller cancel and clear the
                    // presence job.
                    if (((AtomicBoolean) cameraPresenceMonitor.state).compareAndSet(true, false)) {
                        Listener job = (ListenerJob) cameraPresenceMonitor.job;
                        if (job != null) {
                            job.cancel(null);
                        }
                        cameraPresenceMonitor.job = null;
                    }
                    // The lazy session closer is closed only if something already created it, so
                    // shutdown never creates it just to close it.
                    if (((LazyHolder) tokenBinding.lazyValue).isInitialized()) {
                        SessionCloser sessionCloser = (SessionCloser) ((LazyHolder) tokenBinding.lazyValue).getValue();
                        synchronized (sessionCloser.lock) {
                            // Closing twice is refused with IllegalStateException; the flag is set
                            // only after the current capture handle has been closed.
                            if (sessionCloser.closed) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((CaptureHandle) sessionCloser.owner.current.get()).close();
                            sessionCloser.closed = true;
                        }
                    }
                }
                // Without a handler thread, the executor is left as is; with one, a
                // WrappedExecutor's delegate is shut down under its lock unless already shut down,
                // and then the thread is quit.
                if (cameraRuntime.handlerThread != null) {
                    Executor executor = cameraRuntime.executor;
                    if (executor instanceof WrappedExecutor) {
                        WrappedExecutor wrappedExecutor = (WrappedExecutor) executor;
                        synchronized (wrappedExecutor.lock) {
                            if (!wrappedExecutor.delegate.isShutdown()) {
                                wrappedExecutor.delegate.shutdown();
                            }
                        }
                    }
                    cameraRuntime.handlerThread.quit();
                }
                // The future is set to null only after all teardown steps have run.
                resultFutureBuilder.set(null);
                return;
            case 23:
                CallAction2 callAction2 = (CallAction2) this.receiver;
                CallAction2 callAction22 = (CallAction2) this.argument;
                // The first action always runs; the second is optional and runs only when
                // non-null.
                callAction2.invoke();
                if (callAction22 != null) {
                    callAction22.invoke();
                    return;
                }
                return;
            case 24:
                ((CameraRepositoryListener) this.argument).onChange((StateUpdate) this.receiver);
                return;
            case 25:
                ((FrameProcessor) this.receiver).process((FrameRequest) this.argument);
                return;
            case 26:
                AudioInput audioInput = (AudioInput) this.receiver;
                CaptureTask captureTask = (CaptureTask) this.argument;
                // State indexes 0 and 1 accept a new callback, replacing it only when it differs;
                // index 2 means the source is released and raises an assertion error; any other
                // index does nothing.
                int stateIndex = Enums.indexOf(audioInput.state);
                if (stateIndex == 0 || stateIndex == 1) {
                    if (audioInput.callback != captureTask) {
                        audioInput.setCallback(captureTask);
                        return;
                    }
                    return;
                } else if (stateIndex != 2) {
                    return;
                } else {
                    KeyProtoHandler.throwAssertionError("AudioSource is released");
                    return;
                }
            case 27:
                AudioInput releasingInput = (AudioInput) this.receiver;
                ResultFutureBuilder afterProcessing = (ResultFutureBuilder) this.argument;
                // The getClass call throws NullPointerException if the input is null, before the
                // try block.
                releasingInput.getClass();
                try {
                    int currentIndex = Enums.indexOf(releasingInput.state);
                    // Teardown runs only from state index 0 or 1; in any other state the future is
                    // still completed with null.
                    if (currentIndex == 0 || currentIndex == 1) {
                        releasingInput.setCallback(null);
                        releasingInput.monitor.stopped.getAndSet(true);
                        AudioStream audioStream = releasingInput.stream;
                        // getAndSet makes sure the stream's release task, a StreamTask with code
                        // 3, is queued on the stream's executor only once.
                        if (!audioStream.released.getAndSet(true)) {
                            audioStream.executor.execute(new StreamTask(audioStream, 3));
                        }
                        releasingInput.release();
                        Logger2.log("AudioSource");
                        releasingInput.state = 3;
                    }
                    afterProcessing.set(null);
                } catch (Throwable failure) {
                    afterProcessing.setException(failure);
                }
                return;
            case 28:
                AudioInput levelSource = (AudioInput) this.receiver;
                ServiceAdapter levelAdapter = (ServiceAdapter) this.argument;
                double amplitude = levelSource.amplitude;
                ((LevelHolder) levelAdapter.target).level = amplitude;
                return;
            default:
                ServiceAdapter serviceAdapter = (ServiceAdapter) this.receiver;
                Throwable throwable = (Throwable) this.argument;
                serviceAdapter.getClass();
                Logger2.log("Recorder");
                // Every error is logged, but only an AudioFailure is forwarded to the error sink;
                // other throwables stop here.
                if (throwable instanceof AudioFailure) {
                    ((SurfaceProvider) serviceAdapter.errorSink).accept(throwable);
                    return;
                }
                return;
        }
    }
}
