// Stand-in for Media3's SntpClient (network time as an offset from elapsed realtime), written from its callers here.
package timing;

import android.os.SystemClock;
import java.time.DateTimeException;

public final class TimeOffset {
    /** Held while the offset is computed, so it is computed once. */
    public static final Object loaderLock = new Object();
    /** Guards initialized and offset. */
    public static final Object valueLock = new Object();
    public static boolean initialized;
    /** Network time minus elapsed realtime, in ms. */
    public static long offset;

    private TimeOffset() {
    }

    /** Network time minus elapsed realtime, in ms; the wall clock stands in while no network time is known. */
    public static long computeOffset() {
        long now;
        try {
            now = SystemClock.currentNetworkTimeClock().millis();
        } catch (DateTimeException e) {
            now = System.currentTimeMillis();
        }
        return now - SystemClock.elapsedRealtime();
    }
}
