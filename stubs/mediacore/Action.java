// Stand-in for Media3's Format as the audio offload check reads it, written from its callers here.
package mediacore;

/** An audio format: sample MIME type, codecs, sample rate and channel count. */
public class Action {
    public final String mimeType;
    public final String codecHint;
    public final int sampleRate;
    public final int channelConfig;

    public Action(String mimeType, String codecHint, int sampleRate, int channelConfig) {
        this.mimeType = mimeType;
        this.codecHint = codecHint;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
