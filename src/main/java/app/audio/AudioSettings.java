/*
 * pending starts equal to video and is the only field that can change later. requiresConnecting is
 * fixed from enforcePolicy.
 */
package app.audio;

/**
 * The initial audio route wish of a call: a video call starts with a pending switch to the
 * speaker; with enforced policy the switch waits until the call is foreground and connecting.
 */
public class AudioSettings {
    public boolean pending;
    public final boolean requiresConnecting;

    public AudioSettings(boolean video, boolean enforcePolicy) {
        this.pending = video;
        this.requiresConnecting = enforcePolicy;
    }
}
