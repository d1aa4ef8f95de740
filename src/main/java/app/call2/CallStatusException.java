/*
 * Exception carrying a numeric call status and an optional sub-status, which describe maps to a
 * short name through the static NAMES table for codes 1 to 17.
 */
package app.call2;

import java.util.Map;

import collections.MapUtils;
import core.Pair2;

public class CallStatusException extends RpcException {
    public final int status;
    public final int subStatus;
    public static final Map<Integer, String> NAMES = MapUtils.toMap(
            new Pair2(1, "unknown_call"),
            new Pair2(2, "forbidden"),
            new Pair2(3, "conflict"),
            new Pair2(4, "gone"),
            new Pair2(5, "protocol"),
            new Pair2(6, "local_check"),
            new Pair2(7, "vault"),
            new Pair2(8, "auth_cancelled"),
            new Pair2(9, "lease_expired"),
            new Pair2(10, "unauthorized"),
            new Pair2(11, "device_unavailable"),
            new Pair2(12, "registration_revoked"),
            new Pair2(13, "not_foreground"),
            new Pair2(14, "native_auth"),
            new Pair2(15, "not_callee"),
            new Pair2(16, "outcome_mismatch"),
            new Pair2(17, "snapshot_invalid")
    );

    public final int getStatus() {
        return this.status;
    }

    /**
     * Returns the name for subStatus; 0, the default from the one-argument constructor, and any
     * code outside 1..17 have no entry, so the result is null.
     */
    public final String describe() {
        return (String) NAMES.get(this.subStatus);
    }

    /**
     * The message names only status, so subStatus is visible only through describe or the field.
     */
    public CallStatusException(int status, int subStatus) {
        super("Call native status: " + status);
        this.status = status;
        this.subStatus = subStatus;
    }

    public CallStatusException(int status) {
        this(status, 0);
    }
}
