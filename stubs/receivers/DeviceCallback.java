// Stand-in for Media3's audio device callback of its audio capabilities receiver, written from its callers here.
package receivers;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import app.cache.CameraPresenceMonitor;
import audiocaps.AudioDeviceFinder;

/** When output devices come or go, hands the monitor the capabilities of its routed device. */
public final class DeviceCallback extends AudioDeviceCallback {
    public final CameraPresenceMonitor monitor;
    public final int kind;

    public DeviceCallback(CameraPresenceMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] added) {
        update();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
        update();
    }

    private void update() {
        monitor.updateSurroundMode(AudioDeviceFinder.find((Context) monitor.context, null, (AudioDeviceInfo) monitor.job));
    }
}
