// Stand-in for CameraX's ProcessingNode packet processing, written from its callers here.
package app.processing;

/** Processes one input on the node's executor: the node's output receives it. */
public final class ProcessingTask implements Runnable {
    public final ProcessingNode node;
    public final ProcessingInput input;
    public final int mode;

    public ProcessingTask(ProcessingNode node, ProcessingInput input, int mode) {
        this.node = node;
        this.input = input;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Passes input on unprocessed; CameraX's node processes the image first.
        node.output.accept(input);
    }
}
