// Stand-in for WorkManager's Tracer (trace sections of its operations), written from its callers here.
package operation;

import android.os.Trace;

public interface Tracer {
    default boolean isEnabled() {
        return Trace.isEnabled();
    }

    default void beginSection(String label) {
        Trace.beginSection(label);
    }

    default void endSection() {
        Trace.endSection();
    }
}
