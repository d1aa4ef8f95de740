/*
 * Continuation for sending a batch of ICE candidates one at a time. Each completion either moves
 * the session to the next index or fails it, so candidates are applied in list order and one
 * failure stops the rest.
 */
package app.transfer.v2;

import java.util.List;

import app.call2.CallV2Session;
import app.call2.RtcWorkHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told when the peer connection has taken the ICE candidate at index of a queued batch: on
 * success the session sends the next one; a failure ends the session.
 */
public final class CameraManagerCallback implements Function1<Object, Unit> {
    public final CallV2Session session;
    public final List candidates;
    public final RtcWorkHandle transaction;
    public final int index;

    public CameraManagerCallback(CallV2Session session, List candidates, RtcWorkHandle transaction, int index) {
        this.session = session;
        this.candidates = candidates;
        this.transaction = transaction;
        this.index = index;
    }

    @Override
    public Unit invoke(Object result) {
        // A Throwable, a kotlin Result failure, an xe.Failure or Boolean.FALSE counts as failure;
        // anything else, including null and Unit, counts as success.
        boolean failed = result instanceof Throwable || result instanceof kotlin.Result.Failure
                || result instanceof xe.Failure || Boolean.FALSE.equals(result);
        if (failed) {
            session.fail("ice_candidate_failed");
        } else {
            // After index 2 succeeds, the session is asked to send index 3; checking whether that
            // index exists is left to sendCandidate.
            session.sendCandidate(candidates, transaction, index + 1);
        }
        return Unit.INSTANCE;
    }
}
