/*
 * A function object with two behaviours chosen by variant; each branch unpacks the five captured
 * values. Variant 0 takes new delivery progress for an outgoing call. It may clear the call's
 * state lock and reconcile audio, resumes the transport when the stored phase is connecting but
 * the token says connected or reconnecting, and schedules end work and a store cleanup once the
 * call ended. It then returns a VoiceProgress snapshot. Any other variant finishes a journal entry
 * with the boolean result, then either reports null to the sink or queues a CallTask on the camera
 * channel's executor.
 */
package app.call2;

import android.content.Context;
import app.call.CallTask;
import callbacks.UnaryFunction;
import camera.session.ResultSink;
import collections.ArrayUtils;
import errors.Requirements;
import handlers.StoreCallback;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import journal.JournalEntry;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import results.Failure;
import results.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import transport.CallTransport;

public final class CallStateHandler implements UnaryFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public CallStateHandler(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // callbacks.UnaryFunction
    public final Object invoke(Object obj) {
        try {
            Throwable thExceptionOrNull;
            switch (this.variant) {
                case 0:
                    CallDeliveryProgress callDeliveryProgress = (CallDeliveryProgress) this.first;
                    OutgoingCall callSession3 = (OutgoingCall) this.second;
                    UUID uuid = (UUID) this.third;
                    CallSession callSession = (CallSession) this.fourth;
                    CallAudioLease callAudioLease = (CallAudioLease) this.fifth;
                    CallDeliveryProgress callDeliveryProgress2 = (CallDeliveryProgress) obj;
                    callDeliveryProgress2.getClass();
                    // The ack check is asked with whether the captured progress is in the
                    // "receiving" action state; a true answer passes this uuid to clearIfMatches
                    // on the outgoing call's state lock.
                    if (callDeliveryProgress2.isAwaitingAck(callDeliveryProgress.actionState.equals("receiving"))) {
                        callSession3.stateLock.clearIfMatches(uuid);
                    }
                    NativeCallStatus callInfo = callSession.store.getCallInfo(callSession3.connection.operationId);
                    thExceptionOrNull = null;
                    // reconcile runs only when a stored record exists and its phase is
                    // "connecting"; a missing record skips it.
                    if (Intrinsics.areEqual(callInfo != null ? callInfo.phase : null, "connecting")) {
                        CallRegistry.reconcile(callAudioLease, callSession, callSession3);
                    }
                    // isSettled is read from the incoming progress before any store changes and is
                    // carried into the returned VoiceProgress.
                    boolean zIsSettled = callDeliveryProgress2.isSettled();
                    String callId = callSession3.connection.operationId;
                    ForegroundCallScope foregroundCallScope = callSession.store;
                    NativeCallStatus callInfo2 = foregroundCallScope.getCallInfo(callId);
                    // The call must still be in the store; a missing record fails the requirement.
                    if (callInfo2 == null) {
                        Requirements.fail("Required value was null.");
                        return null;
                    }
                    String accessToken = foregroundCallScope.getAccessToken(callId);
                    // Example: phase "connecting" with token "reconnecting" resumes the transport,
                    // while phase "connecting" with any token outside the two listed values does
                    // not.
                    if (callInfo2.phase.equals("connecting") && ArrayUtils.toSet(new String[]{"connected", "reconnecting"}).contains(accessToken)) {
                        // Monotonic nanoseconds divided by one million give milliseconds, for
                        // example 5,000,000,000 ns becomes 5000 ms; this is not wall-clock time.
                        long nowMillis = System.nanoTime() / 1000000;
                        Semaphore semaphore = foregroundCallScope.operationLock;
                        // tryAcquire does not wait: if another operation holds the store's
                        // semaphore, CallException(3, 0) is thrown and leaves invoke.
                        if (!semaphore.tryAcquire()) {
                            throw new CallException(3, 0);
                        }
                        try {
                            CallTransportState transportState = foregroundCallScope.getTransportState(callId);
                            foregroundCallScope.refresh();
                            CallTransport transport = transportState.transport;
                            SignalingState signaling = transportState.signaling;
                            String sessionId;
                            // sessionId is read under the signaling lock before it is passed to
                            // resume.
                            synchronized (signaling.lock) {
                                sessionId = signaling.sessionId;
                            }
                            transport.resume(sessionId, nowMillis, new StoreCallback(foregroundCallScope, 25, transportState));
                        } finally {
                            // finally returns the permit even when refresh or resume throws.
                            semaphore.release();
                        }
                        // The record is read again after resume, so the later phase checks see the
                        // updated phase.
                        callInfo2 = foregroundCallScope.getCallInfo(callId);
                        if (callInfo2 == null) {
                            Requirements.fail("Required value was null.");
                            return null;
                        }
                    }
                    String str = callInfo2.phase;
                    if (str.equals("ended")) {
                        // Scheduling end work is best effort: a missing app context or any failure
                        // is swallowed.
                        try {
                            Context context = CallRegistry.appContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            CallProtocol.scheduleCallEndWork(context, foregroundCallScope.getSessionToken(), callId);
                        } catch (Throwable unused) {
                        }
                    }
                    // For "ended" or "answered_elsewhere" the store operation runs exclusively. A
                    // throw is caught as a Failure, and its exception goes into the result's error
                    // slot instead of being thrown.
                    if (ArrayUtils.toSet(new String[]{"ended", "answered_elsewhere"}).contains(str)) {
                        Object unit;
                        try {
                            foregroundCallScope.runExclusive(new CallStoreOperation(foregroundCallScope, callId, 3));
                            unit = Unit.INSTANCE;
                        } catch (Throwable th) {
                            unit = new Failure(th);
                        }
                        thExceptionOrNull = Result.exceptionOf(unit);
                    }
                    // thExceptionOrNull stays null unless the cleanup above failed.
                    return new VoiceProgress(callInfo2, accessToken, thExceptionOrNull, zIsSettled, null, null, 48);
                default:
                    JournalEntry journalEntry = (JournalEntry) this.first;
                    ResultSink resultSink = (ResultSink) this.second;
                    CameraStateChannel cameraStateChannel = (CameraStateChannel) this.third;
                    PeerConnection peerConnection = (PeerConnection) this.fourth;
                    SessionDescription.Type type = (SessionDescription.Type) this.fifth;
                    // Unboxing throws NullPointerException if obj is null.
                    boolean booleanValue = (Boolean) obj;
                    if (journalEntry != null) {
                        // The journal entry gets 0 on success and -1 on failure.
                        journalEntry.finish(booleanValue ? 0 : -1);
                    }
                    if (!booleanValue) {
                        resultSink.invoke(null);
                    } else {
                        // On success the CallTask runs on the camera channel's executor, not on
                        // this thread.
                        cameraStateChannel.runOnExecutor(new CallTask(peerConnection, cameraStateChannel, resultSink, type, 12)::invoke);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Checked throwables pass through sneakyThrow unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions from the Kotlin side pass without a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
