// Stand-in for a request handed to a pipe client, written from its callers here.
package pipeline;

/** A request: its id and payload. */
public class PipeRequest {
    public final String id;
    public final Object payload;

    public PipeRequest(String id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
}
