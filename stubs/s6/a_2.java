// Stand-in for WindowManager's WindowBackend, written from its callers here.
package s6;

import android.app.Activity;
import java.util.concurrent.Executor;

/** Reports window layout changes of an activity to registered consumers. */
public interface a_2 {
    /** Registers {@code consumer} (a java.util.function.Consumer) for the activity's layout, called on {@code executor}. */
    void a(Activity activity, Executor executor, Object consumer);

    /** Unregisters {@code consumer}. */
    void b(Object consumer);
}
