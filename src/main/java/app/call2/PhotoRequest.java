/*
 * Immutable pair of call id and image uri, both fixed at construction and possibly null.
 */
package app.call2;

/** A request for the caller's photo; the loaded image is used only while it is the session's current one. */
public final class PhotoRequest {
    public final String callId;
    public final String uri;

    public PhotoRequest(String callId, String uri) {
        this.callId = callId;
        this.uri = uri;
    }
}
