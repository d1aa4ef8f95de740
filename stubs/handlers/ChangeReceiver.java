// Stand-in for Media3's HDMI audio plug receiver of its audio capabilities receiver, written from its callers here.
package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import app.cache.CameraPresenceMonitor;
import audiocaps.AudioDeviceFinder;

/** On each plug broadcast, hands the monitor the capabilities of its routed device. */
public final class ChangeReceiver extends BroadcastReceiver {
    public final CameraPresenceMonitor monitor;
    public final int kind;

    public ChangeReceiver(CameraPresenceMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) return;
        monitor.updateSurroundMode(AudioDeviceFinder.find(context, null, (AudioDeviceInfo) monitor.job));
    }
}
