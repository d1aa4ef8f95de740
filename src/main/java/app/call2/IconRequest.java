/*
 * Immutable key pairing a call id with an icon key. It is used to match a loaded image against the
 * session's current request.
 */
package app.call2;

/** A request for the caller's icon; the loaded image is used only while it is the session's current one. */
public final class IconRequest {
    public final String callId;
    public final String key;

    public IconRequest(String callId, String key) {
        this.callId = callId;
        this.key = key;
    }
}
