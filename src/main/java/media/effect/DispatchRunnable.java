/*
 * Runs one of many small callbacks for video processing, playback, calls, clipboard, printing and
 * replies, chosen by an integer action code given at construction along with a target object and a
 * payload. run() casts the target and payload to the types that code expects and performs that
 * single step. Steps include forwarding processing errors or size changes to listeners, answering
 * pending results, reporting clipboard or print status, applying player updates, advancing call
 * setup and tearing down video capture. Each action code must be paired with a target and payload
 * of the matching types, or the cast throws ClassCastException.
 */
package media.effect;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.print.PrintJob;
import android.widget.Toast;

import app.reply.EmptyReplyRunnable;
import app.reply.ReplyRunnable;

import app.task.SessionStarter;

import hd.MainThreadResult;

import i4.PrintSession;

import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.ErrorReplyRunnable;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import kotlin.jvm.internal.Intrinsics;
import pf.LeaseHolder;

import app.network.NetworkStateReceiver;

import app.transfer.CallNotifications;
import app.transfer.HmacKeys;
import app.transfer.MissingKeyException;
import app.transfer.ProgressObserver;
import app.transfer.ResultPoster;
import app.transfer.UploadProgressObserver;

import u1.Preconditions;

import u3.PlaybackState;
import u3.PlaybackUpdate;
import u3.PlayerController;
import u3.PlaylistTimeline;
import u3.SourceHolder;

import app.call2.CallAudioController;
import app.call2.CallManager;
import app.call2.CallMediaController;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.OutgoingCall;
import app.call2.CallLifecycle;
import app.call2.DispatchTask;
import app.call2.NativeCallStatus;
import app.call2.PeerTask;
import app.call2.ServiceTask;
import app.call2.VideoCaptureController;
import app.call2.WebRtcAudioManager;

import xe.Failure;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 28 each have a branch, and any other value, such as
     * 29 or a negative number, falls into the final video-capture teardown branch.
     */
    public final int action;
        /**
         * The object the branch acts on; its required type depends on action, as does the
         * payload's.
         */
        public final Object target;
        public final Object payload;

        public DispatchRunnable(Object target, int action, Object payload) {
            this.action = action;
            this.target = target;
            this.payload = payload;
        }

        @Override
        public final void run() {
            // i is 1. It is the code compared next, and it is also the int handed to ReplyRunnable
            // in action 13.
            int i = 1;
            if (action == 0) {
                InputStage stage = (InputStage) this.target;
                Exception exception = (Exception) this.payload;
                // Action 0 wraps the raw exception into a FrameProcessingException, using the same
                // constant time value as actions 2 and 5. Actions 2 and 5 wrap a graphics or
                // interruption exception the same way, while actions 3, 6 and 7 forward an
                // existing FrameProcessingException unchanged.
                stage.listener
                    .onError(
                        m3.FrameProcessingException.from(
                            -9223372036854775807L, exception));
                return;
            } else if (action == i) {
                CameraRegistry registry = (CameraRegistry) this.target;
                FileOps fileOps = (FileOps) this.payload;
                // Action 1 tells the registry's final stage that its input changed, passing the
                // input id held in the file-operation details.
                registry.finalStage.onInputChanged(fileOps.details.inputId);
                return;
            } else if (action == 2) {
                ((CallSnapshot) this.target)
                    .listener
                    .onError(
                        m3.FrameProcessingException.from(
                            -9223372036854775807L,
                            (p3.GraphicsException) this.payload));
                return;
            } else if (action == 3) {
                ((CallSnapshot) this.target)
                    .listener
                    .onError((m3.FrameProcessingException) this.payload);
                return;
            } else if (action == 4) {
                CallSnapshot snapshot = (CallSnapshot) this.target;
                p3.Dimensions size = (p3.Dimensions) this.payload;
                // Action 4 reports a new output size from the payload's width and height.
                snapshot.listener.onOutputSizeChanged(
                    size.width, size.height);
                return;
            } else if (action == 5) {
                ((CallSnapshot) this.target)
                    .listener
                    .onError(
                        m3.FrameProcessingException.from(
                            -9223372036854775807L,
                            (InterruptedException) this.payload));
                return;
            } else if (action == 6) {
                ((CameraDisplayProvider) this.target)
                    .listener
                    .onError((m3.FrameProcessingException) this.payload);
                return;
            } else if (action == 7) {
                ((ForwardingStage) ((SessionStarter) this.target).delegate)
                    .listener
                    .onError((m3.FrameProcessingException) this.payload);
                return;
            } else {
                // Action 8 skips this whole block and runs the GL task at the end of run(). Action
                // 11 is the else branch at the bottom of this block.
                if (action != 8) {
                    // Action 9 hands the payload unchanged to the pending result's success. Action
                    // 10 sends the payload list to the network receiver's event sink.
                    if (action == 9) {
                        ((MainThreadResult) this.target).result.success(this.payload);
                        return;
                    }
                    if (action == 10) {
                        ((NetworkStateReceiver) this.target).eventSink
                            .success((ArrayList) this.payload);
                        return;
                    } else if (action != 11) {
                        if (action == 12) {
                            // Action 12 checks for pending call workers and posts the boolean
                            // answer to the callback through the CallNotifications main handler.
                            Context context = (Context) this.target;
                            ie.Callback callback = (ie.Callback) this.payload;
                            CallNotifications notifications = CallNotifications.INSTANCE;
                            Object outcome;
                            try {
                                // getClass() throws NullPointerException on a null context. The
                                // catch turns that, or any failure of the worker check, into a
                                // Failure.
                                context.getClass();
                                outcome = CallNotifications.hasPendingCallWorkers(context);
                            } catch (Throwable t) {
                                outcome = new Failure(t);
                            }
                            // A Failure becomes false, so the callback always receives a plain
                            // boolean; for example, a null context yields false.
                            boolean booleanValue = (Boolean) (outcome instanceof Failure ? Boolean.FALSE : outcome);
                            ResultPoster notifyCustomWorkflowFailed = new ResultPoster((reply.Callback) callback, booleanValue, 0);
                            CallNotifications.mainHandler.post(notifyCustomWorkflowFailed);
                            return;
                        } else if (action == 13) {
                            // Action 13 posts the supplier's value as a success reply on the main
                            // handler. If get() throws, the catch posts a different reply in its
                            // place.
                            ValueSupplier supplier = (ValueSupplier) this.target;
                            ie.Callback pendingSession = (ie.Callback) this.payload;
                            Handler handler = HmacKeys.mainHandler;
                            try {
                                handler.post(
                                    new ReplyRunnable(pendingSession, supplier.get(), i));
                            } catch (Exception e) {
                                // MissingKeyException is told apart here: nothing declares it.
                                handler.post(e instanceof MissingKeyException
                                    ? new EmptyReplyRunnable((results.Callback) pendingSession, 6)
                                    : new ErrorReplyRunnable(pendingSession, e, 2));
                            }
                            return;
                        } else if (action == 14) {
                            ((androidx.lifecycle.d0_2) this.target).j((ProgressObserver) this.payload);
                            return;
                        } else if (action == 15) {
                            ((ie.Callback) this.target).error((String) this.payload, "Cloud upload account is unavailable.", null);
                            return;
                        } else if (action == 16) {
                            // Action 16 first removes the share id from the pending set, then
                            // shows a long toast saying nothing was sent.
                            MainActivity mainActivity = (MainActivity) this.target;
                            mainActivity.pendingShareIds.remove((String) this.payload);
                            Toast.makeText(mainActivity, "Shared content could not be prepared. Nothing was sent. Please try again.", 1).show();
                            return;
                        } else if (action == 17) {
                            // Action 17 reports the clipboard state to the callback as one of
                            // three strings: cleared, notOurs or unknown.
                            MainActivity mainActivity2 = (MainActivity) this.target;
                            ie.Callback result = (ie.Callback) this.payload;
                            int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                            Object systemService = mainActivity2.getSystemService("clipboard");
                            systemService.getClass();
                            ClipboardManager clipboard = (ClipboardManager) systemService;
                            ClipDescription primaryClipDescription = clipboard.getPrimaryClipDescription();
                            // The default stays when a clip exists with another label, or when
                            // there is no clip and the window has focus.
                            String clipStatus = "notOurs";
                            if (primaryClipDescription != null) {
                                CharSequence label = primaryClipDescription.getLabel();
                                // The label is compared as a string, so a clip with a null label
                                // never matches and is reported as notOurs.
                                if (Intrinsics.areEqual(label != null ? label.toString() : null, "Polymorph image")) {
                                    // clearPrimaryClip exists from API 28. Older releases
                                    // overwrite the clip with an empty plain-text clip instead.
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        clipboard.clearPrimaryClip();
                                    } else {
                                        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                                    }
                                    clipStatus = "cleared";
                                }
                            } else if (!mainActivity2.hasWindowFocus()) {
                                // A missing description while the window lacks focus may mean the
                                // platform withheld clipboard access, so the state is reported as
                                // unknown rather than notOurs.
                                clipStatus = "unknown";
                            }
                            result.success(clipStatus);
                            return;
                        } else if (action == 18) {
                            // Action 18 passes the payload list to the callback's success.
                            int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                            ((ie.Callback) this.target).success((ArrayList) this.payload);
                            return;
                        } else if (action == 19) {
                            ((androidx.lifecycle.d0_2) this.target).f(new UploadProgressObserver((String) this.payload, (androidx.lifecycle.LiveData) this.target));
                            return;
                        } else if (action == 20) {
                            ((UnaryFunction) this.target).invoke((je.CallRoute) this.payload);
                            return;
                        } else if (action == 21) {
                            // Action 21 applies a player update only after every operation it
                            // acknowledges has been counted down.
                            PlayerController player = (PlayerController) this.target;
                            PlaybackUpdate update = (PlaybackUpdate) this.payload;
                            // For example, with 3 pending acks and an update carrying 2, one
                            // remains and only the discontinuity flag is recorded. A later update
                            // carrying 1 brings the count to 0 and applies the state.
                            int remainingAcks = player.pendingOperationAcks - update.operationAcks;
                            player.pendingOperationAcks = remainingAcks;
                            // A discontinuity flagged by any update in the batch is kept until the
                            // batch is applied, and the latest reason overwrites earlier ones.
                            if (update.hasDiscontinuity) {
                                player.pendingDiscontinuityReason = update.discontinuityReason;
                                player.pendingDiscontinuity = true;
                            }
                            if (remainingAcks == 0) {
                                m3.MediaTimeline newTimeline = ((PlaybackState) update.playbackState).timeline;
                                // Going from a non-empty to an empty timeline resets the masking
                                // window index to -1 and the masking position to 0.
                                if (!player.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                                    player.maskingWindowIndex = -1;
                                    player.maskingPositionMs = 0;
                                }
                                if (!newTimeline.isEmpty()) {
                                    List asList = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                                    // The playlist must have exactly one child timeline per source
                                    // holder. Otherwise checkState fails before any holder is
                                    // changed.
                                    Preconditions.checkState(asList.size() == player.sourceHolders.size());
                                    for (int i3 = 0; i3 < asList.size(); i3++) {
                                        ((SourceHolder) player.sourceHolders.get(i3)).timeline = (m3.MediaTimeline) asList.get(i3);
                                    }
                                }
                                // These defaults mean no discontinuity is reported. The position
                                // keeps this constant and the window index stays -1 unless a
                                // discontinuity is confirmed below.
                                long positionUs = -9223372036854775807L;
                                boolean discontinuity = true;
                                int windowIndex = -1;
                                if (player.pendingDiscontinuity) {
                                    boolean bothEmpty = ((PlaybackState) update.playbackState).timeline.isEmpty() && player.playbackState.timeline.isEmpty();
                                    boolean equals = ((PlaybackState) update.playbackState).periodId.equals(player.playbackState.periodId);
                                    boolean samePosition = ((PlaybackState) update.playbackState).requestedPositionUs == player.playbackState.positionUs;
                                    // A pending discontinuity is dropped when both timelines are
                                    // empty, or when the period is the same and the requested
                                    // position equals the current position.
                                    if (bothEmpty || equals && samePosition) {
                                        discontinuity = false;
                                    }
                                    if (discontinuity) {
                                        windowIndex = player.currentWindowIndex();
                                        // For a non-ad period in a non-empty timeline, the
                                        // position is shifted by the window offset; for example,
                                        // offset 2,000,000 plus requested 500,000 gives 2,500,000.
                                        // Otherwise the requested position is used as is.
                                        if (!newTimeline.isEmpty() && !((PlaybackState) update.playbackState).periodId.isAd()) {
                                            PlaybackState state = (PlaybackState) update.playbackState;
                                            state.timeline.getPeriod(state.periodId.uid, player.period);
                                            positionUs = player.period.windowOffsetUs + ((PlaybackState) update.playbackState).requestedPositionUs;
                                        } else {
                                            positionUs = ((PlaybackState) update.playbackState).requestedPositionUs;
                                        }
                                    }
                                } else {
                                    discontinuity = false;
                                    windowIndex = -1;
                                }
                                // The flag is cleared before updatePlaybackState, so the next
                                // batch starts without a stale discontinuity.
                                player.pendingDiscontinuity = false;
                                player.updatePlaybackState((PlaybackState) update.playbackState, 1, discontinuity, player.pendingDiscontinuityReason, positionUs, windowIndex, false);
                            }
                            return;
                        } else if (action == 22) {
                            // Action 22 acts only while this session is still current and still
                            // holds this outgoing negotiation, and neither has been closed,
                            // started or released. Otherwise the dispatch does nothing.
                            CallSession session = (CallSession) this.target;
                            OutgoingCall negotiation = (OutgoingCall) this.payload;
                            if (CallRegistry.current == session
                                && session.negotiation == negotiation
                                && !session.closed
                                && !session.started
                                && !negotiation.released) {
                                if (!negotiation.endRequested) {
                                    NativeCallStatus callInfo = negotiation.callInfo;
                                    // The label is looked up only while the native call phase is
                                    // connecting. A null callInfo compares as not connecting.
                                    if (Intrinsics.areEqual(callInfo != null ? callInfo.phase : null, "connecting")) {
                                        Object outcome;
                                        try {
                                            outcome = session.store.resolve(negotiation.connection.operationId);
                                        } catch (Throwable t) {
                                            outcome = new Failure(t);
                                        }
                                        // A failed or null lookup leaves the previous label in
                                        // place and skips the audio-control update.
                                        String connectingLabel = (String) (!(outcome instanceof Failure) ? outcome : null);
                                        if (connectingLabel != null) {
                                            negotiation.connectingLabel = connectingLabel;
                                            CallAudioController controls = negotiation.audioControls;
                                            if (controls != null) {
                                                controls.onStateChanged("connecting", connectingLabel);
                                            }
                                        }
                                    }
                                }
                                // The renewal timer resumes whenever the guard passes, including
                                // when an end was requested or no label was found.
                                negotiation.renewalTimer.resume();
                            }
                            return;
                        } else if (action == 23) {
                            je.Logger2 logger = (je.Logger2) this.target;
                            Map fields = (Map) this.payload;
                            String setupTrace = "setup_trace";
                            logger.invokeMethod(setupTrace, fields, null);
                            return;
                        } else if (action == 24) {
                            // Action 24 handles a remote close only for the current session's own
                            // incoming state, and only once.
                            CallSession session2 = (CallSession) this.target;
                            IncomingCall negotiation2 = (IncomingCall) this.payload;
                            if (CallRegistry.current == session2 && session2.remoteState == negotiation2 && !negotiation2.released && !negotiation2.closed) {
                                // closed is set before handleRemoteClosed runs, so a duplicate
                                // dispatch for the same negotiation fails the guard and does
                                // nothing.
                                negotiation2.closed = true;
                                CallRegistry remove = CallRegistry.INSTANCE;
                                CallRegistry.handleRemoteClosed(session2, negotiation2);
                            }
                            return;
                        } else if (action == 25) {
                            // Action 25 begins the call only if the activity is still alive and
                            // still holds this same non-null call, and the call's completion
                            // callback returns true. The callback is not run when an earlier check
                            // fails.
                            CallV2CallActivity callV2CallActivity = (CallV2CallActivity) this.target;
                            CallAudioController call = (CallAudioController) this.payload;
                            int noFlags = CallV2CallActivity.NO_FLAGS;
                            if (!callV2CallActivity.isFinishing()
                                && !callV2CallActivity.isDestroyed()
                                && callV2CallActivity.call == call
                                && call != null
                                && (Boolean) call.completionCallback.invoke()) {
                                callV2CallActivity.beginCall(call);
                            }
                            return;
                        } else if (action == 26) {
                            WebRtcAudioManager audioManager = (WebRtcAudioManager) this.target;
                            ValueSupplier onDone = (ValueSupplier) this.payload;
                            CallMediaController mediaController = audioManager.audioSession;
                            if (mediaController != null) {
                                // With a media session, flush() runs on this thread and the rest
                                // continues on the media executor. Without one, disposal runs here
                                // directly. onDone is passed on in both cases.
                                PeerTask peerTask = new PeerTask(audioManager, 0, onDone);
                                mediaController.manager.flush();
                                mediaController.executor.execute(new DispatchTask(mediaController, 0, peerTask));
                            } else {
                                audioManager.dispose(onDone);
                            }
                            return;
                        } else if (action == 27) {
                            // Action 27 acts only for the service's current call.
                            CallV2TelecomService callV2TelecomService = (CallV2TelecomService) this.target;
                            CallAudioController call2 = (CallAudioController) this.payload;
                            int noFlags = CallV2TelecomService.NO_FLAGS;
                            if (callV2TelecomService.isCallCurrent(call2)) {
                                CallLifecycle callSession = call2.callSession();
                                // mediaReady is set at most once, and never after the session
                                // ended. startSessionIfReady runs after each flag change.
                                if (!callSession.ended && !callSession.mediaReady) {
                                    callSession.mediaReady = true;
                                    callSession.startSessionIfReady();
                                }
                                // While the service holds focus, needsSession is also raised and
                                // startSessionIfReady runs again, even if mediaReady was set
                                // earlier.
                                if (callV2TelecomService.hasFocus) {
                                    CallLifecycle callSession2 = call2.callSession();
                                    if (!callSession2.ended) {
                                        callSession2.needsSession = true;
                                        callSession2.startSessionIfReady();
                                    }
                                }
                                // The notification is refreshed for the current call whether or
                                // not either flag changed.
                                CallManager.updateCallNotification(call2);
                            }
                            return;
                        } else if (action == 28) {
                            // Action 28 runs the cleanup task only while the capture controller
                            // has not been disposed.
                            VideoCaptureController owner = (VideoCaptureController) this.target;
                            kotlin.jvm.functions.Function0 cleanupTask = (kotlin.jvm.functions.Function0) this.payload;
                            if (!owner.disposed.get()) {
                                cleanupTask.invoke();
                            }
                            return;
                        } else {
                            // Any other action code tears down the video capture controller. The
                            // finally block shuts down its executor and runs the task even if a
                            // step throws, and the exception then still propagates.
                            VideoCaptureController controller = (VideoCaptureController) this.target;
                            ServiceTask task = (ServiceTask) this.payload;
                            try {
                                // Screen-capture state is torn down only if capture is active or a
                                // screen capturer is still held.
                                if (controller.active || controller.screenCapturer != null) {
                                    // The generation counter is bumped and both flags are cleared
                                    // before the capturer is stopped.
                                    controller.generation++;
                                    controller.active = false;
                                    controller.screenSharing = false;
                                    ScreenCapturerAndroid screenCapturer = controller.screenCapturer;
                                    if (screenCapturer != null) {
                                        // stopCapture and dispose each have their own catch, so a
                                        // failing stop still lets dispose run. The field is
                                        // cleared either way.
                                        try {
                                            screenCapturer.stopCapture();
                                        } catch (Throwable unused3) {
                                        }
                                        try {
                                            screenCapturer.dispose();
                                        } catch (Throwable unused4) {
                                        }
                                    }
                                    controller.screenCapturer = null;
                                    SurfaceTextureHelper surfaceTextureHelper = controller.screenTextureHelper;
                                    if (surfaceTextureHelper != null) {
                                        surfaceTextureHelper.dispose();
                                    }
                                    controller.screenTextureHelper = null;
                                    // A pending stop callback is run once and then dropped.
                                    of.a_2 stopCallback = controller.pendingStop;
                                    if (stopCallback != null) {
                                        stopCallback.a();
                                    }
                                    controller.pendingStop = null;
                                }
                                // The camera is stopped before the tracks and sources are
                                // disposed.
                                controller.stopCamera();
                                // Each dispose sits in its own try, so one failure does not skip
                                // the rest. The track and source fields are nulled afterwards.
                                try {
                                    controller.localTrack.dispose();
                                } catch (Throwable unused5) {
                                }
                                try {
                                    controller.frameSource.dispose();
                                } catch (Throwable unused6) {
                                }
                                try {
                                    VideoTrack videoTrack = controller.videoTrack;
                                    if (videoTrack != null) {
                                        videoTrack.dispose();
                                    }
                                } catch (Throwable unused7) {
                                }
                                try {
                                    VideoSource videoSource = controller.videoSource;
                                    if (videoSource != null) {
                                        videoSource.dispose();
                                    }
                                } catch (Throwable unused8) {
                                }
                                controller.videoTrack = null;
                                controller.videoSource = null;
                            } finally {
                                controller.executor.shutdown();
                                task.invoke();
                            }
                            return;
                        }
                    } else {
                        // Action 11 answers a pending print request once. The result is cleared
                        // before the reply, so a second dispatch finds none and does nothing.
                        PrintJob job = (PrintJob) ((LeaseHolder) this.payload).value;
                        PrintSession manager = (PrintSession) this.target;
                        ie.Callback activeResult = (ie.Callback) manager.pendingResult;
                        if (activeResult != null) {
                            manager.pendingResult = null;
                            String printStatus = "cancelled";
                            // Cancelled wins, then failed; any of queued, started, completed or
                            // blocked counts as saved. A null job, or a job in none of these
                            // states, gives cancelled; for example, a completed job that is
                            // neither cancelled nor failed reports saved.
                            if (job != null) {
                                boolean isCancelled = job.isCancelled();
                                boolean isFailed = job.isFailed();
                                boolean isQueued = job.isQueued();
                                boolean isStarted = job.isStarted();
                                boolean isCompleted = job.isCompleted();
                                boolean isBlocked = job.isBlocked();
                                printStatus = isCancelled ? "cancelled" : isFailed ? "failed" : (isQueued || isStarted || isCompleted || isBlocked) ? "saved" : "cancelled";
                            }
                            // The reply is a one-entry map under the key status.
                            Map statusMap = Collections.singletonMap("status", printStatus);
                            statusMap.getClass();
                            activeResult.success(statusMap);
                        }
                        return;
                    }
                }
                // Action 8 runs the GL task on the current thread. An Exception it throws goes to
                // the store's handleException instead of leaving run(), while an Error is not
                // caught.
                CameraSettingsStore saved = (CameraSettingsStore) this.target;
                GlTask cacheKey = (GlTask) this.payload;
                // getClass() makes a null store fail with NullPointerException before the task
                // runs.
                saved.getClass();
                try {
                    cacheKey.run();
                } catch (Exception e2) {
                    saved.handleException(e2);
                }
            }
        }
}
