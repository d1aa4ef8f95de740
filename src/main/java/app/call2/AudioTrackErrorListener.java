/*
 * Routes every WebRTC audio track failure (runtime, init and start) through private handlers that
 * ignore the message and error code and call the owner environment's handleAudioError. All three
 * kinds of track failure therefore get the same response.
 */
package app.call2;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {
   /**
    * Dereferenced on each callback, so owner.environment must be set before the audio module can
    * report a track error.
    */
   public final WebRtcAudioManager owner;

   public AudioTrackErrorListener(WebRtcAudioManager owner) {
      this.owner = owner;
   }

   private final void handleTrackError(String errorMessage) {
      this.owner.environment.handleAudioError();
   }

   private final void handleTrackInitError(String errorMessage) {
      this.owner.environment.handleAudioError();
   }

   private final void handleTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
      this.owner.environment.handleAudioError();
   }

   @Override
   public final void onWebRtcAudioTrackError(String errorMessage) {
      this.handleTrackError(errorMessage);
   }

   @Override
   public final void onWebRtcAudioTrackInitError(String errorMessage) {
      this.handleTrackInitError(errorMessage);
   }

   @Override
   public final void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
      this.handleTrackStartError(errorCode, errorMessage);
   }
}
