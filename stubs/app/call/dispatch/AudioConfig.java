// Stand-in for CameraX's AudioSpec as the audio settings supplier holds it, written from its callers here.
package app.call.dispatch;

/** The requested audio: source, format, channels and sample rate (-1 for unset). */
public final class AudioConfig {
    public final int sourceFormat;
    public final int channelCount;
    public final int sampleRate;

    public AudioConfig(int sourceFormat, int channelCount, int sampleRate) {
        this.sourceFormat = sourceFormat;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
