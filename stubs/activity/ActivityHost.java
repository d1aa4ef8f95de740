// Stand-in for AndroidX activity's ComponentActivity helpers, written from its callers here.
package activity;

/** Runs the tasks the activity deferred until it was ready. */
public class ActivityHost {
    public static int flags;
    public final java.util.ArrayDeque<Runnable> deferred = new java.util.ArrayDeque<>();

    public static void runDeferred(ActivityHost host) {
        Runnable task;
        while ((task = host.deferred.poll()) != null) {
            task.run();
        }
    }
}
