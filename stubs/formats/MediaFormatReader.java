// Stand-in for Media3's MediaFormatUtil, written from its callers here.
package formats;

import android.media.MediaFormat;

public class MediaFormatReader {
    /** The float under key, or defaultValue when the format has none. */
    public static float getFloat(MediaFormat format, String key, float defaultValue) {
        return format.containsKey(key) ? format.getFloat(key) : defaultValue;
    }

    /** The format as a muxer track is added with it. */
    public static media.TrackFormat toFormat(MediaFormat format) {
        return new media.TrackFormat(format);
    }
}
