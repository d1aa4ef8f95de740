// Stand-in for Media3's Clock: the time source an analytics collector stamps events with.
package playback;

import android.os.SystemClock;

public class LifecycleJournalParser {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
