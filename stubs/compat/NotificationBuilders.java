// Stand-in for the bundled API-26 helpers that start a foreground service and build vibration effects.
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;

public final class NotificationBuilders {
    private NotificationBuilders() {}

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }

    public static VibrationEffect oneShot(int amplitude, long milliseconds) {
        return VibrationEffect.createOneShot(milliseconds, amplitude);
    }

    public static VibrationEffect waveform(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
