/*
 * Records the kind and status code of the first request seen, process-wide, into lastRecord; later
 * calls leave it unchanged.
 */
package app.call2;

import core.Pair;
import text.Strings;

public final class RequestMetrics {
    public static final RequestMetrics INSTANCE;
    public static final ThreadLocal statusCodeHolder;
    public static Pair lastRecord;

    public final void recordRequest(String pathKey) {
        boolean isDevices = pathKey.equals("/v1/devices");
        int status = 0;
        // Example: /v1/devices gives devices, /v1/auth/credentials?x gives credentials, and any
        // other path gives turn.
        String kind = isDevices ? "devices" : Strings.startsWith(pathKey, "/v1/auth/credentials?", false) ? "credentials" : "turn";
        Integer stored = (Integer) statusCodeHolder.get();
        int intValue;
        if (stored != null) {
            intValue = stored;
        } else {
            intValue = 0;
        }
        Integer validStatus = intValue;
        // The status comes from this thread's holder; a missing value or one outside 100 to 599,
        // such as 42, is stored as 0.
        if (100 > intValue || intValue >= 600) {
            validStatus = null;
        }
        if (validStatus != null) {
            status = validStatus;
        }
        synchronized (this) {
            if (lastRecord == null) {
                lastRecord = new Pair(kind, status);
            }
        }
    }

    static {
        INSTANCE = new RequestMetrics();
        statusCodeHolder = new ThreadLocal<>();
    }
}
