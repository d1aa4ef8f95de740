// Stand-in for WorkManager's WorkManagerImpl; this stand-in keeps unique work in memory and runs no worker.
package y6;

import android.content.Context;
import androidx.work.impl.WorkDatabase;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class p_2 {
    private static p_2 instance;

    public final Context a;
    public final x6.a_2 b;
    public final WorkDatabase c = new WorkDatabase() {
    };
    public final g7.i d;
    /** Enqueued requests by unique work name. */
    public final Map<String, x6.t_2> queued = new LinkedHashMap<>();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public p_2(Context context, x6.a_2 configuration) {
        this.a = context;
        this.b = configuration;
        this.d = new g7.i(executor);
    }

    /** The shared work manager, made on first use. */
    public static synchronized p_2 e(Context context) {
        // This stub makes the instance here with a null configuration. WorkManager instead
        // initializes from a Configuration.Provider, or throws IllegalStateException when it was
        // never initialized.
        if (instance == null) {
            instance = new p_2(context.getApplicationContext() != null ? context.getApplicationContext() : context, null);
        }
        return instance;
    }

    /** Cancels all work tagged {@code tag}. */
    public g7.f_2.Operation a(String tag) {
        return g7.f_2.u(null, "CancelWorkByTag_" + tag, executor, () -> {
            synchronized (queued) {
                queued.values().removeIf(request -> request.c.contains(tag));
            }
            return null;
        });
    }

    /** Cancels the work with this id. */
    public g7.f_2.Operation b(UUID id) {
        return g7.f_2.u(null, "CancelWorkById", executor, () -> {
            synchronized (queued) {
                queued.values().removeIf(request -> request.a.equals(id));
            }
            return null;
        });
    }

    /** Enqueues unique work; policy 2 keeps existing work, any other replaces it. */
    public g7.f_2.Operation d(String name, int policy, x6.t_2 request) {
        return g7.f_2.u(null, "EnqueueUniqueWork_" + name, executor, () -> {
            synchronized (queued) {
                if (policy != 2 || !queued.containsKey(name)) {
                    queued.put(name, request);
                }
            }
            return null;
        });
    }
}
