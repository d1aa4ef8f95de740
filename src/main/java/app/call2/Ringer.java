/*
 * stop sets the volatile stopped flag before silencing, so other threads see it even if silencing
 * throws. The ringtone is stopped only while it plays.
 */
package app.call2;

import android.media.Ringtone;
import android.os.Vibrator;

/** The ringtone and vibration of a ringing call; stop silences both. */
public final class Ringer {
    public Ringtone ringtone;
    public Vibrator vibrator;
    public volatile boolean stopped;

    public synchronized void stop() {
        stopped = true;
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
