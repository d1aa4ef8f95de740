/*
 * Seven reasons a call can end; each constant's ordinal follows its declared order.
 */
package app.call2;

public enum EndReason {
    USER,
    DECLINED,
    FAILED,
    REMOTE,
    ELSEWHERE,
    REVOKED,
    EXPIRED;

    EndReason() {}
}
