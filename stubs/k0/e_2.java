// Stand-in for CameraX's ProcessingNode.CaptureError, written from its callers here.
package k0;

/** A capture request id with the failure it met. */
public class e_2 {
    public final int requestId;
    public final f0.b1_2 exception;

    public e_2(int requestId, f0.b1_2 exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
