// Stand-in for CameraX's SurfaceProcessorNode, written from its callers here.
package u6;

/** A processing node; o_2 is its surface processor. */
public class i {
    public final Object o_2;
    /** The camera pipe (a y.x_2) the node's sessions are configured through. */
    public Object p;

    public i(Object surfaceProcessor) {
        this.o_2 = surfaceProcessor;
    }
}
