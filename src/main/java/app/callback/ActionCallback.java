/*
 * Bundles many unrelated single-argument callbacks into one class. The constructor captures two
 * objects and a case number, and c(obj) switches on caseId to cast both captured objects and the
 * argument to the types that case needs. The cases cover several jobs: completing result callbacks
 * from a throwable or value, choosing the next steps of a resumable upload, tearing down call
 * media and audio state, and toggling microphone mute. Others remove registered listeners or jobs
 * under their owners' locks, or make small store updates. No state is shared between cases beyond
 * the two captured fields, which are final.
 */
package app.callback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import app.call2.CallAudioController;
import app.call2.CallAudioLease;
import app.call2.CallEndState;
import app.call2.CallFailureRecord;
import app.call2.CallManager;
import app.call2.CallProtocol;
import app.call2.CallRtcOwner;
import app.call2.CallSession;
import app.call2.ForegroundCallScope;
import app.call2.CallTimeoutTask;
import app.call2.CallV2Session;
import app.call2.CameraCaptureCallback;
import app.call2.CameraStateChannel;
import app.call2.CloseableGroup;
import app.call2.DirectoryClient;
import app.call2.EndReason;
import app.call2.IceConfiguration;
import app.call2.IncomingOffer;
import app.call2.PeerTask;
import app.call2.NativeCallStatus;
import app.call2.SessionSetupTask;
import app.camera2.TokenBinding;
import app.capture.CallHandler;
import app.cloud.upload.AccountSettings;
import app.files.FileOps;
import app.handler.SegmentHandler;
import app.journal.JournalEntry;
import app.params.ParamPair;
import camera.session.CleanupTicketHolder;
import app.subscription.Subscription;
import app.subscription.SubscriptionHolder;
import app.support.permission.ControlResult;
import control.JournalException;
import app.task.DelayedTask;
import app.transfer.AudioRouteManager;
import app.transfer.PlaybackState;
import app.transfer.ResumableUpload;
import app.transfer.ShareAction;
import app.transfer.TaskState;
import app.transfer.UploadPhase;
import app.crypto.mac.KeyProtoHandler;

import org.webrtc.AudioTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import yf.d0_2;
import yf.l1_2;
import yf.q_2;

/**
 * Each instance performs exactly one behaviour, fixed by caseId at construction; a caseId outside
 * 0 to 20 falls through to the default branch.
 */
public final class ActionCallback implements of.l_2 {
    public final int caseId;
    /**
     * first and second are cast per case, so a caller must pass objects of the types the chosen
     * case expects, or c throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, caseId, second, unlike MultiCallback, which takes caseId
     * last.
     */
    public ActionCallback(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Most cases return kotlin.Unit.INSTANCE; case 0 returns null, case 6 the handler's result,
     * case 11 a NativeCallStatus, case 12 the parsed TURN credentials and case 13 a Boolean.
     */
    @Override
    public final Object c(Object obj) {
        switch (this.caseId) {
            // Records str under OWNER_KEY in the passed store first, then hands the same store and
            // string to the captured CallResultReply's removeKey; returns null rather than Unit.
            case 0: {
                CallResultReply callResultReply = (CallResultReply) this.first;
                String str = (String) this.second;
                x2.b_2 store = (x2.b_2) obj;
                store.c(CallResultReply.OWNER_KEY, str);
                callResultReply.removeKey(store, str);
                return null;
            }
            // Cases 1 and 2 run the same steps for two controller types, differing only in the
            // result type and in the fallback task posted to the executor.
            case 1: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                o2.c_2 controller = (o2.c_2) this.second;
                Context context = controller.d;
                r9.b_2 result = (r9.b_2) obj;
                // Nothing is launched when m2.d_2.a returns true for the signal, and the same
                // check is repeated after a failed launch.
                if (!m2.d_2.a(cancellationSignal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    n2.b_2.a(controller.h, intent, "CREATE_PASSWORD");
                    // The result's n field is the only data from the result that reaches the
                    // intent.
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.n);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // A failed startActivity is not rethrown; instead, unless the signal check
                        // now returns true, a k0.j_2 task built from the controller and 7 is
                        // handed to the controller's executor.
                        if (!m2.d_2.a(cancellationSignal)) {
                            Executor executor = controller.f;
                            // An unset executor raises Kotlin's uninitialized-property exception,
                            // so the throw null after it is never reached.
                            if (executor == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("executor");
                                throw null;
                            }
                            executor.execute(new k0.j_2(controller, 7));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                p2.c_2 controller = (p2.c_2) this.second;
                Context context = controller.d;
                ja.e_2 result = (ja.e_2) obj;
                if (!m2.d_2.a(cancellationSignal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    n2.b_2.a(controller.h, intent, "CREATE_PASSWORD");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.n);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        if (!m2.d_2.a(cancellationSignal)) {
                            Executor executor = controller.f;
                            if (executor == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("executor");
                                throw null;
                            }
                            // Same fallback as case 1, but with a p2.b_2 task built from the
                            // controller and 1.
                            executor.execute(new p2.b_2(controller, 1));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                d0_2 deferredValue = (d0_2) this.first;
                q_2 resultCallback = (q_2) this.second;
                Throwable th = (Throwable) obj;
                // getClass() on both captured objects throws NullPointerException early if either
                // one is null.
                deferredValue.getClass();
                resultCallback.getClass();
                // A CancellationException goes to z and any other throwable to g0; a null
                // throwable means success, so d() is read from the deferred value and passed to T.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        resultCallback.z((CancellationException) th);
                    } else {
                        resultCallback.g0(th);
                    }
                } else {
                    resultCallback.T(deferredValue.d());
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                p1.i resultFutureBuilder = (p1.i) this.first;
                l1_2 job = (q_2) this.second;
                Throwable th2 = (Throwable) obj;
                // Same three-way split as case 3: cancellation calls c() on the builder with no
                // argument, other failures pass the throwable to d, and success passes the job's
                // I() value to b.
                if (th2 != null) {
                    if (th2 instanceof CancellationException) {
                        resultFutureBuilder.c();
                    } else {
                        resultFutureBuilder.d(th2);
                    }
                } else {
                    resultFutureBuilder.b(job.I());
                }
                return kotlin.Unit.INSTANCE;
            }
            // Unregisters the captured subscription from its holder's registry; the argument is
            // not read.
            case 5:
                ((SubscriptionHolder) this.first).registry.remove((Subscription) this.second);
                return kotlin.Unit.INSTANCE;
            case 6: {
                HashMap hashMap = (HashMap) this.first;
                FileOps fileOps = (FileOps) this.second;
                CallHandler callHandler = (CallHandler) obj;
                callHandler.getClass();
                Object object = null;
                // The handler itself is the map key, and its ParamPair supplies the two extra
                // arguments passed along with fileOps.
                Object obj2 = hashMap.get(callHandler);
                if (obj2 != null) {
                    ParamPair paramPair = (ParamPair) obj2;
                    object = callHandler.handle(fileOps, paramPair.first, paramPair.second);
                } else {
                    // With no entry, KeyProtoHandler.throwIllegalArgument is called with this
                    // message, and object stays null, so null is what gets returned if that call
                    // returns.
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                }
                return object;
            }
            case 7: {
                Context context = (Context) this.first;
                String str = (String) this.second;
                callbacks.ValueSupplier valueSupplier = (callbacks.ValueSupplier) obj;
                // The getClass() calls throw NullPointerException on a null supplier or context
                // before restoreAudioRoute runs.
                valueSupplier.getClass();
                AudioRouteManager.INSTANCE.getClass();
                context.getClass();
                // The route is restored with the final flag fixed to false for this callback.
                AudioRouteManager.restoreAudioRoute(context, str, valueSupplier, false);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                refs.LeaseHolder leaseHolder = (refs.LeaseHolder) this.first;
                ResumableUpload resumableUpload = (ResumableUpload) this.second;
                // Given one TaskState, this decides which upload actions, if any, to queue through
                // ResumableUpload.addAction, passing the lease holder each time.
                TaskState taskState = (TaskState) obj;
                taskState.getClass();
                Map map = taskState.listeners;
                ArrayList arrayList = taskState.queue;
                // leaseHolder.value is reset on every pass, including when nothing is scheduled.
                leaseHolder.value = ye.r_2.n;
                // Scheduling happens only while the task is not done, has retried fewer than 8
                // times, and nextLogicalTimestamp has reached startTime.
                if (!taskState.isDone() && taskState.retryCount < 8 && resumableUpload.nextLogicalTimestamp() >= taskState.startTime) {
                    // A pause priority queues nothing; stop queues a final action only once the
                    // queue is empty, choosing complete when the task is cancelled and abort
                    // otherwise.
                    PlaybackState playbackState = taskState.priority;
                    if (playbackState != PlaybackState.pause) {
                        if (playbackState == PlaybackState.stop) {
                            if (arrayList.isEmpty()) {
                                ResumableUpload.addAction(taskState, leaseHolder, taskState.cancelled ? UploadPhase.complete : UploadPhase.abort, 0);
                            }
                        } else {
                            // Any queued action other than a part upload blocks further scheduling
                            if (arrayList == null || !arrayList.isEmpty()) {
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    if (((ShareAction) it.next()).kind != UploadPhase.part) {
                                        return kotlin.Unit.INSTANCE;
                                    }
                                }
                            }
                            // An enabled task gets only a single reconcile action when its queue
                            // is empty and never any part uploads.
                            if (taskState.enabled) {
                                if (arrayList.isEmpty()) {
                                    ResumableUpload.addAction(taskState, leaseHolder, UploadPhase.reconcile, 0);
                                }
                            } else if (!taskState.paused && !taskState.cancelled && map.size() != taskState.request.partCount) {
                                // Parts are numbered from 1 up to the number of part hashes, not
                                // up to partCount.
                                int size = taskState.request.partHashes.size();
                                // Queue missing parts, at most two pending actions at a time
                                for (int i = 1; i <= size && arrayList.size() < 2; i++) {
                                    // The loop bound re-reads the queue size on each step, so it
                                    // stops as soon as two actions are pending.
                                    if (!map.containsKey(Integer.valueOf(i))) {
                                        boolean queued = false;
                                        // A part number already present in the queue is not queued
                                        // again, so repeated passes do not duplicate it.
                                        if (arrayList == null || !arrayList.isEmpty()) {
                                            Iterator it2 = arrayList.iterator();
                                            while (it2.hasNext()) {
                                                if (((ShareAction) it2.next()).part == i) {
                                                    queued = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!queued) {
                                            ResumableUpload.addAction(taskState, leaseHolder, UploadPhase.part, i);
                                        }
                                    }
                                }
                            } else if (arrayList.isEmpty() && taskState.request.isCommitReady()) {
                                ResumableUpload.addAction(taskState, leaseHolder, UploadPhase.complete, 0);
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                TokenBinding channelHolder = (TokenBinding) this.first;
                ShareAction shareAction = (ShareAction) this.second;
                // Forwards the action's part number together with the received value to the
                // binding's sink through its h method, after a null check on the value.
                Long l = (Long) obj;
                l.getClass();
                ((of.p_2) channelHolder.sink).h(shareAction.part, l);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                // The value is stored in the first object's n field before the nested
                // ActionCallback is called, so n is already set when that callback runs.
                Long l2 = (Long) obj;
                ((pf.p_2) this.first).n = l2;
                ((ActionCallback) this.second).c(l2);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                CallSession callSession = (CallSession) this.first;
                IncomingOffer incomingOffer = (IncomingOffer) this.second;
                byte[] bArr = (byte[]) obj;
                bArr.getClass();
                ForegroundCallScope store = callSession.store;
                String id = incomingOffer.offer.callId;
                CleanupTicketHolder storeContext = store.context;
                // The setup task, built from the store, the offer's call id, the received bytes
                // and the store's context, runs through runExclusive, and its result is cast to
                // NativeCallStatus.
                return (NativeCallStatus) store.runExclusive(new SessionSetupTask(store, id, bArr, storeContext, 1));
            }
            case 12: {
                DirectoryClient directoryClient = (DirectoryClient) this.first;
                AccountSettings accountSettings = (AccountSettings) ((app.core.ShareStore) this.second).holder;
                byte[] bArr2 = (byte[]) obj;
                bArr2.getClass();
                // The current time is read once and reused both for the request's now + 10
                // argument and when parsing the credentials.
                double now = directoryClient.now();
                callbacks.ValueSupplier valueSupplier2 = directoryClient.keySupplier;
                double timestamp = ((Number) valueSupplier2.invoke()).doubleValue();
                // The received bytes form the request body; 8192 is passed here and again as the
                // limit when parsing the JSON below.
                byte[] bArrCallTrackedJson = directoryClient.sendAuthenticated("/v1/media/turn-credentials?video_send=1", bArr2, 8192, now + 10);
                try {
                    text.Patterns patterns = IceConfiguration.TOKEN_PATTERN;
                    return CallProtocol.parseTurnCredentials(DirectoryClient.parseJsonObject(8192, bArrCallTrackedJson), accountSettings.userId, timestamp, now, valueSupplier2, directoryClient.clock);
                } finally {
                    // The response buffer is zero-filled in the finally block, whether parsing
                    // returns or throws.
                    Arrays.fill(bArrCallTrackedJson, 0, bArrCallTrackedJson.length, (byte) 0);
                }
            }
            case 13: {
                xe.e_2 pair = (xe.e_2) this.first;
                Set set = (Set) this.second;
                CallFailureRecord callFailureRecord = (CallFailureRecord) obj;
                callFailureRecord.getClass();
                // True only when the record's user and device equal the pair's n and o and its
                // call id is in the set; areEqual treats two nulls as equal.
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(callFailureRecord.user, pair.n) && kotlin.jvm.internal.Intrinsics.areEqual(callFailureRecord.device, pair.o) && set.contains(callFailureRecord.callId));
            }
            case 14: {
                CallRtcOwner callRtcOwner = (CallRtcOwner) this.first;
                of.a_2 onFailed = (of.a_2) this.second;
                String str = (String) obj;
                str.getClass();
                xe.e_2 released = null;
                // Under the owner's lock, only the first call finds closed false; it marks the
                // owner failed, records the error, and detaches media and transport, so later
                // calls release nothing.
                synchronized (callRtcOwner.lock) {
                    if (!callRtcOwner.closed) {
                        callRtcOwner.closed = true;
                        callRtcOwner.state = "failed";
                        CallV2Session callV2Session = callRtcOwner.media;
                        String str3;
                        // The recorded error is the media session's end reason when there is a
                        // session that has one, and media_error otherwise.
                        if (callV2Session == null || (str3 = callV2Session.endReason) == null) {
                            str3 = "media_error";
                        }
                        callRtcOwner.lastError = str3;
                        released = new xe.e_2(callRtcOwner.media, callRtcOwner.transport);
                        callRtcOwner.media = null;
                        callRtcOwner.transport = null;
                    }
                }
                // Closing the media, releasing the audio lease and calling onFailed all happen
                // outside the lock, and only for the call that detached them.
                if (released != null) {
                    CallV2Session callV2Session2 = (CallV2Session) released.n;
                    if (callV2Session2 != null) {
                        callV2Session2.close();
                    }
                    CallAudioLease callAudioLease = (CallAudioLease) released.o;
                    if (callAudioLease != null) {
                        callAudioLease.release();
                    }
                    onFailed.a();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                CallAudioController callAudioController = (CallAudioController) this.first;
                of.l_2 next = (of.l_2) this.second;
                EndReason endReason = (EndReason) obj;
                endReason.getClass();
                // Cancels the ring debouncer and marks the end state as ended and inactive, adding
                // one to its end count, before deciding what happens to the route group.
                callAudioController.ringDebouncer.cancel();
                CallEndState endState = callAudioController.endState;
                endState.ended = true;
                endState.active = false;
                endState.endCount += 1L;
                CloseableGroup closeableGroup = callAudioController.routeScheduler;
                boolean z = false;
                // z becomes true only for the active call with an enabled policy, a ringtone and a
                // telecom service, and only when it ends for USER, REMOTE or FAILED.
                if (CallManager.activeCall == callAudioController && callAudioController.getPolicy().enabled && callAudioController.getPolicy().ringtone != null && callAudioController.telecomService != null) {
                    if (kotlin.collections.SetsKt.setOf(new EndReason[]{EndReason.USER, EndReason.REMOTE, EndReason.FAILED}).contains(endReason)) {
                        z = true;
                    }
                }
                // The group is disposed only once; a second end finds disposed already set and
                // goes straight to the chained callback.
                if (!closeableGroup.disposed) {
                    closeableGroup.disposed = true;
                    if (closeableGroup.closed && z) {
                        closeableGroup.running = true;
                        try {
                            // If primary.a() returns true and running is still set, a
                            // SegmentHandler for finish is handed to the tracker; otherwise, or if
                            // that step throws, the group is closed directly.
                            if (((Boolean) closeableGroup.primary.a()).booleanValue() && closeableGroup.running) {
                                closeableGroup.tracker.c(new SegmentHandler(0, closeableGroup, CloseableGroup.class, "finish", "finish()V", 0, 0, 9));
                            } else {
                                closeableGroup.close();
                            }
                        } catch (Exception unused) {
                            closeableGroup.close();
                        }
                    }
                }
                // The chained callback receives the end reason last, after the group has been
                // handled.
                next.c(endReason);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                CallAudioController callAudioController2 = (CallAudioController) this.first;
                NotificationManager notificationManager = (NotificationManager) this.second;
                EndReason endReason2 = (EndReason) obj;
                endReason2.getClass();
                // Failures while cancelling either notification are swallowed, so the rest of the
                // teardown still runs.
                try {
                    notificationManager.cancel(1347245618);
                } catch (Throwable unused2) {
                }
                try {
                    notificationManager.cancel(1347245619);
                } catch (Throwable unused3) {
                }
                CloseableGroup closeableGroup2 = callAudioController2.routeScheduler;
                PeerTask peerTask = new PeerTask(callAudioController2, 8, endReason2);
                closeableGroup2.getClass();
                // While the route group is running, the PeerTask is added to its pending list
                // instead of running now.
                if (closeableGroup2.running) {
                    closeableGroup2.pending.add(peerTask);
                } else {
                    peerTask.a();
                }
                // After the teardown steps, a CallTimeoutTask for the controller is posted to the
                // main handler with a 10000 ms delay.
                CallManager.mainHandler.postDelayed(new CallTimeoutTask(callAudioController2, 5), 10000L);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                JournalEntry journalEntry = (JournalEntry) this.first;
                CameraCaptureCallback cameraCaptureCallback = (CameraCaptureCallback) this.second;
                String str5 = (String) obj;
                // A null string sets status -1 and any other string sets 0; a null entry skips the
                // status update, but the capture callback still gets the string.
                if (journalEntry != null) {
                    journalEntry.setStatus(str5 == null ? -1 : 0);
                }
                cameraCaptureCallback.invoke(str5);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                // true means mute: the microphone is muted and the track disabled; false does the
                // reverse.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                try {
                    CameraStateChannel cameraStateChannel = (CameraStateChannel) this.first;
                    // Fails when the channel is already released or its owner is no longer held,
                    // and the catch below then closes the channel with an error.
                    if (cameraStateChannel.released.get() || !cameraStateChannel.owner.isHeld()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    JavaAudioDeviceModule javaAudioDeviceModule = cameraStateChannel.callbacks.audioModule;
                    if (javaAudioDeviceModule == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    javaAudioDeviceModule.setMicrophoneMute(zBooleanValue);
                    ((AudioTrack) this.second).setEnabled(!zBooleanValue);
                    // The track's enabled state is read back and must equal the requested one,
                    // otherwise a call_audio_track_state_mismatch error is raised.
                    if (((AudioTrack) this.second).enabled() != (!zBooleanValue)) {
                        throw new IllegalStateException("call_audio_track_state_mismatch");
                    }
                } catch (Exception e) {
                    ((CameraStateChannel) this.first).closeWithError();
                    // The original exception is rethrown unchanged after closeWithError.
                    throw e;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                List list = (List) this.first;
                JournalException journalException = (JournalException) this.second;
                Throwable th3 = (Throwable) obj;
                // Each waiter in the list gets the failure through g0, or Unit through T on
                // success.
                if (th3 != null) {
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        ((q_2) it3.next()).g0(th3);
                    }
                } else {
                    Iterator it4 = list.iterator();
                    while (it4.hasNext()) {
                        ((q_2) it4.next()).T(kotlin.Unit.INSTANCE);
                    }
                }
                // The completed waiters are then removed from the shared listener list under its
                // lock, after the completion loop.
                synchronized (journalException.lock) {
                    journalException.listeners.removeAll(list);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                ControlResult controlResult = (ControlResult) this.first;
                l1_2 job = (l1_2) this.second;
                // Drops the job from the pending collection while holding the result's lock.
                synchronized (controlResult.lock) {
                    controlResult.pending.remove(job);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Calls removeCallbacks on first.p with the DelayedTask held in second; the argument
            // is not read.
            default:
                ((zf.d_2) this.first).p.removeCallbacks((DelayedTask) this.second);
                return kotlin.Unit.INSTANCE;
        }
    }
}
