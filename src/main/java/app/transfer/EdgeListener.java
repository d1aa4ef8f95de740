package app.transfer;

import java.util.Map;
import processing.ProcessorEdge;

/** Kind 10: when an output edge is invalidated, the node links its consumer again. */
public class EdgeListener implements Runnable {
    public final Object node;
    public final ProcessorEdge input;
    public final Map.Entry entry;
    public final int kind;

    public EdgeListener(Object node, ProcessorEdge input, Map.Entry entry, int kind) {
        this.node = node;
        this.input = input;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((app.plugin.PluginHandler) node).linkConsumer(input, entry);
    }
}
