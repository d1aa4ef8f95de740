// Stand-in for Media3's AudioCapabilities, written from its callers here.
package audio;

/** The encodings and channel counts the audio output supports. */
public final class AudioCapabilities {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        // Unlike Media3, stores the array unsorted, uncopied.
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }
}
