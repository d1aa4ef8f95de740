/*
 * Packs three callbacks into one UnaryFunction chosen by branch, and invoke casts the three Object
 * fields back to the collaborators that branch needs. Branch 0 admits a call id only once, gated
 * by an AtomicBoolean. Branch 1 reports a boolean result, may queue a video upgrade on the peer
 * session's executor, and then passes the result to a dispatcher. The last branch fails or
 * completes a focus promise from a deferred FocusState and the permission state's supported
 * autofocus modes.
 */
package app.call2;

import android.hardware.camera2.CaptureResult;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.support.permission.PermissionState;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import camera.session.CallbackDispatcher;
import cameracore.CameraLog;
import cameracore.FocusOutcome;
import capture.CaptureResultHolder;
import concurrent.DeferredValue;
import concurrent.ResultPromise;
import focus.AfMode;
import focus.FocusState;
import io.flutter.view.g;
import kotlin.Unit;
import reporting.ResultReporter;

public final class CameraCaptureCallback implements UnaryFunction {
    public final int branch;
    /**
     * These Object fields change type with branch: flag, session and supplier for 0; reporter,
     * peer session and dispatcher for 1; promise, deferred focus state and permission state
     * otherwise.
     */
    public final Object state;
    public final Object owner;
    public final Object listener;
    /**
     * Depending on branch, this goes to the admission task, to the video upgrade task, or into the
     * autofocus decision.
     */
    public final boolean enabled;

    public CameraCaptureCallback(AtomicBoolean atomicBoolean, CallV2Session callV2Session, boolean z, ValueSupplier valueSupplier) {
        this.branch = 0;
        this.state = atomicBoolean;
        this.owner = callV2Session;
        this.enabled = z;
        this.listener = valueSupplier;
    }

    @Override
    public final Object invoke(Object obj) {
        Object outcome;
        switch (this.branch) {
            case 0:
                String callId = (String) obj;
                // compareAndSet lets only the first call id through; later invocations sharing the
                // same flag post nothing.
                if (((AtomicBoolean) this.state).compareAndSet(false, true)) {
                    ((CallV2Session) this.owner).postCallback(new CallAdmissionTask(
                            this.enabled, (CallV2Session) this.owner, callId, (ValueSupplier) this.listener));
                }
                return Unit.INSTANCE;
            case 1:
                ResultReporter reporter = (ResultReporter) this.state;
                CameraStateChannel peerSession = (CameraStateChannel) this.owner;
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.listener;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool;
                // A null reporter is skipped; otherwise success is reported as 0 and failure as
                // -1.
                if (reporter != null) {
                    reporter.report(booleanValue ? 0 : -1);
                }
                // The upgrade task is queued only on success and only while the peer session is
                // still running.
                if (booleanValue && peerSession.running) {
                    peerSession.runOnExecutor(new VideoUpgradeTask(peerSession, this.enabled, 1));
                }
                // The dispatcher always receives the original result, whatever the steps above
                // did.
                dispatcher.invoke(bool);
                return Unit.INSTANCE;
            default:
                ResultPromise promise = (ResultPromise) this.state;
                DeferredValue deferred = (DeferredValue) this.owner;
                PermissionState permissionState = (PermissionState) this.listener;
                Throwable th = (Throwable) obj;
                // A non-null throwable fails the promise; otherwise the outcome is derived from
                // the deferred's completed FocusState.
                if (th != null) {
                    CameraLog.logFailure();
                    promise.fail(th);
                } else {
                    FocusState focusState = (FocusState) deferred.getCompleted();
                    if (CameraLog.isLoggable("CXCP")) {
                        Objects.toString(focusState);
                    }
                    int i = focusState.state;
                    // State 4 passes a camera-not-active message and the promise to g.x; state 2
                    // completes with a false outcome.
                    if (i == 4) {
                        g.x("Camera is not active.", promise);
                    } else if (i == 2) {
                        promise.complete(new FocusOutcome(false));
                    } else {
                        permissionState.getClass();
                        boolean z = false;
                        CaptureResultHolder oVar = focusState.result;
                        // Only state 0 with enabled set can yield true; every other state
                        // completes with false.
                        if (focusState.state == 0) {
                            Integer num = oVar != null ? (Integer) oVar.captureResult.get(CaptureResult.CONTROL_AF_STATE) : null;
                            if (this.enabled) {
                                List list = AfMode.DEFAULTS;
                                List list2 = permissionState.supportedModes;
                                // The outcome is true unless the modes include AfMode(1) and
                                // either no capture result is held or its AF state is known and
                                // not 4. Modes without AfMode(1) give true; AfMode(1) with AF
                                // state 2 gives false; AfMode(1) with AF state 4 gives true.
                                if (!((list2 == null ? false : list2.contains(new AfMode(1))) && (oVar == null || (num != null && num.intValue() != 4)))) {
                                    z = true;
                                }
                            }
                            outcome = new FocusOutcome(z);
                        } else {
                            outcome = new FocusOutcome(false);
                        }
                        promise.complete(outcome);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor; callers pass field values whose types match the chosen branch.
     */
    public CameraCaptureCallback(int i, Object state, Object owner, Object listener, boolean enabled) {
        this.branch = i;
        this.state = state;
        this.owner = owner;
        this.listener = listener;
        this.enabled = enabled;
    }
}
