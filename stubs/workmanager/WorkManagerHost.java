// Stand-in for WorkManager's WorkManagerImpl with its configuration and task executor; one class with workscheduling.WorkScheduler, written from its callers here.
package workmanager;

import android.content.Context;
import workdata.WorkTracer;

public class WorkManagerHost extends workscheduling.WorkScheduler {
    private static WorkManagerHost instance;
    public final Configuration configuration = new Configuration();

    /** The tracer that WorkManager operations report to. */
    public static final class Configuration {
        public final WorkTracer tracer = new WorkTracer();
    }

    protected WorkManagerHost(Context context) {
        super(context);
    }

    public static synchronized WorkManagerHost getInstance(Context context) {
        // This always builds one, while WorkManager throws when it is uninitialized and the app
        // provides no configuration.
        if (instance == null) {
            instance = new WorkManagerHost(context);
        }
        return instance;
    }
}
