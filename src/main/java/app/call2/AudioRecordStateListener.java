/*
 * Forwards WebRTC audio-recording start callbacks to the owning audio manager, recording an
 * "audio.record_started" event in its stats trace only when the manager currently holds one.
 */
package app.call2;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordStateListener implements JavaAudioDeviceModule.AudioRecordStateCallback {
    public final WebRtcAudioManager owner;

    public AudioRecordStateListener(WebRtcAudioManager webRtcAudioManager) {
        this.owner = webRtcAudioManager;
    }

    @Override
    public final void onWebRtcAudioRecordStart() {
        CallTrace stats = this.owner.stats;
        if (stats != null) {
            stats.record(0, 0, "audio.record_started", "event");
        }
    }

    @Override
    public final void onWebRtcAudioRecordStop() {
    }
}
