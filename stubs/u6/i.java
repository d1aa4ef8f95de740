// Stand-in for CameraX's SurfaceProcessorNode, written from its callers here.
package u6;

/** A processing node; o_2 is its surface processor. */
public class i {
    public final Object o_2;

    public i(Object surfaceProcessor) {
        this.o_2 = surfaceProcessor;
    }
}
