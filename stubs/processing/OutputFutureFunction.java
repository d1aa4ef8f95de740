// Stand-in for the processor node's step that turns an edge's surface into a surface output, written from its callers here.
package processing;

import core.OutputTransform;
import futures.ResultFuture;
import java.util.function.Function;

/** Given the consumer's surface, gives a future of the output built on it. */
public class OutputFutureFunction implements Function<Object, Object> {
    public final ProcessorEdge edge;
    public final SurfaceSlot slot;
    public final int format;
    public final OutputTransform transform;
    public final Object extra;

    public OutputFutureFunction(ProcessorEdge edge, SurfaceSlot slot, int format, OutputTransform transform, Object extra) {
        this.edge = edge;
        this.slot = slot;
        this.format = format;
        this.transform = transform;
        this.extra = extra;
    }

    @Override
    public Object apply(Object surface) {
        ResultFuture output = new ResultFuture(null);
        output.complete(new Object[]{surface, Integer.valueOf(format), transform});
        return output;
    }
}
