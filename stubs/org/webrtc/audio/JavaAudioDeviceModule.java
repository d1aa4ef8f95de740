// Stand-in for WebRTC's Java audio device module; the native engine is absent, so it keeps state only.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    /** Collects the module's options and callbacks. */
    public static class Builder {
        public final Context context;
        public AudioRecordStateCallback recordStateCallback;
        public AudioTrackStateCallback trackStateCallback;
        public AudioRecordErrorCallback recordErrorCallback;
        public AudioTrackErrorCallback trackErrorCallback;
        public boolean volumeLogger = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            recordStateCallback = callback;
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) {
            trackStateCallback = callback;
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            recordErrorCallback = callback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            trackErrorCallback = callback;
            return this;
        }

        public Builder setEnableVolumeLogger(boolean enable) {
            volumeLogger = enable;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    public final Builder options;
    public volatile boolean microphoneMute;
    public volatile boolean released;

    JavaAudioDeviceModule(Builder options) {
        this.options = options;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public void release() {
        released = true;
    }
}
