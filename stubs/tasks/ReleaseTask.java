// Stand-in for a deferred release run on the main thread, written from its callers here.
package tasks;

/** Kind 10: the surface processor node's release, which closes its output edges. */
public class ReleaseTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReleaseTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object outputs = ((app.plugin.PluginHandler) target).tertiary;
        if (outputs instanceof java.util.Map) {
            for (Object edge : ((java.util.Map) outputs).values()) {
                ((processing.ProcessorEdge) edge).close();
            }
        }
    }
}
