// Stand-in for a holder of result sinks, written from its callers here.
package pipeline;

import java.util.concurrent.CopyOnWriteArrayList;

/** The sinks (pipeline.ExecutorHolder) that each result goes to. */
public class CaptureTask {
    public final CopyOnWriteArrayList<Object> sinks = new CopyOnWriteArrayList<>();
}
