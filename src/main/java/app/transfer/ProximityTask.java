/*
 * Holds one process-wide proximity wake lock, which run acquires or releases depending on kind.
 */
package app.transfer;

import android.content.Context;
import android.os.PowerManager;

/**
 * The call's proximity screen lock, registered with the call executor under "proximity": kind 0
 * turns the screen off while the phone is held to the ear, any other kind releases the lock.
 */
public final class ProximityTask implements Runnable {
    /**
     * Static, so all instances share one lock object; every access happens under the class lock.
     */
    private static PowerManager.WakeLock wakeLock;
    public final Context context;
    public final int kind;

    public ProximityTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (ProximityTask.class) {
            if (kind == 0) {
                if (wakeLock == null) {
                    PowerManager power = context.getSystemService(PowerManager.class);
                    // A device without this level gets no lock and wakeLock stays null, so a later
                    // kind 0 tries again.
                    if (power == null || !power.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                        return;
                    }
                    wakeLock = power.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "polymorph:call-proximity");
                    // Without reference counting, repeated acquires need only a single release.
                    wakeLock.setReferenceCounted(false);
                }
                if (!wakeLock.isHeld()) {
                    // The timeout is 3,600,000 ms, one hour, after which the lock lapses even if
                    // it is never released.
                    wakeLock.acquire(60 * 60 * 1000L);
                }
            } else if (wakeLock != null && wakeLock.isHeld()) {
                // This flag keeps the screen off until nothing is close to the sensor any more.
                wakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            }
        }
    }
}
