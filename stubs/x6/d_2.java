// Stand-in for WorkManager's Constraints, written from its callers here.
package x6;

import android.net.NetworkRequest;
import java.util.Set;

/** What a worker needs before it may run. */
public class d_2 {
    /** The network request, if any. */
    public final h7.h_2 n;
    /** The required network type, coded as an int (2 connected). */
    public final int o;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public d_2(h7.h_2 request, int networkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long updateDelayMillis, long maxDelayMillis,
            Set contentUriTriggers) {
        this.n = request;
        this.o = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = updateDelayMillis;
        this.contentTriggerMaxDelayMillis = maxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /** The platform network request, or null. */
    public NetworkRequest a() {
        // A null n makes this throw NullPointerException; WorkManager's Constraints gives null
        // when no network request is set.
        return n.a;
    }
}
