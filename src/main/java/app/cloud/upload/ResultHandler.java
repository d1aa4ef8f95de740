/*
 * A future callback that, on success, adds the output to the outputs of the owner's primary
 * processor and, on failure, closes the edge. owner must be a PluginHandler whose primary is a
 * SurfaceProcessor, and edge a ProcessorEdge, or the casts throw ClassCastException.
 */
package app.cloud.upload;

import futures.FutureChains;
import processing.ProcessorEdge;

/** Kind 23: a processor node hears whether a consumer's surface output was made; owner keeps the outputs. */
public class ResultHandler implements FutureChains.FutureCallback {
    public final int kind;
    public final Object owner;
    public final Object edge;
    public final boolean flag;

    public ResultHandler(int kind, Object owner, Object edge, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.edge = edge;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object output) {
        // The processor is read from owner.primary when the callback fires, not when the handler
        // was built.
        Object processor = ((app.plugin.PluginHandler) owner).primary;
        ((processing.SurfaceProcessor) processor).outputs.add(output);
    }

    /** A failed output closes its edge; one already closed is left as it is. */
    @Override
    public void onFailure(Throwable error) {
        ((ProcessorEdge) edge).close();
    }
}
