// Stand-in for WebRTC's audio source, made with the constraints it was asked for.
package org.webrtc;

public class AudioSource extends MediaSource {
    public final MediaConstraints constraints;

    public AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
