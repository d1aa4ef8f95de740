// Stand-in for CameraX's ProcessingNode, written from its callers here.
package app.processing;

import functional.ItemConsumer;
import java.util.concurrent.Executor;

/** Processes captured images on its executor and hands each result to output. */
public final class ProcessingNode {
    public final Executor executor;
    public final ItemConsumer output;

    public ProcessingNode(Executor executor, ItemConsumer output) {
        this.executor = executor;
        this.output = output;
    }
}
