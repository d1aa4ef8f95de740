// Stand-in for a batching collector of channel items, written from its callers here.
package batching;

/** Items batched from channel (a channels.AudioRouteController) into pending (a collections.Buffer), handed to onBatch (a callbacks.UnaryFunction). */
public class CameraSession {
    public Object pending;
    public Object channel;
    public Object onBatch;
}
