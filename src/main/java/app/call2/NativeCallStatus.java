/*
 * Immutable snapshot of a native call's status: id, phase, revision and two numeric codes. state
 * mirrors phase, so equals and hashCode use phase, revision, both codes and the possibly null call
 * id, while toString hides every value.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashBuilder;

public final class NativeCallStatus {
    public final String callId;
    public final String phase;
    /** The phase under the name the call tasks read. */
    public final String state;
    public final long revision;
    public final int mediaCode;
    public final int sessionCode;

    public NativeCallStatus(String callId, String phase, long revision, int mediaCode, int sessionCode) {
        this.callId = callId;
        this.phase = phase;
        this.state = phase;
        this.revision = revision;
        this.mediaCode = mediaCode;
        this.sessionCode = sessionCode;
    }

    public final String getCallId() {
        return callId;
    }

    @Override
    public final String toString() {
        return "CallV2NativeCallStatus(<private>)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NativeCallStatus)) {
            return false;
        } else {
            NativeCallStatus otherStatus = (NativeCallStatus)other;
            // callId may be null and is compared null-safely, but phase is dereferenced, so a null
            // phase throws here.
            return Intrinsics.areEqual(this.callId, otherStatus.callId)
                    && this.phase.equals(otherStatus.phase)
                    && this.revision == otherStatus.revision
                    && this.mediaCode == otherStatus.mediaCode
                    && this.sessionCode == otherStatus.sessionCode;
        }
    }

    @Override
    public final int hashCode() {
        String callId = this.callId;
        // Feeds the same fields equals compares into the hash, in the order callId, phase,
        // revision, mediaCode, sessionCode, so equal statuses hash alike.
        int hash = io.flutter.view.g.i((callId == null ? 0 : callId.hashCode()) * 31, 31, this.phase);
        hash = HashBuilder.combine(this.revision, hash, 31);
        hash = io.flutter.view.g.h(this.mediaCode, hash, 31);
        return Integer.hashCode(this.sessionCode) + hash;
    }
}
