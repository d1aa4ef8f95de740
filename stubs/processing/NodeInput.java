// Stand-in for CameraX's SurfaceProcessorNode.In, written from its callers here.
package processing;

import java.util.List;

public class NodeInput {
    public final ProcessorEdge edge;
    public final List outputConfigs;

    public NodeInput(ProcessorEdge edge, List outputConfigs) {
        this.edge = edge;
        this.outputConfigs = outputConfigs;
    }
}
