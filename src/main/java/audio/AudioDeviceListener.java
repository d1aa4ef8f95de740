/*
 * Forwards audio device additions and removals to MainActivity.notifyAudioDevices, tagged "added"
 * or "removed", together with the device array.
 */
package audio;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import io.polymorph.polymorph.MainActivity;

/** Audio device callback that reports added and removed devices to its owner; kind 2 serves MainActivity. */
public final class AudioDeviceListener extends AudioDeviceCallback {
    public final Object owner;
    public final int kind;

    public AudioDeviceListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        // owner is cast to MainActivity whatever kind is, so any other owner fails with
        // ClassCastException on the first callback.
        MainActivity.notifyAudioDevices((MainActivity) owner, "added", addedDevices);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        MainActivity.notifyAudioDevices((MainActivity) owner, "removed", removedDevices);
    }
}
