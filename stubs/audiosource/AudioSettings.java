// Stand-in for CameraX's AudioSettings, written from its callers here.
package audiosource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Audio capture settings: source, rates, channels and PCM format. */
public final class AudioSettings {
    public static final List<Integer> SAMPLE_RATES = Collections.unmodifiableList(Arrays.asList(48000, 44100, 22050, 11025, 8000, 4800));

    public final int audioSource;
    public final int captureSampleRate;
    public final int encodeSampleRate;
    public final int channelCount;
    public final int audioFormat;

    public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.captureSampleRate = captureSampleRate;
        this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }
}
