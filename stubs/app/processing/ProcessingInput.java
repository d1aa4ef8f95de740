// Stand-in for CameraX's ProcessingNode.InputPacket, written from its callers here.
package app.processing;

/** One captured image and the request it answers. */
public final class ProcessingInput {
    public final ProcessingRequest request;
    public final AutoCloseable data;

    public ProcessingInput(ProcessingRequest request, AutoCloseable data) {
        this.request = request;
        this.data = data;
    }
}
