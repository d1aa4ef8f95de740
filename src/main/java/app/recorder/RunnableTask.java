/*
 * Runs one of many small jobs picked by kind, casting target and arg to the types that branch
 * expects, so each caller must pair a kind with matching objects. Kind 0 is the whole audio
 * recording loop for an AudioRecorder. Other kinds forward results or errors to event sinks,
 * remove entries from collections, or relay camera and processing callbacks onto executors. Some
 * kinds hand off by queuing another RunnableTask: 16 posts 17, 21 posts 25 and 22 posts 24. Any
 * kind not matched by a case falls to default, which treats target as a CallManager.
 */
package app.recorder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.support.v4.media.session.v_2;

import androidx.lifecycle.f0_2;

import app.base.CallRunnable;
import app.base.CallTicket;
import app.base.CaptureError;
import app.base.ImageProxy;
import app.base.Logger2;

import app.progress.ProgressListener;

import app.camera2.Camera2Device;
import app.camera2.Camera2Event;
import app.camera2.Camera2Listener;
import app.camera2.Camera2Request;
import app.camera2.Camera2Session;
import app.camera2.CaptureTask;

import app.camera.DeferredTask;
import app.cache.TaggedDelegate;
import app.callback.ResultCallback;
import app.call.dispatch.StageTask;
import app.cloud.upload.AudioRouteListener;
import app.cloud.upload.ServiceAdapter;
import app.core.SessionStore;
import app.core.ShareSessionKey;
import app.processing.Processor;
import app.processing.ProcessingRequest;
import app.processing.ProcessingSession;
import app.processing.ProcessingStage;

import camera.session.CleanupTicketHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.events.EventSink;

import app.calls.AckTask;
import app.calls.CallManager;
import app.calls.CallSnapshot;
import app.calls.FileListener;
import app.calls.FileOps;
import app.calls.ListenerKey;

import app.futures.ResultFutureBuilder;

import app.consumers.Acceptor;

import app.lifecycle.LifecycleEvent;

import app.listeners.Listener;

import app.audio.RecorderState;

import app.encoder.Encoder;

import app.util.Pair2;

import app.payload.EventPayload;

import app.handler.EventHandler;

import app.resources.Closeables;

import app.analytics.Analytics;

import app.threading.ThreadGuard;

import app.checks.Preconditions;

public final class RunnableTask implements Runnable {
    public final int kind;

    public final Object target;

    public final Object arg;

    /**
     * The argument order is target, kind, arg, which differs from the field order.
     */
    public RunnableTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The latch is counted down once after startup succeeds, so a waiting caller can
            // proceed. It is counted down again in finally so a failure during startup cannot
            // leave that caller blocked, and a countDown on a latch already at zero has no effect.
            case 0:
                AudioRecorder recorder = (AudioRecorder) target;
                CountDownLatch latch = (CountDownLatch) arg;
                
                AudioSource2 audioSource = null;
                Encoder encoder = null;
                try {
                    Pair2 encoderPair = Logger2.createEncoder(recorder.config, recorder);
                    Encoder createdEncoder = (Encoder) encoderPair.first;
                    // The encoder is handed to cleanup as soon as it exists, so a failure below
                    // still releases it
                    encoder = createdEncoder;
                    MediaFormat outputFormat = (MediaFormat) encoderPair.second;
                    // The source is built from the config and the format the encoder reports, so
                    // capture and encoding agree on the format.
                    audioSource = new AudioSource2(recorder.config, outputFormat);
                    
                    // Capture and the encoder both start before recorder.start sets the recording
                    // flag that keeps the loop below running.
                    audioSource.record.startRecording();
                    encoder.start();
                    
                    recorder.source = audioSource;
                    recorder.start();
                    latch.countDown();
                    
                    // While paused, the loop reports PAUSE and blocks on pauseSignal until start
                    // or stop releases a permit. Otherwise it reads one chunk and encodes it.
                    while (recorder.isRecording()) {
                        boolean paused = recorder.paused.get();
                        
                        if (recorder.recordThread != null && paused) {
                            recorder.callback.owner.setState(RecorderState.PAUSE);
                            recorder.pauseSignal.acquire();
                        } else {
                            byte[] audioData = audioSource.read();
                            // An empty read is skipped rather than passed to the encoder.
                            if (audioData.length != 0) {
                                encoder.encode(audioData);
                            }
                        }
                    }
                } catch (Exception e) {
                    recorder.callback.onError(e);
                } finally {
                    latch.countDown();
                    // The shared source reference is cleared before teardown, so readers of
                    // recorder.source never get a source that is being released.
                    recorder.source = null;
                    recorder.stopAndRelease(audioSource, encoder);
                }
                break;
                
            // Kinds 1 to 4 forward to an EventSink only when it is non-null; errors use code "-1"
            // and the exception message.
            case 1:
                ServiceAdapter sceneAnnotationLayer = (ServiceAdapter) target;
                Exception exception = (Exception) arg;
                EventSink eventSink = (EventSink) sceneAnnotationLayer.primary;
                if (eventSink != null) {
                    eventSink.error("-1", exception.getMessage(), exception);
                }
                break;
                
            case 2:
                ServiceAdapter otaTransferService = (ServiceAdapter) target;
                byte[] audioBytes = (byte[]) arg;
                EventSink captureEventSink = (EventSink) otaTransferService.primary;
                if (captureEventSink != null) {
                    captureEventSink.success(audioBytes);
                }
                break;
                
            case 3:
                v_2 v2 = (v_2) target;
                RecorderState state = (RecorderState) arg;
                EventSink otaEventSink = (EventSink) v2.o_2;
                if (otaEventSink != null) {
                    // The state's value is sent, not the enum itself.
                    otaEventSink.success(state.value);
                }
                break;
                
            case 4:
                v_2 v2Error = (v_2) target;
                Exception error = (Exception) arg;
                EventSink recordingServiceEventSink = (EventSink) v2Error.o_2;
                if (recordingServiceEventSink != null) {
                    recordingServiceEventSink.error("-1", error.getMessage(), error);
                }
                break;
                
            case 5:
                Listener listener = (Listener) target;
                UUID uuid = (UUID) arg;
                // The listener is dispatched under the UUID's string form.
                Closeables.dispatch(uuid.toString(), listener);
                break;
                
            case 6:
                EventHandler eventHandler = (EventHandler) target;
                Object event = arg;
                // Unlike kinds 1 to 4, the sink is not null-checked here.
                eventHandler.sink.success(event);
                break;
                
            case 7:
                ((Acceptor) target).accept(arg);
                break;
                
            case 8:
                ((ProgressListener) target).onEvent((LifecycleEvent) arg);
                break;
                
            case 9:
                Camera2Device device = (Camera2Device) target;
                Camera2Request request = (Camera2Request) arg;
                device.requests.remove(request);
                break;
                
            case 10:
                Executor executor = (Executor) target;
                Camera2Session session = (Camera2Session) arg;
                // The session is not handled inline but queued on the given executor inside a
                // DeferredTask with code 29.
                executor.execute(new DeferredTask(session, 29));
                break;
                
            case 11:
                Camera2Device device2 = (Camera2Device) target;
                ResultFutureBuilder futureBuilder = (ResultFutureBuilder) arg;
                device2.futures.remove(futureBuilder);
                break;
                
            case 12:
                Map.Entry entry = (Map.Entry) target;
                EventPayload payload = (EventPayload) arg;
                ((ListenerKey) entry.getKey()).handle(payload);
                break;
                
            case 13:
                CaptureTask captureTask = (CaptureTask) target;
                ListenerKey key = (ListenerKey) arg;
                captureTask.map.remove(key);
                break;
                
            case 14:
                ListenerKey listenerKey = (ListenerKey) target;
                EventPayload eventPayload = (EventPayload) arg;
                listenerKey.handle(eventPayload);
                break;
                
            case 15:
                Camera2Session camera2Session = (Camera2Session) target;
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) arg;
                Camera2Device camera2Device = camera2Session.device;
                int state2 = CallRunnable.toIndex(camera2Device.state);
                // The device state is mapped to an index. Indices 1 to 6 report the codec error
                // with code 1, indices 0, 7 and 8 drop it, and any other index is logged as an
                // unknown state.
                switch (state2) {
                    case 0:
                    case 7:
                    case 8:
                        break;
                        
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        camera2Device.reportError(1, codecException.getMessage(), codecException);
                        break;
                        
                    default:
                        Analytics.logError("Unknown state: ".concat(io.flutter.view.g.B(camera2Device.state)));
                }
                break;
                
            case 16:
                Camera2Session camera2SessionOutputFormat = (Camera2Session) target;
                MediaFormat outputFormat = (MediaFormat) arg;
                boolean ready = camera2SessionOutputFormat.ready;
                Camera2Device camera2DeviceOutputFormat = camera2SessionOutputFormat.device;
                // A ready session only logs the device tag and never forwards the format.
                if (ready) {
                    Logger2.log(camera2DeviceOutputFormat.tag);
                } else {
                    int outputFormatState = CallRunnable.toIndex(camera2DeviceOutputFormat.state);
                    switch (outputFormatState) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                            
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            Camera2Listener camera2Listener;
                            Executor outputFormatExecutor;
                            // Listener and executor are read together under the device lock so the
                            // pair comes from one consistent moment; the call itself runs outside
                            // the lock.
                            synchronized (camera2SessionOutputFormat.device.lock) {
                                Camera2Device outputFormatDevice = camera2SessionOutputFormat.device;
                                camera2Listener = outputFormatDevice.listener;
                                outputFormatExecutor = outputFormatDevice.executor;
                            }
                            
                            try {
                                // The format is forwarded as kind 17 on the device's executor. If
                                // the executor refuses it, the device tag is logged instead of
                                // propagating the exception.
                                outputFormatExecutor.execute(new RunnableTask(camera2Listener, 17, outputFormat));
                                break;
                            } catch (RejectedExecutionException e) {
                                Logger2.log(camera2SessionOutputFormat.device.tag);
                                break;
                            }
                            
                        default:
                            Analytics.logError("Unknown state: ".concat(io.flutter.view.g.B(camera2SessionOutputFormat.device.state)));
                            break;
                    }
                }
                break;
                
            case 17:
                Camera2Listener camera2Listener17 = (Camera2Listener) target;
                MediaFormat outputFormat2 = (MediaFormat) arg;
                // Wraps the format in a TaggedDelegate with code 18 and posts it to the listener.
                camera2Listener17.post(new TaggedDelegate(outputFormat2, 18));
                break;
                
            case 18:
                ((Camera2Listener) target).onEvent((Camera2Event) arg);
                break;
                
            case 19:
                Processor processor = (Processor) target;
                Bitmap bitmap = (Bitmap) arg;
                Logger2.log("ProcessingRequest");
                ProcessingRequest request19 = processor.request;
                // Kinds 19 to 22 run ThreadGuard.check before touching the request, and do nothing
                // more with a request already marked done, except that kind 20 closes the image.
                ThreadGuard.check();
                if (!request19.done) {
                    ProcessingStage stage = request19.stage;
                    // The bitmap goes to the stage as a StageTask with code 1.
                    stage.executor.execute(new StageTask(stage, 1, bitmap));
                }
                break;
                
            case 20:
                Processor processor6 = (Processor) target;
                ImageProxy imageProxy = (ImageProxy) arg;
                Logger2.log("ProcessingRequest");
                ProcessingRequest request20 = processor6.request;
                ThreadGuard.check();
                if (request20.done) {
                    // An image arriving for a finished request is closed so its buffer is not
                    // held.
                    imageProxy.close();
                } else {
                    // checkState is given whether the request's future is already done, so a final
                    // result is only accepted after the capture step.
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", request20.future.isDone());
                    request20.finish();
                    ProcessingStage stage20 = request20.stage;
                    // finish runs before the image is handed to the stage as StageTask code 3.
                    stage20.executor.execute(new StageTask(stage20, 3, imageProxy));
                }
                break;
                
            case 21:
                Processor processor7 = (Processor) target;
                ResultCallback resultCallback = (ResultCallback) arg;
                Logger2.log("ProcessingRequest");
                ProcessingRequest request21 = processor7.request;
                ThreadGuard.check();
                if (!request21.done) {
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", request21.future.isDone());
                    request21.finish();
                    ProcessingStage stage21 = request21.stage;
                    // The result is handed to the same stage's executor as kind 25.
                    stage21.executor.execute(new RunnableTask(stage21, 25, resultCallback));
                }
                break;
                
            case 22:
                Processor processor8 = (Processor) target;
                CaptureError captureError = (CaptureError) arg;
                Logger2.log("ProcessingRequest");
                ProcessingRequest request22 = processor8.request;
                ThreadGuard.check();
                if (!request22.done) {
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", request22.future.isDone());
                    request22.finish();
                    ThreadGuard.check();
                    ProcessingStage stage22 = request22.stage;
                    // The error is handed to the stage's executor as kind 24.
                    stage22.executor.execute(new RunnableTask(stage22, 24, captureError));
                }
                break;
                
            case 23:
                ProcessingSession processingSession = (ProcessingSession) target;
                ProcessingRequest request23 = (ProcessingRequest) arg;
                processingSession.requests.remove(request23);
                break;
                
            case 24:
                ProcessingStage stage23 = (ProcessingStage) target;
                CaptureError captureError2 = (CaptureError) arg;
                AudioRouteListener audioRouteListener = stage23.callback;
                // The error goes to the stage callback when one is set; otherwise only the message
                // is logged.
                if (audioRouteListener != null) {
                    audioRouteListener.onResult(captureError2);
                } else {
                    Analytics.logError("One and only one callback is allowed.");
                }
                break;
                
            case 25:
                ProcessingStage stage25 = (ProcessingStage) target;
                ResultCallback resultCallback25 = (ResultCallback) arg;
                AudioRouteListener audioRouteListener25 = stage25.callback;
                // Both are null-checked, though only the listener's file and key are used. The
                // file's absolute path is stored in SessionStore with the share session key.
                Objects.requireNonNull(audioRouteListener25);
                Objects.requireNonNull(resultCallback25);
                File file = (File) audioRouteListener25.file;
                ShareSessionKey sessionKey = (ShareSessionKey) audioRouteListener25.key;
                String absolutePath = file.getAbsolutePath();
                SessionStore.store(absolutePath, sessionKey);
                break;
                
            case 26:
                CallSnapshot callSnapshot = (CallSnapshot) target;
                Set tickets = (Set) arg;
                CleanupTicketHolder cleanupTicketHolder = callSnapshot.ticketHolder;
                ThreadGuard.check();
                // Everything below runs under the holder's lock.
                synchronized (cleanupTicketHolder.lock) {
                    Iterator iterator = tickets.iterator();
                    while (iterator.hasNext()) {
                        CallTicket key26 = (CallTicket) iterator.next();
                        // For each ticket, map keys with the same id are first copied into a list
                        // and removed afterwards, because removing while iterating the key set
                        // would throw ConcurrentModificationException. For example, with tickets
                        // {A} and keys {A-1, A-2, B}, A-1 and A-2 are removed and B stays.
                        Iterable keySet = ((HashMap) cleanupTicketHolder.map).keySet();
                        ArrayList resultList = new ArrayList();
                        Iterator filterIterator = keySet.iterator();
                        while (filterIterator.hasNext()) {
                            Object element = filterIterator.next();
                            CallTicket ticket = (CallTicket) element;
                            if (ticket.id.equals(key26.id)) {
                                resultList.add(element);
                            }
                        }
                        
                        Iterator matchingIterator = resultList.iterator();
                        while (matchingIterator.hasNext()) {
                            CallTicket ticket26 = (CallTicket) matchingIterator.next();
                            ((HashMap) cleanupTicketHolder.map).remove(ticket26);
                        }
                    }
                }
                break;
                
            case 27:
                AckTask ackTask = (AckTask) target;
                f0_2 lifecycleOwner = (f0_2) arg;
                // Passes the lifecycle owner to the registry of the ack task's host.
                ackTask.getHost().getRegistry().handleLifecycle(lifecycleOwner);
                break;
                
            case 28:
                FileOps fileOps = (FileOps) target;
                FileListener fileListener = (FileListener) arg;
                fileOps.getRegistry().handleListener(fileListener);
                break;
                
            // Under the manager's lock, the ack task is removed. Only when that empties the
            // listener set is the scope cancelled and both scope and job cleared. With two
            // listeners, the first removal keeps the scope and the second cancels it.
            default:
                CallManager callManager = (CallManager) target;
                AckTask ackTask2 = (AckTask) arg;
                synchronized (callManager.lock) {
                    callManager.listeners.remove(ackTask2);
                    if (callManager.listeners.isEmpty()) {
                        callManager.scope.cancel(null);
                        callManager.scope = null;
                        callManager.job = null;
                    }
                }
                break;
        }
    }
}
