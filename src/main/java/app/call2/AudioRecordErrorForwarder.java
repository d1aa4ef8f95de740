/*
 * Forwards all three WebRTC audio-record error callbacks (record, init and start failures) to the
 * same reaction: after null-checking the arguments, it releases the environment held by the given
 * WebRtcAudioManager.
 */
package app.call2;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordErrorForwarder implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final WebRtcAudioManager manager;

    public AudioRecordErrorForwarder(WebRtcAudioManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onWebRtcAudioRecordError(String errorMessage) {
        // getClass() throws NullPointerException on a null message, so release is reached only
        // with non-null arguments.
        errorMessage.getClass();
        this.manager.environment.release();
    }

    @Override
    public final void onWebRtcAudioRecordInitError(String errorMessage) {
        errorMessage.getClass();
        this.manager.environment.release();
    }

    @Override
    public final void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        errorCode.getClass();
        errorMessage.getClass();
        this.manager.environment.release();
    }
}
