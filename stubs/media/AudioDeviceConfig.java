// Stand-in for the audio device preferences used to pick a route, written from its callers here.
package media;

/** Whether a wired headset, Bluetooth and the speaker may be chosen. */
public class AudioDeviceConfig {
    public final boolean allowWired;
    public final boolean allowBluetooth;
    public final boolean allowSpeaker;

    public AudioDeviceConfig(boolean allowWired, boolean allowBluetooth, boolean allowSpeaker) {
        this.allowWired = allowWired;
        this.allowBluetooth = allowBluetooth;
        this.allowSpeaker = allowSpeaker;
    }
}
