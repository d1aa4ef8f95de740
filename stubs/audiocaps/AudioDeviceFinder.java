// Stand-in for Media3's audio capabilities of the current output route, written from its callers here.
package audiocaps;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import java.util.Arrays;

import media.AudioDeviceConfig;

/** The encodings and the largest channel count an output route can play; equal values mean the same capabilities. */
public final class AudioDeviceFinder {
    /** 16-bit PCM on up to eight channels, for a route that reports nothing. */
    public static final AudioDeviceFinder DEFAULT = new AudioDeviceFinder(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioDeviceFinder(int[] encodings, int maxChannelCount) {
        int[] sorted = encodings.clone();
        Arrays.sort(sorted);
        this.encodings = sorted;
        this.maxChannelCount = maxChannelCount;
    }

    /** The capabilities the routed device reports; DEFAULT when there is none or it reports nothing. */
    public static AudioDeviceFinder find(Context context, AudioDeviceConfig config, AudioDeviceInfo routedDevice) {
        // A null device gives DEFAULT at once, and the context and config go unused; Media3 still
        // queries the platform through the context and attributes, for example the HDMI plug
        // state.
        if (routedDevice == null) {
            return DEFAULT;
        }
        int[] encodings = routedDevice.getEncodings();
        int maxChannels = 0;
        for (int count : routedDevice.getChannelCounts()) {
            maxChannels = Math.max(maxChannels, count);
        }
        if (encodings.length == 0 && maxChannels == 0) {
            return DEFAULT;
        }
        return new AudioDeviceFinder(encodings.length == 0 ? DEFAULT.encodings : encodings, maxChannels == 0 ? DEFAULT.maxChannelCount : maxChannels);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioDeviceFinder)) {
            return false;
        }
        AudioDeviceFinder that = (AudioDeviceFinder) other;
        return maxChannelCount == that.maxChannelCount && Arrays.equals(encodings, that.encodings);
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(encodings);
    }
}
