/*
 * Applies a snapshot of three flags to MainActivity, and does nothing when all three already match
 * the activity's stored values. When any flag changed, it stores the new values and refreshes the
 * proximity sensor. It then registers the audio device callback when routing is active, or stops
 * it otherwise, and refreshes the overlay. Next it either starts a restore task, when routing has
 * just turned off, or updates audio proximity directly. It sends the near state last.
 */
package app.transfer;

import android.media.AudioManager;

import audio.AudioDeviceListener;
import io.polymorph.polymorph.MainActivity;

public final class AudioStateUpdater implements Runnable {

    public final MainActivity activity;
    public final boolean proximityNear;
    public final boolean audioRouted;
    public final boolean screenLocked;

    public AudioStateUpdater(MainActivity mainActivity, boolean proximityNear, boolean audioRouted, boolean screenLocked) {
        this.activity = mainActivity;
        this.proximityNear = proximityNear;
        this.audioRouted = audioRouted;
        this.screenLocked = screenLocked;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Read before the fields are overwritten, so that the change from routed to not routed can
        // still be detected further down.
        boolean wasAudioRouted = mainActivity.audioProximityActive;
        // The early exit keeps a repeated identical snapshot from re-registering callbacks,
        // refreshing the overlay or resending the near state.
        if (mainActivity.proximityWanted == this.proximityNear && wasAudioRouted == this.audioRouted && mainActivity.lastAudioProximityDefault == this.screenLocked) {
            return;
        }
        mainActivity.proximityWanted = this.proximityNear;
        mainActivity.audioProximityActive = this.audioRouted;
        mainActivity.lastAudioProximityDefault = this.screenLocked;
        // With neither proximity nor routing wanted, near is forced to false so that an old
        // reading is not kept.
        if (!this.proximityNear && !this.audioRouted) {
            mainActivity.near = false;
        }
        mainActivity.updateProximitySensor();
        if (mainActivity.audioProximityActive) {
            boolean z = mainActivity.audioCallbackRegistered;
            // The registered flag prevents a second registration. The listener object is created
            // once and then reused across runs.
            if (!z) {
                Object systemService = mainActivity.getSystemService("audio");
                AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
                // If the audio service is unavailable, registration is skipped and the flag stays
                // false, so a later run tries again.
                if (audioManager != null) {
                    AudioDeviceListener audioDeviceListener = mainActivity.audioDeviceCallback;
                    if (audioDeviceListener == null) {
                        audioDeviceListener = new AudioDeviceListener(mainActivity, 2);
                        mainActivity.audioDeviceCallback = audioDeviceListener;
                    }
                    audioManager.registerAudioDeviceCallback(audioDeviceListener, mainActivity.mainHandler);
                    mainActivity.audioCallbackRegistered = true;
                }
            }
        } else {
            mainActivity.stopAudioDeviceCallback();
        }
        mainActivity.updateProximityOverlay(true);
        // Only the change from routed to not routed clears lastAudioProximity and starts the
        // restore task. Every other case updates audio proximity directly.
        if (!this.audioRouted && wasAudioRouted) {
            mainActivity.lastAudioProximity = null;
            AudioRouteManager.INSTANCE.startProximityTask(mainActivity, "audio_proximity_restore");
        } else {
            mainActivity.updateAudioProximity();
        }
        mainActivity.sendNearState();
    }
}
