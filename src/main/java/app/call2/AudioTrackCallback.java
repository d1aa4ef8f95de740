/*
 * Records a playout-started event in the manager's call trace when the WebRTC audio track starts;
 * the stop callback does nothing.
 */
package app.call2;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackCallback implements JavaAudioDeviceModule.AudioTrackStateCallback {
    public final WebRtcAudioManager manager;

    public AudioTrackCallback(WebRtcAudioManager webRtcAudioManager) {
        this.manager = webRtcAudioManager;
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStateCallback
    public final void onWebRtcAudioTrackStart() {
        CallTrace callTrace = this.manager.stats;
        // stats may be unset, and then the start event is dropped without error.
        if (callTrace != null) {
            callTrace.record(0, 0, "audio.playout_started", "event");
        }
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStateCallback
    public final void onWebRtcAudioTrackStop() {
    }
}
