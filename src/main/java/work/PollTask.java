/*
 * Runs with a call activity as owner. It closes the activity if the activity's call is not
 * CallManager's active call or its policy has ended. Otherwise, if the device is locked or
 * microphone permission is missing, it shows the activity's controls.
 */
package work;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;

import app.call2.CallAudioController;
import app.call2.CallManager;

import io.polymorph.polymorph.callsv2.CallV2CallActivity;

/**
 * Kind 2 re-checks the call screen on resume: a call that is gone or ended closes it, and a locked
 * device or missing microphone permission shows the in-activity controls.
 */
public final class PollTask implements Runnable {
    public final Object owner;
    public final int kind;

    public PollTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown poll " + kind);
        }
        // For kind 2, owner must be a CallV2CallActivity; anything else makes the cast throw
        // ClassCastException.
        CallV2CallActivity activity = (CallV2CallActivity) owner;
        CallAudioController call = activity.call;
        // Because this compares identity, a call that has been replaced also closes the screen,
        // even when the old call has not ended.
        if (call == null || CallManager.activeCall != call || call.getPolicy().ended) {
            activity.finish();
            return;
        }
        boolean locked = activity.getSystemService(KeyguardManager.class).isDeviceLocked();
        boolean microphone = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // When the device is unlocked and the microphone is granted, nothing changes.
        if (locked || !microphone) {
            activity.showControls();
        }
    }
}
