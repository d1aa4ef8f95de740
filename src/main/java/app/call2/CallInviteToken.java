/*
 * Adds no state: all five values go straight to CallRecord, so it differs from a CallRecord only
 * by its type.
 */
package app.call2;

/** A parsed call wake token: a CallRecord for the call it invites to, still ringing. */
public class CallInviteToken extends CallRecord {
    public CallInviteToken(String callId, String expiresAt, long expiresAtMillis, long receivedAtMillis, long receivedElapsedMillis) {
        super(callId, expiresAt, expiresAtMillis, receivedAtMillis, receivedElapsedMillis);
    }
}
