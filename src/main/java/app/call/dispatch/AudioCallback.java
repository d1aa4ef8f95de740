/*
 * Holds the audio source it was built for. The reference is final once it is constructed.
 */
package app.call.dispatch;

/** A callback of an audio source, keeping that source. */
public class AudioCallback {
    public final audio.AudioInput source;

    public AudioCallback(audio.AudioInput source) {
        this.source = source;
    }
}
