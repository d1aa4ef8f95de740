// Stand-in for Google datatransport's batched log request, written from its callers here.
package app.transport;

/** The request's body, written as JSON. */
public final class Payload {
    public final Object body;

    public Payload(Object body) {
        this.body = body;
    }
}
