// Stand-in for a bundled audio input router (communication device and Bluetooth SCO), written from its callers here.
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Holds what a recording changed in routing, so it can be undone: communication device, SCO and its receiver. */
public class AudioRouter {
    public final Object context;
    public final Object audioManager;
    public boolean communicationDeviceSet;
    public boolean scoStarted;
    public BroadcastReceiver scoReceiver;

    public AudioRouter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The device with this id, or null. */
    public static AudioDeviceInfo findDevice(int deviceId, Iterable<AudioDeviceInfo> devices) {
        for (AudioDeviceInfo device : devices) {
            if (device.getId() == deviceId) return device;
        }
        return null;
    }

    /** Stops SCO if this router started it, and unregisters its receiver. */
    public void stopBluetoothSco(AudioManager manager) {
        if (scoReceiver != null) {
            try {
                ((Context) context).unregisterReceiver(scoReceiver);
            } catch (IllegalArgumentException ignored) {
                // Not registered any more.
            }
            scoReceiver = null;
        }
        if (scoStarted) {
            scoStarted = false;
            try {
                manager.stopBluetoothSco();
            } catch (RuntimeException ignored) {
                // SCO already stopped by the system.
            }
        }
    }
}
