/*
 * Runnable acting on a CallAudioController, with kind choosing what happens when it runs. Kinds 0
 * to 4 each act only under a condition: update the voice service's foreground type, start an
 * awaiting call once the microphone check allows it, expire an unstarted active call, or fail an
 * active call that has neither ended nor reached connected. Any other kind tears down the active
 * call in order: route scheduler, audio lease, shared audio session, telecom connection guard and
 * service links, then CallManager.endCall.
 */
package app.call2;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Looper;

import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;

public final class CallTimeoutTask implements Runnable {
    public final int kind;
    public final CallAudioController call;

    public CallTimeoutTask(CallAudioController call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final void run() {
        boolean allowed = true;
        CallAudioController call2 = this.call;
        switch (this.kind) {
            case 0:
                CallV2VoiceService callService = call2.voiceService;
                if (callService != null) {
                    callService.updateForegroundType(call2, false);
                    return;
                }
                return;
            case 1:
                // Kind 1 starts the call at once if RECORD_AUDIO is granted or the device is
                // locked. Otherwise it posts kind 2, which starts the call after 5000 ms if it is
                // still awaiting answer, without checking permission again, so there is one retry.
                if (CallManager.isAwaitingAnswer(call2)) {
                    if (!(call2.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0 || call2.context.getSystemService(KeyguardManager.class).isDeviceLocked())) {
                        // Retry later while the microphone permission is still missing on an unlocked device.
                        CallManager.mainHandler.postDelayed(new CallTimeoutTask(call2, 2), 5000L);
                        return;
                    }
                    Handler handler2 = CallManager.mainHandler;
                    CallManager.startCall(call2);
                    return;
                }
                return;
            case 2:
                if (CallManager.isAwaitingAnswer(call2)) {
                    Handler handler3 = CallManager.mainHandler;
                    CallManager.startCall(call2);
                    return;
                }
                return;
            case 3:
                // This does nothing once another call, or none, is CallManager.activeCall; kind 4
                // and the teardown kind check the same.
                if (CallManager.activeCall == call2 && !call2.getPolicy().started) {
                    call2.dispatchAction(EndReason.EXPIRED);
                    return;
                }
                return;
            case 4:
                if (CallManager.activeCall == call2) {
                    CallLifecycle session = call2.getPolicy();
                    // A call that has already ended, or whose remoteState is "connected", is left
                    // alone; any other state ends with FAILED.
                    if (!(session.ended || kotlin.jvm.internal.Intrinsics.areEqual(session.remoteState, "connected"))) {
                        session.end(EndReason.FAILED);
                        return;
                    }
                    return;
                }
                return;
            default:
                Handler handler4 = CallManager.mainHandler;
                if (CallManager.activeCall == call2) {
                    call2.routeScheduler.close();
                    // Lease release and shared-session clearing run only while
                    // awaitingInitialState is false. The flag is set to true right after, so a
                    // repeat of this task skips them unless something resets the flag.
                    if (!call2.awaitingInitialState) {
                        Object releaseResult;
                        // A release failure is captured in an xe.f_2 value rather than thrown, so
                        // teardown continues.
                        try {
                            CallAudioLease audioSession = call2.getPolicy().session;
                            if (audioSession != null) {
                                audioSession.release();
                                releaseResult = kotlin.Unit.INSTANCE;
                            } else {
                                releaseResult = null;
                            }
                        } catch (Throwable th) {
                            releaseResult = new xe.f_2(th);
                        }
                        boolean releaseFailed = releaseResult instanceof xe.f_2;
                    }
                    if (!call2.awaitingInitialState) {
                        Handler handler5 = CallAudioSessions.mainHandler;
                        CallAudioLease audioSession2 = call2.getPolicy().session;
                        // Off the main looper the task stops here: the lease is already released,
                        // but clearing the shared session, detaching telecom and calling endCall
                        // are skipped.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            vc.a_2.e("Check failed.");
                            return;
                        } else if (audioSession2 != null) {
                            // The shared session is cleared only when it is this call's lease.
                            if (CallAudioSessions.sharedSession == audioSession2) {
                                CallAudioSessions.sharedSession = null;
                            }
                        }
                    }
                    if (!call2.awaitingInitialState) {
                        call2.awaitingInitialState = true;
                    }
                    CallV2TelecomService service = call2.telecomService;
                    // Telecom state is detached only when the service still points at this call.
                    // The service and call fields are cleared whatever the guard release returned
                    // or threw.
                    if (service != null && service.call == call2) {
                        Object stopResult;
                        try {
                            guard.ConnectionGuard guard = service.connectionGuard;
                            if (guard != null) {
                                // When the guard has already flushed, the stop actions are not run
                                // again and the result is false. Releasing it destroys the
                                // connection, then releases focus even if destroying throws.
                                if (!guard.flushed) {
                                    guard.release();
                                } else {
                                    allowed = false;
                                }
                            } else {
                                allowed = false;
                            }
                            stopResult = allowed;
                        } catch (Throwable th2) {
                            stopResult = new xe.f_2(th2);
                        }
                        Boolean fallback = Boolean.FALSE;
                        Boolean bool = (Boolean) (stopResult instanceof xe.f_2 ? fallback : stopResult);
                        service.call = null;
                        service.connection = null;
                        service.connectionGuard = null;
                        service.hasFocus = false;
                        call2.telecomService = null;
                    }
                    // endCall runs last, after audio and telecom state are released.
                    CallManager.endCall(call2);
                    return;
                }
                return;
        }
    }
}
