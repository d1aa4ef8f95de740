// Stand-in for Media3 transformer's AudioEncoderSettings, written from its callers here.
package transform;

/** Requested audio encoder settings; -1 leaves the bitrate to the encoder. */
public class AudioQuality {
    public final int bitrate;
    public final int profile;

    public AudioQuality(int bitrate) {
        this(-1, bitrate);
    }

    public AudioQuality(int profile, int bitrate) {
        this.profile = profile;
        this.bitrate = bitrate;
    }
}
