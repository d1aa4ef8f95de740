// Stand-in for WorkManager's Constraints; one class with x6.d_2, written from its callers here.
package work;

import java.util.Set;

public class WorkConstraints extends x6.d_2 {
    public WorkConstraints(h7.h_2 request, int networkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long updateDelayMillis, long maxDelayMillis,
            Set contentUriTriggers) {
        super(request, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                updateDelayMillis, maxDelayMillis, contentUriTriggers);
    }
}
