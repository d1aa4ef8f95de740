/*
 * Immutable pair of a status code and the body it came with; the body array is stored as given,
 * typed as Object.
 */
package app.camera;

/** An HTTP response: its status code and body bytes. */
public final class HttpResponse {
    public final int status;
    public final Object body;

    public HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }
}
