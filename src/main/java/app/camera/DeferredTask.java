/*
 * Packs many small deferred actions into one Runnable. run switches on taskId, casts target to the
 * type that case expects, and performs the action: stopping executors, draining a serial queue,
 * closing cached camera sessions, advancing a media sequence, or reporting muxer and recorder
 * events. A target of the wrong type fails with ClassCastException only when run is called, not
 * when the task is built. Ids 0 to 28 have their own cases, and every other id closes target as a
 * CameraCloser. CameraExecutorProvider posts id 1, and id 3 reposts itself to keep a queue moving.
 */
package app.camera;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.j0_2;

import activity.ActionSlot;
import activity.ActivityHost;

import app.cache.TaggedDelegate;

import app.call.dispatch.AudioCallback;
import app.call.dispatch.CameraContext;
import app.call.dispatch.EncoderHandle;
import app.call.dispatch.PendingRecording;
import app.call.dispatch.RecordController;

import app.cloud.upload.ComponentHolder;
import app.cloud.upload.EngineRef;
import app.cloud.upload.ServiceAdapter;

import app.camera2.CameraCloser;

import app.task.CameraEvent;
import app.task.ErrorListener;
import app.task.FrameFeeder;
import app.task.LoaderAdvancer;
import app.task.MediaEntry;
import app.task.MuxerMonitor;
import app.task.RunnableTask;
import app.task.SequenceLoader;

import app.async.SuspendBlock;

import audio.AudioInput;

import buffer.BufferManager;
import buffer.StagingBuffer;

import camera.session.CachedSession;
import camera.session.CameraKey;
import camera.session.CleanupTicketHolder;
import camera.session.SessionCache;

import channel.ChannelWorker;

import com.cloudwebrtc.webrtc.record.FrameCapturer;

import coroutine.Coroutines;

import counter.PendingCounter;

import exec.SerialExecutor;

import flutterhost.FlutterBinding;

import futures.FutureWrappers;

import imaging.CaptureConfig;
import imaging.CapturedFrame;
import imaging.FrameAnalyzer;
import imaging.FramePipeline;
import imaging.FrameRequest;
import imaging.Logger2;
import imaging.States;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import media.EncoderSink;

import output.OutputSession;

import plugin.PendingReply;

import render.RenderTarget;

import scope.OrientationProcessor;

import trace.DebugTraces;

// Runnable whose action is chosen by taskId and applied to target.
public final class DeferredTask implements Runnable {

    public final Object target;
    public final int taskId;

    /**
     * The flag is ignored; id 24 is fixed and the uploader becomes the target.
     */
    public DeferredTask(ServiceAdapter uploader, boolean flag) {
        this.taskId = 24;
        this.target = uploader;
    }

    /**
     * Only the buffer manager is kept; the staging buffer is dropped, and id 18 later calls
     * flush(null) on the manager.
     */
    public DeferredTask(BufferManager bufferManager, StagingBuffer stagingBuffer) {
        this.taskId = 18;
        this.target = bufferManager;
    }

    /**
     * The target must have the type that the case for taskId casts to, or run throws
     * ClassCastException.
     */
    public DeferredTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            int id = taskId;
            switch (id) {
                case 0:
                    // Target is a list of executors. Every executor is signalled with shutdownNow
                    // before any waiting starts, so all of them wind down at once. The later waits
                    // still run one after another, up to one second each: three executors can take
                    // up to three seconds. Executors still running after their second are left as
                    // they are, because the awaitTermination result is not checked.
                    ArrayList<ExecutorService> executors = (ArrayList<ExecutorService>) target;
                    for (ExecutorService executorService : executors) {
                        executorService.shutdownNow();
                    }
                    for (ExecutorService executorService2 : executors) {
                        executorService2.awaitTermination(1, TimeUnit.SECONDS);
                    }
                    return;
                case 1:
                    // Single-executor form of case 0; this is the task CameraExecutorProvider
                    // registers for the pool it creates.
                    ExecutorService executorService3 = (ExecutorService) target;
                    executorService3.shutdownNow();
                    executorService3.awaitTermination(1, TimeUnit.SECONDS);
                    return;
                case 2:
                    ((ChannelWorker) target).drain();
                    return;
                case 3:
                    SerialExecutor lock = (SerialExecutor) target;
                    Executor listenerExecutor = lock.executor;
                    ConcurrentLinkedQueue<Runnable> commandQueue = lock.queue;
                    AtomicBoolean inProgress = lock.running;
                    // The compareAndSet lets only one thread run commands at a time; a thread that
                    // loses the race returns at once, and the winner's finally block picks up
                    // whatever is still queued.
                    if (inProgress.compareAndSet(false, true)) {
                        try {
                            // At most one command runs per task. For a queue holding A and B, the
                            // first run executes A and its finally block posts a new task, which
                            // executes B and finds the queue empty.
                            Runnable command = commandQueue.poll();
                            if (command != null) {
                                command.run();
                                return;
                            }
                            return;
                        } finally {
                            // The flag is cleared before the emptiness check, so a command added
                            // meanwhile is either seen here or finds the flag free when its own
                            // task is posted. If the command throws, the flag is still cleared and
                            // the next task is still posted.
                            inProgress.set(false);
                            if (!commandQueue.isEmpty()) {
                                listenerExecutor.execute(new DeferredTask((Object) lock, 3));
                            }
                        }
                    } else {
                        return;
                    }
                case 4:
                    j0_2 processLifecycleOwner = (j0_2) target;
                    // ON_PAUSE is checked first, so a single run can emit ON_PAUSE and then
                    // ON_STOP. ON_STOP requires that p is set, either just now or by an earlier
                    // run.
                    if (processLifecycleOwner.o == 0) {
                        processLifecycleOwner.p = true;
                        processLifecycleOwner.s.e(androidx.lifecycle.l_2.ON_PAUSE);
                    }
                    if (processLifecycleOwner.n == 0 && processLifecycleOwner.p) {
                        processLifecycleOwner.s.e(androidx.lifecycle.l_2.ON_STOP);
                        processLifecycleOwner.q = true;
                        return;
                    }
                    return;
                case 5:
                    CleanupTicketHolder staleCleanupTicket = (CleanupTicketHolder) target;
                    // Nothing happens when config is null. Otherwise the ticket is detached before
                    // any session is closed.
                    if (((CaptureConfig) staleCleanupTicket.config) != null) {
                        staleCleanupTicket.detach();
                        SessionCache sessionCache = (SessionCache) staleCleanupTicket.cache;
                        sessionCache.getClass();
                        Set targetCameraKeys = (HashSet) staleCleanupTicket.keys;
                        synchronized (sessionCache.lock) {
                            // A null key set means every cached session is closed. The containsKey
                            // check skips keys that are no longer in the cache.
                            Set keysToClose = targetCameraKeys == null ? sessionCache.entries.keySet() : targetCameraKeys;
                            for (Iterator iterator = keysToClose.iterator(); iterator.hasNext();) {
                                CameraKey cameraKey = (CameraKey) iterator.next();
                                if (sessionCache.entries.containsKey(cameraKey)) {
                                    sessionCache.close((CachedSession) sessionCache.entries.get(cameraKey));
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 6:
                    ((SequenceLoader) target).queueBitmap(Bitmap.createBitmap(new int[]{ViewCompat.MEASURED_STATE_MASK}, 1, 1, Bitmap.Config.ARGB_8888));
                    return;
                case 7:
                    ((FrameFeeder) target).feed();
                    return;
                case 8:
                    LoaderAdvancer muxerThread = (LoaderAdvancer) target;
                    try {
                        // A released loader is left untouched, so a late run after release does
                        // nothing.
                        if (!muxerThread.loader.released) {
                            muxerThread.loader.finishCurrent();
                            // The finished entry's duration is added to elapsedUs before the
                            // loader is released and the index moves on.
                            muxerThread.elapsedUs += muxerThread.loader.currentDurationUs;
                            muxerThread.loader.currentLoader.release();
                            SequenceLoader muxerSession = muxerThread.loader;
                            muxerSession.currentStarted = false;
                            muxerThread.loader.currentIndex++;
                            // Wraps around to loop the sequence: with 3 entries, index 2 becomes
                            // 3, which equals the size, so it resets to 0 and loopCount goes up by
                            // one.
                            if (muxerThread.loader.currentIndex == muxerThread.loader.entries.size()) {
                                muxerThread.loader.currentIndex = 0;
                                muxerThread.loader.loopCount = muxerThread.loader.loopCount + 1;
                            }
                            MediaEntry segment = (MediaEntry) muxerThread.loader.entries.get(muxerThread.loader.currentIndex);
                            // Looper.myLooper() returns the looper of the thread running this
                            // task, so the next loader is tied to the same thread; on a thread
                            // without a looper it passes null.
                            muxerThread.loader.currentLoader = muxerSession.adapter.acquireSession(segment, Looper.myLooper(), muxerThread.loader, muxerThread.loader.options);
                            muxerThread.loader.currentLoader.start();
                            return;
                        }
                        return;
                    } catch (RuntimeException e) {
                        // A RuntimeException from any step is reported to the loader as a
                        // CameraEvent with code 1000 instead of propagating.
                        muxerThread.loader.onError(CameraEvent.wrap(e, 1000));
                        return;
                    }
                case 9:
                    MuxerMonitor muxerSession2 = (MuxerMonitor) ((TaggedDelegate) target).target;
                    long abortTimeoutUs = muxerSession2.maxDelayMs;
                    LinkedHashMap traceEvents = DebugTraces.events;
                    // Tracing is disabled, so the trace lock guards nothing here.
                    synchronized (DebugTraces.class) {
                    }
                    Locale locale = Locale.US;
                    // The message includes maxDelayMs, for example 500 gives "in the last 500
                    // milliseconds", and the event is reported with code 7002.
                    CameraEvent err = new CameraEvent("Muxer error", new IllegalStateException("Abort: no output sample written in the last " + abortTimeoutUs + " milliseconds. DebugTrace: \"Tracing disabled\""), 7002, 0);
                    ErrorListener taskRunner = muxerSession2.listener;
                    // getClass throws if the listener is null, before the error is reported.
                    taskRunner.getClass();
                    taskRunner.onError(err);
                    return;
                case 10:
                    PendingRecording audioRecorder = (PendingRecording) ((ComponentHolder) target).secondary;
                    // A closed recording is skipped. Otherwise the encoder is reset, and once its
                    // future completes, a RunnableTask with id 2 runs on the recorder's executor
                    // with the request and session captured here.
                    if (!audioRecorder.closed) {
                        Logger2.debug("Recorder");
                        FrameRequest request = audioRecorder.request;
                        OutputSession session = audioRecorder.session;
                        RecordController recorder = audioRecorder.controller;
                        Objects.toString(recorder.state);
                        Logger2.debug("Recorder");
                        EncoderHandle controller = recorder.encoder;
                        controller.reset();
                        FutureWrappers.wrap(controller.future).whenDone(new RunnableTask(audioRecorder, request, session, 2), recorder.executor);
                        return;
                    }
                    return;
                case 11:
                    ((CameraContext) target).stop();
                    return;
                case 12:
                    ((EncoderHandle) target).completer.complete(null);
                    return;
                case 13:
                    FrameCapturer.a((FrameCapturer) target);
                    return;
                case 14:
                    ((EncoderSink) target).endOfStream();
                    return;
                case 15:
                    ActionSlot windowBroker = (ActionSlot) target;
                    // The action runs at most once: it is cleared only after it returns normally,
                    // so an action that throws stays set.
                    Runnable broadcastResult = windowBroker.action;
                    if (broadcastResult != null) {
                        broadcastResult.run();
                        windowBroker.action = null;
                        return;
                    }
                    return;
                case 16:
                    ActivityHost.runDeferred((ActivityHost) target);
                    return;
                case 17:
                    OrientationProcessor orientationEventProcessor = (OrientationProcessor) target;
                    // Blocks the calling thread until the suspending release call finishes.
                    Coroutines.awaitBlocking(new SuspendBlock(c -> orientationEventProcessor.release((kotlin.coroutines.Continuation) c)));
                    return;
                case 18:
                    ((BufferManager) target).flush(null);
                    return;
                case 19:
                    PendingCounter shutDownableScheduledExecutorUtil = (PendingCounter) target;
                    synchronized (shutDownableScheduledExecutorUtil.lock) {
                        // A cancelled counter is not changed. Otherwise one pending unit is
                        // removed: remaining 1 becomes 0 and completes, while a further run takes
                        // it to -1 and stores an IllegalStateException as the failure instead of
                        // throwing it.
                        if (!shutDownableScheduledExecutorUtil.cancelled) {
                            long left = shutDownableScheduledExecutorUtil.remaining - 1;
                            shutDownableScheduledExecutorUtil.remaining = left;
                            if (left <= 0) {
                                // Exactly zero means every pending unit has been counted down;
                                // below zero means more runs arrived than were expected.
                                if (left >= 0) {
                                    shutDownableScheduledExecutorUtil.complete();
                                } else {
                                    IllegalStateException failure = new IllegalStateException();
                                    synchronized (shutDownableScheduledExecutorUtil.lock) {
                                        shutDownableScheduledExecutorUtil.failure = failure;
                                    }
                                }
                            }
                        }
                    }
                    return;
                case 20:
                    ((FlutterJNI) ((FlutterBinding) ((EngineRef) target).binding).flutterJNI).prefetchDefaultFontManager();
                    return;
                case 21:
                    FrameAnalyzer imaging = (FrameAnalyzer) target;
                    synchronized (imaging.lock) {
                        // posted is cleared under the lock, and the cached frame is taken and
                        // nulled before analysis, so each frame is analyzed once and analyze runs
                        // while the lock is held.
                        imaging.posted = null;
                        CapturedFrame fullscreenImage = imaging.cached;
                        if (fullscreenImage != null) {
                            imaging.cached = null;
                            imaging.analyze(fullscreenImage);
                        }
                    }
                    return;
                case 22:
                    ((FramePipeline) target).stop();
                    return;
                case 23:
                    AudioInput audioStream = (AudioInput) target;
                    // Ordinal 1 sets state to 1 and resets the input; ordinal 2 only logs; every
                    // other state does nothing.
                    int streamState = States.ordinal(audioStream.state);
                    if (streamState == 1) {
                        Logger2.debug("AudioSource");
                        audioStream.state = 1;
                        audioStream.reset();
                        return;
                    } else if (streamState == 2) {
                        Logger2.debug("AudioSource");
                        return;
                    } else {
                        return;
                    }
                case 24:
                    ((ServiceAdapter) target).getClass();
                    return;
                case 25:
                    AudioInput metricsStream = ((AudioCallback) target).source;
                    // requested is set in every case, but resume is called only when state is 2.
                    metricsStream.requested = true;
                    if (metricsStream.state == 2) {
                        metricsStream.resume();
                        return;
                    }
                    return;
                case 26:
                    ((RenderTarget) target).invalidate();
                    return;
                case 27:
                    PendingReply statusDispatcher = (PendingReply) target;
                    // Answers the pending reply with notImplemented.
                    statusDispatcher.result.notImplemented();
                    return;
                case 28:
                    ((io.flutter.plugin.platform.i) target).d(false);
                    return;
                default:
                    ((CameraCloser) target).close();
                    return;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked InterruptedException that awaitTermination can
            // throw, leaves run unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from awaitTermination) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast to T into a no-op, so the original Throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
